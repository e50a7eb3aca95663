package unnamed;

/**
 * Lowers the delay by 10 ms, held within 10–110 ms (stored in seconds).
 */
final class ThirdFieldPageDownAction2 extends ThirdFieldDownAction2 
{
	ThirdFieldPageDownAction2( final AudioSettingsDialog2 p )
	{
		super( p, -10 );
	}
}

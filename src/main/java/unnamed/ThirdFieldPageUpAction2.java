package unnamed;

/**
 * Raises the delay by 10 ms, held within 10–110 ms (stored in seconds).
 */
final class ThirdFieldPageUpAction2 extends ThirdFieldDownAction2 
{
	ThirdFieldPageUpAction2( final AudioSettingsDialog2 p )
	{
		super( p, 10 );
	}
}

package unnamed;

/**
 * Raises the delay by 1 ms, held within 10–110 ms (stored in seconds).
 */
final class ThirdFieldUpAction2 extends ThirdFieldDownAction2 
{
	ThirdFieldUpAction2( final AudioSettingsDialog2 p )
	{
		super( p, 1 );
	}
}

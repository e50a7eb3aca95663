package unnamed;

/**
 * Raises the second pitch factor by a coarse step of 100 thousandths, held within 500–2000.
 */
final class SecondFieldPageUpAction2 extends RateCoarseDownAction 
{
	SecondFieldPageUpAction2( final AudioSettingsDialog2 p )
	{
		super( p, 100 );
	}
}

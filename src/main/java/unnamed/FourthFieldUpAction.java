package unnamed;

/**
 * Raises the ratio by 1 percent, held within 75–95 (stored divided by 100).
 */
final class FourthFieldUpAction extends FourthFieldDownAction 
{
	FourthFieldUpAction( final AudioSettingsDialog2 p )
	{
		super( p, 1 );
	}
}

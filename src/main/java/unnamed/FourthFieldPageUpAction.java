package unnamed;

/**
 * Raises the ratio by 5 percent, held within 75–95 (stored divided by 100).
 */
final class FourthFieldPageUpAction extends FourthFieldDownAction 
{
	FourthFieldPageUpAction( final AudioSettingsDialog2 p )
	{
		super( p, 5 );
	}
}

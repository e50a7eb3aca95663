package unnamed;

/**
 * Lowers the ratio by 5 percent, held within 75–95 (stored divided by 100).
 */
final class FourthFieldPageDownAction extends FourthFieldDownAction 
{
	FourthFieldPageDownAction( final AudioSettingsDialog2 p )
	{
		super( p, -5 );
	}
}

/*
 * Commits the delay field in milliseconds. The value is clamped to 10–110, truncated and placed on
 * the slider, then stored in seconds, so 45.6 gives slider 45 and delay 0.045.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class ShiftFieldApplier implements Runnable 
{
	private TextFieldCommitter owner;
	
	ShiftFieldApplier( final TextFieldCommitter c )
	{
		owner = Objects.requireNonNull( c );
	}
	
	@Override
	public final void run()
	{
		final float f;
		try
		{
			f = (int)Math.min( 110.0f,Math.max( Float.parseFloat( 
					Round.nonnumber( owner.dialog.delayField.getText() ) ), 10.0f ) );
		}
		catch( final NumberFormatException e )
		{
			return;
		}
		owner.dialog.delaySlider.setValue( (int)Round.round( f, 0 ) );
		owner.dialog.settings.setDelay( f / 1000.0f );
	}
}

package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class RateFieldApplier2 implements Runnable  
{
	private TextFieldCommitter owner;
	
	RateFieldApplier2( final TextFieldCommitter c )
	{
		owner = Objects.requireNonNull( c );
	}
	
	/**
	 * Clamped to 50–200 and truncated: 123.7 becomes 123, giving rate 1.23.
	 */
	@Override
	public final void run()
	{
		final float f = (int)Math.min( 200.0f,Math.max( Float.parseFloat( 
				Round.nonnumber( owner.dialog.secondPitchField.getText() ) ), 50.0f ) );
		owner.dialog.settings.setSecondPitch( f / 100.0f );
		owner.dialog.updating = false;
		owner.dialog.refreshFields();
		owner.dialog.updating = true;
	}
}

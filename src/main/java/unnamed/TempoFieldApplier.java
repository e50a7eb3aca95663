/*
 * Commits the first pitch field as a percentage. It is clamped to 50–200 and truncated, then
 * stored divided by 100, so 123.7 becomes 1.23. refreshFields then redraws the controls while
 * updating is held false.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class TempoFieldApplier implements Runnable 
{
	private TextFieldCommitter owner;
	
	TempoFieldApplier( final TextFieldCommitter c )
	{
		owner = Objects.requireNonNull( c );
	}
	
	@Override
	public final void run()
	{
		final float f = (int)Math.min( 200.0f,Math.max( Float.parseFloat( 
				Round.nonnumber( owner.dialog.firstPitchField.getText() ) ), 50.0f ) );
		owner.dialog.settings.setFirstPitch( f / 100.0f );
		owner.dialog.updating = false;
		owner.dialog.refreshFields();
		owner.dialog.updating = true;
	}
	
}

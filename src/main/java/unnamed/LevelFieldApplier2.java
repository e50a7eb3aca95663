/*
 * Commits the ratio field as a percentage. It is clamped to 75–95 and truncated, shown on the
 * slider and stored as a fraction, so typing 87.9 gives slider 87 and ratio 0.87.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class LevelFieldApplier2 implements Runnable  {
	private TextFieldCommitter owner;
	
	LevelFieldApplier2( final TextFieldCommitter c )
	{
		owner = Objects.requireNonNull( c );
	}
	
	@Override
	public final void run()
	{
		final float f = (int)Math.min( 95.0f,Math.max( Float.parseFloat( 
				Round.nonnumber( owner.dialog.ratioField.getText() ) ), 75.0f ) );
		owner.dialog.ratioSlider.setValue( (int)Round.round( f, 0 ) );
		owner.dialog.settings.setRatio( f / 100.0f );
	}
}

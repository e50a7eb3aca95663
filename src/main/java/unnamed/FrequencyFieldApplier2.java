/*
 * Commits the cutoff field on the event thread. The text is parsed, clamped to 20–20000 Hz and
 * truncated to whole hertz. It is stored in the filter settings and the slider is then moved to
 * match.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.util.Objects;

final class FrequencyFieldApplier2 implements Runnable 
{	
	private TextFieldCommitter owner;
	
	FrequencyFieldApplier2( final TextFieldCommitter c )
	{
		owner = Objects.requireNonNull( c );
	}
	
	@Override
	public final void run()
	{
		final float f = (int)Math.min( 20000.0f,Math.max( Float.parseFloat( 
				Round.nonnumber( owner.dialog.cutoffField.getText() ) ), 20.0f ) );
		( (FrequencyFilter) owner.dialog.settings ).setCutoff( f );
		// Example: a cutoff of 2000 Hz gives 1000·ln(100)/ln(1000), which is about 666 on the
		// slider.
		final FrequencyFilter e = (FrequencyFilter) owner.dialog.settings;
		//The slider uses a logarithmic scale from 20 Hz.
		owner.dialog.cutoffSlider.setValue( 
			(int) (
				(1000.0 * Math.log( e.cutoff / 20.0f )) / Math.log( 1000.0 )
			)
		);
	}
}

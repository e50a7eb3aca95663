package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Moves the cutoff slider up 50 positions, then updates the filter frequency and its text field.
 * The cutoff field's other keys (FifthFieldDownAction, FifthFieldUpAction,
 * FifthFieldPageDownAction) are this action with their own step.
 */
class FrequencyStepAction extends AbstractAction
{
	private AudioSettingsDialog2 owner;
	private int step = 50;
	
	FrequencyStepAction(AudioSettingsDialog2 holder)
	{
		super();
		Objects.requireNonNull(holder);
		owner = holder;
	}
	
	FrequencyStepAction(AudioSettingsDialog2 holder, int step)
	{
		this(holder);
		this.step = step;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		int value = owner.cutoffSlider.getValue() + step;
		// Clamps the new value into the slider's range, so repeated presses stop at the maximum.
		value = Math.max(value, owner.cutoffSlider.getMinimum());
		value = Math.min(owner.cutoffSlider.getMaximum(), value);
		owner.cutoffSlider.setValue(value);
		// owner.settings must be a FrequencyFilter or the cast throws. For example, slider 0 gives
		// 20, 500 gives about 632, and 1000 gives 20000.
		FrequencyFilter filter = (FrequencyFilter) owner.settings;
		//exponential mapping of the slider position to the frequency
		filter.setCutoff((float) (20 * Math.pow(1000, ((float) owner.cutoffSlider.getValue()) / 1000)));
		
		FrequencyFilter current = (FrequencyFilter) owner.settings;
		// The field shows the frequency read back from the filter, not the value just computed.
		owner.cutoffField.setText(Double.toString(Round.round(current.cutoff, 1)));
	}
}

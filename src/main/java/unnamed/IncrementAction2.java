/*
 * Steps the gain up by one whole unit from the slider's position, keeps it within [-40, 40], and
 * writes it to the text field, the slider and every listener.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class IncrementAction2 extends AbstractAction
{
	//	PRIVATE MEMBERS
	private GainDialog dialog;
	
	//	CONSTRUCTOR
	
	IncrementAction2(GainDialog dialog)
	{
		super();
		this.dialog = Objects.requireNonNull(dialog);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent e)
	{
		try
		{
			// The slider holds tenths. At 395 the gain is 39.5, and plus 1 gives 40.5, which is
			// clamped to 40, so the slider lands at 400.
			float gain = (float) Round.round(Math.min(40, Math.max(dialog.slider.getValue() / 10f + 1, -40)), 1);
			dialog.textField.setText(String.valueOf(gain));
			dialog.slider.setValue((int) (10 * gain));
			for (int i = 0; i < dialog.listeners.length; i++)
			{
				dialog.listeners[i].onValueChanged(gain, true);
			}
		}
		catch (NumberFormatException exception) {}
	}
}

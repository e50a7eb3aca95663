/*
 * Steps the gain down by a tenth from the slider's position, keeps it within [-40, 40], and pushes
 * it to the text field, the slider and every listener.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class DecrementFineAction extends AbstractAction
{
	//	PRIVATE MEMBERS
	private GainDialog dialog;
	
	//	CONSTRUCTOR
	
	DecrementFineAction(GainDialog dialog)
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
			// 0.1 is a double, hence the cast back to float. At slider 5 the gain is 0.5 - 0.1 =
			// 0.4, so the slider moves to 4.
			float gain = (float) Round.round(Math.min(40, Math.max((float) (dialog.slider.getValue() / 10f - 0.1), -40)), 1);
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

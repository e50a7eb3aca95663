/*
 * Sets the keyboard focus cycle of a TimeRangeDialog2. Going forward from OK, focus visits Cancel,
 * the first and second combos, the start minutes, seconds and milliseconds fields, the same three
 * end fields, the find button, the spinner's text field, and then OK again. Going backward
 * reverses this order. The combos are skipped on a condition: going forward, only when the first
 * combo is disabled; going backward, only when the second combo is disabled. The spinner must use
 * a JSpinner.DefaultEditor for its text-field casts to work.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

import javax.swing.JSpinner;

final class TimeFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy
{
	//	PRIVATE MEMBERS
	private TimeRangeDialog2 owner;
	
	//	CONSTRUCTOR
	
	TimeFocusTraversalPolicy(TimeRangeDialog2 owner)
	{
		super();
		this.owner = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final Component getDefaultComponent(Container focusCycleRoot)
	{
		return owner.okButton;
	}

	@Override
	public final Component getLastComponent(Container focusCycleRoot)
	{
		// The last component is fixed at the spinner's field, the stop just before OK in forward
		// order.
		return ((JSpinner.DefaultEditor) owner.spinner.getEditor()).getTextField();
	}

	@Override
	public final Component getFirstComponent(Container focusCycleRoot)
	{
		return owner.okButton;
	}
	
	@Override
	public final Component getComponentBefore(Container focusCycleRoot, Component aComponent)
	{
		if (aComponent == owner.okButton)
		{
			return ((JSpinner.DefaultEditor) owner.spinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.spinner.getEditor()).getTextField())
		{
			return owner.findButton;
		}
		if (aComponent == owner.findButton)
		{
			return owner.endDialog.getMilisecondsField();
		}
		if (aComponent == owner.endDialog.getMilisecondsField())
		{
			return owner.endDialog.getSecondsField();
		}
		if (aComponent == owner.endDialog.getSecondsField())
		{
			return owner.endDialog.getMinutesField();
		}
		if (aComponent == owner.endDialog.getMinutesField())
		{
			return owner.startDialog.getMilisecondsField();
		}
		if (aComponent == owner.startDialog.getMilisecondsField())
		{
			return owner.startDialog.getSecondsField();
		}
		if (aComponent == owner.startDialog.getSecondsField())
		{
			return owner.startDialog.getMinutesField();
		}
		if (aComponent == owner.startDialog.getMinutesField())
		{
			// With the second combo disabled, backward focus goes from the start minutes field
			// directly to Cancel.
			if (owner.secondCombo.isEnabled()) {
				return owner.secondCombo;
			}
			return owner.cancelButton;
		}
		if (aComponent == owner.secondCombo)
		{
			return owner.firstCombo;
		}
		if (aComponent == owner.firstCombo)
		{
			return owner.cancelButton;
		}
		if (aComponent == owner.cancelButton)
		{
			return owner.okButton;
		}
		// Components outside the chain fall back to OK.
		return owner.okButton;
	}
	
	@Override
	public final Component getComponentAfter(Container focusCycleRoot, Component aComponent)
	{
		if (aComponent == owner.okButton)
		{
			return owner.cancelButton;
		}
		if (aComponent == owner.cancelButton)
		{
			// With the first combo disabled, forward focus goes from Cancel directly to the start
			// minutes field.
			if (owner.firstCombo.isEnabled()) {
				return owner.firstCombo;
			}
			return owner.startDialog.getMinutesField();
		}
		if (aComponent == owner.firstCombo)
		{
			return owner.secondCombo;
		}
		if (aComponent == owner.secondCombo)
		{
			return owner.startDialog.getMinutesField();
		}
		if (aComponent == owner.startDialog.getMinutesField())
		{
			return owner.startDialog.getSecondsField();
		}
		if (aComponent == owner.startDialog.getSecondsField())
		{
			return owner.startDialog.getMilisecondsField();
		}
		if (aComponent == owner.startDialog.getMilisecondsField())
		{
			return owner.endDialog.getMinutesField();
		}
		if (aComponent == owner.endDialog.getMinutesField())
		{
			return owner.endDialog.getSecondsField();
		}
		if (aComponent == owner.endDialog.getSecondsField())
		{
			return owner.endDialog.getMilisecondsField();
		}
		if (aComponent == owner.endDialog.getMilisecondsField())
		{
			return owner.findButton;
		}
		if (aComponent == owner.findButton)
		{
			return ((JSpinner.DefaultEditor) owner.spinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.spinner.getEditor()).getTextField())
		{
			return owner.okButton;
		}
		// Unknown components restart the cycle at OK.
		return owner.okButton;
	}
}

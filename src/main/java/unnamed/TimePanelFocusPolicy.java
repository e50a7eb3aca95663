/*
 * Fixes a dialog's keyboard focus order as a ring: OK button, cancel button, the minutes, seconds
 * and milliseconds fields of the time field, the note area, then back to OK. Forward and backward
 * steps walk the same ring in opposite directions. Any component outside the ring leads to the OK
 * button, which is also the first and default component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class TimePanelFocusPolicy extends ContainerOrderFocusTraversalPolicy
{
	private TimestampDialog dialog;

	TimePanelFocusPolicy(TimestampDialog dialog)
	{
		this.dialog = Objects.requireNonNull(dialog);
	}

	@Override
	public final Component getDefaultComponent(Container container)
	{
		return this.dialog.okButton;
	}

	@Override
	public final Component getLastComponent(Container container)
	{
		return this.dialog.noteArea;
	}

	@Override
	public final Component getFirstComponent(Container container)
	{
		return this.dialog.okButton;
	}

	/**
	 * Mirrors getComponentAfter; for example, stepping back from the OK button wraps round to the
	 * note area, the end of the ring.
	 */
	@Override
	public final Component getComponentBefore(Container container, Component component)
	{
		final TimestampDialog owner = this.dialog;

		if (component == owner.okButton)
			return owner.noteArea;
		else if (component == owner.noteArea)
			return owner.timeField.getMilisecondsField();
		else if (component == owner.timeField.getMilisecondsField())
			return owner.timeField.getSecondsField();
		else if (component == owner.timeField.getSecondsField())
			return owner.timeField.getMinutesField();
		else if (component == owner.timeField.getMinutesField())
			return owner.cancelButton;
		else if (component == owner.cancelButton)
			return owner.okButton;

		// Any component that matches none of the ring members falls through to the OK button.
		return owner.okButton;
	}

	@Override
	public final Component getComponentAfter(Container container, Component component)
	{
		final TimestampDialog owner = this.dialog;

		if (component == owner.okButton)
			return owner.cancelButton;
		else if (component == owner.cancelButton)
			return owner.timeField.getMinutesField();
		else if (component == owner.timeField.getMinutesField())
			return owner.timeField.getSecondsField();
		else if (component == owner.timeField.getSecondsField())
			return owner.timeField.getMilisecondsField();
		else if (component == owner.timeField.getMilisecondsField())
			return owner.noteArea;
		else if (component == owner.noteArea)
			return owner.okButton;

		return owner.okButton;
	}
}

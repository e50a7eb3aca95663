/*
 * Fixed focus order for a DelayDialog. Forward traversal goes OK, Cancel, combo box and back to
 * OK, and backward traversal goes the reverse way. OK is both the first and the default component.
 * Any component other than these three maps to OK in either direction.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class DialogFocusPolicy extends ContainerOrderFocusTraversalPolicy
{
	private DelayDialog owner;

	DialogFocusPolicy(final DelayDialog dialog)
	{
		super();
		this.owner = Objects.requireNonNull(dialog);
	}

	@Override
	public final Component getDefaultComponent(final Container focusCycleRoot)
	{
		return this.owner.okButton;
	}

	/**
	 * The combo box is last because forward traversal ends there before wrapping to OK.
	 */
	@Override
	public final Component getLastComponent(final Container focusCycleRoot)
	{
		return this.owner.delayChoice;
	}

	@Override
	public final Component getFirstComponent(final Container focusCycleRoot)
	{
		return this.owner.okButton;
	}

	/**
	 * Mirrors getComponentAfter exactly, so each backward step undoes one forward step.
	 */
	@Override
	public final Component getComponentBefore(final Container focusCycleRoot, final Component aComponent)
	{
		if(aComponent == this.owner.okButton)
		{
			return this.owner.delayChoice;
		}
		else if(aComponent == this.owner.delayChoice)
		{
			return this.owner.cancelButton;
		}
		else if(aComponent == this.owner.cancelButton)
		{
			return this.owner.okButton;
		}
		else
		{
			return this.owner.okButton;
		}
	}

	@Override
	public final Component getComponentAfter(final Container focusCycleRoot, final Component aComponent)
	{
		if(aComponent == this.owner.okButton)
		{
			return this.owner.cancelButton;
		}
		else if(aComponent == this.owner.cancelButton)
		{
			return this.owner.delayChoice;
		}
		else if(aComponent == this.owner.delayChoice)
		{
			return this.owner.okButton;
		}
		else
		{
			return this.owner.okButton;
		}
	}
}

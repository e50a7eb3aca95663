package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * Focus chain for the {@link EffectOrderDialog}.
 */
final class DialogFocusPolicy4 extends ContainerOrderFocusTraversalPolicy
{
	// Parent dialog.
	private EffectOrderDialog dialog;

	/**
	 * Constructor of the class.
	 * 
	 * @param dialog							The parent dialog.
	 */
	DialogFocusPolicy4(EffectOrderDialog dialog)
	{
		// Super.
		super();
		
		// Check and store.
		Objects.requireNonNull(dialog);
		this.dialog = dialog;
	}

	/**
	 * Focus starts on OK when the dialog opens.
	 */
	@Override
	public final Component getDefaultComponent(Container focusCycleRoot)
	{
		return dialog.okButton;
	}
	
	@Override
	public final Component getLastComponent(Container focusCycleRoot)
	{
		// Matches the end of the cycle in getComponentAfter.
		return dialog.inactiveList;
	}
	
	@Override
	public final Component getFirstComponent(Container focusCycleRoot)
	{
		return dialog.okButton;
	}

	/**
	 * This is the reverse of getComponentAfter. The forward cycle is OK, cancel, active list,
	 * activate, activate default, deactivate, inactive list, and back to OK. Both methods must
	 * change together.
	 */
	@Override
	public final Component getComponentBefore(Container focusCycleRoot, Component aComponent)
	{
		// If you focus the inactive effects list, jump back to deactivate button.
		if (aComponent == dialog.inactiveList)
			return dialog.deactivateButton;
		// From deactivate, jump to activate with default settings.
		else if (aComponent == dialog.deactivateButton)
			return dialog.activateDefaultButton;
		// From activate with default, jump to activate.
		else if (aComponent == dialog.activateDefaultButton)
			return dialog.activateButton;
		// From activate, jump to active list.
		else if (aComponent == dialog.activateButton)
			return dialog.activeList;
		// From active list, go to cancel button.
		else if (aComponent == dialog.activeList)
			return dialog.cancelButton;
		// From cancel, go to OK button.
		else if (aComponent == dialog.cancelButton)
			return dialog.okButton;
		// Finally, OK jumps back to end of the list.
		else if (aComponent == dialog.okButton)
			return dialog.inactiveList;
		
		// Any component outside the cycle sends focus to OK.
		return dialog.okButton;
	}

	@Override
	public final Component getComponentAfter(Container focusCycleRoot, Component aComponent)
	{
		// Start at OK button.
		if (aComponent == dialog.okButton)
			return dialog.cancelButton;
		// From cancel, go to active list.
		else if (aComponent == dialog.cancelButton)
			return dialog.activeList;
		// From active list, go to activate button.
		else if (aComponent == dialog.activeList)
			return dialog.activateButton;
		// From activate, jump to activate with default settings.
		else if (aComponent == dialog.activateButton)
			return dialog.activateDefaultButton;
		// From activate with default, jump to deactivate button.
		else if (aComponent == dialog.activateDefaultButton)
			return dialog.deactivateButton;
		// From deactivate, jump back to the inactive list.
		else if (aComponent == dialog.deactivateButton)
			return dialog.inactiveList;
		// And finally, from the inactive list, jump back to OK button.
		else if (aComponent == dialog.inactiveList)
			return dialog.okButton;
		
		// Any component outside the cycle sends focus to OK.
		return dialog.okButton;
	}
}

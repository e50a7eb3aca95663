/*
 * Sets the keyboard focus cycle of a SettingsDialog3. Going forward from the OK button, focus
 * visits Cancel, the threads spinner's field, the table-size combo, the page-size combo, the count
 * field, the rate spinner's field, the weight spinner's field, and then OK again. Going backward
 * reverses this order. The page-size combo and the weight spinner are skipped while they are not
 * visible. Spinners are entered through their editor's text field, so each spinner must use a
 * JSpinner.DefaultEditor or the casts fail.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

import javax.swing.JSpinner;

final class DialogFocusTraversalPolicy extends ContainerOrderFocusTraversalPolicy
{
	//	PRIVATE MEMBERS
	private SettingsDialog3 owner;
	
	//	CONSTRUCTOR
	
	DialogFocusTraversalPolicy(SettingsDialog3 owner)
	{
		super();
		this.owner = Objects.requireNonNull(owner);
	}
	
	//	IMPLEMENTAION
	
	@Override
	public final Component getDefaultComponent(Container focusCycleRoot)
	{
		return owner.okButton;
	}

	/**
	 * The last component is whatever precedes OK, so it changes with the weight spinner's
	 * visibility.
	 */
	@Override
	public final Component getLastComponent(Container focusCycleRoot)
	{
		return getComponentBefore(focusCycleRoot, owner.okButton);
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
			// When the weight spinner is hidden, the rate spinner's field comes directly before
			// OK.
			if (owner.weightSpinner.isVisible())
			{
				return ((JSpinner.DefaultEditor) owner.weightSpinner.getEditor()).getTextField();
			}
			return ((JSpinner.DefaultEditor) owner.rateSpinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.weightSpinner.getEditor()).getTextField())
		{
			return ((JSpinner.DefaultEditor) owner.rateSpinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.rateSpinner.getEditor()).getTextField())
		{
			return owner.countField;
		}
		if (aComponent == owner.countField)
		{
			// When the page-size combo is hidden, backward focus goes from the count field
			// straight to the table-size combo.
			if (owner.pageSizeCombo.isVisible())
			{
				return owner.pageSizeCombo;
			}
			return owner.tableSizeCombo;
		}
		if (aComponent == owner.pageSizeCombo)
		{
			return owner.tableSizeCombo;
		}
		if (aComponent == owner.tableSizeCombo)
		{
			return ((JSpinner.DefaultEditor) owner.threadsSpinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.threadsSpinner.getEditor()).getTextField())
		{
			return owner.cancelButton;
		}
		if (aComponent == owner.cancelButton)
		{
			return owner.okButton;
		}
		// Any component that is not in the chain falls back to the OK button.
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
			return ((JSpinner.DefaultEditor) owner.threadsSpinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.threadsSpinner.getEditor()).getTextField())
		{
			return owner.tableSizeCombo;
		}
		if (aComponent == owner.tableSizeCombo)
		{
			// Mirrors the backward check, so a hidden page-size combo is skipped in both
			// directions.
			if (owner.pageSizeCombo.isVisible())
			{
				return owner.pageSizeCombo;
			}
			return owner.countField;
		}
		if (aComponent == owner.pageSizeCombo)
		{
			return owner.countField;
		}
		if (aComponent == owner.countField)
		{
			return ((JSpinner.DefaultEditor) owner.rateSpinner.getEditor()).getTextField();
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.rateSpinner.getEditor()).getTextField())
		{
			if (owner.weightSpinner.isVisible())
			{
				return ((JSpinner.DefaultEditor) owner.weightSpinner.getEditor()).getTextField();
			}
			return owner.okButton;
		}
		if (aComponent == ((JSpinner.DefaultEditor) owner.weightSpinner.getEditor()).getTextField())
		{
			return owner.okButton;
		}
		// Unknown components restart the cycle at OK.
		return owner.okButton;
	}
}

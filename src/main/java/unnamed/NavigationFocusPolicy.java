/*
 * Sets the keyboard focus order on a ParameterDialog2 by reading its fields directly. Forward
 * order runs nameField, then valueFields in index order, then okButton, then cancelButton. From
 * cancelButton it wraps to nameField, or to okButton when nameField is disabled. Backward
 * traversal follows the reverse path, but jumps from okButton to cancelButton when the last value
 * field is disabled. valueFields must hold at least one element, since both traversal methods
 * index its first and last entries.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * This class determines how focus traverses on the parameter dialog.
 */

final class NavigationFocusPolicy extends ContainerOrderFocusTraversalPolicy {
    
    private ParameterDialog2 target;
    
    NavigationFocusPolicy(ParameterDialog2 target) {
        super();
        
        Objects.requireNonNull(target);
        
        this.target = target;
    }
    
    @Override
    public final Component getDefaultComponent(Container focusCycleRoot) {
        // Focus starts on nameField when it is enabled, otherwise on okButton.
        if (target.nameField.isEnabled()) {
            return target.nameField;
        }
        
        return target.okButton;
    }
    
    @Override
    public final Component getLastComponent(Container focusCycleRoot) {
        return target.cancelButton;
    }
    
    @Override
    public final Component getFirstComponent(Container focusCycleRoot) {
        if (target.nameField.isEnabled()) {
            return target.nameField;
        }
        
        return target.okButton;
    }
    
    @Override
    public final Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
        if (aComponent == target.cancelButton) {
            return target.okButton;
        }
        
        if (aComponent == target.okButton) {
            // Only the last value field is checked. When it is disabled, backward traversal goes
            // to cancelButton without looking at earlier fields.
            if (target.valueFields[target.valueFields.length - 1].isEnabled()) {
                return target.valueFields[target.valueFields.length - 1];
            }
            
            return target.cancelButton;
        }
        
        for (int i = target.valueFields.length - 1; i > 0; i--) {
            if (aComponent == target.valueFields[i]) {
                return target.valueFields[i - 1];
            }
        }
        
        if (aComponent == target.valueFields[0]) {
            return target.nameField;
        }
        
        if (aComponent == target.nameField) {
            return target.cancelButton;
        }
        
        // A component outside the known set falls back to okButton, in both directions.
        return target.okButton;
    }
    
    @Override
    public final Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        if (aComponent == target.nameField) {
            return target.valueFields[0];
        }
        
        for (int i = 0; i < target.valueFields.length - 1; i++) {
            if (aComponent == target.valueFields[i]) {
                return target.valueFields[i + 1];
            }
        }
        
        if (aComponent == target.valueFields[target.valueFields.length - 1]) {
            return target.okButton;
        }
        
        if (aComponent == target.okButton) {
            return target.cancelButton;
        }
        
        if (aComponent == target.cancelButton) {
            if (target.nameField.isEnabled()) {
                return target.nameField;
            } else {
                return target.okButton;
            }
        }

        return target.okButton;
    }
}

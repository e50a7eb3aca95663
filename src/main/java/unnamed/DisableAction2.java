/*
 * Swing action bound to one AutomationEditor2. Firing it forwards to the editor with argument
 * false, and a null editor is rejected at construction by Objects.requireNonNull.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Calls nudgeSelection(false) on the owning editor. EnableAction2 is its counterpart.
 */
final class DisableAction2 extends AbstractAction
{
    private AutomationEditor2 owner;
    
    @SuppressWarnings("all")
    DisableAction2(AutomationEditor2 source)
    {
        super();
        
        this.owner = Objects.requireNonNull(source);
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.nudgeSelection(false);
    }
}

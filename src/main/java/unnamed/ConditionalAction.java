/*
 * Swing action that forwards its stored MainMenuBar4 target and listener to the owning
 * AutomationEditor2's processSelection. It does so only while the editor's selStart and selEnd
 * differ, so with an empty selection firing it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.AbstractAction;

final class ConditionalAction extends AbstractAction
{
    private MainMenuBar4  target;
    private ActionListener listener;
    
    private AutomationEditor2 owner;
    
    @SuppressWarnings("all")
    ConditionalAction(AutomationEditor2 source,
            MainMenuBar4 item, ActionListener listener)
    {
        super();
        
        this. target   = item;
        this. listener = listener;
        
        this.owner = Objects.requireNonNull(source);
    }
    
    @Override
    public final void actionPerformed(ActionEvent event)
    {
        if (this.owner.selStart != this.owner.selEnd)
        {
            this.owner.processSelection(this.target, this.listener);
        }
    }
}

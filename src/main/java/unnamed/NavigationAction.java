package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * An action that invokes the accept handler of the parameter dialog.
 */

final class NavigationAction extends AbstractAction {
    
    private ParameterDialog2 target;
    
    NavigationAction(ParameterDialog2 target) {
        super();
        
        Objects.requireNonNull(target);
        
        this.target = target;
    }
    
    /**
     * Calls accept on the dialog for any event; ae is not read. A null target is rejected when
     * constructing.
     */
    @Override
    public final void actionPerformed(ActionEvent ae) {
        target.accept();
    }
}

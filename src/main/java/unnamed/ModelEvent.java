package unnamed;

import java.util.EventObject;

/**
 * The change that a ModelListener is told about: an element added, removed, changed or moved in
 * the model that is its source.
 */
public class ModelEvent extends EventObject {

    public ModelEvent(Object source) {
        super(source);
    }
}

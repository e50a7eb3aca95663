/*
 * Receives notice of model entries being added, removed, changed or moved.
 */
package unnamed;

public
interface ModelListener {

  void onAdded(ModelEvent e);

  void onRemoved(ModelEvent e);
    
    void onChanged(ModelEvent modelEvent);
    
    void onMoved(ModelEvent modelEvent);

}

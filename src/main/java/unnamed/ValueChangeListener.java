package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Objects;

/**
 * Copies integer values of property changes to the value of the part selected by the instrument kind.
 */

final class ValueChangeListener implements PropertyChangeListener
{

 private MainFrame frame;
 /**
  * Constructor.
  */

 ValueChangeListener(MainFrame owner)
 {
  this.frame = Objects.requireNonNull(owner);
 }

 /**
  * Executes when a value changes.
  */

 public final void propertyChange(PropertyChangeEvent e)
 {
  Object value;

  // New values that are not Integer, including null, are ignored.
  if(((value = e.getNewValue()) instanceof Integer))
  {
   // Kinds 0 to 3 pick which part gets the value. Any other kind changes nothing.
   switch(SynthManager.instrumentKind)
   {
    case 0:
     ((ControlState)this.frame.project).value = ((Integer)value).intValue();
     break;

    case 1:
     ((ControlState)this.frame.arrangement).value = ((Integer)value).intValue();
     break;

    case 2:
     this.frame.cacheView.value = ((Integer)value).intValue();
     break;

    case 3:
     this.frame.listPanel.value = ((Integer)value).intValue();
     break;
   }
  }
 }
}

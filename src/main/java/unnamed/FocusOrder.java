/*
 * Defines a fixed keyboard focus ring for a TimeRangeDialog: ok button, cancel button, start
 * minutes, seconds and milliseconds fields, end minutes, seconds and milliseconds fields, the
 * no-end check box, then back to ok. getComponentAfter and getComponentBefore walk the ring in
 * opposite directions and skip the end fields when they are disabled. Any component outside the
 * ring maps to the ok button.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class FocusOrder extends ContainerOrderFocusTraversalPolicy {
  private TimeRangeDialog villain;
  
  FocusOrder(TimeRangeDialog villain) {
    this.villain = Objects.requireNonNull(villain);
  }
  
  /**
   * Focus begins on the ok button, both by default and as first component, while the check box is
   * last.
   */
  public final Component getDefaultComponent(final Container arg0) {
		return villain.okButton;
	}
  
	public final Component getLastComponent(final Container arg0) {
		return villain.noEndCheckBox;
	}
  
	public final Component getFirstComponent(final Container arg0) {
		return villain.okButton;
	}
  
	public final Component getComponentBefore(final Container arg0,
    Component arg1) {
		if (arg1 == villain.okButton)
      return villain.noEndCheckBox;
		else if (arg1 == villain.noEndCheckBox) {
			 // Going backward tests the end milliseconds field and going forward tests the end
			 // minutes field, so the ring stays symmetric only while the end fields are enabled
			 // together.
			 if (villain.endDialog.getMilisecondsField().isEnabled())
         return villain.endDialog.getMilisecondsField();
       else return villain.startDialog.getMilisecondsField();
    }
		else if (arg1 == villain.endDialog.getMilisecondsField()) 
      return villain.endDialog.getSecondsField();
		else if (arg1 == villain.endDialog.getSecondsField()) 
      return villain.endDialog.getMinutesField();
		else if (arg1 == villain.endDialog.getMinutesField()) 
			 return villain.startDialog.getMilisecondsField();
		else if (arg1 == villain.startDialog.getMilisecondsField()) 
      return villain.startDialog.getSecondsField();
		else if (arg1 == villain.startDialog.getSecondsField()) 
      return villain.startDialog.getMinutesField();
		else if (arg1 == villain.startDialog.getMinutesField()) 
      return villain.cancelButton;
		else if (arg1 == villain.cancelButton) 
      return villain.okButton;
		  
    // Fallback for components outside the ring, including a null argument.
    return villain.okButton;
	}
  
	public final Component getComponentAfter(final Container arg0,
    Component arg1) {
		if (arg1 == villain.okButton) 
      return villain.cancelButton;
		else if (arg1 == villain.cancelButton) 
      return villain.startDialog.getMinutesField();
		else if (arg1 == villain.startDialog.getMinutesField())
			return villain.startDialog.getSecondsField();
		else if (arg1 == villain.startDialog.getSecondsField())
			return villain.startDialog.getMilisecondsField();
		else if (arg1 == villain.startDialog.getMilisecondsField()) {
			// When the end fields are disabled, start milliseconds is followed directly by the
			// no-end check box.
			if (villain.endDialog.getMinutesField().isEnabled())
				return villain.endDialog.getMinutesField();
			else return villain.noEndCheckBox;
		}
		else if (arg1 == villain.endDialog.getMinutesField())
			return villain.endDialog.getSecondsField();
		else if (arg1 == villain.endDialog.getSecondsField())
			return villain.endDialog.getMilisecondsField();
		else if (arg1 == villain.endDialog.getMilisecondsField())
			return villain.noEndCheckBox;
		else if (arg1 == villain.noEndCheckBox)
			return villain.okButton;
      
    return villain.okButton;
	}
}

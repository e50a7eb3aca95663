package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;

/**
 * Defines a focus traversal policy for the settings dialog.
 * 
 */
final class DialogFocusPolicy2
    extends ContainerOrderFocusTraversalPolicy
{
  /**
   * The fixed cycle is OK, Cancel, WAV, AIFF, raw, rate box, 8, 16, 24, 32, then back to OK.
   * getComponentBefore must stay the exact reverse of getComponentAfter. A new control must be
   * added to both methods and, if it goes at the end, to getLastComponent.
   */
  private SettingsDialog dialog;
  
  /**
   * Constructor.
   * 
   * @param dialog the dialog whose components are traversed
   */
  DialogFocusPolicy2(final SettingsDialog dialog)
  {
    this.dialog = dialog;
  }
  
  /*
   * Return the default component to focus.
   * Parameters: aContainer - the focus cycle root
   * Returns: a Component that should receive the focus by default
   */
  @Override
  public Component getDefaultComponent(final Container container)
  {
    // Both the default component and the first component are the OK button.
    return dialog.okButton;
  }
  
  /*
   * Return the last component in the traversal order.
   * Parameters: aContainer - the focus cycle root
   * Returns: the last Component in the traversal cycle
   */
  @Override
  public Component getLastComponent(final Container container)
  {
    // This must be the component that getComponentAfter maps to the OK button, so the cycle
    // closes.
    return dialog.bits32Radio;
  }
  
  /*
   * Return the first component in the traversal order.
   * Parameters: aContainer - the focus cycle root
   * Returns: the first Component in the traversal cycle
   */
  @Override
  public Component getFirstComponent(final Container container)
  {
    return dialog.okButton;
  }
  
  @Override
  public Component getComponentBefore(final Container container, final Component component)
  {
    // This is the reverse of getComponentAfter below.
    if (component == dialog.okButton)
    {
      return dialog.bits32Radio;
    }
    if (component == dialog.bits32Radio)
    {
      return dialog.bits24Radio;
    }
    if (component == dialog.bits24Radio)
    {
      return dialog.bits16Radio;
    }
    if (component == dialog.bits16Radio)
    {
      return dialog.bits8Radio;
    }
    if (component == dialog.bits8Radio)
    {
      return dialog.sampleRateBox;
    }
    if (component == dialog.sampleRateBox)
    {
      return dialog.rawRadio;
    }
    if (component == dialog.rawRadio)
    {
      return dialog.aiffRadio;
    }
    if (component == dialog.aiffRadio)
    {
      return dialog.wavRadio;
    }
    if (component == dialog.wavRadio)
    {
      return dialog.cancelButton;
    }
    if (component == dialog.cancelButton)
    {
      return dialog.okButton;
    }
    
    /*
     * Didn't recognize anything interesting.
     * Return the default component instead.
     */
    return dialog.okButton;
  }
  
  @Override
  public Component getComponentAfter(final Container container, final Component component)
  {
    // Any component not in the cycle leads to the OK button, as in getComponentBefore.
    if (component == dialog.okButton)
    {
      return dialog.cancelButton;
    }
    if (component == dialog.cancelButton)
    {
      return dialog.wavRadio;
    }
    if (component == dialog.wavRadio)
    {
      return dialog.aiffRadio;
    }
    if (component == dialog.aiffRadio)
    {
      return dialog.rawRadio;
    }
    if (component == dialog.rawRadio)
    {
      return dialog.sampleRateBox;
    }
    if (component == dialog.sampleRateBox)
    {
      return dialog.bits8Radio;
    }
    if (component == dialog.bits8Radio)
    {
      return dialog.bits16Radio;
    }
    if (component == dialog.bits16Radio)
    {
      return dialog.bits24Radio;
    }
    if (component == dialog.bits24Radio)
    {
      return dialog.bits32Radio;
    }
    if (component == dialog.bits32Radio)
    {
      return dialog.okButton;
    }
    
    /*
     * Didn't recognize anything interesting.
     * Return the default component instead.
     */
    return dialog.okButton;
  }
}

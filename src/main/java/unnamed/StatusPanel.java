/*
 * Status bar of two read-only text fields laid out left to right, one empty and one showing a
 * translated label; setValue rebuilds the second field's text around an integer, and applyTheme
 * recolours both from the current LAF colours.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class StatusPanel extends JPanel
{
  private JTextField blankField;
  private JTextField infoField;
  
  public StatusPanel()
  {
    super();
    
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    
    this.blankField = new JTextField();
    this.blankField.setText(new String());
    this.blankField.setEditable(false);
    
    this.infoField = new JTextField();
    // The first text is the translated label followed by a fixed suffix string; setValue later
    // replaces it entirely.
    this.infoField.setText(Language.get(new ObfuscatedString(new long[] {-1077338683938182538L, -7839659347053922271L}).toString()) + new ObfuscatedString(new long[] {8985775074170468819L, -2013135777869240225L}).toString());
    this.infoField.setEditable(false);
    
    this.add(this.blankField);
    this.add(this.infoField);
    
    return;
  }
  
  public final void setValue(
    final int value
    )
  {
    String result;
    
    // The text is built from the translated label, a separator string, the decimal value and a
    // closing string, so a value of 42 puts the characters 42 between the two fixed strings.
    result = Language.get(new ObfuscatedString(new long[] {-1077338683938182538L, -7839659347053922271L}).toString());
    result = result + new ObfuscatedString(new long[] {-1433189972893288534L, -4514882124797127634L}).toString();
    result = result + Integer.toString(value);
    result = result + new ObfuscatedString(new long[] {-5489503557945866273L, -9193872880584995535L}).toString();
    
    this.infoField.setText(result);
    
    return;
  }
  
  public final void applyTheme()
  {
    this.blankField.setBackground(LAF.BACKGROUNDTEXTFIELD);
    this.blankField.setForeground(LAF.FOREGROUND);
    
    this.infoField.setBackground(LAF.BACKGROUNDTEXTFIELD);
    this.infoField.setForeground(LAF.FOREGROUND);
    
    return;
  }
}

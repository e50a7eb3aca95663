/*
 * Modal dialog holding one translated check box with OK and Cancel buttons; once it has been shown
 * and closed, the caller reads confirmed to learn whether OK was pressed and selected for the box
 * state. OK copies the box into selected and sets confirmed; Cancel and the window's close button
 * leave confirmed false. Because itemStateChanged copies every toggle into selected, that field
 * follows the box even when the dialog is cancelled, so it only has meaning together with
 * confirmed.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

public final class OptionDialog extends JDialog implements ActionListener, ItemListener
{
  private JCheckBox optionBox;
  private JButton okButton;
  private JButton cancelButton;
  
  /**
   * Starts as the value passed in and then tracks the check box.
   */
  public boolean selected;
  /**
   * Defaults to false and becomes true only through the OK button.
   */
  public boolean confirmed;
  
  public OptionDialog(
    final JFrame owner,
    final boolean selected
    )
  {
    super(owner);
    
    GridBagLayout layout;
    GridBagConstraints constraints;
    
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setLocationRelativeTo(owner);
    // Being modal, showing this dialog blocks the caller until dispose is called.
    this.setModal(true);
    
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    
    this.getContentPane().setLayout(layout);
    
    this.optionBox = new JCheckBox(Language.get(new ObfuscatedString(new long[] {-1736076433671309109L, 6256214795936324314L, -244822659522452899L, -2537582546292131513L, -425576403983912941L}).toString()));
    this.optionBox.setSelected(selected);
    this.optionBox.addItemListener(this);
    
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.insets.left = 5;
    constraints.insets.top = 5;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    layout.setConstraints(this.optionBox, constraints);
    
    this.getContentPane().add(this.optionBox);
    
    this.okButton = new JButton(Language.get(new ObfuscatedString(new long[] {1192809300703436219L, 1568075688035297170L}).toString()));
    this.okButton.addActionListener(this);
    
    // OK sits to the right of the check box in row 0 and Cancel below it in row 1; both reuse the
    // box's constraints, so the left and top insets of 5 still apply.
    constraints.gridx = 1;
    constraints.weightx = 0.0;
    constraints.insets.right = 5;
    layout.setConstraints(this.okButton, constraints);
    
    this.getContentPane().add(this.okButton);
    
    this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {3730665144553325472L, 2261326182908693772L}).toString()));
    this.cancelButton.addActionListener(this);
    
    constraints.gridy = 1;
    constraints.insets.bottom = 5;
    layout.setConstraints(this.cancelButton, constraints);
    
    this.getContentPane().add(this.cancelButton);
    
    this.selected = selected;
    
    this.pack();
    
    return;
  }
  
  public final void actionPerformed(
    final ActionEvent event
    )
  {
    if (event.getSource() == this.okButton)
    {
      this.selected = this.optionBox.isSelected();
      this.confirmed = true;
      
      this.dispose();
      
      return;
    }
    
    if (event.getSource() == this.cancelButton)
    {
      this.confirmed = false;
      
      this.dispose();
      
      return;
    }
  }
  
  public final void itemStateChanged(
    final ItemEvent event
    )
  {
    if (event.getSource() == this.optionBox)
    {
      this.selected = this.optionBox.isSelected();
      
      return;
    }
  }
}

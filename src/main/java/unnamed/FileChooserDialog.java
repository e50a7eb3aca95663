/*
 * Asks the user for an existing directory through a text field, a Browse button that opens a
 * directories-only chooser, and OK and Cancel buttons, all handled by one actionPerformed. OK and
 * Enter in the field go through confirm, which accepts only a non-empty path naming an existing
 * directory, then sets confirmed and path and disposes the dialog. Cancel clears confirmed and
 * disposes, leaving path unchanged. Callers read confirmed and path after the dialog closes.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

//**********************************************************************************************************************
// public class
//**********************************************************************************************************************

public final class FileChooserDialog extends JDialog implements ActionListener
{
 // component variables
 // -------------------------------------------------------------------------------------------------------------------
 JTextField pathField;
 /**
  * Browse only fills pathField. The chosen directory is not checked until confirm runs.
  */
 JButton browseButton;
 JButton okButton;
 JButton cancelButton;

 // control variables
 // -------------------------------------------------------------------------------------------------------------------
 public boolean confirmed;
 /**
  * Starts as the initial path and changes only when confirm accepts a directory, so after Cancel
  * it still holds the initial path.
  */
 public String path;

 // constructors
 // -------------------------------------------------------------------------------------------------------------------
 public FileChooserDialog(JFrame parent, String initialPath)
 {
  super(parent);
  FileChooserKeyAction keyAction;
  keyAction = new FileChooserKeyAction(this);
  FileChooserOtherKeyAction otherKeyAction;
  otherKeyAction = new FileChooserOtherKeyAction(this);

  setTitle(Language.get(new ObfuscatedString(new long[]{ -2321487056971431976L, 5468881433514245421L, 5296821894957475253L, 8053612503582824748L }).toString()));
  this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

  GridBagLayout gridbag;
  gridbag = new GridBagLayout();
  GridBagConstraints c;
  c = new GridBagConstraints();
  getContentPane().setLayout(gridbag);

  JLabel pathLabel;
  pathLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{ -4392074979548373396L, 5051617943886171300L, -7918166550315051651L, -665880387177318230L }).toString()));
  // The layout grid is label at column 0 row 0, field at 0,1, Browse at 1,1, OK at 2,0 and Cancel
  // at 2,1.
  c.gridx = 0;
  c.gridy = 0;
  c.insets.top = 5;
  c.insets.left = 5;
  c.anchor = GridBagConstraints.NORTHWEST;
  // setConstraints keeps a copy, so later changes to c do not affect components already added.
  // Insets, anchor and fill do carry over to the next component unless they are reset.
  gridbag.setConstraints(pathLabel, c);
  getContentPane().add(pathLabel);

  pathField = new JTextField(initialPath);
  pathField.setPreferredSize(new Dimension(260, 20));
  pathField.setToolTipText(Language.get(new ObfuscatedString(new long[]{ 2140140975624595802L, 1172582441583394405L, 9152136469863409463L, -3001649263624039624L, 1480805776940313366L, -6042272615260597387L }).toString()));
  pathField.addActionListener(this);
  c.gridy = 1;
  c.insets.bottom = 5;
  gridbag.setConstraints(pathField, c);
  getContentPane().add(pathField);

  browseButton = new JButton(Language.get(new ObfuscatedString(new long[]{ 1681069176387485970L, 7418756715167069978L }).toString()));
  browseButton.addActionListener(this);
  browseButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{ -3988520714505499680L, 5258254687489980059L, -7353465083939976325L, 4057778263216397590L, -9167704293348175666L }).toString()));
  c.gridy = 1;
  c.gridx = 1;
  // This right inset of 5 also applies to OK and Cancel, which never reset it.
  c.insets.right = 5;
  gridbag.setConstraints(browseButton, c);
  getContentPane().add(browseButton);

  this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{ -7471871263090106155L, 8887614803893874213L }).toString()));
  okButton.addActionListener(this);
  c.gridx = 2;
  c.gridy = 0;
  c.fill = GridBagConstraints.HORIZONTAL;
  // OK sits in the top row, so its bottom inset is cleared. Cancel sets it back to 5 below.
  c.insets.bottom = 0;
  gridbag.setConstraints(okButton, c);
  getContentPane().add(okButton);

  cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{ -5791370589935261791L, 6136191526567908962L }).toString()));
  cancelButton.addActionListener(this);
  // These bindings live in the WHEN_IN_FOCUSED_WINDOW map, so the two keystrokes fire keyAction
  // and otherKeyAction whichever component of the dialog has focus. Each string key links a
  // keystroke to its action.
  cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{ -5451402336825044413L, 4375901555379323379L }).toString()), new ObfuscatedString(new long[]{ -1981554076726211707L, -8403154045957619536L, -1430574696096679256L }).toString());
  cancelButton.getActionMap().put(new ObfuscatedString(new long[]{ -1981554076726211707L, -8403154045957619536L, -1430574696096679256L }).toString(), keyAction);

  cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{ 3056321961748962639L, 4771334500291951109L }).toString()), new ObfuscatedString(new long[]{ -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
  cancelButton.getActionMap().put(new ObfuscatedString(new long[]{ -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), otherKeyAction);

  c.gridy = 1;
  c.insets.bottom = 5;
  gridbag.setConstraints(cancelButton, c);
  getContentPane().add(cancelButton);

  setFocusTraversalPolicy(new FileChooserFocusPolicy(this));

  // finalize
  this.confirmed = false;
  // Closing from the title bar just disposes the dialog, so confirmed stays false and path stays
  // the initial one.
  this.path = initialPath;
  pack();
 }

 // utility methods
 // -------------------------------------------------------------------------------------------------------------------
 void confirm()
 {
  File file;
  String newPath;
  // A null or empty field is rejected before any file check, with the same message as a missing
  // directory.
  if((newPath = pathField.getText()) == null || newPath.length() <= 0)
  {
   OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 6658401161270836063L, 9065490058471850268L, 2930633629010367426L, -1013497049285205051L, 7713693312146685637L, -687168794534123052L }).toString()), Language.get(new ObfuscatedString(new long[]{ 7131729432447366348L, 3025976673942891838L }).toString()), JOptionPane.ERROR_MESSAGE);
   pathField.grabFocus();
   return;
  }

  // Both tests are needed, because a path that exists but names a regular file must also fail. The
  // field text is read again for the stored path.
  if((file = new File(pathField.getText())).exists() && file.isDirectory())
  {
   this.confirmed = true;
   this.path = pathField.getText();
   dispose();
  }
  else
  {
   OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 6658401161270836063L, 9065490058471850268L, 2930633629010367426L, -1013497049285205051L, 7713693312146685637L, -687168794534123052L }).toString()), Language.get(new ObfuscatedString(new long[]{ 7131729432447366348L, 3025976673942891838L }).toString()), JOptionPane.ERROR_MESSAGE);
   pathField.grabFocus();
  }
 }

 // event listener methods
 // -------------------------------------------------------------------------------------------------------------------
 public final void actionPerformed(ActionEvent e)
 {
  // Sources are compared by identity. Enter in pathField confirms just as OK does, and an event
  // from any other source does nothing.
  if(e.getSource() == okButton)
   confirm();
  else if(e.getSource() == cancelButton)
  {
   this.confirmed = false;
   dispose();
  }
  else if(e.getSource() == pathField)
   confirm();
  else if(e.getSource() == browseButton)
  {
   JFileChooser chooser;
   chooser = new JFileChooser();
   chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

   // The chooser opens in the project folder from AppSettings, not in the directory typed in the
   // field.
   chooser.setCurrentDirectory(new File(AppSettings.getProjectPath()));

   // Only an approved choice replaces the field text, and the user still has to press OK.
   if(chooser.showOpenDialog(FileChooserDialog.this) == JFileChooser.APPROVE_OPTION)
   {
    File file = chooser.getSelectedFile();
    pathField.setText(file.getPath());
   }
  }
 }
}

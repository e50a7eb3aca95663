/*
 * Builds a non-modal about box for a JFrame: a bold name label, a version line and four more
 * translated text lines stacked in the left column, a close button at the top right, and a row of
 * two half-size images underneath. All components share one GridBagConstraints object that is
 * changed between adds, so inset values carry over from one row to the next until they are reset.
 * The dialog closes when the button is clicked, through actionPerformed, or when a key bound to
 * CloseAction is pressed. The final pack call sizes the window to its contents, so a caller only
 * has to position and show it.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public final class AboutDialog extends JDialog implements ActionListener
{
  /**
   * Kept as a field so actionPerformed can tell a click on this button apart from other event
   * sources.
   */
  private JButton closeButton;
  
  public AboutDialog(
    final JFrame owner
    )
  {
    super(owner);
    
    // CloseAction receives this dialog and is placed in the close button's action map further
    // down, so it must exist before that binding is made.
    CloseAction closeAction = new CloseAction(this);
    
    JLabel nameLabel;
    JLabel versionLabel;
    JLabel line2Label;
    JLabel line3Label;
    JLabel line4Label;
    JLabel line5Label;
    
    GridBagLayout layout;
    GridBagConstraints constraints;
    
    // The title is a translated prefix, a space, and the same untranslated text that the bold name
    // label shows below.
    this.setTitle(Language.get(new ObfuscatedString(new long[] {-1996625136194686062L, -1433110038270207556L}).toString()) + " " + new ObfuscatedString(new long[] {-2827971205942599476L, -8843556049562782416L}).toString());
    // Disposing rather than hiding releases the window's resources once it is closed.
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    
    this.getContentPane().setLayout(layout);
    
    nameLabel = new JLabel(new ObfuscatedString(new long[] {-2827971205942599476L, -8843556049562782416L}).toString());
    nameLabel.setHorizontalAlignment(SwingConstants.LEFT);
    nameLabel.setFont(new Font("SansSerif", Font.BOLD, 14));
    
    // Column 0 takes all spare width (weightx 1) and the labels stretch across it; every following
    // row reuses these constraints and changes only the fields set before it.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.weighty = 0.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    // Top and left insets of 5 apply to the first two rows; the top inset is cleared from row 2
    // on.
    constraints.insets.top = 5;
    constraints.insets.left = 5;
    layout.setConstraints(nameLabel, constraints);
    
    this.getContentPane().add(nameLabel);
    
    // A translated prefix followed by a fixed version number.
    versionLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {384485670005644504L, -5171272034954341661L}).toString()) + " 9.1.3");
    versionLabel.setHorizontalAlignment(SwingConstants.LEFT);
    
    constraints.gridy = 1;
    layout.setConstraints(versionLabel, constraints);
    
    this.getContentPane().add(versionLabel);
    
    line2Label = new JLabel(Language.get(new ObfuscatedString(new long[] {8207722030694982945L, 1123949069005495303L, 346340673237660630L, 8821246782420183455L, -8793572595894985454L}).toString()));
    line2Label.setHorizontalAlignment(SwingConstants.LEFT);
    
    constraints.gridy = 2;
    // From this row on the lines sit flush under one another.
    constraints.insets.top = 0;
    layout.setConstraints(line2Label, constraints);
    
    this.getContentPane().add(line2Label);
    
    line3Label = new JLabel(Language.get(new ObfuscatedString(new long[] {2967129726713084157L, -4923771598387498549L, -2927702165702925681L, 9016063986274282662L}).toString()));
    line3Label.setHorizontalAlignment(SwingConstants.LEFT);
    
    constraints.gridy = 3;
    // A bottom inset of 10 under row 3 leaves a gap before rows 4 and 5; it is set back to 0 for
    // the next row.
    constraints.insets.bottom = 10;
    layout.setConstraints(line3Label, constraints);
    
    this.getContentPane().add(line3Label);
    
    line4Label = new JLabel(Language.get(new ObfuscatedString(new long[] {-3520056858802936572L, -5898662058895383170L, -8971000980039042229L, -1453293792357930674L, 6496315307271457071L, 3697538823643792628L, 4082088179369635857L}).toString()));
    line4Label.setHorizontalAlignment(SwingConstants.LEFT);
    
    constraints.gridy = 4;
    constraints.insets.bottom = 0;
    layout.setConstraints(line4Label, constraints);
    
    this.getContentPane().add(line4Label);
    
    line5Label = new JLabel(Language.get(new ObfuscatedString(new long[] {890022232195205175L, -7904200550047245350L, -3257855658560406516L, 3143920972838531075L}).toString()));
    line5Label.setHorizontalAlignment(SwingConstants.LEFT);
    // Only this last text line is drawn in blue.
    line5Label.setForeground(Color.blue);
    
    constraints.gridy = 5;
    layout.setConstraints(line5Label, constraints);
    
    this.getContentPane().add(line5Label);
    
    this.closeButton = new JButton(Language.get(new ObfuscatedString(new long[] {-3955735618274394793L, 834385154956576926L}).toString()));
    this.closeButton.addActionListener(this);
    // Pressing the bound key anywhere in the focused dialog looks up this string in the input map;
    // the identical string keys the action map on the next line, and that match is how the key
    // reaches CloseAction.
    this.closeButton.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {8558021554060735535L, 9110824742252984742L}).toString()), new ObfuscatedString(new long[] {-8067306559538541492L, 5659120421074432462L, 1961997931289120858L}).toString());
    this.closeButton.getActionMap().put(new ObfuscatedString(new long[] {-8067306559538541492L, 5659120421074432462L, 1961997931289120858L}).toString(), closeAction);
    
    // The button sits beside the first row in column 1; weightx 0 keeps that column only as wide
    // as the button, and the right inset of 5 set here applies to it alone because it is reset to
    // 0 before the image panel is added.
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.insets.right = 5;
    constraints.insets.bottom = 0;
    constraints.insets.top = 5;
    layout.setConstraints(this.closeButton, constraints);
    
    this.getContentPane().add(this.closeButton);
    
    JPanel panel;
    GridBagLayout panelLayout;
    GridBagConstraints panelConstraints;
    ImageIcon icon1;
    JLabel iconLabel1;
    ImageIcon icon2;
    JLabel iconLabel2;
    
    panel = new JPanel();
    
    panelLayout = new GridBagLayout();
    panelConstraints = new GridBagConstraints();
    
    panel.setLayout(panelLayout);
    
    icon1 = new ImageIcon(this.getClass().getResource(new ObfuscatedString(new long[] {-7704949987354861094L, 5321326410426617831L, -5183676217052719381L, -3758316232089991314L, -2011098805449242545L, 6362197669705774777L, -9178284331922698369L, 8349260785894297336L}).toString()));
    // The image is scaled to half its width and height with integer division, so a 101 by 60 image
    // becomes 50 by 30; the smooth hint favours quality over speed.
    iconLabel1 = new JLabel(new ImageIcon(icon1.getImage().getScaledInstance(icon1.getIconWidth()/2, icon1.getIconHeight()/2, Image.SCALE_SMOOTH)));
    
    panelConstraints.gridx = 0;
    panelConstraints.gridy = 0;
    panelConstraints.weightx = 0.0;
    panelConstraints.weighty = 1.0;
    panelConstraints.anchor = GridBagConstraints.NORTHWEST;
    panelConstraints.fill = GridBagConstraints.BOTH;
    panelLayout.setConstraints(iconLabel1, panelConstraints);
    
    panel.add(iconLabel1);
    
    icon2 = new ImageIcon(this.getClass().getResource(new ObfuscatedString(new long[] {1414864818115865736L, -7284495826587968966L, -5705096636426160238L, -5036804970148592630L, 5864800175824438824L, 5888342604105131330L, -5973937762556925181L, 6242567113053832823L}).toString()));
    iconLabel2 = new JLabel(new ImageIcon(icon2.getImage().getScaledInstance(icon2.getIconWidth()/2, icon2.getIconHeight()/2, Image.SCALE_SMOOTH)));
    
    panelConstraints.gridx = 1;
    // The second image reuses the first one's constraints, moved one column to the right with a 5
    // pixel gap.
    panelConstraints.insets.left = 5;
    panelLayout.setConstraints(iconLabel2, panelConstraints);
    
    panel.add(iconLabel2);
    
    // The image panel goes in row 6 of column 0 with a 20 pixel top gap; weighty 1 gives it any
    // extra height when the dialog grows.
    constraints.gridx = 0;
    constraints.gridy = 6;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.insets.bottom = 5;
    constraints.insets.right = 0;
    constraints.insets.top = 20;
    layout.setConstraints(panel, constraints);
    
    this.getContentPane().add(panel);
    
    // Sizes the dialog to fit every component added above; without it the window would open at
    // zero size.
    this.pack();
    
    return;
  }
  
  public final void actionPerformed(
    final ActionEvent event
    )
  {
    // Other sources are ignored; the keyboard path closes the dialog through CloseAction instead.
    if (event.getSource() == this.closeButton)
    {
      this.dispose();
      
      return;
    }
  }
}

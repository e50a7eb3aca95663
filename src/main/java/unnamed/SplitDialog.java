/*
 * Shows the names from a DeviceInfo array in a single-selection list and lets the user pick one.
 * The constructor builds three GridBag columns (a half-size image, the scrolled list and a button
 * column), installs DialogFocusPolicy5, and binds two keystrokes on the Cancel button. It then
 * preselects the first device matching the previous one. OK and one key binding go through accept,
 * which closes the dialog only when a row is selected. Cancel closes it with confirmed left false.
 * After dispose, confirmed and selectedIndex hold the outcome.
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public final class SplitDialog extends JDialog implements ActionListener {
   /**
    * These four are package-private so DialogFocusPolicy5 can compare focus targets against them.
    */
   JList itemList;
   JButton okButton;
   JButton cancelButton;
   JCheckBox checkBox;
   public boolean confirmed;
   public int selectedIndex;
   /**
    * Copied from the check box in accept.
    */
   private boolean checked;

   public SplitDialog(DeviceInfo[] availableDevice, DeviceInfo previouslySelectedDevice, boolean useDefaultDeviceCheckBoxChecked, JFrame parent) {
      super(parent);
      this.setTitle(Language.get(new ObfuscatedString(new long[]{2458185925982236046L, 3628021393080715466L, -4068451564512366639L}).toString()));
      // Closing the window only disposes it, so confirmed keeps the false set in the constructor.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      GridBagLayout gridbag = new GridBagLayout();
      GridBagConstraints c = new GridBagConstraints();
      this.getContentPane().setLayout(gridbag);
      JPanel leftPanel = new JPanel();
      GridBagLayout glueBag = new GridBagLayout();
      GridBagConstraints gluec = new GridBagConstraints();
      leftPanel.setLayout(glueBag);
      ImageIcon image = new ImageIcon(this.getClass().getResource(new ObfuscatedString(new long[]{-7704949987354861094L, 5321326410426617831L, -5183676217052719381L, -3758316232089991314L, -2011098805449242545L, 6362197669705774777L, -9178284331922698369L, 8349260785894297336L}).toString()));

      // Hint 4 is Image.SCALE_SMOOTH. Integer halving rounds down, so a 65x48 icon becomes 32x24.
      JLabel imageLabel = new JLabel(new ImageIcon(image.getImage().getScaledInstance(image.getIconWidth() / 2, image.getIconHeight() / 2, 4)));
      gluec.gridx = 0;
      gluec.gridy = 0;
      gluec.weightx = 1.0D;
      gluec.weighty = 0.0D;
      gluec.anchor = GridBagConstraints.NORTHWEST;
      gluec.fill = GridBagConstraints.BOTH;
      glueBag.setConstraints(imageLabel, gluec);
      leftPanel.add(imageLabel);
      // The stopper takes weighty 1, which soaks up spare height and keeps the image pinned at the
      // top.
      JPanel stopper = new JPanel();
      gluec.gridy = 1;
      gluec.weighty = 1.0D;
      glueBag.setConstraints(stopper, gluec);
      leftPanel.add(stopper);
      c.gridx = 0;
      c.gridy = 0;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.fill = GridBagConstraints.BOTH;
      // A weightx of 0 keeps the image column from widening when the dialog grows. These
      // constraints (gridy 0, insets 5) carry over to the next two columns.
      c.weightx = 0.0D;
      c.weighty = 1.0D;
      c.insets.left = 5;
      c.insets.top = 5;
      c.insets.bottom = 5;
      gridbag.setConstraints(leftPanel, c);
      this.getContentPane().add(leftPanel);
      String[] deviceNameList = new String[availableDevice.length];

      // Names are copied in array order, so list row i is availableDevice[i], and selectedIndex
      // indexes the caller's array directly.
      for(int center = 0; center < deviceNameList.length; ++center) {
         DeviceInfo deviceDescriptor = availableDevice[center];
         deviceNameList[center] = deviceDescriptor.name;
      }

      this.itemList = new JList(deviceNameList);
      this.itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.itemList.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3695968679352101731L, 2225768774630476342L, -1056600600273464616L, -8947229854725732003L}).toString()));
      // A prototype value sizes every cell from one fixed string instead of measuring each entry.
      this.itemList.setPrototypeCellValue(new ObfuscatedString(new long[]{7072262142723727504L, -4038764604541099741L, -9054673766269535664L, 6463676726629076559L}).toString());
      JScrollPane scrollPane = new JScrollPane();
      scrollPane.setPreferredSize(new Dimension(200, 200));
      scrollPane.setViewportView(this.itemList);
      c.gridx = 1;
      // Only this column has weightx 1, so the list takes all extra width.
      c.weightx = 1.0D;
      gridbag.setConstraints(scrollPane, c);
      this.getContentPane().add(scrollPane);
      JPanel buttonPanel = new JPanel();
      GridBagLayout buttonBag = new GridBagLayout();
      GridBagConstraints buttonBagc = new GridBagConstraints();
      buttonPanel.setLayout(buttonBag);
      this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{-5233967863361910668L, -3129517379264063242L}).toString()));
      this.okButton.addActionListener(this);
      buttonBagc.gridx = 0;
      buttonBagc.gridy = 0;
      buttonBagc.fill = GridBagConstraints.HORIZONTAL;
      buttonBagc.anchor = GridBagConstraints.NORTH;
      buttonBagc.weightx = 1.0D;
      buttonBag.setConstraints(this.okButton, buttonBagc);
      buttonPanel.add(this.okButton);
      this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{3993048286246273148L, -3719572810030174386L}).toString()));
      this.cancelButton.addActionListener(this);
      // Input map 2 is WHEN_IN_FOCUSED_WINDOW, so both keystrokes fire wherever focus sits in the
      // dialog. Each binding needs the same action-key string in the InputMap and the ActionMap to
      // connect.
      this.cancelButton.getInputMap(2).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3550528498416857804L, -4958731157012699730L}).toString()), new ObfuscatedString(new long[]{-3678214062740202879L, 5635044558623243264L, -3032229185536450546L}).toString());
      this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-3678214062740202879L, 5635044558623243264L, -3032229185536450546L}).toString(), new CancelAction12(this));
      this.cancelButton.getInputMap(2).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
      // This keystroke runs accept, the same check as OK.
      this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), new ConfirmAction6(this));
      // buttonBagc is reused, so Cancel keeps the horizontal fill and weightx 1 from OK and adds a
      // 5-pixel gap above.
      buttonBagc.gridy = 1;
      buttonBagc.insets.top = 5;
      buttonBag.setConstraints(this.cancelButton, buttonBagc);
      buttonPanel.add(this.cancelButton);
      // This empty panel takes all spare height, pushing the check box to the bottom of the
      // column.
      JPanel buttonStoppper = new JPanel();
      buttonBagc.gridy = 2;
      buttonBagc.weighty = 1.0D;
      buttonBagc.fill = GridBagConstraints.BOTH;
      buttonBag.setConstraints(buttonStoppper, buttonBagc);
      buttonPanel.add(buttonStoppper);
      this.checkBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{-2092007799334235799L, 7276588072308295490L, 5143751540551042786L}).toString()));
      this.checkBox.setSelected(false);
      this.checkBox.setVisible(false);
      this.checkBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{-2206805591486437878L, -4662083890696596229L, -5127383372352792363L, 7973739286223084344L, -5138119429963342052L, -8507932225422720778L}).toString()));
      // When the flag is set, the box is ticked and disabled so it cannot be cleared, and
      // DialogFocusPolicy5 then skips it.
      if(useDefaultDeviceCheckBoxChecked) {
         this.checkBox.setSelected(true);
         this.checkBox.setEnabled(false);
      }

      buttonBagc.gridy = 3;
      buttonBagc.weighty = 0.0D;
      buttonBagc.fill = GridBagConstraints.HORIZONTAL;
      buttonBagc.anchor = GridBagConstraints.SOUTH;
      buttonBag.setConstraints(this.checkBox, buttonBagc);
      buttonPanel.add(this.checkBox);
      // The right inset is added only for the button column. Its weightx of 0 keeps the buttons at
      // their preferred width.
      c.insets.right = 5;
      c.anchor = GridBagConstraints.NORTH;
      c.weightx = 0.0D;
      c.gridx = 2;
      gridbag.setConstraints(buttonPanel, c);
      this.getContentPane().add(buttonPanel);
      this.setFocusTraversalPolicy(new DialogFocusPolicy5(this));
      this.confirmed = false;
      // The index defaults to 0 even if no device matches. accept overwrites it from the list, so
      // an unmatched default is never confirmed.
      this.selectedIndex = 0;
      this.checked = false;

      // Only the first index where matches returns true is used; break ignores later duplicates.
      // With no match the list has no selection, and OK shows the error until a row is picked.
      for(int i = 0; i < availableDevice.length; ++i) {
         if(availableDevice[i].matches(previouslySelectedDevice)) {
            this.itemList.setSelectedIndex(i);
            this.selectedIndex = i;
            break;
         }
      }

      // pack runs last, so the preferred sizes of all added components, including the 200x200
      // scroll pane, set the dialog size.
      this.pack();
   }

   public final boolean getConfirmed() {
      return this.confirmed;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final void accept() {
      // JList returns -1 when no row is selected.
      this.selectedIndex = this.itemList.getSelectedIndex();
      this.checked = this.checkBox.isSelected();
      // With no row selected the dialog stays open, unconfirmed, and shows a message. With an
      // empty device array this path never closes the dialog.
      if(this.selectedIndex == -1) {
         OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-5622265552715258655L, 5461335158163777809L, 224952525081574150L, 6507414659474807140L}).toString()), Language.get(new ObfuscatedString(new long[]{-2676993026891952637L, -7529101840211029330L}).toString()), JOptionPane.ERROR_MESSAGE);
      } else {
         // confirmed is set before dispose, so anything reacting to the close already sees true.
         this.confirmed = true;
         this.dispose();
      }
   }

   /**
    * Both buttons share this listener and are told apart by event source. Events from any other
    * source are ignored.
    */
   public final void actionPerformed(ActionEvent e) {
      if(e.getSource() == this.cancelButton) {
         // confirmed is reset explicitly, so Cancel always yields false.
         this.confirmed = false;
         this.dispose();
      } else if(e.getSource() == this.okButton) {
         this.accept();
      }

   }
}

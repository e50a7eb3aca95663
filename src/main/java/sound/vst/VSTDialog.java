/*
 * Lets the user manage the plugin files held by VSTSystem and pick one plugin and one of its
 * presets. The constructor builds the plugin list with its add, remove and move buttons, the
 * preset list and OK/Cancel, then selects the first plugin. Each plugin selection change runs
 * valueChanged, which asks the native getCount and getName for that file's presets and refills
 * presetNames and the preset list. actionPerformed edits VSTSystem's files and rebuilds the plugin
 * list through refreshPluginList. Only confirm sets confirmed and copies the selections, so after
 * Cancel or closing the window both indices keep the -1 set in the constructor.
 */
package sound.vst;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.CancelAction10;
import unnamed.ConfirmAction4;
import unnamed.FilterToggleListener;
import unnamed.VstFileFilter;

public class VSTDialog extends JDialog implements ActionListener, ListSelectionListener {
	/**
	 * pluginList shows VSTSystem's file names in VSTSystem's order, so a list index is also a
	 * VSTSystem file index; presetList has no listener, and its selection is only read in confirm.
	 */
	private JList pluginList,
	presetList;

	/**
	 * Handed to presetList through setListData and refilled on every plugin selection change, so
	 * getPresetCount and getPresetName describe whichever plugin was selected last.
	 */
	public Vector presetNames = new Vector(0); // the preset names of a plugin
	private JButton addButton,
			removeButton,
			moveUpButton,
			moveDownButton,
			okButton,
			cancelButton;

	/**
	 * Start folder of the add-file chooser; replaced by the parent folder of each accepted plugin
	 * file.
	 */
	public File directory; // used to remember the last selected folder
	/**
	 * Both stay -1 from the constructor until confirm copies the live list selections.
	 */
	public int selectedPluginIndex, // index of the selected plugin
			selectedPresetIndex; // index of the selected preset
	/**
	 * Set to true only by confirm; the Cancel button sets it back to false.
	 */
	public boolean confirmed; // signalizes a valid data set?
	public boolean editable;

	public VSTDialog(JFrame parent, String dir, boolean edit) {
		super(parent);
		// Both actions receive this dialog and are bound to key strokes on cancelButton further
		// down.
		Action cancelAction = new CancelAction10(this),
		confirmAction = new ConfirmAction4(this);

		setTitle(Language.get(new ObfuscatedString(
				new long[] { -5275415601091440520l, 349748635518227073l,
						338543332285373097l }).toString()));
		// Closing through the window frame disposes the dialog without calling confirm, so
		// confirmed stays false.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// create components
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		getContentPane().setLayout(gbl);

		// The left panel is a three-column grid: column 0 holds the plugin label and list, column
		// 1 the button column in row 1, and column 2 the preset label and list; only row 1 gets
		// vertical weight, so the lists take the extra height.
		JPanel left = new JPanel();
		GridBagLayout leftLayout = new GridBagLayout();
		GridBagConstraints leftConstraints = new GridBagConstraints();
		left.setLayout(leftLayout);

		JLabel label = new JLabel(Language.get(new ObfuscatedString(
				new long[] { 6718085830527949124l, -3197081832393919804l })
				.toString())); // label above the plugin list
		leftConstraints.gridx = 0;
		leftConstraints.gridy = 0;
		leftConstraints.weightx = 1.0;
		leftConstraints.weighty = 0.0;
		leftConstraints.fill = GridBagConstraints.BOTH;
		leftConstraints.anchor = GridBagConstraints.NORTHWEST;
		// setConstraints copies the constraints, so leftConstraints can be changed and reused for
		// the next component without moving this label.
		leftLayout.setConstraints(label, leftConstraints);
		left.add(label);

		Vector pluginVector = new Vector(0);
		// Built the same way as in refreshPluginList: only file names are shown, in VSTSystem's
		// order.
		for (int i = 0; i < VSTSystem.getFileCount(); i++)
			pluginVector.add(VSTSystem.getFile(i).getName());
		pluginList = new JList(pluginVector);
		pluginList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		pluginList.addListSelectionListener(this);
		pluginList.setToolTipText(new ObfuscatedString(new long[] { 5140403920594733994l,
				4751962127730992209l, -8177301866461866927l,
				1589972947643021404l }).toString());
		JScrollPane scrollPane = new JScrollPane(); // add a scrollpane to the
		scrollPane.getViewport().setView(pluginList); // plugin list
		leftConstraints.gridy = 1;
		leftConstraints.weighty = 1.0;
		// This top inset of 5 stays set on the shared constraints and so also applies to
		// plButtons, until it is reset for the preset label.
		leftConstraints.insets.top = 5;
		leftLayout.setConstraints(scrollPane, leftConstraints);
		left.add(scrollPane);

		JPanel plButtons = new JPanel(); // a panel for the buttons
		GridBagLayout buttonLayout = new GridBagLayout();
		GridBagConstraints buttonConstraints = new GridBagConstraints();
		plButtons.setLayout(buttonLayout);

		addButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { -3131753949730453490l, 8825715958608118678l })
				.toString())); // the add-button
		addButton.addActionListener(this);
		addButton.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -5728449162892602960l, 3413062171204894439l,
						-1796642159582849560l, -6544318472601909321l })
				.toString()));
		buttonConstraints.gridx = 0;
		buttonConstraints.gridy = 0;
		buttonConstraints.weightx = 1.0;
		buttonConstraints.weighty = 0.0;
		buttonConstraints.fill = GridBagConstraints.HORIZONTAL;
		buttonConstraints.anchor = GridBagConstraints.NORTHWEST;
		buttonLayout.setConstraints(addButton, buttonConstraints);
		plButtons.add(addButton);

		removeButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { -168205778029169028l, -3081686625242140076l })
				.toString())); // the remove-button
		removeButton.addActionListener(this);
		removeButton.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { 137067395172745473l, 7710692661685939781l,
						4936752761313258619l, -2628530511085967060l,
						7764211079886392164l }).toString()));
		buttonConstraints.gridy = 1;
		buttonConstraints.insets.top = 5;
		buttonLayout.setConstraints(removeButton, buttonConstraints);
		plButtons.add(removeButton);

		// The padder in row 2 takes all spare height, which keeps add and remove at the top of the
		// column and move up and move down at its bottom.
		JPanel padder = new JPanel(); // a control element to ensure
		buttonConstraints.gridy = 2; // the button positions
		buttonConstraints.weighty = 1.0;
		buttonLayout.setConstraints(padder, buttonConstraints);
		plButtons.add(padder);

		moveUpButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { -4167659581082899316l, -4630088722826374070l })
				.toString())); // the move-up button
		moveUpButton.addActionListener(this);
		moveUpButton.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { 8840832720815375490l, 5815293316865171899l,
						-4435739054381382794l, -3508053923894450580l })
				.toString()));
		buttonConstraints.gridy = 3;
		buttonConstraints.weighty = 0.0;
		buttonLayout.setConstraints(moveUpButton, buttonConstraints);
		plButtons.add(moveUpButton);

		moveDownButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { 2698910134503446672l, 9104944565029532574l })
				.toString())); // the move-down button
		moveDownButton.addActionListener(this);
		moveDownButton.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -1793789374687341168l, 3584701892037812748l,
						7531260415431976003l, 3643793099019658248l })
				.toString()));
		buttonConstraints.gridy = 4;
		buttonLayout.setConstraints(moveDownButton, buttonConstraints);
		plButtons.add(moveDownButton);

		// weightx 0 keeps the button column at its preferred width so only the two lists widen;
		// the left inset of 5 set here also carries over to the preset label and list.
		leftConstraints.gridx = 1;
		leftConstraints.gridy = 1;
		leftConstraints.weightx = 0.0;
		leftConstraints.weighty = 1.0;
		leftConstraints.insets.left = 5;
		leftLayout.setConstraints(plButtons, leftConstraints);
		left.add(plButtons);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] {
				-6390526682087140856l, -7092179252028329604l }).toString())); // label
		// above the preset list
		leftConstraints.gridx = 2;
		leftConstraints.gridy = 0;
		leftConstraints.weightx = 1.0;
		leftConstraints.weighty = 0.0;
		// The top inset goes back to 0 so the preset label lines up with the plugin label in row
		// 0.
		leftConstraints.insets.top = 0;
		leftLayout.setConstraints(label, leftConstraints);
		left.add(label);

		presetList = new JList(); // create a preset list without any entries
		// yet
		presetList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		presetList.setToolTipText(new ObfuscatedString(new long[] {
				3423195733736451672l, 5899351008499252668l,
				1661105518325057230l, 4761196140306210864l,
				2910200351676202540l }).toString());
		scrollPane = new JScrollPane(); // add a scrollpane to the preset
		// list
		scrollPane.getViewport().setView(presetList);
		leftConstraints.gridy = 1;
		leftConstraints.weighty = 1.0;
		leftConstraints.insets.top = 5;
		leftLayout.setConstraints(scrollPane, leftConstraints);
		left.add(scrollPane);

		// The left panel takes all extra space; the top, left and bottom insets set here stay in
		// gbc and also apply to the right panel.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.bottom = 5;
		gbl.setConstraints(left, gbc); // add to content pane
		getContentPane().add(left);

		JPanel right = new JPanel();
		GridBagLayout rightLayout = new GridBagLayout();
		GridBagConstraints rightConstraints = new GridBagConstraints();
		right.setLayout(rightLayout);

		// Inside this panel a padder in column 0 with weightx 1 pushes OK and Cancel into column
		// 1, OK in row 0 and Cancel in row 1.
		JPanel buttons = new JPanel(); // the main buttons
		GridBagLayout mainButtonLayout = new GridBagLayout();
		GridBagConstraints mainButtonConstraints = new GridBagConstraints();
		buttons.setLayout(mainButtonLayout);

		padder = new JPanel(); // a control element to ensure the button
		// positions
		mainButtonConstraints.gridx = 0;
		mainButtonConstraints.gridy = 0;
		mainButtonConstraints.weightx = 1.0;
		mainButtonConstraints.weighty = 1.0;
		mainButtonConstraints.fill = GridBagConstraints.HORIZONTAL;
		mainButtonConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainButtonLayout.setConstraints(padder, mainButtonConstraints);
		buttons.add(padder);

		okButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { -7471871263090106155l, 8887614803893874213l })
				.toString())); // the ok button
		okButton.addActionListener(this);
		mainButtonConstraints.gridx = 1;
		mainButtonConstraints.weightx = 0.0;
		mainButtonLayout.setConstraints(okButton, mainButtonConstraints);
		buttons.add(okButton);

		cancelButton = new JButton(Language.get(new ObfuscatedString(
				new long[] { -5791370589935261791l, 6136191526567908962l })
				.toString())); // the cancel button
		// The following bindings go into cancelButton's WHEN_IN_FOCUSED_WINDOW input map, so their
		// keys work while any component of the dialog has focus; each input-map name must match
		// the action-map key that follows it.
		cancelButton.addActionListener(this);
		// add the global keybindings
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
						-5451402336825044413l, 4375901555379323379l })
						.toString()),
				new ObfuscatedString(new long[] { -1981554076726211707l,
						-8403154045957619536l, -1430574696096679256l })
						.toString());
		cancelButton.getActionMap().put(
				new ObfuscatedString(new long[] { -1981554076726211707l,
						-8403154045957619536l, -1430574696096679256l })
						.toString(), cancelAction);
		// The second key stroke leads to confirmAction, even though it is registered on the cancel
		// button's maps.
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
						3056321961748962639l, 4771334500291951109l })
						.toString()),
				new ObfuscatedString(new long[] { -5902346023845788558l,
						2495689099169058954l, -8213126741647803254l })
						.toString());
		cancelButton.getActionMap().put(
				new ObfuscatedString(new long[] { -5902346023845788558l,
						2495689099169058954l, -8213126741647803254l })
						.toString(), confirmAction);
		mainButtonConstraints.gridy = 1;
		mainButtonConstraints.insets.top = 5;
		mainButtonLayout.setConstraints(cancelButton, mainButtonConstraints);
		buttons.add(cancelButton);

		// The button panel sits at the top of the right column; the padder in row 1 takes the
		// spare height and pushes the picture to the bottom.
		rightConstraints.gridx = 0;
		rightConstraints.gridy = 0;
		rightConstraints.weightx = 1.0;
		rightConstraints.weighty = 0.0;
		rightConstraints.anchor = GridBagConstraints.NORTHWEST;
		rightConstraints.fill = GridBagConstraints.BOTH;
		rightLayout.setConstraints(buttons, rightConstraints); // add the main buttons to the dialog
		right.add(buttons);

		padder = new JPanel(); // a control element to ensure the button
		rightConstraints.gridy = 1; // positions
		rightConstraints.weighty = 1.0;
		rightLayout.setConstraints(padder, rightConstraints);
		right.add(padder);

		// The scaled size uses integer division, so a 201 by 101 pixel image is shown at 100 by
		// 50.
		ImageIcon icn = new ImageIcon(getClass().getResource(
				new ObfuscatedString(new long[] { 1414864818115865736l,
						-7284495826587968966l, -5705096636426160238l,
						-5036804970148592630l, 5864800175824438824l,
						5888342604105131330l, -5973937762556925181l,
						6242567113053832823l }).toString())); // add the
		// picture at half size
		JLabel picture = new JLabel(new ImageIcon(icn.getImage()
				.getScaledInstance(icn.getIconWidth() / 2,
						icn.getIconHeight() / 2, Image.SCALE_SMOOTH)));
		rightConstraints.gridy = 2;
		rightConstraints.weighty = 0.0;
		rightLayout.setConstraints(picture, rightConstraints);
		right.add(picture);

		// weightx 0 keeps the right part at its preferred width; the earlier top, left and bottom
		// insets of gbc still apply, plus the right inset of 5.
		gbc.gridx = 1;
		gbc.weightx = 0.0;
		gbc.insets.right = 5;
		gbl.setConstraints(right, gbc); // add the complete right part to the
		getContentPane().add(right); // dialog

		// initializations
		confirmed = false;
		// Read before anything is selected, so both indices start at -1.
		selectedPluginIndex = pluginList.getSelectedIndex();
		selectedPresetIndex = presetList.getSelectedIndex();
		directory = new File(dir);
		editable = edit;

		// pack runs before the first selection, so the size is computed while the preset list is
		// still empty.
		pack(); // set the optimum size
		// Selecting plugin 0 fires valueChanged, which loads its presets; with no plugins JList
		// ignores the out-of-range index and both lists stay empty.
		pluginList.setSelectedIndex(0); // select the first plugin
	}

	public final boolean isConfirmed() {
		return confirmed;
	}

	public final int getSelectedPluginIndex() {
		return selectedPluginIndex;
	}

	public final int getSelectedPresetIndex() {
		return selectedPresetIndex;
	}

	public final int getPresetCount() {
		return presetNames.size();
	}

	/**
	 * Out-of-range indices print a debug message and return an empty string instead of throwing;
	 * with 3 presets, index 3 or -1 gives "".
	 */
	public final String getPresetName(int index) {
		if (index >= 0 && index < presetNames.size())
			return (String) presetNames.get(index);
		else
			Debug.print(new ObfuscatedString(new long[] { -8064875409773265952l,
					-5970210051242863411l, -5245724015931046460l,
					221929534745781312l, 5962812789361176330l,
					5687891301971284709l, -4213095035435259633l,
					-6564403562812823747l }).toString());

		return "";
	}

	public final File getDirectory() {
		return directory;
	}

	public final boolean isEditable() {
		return editable;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Cancel leaves selectedPluginIndex and selectedPresetIndex unchanged, so they keep their
		// -1.
		if (event.getSource() == cancelButton) { // cancel button pressed?
			confirmed = false;
			dispose(); // close the dialog
		} else if (event.getSource() == okButton) { // ok button pressed?
			confirm(); // just proceed to accept the stuff
		} else if (event.getSource() == addButton) {
			// The chooser opens in the remembered folder, and both files and directories can be
			// chosen.
			JFileChooser fileChooser = new JFileChooser(); // add button
			// pressed?
			fileChooser.setCurrentDirectory(directory); // set up and show
			// file
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES); // chooser
			fileChooser.setFileFilter(new VstFileFilter(this)); // use
																		// the
																		// custom
																		// file
																		// filter
			JCheckBox cb = new JCheckBox(Language.get(new ObfuscatedString(
					new long[] { 6311018813287345353l, 2990387812739563397l,
							7365841465738588840l, -5501400137838359498l,
							4833703382528693944l }).toString()));
			// The checkbox listener gets the chooser itself, so ticking the box can change the
			// chooser's filter while the chooser is open.
			cb.addActionListener(new FilterToggleListener(this, cb,
					fileChooser));
			// Accessory panel: the checkbox in row 0, and a dummy in row 1 with weighty 1 that
			// keeps the checkbox at the top.
			JPanel jp = new JPanel();
			GridBagLayout gbl = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			jp.setLayout(gbl);
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.weightx = 1.0;
			gbc.weighty = 0.0;
			gbc.anchor = GridBagConstraints.NORTHWEST;
			gbc.insets.left = 5;
			gbc.insets.right = 5;
			gbl.setConstraints(cb, gbc);
			jp.add(cb);
			JPanel dummy = new JPanel(); // just a dummy control element to
			gbc.gridy = 1; // ensure the checkbox position
			gbc.weighty = 1.0;
			gbl.setConstraints(dummy, gbc);
			jp.add(dummy);
			fileChooser.setAccessory(jp); // add the new accessory

			int status = fileChooser.showOpenDialog(this);
			if (status == JFileChooser.APPROVE_OPTION) {
				File selectedFile = fileChooser.getSelectedFile(); // get the
				// selected
				// file
				String path = selectedFile.getName(), // cut off the extension
						ext = null,
						// and check whether it's a valid one
						temp = path;
				// lastDot > 0 rejects names that start with their only dot, and lastDot < length -
				// 1 rejects a trailing dot, so ".hidden" and "plugin." give no extension while
				// "Delay.Abc" gives "abc"; lowercasing makes the comparison below ignore case.
				int lastDot = temp.lastIndexOf('.');
				if (lastDot > 0 && lastDot < temp.length() - 1)
					ext = temp.substring(lastDot + 1).toLowerCase();

				// check for an invalid string
				if (ext == null) {
					// A missing extension shows the same message as a wrong one.
					OptionPane
							.showMessageDialog(
									Language
											.get(new ObfuscatedString(
													new long[] {
															4277054732635653525l,
															-7167724400187683414l,
															1379940504433190084l,
															3355011191943315943l })
											.toString()),
									Language
											.get(new ObfuscatedString(
													new long[] {
															-6275031527996981762l,
															-1537449072669915175l })
													.toString()),
									0);
				} else if (ext.equals(new ObfuscatedString(new long[] {
						-3364304477071721430l, -1673880140204251878l })
						.toString())) {
					// The count is read before addFile, so it is the position just past the
					// earlier entries, and the selection moves there after the refresh; each of
					// these selection changes runs valueChanged and reloads the presets.
					int count = VSTSystem.getFileCount();
					VSTSystem.addFile(selectedFile);
					// The parent folder is stored so that the next chooser opens where this file
					// was found.
					directory = selectedFile.getParentFile();
					refreshPluginList();
					pluginList.setSelectedIndex(count); // select the newly
					// added plugin
				} else { // notify that the file was invalid
					OptionPane
							.showMessageDialog(
									Language
											.get(new ObfuscatedString(
													new long[] {
															4277054732635653525l,
															-7167724400187683414l,
															1379940504433190084l,
															3355011191943315943l })
											.toString()),
									Language
											.get(new ObfuscatedString(
													new long[] {
															-6275031527996981762l,
															-1537449072669915175l })
													.toString()),
									0);
				}
			}
		} else if (event.getSource() == removeButton) {
			// Because the list is rebuilt from VSTSystem in the same order, this list index can be
			// passed straight to VSTSystem.
			int index = pluginList.getSelectedIndex(); // remove button
			// pressed?
			if (index < 0) // or none selected?
				OptionPane
						.showMessageDialog(
								Language
										.get(new ObfuscatedString(new long[] {
												4057411043108383487l,
												1326784389872396340l,
												-3356600162174775046l,
												123978501212912657l })
												.toString()),
								Language
										.get(new ObfuscatedString(
												new long[] {
														-6275031527996981762l,
														-1537449072669915175l })
												.toString()),
								0);
			else {
				// refreshPluginList keeps the selection near the removed slot: removing index 2 of
				// 3 entries selects the new last entry at 1, and removing index 0 selects the
				// entry now at 0.
				VSTSystem.removeFile(index);
				refreshPluginList();
			}
		} else if (event.getSource() == moveUpButton) {
			int index = pluginList.getSelectedIndex(); // move-up
			// button pressed?
			if (index < 0) // or none selected?
				OptionPane
						.showMessageDialog(
								Language
										.get(new ObfuscatedString(new long[] {
												4057411043108383487l,
												1326784389872396340l,
												-3356600162174775046l,
												123978501212912657l })
												.toString()),
								Language
										.get(new ObfuscatedString(
												new long[] {
														-6275031527996981762l,
														-1537449072669915175l })
												.toString()),
								0);
			else {
				// The first entry cannot move up, so the method returns without any message.
				if (index == 0) // cancel the action if there's no way to
					return; // go from here
				// The entry is moved by removing it and reinserting it at index - 1, and the
				// selection follows it; with the third entry selected, index 2, the dialog ends
				// with index 1 selected.
				File transportFile = VSTSystem.getFile(index); // remember and
				// remove the
				// selected file
				// for later
				// reinsertion
				VSTSystem.removeFile(index);
				VSTSystem.insertFile(transportFile, index - 1); // reinsert it one slot
				// above the position
				// it was at
				refreshPluginList();
				pluginList.setSelectedIndex(index - 1);
			}
		} else if (event.getSource() == moveDownButton) {
			int index = pluginList.getSelectedIndex(); // move-down
			// button pressed?
			if (index < 0) // or none selected?
				OptionPane
						.showMessageDialog(
								Language
										.get(new ObfuscatedString(new long[] {
												4057411043108383487l,
												1326784389872396340l,
												-3356600162174775046l,
												123978501212912657l })
												.toString()),
								Language
										.get(new ObfuscatedString(
												new long[] {
														-6275031527996981762l,
														-1537449072669915175l })
												.toString()),
								0);
			else {
				// The last entry cannot move down; the count is read before anything is removed.
				if (index == VSTSystem.getFileCount() - 1) // cancel the action if
					return; // there's no way to go from
				// here
				File transportFile = VSTSystem.getFile(index); // remember and
				// remove the
				// selected file
				// for later
				// reinsertion
				VSTSystem.removeFile(index);
				// index + 1 is counted in the list after the removal, one past the entry that now
				// occupies index, and the selection moves to that slot.
				VSTSystem.insertFile(transportFile, index + 1); // reinsert it one slot
				// below the position
				// it was at
				refreshPluginList();
				pluginList.setSelectedIndex(index + 1);
			}
		}
	}

	/**
	 * Copies the selections as they are at this moment; a plugin without presets leaves an empty
	 * preset list, so selectedPresetIndex becomes -1.
	 */
	public void confirm() {
		confirmed = true;
		selectedPluginIndex = pluginList.getSelectedIndex();
		selectedPresetIndex = presetList.getSelectedIndex();
		dispose();
	}

	/**
	 * Takes the plugin's file path; valueChanged treats a result of zero or less as no presets.
	 */
	private native int getCount(String path);

	/**
	 * valueChanged calls it with presetNumber from 0 up to getCount minus 1.
	 */
	private native String getName(String path, int presetNumber);

	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Only pluginList has this listener, so preset selections never reach this method.
		if (event.getSource() == pluginList) {
			int index = pluginList.getSelectedIndex();
			// Emptying or replacing the list model clears the selection and lands here. The preset
			// list is emptied in that case.
			if (index < 0) {
				presetNames.removeAllElements();
				presetList.setListData(presetNames);
				pluginList.grabFocus();
				return;
			}

			// The native calls get the full path, while the list shows only the file name.
			String name = VSTSystem.getFile(index).getPath();

			int n;
			// A count of zero or less shows a message but does not stop the method: the loop runs
			// zero times, the preset list is emptied and no preset is selected.
			if ((n = getCount(name)) <= 0)
				OptionPane
						.showMessageDialog(
								Language
										.get(new ObfuscatedString(new long[] {
												-129631008282500123l,
												-7812031120288091577l,
												2164160431856909705l,
												7562689030797065503l,
												-4764261212677573881l,
												7391296936416154771l })
												.toString()),
								Language
										.get(new ObfuscatedString(
												new long[] {
														-1400513724734829085l,
														8701183255654315752l })
												.toString()),
								0);

			presetNames.removeAllElements();
			// Each preset name takes one native call, and presetNames keeps the plugin's preset
			// order.
			for (int i = 0; i < n; i++) {
				String preset = getName(name, i);
				presetNames.add(preset);
			}

			presetList.removeAll(); // remove the current stuff
			// setListData is called again after every refill so the list shows the new contents of
			// presetNames; the first preset is selected by default.
			presetList.setListData(presetNames); // set the new one
			if (presetNames.size() > 0)
				presetList.setSelectedIndex(0); // set the preset to the first
		}
	}

	private void refreshPluginList() {
		// Read before setListData clears the selection, which would otherwise return -1.
		int index = pluginList.getSelectedIndex(); // reinsert into the plugin
		// list
		Vector pluginVector = new Vector(0);
		for (int i = 0; i < VSTSystem.getFileCount(); i++)
			pluginVector.add(VSTSystem.getFile(i).getName());
		pluginList.removeAll();
		// Replacing the data clears the selection, which runs valueChanged with -1 and empties the
		// preset list before a new selection loads it again.
		pluginList.setListData(pluginVector);

		if (pluginVector.size() > 0) { // set the selection to either the first
			// or the last plugin or the formerly selected one
			int minIndex = Math.min(pluginVector.size() - 1, Math.max(0, index));
			pluginList.setSelectedIndex(minIndex);
		}
	}
}

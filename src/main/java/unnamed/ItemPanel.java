/*
 * Builds the fixed upper part of the effect edit dialog: a name field, a disabled field showing
 * the extra text, and a row for choosing a saved effect file with two icon buttons. It also adds
 * an action button, an option check box and, only when an effect list is given, an effects combo.
 * Construction writes into the owner dialog: it stores the edited pair in dialog.effect and fills
 * dialog.fileNames with matching names from two folders, sorted together. The component fields are
 * package-visible for the dialog's focus policy, and the dialog receives actionButton and
 * optionCheckBox events.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ItemPanel extends JPanel {
	/**
	 * The dialog this panel belongs to; ExtensionFilenameFilter reads the current effect through
	 * it.
	 */
	final EffectEditDialog owner;

	/**
	 * Disabled when no files matched; DialogFocusPolicy3 then leaves it out of the Tab order.
	 */
	JComboBox fileCombo;
	JButton firstIconButton;
	JButton secondIconButton;
	/**
	 * Null when the constructor got no effect list.
	 */
	JComboBox extraCombo;
	JButton actionButton;
	JCheckBox optionCheckBox;
	JTextField valueField;

	public ItemPanel(EffectEditDialog dialog, final String extra, final EffectPairUndo pair, final String[] effectList) {
		super(); 
		Objects.requireNonNull(dialog);
		owner = dialog;

		JLabel label;
		JTextField extraField;
		JPanel panel;

		// Must be set before the folders are listed, because ExtensionFilenameFilter takes its
		// suffix from this pair's current effect.
		dialog.effect = pair;

		final GridBagLayout subLayout = new GridBagLayout();
		// One constraints object is reused for every cell, so weighty, fill, anchor and insets
		// carry over to later components unless reset; setConstraints stores a copy, so later
		// changes do not move cells already placed.
		final GridBagConstraints subc = new GridBagConstraints();
		this.setLayout(subLayout);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { -3774853841858586481L, 4657246874871895619L }).toString()));
		subc.gridx = 0; subc.gridy = 0; subc.weighty = 1; subc.weightx = 0; subc.anchor = GridBagConstraints.NORTHWEST; subc.fill = GridBagConstraints.HORIZONTAL;
		subLayout.setConstraints(label, subc);
		this.add(label);

		this.valueField = new JTextField(pair.getName());
		this.valueField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 8987816764204171489L, 2853884255183137726L, 9148664710467401525L, 1979273622615197800L, -7404290051857836338L }).toString()));
		subc.gridx = 1; subc.gridy = 0; subc.weightx = 1; subc.insets.left = 5;
		subLayout.setConstraints(this.valueField, subc);
		this.add(this.valueField);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { 6570116000317819360L, -6453650576525880047L }).toString()));
		label.setMinimumSize(new Dimension(20, 35));
		// Row 1 sets a top gap of 5 that stays for the rows below; insets.left goes back to 0 for
		// the label column.
		subc.gridx = 0; subc.gridy = 1; subc.weightx = 0; subc.insets.top = 5; subc.insets.left = 0;
		subLayout.setConstraints(label, subc);
		this.add(label);

		extraField = new JTextField(extra);
		// Disabled, so the extra text is shown but cannot be edited.
		extraField.setEnabled(false);
		extraField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 5670048649546301684L, 4568158512176739298L, -2994886332602417967L, 870229812872902396L, 8861511237640683507L, 1741874343422928315L }).toString()));
		subc.gridx = 1; subc.weightx = 1; subc.insets.left = 5;
		subLayout.setConstraints(extraField, subc);
		this.add(extraField);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { -5007935636993095386L, 7881736922803692607L }).toString()));
		subc.gridx = 0; subc.gridy = 2; subc.weightx = 0; subc.insets.left = 0;
		subLayout.setConstraints(label, subc);
		this.add(label);

		panel = new JPanel();
		final GridBagLayout layout = new GridBagLayout();
		final GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(layout);

		// The first source is a subfolder of the working folder; a missing folder yields an empty
		// array instead of a listing.
		File folder = new File(WorkingFolder.m_workingFolder + new ObfuscatedString(new long[] { -4574777467247465677L, -6446846177951170315L }).toString() + File.separator);
		final FilenameFilter extensionFilter = new ExtensionFilenameFilter(this);
		final String[] normalArray = folder.exists() ? folder.list(extensionFilter) : new String[0];

		// A new list is created on each construction, so it holds only what this panel finds.
		dialog.fileNames = new ArrayList<>(0);

		for (int i = 0; i < normalArray.length; i++) {
			dialog.fileNames.add(normalArray[i]);
		}

		// The second source is a path built from a system property, which defaults to empty; a
		// separator is ensured before two more path parts are appended.
		String localFolderPath = System.getProperty(new ObfuscatedString(new long[] { 6964225517790746440L, 8981991415064911692L, -3034118559152752375L }).toString(), "");
		if (!localFolderPath.endsWith(File.separator)) {
			localFolderPath += File.separator;
		}
		localFolderPath += new ObfuscatedString(new long[] { 9073661137444419888L, -5391455137701235835L }).toString() + File.separator + new ObfuscatedString(new long[] { -6268900835374175022L, -7051011620932333651L }).toString() + File.separator;

		folder = new File(localFolderPath);

		// Skipped when missing; its names are mixed with the first set, and a name present in both
		// folders appears twice.
		if (folder.exists()) {
			final String[] specialArray = folder.list(extensionFilter);

			for (int i = 0; i < specialArray.length; i++) {
				dialog.fileNames.add(specialArray[i]);
			}
		}

		// Sorting before the combo is built keeps combo index i equal to index i of
		// dialog.fileNames.
		Collections.sort(dialog.fileNames);

		final Vector<String> fileListVector = new Vector<>(0);
		for (int i = 0; i < dialog.fileNames.size(); i++) {
			// Each entry is cut at its first '.', so a file named mix.a.b is shown as mix.
			fileListVector.add(dialog.fileNames.get(i).substring(0, dialog.fileNames.get(i).indexOf(46)));
		}

		// With nothing found, the combo holds one localized placeholder and is disabled, which
		// also removes it from the Tab order.
		if (fileListVector.size() == 0) {
			fileListVector.add(Language.get(new ObfuscatedString(new long[] { -4297932608317009727L, 6022325359150469095L }).toString()));
			this.fileCombo = new JComboBox(fileListVector);
			this.fileCombo.setEnabled(false);
		} else {
			this.fileCombo = new JComboBox(fileListVector);
			// Otherwise the first name in sorted order is preselected.
			this.fileCombo.setSelectedIndex(0);
		}

		this.fileCombo.setToolTipText(Language.get(new ObfuscatedString(new long[] { -7800412461660909528L, -4271228510378090574L, -8867921897272214639L, -5575411785569353891L, 3165094380983662227L }).toString()));
		// A fixed prototype sets the combo's preferred width, so long names do not widen the
		// layout.
		this.fileCombo.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXX");

		// The nested panel has its own layout: the combo takes all spare width and the icon
		// buttons keep their 32x32 preferred size.
		c.gridx = 0; c.gridy = 0; c.weightx = 1; c.weighty = 1; c.fill = GridBagConstraints.HORIZONTAL; c.anchor = GridBagConstraints.NORTHWEST;
		layout.setConstraints(this.fileCombo, c);
		panel.add(this.fileCombo);

		this.firstIconButton = new JButton(new ImageIcon(getClass().getResource(new ObfuscatedString(new long[] { -1229781779554323176L, -2469946863965622969L, 3203684245657981361L, -6510831328306016593L, -1969857464074402852L, 4122690485716261125L }).toString())));
		this.firstIconButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -7876461167643131967L, -6473157489075113410L, -5915347192871763311L, 3252416899916000864L, 1854237681765654259L, -7935074786560493598L }).toString()));
		this.firstIconButton.setPreferredSize(new Dimension(32, 32));
		// The shared background colour is applied only when one has been set.
		if (EffectEditDialog.backgroundColor != null) {
			this.firstIconButton.setBackground(EffectEditDialog.backgroundColor);
		}
		c.gridx = 1; c.weightx = 0; c.insets.left = 5;
		layout.setConstraints(this.firstIconButton, c);
		panel.add(this.firstIconButton);

		this.secondIconButton = new JButton(new ImageIcon(getClass().getResource(new ObfuscatedString(new long[] { -4599894878817679391L, 8921888372615873851L, -7017730472478481220L, 4466543446312025678L, 2373006929350686976L, -2228578813100203057L }).toString())));
		this.secondIconButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { 3923823466978993937L, 8041924703871439532L, 4346281419713159980L, -5857443965961593866L, 6301429644334642226L }).toString()));
		this.secondIconButton.setPreferredSize(new Dimension(32,32));
		if (EffectEditDialog.backgroundColor != null) {
			this.secondIconButton.setBackground(EffectEditDialog.backgroundColor);
		}
		c.gridx = 2;
		layout.setConstraints(this.secondIconButton, c);
		panel.add(this.secondIconButton);

		// The nested panel goes into row 2 beside its label; insets.top is still 5 from row 1.
		subc.gridx = 1; subc.weightx = 1; subc.insets.left = 5;
		subLayout.setConstraints(panel, subc);
		this.add(panel);

		this.actionButton = new JButton(Language.get(new ObfuscatedString(new long[] { 2730707995420993264L, 3304723590984067529L }).toString()));
		this.actionButton.addActionListener(dialog);

		// actionButton sits in column 2 of row 0, with the top inset reset to 0 so it lines up
		// with the name field.
		subc.gridx = 2; subc.gridy = 0; subc.weightx = 0; subc.insets.top = 0;
		subLayout.setConstraints(this.actionButton, subc);
		this.add(this.actionButton);

		this.optionCheckBox = new JCheckBox(Language.get(new ObfuscatedString(new long[] { 5504028368334067762L, 2500220685038840076L }).toString()));
		this.optionCheckBox.addItemListener(dialog);
		this.optionCheckBox.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1218371506340366275L, 1957982870751793750L, -7350106683250520435L, 7011831972012143958L, -4401234503124699088L, -8188575263939044002L, -2180048999127725075L, -6773042513497970928L }).toString()));
		// gridx is still 2 from actionButton, so the check box lands in column 2 of row 2.
		subc.gridy = 2; subc.insets.top = 5;
		subLayout.setConstraints(this.optionCheckBox, subc);
		this.add(this.optionCheckBox);

		// The effect row is added only when a list was passed; otherwise extraCombo stays null,
		// which DialogFocusPolicy3 checks for.
		if (effectList != null) {
			label = new JLabel(Language.get(new ObfuscatedString(new long[] { -5264013910140092381L, 4149702021496528279L }).toString()));
			subc.gridx = 0; subc.gridy = 3; subc.weightx = 0; subc.insets.left = 0;
			subLayout.setConstraints(label, subc);
			this.add(label);

			this.extraCombo = new JComboBox(effectList);
			subc.gridx = 1; subc.weightx = 1; subc.insets.left = 5;
			subLayout.setConstraints(this.extraCombo, subc);
			this.add(this.extraCombo);
		} else {
			this.extraCombo = null;
		}
	}
}

/*
 * A modal Swing dialog that edits an EffectParameters object in place: two pitch factors, the
 * sample rate, a delay, a ratio and, for a FrequencyFilter, a cutoff frequency. Each value has a
 * text field in display units and an integer slider; each pitch also has a semitone combo. An
 * accepted value is written into settings at once, then refreshFields copies settings back into
 * the controls while the updating flag is false, so the pitch sliders and combos ignore their own
 * echoed events. Clicking OK, or pressing Enter in a field holding a valid value, calls confirm,
 * which sets confirmed and disposes the dialog. When Version.NEXT_VERSION is set, typing also
 * schedules delayed commits on a one-thread executor that exists only while the dialog is shown.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.version.Version;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Serves as the only listener for its own controls. Each callback tells the source apart by
 * comparing it by identity with the fields below, so any new control needs its own branch in the
 * matching callback.
 */
public final class AudioSettingsDialog2 extends JDialog implements
		ActionListener, FocusListener, ItemListener, AncestorListener,
		ChangeListener, DocumentListener {
	/**
	 * Semitone picker for the first pitch. Index 12 means no shift, and index i gives the factor
	 * 2^((i-12)/12), so index 0 is 0.5 and index 24 is 2.0.
	 */
	JComboBox firstPitchCombo;
	/**
	 * Pitch as a percentage of the factor, so 100 means 1.0. Enter and focus loss accept only 50
	 * to 200.
	 */
	JTextField firstPitchField;
	/**
	 * Pitch factor times 1000, limited to 500..2000, which matches the 0.5..2.0 range of the text
	 * field.
	 */
	JSlider firstPitchSlider;
	/**
	 * The second pitch controls repeat the first set. They start disabled and are enabled only
	 * while linkCheckBox is checked.
	 */
	JComboBox secondPitchCombo;
	JTextField secondPitchField;
	JSlider secondPitchSlider;
	/**
	 * Cutoff in Hz, accepted from 20 to 20000 with no scaling. It is made invisible unless
	 * settings is exactly a FrequencyFilter.
	 */
	JTextField cutoffField;
	/**
	 * Logarithmic position 0..1000 for the cutoff. Its change handler acts only while the slider
	 * itself holds focus.
	 */
	JSlider cutoffSlider;
	/**
	 * Built from EffectParameters.SAMPLE_RATES in array order, so a selected index indexes that
	 * array directly.
	 */
	JComboBox sampleRateCombo;
	/**
	 * Delay in milliseconds. Settings store seconds, so 60 in the field is stored as 0.06.
	 */
	JTextField delayField;
	/**
	 * Delay in whole milliseconds, 10..110, which matches the field's accepted range.
	 */
	JSlider delaySlider;
	/**
	 * Ratio as a percentage, 75 to 95, stored in settings as 0.75 to 0.95.
	 */
	JTextField ratioField;
	JSlider ratioSlider;
	/**
	 * Its state only enables or disables the second pitch controls. If it is unchecked when
	 * confirm runs, the second pitch is overwritten with the first.
	 */
	JCheckBox linkCheckBox;
	JButton okButton;
	JButton cancelButton;
	/**
	 * Changed as soon as a value is accepted, not when OK is pressed. Cancel therefore leaves
	 * earlier edits in this object, and only confirmed tells the caller how the dialog closed.
	 */
	EffectParameters settings;
	/**
	 * True only after confirm has run. Cancel, the window close box and any other dispose leave it
	 * false.
	 */
	public boolean confirmed;
	/**
	 * Works as an inverted guard: true while user input should be applied, set to false around
	 * each refreshFields. The pitch slider and combo handlers return early while it is false, so
	 * moves made by the program do not write rounded values back.
	 */
	boolean updating;
	/**
	 * Document edits schedule nothing while this is true. This class only ever sets it to false.
	 */
	boolean applyPending;
	/**
	 * Created in ancestorAdded and shut down in ancestorRemoved. It stays null until the dialog is
	 * first shown, and scheduleApply does nothing while it is null.
	 */
	private ScheduledExecutorService executor;
	/**
	 * Counts commits handed to the executor. It is reset to zero whenever a new executor is
	 * created.
	 */
	int pendingCount;

	/**
	 * Builds the grid row by row, binds keys, then loads settings into every control. Settings
	 * must be non-null, because its class is read before anything is stored. The class tests use
	 * exact getClass equality, so a subclass of FrequencyFilter or RangeSettings gets the default
	 * layout.
	 */
	public AudioSettingsDialog2(EffectParameters settings, JFrame parent) {
		super(parent);
		// Both actions are given the dialog and are bound further down to two window-wide
		// keystrokes on the cancel button.
		Action okAction = new PanelOkAction(this);
		Action cancelAction = new PanelCancelAction(this);
		// A FrequencyFilter gets its own title. Every other class, RangeSettings included, shares
		// the second one.
		if (settings.getClass() == FrequencyFilter.class) {
			this.setTitle(Language.get(new ObfuscatedString(new long[] {
					6104994407648033116L, 493821768652446086L,
					393159711627256412L }).toString()));
		} else {
			this.setTitle(Language.get(new ObfuscatedString(new long[] {
					-8886323978326536668L, 1175067197916474997L }).toString()));
		}
		// Modal, so setVisible(true) blocks the caller until the dialog is disposed. After that,
		// the caller reads confirmed and the changed settings.
		this.setModal(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		GridBagLayout gbl = new GridBagLayout();
		// One constraints object is reused for every component. Its fields carry over from one
		// component to the next, so an inset or weight set here stays in force until changed, and
		// moving an add changes the layout of everything after it.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		this.getContentPane().setLayout(gbl);
		String pitchString = Language.get(new ObfuscatedString(new long[] {
				-1559817413079748526L, 7608415673431628300L }).toString());
		// RangeSettings replaces this label text. Below, the row 0 label and combo are hidden for
		// it, while the pitch fields and sliders stay visible with other labels and tooltips.
		if (settings.getClass() == RangeSettings.class) {
			pitchString = Language.get(new ObfuscatedString(new long[] {
					-8886323978326536668L, 1175067197916474997L }).toString());
		}
		JLabel pitchLabel = new JLabel(pitchString);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0d;
		gridBagConstraints.weighty = 1.0d;
		gridBagConstraints.insets.top = 5;
		gridBagConstraints.insets.left = 5;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(pitchLabel, gridBagConstraints);
		this.getContentPane().add(pitchLabel);
		if (settings.getClass() == RangeSettings.class) {
			pitchLabel.setVisible(false);
		}
		// Twenty-five entries, one per semitone from -12 to +12, shared by both pitch combos. The
		// handlers use only the selected index, never the text.
		String[] pitchText = new String[] {
				new ObfuscatedString(new long[] { -1884581251532410289L,
						-6645258671394917368L }).toString(),
				new ObfuscatedString(new long[] { 7518377836889051825L,
						547215452164218806L }).toString(),
				new ObfuscatedString(new long[] { -7523181052620732488L,
						860389607422960458L }).toString(),
				new ObfuscatedString(new long[] { 8547569559205140799L,
						-4846057737676567945L }).toString(),
				new ObfuscatedString(new long[] { 6923757186821713202L,
						6636126188792531480L }).toString(),
				new ObfuscatedString(new long[] { 8927414827963202914L,
						-5514903428246244984L }).toString(),
				new ObfuscatedString(new long[] { 2290513228820820258L,
						-1942204895278808738L }).toString(),
				new ObfuscatedString(new long[] { -8731724303688479991L,
						2916654182944537191L }).toString(),
				new ObfuscatedString(new long[] { -2486218651526165409L,
						-1348231978170193184L }).toString(),
				new ObfuscatedString(new long[] { -4385997153343202671L,
						-4955234417098324582L }).toString(),
				new ObfuscatedString(new long[] { -5101352723529378600L,
						-5831582775725658529L }).toString(),
				new ObfuscatedString(new long[] { -5209512088515571984L,
						5345947068056679645L }).toString(),
				new ObfuscatedString(new long[] { -6374141229740989561L,
						7774471513990413364L }).toString(),
				new ObfuscatedString(new long[] { -475982027931315444L,
						4477600367947109426L }).toString(),
				new ObfuscatedString(new long[] { -3749946324048161125L,
						6123681821100149744L }).toString(),
				new ObfuscatedString(new long[] { 177900226437594466L,
						-8518609953082925245L }).toString(),
				new ObfuscatedString(new long[] { 6807650954667182499L,
						9198834125833870837L }).toString(),
				new ObfuscatedString(new long[] { 8919593029171425613L,
						7839762744737851580L }).toString(),
				new ObfuscatedString(new long[] { 2740953174129190069L,
						6910976713266800103L }).toString(),
				new ObfuscatedString(new long[] { 1250899327291978470L,
						-5285292355019000216L }).toString(),
				new ObfuscatedString(new long[] { 6830569403019718633L,
						6065554982473217525L }).toString(),
				new ObfuscatedString(new long[] { 6542002109501850143L,
						-6369446435943560086L }).toString(),
				new ObfuscatedString(new long[] { 1958384327057080419L,
						6208579132109186219L }).toString(),
				new ObfuscatedString(new long[] { 8131499982193117320L,
						2781028051799578188L }).toString(),
				new ObfuscatedString(new long[] { 4062624730066393548L,
						-4128216644506813829L }).toString() };
		this.firstPitchCombo = new JComboBox(pitchText);
		this.firstPitchCombo.addActionListener(this);
		this.firstPitchCombo.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { 3747812079519745795L, -1195734040587302032L,
						-7210531229257844036L, -2368787799176596657L })
				.toString()));
		// The combo takes column 1 with the same top and left insets as the label, which the
		// shared constraints still carry.
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.firstPitchCombo, gridBagConstraints);
		this.getContentPane().add(this.firstPitchCombo);
		if (settings.getClass() == RangeSettings.class) {
			this.firstPitchCombo.setVisible(false);
		}
		// OK sits in column 3 of row 0. Its right inset of 5 is cleared again before the next
		// row's label.
		this.okButton = new JButton(new ObfuscatedString(new long[] {
				-7778348488499009937L, -3154271457178562627L }).toString());
		this.okButton.addActionListener(this);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.insets.right = 5;
		gbl.setConstraints(this.okButton, gridBagConstraints);
		this.getContentPane().add(this.okButton);
		String pitchChangeString = Language
				.get(new ObfuscatedString(new long[] { -5431184026988018601L,
						1096392825531097090L }).toString())
				+ new ObfuscatedString(new long[] { -7371831933740866576L,
						-6054127936181927708L }).toString();
		if (settings.getClass() == RangeSettings.class) {
			pitchChangeString = Language
					.get(new ObfuscatedString(new long[] {
							-8886323978326536668L, 1175067197916474997L })
							.toString())
					+ new ObfuscatedString(new long[] { -7371831933740866576L,
							-6054127936181927708L }).toString();
		}
		JLabel pitchChangeLabel = new JLabel(pitchChangeString);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets.right = 0;
		gbl.setConstraints(pitchChangeLabel, gridBagConstraints);
		this.getContentPane().add(pitchChangeLabel);
		// Each text field gets action, focus and document listeners, which give three commit
		// paths: Enter, focus loss, and the delayed typing path when enabled.
		this.firstPitchField = new JTextField(6);
		this.firstPitchField.addActionListener(this);
		this.firstPitchField.addFocusListener(this);
		this.firstPitchField.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 160937095266205866L,
						-190132619290032346L, -3507221542637768867L,
						1421282242899850201L }).toString()));
		if (settings.getClass() == RangeSettings.class) {
			this.firstPitchField.setToolTipText(Language
					.get(new ObfuscatedString(new long[] {
							3627734467711400198L, 5527717688559800659L,
							7070046624739499134L, 7128018164563520978L,
							-6776725420306325811L, -3073227968636488616L })
							.toString()));

		}
		this.firstPitchField.getDocument().addDocumentListener(this);
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.firstPitchField, gridBagConstraints);
		this.getContentPane().add(this.firstPitchField);
		// Tick labels at slider values 500, 1000, 1500 and 2000, which are factors 0.5 to 2.0. The
		// same table is given to the second pitch slider.
		Hashtable labelTable;
		(labelTable = new Hashtable()).put(500, new SliderLabel(
				new ObfuscatedString(new long[] { 2496059574605956065L,
						1419665962456068100L }).toString()));
		labelTable.put(1000, new SliderLabel(new ObfuscatedString(new long[] {
				-3408264088648585658L, -5111933862290220387L }).toString()));
		labelTable.put(1500, new SliderLabel(new ObfuscatedString(new long[] {
				7740185289904710145L, -5737099724918073828L }).toString()));
		labelTable.put(2000, new SliderLabel(new ObfuscatedString(new long[] {
				1784813841833796837L, 4135702971456112925L }).toString()));
		// The starting value of 1000 (factor 1.0) is replaced from settings by refreshFields
		// before the dialog is packed.
		this.firstPitchSlider = new JSlider(JSlider.HORIZONTAL, 500, 2000, 1000);
		this.firstPitchSlider.setMajorTickSpacing(500);
		this.firstPitchSlider.setMinorTickSpacing(100);
		this.firstPitchSlider.setPaintTicks(true);
		this.firstPitchSlider.setPaintLabels(true);
		this.firstPitchSlider.setLabelTable(labelTable);
		this.firstPitchSlider.addChangeListener(this);
		this.firstPitchSlider.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 160937095266205866L,
						-190132619290032346L, -3507221542637768867L,
						1421282242899850201L }).toString()));
		if (settings.getClass() == RangeSettings.class) {
			this.firstPitchSlider.setToolTipText(Language
					.get(new ObfuscatedString(new long[] {
							3627734467711400198L, 5527717688559800659L,
							7070046624739499134L, 7128018164563520978L,
							-6776725420306325811L, -3073227968636488616L })
							.toString()));

		}
		// A weightx of 1 lets the slider column take any extra width. It is set back to 0 before
		// the button column.
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 1.0d;
		gbl.setConstraints(this.firstPitchSlider, gridBagConstraints);
		this.getContentPane().add(this.firstPitchSlider);
		this.cancelButton = new JButton(new ObfuscatedString(new long[] {
				3854692555234164281L, 5823442239208950611L }).toString());
		this.cancelButton.addActionListener(this);
		// Bindings in the WHEN_IN_FOCUSED_WINDOW map fire from anywhere in the dialog. The first
		// keystroke reaches okAction and the second cancelAction, each through a matching
		// action-map key.
		InputMap inputMap = this.cancelButton
				.getInputMap(JButton.WHEN_IN_FOCUSED_WINDOW);
		inputMap
				.put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
						-8275135799570142461L, 3283346409224605952L })
						.toString()), new ObfuscatedString(new long[] {
						2154787715327652811L, -832153199641124187L,
						6157313673389108489L }).toString());
		ActionMap actionMap = this.cancelButton.getActionMap();
		actionMap.put(new ObfuscatedString(new long[] { 2154787715327652811L,
				-832153199641124187L, 6157313673389108489L }).toString(),
				okAction);
		inputMap
				.put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {
						3056321961748962639L, 4771334500291951109L })
						.toString()),
						new ObfuscatedString(new long[] { -5902346023845788558L,
								2495689099169058954L, -8213126741647803254L })
								.toString());
		actionMap.put(
				new ObfuscatedString(new long[] { -5902346023845788558L,
						2495689099169058954L, -8213126741647803254L })
						.toString(),
				cancelAction);
		gridBagConstraints.gridx = 3;
		gridBagConstraints.weightx = 0.0d;
		gridBagConstraints.insets.right = 5;
		gbl.setConstraints(this.cancelButton, gridBagConstraints);
		this.getContentPane().add(this.cancelButton);
		// Row 2 holds only the sample-rate label and combo. No slider and no button share it.
		JLabel freqLabel = new JLabel(Language.get(new ObfuscatedString(
				new long[] { 6630802850350515296L, -8865479408359381636L,
						8937632271417416925L }).toString()));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets.right = 0;
		gbl.setConstraints(freqLabel, gridBagConstraints);
		this.getContentPane().add(freqLabel);
		// Each rate becomes its decimal text, so the entry's position is the only link back to
		// SAMPLE_RATES.
		String[] frequencies = new String[EffectParameters.SAMPLE_RATES.length];
		for (int i = 0; i < frequencies.length; i++) {
			frequencies[i] = Integer
					.toString(EffectParameters.SAMPLE_RATES[i]);
		}
		this.sampleRateCombo = new JComboBox(frequencies);
		this.sampleRateCombo.addActionListener(this);
		this.sampleRateCombo.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 5504759788209943105L,
						3767013741178076730L, 1573321084679838355L,
						1241694893760824843L, -1074738984877057202L,
						-5324069609703880771L, -6665822456484604604L })
						.toString()));
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.sampleRateCombo, gridBagConstraints);
		this.getContentPane().add(this.sampleRateCombo);
		// Row 3 holds the delay controls. gridx and weightx are set back before each component
		// because the slider above left weightx at 1.
		JLabel delayLabel = new JLabel(Language.get(new ObfuscatedString(
				new long[] { -8600582896914072981L, 2078527862041316188L,
						7768137352400167822L, -385241780089364302L })
				.toString()));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gbl.setConstraints(delayLabel, gridBagConstraints);
		this.getContentPane().add(delayLabel);
		this.delayField = new JTextField(6);
		this.delayField.addActionListener(this);
		this.delayField.addFocusListener(this);
		this.delayField.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -1213668392647847422L, 1366419131972937566L,
						-1892169981776389527L, 1127417690453353174L,
						5865534616620844548L, 4541465981653285961L })
				.toString()));
		this.delayField.getDocument().addDocumentListener(this);
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.delayField, gridBagConstraints);
		this.getContentPane().add(this.delayField);
		Hashtable delayLabelTable;
		(delayLabelTable = new Hashtable()).put(10, new SliderLabel("10"));
		delayLabelTable.put(30, new SliderLabel("30"));
		delayLabelTable.put(50, new SliderLabel("50"));
		delayLabelTable.put(70, new SliderLabel("70"));
		delayLabelTable.put(90, new SliderLabel("90"));
		delayLabelTable.put(110, new SliderLabel("110"));
		// Range 10..110 ms, starting at 60. Labels mark every 20 ms, and refreshFields replaces
		// the starting value.
		this.delaySlider = new JSlider(JSlider.HORIZONTAL, 10, 110, 60);
		this.delaySlider.setMajorTickSpacing(20);
		this.delaySlider.setMinorTickSpacing(10);
		this.delaySlider.setPaintTicks(true);
		this.delaySlider.setPaintLabels(true);
		this.delaySlider.setLabelTable(delayLabelTable);
		this.delaySlider.addChangeListener(this);
		this.delaySlider.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -1213668392647847422L, 1366419131972937566L,
						-1892169981776389527L, 1127417690453353174L,
						5865534616620844548L, 4541465981653285961L })
				.toString()));
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 1.0d;
		gbl.setConstraints(this.delaySlider, gridBagConstraints);
		this.getContentPane().add(this.delaySlider);
		// Row 4 holds the ratio controls. Row 5 is never used, and GridBagLayout gives a row with
		// no components no height.
		JLabel ratioLabel = new JLabel(Language.get(new ObfuscatedString(
				new long[] { 2639293397445356022L, 6975748039783102110L,
						-2772005418109264321L }).toString()));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.weightx = 0;
		gbl.setConstraints(ratioLabel, gridBagConstraints);
		this.getContentPane().add(ratioLabel);
		this.ratioField = new JTextField(6);
		this.ratioField.addActionListener(this);
		this.ratioField.addFocusListener(this);
		this.ratioField.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -1564331250970332840L, 6758009120399869138L,
						-7054158865101623362L, 1074970484615641347L,
						-3731467477244627133L, 5478677115435220299L,
						7623046736918568351L }).toString()));
		this.ratioField.getDocument().addDocumentListener(this);
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.ratioField, gridBagConstraints);
		this.getContentPane().add(this.ratioField);
		Hashtable ratioLabelTable;
		(ratioLabelTable = new Hashtable()).put(75, new SliderLabel("75"));
		ratioLabelTable.put(80, new SliderLabel("80"));
		ratioLabelTable.put(85, new SliderLabel("85"));
		ratioLabelTable.put(90, new SliderLabel("90"));
		ratioLabelTable.put(95, new SliderLabel("95"));
		// Range 75..95, where 85 means 0.85. Major and minor ticks both fall every 5 steps.
		this.ratioSlider = new JSlider(JSlider.HORIZONTAL, 75, 95, 85);
		this.ratioSlider.setMajorTickSpacing(5);
		this.ratioSlider.setMinorTickSpacing(5);
		this.ratioSlider.setPaintTicks(true);
		this.ratioSlider.setPaintLabels(true);
		this.ratioSlider.setLabelTable(ratioLabelTable);
		this.ratioSlider.addChangeListener(this);
		this.ratioSlider.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -1564331250970332840L, 6758009120399869138L,
						-7054158865101623362L, 1074970484615641347L,
						-3731467477244627133L, 5478677115435220299L,
						7623046736918568351L }).toString()));

		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 1.0d;
		gbl.setConstraints(this.ratioSlider, gridBagConstraints);
		this.getContentPane().add(this.ratioSlider);
		JLabel cutoffLabel = new JLabel(Language.get(new ObfuscatedString(
				new long[] { -3788296988866239933L, -7581420004116879109L,
						6025899925834946220L }).toString()));
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gbl.setConstraints(cutoffLabel, gridBagConstraints);
		// JDialog.add forwards to the content pane, so the label is still placed by gbl. Only the
		// label is left out for other classes; the field and slider are always added and then
		// hidden.
		if (settings.getClass() == FrequencyFilter.class) {
			this.add(cutoffLabel);
		}
		this.cutoffField = new JTextField(6);
		this.cutoffField.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { 8217336902055201762L, -1829006661430340208L,
						-2955794487597062244L, 6186818197461032909L,
						51665694777619629L, -2992992908416157372L,
						-5941594518240248274L, 1842702735924507109L })
				.toString()));
		this.cutoffField.addActionListener(this);
		this.cutoffField.addFocusListener(this);
		this.cutoffField.getDocument().addDocumentListener(this);
		gridBagConstraints.gridx = 1;
		gridBagConstraints.insets.left = 5;
		gbl.setConstraints(this.cutoffField, gridBagConstraints);
		this.getContentPane().add(this.cutoffField);
		if (settings.getClass() != FrequencyFilter.class) {
			this.cutoffField.setVisible(false);
		}
		// Labels sit at positions whose cutoff, 20·1000^(p/1000), is about 20, 80, 317, 1262, 5024
		// and 20000 Hz for p = 0, 200, 400, 600, 800 and 1000.
		Hashtable freqLabelTable;
		(freqLabelTable = new Hashtable()).put(0, new SliderLabel("20"));
		freqLabelTable.put(200, new SliderLabel("80"));
		freqLabelTable.put(400, new SliderLabel("330"));
		freqLabelTable.put(600, new SliderLabel("1.3k"));
		freqLabelTable.put(800, new SliderLabel("5k"));
		freqLabelTable.put(1000, new SliderLabel("20k"));
		// logarithmic scale: slider 0..1000 maps to 20 Hz..20 kHz
		this.cutoffSlider = new JSlider(JSlider.HORIZONTAL,
				(int) (1000 * Math.log(1) / Math.log(1000)), (int) (1000 * Math
						.log(1000) / Math.log(1000)), 0);
		this.cutoffSlider.setMajorTickSpacing(200);
		this.cutoffSlider.setMinorTickSpacing(50);
		this.cutoffSlider.setPaintTicks(true);
		this.cutoffSlider.setPaintLabels(true);
		this.cutoffSlider.setLabelTable(freqLabelTable);
		this.cutoffSlider.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { 8217336902055201762L, -1829006661430340208L,
						-2955794487597062244L, 6186818197461032909L,
						51665694777619629L, -2992992908416157372L,
						-5941594518240248274L, 1842702735924507109L })
				.toString()));

		// The change handler reads hasFocus, so only a drag or key press on the focused slider
		// alters the cutoff.
		this.cutoffSlider.addChangeListener(this);
		this.cutoffSlider.addFocusListener(this);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 1.0d;
		gbl.setConstraints(this.cutoffSlider, gridBagConstraints);
		this.getContentPane().add(this.cutoffSlider);
		if (settings.getClass() != FrequencyFilter.class) {
			this.cutoffSlider.setVisible(false);
		}
		// Row 7 holds only this check box. It controls whether the second pitch set is editable
		// and kept.
		this.linkCheckBox = new JCheckBox(Language.get(new ObfuscatedString(
				new long[] { -4685102619771476246L, 5140867847664250344L })
				.toString()));
		this.linkCheckBox.setToolTipText(Language.get(new ObfuscatedString(
				new long[] { -7600746342461213571L, 5299851920653685159L,
						-3551349889852574820L, 7950422018296928767L,
						7599508238771076013L }).toString()));
		this.linkCheckBox.addItemListener(this);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.weightx = 0.0d;
		gridBagConstraints.insets.right = 0;
		gbl.setConstraints(this.linkCheckBox, gridBagConstraints);
		this.getContentPane().add(this.linkCheckBox);
		String secondPitchString = Language.get(new ObfuscatedString(
				new long[] { -1559817413079748526L, 7608415673431628300L })
				.toString());
		if (settings.getClass() == RangeSettings.class) {
			secondPitchString = Language.get(new ObfuscatedString(new long[] {
					-8886323978326536668L, 1175067197916474997L }).toString());
		}
		JLabel secondPitchLabel = new JLabel(secondPitchString);
		// gridx is still 0 from the check box, so this label starts row 8 in the first column.
		gridBagConstraints.gridy = 8;
		gbl.setConstraints(secondPitchLabel, gridBagConstraints);
		this.getContentPane().add(secondPitchLabel);
		if (settings.getClass() == RangeSettings.class) {
			secondPitchLabel.setVisible(false);
		}
		this.secondPitchCombo = new JComboBox(pitchText);
		this.secondPitchCombo.addActionListener(this);
		this.secondPitchCombo.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 3747812079519745795L,
						-1195734040587302032L, -7210531229257844036L,
						-2368787799176596657L }).toString()));
		// The combo, field and slider of the second pitch all start disabled to match the
		// unchecked box. itemStateChanged switches all three together.
		this.secondPitchCombo.setEnabled(false);
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.secondPitchCombo, gridBagConstraints);
		this.getContentPane().add(this.secondPitchCombo);
		if (settings.getClass() == RangeSettings.class) {
			this.secondPitchCombo.setVisible(false);
		}
		String secondPitchChangeString = Language
				.get(new ObfuscatedString(new long[] { -5431184026988018601L,
						1096392825531097090L }).toString())
				+ new ObfuscatedString(new long[] { -7371831933740866576L,
						-6054127936181927708L }).toString();
		if (settings.getClass() == RangeSettings.class) {
			secondPitchChangeString = Language
					.get(new ObfuscatedString(new long[] {
							-8886323978326536668L, 1175067197916474997L })
							.toString())
					+ new ObfuscatedString(new long[] { -7371831933740866576L,
							-6054127936181927708L }).toString();
		}
		JLabel secondPitchChangeLabel = new JLabel(secondPitchChangeString);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gbl.setConstraints(secondPitchChangeLabel, gridBagConstraints);
		this.getContentPane().add(secondPitchChangeLabel);
		this.secondPitchField = new JTextField(6);
		this.secondPitchField.addActionListener(this);
		this.secondPitchField.addFocusListener(this);
		this.secondPitchField.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 160937095266205866L,
						-190132619290032346L, -3507221542637768867L,
						1421282242899850201L }).toString()));
		if (settings.getClass() == RangeSettings.class) {
			this.secondPitchField.setToolTipText(Language
					.get(new ObfuscatedString(new long[] {
							3627734467711400198L, 5527717688559800659L,
							7070046624739499134L, 7128018164563520978L,
							-6776725420306325811L, -3073227968636488616L })
							.toString()));

		}
		this.secondPitchField.setEnabled(false);
		this.secondPitchField.getDocument().addDocumentListener(this);
		gridBagConstraints.gridx = 1;
		gbl.setConstraints(this.secondPitchField, gridBagConstraints);
		this.getContentPane().add(this.secondPitchField);
		this.secondPitchSlider = new JSlider(JSlider.HORIZONTAL, 500, 2000, 1000);
		this.secondPitchSlider.setMajorTickSpacing(500);
		this.secondPitchSlider.setMinorTickSpacing(100);
		this.secondPitchSlider.setPaintTicks(true);
		this.secondPitchSlider.setPaintLabels(true);
		this.secondPitchSlider.setLabelTable(labelTable);
		this.secondPitchSlider.addChangeListener(this);
		this.secondPitchSlider.setToolTipText(Language
				.get(new ObfuscatedString(new long[] { 160937095266205866L,
						-190132619290032346L, -3507221542637768867L,
						1421282242899850201L }).toString()));
		if (settings.getClass() == RangeSettings.class) {
			this.secondPitchSlider.setToolTipText(Language
					.get(new ObfuscatedString(new long[] {
							3627734467711400198L, 5527717688559800659L,
							7070046624739499134L, 7128018164563520978L,
							-6776725420306325811L, -3073227968636488616L })
							.toString()));

		}
		this.secondPitchSlider.setEnabled(false);
		gridBagConstraints.gridx = 2;
		gridBagConstraints.weightx = 1.0d;
		// Only the last row's slider sets a bottom inset, which gives the grid a margin below its
		// final row.
		gridBagConstraints.insets.bottom = 5;
		gbl.setConstraints(this.secondPitchSlider, gridBagConstraints);
		this.getContentPane().add(this.secondPitchSlider);
		// Tab order comes from PanelFocusOrder, not from the order in which components were added.
		this.setFocusTraversalPolicy(new PanelFocusOrder(this));
		this.confirmed = false;
		this.settings = settings;
		// Selects the entry equal to the current rate. If no entry matches, the combo keeps the
		// entry it already had selected.
		for (int i = 0; i < EffectParameters.SAMPLE_RATES.length; i++) {
			if (this.settings.getSampleRate() == EffectParameters.SAMPLE_RATES[i])
				this.sampleRateCombo.setSelectedIndex(i);
		}
		this.settings = settings;
		this.updating = true;
		// One action object per key and per field. Each is bound below into that field's
		// WHEN_FOCUSED maps.
		Action adjustFirstPitchAction = new TempoFineDownAction(this);
		Action adjustFirstPitchUpAction = new TempoFineUpAction(this);
		Action fastForwardFirstPitchLeftAction = new TempoCoarseDownAction(this);
		Action fastForwardFirstPitchRightAction = new TempoCoarseUpAction(this);
		Action adjustSecondPitchAction = new RateFineDownAction(this);
		Action adjustSecondPitchUpAction = new RateFineUpAction(this);
		Action fastForwardSecondPitchAction = new RateCoarseDownAction(this);
		Action fastForwardSecondPitchActionRight = new SecondFieldPageUpAction2(
				this);
		Action adjustDelayAction = new ThirdFieldDownAction2(this);
		Action adjustDelayUpAction = new ThirdFieldUpAction2(this);
		Action fastForwardDelayLeftAction = new ThirdFieldPageDownAction2(this);
		Action fastForwardDelayRightAction = new ThirdFieldPageUpAction2(this);
		Action adjustRatioAction = new FourthFieldDownAction(this);
		Action adjustRatioUpAction = new FourthFieldUpAction(this);
		Action fastForwardRatioLeftAction = new FourthFieldPageDownAction(this);
		Action fastForwardRatioRightAction = new FourthFieldPageUpAction(this);
		Action adjustCutoffAction = new FifthFieldDownAction(this);
		Action adjustCutoffUpAction = new FifthFieldUpAction(this);
		Action fastForwardCutoffAction = new FifthFieldPageDownAction(this);
		Action adjustCutoffStepUpAction = new FrequencyStepAction(this);
		// Every field reuses the same four action-map key strings, for Down, Up, Page Down and
		// Page Up. Each field has its own ActionMap, so the same key string runs that field's own
		// action.
		this.firstPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
						new ObfuscatedString(new long[] { -2536706265681023650L,
								-226430614924279848L, 4067090462614064425L })
								.toString());
		this.firstPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { -2536706265681023650L,
						-226430614924279848L, 4067090462614064425L })
						.toString(),
				adjustFirstPitchAction);
		this.firstPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString());
		this.firstPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { 231081545481810435L,
						602011281861788570L, -6292608821273636189L })
						.toString(),
				adjustFirstPitchUpAction);
		this.firstPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
						new ObfuscatedString(new long[] { -5916961314840067566L,
								3525748384189662335L, 2090770551896039436L,
								1592103388211422713L }).toString());
		this.firstPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { -5916961314840067566L,
						3525748384189662335L, 2090770551896039436L,
						1592103388211422713L }).toString(),
				fastForwardFirstPitchLeftAction);
		this.firstPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString());
		this.firstPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { -7573659406924640919L,
						-4653243462272378346L, -1681099622954237788L })
						.toString(), fastForwardFirstPitchRightAction);
		// The second pitch field gets the same four keys, with Page Up running
		// SecondFieldPageUpAction2.
		this.secondPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
						new ObfuscatedString(new long[] { -2536706265681023650L,
								-226430614924279848L, 4067090462614064425L })
								.toString());
		this.secondPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { -2536706265681023650L,
						-226430614924279848L, 4067090462614064425L })
						.toString(),
				adjustSecondPitchAction);
		this.secondPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString());
		this.secondPitchField.getActionMap()
				.put(
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString(), adjustSecondPitchUpAction);
		this.secondPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
						new ObfuscatedString(new long[] { -5916961314840067566L,
								3525748384189662335L, 2090770551896039436L,
								1592103388211422713L }).toString());
		this.secondPitchField.getActionMap().put(
				new ObfuscatedString(new long[] { -5916961314840067566L,
						3525748384189662335L, 2090770551896039436L,
						1592103388211422713L }).toString(),
				fastForwardSecondPitchAction);
		this.secondPitchField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString());
		this.secondPitchField
				.getActionMap()
				.put(
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString(), fastForwardSecondPitchActionRight);
		// Delay field bindings follow the same four-key pattern.
		this.delayField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
						new ObfuscatedString(new long[] { -2536706265681023650L,
								-226430614924279848L, 4067090462614064425L })
								.toString());
		this.delayField.getActionMap().put(
				new ObfuscatedString(new long[] { -2536706265681023650L,
						-226430614924279848L, 4067090462614064425L })
						.toString(),
				adjustDelayAction);
		this.delayField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString());
		this.delayField.getActionMap().put(
				new ObfuscatedString(new long[] { 231081545481810435L,
						602011281861788570L, -6292608821273636189L })
						.toString(),
				adjustDelayUpAction);
		this.delayField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
						new ObfuscatedString(new long[] { -5916961314840067566L,
								3525748384189662335L, 2090770551896039436L,
								1592103388211422713L }).toString());
		this.delayField.getActionMap().put(
				new ObfuscatedString(new long[] { -5916961314840067566L,
						3525748384189662335L, 2090770551896039436L,
						1592103388211422713L }).toString(),
				fastForwardDelayLeftAction);
		this.delayField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString());
		this.delayField.getActionMap().put(
				new ObfuscatedString(new long[] { -7573659406924640919L,
						-4653243462272378346L, -1681099622954237788L })
						.toString(), fastForwardDelayRightAction);
		// Ratio field bindings follow the same four-key pattern.
		this.ratioField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
						new ObfuscatedString(new long[] { -2536706265681023650L,
								-226430614924279848L, 4067090462614064425L })
								.toString());
		this.ratioField.getActionMap().put(
				new ObfuscatedString(new long[] { -2536706265681023650L,
						-226430614924279848L, 4067090462614064425L })
						.toString(),
				adjustRatioAction);
		this.ratioField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString());
		this.ratioField
				.getActionMap()
				.put(
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString(), adjustRatioUpAction);
		this.ratioField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
						new ObfuscatedString(new long[] { -5916961314840067566L,
								3525748384189662335L, 2090770551896039436L,
								1592103388211422713L }).toString());
		this.ratioField.getActionMap().put(
				new ObfuscatedString(new long[] { -5916961314840067566L,
						3525748384189662335L, 2090770551896039436L,
						1592103388211422713L }).toString(),
				fastForwardRatioLeftAction);
		this.ratioField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString());
		this.ratioField.getActionMap().put(
				new ObfuscatedString(new long[] { -7573659406924640919L,
						-4653243462272378346L, -1681099622954237788L })
						.toString(), fastForwardRatioRightAction);
		// Cutoff field bindings follow the same four-key pattern. Page Up runs
		// FrequencyStepAction.
		this.cutoffField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
						new ObfuscatedString(new long[] { -2536706265681023650L,
								-226430614924279848L, 4067090462614064425L })
								.toString());
		this.cutoffField.getActionMap().put(
				new ObfuscatedString(new long[] { -2536706265681023650L,
						-226430614924279848L, 4067090462614064425L })
						.toString(),
				adjustCutoffAction);
		this.cutoffField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString());
		this.cutoffField
				.getActionMap()
				.put(
						new ObfuscatedString(new long[] { 231081545481810435L,
								602011281861788570L, -6292608821273636189L })
								.toString(), adjustCutoffUpAction);
		this.cutoffField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
						new ObfuscatedString(new long[] { -5916961314840067566L,
								3525748384189662335L, 2090770551896039436L,
								1592103388211422713L }).toString());
		this.cutoffField.getActionMap().put(
				new ObfuscatedString(new long[] { -5916961314840067566L,
						3525748384189662335L, 2090770551896039436L,
						1592103388211422713L }).toString(),
				fastForwardCutoffAction);
		this.cutoffField
				.getInputMap(JTextField.WHEN_FOCUSED)
				.put(
						KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
						new ObfuscatedString(new long[] { -7573659406924640919L,
								-4653243462272378346L, -1681099622954237788L })
								.toString());
		this.cutoffField.getActionMap().put(
				new ObfuscatedString(new long[] { -7573659406924640919L,
						-4653243462272378346L, -1681099622954237788L })
						.toString(), adjustCutoffStepUpAction);
		// No executor exists yet, so text typed before the dialog is shown schedules nothing.
		this.applyPending = false;
		this.executor = null;
		this.pendingCount = 0;
		// ratioField is never hidden, so its ancestor events follow the dialog being shown and
		// removed, which creates and shuts down the executor.
		ratioField.addAncestorListener(this);
		// refreshFields runs with updating false, so the pitch sliders and combos it moves do not
		// overwrite settings. Afterwards updating stays true except inside later refreshes.
		this.updating = false;
		this.refreshFields();
		this.updating = true;
		// Packed after the refresh, so the preferred sizes include the loaded text.
		this.pack();
	}

	/**
	 * Reached from OK and from Enter in a field holding a valid value. Marks the dialog confirmed,
	 * settles the second pitch, then closes.
	 */
	public final void confirm() {
		this.confirmed = true;
		// Unlinked pitches are tied here, not while editing. With the box unchecked, first 0.9 and
		// second 1.2 both end as 0.9.
		if (!(this.linkCheckBox.isSelected())) {
			settings.setSecondPitch(settings.getFirstPitch());
		}
		// Dispose ends the modal wait in the caller. It also removes ratioField from the shown
		// hierarchy, which shuts down the executor through ancestorRemoved.
		this.dispose();
	}

	/**
	 * Dispatches by source. Buttons close the dialog, combos apply at once, and a text field that
	 * receives Enter with a valid value applies it and then confirms.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.okButton) {
			this.confirm();
		} else if (e.getSource() == this.cancelButton) {
			// Cancel only sets confirmed to false. Values already written into settings stay
			// there.
			this.confirmed = false;
			this.dispose();
		} else if (e.getSource() == this.firstPitchCombo) {
			// Returns while refreshFields is selecting the entry, so an exact pitch such as 1.25
			// is not replaced by the nearest semitone factor.
			if (!(this.updating))
				return;
			// one combo entry per semitone, index 12 means no shift
			int semitoneShift = this.firstPitchCombo.getSelectedIndex() - 12;
			// Worked example: index 19 gives a shift of 7 and a factor of 2^(7/12) ≈ 1.498; index
			// 0 gives 0.5.
			double shiftAmount = Math.pow(2, 1.0 / 12), value = Math
					.pow(shiftAmount, semitoneShift);
			settings.setFirstPitch((float) value);
			updating = false;
			refreshFields();
			updating = true;
		} else if (e.getSource() == this.secondPitchCombo) {
			if (!(this.updating))
				return;
			int semitoneShift = this.secondPitchCombo.getSelectedIndex() - 12;
			double shiftAmount = Math.pow(2, 1.0 / 12), value = Math
					.pow(shiftAmount, semitoneShift);
			settings.setSecondPitch((float) value);
			updating = false;
			refreshFields();
			updating = true;
		} else if (e.getSource() == this.firstPitchField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.firstPitchField.getText())) / 100 < 0.5f
						|| value / 100 > 2f) {
					// Moving focus to the slider makes this field lose focus, so focusLost shows
					// the range error and restores the text. The dialog stays open.
					firstPitchSlider.grabFocus();
					return;
				} else {
					settings.setFirstPitch(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				firstPitchSlider.grabFocus();
				return;
			}
			// Reached only after a valid value was stored, so Enter with good text also closes the
			// dialog as if OK were pressed.
			this.confirm();
		} else if (e.getSource() == this.secondPitchField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.secondPitchField.getText())) / 100 < 0.5f
						|| value / 100 > 2f) {
					secondPitchSlider.grabFocus();
					return;
				} else {
					settings.setSecondPitch(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				secondPitchSlider.grabFocus();
				return;
			}
			this.confirm();
		} else if (e.getSource() == this.sampleRateCombo) {
			int selectedIndex = 0;
			// An index of -1 (nothing selected) falls back to the first rate in SAMPLE_RATES.
			if ((selectedIndex = this.sampleRateCombo.getSelectedIndex()) >= 0) {
				settings.setSampleRate(EffectParameters.SAMPLE_RATES[this.sampleRateCombo
						.getSelectedIndex()]);
			} else {
				settings
						.setSampleRate(EffectParameters.SAMPLE_RATES[0]);
			}
			updating = false;
			refreshFields();
			updating = true;
		} else if (e.getSource() == this.delayField) {
			try {
				float value;
				// Delay text is in milliseconds: 60 becomes 0.06 s, and only 10 to 110 ms passes.
				if ((value = Float.parseFloat(this.delayField.getText())) / 1000 < 0.01f
						|| value / 1000 > 0.11f) {
					delaySlider.grabFocus();
					return;
				} else {
					settings.setDelay(value / 1000);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				delaySlider.grabFocus();
				return;
			}
			this.confirm();
		} else if (e.getSource() == this.ratioField) {
			try {
				float value;
				// Ratio text is a percentage: 85 becomes 0.85, and only 75 to 95 passes.
				if ((value = Float.parseFloat(this.ratioField.getText())) / 100 < 0.75f
						|| value / 100 > 0.95f) {
					ratioSlider.grabFocus();
					return;
				} else {
					settings.setRatio(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				ratioSlider.grabFocus();
				return;
			}
			this.confirm();
		} else if (e.getSource() == this.cutoffField) {
			try {
				float value;
				// Cutoff text is taken in Hz with no scaling. The cast relies on settings being a
				// FrequencyFilter, the only case in which this field is shown.
				if ((value = Float.parseFloat(this.cutoffField.getText())) < 20f
						|| value > 20000f) {
					cutoffSlider.grabFocus();
					return;
				} else {
					((FrequencyFilter) settings).setCutoff(value);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				cutoffSlider.grabFocus();
				return;
			}
			this.confirm();
		}
	}

	@Override
	public final void focusGained(FocusEvent focusEvent) {
	}

	/**
	 * Checks a field when focus leaves it. Out-of-range text gets an error box naming the bounds;
	 * unparsable text gets a different message. Both restore the last accepted value and pull
	 * focus back, while valid text is stored and refreshed. Each branch returns so that only one
	 * field is handled.
	 */
	@Override
	public final void focusLost(FocusEvent focusEvent) {
		// Same bounds as the Enter path: percent 50 to 200, which the message repeats.
		if (focusEvent.getSource() == this.firstPitchField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.firstPitchField.getText())) / 100 < 0.5f
						|| value / 100 > 2f) {
					OptionPane.showMessageDialog(
							Language.get(new ObfuscatedString(new long[] {
									6813127058500520598L, 388876301759445862L,
									641268074835528197L, -3722213453474822429L,
									305976253238430013L }).toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 50
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ Language.get(new ObfuscatedString(
											new long[] { -223144337230628699L,
													7226015606664079753L })
											.toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 200,
							Language.get(new ObfuscatedString(new long[] {
									7421421719627663984L, -2026391546364838168L })
									.toString()),
							JOptionPane.ERROR_MESSAGE);
					// The slider holds pitch times 1000, so dividing by 10 gives percent: slider
					// 1500 restores the text 150.0.
					this.firstPitchField.setText(String.valueOf(this.firstPitchSlider.getValue() / 10f));
					// Focus returns to the field, so the user cannot leave it with text that fails
					// the check.
					this.firstPitchField.grabFocus();
				} else {
					this.settings.setFirstPitch(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {
								8198553991595758284L, 914215863138455225L,
								4457476648838405687L, 4502235225544528044L,
								1614911067747136882L }).toString()),
						Language.get(new ObfuscatedString(new long[] {
								-6909100973830438833L, -4685370350113875960L })
								.toString()),
						JOptionPane.ERROR_MESSAGE);
				this.firstPitchField.setText(String.valueOf(this.firstPitchSlider.getValue() / 10f));
				this.firstPitchField.grabFocus();
			}
			return;
		}
		if (focusEvent.getSource() == this.secondPitchField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.secondPitchField.getText())) / 100 < 0.5f
						|| value / 100 > 2f) {
					OptionPane.showMessageDialog(
							Language.get(new ObfuscatedString(new long[] {
									6813127058500520598L, 388876301759445862L,
									641268074835528197L, -3722213453474822429L,
									305976253238430013L }).toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 50
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ Language.get(new ObfuscatedString(
											new long[] { -223144337230628699L,
													7226015606664079753L })
											.toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 200,
							Language.get(new ObfuscatedString(new long[] {
									7421421719627663984L, -2026391546364838168L })
									.toString()),
							JOptionPane.ERROR_MESSAGE);
					this.secondPitchField.setText(String.valueOf(this.secondPitchSlider.getValue() / 10f));
					this.secondPitchField.grabFocus();
				} else {
					this.settings.setSecondPitch(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {
								8198553991595758284L, 914215863138455225L,
								4457476648838405687L, 4502235225544528044L,
								1614911067747136882L }).toString()),
						Language.get(new ObfuscatedString(new long[] {
								-6909100973830438833L, -4685370350113875960L })
								.toString()),
						JOptionPane.ERROR_MESSAGE);
				this.secondPitchField.setText(String.valueOf(this.secondPitchSlider.getValue() / 10f));
				this.secondPitchField.grabFocus();
			}
			return;
		}
		if (focusEvent.getSource() == this.delayField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.delayField.getText())) / 1000 < 0.01f
						|| value / 1000 > 0.11f) {
					OptionPane.showMessageDialog(
							Language.get(new ObfuscatedString(new long[] {
									6813127058500520598L, 388876301759445862L,
									641268074835528197L, -3722213453474822429L,
									305976253238430013L }).toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 10
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ Language.get(new ObfuscatedString(
											new long[] { -223144337230628699L,
													7226015606664079753L })
											.toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 110,
							Language.get(new ObfuscatedString(new long[] {
									7421421719627663984L, -2026391546364838168L })
									.toString()),
							JOptionPane.ERROR_MESSAGE);
					// Restored from settings, not from the slider: a stored delay of 0.06 s shows
					// as 60.
					this.delayField.setText(Integer.toString((int) Round
							.round(this.settings.getDelay() * 1000, 0)));
					this.delayField.grabFocus();
				} else {
					this.settings.setDelay(value / 1000);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {
								8198553991595758284L, 914215863138455225L,
								4457476648838405687L, 4502235225544528044L,
								1614911067747136882L }).toString()),
						Language.get(new ObfuscatedString(new long[] {
								-6909100973830438833L, -4685370350113875960L })
								.toString()),
						JOptionPane.ERROR_MESSAGE);
				this.delayField.setText(Integer.toString((int) Round.round(
						this.settings.getDelay() * 1000, 0)));
				this.delayField.grabFocus();
			}
			return;
		}
		// Ratio focus loss. The bounds 75 and 95 in the message match the check.
		if (focusEvent.getSource() == this.ratioField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.ratioField.getText())) / 100 < 0.75f
						|| value / 100 > 0.95f) {
					OptionPane.showMessageDialog(
							Language.get(new ObfuscatedString(new long[] {
									6813127058500520598L, 388876301759445862L,
									641268074835528197L, -3722213453474822429L,
									305976253238430013L }).toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 75
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ Language.get(new ObfuscatedString(
											new long[] { -223144337230628699L,
													7226015606664079753L })
											.toString())
									+ new ObfuscatedString(new long[] {
											-628972031954208639L,
											-725413439122543532L }).toString()
									+ 95,
							Language.get(new ObfuscatedString(new long[] {
									7421421719627663984L, -2026391546364838168L })
									.toString()),
							JOptionPane.ERROR_MESSAGE);
					// Restored from the stored ratio: 0.85 shows as 85.
					this.ratioField.setText(Integer.toString((int) Round
							.round(this.settings.getRatio() * 100, 0)));
					this.ratioField.grabFocus();
				} else {
					this.settings.setRatio(value / 100);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {
								8198553991595758284L, 914215863138455225L,
								4457476648838405687L, 4502235225544528044L,
								1614911067747136882L }).toString()),
						Language.get(new ObfuscatedString(new long[] {
								-6909100973830438833L, -4685370350113875960L })
								.toString()),
						JOptionPane.ERROR_MESSAGE);
				this.ratioField.setText(Integer.toString((int) Round.round(
						this.settings.getRatio() * 100, 0)));
				this.ratioField.grabFocus();
			}
			return;
		}
		// Cutoff focus loss. The bounds 20 and 20000 are written as literal text into the message.
		if (focusEvent.getSource() == this.cutoffField) {
			try {
				float value;
				if ((value = Float.parseFloat(this.cutoffField.getText())) < 20f
						|| value > 20000f) {
					OptionPane.showMessageDialog(
							Language.get(new ObfuscatedString(new long[] {
									257312679122593613L, 7936489067468602544L,
									6694758559394131604L, 1580916504526628262L,
									6109156734638860564L }).toString())
									+ " 20 "
									+ Language.get(new ObfuscatedString(
											new long[] { 6843002327063790989L,
													2536880651470991020L })
											.toString())
									+ " 20000",
							Language.get(new ObfuscatedString(new long[] {
									-832321977300731423L, -5151116108266720965L })
									.toString()),
							JOptionPane.ERROR_MESSAGE);
					// Here focus is taken before the text is reset, the reverse of the other
					// fields. The end state is the same.
					this.cutoffField.grabFocus();
					// Restores the cutoff stored in the FrequencyFilter, rounded by Round.round to
					// one place.
					this.cutoffField.setText(Double
							.toString(Round
									.round(
											((FrequencyFilter) this.settings).cutoff,
											1)));
				} else {
					((FrequencyFilter) this.settings).setCutoff(value);
					updating = false;
					refreshFields();
					updating = true;
				}
			} catch (NumberFormatException ne) {
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {
								-8815990025439667567L, 3236633105094173803L,
								-4527637844346866811L, 7633433101949060775L,
								8110237259030098446L }).toString()),
						Language.get(new ObfuscatedString(new long[] {
								-832321977300731423L, -5151116108266720965L })
								.toString()),
						JOptionPane.ERROR_MESSAGE);
				this.cutoffField.setText(Double
						.toString(Round.round(
								((FrequencyFilter) this.settings).cutoff, 1)));
				this.cutoffField.grabFocus();
			}
			return;
		}
	}

	/**
	 * Turns slider movement into settings values. Only the pitch branches respect updating, and
	 * the cutoff branch depends on focus instead.
	 */
	@Override
	public final void stateChanged(ChangeEvent changeEvent) {
		if (changeEvent.getSource() == this.firstPitchSlider) {
			if (!(this.updating))
				return;
			// Slider 1250 gives factor 1.25, which refreshFields then shows as 125 in the field.
			settings.setFirstPitch(this.firstPitchSlider.getValue() / 1000f);
			updating = false;
			refreshFields();
			updating = true;
			return;
		}
		if (changeEvent.getSource() == this.secondPitchSlider) {
			if (!(this.updating))
				return;
			settings.setSecondPitch(this.secondPitchSlider.getValue() / 1000f);
			updating = false;
			refreshFields();
			updating = true;
			return;
		}
		// This branch does not check updating, so a slider move made by refreshFields also stores
		// the slider's whole-millisecond value, e.g. 60 as 0.06 s, and refreshes again.
		if (changeEvent.getSource() == this.delaySlider) {
			settings.setDelay(this.delaySlider.getValue() / 1000f);
			updating = false;
			refreshFields();
			updating = true;
			return;
		}
		if (changeEvent.getSource() == this.ratioSlider) {
			// Also unguarded, like the delay branch: slider 85 stores 0.85 and refreshes,
			// including moves made by refreshFields.
			settings.setRatio(this.ratioSlider.getValue() / 100f);
			updating = false;
			refreshFields();
			updating = true;
			return;
		}
		if (changeEvent.getSource() == this.cutoffSlider) {
			// Acts only with focus, so a refresh that moves the slider after a typed cutoff keeps
			// that exact value. Example: position 500 gives 20·1000^0.5 ≈ 632 Hz.
			if (!(this.cutoffSlider.hasFocus()))
				return;
			((FrequencyFilter) settings).setCutoff((float) (20 * Math.pow(1000,
					this.cutoffSlider.getValue() / 1000f)));
			updating = false;
			refreshFields();
			updating = true;
		}
	}

	/**
	 * Only switches the second pitch controls on or off. Settings are untouched until confirm,
	 * which copies the first pitch when the box is unchecked.
	 */
	@Override
	public final void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getSource() == this.linkCheckBox) {
			if (this.linkCheckBox.isSelected()) {
				this.secondPitchCombo.setEnabled(true);
				this.secondPitchField.setEnabled(true);
				this.secondPitchSlider.setEnabled(true);
			} else {
				this.secondPitchCombo.setEnabled(false);
				this.secondPitchField.setEnabled(false);
				this.secondPitchSlider.setEnabled(false);
			}
		}
	}

	/**
	 * Copies settings into every control. Callers set updating false first so that the pitch
	 * sliders and combos do not write back. Each control is computed from settings directly, never
	 * from another control.
	 */
	public final void refreshFields() {
		// Pitch 1.25 gives slider 1250 and field text based on 125.
		this.firstPitchSlider.setValue((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getFirstPitch() * 1000, 0));
		this.firstPitchField.setText(Float.toString((float)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getFirstPitch() * 100, 3)));
		int pitchComboIndex;
		// The int cast truncates toward zero. Pitch 1.5 gives 12·log2(1.5) ≈ 7.02 and index 19,
		// while pitch 0.75 gives ≈ -4.98, truncated to -4, and index 8.
		pitchComboIndex = 12 + (int) (Math.log(this.settings.getFirstPitch())
				/ Math.log(Math.pow(2, 1.0 / 12)));
		// Clamps to the 25 combo entries. Pitch 2.5 would give about 15.86, then 27, and is held
		// at 24.
		pitchComboIndex = Math.min(Math.max(pitchComboIndex, 0), 24);
		this.firstPitchCombo.setSelectedIndex(pitchComboIndex);
		this.secondPitchSlider.setValue((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getSecondPitch() * 1000, 0));
		this.secondPitchField.setText(Float.toString((float)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getSecondPitch() * 100, 3)));
		pitchComboIndex = 12 + (int) (Math.log(this.settings.getSecondPitch())
				/ Math.log(Math.pow(2, 1.0 / 12)));
		pitchComboIndex = Math.min(Math.max(pitchComboIndex, 0), 24);
		this.secondPitchCombo.setSelectedIndex(pitchComboIndex);
		// A delay of 0.06 s becomes 60 in both the field and the slider. The slider move can fire
		// the unguarded delay branch in stateChanged.
		this.delayField.setText(Integer.toString((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getDelay() * 1000, 0)));
		this.delaySlider.setValue((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getDelay() * 1000, 0));
		// A ratio of 0.85 becomes 85 in both controls, which can likewise fire the unguarded ratio
		// branch.
		this.ratioField.setText(Integer.toString((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getRatio() * 100, 0)));
		this.ratioSlider.setValue((int)
				com.recordingblogs.util.num.Round.
				  round(this.settings.getRatio() * 100, 0));
		// Skipped for every class other than exactly FrequencyFilter, because the cutoff exists
		// only there.
		if (this.settings.getClass() == FrequencyFilter.class) {
			this.cutoffField.setText(Double.toString(com.recordingblogs.util.num.Round.round(
					((FrequencyFilter) this.settings).cutoff, 1)));
			// Inverse of the slider mapping: 1000 Hz gives 1000·log(50)/log(1000) ≈ 566. This runs
			// through the slider's change handler only if the slider has focus.
			this.cutoffSlider.setValue((int) (1000 * Math.log(((FrequencyFilter) this.settings).cutoff / 20)
					/ Math.log(1000)));
		}
	}

	/**
	 * Runs for each insertion into any of the five fields. Three gates must pass before a delayed
	 * commit is queued: the NEXT_VERSION flag, no pending apply, and focus on the edited field.
	 */
	@Override
	public final void insertUpdate(DocumentEvent arg0) {
		if (!Version.NEXT_VERSION)
			return;
		if (applyPending)
			return;
		if (arg0.getDocument() == firstPitchField.getDocument()) {
			// Only the field holding focus schedules, so refreshFields rewriting the other fields
			// queues nothing.
			if (!firstPitchField.hasFocus()) {
				return;
			}
			scheduleApply(firstPitchField);
		} else if (arg0.getDocument() == secondPitchField.getDocument()) {
			if (!secondPitchField.hasFocus()) {
				return;
			}
			scheduleApply(secondPitchField);
		} else if (arg0.getDocument() == this.delayField.getDocument()) {
			if (!delayField.hasFocus()) {
				return;
			}
			scheduleApply(delayField);
		} else if (arg0.getDocument() == this.ratioField.getDocument()) {
			if (!ratioField.hasFocus()) {
				return;
			}
			scheduleApply(ratioField);
		} else if (arg0.getDocument() == this.cutoffField.getDocument()) {
			if (!cutoffField.hasFocus()) {
				return;
			}
			scheduleApply(cutoffField);
		}
	}

	/**
	 * Mirrors insertUpdate for deletions. setText on a non-empty field fires a removal and then an
	 * insertion, so both methods must stay in step.
	 */
	@Override
	public final void removeUpdate(DocumentEvent arg0) {
		if (!Version.NEXT_VERSION)
			return;
		if (applyPending)
			return;
		if (arg0.getDocument() == firstPitchField.getDocument()) {
			if (!firstPitchField.hasFocus()) {
				return;
			}
			scheduleApply(firstPitchField);
		} else if (arg0.getDocument() == secondPitchField.getDocument()) {
			if (!secondPitchField.hasFocus()) {
				return;
			}
			scheduleApply(secondPitchField);
		} else if (arg0.getDocument() == this.delayField.getDocument()) {
			if (!delayField.hasFocus()) {
				return;
			}
			scheduleApply(delayField);
		} else if (arg0.getDocument() == this.ratioField.getDocument()) {
			if (!ratioField.hasFocus()) {
				return;
			}
			scheduleApply(ratioField);
		} else if (arg0.getDocument() == this.cutoffField.getDocument()) {
			if (!cutoffField.hasFocus()) {
				return;
			}
			scheduleApply(cutoffField);
		}
	}

	/**
	 * Reports only attribute changes, which plain text fields do not use for typed text, so
	 * nothing is scheduled here.
	 */
	@Override
	public final void changedUpdate(DocumentEvent arg0) {
	}

	/**
	 * Each qualifying edit queues its own TextFieldCommitter 800 ms later, and earlier ones are
	 * not cancelled. While applyPending stays false, quickly typing 150 queues three commits.
	 */
	private void scheduleApply(JTextField source) {
		if (executor == null)
			return;
		pendingCount++;
		// The task runs on the executor's worker thread, not the Swing event thread, and receives
		// the dialog and the edited field.
		executor.schedule(new TextFieldCommitter(this, source),
				(long) 800, TimeUnit.MILLISECONDS);
	}

	/**
	 * Fires when ratioField joins a shown hierarchy. Each call creates a new one-thread scheduler
	 * and replaces the previous reference.
	 */
	@Override
	public final void ancestorAdded(AncestorEvent arg0) {
		pendingCount = 0;
		// A pool of one thread runs queued commits one at a time, in order of their due time.
		this.executor = Executors.newScheduledThreadPool(1);
	}

	@Override
	public final void ancestorMoved(AncestorEvent arg0) {
	}

	/**
	 * Fires when the dialog is removed or disposed. shutdown refuses new tasks, while under the
	 * pool's default policy commits already queued still run after their delay.
	 */
	@Override
	public final void ancestorRemoved(AncestorEvent arg0) {
		this.executor.shutdown();
	}
}

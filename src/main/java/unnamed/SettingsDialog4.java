/*
 * Lets the user edit six numeric values and the sample rate of a Region, writing each accepted
 * change straight into that Region while the dialog is open, and records in confirmed whether it
 * closed through confirm(). The constructor lays out a label, text field and slider for each
 * value, loads them from the Region and binds keys. After that, one instance handles every event
 * and tells controls apart by comparing the event source. Enter in a field validates, stores and
 * closes; leaving a field validates and shows an error message; moving a slider copies its integer
 * into the field and the Region. When Version.NEXT_VERSION is set, typing also queues a
 * FieldCommitTask on a one-thread scheduler that exists only between ancestorAdded and
 * ancestorRemoved of ratioField.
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
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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
 * Dialog that edits a Region in place. Each of six values has a text field paired with a
 * slider, plus a combo box for the rate. One instance listens to all its own controls and
 * dispatches on the event source.
 */
public final class SettingsDialog4 extends JDialog implements ActionListener, FocusListener,
  AncestorListener, ChangeListener, DocumentListener {
	/**
	 * Items are built from EffectParameters.SAMPLE_RATES in array order, so selected index i
	 * always stands for SAMPLE_RATES[i]; actionPerformed relies on that to turn the index back
	 * into a rate.
	 */
	JComboBox rateBox;
	/**
	 * Shows the Region's delay in thousandths, so a delay of 0.06 appears as 60. Only typed values
	 * from 10 to 110, which is a delay of 0.01 to 0.11, are accepted.
	 */
	JTextField levelField;
	/**
	 * Positions 10 to 110 use the same thousandths scale as levelField, so stateChanged divides by
	 * 1000 before calling setDelay.
	 */
	JSlider levelSlider;
	/**
	 * Shows the ratio as a percentage, so 0.85 appears as 85; only 75 to 95 are accepted.
	 */
	JTextField ratioField;
	JSlider ratioSlider;
	/**
	 * Shows decay in thousandths like levelField and accepts 0 to 100, which is a decay of 0 to
	 * 0.1.
	 */
	JTextField decayField;
	JSlider decaySlider;
	/**
	 * Frequency is shown unscaled and accepted from 400 to 500; its slider uses the same numbers.
	 */
	JTextField frequencyField;
	JSlider frequencySlider;
	/**
	 * Holds the cutoff itself, rounded to one decimal for display, and accepts 20 to 20000; its
	 * slider works on a logarithmic position instead.
	 */
	JTextField cutoffField;
	/**
	 * Position v from 0 to 1000 means 20 * 1000^(v / 1000), so every 200 steps multiply the cutoff
	 * by about 4: position 0 is 20, 500 is about 632 and 1000 is 20000.
	 */
	JSlider cutoffSlider;
	/**
	 * Depth is shown unscaled and accepted from 0 to 25.
	 */
	JTextField depthField;
	JSlider depthSlider;

	JButton okButton;
	JButton cancelButton;

	/**
	 * The object edited in place. Setters are called on it as soon as a value is accepted, not
	 * when OK is pressed, and cancelling in this class only disposes the dialog without undoing
	 * those calls.
	 */
	Region settings;

	/**
	 * True only after confirm(). The constructor and the cancel button set it to false, and
	 * closing through the window frame leaves it as it was.
	 */
	public boolean confirmed;

	/**
	 * While true, insertUpdate and removeUpdate ignore every text change. The constructor starts
	 * it at false, and none of the methods here set it to true.
	 */
	boolean updating;

	/**
	 * Null until ancestorAdded creates a one-thread pool. scheduleApply checks for null, so text
	 * typed before then queues nothing.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * Goes up by one for each task queued by scheduleApply and is reset to zero in the constructor
	 * and in ancestorAdded; no method here lowers it.
	 */
	int pendingCount;

	/**
	 * Builds the two-column layout, then loads every control from settings, then binds the keys.
	 * The values are loaded after the listeners are attached, so the loading calls themselves run
	 * actionPerformed and stateChanged. A slider whose loaded position differs from its starting
	 * value writes its integer back into settings.
	 */
	public SettingsDialog4(Region settings, JFrame parent) {
		super(parent);
		// Both actions are bound further down to window-wide key strokes on cancelButton rather
		// than to a button click.
		CloseAction4 closeAction = new CloseAction4(this);
		ConfirmAction3 confirmAction = new ConfirmAction3(this);
		// Scratch references that each row reassigns; panel is reused for the empty filler in the
		// button column.
		JPanel panel = null;
		JLabel label = null;
		JPanel box = null;
		String[] str = null;
		Hashtable labels = null;

		// Like every visible string in the dialog, the title comes from Language.get.
		this.setTitle(Language.get(new ObfuscatedString(new long[] { 1816396458709779280L, -1590581302859109846L, 3994541936568758128L }).toString()));
		// Closing from the window frame disposes the dialog without touching confirmed.
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Outer grid: column 0 holds the rows of values and column 1 holds the button column.
		GridBagLayout gb1 = new GridBagLayout();
		GridBagConstraints c0 = new GridBagConstraints();

		this.getContentPane().setLayout(gb1);

		// first column...
		panel = new JPanel();
		// Inner grid with three columns per row: the label at gridx 0, the text field at 1 and the
		// slider at 2.
		GridBagLayout gb2 = new GridBagLayout();
		GridBagConstraints c1 = new GridBagConstraints();

		panel.setLayout(gb2);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { 6630802850350515296L, -8865479408359381636L, 8937632271417416925L }).toString()));
		// c1 is one constraints object reused for every component in the panel, so each setting
		// carries over until it is changed again. insets.top becomes 5 at the second row and stays
		// 5 for all later rows, and weightx is set back to 0 at every label.
		c1.gridx = 0;
		c1.gridy = 0;
		c1.weightx = 0.0;
		c1.weighty = 1.0;
		c1.anchor = GridBagConstraints.NORTHWEST;
		c1.fill = GridBagConstraints.HORIZONTAL;
		gb2.setConstraints(label, c1);
		panel.add(label);

		str = new String[EffectParameters.SAMPLE_RATES.length];
		// The strings keep the order of SAMPLE_RATES, which keeps the combo index and the array
		// index in step.
		for (int i = 0; i < str.length; i++) {
			str[i] = Integer.toString(EffectParameters.SAMPLE_RATES[i]);
		}
		rateBox = new JComboBox(str);
		// The listener is attached before the loading code calls setSelectedIndex. JComboBox fires
		// an action event from that call, so actionPerformed runs once during construction and
		// stores the matching rate in settings.
		rateBox.addActionListener(this);
		rateBox.setToolTipText(Language.get(new ObfuscatedString(new long[] { 5504759788209943105L, 3767013741178076730L, 1573321084679838355L, 1241694893760824843L, -1074738984877057202L, -5324069609703880771L, -6665822456484604604L }).toString()));
		c1.gridx = 1;
		// A 5-pixel gap separates a field from its label; it is reset to 0 for each label.
		c1.insets.left = 5;
		gb2.setConstraints(rateBox, c1);
		panel.add(rateBox);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { -8600582896914072981L, 2078527862041316188L, 7768137352400167822L, -385241780089364302L }).toString()));
		c1.gridx = 0;
		// Rows are numbered 0, 1, 4, 5, 6, 8 and 9. GridBagLayout gives empty rows no height, so
		// the gaps add no space.
		c1.gridy = 1;
		c1.insets.left = 0;
		c1.insets.top = 5;
		gb2.setConstraints(label, c1);
		panel.add(label);

		// Each field listens three ways: Enter calls actionPerformed, leaving the field calls
		// focusLost, and edits call the document methods.
		levelField = new JTextField(6);
		levelField.addActionListener(this);
		levelField.addFocusListener(this);
		// The field and its slider share one tooltip text.
		levelField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1213668392647847422L, 1366419131972937566L, -1892169981776389527L, 1127417690453353174L, 5865534616620844548L, 4541465981653285961L }).toString()));
		levelField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(levelField, c1);
		panel.add(levelField);

		// Keys are slider positions and values are the labels painted at them; the positions are
		// autoboxed to Integer in this raw Hashtable.
		labels = new Hashtable();
		labels.put(10, new SliderLabel("10"));
		labels.put(30, new SliderLabel("30"));
		labels.put(50, new SliderLabel("50"));
		labels.put(70, new SliderLabel("70"));
		labels.put(90, new SliderLabel("90"));
		labels.put(110, new SliderLabel("110"));
		// The starting value of 60 only holds until the loading code sets the slider from
		// settings. Out-of-range values are clamped by the slider's model, while the field keeps
		// showing the real number.
		levelSlider = new JSlider(JSlider.HORIZONTAL, 10, 110, 60);
		levelSlider.setMajorTickSpacing(20);
		levelSlider.setMinorTickSpacing(10);
		levelSlider.setPaintTicks(true);
		levelSlider.setPaintLabels(true);
		levelSlider.setLabelTable(labels);
		levelSlider.addChangeListener(this);
		levelSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1213668392647847422L, 1366419131972937566L, -1892169981776389527L, 1127417690453353174L, 5865534616620844548L, 4541465981653285961L }).toString()));
		c1.gridx = 2;
		// weightx 1 lets the slider take the extra width when the dialog widens; label rows set it
		// back to 0.
		c1.weightx = 1.0;
		gb2.setConstraints(levelSlider, c1);
		panel.add(levelSlider);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { 2639293397445356022L, 6975748039783102110L, -2772005418109264321L }).toString()));
		c1.gridx = 0;
		c1.gridy = 4;
		c1.weightx = 0.0;
		// insets.left goes back to 0 so labels stay flush with the panel edge, while insets.top
		// stays 5 from earlier.
		c1.insets.left = 0;
		gb2.setConstraints(label, c1);
		panel.add(label);

		ratioField = new JTextField(6);
		ratioField.addActionListener(this);
		ratioField.addFocusListener(this);
		ratioField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1564331250970332840L, 6758009120399869138L, -7054158865101623362L, 1074970484615641347L, -3731467477244627133L, 5478677115435220299L, 7623046736918568351L }).toString()));
		ratioField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(ratioField, c1);
		panel.add(ratioField);

		labels = new Hashtable();
		labels.put(75, new SliderLabel("75"));
		labels.put(80, new SliderLabel("80"));
		labels.put(85, new SliderLabel("85"));
		labels.put(90, new SliderLabel("90"));
		labels.put(95, new SliderLabel("95"));
		// Covers 75 to 95 percent and starts at 85 until loading.
		ratioSlider = new JSlider(JSlider.HORIZONTAL, 75, 95, 85);
		ratioSlider.setMajorTickSpacing(5);
		// Minor spacing equals major spacing, so only the labelled ticks are painted.
		ratioSlider.setMinorTickSpacing(5);
		ratioSlider.setPaintTicks(true);
		ratioSlider.setPaintLabels(true);
		ratioSlider.setLabelTable(labels);
		ratioSlider.addChangeListener(this);
		ratioSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1564331250970332840L, 6758009120399869138L, -7054158865101623362L, 1074970484615641347L, -3731467477244627133L, 5478677115435220299L, 7623046736918568351L }).toString()));
		c1.gridx = 2;
		c1.weightx = 1.0;
		gb2.setConstraints(ratioSlider, c1);
		panel.add(ratioSlider);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { 3389292120203595228L, -8560943511449307446L, -5149165122266726862L }).toString()));
		c1.gridx = 0;
		c1.gridy = 5;
		c1.weightx = 0.0;
		c1.insets.left = 0;
		gb2.setConstraints(label, c1);
		panel.add(label);

		decayField = new JTextField(6);
		decayField.addActionListener(this);
		decayField.addFocusListener(this);
		decayField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -3228941970727122272L, 9112143273934585586L, -2987091009049334102L, 5611749064541931879L, -7512746975692180499L, 5053252248400361961L, 293848795886083095L, 3869553044591994641L, -5952501960915397562L }).toString()));
		decayField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(decayField, c1);
		panel.add(decayField);

		labels = new Hashtable();
		labels.put(0, new SliderLabel("0"));
		labels.put(20, new SliderLabel("20"));
		labels.put(40, new SliderLabel("40"));
		labels.put(60, new SliderLabel("60"));
		labels.put(80, new SliderLabel("80"));
		labels.put(100, new SliderLabel("100"));
		// Covers 0 to 100 thousandths, with 5 as a starting value until loading.
		decaySlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 5);
		decaySlider.setMajorTickSpacing(20);
		decaySlider.setMinorTickSpacing(5);
		decaySlider.setPaintTicks(true);
		decaySlider.setPaintLabels(true);
		decaySlider.setLabelTable(labels);
		decaySlider.addChangeListener(this);
		decaySlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -3228941970727122272L, 9112143273934585586L, -2987091009049334102L, 5611749064541931879L, -7512746975692180499L, 5053252248400361961L, 293848795886083095L, 3869553044591994641L, -5952501960915397562L }).toString()));
		c1.gridx = 2;
		c1.weightx = 1.0;
		gb2.setConstraints(decaySlider, c1);
		panel.add(decaySlider);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { 4075191275489002492L, -6511649679113144028L, -44471604067235202L, -7860300995546227815L }).toString()));
		c1.gridx = 0;
		c1.gridy = 6;
		c1.weightx = 0.0;
		c1.insets.left = 0;
		gb2.setConstraints(label, c1);
		panel.add(label);

		frequencyField = new JTextField(6);
		frequencyField.addActionListener(this);
		frequencyField.addFocusListener(this);
		frequencyField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 7583659804941084185L, 1934705224266355138L, -7231814166900884688L, -7485134718460128530L, 7295111892090411438L }).toString()));
		frequencyField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(frequencyField, c1);
		panel.add(frequencyField);

		labels = new Hashtable();
		labels.put(400, new SliderLabel("400"));
		labels.put(425, new SliderLabel("425"));
		labels.put(450, new SliderLabel("450"));
		labels.put(475, new SliderLabel("475"));
		labels.put(500, new SliderLabel("500"));
		// Covers 400 to 500 and starts at 440 until loading.
		frequencySlider = new JSlider(JSlider.HORIZONTAL, 400, 500, 440);
		frequencySlider.setMajorTickSpacing(25);
		frequencySlider.setMinorTickSpacing(5);
		frequencySlider.setPaintTicks(true);
		frequencySlider.setPaintLabels(true);
		frequencySlider.setLabelTable(labels);
		frequencySlider.addChangeListener(this);
		frequencySlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { 7583659804941084185L, 1934705224266355138L, -7231814166900884688L, -7485134718460128530L, 7295111892090411438L }).toString()));
		c1.gridx = 2;
		c1.weightx = 1.0;
		gb2.setConstraints(frequencySlider, c1);
		panel.add(frequencySlider);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { -3788296988866239933L, -7581420004116879109L, 6025899925834946220L }).toString()));
		c1.gridx = 0;
		c1.gridy = 8;
		c1.weightx = 0.0;
		c1.insets.left = 0;
		gb2.setConstraints(label, c1);
		panel.add(label);

		cutoffField = new JTextField(6);
		cutoffField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 8217336902055201762L, -1829006661430340208L, -2955794487597062244L, 6186818197461032909L, 51665694777619629L, -2992992908416157372L, -5941594518240248274L, 1842702735924507109L }).toString()));
		// Same three listeners as the other fields; the tooltip is simply set first here.
		cutoffField.addActionListener(this);
		cutoffField.addFocusListener(this);
		cutoffField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(cutoffField, c1);
		panel.add(cutoffField);

		// logarithmic scale: slider value v stands for 20 * 1000^(v / 1000)
		labels = new Hashtable();
		// The labels are rounded values of 20 * 1000^(v / 1000): position 200 gives about 79.6,
		// shown as 80, and position 600 gives about 1262, shown as 1.3k.
		labels.put(0, new SliderLabel("20"));
		labels.put(200, new SliderLabel("80"));
		labels.put(400, new SliderLabel("330"));
		labels.put(600, new SliderLabel("1.3k"));
		labels.put(800, new SliderLabel("5k"));
		labels.put(1000, new SliderLabel("20k"));
		// The bounds come from the same formula in reverse. log(1)/log(1000) is 0 and
		// log(1000)/log(1000) is 1, so the slider runs from 0 to 1000 and starts at 0, which is a
		// cutoff of 20.
		cutoffSlider = new JSlider(JSlider.HORIZONTAL, (int) (1000.0 * Math.log(1) / Math.log(1000)), (int) (1000.0 * Math.log(1000) / Math.log(1000)), 0);
		cutoffSlider.setMajorTickSpacing(200);
		cutoffSlider.setMinorTickSpacing(50);
		cutoffSlider.setPaintTicks(true);
		cutoffSlider.setPaintLabels(true);
		cutoffSlider.setLabelTable(labels);
		cutoffSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { 8217336902055201762L, -1829006661430340208L, -2955794487597062244L, 6186818197461032909L, 51665694777619629L, -2992992908416157372L, -5941594518240248274L, 1842702735924507109L }).toString()));
		cutoffSlider.addChangeListener(this);
		cutoffSlider.addFocusListener(this);
		c1.gridx = 2;
		c1.weightx = 1.0;
		gb2.setConstraints(cutoffSlider, c1);
		panel.add(cutoffSlider);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] { -2694851509525686036L, -3160836305574784316L, -4626483960996597164L, -6090402849276469033L }).toString()));
		c1.gridx = 0;
		c1.gridy = 9;
		c1.weightx = 0.0;
		c1.insets.left = 0;
		gb2.setConstraints(label, c1);
		panel.add(label);

		depthField = new JTextField(6);
		depthField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 8111936864727736489L, 8291155184695173366L, 8817421928898280347L, 2011520498270358749L, 6412317075613071136L, -1585859470479142082L, -5566377405588533188L, 2758703976547511885L }).toString()));
		depthField.addActionListener(this);
		depthField.addFocusListener(this);
		depthField.getDocument().addDocumentListener(this);
		c1.gridx = 1;
		c1.insets.left = 5;
		gb2.setConstraints(depthField, c1);
		panel.add(depthField);

		labels = new Hashtable();
		labels.put(0, new SliderLabel("0"));
		labels.put(5, new SliderLabel("5"));
		labels.put(10, new SliderLabel("10"));
		labels.put(15, new SliderLabel("15"));
		labels.put(20, new SliderLabel("20"));
		labels.put(25, new SliderLabel("25"));
		// Whole-number positions 0 to 25, so stateChanged can store only integer depths.
		depthSlider = new JSlider(JSlider.HORIZONTAL, 0, 25, 0);
		depthSlider.setMajorTickSpacing(5);
		depthSlider.setMinorTickSpacing(5);
		depthSlider.setPaintTicks(true);
		depthSlider.setPaintLabels(true);
		depthSlider.setLabelTable(labels);
		depthSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { 8111936864727736489L, 8291155184695173366L, 8817421928898280347L, 2011520498270358749L, 6412317075613071136L, -1585859470479142082L, -5566377405588533188L, 2758703976547511885L }).toString()));
		depthSlider.addChangeListener(this);
		depthSlider.addFocusListener(this);
		c1.gridx = 2;
		c1.weightx = 1.0;
		gb2.setConstraints(depthSlider, c1);
		panel.add(depthSlider);

		// c0 lets the value panel stretch sideways and take all extra width, with a 5-pixel border
		// on three sides.
		c0.gridx = 0;
		c0.gridy = 0;
		c0.weightx = 1.0;
		c0.weighty = 0.0;
		c0.insets.top = 5;
		c0.insets.left = 5;
		c0.insets.bottom = 5;
		c0.anchor = GridBagConstraints.NORTHWEST;
		c0.fill = GridBagConstraints.HORIZONTAL;
		gb1.setConstraints(panel, c0);
		this.getContentPane().add(panel);

		box = new JPanel();
		GridBagLayout gb3 = new GridBagLayout();
		GridBagConstraints c2 = new GridBagConstraints();
		box.setLayout(gb3);

		okButton = new JButton(Language.get(new ObfuscatedString(new long[] { 3329004295850451267L, -3441003408126146772L }).toString()));
		okButton.addActionListener(this);
		c2.gridx = 0;
		c2.gridy = 0;
		c2.weightx = 1.0;
		c2.weighty = 0.0;
		c2.anchor = GridBagConstraints.NORTHWEST;
		// fill BOTH makes OK and Cancel take the full width of their column, so the two buttons
		// match in size.
		c2.fill = GridBagConstraints.BOTH;
		gb3.setConstraints(okButton, c2);
		box.add(okButton);

		cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] { 2914127672156331997L, 4036064121607467876L }).toString()));
		cancelButton.addActionListener(this);
		// Both strokes go into cancelButton's WHEN_IN_FOCUSED_WINDOW map, so they work from any
		// control in the dialog. One action name leads to closeAction and the other to
		// confirmAction through the action map.
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 5444245326780699952L, 2505654770352537346L }).toString()), new ObfuscatedString(new long[] { -5035305917718480875L, -8382152921325265816L, -1884173719705960191L }).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5035305917718480875L, -8382152921325265816L, -1884173719705960191L }).toString(), closeAction);
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 3056321961748962639L, 4771334500291951109L }).toString()), new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
		cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), confirmAction);
		c2.gridy = 1;
		c2.insets.top = 5;
		gb3.setConstraints(cancelButton, c2);
		box.add(cancelButton);

		// An empty panel with weighty 1 takes up the leftover height, which keeps both buttons at
		// the top.
		panel = new JPanel();
		c2.gridy = 2;
		c2.weighty = 1.0;
		gb3.setConstraints(panel, c2);
		box.add(panel);

		c0.gridx = 1;
		// weightx 0 for the button column, so only the value panel widens with the dialog.
		c0.weightx = 0.0;
		c0.insets.right = 5;
		gb1.setConstraints(box, c0);
		this.getContentPane().add(box);

		// Assigned before any value is loaded, because the listeners fired by the loading calls
		// write into settings.
		this.settings = settings;
		confirmed = false;

		// The rate in settings must be one of EffectParameters.SAMPLE_RATES. If it is not, x ends at
		// rates.length, which setSelectedIndex rejects with an IllegalArgumentException.
		int x = 0;
		for (; x < EffectParameters.SAMPLE_RATES.length; x++) {
			if (this.settings.getSampleRate() == EffectParameters.SAMPLE_RATES[x]) {
				break;
			}
		}
		rateBox.setSelectedIndex(x);
		// The int cast truncates, so a delay of 0.0555 is displayed as 55. Field and slider
		// receive the same scaled number.
		levelField.setText(Integer.toString(((int) (this.settings.getDelay() * 1000))));
		levelSlider.setValue(((int) (this.settings.getDelay() * 1000)));
		ratioField.setText(Integer.toString(((int) (this.settings.getRatio() * 100))));
		ratioSlider.setValue(((int) (this.settings.getRatio() * 100)));
		// Decay uses the thousandths scale too; 0.005 becomes 5.
		decayField.setText(Integer.toString(((int) (this.settings.decay * 1000))));
		decaySlider.setValue(((int) (this.settings.decay * 1000)));
		// Frequency and depth are truncated to whole numbers for display only; settings keeps the
		// fraction until a slider writes back.
		frequencyField.setText(Integer.toString(((int) this.settings.frequency)));
		frequencySlider.setValue(((int) this.settings.frequency));
		// The field gets the exact cutoff rounded to one decimal, not a value derived from the
		// coarser slider position.
		cutoffField.setText(Double.toString(Round.round(this.settings.cutoff, 1)));
		// Inverse of the slider formula: a cutoff of 1000 gives 1000 * ln(50) / ln(1000), about
		// 566. A cutoff below 20 would give a negative position that the slider clamps to 0;
		// stateChanged does not store that back, because the slider lacks focus here.
		cutoffSlider.setValue((int) (1000.0 * Math.log(this.settings.cutoff / 20) / Math.log(1000)));
		depthField.setText(Integer.toString(((int) this.settings.depth)));
		depthSlider.setValue(((int) this.settings.depth));

		// Each action receives this dialog. The blocks below map Down, Up, Page Down and Page Up
		// in a field's WHEN_FOCUSED map, so an action runs only while its own field has focus.
		LevelDownAction levelDownAction = new LevelDownAction(this);
		LevelUpAction levelUpAction = new LevelUpAction(this);
		LevelPageDownAction levelPageDownAction = new LevelPageDownAction(this);
		LevelPageUpAction levelPageUpAction = new LevelPageUpAction(this);
		RatioDownAction ratioDownAction = new RatioDownAction(this);
		RatioUpAction ratioUpAction = new RatioUpAction(this);
		RatioPageDownAction ratioPageDownAction = new RatioPageDownAction(this);
		RaiseLevelAction raiseLevelAction = new RaiseLevelAction(this);
		LowerFineAction lowerFineAction = new LowerFineAction(this);
		RaiseFineAction raiseFineAction = new RaiseFineAction(this);
		LowerCoarseFineAction lowerCoarseFineAction = new LowerCoarseFineAction(this);
		RaiseCoarseFineAction raiseCoarseFineAction = new RaiseCoarseFineAction(this);
		LowerStepAction lowerStepAction = new LowerStepAction(this);
		RaiseStepAction raiseStepAction = new RaiseStepAction(this);
		LowerCoarseStepAction lowerCoarseStepAction = new LowerCoarseStepAction(this);
		RaiseCoarseStepAction raiseCoarseStepAction = new RaiseCoarseStepAction(this);
		LowerFrequencyFineAction lowerFrequencyFineAction = new LowerFrequencyFineAction(this);
		RaiseFrequencyFineAction raiseFrequencyFineAction = new RaiseFrequencyFineAction(this);
		LowerFrequencyCoarseAction lowerFrequencyCoarseAction = new LowerFrequencyCoarseAction(this);
		RaiseFrequencyCoarseAction raiseFrequencyCoarseAction = new RaiseFrequencyCoarseAction(this);
		LowerQAction lowerQAction = new LowerQAction(this);
		RaiseQAction raiseQAction = new RaiseQAction(this);
		LowerQCoarseAction lowerQCoarseAction = new LowerQCoarseAction(this);
		GainIncrementAction gainIncrementAction = new GainIncrementAction(this);

		// The action-name strings repeat from field to field, but each field has its own
		// ActionMap, so the same name leads to a different action in each field.
		levelField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), levelDownAction);
		levelField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), levelUpAction);
		levelField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), levelPageDownAction);
		levelField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), levelPageUpAction);

		ratioField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		ratioField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), ratioDownAction);
		ratioField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		ratioField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), ratioUpAction);
		ratioField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		ratioField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), ratioPageDownAction);
		ratioField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		ratioField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), raiseLevelAction);

		decayField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		decayField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), lowerFineAction);
		decayField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		decayField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), raiseFineAction);
		decayField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		decayField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), lowerCoarseFineAction);
		decayField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		decayField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), raiseCoarseFineAction);

		frequencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		frequencyField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), lowerStepAction);
		frequencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		frequencyField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), raiseStepAction);
		frequencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		frequencyField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), lowerCoarseStepAction);
		frequencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		frequencyField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), raiseCoarseStepAction);

		cutoffField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		cutoffField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), lowerFrequencyFineAction);
		cutoffField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		cutoffField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), raiseFrequencyFineAction);
		cutoffField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		cutoffField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), lowerFrequencyCoarseAction);
		cutoffField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		cutoffField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), raiseFrequencyCoarseAction);

		depthField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		depthField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), lowerQAction);
		depthField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString());
		depthField.getActionMap().put(new ObfuscatedString(new long[] { 231081545481810435L, 602011281861788570L, -6292608821273636189L }).toString(), raiseQAction);
		depthField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString());
		depthField.getActionMap().put(new ObfuscatedString(new long[] { -5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L }).toString(), lowerQCoarseAction);
		depthField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString());
		depthField.getActionMap().put(new ObfuscatedString(new long[] { -7573659406924640919L, -4653243462272378346L, -1681099622954237788L }).toString(), gainIncrementAction);

		// The scheduler stays null and the count stays zero until ancestorAdded runs.
		updating = false;
		scheduler = null;
		pendingCount = 0;

		// ratioField's ancestor events stand in for the whole dialog. ancestorAdded fires when the
		// field becomes visible with the dialog and creates the scheduler; ancestorRemoved fires
		// when it stops being visible and shuts the scheduler down. Showing the dialog again
		// builds a fresh scheduler.
		ratioField.addAncestorListener(this);

		this.setFocusTraversalPolicy(new FocusOrderPolicy4(this));

		// Sizes the dialog to the preferred sizes of both columns, including the six-column fields
		// and the painted slider labels.
		this.pack();
	}

	/**
	 * Marks the edit as accepted and closes. The values are already in settings, so only the flag
	 * and the window change. OK and a valid Enter in any field both end here.
	 */
	public final void confirm() {
		confirmed = true;
		this.dispose();
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		if (event.getSource() == okButton) {
			confirm();
		}
		else if (event.getSource() == cancelButton) {
			// Cancel only clears the flag and closes; values already written to settings stay
			// there.
			confirmed = false;
			this.dispose();
		}
		else if (event.getSource() == rateBox) {
			int selectedIndex = -1;
			// getSelectedIndex returns -1 when nothing is selected; the rate then falls back to
			// the first entry of SAMPLE_RATES.
			if ((selectedIndex = rateBox.getSelectedIndex()) >= 0) {
				this.settings.setSampleRate(EffectParameters.SAMPLE_RATES[rateBox.getSelectedIndex()]);
			}
			else {
				this.settings.setSampleRate(EffectParameters.SAMPLE_RATES[0]);
				return;
			}
		}
		else if (event.getSource() == levelField) {
			try {
				float value = Float.parseFloat(levelField.getText());
				// The check works in delay units, so typed values from 10 to 110 pass; "120" gives
				// 0.12 and is rejected.
				if ((value / 1000 < 0.01F || value / 1000 > 0.11F)) {
					levelSlider.grabFocus();
					return;
				}
				// The slider moves before setDelay because its stateChanged stores the slider's
				// whole number. Calling setDelay afterwards leaves the typed value in settings, so
				// 55.5 is kept as 0.0555 rather than as the slider's integer.
				levelSlider.setValue((int) (Round.round(value, 0)));
				this.settings.setDelay(value / 1000);
			}
			catch (NumberFormatException e) {
				levelSlider.grabFocus();
				return;
			}
			confirm();
		}
		else if (event.getSource() == ratioField) {
			try {
				float value = Float.parseFloat(ratioField.getText());
				// A percentage check, so typed values from 75 to 95 pass; 96 gives 0.96 and is
				// rejected.
				if (value / 100 < 0.75F || value / 100 > 0.95F) {
					ratioSlider.grabFocus();
					return;
				}
				ratioSlider.setValue((int) (Round.round(value, 0)));
				this.settings.setRatio(value / 100);
			}
			catch (NumberFormatException e) {
				ratioSlider.grabFocus();
				return;
			}
			confirm();
		}
		else if (event.getSource() == decayField) {
			try {
				float value = Float.parseFloat(decayField.getText());
				// Divides before checking, so the bounds 0 and 0.1 correspond to typed values from
				// 0 to 100.
				value = value / 1000;
				if (value < 0 || value > 0.1F) {
					decaySlider.grabFocus();
					return;
				}
				decaySlider.setValue((int) (value * 1000));
				this.settings.setDecay(value);
			}
			catch (NumberFormatException e) {
				decaySlider.grabFocus();
				return;
			}
			confirm();
		}
		else if (event.getSource() == frequencyField) {
			try {
				float value = Float.parseFloat(frequencyField.getText());
				// Frequency is checked unscaled against the slider's own range.
				if (value < 400 || value > 500) {
					frequencySlider.grabFocus();
					return;
				}
				frequencySlider.setValue((int) value);
				this.settings.setFrequency(value);
			}
			catch (NumberFormatException e) {
				frequencySlider.grabFocus();
				return;
			}
			confirm();
		}
		else if (event.getSource() == cutoffField) {
			try {
				float value = Float.parseFloat(cutoffField.getText());
				// The bounds 20 and 20000 match slider positions 0 and 1000.
				if (value < 20 || value > 20000) {
					cutoffSlider.grabFocus();
					return;
				}
				// Here settings is set first and the slider position is computed from the stored
				// cutoff. stateChanged ignores this setValue because the field, not the slider,
				// has focus, so the exact value survives. For example, a typed 1000 moves the
				// slider to 566, which would read back as about 998.
				this.settings.setCutoff(value);
				cutoffSlider.setValue((int) (1000.0 * Math.log(this.settings.cutoff / 20) / Math.log(1000)));
			}
			catch (NumberFormatException e) {
				cutoffSlider.grabFocus();
				return;
			}
			confirm();
		}
		else if (event.getSource() == depthField) {
			try {
				float value = Float.parseFloat(depthField.getText());
				// Depth accepts fractions in this range, while the slider below can show only the
				// integer part.
				if (value < 0F || value > 25) {
					depthSlider.grabFocus();
					return;
				}
				this.settings.setDepth(value);
				depthSlider.setValue((int) this.settings.depth);
			}
			catch (NumberFormatException e) {
				depthSlider.grabFocus();
				return;
			}
			confirm();
		}
	}

	@Override
	public final void focusGained(FocusEvent event) {
		// Nothing is needed when a field gains focus; all checking happens when focus leaves.
		return;
	}

	@Override
	public final void focusLost(FocusEvent event) {
		if (event.getSource() == levelField) {
			try {
				float value = Float.parseFloat(levelField.getText());
				if ((value / 1000 < 0.01F || value / 1000 > 0.11F)) {
					// The message joins localized text with the bounds 10 and 110, given in the
					// units the field shows.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 6813127058500520598L, 388876301759445862L, 641268074835528197L, -3722213453474822429L, 305976253238430013L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "10" + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + Language.get(new ObfuscatedString(new long[] { -223144337230628699L, 7226015606664079753L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "110", Language.get(new ObfuscatedString(new long[] { 7421421719627663984L, -2026391546364838168L }).toString()), JOptionPane.ERROR_MESSAGE);
					// Restores the last stored delay in thousandths, so the field does not keep a
					// rejected entry.
					levelField.setText(Integer.toString((int) (Round.round(this.settings.getDelay() * 1000, 0))));
					levelField.grabFocus();
					return;
				}
				// Same order as the Enter path: the slider first, then setDelay, so settings keeps
				// the typed fraction.
				levelSlider.setValue((int) (Round.round(value, 0)));
				this.settings.setDelay(value / 1000);
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 8198553991595758284L, 914215863138455225L, 4457476648838405687L, 4502235225544528044L, 1614911067747136882L }).toString()), Language.get(new ObfuscatedString(new long[] { -6909100973830438833L, -4685370350113875960L }).toString()), JOptionPane.ERROR_MESSAGE);
				levelField.setText(Integer.toString((int) (Round.round(this.settings.getDelay() * 1000, 0))));
				levelField.grabFocus();
				return;
			}
		}
		else if (event.getSource() == ratioField) {
			try {
				float value = Float.parseFloat(ratioField.getText());
				if (value / 100 < 0.75F || value / 100 > 0.95F) {
					// The ratio bounds are given as percentages, 75 and 95, to match the field.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 6813127058500520598L, 388876301759445862L, 641268074835528197L, -3722213453474822429L, 305976253238430013L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "75" + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + Language.get(new ObfuscatedString(new long[] { -223144337230628699L, 7226015606664079753L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "95", Language.get(new ObfuscatedString(new long[] { 7421421719627663984L, -2026391546364838168L }).toString()), JOptionPane.ERROR_MESSAGE);
					ratioField.setText(Integer.toString((int) (Round.round(this.settings.getRatio() * 100, 0))));
					ratioField.grabFocus();
					return;
				}
				ratioSlider.setValue((int) (Round.round(value, 0)));
				this.settings.setRatio(value / 100);
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 8198553991595758284L, 914215863138455225L, 4457476648838405687L, 4502235225544528044L, 1614911067747136882L }).toString()), Language.get(new ObfuscatedString(new long[] { -6909100973830438833L, -4685370350113875960L }).toString()), JOptionPane.ERROR_MESSAGE);
				ratioField.setText(Integer.toString((int) (Round.round(this.settings.getRatio() * 100, 0))));
				ratioField.grabFocus();
				return;
			}
		}
		else if (event.getSource() == decayField) {
			try {
				float value = Float.parseFloat(decayField.getText());
				value = value / 1000;
				if (value < 0 || value > 0.1F) {
					// The check uses 0 to 0.1, but the message gives 0 and 100, the units the user
					// typed.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 6813127058500520598L, 388876301759445862L, 641268074835528197L, -3722213453474822429L, 305976253238430013L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "0" + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + Language.get(new ObfuscatedString(new long[] { -223144337230628699L, 7226015606664079753L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "100", Language.get(new ObfuscatedString(new long[] { 7421421719627663984L, -2026391546364838168L }).toString()), JOptionPane.ERROR_MESSAGE);
					decayField.setText(Integer.toString((int) (this.settings.decay * 1000)));
					decayField.grabFocus();
					return;
				}
				decaySlider.setValue((int) (value * 1000));
				this.settings.setDecay(value);
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 8198553991595758284L, 914215863138455225L, 4457476648838405687L, 4502235225544528044L, 1614911067747136882L }).toString()), Language.get(new ObfuscatedString(new long[] { -6909100973830438833L, -4685370350113875960L }).toString()), JOptionPane.ERROR_MESSAGE);
				decayField.setText(Integer.toString((int) (this.settings.decay * 1000)));
				decayField.grabFocus();
				return;
			}
		}
		else if (event.getSource() == frequencyField) {
			try {
				float value = Float.parseFloat(frequencyField.getText());
				if (value < 400 || value > 500) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 6813127058500520598L, 388876301759445862L, 641268074835528197L, -3722213453474822429L, 305976253238430013L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "400" + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + Language.get(new ObfuscatedString(new long[] { -223144337230628699L, 7226015606664079753L }).toString()) + new ObfuscatedString(new long[] { -628972031954208639L, -725413439122543532L }).toString() + "500", Language.get(new ObfuscatedString(new long[] { 7421421719627663984L, -2026391546364838168L }).toString()), JOptionPane.ERROR_MESSAGE);
					frequencyField.setText(Integer.toString((int) this.settings.frequency));
					frequencyField.grabFocus();
					return;
				}
				frequencySlider.setValue((int) value);
				this.settings.setFrequency(value);
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 8198553991595758284L, 914215863138455225L, 4457476648838405687L, 4502235225544528044L, 1614911067747136882L }).toString()), Language.get(new ObfuscatedString(new long[] { -6909100973830438833L, -4685370350113875960L }).toString()), JOptionPane.ERROR_MESSAGE);
				frequencyField.setText(Integer.toString((int) this.settings.frequency));
				frequencyField.grabFocus();
				return;
			}
		}
		else if (event.getSource() == cutoffField) {
			try {
				float value = Float.parseFloat(cutoffField.getText());
				if (value < 20 || value > 20000) {
					// Cutoff and depth messages put literal spaces around the bounds and use their
					// own localized texts.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " 20 " + Language.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 20000", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
					// grabFocus only asks for focus; the stored text is written back right after.
					cutoffField.grabFocus();
					cutoffField.setText(Double.toString(Round.round(this.settings.cutoff, 1)));
					return;
				}
				// A valid cutoff leaving the field is stored exactly; the slider then follows by
				// the log formula, without writing back, as on the Enter path.
				this.settings.setCutoff(value);
				cutoffSlider.setValue((int) (1000.0 * Math.log(this.settings.cutoff / 20) / Math.log(1000)));
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
				cutoffField.setText(Double.toString(Round.round(this.settings.cutoff, 1)));
				cutoffField.grabFocus();
			}
		}
		else if (event.getSource() == depthField) {
			try {
				float value = Float.parseFloat(depthField.getText());
				if (value < 0 || value > 25) {
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " 0 " + Language.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 25", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
					depthField.grabFocus();
					depthField.setText(Integer.toString((int) (this.settings.depth)));
					return;
				}
				this.settings.setDepth(value);
				// The slider gets the truncated value, so 12.5 puts it at 12.
				depthSlider.setValue((int) value);
			}
			catch (NumberFormatException e) {
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
				depthField.setText(Integer.toString((int) (this.settings.depth)));
				depthField.grabFocus();
			}
		}
	}

	@Override
	public final void stateChanged(ChangeEvent event) {

		if (event.getSource() == levelSlider) {
			int value = levelSlider.getValue();
			levelField.setText(Integer.toString(value));
			this.settings.setDelay(value / 1000F);
		}
		else if (event.getSource() == ratioSlider) {
			int value = ratioSlider.getValue();
			ratioField.setText(Integer.toString(value));
			this.settings.setRatio(value / 100F);
		}
		else if (event.getSource() == decaySlider) {
			int value = decaySlider.getValue();
			decayField.setText(Integer.toString(value));
			this.settings.setDecay(value / 1000F);
		}
		else if (event.getSource() == frequencySlider) {
			int value = frequencySlider.getValue();
			frequencyField.setText(Integer.toString(value));
			this.settings.setFrequency(value);
		}
		else if (event.getSource() == cutoffSlider) {
			// Only a focused cutoff slider writes back. The setValue calls from the loading code,
			// actionPerformed and focusLost therefore leave the stored cutoff as typed instead of
			// replacing it with the coarser slider value.
			if (cutoffSlider.hasFocus()) {
				// Position 566 gives 20 * 1000^0.566, about 998; the field then shows that value
				// rounded to one decimal.
				this.settings.setCutoff((float) (20.0 * Math.pow(1000, cutoffSlider.getValue() / 1000F)));
				cutoffField.setText(Double.toString(Round.round(this.settings.cutoff, 1)));
			}
		}
		else if (event.getSource() == depthSlider) {
			int value = depthSlider.getValue();
			depthField.setText(Integer.toString(value));
			// Depth positions are whole numbers, so a slider move replaces any fractional depth.
			this.settings.setDepth(value);
		}
	}

	@Override
	public final void insertUpdate(DocumentEvent event) {
		if (!Version.NEXT_VERSION) {
			return;
		}
		if (updating) {
			return;
		}

		if (event.getDocument() == levelField.getDocument()) {
			// Only edits made while the field has focus count. Text written by the sliders, by
			// focusLost and by the loading code arrives while the field lacks focus and is
			// skipped.
			if (!levelField.hasFocus()) {
				return;
			}
			scheduleApply(levelField);
		}
		else if (event.getDocument() == ratioField.getDocument()) {
			if (!ratioField.hasFocus()) {
				return;
			}
			scheduleApply(ratioField);
		}
		else if (event.getDocument() == decayField.getDocument()) {
			if (!decayField.hasFocus()) {
				return;
			}
			scheduleApply(decayField);
		}
		else if (event.getDocument() == frequencyField.getDocument()) {
			if (!frequencyField.hasFocus()) {
				return;
			}
			scheduleApply(frequencyField);
		}
		else if (event.getDocument() == cutoffField.getDocument()) {
			if (!cutoffField.hasFocus()) {
				return;
			}
			scheduleApply(cutoffField);
		}
		else if (event.getDocument() == depthField.getDocument()) {
			if (!depthField.hasFocus()) {
				return;
			}
			scheduleApply(depthField);
		}
	}

	@Override
	public final void removeUpdate(DocumentEvent event) {
		if (!Version.NEXT_VERSION) {
			return;
		}
		if (updating) {
			return;
		}

		if (event.getDocument() == levelField.getDocument()) {
			if (!levelField.hasFocus()) {
				return;
			}
			scheduleApply(levelField);
		}
		else if (event.getDocument() == ratioField.getDocument()) {
			if (!ratioField.hasFocus()) {
				return;
			}
			scheduleApply(ratioField);
		}
		else if (event.getDocument() == decayField.getDocument()) {
			if (!decayField.hasFocus()) {
				return;
			}
			scheduleApply(decayField);
		}
		else if (event.getDocument() == frequencyField.getDocument()) {
			if (!frequencyField.hasFocus()) {
				return;
			}
			scheduleApply(frequencyField);
		}
		else if (event.getDocument() == cutoffField.getDocument()) {
			if (!cutoffField.hasFocus()) {
				return;
			}
			scheduleApply(cutoffField);
		}
		else if (event.getDocument() == depthField.getDocument()) {
			if (!depthField.hasFocus()) {
				return;
			}
			scheduleApply(depthField);
		}
	}

	@Override
	public final void changedUpdate(DocumentEvent event) {
		return;
	}

	// applies the typed value of the field after a short delay
	private void scheduleApply(JTextField component) {
		// Null before the first ancestorAdded, so edits made then are dropped without a task.
		if (scheduler == null) {
			return;
		}
		// Each keystroke queues its own task, and earlier tasks are not cancelled. Typing "123"
		// queues three tasks, each firing 800 ms after its own keystroke.
		pendingCount++;
		// The task starts on the pool's single worker thread, not on the Swing event thread, and
		// receives the dialog and the edited field.
		scheduler.schedule(new FieldCommitTask(this, component), 800, TimeUnit.MILLISECONDS);
	}

	@Override
	public final void ancestorAdded(AncestorEvent event) {
		// Starts a fresh one-thread pool each time ratioField becomes visible and resets the count
		// of queued tasks.
		pendingCount = 0;
		scheduler = Executors.newScheduledThreadPool(1);
	}

	@Override
	public final void ancestorRemoved(AncestorEvent event) {
		// shutdown stops new tasks from being accepted, but under ScheduledThreadPoolExecutor's
		// default policy delayed tasks already queued still run, so a task for an edit typed just
		// before closing still fires.
		scheduler.shutdown();
	}

	@Override
	public final void ancestorMoved(AncestorEvent event) {
		// Moving the dialog needs no action.
		return;
	}
}

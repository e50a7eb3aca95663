/*
 * Edits one channel's effect chain through a Swing panel with a gain field and slider, a pan field
 * and slider, a list of effects and a column of buttons to add, add a VST, edit, remove, set a
 * time range, save, load and reorder effects. Typed text, slider moves and button presses all
 * arrive at this class's listener methods, which write into the shared ChannelSettings2 (its gain,
 * pan and effects Vector), refresh the ResultList and then call the IndexListener. Every add,
 * remove or move of an effect records an Undo entry describing the inverse edit before the Vector
 * changes, and changes the Vector only while holding the chain's lock. Live typing in the two
 * fields goes through a one-thread scheduler that ancestorAdded creates and ancestorRemoved shuts
 * down.
 */
package unnamed;

import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SelectDialog;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;
import com.recordingblogs.util.version.Version;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import sound.vst.VSTDialog;
import sound.vst.VSTEffect;
import sound.vst.VSTSystem;

public final class EffectsPanel extends JPanel implements ActionListener, FocusListener, AncestorListener, ChangeListener, DocumentListener
{
	/**
	 * Gain as text with one decimal; Enter and focus loss accept only -40 to 40 and copy the value
	 * into effectChain.gain and the slider.
	 */
	public JTextField levelField;
	/**
	 * Holds ten times the gain as an integer from -400 to 400, so one slider step is 0.1 of gain;
	 * a gain of -12.5 sits at -125.
	 */
	public JSlider levelSlider;
	/**
	 * Pan as a whole number from -100 to 100; the chain stores that number divided by 100, so "25"
	 * becomes a pan of 0.25.
	 */
	public JTextField panField;
	/**
	 * Holds the pan multiplied by 100, from -100 to 100, matching the number shown in panField.
	 */
	public JSlider panSlider;
	/**
	 * Shows the chain's effects; setEffects points its items at effectChain.effects itself, so the
	 * list and the chain share one Vector.
	 */
	public ResultList effectList;
	public JButton addButton;
	/**
	 * Adds a VST plug-in effect through VSTDialog; only usable once VSTSystem reports it is
	 * loaded.
	 */
	private JButton vstButton;
	public JButton editButton;
	public JButton removeButton;
	public JButton settingsButton;
	private JButton saveButton;
	private JButton loadButton;
	public JButton moveUpButton;
	public JButton moveDownButton;
	/**
	 * The edited settings: gain, pan, the effects Vector of EffectPairUndo items, the lock
	 * guarding that Vector, and the name shown in edit dialogs.
	 */
	ChannelSettings2 effectChain;
	private AudioFormat format;
	/**
	 * Used here only as an argument to TimeRangeDialog when the settings button is pressed.
	 */
	private double scale;
	/**
	 * Told about every accepted change through setValues(false, null); may be null, and every call
	 * site checks for that.
	 */
	IndexListener changeListener;
	/**
	 * Parent frame for the select, VST, edit, editor and time-range dialogs.
	 */
	private JFrame owner;
	/**
	 * Folder handed to VSTDialog; replaced by the dialog's chosen folder each time it is
	 * confirmed.
	 */
	public String vstPath;
	/**
	 * Passed to VSTDialog and replaced by its editable flag when the dialog is confirmed.
	 */
	public boolean showVstGui;
	/**
	 * Start folder for the save and load file choosers; this class only reads it.
	 */
	private String lastDirectory;
	/**
	 * When true, VST effects get a VSTEffectEditorDialog directly instead of first trying the
	 * plug-in's own openEditor.
	 */
	private boolean editorOnly;
	/**
	 * EffectEditDialog windows opened by add and edit; a closed dialog stays here until
	 * disposeEffectDialogs empties the list.
	 */
	private Vector openDialogs;
	/**
	 * When true, insertUpdate and removeUpdate schedule nothing; package-private, so other classes
	 * in this package can set it.
	 */
	boolean updatesSuppressed;
	/**
	 * Runs delayed field updates; null until ancestorAdded, and scheduleUpdate does nothing while
	 * it is null.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * Raised by one for each delayed field update scheduled and reset to 0 when the panel is added
	 * to a window hierarchy; package-private.
	 */
	int pendingUpdates;

	/**
	 * Builds three columns (level and pan controls, the effect list, the buttons), wires every
	 * control to this object's listener methods, then fills the controls from effectChain, or with
	 * zeros when it is null.
	 */
	public EffectsPanel(ChannelSettings2 effectChain, AudioFormat format, double scale, final IndexListener changeListener, String lastDirectory, String vstPath, boolean showVstGui, boolean editorOnly, JFrame owner)
	{
		// One action object per key: the gain field uses the fine and coarse gain actions, the pan
		// field the nudge and step actions, each handed this panel.
		final FineGainDownAction fineGainDown = new FineGainDownAction(this);
		final FineGainUpAction fineGainUp = new FineGainUpAction(this);
		final GainDownAction gainDown = new GainDownAction(this);
		final GainUpAction gainUp = new GainUpAction(this);
		final NudgeDownAction nudgeDown = new NudgeDownAction(this);
		final NudgeUpAction nudgeUp = new NudgeUpAction(this);
		final StepDownAction2 stepDown = new StepDownAction2(this);
		final StepUpAction2 stepUp = new StepUpAction2(this);

		// Outer grid: column 0 the level panel, column 1 the list panel, column 2 the button
		// panel; all share row 0.
		final GridBagLayout layout1 = new GridBagLayout();
		final GridBagConstraints c1 = new GridBagConstraints();
		setLayout(layout1);

		final JPanel levelPanel = new JPanel();
		final GridBagLayout levelLayout = new GridBagLayout();
		final GridBagConstraints levelC = new GridBagConstraints();
		levelPanel.setLayout(levelLayout);

		// The label text is put together from Language lookups, so it follows the current
		// interface language, joined by fixed separator pieces.
		final JLabel levelLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 8570980172381116551L, -3294638992518534272L }).toString()) + new ObfuscatedString(new long[] { -1106966331327675938L, 3642750396390820118L }).toString() + Language.get(new ObfuscatedString(new long[] { 534040002820170468L, -3093076041632843578L }).toString()) + new ObfuscatedString(new long[] { -3338053565591992487L, 945593412288215677L }).toString());
		levelC.gridx = 0;
		levelC.gridy = 0;
		levelC.weightx = 1.0;
		levelC.weighty = 0.0;
		levelC.fill = GridBagConstraints.HORIZONTAL;
		levelC.anchor = GridBagConstraints.NORTHWEST;
		levelLayout.setConstraints(levelLabel, levelC);
		levelPanel.add(levelLabel);

		levelField = new JTextField(6);
		// Placeholder text only; the constructor overwrites it from effectChain, or with zero,
		// once the fields are stored.
		levelField.setText(new ObfuscatedString(new long[] { -6847218762695032923L, 3785884778365171961L }).toString());
		levelField.setToolTipText(Language.get(new ObfuscatedString(new long[] { -373165027593234229L, -1008217428264640703L, -2728287161307986146L, 3138546209888828948L }).toString()));
		// Down and Up run the fine gain actions and Page Down and Page Up the coarse ones, each
		// bound only while the field has focus; every key goes to the input map by a key string
		// that the action map then resolves.
		levelField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), fineGainDown);
		levelField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { -275791298890896809L, -1738560464233200921L, -5070598148902011948L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -275791298890896809L, -1738560464233200921L, -5070598148902011948L }).toString(), fineGainUp);
		levelField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { -1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L }).toString(), gainDown);
		levelField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { 9004577576717985088L, 596606188649921962L, 5382470062628699376L }).toString());
		levelField.getActionMap().put(new ObfuscatedString(new long[] { 9004577576717985088L, 596606188649921962L, 5382470062628699376L }).toString(), gainUp);
		// Enter reaches actionPerformed, losing focus reaches focusLost, and each text edit
		// reaches insertUpdate or removeUpdate for the delayed live update.
		levelField.addActionListener(this);
		levelField.addFocusListener(this);
		levelField.getDocument().addDocumentListener(this);

		levelC.gridy = 1;
		levelC.insets.top = 5;
		levelLayout.setConstraints(levelField, levelC);
		levelPanel.add(levelField);

		// Label keys are slider values and texts are gain values, because the slider runs at ten
		// times the gain: position 200 is labelled 20.
		final Hashtable labelTable = new Hashtable();
		labelTable.put(Integer.valueOf(-400), new SliderLabel(Integer.toString(-40)));
		labelTable.put(Integer.valueOf(-200), new SliderLabel(Integer.toString(-20)));
		labelTable.put(Integer.valueOf(0), new SliderLabel(Integer.toString(0)));
		labelTable.put(Integer.valueOf(200), new SliderLabel(Integer.toString(20)));
		labelTable.put(Integer.valueOf(400), new SliderLabel(Integer.toString(40)));
		levelSlider = new JSlider(JSlider.VERTICAL, -400, 400, 0);
		levelSlider.setMajorTickSpacing(200);
		// Major ticks every 200 (20 gain) and minor ticks every 40 (4 gain), matching the label
		// table.
		levelSlider.setMinorTickSpacing(40);
		levelSlider.setPaintTicks(true);
		levelSlider.setPaintLabels(true);
		levelSlider.setLabelTable(labelTable);
		levelSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1510189157064432339L, -1671023232269818798L, -706436147743900393L, -1303766759093608270L }).toString()));
		levelSlider.addChangeListener(this);

		// The slider row takes all the extra height and stretches vertically; the label and field
		// rows above stay at natural height.
		levelC.gridy = 2;
		levelC.weighty = 1.0;
		levelC.fill = GridBagConstraints.VERTICAL;
		levelLayout.setConstraints(levelSlider, levelC);
		levelPanel.add(levelSlider);

		final JLabel panLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 5129367668407939860L, -7409722622402266780L }).toString()) + new ObfuscatedString(new long[] { 7835398662613458513L, -4786180467815744964L }).toString() + Language.get(new ObfuscatedString(new long[] { 8154080661461859483L, 2523270435371355271L }).toString()) + new ObfuscatedString(new long[] { -2836894089294167554L, 7407704059628019160L }).toString());
		// Pan gets column 1 of the same inner grid; the top inset is reset to 0 for the label row
		// and a left gap of 5 separates it from the level column.
		levelC.gridx = 1;
		levelC.gridy = 0;
		levelC.weighty = 0.0;
		levelC.insets.top = 0;
		levelC.insets.left = 5;
		levelC.fill = GridBagConstraints.HORIZONTAL;
		levelLayout.setConstraints(panLabel, levelC);
		levelPanel.add(panLabel);

		panField = new JTextField(6);
		panField.setText(new ObfuscatedString(new long[] { 8308559983092433971L, -1727912605755225058L }).toString());
		panField.setToolTipText(Language.get(new ObfuscatedString(new long[] { 4371058021790750686L, 2071018061050116861L, -8830724521012464486L }).toString()));
		// The same key strings as the gain field are reused here, but each component has its own
		// input and action maps, so they lead to the nudge and step actions instead.
		panField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString());
		panField.getActionMap().put(new ObfuscatedString(new long[] { -2536706265681023650L, -226430614924279848L, 4067090462614064425L }).toString(), nudgeDown);
		panField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] { -275791298890896809L, -1738560464233200921L, -5070598148902011948L }).toString());
		panField.getActionMap().put(new ObfuscatedString(new long[] { -275791298890896809L, -1738560464233200921L, -5070598148902011948L }).toString(), nudgeUp);
		panField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] { -1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L }).toString());
		panField.getActionMap().put(new ObfuscatedString(new long[] { -1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L }).toString(), stepDown);
		panField.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] { 9004577576717985088L, 596606188649921962L, 5382470062628699376L }).toString());
		panField.getActionMap().put(new ObfuscatedString(new long[] { 9004577576717985088L, 596606188649921962L, 5382470062628699376L }).toString(), stepUp);
		panField.addActionListener(this);
		panField.addFocusListener(this);
		panField.getDocument().addDocumentListener(this);

		levelC.gridy = 1;
		levelC.insets.top = 5;
		levelLayout.setConstraints(panField, levelC);
		levelPanel.add(panField);

		// Pan slider labels at every 50 steps from -100 to 100, the same values the pan field
		// shows.
		final Hashtable labelTable1 = new Hashtable();
		labelTable1.put(Integer.valueOf(-100), new SliderLabel(new ObfuscatedString(new long[] { -2880986064194657633L, 4517624969480001215L }).toString()));
		labelTable1.put(Integer.valueOf(-50), new SliderLabel(new ObfuscatedString(new long[] { -717152293495152878L, 8017842644143635164L }).toString()));
		labelTable1.put(Integer.valueOf(0), new SliderLabel(new ObfuscatedString(new long[] { -4470476516276673077L, 5555952949625345054L }).toString()));
		labelTable1.put(Integer.valueOf(50), new SliderLabel(new ObfuscatedString(new long[] { 3990978203087430604L, 517570022216033175L }).toString()));
		labelTable1.put(Integer.valueOf(100), new SliderLabel(new ObfuscatedString(new long[] { -6880434743642536019L, -6099055385138105950L }).toString()));
		panSlider = new JSlider(JSlider.VERTICAL, -100, 100, 0);
		panSlider.setMajorTickSpacing(50);
		panSlider.setMinorTickSpacing(10);
		panSlider.setPaintTicks(true);
		panSlider.setPaintLabels(true);
		panSlider.setLabelTable(labelTable1);
		panSlider.setToolTipText(Language.get(new ObfuscatedString(new long[] { -722903183703695107L, -1251161124791508756L, 2929400642373025619L }).toString()));
		panSlider.addChangeListener(this);

		levelC.gridy = 2;
		levelC.weighty = 1.0;
		levelC.fill = GridBagConstraints.VERTICAL;
		levelLayout.setConstraints(panSlider, levelC);
		levelPanel.add(panSlider);

		// The level panel keeps its natural width (weightx 0) but fills the full height.
		c1.gridx = 0;
		c1.gridy = 0;
		c1.weightx = 0.0;
		c1.weighty = 1.0;
		c1.fill = GridBagConstraints.BOTH;
		c1.anchor = GridBagConstraints.NORTHWEST;
		layout1.setConstraints(levelPanel, c1);
		add(levelPanel);

		final JPanel effectListPanel = new JPanel();
		final GridBagLayout listLayout = new GridBagLayout();
		final GridBagConstraints listC = new GridBagConstraints();
		effectListPanel.setLayout(listLayout);

		final JLabel effectListLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 2254453902111454834L, 3775335591427629350L }).toString()));
		listC.gridx = 0;
		listC.gridy = 0;
		listC.weightx = 1.0;
		listC.weighty = 0.0;
		listC.fill = GridBagConstraints.HORIZONTAL;
		listC.anchor = GridBagConstraints.NORTHWEST;
		listLayout.setConstraints(effectListLabel, listC);
		effectListPanel.add(effectListLabel);

		effectList = new ResultList();
		// A fixed prototype value sets the cell size from one wide string instead of measuring
		// every effect name, so the list width does not change as effects come and go.
		effectList.setPrototypeCellValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		final JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().setView(effectList);

		listC.gridy = 1;
		listC.weighty = 1.0;
		listC.insets.top = 5;
		listC.fill = GridBagConstraints.BOTH;
		listLayout.setConstraints(scrollPane, listC);
		effectListPanel.add(scrollPane);

		// The list column takes all extra width; column 2 later resets weightx to 0 so the buttons
		// stay narrow.
		c1.gridx = 1;
		c1.weightx = 1.0;
		c1.insets.left = 5;
		c1.fill = GridBagConstraints.BOTH;
		layout1.setConstraints(effectListPanel, c1);
		add(effectListPanel);

		final JPanel buttonPanel = new JPanel();
		final GridBagLayout buttonLayout = new GridBagLayout();
		final GridBagConstraints buttonC = new GridBagConstraints();
		buttonPanel.setLayout(buttonLayout);

		// A blank label on row 0, like the captions in the other columns, starts the first button
		// on the same row as the fields beside it.
		final JLabel spacerLabel = new JLabel(" ");
		buttonC.gridx = 0;
		buttonC.gridy = 0;
		buttonC.weightx = 1.0;
		buttonC.weighty = 0.0;
		buttonC.fill = GridBagConstraints.HORIZONTAL;
		buttonC.anchor = GridBagConstraints.NORTHWEST;
		buttonLayout.setConstraints(spacerLabel, buttonC);
		buttonPanel.add(spacerLabel);

		// Buttons in rows 1 to 5 act on the selected effect or add new ones; all report to
		// actionPerformed.
		addButton = new JButton(Language.get(new ObfuscatedString(new long[] { 6080133820267973382L, -216117959669966807L }).toString()));
		addButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -2254701121266708181L, -542829258851798120L, 1561581214457603747L }).toString()));
		addButton.addActionListener(this);
		buttonC.gridy = 1;
		buttonLayout.setConstraints(addButton, buttonC);
		buttonPanel.add(addButton);

		vstButton = new JButton(Language.get(new ObfuscatedString(new long[] { 5905598303926205100L, 1463094433997590308L }).toString()));
		vstButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { 1723741745239557102L, 7594481576564379658L, -5841175141402466753L }).toString()));
		vstButton.addActionListener(this);
		buttonC.gridy = 2;
		buttonC.insets.top = 5;
		buttonLayout.setConstraints(vstButton, buttonC);
		buttonPanel.add(vstButton);

		editButton = new JButton(Language.get(new ObfuscatedString(new long[] { -5311119303367921027L, 2946914930775153359L }).toString()));
		editButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -6078254194859651052L, 3163678018720143929L, -5097762832646498925L, 6225160860068954147L, -3980638554339104441L }).toString()));
		editButton.addActionListener(this);
		buttonC.gridy = 3;
		buttonLayout.setConstraints(editButton, buttonC);
		buttonPanel.add(editButton);

		removeButton = new JButton(Language.get(new ObfuscatedString(new long[] { 739176686170873667L, 701119835096569200L }).toString()));
		removeButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -3508581485202941090L, -9097003269924809920L, -6329152152237057538L, -8815693274249528786L, -2517601745325384084L }).toString()));
		removeButton.addActionListener(this);
		buttonC.gridy = 4;
		buttonLayout.setConstraints(removeButton, buttonC);
		buttonPanel.add(removeButton);

		settingsButton = new JButton(Language.get(new ObfuscatedString(new long[] { -5143317758060177348L, -1747427832448795600L }).toString()));
		settingsButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -4636459027012956736L, 8775157819602310545L, 8120125139916292689L, -5142070853803203378L, -5633353033158967250L, -9106471594295518239L, 3885137351573415996L, 3858870873919859722L }).toString()));
		settingsButton.addActionListener(this);
		buttonC.gridy = 5;
		buttonLayout.setConstraints(settingsButton, buttonC);
		buttonPanel.add(settingsButton);

		// An empty panel on row 6 with weighty 1 takes the spare height, pushing save, load and
		// the move buttons to the bottom of the column.
		final JPanel spacerPanel = new JPanel();
		buttonC.gridy = 6;
		buttonC.weighty = 1.0;
		buttonC.fill = GridBagConstraints.BOTH;
		buttonLayout.setConstraints(spacerPanel, buttonC);
		buttonPanel.add(spacerPanel);

		saveButton = new JButton(Language.get(new ObfuscatedString(new long[] { -8412587996478680878L, -5448110666255077199L, 872004597428803649L, -8475401628469730366L }).toString()));
		saveButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -356931661410718730L, -7843087588982247327L, -8353671343055219804L, 5061121800427157993L }).toString()));
		saveButton.addActionListener(this);
		buttonC.gridy = 7;
		buttonC.weighty = 0.0;
		buttonC.fill = GridBagConstraints.HORIZONTAL;
		buttonLayout.setConstraints(saveButton, buttonC);
		buttonPanel.add(saveButton);

		loadButton = new JButton(Language.get(new ObfuscatedString(new long[] { -4959411141082190545L, -18983978481940252L, 8284677093843387713L, 499838368266330498L }).toString()));
		loadButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -7931825121005633715L, 8418624414667212202L, -1154934278147786093L, -6588928886092292836L }).toString()));
		loadButton.addActionListener(this);
		buttonC.gridy = 8;
		buttonLayout.setConstraints(loadButton, buttonC);
		buttonPanel.add(loadButton);

		moveUpButton = new JButton(Language.get(new ObfuscatedString(new long[] { 5265853324958175675L, 7659435715375851443L }).toString()));
		moveUpButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { 2153290242036148548L, -1855032334634299390L, -8730397054683847237L, -5057505752711931185L, -271810033183068966L }).toString()));
		moveUpButton.addActionListener(this);
		buttonC.gridy = 9;
		buttonC.fill = GridBagConstraints.HORIZONTAL;
		buttonLayout.setConstraints(moveUpButton, buttonC);
		buttonPanel.add(moveUpButton);

		moveDownButton = new JButton(Language.get(new ObfuscatedString(new long[] { -6640380046202114608L, -5585083269911739345L }).toString()));
		moveDownButton.setToolTipText(Language.get(new ObfuscatedString(new long[] { -5338634410341481662L, -2021929467698858199L, -5440518332691438201L, -7003933603569160092L, 7831076103213658330L }).toString()));
		moveDownButton.addActionListener(this);
		buttonC.gridy = 10;
		buttonLayout.setConstraints(moveDownButton, buttonC);
		buttonPanel.add(moveDownButton);

		c1.gridx = 2;
		c1.gridy = 0;
		c1.weightx = 0.0;
		layout1.setConstraints(buttonPanel, c1);
		add(buttonPanel);

		this.effectChain = effectChain;
		this.format = format;
		this.scale = scale;
		// Starts empty; add and edit append their EffectEditDialog windows.
		openDialogs = new Vector(0);
		this.changeListener = changeListener;
		this.owner = owner;
		this.lastDirectory = lastDirectory;
		this.vstPath = vstPath;
		this.showVstGui = showVstGui;
		this.editorOnly = editorOnly;

		// With no chain both fields show "0.0" and both sliders sit at 0, and the list is given a
		// new empty Vector.
		if(effectChain == null)
		{
			levelField.setText(Float.toString((float) Round.round(0, 1)));
			levelSlider.setValue(0);
			panField.setText(Float.toString((float) Round.round(0, 0)));
			panSlider.setValue(0);
			setEffects(new Vector(0), 0);
		}
		else
		{
			// For example, gain -6.0 and pan 0.5 give a gain field of "-6.0", a level slider at
			// -60, a pan field of "50" and a pan slider at 50.
			levelField.setText(Float.toString((float) Round.round(effectChain.gain, 1)));
			levelSlider.setValue((int) (effectChain.gain * 10));
			panField.setText(Integer.toString((int) Round.round(effectChain.pan*100, 0)));
			panSlider.setValue((int) (effectChain.pan*100));

			// If the list reports no selection and the chain has effects, index 0 is chosen;
			// setEffects ignores any index outside the Vector.
			int selected = effectList.getSelectedIndex();
			if(selected < 0 && effectChain.effects.size() > 0) selected = 0;
			setEffects(effectChain.effects, selected);
		}
		// The scheduler stays null until ancestorAdded, so typing before the panel is shown
		// schedules nothing.
		updatesSuppressed = false;
		scheduler = null;
		pendingUpdates = 0;
		// Ties the scheduler's life to the panel being inside a shown window hierarchy.
		addAncestorListener(this);
	}

	/**
	 * Points the list at the given Vector, not a copy, so later changes to that Vector show up
	 * after the next refresh.
	 */
	public final void setEffects(final Vector effects, final int selected)
	{
		effectList.items = effects;
		effectList.refresh();

		// Selects only a valid index; a null Vector, -1 or an index past the end leaves the
		// selection as refresh left it.
		if(effects != null && selected >= 0 && selected < effects.size())
		{
			effectList.setSelectedIndex(selected);
		}
	}

	/**
	 * Applies a slider move to the chain and writes the rounded value back into the matching text
	 * field.
	 */
	public final void stateChanged(ChangeEvent e) 
	{
		if(e.getSource() == levelSlider)
		{
			// Only a slider that has focus is treated as user input; setValue calls made from the
			// field handlers happen while a field has focus, so they do not feed back into the
			// chain here.
			if(levelSlider.hasFocus())
			{
				// The listener is told only when the value really changes, yet the field is
				// rewritten every time; slider -125 gives gain -12.5 and the text "-12.5".
				if(effectChain.gain != (((float) levelSlider.getValue()) / 10.0f))
				{
					effectChain.setGain2(((float) levelSlider.getValue()) / 10.0f, false);
					if(changeListener != null) changeListener.setValues(false, null);
				}
				levelField.setText(Float.toString((float) Round.round(effectChain.gain, 1)));
			}
		}
		else if(e.getSource() == panSlider)
		{
			if(panSlider.hasFocus())
			{
				// Slider 30 gives a pan of 0.30 and the text "30".
				if(effectChain.pan != (((float) panSlider.getValue()) / 100.0f))
				{
					effectChain.setPan(((float) panSlider.getValue()) / 100.0f, false);
					if(changeListener != null) changeListener.setValues(false, null);
				}
				panField.setText(Integer.toString((int) Round.round((effectChain.pan*100.0f), 0)));
			}
		}
	}

	/**
	 * Handles Enter in the two fields and presses of every button, choosing the branch by which
	 * component fired the event.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == levelField)
		{
			try
			{
				float f = Float.parseFloat(levelField.getText());
				// NaN, out-of-range or unparsable text moves focus to the slider instead of
				// applying the value; the field then loses focus, and focusLost shows the error
				// and restores the text.
				if(Float.isNaN(f) || f < -40.0f || f > 40.0f) levelSlider.grabFocus();
				else
				{
					if(effectChain.gain != f)
					{
						effectChain.setGain2(f, false);
						if(changeListener != null) changeListener.setValues(false, null);
					}
					// The slider is synced from the stored gain; it has no focus at this point, so
					// stateChanged ignores the setValue.
					levelSlider.setValue((int) (effectChain.gain * 10));
				}
			}
			catch(final NumberFormatException ex)
			{
				levelSlider.grabFocus();
			}
		}
		else if(e.getSource() == panField)
		{
			try
			{
				// Pan is typed as a percentage: "25" becomes 0.25, while "150" becomes 1.5 and is
				// refused by the range test.
				float f = Float.parseFloat(panField.getText()) / 100.0f;
				if(Float.isNaN(f) || f < -1.0f || f > 1.0f) panSlider.grabFocus();
				else
				{
					if(effectChain.pan != f)
					{
						effectChain.setPan(f, false);
						if(changeListener != null) changeListener.setValues(false, null);
					}
					panSlider.setValue((int) (effectChain.pan * 100));
				}
			}
			catch(final NumberFormatException ex)
			{
				panSlider.grabFocus();
			}
		}
		else if(e.getSource() == addButton)
		{
			// Builds the names offered in the select dialog from ItemHolder.items. Entries whose
			// constructor text contains one fixed string but not a second one are left out, and
			// the index of the last such entry is kept in exclude to map a picked row back to an
			// item.
			final Vector names = new Vector(0);
			int exclude = -1;
			for(int a = 0; a < ItemHolder.items.size(); a++)
			{
				if(((EncoderEntry) ItemHolder.items.get(a)).encoderConstructor.toString().contains(new ObfuscatedString(new long[] { 4808254844973823404L, -6849822537286997602L, -5199181449695843220L, -4706661944944558590L, 6333148057426049598L, -4840317377648333356L }).toString()) && !((EncoderEntry) ItemHolder.items.get(a)).encoderConstructor.toString().contains(new ObfuscatedString(new long[] { 2699651241658860669L, -60975763856300197L, -4320037511882274719L, -2613523834651685346L, -56455581380403686L, 5145739176076584931L }).toString())) exclude = a;
				else names.add(((EncoderEntry) ItemHolder.items.get(a)).name);
			}
			// One-element array that gives SelectDialog its starting row, 0.
			final int selected[] = new int[1];
			selected[0] = 0;
			final SelectDialog dialog = new SelectDialog(names, selected, false, owner);
			dialog.setLocationRelativeTo(this);
			// Modal, so setVisible blocks until the dialog closes and getOK can be read right
			// after.
			dialog.setModal(true);
			dialog.setVisible(true);

			if(dialog.getOK())
			{
				try
				{
					final int[] selection = dialog.getSelected();
					if(selection == null) 
					{
						// A null selection shows an error and nothing is added.
						OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 3099713448958887238L, 5705149576711612488L, -5919836995375690845L, -8164662093779942069L }).toString()), Language.get(new ObfuscatedString(new long[] { 4818021518588704039L, -5224522943420409815L }).toString()), JOptionPane.ERROR_MESSAGE);
						return;
					}
					final int s = selection[0];
					if(s >= 0)
					{
						int effectIndex = s;
						// Maps the picked row back to an item index by skipping the excluded
						// entry: with items A, B, C and B excluded (exclude 1), the names are A
						// and C, and row 1 maps to index 2.
						if(exclude >= 0 && effectIndex >= exclude) effectIndex++;
						EncoderEntry current = (EncoderEntry) ItemHolder.items.get(effectIndex);
						// If the mapped entry itself matches the excluded pattern, the entry after
						// it is used.
						if(current.encoderConstructor.toString().contains(new ObfuscatedString(new long[] { 4808254844973823404L, -6849822537286997602L, -5199181449695843220L, -4706661944944558590L, 6333148057426049598L, -4840317377648333356L }).toString()) && !current.encoderConstructor.toString().contains(new ObfuscatedString(new long[] { 2699651241658860669L, -60975763856300197L, -4320037511882274719L, -2613523834651685346L, -56455581380403686L, 5145739176076584931L }).toString())) current = (EncoderEntry) ItemHolder.items.get(effectIndex+1);
						// Two separate instances are made through the entry's own class loader,
						// and both get the current language code from Language.
						final EffectInterface effect = (EffectInterface) current.classLoader.loadClass(current.encoderConstructor.getName()).getConstructor().newInstance();
						effect.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));
						final EffectInterface effectCopy = (EffectInterface) current.classLoader.loadClass(current.encoderConstructor.getName()).getConstructor().newInstance();
						effectCopy.setLanguage((String) Language.getCodes().elementAt(Language.getCurrent()));
						final Object[] arguments = new Object[2];
						arguments[0] = effect;
						arguments[1] = format;
						// The panel class is found by the decoderConstructor name and built
						// through a constructor taking exactly the runtime classes of effect and
						// format, since getConstructor matches exact parameter types.
						final EffectPanelInterface panel = (EffectPanelInterface) current.classLoader.loadClass(current.decoderConstructor.getName()).getConstructor(arguments[0].getClass(), arguments[1].getClass()).newInstance(arguments);
						// The pair holds both instances and the entry; all reflection above has
						// run already, so a reflection failure leaves no undo record and no list
						// change.
						final EffectPairUndo pair = new EffectPairUndo(effect, effectCopy, current);
						pair.setPanel(panel);
						// The undo record is made before the add, while size() still equals the
						// index the new effect will get: with 3 effects it removes index 3 on
						// undo.
						Undo.storeUndo(new Object[] { new RemoveItemEdit(this, effectChain.effects.size()) }, Language.get(new ObfuscatedString(new long[] { 8209279601904859628L, -4235556442002858133L }).toString()) + " " + current.name, ChannelSettings2.formatVersion, 0, null);
						// Add and start run under the chain's lock; an exception from either is
						// only printed, and a pair added before start failed stays in the Vector.
						effectChain.lock.lock();
						try { effectChain.effects.add(pair); pair.start(); }
						catch(final Exception ex) { Debug.print(new ObfuscatedString(new long[] { -625321970470845057L, 2756448190784115706L, -3700113895720126225L, -2438108711283785802L, -2866234219075432150L, 2347563093969263649L, 8103449626998865176L, 9098275869655815721L, 2855007469020651139L, -3045064712194103596L }).toString() + ex); }
						finally { effectChain.lock.unlock(); }
						// Refreshes the list and selects the new effect, which is the last one.
						setEffects(effectChain.effects, effectChain.effects.size() - 1);
						if(changeListener != null) changeListener.setValues(false, null);
						// Opens the edit dialog for the new pair at once and tracks it in
						// openDialogs, so edit will not open a second one and disposeEffectDialogs
						// can close it.
						final EffectEditDialog dialog1 = new EffectEditDialog(effectChain.name, pair, null, effectList, null, true, 0, -1, ChannelSettings2.formatVersion, null, owner);
						dialog1.setLocationRelativeTo(this);
						dialog1.setVisible(true);
						openDialogs.add(dialog1);
					}
					else OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 3099713448958887238L, 5705149576711612488L, -5919836995375690845L, -8164662093779942069L }).toString()), Language.get(new ObfuscatedString(new long[] { 4818021518588704039L, -5224522943420409815L }).toString()), JOptionPane.ERROR_MESSAGE);
				}
				catch(final IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException | ClassNotFoundException | NoSuchMethodException ex)
				{
					// Any reflection failure is printed and reported in a dialog; the chain is not
					// touched.
					Debug.print(new ObfuscatedString(new long[] { -4502176452580183555L, -7705229658124594166L, 212335327792697835L, 7506181763825182753L, 4855171614540937137L, 5728489652485916803L, 9190748504172297018L, 2655048118067232666L, -7936016681346052209L, -8324281536485411000L }).toString() + ex);
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7166943465909757990L, 6465778630296918344L, 2459314136047787536L, 4821443024668170188L }).toString()), Language.get(new ObfuscatedString(new long[] { -8181631817101539597L, 6584749654363462752L }).toString()), JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		else if(e.getSource() == vstButton)
		{
			// Without the native VST system loaded, only an error is shown.
			if(!VSTSystem.loaded)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -4288708754475247873L, 9212854232477110193L, 8556653262381520420L, 9030706789187320645L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Modal dialog seeded with the last folder and GUI flag; once confirmed, both are kept
			// for the next time it opens.
			final VSTDialog dialog = new VSTDialog(owner, vstPath, showVstGui);
			dialog.setModal(true);
			dialog.setLocationRelativeTo(owner);
			dialog.setVisible(true);
			
			if(dialog.confirmed)
			{
				vstPath = dialog.directory.getPath();
				showVstGui = dialog.editable;
				// The plug-in index and the preset index must both be in range; either one out of
				// range gives the same error and adds nothing.
				if(dialog.selectedPluginIndex >= 0 && dialog.selectedPluginIndex < VSTSystem.getFileCount())
				{
					if(dialog.selectedPresetIndex >= 0 && dialog.selectedPresetIndex < dialog.presetNames.size())
					{
						final String presetName = dialog.getPresetName(dialog.selectedPresetIndex);
						final VSTEffect effect = new VSTEffect(VSTSystem.getFile(dialog.selectedPluginIndex), presetName);
						// The plug-in is set up with the stream's sample rate and a block size of
						// half of EffectChain.silentBuffer.capacity, both before loadPlugin is
						// called.
						effect.sampleRate = format.getSampleRate();
						effect.blockSize = EffectChain.silentBuffer.capacity / 2;
						effect.loadPlugin();
						// VST effects have no class loader or constructors, so the entry carries
						// only the preset name and the last of EncoderEntry.knownNames.
						final EncoderEntry entry = new EncoderEntry(null, null, null, presetName, EncoderEntry.knownNames[EncoderEntry.knownNames.length - 1], null, null, null);
						// The same VSTEffect object is both members of the pair, and no panel is
						// set; editing goes through the plug-in's editor instead.
						final EffectPairUndo pair = new EffectPairUndo(effect, effect, entry);
						pair.setPanel((EffectPanelInterface) null);

						// Same undo scheme as the add button: undo removes the index the new pair
						// is about to take.
						Undo.storeUndo(new Object[] { new RemoveItemEdit(this, effectChain.effects.size()) }, Language.get(new ObfuscatedString(new long[] { 8209279601904859628L, -4235556442002858133L }).toString()) + " " + entry.name, ChannelSettings2.formatVersion, 0, null);
						effectChain.lock.lock();
						try { effectChain.effects.add(pair); pair.start(); }
						catch(final Exception ex) { Debug.print(new ObfuscatedString(new long[] { -625321970470845057L, 2756448190784115706L, -3700113895720126225L, -2438108711283785802L, -2866234219075432150L, 2347563093969263649L, 8103449626998865176L, 9098275869655815721L, 2855007469020651139L, -3045064712194103596L }).toString() + ex); }
						finally { effectChain.lock.unlock(); }
						setEffects(effectChain.effects, effectChain.effects.size() - 1);
						if(changeListener != null) changeListener.setValues(false, null);
						// When editorOnly is set, VSTEffectEditorDialog opens directly; otherwise
						// openEditor is tried first, and the dialog opens only when it returns 1.
						if(editorOnly)
						{
							final VSTEffectEditorDialog vstdialog = new VSTEffectEditorDialog(owner, effect);
							vstdialog.setVisible(true);
						}
						else if(effect.openEditor() == 1)
						{
							final VSTEffectEditorDialog vstdialog = new VSTEffectEditorDialog(owner, effect);
							vstdialog.setVisible(true);
						}
					}
					else OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), JOptionPane.ERROR_MESSAGE);
				}
				else OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8690271294077648191L, 5241551195665864677L, -8661013415850799266L, 8874866964138488688L, -3849306304674563957L }).toString()), Language.get(new ObfuscatedString(new long[] { -1573647028872588234L, 2171785133097735488L }).toString()), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource() == editButton)
		{
			// Edit needs a selected row and at least one effect; each missing condition shows its
			// own error.
			if(effectList.isSelectionEmpty())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -280019628743371566L, 3809148498454710075L, -1121145205557765861L, -8703935310688856964L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}

			if(effectChain.effects.size() <= 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4511080658276920150L, 6233592446747204353L, 1973905883470886019L, 3506979096856848614L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			final int index = effectList.getSelectedIndex();
			final EffectPairUndo pair = (EffectPairUndo) effectChain.effects.get(index);
			// VST effects open only through the editor dialogs, never through EffectEditDialog,
			// and are not tracked in openDialogs.
			if(pair.getCurrentEffect() instanceof VSTEffect)
			{
				if(editorOnly)
				{
					final VSTEffectEditorDialog dialog = new VSTEffectEditorDialog(owner, (VSTEffect) pair.getCurrentEffect());
					dialog.setVisible(true);
					return;
				}
				else if(((VSTEffect) pair.getCurrentEffect()).openEditor() == 1)
				{
					final VSTEffectEditorDialog dialog = new VSTEffectEditorDialog(owner, (VSTEffect) pair.getCurrentEffect());
					dialog.setVisible(true);
				}
				return;
			}
			for(int x = 0; x < openDialogs.size(); x++)
			{
				// Returns early when an open EffectEditDialog already holds this pair, so a second
				// one is not opened. A closed (disposed) dialog stays in the list and does not count.
				if(openDialogs.get(x) instanceof EffectEditDialog && ((JDialog) openDialogs.get(x)).isDisplayable() && pair == ((EffectEditDialog) openDialogs.get(x)).effect) return;
			}
			int componentIndex = -1;
			// Finds the ItemHolder entry whose constructor's declaring class has the effect's
			// class name, compared in lower case, the same key that save and load use.
			for(int x = 0; x < ItemHolder.items.size(); x++)
			{
				final EncoderEntry current = (EncoderEntry) ItemHolder.items.get(x);
				if(current.encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase().equals(pair.getCurrentEffect().getClass().getCanonicalName().toLowerCase()))
				{
					componentIndex = x;
					break;
				}
			}
			// An effect with no matching entry cannot get a panel, so only an error is shown.
			if(componentIndex == -1)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 5416225622584344961L, 9199049628071736028L, -2499056650151579764L, -6613193137515083387L }).toString()), Language.get(new ObfuscatedString(new long[] { -8207782997383638889L, -1836240938940532740L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			try
			{
				final EncoderEntry current = (EncoderEntry) ItemHolder.items.get(componentIndex);
				final Object[] cArgs = new Object[2];
				cArgs[0] = pair.getCurrentEffect();
				cArgs[1] = format;
				// A fresh panel is built on every edit and replaces the pair's previous one.
				final EffectPanelInterface panel = (EffectPanelInterface) current.classLoader.loadClass(current.decoderConstructor.getName()).getConstructor(cArgs[0].getClass(), cArgs[1].getClass()).newInstance(cArgs);
				pair.setPanel(panel);
				final EffectEditDialog dialog = new EffectEditDialog(effectChain.name, pair, null, effectList, null, false, 0, -1, ChannelSettings2.formatVersion, null, owner);
				dialog.setLocationRelativeTo(this);
				dialog.setVisible(true);
				openDialogs.add(dialog);
				// The listener is told right after the dialog is shown, not when the dialog
				// closes.
				if(changeListener != null) changeListener.setValues(false, null);
			}
			catch(final IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException | ClassNotFoundException | NoSuchMethodException ex)
			{
				Debug.print(new ObfuscatedString(new long[] { 5774510461849572645L, 1922089468467678021L, 8163538774458418548L, 5389914593565588253L, 148374736575297232L, -6531241579940299428L, 7169726367151449279L, -8410667332301527619L, -7548043466678201778L, -5200586918621248388L }).toString() + ex);
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 5416225622584344961L, 9199049628071736028L, -2499056650151579764L, -6613193137515083387L }).toString()), Language.get(new ObfuscatedString(new long[] { -8207782997383638889L, -1836240938940532740L }).toString()), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource() == removeButton)
		{
			if(effectList.isSelectionEmpty())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -280019628743371566L, 3809148498454710075L, -1121145205557765861L, -8703935310688856964L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			if(effectChain.effects.size() <= 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4511080658276920150L, 6233592446747204353L, 1973905883470886019L, 3506979096856848614L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The bounds test lets the index equal size(), in which case the get just after it
			// throws; smaller valid indexes proceed.
			final int selected = effectList.getSelectedIndex();
			if(selected >= 0 && selected <= effectChain.effects.size())
			{
				// The undo record keeps the index and the pair itself, so undo can put the same
				// object back where it was.
				Undo.storeUndo(new Object[] { new InsertEffectUndo(this, selected, (EffectPairUndo) effectChain.effects.get(selected)) }, Language.get(new ObfuscatedString(new long[] { -4019704414643974185L, -1765644061111256188L, -7627689994861547135L, 1363871324760871099L }).toString()), ChannelSettings2.formatVersion, 0, null);
				// If the effect has an editor panel, the JDialog that contains its root pane is
				// disposed so no editor stays open for a removed effect.
				if(((EffectPairUndo) effectChain.effects.get(selected)).getPanel() != null)
				{
					final JDialog panelRoot = (JDialog) ((JComponent) ((EffectPairUndo) effectChain.effects.get(selected)).getPanel()).getRootPane().getParent();
					panelRoot.dispose();
				}
				// Removal happens under the chain's lock; an exception there is only printed.
				effectChain.lock.lock();
				try { effectChain.effects.remove(selected); }
				catch(final Exception ex) { Debug.print(new ObfuscatedString(new long[] { 8584505973339598923L, -3890426365944146550L, -5302928420992420815L, -9105355543270806930L, 8705413542607490539L, -7633079829171124295L, -5608869933950365440L, -9121094732120743264L, 8765756867927501493L, 1538226976367305275L }).toString() + ex); }
				finally { effectChain.lock.unlock(); }
				effectList.refresh();
				// Selection moves to the previous effect: removing index 2 of 4 selects 1;
				// removing index 0 selects index 0 again, which is the next effect, or nothing
				// when the list is empty.
				if(selected > 0) effectList.setSelectedIndex(selected - 1);
				else effectList.setSelectedIndex(selected);
				if(changeListener != null) changeListener.setValues(false, null);
			}
			else Debug.print(new ObfuscatedString(new long[] { 806447361347554294L, 1828868216084062706L, 3804537746875167813L, -5394812133063405012L, -4917798448022295532L, 7547382012157007017L, 2314376610977124003L, 5149377934974014210L, -2034414639912149662L, 8518634485237315955L, 2901721044492821957L, -1500075639833421842L }).toString());
		}
		else if(e.getSource() == settingsButton)
		{
			if(effectList.isSelectionEmpty())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -280019628743371566L, 3809148498454710075L, -1121145205557765861L, -8703935310688856964L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			if(effectChain.effects.size() <= 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 4511080658276920150L, 6233592446747204353L, 1973905883470886019L, 3506979096856848614L }).toString()), Language.get(new ObfuscatedString(new long[] { -1471360388215351075L, -8774675939074354776L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// Opens TimeRangeDialog for the selected pair; the listener is told only when that
			// dialog reports confirmed.
			final int selected = effectList.getSelectedIndex();
			if(selected < effectChain.effects.size() && selected >= 0)
			{
				final EffectPairUndo pair = (EffectPairUndo) effectChain.effects.get(selected);
				final TimeRangeDialog dialog = new TimeRangeDialog(pair, scale, 0, -1, ChannelSettings2.formatVersion, owner);
				dialog.setLocationRelativeTo(this);
				dialog.setVisible(true);
				if(dialog.confirmed && changeListener != null) changeListener.setValues(false, null);
			}
			else OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -3806216040232393432L, -2397229231718795845L, -5574321150497179615L, -7267741781804036112L }).toString()), Language.get(new ObfuscatedString(new long[] { -2541022605135566823L, -1202415171072091726L }).toString()), JOptionPane.ERROR_MESSAGE);
		}
		else if(e.getSource() == moveUpButton)
		{
			// A disabled list refuses reordering with an error.
			if(!effectList.isEnabled())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			final int index = effectList.getSelectedIndex();
			// No selection (-1) or the first row cannot move up; nothing happens.
			if(index <= 0) return;
			// Undo is a move down of the row the effect ends up in: moving index 2 up swaps rows 1
			// and 2, selects 1, and undo moves row 1 back down.
			Undo.storeUndo(new Object[] { new MoveDownEdit(this, index - 1) }, Language.get(new ObfuscatedString(new long[] { 7514999834111071493L, -2225898745831927295L, 2599255457600638322L }).toString()), ChannelSettings2.formatVersion, 0, null);
			final Vector effects = effectChain.effects;
			// The swap runs under the chain's lock so both set calls land together.
			effectChain.lock.lock();
			try
			{
				final EffectPairUndo temp = (EffectPairUndo) effects.get(index);
				effects.set(index, (EffectPairUndo) effects.get(index - 1));
				effects.set(index - 1, temp);
			}
			catch(final Exception ex) { Debug.print(new ObfuscatedString(new long[] { -2070525061357550910L, 3512082012414358908L, -7037071971923836529L, -5347252471442428955L, 1849936333349663069L, 7819989849624482505L, -2418428799723762561L, -9167798710688698473L, 8829855725902309788L, -8608650933030883611L }).toString() + ex); }
			finally { effectChain.lock.unlock(); }
			setEffects(effects, index - 1);
			if(changeListener != null) changeListener.setValues(false, null);
		}
		else if(e.getSource() == moveDownButton)
		{
			if(!effectList.isEnabled())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7814701888709063604L, -2274247279294873525L, -904508045995812747L, -5858123290702403898L }).toString()), Language.get(new ObfuscatedString(new long[] { 5525249071653705912L, -7326686813015450371L }).toString()), JOptionPane.ERROR_MESSAGE);
				return;
			}
			final int index = effectList.getSelectedIndex();
			final Vector effects = effectChain.effects;
			// No selection, or the last row, cannot move down: with 3 effects, index 2 returns at
			// once.
			if(index < 0 || index >= effects.size() - 1) return;
			// Undo is a move up of the row the effect ends up in, index + 1.
			Undo.storeUndo(new Object[] { new MoveUpEdit(this, index + 1) }, Language.get(new ObfuscatedString(new long[] { 7514999834111071493L, -2225898745831927295L, 2599255457600638322L }).toString()), ChannelSettings2.formatVersion, 0, null);
			effectChain.lock.lock();
			try
			{
				final EffectPairUndo temp = (EffectPairUndo) effects.get(index);
				effects.set(index, (EffectPairUndo) effects.get(index + 1));
				effects.set(index + 1, temp);
			}
			catch(final Exception ex) { Debug.print(new ObfuscatedString(new long[] { -3465441112041826999L, 4688982577967657381L, -6280971316271476709L, -239638806791428733L, -2214869080278233942L, -2428675050708494542L, 2547730180790160330L, 5272696276170089266L, 3943614988551536114L, -2608110443074003969L }).toString() + ex); }
			finally { effectChain.lock.unlock(); }
			setEffects(effects, index + 1);
			if(changeListener != null) changeListener.setValues(false, null);
		}
		else if(e.getSource() == saveButton)
		{
			// An empty chain only produces a warning; the save dialog still opens, and the file
			// then records a count of 0.
			final Vector effects = effectChain.effects;
			if(effects.size() <= 0)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -6022151202045608499L, -6954961499632916315L, -4725753609008607915L, -2133523346839129811L }).toString()), Language.get(new ObfuscatedString(new long[] { 7181744390437468966L, 2071944196018634352L }).toString()), JOptionPane.WARNING_MESSAGE);
			}
			final JFileChooser fc = new JFileChooser(lastDirectory);
			final EffectFileFilter filter = new EffectFileFilter();
			// Only the effect filter is offered; the all-files choice is removed.
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(filter);
			fc.setFileFilter(filter);

			final int i = fc.showSaveDialog(this);
			if(i == JFileChooser.APPROVE_OPTION)
			{
				String filePath = fc.getSelectedFile().getPath();
				String extension = null;
				// The extension is the text after the last '.' of the whole path, counted only
				// when that dot is neither the first nor the last character. With no extension, or
				// one that differs from the fixed effect extension, a separator and that extension
				// are appended, so "mix" gets the effect extension added.
				final int period = filePath.lastIndexOf('.');
				if(period > 0 && period < filePath.length() - 1) extension = filePath.substring(period + 1).toLowerCase();
				if(extension == null) filePath = filePath + new ObfuscatedString(new long[] { -568879729929441140L, -1758484315747503302L }).toString() + new ObfuscatedString(new long[] { 5723084870238911834L, -6740171066995123424L, 3065743061999987873L }).toString();
				else if(!extension.equals(new ObfuscatedString(new long[] { 5723084870238911834L, -6740171066995123424L, 3065743061999987873L }).toString())) filePath = filePath + new ObfuscatedString(new long[] { -568879729929441140L, -1758484315747503302L }).toString() + new ObfuscatedString(new long[] { 5723084870238911834L, -6740171066995123424L, 3065743061999987873L }).toString();
				final File file = new File(filePath);
				if(file.exists())
				{
					final Object[] options = new Object[2];
					options[0] = Language.get(new ObfuscatedString(new long[] { 2863274867984966944L, 62654184379227910L }).toString());
					options[1] = Language.get(new ObfuscatedString(new long[] { 6677431180756385253L, 6827861072544530055L }).toString());
					// Asks before overwriting; anything but the yes answer, closing the dialog
					// included, abandons the save.
					final int n = OptionPane.showOptionDialog(Language.get(new ObfuscatedString(new long[] { 7694301065347299392L, 2661676051387384547L, 4522722186364805969L, -5052142115427944495L, 3220675311404584945L, 890584795346468450L, -8328253361092690992L, -8159460737615523161L }).toString()), Language.get(new ObfuscatedString(new long[] { 6178307263108447728L, -4875378146876519885L }).toString()), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
					if(n == JOptionPane.NO_OPTION) return;
					if(n != JOptionPane.YES_OPTION) return;
				}
				boolean failure = false;
				// File layout: an int count, then for each effect its class name in lower case,
				// then for a VSTEffect the plug-in file path and plug-in name, then the pair's own
				// saved data. Load reads the same fields in the same order, and try-with-resources
				// closes the stream even on failure.
				try(UndoOutputStream out = new UndoOutputStream(new FileOutputStream(filePath)))
				{
					out.writeInt(effects.size());
					for(int x = 0; x < effects.size(); x++)
					{
						out.writeString(((EffectPairUndo) effects.get(x)).getCurrentEffect().getClass().getCanonicalName().toLowerCase());
						// a VST effect is found again by its plug-in file and name, as in a project
						if(((EffectPairUndo) effects.get(x)).getCurrentEffect() instanceof VSTEffect)
						{
							out.writeString(((VSTEffect) ((EffectPairUndo) effects.get(x)).getCurrentEffect()).pluginFile.getPath());
							out.writeString(((VSTEffect) ((EffectPairUndo) effects.get(x)).getCurrentEffect()).pluginName);
						}
						((EffectPairUndo) effects.get(x)).save(out);
					}
					out.flush();
				}
				catch(final IOException ex) { failure = true; Debug.print(new ObfuscatedString(new long[] { 5956372064136748510L, -1248303451120382588L, 7976146312387855664L, 9116840757891806670L, -2620239766821651967L, -3649846480254970204L, -8135811231861956748L, -1488723995086164887L, -5860306438173610219L, -7605472461852040540L, -1290410363144710854L }).toString() + ex); }
				if(failure) OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 7794976408584748644L, -7060750444854190435L, 157844273966656217L, 1092553515539891610L }).toString()) + " " + file.getName(), Language.get(new ObfuscatedString(new long[] { 9139485137990141134L, -3604767625488101050L }).toString()), JOptionPane.ERROR_MESSAGE);
			}
		}
		else if(e.getSource() == loadButton)
		{
			// The chooser starts with the effect filter and then turns the all-files choice back
			// on, so either can be picked.
			final JFileChooser fc = new JFileChooser(lastDirectory);
			fc.setAcceptAllFileFilterUsed(false);
			fc.addChoosableFileFilter(new EffectFileFilter());
			fc.setAcceptAllFileFilterUsed(true);

			final int i = fc.showOpenDialog(this);
			if(i == JFileChooser.APPROVE_OPTION)
			{
				final File file = fc.getSelectedFile();
				if(!file.exists())
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 414246169980676718L, -1433663249299360145L, -6489758554677583544L, 1852704989886084156L }).toString()), Language.get(new ObfuscatedString(new long[] { 2901634362540320765L, 6078320456491903475L }).toString()), JOptionPane.ERROR_MESSAGE);
					return;
				}
				boolean failure = false;
				// All reading happens under the chain's lock. Loaded effects are added after the
				// existing ones rather than replacing them, and no undo record is made for a load.
				effectChain.lock.lock();
				try
				{
					try(UndoInputStream in = new UndoInputStream(new FileInputStream(file)))
					{
						final int count = in.readInt();
						for(int a = 0; a < count; a++)
						{
							final String name = in.readString();
							boolean found = false;
							// A VST entry carries its plug-in path and name before the pair data;
							// the plug-in is loaded, its pair reads its state, then it is added
							// and started.
							if(name.equals(VSTEffect.class.getCanonicalName().toLowerCase()))
							{
								final VSTEffect vst = new VSTEffect(new File(in.readString()), in.readString());
								vst.loadPlugin();
								final EffectPairUndo pair = new EffectPairUndo(vst, vst, new EncoderEntry(null, null, null, vst.pluginName, EncoderEntry.knownNames[EncoderEntry.knownNames.length - 1], null, null, null));
								pair.read(in);
								effectChain.effects.add(pair);
								pair.start();
								found = true;
							}
							// Any other name is matched against ItemHolder by the same lower-case
							// class-name key; the loop ends at the first match, and a name without
							// a match adds nothing.
							for(int x = 0; x < ItemHolder.items.size() && !found; x++)
							{
								final EncoderEntry current = (EncoderEntry) ItemHolder.items.get(x);
								if(name.equals(current.encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase()))
								{
									final EncoderEntry entry = (EncoderEntry) ItemHolder.items.get(x);
									// Both instances come from the entry's stored constructor,
									// then the pair reads its state from the stream.
									final EffectInterface effect = (EffectInterface) entry.encoderConstructor.newInstance();
									final EffectInterface effectCopy = (EffectInterface) entry.encoderConstructor.newInstance();
									final EffectPairUndo pair = new EffectPairUndo(effect, effectCopy, entry);
									pair.read(in);
									effectChain.effects.add(pair);
									pair.start();
									found = true;
								}
							}
						}
					}
				}
				catch(final Exception event) 
				{
					// Effects read before an exception stay in the chain. One message ending gets
					// its own error dialog; any other exception is printed and reported later as a
					// failure to load the file.
					if(event.getMessage() != null && event.getMessage().endsWith(new ObfuscatedString(new long[] { -7513782991972984227L, -6988977536749612017L, -728034822751848105L, -3315993225510496345L, -298186968765063631L, 2528564142708335846L, -6656813744275939689L }).toString())) OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 177136611580729842L, -7524790729931179925L, -2562339945179978440L, 5536057573659734636L }).toString()), Language.get(new ObfuscatedString(new long[] { -7111942182774327335L, 4234565013650789767L }).toString()), JOptionPane.ERROR_MESSAGE);
					else
					{
						Debug.print(new ObfuscatedString(new long[] { -6631356928554340517L, 3344220215966309986L, 5446370068430526275L, -5770659185963709687L, 6605239378021252825L, -8789644992885041266L, -9048533693746858630L, 5574751851782031666L, 8214023684950001727L, -2512699461719392644L, -1253142075607223711L }).toString() + event);
						failure = true;
					}
				}
				finally { effectChain.lock.unlock(); }
				// The list is refreshed and the listener told even after a failure, since part of
				// the file may have been added.
				effectList.refresh();
				if(changeListener != null) changeListener.setValues(false, null);
				if(failure == true) OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 2323883672986328984L, 8505814932268366602L, 4840825261827581029L, -4221884512789085409L }).toString()) + " " + file.getName(), Language.get(new ObfuscatedString(new long[] { -8172078191045544685L, -4512495919203410127L }).toString()), JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public final void focusGained(FocusEvent e) { }

	/**
	 * Validates a field when it loses focus: bad text shows an error, restores the stored value
	 * and takes focus back; good text is applied and the slider synced.
	 */
	public final void focusLost(FocusEvent e) 
	{
		if(e.getSource() == levelField)
		{
			try
			{
				float f = Float.parseFloat(levelField.getText());
				if(Float.isNaN(f) || f < -40.0f || f > 40.0f)
				{
					// The range message is built from translated words around the fixed bounds -40
					// and 40.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " -40 " + Language.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 40", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
					levelField.grabFocus();
					// Focus is pulled back first and the text is then reset to the stored gain, so
					// the field shows a valid value again.
					levelField.setText(Float.toString((float) Round.round(effectChain.gain, 1)));
				}
				else
				{
					if(effectChain.gain != f)
					{
						// This path passes true to setGain2, where Enter and the slider pass
						// false.
						effectChain.setGain2(f, true);
						if(changeListener != null) changeListener.setValues(false, null);
					}
					levelSlider.setValue((int) (effectChain.gain * 10));
				}
			}
			catch(final NumberFormatException ex)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
				levelField.setText(Float.toString((float) Round.round(effectChain.gain, 1)));
				levelField.grabFocus();
			}
		}
		else if(e.getSource() == panField)
		{
			try
			{
				// Same percentage rule as Enter: "-40" is accepted as -0.40, and "abc" throws
				// NumberFormatException and is handled below.
				float f = Float.parseFloat(panField.getText()) / 100.0f;
				if(Float.isNaN(f) || f < -1.0f || f > 1.0f)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { 257312679122593613L, 7936489067468602544L, 6694758559394131604L, 1580916504526628262L, 6109156734638860564L }).toString()) + " -100 " + Language.get(new ObfuscatedString(new long[] { 6843002327063790989L, 2536880651470991020L }).toString()) + " 100", Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
					panField.grabFocus();
					panField.setText(Float.toString((float) Round.round((effectChain.pan*100.0f), 0)));
				}
				else
				{
					if(effectChain.pan != f)
					{
						effectChain.setPan(f, true);
						if(changeListener != null) changeListener.setValues(false, null);
					}
					panSlider.setValue((int) (effectChain.pan*100));
				}
			}
			catch(final NumberFormatException ex)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] { -8815990025439667567L, 3236633105094173803L, -4527637844346866811L, 7633433101949060775L, 8110237259030098446L }).toString()), Language.get(new ObfuscatedString(new long[] { -832321977300731423L, -5151116108266720965L }).toString()), JOptionPane.ERROR_MESSAGE);
				panField.setText(Integer.toString((int) Round.round((effectChain.pan*100), 0)));
				panField.grabFocus();
			}
		}
	}

	/**
	 * Sends typed characters to the delayed update, but only in the next-version mode, when
	 * updates are not suppressed, and when the edited field has focus; text set by the slider
	 * handlers happens while the slider has focus and is ignored.
	 */
	public final void insertUpdate(DocumentEvent e) 
	{
		if(!Version.NEXT_VERSION) return;
		if(updatesSuppressed) return;
		if(e.getDocument() == levelField.getDocument())
		{
			if(!levelField.hasFocus()) return;
			scheduleUpdate(levelField);
		}
		else if(e.getDocument() == panField.getDocument())
		{
			if(!panField.hasFocus()) return;
			scheduleUpdate(panField);
		}
	}

	/**
	 * Deletions follow the same rules as insertions, so clearing or backspacing also schedules an
	 * update.
	 */
	public final void removeUpdate(DocumentEvent e)
	{
		if(!Version.NEXT_VERSION) return;
		if(updatesSuppressed) return;
		if(e.getDocument() == levelField.getDocument())
		{
			if(!levelField.hasFocus()) return;
			scheduleUpdate(levelField);
		}
		else if(e.getDocument() == panField.getDocument())
		{
			if(!panField.hasFocus()) return;
			scheduleUpdate(panField);
		}
	}

	/**
	 * Plain text fields raise no attribute changes worth acting on.
	 */
	public final void changedUpdate(DocumentEvent e) { }

	// Applies the typed value after a short delay
	private void scheduleUpdate(JTextField field)
	{
		// Every qualifying keystroke schedules its own task 800 ms later, so typing "12" quickly
		// queues two tasks and raises pendingUpdates by 2.
		if(scheduler == null) return;
		pendingUpdates++;
		scheduler.schedule(new FieldUpdateTask2(this, field), 800L, TimeUnit.MILLISECONDS);
	}

	/**
	 * A new one-thread scheduler is made each time the panel joins a shown hierarchy, and the
	 * pending count starts again at 0.
	 */
	public final void ancestorAdded(AncestorEvent e) 
	{
		pendingUpdates = 0;
		scheduler = Executors.newScheduledThreadPool(1);
	}

	/**
	 * Under the default ScheduledThreadPoolExecutor policy, delayed tasks already queued still run
	 * after shutdown, while new submissions are refused.
	 */
	public final void ancestorRemoved(AncestorEvent e) { scheduler.shutdown(); }

	public final void ancestorMoved(AncestorEvent e) { }

	/**
	 * Closes every tracked edit dialog and empties the list, for use when the whole panel goes
	 * away.
	 */
	public final void disposeEffectDialogs()
	{
		// Walks from the end so each removal leaves the indexes still to visit unchanged.
		for(int a = openDialogs.size() - 1; a >= 0; a--)
		{
			((JDialog) openDialogs.get(a)).dispose();
			openDialogs.remove(a);
		}
	}
}

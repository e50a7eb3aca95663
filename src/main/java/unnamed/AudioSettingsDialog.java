/*
 * Builds a settings dialog with two tabs, one for output devices and one for input devices. Each
 * tab holds a table showing which sample rates and sample sizes the chosen device accepts in one
 * and in two channels. Choosing a device in either combo box probes it again through the Java
 * Sound mixers; an output device with no matching mixer is looked up through AsioDriver instead.
 * The input tab also edits a latency value for each device, and that value is checked and saved
 * when the input device changes, when the output tab is selected and when the dialog is accepted.
 * The device, latency and flag arrays sit in static fields, so every saved edit goes straight into
 * the arrays the caller passed in, and confirmed tells the caller whether OK or Enter closed the
 * dialog.
 */
package unnamed;

import com.recordingblogs.sound.asio.AsioDriver;
import com.recordingblogs.sound.asio.AsioException;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.TablePane;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own listener for both combo boxes, both buttons, the latency field, the check
 * box and the tab pane. Each callback tells the sources apart by comparing the event source with
 * the fields by reference.
 */
public final class AudioSettingsDialog extends JDialog implements ActionListener, ItemListener, ChangeListener {
    /**
     * Holds one flag per input device, indexed like inputDevices. The stored flag sets the hidden
     * automatic-latency check box, and through it whether latencyField is enabled.
     */
    private static boolean[] autoLatencyFlags;
    /**
     * Output devices in combo order, so outputCombo's selected index indexes straight into this
     * array.
     */
    private static DeviceInfo[] outputDevices;
    /**
     * Input devices in combo order, indexed both by inputCombo's selected index and by
     * lastInputIndex.
     */
    private static DeviceInfo[] inputDevices;
    /**
     * Holds one latency per input device, indexed like inputDevices. It is static and
     * package-visible, so other classes in the package can reach it. Every write in this class
     * comes after a check that rejects negative numbers.
     */
    static int[] latencyValues;
    /**
     * Index of the input device whose latency and flag are currently loaded into latencyField and
     * automaticLatencyBox. A save always goes to this slot before the field is reloaded for a
     * newly chosen device, which keeps a typed value with the device it was typed for.
     */
    private static int lastInputIndex;
    private JComboBox outputCombo;
    private TablePane outputTable;
    JComboBox inputCombo;
    private TablePane inputTable;
    JTextField latencyField;
    /**
     * Hidden from view by the constructor, yet its state is still loaded from and saved to
     * autoLatencyFlags, and a checked box still disables latencyField.
     */
    private JCheckBox automaticLatencyBox;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * False from construction and after Cancel. Only accept sets it to true, and it is public so
     * the caller can read it once the dialog has been disposed.
     */
    public boolean confirmed;
    private JTabbedPane tabbedPane;

    /**
     * Precondition: both device arrays must be non-empty, because each combo box is set to index 0
     * and JComboBox rejects that index on an empty list. The latency and flag arrays must be at
     * least as long as pInputDevices, because they are indexed by input-device position. All four
     * arrays are stored by reference in static fields, so a second dialog replaces the arrays an
     * earlier one was using.
     */
    public AudioSettingsDialog(
            final DeviceInfo[] pOutputDevices,
            final DeviceInfo[] pInputDevices,
            final int[] pLatencyValues,
            final boolean[] pAutoLatencyFlags,
            final JFrame pParent) {
        super(pParent);
        // These actions are created up front so they can be put into the action maps as each
        // component is built. Each one gets this dialog as its argument.
        final OutputComboKeyAction outputComboAction = new OutputComboKeyAction(this);
        final CancelKeyAction cancelAction = new CancelKeyAction(this);
        this.setTitle(Language.get(new ObfuscatedString(new long[]{318140051182217087L, 1169722393310770759L, -1106767032455630365L, -8334940901926521853L}).toString()));
        // Closing the window through its frame disposes the dialog without going through
        // actionPerformed, so confirmed keeps the false value set near the end of the constructor.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        AudioSettingsDialog.outputDevices = pOutputDevices;
        AudioSettingsDialog.inputDevices = pInputDevices;
        AudioSettingsDialog.latencyValues = pLatencyValues;
        AudioSettingsDialog.autoLatencyFlags = pAutoLatencyFlags;
        final JPanel vPanel = new JPanel();
        final GridBagLayout vLayout = new GridBagLayout();
        final GridBagConstraints vConstraints = new GridBagConstraints();
        vPanel.setLayout(vLayout);
        // The combo entries are the device names in array order, which keeps the combo index equal
        // to the array index.
        final String[] vOutputDeviceNames = new String[AudioSettingsDialog.outputDevices.length];
        for (var i = 0; i < AudioSettingsDialog.outputDevices.length; i++) {
            final DeviceInfo vOutputDevice = AudioSettingsDialog.outputDevices[i];
            vOutputDeviceNames[i] = vOutputDevice.name;
        }
        this.outputCombo = new JComboBox<>(vOutputDeviceNames);
        // The initial selection is made before the listener is attached, so it does not run
        // refreshOutputFormats while the table does not exist yet.
        this.outputCombo.setSelectedIndex(0);
        this.outputCombo.addActionListener(this);
        this.outputCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{-7498407352791467477L, -9222094531168208036L, 7906958439131857L, -8449558172708960970L}).toString()));
        // A keystroke parsed from a string is put in the window-wide input map under an action
        // key, and the next line maps that same key to OutputComboKeyAction. The two key strings
        // must stay equal or the binding does nothing.
        this.outputCombo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{7625506593907189966L, -139938369106353515L}).toString()), new ObfuscatedString(new long[]{-570606725046078558L, -526865960258903L, -1074875098398707194L}).toString());
        this.outputCombo.getActionMap().put(new ObfuscatedString(new long[]{-570606725046078558L, -526865960258903L, -1074875098398707194L}).toString(), outputComboAction);
        // Row 0 of the output tab: the combo box fills the width and gets no extra height.
        vConstraints.gridx = 0;
        vConstraints.gridy = 0;
        vConstraints.weightx = 1.0;
        vConstraints.weighty = 0.0;
        vConstraints.fill = GridBagConstraints.HORIZONTAL;
        vConstraints.insets.top = 5;
        vConstraints.insets.left = 5;
        vConstraints.insets.right = 5;
        vLayout.setConstraints(this.outputCombo, vConstraints);
        vPanel.add(this.outputCombo);
        // The table has 2 header rows plus one row per sample rate, and 1 label column plus two
        // columns per sample size. For example, 3 sizes give 7 columns, with size k in column 2k+1
        // for one channel and in column 2k+2 for two channels.
        this.outputTable = new TablePane(2 + AudioConstants.SAMPLE_RATE_LABELS.length, 1 + 2 * AudioConstants.SAMPLE_SIZE_LABELS.length, Color.white, Color.gray);
        this.outputTable.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5543063948871598364L, -6780935009494105364L, -3677835731718851631L, -114636211942598700L, -838864993890081478L, 1418668920341154414L}).toString()));
        // On a dark look-and-feel the border is drawn brighter than the background, otherwise
        // darker, so that it contrasts with the background either way.
        if (LafManager.darkThemes[LafManager.lafIndex]) this.outputTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, this.getBackground().brighter()));
        else this.outputTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, this.getBackground().darker()));
        // Row 1 has weighty 1, so the table takes all the extra height when the dialog grows. The
        // bottom inset is added only here, below the table.
        vConstraints.gridy = 1;
        vConstraints.weighty = 1.0;
        vConstraints.fill = GridBagConstraints.BOTH;
        vConstraints.insets.bottom = 5;
        vLayout.setConstraints(this.outputTable, vConstraints);
        vPanel.add(this.outputTable);
        // The input tab repeats the output layout and adds a third row for the latency controls.
        final JPanel vPanel2 = new JPanel();
        final GridBagLayout vLayout2 = new GridBagLayout();
        final GridBagConstraints vConstraints2 = new GridBagConstraints();
        vPanel2.setLayout(vLayout2);
        final String[] vInputDeviceNames = new String[AudioSettingsDialog.inputDevices.length];
        for (var i = 0; i < AudioSettingsDialog.inputDevices.length; i++) {
            final DeviceInfo vInputDevice = AudioSettingsDialog.inputDevices[i];
            vInputDeviceNames[i] = vInputDevice.name;
        }
        this.inputCombo = new JComboBox<>(vInputDeviceNames);
        // As with the output combo, the listener is attached only after the initial selection.
        this.inputCombo.setSelectedIndex(0);
        this.inputCombo.addActionListener(this);
        this.inputCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{7482331758842545388L, -5041056366149420755L, 7584916582512382382L, -2401545524539876770L}).toString()));
        vConstraints2.gridx = 0;
        vConstraints2.gridy = 0;
        vConstraints2.weightx = 1.0;
        vConstraints2.weighty = 0.0;
        vConstraints2.fill = GridBagConstraints.HORIZONTAL;
        vConstraints2.insets.top = 5;
        vConstraints2.insets.left = 5;
        vConstraints2.insets.right = 5;
        vLayout2.setConstraints(this.inputCombo, vConstraints2);
        vPanel2.add(this.inputCombo);
        this.inputTable = new TablePane(2 + AudioConstants.SAMPLE_RATE_LABELS.length, 1 + 2 * AudioConstants.SAMPLE_SIZE_LABELS.length, Color.white, Color.gray);
        this.inputTable.setToolTipText(Language.get(new ObfuscatedString(new long[]{8120647653025752002L, -4170722944716295308L, -851603651681744697L, -3270466518156829956L, -7418299947992868918L, -1844597282382251091L}).toString()));
        if (LafManager.darkThemes[LafManager.lafIndex]) this.inputTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, this.getBackground().brighter()));
        else this.inputTable.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, this.getBackground().darker()));
        vConstraints2.gridy = 1;
        vConstraints2.weighty = 1.0;
        vConstraints2.fill = GridBagConstraints.BOTH;
        vLayout2.setConstraints(this.inputTable, vConstraints2);
        vPanel2.add(this.inputTable);
        // Latency row layout: a hidden label and check box in grid row 0, the latency label and
        // field in grid row 1, and an empty panel in column 2 whose weightx of 1 takes the extra
        // width so the field keeps its set size.
        final JPanel vPanel3 = new JPanel();
        final GridBagLayout vLayout3 = new GridBagLayout();
        final GridBagConstraints vConstraints3 = new GridBagConstraints();
        vPanel3.setLayout(vLayout3);
        final JLabel vLabel3 = new JLabel("Automate latency");
        // The label and check box are hidden but still added. GridBagLayout skips components that
        // are not visible, so grid row 0 takes no space.
        vLabel3.setVisible(false);
        vConstraints3.gridx = 0;
        vConstraints3.gridy = 0;
        vConstraints3.weightx = 0.0;
        vConstraints3.weighty = 1.0;
        vConstraints3.fill = GridBagConstraints.NONE;
        vConstraints3.anchor = GridBagConstraints.NORTHWEST;
        vLayout3.setConstraints(vLabel3, vConstraints3);
        vPanel3.add(vLabel3);
        this.automaticLatencyBox = new JCheckBox("");
        this.automaticLatencyBox.setToolTipText("Attempt to handle latency automatically");
        // The listener is attached before the constructor later sets the stored flag. A stored
        // true therefore fires itemStateChanged and disables the latency field at once.
        this.automaticLatencyBox.addItemListener(this);
        this.automaticLatencyBox.setVisible(false);
        vConstraints3.gridx = 1;
        vConstraints3.insets.left = 5;
        vLayout3.setConstraints(this.automaticLatencyBox, vConstraints3);
        vPanel3.add(this.automaticLatencyBox);
        final JLabel vLabel2 = new JLabel(Language.get(new ObfuscatedString(new long[]{1029566198393966772L, 6830064338377964728L, -484981559385184892L}).toString()));
        vConstraints3.gridx = 0;
        vConstraints3.gridy = 1;
        vConstraints3.insets.left = 0;
        vLayout3.setConstraints(vLabel2, vConstraints3);
        vPanel3.add(vLabel2);
        // Six columns wide. Pressing Enter in this field fires actionPerformed, which calls
        // accept.
        this.latencyField = new JTextField(6);
        this.latencyField.setToolTipText(Language.get(new ObfuscatedString(new long[]{2721079534692596721L, -1724621608722007474L, 6600123281825771171L, 3424446780262342684L, -2936682250458785633L, 5242475474623589051L}).toString()));
        this.latencyField.addActionListener(this);
        this.latencyField.setText("0");
        vConstraints3.gridx = 1;
        vConstraints3.insets.left = 5;
        vLayout3.setConstraints(this.latencyField, vConstraints3);
        vPanel3.add(this.latencyField);
        final JPanel vPanel4 = new JPanel();
        vConstraints3.gridx = 2;
        vConstraints3.weightx = 1.0;
        vLayout3.setConstraints(vPanel4, vConstraints3);
        vPanel3.add(vPanel4);
        // The latency row sits in row 2 of the input tab with no vertical weight, so the table
        // above it keeps all the extra height.
        vConstraints2.gridy = 2;
        vConstraints2.weighty = 0.0;
        vConstraints2.insets.top = 5;
        vLayout2.setConstraints(vPanel3, vConstraints2);
        vPanel2.add(vPanel3);
        final GridBagLayout vLayout4 = new GridBagLayout();
        final GridBagConstraints vConstraints4 = new GridBagConstraints();
        this.getContentPane().setLayout(vLayout4);
        // Tab 0 is output and tab 1 is input. Both stateChanged and accept depend on these
        // indices.
        this.tabbedPane = new JTabbedPane();
        this.tabbedPane.addTab(Language.get(new ObfuscatedString(new long[]{1773777228250671293L, 161958869152618933L}).toString()), vPanel);
        this.tabbedPane.addTab(Language.get(new ObfuscatedString(new long[]{-457857000252204716L, -6802794399569869991L}).toString()), vPanel2);
        this.tabbedPane.addChangeListener(this);
        // The tab pane fills column 0. The button column to its right, with gridx 1 and weightx 0,
        // keeps its natural width.
        vConstraints4.gridx = 0;
        vConstraints4.gridy = 0;
        vConstraints4.weightx = 1.0;
        vConstraints4.weighty = 1.0;
        vConstraints4.fill = GridBagConstraints.BOTH;
        vConstraints4.anchor = GridBagConstraints.NORTHWEST;
        vConstraints4.insets.left = 5;
        vConstraints4.insets.top = 5;
        vConstraints4.insets.bottom = 5;
        vLayout4.setConstraints(this.tabbedPane, vConstraints4);
        this.getContentPane().add(this.tabbedPane);
        final JPanel vPanel5 = new JPanel();
        final GridBagLayout vLayout5 = new GridBagLayout();
        final GridBagConstraints vConstraints5 = new GridBagConstraints();
        vPanel5.setLayout(vLayout5);
        // OK and Cancel are stacked in one column. An empty panel with weighty 1 placed below them
        // pushes both buttons to the top.
        this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{-7281932067853502626L, 904153472692390163L}).toString()));
        this.okButton.addActionListener(this);
        vConstraints5.gridx = 0;
        vConstraints5.gridy = 0;
        vConstraints5.weightx = 1.0;
        vConstraints5.weighty = 0.0;
        vConstraints5.fill = GridBagConstraints.HORIZONTAL;
        vConstraints5.anchor = GridBagConstraints.NORTHWEST;
        vLayout5.setConstraints(this.okButton, vConstraints5);
        vPanel5.add(this.okButton);
        this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{-7946810419114623121L, -2364909390243861905L}).toString()));
        this.cancelButton.addActionListener(this);
        // Same pattern as the output combo: a window-wide keystroke is tied through a shared
        // action-key string to CancelKeyAction.
        this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
        this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), cancelAction);
        vConstraints5.gridy = 1;
        vConstraints5.insets.top = 5;
        vLayout5.setConstraints(this.cancelButton, vConstraints5);
        vPanel5.add(this.cancelButton);
        final JPanel vPanel6 = new JPanel();
        vConstraints5.gridy = 2;
        vConstraints5.weighty = 1.0;
        vLayout5.setConstraints(vPanel6, vConstraints5);
        vPanel5.add(vPanel6);
        vConstraints4.gridx = 1;
        vConstraints4.weightx = 0.0;
        vConstraints4.insets.right = 5;
        vLayout4.setConstraints(vPanel5, vConstraints4);
        this.getContentPane().add(vPanel5);
        // Header cells: row 0 puts each sample-size label over the first column of its pair and
        // leaves the second blank. Row 1 labels the two columns of every pair. Column 0 then gets
        // one sample-rate label per data row, starting at row 2.
        this.outputTable.setData(0, 0, "");
        this.outputTable.setData(1, 0, Language.get(new ObfuscatedString(new long[]{-8918172543919944429L, 1482249757566904376L}).toString()));
        for (var i = 0; i < AudioConstants.SAMPLE_SIZE_LABELS.length; i++) {
            this.outputTable.setData(0, 2 * i + 1, AudioConstants.SAMPLE_SIZE_LABELS[i]);
            this.outputTable.setData(0, 2 * i + 2, "");
            this.outputTable.setData(1, 2 * i + 1, Language.get(new ObfuscatedString(new long[]{-4007134235749330800L, -5464955727433542595L}).toString()));
            this.outputTable.setData(1, 2 * i + 2, Language.get(new ObfuscatedString(new long[]{4125191778886551020L, -713762387451584724L}).toString()));
        }
        for (var j = 0; j < AudioConstants.SAMPLE_RATE_LABELS.length; j++)
            this.outputTable.setData(j + 2, 0, AudioConstants.SAMPLE_RATE_LABELS[j]);
        // The input table gets the same header structure, with its own row-1 labels.
        this.inputTable.setData(0, 0, "");
        this.inputTable.setData(1, 0, Language.get(new ObfuscatedString(new long[]{955088098012784032L, 4497642696959385868L}).toString()));
        for (var i = 0; i < AudioConstants.SAMPLE_SIZE_LABELS.length; i++) {
            this.inputTable.setData(0, 2 * i + 1, AudioConstants.SAMPLE_SIZE_LABELS[i]);
            this.inputTable.setData(0, 2 * i + 2, "");
            this.inputTable.setData(1, 2 * i + 1, Language.get(new ObfuscatedString(new long[]{-2618421496364056864L, 8075662040911689012L}).toString()));
            this.inputTable.setData(1, 2 * i + 2, Language.get(new ObfuscatedString(new long[]{5215409007456665330L, -6723688082829530004L}).toString()));
        }
        for (var j = 0; j < AudioConstants.SAMPLE_RATE_LABELS.length; j++)
            this.inputTable.setData(j + 2, 0, AudioConstants.SAMPLE_RATE_LABELS[j]);
        // Input device 0 becomes the current slot and its stored latency and flag are shown. This
        // must happen before refreshInputFormats runs, because that method first saves the field
        // back into slot lastInputIndex.
        AudioSettingsDialog.lastInputIndex = 0;
        this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[0]));
        this.automaticLatencyBox.setSelected(AudioSettingsDialog.autoLatencyFlags[0]);
        this.confirmed = false;
        // The latency keys use WHEN_FOCUSED, so Down, Up, Page Down and Page Up only act while the
        // field has focus. Page Up is bound to AddTenAction.
        final LatencyDownAction latencyDownAction = new LatencyDownAction(this);
        final LatencyUpAction latencyUpAction = new LatencyUpAction(this);
        final LatencyPageDownAction latencyPageDownAction = new LatencyPageDownAction(this);
        final AddTenAction latencyPageUpAction = new AddTenAction(this);
        this.latencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString());
        this.latencyField.getActionMap().put(new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(), latencyDownAction);
        this.latencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString());
        this.latencyField.getActionMap().put(new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L, -6292608821273636189L}).toString(), latencyUpAction);
        this.latencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString());
        this.latencyField.getActionMap().put(new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L, 2090770551896039436L, 1592103388211422713L}).toString(), latencyPageDownAction);
        this.latencyField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString());
        this.latencyField.getActionMap().put(new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L, -1681099622954237788L}).toString(), latencyPageUpAction);
        // Probes both initially selected devices. The input refresh also checks the latency just
        // loaded and writes it back unchanged to slot 0. pack then sizes the dialog around the
        // filled tables.
        this.refreshOutputFormats();
        this.refreshInputFormats();
        this.pack();
    }

    /**
     * Finds the Java Sound mixer for the selected output device and fills the data cells of the
     * table with its support for each rate, size and channel count. If no mixer matches, it tries
     * an AsioDriver with the same name as the device. If that also fails, it shows an error and
     * leaves the data cells as they were.
     */
    private void refreshOutputFormats() {
        boolean vFound = false;
        var vIndex = 0;
        final Mixer.Info[] vMixerInfos = AudioSystem.getMixerInfo();
        // The search stops at the first mixer that offers a SourceDataLine and that the selected
        // DeviceInfo matches. The match test does not depend on j, so a single SourceDataLine
        // entry is enough for the mixer to be accepted.
        for (var i = 0; i < vMixerInfos.length && !vFound; i++) {
            // try-with-resources closes each mixer as soon as it has been checked.
            try (final Mixer vMixer = AudioSystem.getMixer(vMixerInfos[i])) {
                final Line.Info[] vSourceLineInfos = vMixer.getSourceLineInfo();
                for (var j = 0; j < vSourceLineInfos.length && !vFound; j++)
                    if (vSourceLineInfos[j].getLineClass() == SourceDataLine.class && AudioSettingsDialog.outputDevices[this.outputCombo.getSelectedIndex()].matches(vMixerInfos[i])) {
                        vIndex = i;
                        vFound = true;
                    }
            }
        }
        if (vFound) {
            // The chosen mixer is fetched again, opened if needed for the probes, and closed when
            // this block ends.
            try (final Mixer vMixer = AudioSystem.getMixer(vMixerInfos[vIndex])) {
                try {
                    // If opening fails, an error is shown, but the probes below still run against
                    // the mixer.
                    if (!vMixer.isOpen()) vMixer.open();
                } catch (final LineUnavailableException ignored) {
                    OptionPane.showMessageDialog(Language.get(
                            new ObfuscatedString(new long[]{
                                    4650584711007587654L,
                                    6306039855553135540L,
                                    -4464577607545068035L,
                                    4141393213116642698L,
                                    -6480601723195805333L,
                                    7260333069013541677L,
                                    8418543518499401894L,
                                    -7479892135687384733L,
                                    1808348888374830065L
                            }).toString()
                    ), Language.get(
                            new ObfuscatedString(new long[]{
                                    -1078495961355197957L,
                                    5730332218129013575L
                            }).toString()
                    ), JOptionPane.ERROR_MESSAGE);
                }
                // For each rate j and size k, row j+2 is filled: the one-channel result goes in
                // column 2k+1 and the two-channel result in column 2k+2.
                for (var j = 0; j < AudioConstants.SAMPLE_RATES.length; j++)
                    for (var k = 0; k < AudioConstants.SAMPLE_SIZES.length; k++) {
                        // The one-channel frame size in bytes is the sample size divided by 8; for
                        // example, 16 bits give 2 and 24 give 3. 8-bit samples are probed as
                        // unsigned PCM, 32-bit as float PCM and the others as signed. A size other
                        // than these four keeps the defaults: signed, with a 1-byte frame.
                        var vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        var vAudioFormatFrameSize = 1;
                        if (AudioConstants.SAMPLE_SIZES[k] == 8) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_UNSIGNED;
                            vAudioFormatFrameSize = 1;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 16) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                            vAudioFormatFrameSize = 2;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 24) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                            vAudioFormatFrameSize = 3;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 32) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_FLOAT;
                            vAudioFormatFrameSize = 4;
                        }
                        // Frame rate equals sample rate because each PCM frame holds one sample
                        // per channel. This mono output probe asks for little-endian data.
                        final AudioFormat vFormat = new AudioFormat(
                                vAudioFormatEncoding,
                                AudioConstants.SAMPLE_RATES[j],
                                AudioConstants.SAMPLE_SIZES[k],
                                1,
                                vAudioFormatFrameSize,
                                AudioConstants.SAMPLE_RATES[j],
                                false
                        );
                        // isLineSupported asks whether this mixer can supply a SourceDataLine in
                        // exactly this format. Its answer picks one of two texts for the cell.
                        if (vMixer.isLineSupported(new DataLine.Info(SourceDataLine.class, vFormat))) {
                            this.outputTable.setData(j + 2, 2 * k + 1, Language.get(new ObfuscatedString(new long[]{-4695571256017942174L, 2520204109588376183L}).toString()));
                        } else {
                            this.outputTable.setData(j + 2, 2 * k + 1, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                        }
                        // Two-channel frames are twice as wide: 24-bit stereo gives 6 bytes and
                        // 32-bit float gives 8. The reset values, signed with a 2-byte frame, only
                        // apply to sizes other than 8, 16, 24 and 32.
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        vAudioFormatFrameSize = 2;
                        if (AudioConstants.SAMPLE_SIZES[k] == 8) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_UNSIGNED;
                            vAudioFormatFrameSize = 2;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 16) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                            vAudioFormatFrameSize = 4;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 24) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                            vAudioFormatFrameSize = 6;
                        } else if (AudioConstants.SAMPLE_SIZES[k] == 32) {
                            vAudioFormatEncoding = AudioFormat.Encoding.PCM_FLOAT;
                            vAudioFormatFrameSize = 8;
                        }
                        final AudioFormat formatStereo = new AudioFormat(
                                vAudioFormatEncoding,
                                AudioConstants.SAMPLE_RATES[j],
                                AudioConstants.SAMPLE_SIZES[k],
                                2,
                                vAudioFormatFrameSize,
                                AudioConstants.SAMPLE_RATES[j],
                                false
                        );
                        if (vMixer.isLineSupported(new DataLine.Info(SourceDataLine.class, formatStereo))) {
                            this.outputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4695571256017942174L, 2520204109588376183L}).toString()));
                        } else {
                            this.outputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                        }
                    }
            }
        } else {
            // No Java Sound mixer matched, so this looks for an AsioDriver whose name equals the
            // device name. The loop does not stop at a match, so when names repeat the last one
            // wins.
            boolean vAsioFound = false;
            var vAsioIndex = 0;
            final List<String> vAsioDrivers = AsioDriver.getDriverNames();
            for (var j = 0; j < vAsioDrivers.size(); j++) {
                final DeviceInfo vDeviceInfo = AudioSettingsDialog.outputDevices[this.outputCombo.getSelectedIndex()];
                if (vAsioDrivers.get(j).equals(vDeviceInfo.name)) {
                    vAsioIndex = j;
                    vAsioFound = true;
                }
            }
            if (vAsioFound) {
                try {
                    // getDriver and canSampleRate can throw AsioException, which is handled by the
                    // catch below.
                    final AsioDriver vDriver = AsioDriver.getDriver(vAsioDrivers.get(vAsioIndex));
                    for (var j = 0; j < AudioConstants.SAMPLE_RATES.length; j++) {
                        // A driver here only reports whether it supports each sample rate. A
                        // supported rate marks every size in its row one way and an unsupported
                        // rate the other way. Only the two-channel columns 2k+2 are written; the
                        // one-channel columns keep their earlier text.
                        if (vDriver.canSampleRate(AudioConstants.SAMPLE_RATES[j]))
                            for (var k = 0; k < AudioConstants.SAMPLE_SIZES.length; k++) {
                                this.outputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4695571256017942174L, 2520204109588376183L}).toString()));
                            }
                        else for (var k = 0; k < AudioConstants.SAMPLE_SIZES.length; k++) {
                            this.outputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                        }
                    }
                } catch (final AsioException ignored) {
                    // If the driver cannot be obtained or queried, every two-channel cell gets the
                    // text used for an unsupported format, and then the error is shown.
                    for (var j = 0; j < AudioConstants.SAMPLE_RATES.length; j++)
                        for (var k = 0; k < AudioConstants.SAMPLE_SIZES.length; k++) {
                            this.outputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                        }
                    OptionPane.showMessageDialog(new ObfuscatedString(new long[]{-9100248282312249249L, 2166526286786045611L, 3403730557699531763L, 6459534743394938209L}).toString(), Language.get(new ObfuscatedString(new long[]{-7747981003631184601L, -3347507325811271265L}).toString()), JOptionPane.ERROR_MESSAGE);
                }
            } else
                OptionPane.showMessageDialog(new ObfuscatedString(new long[]{-9100248282312249249L, 2166526286786045611L, 3403730557699531763L, 6459534743394938209L}).toString(), Language.get(new ObfuscatedString(new long[]{-7747981003631184601L, -3347507325811271265L}).toString()), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Runs when the input selection changes, and once from the constructor. It first checks the
     * latency text and stores it, together with the check box state, in slot lastInputIndex. It
     * then probes the newly selected device the way refreshOutputFormats does, but with
     * TargetDataLine and without the AsioDriver fallback, and finally loads that device's stored
     * values. Example: with latencies [10, 20], slot 0 current and 15 typed, choosing device 1
     * stores [15, 20], shows 20 and makes 1 the current slot.
     */
    private void refreshInputFormats() {
        final int vLatency;
        try {
            // Empty or non-numeric text, or a number outside the int range, throws here. The combo
            // is put back to the device the text belongs to and the field gets focus, so nothing
            // is saved or probed.
            vLatency = Integer.parseInt(this.latencyField.getText());
        } catch (final NumberFormatException ignored) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{9154236605971932732L, 2286231739990361308L, 6860206055730265394L, -4732140310287179196L, 1286792495191512769L}).toString()), Language.get(new ObfuscatedString(new long[]{4183666933010538902L, 3385605752420567986L}).toString()), JOptionPane.ERROR_MESSAGE);
            this.inputCombo.setSelectedIndex(AudioSettingsDialog.lastInputIndex);
            this.latencyField.grabFocus();
            return;
        }
        // Zero is accepted; a negative value is turned away in the same way as unparsable text.
        if (vLatency < 0) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1962386059077292125L, 3358278435436991019L, -1022459734677965354L, -5504218580020207160L, -8138674492824893564L, -5938125698807507015L}).toString()) + new ObfuscatedString(new long[]{-4488798707539815462L, -1747904982636366112L}).toString(), Language.get(new ObfuscatedString(new long[]{1971837697465557468L, 1916316090010442137L}).toString()), JOptionPane.ERROR_MESSAGE);
            this.inputCombo.setSelectedIndex(AudioSettingsDialog.lastInputIndex);
            this.latencyField.grabFocus();
            return;
        }
        // Saving before any probing or reloading is what ties the typed value to the previous
        // device. Reloading first would overwrite the field and lose the edit.
        AudioSettingsDialog.latencyValues[AudioSettingsDialog.lastInputIndex] = vLatency;
        AudioSettingsDialog.autoLatencyFlags[AudioSettingsDialog.lastInputIndex] = this.automaticLatencyBox.isSelected();
        boolean vFound = false;
        var vIndex = 0;
        // The same first-match search as for output, except that the mixer must offer a
        // TargetDataLine.
        final Mixer.Info[] vMixerInfos = AudioSystem.getMixerInfo();
        for (var i = 0; i < vMixerInfos.length && !vFound; i++) {
            try (final Mixer vMixer = AudioSystem.getMixer(vMixerInfos[i])) {
                final Line.Info[] vTargetLineInfos = vMixer.getTargetLineInfo();
                for (var j = 0; j < vTargetLineInfos.length && !vFound; j++)
                    if (vTargetLineInfos[j].getLineClass() == TargetDataLine.class && AudioSettingsDialog.inputDevices[this.inputCombo.getSelectedIndex()].matches(vMixerInfos[i])) {
                        vIndex = i;
                        vFound = true;
                    }
            }
        }
        // If no mixer matches, the table keeps its earlier contents and no message is shown, but
        // the latency controls below still switch to the new device.
        if (vFound) try (final Mixer vMixer = AudioSystem.getMixer(vMixerInfos[vIndex])) {
            try {
                if (!vMixer.isOpen()) vMixer.open();
            } catch (final LineUnavailableException ignored) {
                OptionPane.showMessageDialog(
                        Language.get(
                                new ObfuscatedString(new long[]{
                                        4650584711007587654L,
                                        6306039855553135540L,
                                        -4464577607545068035L,
                                        4141393213116642698L,
                                        -6480601723195805333L,
                                        7260333069013541677L,
                                        8418543518499401894L,
                                        -7479892135687384733L,
                                        1808348888374830065L
                                }).toString()
                        ),
                        Language.get(
                                new ObfuscatedString(new long[]{
                                        -1078495961355197957L,
                                        5730332218129013575L
                                }).toString()
                        ),
                        JOptionPane.ERROR_MESSAGE
                );
            }
            // The probes use the same encodings, channel counts and frame sizes as on the output
            // side, but are made against TargetDataLine.
            for (var j = 0; j < AudioConstants.SAMPLE_RATES.length; j++)
                for (var k = 0; k < AudioConstants.SAMPLE_SIZES.length; k++) {
                    var vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                    var vAudioFormatFrameSize = 1;
                    if (AudioConstants.SAMPLE_SIZES[k] == 8) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_UNSIGNED;
                        vAudioFormatFrameSize = 1;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 16) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        vAudioFormatFrameSize = 2;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 24) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        vAudioFormatFrameSize = 3;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 32) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_FLOAT;
                        vAudioFormatFrameSize = 4;
                    }
                    final AudioFormat vFormat = new AudioFormat(
                            vAudioFormatEncoding,
                            AudioConstants.SAMPLE_RATES[j],
                            AudioConstants.SAMPLE_SIZES[k],
                            1,
                            vAudioFormatFrameSize,
                            AudioConstants.SAMPLE_RATES[j],
                            false
                    );
                    if (vMixer.isLineSupported(new DataLine.Info(TargetDataLine.class, vFormat))) {
                        // The text marking a supported format here differs from the one used in
                        // the output table; the text for an unsupported format is the same in
                        // both.
                        this.inputTable.setData(j + 2, 2 * k + 1, Language.get(new ObfuscatedString(new long[]{5867225206768756794L, -3458123990565435153L}).toString()));
                    } else {
                        this.inputTable.setData(j + 2, 2 * k + 1, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                    }
                    vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                    vAudioFormatFrameSize = 2;
                    if (AudioConstants.SAMPLE_SIZES[k] == 8) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_UNSIGNED;
                        vAudioFormatFrameSize = 2;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 16) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        vAudioFormatFrameSize = 4;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 24) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_SIGNED;
                        vAudioFormatFrameSize = 6;
                    } else if (AudioConstants.SAMPLE_SIZES[k] == 32) {
                        vAudioFormatEncoding = AudioFormat.Encoding.PCM_FLOAT;
                        vAudioFormatFrameSize = 8;
                    }
                    final AudioFormat formatStereo = new AudioFormat(
                            vAudioFormatEncoding,
                            AudioConstants.SAMPLE_RATES[j],
                            AudioConstants.SAMPLE_SIZES[k],
                            2,
                            vAudioFormatFrameSize,
                            AudioConstants.SAMPLE_RATES[j],
                            false
                    );
                    if (vMixer.isLineSupported(new DataLine.Info(TargetDataLine.class, formatStereo))) {
                        this.inputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{5867225206768756794L, -3458123990565435153L}).toString()));
                    } else {
                        this.inputTable.setData(j + 2, 2 * k + 2, Language.get(new ObfuscatedString(new long[]{-4394563282423171811L, 1759108280278646309L}).toString()));
                    }
                }
        }
        // The new device's values are shown first and only then does it become the current slot,
        // so the next save lands in the right place.
        this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.inputCombo.getSelectedIndex()]));
        this.automaticLatencyBox.setSelected(AudioSettingsDialog.autoLatencyFlags[this.inputCombo.getSelectedIndex()]);
        AudioSettingsDialog.lastInputIndex = this.inputCombo.getSelectedIndex();
    }

    @Override
    public final void actionPerformed(final ActionEvent pEvent) {
        // Enter in the latency field and a click on OK both lead to accept.
        if (pEvent.getSource() == this.outputCombo) this.refreshOutputFormats();
        else if (pEvent.getSource() == this.inputCombo) this.refreshInputFormats();
        else if (pEvent.getSource() == this.latencyField) this.accept();
        else if (pEvent.getSource() == this.cancelButton) {
            // Cancel only disposes the dialog and clears confirmed. Values that earlier device
            // switches or tab changes stored in the shared arrays stay there.
            this.dispose();
            this.confirmed = false;
        } else if (pEvent.getSource() == this.okButton) this.accept();
    }

    /**
     * When the input tab is showing, the latency text is checked and saved to the current slot
     * first. On the output tab nothing is checked, because stateChanged already saved the value
     * when that tab was selected. On any failure the dialog stays open with the input tab
     * selected, the field reset and focus in it.
     */
    void accept() {
        // Index 0 is the output tab; any higher index means the input tab.
        if (this.tabbedPane.getSelectedIndex() > 0) {
            final int vLatency;
            try {
                vLatency = Integer.parseInt(this.latencyField.getText());
            } catch (final NumberFormatException ignored) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{9154236605971932732L, 2286231739990361308L, 6860206055730265394L, -4732140310287179196L, 1286792495191512769L}).toString()), Language.get(new ObfuscatedString(new long[]{4183666933010538902L, 3385605752420567986L}).toString()), JOptionPane.ERROR_MESSAGE);
                this.tabbedPane.setSelectedIndex(1);
                // The rejected text is replaced with the stored latency of the selected device
                // rather than kept for editing.
                this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.inputCombo.getSelectedIndex()]));
                this.latencyField.grabFocus();
                return;
            }
            if (vLatency < 0) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1962386059077292125L, 3358278435436991019L, -1022459734677965354L, -5504218580020207160L, -8138674492824893564L, -5938125698807507015L}).toString()) + new ObfuscatedString(new long[]{-4488798707539815462L, -1747904982636366112L}).toString(), Language.get(new ObfuscatedString(new long[]{1971837697465557468L, 1916316090010442137L}).toString()), JOptionPane.ERROR_MESSAGE);
                this.tabbedPane.setSelectedIndex(1);
                this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.inputCombo.getSelectedIndex()]));
                this.latencyField.grabFocus();
                return;
            }
            AudioSettingsDialog.latencyValues[AudioSettingsDialog.lastInputIndex] = vLatency;
            AudioSettingsDialog.autoLatencyFlags[AudioSettingsDialog.lastInputIndex] = this.automaticLatencyBox.isSelected();
        }
        // Only reached after the latency passed its check or did not need one.
        this.confirmed = true;
        this.dispose();
    }

    @Override
    public final void stateChanged(final ChangeEvent pEvent) {
        if (pEvent.getSource() == this.tabbedPane && this.tabbedPane.getSelectedIndex() == 0) {
            final int vLatency;
            try {
                vLatency = Integer.parseInt(this.latencyField.getText());
            } catch (final NumberFormatException ignored) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{9154236605971932732L, 2286231739990361308L, 6860206055730265394L, -4732140310287179196L, 1286792495191512769L}).toString()), Language.get(new ObfuscatedString(new long[]{4183666933010538902L, 3385605752420567986L}).toString()), JOptionPane.ERROR_MESSAGE);
                this.tabbedPane.setSelectedIndex(1);
                this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.inputCombo.getSelectedIndex()]));
                this.latencyField.grabFocus();
                return;
            }
            if (vLatency < 0) {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1962386059077292125L, 3358278435436991019L, -1022459734677965354L, -5504218580020207160L, -8138674492824893564L, -5938125698807507015L}).toString()) + new ObfuscatedString(new long[]{-4488798707539815462L, -1747904982636366112L}).toString(), Language.get(new ObfuscatedString(new long[]{1971837697465557468L, 1916316090010442137L}).toString()), JOptionPane.ERROR_MESSAGE);
                this.tabbedPane.setSelectedIndex(1);
                this.latencyField.setText(Integer.toString(AudioSettingsDialog.latencyValues[this.inputCombo.getSelectedIndex()]));
                this.latencyField.grabFocus();
                return;
            }
            // lastInputIndex equals the combo's selection here, because refreshInputFormats either
            // completes and updates it or puts the combo back to it.
            AudioSettingsDialog.latencyValues[AudioSettingsDialog.lastInputIndex] = vLatency;
            AudioSettingsDialog.autoLatencyFlags[AudioSettingsDialog.lastInputIndex] = this.automaticLatencyBox.isSelected();
        }
    }

    @Override
    public final void itemStateChanged(final ItemEvent pEvent) {
        if (pEvent.getSource() == this.automaticLatencyBox) {
            if (this.automaticLatencyBox.isSelected()) this.latencyField.setEnabled(false);
            else this.latencyField.setEnabled(true);
        }
    }
}

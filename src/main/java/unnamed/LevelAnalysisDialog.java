/*
 * Lets the user pick an audio file, analyzes it through the shared MarkerSet, and draws its level
 * against frequency on a logarithmic axis, while editing the low threshold, high threshold,
 * smoothing and sample rate stored in that MarkerSet. The constructor builds the controls and
 * registers the dialog itself as their listener, so every event arrives in one of the handler
 * methods below. Choosing a file, or releasing the mouse after a resize, clears the graph and
 * opens a modal ProgressDialog that is given this dialog; run() reads the file, calls
 * settings.analyze, draws one line per pixel, and disposes that progress dialog. Sliders and
 * fields mirror each other through stateChanged, actionPerformed and focusLost, and each writes
 * into settings at once. A single-thread executor exists only between ancestorAdded and
 * ancestorRemoved, and scheduleUpdate queues delayed FieldValidationTask runs on it while a
 * focused threshold field is being typed in.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One object serves as the window, the listener of each control, and the Runnable that does the
 * analysis and drawing, so all of these share the fields below without any further wiring.
 */
public final class LevelAnalysisDialog extends JDialog
    implements ActionListener, ComponentListener, FocusListener,
    MouseListener, Runnable, AncestorListener, ChangeListener, DocumentListener
{
  static
  {
    new Color(100, 100, 100);
  }
  
  public static    Font    labelFont = new Font("Arial", Font.PLAIN, 9);
  
  static int  defaultSliderValue = 30;
  
  /**
   * Starts as a row of spaces so the header keeps its width before any file is chosen; run()
   * replaces the text with the chosen file's name.
   */
  private JLabel   statusLabel;
  /**
   * run() draws straight into this panel's graphics object, then sets its drawn flag and repaints;
   * clear() is called on it before each new analysis.
   */
  private LevelGraphPanel
                   waveformPanel;
  
  JButton          browseButton;
  
  JComboBox        sampleRateCombo;
  JTextField       lowThresholdField;
  JSlider          lowThresholdSlider;
  JTextField       highThresholdField;
  JSlider          highThresholdSlider;
  JSlider          smoothingSlider;
  
  JButton          okButton;
  JButton          cancelButton;
  
  /**
   * Shared model that holds the thresholds, smoothing, sample rate and per-bin levels. Values are
   * written here as soon as a slider moves or a field is accepted, so they are already changed
   * when the dialog closes through Cancel; only confirmed tells the two exits apart.
   */
  MarkerSet        settings;
  /**
   * Null until the chooser returns a file; run() opens this path, and it is set back to null when
   * the opened file reports a nonzero status.
   */
  public  String            filePath;
  
  /**
   * Non-null from the moment an analysis dialog is created until run() or its IOException handler
   * disposes it; mouseReleased treats non-null as an analysis already under way.
   */
  private ProgressDialog    progressDialog;
  
  /**
   * Set by componentResized and cleared by mouseReleased, so the graph is rebuilt at most once per
   * mouse release rather than on every resize event.
   */
  private boolean  resized;
  
  /**
   * Ends of the logarithmic frequency axis, 20 and 22000 set in the constructor; both must stay
   * positive, or the ratio passed to Math.pow in run() becomes zero, infinite or NaN.
   */
  double           minFrequency;
  double           maxFrequency;
  
  private int           cachedWidth;
  
  /**
   * True only after confirm(); Cancel, a closed window and a new dialog all leave it false.
   */
  public  boolean       confirmed;
  
  /**
   * Directory the file chooser opens in; it is replaced by the parent folder of each file the user
   * accepts.
   */
  private String        lastDirectory;
  
  private JFrame        ownerFrame;
  
  /**
   * While true, insertUpdate and removeUpdate ignore document events. It starts false and is
   * package-visible, so other code in the package can set it around text changes of its own.
   */
  boolean               updating;
  
  /**
   * Exists only between ancestorAdded and ancestorRemoved; while it is null, scheduleUpdate drops
   * every request.
   */
  private ScheduledExecutorService
                        updateExecutor;
  /**
   * Counts the tasks scheduleUpdate has queued; it is reset to 0 when the executor is created and
   * is never decremented in this class.
   */
  int                   pendingUpdates;
  
  /**
  *****************************************************************************
  * Creates the dialog for the given settings, starting directory and owner
  * frame.
  *****************************************************************************
  */
  public LevelAnalysisDialog(
    MarkerSet  settings, 
    String     lastDirectory,
    JFrame     ownerFrame)
  {
    // JDialog(Frame) creates a dialog owned by the frame and modeless, so the owner stays usable
    // while it is open.
    super(ownerFrame);
    
    // These two actions are bound to window-wide keystrokes on the cancel button further down.
    DismissAction5    dismissAction = new DismissAction5(this);
    RefreshGraphAction
                      refreshAction = new RefreshGraphAction(this);
    
    this.setTitle(
      Language.get(new ObfuscatedString(new long[]{-9046700287509357192L, 4790148128905170441L,
        -2267428400737977751L}).toString()));
    // Closing the window disposes it without going through confirm(), so confirmed stays false, as
    // it does with Cancel.
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    // The mouse and component listeners work as a pair: componentResized raises the resized flag
    // and mouseReleased acts on it.
    this.addMouseListener(this);
    this.addComponentListener(this);
    
    GridBagLayout        layout;
    GridBagConstraints   constraints;
    
    // The content pane is a two-column grid: the header and graph panel at (0,0), the threshold
    // controls at (0,1), and the button column at (1,0).
    layout          = new GridBagLayout();
    constraints     = new GridBagConstraints();
    this.getContentPane().setLayout(layout);
    
    JPanel               upperPanel;
    GridBagLayout        upperLayout;
    GridBagConstraints   upperConstraints;
    
    upperPanel      = new JPanel();
    upperLayout     = new GridBagLayout();
    upperConstraints
                    = new GridBagConstraints();
    upperPanel.setLayout(upperLayout);
    
    JPanel               headerPanel;
    GridBagLayout        headerLayout;
    GridBagConstraints   headerConstraints;
    
    headerPanel     = new JPanel();
    headerLayout    = new GridBagLayout();
    headerConstraints
                    = new GridBagConstraints();
    headerPanel.setLayout(headerLayout);
    
    JLabel               informationLabel;
    
    informationLabel 
                    = new JLabel(
                        Language.get(new ObfuscatedString(new long[]{-6601538898179538251L,
                          8680170586796014720L, -8964250020109247631L}).toString()));
    // GridBagLayout.setConstraints stores a copy, so one constraints object is reused for every
    // component in a panel. Any field that is not reset, such as insets.left or weighty, carries
    // over to the components added after it.
    headerConstraints.gridx            = 0;
    headerConstraints.gridy            = 0;
    headerConstraints.weightx          = 0.0;
    headerConstraints.weighty          = 1.0;
    headerConstraints.anchor           = GridBagConstraints.NORTHWEST;
    headerConstraints.fill             = GridBagConstraints.HORIZONTAL;
    headerLayout.setConstraints(
      informationLabel, 
      headerConstraints);
    headerPanel.add(
      informationLabel);
    
    statusLabel     = new JLabel("                                        ");
    headerConstraints.gridx            = 1;
    headerConstraints.weightx          = 1.0;
    // The 5-pixel left inset stays set for the browse button as well, because only gridx, gridy
    // and weightx are changed before it is added.
    headerConstraints.insets.left      = 5;
    headerLayout.setConstraints(
      statusLabel, 
      headerConstraints);
    headerPanel.add(
      statusLabel);
    
    browseButton    = new JButton(
                        Language.get(new ObfuscatedString(new long[]{-704270817910149810L,
                          -2230208162806067521L}).toString()));
    browseButton.addActionListener(
      this);
    browseButton.setToolTipText(Language.get(
      new ObfuscatedString(new long[]{7106761491610941238L, 406146692729075905L,
        -6720205779885837856L, -7943553765083279084L, -4002495379598994848L}).toString()));
    headerConstraints.gridx            = 2;
    headerConstraints.gridy            = 0;
    headerConstraints.weightx          = 0.0;
    headerLayout.setConstraints(
      browseButton, 
      headerConstraints);
    headerPanel.add(
      browseButton);
    
    // Add the header panel at the top of the upper panel.
    upperConstraints.gridx            = 0;
    upperConstraints.gridy            = 0;
    upperConstraints.weightx          = 1.0;
    upperConstraints.weighty          = 0.0;
    upperConstraints.anchor           = GridBagConstraints.NORTHWEST;
    upperConstraints.fill             = GridBagConstraints.BOTH;
    upperLayout.setConstraints(
      headerPanel,
      upperConstraints);
    upperPanel.add(
      headerPanel);
    
    // The preferred height of 150 is the graph height that pack() starts from; the width follows
    // the other rows.
    waveformPanel   = new LevelGraphPanel(this);
    waveformPanel.setPreferredSize(
      new Dimension(100, 150));
    // The panel is added here to the content pane and then to upperPanel; a Swing component has
    // one parent, so it ends up in upperPanel. The insets.bottom of 5 set here is still in these
    // constraints when upperPanel is placed.
    constraints.gridy               = 1;
    constraints.weighty             = 1.0;
    constraints.insets.bottom       = 5;
    constraints.fill                = GridBagConstraints.BOTH;
    layout.setConstraints(
      waveformPanel, 
      constraints);
    this.getContentPane().add(
      waveformPanel);
    upperConstraints.gridy            = 1;
    upperConstraints.weighty          = 1.0;
    upperConstraints.insets.top       = 5;
    upperLayout.setConstraints(
      waveformPanel,
      upperConstraints);
    upperPanel.add(
      waveformPanel);
    
    // upperPanel takes all extra width and, with weighty 1 against 0 for the lower panel, all
    // extra height, so resizing the dialog grows the graph.
    constraints.gridx               = 0;
    constraints.gridy               = 0;
    constraints.weightx             = 1.0;
    constraints.weighty             = 1.0;
    constraints.insets.top          = 5;
    constraints.insets.left         = 5;
    constraints.anchor              = GridBagConstraints.NORTHWEST;
    constraints.fill                = GridBagConstraints.HORIZONTAL;
    constraints.insets.right        = 5;
    layout.setConstraints(
      upperPanel, 
      constraints);
    this.getContentPane().add(
      upperPanel);
    
    JPanel               lowerPanel;
    GridBagLayout        lowerLayout;
    GridBagConstraints   lowerConstraints;
    
    lowerPanel      = new JPanel();
    lowerLayout     = new GridBagLayout();
    lowerConstraints
                    = new GridBagConstraints();
    lowerPanel.setLayout(
      lowerLayout);
    
    JLabel            sampleRateLabel;
    
    sampleRateLabel = new JLabel(
                        Language.get(
                          new ObfuscatedString(new long[]{6630802850350515296L,
                            -8865479408359381636L, 8937632271417416925L}).toString()));
    lowerConstraints.gridx            = 0;
    lowerConstraints.gridy            = 0;
    lowerConstraints.weightx          = 0.0;
    lowerConstraints.weighty          = 1.0;
    lowerConstraints.anchor           = GridBagConstraints.NORTHWEST;
    lowerConstraints.fill             = GridBagConstraints.HORIZONTAL;
    lowerLayout.setConstraints(
      sampleRateLabel, 
      lowerConstraints);
    lowerPanel.add(
      sampleRateLabel);
    
    String[]
                      sampleRateStrings;
    
    // The combo holds the decimal strings of AudioConstants.SAMPLE_RATES in the same order, so a
    // combo index is also an index into that array; the constructor and actionPerformed both rely
    // on this.
    sampleRateStrings
                    = new String[
                        AudioConstants.SAMPLE_RATES.length];
    for (int index = 0; index < sampleRateStrings.length; index++)
    {
      sampleRateStrings[index]
                    = Integer.toString(
                        AudioConstants.SAMPLE_RATES[index]);
    }
    sampleRateCombo = new JComboBox<String>(sampleRateStrings);
    // The prototype value sizes the combo to five characters, whatever rates the list holds.
    sampleRateCombo.setPrototypeDisplayValue("XXXXX");
    sampleRateCombo.addActionListener(
      this);
    sampleRateCombo.setToolTipText(Language.get(
      new ObfuscatedString(new long[]{5504759788209943105L, 3767013741178076730L,
        1573321084679838355L, 1241694893760824843L, -1074738984877057202L, -5324069609703880771L,
        -6665822456484604604L}).toString()));
    lowerConstraints.gridx            = 1;
    lowerConstraints.insets.left      = 5;
    lowerLayout.setConstraints(
      sampleRateCombo, 
      lowerConstraints);
    lowerPanel.add(
      sampleRateCombo);
    
    JLabel               lowThresholdLabel;
    
    lowThresholdLabel
                    = new JLabel(
                        Language.get(
                          new ObfuscatedString(new long[]{-8600582896914072981L,
                            2078527862041316188L, 7768137352400167822L, -385241780089364302L}).toString()));
    lowerConstraints.gridx            = 0;
    lowerConstraints.gridy            = 1;
    lowerConstraints.insets.left      = 0;
    lowerConstraints.insets.top       = 5;
    lowerLayout.setConstraints(
      lowThresholdLabel, 
      lowerConstraints);
    lowerPanel.add(
      lowThresholdLabel);
    
    // The field is six columns wide. It reacts to Enter through actionPerformed, to leaving it
    // through focusLost, and to typing through the document listener.
    lowThresholdField
                    = new JTextField(6);
    lowThresholdField.addActionListener(
      this);
    lowThresholdField.addFocusListener(
      this);
    lowThresholdField.setToolTipText(
      Language.get(
        new ObfuscatedString(new long[]{-1213668392647847422L, 1366419131972937566L,
          -1892169981776389527L, 1127417690453353174L, 5865534616620844548L, 4541465981653285961L}).toString()));
    lowThresholdField.getDocument().addDocumentListener(
      this);
    lowerConstraints.gridx            = 1;
    lowerConstraints.insets.left      = 5;
    lowerLayout.setConstraints(
      lowThresholdField, 
      lowerConstraints);
    lowerPanel.add(
      lowThresholdField);
    
    Hashtable<Integer, JLabel>
                      labelTable;
    
    // Labels sit every 20 units starting at 10, while ticks fall every 10, so 10, 30 and so on up
    // to 110 are labelled and the values in between are not.
    labelTable      = new Hashtable<Integer, JLabel>();
    labelTable.put(
      10, new SliderLabel("10"));
    labelTable.put(
      30, new SliderLabel("30"));
    labelTable.put(
      50, new SliderLabel("50"));
    labelTable.put(
      70, new SliderLabel("70"));
    labelTable.put(
      90, new SliderLabel("90"));
    labelTable.put(
      110, new SliderLabel("110"));
    // Slider units are the low threshold times 1000: the range 10 to 110 means 0.01 to 0.11, the
    // same bounds that actionPerformed and focusLost enforce on the field. 60 is only a starting
    // value until the constructor loads settings.
    lowThresholdSlider
                    = new JSlider(
                        JSlider.HORIZONTAL,
                        10,
                        110,
                        60);
    lowThresholdSlider.setMajorTickSpacing(
      20);
    lowThresholdSlider.setMinorTickSpacing(
      10);
    lowThresholdSlider.setPaintTicks(
      true);
    lowThresholdSlider.setPaintLabels(
      true);
    lowThresholdSlider.setLabelTable(
      labelTable);
    lowThresholdSlider.addChangeListener(
      this);
    lowThresholdSlider.setToolTipText(
      Language.get(
        new ObfuscatedString(new long[]{-1213668392647847422L, 1366419131972937566L,
          -1892169981776389527L, 1127417690453353174L, 5865534616620844548L, 4541465981653285961L}).toString()));
    lowerConstraints.gridx            = 2;
    lowerConstraints.weightx          = 1.0;
    lowerLayout.setConstraints(
      lowThresholdSlider,
      lowerConstraints);
    lowerPanel.add(
      lowThresholdSlider);
    
    JLabel               highThresholdLabel;
    
    highThresholdLabel
                    = new JLabel(
                        Language.get(
                          new ObfuscatedString(new long[]{2639293397445356022L,
                            6975748039783102110L, -2772005418109264321L}).toString()));
    lowerConstraints.gridx            = 0;
    // Rows 2 and 3 hold no components, and GridBagLayout gives empty rows no height, so this row
    // sits directly below the low threshold row.
    lowerConstraints.gridy            = 4;
    lowerConstraints.weightx          = 0.0;
    lowerConstraints.insets.left      = 0;
    lowerLayout.setConstraints(
      highThresholdLabel, 
      lowerConstraints);
    lowerPanel.add(
      highThresholdLabel);
    
    highThresholdField
                    = new JTextField(6);
    highThresholdField.addActionListener(
      this);
    highThresholdField.addFocusListener(
      this);
    highThresholdField.setToolTipText(
      Language.get(
        new ObfuscatedString(new long[]{-1564331250970332840L, 6758009120399869138L,
          -7054158865101623362L, 1074970484615641347L, -3731467477244627133L, 5478677115435220299L,
          7623046736918568351L}).toString()));
    highThresholdField.getDocument().addDocumentListener(
      this);
    lowerConstraints.gridx            = 1;
    lowerConstraints.insets.left      = 5;
    lowerLayout.setConstraints(
      highThresholdField, 
      lowerConstraints);
    lowerPanel.add(
      highThresholdField);
    
    labelTable      = new Hashtable<Integer, JLabel>();
    labelTable.put(
      75, new SliderLabel("75"));
    labelTable.put(
      80, new SliderLabel("80"));
    labelTable.put(
      85, new SliderLabel("85"));
    labelTable.put(
      90, new SliderLabel("90"));
    labelTable.put(
      95, new SliderLabel("95"));
    // Slider units are the high threshold in percent: 75 to 95 means 0.75 to 0.95, matching the
    // field checks. It starts at 85 until settings are loaded.
    highThresholdSlider
                    = new JSlider(
                        JSlider.HORIZONTAL,
                        75,
                        95,
                        85);
    highThresholdSlider.setMajorTickSpacing(
      5);
    highThresholdSlider.setMinorTickSpacing(
      5);
    highThresholdSlider.setPaintTicks(
      true);
    highThresholdSlider.setPaintLabels(
      true);
    highThresholdSlider.setLabelTable(
      labelTable);
    highThresholdSlider.addChangeListener(
      this);
    highThresholdSlider.setToolTipText(
      Language.get(
        new ObfuscatedString(new long[]{-1564331250970332840L, 6758009120399869138L,
          -7054158865101623362L, 1074970484615641347L, -3731467477244627133L, 5478677115435220299L,
          7623046736918568351L}).toString()));
    lowerConstraints.gridx            = 2;
    lowerConstraints.weightx          = 1.0;
    lowerLayout.setConstraints(
      highThresholdSlider,
      lowerConstraints);
    lowerPanel.add(
      highThresholdSlider);
    
    JLabel               smoothingLabel;
    smoothingLabel  = new JLabel(
                        Language.get(new ObfuscatedString(new long[]{-9055654486149270340L,
                          4853575255088221552L, 3073396520344044046L}).toString()));
    lowerConstraints.gridx   = 0;
    lowerConstraints.gridy   = 5;
    lowerConstraints.weightx = 0.0;
    lowerConstraints.insets.left      = 0;
    lowerLayout.setConstraints(
      smoothingLabel,
      lowerConstraints);
    lowerPanel.add(
      smoothingLabel);
    
    // Only the two ends of the smoothing slider, 5 and 20, get text labels, and their text comes
    // from Language.
    labelTable      = new Hashtable<Integer, JLabel>();
    labelTable.put(
      5, 
      new SliderLabel(
        Language.get(
          new ObfuscatedString(new long[]{-2449841227002500971L,
            2034366886833190346L}).toString())));
    labelTable.put(
      20, 
      new SliderLabel(
        Language.get(
          new ObfuscatedString(new long[]{-2174732175124378374L,
            122449382638281079L}).toString())));
    // The range 5 to 20 is the same one that stateChanged clamps settings.smoothing to.
    smoothingSlider = new JSlider(
                        JSlider.HORIZONTAL,
                        5,
                        20,
                        15);
    smoothingSlider.setMajorTickSpacing(
      5);
    smoothingSlider.setMinorTickSpacing(
      1);
    smoothingSlider.setPaintTicks(
      true);
    smoothingSlider.setPaintLabels(
      true);
    smoothingSlider.setLabelTable(
      labelTable);
    smoothingSlider.setToolTipText(
      Language.get(
        new ObfuscatedString(new long[]{-4129008949649065671L, -6937428548737757197L,
          -4227688330607824063L, 983452862187363533L, -9145147626096595106L,
          -6773792177242242783L}).toString()));
    smoothingSlider.addChangeListener(
      this);
    smoothingSlider.addFocusListener(
      this);
    lowerConstraints.gridx            = 2;
    lowerConstraints.weightx          = 1.0;
    lowerConstraints.insets.left      = 5;
    lowerLayout.setConstraints(
      smoothingSlider,
      lowerConstraints);
    lowerPanel.add(
      smoothingSlider);
    
    // weighty 0 keeps the controls at their preferred height, so extra height goes to the graph
    // row.
    constraints.gridx               = 0;
    constraints.gridy               = 1;
    constraints.weighty             = 0.0;
    constraints.insets.bottom       = 5;
    layout.setConstraints(
      lowerPanel,
      constraints);
    this.getContentPane().add(
      lowerPanel);
    
    JPanel         buttonPanel;
    GridBagLayout  buttonLayout;
    GridBagConstraints
                   buttonConstraints;
    
    buttonPanel     = new JPanel();
    buttonLayout    = new GridBagLayout();
    buttonConstraints
                    = new GridBagConstraints();
    buttonPanel.setLayout(buttonLayout);
    
    okButton        = new JButton(Language.get(new ObfuscatedString(new long[]{3329004295850451267L,
                        -3441003408126146772L}).toString()));
    okButton.addActionListener(this);
    buttonConstraints.gridx         = 0;
    buttonConstraints.gridy         = 0;
    buttonConstraints.weightx       = 1.0;
    buttonConstraints.weighty       = 0.0;
    buttonConstraints.anchor        = GridBagConstraints.NORTHWEST;
    buttonConstraints.fill          = GridBagConstraints.BOTH;
    buttonLayout.setConstraints(okButton, buttonConstraints);
    buttonPanel.add(okButton);
    
    cancelButton    = new JButton(Language.get(new ObfuscatedString(new long[]{2914127672156331997L,
                        4036064121607467876L}).toString()));
    cancelButton.addActionListener(this);
    
    InputMap        inputMap;
    
    // These bindings use WHEN_IN_FOCUSED_WINDOW on the cancel button, so the two keystrokes reach
    // dismissAction and refreshAction from whatever component in the dialog has the focus.
    inputMap        = cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    inputMap.put(
      KeyStroke.getKeyStroke(
        new ObfuscatedString(new long[]{5444245326780699952L, 2505654770352537346L}).toString()),
      new ObfuscatedString(new long[]{-5035305917718480875L, -8382152921325265816L,
        -1884173719705960191L}).toString());
    cancelButton.getActionMap().put(
      new ObfuscatedString(new long[]{-5035305917718480875L, -8382152921325265816L,
        -1884173719705960191L}).toString(),
      dismissAction);
    inputMap.put(
      KeyStroke.getKeyStroke(
        new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()),
      new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
        -8213126741647803254L}).toString());
    cancelButton.getActionMap().put(
      new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
        -8213126741647803254L}).toString(),
      refreshAction);
    
    buttonConstraints.gridy         = 1;
    buttonConstraints.insets.top    = 5;
    buttonLayout.setConstraints(
      cancelButton,
      buttonConstraints);
    buttonPanel.add(
      cancelButton);
    
    JPanel         spacerPanel;
    
    // The spacer takes all spare height in the button column (weighty 1), which keeps OK and
    // Cancel at the top.
    spacerPanel     = new JPanel();
    buttonConstraints.gridy         = 2;
    buttonConstraints.weighty       = 1.0;
    buttonLayout.setConstraints(
      spacerPanel,
      buttonConstraints);
    buttonPanel.add(
      spacerPanel);
    
    // weightx 0 keeps the button column at its preferred width, so resizing widens only the graph
    // and controls.
    constraints.gridx               = 1;
    constraints.gridy               = 0;
    constraints.weightx             = 0.0;
    constraints.insets.right        = 5;
    layout.setConstraints(
      buttonPanel,
      constraints);
    this.getContentPane().add(
      buttonPanel);
    
    // Starting state. An analysis can begin only after a file has been chosen, because run() opens
    // filePath.
    filePath        = null;
    progressDialog  = null;
    minFrequency    = 20.0;
    maxFrequency    = 22000.0;
    cachedWidth     = 0;
    this.lastDirectory
                    = lastDirectory;
    this.settings   = settings;
    confirmed       = false;
    
    int       index;
    
    // The settings' sample rate must be one of AudioConstants.SAMPLE_RATES. If none matches, index
    // ends equal to the array length and JComboBox.setSelectedIndex throws
    // IllegalArgumentException.
    for (index = 0; index < AudioConstants.SAMPLE_RATES.length; index++)
    {
      if (this.settings.getSampleRate() == AudioConstants.SAMPLE_RATES[index])
        break;
    }
    sampleRateCombo.setSelectedIndex(index);
    // The low threshold is stored as a fraction and shown times 1000, truncated by the int cast.
    // The slider's change listener is already registered, so setValue fires stateChanged whenever
    // the value differs from 60; that rewrites the field and stores the integer value back, so
    // 0.0456 becomes slider 45 and setting 0.045.
    lowThresholdField.setText(
      Integer.toString((int)(this.settings.getLowThreshold() * 1000)));
    lowThresholdSlider.setValue(
      (int)(this.settings.getLowThreshold() * 1000));
    // The same round trip in percent: 0.85 is shown as 85 and moves the slider to 85.
    highThresholdField.setText(
      Integer.toString((int)(this.settings.getHighThreshold() * 100)));
    highThresholdSlider.setValue(
      (int)(this.settings.getHighThreshold() * 100));
    // If the stored smoothing lies outside 5 to 20, the slider's model clamps it; the resulting
    // stateChanged then writes the clamped value back into settings.
    smoothingSlider.setValue(this.settings.smoothing);
    
    this.ownerFrame = ownerFrame;
    
    // The low threshold field's keys are bound to the frequency actions and the high threshold
    // field's keys to the level actions.
    Action        decreaseFrequencyAction
                  = new DecreaseFrequencyAction(this),
                  increaseFrequencyAction
                  = new IncreaseFrequencyAction(this),
                  pageDownFrequencyAction
                  = new PageDownFrequencyAction(this),
                  pageUpFrequencyAction
                  = new PageUpFrequencyAction(this),
                  decreaseLevelAction
                  = new DecreaseLevelAction2(this),
                  increaseLevelAction
                  = new IncreaseLevelAction3(this),
                  pageDownLevelAction
                  = new PageDownLevelAction(this),
                  pageUpLevelAction
                  = new IncreaseLevelAction2(this);
    
    // Capture the up, down, pageUp, and pageDown arrow keys.
    lowThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_DOWN,
          0),
        new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
          4067090462614064425L}).toString());
    lowThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
        4067090462614064425L}).toString(),
      decreaseFrequencyAction);
    
    lowThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_UP,
          0),
        new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
          -6292608821273636189L}).toString());
    lowThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
        -6292608821273636189L}).toString(),
      increaseFrequencyAction);
    
    lowThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_PAGE_DOWN,
          0),
        new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
          2090770551896039436L, 1592103388211422713L}).toString());
    lowThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
        2090770551896039436L, 1592103388211422713L}).toString(),
      pageDownFrequencyAction);
    
    lowThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_PAGE_UP,
          0),
        new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
          -1681099622954237788L}).toString());
    lowThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
        -1681099622954237788L}).toString(),
      pageUpFrequencyAction);
    
    // The same action-map keys are reused, but each field has its own InputMap and ActionMap, so
    // the up, down and page keys of this field reach the level actions and not the frequency ones.
    highThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_DOWN,
          0),
        new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
          4067090462614064425L}).toString());
    highThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-2536706265681023650L, -226430614924279848L,
        4067090462614064425L}).toString(),
      decreaseLevelAction);
    
    highThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_UP,
          0),
        new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
          -6292608821273636189L}).toString());
    highThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{231081545481810435L, 602011281861788570L,
        -6292608821273636189L}).toString(),
      increaseLevelAction);
    
    highThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_PAGE_DOWN,
          0),
        new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
          2090770551896039436L, 1592103388211422713L}).toString());
    highThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-5916961314840067566L, 3525748384189662335L,
        2090770551896039436L, 1592103388211422713L}).toString(),
      pageDownLevelAction);
    
    highThresholdField.getInputMap(
        JTextField.WHEN_FOCUSED).put(
        KeyStroke.getKeyStroke(
          KeyEvent.VK_PAGE_UP,
          0),
        new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
          -1681099622954237788L}).toString());
    highThresholdField.getActionMap().put(
      new ObfuscatedString(new long[]{-7573659406924640919L, -4653243462272378346L,
        -1681099622954237788L}).toString(),
      pageUpLevelAction);
    
    // The executor is not created here; ancestorAdded creates it once the high threshold field is
    // added to a shown hierarchy.
    updating        = false;
    updateExecutor  = null;
    pendingUpdates  = 0;
    
    // Tying the listener to a field in the dialog makes the executor's life follow the dialog's
    // display: created in ancestorAdded, shut down in ancestorRemoved.
    highThresholdField.addAncestorListener(this);
    
    this.setFocusTraversalPolicy(
      new FocusOrderPolicy6(this));
    
    // pack() sizes the dialog from the preferred sizes, including the 150-pixel graph height.
    pack();
    
    return;
  }
  
  /**
   * Reads filePath, fills settings through analyze, then draws one vertical line per graph pixel;
   * it disposes progressDialog on success, on cancel, on an unreadable file and on an IOException.
   */
  public final void run()
  {
    // -100 dB is both the level used for silent or non-positive input and the bottom edge of the
    // graph.
    double             minLevelDb           = -100.0;
    
    // try-with-resources closes the audio file on every exit path, including the early return and
    // the exception.
    try(AudioFile audioFileReader = new AudioFile(
          filePath,
          "r",
          false))
    {
      // A nonzero status means the file could not be used: the user is told its name, filePath is
      // cleared, and the progress dialog is closed before returning.
      if (audioFileReader.getStatus() != 0)
      {
        File        file;
        
        file      = new File(audioFileReader.getPath());
        OptionPane.showMessageDialog(
          Language.get(new ObfuscatedString(new long[]{-3381804187572944479L,
            -6895123489034537746L, -7581055526295790871L, 6399157578332809676L}).toString())
                  + " " 
                  + file.getName(),
          Language.get(new ObfuscatedString(new long[]{7928688467608357970L,
            873293256708120059L}).toString()),
          JOptionPane.ERROR_MESSAGE);
        filePath  = null;
        
        progressDialog.dispose();
        
        return;
      }
      
      File                file;
      file            = new File(filePath);
      statusLabel.setText(file.getName());
      
      // analyze fills the per-bin levels read by getLeftLevel and getRightLevel below, using the
      // progress dialog while it works.
      settings.analyze(audioFileReader, progressDialog);
      
      Rectangle           drawArea;
      
      // getBounds returns a new Rectangle, so setting x to 0 does not move the panel; drawing uses
      // the panel's own coordinates, where the left edge is 0.
      drawArea        = waveformPanel.getBounds();
      drawArea.x      = 0;
      
      int                 channels;
      // Channel count decides whether the right levels are read at all and whether the plotted
      // value averages both channels.
      channels        = audioFileReader.getFormat().getChannels();
      
      double              frequency;
      frequency       = minFrequency;
      
      Object              antialiasSetting;
      
      // The antialiasing hint is saved here and restored after the loop, so turning it on for
      // these lines does not change later painting through the same graphics object.
      antialiasSetting
                      = waveformPanel.graphics.getRenderingHint(
                          RenderingHints.KEY_ANTIALIASING);
      waveformPanel.graphics.setRenderingHint(
        RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
      
      double            leftAverage,
                        rightAverage;
      
      // Draw one vertical line per pixel, with the frequencies on a
      // logarithmic scale.
      for (int     index = 0,
                   pixel = 1;
                   pixel < drawArea.width;
           pixel++)
      {
        // Pixel p maps to minFrequency * (max/min)^(p/width). With width 500, pixel 250 gives 20 *
        // 1100^0.5, about 663 Hz.
        frequency     = this.minFrequency 
                      * Math.pow(
                          this.maxFrequency 
                          / this.minFrequency, 
                          (double)pixel / drawArea.width);
        
        // Bin i sits at minFrequency * (maxFrequency / minFrequency)^(i / (rate / 2)), where rate
        // / 2 is an integer division. The index moves forward until the next bin lies at or above
        // the pixel frequency. It never passes sampleRate - 1, so index + 1 below stays within the
        // bound checked at the next test.
        while (index < settings.getSampleRate()
                  - 1
            && frequency
              > this.minFrequency 
                * Math.pow(
                  this.maxFrequency 
                  / this.minFrequency, 
                  (double)(index + 1) 
                   / (settings.getSampleRate() 
                      / 2)))
        {
          index++;
        }
        
        double              frequencyLow,
                            frequencyHigh,
                            leftLow,
                            leftHigh,
                            rightLow,
                            rightHigh;
        double              leftDb,
                            rightDb;
        
        // Both ends of the interpolation start at the bin's own level; right levels stay 0 for
        // mono files, so rightAverage is 0 for them.
        leftAverage   = leftLow
                      = leftHigh
                      = settings.getLeftLevel(
                          index);
        rightLow      = rightHigh
                      = 0.0;
        
        if (channels
             > 1)
        {
          rightLow      = rightHigh
                        = settings.getRightLevel(
                            index);
        }
        
        // frequencyLow is the bin's own position on the same logarithmic scale that the while loop
        // above uses.
        frequencyHigh = frequencyLow
                      = this.minFrequency
                        * Math.pow(
                            maxFrequency / minFrequency,
                            (double)index / (settings.getSampleRate() / 2));
        
        double              vertical;
        
        // When a next bin exists, its level and frequency become the upper end of the
        // interpolation; for the last bin both ends stay equal.
        if (index < settings.getSampleRate()
                  - 1)
        {
          leftHigh      = settings.getLeftLevel(
                            index + 1);
          
          if (channels
               > 1)
          {
            rightHigh       = settings.getRightLevel(
                                index + 1);
          }
          frequencyHigh   = this.minFrequency
                            * Math.pow(
                                maxFrequency / minFrequency,
                                (double)(index + 1) / (settings.getSampleRate() / 2));
        }
        
        // Linear interpolation by frequency between the two bins, then halved. Levels 0.4 and 0.6
        // with the pixel halfway between the bins give 0.5, which becomes 0.25, or about -12 dB.
        if (frequencyHigh
             != frequencyLow)
        {
          leftAverage  = (leftLow
                           + (leftHigh - leftLow)
                            * (frequency - frequencyLow)
                           / (frequencyHigh - frequencyLow))
                       / 2.0;
          rightAverage = 0.0
                       + (rightLow
                           + (rightHigh - rightLow)
                            * (frequency - frequencyLow)
                           / (frequencyHigh - frequencyLow))
                       / 2.0;
        }
        else
        {
          // With no next bin, frequencyHigh equals frequencyLow, and dividing by their difference
          // would give NaN, so the bin's own levels are halved instead.
          leftAverage   = leftAverage  / 2.0;
          rightAverage  = 0.0 + rightLow / 2.0;
        }
        
        // Cancelling stops the loop, but the code after it still disposes the progress dialog,
        // marks the panel drawn and repaints, so the lines drawn so far stay on screen.
        if (progressDialog.getCanceled()
             == true)
        {
          break;
        }
        
        // Convert the levels to decibels, limited to the range shown.
        
        leftDb            = minLevelDb;
        rightDb           = minLevelDb;
        
        // log10 is taken only of positive values; zero or negative levels keep the -100 dB floor.
        if (leftAverage
             > 0.0)
        {
          leftDb          = 20.0 * Math.log10(leftAverage);
        }
        
        if (channels
             > 1
                  && rightAverage
                     > 0.0)
        {
          rightDb         = 20.0 * Math.log10(rightAverage);
        }
        // Both channels are clamped to -100..0 dB, so no line can reach above the top of the panel
        // or below its bottom.
        leftDb            = Math.min(
                              Math.max(
                                leftDb,
                                minLevelDb),
                              0.0);
        rightDb           = Math.min(
                              Math.max(
                                rightDb,
                                minLevelDb), 
                              0.0);
        // Stereo plots the mean of the two channels in dB; mono plots the left channel alone. The
        // line runs from the bottom row up to y = dB * height / -100, so 0 dB reaches y 0 and -100
        // dB reaches the bottom; with height 150, -30 dB gives y 45.
        if (channels
             > 1)
        {
          vertical        = Math.max(
                              minLevelDb,
                              (leftDb + rightDb)
                              / 2.0);
        }
        else
        {
          vertical        = Math.max(
                              minLevelDb,
                              leftDb);
        }
        
        // Draw from bottom to top.
        waveformPanel.graphics.drawLine(
          pixel,
          drawArea.height
           - 1,
          pixel, 
          (int)(vertical
                * drawArea.height
                / minLevelDb));
        
        // Progress is reported in pixels, from 1 up to width - 1.
        progressDialog.setProgress(pixel);
      }
      
      // progressDialog is set back to null here, which lets the next resize redraw start an
      // analysis.
      progressDialog.dispose();
      waveformPanel.drawn
                      = true;
      waveformPanel.repaint();
      progressDialog  = null;
      // The saved hint is restored only on this path; when an exception is thrown, the hint is
      // left on.
      waveformPanel.graphics.setRenderingHint(
        RenderingHints.KEY_ANTIALIASING,
        antialiasSetting);
    }
    catch (IOException exception)
    {
      // The null check is needed because an exception can come after progressDialog has already
      // been disposed and cleared.
      if (progressDialog != null)
      {
        progressDialog.dispose();
        progressDialog  = null;
      }
      
      Debug.print(
        new ObfuscatedString(new long[]{-98203915109027247L, -5570909686188789824L,
          5679656841375206481L, 8155563228788208535L, 5754287358105428191L, -4904971996946478603L,
          7344900012556124072L, -5996297220947038495L}).toString()
          + exception);
      
      File              file;
      
      // filePath still names the file that failed, so the message can show its name.
      file            = new File(filePath);
      OptionPane.showMessageDialog(
        Language.get(new ObfuscatedString(new long[]{-7552410120396101049L,
          919924099900622240L, 6258508028288746394L, 3460807375281181038L}).toString())
                + " " 
                + file.getName(),
        Language.get(new ObfuscatedString(new long[]{-4821255969349555890L,
          -2208113386695995853L}).toString()),
        JOptionPane.ERROR_MESSAGE);
    }
    
    return;
  }
  
  /**
   * Sets confirmed before disposing, then stops the graph panel; this is the single place where
   * confirmed becomes true.
   */
  public final void confirm()
  {
    confirmed = true;
    
    this.dispose();
    waveformPanel.stop();
    
    return;
  }
  
  /**
   * Each control's event is told apart by comparing its source to the stored component reference;
   * sources that match none of them fall through to the final return.
   */
  public final void actionPerformed(
    ActionEvent event)
  {
    if (event.getSource()
         == okButton)
    {
      confirm();
    }
    else if (event.getSource()
              == cancelButton)
    {
      // Same shutdown as confirm() but leaves confirmed false; the settings already edited are not
      // restored.
      confirmed = false;
      this.dispose();
      waveformPanel.stop();
    }
    else if (event.getSource()
              == browseButton)
    {
      AudioFileFilter
                      filter;
      JFileChooser    chooser;
      int             result;
      
      filter          = new AudioFileFilter();
      // The chooser opens in lastDirectory and offers the audio filter together with the
      // accept-all filter.
      chooser         = new JFileChooser(lastDirectory);
      chooser.setAcceptAllFileFilterUsed(
        false);
      chooser.addChoosableFileFilter(
        filter);
      chooser.setAcceptAllFileFilterUsed(
        true);
      if (filePath
           != null)
      {
        File              file;
        // Select the previous file if applicable.
        file          = new File(filePath);
        // The previous file is preselected only while it still exists on disk.
        if (file.exists())
          chooser.setSelectedFile(
            new File(filePath));
      }
      // Dismissing the chooser leaves filePath, lastDirectory and the current graph untouched.
      result          = chooser.showOpenDialog(this);
      if (result != JFileChooser.APPROVE_OPTION)
        return;
      
      filePath        = chooser.getSelectedFile().getPath();
      lastDirectory   = chooser.getSelectedFile().getParent();
      
      // The graph is cleared before the new analysis. If the panel's file field is still null
      // afterwards, no progress dialog is opened and nothing is analyzed.
      waveformPanel.clear();
      if (waveformPanel.file == null)
        return;
      
      // The progress dialog is given this dialog and is modal, so setVisible(true) below blocks
      // this handler until the dialog is disposed, by run() or its error handling.
      progressDialog  = new ProgressDialog(
                          this, this.ownerFrame);
      progressDialog.setLocationRelativeTo(this);
      progressDialog.setModal(true);
      progressDialog.setTitle(
        Language.get(
          new ObfuscatedString(new long[]{1377334596036151337L, 5754998464931395956L,
            -7420323787962936769L}).toString())
        + new ObfuscatedString(new long[]{7438852534775081983L, -9079614908099277219L}).toString());
      progressDialog.setMessage(
        Language.get(
          new ObfuscatedString(new long[]{5265946182846195162L, 2335776003069901310L}).toString()));
      
      progressDialog.setVisible(true);
    }
    else if (event.getSource()
              == sampleRateCombo)
    {
      int                    index;
      index         = sampleRateCombo.getSelectedIndex();
      
      // getSelectedIndex returns -1 when nothing is selected; in that case the first rate in the
      // table is used.
      if (index < 0)
      {
        settings.setSampleRate(AudioConstants.SAMPLE_RATES[0]);
      }
      else
      {
        settings.setSampleRate(AudioConstants.SAMPLE_RATES[sampleRateCombo.getSelectedIndex()]);
      }
    }
    else if (event.getSource()
              == lowThresholdField)
    {
      try
      {
        float                mV;
        
        // The field holds the low threshold times 1000. Text that does not parse, or values
        // outside 10 to 110, move the focus to the slider, so the field loses the focus and
        // focusLost shows the error and restores the field.
        mV              = Float.parseFloat(
                            lowThresholdField.getText());
        
        if (mV / 1000.0f < 0.01f
             || mV / 1000.0f > 0.11f)
        {
          lowThresholdSlider.grabFocus();
          
          return;
        }
        
        // The order matters: setValue rounds, and its stateChanged stores the rounded value, which
        // the next line overwrites with the exact one. Typing 45.6 shows slider 46 and the field
        // text 46, but stores 0.0456.
        lowThresholdSlider.setValue(
          (int)Round.round(mV, 0));
        settings.setLowThreshold(
          mV / 1000.0f);
      }
      catch (NumberFormatException exception)
      {
        lowThresholdSlider.grabFocus();
        
        return;
      }
      // Only a valid value reaches confirm(), so pressing Enter in the field also accepts and
      // closes the dialog.
      confirm();
    }
    else if (event.getSource()
              == highThresholdField)
    {
      try
      {
        float                percentage;
        
        // The field holds the high threshold in percent, accepted from 75 to 95. Bad input moves
        // the focus to the slider, as with the low threshold.
        percentage      = Float.parseFloat(
                            highThresholdField.getText());
        
        if (percentage / 100.0f < 0.75f
             || percentage / 100.0f > 0.95f)
        {
          highThresholdSlider.grabFocus();
          
          return;
        }
        
        // Same order as above: slider and text are rounded, but the stored value is the typed
        // percentage divided by 100.
        highThresholdSlider.setValue(
          (int)Round.round(percentage, 0));
        settings.setHighThreshold(
          percentage / 100.0f);
      }
      catch (NumberFormatException exception)
      {
        highThresholdSlider.grabFocus();
        
        return;
      }
      // A valid Enter here also accepts and closes the dialog.
      confirm();
    }
    
    return;
  }
  
  public final void focusGained(
    FocusEvent  event)
  {
    return;
  }
  
  /**
  *****************************************************************************
  * Check a threshold field when it loses the focus and either apply its
  * value or report the error and restore the current setting.
  *****************************************************************************
  */
  public final void focusLost(
    FocusEvent  event)
  {
    // Only the two threshold fields are checked; focus loss from any other source, such as the
    // smoothing slider, falls through to the final return.
    if (event.getSource()
         == lowThresholdField)
    {
      float                mV;
      
      try
      {
        mV              = Float.parseFloat(
                            lowThresholdField.getText());
        
        if (mV / 1000.0f < 0.01f 
             || mV / 1000.0f > 0.11f)
        {
          // The message states the allowed range 10 to 110, in the field's own units of threshold
          // times 1000.
          OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{6813127058500520598L,
              388876301759445862L, 641268074835528197L, -3722213453474822429L,
              305976253238430013L}).toString())
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + "10"
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + Language.get(new ObfuscatedString(new long[]{-223144337230628699L,
              7226015606664079753L}).toString())
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + "110",
            Language.get(new ObfuscatedString(new long[]{7421421719627663984L,
              -2026391546364838168L}).toString()),
            JOptionPane.ERROR_MESSAGE);
          
          // The field is restored from the stored threshold, rounded rather than truncated: 0.0456
          // shows 46.
          lowThresholdField.setText(
            Integer.toString(
              (int)Round.round(
                settings.getLowThreshold() * 1000.0f, 0)));
          // Taking the focus back keeps the user in the field until a valid value is entered.
          lowThresholdField.grabFocus();
          
          return;
        }
        
        // A valid value is applied without closing the dialog, unlike Enter in actionPerformed.
        lowThresholdSlider.setValue(
          (int)Round.round(mV, 0));
        settings.setLowThreshold(
          mV / 1000.0f);
      }
      catch (NumberFormatException exception)
      {
        // Text that is not a number gets its own message, and the field is restored the same way
        // as for an out-of-range value.
        OptionPane.showMessageDialog(
          Language.get(new ObfuscatedString(new long[]{8198553991595758284L,
            914215863138455225L, 4457476648838405687L, 4502235225544528044L,
            1614911067747136882L}).toString()),
          Language.get(new ObfuscatedString(new long[]{-6909100973830438833L,
            -4685370350113875960L}).toString()),
          JOptionPane.ERROR_MESSAGE);
        
        lowThresholdField.setText(
          Integer.toString(
            (int)Round.round(settings.getLowThreshold() * 1000.0f, 0)));
        lowThresholdField.grabFocus();
        
        return;
      }
    }
    else if (event.getSource()
              == highThresholdField)
    {
      float                percentage;
      
      try
      {
        percentage      = Float.parseFloat(
                            highThresholdField.getText());
        
        // Same check as the Enter path, with the 75 to 95 range named in the message.
        if (percentage / 100.0f < 0.75f 
             || percentage / 100.0f > 0.95f)
        {
          OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{6813127058500520598L,
              388876301759445862L, 641268074835528197L, -3722213453474822429L,
              305976253238430013L}).toString())
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + "75"
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + Language.get(new ObfuscatedString(new long[]{-223144337230628699L,
              7226015606664079753L}).toString())
            + new ObfuscatedString(new long[]{-628972031954208639L, -725413439122543532L}).toString()
            + "95",
            Language.get(new ObfuscatedString(new long[]{7421421719627663984L,
              -2026391546364838168L}).toString()),
            JOptionPane.ERROR_MESSAGE);
          
          // Restored from the stored fraction: 0.85 shows 85.
          highThresholdField.setText(
            Integer.toString(
              (int)Round.round(
                settings.getHighThreshold() * 100.0f, 
                0)));
          highThresholdField.grabFocus();
          
          return;
        }
        
        // The slider and text are rounded, while the stored fraction keeps the exact typed
        // percentage.
        highThresholdSlider.setValue(
          (int)Round.round(percentage, 0));
        settings.setHighThreshold(
          percentage / 100.0f);
      }
      catch (NumberFormatException exception)
      {
        // Unparsable text is reported and the field reset to the stored value.
        OptionPane.showMessageDialog(
          Language.get(new ObfuscatedString(new long[]{8198553991595758284L,
            914215863138455225L, 4457476648838405687L, 4502235225544528044L,
            1614911067747136882L}).toString()),
          Language.get(new ObfuscatedString(new long[]{-6909100973830438833L,
            -4685370350113875960L}).toString()),
          JOptionPane.ERROR_MESSAGE);
        
        highThresholdField.setText(
          Integer.toString(
            (int)Round.round(settings.getHighThreshold() * 100.0f, 0)));
        highThresholdField.grabFocus();
        
        return;
      }
    }
    
    return;
  }
  
  /**
  *****************************************************************************
  * Copy a slider's value to its field and to the settings.
  *****************************************************************************
  */
  public final void stateChanged(
    ChangeEvent  event)
  {
    if (event.getSource()
         == lowThresholdSlider)
    {
      int                    v;
      
      // Slider units map directly to the fraction: 60 shows "60" and stores 0.06. Dragging
      // replaces any finer value typed earlier. Setting the text fires document events, but they
      // schedule nothing unless the field has the focus, which it does not while the slider is in
      // use.
      v               = lowThresholdSlider.getValue();
      lowThresholdField.setText(
        Integer.toString(v));
      settings.setLowThreshold(
        v / 1000.0f);
    }
    else if (event.getSource()
              == highThresholdSlider)
    {
      int                    p;
      
      p               = highThresholdSlider.getValue();
      // 85 shows "85" and stores 0.85.
      highThresholdField.setText(
        Integer.toString(p));
      settings.setHighThreshold(
        p / 100.0f);
    }
    else if (event.getSource()
              == smoothingSlider)
    {
      int                    smoothing;
      
      smoothing       = smoothingSlider.getValue();
      
      // The slider's own range keeps the value within 5 to 20, so the debug message and the clamp
      // below only act if that range is changed.
      if (smoothing < 5
           || smoothing > 20)
      {
        Debug.print(
          new ObfuscatedString(new long[]{4738252636722065487L, -9186497820155645263L,
            363363343665739529L, 3367444844798288684L, -9171493647059319207L, -3960975820043661301L,
            1726274547597580485L, 3171676374902408250L, 4273448515026051753L}).toString());
      }
      
      settings.smoothing
                      = Math.min(
                          20, 
                          Math.max(
                            5, 
                            smoothing));
    }
    
    return;
  }
  
  public final void mouseClicked(
    MouseEvent  event)
  {
    return;
  }
  
  public final void mouseEntered(
    MouseEvent  event)
  {
    return;
  }
  
  public final void mouseExited(
    MouseEvent  event)
  {
    return;
  }
  
  public final void mousePressed(
    MouseEvent  event)
  {
    return;
  }
  
  /**
  *****************************************************************************
  * Redraw the graph if the window was resized.
  *****************************************************************************
  */
  public final void mouseReleased(
    MouseEvent  event)
  {
    // Release events that do not follow a resize do nothing.
    if (resized != true)
      return;
    
    resized         = false;
    
    // Do nothing if a progress dialog is currently open.
    if (progressDialog
         != null)
    {
      // resized has already been cleared, so a resize that ends while an analysis is running is
      // not redrawn until the window is resized again.
      return;
    }
    
    // Same start as choosing a file: clear the graph, and skip the analysis when the panel's file
    // field is null.
    waveformPanel.clear();
    if (waveformPanel.file == null)
      return;
    
    // Modal, so this call does not return until run() or its error path disposes the progress
    // dialog.
    progressDialog  = new ProgressDialog(this, ownerFrame);
    progressDialog.setLocationRelativeTo(this);
    progressDialog.setModal(true);
    progressDialog.setTitle(
      Language.get(
        new ObfuscatedString(new long[]{2093172451210607943L, -7468814508533039429L,
          -8660733673102362508L}).toString())
      + new ObfuscatedString(new long[]{3641192182555067857L, -827693726014931486L}).toString());
    progressDialog.setMessage(
      Language.get(new ObfuscatedString(new long[]{3373979669057643595L,
        4454380110502913873L}).toString()));
    progressDialog.setVisible(true);
    
    return;
  }
  
  public final void componentHidden(
    ComponentEvent  event)
  {
    return;
  }
  
  public final void componentMoved(
    ComponentEvent  event)
  {
    return;
  }
  
  public final void componentResized(
    ComponentEvent  event)
  {
    // Only the flag is recorded here; the costly redraw waits for mouseReleased.
    resized         = true;
    
    return;
  }
  
  public final void componentShown(
    ComponentEvent  event)
  {
    return;
  }
  
  public final void insertUpdate(
    DocumentEvent  event)
  {
    JTextField           textField;
    
    // When Version.NEXT_VERSION is false, typing schedules nothing, and values are applied only
    // through Enter or focus loss.
    if (Version.NEXT_VERSION == false)
    {
      return;
    }
    
    // The updating flag stops text changes that are made while it is set from scheduling more
    // validation tasks.
    if (updating)
    {
      return;
    }
    
    if (event.getDocument()
         == lowThresholdField.getDocument())
    {
      textField       = lowThresholdField;
      
      // Only edits made while the field has the focus schedule a task; text set by code, such as
      // from stateChanged or focusLost, does not.
      if (textField.hasFocus() == false)
      {
        return;
      }
      
      scheduleUpdate(
        textField);
    }
    else if (event.getDocument()
              == highThresholdField.getDocument())
    {
      textField       = highThresholdField;
      
      if (textField.hasFocus() == false)
      {
        return;
      }
      
      scheduleUpdate(
        textField);
    }
    
    return;
  }
  
  public final void removeUpdate(
    DocumentEvent  event)
  {
    JTextField           textField;
    
    if (Version.NEXT_VERSION == false)
    {
      return;
    }
    
    // Deleting text goes through the same three gates as inserting: the version flag, the updating
    // flag and the field focus.
    if (updating)
    {
      return;
    }
    
    if (event.getDocument()
         == lowThresholdField.getDocument())
    {
      textField       = lowThresholdField;
      
      if (textField.hasFocus() == false)
      {
        return;
      }
      
      scheduleUpdate(
        textField);
    }
    else if (event.getDocument()
              == highThresholdField.getDocument())
    {
      textField       = highThresholdField;
      
      // Same focus gate for the high threshold field.
      if (textField.hasFocus() == false)
      {
        return;
      }
      
      scheduleUpdate(
        textField);
    }
    
    return;
  }
  
  public final void changedUpdate(
    DocumentEvent  event)
  {
    // Attribute changes are ignored.
    
    return;
  }
  
  private void scheduleUpdate(
    JTextField  textField)
  {
    long                 delay;
    
    // Without an executor, which happens before ancestorAdded or when the field was never shown,
    // the request is dropped without being counted.
    if (updateExecutor
         == null)
    {
      return;
    }
    
    // Each keystroke schedules its own task; typing "4" then "5" quickly queues two tasks and
    // makes pendingUpdates 2.
    pendingUpdates++;
    
    // Each task runs 800 ms after the edit that queued it, on the executor's single thread, so
    // tasks run one at a time and outside the Swing event thread.
    delay           = 800;
    
    // Schedule the task to execute.
    updateExecutor.schedule(
      new FieldValidationTask(
        this,
        textField),
      delay,
      TimeUnit.MILLISECONDS);
    
    return;
  }
  
  /**
  *****************************************************************************
  * When added, create the executor that runs the delayed field updates.
  *****************************************************************************
  */
  public final void ancestorAdded(
    AncestorEvent  event)
  {
    // A new single-thread pool is created every time the field joins a shown hierarchy, and the
    // count of queued tasks starts again at 0.
    pendingUpdates  = 0;
    updateExecutor  = Executors.newScheduledThreadPool(
                        1);
    
    return;
  }
  
  /**
  *****************************************************************************
  * When removed, shut the executor down.
  *****************************************************************************
  */
  public final void ancestorRemoved(
    AncestorEvent  event)
  {
    // shutdown() stops new tasks from being accepted; by the default policy of
    // ScheduledThreadPoolExecutor, delayed tasks already queued still run once their delays end.
    updateExecutor.shutdown();
    
    return;
  }
  
  public final void ancestorMoved(
    AncestorEvent  event)
  {
    return;
  }
  
}

/*
 * Builds a Swing control panel with two vertical sliders, each paired with an editable value
 * field: gain, whose slider counts tenths over -400..400, and trim, whose slider counts hundredths
 * over -100..100. It also holds a level meter, an apply button, a target list with up, down,
 * remove and edit buttons, and an automation list with a select button. The constructor hooks
 * caller-supplied listeners to these controls, while the panel itself owns the keyboard step
 * actions bound to the arrow and page keys. Callers push state in through setGain, setTrim,
 * setApplyLabel, setTargetItems and refreshAutomations. save and read exchange four strings in one
 * fixed order, and paintComponent draws dB scale marks sized from this panel's bounds.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;

/**
 * Takes part in undo handling through UndoInterface; close never refuses.
 */
public final class GainTrimPanel extends JPanel implements UndoInterface
{
    /**
     * Holds the gain as text; read parses it and multiplies by ten to move the gain slider, and
     * save writes it unparsed.
     */
    public JTextField gainField;
    public JTextField gainLabelField;
    public JTextField gainUnitField;
    /**
     * Row built in the constructor that holds the gain label, the gain value field and the unit
     * text side by side.
     */
    public FieldPanel gainPanel;
    public JSlider gainSlider;
    public JPanel gainRowPanel;
    /**
     * Holds the trim as text; save writes it as typed, and setTrim fills it through a task queued
     * on the event thread.
     */
    public JTextField trimField;
    public JTextField trimLabelField;
    /**
     * Shows a word that depends on the sign of the trim; setTrim picks one of three texts for
     * negative, positive and zero.
     */
    public JTextField trimUnitField;
    public FieldPanel trimPanel;
    public JSlider trimSlider;
    public JPanel trimRowPanel;
    public LevelMeterPanel meterPanel;
    public JButton applyButton;
    public JLabel infoLabel;
    /**
     * Its items vector is replaced wholesale by setTargetItems, and the four list buttons take
     * their enabled state from it.
     */
    public ResultList targetList;
    JScrollPane listScroll;
    public JButton upButton;
    public JButton downButton;
    public JButton removeButton;
    public JButton editButton;
    public JLabel listLabel;
    /**
     * Rebuilt from scratch by refreshAutomations; its row order matches the order in which that
     * method collects titles.
     */
    public JList automationList;
    JScrollPane automationScroll;
    public JButton selectButton;
    /**
     * Track 0 of this model is read by paintComponent and refreshAutomations, so it must be set
     * before either runs.
     */
    private AudioEngine2 sourceModel;
    /**
     * Both levels are excluded from serialization and start at zero in the constructor.
     */
    transient float peakLevel;
    transient float rmsLevel;
	
    /**
     * Three GainPanel arguments fill different roles: flal is added as a focus listener, cll as a
     * change listener on both sliders and dal as a document listener on both fields. al receives
     * Enter in both fields and clicks on all six buttons, so it must tell its sources apart. ml is
     * attached to nearly every control.
     */
    public GainTrimPanel(AudioEngine2 model, ActionListener al, GainPanel flal, GainPanel cll, GainPanel dal, MouseListener ml, ListSelectionListener lsl)
    {
        FineDecrementAction fda;
        FineIncrementAction ida;
        DecrementAction da;
        IncrementAction ia;
        DecrementIntAction dia;
        IncrementIntAction iia;
        LargeDecrementAction lda;
        LargeIncrementAction lia;
	
        // Each action gets this panel so it can step the value it belongs to; the gain field uses
        // the fine and normal steps, while the trim field uses the integer and large steps.
        fda = new FineDecrementAction(this);
        ida = new FineIncrementAction(this);
        da = new DecrementAction(this);
        ia = new IncrementAction(this);
        dia = new DecrementIntAction(this);
        iia = new IncrementIntAction(this);
        lda = new LargeDecrementAction(this);
        lia = new LargeIncrementAction(this);
	
        // Adds no child here; the thirteen children are added at the end of the constructor, after
        // every one of them has been built.
        setLayout(new PanelLayout(this));
	
        gainField = new JTextField(5);
        gainField.setText(new ObfuscatedString(new long[]{-6847218762695032923L,3785884778365171961L}).toString());
        gainField.setFont(LAF.SMALLFONT);
        // The value field, its label and its unit field all use one tooltip key, so hovering
        // anywhere on the gain row shows the same help.
        gainField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-373165027593234229L,-1008217428264640703L,-2728287161307986146L,3138546209888828948L}).toString()));
        gainField.setBorder(null);
        gainField.setHorizontalAlignment(JTextField.CENTER);
        // Each key stroke is mapped to a name in the WHEN_FOCUSED input map, and the same name is
        // then mapped to an action, so the bindings work only while this field has focus. Down and
        // Up give the fine steps, while Page Down and Page Up give the normal steps.
        gainField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[]{-2536706265681023650L,-226430614924279848L,4067090462614064425L}).toString());
        gainField.getActionMap().put(new ObfuscatedString(new long[]{-2536706265681023650L,-226430614924279848L,4067090462614064425L}).toString(), fda);
        gainField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[]{-275791298890896809L,-1738560464233200921L,-5070598148902011948L}).toString());
        gainField.getActionMap().put(new ObfuscatedString(new long[]{-275791298890896809L,-1738560464233200921L,-5070598148902011948L}).toString(), ida);
        gainField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[]{-1191893693476275070L,-3907271577210409489L,8759626006499936190L,8159988733849358658L}).toString());
        gainField.getActionMap().put(new ObfuscatedString(new long[]{-1191893693476275070L,-3907271577210409489L,8759626006499936190L,8159988733849358658L}).toString(), da);
        gainField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[]{9004577576717985088L,596606188649921962L,5382470062628699376L}).toString());
        gainField.getActionMap().put(new ObfuscatedString(new long[]{9004577576717985088L,596606188649921962L,5382470062628699376L}).toString(), ia);
        // Enter fires al, focus changes reach flal, and every insert or removal in the document
        // reaches dal, including the setText calls that read makes.
        gainField.addActionListener(al);
        gainField.addFocusListener(flal);
        gainField.addMouseListener(ml);
        gainField.getDocument().addDocumentListener(dal);
        // A non-opaque field lets the FieldPanel background show through, which is set to this
        // field's own background a few lines below.
        gainField.setOpaque(false);
		
        // An uneditable text field stands in for a label so its font, border and background match
        // the value field next to it; the text is the localized word followed by a fixed suffix.
        gainLabelField = new JTextField(Language.get(new ObfuscatedString(new long[]{-8188309675656761522L,7907923598442210238L}).toString()) + new ObfuscatedString(new long[]{-8453848205677728528L,-7966558876881640379L}).toString());
        gainLabelField.setFont(LAF.SMALLFONT);
        gainLabelField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-373165027593234229L,-1008217428264640703L,-2728287161307986146L,3138546209888828948L}).toString()));
        gainLabelField.setCaretPosition(0);
        gainLabelField.setEditable(false);
        gainLabelField.setBorder(null);
        gainLabelField.setBackground(gainField.getBackground());
        gainLabelField.setOpaque(false);
        // Removing every installed mouse and motion listener takes away the text field's usual
        // press and drag behaviour, such as placing the caret and selecting text, so a click only
        // reaches ml, which is attached afterwards.
        MouseListener[] gainLabelMouseListeners = gainLabelField.getMouseListeners();
        for(int i = 0; i < gainLabelMouseListeners.length; ++i)
        {
            gainLabelField.removeMouseListener(gainLabelMouseListeners[i]);
	}
        MouseMotionListener[] gainLabelMouseMotionListeners = gainLabelField.getMouseMotionListeners();
	for(int i = 0; i < gainLabelMouseMotionListeners.length; ++i)
        {
            gainLabelField.removeMouseMotionListener(gainLabelMouseMotionListeners[i]);
	}
	gainLabelField.addMouseListener(ml);
		
        // The literal unit stays the same for every language, unlike the localized label before
        // it.
        gainUnitField = new JTextField("dB");
        gainUnitField.setFont(LAF.SMALLFONT);
        gainUnitField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-373165027593234229L,-1008217428264640703L,-2728287161307986146L,3138546209888828948L}).toString()));
        gainUnitField.setCaretPosition(0);
        gainUnitField.setEditable(false);
        gainUnitField.setBorder(null);
        gainUnitField.setBackground(gainField.getBackground());
        gainUnitField.setOpaque(false);
        MouseListener[] gainUnitMouseListeners = gainUnitField.getMouseListeners();
        for(int i = 0; i < gainUnitMouseListeners.length; ++i)
        {
            gainUnitField.removeMouseListener(gainUnitMouseListeners[i]);
        }
	MouseMotionListener[] gainUnitMouseMotionListeners = gainUnitField.getMouseMotionListeners();
        for(int i = 0; i < gainUnitMouseMotionListeners.length; ++i)
        {
            gainUnitField.removeMouseMotionListener(gainUnitMouseMotionListeners[i]);
	}
	gainUnitField.addMouseListener(ml);
        // weightx 0 keeps the label, value and unit at their preferred widths, packed in columns
        // 0, 1 and 2, while weighty 1 and the 2-pixel top and bottom insets spread them over the
        // row height.
        gainPanel = new FieldPanel(this);
        gainPanel.setBackground(gainField.getBackground());
        LAF.addCompoundMatteMatteBorder(gainPanel, 1, 1, 1, 1, 0, 2, 0, 0, gainPanel.getBackground());
        GridBagLayout gainPanelGBL = new GridBagLayout();
        GridBagConstraints gainPanelGBC = new GridBagConstraints();
        gainPanel.setLayout(gainPanelGBL);
        gainPanelGBC.gridx = 0; gainPanelGBC.gridy = 0;
        gainPanelGBC.weightx = 0;
        gainPanelGBC.weighty = 1;
        gainPanelGBC.insets.top = 2;
        gainPanelGBC.insets.bottom = 2;
        gainPanelGBL.setConstraints(gainLabelField, gainPanelGBC);
        gainPanel.add(gainLabelField);
        gainPanelGBC.gridx = 1;
        gainPanelGBL.setConstraints(gainField, gainPanelGBC);
        gainPanel.add(gainField);
        gainPanelGBC.gridx = 2;
        gainPanelGBL.setConstraints(gainUnitField, gainPanelGBC);
        gainPanel.add(gainUnitField);
		
        // Keys are slider positions and the texts show dB, so position 200 shows 20 because the
        // slider counts tenths: 400 is +40 dB and -400 is -40 dB.
        Hashtable gainSliderLabels = new Hashtable();
        gainSliderLabels.put(Integer.valueOf(-400), new SliderLabel(Integer.toString(-40)));
        gainSliderLabels.put(Integer.valueOf(-200), new SliderLabel(Integer.toString(-20)));
        gainSliderLabels.put(Integer.valueOf(0), new SliderLabel(Integer.toString(0)));
        gainSliderLabels.put(Integer.valueOf(200), new SliderLabel(Integer.toString(20)));
        gainSliderLabels.put(Integer.valueOf(400), new SliderLabel(Integer.toString(40)));
	
        // Starts at 0 dB; major ticks every 200 mark 20 dB and minor ticks every 40 mark 4 dB.
        gainSlider = new JSlider(SwingConstants.VERTICAL, -400, 400, 0);
        gainSlider.setMajorTickSpacing(200);
        gainSlider.setMinorTickSpacing(40);
        gainSlider.setPaintTicks(true);
        gainSlider.setPaintLabels(true);
        gainSlider.setLabelTable(gainSliderLabels);
        gainSlider.setToolTipText(Language.get(new ObfuscatedString(new long[]{-1510189157064432339L,-1671023232269818798L,-706436147743900393L,-1303766759093608270L}).toString()));
        // Every value change, whether it comes from a drag, setGain or read, reaches cll.
        gainSlider.addChangeListener(cll);
        gainSlider.addMouseListener(ml);
		
        // Stacks the value row, stretched across the width, above the slider, which takes all
        // spare height (weighty 1, fill BOTH) 5 pixels below it.
        gainRowPanel = new JPanel();
        GridBagLayout gainRowPanelGBL = new GridBagLayout();
        GridBagConstraints gainRowPanelGBC = new GridBagConstraints();
        gainRowPanel.setLayout(gainRowPanelGBL);
        gainRowPanelGBC.gridx = 0; gainRowPanelGBC.gridy = 0;
        gainRowPanelGBC.weightx = 1;
        gainRowPanelGBC.fill = GridBagConstraints.HORIZONTAL;
        gainRowPanelGBL.setConstraints(gainPanel, gainRowPanelGBC);
        gainRowPanel.add(gainPanel);
        gainRowPanelGBC.gridy = 1;
        gainRowPanelGBC.weighty = 1;
        gainRowPanelGBC.fill = GridBagConstraints.BOTH;
        gainRowPanelGBC.insets.top = 5;
        gainRowPanelGBL.setConstraints(gainSlider, gainRowPanelGBC);
        gainRowPanel.add(gainSlider);
		
        // Same build as the gain field, but the Down and Up keys step by integer amounts and the
        // page keys by the large step.
        trimField = new JTextField(5);
        trimField.setText(new ObfuscatedString(new long[]{8308559983092433971L,-1727912605755225058L}).toString());
        trimField.setBorder(null);
        trimField.setFont(LAF.SMALLFONT);
        trimField.setHorizontalAlignment(JTextField.CENTER);
        trimField.setToolTipText(Language.get(new ObfuscatedString(new long[]{4371058021790750686L,2071018061050116861L,-8830724521012464486L}).toString()));
        trimField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[]{-2536706265681023650L,-226430614924279848L,4067090462614064425L}).toString());
        trimField.getActionMap().put(new ObfuscatedString(new long[]{-2536706265681023650L,-226430614924279848L,4067090462614064425L}).toString(), dia);
        trimField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[]{-275791298890896809L,-1738560464233200921L,-5070598148902011948L}).toString());
        trimField.getActionMap().put(new ObfuscatedString(new long[]{-275791298890896809L,-1738560464233200921L,-5070598148902011948L}).toString(), iia);
        trimField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[]{-1191893693476275070L,-3907271577210409489L,8759626006499936190L,8159988733849358658L}).toString());
        trimField.getActionMap().put(new ObfuscatedString(new long[]{-1191893693476275070L,-3907271577210409489L,8759626006499936190L,8159988733849358658L}).toString(), lda);
        trimField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[]{9004577576717985088L,596606188649921962L,5382470062628699376L}).toString());
        trimField.getActionMap().put(new ObfuscatedString(new long[]{9004577576717985088L,596606188649921962L,5382470062628699376L}).toString(), lia);
        trimField.addActionListener(al);
        trimField.addFocusListener(flal);
        trimField.getDocument().addDocumentListener(dal);
        trimField.addMouseListener(ml);
        trimField.setOpaque(false);

        trimLabelField = new JTextField(Language.get(new ObfuscatedString(new long[]{-7749951896012836000L,652453423029516061L}).toString()) + new ObfuscatedString(new long[]{-3556724631680911626L,7126585462340975124L}).toString());
        trimLabelField.setFont(LAF.SMALLFONT);
        trimLabelField.setToolTipText(Language.get(new ObfuscatedString(new long[]{4371058021790750686L,2071018061050116861L,-8830724521012464486L}).toString()));
        trimLabelField.setCaretPosition(0);
        trimLabelField.setEditable(false);
        trimLabelField.setBorder(null);
        trimLabelField.setBackground(trimField.getBackground());
        trimLabelField.setOpaque(false);
        MouseListener[] trimLabelMouseListeners = trimLabelField.getMouseListeners();
        for(int i = 0; i < trimLabelMouseListeners.length; ++i)
        {
            trimLabelField.removeMouseListener(trimLabelMouseListeners[i]);
        }
	MouseMotionListener[] trimLabelMouseMotionListeners = trimLabelField.getMouseMotionListeners();
        for(int i = 0; i < trimLabelMouseMotionListeners.length; ++i)
        {
            trimLabelField.removeMouseMotionListener(trimLabelMouseMotionListeners[i]);
	}
	trimLabelField.addMouseListener(ml);
		
	// Three spaces give the field some starting width until setTrim writes its sign-dependent
	// word.
	trimUnitField = new JTextField("   ");
	trimUnitField.setToolTipText(Language.get(new ObfuscatedString(new long[]{4371058021790750686L,2071018061050116861L,-8830724521012464486L}).toString()));
        trimUnitField.setFont(LAF.SMALLFONT);
        trimUnitField.setCaretPosition(0);
        trimUnitField.setEditable(false);
        trimUnitField.setBorder(null);
        trimUnitField.setBackground(trimField.getBackground());
        trimUnitField.setOpaque(false);
	MouseListener[] trimUnitMouseListeners = trimUnitField.getMouseListeners();
        for(int i = 0; i < trimUnitMouseListeners.length; ++i)
        {
            trimUnitField.removeMouseListener(trimUnitMouseListeners[i]);
        }
	MouseMotionListener[] trimUnitMouseMotionListeners = trimUnitField.getMouseMotionListeners();
        for(int i = 0; i < trimUnitMouseMotionListeners.length; ++i)
        {
            trimUnitField.removeMouseMotionListener(trimUnitMouseMotionListeners[i]);
	}
	trimUnitField.addMouseListener(ml);
        trimPanel = new FieldPanel(this);
        trimPanel.setBackground(trimField.getBackground());
        LAF.addCompoundMatteMatteBorder(trimPanel, 1, 1, 1, 1, 0, 2, 0, 0, trimPanel.getBackground());
        GridBagLayout trimPanelGBL = new GridBagLayout();
        GridBagConstraints trimPanelGBC = new GridBagConstraints();
        trimPanel.setLayout(trimPanelGBL);
        trimPanelGBC.gridx = 0; trimPanelGBC.gridy = 0;
        trimPanelGBC.weightx = 0;
        trimPanelGBC.weighty = 1;
        trimPanelGBC.insets.top = 2;
        trimPanelGBC.insets.bottom = 2;
        trimPanelGBL.setConstraints(trimLabelField, trimPanelGBC);
	trimPanel.add(trimLabelField);
	trimPanelGBC.gridx = 1;
	trimPanelGBL.setConstraints(trimField, trimPanelGBC);
	trimPanel.add(trimField);
	trimPanelGBC.gridx = 2;
	trimPanelGBL.setConstraints(trimUnitField, trimPanelGBC);
	trimPanel.add(trimUnitField);
		
	// Labels sit at the centre, the two ends and the two halfway positions of the -100..100 range,
	// matching the major tick spacing of 50.
	Hashtable trimSliderLabels = new Hashtable();
	trimSliderLabels.put(Integer.valueOf(-100), new SliderLabel(new ObfuscatedString(new long[]{-2880986064194657633L,4517624969480001215L}).toString()));
	trimSliderLabels.put(Integer.valueOf(-50), new SliderLabel(new ObfuscatedString(new long[]{-717152293495152878L,8017842644143635164L}).toString()));
	trimSliderLabels.put(Integer.valueOf(0), new SliderLabel(new ObfuscatedString(new long[]{-4470476516276673077L,5555952949625345054L}).toString()));
	trimSliderLabels.put(Integer.valueOf(50), new SliderLabel(new ObfuscatedString(new long[]{3990978203087430604L,517570022216033175L}).toString()));
	trimSliderLabels.put(Integer.valueOf(100), new SliderLabel(new ObfuscatedString(new long[]{-6880434743642536019L,-6099055385138105950L}).toString()));
		
	// Starts centred at 0; setTrim scales by 100, so the two ends stand for trim values of -1 and
	// +1.
	trimSlider = new JSlider(SwingConstants.VERTICAL, -100, 100, 0);
	trimSlider.setMajorTickSpacing(50);
	trimSlider.setMinorTickSpacing(10);
	trimSlider.setPaintTicks(true);
	trimSlider.setPaintLabels(true);
	trimSlider.setLabelTable(trimSliderLabels);
	trimSlider.setToolTipText(Language.get(new ObfuscatedString(new long[]{-722903183703695107L,-1251161124791508756L,2929400642373025619L}).toString()));
	trimSlider.addChangeListener(cll);
	trimSlider.addMouseListener(ml);
		
        trimRowPanel = new JPanel();
	GridBagLayout trimRowPanelGBL = new GridBagLayout();
	GridBagConstraints trimRowPanelGBC = new GridBagConstraints();
	trimRowPanel.setLayout(trimRowPanelGBL);
	trimRowPanelGBC.gridx = 0; trimRowPanelGBC.gridy = 0;
	trimRowPanelGBC.weightx = 1;
	trimRowPanelGBC.fill = GridBagConstraints.HORIZONTAL;
	trimRowPanelGBL.setConstraints(trimPanel, trimRowPanelGBC);
	trimRowPanel.add(trimPanel);
	trimRowPanelGBC.gridy = 1;
	trimRowPanelGBC.weighty = 1;
	trimRowPanelGBC.fill = GridBagConstraints.BOTH;
	trimRowPanelGBC.insets.top = 5;
	trimRowPanelGBL.setConstraints(trimSlider, trimRowPanelGBC);
	trimRowPanel.add(trimSlider);
		
	meterPanel = new LevelMeterPanel();
		
	// The starting text is the localized word plus a fixed suffix; setApplyLabel later replaces it
	// with text that ends in a number.
	applyButton = new JButton(Language.get(new ObfuscatedString(new long[]{2283715695737150895L,-2413905085449368L}).toString()) + new ObfuscatedString(new long[]{-1413229585166128820L,1138546444658249570L}).toString());
	applyButton.setFont(LAF.SMALLFONT);
	applyButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3886677187786370143L,25893728597711058L,-141465774853604074L,441599250889645344L}).toString()));
	applyButton.addActionListener(al);
		
	infoLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{2254453902111454834L,3775335591427629350L}).toString()));
		
	// Lives in its own scroll pane; setTargetItems fills it, and it is never populated here.
	targetList = new ResultList();
	listScroll = new JScrollPane();
	listScroll.getViewport().setView(targetList);
		
	// Up, down, remove and edit start disabled, and only setTargetItems turns them on, copying the
	// list's enabled state.
	upButton = new JButton(Language.get(new ObfuscatedString(new long[]{5265853324958175675L,7659435715375851443L}).toString()));
	upButton.setFont(LAF.SMALLFONT);
	upButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{2153290242036148548L,-1855032334634299390L,-8730397054683847237L,-5057505752711931185L,-271810033183068966L}).toString()));
        upButton.addActionListener(al);
        upButton.setEnabled(false);
		
	downButton = new JButton(Language.get(new ObfuscatedString(new long[]{-6640380046202114608L,-5585083269911739345L}).toString()));
	downButton.setFont(LAF.SMALLFONT);
	downButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5338634410341481662L,-2021929467698858199L,-5440518332691438201L,-7003933603569160092L,7831076103213658330L}).toString()));
        downButton.addActionListener(al);
	downButton.setEnabled(false);
		
	removeButton = new JButton(Language.get(new ObfuscatedString(new long[]{-7173687184482528704L,5780485166868538485L}).toString()));
	removeButton.setFont(LAF.SMALLFONT);
	removeButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6078254194859651052L,3163678018720143929L,-5097762832646498925L,6225160860068954147L,-3980638554339104441L}).toString()));
        removeButton.addActionListener(al);
	removeButton.setEnabled(false);
		
	editButton = new JButton(Language.get(new ObfuscatedString(new long[]{4235171881974643970L,8097183219429652588L}).toString()));
	editButton.setFont(LAF.SMALLFONT);
	editButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3508581485202941090L,-9097003269924809920L,-6329152152237057538L,-8815693274249528786L,-2517601745325384084L}).toString()));
        editButton.addActionListener(al);
	editButton.setEnabled(false);
		
	listLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-2301315566206334448L,7136598142122217155L,-4556047845192814052L}).toString()));
		
	// Selection changes go to lsl, including those made by setSelectedIndex inside
	// refreshAutomations.
	automationList = new JList();
        automationList.addListSelectionListener(lsl);
	automationScroll = new JScrollPane();
	automationScroll.getViewport().setView(automationList);
		
	// Stays disabled until refreshAutomations finds at least one active automation.
	selectButton = new JButton(Language.get(new ObfuscatedString(new long[]{-4651585306319171806L,-4414808892323231140L}).toString()));
	selectButton.setFont(LAF.SMALLFONT);
	selectButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3508581485202941090L,-9097003269924809920L,-6329152152237057538L,-8815693274249528786L,-2517601745325384084L}).toString()));
        selectButton.addActionListener(al);
	selectButton.setEnabled(false);
		
	// Thirteen children are added, and their order decides their index in the container.
	add(gainRowPanel);
        add(trimRowPanel);
	add(meterPanel);
	add(applyButton);
	add(infoLabel);
	add(listScroll);
	add(upButton);
	add(downButton);
	add(removeButton);
	add(editButton);
	add(listLabel);
	add(automationScroll);
	add(selectButton);

	// Marking the panel a policy provider makes Swing use FocusOrderPolicy2 for Tab navigation
	// among these children instead of the window's default order.
	setFocusTraversalPolicyProvider(true);
	setFocusTraversalPolicy(new FocusOrderPolicy2(this));
	
	// The model is stored last, after the controls exist.
	sourceModel = model;
	peakLevel = 0.0f;
	rmsLevel = 0.0f;
    }
	
    /**
     * Draws dB labels 25 pixels in from the right edge of this panel's own bounds. A mark at -N dB
     * sits at linear amplitude 10^(-N/20): -1 dB ≈ 0.891, -3 ≈ 0.708, -10 ≈ 0.316 and -20 = 0.1.
     * The layout depends on the channel count of the first effect on track 0 and on the
     * SynthManager.engine.enabled flag.
     */
    @Override
    public final void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
	// Returns before getEffect(0) is called, so a track with no processors draws only the plain
	// background.
	if(sourceModel.getTrack(0).processors.size() <= 0)
        {
            return;
	}
        AudioEngine af = (AudioFile)sourceModel.getTrack(0).getEffect(0);
        
        // linear amplitudes of the dB marks
        float ref1db = (float)Math.pow(10.0, -1.0f / 20.0f);
	float ref3db = (float)Math.pow(10.0, -3.0f / 20.0f);
	float ref5db = (float)Math.pow(10.0, -5.0f / 20.0f);
	float ref10db = (float)Math.pow(10.0, -10.0f / 20.0f);
	float ref15db = (float)Math.pow(10.0, -15.0f / 20.0f);
	float ref20db = (float)Math.pow(10.0, -20.0f / 20.0f);
        
	Rectangle meterBounds;
	g.setFont(LAF.SMALLFONT);
	g.setColor(LAF.FOREGROUND);
	// With the flag set, each channel lane is centred and its marks are mirrored above and below
	// the centre; without it, the marks rise from a bottom baseline.
	if(SynthManager.engine.enabled)
        {
            // Mono uses one lane centred at half height with a scale of height/2. At height 200,
            // the -1 dB pair lands at y = 100 - (int)89.1 = 11 and y = 100 + 89 = 189.
            if(af.getFormat().getChannels() == 1)
            {
                meterBounds = getBounds();
                
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height/2 - (int)(ref1db * meterBounds.height / 2.0f));
                g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height/2 + (int)(ref1db * meterBounds.height / 2.0f));
                
		g.drawString("   -3", meterBounds.width - 25, meterBounds.height/2 - (int)(ref3db * meterBounds.height / 2.0f));
                g.drawString("   -3", meterBounds.width - 25, meterBounds.height/2 + (int)(ref3db * meterBounds.height / 2.0f));
                
		g.drawString("   -5", meterBounds.width - 25, meterBounds.height/2 - (int)(ref5db * meterBounds.height / 2.0f));
                g.drawString("   -5", meterBounds.width - 25, meterBounds.height/2 + (int)(ref5db * meterBounds.height / 2.0f));
                
		g.drawString("  -10", meterBounds.width - 25, meterBounds.height/2 - (int)(ref10db * meterBounds.height / 2.0f));
                g.drawString("  -10", meterBounds.width - 25, meterBounds.height/2 + (int)(ref10db * meterBounds.height / 2.0f));
		
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height/2 - (int)(ref15db * meterBounds.height / 2.0f));
                g.drawString("  -15", meterBounds.width - 25, meterBounds.height/2 + (int)(ref15db * meterBounds.height / 2.0f));
		
		g.drawString("  -20", meterBounds.width - 25, meterBounds.height/2 - (int)(ref20db * meterBounds.height / 2.0f));
                g.drawString("  -20", meterBounds.width - 25, meterBounds.height/2 + (int)(ref20db * meterBounds.height / 2.0f));
            }
            else
            {
                // Two lanes are centred at a quarter and three quarters of the height, each scaled
                // by height/4. At height 200 the -1 dB marks land at 6, 94, 106 and 194, and no
                // -20 mark is drawn.
                meterBounds = getBounds();
		
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height/4 - (int)(ref1db * meterBounds.height / 4.0f));
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height/4 + (int)(ref1db * meterBounds.height / 4.0f));
                g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height*3/4 - (int)(ref1db * meterBounds.height / 4.0f));
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height*3/4 + (int)(ref1db * meterBounds.height / 4.0f));
			
		g.drawString("   -3", meterBounds.width - 25, meterBounds.height/4 - (int)(ref3db * meterBounds.height / 4.0f));
		g.drawString("   -3", meterBounds.width - 25, meterBounds.height/4 + (int)(ref3db * meterBounds.height / 4.0f));
                g.drawString("   -3", meterBounds.width - 25, meterBounds.height*3/4 - (int)(ref3db * meterBounds.height / 4.0f));
		g.drawString("   -3", meterBounds.width - 25, meterBounds.height*3/4 + (int)(ref3db * meterBounds.height / 4.0f));
			
		g.drawString("   -5", meterBounds.width - 25, meterBounds.height/4 - (int)(ref5db * meterBounds.height / 4.0f));
		g.drawString("   -5", meterBounds.width - 25, meterBounds.height/4 + (int)(ref5db * meterBounds.height / 4.0f));
                g.drawString("   -5", meterBounds.width - 25, meterBounds.height*3/4 - (int)(ref5db * meterBounds.height / 4.0f));
		g.drawString("   -5", meterBounds.width - 25, meterBounds.height*3/4 + (int)(ref5db * meterBounds.height / 4.0f));
			
		g.drawString("  -10", meterBounds.width - 25, meterBounds.height/4 - (int)(ref10db * meterBounds.height / 4.0f));
		g.drawString("  -10", meterBounds.width - 25, meterBounds.height/4 + (int)(ref10db * meterBounds.height / 4.0f));
                g.drawString("  -10", meterBounds.width - 25, meterBounds.height*3/4 - (int)(ref10db * meterBounds.height / 4.0f));
		g.drawString("  -10", meterBounds.width - 25, meterBounds.height*3/4 + (int)(ref10db * meterBounds.height / 4.0f));
			
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height/4 - (int)(ref15db * meterBounds.height / 4.0f));
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height/4 + (int)(ref15db * meterBounds.height / 4.0f));
                g.drawString("  -15", meterBounds.width - 25, meterBounds.height*3/4 - (int)(ref15db * meterBounds.height / 4.0f));
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height*3/4 + (int)(ref15db * meterBounds.height / 4.0f));
            }
        }
        else
        {
            // Mono uses the full height above a bottom baseline: at height 200, -10 dB lands at y
            // = 200 - (int)63.2 = 137.
            if(af.getFormat().getChannels() == 1)
            {
                meterBounds = getBounds();
                
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height - (int)(ref1db * meterBounds.height));
                g.drawString("   -3", meterBounds.width - 25, meterBounds.height - (int)(ref3db * meterBounds.height));
                g.drawString("   -5", meterBounds.width - 25, meterBounds.height - (int)(ref5db * meterBounds.height));
                g.drawString("  -10", meterBounds.width - 25, meterBounds.height - (int)(ref10db * meterBounds.height));
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height - (int)(ref15db * meterBounds.height));
		g.drawString("  -20", meterBounds.width - 25, meterBounds.height - (int)(ref20db * meterBounds.height));
            }
            else
            {
                // Two stacked lanes have their baselines at half height and at full height, each
                // scaled by height/2. At height 200, -3 dB lands at 100 - 70 = 30 and 200 - 70 =
                // 130, and no -20 mark is drawn.
                meterBounds = getBounds();
		
		g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height/2 - (int)(ref1db * meterBounds.height / 2.0f));
                g.drawString("-1 dB", meterBounds.width - 25, meterBounds.height - (int)(ref1db * meterBounds.height / 2.0f));
                
		g.drawString("   -3", meterBounds.width - 25, meterBounds.height/2 - (int)(ref3db * meterBounds.height / 2.0f));
                g.drawString("   -3", meterBounds.width - 25, meterBounds.height - (int)(ref3db * meterBounds.height / 2.0f));
                
		g.drawString("   -5", meterBounds.width - 25, meterBounds.height/2 - (int)(ref5db * meterBounds.height / 2.0f));
                g.drawString("   -5", meterBounds.width - 25, meterBounds.height - (int)(ref5db * meterBounds.height / 2.0f));
                
		g.drawString("  -10", meterBounds.width - 25, meterBounds.height/2 - (int)(ref10db * meterBounds.height / 2.0f));
                g.drawString("  -10", meterBounds.width - 25, meterBounds.height - (int)(ref10db * meterBounds.height / 2.0f));
		
		g.drawString("  -15", meterBounds.width - 25, meterBounds.height/2 - (int)(ref15db * meterBounds.height / 2.0f));
                g.drawString("  -15", meterBounds.width - 25, meterBounds.height - (int)(ref15db * meterBounds.height / 2.0f));
            }
        }
    }
	
    public final ResultList getTargetList() { return targetList; }
    public final JList getAutomationList() { return automationList; }
    public final JButton getSelectButton() { return selectButton; }
	
    /**
     * The slider is set at once, while the text is written later on the event thread by
     * SetValueTextTask; with setText false the field keeps whatever it holds. The slider counts
     * tenths and the cast truncates toward zero, so 2.57 becomes 25 and -2.57 becomes -25. JSlider
     * clamps out-of-range values, so 50 ends at 400. A change of value fires cll.
     */
    public final void setGain(float newGain, boolean setText)
    {
        if(setText)
        {
            SwingUtilities.invokeLater(new SetValueTextTask(this, newGain));
        }
	gainSlider.setValue((int)(newGain * 10.0f));
    }
	
    /**
     * The slider counts hundredths, so a trim of 0.25 sets it to 25 and values beyond ±1 clamp to
     * the ends. The unit word is chosen by sign, with exact zero taking its own fixed text, and
     * the caret is reset to 0 so the start of the new word is what shows.
     */
    public final void setTrim(float newTrim, boolean setText)
    {
        if(setText)
        {
            SwingUtilities.invokeLater(new SetPercentTextTask(this, newTrim));
        }
	trimSlider.setValue((int)(newTrim * 100.0f));
	if(newTrim < 0.0f)
        {
            trimUnitField.setText(Language.get(new ObfuscatedString(new long[]{829313329178889225L,2404971155794778239L}).toString()));
	}
        else if(newTrim > 0.0f)
        {
            trimUnitField.setText(Language.get(new ObfuscatedString(new long[]{-1804487011986106049L,-5230845844349963068L}).toString()));
	}
        else
        {
            trimUnitField.setText(new ObfuscatedString(new long[]{-7277657281696090468L,875048806103541985L}).toString());
	}
	trimUnitField.setCaretPosition(0);
    }
	
    /**
     * Builds the label as a localized word, then a fixed separator, then the decimal form of l; a
     * count of 3 ends the text with "3".
     */
    public final void setApplyLabel(int l)
    {
	String newLabel = new String();
	newLabel = Language.get(new ObfuscatedString(new long[]{-5097248266745548611L,4719302055454341265L}).toString()) + new ObfuscatedString(new long[]{-5629812355141791826L,-5168235271382172978L}).toString();
	newLabel += Integer.toString(l);
	applyButton.setText(newLabel);
    }
	
    /**
     * Writes four strings in this order: the gain text as typed, the trim text, then two constant
     * "1" strings. read consumes the same four in the same order, so any change here must be
     * mirrored there. An IOException stops the write part way through, is logged, and returns
     * false.
     */
    public final boolean save(WriteInterface iFace)
    {
	try
        {
            iFace.writeString(gainField.getText());
            iFace.writeString(trimField.getText());
            iFace.writeString("1");
            iFace.writeString("1");
        }
        catch(IOException ioe)
        {
            Debug.print(new ObfuscatedString(new long[]{7078675514739883274L,4039436770605610803L,6037430340526653363L,8576173603105199586L,6063694391100538073L,-9029518987924779441L}).toString() + ioe);
            return false;
	}
	return true;
    }
	
    /**
     * The first two strings go straight into the fields, which fires dal for each change, and the
     * last two are read and discarded to stay aligned with save. A failure after the first read
     * leaves the gain text replaced but the trim text and both sliders unchanged, and returns
     * false.
     */
    public final boolean read(ReadInterface iFace)
    {
	try
        {
            gainField.setText(iFace.readString());
            trimField.setText(iFace.readString());
            iFace.readString();
            iFace.readString();
        }
        catch(IOException | ClassNotFoundException e)
        {
            Debug.print(new ObfuscatedString(new long[]{-6433962091310410734L,-1054558617891787322L,-4362817206874510647L,8843161861544455235L,-5114858621596063057L,7064756569631425047L}).toString() + e);
            return false;
	}
	
	// The slider holds tenths, so "-6.5" becomes -65. A field that was never set from a value
	// still holds its starting (hidden) text, which was saved as it stood and is not a number:
	// that slider keeps its position, as it had it when saved.
	try
        {
            gainSlider.setValue((int)(Float.parseFloat(gainField.getText()) * 10.0f));
        }
        catch(NumberFormatException nfe)
        {
        }
	try
        {
            trimSlider.setValue((int)Float.parseFloat(trimField.getText()));
        }
        catch(NumberFormatException nfe)
        {
        }
	
	// Still returns true when either text failed to parse and its slider was left where it was.
	return true;
    }
	
    /**
     * Always allows closing; this panel has nothing to flush or release.
     */
    public final boolean close()
    {
	return true;
    }
	
    /**
     * The vector is assigned to the list's items and the list is refreshed before any selection is
     * made. The index is applied only when the vector is non-null and the index is within
     * 0..size-1, so -1 or a null vector leaves the selection as refresh left it. All four buttons
     * then follow whatever enabled state the list has after that.
     */
    public final void setTargetItems(Vector newItems, int selectedIndex)
    {
	targetList.items = newItems;
	targetList.refresh();
	if(newItems != null && selectedIndex >= 0 && selectedIndex < newItems.size())
        {
            targetList.setSelectedIndex(selectedIndex);
	}
	upButton.setEnabled(targetList.isEnabled());
	downButton.setEnabled(targetList.isEnabled());
	removeButton.setEnabled(targetList.isEnabled());
	editButton.setEnabled(targetList.isEnabled());
    }
	
    /**
     * Collects the titles of active automations: first those on track 0, then, for each effect in
     * chain order, those of an effect that owns automations. k counts only the titles that were
     * added, so it always equals the row that the title will occupy. For example, two active
     * automations on the track and an effect whose second of three is inactive put the effect's
     * third automation at row 3.
     */
    public final void refreshAutomations(Automation currentAutomation)
    {
        EffectChain fx = sourceModel.getTrack(0);
	int i, j, k;
	Vector titles;
	// Defaults to row 0 when the list is empty. Otherwise it keeps the old selection, which is -1
	// when no row is selected, unless currentAutomation is found by identity in the loops below. A
	// null currentAutomation never matches, because null entries are skipped.
	int selectedIndex = 0;
	if(automationList.getModel().getSize() > 0)
        {
            selectedIndex = automationList.getSelectedIndex();
	}
	titles = new Vector(0);
	k = -1;
	for(i = 0; i < fx.getNumAutomations(); ++i)
        {
            if(fx.getAutomation(i) != null && fx.getAutomation(i).getIsActive())
            {
                titles.add(fx.getAutomation(i).getTitle());
                ++k;
                if(fx.getAutomation(i) == currentAutomation)
                {
                    selectedIndex = k;
                }
            }
        }
	for(i = 0; i < fx.getEffects().size(); ++i)
        {
            // Every element of getEffects() must be an EffectPairUndo, otherwise this cast throws
            // ClassCastException.
            if(((EffectPairUndo)fx.getEffects().get(i)).getCurrentEffect() instanceof AutomationOwnerInterface)
            {
                AutomationOwnerInterface aoi = (AutomationOwnerInterface)((EffectPairUndo)fx.getEffects().get(i)).getCurrentEffect();
                for(j = 0; j < aoi.getNumAutomations(); ++j)
                {
                    if(aoi.getAutomation(j) != null && aoi.getAutomation(j).getIsActive())
                    {
                        titles.add(aoi.getAutomation(j).getTitle());
                        ++k;
                        if(aoi.getAutomation(j) == currentAutomation)
                        {
                            selectedIndex = k;
                        }
                    }
                }
            }
        }
        
        // With no active automation anywhere, a single localized placeholder row is shown in a
        // disabled list, with row 0 selected, and the select button gets new text and is disabled.
        if(titles.size() <= 0)
        {
            titles.add(Language.get(new ObfuscatedString(new long[]{3454248179576559584L,-213079584449502349L}).toString()));
            automationList.setListData(titles);
            automationList.setEnabled(false);
            automationList.setSelectedIndex(0);
            selectButton.setText(Language.get(new ObfuscatedString(new long[]{-4666493962626530806L,6848564021017284428L}).toString()));
            selectButton.setEnabled(false);
        }
        else
        {
            // setListData replaces the model, so the selection is set again afterwards; an index
            // left at -1 or one past the new size falls back to row 0, which fires lsl like any
            // other selection.
            automationList.setListData(titles);
            automationList.setEnabled(true);
            selectButton.setEnabled(true);
            if(selectedIndex >= 0 && selectedIndex < automationList.getModel().getSize())
            {
                automationList.setSelectedIndex(selectedIndex);
            }
            else
            {
                automationList.setSelectedIndex(0);
            }
            selectButton.setEnabled(automationList.isEnabled());
        }
    }
}

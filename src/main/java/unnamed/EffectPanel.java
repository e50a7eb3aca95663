/*
 * Builds a collapsible control strip for an effect chain. A text field, gain and pan
 * knob-with-field pairs, three toggle color buttons and an arrow button are always shown, while a
 * title, preset and automation controls and a LevelMeterPanel stay hidden until
 * setControlsVisible(true). Knob changes arrive through onValueChanged and onValueChanged2, which
 * store the value and keep knob and text in step, and the toggle methods keep the pressed flags
 * and button looks together. save and read stream the text, values and flags in one fixed order,
 * and read then reapplies them to the widgets; ArrowButton draws from the shared expanded flag.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.KnobAndField;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Serves as UndoInterface, ValueListener and FloatValueListener at once; gain updates come through
 * onValueChanged and pan updates through onValueChanged2.
 */
public final class EffectPanel extends JPanel implements UndoInterface, ValueListener, FloatValueListener
{
	  /**
	   * Unpressed and pressed backgrounds for the three toggle buttons, applied only under
	   * LAF_TYPE 1 or 4; other look types keep ColorButton's own colors.
	   */
	  public static final Color BUTTON_BG_ONE = new Color(0x6c, 0x77, 0x69),
	    BUTTON_PRESSED_ONE = LAF.BLUELIGHT,
	    BUTTON_BG_TWO = new Color(0x77, 0x77, 0x69),
	    BUTTON_PRESSED_TWO = new Color(0xfa, 0xf4, 0x57),
	    BUTTON_BG_THREE = new Color(0x77, 0x69, 0x69),
	    BUTTON_PRESSED_THREE = new Color(0xfa, 0x64, 0x54);
	  public JTextField valueField;
	  public KnobAndField gainKnob;
	  public KnobAndField panKnob;
	  public ColorButton firstButton,
	    secondButton,
	    thirdButton;
	  public ArrowButton arrowButton;
	  public JLabel titleLabel;
	  public EntryComboBox presetCombo;
	  public JButton presetButton;
	  public JLabel automationLabel;
	  public JComboBox automationCombo;
	  public JButton automationButton;
	  public LevelMeterPanel modePanel;
	  public String valueText;
	  public ColorStrip copyColorStrip;
	  /**
	   * gainValue is in the text field's units (-40 to 40), while panValue is a fraction that knob
	   * and text scale by 100, so 0.25 shows as 25.
	   */
	  float gainValue, panValue;
	  /**
	   * Mirror the pressed look of the three color buttons; save writes them and paintComponent
	   * draws its glow only from firstPressed.
	   */
	  public boolean firstPressed, secondPressed, thirdPressed;
	  /**
	   * Kept in the saved record between secondPressed and thirdPressed.
	   */
	  boolean reservedFlag;
	  /**
	   * Copies of the colors given to setColors, null when that vector was empty; single entries
	   * may also be null.
	   */
	  Color[] copyColors;
	  /**
	   * Set to the loaded gain and pan at the end of a successful read; transient, so Java
	   * serialization skips them.
	   */
	  public transient float lastGain, lastPan;
	  /**
	   * True while the extra controls are shown; ArrowButton reads it whenever it paints.
	   */
	  transient boolean expanded;
	  public EffectPanel(ActionListener actionListener, FocusListener focusListener,
	    ChannelRack knobListener, MouseListener mouseListener,
	    ChannelRack panKnobListener)
	  {
	    super();
	    setMinimumSize(new Dimension(50, 50));
	    // The preferred height is taken from ProfileStore.pollSeconds once, at construction.
	    setPreferredSize(new Dimension(50, ProfileStore.pollSeconds));
	    // Child placement is delegated to ControlLayout, which is given this panel.
	    setLayout(new ControlLayout(this));
	    valueField = new JTextField(10);
	    valueField.setFont(LAF.MEDIUMFONT);
	    valueField.setText(Language.get(new ObfuscatedString(new long[]{6360012150966696733L, 1395749960222590515L}).toString()));
	    valueField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-7576334809831237087L, -6440709461482743084L, -6862944002940741894L, 2095784093790215970L, -8837340715821985182L}).toString()));
	    valueField.addFocusListener(focusListener);
	    gainKnob = new KnobAndField();
	    gainKnob.getTextField().setFont(LAF.SMALLFONT);
	    gainKnob.getTextField().setColumns(5);
	    // The field accepts -40 to 40 with 0.1 arrow steps, 2 page steps and one decimal; the knob
	    // below covers the same range in tenths (-400 to 400, scale 10), which is why
	    // onValueChanged multiplies by 10.
	    gainKnob.getTextField().setMin(-40f);
	    gainKnob.getTextField().setMax(40f);
	    gainKnob.getTextField().setArrowUpDown(.1f);
	    gainKnob.getTextField().setPageUpDown(2f);
	    gainKnob.getTextField().setDecimals(1);
	    gainKnob.getTextField().setToolTipText(Language.get(new ObfuscatedString(new long[]{4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
	    gainKnob.getKnob().setMin(-400);
	    gainKnob.getKnob().setMax(400);
	    gainKnob.getKnob().setValue(0);
	    gainKnob.getKnob().setScale(10);
	    gainKnob.getKnob().setArrowUpDown(1);
	    gainKnob.getKnob().setPageUpDown(20);
	    // Knob and field both report to knobListener, and the mouse and both focus listeners are
	    // attached to knob, field and the pair, so input on any part reaches the same handlers.
	    gainKnob.getKnob().addKnobListener(knobListener);
	    gainKnob.getKnob().setToolTipText(Language.get(new ObfuscatedString(new long[]{4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
	    gainKnob.getTextField().addKnobListener(knobListener);
	    gainKnob.getTextField().addMouseListener(mouseListener);
	    gainKnob.getTextField().addFocusListener(panKnobListener);
	    gainKnob.getTextField().addFocusListener(focusListener);
	    gainKnob.getKnob().addMouseListener(mouseListener);
	    gainKnob.getKnob().addFocusListener(focusListener);
	    gainKnob.getKnob().addFocusListener(panKnobListener);
	    gainKnob.addMouseListener(mouseListener);
	    gainKnob.setToolTipText(Language.get(new ObfuscatedString(new long[]{4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
	    gainKnob.getTextField().setExecutor(SynthManager.scheduler);
	    panKnob = new KnobAndField();
	    panKnob.getTextField().setFont(LAF.SMALLFONT);
	    panKnob.getTextField().setColumns(5);
	    // Pan uses the same numbers on field and knob (-100 to 100, scale 1, no decimals), so
	    // onValueChanged2 only has to scale the stored fraction by 100.
	    panKnob.getTextField().setMin(-100f);
	    panKnob.getTextField().setMax(100f);
	    panKnob.getTextField().setArrowUpDown(1f);
	    panKnob.getTextField().setPageUpDown(10f);
	    panKnob.getTextField().setDecimals(0);
	    panKnob.getTextField().setToolTipText(Language.get(new ObfuscatedString(new long[]{9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
	    panKnob.getKnob().setMin(-100);
	    panKnob.getKnob().setMax(100);
	    panKnob.getKnob().setValue(0);
	    panKnob.getKnob().setScale(1);
	    panKnob.getKnob().setArrowUpDown(1);
	    panKnob.getKnob().setPageUpDown(10);
	    panKnob.getKnob().addKnobListener(knobListener);
	    panKnob.getKnob().setToolTipText(Language.get(new ObfuscatedString(new long[]{9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
	    panKnob.getTextField().addKnobListener(knobListener);
	    panKnob.getTextField().addMouseListener(mouseListener);
	    panKnob.getTextField().addFocusListener(panKnobListener);
	    panKnob.getKnob().addMouseListener(mouseListener);
	    panKnob.getKnob().addFocusListener(focusListener);
	    panKnob.getKnob().addFocusListener(panKnobListener);
	    panKnob.addMouseListener(mouseListener);
	    panKnob.getTextField().addFocusListener(focusListener);
	    panKnob.setToolTipText(Language.get(new ObfuscatedString(new long[]{9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
	    panKnob.getTextField().setExecutor(SynthManager.scheduler);
	    firstButton = new ColorButton("");
	    if(LAF.LAF_TYPE == 1 ||
	      LAF.LAF_TYPE == 4)
	    {
	      firstButton.setUnpressedBackground(BUTTON_BG_ONE);
	      firstButton.setPressedBackground(BUTTON_PRESSED_ONE);
	    }
	    firstButton.setPressed(false);
	    firstButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{1325125358826806191L, -1854477709256673454L, -1433315954625451534L}).toString()));
	    firstButton.addActionListener(actionListener);
	    firstButton.addFocusListener(focusListener);
	    secondButton = new ColorButton("");
	    if(LAF.LAF_TYPE == 1 ||
	      LAF.LAF_TYPE == 4)
	    {
	      secondButton.setUnpressedBackground(BUTTON_BG_TWO);
	      secondButton.setPressedBackground(BUTTON_PRESSED_TWO);
	    }
	    secondButton.setPressed(false);
	    secondButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6994759867483674237L, 5722590021805705531L, 6981587743095996153L}).toString()));
	    secondButton.addActionListener(actionListener);
	    secondButton.addFocusListener(focusListener);
	    thirdButton = new ColorButton("");
	    if(LAF.LAF_TYPE == 1 ||
	      LAF.LAF_TYPE == 4)
	    {
	      thirdButton.setUnpressedBackground(BUTTON_BG_THREE);
	      thirdButton.setPressedBackground(BUTTON_PRESSED_THREE);
	    }
	    thirdButton.setPressed(false);
	    thirdButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{5449554145986161893L, -1132828081064389405L, 3815938799436225303L, 4463209335583575992L}).toString()));
	    thirdButton.addActionListener(actionListener);
	    thirdButton.addFocusListener(focusListener);
	    // Starts collapsed; the arrow button paints from this flag, and the extra controls below
	    // are created hidden to match.
	    expanded = false;
	    arrowButton = new ArrowButton(this);
	    arrowButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6140810467839098052L, -2050852783599194824L, -8042127559294639157L, 1536839115828051584L, 3780674286491647458L}).toString()));
	    arrowButton.addActionListener(actionListener);
	    arrowButton.addFocusListener(focusListener);
	    titleLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-4630296440804250321L, 1014071026286197411L}).toString()));
	    titleLabel.setFont(LAF.MEDIUMFONT);
	    titleLabel.setVisible(false);
	    presetCombo = new EntryComboBox();
	    presetCombo.addActionListener(actionListener);
	    presetCombo.addFocusListener(focusListener);
	    presetCombo.setVisible(false);
	    presetButton = new JButton(Language.get(new ObfuscatedString(new long[]{4902395397022606055L, 3774191565424735038L}).toString()));
	    presetButton.setFont(LAF.SMALLFONT);
	    // The preset button stays disabled until setPresets receives a non-empty list.
	    presetButton.setEnabled(false);
	    presetButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{5785911814950792983L, -6594714816830005861L, -5805026224339751239L, -208468247184236192L, -6497676313356863210L}).toString()));
	    presetButton.addActionListener(actionListener);
	    presetButton.addFocusListener(focusListener);
	    presetButton.setVisible(false);
	    automationLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-3800075780692855829L, -8414243081578869639L, 5659661686286954032L}).toString()));
	    automationLabel.setFont(LAF.MEDIUMFONT);
	    automationLabel.setVisible(false);
	    automationCombo = new JComboBox<String>();
	    automationCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5731951823343005190L, -7119373882090799373L, 2054924920939033677L, -4405751639915353367L, 267559219657142399L, -7432557037032525752L}).toString()));
	    // Placeholder entry, the same one updateAutomations restores when no active automation
	    // exists; combo and button start disabled.
	    automationCombo.addItem(Language.get(new ObfuscatedString(new long[]{-8765031021339443371L, 6902406192942868578L}).toString()));
	    automationCombo.setVisible(false);
	    automationCombo.setEnabled(false);
	    automationCombo.setFont(EntryComboBox.font);
	    automationCombo.addActionListener(actionListener);
	    automationCombo.addFocusListener(focusListener);
	    automationButton = new JButton(Language.get(new ObfuscatedString(new long[]{1219309504787901912L, -6634906675511816899L}).toString()));
	    automationButton.setFont(LAF.SMALLFONT);
	    automationButton.setEnabled(false);
	    automationButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{753821348151349366L, 8828787295178242916L, 4893295170701352198L, 1540188512168418261L, -3703415130706294947L}).toString()));
	    automationButton.addActionListener(actionListener);
	    automationButton.addFocusListener(focusListener);
	    automationButton.setVisible(false);
	    automationButton.setEnabled(false);
	    modePanel = new LevelMeterPanel();
	    // The meter panel is laid out horizontally, and only the shared focus listener is attached
	    // to its two buttons.
	    modePanel.horizontal = true;
	    modePanel.leftButton.addFocusListener(focusListener);
	    modePanel.rightButton.addFocusListener(focusListener);
	    modePanel.setVisible(false);
	    copyColorStrip = new ColorStrip(this);
	    add(valueField);
	    add(gainKnob);
	    add(panKnob);
	    add(firstButton);
	    add(secondButton);
	    add(thirdButton);
	    add(arrowButton);
	    add(presetCombo);
	    add(titleLabel);
	    add(presetButton);
	    add(automationLabel);
	    add(automationCombo);
	    add(automationButton);
	    add(modePanel);
	    add(copyColorStrip);
	    // The initial valueText is only stored here; valueField keeps the text it was given above
	    // until setValueText is called.
	    valueText = new ObfuscatedString(new long[]{2659439009716003851L, 8476843472738816611L}).toString();
	    gainValue = panValue = 0;
	    firstPressed = secondPressed = reservedFlag = thirdPressed = false;
	    lastGain = lastPan = 0;
	  }
	  public final String getValueText()
	  {
	    return valueText;
	  }
	  public final JButton getFirstButton()
	  {
	    return firstButton;
	  }
	  public final JButton getSecondButton()
	  {
	    return secondButton;
	  }
	  public final JButton getThirdButton()
	  {
	    return thirdButton;
	  }
	  public final ArrowButton getArrowButton()
	  {
	    return arrowButton;
	  }
	  public final JButton getPresetButton()
	  {
	    return presetButton;
	  }
	  /**
	   * Paints the panel normally, then, only when Version.GLOW is on and the first button is
	   * pressed, adds a speckled glow of four one-pixel rings around that button; the antialiasing
	   * hint is restored before returning.
	   */
	  @Override
	  public final void paintComponent(Graphics g)
	  {
	    super.paintComponent(g);
	    if(!Version.GLOW)
	      return;
	    Graphics2D g2d = (Graphics2D)g;
	    Object origHint = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	      RenderingHints.VALUE_ANTIALIAS_ON);
	    if(firstPressed)
	    {
	      // Alpha drops by 50 per step: 152, 102, 52, 2, and the fifth entry is clamped to 0.
	      Color[] cs = new Color[5];
	      for(int i = 0; i < 5; i++)
	      {
	        cs[i] = new Color(ColorButton.PRESSEDBACKGROUND.getRed(),
	          ColorButton.PRESSEDBACKGROUND.getGreen(),
	          ColorButton.PRESSEDBACKGROUND.getBlue(),
	          Math.max(152 - (i * 50), 0));
	      }
	      // Each outer pass i draws ring i, i pixels outside the button's top, bottom, left and
	      // right edges and shortened by i at each end.
	      Rectangle b = firstButton.getBounds();
	      // glow around the pressed button, fading and thinning outwards
	      float threshold = 0.95f;
	      for(int i = 0; i < 4; i++)
	      {
	        for(int j = b.x + i; j < b.x + b.width - i; j++)
	        {
	          // Each pixel gets a fresh random draw; above the threshold it takes the next fainter
	          // color, which makes the speckle. Pixels at least 3 in from the ends start from
	          // cs[i], while those near the ends start one step fainter.
	          double r = Math.random();
	          if((j >= b.x + 3) &&
	            (j <= b.x + b.width - 3))
	          {
	            if(r > threshold)
	              g.setColor(cs[1 + i]);
	            else
	              g.setColor(cs[i]);
	          }
	          else if((r > threshold) &&
	            (i < 5))
	            g.setColor(cs[2 + i]);
	          else
	            g.setColor(cs[1 + i]);
	          g.drawLine(j, b.y - i, j, b.y - i);
	        }
	        for(int j = b.x + i; j < b.x + b.width - i; j++)
	        {
	          double r = Math.random();
	          if((j >= b.x + 3) &&
	            (j <= b.x + b.width - 3))
	          {
	            if(r > threshold)
	              g.setColor(cs[1 + i]);
	            else
	              g.setColor(cs[i]);
	          }
	          else if((r > threshold) &&
	            (i < 5))
	            g.setColor(cs[2 + i]);
	          else
	            g.setColor(cs[1 + i]);
	          // The bottom ring starts on the button's last row (y + height - 1) and moves down by
	          // i.
	          g.drawLine(j, (b.y + b.height) + i - 1,
	            j, (b.y + b.height) + i - 1);
	        }
	        for(int j = b.y + i; j < b.y + b.height - i; j++)
	        {
	          double r = Math.random();
	          if((j >= b.y + 3) &&
	            (j <= b.y + b.height - 3))
	          {
	            if(r > threshold)
	              g.setColor(cs[1 + i]);
	            else
	              g.setColor(cs[i]);
	          }
	          else if((r > threshold) &&
	            (i < 5))
	            g.setColor(cs[2 + i]);
	          else
	            g.setColor(cs[1 + i]);
	          // The left ring runs down the column i pixels left of the button.
	          g.drawLine(b.x - i, j, b.x - i, j);
	        }
	        for(int j = b.y + i; j < b.y + b.height - i; j++)
	        {
	          double r = Math.random();
	          if((j >= b.y + 3) &&
	            (j <= b.y + b.height - 3))
	          {
	            if(r > threshold)
	              g.setColor(cs[1 + i]);
	            else
	              g.setColor(cs[i]);
	          }
	          else if((r > threshold) &&
	            (i < 5))
	            g.setColor(cs[2 + i]);
	          else
	            g.setColor(cs[1 + i]);
	          // The right ring starts on the button's last column (x + width - 1) and moves right
	          // by i.
	          g.drawLine((b.x + b.width) + i - 1,
	            j, (b.x + b.width) + i - 1, j);
	        }
	        // Lowering the threshold (0.95, 0.87, 0.79, 0.71) makes outer rings speckle more,
	        // about 5% of pixels on ring 0 and 29% on ring 3.
	        threshold -= 0.08f;
	      }
	    }
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, origHint);
	  }
	  /**
	   * Stores the gain and sets the knob in tenths through an int cast that truncates toward
	   * zero, so 3.27 gives 32 and -3.27 gives -32; the field text, from Round.round(gainValue,
	   * 1), is rewritten only when updateText is true.
	   */
	  @Override
	  public final void onValueChanged(float value, boolean updateText)
	  {
	    gainValue = value;
	    gainKnob.getKnob().setValue((int)(gainValue * 10f));
	    if(updateText)
	    {
	      gainKnob.getTextField().setText(Float.toString((float)Round.round(gainValue, 1)));
	    }
	    gainKnob.getKnob().repaint();
	  }
	  /**
	   * Scales the pan fraction by 100 and truncates it, so 0.257 gives 25 on the knob and, when
	   * updateText is true, "25" in the field.
	   */
	  @Override
	  public final void onValueChanged2(float value, boolean updateText)
	  {
	    panValue = value;
	    panKnob.getKnob().setValue((int)(panValue * 100f));
	    if(updateText)
	    {
	      panKnob.getTextField().setText(Integer.toString((int)(panValue * 100f)));
	    }
	    panKnob.getKnob().repaint();
	  }
	  public final EntryComboBox getPresetCombo()
	  {
	    return presetCombo;
	  }
	  public final JComboBox getAutomationCombo()
	  {
	    return automationCombo;
	  }
	  public final JButton getAutomationButton()
	  {
	    return automationButton;
	  }
	  /**
	   * Keeps valueText and valueField in step; read calls this to put the loaded text into the
	   * field.
	   */
	  public final void setValueText(String value)
	  {
	    valueText = value;
	    valueField.setText(valueText);
	  }
	  /**
	   * Writes a fixed record: text, gain, pan, two constant 1f floats, four flags and then
	   * thirdButton's visibility, and read must consume it in the same order. An IOException is
	   * printed and returns false, and by then part of the record may already be written.
	   */
	  public final boolean save(WriteInterface o)
	  {
	    try
	    {
	      o.writeString(valueText);
	      o.writeFloat(gainValue);
	      o.writeFloat(panValue);
	      o.writeFloat(1f);
	      o.writeFloat(1f);
	      o.writeBoolean(firstPressed);
	      o.writeBoolean(secondPressed);
	      o.writeBoolean(reservedFlag);
	      o.writeBoolean(thirdPressed);
	      o.writeBoolean(thirdButton.isVisible());
	      return true;
	    }
	    catch(IOException ioe)
	    {
	      Debug.print(new ObfuscatedString(new long[]{2025632149900137135L, -6249907406829114988L, -9144686805029536430L, -6748871751923305266L, -6619492845854791589L, -6618200474281136379L}).toString() + ioe);
	    }
	    return false;
	  }
	  /**
	   * Reads the record in save's order and discards the two constant floats; the thirdButton
	   * visibility flag is read only when Version.VERSION_NUMBER passes the check below.
	   */
	  public final boolean read(ReadInterface o)
	  {
	    try
	    {
	      valueText = o.readString();
	      gainValue = o.readFloat();
	      panValue  = o.readFloat();
	      o.readFloat();
	      o.readFloat();
	      firstPressed = o.readBoolean();
	      secondPressed = o.readBoolean();
	      reservedFlag = o.readBoolean();
	      thirdPressed = o.readBoolean();
	      if(Version.VERSION_NUMBER >= 7.12)
	      {
	        thirdButton.setVisible(o.readBoolean());
	      }
	      // The widgets are refreshed only after every field is read: the text, both knobs with
	      // their text, and each button's pressed look. If reading fails part way, the fields read
	      // so far are already replaced but nothing is applied to the widgets.
	      setValueText(valueText);
	      onValueChanged(gainValue, true);
	      onValueChanged2(panValue, true);
	      lastGain = gainValue;
	      lastPan = panValue;
	      if(firstPressed)
	        firstButton.setPressed(true);
	      else
	        firstButton.setPressed(false);
	      if(secondPressed)
	        secondButton.setPressed(true);
	      else
	        secondButton.setPressed(false);
	      if(thirdPressed)
	        thirdButton.setPressed(true);
	      else
	        thirdButton.setPressed(false);
	    }
	    catch(IOException | ClassNotFoundException e)
	    {
	      Debug.print(new ObfuscatedString(new long[]{2079643863068325204L, 6688833841520425479L, -5598055995730156768L, 2977772802642304842L, 8463716493926816566L, 3190050456788450922L}).toString() + e);
	      return false;
	    }
	    // A panel that was expanded is collapsed after a successful read.
	    if(expanded)
	    {
	      setControlsVisible(false);
	    }
	    return true;
	  }
	  /**
	   * Nothing to release here; always reports success.
	   */
	  public final boolean close()
	  {
	    return true;
	  }
	  /**
	   * Flips the first button and its flag together and sets modePanel.clearRequested to the new
	   * pressed state; the glow follows firstPressed on the next repaint.
	   */
	  public final void toggleFirst()
	  {
	    if(firstPressed)
	    {
	      firstButton.setPressed(false);
	      firstPressed = false;
	      modePanel.clearRequested = false;
	    }
	    else
	    {
	      firstButton.setPressed(true);
	      firstPressed = true;
	      modePanel.clearRequested = true;
	    }
	  }
	  /**
	   * The same flip as toggleFirst, without touching modePanel; toggleThird does likewise for
	   * the third button.
	   */
	  public final void toggleSecond()
	  {
	    if(secondPressed)
	    {
	      secondButton.setPressed(false);
	      secondPressed = false;
	    }
	    else
	    {
	      secondButton.setPressed(true);
	      secondPressed = true;
	    }
	  }
	  public final void toggleThird()
	  {
	    if(thirdPressed)
	    {
	      thirdButton.setPressed(false);
	      thirdPressed = false;
	    }
	    else
	    {
	      thirdButton.setPressed(true);
	      thirdPressed = true;
	    }
	  }
	  /**
	   * Shows or hides all seven extra controls together and records the state in expanded;
	   * revalidate lets the layout reassign space, and repaint redraws the children, including the
	   * arrow that draws from expanded.
	   */
	  public final void setControlsVisible(boolean selected)
	  {
	    expanded = selected;
	    titleLabel.setVisible(expanded);
	    presetCombo.setVisible(expanded);
	    presetButton.setVisible(expanded);
	    automationLabel.setVisible(expanded);
	    automationCombo.setVisible(expanded);
	    automationButton.setVisible(expanded);
	    modePanel.setVisible(expanded);
	    revalidate();
	    repaint();
	  }
	  /**
	   * Replaces the combo's entry list and rebuilds its items. A selectedIndex outside the list,
	   * such as -1, leaves the selection to refreshItems, and the preset button is enabled exactly
	   * when the list has entries.
	   */
	  public final void setPresets(Vector p, int selectedIndex)
	  {
	    presetCombo.entries = p;
	    presetCombo.refreshItems();
	    if((selectedIndex >= 0) &&
	      (selectedIndex < p.size()))
	    {
	      presetCombo.setSelectedIndex(selectedIndex);
	    }
	    if(p.size() > 0)
	      presetButton.setEnabled(true);
	    else
	      presetButton.setEnabled(false);
	  }
	  /**
	   * Rebuilds the automation list from the chain's active automations first, then from each
	   * effect whose current effect is an AutomationOwnerInterface, skipping null and inactive
	   * slots; items are numbered from 1 in list order.
	   */
	  public final void updateAutomations(EffectChain c, Automation newA)
	  {
	    // The previous selection is kept by position unless newA is found, and 0 is used when the
	    // combo holds no item.
	    int selectedIndex = 0;
	    if(automationCombo.getItemCount() > 0)
	      selectedIndex = automationCombo.getSelectedIndex();
	    automationCombo.removeAllItems();
	    int currentSize = -1;
	    for(int i = 0; i < c.getNumAutomations(); i++)
	    {
	      if((c.getAutomation(i) != null) &&
	        (c.getAutomation(i).getIsActive()))
	      {
	        // currentSize is the index of the last item added, starting at -1, so currentSize + 2
	        // is the next 1-based number. With one active chain automation and two on an effect,
	        // where newA is the effect's second, the items are "1. ", "2. ", "3. " and
	        // selectedIndex becomes 2.
	        String title = Integer.toString(currentSize + 2) + ". ";
	        title = title + c.getAutomation(i).getTitle();
	        automationCombo.addItem(title);
	        currentSize++;
	        if(c.getAutomation(i) == newA)
	        {
	          selectedIndex = currentSize;
	        }
	      }
	    }
	    for(int k = 0; k < c.getEffects().size(); k++)
	    {
	      // Every entry of getEffects() is cast to EffectPairUndo, so the list must hold only that
	      // type, or the cast throws ClassCastException.
	      if(((EffectPairUndo)c.getEffects().get(k)).getCurrentEffect()
	          instanceof AutomationOwnerInterface)
	      {
	        AutomationOwnerInterface f =
	          (AutomationOwnerInterface)((EffectPairUndo)c.getEffects().get(k)).getCurrentEffect();
	        for(int i = 0; i < f.getNumAutomations(); i++)
	        {
	          if((f.getAutomation(i) != null) &&
	            (f.getAutomation(i).getIsActive()))
	          {
	            String title = Integer.toString(currentSize + 2) + ". ";
	            title = title + f.getAutomation(i).getTitle();
	            automationCombo.addItem(title);
	            currentSize++;
	            if(f.getAutomation(i) == newA)
	            {
	              selectedIndex = currentSize;
	            }
	          }
	        }
	      }
	    }
	    // With no active automation the placeholder returns, and combo and button are disabled;
	    // the button also gets its alternate label.
	    if(automationCombo.getItemCount() <= 0)
	    {
	      automationCombo.addItem(Language.get(new ObfuscatedString(new long[]{-8765031021339443371L, 6902406192942868578L}).toString()));
	      automationCombo.setEnabled(false);
	      automationCombo.setSelectedIndex(0);
	      automationButton.setText(Language.get(new ObfuscatedString(new long[]{-4666493962626530806L, 6848564021017284428L}).toString()));
	      automationButton.setEnabled(false);
	    }
	    else
	    {
	      automationCombo.setEnabled(true);
	      automationButton.setEnabled(true);
	      // A remembered index can lie past the new list, such as 4 after it shrinks to 2 items,
	      // or be -1 when nothing was selected; both fall back to the first item.
	      if((selectedIndex >= 0) &&
	        (selectedIndex < automationCombo.getItemCount()))
	      {
	        automationCombo.setSelectedIndex(selectedIndex);
	      }
	      else
	      {
	        automationCombo.setSelectedIndex(0);
	      }
	    }
	  }
	  /**
	   * Disables thirdButton and has modePanel release its buttons; enableControls re-enables the
	   * button and resets the meters.
	   */
	  public final void disableControls()
	  {
	    thirdButton.setEnabled(false);
	    modePanel.releaseButtons();
	  }
	  public final void enableControls()
	  {
	    thirdButton.setEnabled(true);
	    modePanel.resetMeters();
	  }
	  /**
	   * An empty vector clears the copy to null and returns before the strip is repainted.
	   * Otherwise each color is rebuilt as an opaque Color from getRGB, so any alpha is dropped,
	   * null entries stay null, and copyColorStrip is repainted.
	   */
	  public final void setColors(Vector copyColors)
	  {
	    if(copyColors.size() <= 0)
	    {
	      this.copyColors = null;
	      return;
	    }
	    this.copyColors = new Color[copyColors.size()];
	    for(int i = 0; i < this.copyColors.length; i++)
	    {
	      this.copyColors[i] = null;
	      if(copyColors.get(i) != null)
	        this.copyColors[i] =
	          new Color(((Color)copyColors.get(i)).getRGB());
	    }
	    copyColorStrip.repaint();
	  }
	}

/*
 * A single page row: a name field, two knob-and-field editors, two colored toggle buttons and a
 * level meter, placed by PageRowLayout at fixed positions. The row keeps its own copy of the page
 * state (label, two float values, two pressed flags and a flag) and pushes it into the widgets
 * through setLabel, onValueChanged, onValueChanged2 and the button setters. save and read handle
 * that state in one fixed field order, and read then refreshes the name, knobs and buttons from
 * what it loaded. The listeners passed to the constructor are attached to the widgets and receive
 * their events.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.KnobAndField;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Represents a page in the track panel. 
 * <p>
 */
public final class PageRow
extends JPanel
implements UndoInterface, ValueListener, FloatValueListener {
	/**
	 * Shows label; this class copies label into the field through setLabel and never copies the
	 * field's text back into label.
	 */
	public JTextField nameField;
	public KnobAndField firstKnob,
	                    secondKnob;
	public ColorButton firstButton,
	                   secondButton;
	public LevelMeterPanel indicator;	
    /**
     * Page name written by save; the constructor gives it a localized default, and setLabel keeps
     * it in step with nameField.
     */
    String label;
    /**
     * Values behind the two knobs: the first is shown on its knob times 10 and the second times
     * 100, so the knob ranges of -400..400 and -100..100 match -40..40 and -1..1.
     */
    float firstValue, secondValue;
    public boolean firstPressed, secondPressed;
    boolean flag;
    /**
     * Transient copies of the two values, set by read to the values just loaded and zeroed by the
     * constructor and by PageListPanel.resetRows; save never writes them.
     */
    public transient float lastFirstValue, lastSecondValue;



	/**
	 * Custom button colors, applied only when LAF.LAF_TYPE is 1 or 4; under any other
	 * look-and-feel the buttons keep ColorButton's own colors.
	 */
	public static final java.awt.Color
						FIRST_UNPRESSED = new java.awt.Color(108, 119, 105),
					    FIRST_PRESSED = LAF.BLUELIGHT,
					    SECOND_UNPRESSED = new java.awt.Color(119, 119, 105),
			            SECOND_PRESSED = new java.awt.Color(250, 244, 87);
    
	/**
	 * Constructs a page.
	 */
	public PageRow(ActionListener bl, FocusListener aa, MouseListener cl, KnobListener dl) {
		super(); 
    	setLayout(new java.awt.FlowLayout());
    	setMinimumSize(new java.awt.Dimension(50, 50));
    	setPreferredSize(new java.awt.Dimension(50, ProfileStore.pollSeconds));
		// Replaces the FlowLayout set above; PageRowLayout ignores add order and places each child
		// through the row's fields at fixed coordinates.
		setLayout(new PageRowLayout(this));
		
		// Construct nameField
		
		nameField = new JTextField(10);
		nameField.setFont(LAF.MEDIUMFONT);
		nameField.setText(Language.get(new ObfuscatedString(new long[] {-3082821275693942423L, 1649667015304499526L}).toString()));
		nameField.setToolTipText(Language.get(new ObfuscatedString(new long[] {5124523197192435393L, -415984807662644137L, 9001836472471387325L, 2592466309676821094L, -6416967309437770322L}).toString()));
		nameField.addFocusListener(aa);
		
		// Construct first KnobAndField
		
		firstKnob = new KnobAndField();
		firstKnob.getTextField().setFont(LAF.SMALLFONT);
		firstKnob.getTextField().setColumns(5);
		// The text field works in display units (-40..40, one decimal, 0.1 per arrow step) while
		// the knob below works in tenths (-400..400, scale 10), so both span the same range.
		firstKnob.getTextField().setMin(-40f);
		firstKnob.getTextField().setMax(40f);
		firstKnob.getTextField().setArrowUpDown(0.1f);
		firstKnob.getTextField().setPageUpDown(2f);
		firstKnob.getTextField().setDecimals(1);
		firstKnob.getTextField().setToolTipText(Language.get(new ObfuscatedString(new long[] {4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
		firstKnob.getKnob().setMin(-400);
		firstKnob.getKnob().setMax(400);
		firstKnob.getKnob().setValue(0);
		firstKnob.getKnob().setScale(10);
		firstKnob.getKnob().setArrowUpDown(1);
		firstKnob.getKnob().setPageUpDown(20);
		firstKnob.getKnob().setToolTipText(Language.get(new ObfuscatedString(new long[] {4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
		firstKnob.getTextField().addKnobListener(dl);
		firstKnob.getTextField().addMouseListener(cl);
		firstKnob.getTextField().addFocusListener(aa);
		firstKnob.getKnob().addKnobListener(dl);
		firstKnob.getKnob().addMouseListener(cl);
		firstKnob.getKnob().addFocusListener(aa);
		firstKnob.addMouseListener(cl);
		firstKnob.setToolTipText(Language.get(new ObfuscatedString(new long[] {4392685974215784029L, 2852769924619170393L, -5517237544504905683L, 134688284479889230L}).toString()));
		firstKnob.getTextField().setExecutor(SynthManager.scheduler);

		// Construct second KnobAndField
		
		secondKnob = new KnobAndField();
		secondKnob.getTextField().setFont(LAF.SMALLFONT);
		secondKnob.getTextField().setColumns(5);
		// The second text field shows whole numbers from -100 to 100, and the knob uses the same
		// integers, which are the stored value times 100.
		secondKnob.getTextField().setMin(-100f);
		secondKnob.getTextField().setMax(100f);
		secondKnob.getTextField().setArrowUpDown(1f);
		secondKnob.getTextField().setPageUpDown(10f);
		secondKnob.getTextField().setDecimals(0);
		secondKnob.getTextField().setToolTipText(Language.get(new ObfuscatedString(new long[] {9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
		secondKnob.getKnob().setMin(-100);
		secondKnob.getKnob().setMax(100);
		secondKnob.getKnob().setValue(0);
		secondKnob.getKnob().setScale(1);
		secondKnob.getKnob().setArrowUpDown(1);
		secondKnob.getKnob().setPageUpDown(10);
		secondKnob.getKnob().setToolTipText(Language.get(new ObfuscatedString(new long[] {9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
		secondKnob.getKnob().addKnobListener(dl);
		secondKnob.getTextField().addKnobListener(dl);
		secondKnob.getTextField().addMouseListener(cl);
		secondKnob.getTextField().addFocusListener(aa);
		secondKnob.getKnob().addMouseListener(cl);
		secondKnob.getKnob().addFocusListener(aa);
		secondKnob.addMouseListener(cl);		
		secondKnob.setToolTipText(Language.get(new ObfuscatedString(new long[] {9034733859619381714L, -4303557412044185095L, -2380024932263688945L}).toString()));
		secondKnob.getTextField().setExecutor(SynthManager.scheduler);
		
		// Construct firstButton
		firstButton = new ColorButton(" ");

		if (LAF.LAF_TYPE == 1 || LAF.LAF_TYPE == 4) {
			firstButton.setUnpressedBackground(FIRST_UNPRESSED);
			firstButton.setPressedBackground(FIRST_PRESSED);
		}

		firstButton.setPressed(false);			
		firstButton.setToolTipText(Language.get(new ObfuscatedString(new long[] {1079378034553702042L, 3771783487993169594L, -4716425696926181704L}).toString()));
		firstButton.addActionListener(bl);
		firstButton.addFocusListener(aa);

		// Construct secondButton
		secondButton = new ColorButton(" ");

		if (LAF.LAF_TYPE == 1 || LAF.LAF_TYPE == 4) {
			secondButton.setUnpressedBackground(SECOND_UNPRESSED);
			secondButton.setPressedBackground(SECOND_PRESSED);
		}

		secondButton.setPressed(false);			
		secondButton.setToolTipText(Language.get(new ObfuscatedString(new long[] {-7572110925651892268L, 3969776390134689655L, 6429356323266286343L}).toString()));
		secondButton.addActionListener(bl);
		secondButton.addFocusListener(aa);
		
		// Construct level meter
		indicator = new LevelMeterPanel();

		// Add components to row
		
		add(nameField);
		add(firstKnob);
		add(secondKnob);
		add(firstButton);
		add(secondButton);
		add(indicator);
		// Defaults for the saved state; PageListPanel replaces the label through setLabel right
		// after construction.
		label = Language.get(new ObfuscatedString(new long[] {-8358234175302898305L, 1990628804250885439L}).toString());
		firstValue = 0f;
		secondValue = 0f;
		firstPressed = false;
		secondPressed = false;
		flag = false;
		lastFirstValue = 0f;
		lastSecondValue = 0f;
		addMouseListener(cl);
	}
		
	
	
    /**
     * Called when first value changes.
     * 
     * @param	f_value				The new value
     */
	@Override
	public final void onValueChanged(float f_value, boolean displayonly) {
    	firstValue = f_value;
    	// The knob holds tenths: 2.37 becomes (int) 23.7 = 23, and since the cast truncates toward
    	// zero, -2.37 gives -23.
    	firstKnob.getKnob().setValue((int) (firstValue * 10f));
    	// The text is rewritten only when displayonly is true; read passes true so that loaded
    	// values also appear in the field.
    	if(displayonly) {
        	firstKnob.getTextField().setText(Float.toString((float) Round.round(firstValue, 1)));
    	}
       	firstKnob.getKnob().repaint();
    }
    
	
	
    /**
     * Called when second value changes.
     * 
     * @param	f_value				The new value
     */
	@Override
    public final void onValueChanged2(float f_value, boolean displayonly) {
    	secondValue = f_value;
    	// The knob holds hundredths: 0.257 becomes (int) 25.7 = 25, and the text path below uses
    	// the same truncated integer, so field and knob show the same number.
    	secondKnob.getKnob().setValue((int) (secondValue * 100f));
    	if(displayonly) {
	    	secondKnob.getTextField().setText(Integer.toString((int) (secondValue * 100f)));
    	}
       	secondKnob.getKnob().repaint();
    }
	
	
	
    /**
     * Sets page's name.
     * 
     * @param	s_name				The page's name
     */
    public final void setLabel(String s_name) {
    	label = s_name;
    	nameField.setText(label);
    }
    
    
    
    /**
     * Saves page information to file.
     * 
     * @param	out				the WriteInterface to write page information to
     */
	public final boolean save(WriteInterface out) {
		try {
			// This write order is the record format: read consumes the same fields in the same
			// order, so any change here must be mirrored there.
			out.writeString(label);
			out.writeFloat(firstValue);
			out.writeFloat(secondValue);
			// Two constant floats fill slots that read consumes and discards.
			out.writeFloat(1.0f);
			out.writeFloat(1.0f);
			out.writeBoolean(firstPressed);
			out.writeBoolean(secondPressed);
			out.writeBoolean(flag);
			return true;
		}
		catch(IOException e) {
			// On failure the stream may already hold part of the record; the caller only sees
			// false.
			Debug.print(new ObfuscatedString(new long[] {-1763177295026501438L, -3435450608251185232L, -5655321812391634334L, -1388840262460095558L, -6078611446077518778L, 8864802339762258286L}).toString() + e);
			return false;
		}
	}
	
	
	
    /**
     * Reads page information from file.
     * 
     * @param	in				the ReadInterface to load page information from
     */	
	public final boolean read(ReadInterface in) {
		try {
			// Fields are assigned as they are read, so an exception midway leaves the earlier
			// fields with new values while the widgets still show the old ones.
			label = in.readString();
			firstValue = in.readFloat();
			secondValue = in.readFloat();
			// Skips the two constant floats written by save, keeping the booleans that follow
			// aligned.
			in.readFloat();
			in.readFloat();
			firstPressed = in.readBoolean();
			secondPressed = in.readBoolean();
			flag = in.readBoolean();
			
			// Pushes the loaded state into the widgets; passing true makes both knobs' text fields
			// show the loaded values as well.
			setLabel(label);
			onValueChanged(firstValue, true);
			onValueChanged2(secondValue, true);
			firstButton.setPressed(firstPressed);
			secondButton.setPressed(secondPressed);
			lastFirstValue  = firstValue;
			lastSecondValue = secondValue;
			return true;
		}
		catch(IOException | ClassNotFoundException e) {
			Debug.print(new ObfuscatedString(new long[] {-2307814673616763278L, -7535184308479849640L, -6502789827672682137L, -6746027513463611049L, -2849326301264391582L, -4327892563231776386L}).toString() + e);
			return false;
		}
	}

    /**
     * Clean up page
     */
	public final boolean close() {
		return true;
	}

	/**
	 * Toggles first button.
	 */
	public final void toggleFirstButton() {
		// The indicator's clearRequested follows the first button: it is set when the button is
		// pressed and cleared when it is released.
		if(firstPressed) {
			firstButton.setPressed(false);
			firstPressed = false;
			indicator.clearRequested = false;
		}
		else {
			firstButton.setPressed(true);
			firstPressed = true;
			indicator.clearRequested = true;
		}
	}

	
	
	/**
	 * Toggles second button.
	 */
	public final void toggleSecondButton() {
		// Flips only this button and its flag; unlike toggleFirstButton, it changes nothing on the
		// meter.
		if(secondPressed) {
			secondButton.setPressed(false);
			secondPressed = false;
		}
		else {
			secondButton.setPressed(true);
			secondPressed = true;
		}
	}
}

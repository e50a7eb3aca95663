package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.Dimension;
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

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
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
 * Dialog for inputting a value using a slider.
 * Composed of a text entry field and a slider.
 *
 */
public final class SliderInputDialog extends JDialog
			implements ActionListener, FocusListener, AncestorListener, ChangeListener, DocumentListener {
	/**
	 * The field holds the value in slider units, -100 to 100, while targets always receive it
	 * divided by 100.
	 */
	JTextField textField;
	JSlider slider;
	ValueListener[] targets;
	/**
	 * While true, text edits on the NEXT_VERSION path schedule no sync.
	 */
	boolean updating;
	/**
	 * Stays null until the field is first added to a shown hierarchy, so scheduleSync does nothing
	 * before then.
	 */
	private ScheduledExecutorService scheduler;
	/**
	 * Counts syncs scheduled since the last ancestorAdded, which resets it.
	 */
	int pendingSyncs;
	
	/**
	 * Builds a text field beside a slider from -100 to 100. Every accepted change is sent to each
	 * entry of inTargets, so the array must be non-null by then.
	 */
	public SliderInputDialog(final ValueListener[] inTargets, final JFrame parent) {
		super(parent);
		final SliderDialogCloseAction actionClose;
		final InvokeAction eventEnter;
		final SliderDecrementAction2 eventShiftDown;
		final SliderIncrementAction2 eventShiftUp;
		final SliderDecrementTenAction eventPageDown;
		final SliderIncrementTenAction eventPageUp;
		GridBagLayout layout;
		GridBagConstraints gbc;
		Hashtable<Integer, SliderLabel> labels;
		
		// create actions
		actionClose = new SliderDialogCloseAction(this);
		eventEnter = new InvokeAction(this);
		eventShiftDown = new SliderDecrementAction2(this);
		eventShiftUp = new SliderIncrementAction2(this);
		eventPageDown = new SliderDecrementTenAction(this);
		eventPageUp = new SliderIncrementTenAction(this);
		
		setTitle(Language.get(new ObfuscatedString(new long[] {-1975036260642784582L, -7441663528405843924L}).toString()));
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		layout = new GridBagLayout();
		gbc = new GridBagConstraints();
		getContentPane().setLayout(layout);
		
		textField = new JTextField(6);
			textField.setPreferredSize(new Dimension(50, 20));
			textField.addActionListener(this);
			textField.addFocusListener(this);
			textField.getDocument().addDocumentListener(this);
			textField.setToolTipText(Language.get(new ObfuscatedString(new long[] {-7304988769865967376L, 315961596748330539L, -8151390534988407288L}).toString()));
			// The two window-wide bindings fire wherever focus sits in the dialog. The arrow and
			// page bindings below fire only while the text field has focus.
			textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3700062194316641867L, -3815917610716496849L}).toString()), new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString(), actionClose);
			textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), eventEnter);
			textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), new ObfuscatedString(new long[] {-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(), eventShiftDown);
			textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), new ObfuscatedString(new long[] {-275791298890896809L, -1738560464233200921L, -5070598148902011948L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-275791298890896809L, -1738560464233200921L, -5070598148902011948L}).toString(), eventShiftUp);
			textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), new ObfuscatedString(new long[] {-1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {-1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L}).toString(), eventPageDown);
			textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), new ObfuscatedString(new long[] {9004577576717985088L, 596606188649921962L, 5382470062628699376L}).toString());
			textField.getActionMap().put(new ObfuscatedString(new long[] {9004577576717985088L, 596606188649921962L, 5382470062628699376L}).toString(), eventPageUp);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 0.0f;
		gbc.weighty = 1.0f;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets.top = 5;
		gbc.insets.left = 5;
		gbc.insets.bottom = 5;
		layout.setConstraints(textField, gbc);
		getContentPane().add(textField);
		
		labels = new Hashtable<Integer, SliderLabel>();
			labels.put(-100, new SliderLabel(Integer.toString(-100)));
			labels.put(-50, new SliderLabel(Integer.toString(-50)));
			labels.put(0, new SliderLabel(Integer.toString(0)));
			labels.put(50, new SliderLabel(Integer.toString(50)));
			labels.put(100, new SliderLabel(Integer.toString(100)));
		// The slider range matches the range the text field accepts. Labels fall every 50 and
		// minor ticks every 10.
		slider = new JSlider(JSlider.HORIZONTAL, -100, 100, 0);
			slider.setMajorTickSpacing(50);
			slider.setMinorTickSpacing(10);
			slider.setPaintTicks(true);
			slider.setPaintLabels(true);
			slider.setLabelTable(labels);
			slider.addChangeListener(this);
			slider.setToolTipText(Language.get(new ObfuscatedString(new long[] {4098731998010153378L, -7334446930865000089L, 5319091952482991655L}).toString()));
		gbc.gridx = 1;
		gbc.weightx = 1.0f;
		gbc.insets.right = 5;
		layout.setConstraints(slider, gbc);
		getContentPane().add(slider);
		
		this.targets = inTargets;
		updating = false;
		scheduler = null;
		pendingSyncs = 0;
		// Registered after scheduler is set to null, so an executor created by ancestorAdded is
		// not overwritten.
		textField.addAncestorListener(this);
		
		pack();
		
		textField.grabFocus();
	}
	
	/**
	 * Sets the current position of the slider.
	 *
	 * @param inValue normalized value of the slider position
	 */
	public final void setValue(final float inValue) {
		// The value is scaled by 100 and truncated toward zero: 0.257 gives 25 and -0.259 gives
		// -25.
		slider.setValue((int) (inValue * 100.0f));
		textField.setText(Integer.toString((int) (inValue * 100.0f)));
		// Selecting everything lets the next keystroke replace the whole value.
		textField.grabFocus();
		textField.selectAll();
	}
	
	/**
	 * Returns the value in the text field, normalized by 100.
	 *
	 */
	public final float getValue() {
		// Unparseable text reads as 0. The text is not clamped here, so 250 gives 2.5.
		try {
			return (Float.parseFloat(textField.getText()) / 100.0f);
		} catch (NumberFormatException e) {
			return 0.0f;
		}
	}
	
	/**
	 * Updates the text field and the targets when the slider moves.
	 *
	 * @param currEvent change event
	 */
	public final void stateChanged(final ChangeEvent currEvent) {
		int value;
		
		if (currEvent.getSource() == slider) {
			value = slider.getValue();
			// The field is rewritten only when the slider itself has focus. Slider moves caused by
			// typing therefore never change the document from inside its own listener, which Swing
			// rejects.
			if (slider.isFocusOwner()) {
				textField.setText(String.valueOf(value));
			}
			
			// notify targets
			for (int i = 0; i < targets.length; i++) {
				// Targets get values from -1 to 1; slider position 35 is sent as 0.35.
				targets[i].onValueChanged2(value / 100.0f, true);
			}
		}
	}
	
	/**
	 * Called when the 'Enter' key is pressed.
	 *
	 * @param currEvent 'Enter' key event
	 */
	public final void actionPerformed(final ActionEvent currEvent) {
		if (currEvent.getSource() == textField) {
			applyText();
		}
	}
	
	/**
	 * Attempt to use the text in the field as a value.
	 *
	 */
	public final void applyText() {
		int index;
		
		try {
			// The number is truncated toward zero before the range check, so 100.9 passes as 100.
			// Rejected text keeps the dialog open, and moving focus to the slider fires focusLost
			// on the field, which reports the problem.
			if ((index = (int) Float.parseFloat(textField.getText())) < -100.0f || index > 100.0f) {
				slider.grabFocus();
				return;
			}
			
			slider.setValue(index);
			
			// notify targets
			for (int i = 0; i < targets.length; i++) {
				targets[i].onValueChanged2(index / 100.0f, true);
			}
			
			// exit
			this.dispose();
		} catch (NumberFormatException e) {
			// move focus to the slider
			slider.grabFocus();
		}
	}
	
	/**
	 * Called when the text field receives focus.
	 *
	 * @param currEvent focus event
	 */
	public final void focusGained(final FocusEvent currEvent) {
	}
	
	/**
	 * Called when the text field loses focus.
	 * Attempt to use the text in the field as a value.
	 *
	 * @param currEvent focus event
	 */
	public final void focusLost(final FocusEvent currEvent) {
		// Commits the field when it loses focus but keeps the dialog open. Invalid text is
		// reported, replaced by the slider position, and focus returns to the field.
		int index;
		
		if (currEvent.getSource() == textField) {
			try {
				if ((index = (int) Float.parseFloat(textField.getText())) < -100.0f || index > 100.0f) {
					// notify the user of the valid range
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {7133501554192925796L, -850763366066605095L, -6204401369928845349L, -7235545884483345662L, -3657625280247490924L}).toString()) + " -100 " + Language.get(new ObfuscatedString(new long[] {-1938106175748985594L, -7728129392066528839L}).toString()) + " 100", Language.get(new ObfuscatedString(new long[] {6350243404407616914L, 4318444117652684514L}).toString()), JOptionPane.ERROR_MESSAGE);
					// The text is reset before focus returns, so the next focus loss finds valid
					// text.
					textField.setText(String.valueOf(slider.getValue()));
					textField.grabFocus();
					return;
				}
				
				slider.setValue(index);
				
				// notify targets
				for (int i = 0; i < targets.length; i++) {
					targets[i].onValueChanged2(index / 100.0f, true);
				}
			} catch (NumberFormatException e) {
				// notify the user
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-1904304622018696720L, 434615264745150972L, -8526188642108055673L, -2163839539379282874L, 7828314986463371390L}).toString()), Language.get(new ObfuscatedString(new long[] {-8646286296193293901L, 1200099082727502073L}).toString()), JOptionPane.ERROR_MESSAGE);
				textField.setText(String.valueOf(slider.getValue()));
				textField.grabFocus();
			}
		}
	}
	
	/**
	 * Attempt to use the text in the field as a value.
	 * The value is clamped to the slider range.
	 *
	 * @param currEvent change event
	 */
	private void syncFromText(final DocumentEvent currEvent) {
		int value;
		
		if (currEvent.getDocument() == textField.getDocument()) {
			// Partial input such as "-" or an empty field fails to parse and leaves the slider and
			// targets unchanged.
			try {
				// Out-of-range numbers are clamped rather than rejected: 250 gives 100, and -7.9
				// gives -7.
				value = (int) Math.min(100.0f, Math.max((int) Float.parseFloat(textField.getText()), -100.0f));
				
				slider.setValue(value);
				
				// notify targets
				for (int i = 0; i < targets.length; i++) {
					targets[i].onValueChanged2(value / 100.0f, true);
				}
			} catch (NumberFormatException e) {
			}
		}
	}
	
	/**
	 * Called to indicate text insertion
	 *
	 * @param currEvent document event
	 */
	public final void insertUpdate(final DocumentEvent currEvent) {
		// With NEXT_VERSION off, every keystroke moves the slider at once. Otherwise the sync
		// waits for a pause in typing.
		if (!Version.NEXT_VERSION) {
			syncFromText(currEvent);
		} else {
			// ignore if an update is in progress
			if (updating) {
				return;
			}
			
			if (currEvent.getDocument() == textField.getDocument()) {
				// first check if the field still has focus
				if (!textField.hasFocus()) {
					return;
				}
				
				// start a timer
				scheduleSync(textField);
			}
		}
	}
	
	/**
	 * Called to indicate text removal
	 *
	 * @param currEvent document event
	 */
	public final void removeUpdate(final DocumentEvent currEvent) {
		// Handled the same way as insertUpdate.
		if (!Version.NEXT_VERSION) {
			syncFromText(currEvent);
		} else {
			// ignore if an update is in progress
			if (updating) {
				return;
			}
			
			if (currEvent.getDocument() == textField.getDocument()) {
				// first check if the field still has focus
				if (!textField.hasFocus()) {
					return;
				}
				
				// start a timer
				scheduleSync(textField);
			}
		}
	}
	
	/**
	 * Called to indicate attribute changes.
	 *
	 * @param currEvent document event
	 */
	public final void changedUpdate(final DocumentEvent currEvent) {
	}
	
	/**
	 * Schedule a delayed sync between the text field and the slider,
	 * so that input does not interrupt the user.
	 *
	 * @param target text field to sync
	 */
	private void scheduleSync(final JTextField target) {
		// ignore if the scheduler is not running
		if (scheduler == null) {
			return;
		}
		
		// wait 800 ms for the user
		pendingSyncs++;
		// Each edit schedules its own task, and nothing here cancels earlier ones. The task runs
		// on the executor's thread, not the Swing event thread.
		scheduler.schedule(new FieldValueCommitTask(this, target), 800L, TimeUnit.MILLISECONDS);
	}
	
	/**
	 * Called when the component gains visibility.
	 * Reset state and create a {@code ScheduledExecutorService}.
	 *
	 * @param currEvent ancestor event
	 */
	public final void ancestorAdded(final AncestorEvent currEvent) {
		pendingSyncs = 0;
		// A new executor is created on every show because one that has been shut down accepts no
		// further tasks. One thread runs the delayed tasks one at a time.
		scheduler = Executors.newScheduledThreadPool(1);
	}
	
	/**
	 * Called when the component loses visibility.
	 * Shutdown the {@code ScheduledExecutorService}.
	 *
	 * @param currEvent ancestor event
	 */
	public final void ancestorRemoved(final AncestorEvent currEvent) {
		// By default, delayed tasks already queued still run after shutdown.
		scheduler.shutdown();
	}
	
	/**
	 * Ignore.
	 *
	 * @param event ancestor event
	 */
	public final void ancestorMoved(final AncestorEvent event) {
	}
}

/*
 * Dialog for editing a gain between -40 and 40 through a text field and a vertical slider that
 * stores the value in tenths. Slider moves, the key-bound step actions, the text field's action
 * event, focus loss and text edits all convert between the two controls and push the value to each
 * FloatValueListener through onValueChanged. Text edits are synced at once, or, when
 * Version.NEXT_VERSION is set, deferred to DelayedUpdateTask on a one-thread scheduler. That
 * scheduler exists only while the text field is inside a displayed hierarchy. The updating flag
 * and the pendingUpdates counter coordinate those delayed tasks with the document listener.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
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

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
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

public final class GainDialog extends JDialog

	implements	ActionListener,
				FocusListener,
				AncestorListener,
				//ChangeListener is also implemented to provide immediate feedback
				ChangeListener,
				DocumentListener
{
	//	CONSTANTS
	
	private static final int DELAY_MILISECONDS			= 800;
	
	//	PACKAGE MEMEBERS
	
	JTextField textField;
	/**
	 * Range -400 to 400 in tenths of a unit; a slider value of 125 means a gain of 12.5.
	 */
	JSlider slider;
	/**
	 * Notified on every change and read directly by the step actions and the sync task.
	 */
	FloatValueListener[] listeners;
	
	//	PRIVATE MEMBERS
	
	private ScheduledExecutorService scheduler;
	/**
	 * True while a delayed task is pushing the text into the slider; document events are ignored
	 * while it is set.
	 */
	boolean updating;
	/**
	 * Counts scheduled delayed tasks that have not finished, so that only the newest one applies
	 * the text.
	 */
	int pendingUpdates;
	
	//	CONSTRUCTORS
	
	public GainDialog(FloatValueListener[] aListeners, JFrame owner)
	{
		// The actions take this dialog as their owner before any field is set, but they read the
		// fields only when they fire.
		super(owner);
		DecrementFineAction		decrementFineAction	= new DecrementFineAction(this);
		IncrementFineAction		incrementFineAction	= new IncrementFineAction(this);
		DismissAction4			dismissAction		= new DismissAction4(this);
		ApplyAction3			applyAction			= new ApplyAction3(this);
		DecrementAction2		decrementAction		= new DecrementAction2(this);
		IncrementAction2		incrementAction		= new IncrementAction2(this);
		setTitle(Language.get(new ObfuscatedString(new long[] {2762253828167780550L, -3865721914687051715L}).toString()));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// All controls share one GridBagConstraints that is changed between components. The empty
		// side panels take the spare width and keep the text field centred above the slider.
		GridBagLayout layout =					new GridBagLayout();
		GridBagConstraints constraints =		new GridBagConstraints();
		getContentPane().setLayout(layout);
		JPanel leftPanel =						new JPanel();
		constraints.gridx =						0;
		constraints.gridy =						0;
		constraints.weightx =					1;
		constraints.weighty =					0;
		constraints.anchor =					GridBagConstraints.NORTH;
		constraints.fill =						GridBagConstraints.BOTH;
		constraints.insets.top =				5;
		constraints.insets.left =				5;
		layout.setConstraints(leftPanel, constraints);
		getContentPane().add(leftPanel);
		textField =								new JTextField(6);
		textField.addActionListener(this);
		textField.addFocusListener(this);
		textField.getDocument().addDocumentListener(this);
		textField.setToolTipText(Language.get(new ObfuscatedString(new long[] {-4393387462678387856L, -5906608099063234494L, 4173892531435687727L, -1257633800510565541L}).toString()));
		//	Navigation and value-changing keys
		textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {630658445984872178L, -1286127638141137815L}).toString()), new ObfuscatedString(new long[] {1946093301870009961L, 2620314498826985125L, 224816230578902265L}).toString());
		// Dismiss and apply are mapped under WHEN_IN_FOCUSED_WINDOW, so they fire whichever
		// control has focus.
		textField.getActionMap().put(new ObfuscatedString(new long[] {1946093301870009961L, 2620314498826985125L, 224816230578902265L}).toString(),							dismissAction);
		textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L, 4771334500291951109L}).toString()),	new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
		textField.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(),							applyAction);
		// The arrow and page keys are mapped under WHEN_FOCUSED and work only while the text field
		// has focus. Up and Down step by 0.1, while Page Up and Page Down step by 1.
		textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),		new ObfuscatedString(new long[] {-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString());
		textField.getActionMap().put(new ObfuscatedString(new long[] {-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString(),						decrementFineAction);
		textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),			new ObfuscatedString(new long[] {-275791298890896809L, -1738560464233200921L, -5070598148902011948L}).toString());
		textField.getActionMap().put(new ObfuscatedString(new long[] {-275791298890896809L, -1738560464233200921L, -5070598148902011948L}).toString(),						incrementFineAction);
		textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),	new ObfuscatedString(new long[] {-1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L}).toString());
		textField.getActionMap().put(new ObfuscatedString(new long[] {-1191893693476275070L, -3907271577210409489L, 8759626006499936190L, 8159988733849358658L}).toString(),	decrementAction);
		textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),		new ObfuscatedString(new long[] {9004577576717985088L, 596606188649921962L, 5382470062628699376L}).toString());
		textField.getActionMap().put(new ObfuscatedString(new long[] {9004577576717985088L, 596606188649921962L, 5382470062628699376L}).toString(),						incrementAction);
		constraints.gridx =						1;
		constraints.weightx =					0;
		layout.setConstraints(textField, constraints);
		getContentPane().add(textField);
		JPanel rightPanel =						new JPanel();
		constraints.gridx =						2;
		constraints.weightx =					1;
		constraints.insets.right =				5;
		layout.setConstraints(rightPanel, constraints);
		getContentPane().add(rightPanel);
		// The label keys are in slider units, so 400 is labelled 40.
		Hashtable<Integer, SliderLabel> labelTable =			new Hashtable<Integer, SliderLabel>();
		labelTable.put(-400,	new SliderLabel(Integer.toString(-40)));
		labelTable.put(-200,	new SliderLabel(Integer.toString(-20)));
		labelTable.put(0,		new SliderLabel(new ObfuscatedString(new long[] {310807926894457541L, 6863871389069000488L}).toString()));
		labelTable.put(200,		new SliderLabel(Integer.toString(20)));
		labelTable.put(400,		new SliderLabel(Integer.toString(40)));
		slider =								new JSlider(JSlider.VERTICAL, -400, 400, 0);
		slider.setMajorTickSpacing(200);
		slider.setMinorTickSpacing(20);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		slider.setLabelTable(labelTable);
		slider.addChangeListener(this);
		slider.setToolTipText(Language.get(new ObfuscatedString(new long[] {-5244816213831477329L, 3055853893636358516L, -3108428097670204566L, 811237238220911586L}).toString()));
		constraints.gridx =						1;
		constraints.gridy =						1;
		constraints.weightx =					0;
		constraints.weighty =					1;
		constraints.insets.bottom =				5;
		constraints.insets.right =				0;
		layout.setConstraints(slider, constraints);
		getContentPane().add(slider);
		// The scheduler stays null until ancestorAdded creates it. Edits made before then are not
		// deferred.
		listeners =								aListeners;
		updating =								false;
		scheduler =								null;
		pendingUpdates =						0;
		textField.addAncestorListener(this);
		pack();
		//	Give the text field keyboard focus when the dialog opens
		textField.grabFocus();
	}
	
	//	PUBLIC METHODS
	
	/**
	 * Sets the gain value of the dialog.
	 * @param aGain	The gain value.
	 */
	public final void setGain(float aGain)
	{
		// The slider takes the value truncated to tenths, and the text shows the exact float.
		slider.setValue((int) (10 * aGain));
		textField.setText(String.valueOf(aGain));
		textField.grabFocus();
		//	Select the text field contents
		textField.selectAll();
	}
	
	/**
	 * Returns the gain value of the dialog.
	 * @return	The gain value, or 0 if the text field does not hold a number.
	 */
	public final float getGain()
	{
		try
		{
			// Reads the text rather than the slider, so a typed value that has not been applied is
			// returned as is.
			return Float.parseFloat(textField.getText());
		}
		catch (NumberFormatException exception)
		{
			return 0;
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void stateChanged(ChangeEvent event)
	{
		if (event.getSource() == slider)
		{
			// Converts tenths back to gain, for example 125 to 12.5.
			float value = slider.getValue() / 10f;
			// The text is rewritten only when the user is moving the slider. Programmatic setValue
			// calls made while syncing from the text leave the typed text alone.
			if (slider.isFocusOwner())
			{
				textField.setText(String.valueOf(value));
			}
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].onValueChanged(value, true);
			}
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == textField)
		{
			applyText();
		}
	}
	
	//	PUBLIC METHODS - ALSO CALLED BY ACTIONS
	
	public final void applyText()
	{
		try
		{
			float gain = Float.parseFloat(textField.getText());
			// NaN and out-of-range values are rejected the same way as text that cannot be parsed.
			if (Float.isNaN(gain) || (gain < -40) || (gain > 40))
			{
				// Moving focus to the slider makes the text field lose focus, so focusLost shows
				// the error, restores the text from the slider and returns focus to the field.
				slider.grabFocus();
				return;
			}
			// The cast truncates toward zero, so 12.37 becomes slider 123.
			slider.setValue((int) (gain * 10));
			for (int i = 0; i < listeners.length; i++)
			{
				listeners[i].onValueChanged(gain, true);
			}
			// The dialog closes only after a valid value has reached the slider and the listeners.
			dispose();
		}
		catch (NumberFormatException exception)
		{
			slider.grabFocus();
			return;
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void focusGained(FocusEvent event)	{}
	
	@Override
	public final void focusLost(FocusEvent event)
	{
		// Only the text field's focus loss is handled. Bad input brings an error message, the text
		// reset to the slider's value and the focus taken back.
		if (event.getSource() == textField)
		{
			try
			{
				float gain = Float.parseFloat(textField.getText());
				if (Float.isNaN(gain) || (gain < -40) || (gain > 40))
				{
					OptionPane.showMessageDialog(	Language.get(new ObfuscatedString(new long[] {3857860455300568001L, -574932662016489959L, -5296428426153355780L, -6985943981710117159L, -1980019781813427550L}).toString())
													+ " -40 "
													+ Language.get(new ObfuscatedString(new long[] {8005607674963014582L, 4848454379925495751L}).toString())
													+ " 40",
													Language.get(new ObfuscatedString(new long[] {1971837697465557468L, 1916316090010442137L}).toString()),
													JOptionPane.ERROR_MESSAGE);
					// Restores the last applied value, for example slider 125 writes "12.5".
					textField.setText(String.valueOf(slider.getValue() / 10f));
					textField.grabFocus();
					return;
				}
				slider.setValue((int) (gain * 10));
				for (int i = 0; i < listeners.length; i++)
				{
					listeners[i].onValueChanged(gain, true);
				}
			}
			catch (NumberFormatException exception)
			{
				OptionPane.showMessageDialog(	Language.get(new ObfuscatedString(new long[] {9154236605971932732L, 2286231739990361308L, 6860206055730265394L, -4732140310287179196L, 1286792495191512769L}).toString()),
												Language.get(new ObfuscatedString(new long[] {4183666933010538902L, 3385605752420567986L}).toString()),
												JOptionPane.ERROR_MESSAGE);
				textField.setText(String.valueOf(slider.getValue() / 10f));
				textField.grabFocus();
				return;
			}
		}
	}
	
	//	DOCUMENT LISTENER METHODS
	//-----------------------------------------------------------------------------
	private void syncFromDocument(DocumentEvent event)
	{
		if (event.getDocument() == textField.getDocument())
		{
			try
			{
				// Clamps instead of rejecting: typing 55 moves the slider to 400 and reports 40,
				// while the text still reads 55. Partial input such as "-" fails to parse and is
				// ignored.
				float gain = Math.min(40, Math.max(Float.parseFloat(textField.getText()), -40));
				// NaN passes the clamp, so it is ignored like text that does not parse.
				if (Float.isNaN(gain)) return;
				slider.setValue((int) (gain * 10));
				for (int i = 0; i < listeners.length; i++)
				{
					listeners[i].onValueChanged(gain, true);
				}
			}
			catch (NumberFormatException exception) {}
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void insertUpdate(DocumentEvent event)
	{
		// Chooses between deferred syncing on the scheduler and syncing on each keystroke.
		if (Version.NEXT_VERSION)
		{
			if (updating) return;
			if (event.getDocument() == textField.getDocument())
			{
				// Edits made while the field lacks focus are not scheduled.
				if (!textField.hasFocus()) return;
				//	Delay gain value updates until typing pauses
				scheduleUpdate(textField);
			}
		}
		else
		{
			syncFromDocument(event);
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void removeUpdate(DocumentEvent event)
	{
		if (Version.NEXT_VERSION)
		{
			if (updating) return;
			if (event.getDocument() == textField.getDocument())
			{
				if (!textField.hasFocus()) return;
				//	Delay gain value updates until typing pauses
				scheduleUpdate(textField);
			}
		}
		else
		{
			syncFromDocument(event);
		}
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void changedUpdate(DocumentEvent event)	{}
	
	//	PRIVATE METHODS
	private void scheduleUpdate(final JTextField field)
	{
		// Without a scheduler the edit is dropped rather than synced.
		if (scheduler == null)
		{
			return;
		}
		// Each edit adds one. If three characters are typed within 800 ms, the count reaches 3;
		// the first two tasks see a count above 1, only decrement and return, and the third
		// applies the text.
		pendingUpdates++;
		scheduler.schedule(new DelayedUpdateTask(this, field), DELAY_MILISECONDS, TimeUnit.MILLISECONDS);
	}
	
	//	ANCESTOR LISTENER METHODS
	//-----------------------------------------------------------------------------
	
	//	IMPLEMENTATION
	
	@Override
	public final void ancestorAdded(AncestorEvent event)
	{
		// A fresh single-thread pool is created each time the field is added to a displayed
		// hierarchy, and the counter restarts from zero.
		pendingUpdates = 0;
		scheduler = Executors.newScheduledThreadPool(1);
	}
	
	//	IMPLEMENTATION
	
	@Override
	public final void ancestorMoved(AncestorEvent event)	{}
	
	//	IMPLEMENTATION
	
	@Override
	public final void ancestorRemoved(AncestorEvent event)
	{
		// shutdown stops new tasks from being accepted. By the executor's default policy, delayed
		// tasks already queued still run.
		scheduler.shutdown();
	}
}

/*
 * Lets the user edit the start and end times of a TimedSection in a dialog. The dialog also shows
 * read-only start and end limits taken from the section's range, plus OK and Cancel buttons. Each
 * time is typed into minutes, seconds and milliseconds subfields: focusLost checks a subfield when
 * it loses focus, actionPerformed checks it when it fires an action and then calls confirm, and
 * confirm checks all six subfields before closing. In linked mode a change to either time shifts
 * the other time and both limits by the same amount; in unlinked mode only the edited time
 * changes, and confirm keeps both times inside the limits. All handlers share previousStartTime
 * and previousEndTime, which hold the last accepted values used to compute shifts and to restore
 * rejected entries.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

/**
 * The dialog is its own action, focus and item listener, so each handler tells sources apart by
 * comparing event.getSource() by identity against the buttons, radios and the six editable
 * subfields.
 */
public final class SplitTimesDialog extends JDialog implements ActionListener, FocusListener, ItemListener
{
	/**
	 * The two radios are not joined by a ButtonGroup; itemStateChanged keeps them in opposite
	 * states. linkedRadio is public, so its state stays readable after the dialog closes.
	 */
	public JRadioButton linkedRadio;
	private JRadioButton unlinkedRadio;
	/**
	 * Public, so the chosen start and end times can still be read from these fields once the
	 * dialog has been disposed.
	 */
	public TimeStringDialog	startTimeField, endTimeField;
	/**
	 * These are the last accepted start and end values. Linked shifts use the difference between a
	 * field's current time and these, and a rejected subfield restores its field to them. Each
	 * accepted edit must therefore update them before the next edit is handled.
	 */
	private double previousStartTime, previousEndTime;
	/**
	 * Display-only bounds: their subfields are disabled and have no listeners, so only linked
	 * shifts and mode switches change them.
	 */
	private TimeStringDialog startLimitField, endLimitField;
	private JButton					okButton, cancelButton;
	/**
	 * Only confirm sets this to true, after every check passes; the Cancel button, the window
	 * close button and the constructor all leave it false.
	 */
	public boolean						confirmed;
	/**
	 * Source of the original times and range, read again whenever the link mode changes.
	 */
	private TimedSection		timings;
	
	/**
	 * Builds the two-column layout, fills all four time fields from timings and seeds the previous
	 * values. timings must not be null, because getStartTime, getEndTime and getRange are called
	 * on it here.
	 */
	public SplitTimesDialog(TimedSection timings, JFrame parent)
	{		
		super(parent);
		// Both key actions receive this dialog; they are bound further down in the cancel button's
		// window-wide input map.
		CancelKeyAction cancelKeyAction = new CancelKeyAction(this);
		ConfirmKeyAction confirmKeyAction = new ConfirmKeyAction(this);
		
		// The title is two localized lookups joined by a fixed separator string.
		this.setTitle(Language.get(new ObfuscatedString(new long[] {972574152113778095L, -2402290741455316052L, -1320171585713162580L}).toString()) + new ObfuscatedString(new long[] {-8212004690725371794L, 9142837470709188325L}).toString() + Language.get(new ObfuscatedString(new long[] {-5778741841141705320L, -4173308309712487315L, -66409082812641972L}).toString()));
		// Closing from the window frame only disposes the dialog, so confirmed keeps its false
		// value.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.confirmed = false;
		
		// The content pane holds two cells in row 0: the field panel at gridx 0, which takes all
		// horizontal slack, and the button column at gridx 1.
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		this.getContentPane().setLayout(gb);
		
		// Inner panel: column 0 holds the radios and labels, column 1 the four time fields. paneGc
		// is reused and changed row by row, so each setting carries over to later rows until it is
		// reset.
		JPanel pane = new JPanel();
		GridBagLayout paneGb = new GridBagLayout();
		GridBagConstraints paneGc = new GridBagConstraints();
		pane.setLayout(paneGb);
		
		this.linkedRadio = new JRadioButton(Language.get(new ObfuscatedString(new long[] {2865646691829026030L, -1645639867082933324L}).toString()));
		this.linkedRadio.setToolTipText(Language.get(new ObfuscatedString(new long[] {4737829782669773713L, 824964855648491564L, 8657736624725464176L, 1459739101614778724L, -8269251136411698497L}).toString()));
		// Linked mode is the default. The item listener is added only after setSelected, so no
		// item event fires during construction, while timings is still unassigned and
		// itemStateChanged would dereference null.
		this.linkedRadio.setSelected(true);
		this.linkedRadio.addItemListener(this);
		paneGc.gridx = 0;
		paneGc.gridy = 0;
		paneGc.weightx = 0;
		// weighty is set to 1 here and never changed, so extra height is spread evenly over all
		// six rows.
		paneGc.weighty = 1;
		paneGc.anchor = GridBagConstraints.NORTHWEST;
		paneGc.fill = GridBagConstraints.HORIZONTAL;
		paneGb.setConstraints(this.linkedRadio, paneGc);
		pane.add(this.linkedRadio);
		
		this.unlinkedRadio = new JRadioButton(Language.get(new ObfuscatedString(new long[] {-1230874441639828869L, 968592966523691982L}).toString()));
		this.unlinkedRadio.setToolTipText(Language.get(new ObfuscatedString(new long[] {3441692695646455662L, 2785026198164384373L, -6343606823308137033L, -1227339867788547231L, -5976995565306519572L, 4307446085269684512L, 4075375598732223965L}).toString()));
		this.unlinkedRadio.setSelected(false);
		this.unlinkedRadio.addItemListener(this);
		paneGc.gridy = 1;
		// From this row on, insets.top stays 5 for every later row in the panel, keeping the rows
		// spaced apart.
		paneGc.insets.top = 5;
		paneGb.setConstraints(this.unlinkedRadio, paneGc);
		pane.add(this.unlinkedRadio);
		
		JLabel startTimesLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {3817341589147349209L, -6003292366481187710L}).toString()));
		paneGc.gridy = 2;
		paneGb.setConstraints(startTimesLabel, paneGc);
		pane.add(startTimesLabel);
		
		// Start time field: its three subfields send action events to actionPerformed and
		// focus-lost events to focusLost, and both handlers check and apply the value.
		this.startTimeField = new TimeStringDialog();
		this.startTimeField.setTime(timings.getStartTime());
		this.startTimeField.setToolTipText(Language.get(new ObfuscatedString(new long[] {4692376138235330577L, -8896449989988402381L, 1389506294382515825L, 7660033250090075096L, -2438123995935260188L}).toString()));
		this.startTimeField.getMinutesField().addActionListener(this);
		this.startTimeField.getSecondsField().addActionListener(this);
		this.startTimeField.getMilisecondsField().addActionListener(this);
		this.startTimeField.getMinutesField().addFocusListener(this);
		this.startTimeField.getSecondsField().addFocusListener(this);
		this.startTimeField.getMilisecondsField().addFocusListener(this);
		// Time fields go in column 1 with weightx 1 and a left gap of 5; the next label row resets
		// gridx, weightx and the gap.
		paneGc.gridx = 1;
		paneGc.weightx = 1;
		paneGc.insets.left = 5;
		paneGb.setConstraints(this.startTimeField, paneGc);
		pane.add(this.startTimeField);
		
		JLabel endTimesLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {1805593619834861871L, 3119629467606765827L}).toString()));
		paneGc.gridx = 0;
		paneGc.gridy = 3;
		paneGc.weightx = 0;
		paneGc.insets.left = 0;
		paneGb.setConstraints(endTimesLabel, paneGc);
		pane.add(endTimesLabel);
		
		// Wired the same way as the start field; the handlers tell the two apart by which subfield
		// object raised the event.
		this.endTimeField = new TimeStringDialog();
		this.endTimeField.setTime(timings.getEndTime());
		this.endTimeField.setToolTipText(Language.get(new ObfuscatedString(new long[] {-7774907956738403037L, 3961779643683564875L, 4297228446871854877L, 7070751983821568765L, -2339633747415140204L}).toString()));
		this.endTimeField.getMinutesField().addActionListener(this);
		this.endTimeField.getSecondsField().addActionListener(this);
		this.endTimeField.getMilisecondsField().addActionListener(this);
		this.endTimeField.getMinutesField().addFocusListener(this);
		this.endTimeField.getSecondsField().addFocusListener(this);
		this.endTimeField.getMilisecondsField().addFocusListener(this);
		paneGc.gridx = 1;
		paneGc.weightx = 1;
		paneGc.insets.left = 5;
		paneGb.setConstraints(this.endTimeField, paneGc);
		pane.add(this.endTimeField);
		
		JLabel startLimitLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {-1227376650101166958L, -3830473935450096734L, -5022489123824155820L}).toString()));
		paneGc.gridx = 0;
		paneGc.gridy = 4;
		paneGc.weightx = 0;
		paneGc.insets.left = 0;
		paneGb.setConstraints(startLimitLabel, paneGc);
		pane.add(startLimitLabel);
		
		// Shows the start of the section's range. With its subfields disabled and no listeners
		// attached, the user cannot edit it.
		this.startLimitField = new TimeStringDialog();
		this.startLimitField.setTime(timings.getRange().getStart());
		this.startLimitField.setToolTipText(Language.get(new ObfuscatedString(new long[] {7280048237574940816L, -4109523815792687734L, -1845871930204479252L, -1880283057483970057L, 983442781042706501L}).toString()));
		this.startLimitField.getMinutesField().setEnabled(false);
		this.startLimitField.getSecondsField().setEnabled(false);
		this.startLimitField.getMilisecondsField().setEnabled(false);
		paneGc.gridx = 1;
		paneGc.weightx = 1;
		paneGc.insets.left = 5;
		paneGb.setConstraints(this.startLimitField, paneGc);
		pane.add(this.startLimitField);
		
		JLabel endLimitLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {1480648535718512203L, -254365943171268017L}).toString()));
		paneGc.gridx = 0;
		paneGc.gridy = 5;
		paneGc.weightx = 0;
		paneGc.insets.left = 0;
		paneGb.setConstraints(endLimitLabel, paneGc);
		pane.add(endLimitLabel);
		
		this.endLimitField = new TimeStringDialog();
		// The end limit is range start plus range length; for example, start 2.0 and length 10.0
		// give 12.0.
		this.endLimitField.setTime(timings.getRange().getStart() + timings.getRange().getLength());
		this.endLimitField.setToolTipText(Language.get(new ObfuscatedString(new long[] {4417633343424328134L, -2705205760221355013L, 6139366304841116945L, -4901239924671973854L, -502480676039864117L}).toString()));
		this.endLimitField.getMinutesField().setEnabled(false);
		this.endLimitField.getSecondsField().setEnabled(false);
		this.endLimitField.getMilisecondsField().setEnabled(false);
		paneGc.gridx = 1;
		paneGc.weightx = 1;
		paneGc.insets.left = 5;
		paneGb.setConstraints(this.endLimitField, paneGc);
		pane.add(this.endLimitField);
		
		// The field panel fills its cell in both directions with a gap of 5 on top, left and
		// bottom; gc is reused below for the button column.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.weightx = 1;
		gc.weighty = 1;
		gc.anchor = GridBagConstraints.NORTHWEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.insets.top = 5;
		gc.insets.left = 5;
		gc.insets.bottom = 5;
		gb.setConstraints(pane, gc);
		this.getContentPane().add(pane);
		
		// Button column: OK in row 0, Cancel in row 1, and an empty filler panel in row 2 that
		// takes the extra height.
		JPanel acceptCancelPane = new JPanel();
		GridBagLayout acceptCancelGb = new GridBagLayout();
		GridBagConstraints acceptCancelGc = new GridBagConstraints();
		acceptCancelPane.setLayout(acceptCancelGb);
		
		this.okButton = new JButton(Language.get(new ObfuscatedString(new long[] {-782414580699504333L, -5665862849361084304L}).toString()));
		this.okButton.addActionListener(this);
		acceptCancelGc.gridx = 0;
		acceptCancelGc.gridy = 0;
		acceptCancelGc.weightx = 1;
		acceptCancelGc.weighty = 0;
		acceptCancelGc.anchor = GridBagConstraints.NORTHWEST;
		acceptCancelGc.fill = GridBagConstraints.HORIZONTAL;
		acceptCancelGb.setConstraints(this.okButton, acceptCancelGc);
		acceptCancelPane.add(this.okButton);
		
		this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {7130166770797765741L, -600686291645734620L}).toString()));
		this.cancelButton.addActionListener(this);
		// Two keystrokes go into the cancel button's WHEN_IN_FOCUSED_WINDOW input map, so they
		// work wherever focus sits inside the dialog. The first maps to cancelKeyAction and the
		// second to confirmKeyAction. Each input-map key must equal its action-map key, which is
		// why each action name string appears twice.
		this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3240794167657529410L, -9022872162726879114L}).toString()), new ObfuscatedString(new long[] {2538734086737897746L, -9068268395121793783L, 5801132680198244359L}).toString());
		this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] {2538734086737897746L, -9068268395121793783L, 5801132680198244359L}).toString(), cancelKeyAction);
		this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
		this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), confirmKeyAction);
		acceptCancelGc.gridy = 1;
		acceptCancelGc.insets.top = 5;
		acceptCancelGb.setConstraints(this.cancelButton, acceptCancelGc);
		acceptCancelPane.add(this.cancelButton);
		
		// The filler has weighty 1 and fills both ways, so it absorbs the extra height and keeps
		// both buttons pinned to the top of the column.
		JPanel fillPanel = new JPanel();
		acceptCancelGc.gridy = 2;
		acceptCancelGc.weighty = 1;
		acceptCancelGc.fill = GridBagConstraints.BOTH;
		acceptCancelGb.setConstraints(fillPanel, acceptCancelGc);
		acceptCancelPane.add(fillPanel);
		
		// gridx 1 with weightx 0 keeps the button column at its preferred width; it inherits the
		// top, left and bottom insets from the field panel and adds a right gap.
		gc.gridx = 1;
		gc.weightx = 0;
		gc.insets.right = 5;
		gb.setConstraints(acceptCancelPane, gc);
		this.getContentPane().add(acceptCancelPane);
		
		// Read back from the fields after setTime, so later deltas compare field values with field
		// values.
		this.previousStartTime = this.startTimeField.getTime();
		this.previousEndTime = this.endTimeField.getTime();
		// Assigned last; the item listeners registered above read it, which works only because no
		// item event fired during construction.
		this.timings = timings;
		
		this.pack();
	}
	
	/**
	 * Checks all six subfields, then in unlinked mode checks the limits, and only after that sets
	 * confirmed and disposes. Any failed check returns early and leaves the dialog open. Called by
	 * the OK button and at the end of every subfield branch in actionPerformed.
	 */
	void confirm()
	{
		// Holds each parsed value so the range test can use it without parsing again.
		int timeCheck;
		
		try
		{
			// Text is parsed as a float and truncated toward zero, so "2.9" counts as 2 and "-0.5"
			// counts as 0 and passes. Minutes have no upper bound. Text that cannot be parsed
			// throws NumberFormatException, which is handled like an out-of-range value.
			if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMinutesField().getText())) < 0)
			{
				// No message is shown here. If a subfield still holds focus, moving focus to the
				// OK button makes it lose focus, and focusLost then reports and restores that
				// subfield.
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		try
		{
			// Seconds must lie in 0..59 after truncation, so "59.9" is accepted as 59 and "60" is
			// rejected.
			if((timeCheck = (int)Float.parseFloat(this.startTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
			{
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		try
		{
			// Milliseconds must lie in 0..999 after truncation.
			if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
			{
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		try
		{
			// The end time's three subfields get the same checks, with the same ranges, as the
			// start time's.
			if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMinutesField().getText())) < 0)
			{
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		try
		{
			if((timeCheck = (int)Float.parseFloat(this.endTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
			{
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		try
		{
			if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
			{
				this.okButton.grabFocus();
				return;
			}
		}
		catch(NumberFormatException e)
		{
			this.okButton.grabFocus();
			return;
		}
		
		// Limits are checked only in unlinked mode; in linked mode the times and limits move
		// together and are not compared.
		if(this.unlinkedRadio.isSelected())
		{
			// A start before the start limit is reported, clamped to the limit and recorded as the
			// previous start, and the dialog stays open so the user sees the change. For example,
			// limit 5.0 and start 4.2 leave the start at 5.0.
			if(this.startTimeField.getTime() < this.startLimitField.getTime())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {287351952314101240L, 5795913882616531356L, 7313686623241315712L, 2789391955071685377L, -3916103693841535247L, -6064789496939323825L, -8509545422145531118L, -2207263137917868035L, 6077208634109521981L}).toString()), Language.get(new ObfuscatedString(new long[] {-6275031527996981762L, -1537449072669915175L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.startTimeField.setTime(this.startLimitField.getTime());
				this.previousStartTime = this.startTimeField.getTime();
				return;
			}
			
			// The end is handled the same way when it is past the end limit. The start is tested
			// first, so if both are out of range this call fixes only the start, and the next
			// confirm fixes the end.
			if(this.endTimeField.getTime() > this.endLimitField.getTime())
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-111512307455619304L, -726590521049314862L, 6513603178091432552L, -5298054069101505032L, -1173412479074154583L, 2418429679810745665L, 7231741898504063816L, -2487804650773215771L}).toString()), Language.get(new ObfuscatedString(new long[] {-6275031527996981762L, -1537449072669915175L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.endTimeField.setTime(this.endLimitField.getTime());
				this.previousEndTime = this.endTimeField.getTime();
				return;
			}
		}
		
		// Reached only when every check has passed.
		this.confirmed = true;
		this.dispose();
	}
	
	/**
	 * Dispatches by event source. A subfield action first checks only that subfield; if the value
	 * is bad, focus moves to OK and the handler returns. Otherwise the new time is applied,
	 * shifting the others in linked mode, and confirm runs, so an accepted action in any subfield
	 * also tries to close the dialog.
	 */
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		if(event.getSource() == this.okButton)
		{
			this.confirm();
		}
		else if(event.getSource() == this.cancelButton)
		{
			// Cancel disposes without any checks.
			this.confirmed = false;
			this.dispose();
		}
		else if(event.getSource() == this.startTimeField.getMinutesField())
		{
			
			try
			{
				// Same minutes rule as confirm: truncated float, negative rejected, no upper
				// bound.
				if(((int)Float.parseFloat(this.startTimeField.getMinutesField().getText())) < 0)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				// Linked mode moves the other three values by delta = new start -
				// previousStartTime. For example, previous start 10.0, new start 12.5, end 15.0
				// and limits 8.0 and 20.0 give delta 2.5, end 17.5 and limits 10.5 and 22.5. All
				// three shifts read previousStartTime, so they must run before it is updated.
				this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
				this.previousEndTime = this.endTimeField.getTime();
			}
			else
			{
				// Unlinked mode moves only the baseline; the end and the limits stay where they
				// are.
				this.previousStartTime = this.startTimeField.getTime();
			}
			// Checks all six subfields and the limits, and closes the dialog if everything passes.
			this.confirm();
		}
		else if(event.getSource() == this.startTimeField.getSecondsField())
		{
			// Same flow as the minutes branch, using the 0..59 seconds range. The shift uses the
			// whole start time, not just the seconds.
			int timeCheck;
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
				this.previousEndTime = this.endTimeField.getTime();
			}
			else
			{
				this.previousStartTime = this.startTimeField.getTime();
			}
			this.confirm();
		}
		else if(event.getSource() == this.startTimeField.getMilisecondsField())
		{
			// Same flow again, using the 0..999 milliseconds range.
			int timeCheck;
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
				this.previousEndTime = this.endTimeField.getTime();
			}
			else
			{
				this.previousStartTime = this.startTimeField.getTime();
			}
			this.confirm();
		}
		else if(event.getSource() == this.endTimeField.getMinutesField())
		{
			
			try
			{
				if(((int)Float.parseFloat(this.endTimeField.getMinutesField().getText())) < 0)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				// Changing the end shifts the start by delta = new end - previousEndTime. The
				// limits are then shifted by new start - previousStartTime, which equals the same
				// delta. For example, previous end 15.0 and new end 14.0 move start 10.0 to 9.0
				// and limits 8.0 and 20.0 to 7.0 and 19.0.
				this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
			}
			// Updated in both modes, after the linked shift has used the old value.
			this.previousEndTime = this.endTimeField.getTime();
			this.confirm();
		}
		else if(event.getSource() == this.endTimeField.getSecondsField())
		{
			// Seconds version of the end branch above, with the 0..59 range.
			int timeCheck;
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
			}
			this.previousEndTime = this.endTimeField.getTime();
			this.confirm();
		}
		else if(event.getSource() == this.endTimeField.getMilisecondsField())
		{
			// Milliseconds version of the end branch, with the 0..999 range.
			int timeCheck;
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
				{
					this.okButton.grabFocus();
					return;
				}
			}
			catch(NumberFormatException e)
			{
				this.okButton.grabFocus();
				return;
			}
			
			if(this.linkedRadio.isSelected())
			{
				this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
				this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
				this.previousStartTime = this.startTimeField.getTime();
			}
			this.previousEndTime = this.endTimeField.getTime();
			this.confirm();
		}
	}
	
	/**
	 * Nothing happens when focus is gained; the method exists only because FocusListener declares
	 * it.
	 */
	@Override
	public final void focusGained(FocusEvent event)
	{ }
	
	/**
	 * Checks the subfield that lost focus and applies its value. First it checks the other two
	 * subfields of the same time and returns silently if either is out of range or cannot be
	 * parsed, so a message appears only when the rest of that time is valid. If the subfield
	 * itself is bad, it shows an error, restores the whole field to its previous value and puts
	 * focus back. Otherwise it applies the value as actionPerformed does, but without calling
	 * confirm.
	 */
	@Override
	public final void focusLost(FocusEvent event)
	{
		if(event.getSource() == this.startTimeField.getMinutesField())
		{
			int timeCheck;
			
			try
			{
				// The sibling subfields are checked first; any failure, including a parse error,
				// ends the handler with no message and no change.
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
					return;
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMinutesField().getText())) < 0)
				{
					// Negative minutes: show an error, restore the start field to
					// previousStartTime and put focus back on the minutes subfield so the user
					// must fix it.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {5715840392251090073L, -4188782950312136082L, 6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L, 1980890442905066808L}).toString()) + new ObfuscatedString(new long[] {1520762510547015970L, 7214410106377765950L}).toString(), Language.get(new ObfuscatedString(new long[] {-3796574784236724461L, -5579524491328653356L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.startTimeField.setTime(this.previousStartTime);
					this.startTimeField.getMinutesField().grabFocus();
					return;
				}
				else
				{
					if(this.linkedRadio.isSelected())
					{
						// Same linked shift as in actionPerformed: end and both limits move by the
						// change in start before the baselines are updated.
						this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousStartTime = this.startTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				// Minutes that cannot be parsed get a separate message, and the field is restored
				// the same way.
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.startTimeField.setTime(this.previousStartTime);
				this.startTimeField.getMinutesField().grabFocus();
				return;
			}
		}
		else if(event.getSource() == this.startTimeField.getSecondsField())
		{
			int timeCheck;
			
			try
			{
				// For the seconds subfield, the siblings are minutes (no upper bound) and
				// milliseconds (0..999).
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMinutesField().getText())) < 0)
					return;
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
				{
					// Out-of-range seconds: the message joins two localized lookups with fixed
					// separators, then the field is restored and focus goes back to the seconds
					// subfield.
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-256692752052396977L, 5516942746001178822L, -2117380000851288424L, -3612424431059113652L, 5007151567985888238L}).toString()) + new ObfuscatedString(new long[] {-8053565966968515033L, -6338534896332047852L}).toString() + Language.get(new ObfuscatedString(new long[] {8194989867936560442L, -1800308406371441900L}).toString()) + new ObfuscatedString(new long[] {9027502277867108701L, -8573456588408823705L}).toString(), Language.get(new ObfuscatedString(new long[] {-7305602377259470442L, -5558396539129129528L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.startTimeField.setTime(this.previousStartTime);
					this.startTimeField.getSecondsField().grabFocus();
					return;
				}
				else
				{
					if(this.linkedRadio.isSelected())
					{
						this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousStartTime = this.startTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.startTimeField.setTime(this.previousStartTime);
				this.startTimeField.getSecondsField().grabFocus();
				return;
			}
		}
		else if(event.getSource() == this.startTimeField.getMilisecondsField())
		{
			int timeCheck;
			
			try
			{
				// For the milliseconds subfield, the siblings are minutes and seconds.
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMinutesField().getText())) < 0)
					return;
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				// Milliseconds outside 0..999 are reported, the start is restored and the
				// milliseconds subfield takes focus back.
				if((timeCheck = (int)Float.parseFloat(this.startTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {6088076571189769386L, -2395226770877027639L, 3143225330886477911L, -4824827931995025292L, 4638848776434546085L}).toString()) + new ObfuscatedString(new long[] {-7673041180875226617L, 8129406950495689232L}).toString() + Language.get(new ObfuscatedString(new long[] {-8556559459927276240L, -4293045686459607399L}).toString()) + new ObfuscatedString(new long[] {913005494798218056L, 6206330026105588007L}).toString(), Language.get(new ObfuscatedString(new long[] {-2698210661112231143L, 8677075363234831091L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.startTimeField.setTime(this.previousStartTime);
					this.startTimeField.getMilisecondsField().grabFocus();
					return;
				}
				else
				{
					if(this.linkedRadio.isSelected())
					{
						this.endTimeField.setTime(this.endTimeField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousStartTime = this.startTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.startTimeField.setTime(this.previousStartTime);
				this.startTimeField.getMilisecondsField().grabFocus();
				return;
			}
		}
		else if(event.getSource() == this.endTimeField.getMinutesField())
		{
			int timeCheck;
			
			try
			{
				// The end field's branches mirror the start field's, but they restore from
				// previousEndTime and refocus the end field's subfields.
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
					return;
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMinutesField().getText())) < 0)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {5715840392251090073L, -4188782950312136082L, 6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L, 1980890442905066808L}).toString()) + new ObfuscatedString(new long[] {1520762510547015970L, 7214410106377765950L}).toString(), Language.get(new ObfuscatedString(new long[] {-3796574784236724461L, -5579524491328653356L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.endTimeField.setTime(this.previousEndTime);
					this.endTimeField.getMinutesField().grabFocus();
					return;
				}
				else
				{
					// Linked mode shifts the start and both limits by the end's change. Unlike
					// actionPerformed, each mode updates previousEndTime inside its own branch.
					if(this.linkedRadio.isSelected())
					{
						this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousEndTime = this.endTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.endTimeField.setTime(this.previousEndTime);
				this.endTimeField.getMinutesField().grabFocus();
				return;
			}
		}
		else if(event.getSource() == this.endTimeField.getSecondsField())
		{
			int timeCheck;
			
			try
			{
				// For the end seconds subfield, the siblings checked first are minutes and
				// milliseconds.
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMinutesField().getText())) < 0)
					return;
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-256692752052396977L, 5516942746001178822L, -2117380000851288424L, -3612424431059113652L, 5007151567985888238L}).toString()) + new ObfuscatedString(new long[] {-8053565966968515033L, -6338534896332047852L}).toString() + Language.get(new ObfuscatedString(new long[] {8194989867936560442L, -1800308406371441900L}).toString()) + new ObfuscatedString(new long[] {9027502277867108701L, -8573456588408823705L}).toString(), Language.get(new ObfuscatedString(new long[] {-7305602377259470442L, -5558396539129129528L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.endTimeField.setTime(this.previousEndTime);
					this.endTimeField.getSecondsField().grabFocus();
					return;
				}
				else
				{
					if(this.linkedRadio.isSelected())
					{
						this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousEndTime = this.endTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.endTimeField.setTime(this.previousEndTime);
				this.endTimeField.getSecondsField().grabFocus();
				return;
			}
		}
		else if(event.getSource() == this.endTimeField.getMilisecondsField())
		{
			int timeCheck;
			
			try
			{
				// For the end milliseconds subfield, the siblings checked first are minutes and
				// seconds.
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMinutesField().getText())) < 0)
					return;
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getSecondsField().getText())) < 0 || timeCheck > 59)
					return;
			}
			catch(NumberFormatException e)
			{ return; }
			
			try
			{
				if((timeCheck = (int)Float.parseFloat(this.endTimeField.getMilisecondsField().getText())) < 0 || timeCheck > 999)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {6088076571189769386L, -2395226770877027639L, 3143225330886477911L, -4824827931995025292L, 4638848776434546085L}).toString()) + new ObfuscatedString(new long[] {-7673041180875226617L, 8129406950495689232L}).toString() + Language.get(new ObfuscatedString(new long[] {-8556559459927276240L, -4293045686459607399L}).toString()) + new ObfuscatedString(new long[] {913005494798218056L, 6206330026105588007L}).toString(), Language.get(new ObfuscatedString(new long[] {-2698210661112231143L, 8677075363234831091L}).toString()), JOptionPane.ERROR_MESSAGE);
					this.endTimeField.setTime(this.previousEndTime);
					this.endTimeField.getMilisecondsField().grabFocus();
					return;
				}
				else
				{
					if(this.linkedRadio.isSelected())
					{
						// The start moves by the end's delta, then the limits move by the start's
						// delta, which is the same amount.
						this.startTimeField.setTime(this.startTimeField.getTime() + this.endTimeField.getTime() - this.previousEndTime);
						this.startLimitField.setTime(this.startLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.endLimitField.setTime(this.endLimitField.getTime() + this.startTimeField.getTime() - this.previousStartTime);
						this.previousStartTime = this.startTimeField.getTime();
						this.previousEndTime = this.endTimeField.getTime();
					}
					else
					{
						this.previousEndTime = this.endTimeField.getTime();
					}
				}
			}
			catch(NumberFormatException e)
			{
				OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3795779785469943208L, -5270641984480504385L, 2168044762966484572L, -4240375492676357223L, 9134418765179853680L}).toString()), Language.get(new ObfuscatedString(new long[] {8404390662215732661L, 1852459374769419475L}).toString()), JOptionPane.ERROR_MESSAGE);
				this.endTimeField.setTime(this.previousEndTime);
				this.endTimeField.getMilisecondsField().grabFocus();
				return;
			}
		}
	}
	
	/**
	 * Keeps the two radios in opposite states and, on every change, resets all four fields and
	 * both baselines from timings. Switching mode therefore discards unsaved edits and any linked
	 * shifts.
	 */
	@Override
	public final void itemStateChanged(ItemEvent event)
	{
		if(event.getSource() == this.linkedRadio)
		{
			// With no ButtonGroup, each radio sets the other to the opposite state. That call
			// fires the other radio's item event, which sets this radio to the state it already
			// has; Swing fires no event for an unchanged selection, so the chain stops after one
			// nested call, and the reset below runs twice with the same values.
			this.unlinkedRadio.setSelected(!this.linkedRadio.isSelected());
			this.startTimeField.setTime(this.timings.getStartTime());
			this.endTimeField.setTime(this.timings.getEndTime());
			this.startLimitField.setTime(this.timings.getRange().getStart());
			this.endLimitField.setTime(this.timings.getRange().getStart() + this.timings.getRange().getLength());
			this.previousStartTime = this.startTimeField.getTime();
			this.previousEndTime = this.endTimeField.getTime();
		}
		else if(event.getSource() == this.unlinkedRadio)
		{
			// Mirror of the branch above with the radios swapped.
			this.linkedRadio.setSelected(!this.unlinkedRadio.isSelected());
			this.startTimeField.setTime(this.timings.getStartTime());
			this.endTimeField.setTime(this.timings.getEndTime());
			this.startLimitField.setTime(this.timings.getRange().getStart());
			this.endLimitField.setTime(this.timings.getRange().getStart() + this.timings.getRange().getLength());
			this.previousStartTime = this.startTimeField.getTime();
			this.previousEndTime = this.endTimeField.getTime();
		}
	}
}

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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Panel that inputs the time.
 */
public final class TimeInputDialog extends JDialog implements ActionListener, FocusListener {
    /**
     * Minutes, seconds and milliseconds fields. Each one feeds actionPerformed and focusLost.
     */
    TimeStringDialog timeInput;         // string input
    private JButton okButton;           // button for ok
    private JButton cancelButton;       // button for cancel
    /**
     * Read by the caller after dispose. Only confirm sets it to true; cancel sets it to false.
     */
    boolean confirmed;                  // confirmation of the time
    /**
     * Starts at 0, so confirm rejects any time above zero until the caller raises this.
     */
    double maxTime;                     // maximum time length for this dialog
    /**
     * Value the three fields go back to when a focus-loss check fails. Updated by setTime and by
     * every field that passes a check.
     */
    private double lastTime;            // last time a valid time was input

    /**
     * Initialize this dialog box.
     * @param parent parent frame for this dialog
     */
    public TimeInputDialog(final JFrame parent) {
        // initialize everything
        super(parent);
        // Shared instances bound to keystrokes on the cancel button below.
        CancelAction3 hide = new CancelAction3(this);
        AcceptAction3 acceptAction = new AcceptAction3(this);

        // set the title
        this.setTitle(Language.get(new ObfuscatedString(new long[] {-9060352345825965289L, -5588060659431503403L,
        -4196859795109447709L}).toString())
         + new ObfuscatedString(new long[] {-8212004690725371794L, 9142837470709188325L}).toString()
         + Language.get(new ObfuscatedString(new long[] {-5778741841141705320L, -4173308309712487315L,
        -66409082812641972L}).toString()));

        // dispose when closed
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // initialize a grid bag layout
        GridBagLayout layoutBag = new GridBagLayout();
        GridBagConstraints constraintsBag = new GridBagConstraints();
        this.getContentPane().setLayout(layoutBag);

        // create a string input, add the listener
        this.timeInput = new TimeStringDialog();
        this.timeInput.setToolTipText(Language.get(new ObfuscatedString(new long[] {-5453771919503514681L, -6428700178683256566L,
        -9112132597205839390L, -4951307716694944926L}).toString()));
        // Enter in any field goes to actionPerformed, and leaving a field goes to focusLost.
        this.timeInput.getMinutesField().addActionListener(this);
        this.timeInput.getSecondsField().addActionListener(this);
        this.timeInput.getMilisecondsField().addActionListener(this);
        this.timeInput.getMinutesField().addFocusListener(this);
        this.timeInput.getSecondsField().addFocusListener(this);
        this.timeInput.getMilisecondsField().addFocusListener(this);
        constraintsBag.gridx = 0;
        constraintsBag.gridy = 0;
        // Column 0 has weight 1, so the time input takes extra width. The button panel in column 1
        // has weight 0.
        constraintsBag.weightx = 1;
        constraintsBag.weighty = 1;
        constraintsBag.insets.left = 5;
        constraintsBag.insets.top = 5;
        constraintsBag.anchor = GridBagConstraints.NORTHWEST;
        constraintsBag.fill = GridBagConstraints.HORIZONTAL;
        layoutBag.setConstraints(this.timeInput, constraintsBag);
        this.getContentPane().add(this.timeInput);

        // initialize a panel for the buttons
        JPanel panel = new JPanel();
        GridBagLayout layoutButtons = new GridBagLayout();
        GridBagConstraints constraintsButtons = new GridBagConstraints();
        panel.setLayout(layoutButtons);

        // create the buttons
        this.okButton = new JButton(Language.get(new ObfuscatedString(new long[] {890435402842595902L, 8171257584123566727L}).toString()));
        this.okButton.addActionListener(this);
        constraintsButtons.gridx = 0;
        constraintsButtons.gridy = 0;
        constraintsButtons.weightx = 1;
        constraintsButtons.weighty = 1;
        constraintsButtons.anchor = GridBagConstraints.NORTHWEST;
        constraintsButtons.fill = GridBagConstraints.HORIZONTAL;
        layoutButtons.setConstraints(this.okButton, constraintsButtons);
        panel.add(this.okButton);
        this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] {8375501310581386052L, -3210577176887240191L}).toString()));
        this.cancelButton.addActionListener(this);
        // WHEN_IN_FOCUSED_WINDOW lets these keys fire whichever component in the dialog has focus.
        // One keystroke is bound to hide and the other to acceptAction.
        this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {-7790375706201141327L,
        1578955059252543283L}).toString()), new ObfuscatedString(new long[] {2014938539559291041L, 3280285050075821436L,
        -1400600893650680426L}).toString());
        this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] {2014938539559291041L, 3280285050075821436L,
        -1400600893650680426L}).toString(), hide);
        this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] {3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L,
        -8213126741647803254L}).toString());
        this.cancelButton.getActionMap().put(new ObfuscatedString(new long[] {-5902346023845788558L, 2495689099169058954L,
        -8213126741647803254L}).toString(), acceptAction);
        // Cancel sits in row 1 under OK, with a 5 pixel gap.
        constraintsButtons.gridy = 1;
        constraintsButtons.insets.top = 5;
        layoutButtons.setConstraints(this.cancelButton, constraintsButtons);
        panel.add(this.cancelButton);

        // add the panel as another widget
        constraintsBag.gridx = 1;
        constraintsBag.weightx = 0;
        constraintsBag.insets.right = 5;
        constraintsBag.insets.bottom = 5;
        layoutBag.setConstraints(panel, constraintsBag);
        this.getContentPane().add(panel);

        // not confirmed
        this.confirmed = false;

        // set max time to 0
        this.maxTime = 0;

        // pack this dialog
        this.pack();
    }

    /**
     * Set the time for this dialog box.
     * @param time time to input
     */
    public final void setTime(final double time) {
        // set the time
        this.timeInput.setTime(time);

        // store this as the last valid time
        this.lastTime = time;
    }

    /**
     * Try to confirm the time input on this dialog box.
     */
    public final void confirm() {
        // ensure the minutes are correct
        try {
            // Parsed as float, then truncated to int. For example, 1.9 becomes 1, and -0.5 becomes
            // 0, so it passes the check. Minutes have no upper bound here; only maxTime limits the
            // total.
            int minutes = (int) Float.parseFloat(this.timeInput.getMinutesField().getText());
            if (minutes < 0) {
                // value is off, bring back to focus
                this.okButton.grabFocus();
                return;
            }
        } catch (NumberFormatException nfe) {
            // minutes are not valid, return focus to ok button
            this.okButton.grabFocus();
            return;
        }

        // ensure the seconds are correct
        try {
            int seconds = (int) Float.parseFloat(this.timeInput.getSecondsField().getText());
            // Seconds must lie between 0 and 59 inclusive.
            if (seconds < 0 || seconds > 59) {
                // value is off, bring back to focus
                this.okButton.grabFocus();
                return;
            }
        } catch (NumberFormatException nfe) {
            // seconds are not valid, return focus to ok button
            this.okButton.grabFocus();
            return;
        }

        // ensure the miliseconds are correct
        try {
            int miliseconds = (int) Float.parseFloat(this.timeInput.getMilisecondsField().getText());
            // Milliseconds must lie between 0 and 999 inclusive.
            if (miliseconds < 0 || miliseconds > 999) {
                // value is off, bring back to focus
                this.okButton.grabFocus();
                return;
            }
        } catch (NumberFormatException nfe) {
            // miliseconds are not valid, return focus to ok button
            this.okButton.grabFocus();
            return;
        }

        // don't allow a value to go over the max time
        double time = this.timeInput.getTime();
        // A time equal to maxTime is accepted. Any invalid field returns with the dialog open and
        // confirmed unchanged.
        if (time > this.maxTime) {
            // don't allow a value this long
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {1733369847290535443L, 329173842973298532L,
            -5163313998096388306L, -2382268856136055897L,
            7946669006003279354L, -1772968082291516963L,
            -627178284815005468L}).toString()),
            Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
            JOptionPane.ERROR_MESSAGE);
            // move focus back to the minutes field
            this.timeInput.getMinutesField().grabFocus();
            return;
        }

        // go ahead and confirm
        this.confirmed = true;
        // confirmed is set before dispose, so a caller that reads it after the dialog closes sees
        // true.
        this.dispose();
    }

    /**
     * Update the time model with the new values.
     * @param event event that worked
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        // cancel button does not check anything
        if (event.getSource() == this.cancelButton) {
            // Cancel needs no checks and always leaves confirmed false.
            this.confirmed = false;
            this.dispose();
        } else if (event.getSource() == this.okButton) {
            this.confirm();
        } else if (event.getSource() == this.timeInput.getMinutesField()) {
            // ensure the minutes are correct
            try {
                // Enter in a valid field records lastTime and then runs confirm. That rechecks all
                // three fields, so Enter in any field can close the dialog.
                int minutes = (int) Float.parseFloat(this.timeInput.getMinutesField().getText());
                if (minutes < 0) {
                    // value is off, bring back to focus
                    this.okButton.grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                    // confirm time
                    this.confirm();
                }
            } catch (NumberFormatException nfe) {
                // minutes are not valid, return focus to ok button
                this.okButton.grabFocus();
            }
        } else if (event.getSource() == this.timeInput.getSecondsField()) {
            // ensure the seconds are correct
            try {
                int seconds = (int) Float.parseFloat(this.timeInput.getSecondsField().getText());
                if (seconds < 0 || seconds > 59) {
                    // value is off, bring back to focus
                    this.okButton.grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                    // confirm time
                    this.confirm();
                }
            } catch (NumberFormatException nfe) {
                // seconds are not valid, return focus to ok button
                this.okButton.grabFocus();
            }
        } else if (event.getSource() == this.timeInput.getMilisecondsField()) {
            // ensure the miliseconds are correct
            try {
                int miliseconds = (int) Float.parseFloat(this.timeInput.getMilisecondsField().getText());
                if (miliseconds < 0 || miliseconds > 999) {
                    // value is off, bring back to focus
                    this.okButton.grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                    // confirm time
                    this.confirm();
                }
            } catch (NumberFormatException nfe) {
                // miliseconds are not valid, return focus to ok button
                this.okButton.grabFocus();
            }
        }
    }

    /**
     * Nothing is checked when a field gains focus.
     * @param event event that worked
     */
    @Override
    public final void focusGained(final FocusEvent event) {
        // nothing to check
    }

    /**
     * Check each text field gets the expected input.
     * @param event event that worked
     */
    @Override
    public final void focusLost(final FocusEvent event) {
        // ensure the minutes are correct
        if (event.getSource() == this.timeInput.getMinutesField()) {
            // The field losing focus is checked only when the other two fields are valid.
            // Otherwise it returns silently, so one bad field gives at most one error message.
            try {
                // ensure the seconds are correct
                try {
                    int seconds = (int) Float.parseFloat(this.timeInput.getSecondsField().getText());
                    if (seconds < 0 || seconds > 59) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // seconds already invalid, changing minutes won't matter
                    return;
                }
                // ensure the miliseconds are correct
                try {
                    int miliseconds = (int) Float.parseFloat(this.timeInput.getMilisecondsField().getText());
                    if (miliseconds < 0 || miliseconds > 999) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // miliseconds are not valid, changing minutes won't matter
                    return;
                }

                // check the changed field
                int minutes = (int) Float.parseFloat(this.timeInput.getMinutesField().getText());
                // On failure all three fields go back to lastTime through setTime, and focus
                // returns to this field.
                if (minutes < 0) {
                    // values are off, bring back to focus
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {5715840392251090073L, -4188782950312136082L,
                    6991228328340791879L, -1836761058268491977L,
                    8301585273615369712L, -8289828452642746119L,
                    1980890442905066808L}).toString()) + new ObfuscatedString(new long[] {4731094179970145786L, -4104520508319740665L}).toString(),
                    Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
                    // revert
                    this.timeInput.setTime(this.lastTime);
                    // move focus back to this minutes field
                    this.timeInput.getMinutesField().grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                }
            } catch (NumberFormatException nfe) {
                // show more details about the error
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {286901367496662853L, 7153501999212571983L,
                7017888484411018382L, -4859251297811575242L,
                8880788765096386806L}).toString()),
                Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                JOptionPane.ERROR_MESSAGE);
                // revert
                this.timeInput.setTime(this.lastTime);
                // move focus back to this minutes field
                this.timeInput.getMinutesField().grabFocus();
            }
        } else if (event.getSource() == this.timeInput.getSecondsField()) {
            // ensure the seconds are correct
            try {
                // ensure the minutes are correct
                try {
                    // The same pattern applies to seconds: the other two fields are checked
                    // silently first, then seconds is checked with a message.
                    int minutes = (int) Float.parseFloat(this.timeInput.getMinutesField().getText());
                    if (minutes < 0) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // minutes already invalid, changing seconds won't matter
                    return;
                }
                // ensure the miliseconds are correct
                try {
                    int miliseconds = (int) Float.parseFloat(this.timeInput.getMilisecondsField().getText());
                    if (miliseconds < 0 || miliseconds > 999) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // miliseconds are not valid, changing seconds won't matter
                    return;
                }

                // check the changed field
                int seconds = (int) Float.parseFloat(this.timeInput.getSecondsField().getText());
                // An out-of-range value reverts the fields to lastTime. A value in range becomes
                // the new lastTime.
                if (seconds < 0 || seconds > 59) {
                    // values are off, bring back to focus
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {2087632595417693121L, -4849998664907492029L,
                    5137535862194460L, -1182922130558932648L,
                    -6968605465451396635L}).toString())
                     + new ObfuscatedString(new long[] {-6908867882401377403L, 8834425894465691107L}).toString()
                     + Language.get(new ObfuscatedString(new long[] {-7122326742226580837L, 5866359321077897383L}).toString())
                     + new ObfuscatedString(new long[] {-3427093756306912216L, -1554593705391656778L}).toString(),
                    Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
                    // revert
                    this.timeInput.setTime(this.lastTime);
                    // move focus back to this seconds field
                    this.timeInput.getSecondsField().grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                }
            } catch (NumberFormatException nfe) {
                // show more details about the error
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {286901367496662853L, 7153501999212571983L,
                7017888484411018382L, -4859251297811575242L,
                8880788765096386806L}).toString()),
                Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                JOptionPane.ERROR_MESSAGE);
                // revert
                this.timeInput.setTime(this.lastTime);
                // move focus back to this seconds field
                this.timeInput.getSecondsField().grabFocus();
            }
        } else if (event.getSource() == this.timeInput.getMilisecondsField()) {
            // ensure the miliseconds are correct
            try {
                // ensure the minutes are correct
                try {
                    // The same pattern applies to milliseconds: minutes and seconds must already
                    // be valid.
                    int minutes = (int) Float.parseFloat(this.timeInput.getMinutesField().getText());
                    if (minutes < 0) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // minutes already invalid, changing miliseconds won't matter
                    return;
                }
                // ensure the seconds are correct
                try {
                    int seconds = (int) Float.parseFloat(this.timeInput.getSecondsField().getText());
                    if (seconds < 0 || seconds > 59) {
                        // value is off, leave the others alone
                        return;
                    }
                } catch (NumberFormatException nfe) {
                    // seconds are not valid, changing miliseconds won't matter
                    return;
                }

                // check the changed field
                int miliseconds = (int) Float.parseFloat(this.timeInput.getMilisecondsField().getText());
                // An out-of-range value reverts the fields and keeps focus on this field.
                if (miliseconds < 0 || miliseconds > 999) {
                    // values are off, bring back to focus
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {2087632595417693121L, -4849998664907492029L,
                    5137535862194460L, -1182922130558932648L,
                    -6968605465451396635L}).toString())
                     + new ObfuscatedString(new long[] {-6908867882401377403L, 8834425894465691107L}).toString()
                     + Language.get(new ObfuscatedString(new long[] {-7122326742226580837L, 5866359321077897383L}).toString())
                     + new ObfuscatedString(new long[] {-3242296736665973512L, 4019145783559175938L}).toString(),
                    Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                    JOptionPane.ERROR_MESSAGE);
                    // revert
                    this.timeInput.setTime(this.lastTime);
                    // move focus back to this miliseconds field
                    this.timeInput.getMilisecondsField().grabFocus();
                } else {
                    // success update last valid time
                    this.lastTime = this.timeInput.getTime();
                }
            } catch (NumberFormatException nfe) {
                // show more details about the error
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {286901367496662853L, 7153501999212571983L,
                7017888484411018382L, -4859251297811575242L,
                8880788765096386806L}).toString()),
                Language.get(new ObfuscatedString(new long[] {-3401451984750976250L, 7749044865655286221L}).toString()),
                JOptionPane.ERROR_MESSAGE);
                // revert
                this.timeInput.setTime(this.lastTime);
                // move focus back to this miliseconds field
                this.timeInput.getMilisecondsField().grabFocus();
            }
        }
    }
}

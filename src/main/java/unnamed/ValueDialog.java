/*
 * Shows an editor for one automation point's value: a text field above a vertical slider, kept in
 * step in both directions. The slider works in integer positions equal to the display value times
 * scale, so each method converts by multiplying or dividing by scale and clamps to the
 * automation's minimum and maximum. Text edits reach the slider either at once through
 * syncSliderFromText or, when Version.NEXT_VERSION is set, through delayed tasks on a scheduler
 * created in ancestorAdded. An action on the field commits a valid value and disposes the dialog;
 * leaving the field with bad text shows an error and restores the slider's value.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.SliderLabel;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.Round;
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
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class ValueDialog extends JDialog
implements ActionListener, FocusListener, AncestorListener, ChangeListener, DocumentListener {

    /**
     * Holds the value as text; the step actions, the delayed tasks and the listeners here all read
     * it.
     */
    JTextField textField;
    JSlider slider;
    Automation automation;
    /**
     * Only its Y is read, once in the constructor, to compute the starting value.
     */
    AutomationPoint point;
    // Multiplier between displayed values and the slider's integer positions
    float scale;
    /**
     * Set by DelayedValidationTask around its slider sync; when Version.NEXT_VERSION is set,
     * insertUpdate and removeUpdate ignore document events while it is true.
     */
    boolean updating;

    /**
     * Null until ancestorAdded runs, so scheduleValidation does nothing before then.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Number of delayed validation tasks scheduled but not yet finished; a task checks the text
     * only when it sees a count of 1.
     */
    int pendingCount;

    public ValueDialog(final Automation automation, final AutomationPoint point, final JFrame frame) {
        super(frame);
        // The four step actions read the dialog's fields only when invoked, by which time the
        // constructor has set all of them.
        RevertAction revertAction = new RevertAction(this);
        AcceptAction acceptAction = new AcceptAction(this);
        FineDownAction fineDownAction = new FineDownAction(this);
        FineUpAction fineUpAction = new FineUpAction(this);
        CoarseDownAction coarseDownAction = new CoarseDownAction(this);
        CoarseUpAction coarseUpAction = new CoarseUpAction(this);
        final Hashtable<Integer, SliderLabel> labelTable;
        setTitle(Language.get(new ObfuscatedString(new long[] {
            962064662242002436L,
            8857591310084390327L,
            -7427411606567801919L
        }).toString()));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // scale is 10 to the power of the display decimals: 0 decimals give 1 and 2 give 100, so a
        // value of 3.25 sits at slider position 325.
        this.scale = (float)Math.pow(10.0, automation.getDisplayDecimals());
        /* A simple container in which to lay out these elements */
        final GridBagLayout gbLayout = new GridBagLayout();
        final GridBagConstraints gbConstraints = new GridBagConstraints();
        getContentPane().setLayout(gbLayout);
        /* The spacing panel */
        final JPanel egdePanel1 = new JPanel();
        gbConstraints.gridx = 0;
        gbConstraints.gridy = 0;
        // The edge panels take the spare width while the text field and slider get weight 0, which
        // keeps the middle column centred.
        gbConstraints.weightx = 1.0D;
        gbConstraints.weighty = 0.0D;
        gbConstraints.anchor = GridBagConstraints.NORTH;
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.insets.top = 5;
        gbConstraints.insets.left = 5;
        gbLayout.setConstraints(egdePanel1, gbConstraints);
        getContentPane().add(egdePanel1);
        /* The main elements */
        this.textField = new JTextField(6);
        textField.addActionListener(this);
        textField.addFocusListener(this);
        textField.getDocument().addDocumentListener(this);
        textField.setToolTipText(Language.get(new ObfuscatedString(new long[] {
            -4393387462678387856L,
            -5906608099063234494L,
            4173892531435687727L,
            -1257633800510565541L
        }).toString()));
        // Bind keys
        textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{630658445984872178L, -1286127638141137815L}).toString()),
            new ObfuscatedString(new long[] {1946093301870009961L, 2620314498826985125L, 224816230578902265L}).toString()
        );
        // The string an input map entry maps a keystroke to must equal the key of the action
        // registered here, or the keystroke does nothing.
        textField.getActionMap().put(new ObfuscatedString(new long[] {
            1946093301870009961L,
            2620314498826985125L,
            224816230578902265L
        }).toString(), revertAction);
        // This binding and the previous one use WHEN_IN_FOCUSED_WINDOW, so they fire anywhere in
        // the dialog; the arrow and page bindings below need the text field to have focus.
        textField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
            KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()),
            new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
        textField.getActionMap().put(new ObfuscatedString(new long[]{
            -5902346023845788558L,
            2495689099169058954L,
            -8213126741647803254L
        }).toString(), acceptAction);
        // Down and Up move one slider position; Page Down and Page Up below move one whole unit.
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0),
            new ObfuscatedString(new long[] {-2536706265681023650L, -226430614924279848L, 4067090462614064425L}).toString());
        textField.getActionMap().put(new ObfuscatedString(new long[] {
            -2536706265681023650L,
            -226430614924279848L,
            4067090462614064425L
        }).toString(), fineDownAction);
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0),
            new ObfuscatedString(new long[] {-275791298890896809L, -1738560464233200921L, -5070598148902011948L}).toString());
        textField.getActionMap().put(new ObfuscatedString(new long[] {
            -275791298890896809L,
            -1738560464233200921L,
            -5070598148902011948L
        }).toString(), fineUpAction);
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0),
            new ObfuscatedString(new long[] {
                -1191893693476275070L,
                -3907271577210409489L,
                8759626006499936190L,
                8159988733849358658L
            }).toString());
        textField.getActionMap().put(new ObfuscatedString(new long[] {
            -1191893693476275070L,
            -3907271577210409489L,
            8759626006499936190L,
            8159988733849358658L
        }).toString(), coarseDownAction);
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0),
                    new ObfuscatedString(new long[] {9004577576717985088L, 596606188649921962L, 5382470062628699376L}).toString());
        textField.getActionMap().put(new ObfuscatedString(new long[] {
            9004577576717985088L,
            596606188649921962L,
            5382470062628699376L
        }).toString(), coarseUpAction);

        // The constraints object is reused for every component, so insets set earlier, such as the
        // top and left of 5, carry over to the text field and the slider.
        gbConstraints.gridx = 1;
        gbConstraints.weightx = 0.0D;
        gbLayout.setConstraints(textField, gbConstraints);
        getContentPane().add(textField);
        /* The second spacing panel */
        final JPanel egdePanel2 = new JPanel();
        gbConstraints.gridx = 2;
        gbConstraints.weightx = 1.0D;
        gbConstraints.insets.right = 5;
        gbLayout.setConstraints(egdePanel2, gbConstraints);
        getContentPane().add(egdePanel2);
        /* The slider's labels */
        labelTable = new Hashtable<>();
        // Labels sit at the two scaled bounds and show the bounds cut to integers: with minimum
        // -1.5, maximum 1.5 and one decimal, keys -15 and 15 carry the labels -1 and 1.
        labelTable.put((int)(automation.getMinimum()*scale),
                new SliderLabel(Integer.toString((int)automation.getMinimum())));
        labelTable.put((int)(automation.getMaximum()*scale),
            new SliderLabel(Integer.toString((int)automation.getMaximum())));
        /* The slider (which synchronizes with the text box) */
        this.slider = new JSlider(
            SwingConstants.VERTICAL,
            (int)(automation.getMinimum()*scale),
            (int)(automation.getMaximum()*scale),
            Math.max((int)(automation.getMinimum()*scale), Math.min(0, (int)(automation.getMaximum()*scale)))
        );
        // The slider is created at position 0, or at the nearest bound when 0 lies outside the
        // scaled minimum and maximum. The starting value is set on the slider below, together
        // with the text.
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        slider.setLabelTable(labelTable);
        // Slider moves reach the text through stateChanged.
        slider.addChangeListener(this);
        slider.setToolTipText(Language.get(new ObfuscatedString(new long[] {
            -5244816213831477329L,
            3055853893636358516L,
            -3108428097670204566L,
            811237238220911586L
        }).toString()));
        gbConstraints.gridx = 1;
        gbConstraints.gridy = 1;
        gbConstraints.weightx = 0.0D;
        // weighty 1 gives the slider row all spare height; the text field row has 0.
        gbConstraints.weighty = 1.0F;
        gbConstraints.insets.bottom = 5;
        gbConstraints.insets.right = 0;
        gbLayout.setConstraints(slider, gbConstraints);
        getContentPane().add(slider);
        this.automation = automation;
        this.point = point;
        this.updating = false;
        this.scheduler = null;
        this.pendingCount = 0;
        // The scheduler and the count set to their defaults just above are created and reset again
        // in ancestorAdded.
        textField.addAncestorListener(this);
        // Maps the point's Y from -1..1 onto the bounds as the midpoint plus Y times half the
        // range: with minimum 0, maximum 100 and Y 0.5 this gives 50 + 0.5*50 = 75, while Y -1
        // gives 0.
        double scaledValue = ((automation.getMaximum()+automation.getMinimum())/2.0F + point.getY()*(automation.getMaximum()
            - automation.getMinimum())/2.0F);
        scaledValue = Round.round(scaledValue, automation.getDisplayDecimals());
        // With no decimals the text shows an integer, such as 75 rather than 75.0.
        if (this.automation.getDisplayDecimals() == 0) {
            textField.setText(Integer.toString((int)scaledValue));
        } else {
            textField.setText(Double.toString(scaledValue));
        }
        // Uses Math.round where the other methods truncate, so floating error in the product
        // cannot move the slider one position short.
        slider.setValue((int)Math.round(scaledValue*scale));
        pack();
    }

    /**
     * Returns 0 both for a typed zero and for text that does not parse.
     */
    public final float getTextValue() {
        try {
            return Float.parseFloat(textField.getText());
        } catch (final NumberFormatException e) {
            return 0.0F;
        }
    }

    public final void stateChanged(final ChangeEvent e) {
        if (e.getSource() == this.slider) {
            final float value = this.slider.getValue()/this.scale;
            // Text is written only when the slider itself has focus, so slider moves caused by
            // typing or by the step actions do not write back into the field being edited.
            if (this.slider.isFocusOwner()) {
                this.textField.setText(String.valueOf(value));
            }
        }
    }

    public final void actionPerformed(final ActionEvent e) {
        // Note that Enter is treated as an action on the text field
        if (e.getSource() == textField) {
            commitValue();
        }
    }

    /**
     * A value within the inclusive bounds sets the slider and disposes the dialog. Text that is
     * out of range or does not parse keeps the dialog open and moves focus to the slider; if the
     * text field held focus, that fires focusLost and its error message.
     */
    public final void commitValue() {
        try {
            final float f = Float.parseFloat(textField.getText());
            if ((f>=this.automation.getMinimum()) && (f<=this.automation.getMaximum())) {
                // The int cast truncates: 2.567 with scale 100 lands on 256, not 257.
                this.slider.setValue((int)(f*scale));
                dispose();
            } else {
                this.slider.grabFocus();
            }
        } catch (NumberFormatException e) {
            this.slider.grabFocus();
        }
    }

    public final void focusGained(final FocusEvent e) {
    }

    public final void focusLost(final FocusEvent e) {
        if (e.getSource() == textField) {
            try {
                final float f = Float.parseFloat(textField.getText());
                if ((f>=this.automation.getMinimum()) && (f<=this.automation.getMaximum())) {
                    this.slider.setValue((int)(f*scale));
                } else {
                    // The message shows the bounds cut to integers, so a range of -12.5 to 12.5
                    // reads as -12 to 12.
                    OptionPane.showMessageDialog(
                        Language.get(new ObfuscatedString(new long[]{
                            3857860455300568001L,
                            -574932662016489959L,
                            -5296428426153355780L,
                            -6985943981710117159L,
                            -1980019781813427550L
                        }).toString()) + " " +
                        (int)automation.getMinimum() + " " +
                        Language.get(
                            new ObfuscatedString(new long[]{8005607674963014582L, 4848454379925495751L}).toString()
                        ) + " " +
                        (int)automation.getMaximum(),
                        Language.get(new ObfuscatedString(new long[]{1971837697465557468L, 1916316090010442137L}).toString()),
                        JOptionPane.ERROR_MESSAGE
                    );
                    // Restores the text from the slider's last position, then puts focus back in
                    // the field.
                    textField.setText(String.valueOf(slider.getValue()/scale));
                    textField.grabFocus();
                }
            } catch (NumberFormatException exception) {
                // Text that does not parse, such as an empty field, gets its own message with no
                // range.
                OptionPane.showMessageDialog(
                    Language.get(new ObfuscatedString(new long[]{
                        9154236605971932732L,
                        2286231739990361308L,
                        6860206055730265394L,
                        -4732140310287179196L,
                        1286792495191512769L
                    }).toString()),
                    Language.get(new ObfuscatedString(new long[]{4183666933010538902L, 3385605752420567986L}).toString()),
                    JOptionPane.ERROR_MESSAGE
                );
                textField.setText(String.valueOf(slider.getValue()/scale));
                textField.grabFocus();
            }
        }
    }

    /**
     * Clamps the typed value before moving the slider: typing 150 with a maximum of 100 puts the
     * slider at the top while the text still reads 150. Partial input such as "-" leaves the
     * slider where it is.
     */
    private void syncSliderFromText(final DocumentEvent e) {
        if (e.getDocument() == this.textField.getDocument()) {
            try {
                final float newTextValue = Float.parseFloat(this.textField.getText());
                final float safeNewTextValue = Math.min(this.automation.getMaximum(),
                        Math.max(newTextValue, this.automation.getMinimum()));
                this.slider.setValue((int)(safeNewTextValue*this.scale));
            } catch (final NumberFormatException ex) {}
        }
    }

    /**
     * Without Version.NEXT_VERSION, every insertion syncs the slider at once. With it, edits are
     * validated after a delay only while the field has focus, so text set from stateChanged,
     * focusLost or the constructor schedules nothing.
     */
    public final void insertUpdate(final DocumentEvent e) {
        if (!Version.NEXT_VERSION) {
             syncSliderFromText(e);
        } else {
            if (this.updating) {
                // Ignore
            } else if (e.getDocument() == this.textField.getDocument()) {
                if (this.textField.hasFocus()) {
                    scheduleValidation(this.textField);
                }
            }
        }
    }

    /**
     * Same handling as insertUpdate; a setText that replaces existing text fires a removal and an
     * insertion, and the two scheduled tasks count as one through pendingCount.
     */
    public final void removeUpdate(final DocumentEvent e) {
        if (!Version.NEXT_VERSION) {
            syncSliderFromText(e);
        } else {
            if (this.updating) {
                // Ignore
            } else if (e.getDocument() == this.textField.getDocument()) {
                if (this.textField.hasFocus()) {
                    scheduleValidation(this.textField);
                }
            }
        }
    }

    /**
     * Attribute changes do not alter the number, so there is nothing to sync.
     */
    public final void changedUpdate(final DocumentEvent e) {
    }

    // Validates the typed text after a short pause; only the last pending task applies it
    private void scheduleValidation(final JTextField field) {
        // Each call raises pendingCount before scheduling, and every task waits the same 800 ms on
        // one thread, so the tasks run in the order they were scheduled.
        if (this.scheduler != null) {
            this.pendingCount++;
            this.scheduler.schedule(new DelayedValidationTask(this, field), 800L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs when the field joins a visible hierarchy; a fresh single-thread scheduler and a zeroed
     * count start each showing anew.
     */
    public final void ancestorAdded(final AncestorEvent e) {
        this.pendingCount = 0;
        this.scheduler = Executors.newScheduledThreadPool(1);
    }

    public final void ancestorRemoved(final AncestorEvent e) {
        // Under the executor's default policy, delayed tasks already scheduled still run once
        // their delay expires.
        this.scheduler.shutdown();
    }

    public final void ancestorMoved(final AncestorEvent e) {}
}

/*
 * A modal progress window that runs one owner operation on a separate thread and shows its
 * progress through the IntValueControl methods. Once the window is first shown, windowOpened
 * starts an OperationTask carrying the constructor's mode. It also makes this dialog the callback
 * of the owner's arrangement history, and windowClosing sets that callback back to null. The
 * Cancel button and the cancel keystroke both set cancelled and dispose the window. windowClosed
 * then sets cancelled again, so the flag reads true after any close.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.KeyStroke;

public final class ExportProgressDialog extends JDialog implements ActionListener, WindowListener, IntValueControl {
    private JProgressBar progressBar;
    private JButton cancelButton;
    /**
     * Package-private so CancelAction2 can set it. Because windowClosed also sets it, it is true
     * after every dispose, including one that follows a finished operation.
     */
    boolean cancelled;
    /**
     * Copied into OperationTask.operation, where the values 0 to 5 each select one owner method.
     */
    private byte mode;
    private AutomationEditor owner;

    public ExportProgressDialog(AutomationEditor owner, byte mode) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
        CancelAction2 cancelAction = new CancelAction2(this);
        this.setTitle(Language.get(new ObfuscatedString(
                new long[]{5973917268354122601L, 2000171746484450148L, 3140674052666234919L}).toString()));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Being modal, showing the dialog blocks the caller until dispose while Swing keeps
        // dispatching events. For that reason the work is started from windowOpened on its own
        // thread rather than from the caller.
        this.setModal(true);
        GridBagLayout layout = new GridBagLayout();
        // One constraints object is reused for all three rows. setConstraints stores a copy, so
        // each edit affects only components added after it. The weights and the left, top and
        // right insets set for the label carry over to the bar and the button.
        GridBagConstraints constraints = new GridBagConstraints();
        this.getContentPane().setLayout(layout);
        JLabel label = new JLabel(Language.get(new ObfuscatedString(
                new long[]{7885889288611556700L, 5548430299220609117L, -3969678864880741188L, 3437612066242236694L,
                        8321919798701643556L}).toString()));
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets.left = 5;
        constraints.insets.top = 5;
        constraints.insets.right = 5;
        layout.setConstraints(label, constraints);
        this.getContentPane().add(label);
        this.progressBar = new JProgressBar();
        // This preferred width sets the dialog's width when pack runs.
        this.progressBar.setPreferredSize(new Dimension(380, 20));
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(this.progressBar, constraints);
        this.getContentPane().add(this.progressBar);
        this.cancelButton = new JButton(Language
                .get(new ObfuscatedString(new long[]{884941433773073512L, 7470830372337462977L}).toString()));
        this.cancelButton.addActionListener(this);
        // Input-map condition 2 is WHEN_IN_FOCUSED_WINDOW, so the keystroke fires whenever the
        // dialog has focus, not only when the button does. The stroke reaches cancelAction only if
        // the value stored here equals the key used in the action map.
        this.cancelButton.getInputMap(2).put(
                KeyStroke.getKeyStroke(
                        new ObfuscatedString(new long[]{5752676778351642036L, -9002083497790395147L}).toString()),
                new ObfuscatedString(new long[]{-5236590567325600755L, -6088259877088820190L, -8498210908055241732L})
                        .toString());
        this.cancelButton.getActionMap()
                .put(new ObfuscatedString(new long[]{-5033116330221955259L, 7104403037794114063L, -860525484473938520L})
                        .toString(), cancelAction);
        // The button row is centred, does not stretch (weightx 0), and is the only row with a
        // bottom inset.
        constraints.gridy = 2;
        constraints.weightx = 0.0D;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets.bottom = 5;
        constraints.anchor = GridBagConstraints.CENTER;
        layout.setConstraints(this.cancelButton, constraints);
        this.getContentPane().add(this.cancelButton);
        this.mode = mode;
        this.cancelled = false;
        this.addWindowListener(this);
        // pack runs after every component is added, so the window fits the label, the 380-pixel
        // bar and the button.
        this.pack();
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The listener is registered only on cancelButton, and this check ignores events from any
        // other source.
        if (event.getSource() == this.cancelButton) {
            this.cancelled = true;
            this.dispose();
        }

    }

    @Override
    public final void windowOpened(WindowEvent event) {
        // windowOpened fires once, on the first show. The task therefore starts after the modal
        // window is up and receives this dialog in task.dialog.
        OperationTask task;
        (task = new OperationTask(this.owner)).operation = this.mode;
        task.dialog = this;
        Thread thread;
        (thread = new Thread(task))
                .setName(new ObfuscatedString(new long[]{-8554482744015488377L, 4338018834285621002L}).toString());
        thread.start();
        (this.owner.arrangement.history).callback = this;
    }

    /**
     * This event comes only from a close request made through the window frame. A dispose call
     * from the button or the keystroke does not trigger it.
     */
    @Override
    public final void windowClosing(WindowEvent event) {
        (this.owner.arrangement.history).callback = null;
    }

    /**
     * This event fires after dispose, whether the dispose came from a cancel, a frame close or
     * other code.
     */
    @Override
    public final void windowClosed(WindowEvent event) {
        this.cancelled = true;
    }

    @Override
    public final void windowIconified(WindowEvent event) {
    }

    @Override
    public final void windowDeiconified(WindowEvent event) {
    }

    @Override
    public final void windowActivated(WindowEvent event) {
    }

    @Override
    public final void windowDeactivated(WindowEvent event) {
    }

    @Override
    public final void setRange(int minimum, int maximum) {
        // The lower bound is always 0 and only maximum is applied, so setRange(5, 200) gives a bar
        // running from 0 to 200.
        this.progressBar.setMinimum(0);
        this.progressBar.setMaximum(maximum);
    }

    @Override
    public final int getValue() {
        return this.progressBar.getValue();
    }

    @Override
    public final void setValue(int value) {
        this.progressBar.setValue(value);
    }
}

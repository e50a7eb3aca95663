/*
 * A Runnable, started by ExportProgressDialog.windowOpened on a new thread, that calls one owner
 * method chosen by operation and passes it the dialog. Both fields must be set before run.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

public final class OperationTask implements Runnable {
    public ExportProgressDialog dialog;
    public byte operation;
    private AutomationEditor owner;

    public OperationTask(AutomationEditor owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.dialog = null;
    }

    @Override
    public final void run() {
        // operation 0 → startPlayback, 1 → startPlayback2, 2 → startPlaybackFromEnd, 3 →
        // exportProject, 4 → bounceMix, 5 → exportProject2. Any other value only prints a debug
        // message. dialog is null unless it was assigned after construction.
        if (this.operation == 0) {
            this.owner.startPlayback(this.dialog);
        } else if (this.operation == 1) {
            this.owner.startPlayback2(this.dialog);
        } else if (this.operation == 2) {
            this.owner.startPlaybackFromEnd(this.dialog);
        } else if (this.operation == 3) {
            this.owner.exportProject(this.dialog);
        } else if (this.operation == 4) {
            this.owner.bounceMix(this.dialog);
        } else if (this.operation == 5) {
            this.owner.exportProject2(this.dialog);
        } else {
            Debug.print(new ObfuscatedString(new long[]{1526501895534807044L, -1863809522979201506L, 8295469895469747957L,
                    -4014041215079140114L, 7557464788608432711L, -8546007592894619778L, -507275116036092797L,
                    -4243476020892890696L, 2991744791487535134L}).toString());
        }
    }
}

/*
 * A TimerTask that polls the owner's project state on each tick. While playback is not paused, it
 * posts the current position to the event thread as a PlaybackPositionTask. While the project is
 * not playing, it posts a FinishNotifier. The two checks are independent, so a single tick can
 * post both tasks.
 */
package unnamed;

import java.util.Objects;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

final class PollTask extends TimerTask {
    final AutomationEditor owner;

    PollTask(AutomationEditor owner) {
        super();
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!this.owner.project.paused) {
            // The factor 1.0E6 puts startPosition on the same scale as getMicrosPosition, and the
            // sum is divided by 1000. For example, with startPosition 2.0, micros 500000 and
            // offset 0, the result is (2000000 + 500000) / 1000 = 2500. Negative results are
            // clamped to 0, and the cast drops the fraction.
            long position = (long) Math
                    .max(0.0D,
                            (this.owner.project.startPosition * 1.0E6D + this.owner.project.getMicrosPosition()
                                    - this.owner.project.positionOffset) / 1000.0D);
            Runnable positionTask = new PlaybackPositionTask(this.owner, position);
            // On the event thread the task runs at once. Otherwise invokeLater queues it there.
            if (SwingUtilities.isEventDispatchThread()) {
                positionTask.run();
            } else {
                SwingUtilities.invokeLater(positionTask);
            }
        }

        if (!this.owner.project.playing) {
            Runnable finishNotifier = new FinishNotifier(this);
            if (SwingUtilities.isEventDispatchThread()) {
                finishNotifier.run();
            } else {
                SwingUtilities.invokeLater(finishNotifier);
            }
        }

    }
}

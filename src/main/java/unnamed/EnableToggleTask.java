/*
 * A Runnable that puts the player buttons in the stopped state: play becomes enabled and stop
 * disabled.
 */
package unnamed;

import java.util.Objects;

final class EnableToggleTask
        implements Runnable {
    private AudioPlayerPanel owner;

    EnableToggleTask(AudioPlayerPanel host) {
        super();
        Objects.requireNonNull(host);
        this.owner = host;
    }

    public final void run() {
        this.owner.playButton.setEnabled(true);
        this.owner.stopButton.setEnabled(false);
    }
}

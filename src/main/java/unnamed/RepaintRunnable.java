/*
 * Adapts a non-null WaveformPanel to Runnable, so running it just calls repaint on that panel.
 */
package unnamed;

import java.util.Objects;

/**
 * A runnable that repaints the waveform panel.
 */

final class RepaintRunnable implements Runnable {
    
    private WaveformPanel target;

    RepaintRunnable(WaveformPanel target) {
        super();
        
        Objects.requireNonNull(target);

        this.target = target;
    }

    @Override
    public final void run() {
        target.repaint();
    }
}

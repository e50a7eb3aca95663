/*
 * Sets the spectrum panel's imageReady flag before repainting, so the repaint that follows also
 * draws the offscreen plot image.
 */
package unnamed;

import java.util.Objects;

final class RepaintTask3 implements Runnable {
    private SpectrumDialog owner;

    RepaintTask3(SpectrumDialog spectrumDialog) {
        Objects.requireNonNull(spectrumDialog);
        this.owner = spectrumDialog;
    }

    @Override
    public final void run() {
        this.owner.spectrumPanel.imageReady = true;
        this.owner.spectrumPanel.repaint();
    }
}

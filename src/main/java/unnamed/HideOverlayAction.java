package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

final class HideOverlayAction extends AbstractAction
{
    private TrackPanel4 panel;

    HideOverlayAction(final TrackPanel4 trackPanel) {
        super();
        Objects.requireNonNull(trackPanel);
        this.panel = trackPanel;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Passes false to the panel's zoomOut. ShowOverlayAction passes true instead.
        this.panel.zoomOut(false);
    }
}

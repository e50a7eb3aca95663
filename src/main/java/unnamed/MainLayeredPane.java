/*
 * Layered pane for the editor's timeline: it lays itself out with TimelineLayout2, keeps the zoom
 * model on the palette layer, and makes every repaint also refresh the owner's visible times.
 */
package unnamed;

import java.util.Objects;

import javax.swing.JLayeredPane;

public final class MainLayeredPane
extends JLayeredPane {
    private MidiEditorPanel owner;

    @Override
    public final void repaint() {
        super.repaint();
        // Skipped while the owner has no refresher set.
        if (this.owner.refresher != null) {
            this.owner.refresher.updateVisibleTimes();
        }
    }

    public MainLayeredPane(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
        this.owner = midiEditorPanel;
        this.setLayout(new TimelineLayout2(midiEditorPanel));
        this.add(midiEditorPanel.zoomModel, JLayeredPane.PALETTE_LAYER);
    }
}

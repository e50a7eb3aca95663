/*
 * Sizes the timeline from the sequence length, a zoom rate and a height setting, then places the
 * note grid and a thin zoom marker inside it. computeSizes reads the sequencer from the
 * container's child at index 1, which must be a NotePanel, and reads the rates from ProfileStore.
 * Minimum size is set equal to preferred size, so both size queries agree once computeSizes has
 * run.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class TimelineLayout2
implements LayoutManager {
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    private boolean dirty;
    private MidiEditorPanel owner;

    public TimelineLayout2(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
        this.owner = midiEditorPanel;
        this.minWidth = 0;
        this.minHeight = 0;
        this.prefWidth = 0;
        this.prefHeight = 0;
        this.dirty = true;
    }

    @Override
    public final void addLayoutComponent(String string, Component component) {
    }

    @Override
    public final void removeLayoutComponent(Component component) {
    }

    private void computeSizes(Container container) {
        // Width follows the sequence length in seconds scaled by the zoom, at least 2000 pixels
        this.prefWidth = 2000;
        if (((NotePanel)container.getComponent(1)).sequencer != null) {
            // A 60-second sequence, 60000000 microseconds, at a rate of 50 gives 3000 plus 500, so
            // 3500 pixels; any result under 2000 is raised to 2000.
            this.prefWidth = Math.max(2000, (int)((double)((NotePanel)container.getComponent(1)).sequencer.getSequence().getMicrosecondLength() * ProfileStore.tertiaryRate.value / 1000000.0) + 500);
        }
        // A setting of 10 gives a height of 1280 pixels.
        this.prefHeight = (int)(ProfileStore.lengthSetting.value * 128.0);
        this.minWidth = this.prefWidth;
        this.minHeight = this.prefHeight;
    }

    @Override
    public final Dimension preferredLayoutSize(Container container) {
        Dimension dimension = new Dimension(0, 0);
        this.computeSizes(container);
        Insets insets = container.getInsets();
        dimension.width = this.prefWidth + insets.left + insets.right;
        dimension.height = this.prefHeight + insets.top + insets.bottom;
        this.dirty = false;
        return dimension;
    }

    @Override
    public final Dimension minimumLayoutSize(Container container) {
        Dimension dimension = new Dimension(0, 0);
        Insets insets = container.getInsets();
        dimension.width = this.minWidth + insets.left + insets.right;
        dimension.height = this.minHeight + insets.top + insets.bottom;
        this.dirty = false;
        return dimension;
    }

    @Override
    public final void layoutContainer(Container container) {
        Insets insets = container.getInsets();
        int n = insets.left;
        int n2 = insets.top;
        // These sizes are read from the cached fields before the dirty check, so they come from
        // the last computeSizes call. If none has run yet, they are 0 minus the insets.
        int n3 = this.prefWidth - insets.left - insets.right;
        int n4 = this.prefHeight - insets.top - insets.bottom;
        if (this.dirty) {
            this.computeSizes(container);
        }
        if (this.owner.noteGrid.isVisible()) {
            this.owner.noteGrid.setBounds(n, n2, n3, n4);
        }
        if (this.owner.zoomModel.isVisible()) {
            this.owner.zoomModel.setBounds(this.owner.zoomModel.getPixels(), n2, 2, n4);
        }
    }
}

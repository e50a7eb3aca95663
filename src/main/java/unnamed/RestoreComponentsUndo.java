package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Component;
import java.util.Objects;
import java.util.Vector;

/**
 * Undo record that puts the stored panels back. Each model is added to its slot's chain and each
 * panel to the note grid. Nothing is serialized, so it works only from the in-memory vector. Every
 * element must be a RoundedTogglePanel whose model is a ControlId.
 */
final class RestoreComponentsUndo
implements UndoInterface {
    private MidiEditorPanel owner;
    public Vector components;

    public RestoreComponentsUndo(MidiEditorPanel midiEditorPanel) {
        Objects.requireNonNull(midiEditorPanel);
        this.owner = midiEditorPanel;
        this.components = new Vector(0);
    }

    @Override
    public final boolean save(WriteInterface writeInterface) {
        return true;
    }

    @Override
    public final boolean read(ReadInterface readInterface) {
        for (int i = 0; i < this.components.size(); ++i) {
            int n = ((RoundedTogglePanel)this.components.get(i)).model.slot;
            this.owner.channelBank.getTrack(n).addProcessor(((RoundedTogglePanel)this.components.get(i)).model);
            this.owner.noteGrid.add((Component)this.components.get(i));
        }
        this.owner.noteGrid.revalidate();
        this.owner.noteGrid.repaint();
        return true;
    }

    @Override
    public final boolean close() {
        // After close, read can no longer be called, since the vector it iterates is gone.
        this.components = null;
        return true;
    }
}

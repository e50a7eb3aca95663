/*
 * Undo step that removes one effect from track 0. The superclass's read restores the stored pair,
 * whose first value is 0 and whose second is the effect index, and only then does the removal run.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;

import java.util.Objects;

final class RemoveItemUndo extends IntPairUndo {
   private ProjectWindow owner;

   public RemoveItemUndo(ProjectWindow owner, int index) {
      super(0, index);
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   public final boolean read(ReadInterface in) {
      if (!super.read(in)) {
         return false;
      } else {
         // VST windows are disposed before the effect is removed.
         SynthManager.disposeVstWindows((byte)1);
         // Removal and the target refresh run while holding the track 0 object's lock, so code
         // synchronizing on that track never sees one without the other.
         synchronized(this.owner.project.getTrack(0)) {
            this.owner.project.getTrack(0).getEffects().remove(super.second);
            this.owner.controlPanel.controls.setTargetItems(this.owner.project.getTrack(0).getEffects(), super.second);
         }

         return true;
      }
   }
}

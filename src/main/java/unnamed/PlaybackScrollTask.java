/*
 * Moves the editor view and readouts to a playback time given in milliseconds. run converts the
 * time to seconds for the scale, scrolls the canvas only when that position lies past the right
 * edge of the view, then passes the same seconds to the engine spacing and the meter panel. It
 * also shows the project's CPU value on the status panel.
 */
package unnamed;

import java.awt.Rectangle;
import java.util.Objects;

final class PlaybackScrollTask implements Runnable {
   private long timeMillis;
   private ProjectWindow owner;

   PlaybackScrollTask(ProjectWindow owner, long timeMillis) {
      this.timeMillis = timeMillis;
      Objects.requireNonNull(owner);
      this.owner = owner;
   }

   public final void run() {
      AutomationEditor2 editor = this.owner.editorPanel;
      // Milliseconds become seconds, e.g. 2500 gives 2.5, and the scale then yields the matching
      // pixel x.
      editor.scale.setValue((double)this.timeMillis / 1000.0D);
      int trackStart = editor.scale.getPixels();
      Rectangle visible = editor.canvas.getVisibleRect();
      // Only forward scrolling happens: a position inside or left of the view leaves the scroll as
      // it is.
      if (trackStart > visible.x + visible.width) {
         // The width is visible.width - 5, e.g. 400 gives 395.
         Rectangle target = new Rectangle(trackStart, visible.y, visible.width - 5, visible.height);
         editor.canvas.scrollRectToVisible(target);
      }

      ((ControlState)this.owner).engine.setSpacing((double)this.timeMillis / 1000.0D);
      SynthManager.statusPanel.setValue(this.owner.project.cpuPercent);
      GainPanel panel;
      (panel = this.owner.controlPanel).controls.meterPanel.update((double)this.timeMillis / 1000.0D, panel.project, 0, false);
   }
}

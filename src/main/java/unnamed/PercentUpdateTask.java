package unnamed;

import java.io.File;
import java.util.Objects;

/**
 * This runs on the event thread. The percent text is divided by 100 and clamped to -1..1 ("75"
 * gives 0.75), then applied to the UI, the track and the FileEntry.
 */
final class PercentUpdateTask implements Runnable {
  private FieldUpdateTask task;

  PercentUpdateTask(FieldUpdateTask task) {
    Objects.requireNonNull(task);
    this.task = task;
  }

  @Override
  public final void run() {
    // Clamp the entered trim.
    float f =
        Math.min(1.0f, Math.max(
            Float.parseFloat(task.panel.controls.trimField.getText()) / 100.0f,
            -1.0f));

    // Update the UI.
    task.panel.controls.setTrim(f, false);

    // Update the audio project.
    task.panel.project.getTrack(0).onValueChanged2(f, false);

    // Get the index for this sound file from the FileIndex and
    // update the trim value.
    EffectChain effChain = task.panel.project.getTrack(0);
    if (effChain.processors.size() > 0) {
      File f2 = new File(task.panel.project.getTrack(0).getEffect(0).getPath());
      int index = FileIndex.indexOf(f2);
      if (index >= 0) {
        FileEntry fe = FileIndex.get(index);
        fe.trim = f;
      }
    }
  }
}

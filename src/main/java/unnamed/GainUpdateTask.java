package unnamed;

import java.io.File;
import java.util.Objects;

/**
 * This runs on the event thread. It re-reads the gain field, clamps it to -40..40, and applies it
 * to the UI, the track and the file's FileEntry. No undo is stored.
 */
final class GainUpdateTask implements Runnable {
  private FieldUpdateTask task;

  GainUpdateTask(FieldUpdateTask task) {
    Objects.requireNonNull(task);
    this.task = task;
  }

  @Override
  public final void run() {
    // Clamp the entered gain.
    float f =
        Math.min(
            40.0f,
            Math.max(Float.parseFloat(task.panel.controls.gainField.getText()),
                -40.0f));

    // Update the UI.
    task.panel.controls.setGain(f, false);

    // Update the audio project.
    task.panel.project.getTrack(0).onValueChanged(f, false);

    // Get the index for this sound file from the FileIndex and
    // update the gain value.
    EffectChain effChain = task.panel.project.getTrack(0);
    if (effChain.processors.size() > 0) {
      File f2 = new File(task.panel.project.getTrack(0).getEffect(0).getPath());
      int index = FileIndex.indexOf(f2);
      if (index >= 0) {
        FileEntry fe = FileIndex.get(index);
        fe.gain = f;
      }
    }
  }
}

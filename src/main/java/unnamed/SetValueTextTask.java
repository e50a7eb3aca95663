package unnamed;

import java.util.Objects;

/**
 * Writes a gain into the gain field on the event thread, rounded to a tenth of a dB.
 */
final class SetValueTextTask implements Runnable {
  private GainTrimPanel panel;
  private float gain;

  SetValueTextTask(final GainTrimPanel panel, final float gain) {
    Objects.requireNonNull(panel);
    this.panel = panel;
    this.gain = gain;
  }

  @Override
  public final void run() {
    // For example, -3.57 shows as -3.6.
    panel.gainField.setText(String.valueOf(Math.round(gain * 10.0f) / 10.0f));
  }
}

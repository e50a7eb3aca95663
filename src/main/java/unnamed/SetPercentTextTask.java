package unnamed;

import java.util.Objects;

/**
 * Writes a trim into the trim field on the event thread as a whole percentage: 0.25 shows as 25.
 */
final class SetPercentTextTask implements Runnable {
  private GainTrimPanel panel;
  private float trim;

  SetPercentTextTask(final GainTrimPanel panel, final float trim) {
    Objects.requireNonNull(panel);
    this.panel = panel;
    this.trim = trim;
  }

  @Override
  public final void run() {
    panel.trimField.setText(Integer.toString(Math.round(trim * 100.0f)));
  }
}

package unnamed;

/**
 * Raises the input latency in the latency field by 1 ms.
 * The field holds whole milliseconds, at least 0; text that is not a number stays as it is.
 */
final class LatencyUpAction extends LatencyDownAction {
    LatencyUpAction(AudioSettingsDialog dialog) {
        super(dialog, 1);
    }
}

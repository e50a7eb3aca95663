package unnamed;

/**
 * Raises the input latency in the latency field by 10 ms.
 * The field holds whole milliseconds, at least 0; text that is not a number stays as it is.
 */
final class LatencyPageUpAction extends LatencyDownAction {
    LatencyPageUpAction(AudioSettingsDialog dialog) {
        super(dialog, 10);
    }
}

package unnamed;

/**
 * Lowers the input latency in the latency field by 10 ms.
 * The field holds whole milliseconds, at least 0; text that is not a number stays as it is.
 */
final class LatencyPageDownAction extends LatencyDownAction {
    LatencyPageDownAction(AudioSettingsDialog dialog) {
        super(dialog, -10);
    }
}

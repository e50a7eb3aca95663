package unnamed;

/**
 * Lowers the trim by ten percent (Page Down in the trim field).
 */
final class LargeDecrementAction
extends DecrementAction {

    LargeDecrementAction(final GainTrimPanel panel) {
        super(panel, -10.0F, true);
    }
}

package unnamed;

/**
 * Raises the trim by ten percent (Page Up in the trim field).
 */
final class LargeIncrementAction
extends DecrementAction {

    LargeIncrementAction(final GainTrimPanel panel) {
        super(panel, 10.0F, true);
    }
}

package unnamed;

/**
 * Raises the ratio by one slider step. The value is clamped to 75..95 and stored divided by 100.
 */
final class RatioUpAction extends RaiseLevelAction {
    RatioUpAction(SettingsDialog4 dialog){
        super(dialog, 1);
    }
}

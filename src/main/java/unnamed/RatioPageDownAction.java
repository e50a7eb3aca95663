package unnamed;

/**
 * Lowers the ratio by 5 slider steps. The value is clamped to 75..95 and stored divided by 100.
 */
final class RatioPageDownAction extends RaiseLevelAction {
    RatioPageDownAction(SettingsDialog4 dialog){
        super(dialog, -5);
    }
}

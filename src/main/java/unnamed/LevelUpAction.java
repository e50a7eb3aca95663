package unnamed;

/**
 * Raises the level by one slider step (milliseconds, clamped to 10..110, stored in seconds).
 */
final class LevelUpAction extends LevelDownAction {
    LevelUpAction(SettingsDialog4 dialog){
        super(dialog, 1);
    }
}

package unnamed;

/**
 * Raises the level by 10 slider steps (milliseconds, clamped to 10..110, stored in seconds).
 */
final class LevelPageUpAction extends LevelDownAction {
    LevelPageUpAction(SettingsDialog4 dialog){
        super(dialog, 10);
    }
}

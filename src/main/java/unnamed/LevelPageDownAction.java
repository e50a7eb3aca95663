package unnamed;

/**
 * Lowers the level by 10 slider steps (milliseconds, clamped to 10..110, stored in seconds).
 */
final class LevelPageDownAction extends LevelDownAction {
    LevelPageDownAction(SettingsDialog4 dialog){
        super(dialog, -10);
    }
}

package unnamed;

/**
 * Steps down by five, clamped to 75..95. The setting stores a fraction, e.g. 90 becomes 0.9.
 */
final class PageDownLevelAction extends IncreaseLevelAction2 {
    PageDownLevelAction(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, -5);
    }
}

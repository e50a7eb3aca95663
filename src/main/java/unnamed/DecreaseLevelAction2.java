package unnamed;

/**
 * Steps down by one, clamped to 75..95. The setting stores a fraction, e.g. 90 becomes 0.9.
 */
final class DecreaseLevelAction2 extends IncreaseLevelAction2 {
    DecreaseLevelAction2(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, -1);
    }
}

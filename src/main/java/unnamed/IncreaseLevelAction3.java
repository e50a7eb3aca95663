package unnamed;

/**
 * Steps up by one, clamped to 75..95. The setting stores a fraction, e.g. 90 becomes 0.9.
 */
final class IncreaseLevelAction3 extends IncreaseLevelAction2 {
    IncreaseLevelAction3(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, 1);
    }
}

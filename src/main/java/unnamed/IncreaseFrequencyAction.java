package unnamed;

/**
 * Steps up by one, clamped to 10..110. The setting stores thousandths, e.g. 50 becomes 0.05.
 */
final class IncreaseFrequencyAction extends DecreaseFrequencyAction {
    IncreaseFrequencyAction(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, 1);
    }
}

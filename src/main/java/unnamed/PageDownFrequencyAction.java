package unnamed;

/**
 * Steps down by ten, clamped to 10..110. The setting stores thousandths, e.g. 50 becomes 0.05.
 */
final class PageDownFrequencyAction extends DecreaseFrequencyAction {
    PageDownFrequencyAction(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, -10);
    }
}

package unnamed;

/**
 * Steps up by ten, clamped to 10..110. The setting stores thousandths, e.g. 50 becomes 0.05.
 */
final class PageUpFrequencyAction extends DecreaseFrequencyAction {
    PageUpFrequencyAction(LevelAnalysisDialog levelAnalysisDialog) {
        super(levelAnalysisDialog, 10);
    }
}

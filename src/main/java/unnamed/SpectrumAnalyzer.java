package unnamed;

/**
 * Gives the length of every track, which a bus track needs to know how long the tracks it takes
 * play.
 */
public interface SpectrumAnalyzer {

    /**
     * @return each track's length in seconds, by track index
     */
    double[] getTrackLengths();
}

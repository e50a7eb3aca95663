package unnamed;

/**
 * A view that takes the result of the version check: a message and a level.
 */
public interface TaskHost {

    void setMessage(String message);

    String getMessage2();

    void setProgress(int progress);

    int getProgress();
}

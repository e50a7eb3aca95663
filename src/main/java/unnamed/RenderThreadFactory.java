package unnamed;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

/**
 * Makes the engine's render threads: daemon threads at the highest priority, so a waiting render
 * never keeps the program from ending.
 */
final class RenderThreadFactory implements ThreadFactory {

    private final AudioEngine2 engine;
    private int count;

    RenderThreadFactory(AudioEngine2 engine) {
        this.engine = Objects.requireNonNull(engine);
    }

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "render-" + System.identityHashCode(engine) + "-" + count++);
        thread.setDaemon(true);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}

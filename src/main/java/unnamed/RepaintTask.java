/*
 * Runnable that repaints the layeredPane of the host held by its PostLoadRefresh, which runs it on
 * the Swing event thread.
 */
package unnamed;

import java.util.Objects;

final class RepaintTask implements Runnable
{
    private PostLoadRefresh owner;
    
    @SuppressWarnings("all")
    RepaintTask(PostLoadRefresh source)
    {
        super();

        this.owner = Objects.requireNonNull(source);
    }
    
    @Override
    public final void run()
    {
        this.owner.host.layeredPane.repaint();
    }
}

/*
 * Waits for RenderState.running to become false, sleeping 100 ms between checks, then repaints the
 * host's layered pane on the Swing event thread. After more than 1000 completed sleeps, about 100
 * seconds, it logs a message and stops waiting. An interrupted sleep is only logged, and the loop
 * continues.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

import javax.swing.SwingUtilities;

public final class PostLoadRefresh implements Runnable
{
    /**
     * Package-visible so that RepaintTask can reach the host.
     */
    final TimelinePanel host;
    
    @SuppressWarnings("all")
    public PostLoadRefresh(TimelinePanel source)
    {
        super();
        
        this.host = Objects.requireNonNull(source);
    }
    
    @Override
    public final void run()
    {
        Runnable redraw = new RepaintTask(this);
        
        int retries = 0;
        while (RenderState.running) 
        {
            try 
            {
                Thread.sleep(100L);    
                // retries grows only after a full sleep, so interrupted sleeps do not count toward
                // the 1000 limit.
                ++retries;
            }
            catch (InterruptedException ie) 
            {
                Debug.print((new ObfuscatedString(new long[] {
                        -5593292026793013994L, 6387984897917909256L, 3320245071524410466L, 
                        4501121556815618577L, -4236697335273331267L, 920685082507696922L, 
                        -1820835545249039852L, -4135706623526188592L
                })).toString() + ie);
            }
            if (retries > 1000) 
            {
                Debug.print((new ObfuscatedString(new long[] {
                        7178197605625841590L, -2791504424207684788L, 8249492397542832546L,
                        2750143284796208066L, 2046939445596362907L, 
                        8338311881108037696L, -4588466704568394128L, 4802743985352949450L, 
                        1933368416988783883L
                })).toString());
                break;
            }
        }
        if (SwingUtilities.isEventDispatchThread()) {
            redraw.run();
        }
        else SwingUtilities.invokeLater(redraw);
    }
}

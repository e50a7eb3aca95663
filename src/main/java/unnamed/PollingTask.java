/*
 * Keeps its thread alive while the given EffectChain's rendering flag stays true, checking the
 * flag every 100 ms and returning once it becomes false.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

public final class PollingTask implements Runnable
{
    private EffectChain recorder;

    /**
     * Creates a new PollingTask instance.
     *
     * @param recorder The EffectChain instance to monitor.
     */
    public PollingTask(EffectChain recorder)
    {
        Objects.requireNonNull(recorder);
        this.recorder = recorder;
    }

    /**
     * Keep this thread alive while rendering.
     */
    @Override
	public final void run()
    {
        while (recorder.rendering)
        {
            // An interruption is only logged, and the loop carries on until rendering is false.
            try { Thread.sleep(100); }
            catch (InterruptedException e)
            {
                Debug.print(new ObfuscatedString(new long[]{7888124176522108260L, -4501904825532374852L,
                        7751121002708171280L, -4445718181243287055L, 8572578457018254409L, 3151725142149356955L,
                        -3121322409012118596L}).toString() + e);
            }
        }
    }
}

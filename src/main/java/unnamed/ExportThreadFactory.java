/*
 * Thread factory for the export worker pool that gives every new thread the same fixed name. The
 * host panel is only null-checked; it is not stored.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;
import java.util.concurrent.ThreadFactory;

final class ExportThreadFactory implements ThreadFactory
{
    @SuppressWarnings("all")
    ExportThreadFactory(TimelinePanel host)
    {
        super();
        
        Objects.requireNonNull(host);
    }
    
    @Override
    public final Thread newThread(Runnable r)
    {
        return (new Thread(r, (new ObfuscatedString(new long[] {
                4978580268777647850L, -6410823798149954738L
        })).toString()));
    }
}

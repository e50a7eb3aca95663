/*
 * Creates a named thread with a chosen daemon flag, an optional priority and an optional immediate
 * start.
 */
package unnamed;

final class ThreadUtil 
{
    static Thread newThread(Runnable r, String name, boolean daemon, int priority, boolean start)
    {
        Thread t = new Thread(null, r, name, 0);
        t.setDaemon(daemon);
        if(priority >= 0) t.setPriority(priority);
        if(start) t.start();
        return t;
    }
}

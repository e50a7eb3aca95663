/*
 * Background job that exports selected tracks to files. Under the host's stateLock it flags any
 * still-rendering track in pageIndices as cancelled, then polls every 100 ms, up to 30 times,
 * until none is rendering, and finally clears the flags. It then queues one PageExportCallable per
 * realtime track not marked in skipExport, runs them on an eight-thread pool and waits for them to
 * finish. Last, under threadLock, it removes itself from the host's threadJobs and removes the
 * entry at the same index from threads. pageIndices and skipExport must be set before run, with
 * skipExport at least as long as pageIndices.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.swing.JOptionPane;

public final class PageExportTask implements Runnable
{
    /**
     * Track indices to export; every loop in run reads this array, so it must be set before run.
     */
    public int[] pageIndices;
    /**
     * Parallel to pageIndices: true at position j skips writing that track's file, but the track
     * still counts toward the time offsets.
     */
    public boolean[] skipExport;
    
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PageExportTask(TimelinePanel source)
    {
        super();
        
        this.host = Objects.requireNonNull(source);
    }
    
    @Override
    public final void run()
    {
        boolean available;
        boolean interrupted = false;
        
        // stateLock is held through cancelling and polling, and it is released in finally even if
        // a track lookup throws.
        this.host.stateLock.lock();
        try 
        {
            EffectChain laneChain;
    
            boolean allDone = true; int attempts = 0;
    
            // First pass: each track still rendering gets cancelled set so its render can stop,
            // and finding at least one makes allDone false.
            for (int j = 0; j < this.pageIndices.length; ++j) 
            {
                if ((laneChain = this.host.song.getTrack(this.pageIndices[j])).rendering) 
                {
                    this.host.song.getTrack(this.pageIndices[j]).cancelled = true;
                    allDone = false;
                }
            }
    
            // Wait up to 3 seconds for tasks to finish
            while ((!allDone) && (attempts < 30)) 
            {
                // Thirty attempts at 100 ms each give the three-second bound. After the last
                // attempt the loop ends even if a track is still rendering, and the export goes
                // ahead.
                ++attempts;
    
                try
                {
                    Thread.sleep(100L);
                    // allDone is reset before each rescan, so it stays true only if no listed
                    // track is still rendering.
                    allDone = true;
                    
                    for (int j = 0; j < this.pageIndices.length; ++j) 
                    {
                        if ((laneChain = this.host.song.getTrack(this.pageIndices[j])).rendering) 
                        {
                            this.host.song.getTrack(this.pageIndices[j]).cancelled = true;
                            allDone = false;
                        }
                    }
                }
                catch (InterruptedException ex)
                {
                    Debug.print((new ObfuscatedString(new long[] {
                            -8382776312905279339L, 2103379353290627444L, -5422674922145639883L,
                            -7909843424271195823L, 6217260410351034193L, 1306440466075754410L
                    })).toString() + ex);
                    OptionPane.showMessageDialog(Language.get(
                            (new ObfuscatedString(new long[] {
                                    1637661016462293891L, 2321650038509239382L, -520847076604010861L,
                                    -482101559202249768L, -7118349716187685136L, -7611214328265991216L
                            })).toString()), Language.get((new ObfuscatedString(new long[] 
                                    {
                                    -2755178271113724546L, -7992251162881020741L
                            })).toString()), JOptionPane.ERROR_MESSAGE);
                    // An interrupt shows an error dialog and sets interrupted, which stops any job
                    // from being queued later. invokeAll then runs on an empty set.
                    interrupted = true;
                    break;
                }
            }
            // Cancel flags are cleared for every listed track whether the wait succeeded, timed
            // out or was interrupted, so a leftover flag does not stop a later render.
            for (int j = 0; j < this.pageIndices.length; ++j) 
            {
                (laneChain = this.host.song.getTrack(this.pageIndices[j])).cancelled = false;
            }
        }
        finally 
        {
            this.host.stateLock.unlock();
        }
        
        // Get the number of realtime pages
        int realtimeCount = 0;
        // This count includes every realtime track, skipped ones too.
        for (int j = 0; j< this.pageIndices.length; ++j) 
        {
            
            if (this.host.song.getTrack(this.pageIndices[j]).realtime) 
                ++realtimeCount;
        }
        // For example, three realtime tracks with getMaxLength 10.0 give timeOffset 30.0, and that
        // value is passed to every job as scaleX.
        double timeOffset = realtimeCount * this.host.getMaxLength();
        
        // Eight worker threads, each created by ExportThreadFactory. Jobs sit in a HashSet, so
        // their order is not defined.
        ExecutorService workerPool = Executors.newFixedThreadPool(8, new ExportThreadFactory(this.host));
        Set<Callable<Object>> jobs = new HashSet<>();
        
        realtimeCount = 0;
        for (int track = 0; !interrupted && track < this.pageIndices.length; ++track) 
        {
            // available is true only when this task is first in host.threadJobs, checked under
            // threadLock on every iteration. It becomes the withMarks flag of the job queued in
            // that iteration.
            this.host.threadLock.lock();
            try 
            {
                available = false;
    
                if ((this.host.threadJobs.size() > 0) && (this == this.host.threadJobs.get(0)))
                    available = true;
            }
            finally 
            {
                this.host.threadLock.unlock();
            }
            
            if ((this.host.song.getTrack(this.pageIndices[track])).realtime) 
            {
                // offset is the track's position among realtime tracks times getMaxLength. For
                // example, the second realtime track with a length of 10.0 gets 10.0, which is
                // passed as scaleY.
                double offset = realtimeCount * this.host.getMaxLength();
    
                // If page does not need to export, we still
                // need to increment realtimeCount so the time offset is
                // correct for the next page
                if (!this.skipExport[track]) 
                {
                    // The output directory defaults to AppSettings.workDir and switches to the
                    // open file's parent folder when the main frame has a file.
                    String directory = AppSettings.workDir;
                    // try to get the directory of the current file
                    if (FileIndex.mainFrame.getFile() != null) 
                    {
                        directory = FileIndex.mainFrame.getFile().getParent();
                    }
                    // File.separator is appended unless the directory already ends with the string
                    // read from the system property here.
                    if (!(directory.endsWith(System.getProperty((new ObfuscatedString
                            (new long[] {
                                    6334994769441132904L, -7600397595292659966L, -7680441304015281026L
                            })).toString(), ""))))
                    {
                        directory += File.separator;
                    }
                    
                    // The file name joins the directory, a fixed prefix, the track index and a
                    // fixed suffix.
                    String pageFile = (directory
                            + (new ObfuscatedString(
                                    new long[] {
                                            -4441533434816298249L, 1977666891556642554L
                                    })).toString())
                            + Integer.toString(this.pageIndices[track])
                            + (new ObfuscatedString(
                                    new long[] {
                                            2281436314711520211L, 4142990780133534488L
                                    })).toString();
    
                    // NextFile.getNextFile receives the built name and true, and its result
                    // becomes the job's output path.
                    String outputFileName = NextFile.getNextFile(pageFile, true);
    
                    // Add as a task
                    jobs.add(new PageExportCallable(this.host, this.pageIndices[track],
                            outputFileName, timeOffset, offset, available));
                }
                ++realtimeCount;
            }
        }
        
        try 
        {
            // invokeAll blocks until every job has completed; the returned futures and any job
            // exceptions are not examined.
            workerPool.invokeAll(jobs);
        }
        catch (RejectedExecutionException rejection)
        {
        }
        catch (InterruptedException ex) 
        {
            Debug.print((new ObfuscatedString(new long[] {
                    -4281947560216379857L, -3496207785064132610L, -6698272948549877476L,
                    -3540819488397076802L, 3708373966422660594L, 1664950686536855379L,
                    -1428822449399069016L
            })).toString() + ex);
            OptionPane.showMessageDialog(Language.get(
                    (new ObfuscatedString(new long[] {
                            1637661016462293891L, 2321650038509239382L, -520847076604010861L, 
                            -482101559202249768L, -7118349716187685136L, -7611214328265991216L
                    })).toString()), 
                    Language.get((new ObfuscatedString(
                            new long[]{
                                    -2755178271113724546L, -7992251162881020741L
                            }
                    )).toString()), JOptionPane.ERROR_MESSAGE);
        }
        // invokeAll has already waited for the jobs, so shutdown only lets the idle pool threads
        // end.
        workerPool.shutdown();
        
        // The history callback is cleared after export whatever the outcome.
        this.host.history.callback = null;
        this.host.threadLock.lock();
        available = false;
        try 
        {
            // This task is removed from threadJobs, and the entry at the same index is removed
            // from threads, so the two lists must stay index-aligned.
            for (int i = 0; i < this.host.threadJobs.size(); ++i) 
            {
                if (this.host.threadJobs.get(i) == this) 
                {
                    this.host.threadJobs.remove(i);
                    this.host.threads.remove(i);
                    available = true;
                }
            }
            // If this task was not found in threadJobs, the only result is a debug message.
            if (!available) 
            {
                Debug.print((new ObfuscatedString(new long[] {
                        6274635332038241043L, -4037021132186409490L, 2786439888027814990L,
                        -6033658376331261923L, 8571747413318248441L, 2277116783942753091L,
                        7596407116207679687L, 2632295721668933935L
                })).toString());
            }
        }
        finally 
        {
            this.host.threadLock.unlock();
        }
    }
}

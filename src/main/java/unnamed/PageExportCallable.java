/*
 * Worker job that renders one track of the host's song to a file. call builds two sample buffers
 * sized like EffectChain.silentBuffer and zeroes the first. It then passes both buffers, the song
 * format, the host history and the stored options to that track's renderToFile and returns its
 * result.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioFormat;

final class PageExportCallable implements Callable
{
    private int pageIndex;
    private String outputPath;
    
    private double scaleX;
    private double scaleY;
    
    private boolean withMarks;
    
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PageExportCallable(TimelinePanel source, int pageIndex, 
            String path, double scaleX, double scaleY, boolean save)
    {
        super();
        
        this.host           = Objects.requireNonNull(source);
        this.pageIndex      = pageIndex;
        this.outputPath     = path;
        this.scaleX         = scaleX;
        this.scaleY         = scaleY;
        this.withMarks      = save;
    }
    
    @Override
    public final Object call()
    {
        IntSampleBuffer p0buf = new IntSampleBuffer();
        p0buf.allocate(EffectChain.silentBuffer.length);
        // Only the first buffer is cleared explicitly; the second is passed on as allocated.
        for (int s = 0; s < p0buf.length; ++s) 
        {
            p0buf.data[s] = 0;
        }
        IntSampleBuffer p1buf = new IntSampleBuffer();
        p1buf.allocate(EffectChain.silentBuffer.length);
        
        // pageIndex selects the track through getTrack, and the output path is whatever the caller
        // supplied.
        EffectChain laneChain   = this.host.song.getTrack(this.pageIndex);
        AudioFormat audioFormat = this.host.song.format;
        
        return laneChain.renderToFile(audioFormat, this.outputPath, this.host.history,
                this.scaleX, p1buf, p0buf, this.withMarks);
    }
}

/*
 * Undo record for moving a clip between tracks. save writes position, fromIndex and toIndex, and
 * read reloads them in the same order. read then applies position as the clip's scale and, if the
 * indices differ, puts the clip and its processor back on the fromIndex track, removes them from
 * the toIndex track and copies that track's chain flags onto the clip. Finally it revalidates and
 * repaints every track. page is not part of the stream, so it must be set before read; close drops
 * it.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

public final class PageMoveState implements UndoInterface
{
    public AppController page;
    
    public double position;
    public int fromIndex;
    public int toIndex;
    
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PageMoveState(TimelinePanel source)
    {
        super();
        
        this.host = Objects.requireNonNull(source);
    }
    
    @Override
    public final boolean save(WriteInterface target)
    {
        try
        {
            target.writeDouble (this.position);
            target.writeInt    (this.fromIndex);
            target.writeInt    (this.toIndex);
            return true;
        }
        catch (IOException ioe)
        {
            Debug.print((new ObfuscatedString(new long[] {
                    -6987775259523629845L, -995696110524236719L, 3913973940397313356L,
                    915821944844998927L, -3950999129418607865L, -1061896672307603981L,
                    -9196631246109248282L, 2045358285627561826L
            })).toString() + ioe);
            // A write failure is logged and reported as false; values already written stay in the
            // target.
            return false;
        }
    }
    @Override
    public final boolean read(ReadInterface source)
    {
        try
        {
            this.position = source.readDouble ();
            this.fromIndex= source.readInt    ();
            this.toIndex  = source.readInt    ();
        }
        catch (IOException ioe)
        {
            Debug.print((new ObfuscatedString(new long[] {
                    1047445382532291204L, -7789266153463234675L, 7564656774329178102L,
                    7937269881634614997L, -2166146821186354257L, -4746865194639717809L,
                    -5857391993790229821L, -257724735431988000L
            })).toString() + ioe);
            return false;
        }
        
        // page must be non-null here, because the caller sets it and the stream does not restore
        // it.
        this.page.setScale(this.position);
        if (this.fromIndex != this.toIndex) 
        {
            // Adding to fromIndex and removing from toIndex reverses the recorded move.
            this.host.tracks[this.fromIndex].addClip(this.page);
            this.host.tracks[this.toIndex].removeClip(this.page);
            
            // The clip's four states are copied from the fromIndex chain: frozen sets monitoring,
            // muted sets solo, soloed sets looping and armed sets armed.
            this.page.setMonitoring(this.host.tracks[this.fromIndex].chain.frozen);
            this.page.setSolo(this.host.tracks[this.fromIndex].chain.muted);
            this.page.setLooping(this.host.tracks[this.fromIndex].chain.soloed);
            this.page.setArmed(this.host.tracks[this.fromIndex].chain.armed);
            
            // The cast requires the clip's state object to be an AudioEngine; otherwise
            // ClassCastException is thrown.
            this.host.tracks[this.fromIndex].chain.addProcessor ((AudioEngine) this.page.getState());
            this.host.tracks[this.toIndex].chain  .removeProcessor(this.page.getState());
        }
        for (int lane = 0; lane < this.host.tracks.length; ++lane) 
        {
            this.host.tracks[lane].revalidate();
            this.host.tracks[lane].repaint   ();
        }
        return true;
    }
    @Override
    public final boolean close()
    {
        this.page = null;
        return true;
    }
}

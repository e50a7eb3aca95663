/*
 * Undo record that can recreate a loaded clip on a track. save writes the page index, file path
 * and the view, display, scale and crop values in a fixed order, and read reads them back in that
 * order. read then picks a clip class by file type, exports the clip's file and installs its state
 * as the track source. It then reattaches the stored mouse listeners, applies the saved values,
 * adds the clip to the track, registers the file with the main frame and FileIndex, and starts a
 * PostLoadRefresh thread. Any failed step returns false, and close drops the file and listener
 * arrays.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Component;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.swing.JOptionPane;

public final class PageState implements UndoInterface
{
    /**
     * Index into both host.tracks and the song's tracks, so it must be in range for both.
     */
    public int pageIndex;
    
    public File file;
    
    public double offsetX;
    public double offsetY;
    public double zoom;
    public double rotation;
    
    public boolean showGrid;
    public boolean showRulers;
    public boolean dirty;
    
    public boolean autoFit;
    public boolean smoothing;
    public boolean invert;
    
    public float scale;
    public int dpi;
    
    public int cropX;
    public int cropY;
    
    /**
     * These listeners are re-added to the recreated clip, and read needs both arrays to be
     * non-null.
     */
    public MouseListener[] mouseListeners;
    public MouseMotionListener[] mouseMotionListeners;
    
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PageState(TimelinePanel source)
    {
        super();
        
        this.host = Objects.requireNonNull(source);
    }
    
    @Override
    public final boolean save(WriteInterface target)
    {
        try
        {
            target.writeInt     (this.pageIndex);
            // file must be non-null here; its path is written as a string and rebuilt with new
            // File on read.
            target.writeString  (this.file.getPath());
            
            target.writeDouble  (this.offsetX);
            target.writeDouble  (this.offsetY);
            target.writeDouble  (this.zoom);
            target.writeDouble  (this.rotation);
            target.writeBoolean (this.showGrid);
            target.writeBoolean (this.showRulers);
            target.writeBoolean (this.dirty);
            
            target.writeBoolean (this.autoFit);
            target.writeBoolean (this.smoothing);
            target.writeBoolean (this.invert);
            
            target.writeFloat   (this.scale);
            target.writeInt     (this.dpi);
            
            target.writeInt     (this.cropX);
            target.writeInt     (this.cropY);
            
            // file is cleared once written; read sets it again from the stream.
            this.file = null;
            return true;
        }
        catch (IOException ioe)
        {
            Debug.print((new ObfuscatedString(new long[] {
                    -1335188582519487317L, -6096705476071108486L, 1245500563228897072L,
                    6059461908089766627L, 2957897984451283596L, -4685601928296455620L,
                    4118601508011912524L, -777378355797635307L
            })).toString() + ioe);
            return false;
        }
    }
    @Override
    public final boolean read(ReadInterface source)
    {
        try
        {
            // Fields are read in exactly the order save writes them; reordering either side
            // corrupts every later value.
            this.pageIndex   = source.readInt     ();
            this.file        = new File(source.readString());
            
            this.offsetX     = source.readDouble  ();
            this.offsetY     = source.readDouble  ();
            this.zoom        = source.readDouble  ();
            this.rotation    = source.readDouble  ();
            this.showGrid    = source.readBoolean ();
            this.showRulers  = source.readBoolean ();
            this.dirty       = source.readBoolean ();
        
            this.autoFit     = source.readBoolean ();
            this.smoothing   = source.readBoolean ();
            this.invert      = source.readBoolean ();
            
            this.scale       = source.readFloat   ();
            this.dpi         = source.readInt     ();
            
            this.cropX       = source.readInt     ();
            this.cropY       = source.readInt     ();
            
            // A missing file shows an error dialog and returns before any clip is built.
            if (!file.exists()) 
            {
                OptionPane.showMessageDialog(Language.get(
                        (new ObfuscatedString(new long[] {
                                -2038143649881936653L, -757386048095132168L, -459539490783599994L, -4658677858428806042L
                        })).toString()
                ), Language.get(
                        (new ObfuscatedString(new long[] {
                                5203338110036011118L, -5402381835478874008L
                        })).toString()
                ), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            
            boolean result;
            File outputFile;
            
            // Filters are tried in order, so a file accepted by more than one goes to the first
            // matching branch.
            AudioFileFilter audio = new AudioFileFilter();
            TempFileFilter tempAudio = new TempFileFilter();
            MidiFileFilter midi = new MidiFileFilter();
            ImageFileChecker image = new ImageFileChecker();
            ArchiveFilter archive = new ArchiveFilter();
            ImageFilter bitmap = new ImageFilter();
            
            AppController loadedComponent;
            
            // Audio and temporary audio files load into a WaveformPanel and are exported to their
            // own path.
            if (audio.accept(this.file) || tempAudio.accept(this.file))
            {
                loadedComponent = new WaveformPanel(ProfileStore.primaryRate, new BooleanFlag());
                outputFile = this.file;
            }
            else if (midi.accept(this.file) || image.accept(this.file))
            {
                // Files accepted by the MIDI filter or the image checker build a MidiAudioItem
                // with the stored scale and dpi, which exports to its wavFile.
                MidiAudioItem midiComponent = new MidiAudioItem(scale, dpi,
                        ProfileStore.primaryRate, new BooleanFlag());
                midiComponent.midiFile = this.file;
                outputFile = midiComponent.wavFile;
                
                loadedComponent = midiComponent;
            }
            else if (archive.accept(this.file) || bitmap.accept(this.file))
            {
                // Archive and bitmap files build an AudioClip on the host's dataSource, which
                // exports to its outputFile.
                AudioClip audioComponent = new AudioClip(this.host.dataSource,
                        this.scale, this.dpi, ProfileStore.primaryRate, new BooleanFlag());
                audioComponent.file = this.file;
                outputFile = audioComponent.outputFile;
                
                loadedComponent = audioComponent;
            }
            else 
            {
                // Unrecognized file types return false without a dialog.
                return false;
            }
            
            // scale and dpi are passed boxed as export arguments; a false result shows an error
            // naming the output file.
            result = loadedComponent.exportFile(outputFile, new Object[]
                    {Float.valueOf(scale), Integer.valueOf(dpi)});
            
            if (!result) 
            {
                OptionPane.showMessageDialog(Language.get(
                        (new ObfuscatedString(new long[] {
                                1372380998227081699L, 613514203392545200L, 547796495791464767L, 3857992168486555013L
                        })).toString()) + " " + outputFile.getName(), Language.get(
                        (new ObfuscatedString(new long[] {
                                5203338110036011118L, -5402381835478874008L
                        })).toString()), JOptionPane.ERROR_MESSAGE);        		
                return false;
            }
            
            // The loaded clip's state replaces the song's source for pageIndex, and the cast
            // requires an AudioEngine.
            this.host.song.setTrackSource((AudioEngine) loadedComponent.getState(), this.pageIndex);
            
            // The stored listeners are added to the new component, and the cast requires
            // loadedComponent to be a Component.
            for (int listener = 0; listener < this.mouseListeners.length; ++listener) 
            {
                ((Component) loadedComponent).addMouseListener(this.mouseListeners[listener]);
            }
            for (int motionListener = 0; motionListener < this.mouseMotionListeners.length; ++motionListener) 
            {
                ((Component) loadedComponent).addMouseMotionListener(this.mouseMotionListeners[motionListener]);
            }
            
            // The saved values go back through setters: cropX and cropY as range, offsetX as
            // scale, offsetY as start, zoom as snapped end and rotation as tempo.
            loadedComponent.setRange  (this.cropX,   this.cropY);
            loadedComponent.setScale  (this.offsetX);
            loadedComponent.setStart  (this.offsetY);
            loadedComponent.setEndSnapped
                                      (this.zoom,    false);
            loadedComponent.setTempo  (this.rotation);
            
            this.host.tracks[this.pageIndex].addClip(loadedComponent);
            
            // The track end is recomputed after addClip so that the new item's duration is
            // counted.
            double newEnd = this.host.song.getTrack(this.pageIndex).getMaxDuration();
            // The recomputed maximum duration becomes the track's end time.
            this.host.song.getTrack(this.pageIndex).updateTimeEnd(newEnd);
            
            // If the clip's file path differs from the stored one, the clip's file is loaded and
            // its FileIndex entry is pointed back at the stored file, marked modified and
            // retitled. Otherwise the load call differs only in its twelfth argument, which is
            // true.
            if (!(this.file.getPath().equals(loadedComponent.getFile().getPath()))) 
            {
                FileIndex.mainFrame.loadAudio(new File(loadedComponent.getFile()
                        .getPath()), new File(loadedComponent.getState()
                        .getPath()), null, 0.0F, 0.0F, null, null, false,
                        false, false, false, false, null);
                
                int fileIndex = FileIndex.indexOf(loadedComponent.getFile());
                if ((fileIndex >= 0) && (!this.file.getPath().equals(loadedComponent.getFile().getPath()))) 
                {
                    FileIndex.get(fileIndex).file = this.file;
                    FileIndex.get(fileIndex).modified = true;
                    loadedComponent.setTitle(this.file.getName());
                }
            }
            else 
            {
                FileIndex.mainFrame.loadAudio(new File(loadedComponent.getFile()
                        .getPath()), new File(loadedComponent.getState()
                        .getPath()), null, 0.0F, 0.0F, null, null, false,
                        false, false, false, true, null);
            }
            // FileIndex records the new clip as the editor for the stored file.
            FileIndex.setEditor(this.file, (WaveformPanel) loadedComponent);
            
            SynthManager.secondaryWindow.setValues(false, new int[]{this.pageIndex});
            
            // The track's layout is applied directly, without waiting for a revalidation pass.
            this.host.tracks[this.pageIndex].getLayout().layoutContainer(
                    this.host.tracks[this.pageIndex]);
            loadedComponent.saveAll();
            // RenderState.running is set before the refresh thread starts. That thread waits while
            // the flag stays true, for up to about 100 seconds, and then repaints.
            RenderState.running = true;
            
            Thread task;
            (task = new Thread(new PostLoadRefresh(this.host)))
            .setName((new ObfuscatedString(new long[] {
                    -2180643781903491197L, 3568074000014629972L, 3147587774153451599L
            })).toString());
            task.start();
            
            return true;
        }
        catch (IOException | ClassNotFoundException ex)
        {
            // I/O and class-loading errors from any step above are logged and reported as false,
            // and steps already done are not undone.
            Debug.print((new ObfuscatedString(new long[] {
                    8572167912887037483L, 944021383139808981L, -6388867124411072716L,
                    7974885217870116304L, -65424298573041610L, -8984359846032357832L,
                    1201419269191928686L, -3828924154166735801L
            })).toString() + ex);
            return false;
        }
    }
    @Override
    public final boolean close()
    {
        this.file                = null;
        this.mouseListeners      = null;
        this.mouseMotionListeners= null;
        return true;
    }
}

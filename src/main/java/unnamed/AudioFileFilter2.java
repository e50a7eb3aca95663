package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.util.Vector;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.swing.filechooser.FileFilter;

/**
 * A filter that only accepts the audio file types supported by the
 * audio system.
 */

public class AudioFileFilter2 extends FileFilter {
    
    /**
     * Lowercased extensions of every type AudioSystem reported when the filter was built; types
     * installed later are not listed.
     */
    private Vector extensions;
    private String description;
    
    public AudioFileFilter2() {
        this.extensions = new Vector<>(0);
        this.description = new ObfuscatedString(new long[]{-2721076486324248309L, 7515382262002305441L, -3158377013737751463L}).toString();
        
        AudioFileFormat.Type[] audioFileTypes = AudioSystem.getAudioFileTypes();
        
        for (int ii = 0; ii < audioFileTypes.length; ii++) {
            String s = audioFileTypes[ii].getExtension().toLowerCase();
            
            extensions.add(s);
            
            this.description += new ObfuscatedString(new long[]{-432026362497489544L, -2295257152651308199L}).toString();
            this.description += s;
            
            // The separator goes only between entries, never after the last one.
            if (ii < audioFileTypes.length - 1) {
                this.description += new ObfuscatedString(new long[]{9036236977928408496L, -8329079545214177335L}).toString();
            }
        }
        
        this.description += new ObfuscatedString(new long[]{-5662235878678388402L, 1816663897907711424L}).toString();
    }
    
    /**
     * Accepts directories and files with a supported audio file extension.
     *
     * @param f A File to check.
     * @return true or false based on the preceding criteria.
     */
    @Override
    public boolean accept(File f) {
        // Directories are always accepted so the chooser can still move through folders.
        if (f.isDirectory()) {
            return true;
        }
        
        String s = null;
        String fname = f.getName();
        int i = fname.lastIndexOf('.');
        
        // A name whose last dot is its first or last character has no extension and is rejected.
        // The extension is lowercased, so "CLIP.WAV" matches a listed "wav".
        if (i > 0 && i < fname.length() - 1) {
            s = fname.substring(i + 1).toLowerCase();
        }
        
        if (s != null) {
            for (int j = 0; j < extensions.size(); j++) {
                if (s.equals(extensions.get(j))) {
                    return true;
                }
            }
            
            return false;
        }
        
        return false;
    }
    
    /**
     * Gets the description of the filter, which lists the supported file
     * extensions.
     *
     * @return The description of the filter.
     */
    @Override
    public String getDescription() {
        return this.description;
    }
}

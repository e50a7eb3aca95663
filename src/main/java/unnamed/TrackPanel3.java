package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.file.RelativePath;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.ProtectionDomain;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Panel for editing an audio track.
 */
public class TrackPanel3 extends JPanel implements UndoInterface {
    /**
     * Editor panel for one audio track: an optional clip, its start position in seconds, and the
     * looping, muted, normalized and selected flags that save and read write out and read back.
     */
    AudioFile clip;                 // audio clip being used
    public double position;         // position to start the clip
    boolean looping;                // loop this track?
    boolean muted;                  // mute this track?
    boolean normalized;             // normalize this track?
    boolean selected;               // is this track selected?

    /**
     * Shared by all tracks; setSelected switches between these two colours and red.
     */
    private static Color backgroundColor = new Color(90, 86, 81);   // background color
    private static Color selectedColor = new Color(150, 144, 136);  // selected color
    private static Color borderColor = new Color(70, 70, 70);       // border color

    /**
     * When true, setSelected shows red whatever the selection is. loadFile clears it.
     */
    public boolean missing;                     // is this clip missing?

    /**
     * Transient, so Java serialization skips it. The constructor starts it equal to position.
     */
    transient double previousPosition;              // previous position

    /**
     * Create this component.
     */
    public TrackPanel3() {
        super();

        // set the size
        this.setPreferredSize(new Dimension(20, 40));
        this.setBackground(backgroundColor);
        // The panel starts disabled; nothing shown here enables it.
        this.setEnabled(false);
        this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, borderColor));

        // set clip to null as default (no file chosen yet)
        this.clip = null;

        // default position
        this.position = 0;

        // default looping, normalization, selected
        this.looping = false;
        this.muted = false;
        this.normalized = false;
        this.selected = false;
        this.missing = false;

        // store the previous position
        this.previousPosition = this.position;
    }

    /**
     * Paint the track.
     */
    @Override
    public void paintComponent(Graphics graphics) {
        // paint the background
        super.paintComponent(graphics);
        // Fills from 0,0 with this panel's size. The fill uses getBackground, so any colour set by
        // setSelected or read shows on the next repaint.
        Rectangle bound = this.getBounds();
        graphics.setColor(this.getBackground());
        graphics.fillRect(0, 0, bound.width, bound.height);
    }

    /**
     * Set the position for this track.
     * @param position new position of the track, in seconds
     */
    public final void setPosition(final double position) {
        // set the position
        this.position = position;

        // change the AudioFile
        if (this.clip != null) {
            // something has changed, change the file
            this.clip.setPosition(this.position);
        }
    }

    /**
     * Set the selection for this track.
     * @param selected select this track
     */
    public final void setSelected(final boolean selected) {
        // set selected check
        this.selected = selected;

        // clip was missing?
        if (this.missing) {
            // show background
            this.setBackground(Color.red);
        } else if (this.selected) {
            // show selected background color
            this.setBackground(selectedColor);
        } else {
            // show the background color
            this.setBackground(backgroundColor);
        }
    }

    /**
     * Save this track.
     * @param wi output stream
     * @return whether this track was saved
     */
    public boolean save(final WriteInterface wi) {
        // Write order: position, a placeholder double, looping, muted, normalized, selected, then
        // a clip-present flag. When a clip is present it is followed by the path, channel count,
        // sample size in bits and duration. read consumes the stream in this same order.
        try {
            // save
            wi.writeDouble(this.position);
            // Placeholder of 0. read skips one double here when Version.VERSION_NUMBER is at least
            // 3.
            wi.writeDouble(0);
            wi.writeBoolean(this.looping);
            wi.writeBoolean(this.muted);
            wi.writeBoolean(this.normalized);
            wi.writeBoolean(this.selected);

            // check for AudioFile
            if (this.clip == null) {
                wi.writeBoolean(false);
            } else {
                wi.writeBoolean(true);

                // generate a relative path
                String path = this.clip.getPath();
                ProtectionDomain pd;
                // With a protection domain, the path is written relative to the code source
                // location. Without one, it is written as getPath returned it.
                if ((pd = TrackPanel3.class.getProtectionDomain()) != null) {
                    // create the relative path
                    path = RelativePath.getRelativePath(path, new File(pd.getCodeSource().getLocation().toURI()).getPath());
                }
                RelativePath.save(wi, path);

                // save additional details
                wi.writeInt(this.clip.getChannelCount());
                wi.writeInt(this.clip.getFormat().getSampleSizeInBits());
                wi.writeDouble(this.clip.getTempo());
            }
        } catch (IOException | URISyntaxException ioe) {
            // error
            Debug.print(new ObfuscatedString(new long[] {4921771920143616605L, -3447411275908036658L,
            3111591040089204955L, 5626919995952733556L,
            5378328186330931815L}).toString() + ioe);
            // Any write failure returns false. Earlier fields may already be in the stream.
            return false;
        }

        // saved fine
        return true;
    }

    /**
     * Read this track.
     * @param ri input stream
     * @return whether this track was read
     */
    public boolean read(final ReadInterface ri) {
        // Reads mirror save. The version checks use the running program's Version.VERSION_NUMBER,
        // not a value taken from the stream.
        try {
            // read
            this.position = ri.readDouble();
            if (Version.VERSION_NUMBER >= 3) {
                // skip the unused value
                ri.readDouble();
            }
            this.looping = ri.readBoolean();
            this.muted = ri.readBoolean();
            this.normalized = ri.readBoolean();
            this.selected = ri.readBoolean();
        } catch (IOException ioe) {
            // error reading data
            Debug.print(new ObfuscatedString(new long[] {1793082367851402507L, 719795245363463802L,
            -8557848962061022679L, -6886070494665307611L,
            -511901446151953583L}).toString() + ioe);
            // cancel loading
            return false;
        }

        // set selected
        this.setSelected(this.selected);

        // read the AudioFile
        try {
            // load the clip
            if (ri.readBoolean()) {
                // read the path
                String path = RelativePath.read(ri);

                // needs to be put into an absolute path
                ProtectionDomain pd;
                // Only relative paths are resolved, and they are joined to the parent of the code
                // source location. For example, location /app/x.jar and path s/a.wav give
                // /app/s/a.wav. A separator is added only when the parent lacks a trailing one.
                if (!(new File(path)).isAbsolute() && (pd = TrackPanel3.class.getProtectionDomain()) != null) {
                    // combine the path
                    File vOICE;
                    path = (((vOICE = new File(pd.getCodeSource().getLocation().toURI())).getParent().endsWith(File.separator) ? vOICE.getParent() : vOICE.getParent() + File.separator) + path);
                }

                // additional details
                if (Version.VERSION_NUMBER > 5.1) {
                    // skip the stored details
                    ri.readInt();   // channel count
                    ri.readInt();   // sample size
                    ri.readDouble();    // duration
                }

                // load the AudioFile
                File file = new File(path);
                // A missing file marks the track missing only when its parent directory is also
                // absent. If the directory exists, missing stays false and the clip is left as it
                // was.
                if (!file.exists()) {
                    // file does not exist, check its parent
                    File dir = file.getParentFile();
                    if (!dir.exists()) {
                        // missing file
                        this.missing = true;
                        this.setBackground(Color.red);
                    }
                } else {
                    // right type of AudioFile?
                    if (this.clip == null) {
                        // A clip is created when none exists, or replaced when it is a subclass of
                        // AudioFile, so the casts below always see a plain AudioFile.
                        this.clip = new AudioFile(path, new ObfuscatedString(new long[] {6049083257284686828L,
                        3267101752932351751L}).toString(), false);
                    }
                    if (this.clip.getClass() != AudioFile.class) {
                        this.clip = new AudioFile(path, new ObfuscatedString(new long[] {6049083257284686828L,
                        3267101752932351751L}).toString(), false);
                    }

                    // did it fail to load?
                    if (this.clip.failed) {
                        // did not open correctly, abort
                        return false;
                    }

                    // check the frequency
                    if (this.clip != null && (this.clip.getFormat().getSampleRate() != 44100 || this.clip.getFormat().getSampleSizeInBits() != 16)) {
                        // doesn't match, clone it
                        OptionPane.showMessageDialog(this.clip.getPath() + new ObfuscatedString(new long[] {5289716025424859458L,
                        -1365469051817302061L}).toString() + Language.get(new ObfuscatedString(new long[] {5095474712503824392L,
                        -5203595290002844513L,
                        3518833532443707168L,
                        -8811647104538257201L,
                        265189338725029688L,
                        -7368067904710494409L,
                        -9028646304299640794L,
                        -6991235727347578723L,
                        496772547555720791L,
                        -6616056388217288267L,
                        -646483007880253010L,
                        1084275621316408718L,
                        -5766863868810336940L,
                        4048196494467988463L,
                        -3754376691768180323L,
                        -5185405708924268874L,
                        6749899900253853359L,
                        552214867352931113L,
                        6545861853919132597L,
                        6587585626136173351L,
                        -2043153578368740255L,
                        7420322350585191010L}).toString()),
                        Language.get(new ObfuscatedString(new long[] {1313257088736219440L,
                        129953401937755227L}).toString()),
                        JOptionPane.WARNING_MESSAGE);
                        String dupNew = NextFile.getNextFile(this.clip.getPath(), true);
                        try (AudioFile dup = new AudioFile(dupNew,
                        new ObfuscatedString(new long[] {-7000325207693117800L,
                        -96312896624787916L}).toString(), true)) {
                            // Copies the whole clip, from 0 to its full duration.
                            // Try-with-resources closes the copy afterwards.
                            dup.copyRange(this.clip, 0, this.clip.getTempo());
                        }
                        // The source is closed before the copy is reopened, so the track holds one
                        // open clip.
                        this.clip.close();
                        this.clip = new AudioFile(dupNew, new ObfuscatedString(new long[] {-5831860527048665925L,
                        -4796426064932994999L}).toString(), false);
                    }
                }
            }
        } catch (IOException | ClassNotFoundException | URISyntaxException e) {
            // error reading data
            Debug.print(new ObfuscatedString(new long[] {1793082367851402507L, 719795245363463802L,
            -8557848962061022679L, -6886070494665307611L,
            -511901446151953583L}).toString() + e);
            // cancel loading
            return false;
        }

        // change the position
        if (this.clip != null) {
            // prepare the file
            this.clip.reset();
            // The clip is prepared first, then moved to the position read from the stream.
            this.clip.setPosition(this.position);
        }

        // show the track
        this.revalidate();
        this.repaint();

        // read fine
        return true;
    }

    /**
     * Close this track.
     * @return success
     */
    public boolean close() {
        // A null clip counts as success.
        try {
            // close the file
            if (this.clip != null) {
                this.clip.close();
            }
        } catch (IOException ioe) {
            // error closing file
            Debug.print(new ObfuscatedString(new long[] {1384655584468486977L, -5038183658409101272L,
            2234898148934863758L, 4139799884588610025L,
            -4347189096623907388L}).toString() + ioe);
            // show an error
            OptionPane.showMessageDialog(this.clip.getPath() + new ObfuscatedString(new long[] {-7557642536799750138L,
            4609043966022480216L}).toString() + Language.get(new ObfuscatedString(new long[] {-7066431265418159856L,
            5589255722198499975L,
            -6008375726238926339L,
            4657477359126830414L}).toString()),
            Language.get(new ObfuscatedString(new long[] {7834489543643089135L,
            -9136294096854474588L}).toString()),
            JOptionPane.ERROR_MESSAGE);
            // On failure the user is shown an error. The clip reference is kept.
            return false;
        }

        // closed fine
        return true;
    }

    /**
     * Load the specified file into this clip.
     * @param fileSelection file to load
     * @return whether the file was loaded
     */
    public final boolean loadFile(final AudioFileNode fileSelection) {
        // Any earlier clip reference is replaced by the new one.
        try {
            // load the specified file into the audio file
            AudioFile previousClip = this.clip;
            this.clip = new AudioFile(fileSelection.getFile().getPath(), new ObfuscatedString(new long[] {3483146670374735537L,
            -5710904342580988242L}).toString(), false);
            if (previousClip != null) {
                previousClip.close();
            }

            // did it fail to load?
            if (this.clip.failed) {
                // did not open correctly, abort
                return false;
            }

            // prepare the AudioFile
            if (this.clip.getStatus() != 0) {
                // failed to prepare the clip
                return false;
            }

            // seek the position
            this.clip.setPosition(this.position);
            // The new clip takes on this track's existing position, looping and muted
            // settings.
            this.clip.looping = this.looping;
            this.clip.muted = this.muted;
            this.missing = false;
            // Called after missing is cleared, so a previously red track returns to its normal or
            // selected colour.
            this.setSelected(this.selected);
        } catch (IOException ioe) {
            // error occurred, can not load
            Debug.print(new ObfuscatedString(new long[] {-2336584433896208553L, 3784462287891150254L,
            -1113849678625626249L, -7793356475293750313L,
            3136818189208046428L, 1173259440673006870L}).toString() + ioe);
            // Open, failed and prepare errors all give false. In those cases missing and the
            // background are left unchanged.
            return false;
        }
        // loaded fine
        return true;
    }
}

/*
 * A Swing panel that browses audio files in a tree rooted below the working folder and plays the
 * selected file through a Java Sound output line. Pressing play opens the selected node's file as
 * an AudioFile and opens a SourceDataLine in its format, forced little-endian. It then starts a
 * thread that runs run(), which pulls blocks from AudioFile.render into IntSampleBuffers, converts
 * them to PCM bytes and writes them to the line. The event thread and the playback thread share
 * inputFile, outputLine, channelBuffers, pcmBuffer and the volatile playing flag; stop clears the
 * flag and the playback thread drains and closes the line. Refresh reloads the tree model in the
 * background and swaps in a new repeating timer. The spinner value is the one setting that is
 * saved and restored.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * One object plays three roles: ActionListener for the refresh, play and stop buttons, the
 * Runnable body of the playback thread, and TreeSelectionListener for the inner tree, which drives
 * the count combo.
 */
public final class AudioPlayerPanel extends JPanel implements ActionListener, Runnable, TreeSelectionListener
{
    /**
     * Hidden spinner holding 1..200, starting at 60; writeSettings and readSettings store and load
     * it as a single int.
     */
    public JSpinner spinner;
    protected FileTreeModel folderModel;
    protected FileTree tree;
    private JPanel treePanel;
    protected JScrollPane scrollPane;
    /**
     * Set to -1 in the constructor, meaning no row is selected.
     */
    protected int selectedRow;
    /**
     * When non-null, updateButtonState keeps the refresh button in its suffixed label and skips
     * re-enabling it.
     */
    protected TreePath selectedPath;
    protected int stepCount;
    /**
     * Repeating 700 ms timer whose listener is a SelectionTracker; refreshTree replaces the timer
     * and its listener each time.
     */
    protected Timer refreshTimer;
    AntialiasedButton playButton;
    RoundedIndicatorButton stopButton;
    JButton refreshButton;
    /**
     * Built with 128 labels and disabled at first; valueChanged enables it or rebuilds it from the
     * current selection.
     */
    private JComboBox countCombo;
    /**
     * Reader for the file being played; actionPerformed sets it and run reads it, and it stays
     * null when play did not open a file.
     */
    private AudioFile inputFile;
    private AudioEngine decoder;
    private AudioFile audioSink;
    /**
     * Opened by actionPerformed on each play, then drained, stopped and closed by run when
     * playback ends.
     */
    private SourceDataLine outputLine;
    /**
     * Four blocks of 24576 ints each, allocated on the first play and reused after that; run
     * renders into them one after another.
     */
    private IntSampleBuffer[] channelBuffers;
    /**
     * Byte form of one block; run sizes it as block length times bytes per sample and reallocates
     * it when that product changes.
     */
    private byte[] pcmBuffer;
    /**
     * Volatile because the event thread sets it (play, stop) while the playback loop reads it on
     * each pass.
     */
    private volatile boolean playing;

    /**
     * Uses the normal foreground colour for enabled components and the disabled foreground colour
     * otherwise.
     */
    static void setTextColor(Graphics g, boolean isEnabled)
    {
        if (isEnabled)
        {
            g.setColor(LAF.FOREGROUND);
        }
        else
        {
            g.setColor(LAF.FOREGROUNDDISABLED);
        }
    }

    /**
     * Draws a triangle outline in the middle third of r. For a 30x30 rectangle, ox and oy are 10:
     * the left edge runs from (10,10) to (10,20), and the other two edges meet at the tip (20,15).
     */
    static void drawPlayIcon(Graphics g, Rectangle r)
    {
        double x = 3.0;
        double y = 3.0;
        double ox = r.width / x;
        double oy = r.height / y;
        double ux = ox;
        double uy = oy;
        g.drawLine((int) ox, (int) oy, (int) (ox), (int) (oy + uy));
        g.drawLine((int) ox, (int) oy, (int) (ox + ux), (int) (oy + uy / 2.0));
        g.drawLine((int) ox, (int) (oy + uy), (int) (ox + ux), (int) (oy + uy / 2.0));
    }

    /**
     * Adds the components in a fixed order for ControlsLayout: hidden label, hidden spinner,
     * scroll pane, refresh button, play button, stop button. The count combo is created but not
     * added here.
     */
    public AudioPlayerPanel(EditorWindow editor)
    {
        super();
        setLayout(new ControlsLayout(this));

        JLabel temp = new JLabel(Language.get(new ObfuscatedString(new long[]{-1285891669835884280L, 7476387091283445428L, 5013509819412393505L}).toString()) + new ObfuscatedString(new long[]{6091332263072664494L, -3822025063003075960L}).toString());
        temp.setVisible(false);
        add(temp);

        // Default 60, minimum 1, maximum 200, step 1.
        SpinnerNumberModel model = new SpinnerNumberModel(60, 1, 200, 1);
        this.spinner = new JSpinner(model);
        this.spinner.setVisible(false);
        add(this.spinner);

        // Tree root is the working folder, followed by a fixed string and then the separator.
        String rootPath = WorkingFolder.m_workingFolder + new ObfuscatedString(new long[]{-4691745184440003552L, 5913491444300973521L}).toString() + File.separator;
        this.folderModel = new FileTreeModel(rootPath);
        this.tree = new FileTree(this.folderModel, editor);
        // One SelectionTracker serves as both the timer's action listener and a tree expansion
        // listener. refreshTree relies on this when it removes the old one. The timer is created
        // here but not started.
        SelectionTracker listener = new SelectionTracker(this);
        this.refreshTimer = new Timer(700, listener);
        this.refreshTimer.setRepeats(true);
        this.tree.getTree().addTreeExpansionListener(listener);
        // The panel listens to selection changes itself so that valueChanged can update the count
        // combo.
        this.tree.getTree().addTreeSelectionListener(this);
        this.tree = this.tree;
        this.tree.setPreferredSize(new Dimension(100, 500));
        this.tree.setToolTipText(Language.get(new ObfuscatedString(new long[]{1651797783311228400L, 5234686776833451338L, -1199598529272872209L, 2323441979704009372L, 6087052233408620312L, 5279360531796273945L, -5198592767738457502L}).toString()));
        this.treePanel = new JPanel();
        this.treePanel.setLayout(new TreeLayout(this));
        this.treePanel.add(tree);
        // The scroll pane wraps treePanel rather than the tree, so TreeLayout decides how the tree
        // fills the viewport.
        this.scrollPane = new JScrollPane(treePanel);
        LAF.addMatteBorder(this.scrollPane, 1, 1, 1, 1);
        this.scrollPane.getHorizontalScrollBar().setUnitIncrement(15);
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(15);
        add(this.scrollPane);
        this.refreshButton = new JButton(Language.get(new ObfuscatedString(new long[]{3333673791242262871L, -1075257140180003859L, -7637373120974318486L, 176794899914183781L, 6003755416757671972L}).toString()));
        this.refreshButton.addActionListener(this);
        this.refreshButton.setBackground(LAF.BACKGROUNDBUTTON3);
        add(this.refreshButton);
        this.playButton = new AntialiasedButton(this);
        this.playButton.addActionListener(this);
        this.playButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-7457872945041124882L, 4535390791381027621L, 2403143073219715381L, -7270212062592804589L, 6773978369447805775L, 167019096468371590L}).toString()));
        this.playButton.setBackground(LAF.BACKGROUNDBUTTON3);
        add(this.playButton);
        this.stopButton = new RoundedIndicatorButton(this);
        this.stopButton.addActionListener(this);
        this.stopButton.setEnabled(false);
        this.stopButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{2419954877496836218L, -3680489176422209395L, 4244458356170569350L, 598008324885318736L}).toString()));
        this.stopButton.setBackground(LAF.BACKGROUNDBUTTON3);
        add(this.stopButton);
        // Items count down from 11 to 1. Group 11 gets the eight labels added last in the loop, and
        // groups 10..1 get four more first, twelve each. That makes 8 + 10 * 12 = 128 items,
        // indices 0..127.
        Vector items = new Vector(0);
        int i = 11;
        while (i > 0)
        {
            if (i < 11)
            {
                items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{6150653477361773190L, -7111727287952529051L}).toString()));
                items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{2076039247393715330L, -302693374087081741L}).toString()));
                items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{3959378379412265400L, -4665921707873296339L}).toString()));
                items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{1735472611776190054L, -8040109551119047221L}).toString()));
            }
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{5679094836554951956L, 7287457030152755122L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{4923771287844029182L, 2696879309244501061L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{193676170084106822L, 5489201087054107054L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-8570319689688338091L, -724461934270657500L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-5020794392251139157L, -1890465290232521869L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-7082059236325121095L, -7881893303787576646L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{-6829479166690040542L, 4464670009826090241L}).toString()));
            items.add(Integer.toString(i) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + Language.get(new ObfuscatedString(new long[]{259290733896193512L, 1888691959447619131L}).toString()));
            i--;
        }
        this.countCombo = new JComboBox(items);
        this.countCombo.setFont(LAF.MEDIUMFONT);
        // Index 67 is the last item of group 6. Group 11 fills 0..7, groups 10 down to 7 fill
        // 8..55, and group 6 fills 56..67, ending with the label added last in the loop.
        this.countCombo.setSelectedIndex(67);
        this.countCombo.setToolTipText(Language.get(new ObfuscatedString(new long[]{2008267020211895340L, 4714546410595433402L, -44162684844822652L, -3040815520453761543L}).toString()));
        // Stays disabled until valueChanged sees a selection with a mark set.
        this.countCombo.setEnabled(false);
        // Playback state starts empty, and the first play allocates channelBuffers and pcmBuffer.
        this.inputFile = null;
        this.decoder = null;
        this.audioSink = null;
        this.channelBuffers = null;
        this.playing = false;
        this.selectedRow = -1;
        this.pcmBuffer = null;
        this.outputLine = null;
    }

    public final FileTreeModel getFolderModel()
    {
        return this.folderModel;
    }

    /**
     * Playback thread body. It first renders all four blocks back to back, advancing pos. It then
     * starts the line and writes each block that render filled. After that it loops on block 0,
     * one window at a time, until playing is cleared, render fails or render returns nothing.
     * Every exit drains and closes the line and hands an EnableToggleTask to the event thread.
     */
    public final void run()
    {
        // Start time in seconds of the next window to render; each block's min is set from it.
        double pos = 0.0;
        // Block of zeros that is copied over each buffer before render, so any part render leaves
        // untouched holds silence.
        IntSampleBuffer rem = new IntSampleBuffer();
        rem.allocate(this.channelBuffers[0].length);
        int i = 0;
        while (i < rem.length)
        {
            rem.data[i] = 0;
            i++;
        }
        // run needs a reader set by actionPerformed and ends at once, closing the line, if there
        // is none.
        if (this.inputFile == null)
        {
            this.outputLine.close();
            this.playing = false;
            SwingUtilities.invokeLater(new EnableToggleTask(this));
            return;
        }
        AudioFormat format = this.inputFile.getFormat();
        // A file without a readable format ends playback before anything is written. The buttons
        // are restored on the event thread.
        if (format == null)
        {
            reportPlaybackError();
            this.outputLine.drain();
            this.outputLine.stop();
            this.outputLine.close();
            SwingUtilities.invokeLater(new EnableToggleTask(this));
            this.playing = false;
            return;
        }
        ByteSampleBuffer audio = new ByteSampleBuffer();
        // One block of silence in the file's sample width, used only to pad very short files. For
        // 16-bit samples and 24576 ints this is 49152 bytes.
        audio.allocate(this.channelBuffers[0].length * format.getSampleSizeInBits() / 8);
        // Silence is 128 for 8-bit data, the unsigned midpoint, and 0 for wider samples.
        if (format.getSampleSizeInBits() == 8)
        {
            i = 0;
            while (i < audio.length)
            {
                audio.data[i] = (byte) 128;
                i++;
            }
        }
        else
        {
            i = 0;
            while (i < audio.length)
            {
                audio.data[i] = 0;
                i++;
            }
        }
        int channelCount = format.getChannels();
        // Bytes per frame; for example, 2 channels at 16 bits give 4. dataSize / channelCount is
        // then the bytes per sample.
        int dataSize = channelCount * format.getSampleSizeInBits() / 8;
        if (this.pcmBuffer == null)
        {
            // block length times bytes per sample: 24576 * 4 / 2 = 49152 bytes for 16-bit stereo.
            this.pcmBuffer = new byte[this.channelBuffers[0].length * dataSize / channelCount];
        }
        if (this.pcmBuffer.length != this.channelBuffers[0].length * dataSize / channelCount)
        {
            this.pcmBuffer = new byte[this.channelBuffers[0].length * dataSize / channelCount];
        }
        int pcmSize = 0;
        i = 0;
        while (i < this.channelBuffers.length)
        {
            // Only min moves with pos; max keeps the value actionPerformed set before the thread
            // started.
            this.channelBuffers[i].min = pos;
            System.arraycopy(rem.data, 0, this.channelBuffers[i].data, 0, rem.length);
            this.channelBuffers[i].ready = false;
            if (this.inputFile == null)
            {
                throw new NullPointerException();
            }
            // A negative result aborts playback with a dialog. A positive result marks the block
            // for writing. Zero leaves the block unwritten in the loop below.
            int status = this.inputFile.render(this.channelBuffers[i].data, this.channelBuffers[i].min, this.channelBuffers[i].max, 1.0f, 1.0f, false);
            if (status < 0)
            {
                reportPlaybackError();
                this.outputLine.drain();
                this.outputLine.stop();
                this.outputLine.close();
                SwingUtilities.invokeLater(new EnableToggleTask(this));
                this.playing = false;
                return;
            }
            else if (status > 0)
            {
                this.channelBuffers[i].ready = true;
            }
            // Advances pos by the seconds one block covers. render fills capacity / 2 frames
            // whatever the channel count (a mono file's frames fill the first half), so this is
            // capacity / (sampleRate * 2), for example 24576 / (44100 * 2) ≈ 0.279 s.
            pos += (double) (this.channelBuffers[i].capacity / (format.getSampleRate() * 2.0f));
            i++;
        }
        // Started only after the four blocks are rendered, so the first writes are not delayed by
        // rendering.
        this.outputLine.start();
        i = 0;
        while (i < this.channelBuffers.length)
        {
            if (this.inputFile == null)
            {
                this.channelBuffers[i].ready = true;
            }
            if (this.channelBuffers[i].ready)
            {
                // k walks every int in the block while index moves by one sample width, so index
                // ends at data.length * bytes per sample, exactly pcmBuffer.length.
                int k = 0;
                int index = 0;
                while (k < this.channelBuffers[i].data.length)
                {
                    int rawData;
                    if (format.getSampleSizeInBits() == 32)
                    {
                        // Samples are treated as full-range ints, so dividing by Integer.MAX_VALUE
                        // gives roughly -1..1. The 32-bit path writes the float's IEEE bits on a
                        // float line and the int sample otherwise, low byte first.
                        float scaled = this.channelBuffers[i].data[k] / (float) Integer.MAX_VALUE;
                        rawData = AudioFormat.Encoding.PCM_FLOAT.equals(format.getEncoding()) ? Float.floatToIntBits(scaled) : this.channelBuffers[i].data[k];
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                        this.pcmBuffer[index + 2] = (byte)(rawData >>> 16);
                        this.pcmBuffer[index + 3] = (byte)(rawData >>> 24);
                    }
                    else if (format.getSampleSizeInBits() == 24)
                    {
                        float scaled = this.channelBuffers[i].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 8388607);
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                        this.pcmBuffer[index + 2] = (byte)(rawData >>> 16);
                    }
                    else if (format.getSampleSizeInBits() == 16)
                    {
                        float scaled = this.channelBuffers[i].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 32767);
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                    }
                    else
                    {
                        float scaled = this.channelBuffers[i].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 127);
                        this.pcmBuffer[index] = (byte)(rawData + 128);
                    }
                    k++;
                    index += dataSize / channelCount;
                }
                // Writes capacity * dataSize / 2 bytes, the frames render filled: with 24576 and
                // 4-byte stereo frames 49152, the whole pcmBuffer, and its first half for mono.
                this.outputLine.write(this.pcmBuffer, 0, this.channelBuffers[i].capacity * dataSize / 2);
                // Counts the blocks written, so the end-of-file branch can tell whether the file
                // was very short.
                pcmSize++;
            }
            i++;
        }
        // Steady state: block 0 is reused for every window, so each pass renders, converts and
        // writes one block. write blocks while the line's buffer is full, which paces the loop to
        // the playback rate.
        while (playing)
        {
            this.channelBuffers[0].min = pos;
            System.arraycopy(rem.data, 0, this.channelBuffers[0].data, 0, rem.length);
            this.channelBuffers[0].ready = false;
            int status = 0;
            if (this.inputFile != null)
            {
                int rendered = this.inputFile.render(this.channelBuffers[0].data, this.channelBuffers[0].min, this.channelBuffers[0].max, 1.0f, 1.0f, false);
                if (rendered < 0)
                {
                    // A negative render result, or a missing reader, both end the loop with the
                    // error dialog.
                    status = 1;
                }
                else if (rendered > 0)
                {
                    this.channelBuffers[0].ready = true;
                }
            }
            else
            {
                status = 1;
            }
            if (status != 0)
            {
                reportPlaybackError();
                break;
            }
            // pos advances before the write, so the next pass asks render for the following
            // window.
            pos += (double) (this.channelBuffers[0].capacity / (format.getSampleRate() * 2.0f));
            if (this.inputFile == null)
            {
                this.channelBuffers[0].ready = true;
            }
            // A block render filled is written. A block it left unfilled means the end of the
            // data, so the loop ends.
            if (this.channelBuffers[0].ready)
            {
                int k = 0;
                int index = 0;
                while (k < this.channelBuffers[0].data.length)
                {
                    int rawData;
                    if (format.getSampleSizeInBits() == 32)
                    {
                        float scaled = this.channelBuffers[0].data[k] / (float) Integer.MAX_VALUE;
                        rawData = AudioFormat.Encoding.PCM_FLOAT.equals(format.getEncoding()) ? Float.floatToIntBits(scaled) : this.channelBuffers[0].data[k];
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                        this.pcmBuffer[index + 2] = (byte)(rawData >>> 16);
                        this.pcmBuffer[index + 3] = (byte)(rawData >>> 24);
                    }
                    else if (format.getSampleSizeInBits() == 24)
                    {
                        float scaled = this.channelBuffers[0].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 8388607);
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                        this.pcmBuffer[index + 2] = (byte)(rawData >>> 16);
                    }
                    else if (format.getSampleSizeInBits() == 16)
                    {
                        float scaled = this.channelBuffers[0].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 32767);
                        this.pcmBuffer[index] = (byte)rawData;
                        this.pcmBuffer[index + 1] = (byte)(rawData >>> 8);
                    }
                    else
                    {
                        float scaled = this.channelBuffers[0].data[k] / (float) Integer.MAX_VALUE;
                        rawData = (int)(scaled * 127);
                        this.pcmBuffer[index] = (byte)(rawData + 128);
                    }
                    k++;
                    index += dataSize / channelCount;
                }
                this.outputLine.write(this.pcmBuffer, 0, this.channelBuffers[0].capacity * dataSize / 2);
                pcmSize++;
            }
            else
            {
                // very short input: pad the line with silence before it is drained
                if (pcmSize < 5)
                {
                    // Two silent blocks go after fewer than five written blocks, so a short file
                    // is followed by extra silence in the line before drain.
                    this.outputLine.write(audio.data, 0, audio.length);
                    this.outputLine.write(audio.data, 0, audio.length);
                }
                break;
            }
        }
        // Drain waits until everything queued has played. Stop and close follow, and the line is
        // closed on each path out of the loop.
        this.outputLine.drain();
        this.outputLine.stop();
        this.outputLine.close();
        Runnable r = new EnableToggleTask(this);
        // If run is called directly on the event thread, the button task runs at once; otherwise
        // it is queued there.
        if (SwingUtilities.isEventDispatchThread())
        {
            r.run();
        }
        else
        {
            SwingUtilities.invokeLater(r);
        }
        // Cleared only after the line is closed.
        this.playing = false;
    }

    /**
     * Posts the error dialog to the event thread and returns at once, so the playback thread goes
     * on to close the line without waiting for the user.
     */
    private void reportPlaybackError()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6765783188307541236L, 2821921154076860203L, 5381796020180120712L, -831435918682611953L, 3760485709881587763L, 46578977825045882L}).toString()), Language.get(new ObfuscatedString(new long[]{8971450626837017826L, -3908891780599640673L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    /**
     * Writes one int, the spinner value. Returns true on success, or logs the IOException and
     * returns false. readSettings must read the same single int in the same position.
     */
    public final boolean writeSettings(WriteInterface file)
    {
        try
        {
            file.writeInt(((Integer) this.spinner.getValue()).intValue());
            return true;
        }
        catch (IOException ioe)
        {
            Debug.print(new ObfuscatedString(new long[]{8833604241805954569L, -180535759084987127L, 1941954994850742493L, 5160606223521214463L, -9064543484591241167L}).toString() + ioe);
            return false;
        }
    }

    /**
     * Reads one int into the spinner, the counterpart of writeSettings. On IOException it logs,
     * returns false and leaves the spinner unchanged.
     */
    public final boolean readSettings(ReadInterface file)
    {
        try
        {
            int val = file.readInt();
            this.spinner.setValue(Integer.valueOf(val));
            return true;
        }
        catch (IOException ioe)
        {
            Debug.print(new ObfuscatedString(new long[]{-2174956534107118394L, 2037474734803824502L, -2576110713787306331L, 3085996112603609276L, 3424822971584350994L}).toString() + ioe);
            return false;
        }
    }

    /**
     * With a path selected, only the label changes and the enabled state is left alone. Without
     * one, the label is restored and the button re-enabled, but only once the model has finished
     * loading; while it loads, nothing changes.
     */
    protected final void updateButtonState()
    {
        if (this.selectedPath != null)
        {
            this.refreshButton.setText(Language.get(new ObfuscatedString(new long[]{-5738384632859223824L, -7503448989527882240L}).toString()) + new ObfuscatedString(new long[]{5072275178897348097L, 6437817996508413531L}).toString());
            return;
        }
        else
        {
            if (!this.folderModel.isLoading())
            {
                this.refreshButton.setText(Language.get(new ObfuscatedString(new long[]{-3766903065881061488L, 6813751802800924688L}).toString()));
                this.refreshButton.setEnabled(true);
            }
        }
    }

    public final FileTree getTree()
    {
        return this.tree;
    }

    public final JScrollPane getScrollPane()
    {
        return this.scrollPane;
    }

    /**
     * Clears the tree's selection field directly, without going through the tree's selection
     * model.
     */
    public final void clearSelection()
    {
        this.tree.selection = null;
    }

    /**
     * Dispatches on the event source. Play validates the selection, opens the file and the line,
     * and starts the playback thread. Stop clears the playing flag. Refresh reloads the tree.
     */
    public final void actionPerformed(ActionEvent action)
    {
        if (action.getSource() == this.playButton)
        {
            AudioFileNode selection = this.tree.getSelection();
            // Default line format: signed 16-bit stereo, 44.1 kHz, 4-byte frames, little-endian.
            // It is used as it stands when the selection has a mark set, because no file is opened
            // then.
            AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 44100, 16, 2, 4, 44100, false);
            // Cleared on each play, so a reader from an earlier play is never reused by the new
            // thread.
            this.inputFile = null;
            this.decoder = null;
            this.audioSink = null;
            // The checks run in order: no selection, then an expanded or dirty node, then a
            // missing file or a directory. Each shows an error dialog and starts nothing.
            if (selection == null)
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5603418954716260078L, 86677055685179110L, -1954275311145127729L, 4872815448286382084L, 2445099179526463560L, 4737295551303207799L, 2017245851585903334L, 1091785592734836866L, -7413682872169373447L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
            else if (selection.isExpanded() || selection.isDirty())
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8246189578169712043L, -522964215344710233L, -7464706991482812121L, 1092656260743727183L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // A file is opened only when neither mark is set. Otherwise inputFile stays null,
                // and run closes the line and returns without writing.
                if (selection.getFirstMark() < 0 && selection.getSecondMark() < 0)
                {
                    try
                    {
                        File file = selection.getFile();
                        if (file == null)
                        {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8246189578169712043L, -522964215344710233L, -7464706991482812121L, 1092656260743727183L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        else if (file.isDirectory())
                        {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-8246189578169712043L, -522964215344710233L, -7464706991482812121L, 1092656260743727183L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        this.inputFile = new AudioFile(file.getPath(), "r", false);
                    }
                    catch (IOException ioe)
                    {
                        Debug.print(new ObfuscatedString(new long[]{5741820982085558705L, 4413929961825620903L, -7634978454779622624L, -649332480724103938L, 7132276317670137719L}).toString() + ioe);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7268725545443068776L, 4480731189440194753L, 2758247326836330956L, -611405226500844816L, -5486662813768452469L, -5614837889100431478L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // A reader that reports failure, or a nonzero status, shows the open-error
                    // dialog and stops before any line is opened.
                    if (this.inputFile.failed)
                    {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7268725545443068776L, 4480731189440194753L, 2758247326836330956L, -611405226500844816L, -5486662813768452469L, -5614837889100431478L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    else if (this.inputFile.getStatus() != 0)
                    {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7268725545443068776L, 4480731189440194753L, 2758247326836330956L, -611405226500844816L, -5486662813768452469L, -5614837889100431478L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    format = this.inputFile.getFormat();
                    // The line is opened little-endian, the byte order run writes in.
                    if (format != null && format.isBigEndian())
                    {
                        // Encoding, rate, sample size, channels and frame size are kept; only the
                        // byte order changes.
                        format = new AudioFormat(format.getEncoding(), format.getSampleRate(), format.getSampleSizeInBits(), format.getChannels(), format.getFrameSize(), format.getFrameRate(), false);
                    }
                }
                // Allocated once, with each block's min starting at 0.0 and its max at 1.0 until
                // the loop below overwrites the max.
                if (this.channelBuffers == null)
                {
                    this.channelBuffers = new IntSampleBuffer[4];
                    int i = 0;
                    while (i < this.channelBuffers.length)
                    {
                        this.channelBuffers[i] = new IntSampleBuffer();
                        this.channelBuffers[i].allocate(24576);
                        this.channelBuffers[i].min = 0.0;
                        this.channelBuffers[i].max = 1.0;
                        i++;
                    }
                }
                int i = 0;
                while (i < this.channelBuffers.length)
                {
                    // Recomputed on every play because the rate can change between files. A block
                    // covers length / 2 frames for any channel count, as render fills half of it
                    // with a mono file's frames: 24576 / (2 * 44100) ≈ 0.279 at 44.1 kHz.
                    this.channelBuffers[i].max = (double) this.channelBuffers[i].length / (2 * format.getSampleRate());
                    i++;
                }
                // An earlier line still playing is stopped before the field is replaced by the new
                // line.
                if (this.outputLine != null && this.outputLine.isActive())
                {
                    this.outputLine.stop();
                }
                DataLine.Info lineInfo = new DataLine.Info(SourceDataLine.class, format);
                // If the mixer cannot give a line in this format, an error dialog is shown and no
                // thread starts.
                if (AudioSystem.isLineSupported(lineInfo))
                {
                    try
                    {
                        this.outputLine = (SourceDataLine) AudioSystem.getLine(lineInfo);
                        // Buffer size is at least 65536 bytes; with 24576-int blocks, max(24576,
                        // 65536) picks 65536.
                        this.outputLine.open(format, Math.max(this.channelBuffers[0].length, 65536));
                    }
                    catch (LineUnavailableException lue)
                    {
                        Debug.print(new ObfuscatedString(new long[]{5741820982085558705L, 4413929961825620903L, -7634978454779622624L, -649332480724103938L, 7132276317670137719L}).toString() + lue);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7268725545443068776L, 4480731189440194753L, 2758247326836330956L, -611405226500844816L, -5486662813768452469L, -5614837889100431478L}).toString()), Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()), JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // playing is set before start, so the thread's loop sees true, and the buttons
                    // are flipped here on the event thread. The thread's name is fixed.
                    Thread t = new Thread(this);
                    t.setName(new ObfuscatedString(new long[]{-6207968427423292395L, 4674078190742795238L, 4151167722086861824L}).toString());
                    this.playing = true;
                    this.playButton.setEnabled(false);
                    this.stopButton.setEnabled(true);
                    t.start();
                }
                else
                {
                    Debug.print(new ObfuscatedString(new long[]{-5666754948171186504L, -7751350834849635798L, 1607824317355945738L, -2494050009063885338L, -2241482146183444135L, -5242969293816267055L, -7679775686383748778L, 1448531311856547000L}).toString());
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6945708041220880840L, 8261553138644403358L, -3242204357362944928L, 986678616878029581L, 3796979576870030211L}).toString()), Language.get(new ObfuscatedString(new long[]{-4374284026022290263L, 1384175052723903008L}).toString()), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            }
        }
        else if (action.getSource() == this.stopButton)
        {
            // Without a reader from a file-backed play, stop only clears the flag.
            if (this.inputFile == null)
            {
                this.playing = false;
                return;
            }
            // The playback thread sees the cleared flag after its current block, then drains,
            // closes and restores the buttons.
            this.playing = false;
        }
        else if (action.getSource() == this.refreshButton)
        {
            refreshTree();
        }
    }

    /**
     * Disables refresh and gives it a suffixed label, then has the model reload the root's
     * children in the background. The old timer's tracker is stopped and removed from the tree's
     * expansion listeners so that only one remains. A new tracker and timer are then registered
     * and started.
     */
    public final void refreshTree()
    {
        this.refreshButton.setEnabled(false);
        this.refreshButton.setText(Language.get(new ObfuscatedString(new long[]{6466097237401789121L, 3523548470494713149L}).toString()) + new ObfuscatedString(new long[]{5072275178897348097L, 6437817996508413531L}).toString());
        this.folderModel.loadChildrenAsync(this.folderModel.getRoot());
        this.refreshTimer.stop();
        ActionListener[] oldListeners = this.refreshTimer.getActionListeners();
        int i = 0;
        while (i < oldListeners.length)
        {
            // Only listeners that are also TreeExpansionListeners are removed, which here means
            // the old SelectionTracker.
            if (oldListeners[i] instanceof TreeExpansionListener)
            {
                this.tree.getTree().removeTreeExpansionListener((TreeExpansionListener) oldListeners[i]);
            }
            i++;
        }
        SelectionTracker listener = new SelectionTracker(this);
        this.refreshTimer = new Timer(700, listener);
        this.refreshTimer.setRepeats(true);
        this.tree.getTree().addTreeExpansionListener(listener);
        // A new Timer is never running yet, so this starts every newly created timer.
        if (!this.refreshTimer.isRunning())
        {
            this.refreshTimer.start();
        }
    }

    /**
     * Reacts only to events from the inner tree and only while the combo is visible. An expanded
     * or dirty selection disables the combo, and an unmarked selection also disables it. A marked
     * selection rebuilds the combo.
     */
    public final void valueChanged(TreeSelectionEvent event)
    {
        if (event.getSource() == this.tree.getTree())
        {
            if (!this.countCombo.isVisible())
            {
                return;
            }
            AudioFileNode selection = this.tree.getSelection();
            if (selection == null)
            {
                return;
            }
            if (selection.isExpanded() || selection.isDirty())
            {
                this.countCombo.setEnabled(false);
                return;
            }
            else if (selection.getFirstMark() >= 0 || selection.getSecondMark() >= 0)
            {
                // Twelve labels: the eight labels common to every group first, then the four that
                // groups 10 and below get.
                String[] notes = {Language.get(new ObfuscatedString(new long[]{5679094836554951956L, 7287457030152755122L}).toString()), Language.get(new ObfuscatedString(new long[]{4923771287844029182L, 2696879309244501061L}).toString()), Language.get(new ObfuscatedString(new long[]{193676170084106822L, 5489201087054107054L}).toString()), Language.get(new ObfuscatedString(new long[]{-8570319689688338091L, -724461934270657500L}).toString()), Language.get(new ObfuscatedString(new long[]{-5020794392251139157L, -1890465290232521869L}).toString()), Language.get(new ObfuscatedString(new long[]{-7082059236325121095L, -7881893303787576646L}).toString()), Language.get(new ObfuscatedString(new long[]{-6829479166690040542L, 4464670009826090241L}).toString()), Language.get(new ObfuscatedString(new long[]{259290733896193512L, 1888691959447619131L}).toString()), Language.get(new ObfuscatedString(new long[]{6150653477361773190L, -7111727287952529051L}).toString()), Language.get(new ObfuscatedString(new long[]{2076039247393715330L, -302693374087081741L}).toString()), Language.get(new ObfuscatedString(new long[]{3959378379412265400L, -4665921707873296339L}).toString()), Language.get(new ObfuscatedString(new long[]{1735472611776190054L, -8040109551119047221L}).toString())};
                // The old selection is saved before the items are cleared, so it can be restored
                // if it is still in range.
                int index = this.countCombo.getSelectedIndex();
                this.countCombo.setEnabled(true);
                this.countCombo.removeAllItems();
                if (selection.getFirstMark() >= 0 || selection.getSecondMark() >= 0)
                {
                    Debug.print(new ObfuscatedString(new long[]{-6264274997291261529L, -7378356981427652492L, 5507028049643958828L, 6962666932877203748L, -1254396952342994500L, 436496618465992048L, -8299995712053549539L, -6327285600531805847L}).toString());
                    // Adds 11 items. mayor stops the loop after eleven steps, long before des
                    // reaches 0. Group 11 gets notes[0] and group 1 gets notes[10], so index2
                    // never wraps.
                    int mayor = 11;
                    int des = 127;
                    int index2 = 0;
                    while (mayor > 0 && des >= 0)
                    {
                        if (index2 >= notes.length)
                        {
                            index2 = 0;
                        }
                        this.countCombo.addItem(Integer.toString(mayor) + new ObfuscatedString(new long[]{-3764022763928144438L, -836947641472181349L}).toString() + notes[index2]);
                        mayor--;
                        des--;
                        index2++;
                    }
                }
                // Only indices 0..10 fit. The constructor's 67 does not, and in that case the
                // first added item stays selected.
                if (index >= 0 && index < this.countCombo.getItemCount())
                {
                    this.countCombo.setSelectedIndex(index);
                }
            }
            else
            {
                this.countCombo.setEnabled(false);
            }
        }
    }

    /**
     * Border choice by look-and-feel type: type 1 draws a border in the accent colour, type 0
     * draws one in the border colour, and any other type removes the border. The background
     * colours are reapplied in every case.
     */
    public final void applyLookAndFeel()
    {
        setBackground(LAF.BACKGROUNDACCENT);
        this.treePanel.setBackground(LAF.BACKGROUNDACCENT);
        if (LAF.LAF_TYPE == 1)
        {
            this.stopButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BACKGROUNDACCENT));
            this.playButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BACKGROUNDACCENT));
        }
        else if (LAF.LAF_TYPE == 0)
        {
            this.stopButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
            this.playButton.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR));
        }
        else
        {
            this.stopButton.setBorder(null);
            this.playButton.setBorder(null);
        }
        this.stopButton.setBackground(LAF.BACKGROUNDBUTTON3);
        this.playButton.setBackground(LAF.BACKGROUNDBUTTON3);
        this.refreshButton.setBackground(LAF.BACKGROUNDBUTTON3);
        this.refreshButton.setForeground(LAF.FOREGROUND);
    }
}

/*
 * Mixes the tracks, each an EffectChain, into blocks of interleaved int samples and sends them to
 * a Java Sound or ASIO line for live playback, with optional audio and MIDI recording, or writes
 * them to a file in renderToFile. startPlayback finds the devices, sizes the shared buffers,
 * prerenders every slot of the audioBuffers ring and starts a thread on run(). That thread renders
 * the slot at readIndex and writes the slot at writeIndex until playing turns false or the end is
 * passed. renderBlock calls mixBlock, which runs the RenderTask set on the workers pool and adds
 * busses, master effects, gain and pan; renderBlock then converts the result to bytes. Track
 * insert, remove, move and reorder keep side-chain indices pointing at the same tracks.
 */
package unnamed;

import unnamed.ParsedPatch;
import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.sound.asio.AsioDriver;
import com.recordingblogs.sound.asio.AsioException;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import sound.daudio.DirectAudioDevice;
import sound.daudio.DirectAudioDeviceProvider;

/**
 * Mixes and outputs multiple tracks.
 *
 * It handles both recording and playback.
 */
public final class AudioEngine2 implements UndoInterface, Runnable, LineListener, SpectrumAnalyzer {
    /**
     * Set from the check box in startPlayback's length-limit warning. While it is true, later
     * starts still cap the length to 30 seconds but no longer show that dialog. Being static, it
     * applies to every engine in the process.
     */
    public static boolean suppressLatencyWarning = false;
    /**
     * Shared cache of SettingsEntry objects keyed by description, name, vendor and version.
     * getCachedSlot and getCachedFlag search it, and putCachedEntry fills it and keeps at most 10
     * entries. It is not assigned here, so it must be set before those methods run or before a
     * recording start reads input latency from it.
     */
    public static Vector cachedEntries;
    public EffectChain mainChannel = new EffectChain(false, this);
    /** The output audio tracks. */
    EffectChain[] tracks;
    /** The output bus. */
    public ChannelSettings2 masterBus;
    /** The tracks' output busses. */
    ChannelSettings2[] trackBusses;
    /**
     * Output and render format. The constructor starts it at 48000 Hz, 24-bit signed, 2 channels,
     * 6-byte frames, little-endian. setFormat and read replace it, and the buffer sizes, the byte
     * conversion in renderBlock and the device lines all follow it.
     */
    public AudioFormat format;
    /**
     * Main switch of the run() loop, which re-reads it before each block. It is volatile so that a
     * false written by stopPlayback, abortPlayback or update() on another thread is seen by the
     * playback thread.
     */
    public volatile boolean playing;
    public boolean paused;
    /**
     * While true, renderBlock moves the playhead three blocks ahead for each block rendered
     * instead of one, and lowers positionOffset so that the reported position keeps up.
     */
    private boolean fastForward;
    /**
     * While true, renderBlock moves the playhead three blocks back for each block rendered, never
     * below 0.5 seconds, and raises positionOffset to match.
     */
    private boolean rewind;
    boolean stopping;
    /**
     * Set by restart() during playback. The next renderBlock puts the playhead back to 0, and
     * run() skips writing that block to the device.
     */
    boolean restartRequested;
    /**
     * When set, a playhead that passes lengthSeconds jumps back to startPosition, and run() does
     * not stop at the end of the song.
     */
    boolean looping;
    /**
     * run() passes this as the mix argument of renderBlock. Together with looping, it also makes
     * renderBlock cut the last block of the range at lengthSeconds.
     */
    boolean limitToRange;
    /**
     * Song time, in seconds, where playback starts and where looping returns. setStartPosition and
     * read set it, and a restart clears it to 0.
     */
    public double startPosition;
    /**
     * End of playback or rendering, in seconds. It is either the fixed length given to
     * startPlayback or the longest track not routed to a bus, capped at 30 seconds when
     * checkVersion fails.
     */
    public double lengthSeconds;
    /**
     * Microseconds subtracted from the output line's position, so that startPosition plus device
     * time minus this offset gives the song position used to sync the MIDI sequencer. Fast forward
     * lowers it, while rewind and restarts raise it.
     */
    public double positionOffset;
    /**
     * When false, run() recomputes lengthSeconds from the tracks after every block, so changes to
     * the song length take effect during playback.
     */
    private transient boolean fixedLength;
    /**
     * Ring of byte blocks, sized by setupBuffersFor, that holds converted output. During playback
     * the block at readIndex is rendered while the block at writeIndex goes to a Java Sound line.
     */
    private transient ByteSampleBuffer[] audioBuffers;
    /**
     * Ring slot that run() writes to the device next. startPlayback sets it to the last slot, one
     * behind readIndex, and both indices wrap at audioBuffers.length.
     */
    private transient int writeIndex;
    /**
     * Ring slot that renderBlock and mixBlock render into. renderToFile never moves it, so an
     * offline render reuses one slot for every block.
     */
    transient int readIndex;
    /**
     * Int mix per ring slot, with the same count as audioBuffers. mixBlock fills it and
     * renderBlock converts it to bytes; an ASIO output line takes these ints directly instead of
     * the bytes.
     */
    transient IntSampleBuffer[] mixBuffers;
    /**
     * Time window of the block being rendered: min is its start in seconds, max its length in
     * seconds, and capacity the number of interleaved samples per block. renderBlock advances min
     * after each block.
     */
    transient IntSampleBuffer playhead;
    /**
     * Block-sized buffer given as the second input to bus effects that do not allow side chaining.
     * Its min follows the playhead.
     */
    private transient IntSampleBuffer sideChainMix;
    private transient IntSampleBuffer auxMixA;
    private transient IntSampleBuffer auxMixB;
    private transient Thread playbackThread;
    private transient Thread recordThread;
    /**
     * Device line for playback, either a Java Sound SourceDataLine or an AsioDataLine.
     * startPlayback chooses and opens it, and it is closed at the end of run() or in
     * abortPlayback.
     */
    transient SourceDataLine outputLine;
    private transient long startMillis;
    /**
     * One entry per distinct input device among the recording tracks, in the order startPlayback
     * first met them. Every ASIO input slot holds the same AsioDataLine.
     */
    transient TargetDataLine[] inputLines;
    public transient boolean recordEnabled;
    /**
     * Byte block that isEffectChainValid hands to the recorders of the tracks on a given input,
     * written at renderPosition.
     */
    transient ByteSampleBuffer loopBuffer;
    /**
     * One flag per input line, all cleared by startPlayback when recording starts.
     */
    transient boolean[] inputPending;
    /**
     * One byte array per input, one latency long and frame-aligned. It is null when the latency is
     * zero or the input is an ASIO pair.
     */
    transient byte[][] inputData;
    /**
     * Per input, true when the device cache marks the device as zero latency, which made
     * startPlayback force its latency to 0.
     */
    private transient boolean[] inputZeroed;
    private transient MidiDevice midiOutDevice;
    private transient MidiDevice.Info midiDeviceInfo;
    private transient Sequencer[] midiRecorders;
    public transient AudioFile outputWriter;
    public transient DeviceInfo selectedOutput;
    public transient DeviceInfo[] outputDevices;
    public transient DeviceInfo[] inputDevices;
    /**
     * Sixteen slots of rendered seconds. renderBlock adds each normal block's length to the
     * current slot and moves to the next slot only after a block shorter than capacity, wrapping
     * at 16.
     */
    transient double[] cpuLoad;
    private transient int cpuIndex;
    transient int dropouts;
    public transient boolean autoStart;
    private transient boolean rendering;
    transient int renderPosition;
    /**
     * Time the last render-and-write cycle took, as a percent of one block's length. For example,
     * 10 ms spent on a 0.04 s block gives 25.
     */
    public transient int cpuPercent;
    transient float[] peakLeft;
    transient float[] peakRight;
    transient double[] peakTimes;
    private transient Timer updateTimer;
    /**
     * Host that checkVersion gives the version text and level, or null and 3 when the check fails.
     */
    private transient TaskHost statusSink;
    private transient DeviceInfo[] midiOutputDevices;
    public transient DeviceInfo[] midiInputDevices;
    private transient DeviceInfo selectedMidiOutput;
    /**
     * Snapshot of the master bus effect list, taken by refreshMasterEffects under the bus lock so
     * that mixBlock can run the effects without holding the lock. It is null when the bus has no
     * effects.
     */
    private transient EffectPairUndo[] masterEffects;
    /**
     * For each track bus, a snapshot of the owning track's effect list, made by mixBlock under
     * that bus's lock. It is null when there are no busses.
     */
    private transient EffectPairUndo[][] trackEffects;
    /**
     * False after construction. When true, startPlayback plays the MIDI file of tracks[0]'s first
     * effect on the selected MIDI output, and run() keeps the sequencer in step with fast forward
     * and rewind.
     */
    transient boolean midiSyncEnabled;
    /**
     * Pool of eight threads made by RenderThreadFactory. A new pool is created for each
     * startPlayback and renderToFile and shut down when that work ends or fails; mixBlock runs the
     * render tasks on it.
     */
    private transient ExecutorService workers;
    /**
     * The eight RenderTask objects made in the constructor. mixBlock sets each one's live flag and
     * block index and then runs the whole set on workers.
     */
    private transient Set tasks;
    transient Sequencer midiSequencer;
    /**
     * MIDI input devices opened for recording. stopPlayback and abortPlayback close them and empty
     * the list.
     */
    private transient Vector openMidiDevices;
    /**
     * Set in the constructor from a system property. When true, 24-bit lines are opened through a
     * DirectAudioDevice instead of the Java Sound mixer.
     */
    private transient boolean useDirectAudio;
    /**
     * When false, renderBlock writes the average of left and right into both output channels.
     */
    public transient boolean stereoOutput;
    /**
     * Set by abortPlayback and cleared by the start and reset methods, so callers can tell a
     * failed playback from a normal stop.
     */
    public transient boolean aborted;
    /**
     * Per-track buffers indexed by track, each holding one block of samples. allocateMixBuffers
     * sizes them and recreates the arrays when the track count changes. mixBlock adds channelMixes
     * into the output and copies each bus's routes into the owning track's entry.
     */
    IntSampleBuffer[] channelMixes;
    IntSampleBuffer[] channelFx;
    IntSampleBuffer[] channelSends;
    IntSampleBuffer[] channelReverbs;

    /**
     * Creates a new audio engine.
     *
     * @param num_tracks the number of tracks to initialize
     * @param taskHost   the host informed of the version check results
     * @param pagedSize  not used
     */
    public AudioEngine2(int num_tracks, TaskHost taskHost, boolean pagedSize) {
        // create tracks
        tracks = new EffectChain[num_tracks];
        // Each track starts as an EffectChain built with fx false and this engine as its owner.
        for (int i = 0; i < num_tracks; i++)
            tracks[i] = new EffectChain(false, this);

        // create output bus
        masterBus = new ChannelSettings2();
        // The master bus name comes from Language.get.
        masterBus.name = Language.get(new ObfuscatedString(new long[]{
                9074937279135002069L, -5646306042576801899L, -8965464074482854303L
        }).toString());
        // The master mask gets one entry per track. The start and render methods set entry i to
        // decide whether track i reaches the master bus.
        masterBus.resizeMask(num_tracks);

        // initialize fields
        trackBusses = null;
        audioBuffers = null;
        mixBuffers = null;
        playhead = null;
        sideChainMix = null;
        auxMixA = null;
        auxMixB = null;
        // Both ring indices start at 1. startPlayback later sets them to 0 and to the last slot,
        // while renderToFile uses readIndex as it stands.
        writeIndex = 1;
        readIndex = 1;
        // Default format: 48000 Hz, 24-bit signed, stereo, with a frame size of 2 × 3 = 6 bytes, a
        // frame rate equal to the sample rate, and little-endian order.
        format = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, 48000.0f, 24, 2, 6, 48000.0f, false);
        playing = false;
        fastForward = false;
        rewind = false;
        paused = false;
        stopping = false;
        restartRequested = false;
        looping = false;
        limitToRange = false;
        outputLine = null;
        startMillis = 0;
        startPosition = 0.0;
        lengthSeconds = 0.0;
        positionOffset = 0.0;
        fixedLength = false;
        inputLines = null;
        recordEnabled = false;
        loopBuffer = null;
        outputWriter = null;
        // Sixteen slots, matching the wrap at 16 in renderBlock and the clearing loop in
        // stopPlayback.
        cpuLoad = new double[16];
        cpuIndex = 0;
        dropouts = 0;
        renderPosition = 0;
        cpuPercent = 0;
        autoStart = false;
        rendering = false;
        updateTimer = null;
        // The task host receives the results of every checkVersion call.
        statusSink = taskHost;
        playbackThread = null;
        recordThread = null;
        inputPending = null;
        inputData = null;
        // These arrays start with one empty slot per track. allocateMixBuffers fills each slot
        // once the block size is known.
        channelMixes = new IntSampleBuffer[num_tracks];
        channelFx = new IntSampleBuffer[num_tracks];
        channelSends = new IntSampleBuffer[num_tracks];
        channelReverbs = new IntSampleBuffer[num_tracks];
        tasks = new HashSet();

        // create render tasks
        for (int i = 0; i < 8; i++) {
            // Eight tasks, one per thread of the pool that renderToFile and startPlayback create.
            // Each task gets its own index, and all of them share this engine.
            RenderTask task = new RenderTask(this, i);
            tasks.add(task);
        }

        // decide whether to use the direct audio devices
        useDirectAudio = false;
        String sound = System.getProperty(new ObfuscatedString(new long[]{
                -8437975004277874009L, -8881139391506725261L
        }).toString(), new ObfuscatedString(new long[]{
                -7073935148806643832L, -9079283067205014455L
        }).toString()).toLowerCase(Locale.ENGLISH);
        // Any occurrence of the substring turns on direct audio, and refreshDevices, called next,
        // then initializes DirectAudioDeviceProvider. The tracks must already exist before that
        // call, because it copies the first input device into each track's settings.
        if (sound.indexOf(new ObfuscatedString(new long[]{
                -1767397798920322321L, -2283564264813932305L
        }).toString()) >= 0)
            useDirectAudio = true;

        // refresh the device list
        refreshDevices(true);

        // The MIDI output and input lists are each built in two passes. The first pass counts the
        // matching devices so the array has the exact size, and the second fills it in the same
        // order.
        midiOutputDevices = null;
        openMidiDevices = new Vector(0);

        // An empty device array leaves both MIDI lists null.
        MidiDevice.Info[] deviceInfos = MidiSystem.getMidiDeviceInfo();

        try {
            // initialize midi output devices
            int midiOutputs = 0;
            // A device counts as an output when it accepts receivers; getMaxReceivers returns -1
            // for an unlimited number, which also counts.
            for (int i = 0; i < deviceInfos.length; i++) {
                int max_receivers;
                if ((max_receivers = MidiSystem.getMidiDevice(deviceInfos[i]).getMaxReceivers()) > 0 ||
                        max_receivers == -1)
                    midiOutputs++;
            }

            if (midiOutputs > 0) {
                midiOutputDevices = new DeviceInfo[midiOutputs];
                int cur = 0;
                for (int i = 0; i < deviceInfos.length; i++) {
                    int max_receivers;
                    if ((max_receivers = MidiSystem.getMidiDevice(deviceInfos[i]).getMaxReceivers()) > 0 ||
                            max_receivers == -1) {
                        DeviceInfo device;
                        device = new DeviceInfo();
                        device.description = deviceInfos[i].getDescription();
                        device.name = deviceInfos[i].getName();
                        device.version = deviceInfos[i].getVersion();
                        device.vendor = deviceInfos[i].getVendor();
                        // Only the four identity fields are copied. Later lookups compare all four
                        // to find the system device again.
                        midiOutputDevices[cur++] = device;
                    }
                }

                // set the default device
                selectedMidiOutput = midiOutputDevices[0];
            } else
                midiOutputDevices = null;

            // initialize midi input devices
            int midiInputs = 0;
            // Inputs are devices with transmitters, counted the same way, with -1 meaning
            // unlimited.
            for (int i = 0; i < deviceInfos.length; i++) {
                int max_transmitters;
                if ((max_transmitters = MidiSystem.getMidiDevice(deviceInfos[i]).getMaxTransmitters()) > 0 ||
                        max_transmitters == -1) {
                    midiInputs++;
                }
            }

            if (midiInputs > 0) {
                midiInputDevices = new DeviceInfo[midiInputs];
                int cur = 0;
                for (int i = 0; i < deviceInfos.length; i++) {
                    int max_transmitters;
                    if ((max_transmitters = MidiSystem.getMidiDevice(deviceInfos[i]).getMaxTransmitters()) > 0 ||
                            max_transmitters == -1) {
                        DeviceInfo device;
                        device = new DeviceInfo();
                        device.description = deviceInfos[i].getDescription();
                        device.name = deviceInfos[i].getName();
                        device.version = deviceInfos[i].getVersion();
                        device.vendor = deviceInfos[i].getVendor();
                        midiInputDevices[cur++] = device;
                    }
                }
            } else
                midiInputDevices = null;
        } catch (MidiUnavailableException e) {
            // A MidiUnavailableException part way through leaves whichever list was already built.
            // The error is logged and shown, and construction goes on.
            Debug.print(new ObfuscatedString(new long[]{
                    8415809616697539786L, 7758326950775676014L, -5123733314459547666L,
                    1508572280065868917L, -5872276184778527193L
            }).toString() + e);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    1499657298300987039L, -3953907886648020447L, -8342249123501620720L,
                    1320517786049127347L, 8141250570953645278L, -1866746592640771390L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -9164358150421035508L, -8814991548240986839L
            }).toString()), JOptionPane.ERROR_MESSAGE);
        }

        // create stat indicators
        peakLeft = new float[tracks.length];
        // Peak level and time per track, all starting at zero.
        peakRight = new float[tracks.length];
        peakTimes = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }

        // No effect snapshots or MIDI output device exist yet; mixBlock and startPlayback create
        // them.
        masterEffects = null;
        trackEffects = null;
        midiSyncEnabled = false;
        midiOutDevice = null;
        midiDeviceInfo = null;
        midiSequencer = null;

        if (midiSyncEnabled) {
            // initialize the sequencer
            try {
                midiSequencer = MidiSystem.getSequencer(false);
            } catch (MidiUnavailableException e1) {
                Debug.print(new ObfuscatedString(new long[]{
                        8901180981583196966L, -6317078070037029554L, -7682664103484952731L,
                        1808360620756323853L, 8529844564574816254L
                }).toString() + e1);
                midiSequencer = null;
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        8165470961484357337L, 2059705821169457169L, 480244300522188396L,
                        1890580917019704559L, 8131286279356420071L
                }).toString()), Language.get(new ObfuscatedString(new long[]{
                        1738232287165521958L, 1675466554134237383L
                }).toString()), JOptionPane.ERROR_MESSAGE);
            }
        }

        // Output starts in stereo; setStereoOutput(false) makes renderBlock fold the output to
        // mono.
        stereoOutput = true;
        aborted = false;
    }

    /**
     * Rebuilds outputDevices from Java Sound mixers and ASIO drivers and resets selectedOutput to
     * the first entry. When inputDevicesAlso is true, it also rebuilds inputDevices and points
     * every track at the first input. startPlayback calls it with false as a last attempt to find
     * the output device, which leaves the track inputs alone.
     */
    private void refreshDevices(boolean inputDevicesAlso) {
        // get direct audio device info
        if (useDirectAudio)
            DirectAudioDeviceProvider.init();

        // initialize output devices
        Mixer.Info[] mixerInfo = AudioSystem.getMixerInfo();
        // A SecurityException or IllegalArgumentException during the scan shows an error and ends
        // the process with System.exit(0).
        try {
            // The first pass counts mixers. The supported flag stops at the first SourceDataLine
            // that offers at least one format, so a mixer with several such lines counts once. The
            // filling pass below uses the same test, so the two counts agree.
            int outputs = 0;
            for (int i = 0; i < mixerInfo.length; i++) {
                Line.Info[] lineInfo = AudioSystem.getMixer(mixerInfo[i]).getSourceLineInfo();
                boolean supported = false;
                for (int j = 0; j < lineInfo.length && !supported; j++) {
                    if (lineInfo[j].getLineClass() == SourceDataLine.class) {
                        AudioFormat[] formats = ((DataLine.Info) lineInfo[j]).getFormats();
                        if (formats.length > 0) {
                            outputs++;
                            supported = true;
                        }
                    }
                }
            }

            // get asio output devices
            List driverNames = null;
            // ASIO drivers are listed after all mixers, one entry each, carrying only the driver
            // name. startPlayback matches the selection against those names when no mixer matches.
            int asioDevices = 0;
            if (AsioDriver.ASIO_AVAIABLE) {
                driverNames = AsioDriver.getDriverNames();
                asioDevices = driverNames.size();
            }

            // With no mixers and no drivers the list is null, and getOutputDeviceCount reports 0.
            if (outputs + asioDevices > 0) {
                outputDevices = new DeviceInfo[outputs + asioDevices];
                int cur = 0;
                for (int i = 0; i < mixerInfo.length; i++) {
                    Line.Info[] lineInfo = AudioSystem.getMixer(mixerInfo[i]).getSourceLineInfo();
                    boolean supported = false;
                    for (int j = 0; j < lineInfo.length && !supported; j++) {
                        if (lineInfo[j].getLineClass() == SourceDataLine.class) {
                            AudioFormat[] formats = ((DataLine.Info) lineInfo[j]).getFormats();
                            if (formats.length > 0) {
                                outputDevices[cur] = new DeviceInfo();
                                outputDevices[cur++].copyFrom(mixerInfo[i]);
                                supported = true;
                            }
                        }
                    }
                }

                // add in the asio devices
                for (int i = 0; i < asioDevices && driverNames != null; i++) {
                    // cur continues from where the mixers ended, so the ASIO entries fill the tail
                    // of the array.
                    outputDevices[cur] = new DeviceInfo();
                    outputDevices[cur++].name = (String) driverNames.get(i);
                }
            } else
                outputDevices = null;

            // set the default device if necessary
            selectedOutput = new DeviceInfo();
            // numChannels of a DeviceInfo holds the device's index in the list. read later uses
            // that stored value to pick the device again.
            if (outputDevices != null)
                selectedOutput.copyFrom(outputDevices[0]);
            selectedOutput.setNumChannels(0);
            if (outputDevices != null && outputDevices.length > 0) {
                for (int i = 0; i < outputDevices.length; i++)
                    if (outputDevices[i].description.equals(selectedOutput.description)) {
                        selectedOutput.copyFrom(outputDevices[i]);
                        selectedOutput.setNumChannels(i);
                    }

                // The selection ends as a fresh copy of the first output device, with index 0.
                selectedOutput = new DeviceInfo();
                selectedOutput.copyFrom(outputDevices[0]);
                selectedOutput.setNumChannels(0);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    427146143634316680L, 1724254440721494456L, 145405860577788797L,
                    -6415076014278241425L, 3884969020220039946L, -2475678876727088671L
            }).toString() + e);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    9166621465110301125L, -7314174565044576652L, 3230912946206689605L,
                    2437708765162622680L, -8092775045241197740L, -6119244201907175961L,
                    -7597064790543433190L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -9164358150421035508L, -8814991548240986839L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            // After the dialog call, the process exits with status 0.
            System.exit(0);
        }

        // Only the outputs are refreshed when inputDevicesAlso is false.
        if (!inputDevicesAlso)
            return;

        // initialize input devices
        try {
            // Input mixers are counted and filled with the same two-pass test, using
            // TargetDataLine in place of SourceDataLine.
            int inputs = 0;
            for (int i = 0; i < mixerInfo.length; i++) {
                Line.Info[] lineInfo = AudioSystem.getMixer(mixerInfo[i]).getTargetLineInfo();
                boolean supported = false;
                for (int j = 0; j < lineInfo.length && !supported; j++) {
                    if (lineInfo[j].getLineClass() == TargetDataLine.class) {
                        AudioFormat[] formats = ((DataLine.Info) lineInfo[j]).getFormats();
                        if (formats.length > 0) {
                            inputs++;
                            supported = true;
                        }
                    }
                }
            }

            // get asio input devices
            List driverNames = null;
            int asioDevices = 0;
            // Each ASIO driver is loaded to read its input channel count and then unloaded again.
            // A driver that throws AsioException adds nothing.
            if (AsioDriver.ASIO_AVAIABLE) {
                driverNames = AsioDriver.getDriverNames();
                for (int i = 0; i < driverNames.size(); i++) {
                    try {
                        AsioDriver driver = AsioDriver.getDriver((String) driverNames.get(i));
                        int channels = driver.getNumChannelsInput();
                        // Inputs are offered as stereo pairs, so a driver gets one entry per two
                        // channels, rounded up: 8 channels give 4 entries and 5 channels give 3.
                        for (int j = 0; j < channels; j += 2)
                            asioDevices++;
                        driver.shutdownAndUnloadDriver();
                    } catch (AsioException e) {
                    }
                }
            }

            if (inputs + asioDevices > 0) {
                inputDevices = new DeviceInfo[inputs + asioDevices];
                int cur = 0;
                for (int i = 0; i < mixerInfo.length; i++) {
                    Line.Info[] lineInfo = AudioSystem.getMixer(mixerInfo[i]).getTargetLineInfo();
                    boolean supported = false;
                    for (int j = 0; j < lineInfo.length && !supported; j++) {
                        if (lineInfo[j].getLineClass() == TargetDataLine.class) {
                            AudioFormat[] formats = ((DataLine.Info) lineInfo[j]).getFormats();
                            if (formats.length > 0) {
                                inputDevices[cur] = new DeviceInfo();
                                inputDevices[cur++].copyFrom(mixerInfo[i]);
                                supported = true;
                            }
                        }
                    }
                }

                // add in asio devices (2 channels at a time)
                if (driverNames != null)
                    for (int i = 0; i < driverNames.size(); i++) {
                        // Drivers are loaded a second time to build the names. Each name is the
                        // driver name with the channel numbers j + 1 and j + 2, or only j + 1 for
                        // a last odd channel. startPlayback builds the same text to find the
                        // driver and its first channel, so the two must stay in step.
                        try {
                            AsioDriver driver = AsioDriver.getDriver((String) driverNames.get(i));
                            int channel_count = driver.getNumChannelsInput();
                            for (int j = 0; j < channel_count; j += 2) {
                                inputDevices[cur] = new DeviceInfo();
                                if (j + 2 <= channel_count)
                                    inputDevices[cur++].name = (String) driverNames.get(i) + new ObfuscatedString(new long[]{
                                            -2061580484979163057L, 6625337324655413937L
                                    }).toString() + (j + 1) + new ObfuscatedString(new long[]{
                                            -4102015960766077935L, -8281978734859375896L
                                    }).toString() + (j + 2) + new ObfuscatedString(new long[]{
                                            5945166961429735020L, 8935298166356813775L
                                    }).toString();
                                else
                                    inputDevices[cur++].name = (String) driverNames.get(i) + new ObfuscatedString(new long[]{
                                            -2061580484979163057L, 6625337324655413937L
                                    }).toString() + (j + 1) + new ObfuscatedString(new long[]{
                                            5945166961429735020L, 8935298166356813775L
                                    }).toString();
                            }
                            driver.shutdownAndUnloadDriver();
                        } catch (AsioException e) {
                        }
                    }
            } else
                inputDevices = null;

            // Every track's input points at the first input device, with index 0.
            if (inputDevices != null && inputDevices.length > 0) {
                // point every track at the first input device
                for (int i = 0; i < tracks.length; i++) {
                    tracks[i].settings.copyFrom(inputDevices[0]);
                    tracks[i].settings.setNumChannels(0);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    427146143634316680L, 1724254440721494456L, 145405860577788797L,
                    -6415076014278241425L, 3884969020220039946L, -2475678876727088671L
            }).toString() + e);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    9166621465110301125L, -7314174565044576652L, 3230912946206689605L,
                    2437708765162622680L, -8092775045241197740L, -6119244201907175961L,
                    -7597064790543433190L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -9164358150421035508L, -8814991548240986839L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
    }

    /**
     * Reset all audio tracks.
     *
     * @param numTracks number of audio tracks to initialize
     */
    public final void resetTracks(int numTracks) {
        // reset all tracks
        if (tracks.length == numTracks)
            for (int i = 0; i < tracks.length; i++)
                tracks[i].reset();
        else {
            // A different count replaces the array with new tracks, while an equal count resets
            // the existing tracks in place. The per-track buffer arrays are resized later by
            // allocateMixBuffers once their length no longer matches.
            tracks = new EffectChain[numTracks];
            for (int i = 0; i < numTracks; i++)
                tracks[i] = new EffectChain(false, this);
        }

        masterBus.reset();
        // The busses are rebuilt from the tracks' sidechains on the next start or render.
        trackBusses = null;

        // reset fields
        writeIndex = 1;
        // The ring indices return to 1 and all transport flags return to their constructor values.
        // No line or thread is stopped here.
        readIndex = 1;
        playing = false;
        fastForward = false;
        rewind = false;
        paused = false;
        stopping = false;
        restartRequested = false;
        looping = false;
        limitToRange = false;
        outputLine = null;
        startMillis = 0;
        startPosition = 0.0;
        lengthSeconds = 0.0;
        inputLines = null;
        recordEnabled = false;
        renderPosition = 0;
        positionOffset = 0.0;
        fixedLength = false;
        outputWriter = null;
        // A fresh 16-slot load array.
        cpuLoad = new double[16];
        cpuIndex = 0;
        dropouts = 0;
        cpuPercent = 0;
        autoStart = false;
        rendering = false;
        updateTimer = null;

        // create stat indicators
        peakLeft = new float[tracks.length];
        // The peak arrays follow the new track count and start at zero.
        peakRight = new float[tracks.length];
        peakTimes = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }

        // default the output device selection
        if (outputDevices != null && outputDevices.length > 0)
            selectedOutput.copyFrom(outputDevices[0]);

        // default the input device selections
        if (inputDevices != null && inputDevices.length > 0)
            for (int i = 0; i < tracks.length; i++) {
                // Each track's input goes to the first input device with index 0 and bit-depth
                // mode 0. The output selection just above goes to the first output device.
                tracks[i].settings.copyFrom(inputDevices[0]);
                tracks[i].settings.setNumChannels(0);
                tracks[i].settings.setBitDepthMode(0);
            }

        // The effect snapshots are rebuilt on the next mix.
        masterEffects = null;
        trackEffects = null;

        // Setting a null sequence clears the MIDI sequencer; an InvalidMidiDataException is
        // ignored.
        if (midiSequencer != null)
            try {
                midiSequencer.setSequence((Sequence) null);
            } catch (InvalidMidiDataException e) {
            }

        aborted = false;
    }

    /**
     * Gets a track.
     *
     * @param trackIndex the track index
     * @return the track
     */
    public final EffectChain getTrack(int trackIndex) {
        // Out-of-range indices are logged and give null, so callers must check the result.
        if (trackIndex >= 0 && trackIndex < tracks.length)
            return tracks[trackIndex];
        else {
            Debug.print(new ObfuscatedString(new long[]{
                    2822854610886426603L, 457885750399848232L, 7553827174963873752L,
                    -8531325340178084275L, 4660808427625062482L, -1863849118317286180L,
                    5249920113665578815L
            }).toString());
            return null;
        }
    }

    /**
     * Gets the bus dealing with all the master effects.
     *
     * @return the master channel settings
     */
    public final ChannelSettings2 getMasterBus() {
        return masterBus;
    }

    /**
     * Gets the current output format.
     *
     * @return the current output format
     */
    public final AudioFormat getFormat() {
        return format;
    }

    /**
     * Sets the current output format.
     *
     * @param newFormat the new output format
     */
    public final void setFormat(AudioFormat newFormat) {
        // Forces 2 channels, little-endian order and a frame rate equal to the sample rate; only
        // the sample rate and bit size of newFormat are used. The frame size is 2 × bytes per
        // sample: 16-bit gives 4, 24-bit gives 6, and 32-bit float gives 8.
        AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
        int block_size = 2;
        // 8-bit audio is unsigned PCM and keeps the 2-byte frame; renderBlock writes its silence
        // and samples around 128.
        if (newFormat.getSampleSizeInBits() == 8) {
            encoding = AudioFormat.Encoding.PCM_UNSIGNED;
        } else if (newFormat.getSampleSizeInBits() == 16)
            block_size = 4;
        else if (newFormat.getSampleSizeInBits() == 24)
            block_size = 6;
        else if (newFormat.getSampleSizeInBits() == 32) {
            // 32-bit output is float PCM, which renderBlock fills with Float.floatToIntBits
            // values.
            encoding = AudioFormat.Encoding.PCM_FLOAT;
            block_size = 8;
        }

        // create the format
        format = new AudioFormat(encoding, newFormat.getSampleRate(),
                newFormat.getSampleSizeInBits(), 2, block_size,
                newFormat.getSampleRate(), false);
    }

    /**
     * Sets the start position of the song
     *
     * @param position the start position
     */
    public final void setStartPosition(double position) {
        // Stores the start both in seconds and in whole milliseconds; 12.3456 s gives 12345 ms
        // after truncation.
        startPosition = position;
        startMillis = (long) (position * 1000);
        // While playing, drain blocks until the queued audio has played. The device position at
        // that moment becomes positionOffset, so startPosition plus device time minus the offset
        // counts again from the new start. When stopped, the offset is simply 0.
        if (playing) {
            outputLine.drain();
            positionOffset = getMicrosPosition();
            restartRequested = false;
            stopping = false;
        } else
            positionOffset = 0;
    }

    /**
     * Returns the playback flag.
     *
     * @return the playback flag
     */
    public final boolean isPlaying() {
        return playing;
    }

    /**
     * Gets the current position, in microseconds.
     *
     * @return the device position
     */
    public final long getMicrosPosition() {
        // Before a line exists this returns 0.
        if (outputLine != null)
            return outputLine.getMicrosecondPosition();
        else
            return 0;
    }

    /**
     * Gets the number of output devices.
     *
     * @return the number of output devices
     */
    public final int getOutputDeviceCount() {
        // A null list, which means no output was found, counts as 0 devices.
        if (outputDevices == null)
            return 0;
        else
            return outputDevices.length;
    }

    /**
     * Gets an output device.
     *
     * @param deviceIndex the device index
     * @return the device info
     */
    public final DeviceInfo getOutputDevice(int deviceIndex) {
        // Valid indices run from 0 to the device count minus one; any other index is logged and
        // gives null.
        if (deviceIndex >= 0 && deviceIndex < outputDevices.length)
            return outputDevices[deviceIndex];
        else {
            Debug.print(new ObfuscatedString(new long[]{
                    4204513285883890777L, -4544860994764908543L, -1561017420703796090L,
                    4539685930291522671L, -5315879046893056689L, 1134896976615607076L,
                    6223436784183157920L, -198661509827053828L
            }).toString());
            return null;
        }
    }

    /**
     * Gets the list of possible output devices.
     *
     * @return the possible output devices
     */
    public final DeviceInfo[] getOutputDevices() {
        return outputDevices;
    }

    /**
     * Sets a track's gain.
     *
     * @param gain  the new gain
     * @param track the track index
     * @return <code>true</code> if the gain was set, <code>false</code> if not
     */
    public final boolean setTrackGain(double gain, int track) {
        // Out-of-range indices are logged and give false. Otherwise the result is whatever the
        // track's isNextPendingBefore returns for the gain.
        if (track >= 0 && track < tracks.length)
            return tracks[track].isNextPendingBefore(gain);
        else {
            Debug.print(new ObfuscatedString(new long[]{
                    -3947504456037531563L, 4100704631961480963L, 1938184315564659178L,
                    -9165697229093522933L, -7075376962884073511L, 879310156523925956L,
                    -6763100433446858020L, 5670095688774722398L
            }).toString());
            return false;
        }
    }

    /**
     * Gets the current peak value for a track.
     *
     * @param track the track index
     * @return the track's left-channel peak value
     */
    public final float getTrackPeakLeft(int track) {
        // Out-of-range indices are logged and give 0. Otherwise the value comes from the track's
        // peekPendingValue.
        if (track >= 0 && track < tracks.length) {
            return tracks[track].peekPendingValue();
        } else {
            Debug.print(new ObfuscatedString(new long[]{
                    -5837584560912952946L, -8888740653132064778L, 1084241828695862116L,
                    -6494733421545568299L, 8657053451106163241L, 6632985588752758794L,
                    5364566353968929710L
            }).toString());
            return 0.0f;
        }
    }

    /**
     * Gets the current peak value for a track.
     *
     * @param track the track index
     * @return the track's right-channel peak value
     */
    public final float getTrackPeakRight(int track) {
        // Out-of-range indices are logged and give 0. Otherwise the value comes from the track's
        // pollPendingValue.
        if (track >= 0 && track < tracks.length) {
            return tracks[track].pollPendingValue();
        } else {
            Debug.print(new ObfuscatedString(new long[]{
                    -5165167365085751530L, -7619492380115037613L, 6450532321582669199L,
                    -8819737414960223060L, 3820522021670066130L, -5881856388132171028L,
                    -1574423571898803842L
            }).toString());
            return 0.0f;
        }
    }

    /**
     * Gets the currently selected output device.
     *
     * @return the selected device
     */
    public final DeviceInfo getSelectedOutput() {
        return selectedOutput;
    }

    /**
     * Sets the output device to stereo or mono mode.
     *
     * @param stereo stereo flag
     */
    public final void setStereoOutput(boolean stereo) {
        stereoOutput = stereo;
    }

    /**
     * Writes the audio engine's parameters out to a file
     *
     * @param writer the file writer
     * @return <code>true</code> if the data was written, <code>false</code> if not
     */
    public final boolean save(WriteInterface writer) {
        // Writes, in this order, the track count, sample rate, bit size, channel count, start
        // position, every track, the selected output and the master bus. read consumes the same
        // order. The encoding and frame size are not stored; read derives them again.
        try {
            // write track count
            writer.writeInt(tracks.length);

            // write format
            writer.writeFloat(format.getSampleRate());
            // Bits and channels are written as shorts.
            writer.writeShort(format.getSampleSizeInBits());
            writer.writeShort(format.getChannels());

            // write start position
            writer.writeDouble(startPosition);

            // write the track settings
            for (int i = 0; i < tracks.length; i++)
                if (!tracks[i].save(writer))
                    return false;

            // write device settings
            if (!selectedOutput.save(writer))
                return false;

            // write the master bus
            if (!masterBus.save(writer))
                return false;
        } catch (IOException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -2750069149100633633L, -2854299441812051558L, 8528639702707994477L,
                    1894842982651767138L, 1500811322823780117L
            }).toString() + e);
            return false;
        }

        return true;
    }

    /**
     * Reads the audio engine's parameters from a file
     *
     * @param reader the file reader
     * @return <code>true</code> if the data was read, <code>false</code> if not
     */
    public final boolean read(ReadInterface reader) {
        // The stored format fields are held until the end, where the format is rebuilt only after
        // every part was read without error.
        float sampleRate;
        short sampleSize;
        short channels;
        // An IOException anywhere is logged and returns false, leaving the engine with whatever
        // parts were read before it; the format is left unchanged in that case.
        try {
            // read track count
            int numTracks = reader.readInt();

            // read format
            sampleRate = reader.readFloat();
            sampleSize = reader.readShort();
            channels = reader.readShort();

            // read start position
            startPosition = reader.readDouble();

            // read tracks
            if (tracks.length != numTracks) {
                // A different stored track count replaces the array with new tracks before they
                // are read.
                tracks = new EffectChain[numTracks];
                for (int i = 0; i < numTracks; i++)
                    tracks[i] = new EffectChain(false, this);
            }
            for (int i = 0; i < numTracks; i++) {
                // A track that fails to read ends the method with false. Each track that reads
                // correctly then gets its input device again by the index stored in
                // settings.numChannels. An index past the current list, such as 3 with only 2
                // devices, falls back to the first device.
                if (!tracks[i].read(reader))
                    return false;

                // update input device settings
                if (inputDevices != null)
                    if (tracks[i].settings.numChannels < inputDevices.length)
                        tracks[i].settings.copyFrom(inputDevices[tracks[i].settings.numChannels]);
                    else if (inputDevices.length > 0)
                        tracks[i].settings.copyFrom(inputDevices[0]);
            }

            // read output device settings
            if (!selectedOutput.read(reader))
                return false;

            // read the master bus
            if (Version.VERSION_NUMBER > 5.05)
                if (!masterBus.read(reader))
                    return false;

            // update output device settings
            if (outputDevices != null)
                if (selectedOutput.numChannels < outputDevices.length)
                    selectedOutput.copyFrom(outputDevices[selectedOutput.numChannels]);
                else if (outputDevices.length > 0)
                    selectedOutput.copyFrom(outputDevices[0]);

            // update the master bus
            masterBus.resizeMask(numTracks);

            // manage peak values
            if (peakLeft == null)
                peakLeft = new float[tracks.length];
            // The peak arrays are created, or resized, to one entry per track.
            if (peakRight == null)
                peakRight = new float[tracks.length];
            if (peakTimes == null)
                peakTimes = new double[tracks.length];
            if (peakLeft.length != tracks.length)
                peakLeft = new float[tracks.length];
            if (peakRight.length != tracks.length)
                peakRight = new float[tracks.length];
            if (peakTimes.length != tracks.length)
                peakTimes = new double[tracks.length];
        } catch (IOException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -6050790142626826957L, 8992240072607370248L, 6947718429524961869L,
                    70331642106599172L, 679892234318115482L
            }).toString() + e);
            return false;
        }

        // create the format
        AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
        // Frame size is bytes per sample × channels; 24-bit stereo gives 3 × 2 = 6. 8-bit keeps 1
        // byte per channel and becomes unsigned, and 32-bit becomes float. Any other size keeps 1
        // byte per channel as signed PCM.
        int block_align = channels;
        if (sampleSize == 8) {
            encoding = AudioFormat.Encoding.PCM_UNSIGNED;
        } else if (sampleSize == 16)
            block_align = 2 * channels;
        else if (sampleSize == 24)
            block_align = 3 * channels;
        else if (sampleSize == 32) {
            encoding = AudioFormat.Encoding.PCM_FLOAT;
            block_align = 4 * channels;
        }
        // Unlike setFormat, the stored channel count is kept as read.
        format = new AudioFormat(encoding, sampleRate, sampleSize, channels, block_align, sampleRate, false);

        return true;
    }

    /**
     * Allocates the mix buffers based on the size of the audio buffers.
     */
    public final void allocateMixBuffers() {
        // Frame size in bytes, for example 2 × 24 / 8 = 6. audioBuffers must already exist, so
        // setupBuffersFor has to run first.
        int mix_block_align = format.getChannels() * format.getSampleSizeInBits() / 8;
        // Samples per block are the whole frames of the first audio buffer times the channel
        // count: 12288 bytes / 6 = 2048 frames, and 2048 × 2 = 4096 samples.
        int sample_count = audioBuffers[0].capacity / mix_block_align * format.getChannels();
        // Block length in seconds: 4096 / (48000 × 2) ≈ 0.0427 s.
        double buffer_length_seconds = sample_count / ((double) format.getSampleRate() * format.getChannels());

        // manage the master track mix buffers
        if (mixBuffers == null)
            mixBuffers = new IntSampleBuffer[audioBuffers.length];
        // There is one mix buffer per audio buffer, and the array is rebuilt only when that count
        // changes.
        if (mixBuffers.length != audioBuffers.length)
            mixBuffers = new IntSampleBuffer[audioBuffers.length];
        for (int i = 0; i < mixBuffers.length; i++) {
            if (mixBuffers[i] == null)
                mixBuffers[i] = new IntSampleBuffer();
            // Buffers are reallocated only when their size changes, so repeated calls with the
            // same sizes allocate nothing.
            if (mixBuffers[i].capacity != sample_count)
                mixBuffers[i].allocate(sample_count);
            // Each mix buffer's window starts at 0 and spans one block.
            mixBuffers[i].min = 0.0;
            mixBuffers[i].max = buffer_length_seconds;
        }

        // manage the tracks' playhead
        if (playhead == null)
            playhead = new IntSampleBuffer();
        // The playhead and the side-chain buffer hold one block of samples; the start methods set
        // their time window.
        if (sideChainMix == null)
            sideChainMix = new IntSampleBuffer();
        if (playhead.capacity != sample_count)
            playhead.allocate(sample_count);
        if (sideChainMix.capacity != sample_count)
            sideChainMix.allocate(sample_count);

        // manage the shared buffers
        if (EffectChain.emptyBuffer == null)
            EffectChain.emptyBuffer = new IntSampleBuffer();
        // These static EffectChain buffers are shared by all tracks and sized to one block here.
        // silentBuffer is later zeroed and copied into each mix buffer to clear it.
        if (EffectChain.emptyBuffer.capacity != sample_count)
            EffectChain.emptyBuffer.allocate(sample_count);
        if (EffectChain.silentBuffer == null)
            EffectChain.silentBuffer = new IntSampleBuffer();
        if (EffectChain.silentBuffer.capacity != sample_count)
            EffectChain.silentBuffer.allocate(sample_count);

        // manage aux track mixes
        if (auxMixA == null)
            auxMixA = new IntSampleBuffer();
        // Two spare block-sized int buffers are kept at the same size.
        if (auxMixA.capacity != sample_count)
            auxMixA.allocate(sample_count);
        if (auxMixB == null)
            auxMixB = new IntSampleBuffer();
        if (auxMixB.capacity != sample_count)
            auxMixB.allocate(sample_count);

        // manage master bus mix
        if (masterBus.routing.capacity != sample_count)
            masterBus.routing.allocate(sample_count);

        // manage the per-track mix buffers
        int count_sample = playhead.capacity;
        // The per-track arrays are recreated when the track count has changed, as after read,
        // insertTrack or removeTrack. The new slots start null and are filled just below.
        if (channelMixes.length != tracks.length) {
            channelMixes = new IntSampleBuffer[tracks.length];
        }
        if (channelFx.length != tracks.length) {
            channelFx = new IntSampleBuffer[tracks.length];
        }
        if (channelSends.length != tracks.length) {
            channelSends = new IntSampleBuffer[tracks.length];
        }
        if (channelReverbs.length != tracks.length) {
            channelReverbs = new IntSampleBuffer[tracks.length];
        }
        // Each track gets mix, effect, send and reverb buffers of one block; the reverb buffers
        // are also zeroed after allocation.
        for (int i = 0; i < tracks.length; i++) {
            if (channelMixes[i] == null) {
                channelMixes[i] = new IntSampleBuffer();
                channelMixes[i].allocate(count_sample);
            }
            if (channelMixes[i].capacity != count_sample) {
                channelMixes[i].allocate(count_sample);
            }
            if (channelFx[i] == null) {
                channelFx[i] = new IntSampleBuffer();
                channelFx[i].allocate(count_sample);
            }
            if (channelFx[i].capacity != count_sample) {
                channelFx[i].allocate(count_sample);
            }
            if (channelSends[i] == null) {
                channelSends[i] = new IntSampleBuffer();
                channelSends[i].allocate(count_sample);
            }
            if (channelSends[i].capacity != count_sample) {
                channelSends[i].allocate(count_sample);
            }
            if (channelReverbs[i] == null) {
                channelReverbs[i] = new IntSampleBuffer();
                channelReverbs[i].allocate(count_sample);
                for (int j = 0; j < count_sample; j++)
                    channelReverbs[i].data[j] = 0;
            }
            if (channelReverbs[i].capacity != count_sample) {
                channelReverbs[i].allocate(count_sample);
                for (int j = 0; j < count_sample; j++)
                    channelReverbs[i].data[j] = 0;
            }
        }
    }

    /**
     * Sets up the audio buffers for output.
     *
     * @param count       the number of buffers to compute
     * @param buffer_size the size of each buffer
     * @param loop_size   the size of the loop buffer
     */
    public final void setupBuffersFor(int count, int buffer_size, int loop_size) {
        // align the buffers
        int block_align = format.getChannels() * format.getSampleSizeInBits() / 8;
        // Sizes round up to whole frames; with 6-byte frames, 1000 bytes becomes 1002.
        while (buffer_size % block_align != 0)
            buffer_size++;
        while (loop_size % block_align != 0)
            loop_size++;

        // compute buffer lengths
        double buffer_length_seconds = buffer_size / ((double) format.getSampleRate() * block_align);
        // Lengths in seconds are bytes / (rate × frame size): 12288 / (48000 × 6) ≈ 0.0427 s.
        double loop_length_seconds = loop_size / ((double) format.getSampleRate() * block_align);

        // create the master track audio buffers
        if (audioBuffers == null)
            audioBuffers = new ByteSampleBuffer[count];
        // The ring gets count buffers, and a different count replaces the array.
        if (audioBuffers.length != count)
            audioBuffers = new ByteSampleBuffer[count];
        // Each buffer covers 0 to one block's length in seconds until renderBlock moves it.
        for (int i = 0; i < count; i++) {
            if (audioBuffers[i] == null)
                audioBuffers[i] = new ByteSampleBuffer();
            if (audioBuffers[i].capacity != buffer_size)
                audioBuffers[i].allocate(buffer_size);
            audioBuffers[i].min = 0.0;
            audioBuffers[i].max = buffer_length_seconds;
        }

        // allocate the shared byte buffers
        if (EffectChain.dbScale == null)
            EffectChain.dbScale = new ByteSampleBuffer();
        // dbScale and percentScale are static byte blocks the size of one buffer. percentScale is
        // filled with the format's silence value and copied into every audio buffer by
        // renderBlock, and dbScale.max serves as the block length for render progress.
        if (EffectChain.dbScale.capacity != buffer_size)
            EffectChain.dbScale.allocate(buffer_size);
        if (EffectChain.percentScale == null)
            EffectChain.percentScale = new ByteSampleBuffer();
        if (EffectChain.percentScale.capacity != buffer_size)
            EffectChain.percentScale.allocate(buffer_size);

        // create the loop buffer
        if (loopBuffer == null)
            loopBuffer = new ByteSampleBuffer();
        // The loop buffer has its own size and its own length in seconds.
        if (loopBuffer.capacity != loop_size)
            loopBuffer.allocate(loop_size);
        loopBuffer.min = 0.0;
        loopBuffer.max = loop_length_seconds;

        // The recorder write position starts over.
        renderPosition = 0;
    }

    /**
     * Adds a source to a track.
     *
     * @param source the source
     * @param track  the track index
     */
    public final void setTrackSource(AudioEngine source, int track) {
        // A null source is logged and ignored.
        if (source == null) {
            Debug.print(new ObfuscatedString(new long[]{
                    -5354738591921071337L, 4987003012519077813L, 3906330741601566353L,
                    8988257534671501846L, 433873428394266816L, 7660602235723976474L,
                    5679674673541021291L, 1307974447532615202L
            }).toString());
            return;
        }
        // A valid index adds the source to that track's processors; an invalid index is only
        // logged.
        if (track >= 0 && track < tracks.length)
            tracks[track].addProcessor(source);
        else
            Debug.print(new ObfuscatedString(new long[]{
                    -5190007973770549850L, -7865924865287686229L, -4553047505278525896L,
                    4967069278887981676L, -3031247101077905120L, 1687840175175172599L
            }).toString());
    }

    /**
     * Sets a track's output writer.
     *
     * @param writer the output writer
     * @param track  the track index
     */
    public final void setTrackWriter(AudioFile writer, int track) {
        // A null writer is logged and ignored. Otherwise a valid track gets the writer as its
        // recorder.
        if (writer == null) {
            Debug.print(new ObfuscatedString(new long[]{
                    4944970510068577338L, 6924513217089729893L, 5128311331215061543L,
                    1956440454082101482L, -8203520902272653330L, 6369727197217951572L,
                    -1374246863754989336L, 3538283946535244179L, -2865447579365040750L
            }).toString());
            return;
        }
        if (track >= 0 && track < tracks.length)
            tracks[track].setRecorder(writer);
        else
            Debug.print(new ObfuscatedString(new long[]{
                    -2220295858092608358L, -5507531295279791028L, -1085245885061547266L,
                    6406804310146626758L, 2377004124732239039L, -8451312412563873617L,
                    4569695414894635957L
            }).toString());
    }

    /**
     * Sets an output file for a track.
     *
     * @param outputFile the output file
     * @param source     the source for the output file
     * @param track      the track index
     */
    public final void setTrackFile(File outputFile, AudioFile source, int track) {
        // A null file is logged and ignored. Otherwise a valid track gets the file and the source
        // as its output.
        if (outputFile == null) {
            Debug.print(new ObfuscatedString(new long[]{
                    -737949004377294973L, -8452932244187985475L, -8647044782420586875L,
                    -2331069275199620424L, 2101452475541930771L, 2490597646056790355L,
                    -825441746918670085L, 5974400295327751137L, 4322826179429937981L
            }).toString());
            return;
        }
        if (track >= 0 && track < tracks.length)
            tracks[track].setOutput(outputFile, source);
        else
            Debug.print(new ObfuscatedString(new long[]{
                    -5412038754627029603L, -5193931465358015574L, 2980778700377099406L,
                    -2338732398495680098L, -1235359787666997900L, -6912506077410852926L,
                    6384042992003454063L
            }).toString());
    }

    /**
     * Closes the current file, removes the rendered files from their tracks and deletes them.
     *
     * @param writer         the file being written
     * @param progressDialog the progress dialog to dispose
     * @param processors     the rendered files
     * @param chains         the tracks holding the rendered files
     */
    private static void closeAndCleanup(AudioFile writer, ProgressDialog progressDialog, Vector processors, Vector chains)
            throws IOException {
        // close the current file
        writer.close();
        // The output file is closed before the dialog is disposed. If closing fails, the
        // IOException reaches the caller before any rendered file is touched.
        if (progressDialog != null)
            progressDialog.dispose();

        // remove the rendered files from their tracks
        boolean deleteFailed = false;
        // processors and chains are parallel: entry i of one is the rendered file that was added
        // to the track at entry i of the other. Going from the end, each file is taken off its
        // track, closed and deleted from disk.
        for (int i = processors.size() - 1; i >= 0; i--) {
            ((EffectChain) chains.get(i)).removeProcessor((AudioEngine) processors.get(i));
            ((AudioFile) processors.get(i)).close();
            File file = new File(((AudioFile) processors.get(i)).getPath());
            // A failed delete does not stop the loop; all failures are reported together in one
            // dialog afterwards.
            if (!DeleteFile.deleteFile(file, false))
                deleteFailed = true;
        }

        if (deleteFailed)
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    -3657366927663907012L, 5461454612341311460L, -2385656190301036682L,
                    -6431246664913579394L, 924987327390240254L, 1854390594639937817L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -3670117742435092212L, 1794887765615314182L
            }).toString()), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Render the tracks to a file.
     *
     * @param filePath       the output file path, or the output folder
     * @param isFullPath     <code>true</code> if the path names the file, <code>false</code> if a file name is added
     * @param overwrite      passed on when asking for the next file name
     * @param uniqueFile     the flag determining whether or not a unique file name should be supplied
     * @param limitLength    the flag that turns length limiting on or off
     * @param length         the length to limit the output
     * @param mix            true if the track mixes should be added in
     * @param progressDialog the progress dialog
     * @param checkLicense   true if the length is limited without a valid version
     * @param errorPrefix    not used
     * @return <code>true</code> if the file was output, <code>false</code> if not
     */
    public final boolean renderToFile(String filePath, boolean isFullPath, boolean overwrite, boolean uniqueFile,
                                      boolean limitLength, double length, boolean mix, ProgressDialog progressDialog,
                                      boolean checkLicense, String errorPrefix) {
        // Number of blocks written so far, which drives the progress bar.
        int counter = 0;

        // A fresh eight-thread pool for this render; each return below shuts it down.
        workers = Executors.newFixedThreadPool(8, new RenderThreadFactory(this));

        // check to see if we're using midi files
        boolean isMIDI = false;
        // Looks through every processor of every track for one whose class is exactly MidiFile.
        for (int i = 0; i < tracks.length && !isMIDI; i++)
            for (int j = 0; j < tracks[i].processors.size() && !isMIDI; j++)
                if (tracks[i].getEffect(j).getClass() == MidiFile.class)
                    isMIDI = true;
        // MIDI tracks are reported in an error dialog, after which the flag is cleared and
        // rendering goes on.
        if (isMIDI) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    -5973896275282006498L, 8586296294336886356L, -6459047391558537016L,
                    -7220952864317177705L, -2345608510239967583L, -3916660762359510561L
            }).toString()) + ". \n" + Language.get(new ObfuscatedString(new long[]{
                    1571519611573650205L, 8057091689054373723L, -2335996783707096999L,
                    -2363309902230273779L, 1405741482304939144L, 8169804760961555660L,
                    -774443193291555491L, -6143775902524511329L, -2793190442345527586L,
                    8723076104733700417L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -5002558480543591244L, -3880288591393294318L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            isMIDI = false;
        }

        // Parallel lists holding, at the same index, a rendered audio file, the track it was added
        // to and the MidiFile it came from. A converted file takes the MidiFile's position, trim
        // and volume, so it plays where the MIDI clip was. closeAndCleanup later removes and
        // deletes it.
        Vector render = new Vector(0);
        Vector render_on = new Vector(0);
        Vector render_con = new Vector(0);

        // convert all midi files to wave files
        if (isMIDI) {
            String fileName = "";
            // The reader is closed on leaving the try block, whether the conversion ends normally
            // or by exception.
            try (ConversionReader audioReader = new ConversionReader(null, new ObfuscatedString(new long[]{
                    344634417926743781L, 7402013750263162380L
            }).toString(), false)) {
                fileName = audioReader.getFileName();

                if (progressDialog != null)
                    progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{
                            5118670614036089648L, -3007855855794181994L, 5028266561612132616L,
                            752147634278315025L, -5289365048411850268L, -8713803052975068175L
                    }).toString()) + "...");

                // make sure the reader is configured correctly
                if (!audioReader.isReady()) {
                    // A reader that is not ready stops the render with an error naming its file.
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            8436444026337972776L, -4113060678502287551L, -1945949936179994659L,
                            3542966049328669481L, -4803307719709737527L
                    }).toString()) + new ObfuscatedString(new long[]{
                            -2239739321962806667L, -3791347583879604915L
                    }).toString() + audioReader.getFileName(), Language.get(new ObfuscatedString(new long[]{
                            -5002558480543591244L, -3880288591393294318L
                    }).toString()), JOptionPane.ERROR_MESSAGE);
                    if (progressDialog != null)
                        progressDialog.dispose();
                    workers.shutdown();
                    return false;
                }

                // check cancel status
                if (progressDialog != null && progressDialog.getCanceled()) {
                    // Cancelling from the dialog stops the render here.
                    workers.shutdown();
                    return false;
                }

                // render MIDI files to tracks
                if (isMIDI) {
                    if (progressDialog != null)
                        progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{
                                -8027148491713791392L, -5490611310616876599L, 2200960524490151996L,
                                2685506922939409103L
                        }).toString()) + "...");

                    // locate the midi tracks
                    for (int i = 0; i < tracks.length; i++)
                        for (int j = 0; j < tracks[i].processors.size(); j++)
                            if (tracks[i].getEffect(j).getClass() == MidiFile.class) {
                                // read the sequence
                                File midiFile = new File(tracks[i].getEffect(j).getPath());
                                // The sequence is read from the MIDI file's path. The output name
                                // drops a matching four-character extension and adds a new suffix,
                                // and NextFile supplies the actual name.
                                Sequence sequence = MidiSystem.getSequence(midiFile);
                                String outputName = midiFile.getPath();
                                if (outputName.toLowerCase().endsWith(new ObfuscatedString(new long[]{
                                        -4297643945438656958L, -7569814615431388724L
                                }).toString()))
                                    outputName = outputName.substring(0, outputName.length() - 4);
                                outputName += new ObfuscatedString(new long[]{
                                        78774313711261171L, -1576923582893430888L
                                }).toString();

                                // render the sequence
                                try (AudioFile audioOutput = new AudioFile(NextFile.getNextFile(outputName, true),
                                        new ObfuscatedString(new long[]{
                                                -4264212245806997674L, 2303486269538045622L
                                        }).toString(), true, format)) {
                                    // A positive result shows an error, and any nonzero result
                                    // aborts the render.
                                    int result = SequenceRenderer.render(sequence, audioOutput, format, audioReader, progressDialog);
                                    if (result > 0)
                                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                                8436444026337972776L, -4113060678502287551L, -1945949936179994659L,
                                                3542966049328669481L, -4803307719709737527L
                                        }).toString()) + new ObfuscatedString(new long[]{
                                                -2239739321962806667L, -3791347583879604915L
                                        }).toString() + audioOutput.getPath(), Language.get(new ObfuscatedString(new long[]{
                                                -5002558480543591244L, -3880288591393294318L
                                        }).toString()), JOptionPane.ERROR_MESSAGE);

                                    if (result != 0) {
                                        // abort operation
                                        if (progressDialog != null)
                                            progressDialog.dispose();
                                        workers.shutdown();
                                        return false;
                                    }

                                    // create an audio file for the rendered sequence
                                    AudioFile audioFile = new AudioFile(audioOutput.getPath(), "r", false);
                                    // The rendered file is reopened for reading, and a nonzero
                                    // status aborts the render.
                                    if (audioFile.getStatus() != 0) {
                                        audioFile.close();

                                        if (progressDialog != null)
                                            progressDialog.dispose();
                                        workers.shutdown();
                                        return false;
                                    }

                                    // add the file to the read list
                                    render.add(audioFile);
                                    // Entries go into all three lists together, so their indices
                                    // stay aligned.
                                    render_on.add(tracks[i]);
                                    render_con.add((MidiFile) tracks[i].getEffect(j));
                                }
                            }
                }
            } catch (IOException | InvalidMidiDataException e) {
                Debug.print(new ObfuscatedString(new long[]{
                        4055550389316526227L, 5202322437451244721L, 4311888482041748835L,
                        -9188064987379337429L, -295021645221597483L
                }).toString() + e);
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        8436444026337972776L, -4113060678502287551L, -1945949936179994659L,
                        3542966049328669481L, -4803307719709737527L
                }).toString()) + new ObfuscatedString(new long[]{
                        -2239739321962806667L, -3791347583879604915L
                }).toString() + fileName, Language.get(new ObfuscatedString(new long[]{
                        -5002558480543591244L, -3880288591393294318L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                if (progressDialog != null)
                    progressDialog.dispose();
                workers.shutdown();
                return false;
            }
        }

        // shift midi files
        if (isMIDI)
            for (int i = 0; i < render.size(); i++) {
                ((AudioFile) render.get(i)).setPosition(((MidiFile) render_con.get(i)).position);
                ((AudioFile) render.get(i)).setEndSnapped(((MidiFile) render_con.get(i)).trim, false);
                ((AudioFile) render.get(i)).volume = ((MidiFile) render_con.get(i)).volume;
                ((EffectChain) render_on.get(i)).addProcessor((AudioEngine) render.get(i));
            }

        if (progressDialog != null)
            progressDialog.setMessage(Language.get(new ObfuscatedString(new long[]{
                    -5102710073495849860L, -6046121411969032272L
            }).toString()) + "...");

        // build the output file name
        String file_out = filePath;
        // When filePath names a folder, a separator is added if the path does not already end with
        // the property's value. A fixed file name and extension are then appended.
        if (!isFullPath) {
            if (!file_out.endsWith(System.getProperty(new ObfuscatedString(new long[]{
                    6334994769441132904L, -7600397595292659966L, -7680441304015281026L
            }).toString(), "")))
                file_out += File.separator;
            file_out += new ObfuscatedString(new long[]{
                    8843074242001300079L, -4594340694340750337L
            }).toString();

            // append extension
            file_out += new ObfuscatedString(new long[]{
                    -6011772084158245640L, -3101949645304643303L
            }).toString();
        }

        // get the next available filename if requested
        if (uniqueFile)
            file_out = NextFile.getNextFile(file_out, overwrite);

        // The peak arrays are resized to the current track count.
        if (peakLeft.length != tracks.length)
            peakLeft = new float[tracks.length];
        if (peakRight.length != tracks.length)
            peakRight = new float[tracks.length];
        if (peakTimes.length != tracks.length)
            peakTimes = new double[tracks.length];
        // dbScale.max becomes the number of seconds in one byte block: 12288 / (48000 × 2 × 24 /
        // 8) ≈ 0.0427 s.
        EffectChain.dbScale.min = 0.0;
        EffectChain.dbScale.max = EffectChain.dbScale.capacity / ((double) format.getSampleRate() *
                format.getChannels() * format.getSampleSizeInBits() / 8.0);
        // percentScale holds silence for the format: 0 for signed samples, and -128 (the byte
        // 0x80) for 8-bit unsigned samples, whose midpoint is 128.
        for (int i = 0, i2 = EffectChain.percentScale.capacity; i < i2; i++)
            if (format.getSampleSizeInBits() != 8)
                EffectChain.percentScale.data[i] = 0;
            else
                EffectChain.percentScale.data[i] = -128;

        // allocate mix buffers
        allocateMixBuffers();

        // An offline render starts its playhead at 0 and spans one block, 4096 / (48000 × 2) ≈
        // 0.0427 s. allocateMixBuffers has just sized it from the audio buffers, so
        // setupBuffersFor must have run before this method.
        playhead.min = 0.0;
        playhead.max = playhead.capacity / ((double) format.getSampleRate() * format.getChannels());
        // The side-chain buffer starts at startPosition and spans one block.
        sideChainMix.min = startPosition;
        sideChainMix.max = playhead.max;
        EffectChain.emptyBuffer.min = 0.0;
        EffectChain.emptyBuffer.max = playhead.max;

        masterBus.routing.min = 0.0;
        // The master routing buffer covers 0 to its own capacity in seconds.
        masterBus.routing.max = masterBus.routing.capacity / (format.getChannels() * format.getSampleRate());

        // Zeroed so that renderBlock can clear each mix buffer by copying it.
        for (int i = 0, i2 = EffectChain.silentBuffer.capacity; i < i2; i++) {
            EffectChain.silentBuffer.data[i] = 0;
        }

        // IOExceptions from opening, writing or closing are handled in the catch block at the end.
        try {
            // open the output audio file
            outputWriter = new AudioFile(file_out, new ObfuscatedString(new long[]{
                    6959166603335385292L, 1239683556212831723L
            }).toString(), true);
            outputWriter.setFormat(format);
            // A writer that failed to open shows the file name in an error, and everything is
            // cleaned up.
            if (outputWriter.failed) {
                File o = new File(outputWriter.getPath());
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        217876631033768101L, -7543014458611755413L, 5561535403999040070L,
                        7595012394786770541L
                }).toString()) + " " + o.getName(), Language.get(new ObfuscatedString(new long[]{
                        -8143303687577149783L, -6893894479028091880L
                }).toString()), JOptionPane.ERROR_MESSAGE);

                closeAndCleanup(outputWriter, progressDialog, render, render_on);
                workers.shutdown();
                return false;
            }
            // The header is written first; updateHeader fills in its data size once the total is
            // known.
            outputWriter.writeHeader();
            outputWriter.flush();

            if (limitLength)
                lengthSeconds = length;
            else
                lengthSeconds = getMaxTrackLength();

            if (progressDialog != null) {
                // The progress bar counts blocks; 60 s at ≈0.0427 s per block gives 1406.
                progressDialog.setProgressBounds(0, (int) (lengthSeconds / EffectChain.dbScale.max));
            }

            counter = 0;

            if (progressDialog != null) {
                progressDialog.setProgress(0);
            }

            // if we're limiting the output, compute the number of bytes to write
            long maxBytes = 0;
            if (limitLength) {
                lengthSeconds = length;
                // The limit is rate × seconds rounded to whole frames (a length of n / rate seconds
                // gives n frames), × bytes per frame. 10 s at 48000 Hz, 24-bit stereo gives
                // 480000 × 6 = 2,880,000 bytes.
                maxBytes = Math.round(outputWriter.getFormat().getSampleRate() * lengthSeconds)
                        * (outputWriter.getFormat().getSampleSizeInBits() * outputWriter.getFormat().getChannels() / 8);
            } else
                lengthSeconds = getMaxTrackLength();

            // limit in version
            if (checkLicense && !checkVersion() && lengthSeconds > 30.0) {
                // checkVersion runs only when checkLicense is true. If it then fails, the length
                // is capped at 30 seconds and a dialog is shown.
                lengthSeconds = Math.min(lengthSeconds, 30.0);
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        2524930726108354793L, 1747614296373343900L, 4125869042262808662L,
                        3643221540041067996L, 5439626978377933104L, -5739058062740971475L,
                        -1703653278820563690L, -6786585443620487518L, -528973295939406815L
                }).toString()), Language.get(new ObfuscatedString(new long[]{
                        4517299385610033477L, 5291023171998185499L
                }).toString()), JOptionPane.ERROR_MESSAGE);
            }

            // A missing or empty playhead means no blocks can be rendered, so the render stops.
            if (playhead == null) {
                Debug.print(new ObfuscatedString(new long[]{
                        3356931396471533927L, 5433660072557973384L, -6158522588446608331L,
                        8916775078751470969L, -518904396964757779L, -6162122618524653229L,
                        -8856323676651191103L
                }).toString());
                closeAndCleanup(outputWriter, progressDialog, render, render_on);
                workers.shutdown();
                return false;
            }
            if (playhead.capacity <= 0) {
                Debug.print(new ObfuscatedString(new long[]{
                        3356931396471533927L, 5433660072557973384L, -6158522588446608331L,
                        8916775078751470969L, -518904396964757779L, -6162122618524653229L,
                        -8856323676651191103L
                }).toString());
                closeAndCleanup(outputWriter, progressDialog, render, render_on);
                workers.shutdown();
                return false;
            }

            // prepare each track
            for (int i = 0; i < tracks.length; i++)
                if (!tracks[i].prepareRender(format.getSampleRate(), EffectChain.silentBuffer.capacity / 2)) {
                    // Each track is prepared with the sample rate and half the samples per block,
                    // which with 2 channels is the number of frames: 4096 samples give 2048. Any
                    // failure aborts the render.
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            4118098469416870504L, 8775364101601674242L, -7079939872192031605L,
                            -2140243516701608508L, -8527990898674016759L, -6093563805552759739L
                    }).toString()), Language.get(new ObfuscatedString(new long[]{
                            8087373410436330114L, 6626106090192828932L
                    }).toString()), JOptionPane.ERROR_MESSAGE);

                    closeAndCleanup(outputWriter, progressDialog, render, render_on);
                    workers.shutdown();
                    return false;
                }

            // prepare the master effects
            for (int i = 0; i < masterBus.effects.size(); i++)
                ((EffectPairUndo) masterBus.effects.get(i)).start();

            // set up the track busses
            int trackCount = 0;
            // Each track with a sidechain owns a bus, its sidechain's settings. trackBusses lists
            // these busses in track order, and mixBlock relies on that order to find a bus's owner
            // by counting.
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].sidechain != null)
                    trackCount++;
            }
            if (trackCount > 0) {
                trackBusses = new ChannelSettings2[trackCount];
                int cur = 0;
                for (int i = 0; i < tracks.length; i++) {
                    if (tracks[i].sidechain != null) {
                        trackBusses[cur] = tracks[i].sidechain.settings;
                        // The bus mask has one entry per track and enables only the tracks named
                        // in the sidechain's targets.
                        trackBusses[cur].resizeMask(masterBus.enabledMask.length);
                        for (int j = 0; j < trackBusses[cur].enabledMask.length; j++)
                            trackBusses[cur].enabledMask[j] = false;
                        for (int j = 0; j < tracks[i].sidechain.targets.size(); j++)
                            trackBusses[cur].enabledMask[tracks[i].sidechain.getTarget(j)] = true;
                        // The bus routing buffer is allocated, or resized, to match the master
                        // routing buffer, and its window starts at 0.
                        if (trackBusses[cur].routing.data == null)
                            trackBusses[cur].routing.allocate(masterBus.routing.capacity);
                        if (trackBusses[cur].routing.capacity != masterBus.routing.capacity)
                            trackBusses[cur].routing.allocate(masterBus.routing.capacity);
                        trackBusses[cur].routing.min = 0.0;
                        trackBusses[cur].routing.max = masterBus.routing.capacity / (format.getChannels() * format.getSampleRate());
                        for (int k = 0; k < trackBusses[cur].effects.size(); k++)
                            ((EffectPairUndo) trackBusses[cur].effects.get(k)).start();
                        // A bus starts muted when its owning track is muted; its effects have just
                        // been started.
                        trackBusses[cur].mute = tracks[i].muted;
                        cur++;
                    }
                }

                // decide which tracks go to the master bus
                for (int i = 0; i < tracks.length; i++) {
                    // For a track without its own sidechain, the first sidechain that targets it
                    // decides. A muted target gives 1 and keeps the track on the master bus; an
                    // unmuted target gives 2 and removes it. If track 5's sidechain targets track
                    // 2 unmuted, track 2 is heard only through that bus.
                    int check = 0;
                    if (tracks[i].sidechain == null) {
                        for (int j = 0; j < tracks.length; j++)
                            for (int k = 0; tracks[j].sidechain != null && k < tracks[j].sidechain.targets.size(); k++)
                                if (tracks[j].sidechain.getTarget(k) == i) {
                                    if (tracks[j].sidechain.isMuted(k) && check == 0)
                                        check = 1;
                                    else if (check == 0)
                                        check = 2;
                                }
                    }
                    if (check == 2) {
                        masterBus.enabledMask[i] = false;
                    } else
                        masterBus.enabledMask[i] = true;
                }
            } else {
                // With no busses, every track goes to the master bus.
                for (int i = 0; i < masterBus.enabledMask.length; i++)
                    masterBus.enabledMask[i] = true;
            }

            // write loop
            long total_written = 0;
            // Set when the end is reached, so a cancelled loop can be told apart from a finished
            // one.
            boolean finished = false;
            // The loop runs until the end check breaks out or the dialog is cancelled; with no
            // dialog, only the end check stops it.
            do {
                // Each pass renders one block into the slot at readIndex, with live set to false,
                // and writes it.
                if (!renderBlock(mix, false)) {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            4118098469416870504L, 8775364101601674242L, -7079939872192031605L,
                            -2140243516701608508L, -8527990898674016759L, -6093563805552759739L
                    }).toString()), Language.get(new ObfuscatedString(new long[]{
                            8087373410436330114L, 6626106090192828932L
                    }).toString()), JOptionPane.ERROR_MESSAGE);

                    closeAndCleanup(outputWriter, progressDialog, render, render_on);
                    workers.shutdown();
                    return false;
                }

                int write_size = audioBuffers[readIndex].capacity;
                // With a length limit, the last write is trimmed to what remains of maxBytes. With
                // 2,880,000 bytes and 12288-byte blocks, 2,875,392 bytes have been written after
                // 234 blocks, so the last write is 4,608 bytes. Passes after that write 0 bytes
                // until the end check stops the loop.
                if (limitLength)
                    write_size = (int) Math.min(write_size, maxBytes - total_written);

                // write the buffer to the file
                outputWriter.write(audioBuffers[readIndex].data, 0, write_size);
                total_written += write_size;

                // One progress step per block.
                counter++;
                if (progressDialog != null)
                    progressDialog.setProgress(counter);

                // check the end point
                if (playhead.min > lengthSeconds) {
                    // write header info and close the file
                    outputWriter.setDataSize(total_written);
                    // The loop ends once renderBlock has moved the playhead past lengthSeconds.
                    // The header then gets the real data size before flushing and closing.
                    if (!outputWriter.updateHeader()) {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                4118098469416870504L, 8775364101601674242L, -7079939872192031605L,
                                -2140243516701608508L, -8527990898674016759L, -6093563805552759739L
                        }).toString()), Language.get(new ObfuscatedString(new long[]{
                                8087373410436330114L, 6626106090192828932L
                        }).toString()), JOptionPane.ERROR_MESSAGE);

                        closeAndCleanup(outputWriter, progressDialog, render, render_on);
                        workers.shutdown();
                        return false;
                    }

                    if (!outputWriter.flush()) {
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                4118098469416870504L, 8775364101601674242L, -7079939872192031605L,
                                -2140243516701608508L, -8527990898674016759L, -6093563805552759739L
                        }).toString()), Language.get(new ObfuscatedString(new long[]{
                                8087373410436330114L, 6626106090192828932L
                        }).toString()), JOptionPane.ERROR_MESSAGE);

                        closeAndCleanup(outputWriter, progressDialog, render, render_on);
                        workers.shutdown();
                        return false;
                    }
                    closeAndCleanup(outputWriter, progressDialog, render, render_on);
                    finished = true;
                    break;
                }
            } while (progressDialog == null || !progressDialog.getCanceled());

            // canceled
            if (!finished) {
                // A cancelled render closes the output file, removes the rendered MIDI files and
                // returns false; the partial output file stays on disk.
                closeAndCleanup(outputWriter, progressDialog, render, render_on);
                workers.shutdown();
                return false;
            }
        } catch (IOException e5) {
            // On an IOException, the rendered files are taken off their tracks, the writer is
            // closed with any error ignored, and the render fails.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dispose();
            Debug.print(new ObfuscatedString(new long[]{
                    4286597053940802442L, 8933872873475568724L, -8389857396639639340L,
                    -1592877510228160971L, 6320818471727473245L
            }).toString() + e5);

            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    4118098469416870504L, 8775364101601674242L, -7079939872192031605L,
                    -2140243516701608508L, -8527990898674016759L, -6093563805552759739L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    8087373410436330114L, 6626106090192828932L
            }).toString()), JOptionPane.ERROR_MESSAGE);

            for (int i = render.size() - 1; i >= 0; i--)
                ((EffectChain) render_on.get(i)).removeProcessor((AudioEngine) render.get(i));
            if (outputWriter != null)
                try {
                    outputWriter.close();
                } catch (Exception e6) {
                }
            workers.shutdown();
            return false;
        }

        // A completed render has already closed the file in closeAndCleanup.
        workers.shutdown();
        return true;
    }

    /**
     * Passes the loop buffer to the recorders of all tracks on the given input.
     *
     * @param track the input index
     * @return false if a recorder failed, true otherwise
     */
    public final boolean isEffectChainValid(int track) {
        // Tracks whose getLatency value equals the given input index get loopBuffer written at
        // renderPosition in their own bit-depth mode. startPlayback stored that index with
        // setLatency when grouping recording tracks by device. The first failed write returns
        // false.
        for (int i = 0; i < tracks.length; i++)
            if (tracks[i].getLatency() == track && tracks[i].recorder != null)
                if (!(tracks[i].recorder == null ? true
                        : tracks[i].recorder.writeBlock(loopBuffer, renderPosition, tracks[i].settings.bitDepthMode))) {
                    return false;
                }
        return true;
    }

    /**
     * Mix together a block's worth of data.
     *
     * @param block the index of the block in the buffer
     * @param mix   true if the track mixes should be added in
     * @param live  passed on to the render tasks
     * @return <code>true</code> if the block was mixed successfully, <code>false</code> if not
     */
    private boolean mixBlock(int block, boolean mix, boolean live) {
        // Renders into the mix buffer of the slot at readIndex.
        int[] dst = mixBuffers[readIndex].data;
        // Samples per block come from the playhead, and block selects which block of the buffer is
        // filled. With one-block buffers, renderBlock passes 0, which makes the offset 0.
        int buffer_offset = block * playhead.capacity;
        int sample_size = playhead.capacity;
        // Each bus starts the block with silent routes and ready set to false. It then takes its
        // mute, bypass and solo flags from its track's muted, armed and soloed flags, counting
        // busses in track order.
        if (trackBusses != null) {
            for (int i = 0; i < trackBusses.length; i++) {
                trackBusses[i].routing.ready = false;
                System.arraycopy(EffectChain.silentBuffer.data, 0, trackBusses[i].getRoutes(),
                        0, EffectChain.silentBuffer.data.length);
            }
            int busIndex = 0;
            for (int i = 0; i < tracks.length; i++)
                if (tracks[i].sidechain != null) {
                    trackBusses[busIndex].mute = tracks[i].muted;
                    trackBusses[busIndex].bypass = tracks[i].armed;
                    trackBusses[busIndex].solo = tracks[i].soloed;
                    busIndex++;
                }
        }

        // Every task gets the live flag and the block index before the set runs; invokeAll waits
        // until all tasks finish.
        for (Object task : tasks) {
            ((RenderTask) task).live = live;
            ((RenderTask) task).blockIndex = block;
        }

        try {
            boolean failed = false;
            // The first task that returns false fails the block. A RejectedExecutionException,
            // such as from a pool that was already shut down, is ignored and mixing continues. An
            // interruption or a task exception is logged and fails the block.
            Iterator iterator = workers.invokeAll(tasks).iterator();
            while (iterator.hasNext()) {
                failed |= !((Boolean) ((Future) iterator.next()).get()).booleanValue();
                if (failed)
                    return false;
            }
        } catch (RejectedExecutionException e) {
        } catch (InterruptedException | ExecutionException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    8563853906175338801L, 6499057117557612121L, 1550655658729355259L,
                    -2160508763518756905L, -1304580829797043030L, 8558015097774390151L,
                    2355245016879865047L
            }).toString() + e);
            return false;
        }
        // With mix set, the task set runs a second time with the playhead, side-chain and
        // empty-buffer start times moved forward by lengthSeconds. Each ready track mix is then
        // summed into the block if its track is not armed, or is soloed.
        if (mix) {
            playhead.ready = false;
            double startTime = playhead.min;
            playhead.min = startTime + lengthSeconds;
            sideChainMix.min = startTime + lengthSeconds;
            EffectChain.emptyBuffer.min = startTime + lengthSeconds;

            try {
                boolean failed = false;
                Iterator iterator = workers.invokeAll(tasks).iterator();
                while (iterator.hasNext()) {
                    failed |= !((Boolean) ((Future) iterator.next()).get()).booleanValue();
                    if (failed)
                        return false;
                }
            } catch (RejectedExecutionException e) {
            } catch (InterruptedException | ExecutionException e) {
                Debug.print(new ObfuscatedString(new long[]{
                        8563853906175338801L, 6499057117557612121L, 1550655658729355259L,
                        -2160508763518756905L, -1304580829797043030L, 8558015097774390151L,
                        2355245016879865047L
                }).toString() + e);
                return false;
            }

            for (int j = 0; j < tracks.length; j++) {
                if (channelMixes[j].ready && (!tracks[j].armed || tracks[j].soloed)) {
                    // add in the track's mix
                    int[] trackMix = channelMixes[j].data;
                    for (int k = 0; k < sample_size; k++) {
                        // Sums are done in float and clamped to about ±2^31 before the cast back
                        // to int. The loop handles a left and a right sample per pass, so sample
                        // counts must be even.
                        dst[buffer_offset + k] = (int) Math.min(Math.max((float) dst[buffer_offset + k] + trackMix[k],
                                -2.1474836E9F), 2.1474836E9F);
                        k++;
                        dst[buffer_offset + k] = (int) Math.min(Math.max((float) dst[buffer_offset + k] + trackMix[k],
                                -2.1474836E9F), 2.1474836E9F);
                    }
                }
                // The start times are put back after each track.
                playhead.min = startTime;
                sideChainMix.min = startTime;
                EffectChain.emptyBuffer.min = startTime;
            }
        }

        int copyIndex = 0;
        // Each bus-owning track's mix buffer gets a copy of its bus's routes, with busses counted
        // in track order.
        for (int j = 0; j < tracks.length; j++) {
            if (tracks[j].sidechain != null) {
                System.arraycopy(trackBusses[copyIndex].getRoutes(), 0,
                        channelMixes[j].data, 0,
                        channelMixes[j].data.length);
                channelMixes[j].length = trackBusses[copyIndex].getRoutes().length;
                copyIndex++;
            }
        }
        // Bus effect lists are copied into trackEffects under each bus's lock, so the effects
        // below run from a stable snapshot without holding the lock. Arrays are reused when their
        // sizes match.
        if (trackBusses == null)
            trackEffects = null;
        else if (trackBusses.length <= 0)
            trackEffects = null;
        else {
            if (trackEffects == null)
                trackEffects = new EffectPairUndo[trackBusses.length][];
            if (trackEffects.length != trackBusses.length)
                trackEffects = new EffectPairUndo[trackBusses.length][];
            int effectIndex = 0;
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].sidechain != null) {
                    // The unlock is in a finally block, so an exception during the copy, which is
                    // only logged, cannot leave the lock held.
                    trackBusses[effectIndex].lock.lock();
                    try {
                        if (tracks[i].getEffects().size() > 0) {
                            if (trackEffects[effectIndex] == null)
                                trackEffects[effectIndex] = new EffectPairUndo[tracks[i].getEffects().size()];
                            if (trackEffects[effectIndex].length != tracks[i].getEffects().size())
                                trackEffects[effectIndex] = new EffectPairUndo[tracks[i].getEffects().size()];
                            for (int j = 0; j < trackEffects[effectIndex].length; j++)
                                trackEffects[effectIndex][j] = (EffectPairUndo) tracks[i].getEffects().get(j);
                        } else
                            trackEffects[effectIndex] = null;
                    } catch (Exception e) {
                        Debug.print(new ObfuscatedString(new long[]{
                                -8544244500231380353L, -5993090832651613800L, -8192708807929345623L,
                                1289074931141098346L, -1906083475496631530L, -8330244634569366811L,
                                -8193877528665905086L
                        }).toString() + e);
                    } finally {
                        trackBusses[effectIndex].lock.unlock();
                    }
                    effectIndex++;
                }
            }
        }

        // process the bus effects
        if (trackEffects != null)
            for (int i = 0; i < trackEffects.length; i++) {
                // Effects are skipped on muted or bypassed busses and whenever their time range
                // misses the block. A negative start or end means no limit; an effect starting at
                // 12 s is skipped for a block running from 10.0 s to 10.04 s.
                if (trackEffects[i] != null && !trackBusses[i].mute && !trackBusses[i].bypass)
                    for (int j = 0; j < trackEffects[i].length; j++) {
                        EffectPairUndo fx = trackEffects[i][j];
                        if ((fx.getStart() >= 0.0 && playhead.min + playhead.max < fx.getStart()) ||
                                (fx.getEnd() >= 0.0 && playhead.min > fx.getEnd()))
                            continue;
                        if (fx.isEnabled())
                            continue;
                        // An effect runs when it has data or when the bus received input.
                        // Side-chaining effects take the mix of the track given by getVariant as
                        // their second input, while other effects take sideChainMix. Any failed
                        // effect fails the block.
                        if (fx.getCurrentEffect().hasData() || trackBusses[i].routing.ready)
                            if (fx.getCurrentEffect().allowsSideChaining()) {
                                if (!fx.apply2(trackBusses[i].getRoutes(),
                                        channelMixes[fx.getVariant()].data, format.getChannels(),
                                        fx.getMode(), format.getSampleRate(), mixBuffers[readIndex].min,
                                        fx.getStart(), fx.getEnd())) {
                                    return false;
                                }
                            } else if (!fx.apply2(trackBusses[i].getRoutes(),
                                    sideChainMix.data, format.getChannels(),
                                    fx.getMode(), format.getSampleRate(), mixBuffers[readIndex].min,
                                    fx.getStart(), fx.getEnd())) {
                                return false;
                            }
                    }
            }

        // mix in the busses with the playback settings
        float gain = 1.0f;
        // Gain and panning start at unity and centre and change only while automation is active.
        // Once set, they carry over to later samples and to later busses in this call.
        float panning = 0.0f;
        float sampleRate = format.getSampleRate();
        int numChannels = format.getChannels();

        if (trackBusses != null)
            for (int i = 0; i < trackBusses.length; i++) {
                // A bus is heard when it received input, is not muted, and is either not bypassed
                // or soloed.
                if (trackBusses[i].routing.ready &&
                        !trackBusses[i].mute &&
                        (!trackBusses[i].bypass || trackBusses[i].solo)) {
                    // find the track owning this bus
                    int busCount = 0;
                    // The owning track is the i-th track with a sidechain, counting from 0.
                    int track = 0;
                    for (int j = 0; j < tracks.length; j++)
                        if (tracks[j].sidechain != null) {
                            if (busCount == i) {
                                track = j;
                                break;
                            }
                            busCount++;
                        }
                    // Trim in dB becomes the linear factor 10^(dB / 20); -6 dB gives about 0.501.
                    float trim = (float) Math.pow(10.0, tracks[track].getTrim() / 20.0F);
                    float pan = tracks[track].getPan();

                    // Automation 0 is read as gain in dB and automation 1 as panning in percent.
                    Automation gainAutomation = tracks[track].getAutomation(0);
                    Automation panAutomation = tracks[track].getAutomation(1);

                    // Left is scaled by (1 − pan)(1 − panning) and right by (1 + pan)(1 +
                    // panning). At centre both factors are 1; a pan of 1 silences left and doubles
                    // right.
                    for (int j = 0; j < sample_size; j++) {
                        // Sample time for automation is the start plus j / (channels × rate); j =
                        // 960 at 48000 Hz stereo is 0.01 s into the block.
                        double pos = channelMixes[i].min + (double) j / (numChannels * sampleRate);

                        // update panning
                        if (panAutomation.getIsActive())
                            panning = panAutomation.getValueAt(pos) / 100.0F;

                        // update volume
                        if (gainAutomation.getIsActive())
                            gain = (float) Math.pow(10.0, gainAutomation.getValueAt(pos) / 20.0F);

                        // write the output
                        dst[buffer_offset + j] = (int) Math.min(Math.max(dst[buffer_offset + j]
                                + (1.0F - pan) * (trim * trackBusses[i].getRoutes()[buffer_offset + j] * gain)
                                * (1.0F - panning), -2.1474836E9F), 2.1474836E9F);
                        // j steps twice per pass, once for each channel.
                        j++;
                        dst[buffer_offset + j] = (int) Math.min(Math.max(dst[buffer_offset + j]
                                + (pan + 1.0F) * (trim * trackBusses[i].getRoutes()[buffer_offset + j] * gain)
                                * (panning + 1.0F), -2.1474836E9F), 2.1474836E9F);
                    }
                }
            }

        // apply effects on final output
        refreshMasterEffects();

        // The mix buffer's start time follows the playhead, so master effects see the block's song
        // time.
        mixBuffers[readIndex].min = playhead.min;
        if (masterEffects != null)
            for (int i = 0; i < masterEffects.length; i++) {
                EffectPairUndo fx = masterEffects[i];
                // Master effects use the same time-range test as bus effects and process the mix
                // in place; a failure fails the block.
                if ((fx.getStart() >= 0.0 && playhead.min + playhead.max < fx.getStart()) ||
                        (fx.getEnd() >= 0.0 && playhead.min > fx.getEnd()))
                    continue;
                if (fx.isEnabled())
                    continue;
                if (!fx.apply2(mixBuffers[readIndex].data, mixBuffers[readIndex].data,
                        format.getChannels(), fx.getMode(), format.getSampleRate(),
                        mixBuffers[readIndex].min, fx.getStart(), fx.getEnd())) {
                    return false;
                }
            }

        // apply gain and panning of the master bus
        float masterGain = (float) Math.pow(10.0, masterBus.gain / 20.0F);
        // Master gain in dB becomes linear, and the same pan law applies; a pan of -0.5 scales
        // left by 1.5 and right by 0.5.
        float masterPanning = masterBus.pan;
        // Each pass handles one left and one right sample, clamped to the int range as above.
        for (int i = 0; i < sample_size; i++) {
            dst[buffer_offset + i] = (int) Math.min(Math.max((1.0F - masterPanning) * (masterGain * dst[buffer_offset + i]),
                    -2.1474836E9F), 2.1474836E9F);
            i++;
            dst[buffer_offset + i] = (int) Math.min(Math.max((masterPanning + 1.0F) * (masterGain * dst[buffer_offset + i]),
                    -2.1474836E9F), 2.1474836E9F);
        }
        return true;
    }

    /**
     * Renders the buffer at the read index.
     *
     * @param mix  true if the track mixes should be added in
     * @param live passed on to the render tasks
     * @return <code>true</code> if the block was rendered, <code>false</code> if not
     */
    private boolean renderBlock(boolean mix, boolean live) {
        // clear out the buffers
        int byte_size = audioBuffers[readIndex].capacity;
        // The byte block is cleared by copying percentScale, which holds the format's silence
        // value; the int mix is cleared from the zeroed silentBuffer.
        System.arraycopy(EffectChain.percentScale.data, 0, audioBuffers[readIndex].data, 0, byte_size);
        int sample_count = mixBuffers[readIndex].capacity;
        System.arraycopy(EffectChain.silentBuffer.data, 0, mixBuffers[readIndex].data, 0, sample_count);

        // setupBuffersFor gives all audio buffers one size, so blocks comes out as 1.
        int blocks = byte_size / audioBuffers[0].capacity;
        // The byte block's window starts at the playhead and spans its block length.
        audioBuffers[readIndex].min = playhead.min;
        audioBuffers[readIndex].max = playhead.max * blocks;
        for (int i = 0; i < blocks; i++) {
            if (!mixBlock(i, mix, live))
                return false;
            // The whole mix buffer is converted after each mixBlock call.
            int length = mixBuffers[readIndex].capacity;
            int[] src = mixBuffers[readIndex].data;
            byte[] dst = audioBuffers[readIndex].data;
            int offset = 0;

            // write the buffers with the correct byte size
            if (format.getSampleSizeInBits() == 8) {
                // 8-bit output is unsigned: a sample is scaled to ±127 and offset by 128, so half
                // scale (2^30) becomes 63 + 128 = 191.
                if (stereoOutput) {
                    for (int j = 0; j < length; j += 2) {
                        dst[j] = (byte) ((int) (src[j] / 2.1474836E9F * 127.0F) + 128);
                        dst[j + 1] = (byte) ((int) (src[j + 1] / 2.1474836E9F * 127.0F) + 128);
                    }
                } else {
                    // Mono output writes the average of left and right into both bytes of the
                    // frame.
                    for (int j = 0; j < length; j += 2) {
                        dst[j + 1] = dst[j] = (byte) ((int) ((src[j] / 2.0F + src[j + 1] / 2.0F) / 2.1474836E9F * 127.0F)
                                + 128);
                    }
                }
            } else if (format.getSampleSizeInBits() == 16) {
                // 16-bit samples are scaled to ±32767 and stored low byte first; half scale gives
                // 16383, written as the bytes 0xFF then 0x3F.
                if (stereoOutput) {
                    for (int j = 0; j < length; j += 2, offset += 4) {
                        float left = src[j] / 2.1474836E9F * 32767.0F;
                        dst[offset] = (byte) (int) left;
                        dst[offset + 1] = (byte) ((int) left >>> 8);
                        float right = src[j + 1] / 2.1474836E9F * 32767.0F;
                        dst[offset + 2] = (byte) (int) right;
                        dst[offset + 3] = (byte) ((int) right >>> 8);
                    }
                } else {
                    for (int j = 0; j < length; j += 2, offset += 4) {
                        // Mono writes the averaged value into both channel slots of the 4-byte
                        // frame.
                        float value = (src[j] / 2.0F + src[j + 1] / 2.0F) / 2.1474836E9F * 32767.0F;
                        dst[offset + 2] = dst[offset] = (byte) (int) value;
                        byte b2 = (byte) ((int) value >>> 8);
                        dst[offset + 1] = b2;
                        dst[offset + 3] = b2;
                    }
                }
            } else if (format.getSampleSizeInBits() == 24) {
                // 24-bit samples are scaled to ±8388607 and take three bytes per channel, low byte
                // first.
                if (stereoOutput) {
                    for (int j = 0; j < length; j += 2, offset += 6) {
                        float left = src[j] / 2.1474836E9F * 8388607.0F;
                        dst[offset] = (byte) (int) left;
                        dst[offset + 1] = (byte) ((int) left >>> 8);
                        dst[offset + 2] = (byte) ((int) left >>> 16);
                        float right = src[j + 1] / 2.1474836E9F * 8388607.0F;
                        dst[offset + 3] = (byte) (int) right;
                        dst[offset + 4] = (byte) ((int) right >>> 8);
                        dst[offset + 5] = (byte) ((int) right >>> 16);
                    }
                } else {
                    // Mono repeats the three bytes of the average at offsets 0–2 and 3–5.
                    for (int j = 0; j < length; j += 2, offset += 6) {
                        float value = (src[j] / 2.0F + src[j + 1] / 2.0F) / 2.1474836E9F * 8388607.0F;
                        dst[offset + 3] = dst[offset] = (byte) (int) value;
                        byte b2 = (byte) ((int) value >>> 8);
                        dst[offset + 1] = b2;
                        dst[offset + 4] = b2;
                        byte b4 = (byte) ((int) value >>> 16);
                        dst[offset + 2] = b4;
                        dst[offset + 5] = b4;
                    }
                }
            } else if (format.getSampleSizeInBits() == 32) {
                // 32-bit output stores each sample as a float between -1 and 1, with its IEEE bits
                // written low byte first. Full scale gives 1.0f, whose bits 0x3F800000 are written
                // as the bytes 00 00 80 3F.
                if (stereoOutput) {
                    for (int j = 0; j < length; j += 2, offset += 8) {
                        int left = Float.floatToIntBits(src[j] / 2.1474836E9F);
                        dst[offset] = (byte) left;
                        dst[offset + 1] = (byte) (left >>> 8);
                        dst[offset + 2] = (byte) (left >>> 16);
                        dst[offset + 3] = (byte) (left >>> 24);
                        int right = Float.floatToIntBits(src[j + 1] / 2.1474836E9F);
                        dst[offset + 4] = (byte) right;
                        dst[offset + 5] = (byte) (right >>> 8);
                        dst[offset + 6] = (byte) (right >>> 16);
                        dst[offset + 7] = (byte) (right >>> 24);
                    }
                } else {
                    // Mono repeats the four float bytes in both channel slots.
                    for (int j = 0; j < length; j += 2, offset += 8) {
                        int value = Float.floatToIntBits((src[j] / 2.0F + src[j + 1] / 2.0F) / 2.1474836E9F);
                        dst[offset + 4] = dst[offset] = (byte) value;
                        byte b2 = (byte) (value >>> 8);
                        dst[offset + 1] = b2;
                        dst[offset + 5] = b2;
                        byte b4 = (byte) (value >>> 16);
                        dst[offset + 2] = b4;
                        dst[offset + 6] = b4;
                        byte b6 = (byte) (value >>> 24);
                        dst[offset + 3] = b6;
                        dst[offset + 7] = b6;
                    }
                }
            }

            // cut the buffer at the end of the range
            if (limitToRange && playhead.min < lengthSeconds && looping &&
                    playhead.min + playhead.max >= lengthSeconds) {
                // The last block of a looped, limited range is cut at lengthSeconds. With a 10.5 s
                // end and a block starting at 10.46875 s, 0.03125 × 48000 × 2 = 3000 samples
                // remain, which is 9000 bytes at 24-bit. Counts round down to whole frames and
                // never go below one frame.
                int numChannels = format.getChannels();
                int numSamples = (int) ((lengthSeconds - playhead.min) * format.getSampleRate() * numChannels);
                while (numSamples > numChannels && numSamples % numChannels != 0)
                    numSamples--;
                numSamples = Math.max(numSamples, numChannels);
                mixBuffers[readIndex].length = numSamples;
                playhead.length = numSamples;
                audioBuffers[readIndex].length = numSamples * format.getSampleSizeInBits() / 8;
            } else {
                // Otherwise all three lengths are the full capacities.
                playhead.length = playhead.capacity;
                audioBuffers[readIndex].length = audioBuffers[readIndex].capacity;
                mixBuffers[readIndex].length = mixBuffers[readIndex].capacity;
            }
            // A restart puts the playhead at 0, clears each track's pending data, rewinds the MIDI
            // sequencer and sets startPosition to 0, so later loops also return to 0.
            if (restartRequested) {
                playhead.min = 0.0;
                EffectChain.emptyBuffer.min = playhead.min;
                for (int j = 0; j < tracks.length; j++)
                    tracks[j].clearPending();
                if (midiSyncEnabled && midiSequencer != null)
                    midiSequencer.setMicrosecondPosition(0L);
                startPosition = 0.0;
                startMillis = 0L;
                // drain blocks until the device has played what was queued, and only then is the
                // position read as the new offset.
                outputLine.drain();
                positionOffset = getMicrosPosition();
                restartRequested = false;
                stopping = false;
            } else {
                boolean wasStopping = stopping;
                // Fast forward skips three blocks ahead for each block played and lowers the
                // offset by two blocks, so reported time moves three blocks while the device plays
                // one. With 0.04 s blocks, the offset drops by 80,000 µs.
                if (fastForward) {
                    playhead.min = playhead.min + 3.0 * playhead.max;
                    EffectChain.emptyBuffer.min = playhead.min;
                    positionOffset -= 2.0 * playhead.max * 1E06;
                } else if (rewind) {
                    // The new start is never below 0.5 s; from 0.55 s with 0.04 s blocks, it lands
                    // on 0.5 s.
                    playhead.min = Math.max(0.5, playhead.min - 3.0 * playhead.max);
                    // emptyBuffer.min still holds the start from before the step, so this
                    // line must run before the next one. The offset grows by one block plus the
                    // distance moved back, which cancels the block the device just played. With a
                    // 10.0 s start and 0.02 s blocks, the new start is 9.94 s and the offset grows
                    // by 80,000 µs, so the reported position also drops by 0.06 s.
                    positionOffset += (playhead.max - playhead.min + EffectChain.emptyBuffer.min) * 1E06;
                    EffectChain.emptyBuffer.min = playhead.min;
                } else {
                    // Normal play moves on one block. When the playhead passes lengthSeconds with
                    // looping on, the playhead, side-chain and empty buffers return to
                    // startPosition.
                    playhead.min = playhead.min + playhead.max;
                    EffectChain.emptyBuffer.min = playhead.min;
                    if (playhead.min > lengthSeconds && looping) {
                        playhead.min = startPosition;
                        sideChainMix.min = startPosition;
                        EffectChain.emptyBuffer.min = startPosition;
                    }

                    // update load stats
                    double seconds = (double) playhead.length / (format.getSampleRate() * format.getChannels());
                    // Each block's length in seconds is added to the current load slot, and a
                    // short, cut block moves on to the next slot.
                    cpuLoad[cpuIndex] += seconds;
                    if (playhead.length < playhead.capacity) {
                        cpuIndex++;
                        if (cpuIndex >= 16)
                            cpuIndex = 0;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Runs the output of the audio engine.
     */
    @Override
    public final void run() {
        // Start of the current render-and-write cycle, used to compute cpuPercent.
        long start_time = System.currentTimeMillis();

        // limited version
        boolean limited = !checkVersion();
        // MIDI recorders are opened and started before any audio; a failure aborts playback.
        try {
            if (recordEnabled && midiRecorders != null)
                for (int i = 0; i < midiRecorders.length; i++) {
                    midiRecorders[i].open();
                    midiRecorders[i].startRecording();
                }
        } catch (MidiUnavailableException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -44765929944076133L, -6533556727510773190L, -5697502661737073039L,
                    4134535448348581312L, 2933239539980640350L
            }).toString() + e);
            abortPlayback();
            return;
        }

        // start audio capture
        if (recordEnabled && inputLines != null) {
            // Java Sound inputs start before the output, while ASIO inputs start later, once
            // output data is queued.
            for (int i = 0; i < inputLines.length; i++)
                if (!(inputLines[i] instanceof AsioDataLine))
                    inputLines[i].start();
        }

        // start audio playback
        if (!(outputLine instanceof AsioDataLine))
            outputLine.start();

        // start the recording thread
        if (recordEnabled && inputLines != null) {
            // Recording runs on its own thread, a SoundThread started before the first buffers are
            // queued.
            recordThread = new Thread(new SoundThread(this));
            recordThread.setName(new ObfuscatedString(new long[]{
                    -7618639983958775461L, -3937553992456818604L
            }).toString());
            recordThread.start();
        }

        // queue the first buffers
        if (!(outputLine instanceof AsioDataLine)) {
            // Priming writes every preloaded slot but the last, 0 to n − 2. Because writeIndex is
            // n − 1, with 4 slots the loop renders slot 0 and writes 3, then renders 1 and writes
            // 0, the writer trailing one slot behind. write blocks while the line is full, which
            // paces the loop to the device.
            for (int i = 0; i < audioBuffers.length - 1; i++)
                outputLine.write(audioBuffers[i].data, 0, audioBuffers[i].length);
            if (recordEnabled && inputLines != null)
                try {
                    // All ASIO inputs share one AsioDataLine, so only the first one found is
                    // started.
                    for (int i = 0; i < inputLines.length; i++)
                        if (inputLines[i] instanceof AsioDataLine) {
                            inputLines[i].start();
                            break;
                        }
                } catch (AsioException e) {
                    Debug.print(new ObfuscatedString(new long[]{
                            -44765929944076133L, -6533556727510773190L, -5697502661737073039L,
                            4134535448348581312L, 2933239539980640350L
                    }).toString() + e);
                    abortPlayback();
                    return;
                }
        } else
            try {
                // An ASIO output queues the int mix buffers rather than the bytes, and then
                // starts.
                for (int i = 0; i < audioBuffers.length - 1; i++) {
                    ((AsioDataLine) outputLine).queueOutputSamples(mixBuffers[i].data, mixBuffers[i].length);
                }
                outputLine.start();
            } catch (AsioException e) {
                Debug.print(new ObfuscatedString(new long[]{
                        -44765929944076133L, -6533556727510773190L, -5697502661737073039L,
                        4134535448348581312L, 2933239539980640350L
                }).toString() + e);
                abortPlayback();
                return;
            }

        // while we're playing the song
        while (playing) {
            boolean paused_flag = paused;
            // rendering is false while the next block is mixed and true once it is done. A failed
            // block aborts playback unless recording is on, in which case the loop carries on.
            rendering = false;

            // render the next buffer
            if (!renderBlock(limitToRange, true) && !recordEnabled) {
                abortPlayback();
                return;
            }

            rendering = true;
            // Load is the elapsed cycle time over one block's length; 10 ms over 0.04 s gives 25.
            cpuPercent = (int) ((System.currentTimeMillis() - start_time) * 100.0 / (audioBuffers[0].max * 1000.0));

            // output the data to the sound card
            if (!restartRequested) {
                // On a restart the block is not written and both indices stay where they are.
                // Otherwise the slot at writeIndex goes out and both indices advance by one,
                // wrapping at the ring size.
                boolean wasStopping = stopping;
                if (outputLine instanceof AsioDataLine) {
                    ((AsioDataLine) outputLine).queueOutputSamples(mixBuffers[writeIndex].data, mixBuffers[writeIndex].length);
                } else {
                    outputLine.write(audioBuffers[writeIndex].data, 0, audioBuffers[writeIndex].length);
                }
                rendering = true;
                readIndex++;
                if (readIndex >= audioBuffers.length)
                    readIndex = 0;
                writeIndex++;
                if (writeIndex >= audioBuffers.length)
                    writeIndex = 0;
            }
            // During fast forward or rewind, the sequencer is set to startPosition + device time −
            // positionOffset, in microseconds.
            if ((fastForward || rewind) && midiSyncEnabled && midiSequencer != null)
                midiSequencer.setMicrosecondPosition((long) (startPosition * 1E06 +
                        outputLine.getMicrosecondPosition() - positionOffset));
            if (!fixedLength) {
                // A limited version keeps the length at or below its current value, which
                // startPlayback capped at 30 s.
                if (limited)
                    lengthSeconds = Math.min(lengthSeconds, getMaxTrackLength());
                else
                    lengthSeconds = getMaxTrackLength();
            }
            if (outputLine instanceof AsioDataLine) {
                AsioDataLine asioLine = (AsioDataLine) outputLine;
                // This is the time still queued for the ASIO driver: outputQueues[0].size() ×
                // bufferSize / sample rate, for example 4 × 512 / 48000 ≈ 0.043 s. Playback then
                // ends only once the write buffer starts past the length plus that time.
                double buffered_seconds = (asioLine.outputQueues == null ? 0 : asioLine.outputQueues.length <= 0 ? 0
                        : asioLine.outputQueues[0].size() * asioLine.bufferSize) / ((AsioDataLine) outputLine).getSampleRate();
                // Playback ends once the slot to write starts past the end, unless recording or
                // looping is on; recording keeps the loop going past the end.
                if (!recordEnabled && audioBuffers[writeIndex].min > lengthSeconds + buffered_seconds && !looping)
                    break;
            } else if (!recordEnabled && audioBuffers[writeIndex].min > lengthSeconds && !looping)
                break;
            // With MIDI sync, playback also ends when the sequencer stops running.
            if (midiSyncEnabled && !midiSequencer.isRunning())
                break;
            start_time = System.currentTimeMillis();
        }

        // A reset of the tracks while the line drains clears the field, so the line is kept here.
        SourceDataLine outputLine = this.outputLine;
        // flush out the sound card audio
        if (!(outputLine instanceof AsioDataLine) && outputLine.isControlSupported(FloatControl.Type.VOLUME)) {
            // lower the volume and flush the output line
            FloatControl control = (FloatControl) outputLine.getControl(FloatControl.Type.VOLUME);
            // A Java Sound line with a volume control is muted and flushed, so queued audio is
            // discarded rather than played. The volume is then restored and the line stopped and
            // closed.
            float old_volume = control.getValue();
            control.setValue(control.getMinimum());
            outputLine.flush();

            playing = false;

            // restore volume
            control.setValue(old_volume);
            outputLine.stop();
            outputLine.close();
            return;
        }
        try {
            // Other lines, including ASIO, play out what is queued before they are stopped and
            // closed.
            outputLine.drain();
            playing = false;
            outputLine.stop();
            outputLine.close();
        } catch (AsioException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -44765929944076133L, -6533556727510773190L, -5697502661737073039L,
                    4134535448348581312L, 2933239539980640350L
            }).toString() + e);
        }
    }

    /**
     * Starts the audio engine.
     *
     * @param time           the length to play when the length is fixed
     * @param useFixedLength true to play the given length, false to play the longest track
     * @param looper         the looping flag
     * @param timeLimit      the flag limiting the output to the range
     * @param recordPosition the start position handed to the track recorders
     * @return <code>true</code> if the audio engine was started, <code>false</code> if not
     */
    public final boolean startPlayback(double time, boolean useFixedLength, boolean looper, boolean timeLimit,
                                       double recordPosition) {
        // Transport flags are reset; looper and timeLimit become looping and limitToRange, which
        // run() and renderBlock read.
        boolean paused_flag = paused;
        fastForward = false;
        rewind = false;
        stopping = false;
        restartRequested = false;
        looping = looper;
        limitToRange = timeLimit;
        aborted = false;
        // A fixed length keeps lengthSeconds at time. Otherwise it is the longest unbussed track,
        // and run() keeps updating it.
        if (useFixedLength) {
            lengthSeconds = time;
            fixedLength = true;
        } else {
            lengthSeconds = getMaxTrackLength();
            fixedLength = false;
        }
        positionOffset = 0.0;

        // limit in version
        if (!checkVersion() && lengthSeconds > 30.0) {
            // Without a passing version check, playback is capped at 30 s. The warning includes a
            // check box; ticking it sets suppressLatencyWarning and hides the dialog on later
            // starts.
            lengthSeconds = Math.min(lengthSeconds, 30.0);
            if (!suppressLatencyWarning) {
                JCheckBox warn_msg = new JCheckBox(Language.get(new ObfuscatedString(new long[]{
                        4044677760826010873L, -4735831591219758928L, -3243087220615561262L,
                        8919771839344493764L, -9208676466159256950L
                }).toString()));
                OptionPane.showMessageDialog(new Object[]{
                        Language.get(new ObfuscatedString(new long[]{
                                -3077317259420599261L, 8463764975179335990L, 769544617542690651L,
                                -2941425171622956333L, -1835514081533496674L, 2495519807458217083L,
                                5399934696494489541L, 3096730769099128416L, -4363362665589719964L
                        }).toString()), warn_msg
                }, Language.get(new ObfuscatedString(new long[]{
                        4517299385610033477L, 5291023171998185499L
                }).toString()), JOptionPane.WARNING_MESSAGE);
                suppressLatencyWarning = warn_msg.isSelected();
            }
        }
        // percentScale is refilled with the format's silence value, since the format may have
        // changed.
        for (int i = 0, i2 = EffectChain.percentScale.capacity; i < i2; i++)
            if (format.getSampleSizeInBits() != 8)
                EffectChain.percentScale.data[i] = 0;
            else
                EffectChain.percentScale.data[i] = -128;

        // check the byte buffer
        if (EffectChain.dbScale == null) {
            // dbScale must already have been allocated, non-empty, by setupBuffersFor; otherwise
            // playback does not start.
            Debug.print(new ObfuscatedString(new long[]{
                    -590234564475396150L, 6051570308707097154L, -5231035139940632193L,
                    -7841707438007437273L, -3220149606921455600L, 1436765238617115862L,
                    -48058591045286519L, 2218588535811338233L
            }).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    -7568919034597305477L, -3823081079007015446L, 1404377238278765205L,
                    8336902008310099112L, 7087174637972531835L, -1036333879961584922L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    2442891427576595185L, -7804631702257764146L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (EffectChain.dbScale.capacity <= 0) {
            Debug.print(new ObfuscatedString(new long[]{
                    -590234564475396150L, 6051570308707097154L, -5231035139940632193L,
                    -7841707438007437273L, -3220149606921455600L, 1436765238617115862L,
                    -48058591045286519L, 2218588535811338233L
            }).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    -7568919034597305477L, -3823081079007015446L, 1404377238278765205L,
                    8336902008310099112L, 7087174637972531835L, -1036333879961584922L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    2442891427576595185L, -7804631702257764146L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // allocate mix buffers and set to 0
        allocateMixBuffers();
        // allocateMixBuffers sizes every block buffer from the audio buffers, and silentBuffer is
        // zeroed for clearing.
        for (int i = 0, i2 = EffectChain.silentBuffer.capacity; i < i2; i++)
            EffectChain.silentBuffer.data[i] = 0;

        // A fresh eight-thread pool; every failure return below shuts it down.
        workers = Executors.newFixedThreadPool(8, new RenderThreadFactory(this));

        // Each track is prepared with the rate and half the samples per block; a failure stops the
        // start.
        for (int i = 0; i < tracks.length; i++)
            if (!tracks[i].prepareRender(format.getSampleRate(), EffectChain.silentBuffer.capacity / 2)) {
                workers.shutdown();
                return false;
            }

        // create stat indicators
        if (peakLeft.length != tracks.length)
            peakLeft = new float[tracks.length];
        // The peak arrays are resized and zeroed.
        if (peakRight.length != tracks.length)
            peakRight = new float[tracks.length];
        if (peakTimes.length != tracks.length)
            peakTimes = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }

        // prepare the master effects
        for (int i = 0; i < masterBus.effects.size(); i++)
            ((EffectPairUndo) masterBus.effects.get(i)).start();

        // shrink the buffers for short ranges
        if (looper || timeLimit) {
            // For looped or limited ranges, the block is halved until it fits the range. 0.025 s
            // at 48000 Hz, 24-bit stereo is about 7200 bytes, so a 12288-byte dbScale halves once
            // to 6144 and a 4096-sample playhead to 2048. A range that starts at or after its end
            // is left alone.
            long total_bytes = (long) ((lengthSeconds - startPosition) * format.getSampleRate() *
                    format.getChannels() * format.getSampleSizeInBits() / 8.0);
            long needed = EffectChain.dbScale.capacity;
            long _needed = playhead.capacity;

            boolean modify = false;
            while (needed > total_bytes && total_bytes > 0) {
                needed /= 2;
                _needed /= 2;
                modify = true;
            }
            if (modify) {
                // The audio and mix buffers keep their full size, and stopPlayback grows dbScale
                // back to the size of one audio buffer.
                EffectChain.dbScale.allocate((int) needed);
                playhead.allocate((int) _needed);
                sideChainMix.allocate((int) _needed);
                EffectChain.emptyBuffer.allocate((int) _needed);
            }
        }

        // reset sample start and end
        EffectChain.dbScale.min = startPosition;
        // Block length in seconds, as bits over bits per second: 12288 × 8 / (2 × 24 × 48000) ≈
        // 0.0427 s.
        EffectChain.dbScale.max = (EffectChain.dbScale.capacity << 3) /
                (format.getChannels() * format.getSampleSizeInBits() * format.getSampleRate());
        // Live playback starts the playhead at startPosition, unlike renderToFile, which starts at
        // 0.
        playhead.min = startPosition;
        playhead.max = playhead.capacity / (format.getChannels() * format.getSampleRate());
        sideChainMix.min = startPosition;
        sideChainMix.max = playhead.max;
        EffectChain.emptyBuffer.min = startPosition;
        EffectChain.emptyBuffer.max = playhead.max;
        masterBus.routing.min = startPosition;
        masterBus.routing.max = masterBus.routing.capacity / (format.getChannels() * format.getSampleRate());

        // set up the track busses
        int count = 0;
        // Busses and the master mask are set up as in renderToFile, except that the routing
        // windows start at startPosition.
        for (int i = 0; i < tracks.length; i++)
            if (tracks[i].sidechain != null)
                count++;
        if (count <= 0)
            for (int i = 0; i < masterBus.enabledMask.length; i++)
                masterBus.enabledMask[i] = true;
        else {
            trackBusses = new ChannelSettings2[count];
            int cur = 0;
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].sidechain != null) {
                    trackBusses[cur] = tracks[i].sidechain.settings;
                    trackBusses[cur].resizeMask(masterBus.enabledMask.length);
                    for (int j = 0; j < trackBusses[cur].enabledMask.length; j++)
                        trackBusses[cur].enabledMask[j] = false;
                    for (int j = 0; j < tracks[i].sidechain.targets.size(); j++)
                        trackBusses[cur].enabledMask[tracks[i].sidechain.getTarget(j)] = true;
                    if (trackBusses[cur].routing.data == null)
                        trackBusses[cur].routing.allocate(masterBus.routing.capacity);
                    if (trackBusses[cur].routing.capacity != masterBus.routing.capacity)
                        trackBusses[cur].routing.allocate(masterBus.routing.capacity);
                    trackBusses[cur].routing.min = startPosition;
                    trackBusses[cur].routing.max = masterBus.routing.capacity / (format.getChannels() * format.getSampleRate());
                    for (int k = 0; k < trackBusses[cur].effects.size(); k++)
                        ((EffectPairUndo) trackBusses[cur].effects.get(k)).start();
                    trackBusses[cur].mute = tracks[i].muted;
                    cur++;
                }
            }

            // decide which tracks go to the master bus
            for (int i = 0; i < tracks.length; i++) {
                int check = 0;
                // The first sidechain that targets a bus-free track decides: a muted target keeps
                // it on the master bus, an unmuted one takes it off.
                if (tracks[i].sidechain == null) {
                    for (int j = 0; j < tracks.length; j++)
                        for (int k = 0; tracks[j].sidechain != null && k < tracks[j].sidechain.targets.size(); k++)
                            if (tracks[j].getSidechain().getTarget(k) == i) {
                                if (tracks[j].getSidechain().isMuted(k) && check == 0)
                                    check = 1;
                                else if (check == 0)
                                    check = 2;
                            }
                }
                if (check == 2) {
                    masterBus.getEnabledMask()[i] = false;
                } else
                    masterBus.getEnabledMask()[i] = true;
            }
        }

        // preload buffers
        readIndex = 0;
        // Every ring slot is rendered ahead in turn, with the playhead moving one block each time.
        // Then readIndex is set to 0 and writeIndex to the last slot, which run() writes first
        // after priming the rest.
        while (readIndex < audioBuffers.length) {
            if (!renderBlock(limitToRange, true)) {
                workers.shutdown();
                return false;
            }
            readIndex++;
        }
        readIndex = 0;
        writeIndex = audioBuffers.length - 1;

        // Index of the one ASIO driver allowed for inputs and output, or -1 until one is used.
        int asioDriver = -1;
        // Parallel lists holding the first channel of each ASIO input pair and the inputLines slot
        // that pair fills.
        Vector asioChannels = new Vector(0);
        Vector asioInputs = new Vector(0);

        // create the MIDI and audio recording input lines
        if (recordEnabled) {
            // The distinct audio input devices and the distinct MIDI input devices among the
            // recording tracks.
            Vector recordTracks = new Vector(0);
            Vector midiTracks = new Vector(0);

            // get a list of all the required inputs
            for (int i = 0; i < tracks.length; i++) {
                EffectChain chain = tracks[i];
                // The recorder position is set under the track's lock.
                synchronized (chain) {
                    if (chain.recorder != null)
                        chain.recorder.setPosition(recordPosition);
                }

                // audio inputs
                if (tracks[i].getRecorder() != null) {
                    boolean uniquely_found = true;
                    for (int j = 0; j < recordTracks.size(); j++) {
                        // Tracks whose settings match share one input. Tracks 0 and 2 on one
                        // device and track 1 on another get indices 0, 1 and 0, and two lines are
                        // opened. The index is stored with setLatency and read back by
                        // isEffectChainValid.
                        if (tracks[i].getSettings().matches(((EffectChain) recordTracks.get(j)).getSettings())) {
                            tracks[i].setLatency(j);
                            uniquely_found = false;
                            break;
                        }
                    }
                    if (uniquely_found) {
                        tracks[i].setLatency(recordTracks.size());
                        recordTracks.add(tracks[i]);
                    }
                }

                // midi inputs
                if (tracks[i].getSideSettings() != null && tracks[i].outputFile != null) {
                    // MIDI inputs are grouped by the four identity fields of the side settings,
                    // and the group index is stored with setDelay.
                    boolean uniquely_found = true;
                    for (int j = 0; j < midiTracks.size(); j++) {
                        if (tracks[i].getSideSettings().getDescription().equals(((EffectChain) midiTracks.get(j)).getSideSettings().getDescription()) &&
                                tracks[i].getSideSettings().getName().equals(((EffectChain) midiTracks.get(j)).getSideSettings().getName()) &&
                                tracks[i].getSideSettings().getVendor().equals(((EffectChain) midiTracks.get(j)).getSideSettings().getVendor()) &&
                                tracks[i].getSideSettings().getVersion().equals(((EffectChain) midiTracks.get(j)).getSideSettings().getVersion())) {
                            tracks[i].setDelay(j);
                            uniquely_found = false;
                            break;
                        }
                    }
                    if (uniquely_found) {
                        tracks[i].setDelay(midiTracks.size());
                        midiTracks.add(tracks[i]);
                    }
                }
            }

            // The per-input arrays are sized to the number of distinct inputs, and their flags are
            // cleared.
            inputLines = new TargetDataLine[recordTracks.size()];
            if (inputPending == null)
                inputPending = new boolean[recordTracks.size()];
            if (inputPending.length != recordTracks.size())
                inputPending = new boolean[recordTracks.size()];
            if (inputData == null)
                inputData = new byte[recordTracks.size()][];
            if (inputData.length != recordTracks.size())
                inputData = new byte[recordTracks.size()][];
            for (int i = 0; i < inputPending.length; i++)
                inputPending[i] = false;
            if (inputZeroed == null)
                inputZeroed = new boolean[recordTracks.size()];
            if (inputZeroed.length != recordTracks.size())
                inputZeroed = new boolean[recordTracks.size()];
            for (int i = 0; i < inputZeroed.length; i++)
                inputZeroed[i] = false;

            for (int i = 0; i < inputLines.length; i++) {
                Mixer input_sound = null;
                try {
                    // see if we can find the device
                    boolean found = false;
                    // The input is looked for among mixers that offer a TargetDataLine and whose
                    // info matches the track's settings.
                    Mixer.Info[] mixer_info = AudioSystem.getMixerInfo();
                    for (int j = 0; j < mixer_info.length && !found; j++) {
                        Line.Info[] line_info = AudioSystem.getMixer(mixer_info[j]).getTargetLineInfo();
                        for (int k = 0; k < line_info.length && !found; k++) {
                            if (line_info[k].getLineClass() == TargetDataLine.class &&
                                    ((EffectChain) recordTracks.get(i)).getSettings().matches(mixer_info[j])) {
                                // A 24-bit input with direct audio on uses a DirectAudioDevice
                                // found by the same four fields; no match fails the start.
                                if (useDirectAudio && format.getSampleSizeInBits() == 24) {
                                    // get the device index
                                    int device = -1;
                                    for (int m = 0; m < DirectAudioDeviceProvider.infos.length; m++)
                                        if (DirectAudioDeviceProvider.infos[m].getName().equals(mixer_info[j].getName()) &&
                                                DirectAudioDeviceProvider.infos[m].getDescription().equals(mixer_info[j].getDescription()) &&
                                                DirectAudioDeviceProvider.infos[m].getVendor().equals(mixer_info[j].getVendor()) &&
                                                DirectAudioDeviceProvider.infos[m].getVersion().equals(mixer_info[j].getVersion())) {
                                            device = m;
                                            break;
                                        }
                                    if (device < 0) {
                                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                                7309908359839893243L, 7697134515568377384L, -7152017852059672336L,
                                                -2126088255052961779L, -972986754737222254L, 6953232835525980965L
                                        }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                                                -6366697083770934912L, 7360676140188591912L
                                        }).toString()), JOptionPane.ERROR_MESSAGE);
                                        workers.shutdown();
                                        return false;
                                    }
                                    input_sound = new DirectAudioDevice(DirectAudioDeviceProvider.infos[device]);
                                } else
                                    input_sound = AudioSystem.getMixer(mixer_info[j]);
                                found = true;
                            }
                        }
                    }
                    // No mixer matched, so the ASIO drivers are searched. Pair names are rebuilt
                    // exactly as refreshDevices made them and compared to the track's input name,
                    // which gives the driver and the pair's first channel.
                    if (!found) {
                        // check in asio devices
                        int driverIndex = -1;
                        int startChannel = -1;
                        List driverNames = AsioDriver.getDriverNames();
                        for (int j = 0; j < driverNames.size() && driverIndex < 0; j++) {
                            try {
                                AsioDriver tmp_driver = AsioDriver.getDriver((String) driverNames.get(j));
                                int channel_count = tmp_driver.getNumChannelsInput();
                                for (int k = 0; k < channel_count && driverIndex < 0; k += 2) {
                                    // get the input device name
                                    String name;
                                    if (k + 2 <= channel_count)
                                        name = (String) driverNames.get(j) + new ObfuscatedString(new long[]{
                                                -2061580484979163057L, 6625337324655413937L
                                        }).toString() + (k + 1) + new ObfuscatedString(new long[]{
                                                -4102015960766077935L, -8281978734859375896L
                                        }).toString() + (k + 2) + new ObfuscatedString(new long[]{
                                                5945166961429735020L, 8935298166356813775L
                                        }).toString();
                                    else
                                        name = (String) driverNames.get(j) + new ObfuscatedString(new long[]{
                                                -2061580484979163057L, 6625337324655413937L
                                        }).toString() + (k + 1) + new ObfuscatedString(new long[]{
                                                5945166961429735020L, 8935298166356813775L
                                        }).toString();

                                    if (name.equals(((EffectChain) recordTracks.get(i)).getSettings().getName())) {
                                        driverIndex = j;
                                        startChannel = k;
                                        break;
                                    }
                                }

                                tmp_driver.shutdownAndUnloadDriver();
                            } catch (AsioException e6) {
                            }
                        }
                        // An input that is found nowhere fails the start.
                        if (driverIndex < 0) {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                    -317210412444613016L, 8119077709795588967L, -7588779893346281823L,
                                    1623756925282740498L, -2588657936795490364L, -2409731316540616060L
                            }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                                    -6366697083770934912L, 7360676140188591912L
                            }).toString()), JOptionPane.ERROR_MESSAGE);
                            workers.shutdown();
                            return false;
                        }
                        // All ASIO inputs must use the same driver; a second driver fails the
                        // start.
                        if (asioDriver >= 0 && asioDriver != driverIndex) {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                    148306303429859530L, -6244422727035910922L, -8847669457414567881L,
                                    -6495606864335462462L, 2857288222866129167L, 2902066047324844115L,
                                    2724834852740464954L
                            }).toString()), Language.get(new ObfuscatedString(new long[]{
                                    -6366697083770934912L, 7360676140188591912L
                            }).toString()), JOptionPane.ERROR_MESSAGE);
                            workers.shutdown();
                            return false;
                        }
                        asioDriver = driverIndex;
                        asioChannels.add(Integer.valueOf(startChannel));
                        asioInputs.add(Integer.valueOf(i));
                        // ASIO inputs have no latency array.
                        inputData[i] = null;
                    }
                } catch (IllegalArgumentException | SecurityException e6) {
                    Debug.print(new ObfuscatedString(new long[]{
                            -9178831741520094036L, -6454910263803871430L, 9003265325761285797L,
                            6168712008566521222L, -5985126263684570542L
                    }).toString() + e6);
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            -317210412444613016L, 8119077709795588967L, -7588779893346281823L,
                            1623756925282740498L, -2588657936795490364L, -2409731316540616060L
                    }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                            -6366697083770934912L, 7360676140188591912L
                    }).toString()), JOptionPane.ERROR_MESSAGE);
                    if (input_sound != null)
                        input_sound.close();
                    workers.shutdown();
                    return false;
                }
                // With no mixer found, and no ASIO driver chosen so far, the input cannot be
                // opened.
                if (input_sound == null && asioDriver < 0) {
                    Debug.print(new ObfuscatedString(new long[]{
                            4286795004255257962L, 541138092596024134L, 1341723558298157643L,
                            7520044432960492232L, -3651874821286954083L, 3050141347982057772L
                    }).toString());
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            -317210412444613016L, 8119077709795588967L, -7588779893346281823L,
                            1623756925282740498L, -2588657936795490364L, -2409731316540616060L
                    }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                            -6366697083770934912L, 7360676140188591912L
                    }).toString()), JOptionPane.ERROR_MESSAGE);
                    workers.shutdown();
                    return false;
                }

                if (input_sound != null) {
                    // get the latency for the input, and convert it to a buffer size
                    double latency = getCachedSlot(((EffectChain) recordTracks.get(i)).getSettings().getDescription(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getName(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getVendor(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getVersion());

                    // The cached latency is read as milliseconds. A cached zero-latency flag
                    // forces it to 0 and marks the input.
                    if (getCachedFlag(((EffectChain) recordTracks.get(i)).getSettings().getDescription(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getName(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getVendor(),
                            ((EffectChain) recordTracks.get(i)).getSettings().getVersion())) {
                        latency = 0.0;
                        inputZeroed[i] = true;
                    }

                    // create the line
                    DataLine.Info line_info = new DataLine.Info(TargetDataLine.class, format);
                    // Latency becomes a byte count rounded up to whole frames; 10 ms at 48000 Hz,
                    // 24-bit stereo is 0.01 × 48000 × 6 = 2880 bytes.
                    int latency_buffer_size = (int) (latency / 1000.0 * format.getSampleRate() *
                            format.getChannels() * format.getSampleSizeInBits() / 8.0);
                    while (latency_buffer_size % (format.getChannels() * format.getSampleSizeInBits() / 8) != 0)
                        latency_buffer_size++;
                    // Zero latency leaves the array null; otherwise an array of that size is kept
                    // or made.
                    if (latency_buffer_size == 0) {
                        inputData[i] = null;
                    } else {
                        if (inputData[i] == null)
                            inputData[i] = new byte[latency_buffer_size];
                        if (inputData[i].length != latency_buffer_size)
                            inputData[i] = new byte[latency_buffer_size];
                    }

                    // The mixer must support a TargetDataLine in the output format.
                    if (!input_sound.isLineSupported(line_info)) {
                        Debug.print(new ObfuscatedString(new long[]{
                                3301219174408249705L, -4948968817480135020L, -2818686584285095486L,
                                7890834173733998530L, 4746214351027763959L, 9074392063934879362L,
                                -4224966869831188539L
                        }).toString() + line_info);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                8428384934919460737L, -7682112690214617822L, -5385332662537858801L,
                                4365642956934724289L, 2530438634386084472L, 9129602274945642533L,
                                7549351972640810061L, 7328382198124172781L
                        }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                                -6366697083770934912L, 7360676140188591912L
                        }).toString()), JOptionPane.ERROR_MESSAGE);
                        workers.shutdown();
                        return false;
                    }
                    try {
                        inputLines[i] = (TargetDataLine) input_sound.getLine(line_info);
                        if (inputLines[i] != null) {
                            // A line that is already running is stopped before being opened with
                            // the format and its own buffer size.
                            if (inputLines[i].isActive())
                                inputLines[i].stop();
                            inputLines[i].open(format, inputLines[i].getBufferSize());
                        } else {
                            Debug.print(new ObfuscatedString(new long[]{
                                    4359659859184855850L, 5613336512401525005L, -6631789949040284155L,
                                    -2175622794142028055L, -7326836122942900752L, 1719883780221306801L,
                                    -926096939727887386L
                            }).toString());
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                    8428384934919460737L, -7682112690214617822L, -5385332662537858801L,
                                    4365642956934724289L, 2530438634386084472L, 9129602274945642533L,
                                    7549351972640810061L, 7328382198124172781L
                            }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                                    -6366697083770934912L, 7360676140188591912L
                            }).toString()), JOptionPane.ERROR_MESSAGE);
                            workers.shutdown();
                            return false;
                        }
                    } catch (IllegalArgumentException | LineUnavailableException e6) {
                        Debug.print(new ObfuscatedString(new long[]{
                                -3820224793145041767L, 3677304497152853340L, -4828859129360112101L,
                                5601242251151381289L, 9139573680739005231L
                        }).toString() + e6);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                8428384934919460737L, -7682112690214617822L, -5385332662537858801L,
                                4365642956934724289L, 2530438634386084472L, 9129602274945642533L,
                                7549351972640810061L, 7328382198124172781L
                        }).toString()) + ": " + ((EffectChain) recordTracks.get(i)).getSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                                -6366697083770934912L, 7360676140188591912L
                        }).toString()), JOptionPane.ERROR_MESSAGE);
                        workers.shutdown();
                        return false;
                    }
                }
            }

            // create midi recorders
            if (midiTracks.size() > 0) {
                // One recording sequencer per distinct MIDI input.
                midiRecorders = new Sequencer[midiTracks.size()];
                MidiDevice.Info[] device_info = MidiSystem.getMidiDeviceInfo();
                for (int i = 0; i < midiTracks.size(); i++) {
                    try {
                        // create the sequence
                        Sequence sequence = new Sequence(0.0F, 24);
                        // The sequence uses PPQ timing, division type 0.0, at 24 ticks per quarter
                        // note.
                        Track track = sequence.createTrack();

                        // find the device in the list
                        int device = -1;
                        // The system device is found by matching all four identity fields; if none
                        // matches, the start fails.
                        for (int j = 0; j < device_info.length; j++)
                            if (device_info[j].getDescription().equals(((EffectChain) midiTracks.get(i)).getSideSettings().getDescription()) &&
                                    device_info[j].getName().equals(((EffectChain) midiTracks.get(i)).getSideSettings().getName()) &&
                                    device_info[j].getVendor().equals(((EffectChain) midiTracks.get(i)).getSideSettings().getVendor()) &&
                                    device_info[j].getVersion().equals(((EffectChain) midiTracks.get(i)).getSideSettings().getVersion())) {
                                device = j;
                                break;
                            }

                        if (device < 0) {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                    8428384934919460737L, -7682112690214617822L, -5385332662537858801L,
                                    4365642956934724289L, 2530438634386084472L, 9129602274945642533L,
                                    7549351972640810061L, 7328382198124172781L
                            }).toString()) + ": " + ((EffectChain) midiTracks.get(i)).getSideSettings().getName(), Language.get(new ObfuscatedString(new long[]{
                                    -6366697083770934912L, 7360676140188591912L
                            }).toString()), JOptionPane.ERROR_MESSAGE);
                            workers.shutdown();
                            return false;
                        }

                        // open the device
                        MidiDevice midi_device = MidiSystem.getMidiDevice(device_info[device]);
                        midi_device.open();
                        // Opened devices are remembered so that stopPlayback and abortPlayback can
                        // close them.
                        openMidiDevices.add(midi_device);

                        // create the recorder for the device
                        midiRecorders[i] = MidiSystem.getSequencer();
                        Transmitter midi_input = midi_device.getTransmitter();
                        // The device's transmitter feeds the sequencer's receiver, and
                        // recordEnable with channel -1 records all channels into the track.
                        midi_input.setReceiver(midiRecorders[i].getReceiver());
                        midiRecorders[i].setSequence(sequence);
                        midiRecorders[i].recordEnable(track, -1);
                    } catch (InvalidMidiDataException | MidiUnavailableException e6) {
                        Debug.print(new ObfuscatedString(new long[]{
                                -3820224793145041767L, 3677304497152853340L, -4828859129360112101L,
                                5601242251151381289L, 9139573680739005231L
                        }).toString() + e6);
                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                8428384934919460737L, -7682112690214617822L, -5385332662537858801L,
                                4365642956934724289L, 2530438634386084472L, 9129602274945642533L,
                                7549351972640810061L, 7328382198124172781L
                        }).toString()) + ": " + ((EffectChain) midiTracks.get(i)).getSideSettings().getName(),
                                Language.get(new ObfuscatedString(new long[]{
                                        -6366697083770934912L, 7360676140188591912L
                                }).toString()), JOptionPane.ERROR_MESSAGE);
                        workers.shutdown();
                        return false;
                    }
                }
            }
        }

        // stop the output line if running
        if (outputLine != null && outputLine.isActive())
            outputLine.stop();

        // The output is either a Java Sound mixer or an ASIO line.
        Mixer sound = null;
        AsioDataLine asioSound = null;
        try {
            // see if we can find the device
            boolean found = false;
            // Mixers are searched for a SourceDataLine that matches selectedOutput, using a
            // DirectAudioDevice for 24-bit output when direct audio is on.
            Mixer.Info[] mixer_info = AudioSystem.getMixerInfo();
            for (int i = 0; i < mixer_info.length && !found; i++) {
                Line.Info[] line_info = AudioSystem.getMixer(mixer_info[i]).getSourceLineInfo();
                for (int j = 0; j < line_info.length && !found; j++) {
                    if (line_info[j].getLineClass() == SourceDataLine.class &&
                            selectedOutput.matches(mixer_info[i])) {
                        if (useDirectAudio && format.getSampleSizeInBits() == 24) {
                            // get the device index
                            int device = -1;
                            for (int k = 0; k < DirectAudioDeviceProvider.infos.length; k++)
                                if (DirectAudioDeviceProvider.infos[k].getName().equals(mixer_info[i].getName()) &&
                                        DirectAudioDeviceProvider.infos[k].getDescription().equals(mixer_info[i].getDescription()) &&
                                        DirectAudioDeviceProvider.infos[k].getVendor().equals(mixer_info[i].getVendor()) &&
                                        DirectAudioDeviceProvider.infos[k].getVersion().equals(mixer_info[i].getVersion())) {
                                    device = k;
                                    break;
                                }
                            if (device < 0) {
                                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                        4563155212387780727L, -7778768948465114497L, -4731844638812784769L,
                                        -812380884213617076L, -4357458260874744222L
                                }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                                        -6366697083770934912L, 7360676140188591912L
                                }).toString()), JOptionPane.ERROR_MESSAGE);
                                workers.shutdown();
                                return false;
                            }
                            sound = new DirectAudioDevice(DirectAudioDeviceProvider.infos[device]);
                        } else
                            sound = AudioSystem.getMixer(mixer_info[i]);
                        found = true;
                    }
                }
            }
            if (!found) {
                // No mixer matched, so the ASIO driver whose name equals the selection is used. It
                // must be the same driver as any ASIO inputs.
                List driverNames = AsioDriver.getDriverNames();
                for (int i = 0; i < driverNames.size(); i++)
                    if (((String) driverNames.get(i)).equals(selectedOutput.getName())) {
                        if (asioDriver != i && asioDriver >= 0) {
                            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                                    148306303429859530L, -6244422727035910922L, -8847669457414567881L,
                                    -6495606864335462462L, 2857288222866129167L, 2902066047324844115L,
                                    2724834852740464954L
                            }).toString()), Language.get(new ObfuscatedString(new long[]{
                                    -6366697083770934912L, 7360676140188591912L
                            }).toString()), JOptionPane.ERROR_MESSAGE);
                            workers.shutdown();
                            return false;
                        }
                        asioSound = new AsioDataLine((String) driverNames.get(i));
                        break;
                    }
            }
        } catch (IllegalArgumentException | SecurityException | AsioException e6) {
            Debug.print(new ObfuscatedString(new long[]{
                    -463779359485387925L, 639233476843504975L, 2956715873175174307L,
                    -8803593610065957693L, 551740297166624527L
            }).toString() + e6);
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    -3671633169838690316L, -6341999155092299170L, -3996145613038237598L,
                    7137900663445837330L, 8126491350587413529L
            }).toString()), Language.get(new ObfuscatedString(new long[]{
                    -6366697083770934912L, 7360676140188591912L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            workers.shutdown();
            return false;
        }

        // try rescanning the devices one more time
        if (sound == null && asioSound == null) {
            // refreshDevices(false) rebuilds the output list and resets selectedOutput to its
            // first entry, so this retry looks for that device among the mixers only.
            refreshDevices(false);
            try {
                boolean found = false;
                Mixer.Info[] mixer_info = AudioSystem.getMixerInfo();
                for (int i = 0; i < mixer_info.length && !found; i++) {
                    Line.Info[] line_info = AudioSystem.getMixer(mixer_info[i]).getSourceLineInfo();
                    for (int j = 0; j < line_info.length && !found; j++) {
                        if (line_info[j].getLineClass() == SourceDataLine.class &&
                                selectedOutput.matches(mixer_info[i])) {
                            sound = AudioSystem.getMixer(mixer_info[i]);
                            found = true;
                        }
                    }
                }
            } catch (IllegalArgumentException | SecurityException e6) {
                Debug.print(new ObfuscatedString(new long[]{
                        -7419702437816901831L, -3545996335370280139L, -8546186842647050766L,
                        2150780258952734754L, -2155110279506000085L
                }).toString() + e6);
            }
        }

        // check to see whether we actually got a device
        if (sound == null && asioSound == null) {
            // Without an output device, the start fails.
            Debug.print(new ObfuscatedString(new long[]{
                    -9178402474815052705L, -1609375416571676239L, 2483978052162691619L,
                    7046799722486341941L, -2068211871213016358L, 406645765437469794L
            }).toString());
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                    4563155212387780727L, -7778768948465114497L, -4731844638812784769L,
                    -812380884213617076L, -4357458260874744222L
            }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                    -6366697083770934912L, 7360676140188591912L
            }).toString()), JOptionPane.ERROR_MESSAGE);
            workers.shutdown();
            return false;
        }

        // get and open the line
        if (sound != null) {
            DataLine.Info line_info = new DataLine.Info(SourceDataLine.class, format);
            // The mixer must support a SourceDataLine in the current format; the line is then
            // opened with its own buffer size.
            if (!sound.isLineSupported(line_info)) {
                Debug.print(new ObfuscatedString(new long[]{
                        -5006206776783925693L, -3032737301340662493L, -3908163451751303539L,
                        -7679150181733583466L, -2000285061536912478L, 5916449484045249030L,
                        3855093023290330083L
                }).toString());
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        -713148417235087308L, 5650991694368387587L, -6682849968523833722L,
                        1439360972946168794L, 5915742803050061753L, -8798996203329961363L
                }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                        -6366697083770934912L, 7360676140188591912L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                workers.shutdown();
                return false;
            }
            try {
                outputLine = (SourceDataLine) sound.getLine(line_info);
                outputLine.open(format, outputLine.getBufferSize());
            } catch (IllegalArgumentException | LineUnavailableException e6) {
                Debug.print(new ObfuscatedString(new long[]{
                        -8699965909626902817L, -9213448036307096176L, 9029403736679684643L,
                        6311245461760539822L, 5931585080650930922L
                }).toString() + e6);
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        -713148417235087308L, 5650991694368387587L, -6682849968523833722L,
                        1439360972946168794L, 5915742803050061753L, -8798996203329961363L
                }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                        -6366697083770934912L, 7360676140188591912L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                workers.shutdown();
                return false;
            }
            // open the asio input lines
            try {
                // With a Java Sound output, the ASIO inputs get their own AsioDataLine on the
                // chosen driver with each pair's channels, the second channel only if the driver
                // has it. Every ASIO input slot shares that line.
                if (asioInputs.size() > 0) {
                    List driverNames = AsioDriver.getDriverNames();
                    AsioDataLine asioRecorder = new AsioDataLine((String) driverNames.get(asioDriver));
                    asioRecorder.setSampleRate(format.getSampleRate());
                    asioRecorder.addAsioDriverListener(asioRecorder);
                    Set chans = new HashSet();
                    for (int i = 0; i < asioChannels.size(); i++) {
                        chans.add(asioRecorder.getChannelInput(((Integer) asioChannels.get(i)).intValue()));
                        if (asioRecorder.getNumChannelsInput() > ((Integer) asioChannels.get(i)).intValue() + 1)
                            chans.add(asioRecorder.getChannelInput(((Integer) asioChannels.get(i)).intValue() + 1));
                    }
                    // setupBuffers is given the channel set, 2 and the sample size.
                    asioRecorder.setupBuffers(chans, 2, format.getSampleSizeInBits());
                    for (int i = 0; i < asioInputs.size(); i++) {
                        inputLines[((Integer) asioInputs.get(i)).intValue()] = asioRecorder;
                    }
                }
            } catch (AsioException e6) {
                Debug.print(new ObfuscatedString(new long[]{
                        -5006206776783925693L, -3032737301340662493L, -3908163451751303539L,
                        -7679150181733583466L, -2000285061536912478L, 5916449484045249030L,
                        3855093023290330083L
                }).toString());
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        -713148417235087308L, 5650991694368387587L, -6682849968523833722L,
                        1439360972946168794L, 5915742803050061753L, -8798996203329961363L
                }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                        -6366697083770934912L, 7360676140188591912L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                workers.shutdown();
                return false;
            }
        } else if (asioSound != null) {
            // An ASIO output opens every output channel plus the input pairs on one driver
            // instance. That instance then serves as the output line and as each ASIO input.
            try {
                asioSound.setSampleRate(format.getSampleRate());
                asioSound.addAsioDriverListener(asioSound);
                Set chans = new HashSet();
                for (int i = 0; i < asioSound.getNumChannelsOutput(); i++)
                    chans.add(asioSound.getChannelOutput(i));
                for (int i = 0; i < asioChannels.size(); i++) {
                    chans.add(asioSound.getChannelInput(((Integer) asioChannels.get(i)).intValue()));
                    if (asioSound.getNumChannelsInput() > ((Integer) asioChannels.get(i)).intValue() + 1)
                        chans.add(asioSound.getChannelInput(((Integer) asioChannels.get(i)).intValue() + 1));
                }
                asioSound.setupBuffers(chans, 2, format.getSampleSizeInBits());
                outputLine = asioSound;

                for (int i = 0; i < asioInputs.size(); i++) {
                    inputLines[((Integer) asioInputs.get(i)).intValue()] = asioSound;
                }
            } catch (AsioException e6) {
                Debug.print(new ObfuscatedString(new long[]{
                        -5006206776783925693L, -3032737301340662493L, -3908163451751303539L,
                        -7679150181733583466L, -2000285061536912478L, 5916449484045249030L,
                        3855093023290330083L
                }).toString());
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        -713148417235087308L, 5650991694368387587L, -6682849968523833722L,
                        1439360972946168794L, 5915742803050061753L, -8798996203329961363L
                }).toString()) + ": " + selectedOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                        -6366697083770934912L, 7360676140188591912L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                workers.shutdown();
                return false;
            }
        }

        // open the MIDI sequencer
        if (midiSyncEnabled && midiSequencer != null) {
            try {
                // find the device if necessary
                MidiDevice.Info[] device_info = MidiSystem.getMidiDeviceInfo();
                // The system device that matches selectedMidiOutput on all four fields is looked
                // up. The open device is kept when it already matches; otherwise it is replaced.
                for (int i = 0; i < device_info.length; i++) {
                    if (!device_info[i].getDescription().equals(selectedMidiOutput.getDescription()) ||
                            !device_info[i].getName().equals(selectedMidiOutput.name) ||
                            !device_info[i].getVendor().equals(selectedMidiOutput.vendor) ||
                            !device_info[i].getVersion().equals(selectedMidiOutput.version))
                        continue;

                    // check to see if the device is current
                    if (midiOutDevice != null) {
                        if (!midiDeviceInfo.getDescription().equals(selectedMidiOutput.getDescription()) ||
                                !midiDeviceInfo.getName().equals(selectedMidiOutput.name) ||
                                !midiDeviceInfo.getVendor().equals(selectedMidiOutput.vendor) ||
                                !midiDeviceInfo.getVersion().equals(selectedMidiOutput.version)) {
                            midiOutDevice = MidiSystem.getMidiDevice(device_info[i]);
                            midiDeviceInfo = midiOutDevice.getDeviceInfo();
                        }
                    } else {
                        midiOutDevice = MidiSystem.getMidiDevice(device_info[i]);
                        midiDeviceInfo = midiOutDevice.getDeviceInfo();
                    }
                    break;
                }
                if (midiOutDevice == null) {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                            4563155212387780727L, -7778768948465114497L, -4731844638812784769L,
                            -812380884213617076L, -4357458260874744222L
                    }).toString()) + ": " + selectedMidiOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                            -6366697083770934912L, 7360676140188591912L
                    }).toString()), JOptionPane.ERROR_MESSAGE);
                    workers.shutdown();
                    return false;
                }

                // open the device if necessary
                if (!midiOutDevice.isOpen())
                    midiOutDevice.open();

                // set the receiver for the sequencer
                Transmitter midi_input = midiSequencer.getTransmitter();
                // The sequencer feeds the device, plays the MIDI file of tracks[0]'s first effect,
                // and starts at startPosition in microseconds.
                midi_input.setReceiver(midiOutDevice.getReceiver());

                // set the sequence and engage
                midiSequencer.setSequence(MidiSystem.getSequence(new File(tracks[0].getEffect(0).getPath())));
                if (!midiSequencer.isOpen())
                    midiSequencer.open();
                midiSequencer.setMicrosecondPosition((long) (startPosition * 1E06));
                midiSequencer.start();
            } catch (IOException | InvalidMidiDataException | MidiUnavailableException e6) {
                Debug.print(new ObfuscatedString(new long[]{
                        -8699965909626902817L, -9213448036307096176L, 9029403736679684643L,
                        6311245461760539822L, 5931585080650930922L
                }).toString() + e6);
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{
                        4563155212387780727L, -7778768948465114497L, -4731844638812784769L,
                        -812380884213617076L, -4357458260874744222L
                }).toString()) + ": " + selectedMidiOutput.getName(), Language.get(new ObfuscatedString(new long[]{
                        -6366697083770934912L, 7360676140188591912L
                }).toString()), JOptionPane.ERROR_MESSAGE);
                workers.shutdown();
                return false;
            }
        }

        // start the stream processing
        refreshMasterEffects();
        // playing must be true before the thread starts, or run() would leave its loop at once.
        playing = true;
        // The playback thread runs this object's run().
        playbackThread = new Thread(this);
        playbackThread.setName(new ObfuscatedString(new long[]{
                8742374093650580926L, -7422259073622761605L
        }).toString());
        playbackThread.start();

        // start the status updater
        updateTimer = new Timer();
        // An UpdateTimerTask runs every 10 ms, starting now, until stopPlayback or abortPlayback
        // cancels the timer.
        updateTimer.scheduleAtFixedRate(new UpdateTimerTask(this), 0L, 10L);

        return true;
    }

    /**
     * Stops the audio engine.
     */
    public final void stopPlayback() {
        // reset playback flags
        playing = false;
        // Clearing playing lets run() finish its loop and close the output line on its own thread;
        // this method does not wait for that.
        paused = false;
        looping = false;
        limitToRange = false;

        // wait for recording thread to finish
        if (recordThread != null)
            while (recordThread.isAlive()) {
                // Waits in 100 ms steps for the recording thread to end; an interrupt aborts
                // playback instead.
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Debug.print(new ObfuscatedString(new long[]{
                            -6751709338356769037L, -6610398583559773502L, -6369451813790067625L,
                            4617047463476593801L, 7310403073754857820L
                    }).toString() + e);
                    abortPlayback();
                    return;
                }
            }

        // reset the stats
        startMillis = (long) (startPosition * 1000);
        // The load statistics are reset, and startMillis goes back to the start position.
        cpuPercent = 0;
        for (int i = 0; i < 16; i++)
            cpuLoad[i] = 0.0;
        cpuIndex = 0;
        dropouts = 0;

        rendering = true;
        for (int i = 0; i < tracks.length; i++) {
            // reset effects
            EffectChain chain = tracks[i];
            // Effects are stopped under each track's lock, and the peaks are zeroed.
            synchronized (chain) {
                for (int j = 0; j < chain.effects.size(); j++)
                    ((EffectPairUndo) chain.effects.get(j)).stop();
            }

            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }
        renderPosition = 0;
        // dbScale grows back to an audio buffer's size, since startPlayback may have shrunk it for
        // a short range.
        if (EffectChain.dbScale.capacity < audioBuffers[0].capacity)
            EffectChain.dbScale.allocate(audioBuffers[0].capacity);

        if (updateTimer != null)
            updateTimer.cancel();

        if (workers != null)
            workers.shutdown();

        // A running sequencer is stopped and its tempo factor reset to 1.
        if (midiSequencer != null && midiSequencer.isRunning()) {
            midiSequencer.stop();
            midiSequencer.setTempoFactor(1.0F);
        }

        // write out the recording
        try {
            if (midiRecorders != null)
                for (int i = 0; i < midiRecorders.length; i++) {
                    midiRecorders[i].stopRecording();

                    // find the track index for recording
                    int track = -1, j;
                    // Recorder i belongs to the track holding the (i + 1)-th non-null outputFile.
                    // With files on tracks 1 and 4, recorder 0 writes to track 1 and recorder 1 to
                    // track 4.
                    for (j = 0; j < tracks.length; j++) {
                        if (tracks[j].outputFile != null)
                            track++;
                        if (track == i)
                            break;
                    }

                    // final write
                    if (tracks[j].fileWriter != null)
                        tracks[j].fileWriter.close();
                    // The recorded sequence is written as a type 1 MIDI file after the track's
                    // file writer is closed.
                    MidiSystem.write(midiRecorders[i].getSequence(), 1, tracks[j].outputFile);
                    midiRecorders[i].close();
                }

            // close device streams
            for (int i = 0; i < openMidiDevices.size(); i++)
                ((MidiDevice) openMidiDevices.get(i)).close();
            // All opened MIDI input devices are closed and forgotten.
            openMidiDevices.removeAllElements();
        } catch (IOException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -6751709338356769037L, -6610398583559773502L, -6369451813790067625L,
                    4617047463476593801L, 7310403073754857820L
            }).toString() + e);
            abortPlayback();
            return;
        }

        // clear out file pointers
        for (int i = 0; i < tracks.length; i++) {
            EffectChain chain = tracks[i];
            // File references are cleared under each track's lock, which ends recording for that
            // track.
            synchronized (chain) {
                chain.outputFile = null;
                chain.fileWriter = null;
                chain.recorder = null;
            }
        }
        midiRecorders = null;
        recordEnabled = false;
    }

    /**
     * Aborts the audio engine.
     */
    void abortPlayback() {
        // reset playback flags
        aborted = true;
        // Called on failures, including from the playback thread. outputLine must be set, since it
        // is drained, stopped and closed here.
        playing = false;

        // flush out the sound card
        outputLine.drain();
        outputLine.stop();
        outputLine.close();

        // stop the input lines
        if (recordEnabled) {
            // When recording, the input lines are drained and stopped, and recording is turned
            // off.
            for (int i = 0; i < inputLines.length; i++) {
                inputLines[i].drain();
                inputLines[i].stop();
            }
            recordEnabled = false;
        }

        if (updateTimer != null)
            updateTimer.cancel();

        // workers must exist. The timer, pool and sequencer are stopped as in stopPlayback.
        workers.shutdown();

        if (midiSequencer != null && midiSequencer.isRunning()) {
            midiSequencer.stop();
            midiSequencer.setTempoFactor(1.0F);
        }

        try {
            if (midiRecorders != null)
                for (int i = 0; i < midiRecorders.length; i++) {
                    // The MIDI recorders stop and their tracks' file writers close, with tracks
                    // found as in stopPlayback, but no MIDI file is written.
                    midiRecorders[i].stopRecording();

                    // find the track index for recording
                    int track = -1, j;
                    for (j = 0; j < tracks.length; j++) {
                        if (tracks[j].outputFile != null)
                            track++;
                        if (track == i)
                            break;
                    }

                    tracks[j].fileWriter.close();
                }

            // close device streams
            for (int i = 0; i < openMidiDevices.size(); i++)
                ((MidiDevice) openMidiDevices.get(i)).close();
            openMidiDevices.removeAllElements();
        } catch (IOException e) {
            Debug.print(new ObfuscatedString(new long[]{
                    -6751709338356769037L, -6610398583559773502L, -6369451813790067625L,
                    4617047463476593801L, 7310403073754857820L
            }).toString() + e);
        }
    }

    /**
     * Sets the fast forward mode on or off.
     *
     * @param fastForward true if fast forwarding, false if not
     */
    public final void setFastForward(boolean fastForward) {
        // The flag changes only while playing. When fast forward ends, the MIDI sequencer is moved
        // to the song position startPosition + device time − positionOffset.
        if (playing)
            this.fastForward = fastForward;

        if (!this.fastForward && midiSyncEnabled && midiSequencer != null)
            midiSequencer.setMicrosecondPosition((long) (startPosition * 1E06 +
                    outputLine.getMicrosecondPosition() - positionOffset));
    }

    /**
     * Sets the rewind mode on or off.
     *
     * @param rewind true if rewinding, false if not
     */
    public final void setRewind(boolean rewind) {
        // The flag changes only while playing. When rewinding ends, the MIDI sequencer is moved to
        // the song position startPosition + device time − positionOffset.
        if (playing)
            this.rewind = rewind;

        if (!this.rewind && midiSyncEnabled && midiSequencer != null)
            midiSequencer.setMicrosecondPosition((long) (startPosition * 1E06 +
                    outputLine.getMicrosecondPosition() - positionOffset));
    }

    /**
     * Tells the system to restart the playback.
     */
    public final void restart() {
        // Takes effect only during playback; renderBlock handles the request on its next block.
        if (playing)
            restartRequested = true;
    }

    /**
     * Gets each track's length, in seconds; tracks routed to a bus get 0.
     *
     * @return the track lengths for all tracks
     */
    @Override
    public final double[] getTrackLengths() {
        double[] lengths = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            lengths[i] = 0.0;
            // Tracks that own a sidechain report 0.
            if (tracks[i].sidechain == null)
                lengths[i] = tracks[i].getMaxDuration();
        }
        return lengths;
    }

    /**
     * Gets the maximum track's length, in seconds.
     *
     * @return the maximum output track length
     */
    public final double getMaxTrackLength() {
        // Longest duration among the tracks without a sidechain. Null tracks are skipped, and
        // having no tracks gives 0.
        double max_length = 0.0;
        for (int i = 0; i < tracks.length; i++) {
            if (tracks[i] == null)
                continue;
            if (tracks[i].sidechain != null)
                continue;

            max_length = Math.max(max_length, tracks[i].getMaxDuration());
        }

        return max_length;
    }

    /**
     * Adds an effect to a track.
     *
     * @param newEffect the effect settings
     * @param track     the track to modify
     */
    public final void addTrackEffect(EffectPairUndo newEffect, int track) {
        // A valid index adds the effect to that track; an invalid one is only logged.
        if (track >= 0 && track < tracks.length)
            tracks[track].addEffect(newEffect);
        else
            Debug.print(new ObfuscatedString(new long[]{
                    -7109051027788060038L, 494941114762847258L, 2315434065668920047L,
                    1995172083129658132L, -6862768280428620653L, -4915737934536092017L,
                    2303850795781141690L
            }).toString());
    }

    /**
     * Passes an index on to a track.
     *
     * @param track        the track to modify
     * @param shiftedIndex the index passed on
     */
    public final void setTrackChannel(int track, int shiftedIndex) {
        // A valid track has the processor at shiftedIndex removed; an invalid one is only logged.
        if (track >= 0 && track < tracks.length)
            tracks[track].removeProcessorAt(shiftedIndex);
        else
            Debug.print(new ObfuscatedString(new long[]{
                    8373836077774883503L, 3369124338284178650L, -8301940564392729529L,
                    4679757374228161309L, -4582644559158821322L, 4258401704774613704L,
                    8535718276476224311L
            }).toString());
    }

    /**
     * Inserts a new track.
     *
     * @param track the track to insert before
     * @param fx    passed on to the new track
     */
    public final void insertTrack(int track, boolean fx) {
        // An out-of-range index is logged, but the insert still happens at an index clamped to
        // 0..length; index 7 with 5 tracks appends at 5.
        if (track < 0 || track > tracks.length)
            Debug.print(new ObfuscatedString(new long[]{
                    433954697363205399L, -1186067305238492473L, -8348817440434709142L,
                    5707603573792451459L, -4484221462233967185L, 2433862741982157830L,
                    3995814663365307267L
            }).toString());
        // Index into the new array where the new track goes.
        int track_index = Math.min(Math.max(track, 0), tracks.length);

        // create a new track array
        EffectChain[] new_tracks = new EffectChain[tracks.length + 1];
        // Tracks before the index keep their place, the new track goes at the index, and the rest
        // shift up by one.
        for (int i = 0; i < track_index; i++)
            new_tracks[i] = tracks[i];

        // create the new track
        new_tracks[track_index] = new EffectChain(fx, this);

        // copy the rest of the old array into the new array
        for (int i = track_index + 1; i < new_tracks.length; i++)
            new_tracks[i] = tracks[i - 1];

        // dereference the old array
        for (int i = 0; i < tracks.length; i++)
            tracks[i] = null;
        // The old array's entries are cleared before it is replaced.
        tracks = new_tracks;

        // resize the master track
        masterBus.insertMask(track_index);

        // re-map the sidechain effects and the sidechains to point to the proper tracks
        for (int i = 0; i < tracks.length; i++) {
            // Side-chain effect variants and sidechain targets at or past the inserted index move
            // up by one, so they keep pointing at the same tracks; the master mask has already
            // gained a new entry at the index.
            for (int j = 0; j < tracks[i].getEffects().size(); j++) {
                if (((EffectPairUndo) tracks[i].getEffects().get(j)).getCurrentEffect().allowsSideChaining()
                        && ((EffectPairUndo) tracks[i].getEffects().get(j)).getVariant() >= track_index)
                    ((EffectPairUndo) tracks[i].getEffects().get(j)).setVariant(
                            ((EffectPairUndo) tracks[i].getEffects().get(j)).getVariant() + 1);
            }

            if (tracks[i].sidechain != null) {
                for (int j = tracks[i].sidechain.targets.size() - 1; j >= 0; j--) {
                    if (tracks[i].sidechain.getTarget(j) >= track_index)
                        tracks[i].sidechain.incrementTarget(j);
                }
            }
        }

        // initialize the track buffers
        channelMixes = new IntSampleBuffer[tracks.length];
        // The new per-track arrays of null slots are filled by allocateMixBuffers, which needs
        // audioBuffers to be set up already.
        channelFx = new IntSampleBuffer[tracks.length];
        channelSends = new IntSampleBuffer[tracks.length];
        channelReverbs = new IntSampleBuffer[tracks.length];

        allocateMixBuffers();

        // Peaks restart at zero for every track.
        peakLeft = new float[tracks.length];
        peakRight = new float[tracks.length];
        peakTimes = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }
    }

    /**
     * Removes an existing track.
     *
     * @param track the track to remove
     */
    public final void removeTrack(int track) {
        // An out-of-range index is logged, but a track is still removed, at an index clamped to
        // 0..length − 1.
        if (track < 0 || track > tracks.length - 1)
            Debug.print(new ObfuscatedString(new long[]{
                    5168525790639741593L, -7881279982432578329L, -5181498044591659199L,
                    1683582642814368870L, 6156611973595133197L, 1203634475370129996L,
                    -8935410132846313089L
            }).toString());
        int track_index = Math.min(Math.max(track, 0), tracks.length - 1);

        // create a new track array
        EffectChain[] new_tracks = new EffectChain[tracks.length - 1];
        // Tracks after the removed one move down one slot.
        for (int i = 0; i < track_index; i++)
            new_tracks[i] = tracks[i];

        // copy the rest of the old array into the new array
        for (int i = track_index + 1; i < tracks.length; i++)
            new_tracks[i - 1] = tracks[i];

        // dereference the old array
        for (int i = 0; i < tracks.length; i++)
            tracks[i] = null;
        tracks = new_tracks;

        // resize the master track
        masterBus.removeMask(track_index);

        // re-map the sidechain effects and the sidechains to point to the proper tracks
        for (int i = 0; i < tracks.length; i++) {
            // Side-chain effect variants at or past the index drop by one.
            for (int j = 0; j < tracks[i].getEffects().size(); j++) {
                if (((EffectPairUndo) tracks[i].getEffects().get(j)).getCurrentEffect().allowsSideChaining()
                        && ((EffectPairUndo) tracks[i].getEffects().get(j)).getVariant() >= track_index)
                    ((EffectPairUndo) tracks[i].getEffects().get(j)).setVariant(
                            ((EffectPairUndo) tracks[i].getEffects().get(j)).getVariant() - 1);
            }

            if (tracks[i].sidechain != null) {
                // Each target list is walked from the end, so a removal does not shift entries not
                // yet visited.
                for (int j = tracks[i].sidechain.targets.size() - 1; j >= 0; j--) {
                    // A target equal to the index is removed, and later targets drop by one.
                    if (tracks[i].sidechain.getTarget(j) == track_index)
                        tracks[i].sidechain.remove(j);
                    else if (tracks[i].sidechain.getTarget(j) > track_index)
                        tracks[i].sidechain.decrementTarget(j);
                }
            }
        }

        // initialize the track buffers
        channelMixes = new IntSampleBuffer[tracks.length];
        // The per-track buffers and peaks are rebuilt for the smaller count.
        channelFx = new IntSampleBuffer[tracks.length];
        channelSends = new IntSampleBuffer[tracks.length];
        channelReverbs = new IntSampleBuffer[tracks.length];

        allocateMixBuffers();

        peakLeft = new float[tracks.length];
        peakRight = new float[tracks.length];
        peakTimes = new double[tracks.length];
        for (int i = 0; i < tracks.length; i++) {
            peakLeft[i] = 0.0f;
            peakRight[i] = 0.0f;
            peakTimes[i] = 0.0;
        }
    }

    /**
     * Closes the engine and all its tracks.
     *
     * @return <code>true</code> if the engine closed, <code>false</code> if not
     */
    public final boolean close() {
        // Tracks close in order, and the first failure returns false, leaving later tracks and the
        // MIDI output open.
        for (int i = 0; i < tracks.length; i++)
            if (!tracks[i].close())
                return false;

        // turn off midi output
        if (midiOutDevice != null && midiOutDevice.isOpen())
            midiOutDevice.close();

        return true;
    }

    /**
     * Called whenever a sound card event occurs.
     *
     * @param e the line event
     */
    @Override
    public final void update(LineEvent e) {
        // check to see if the event is for one of our lines
        boolean valid = false;
        // Only events from the output line or one of the input lines count. A CLOSE event, or a
        // STOP event while playing, clears playing so that run() ends its loop. inputLines must be
        // set, since it is scanned.
        if (e.getSource() == outputLine)
            valid = true;
        for (int i = 0; i < inputLines.length && !valid; i++)
            if (e.getSource() == inputLines[i])
                valid = true;

        if (valid && (e.getType() == LineEvent.Type.CLOSE || e.getType() == LineEvent.Type.STOP && playing))
            playing = false;
    }

    /**
     * Moves a track up.
     *
     * @param track the track to move up
     * @return true if the track was moved up, false if not
     */
    public final boolean moveTrackUp(int track) {
        // Track 0 cannot move up, and an invalid index is logged and gives false.
        if (track >= 0 && track < tracks.length) {
            // nowhere to go
            if (track == 0)
                return false;

            // Side-chain effect variants that point at the two swapped tracks trade values; moving
            // track 3 up turns variant 3 into 2 and variant 2 into 3.
            for (int i = 0; i < tracks.length; i++) {
                for (int j = 0; j < tracks[i].getEffects().size(); j++) {
                    EffectPairUndo fx = (EffectPairUndo) tracks[i].getEffects().get(j);
                    if (fx.getCurrentEffect().allowsSideChaining() && fx.getVariant() == track)
                        fx.setVariant(fx.getVariant() - 1);
                    else if (fx.getCurrentEffect().allowsSideChaining() && fx.getVariant() == track - 1)
                        fx.setVariant(fx.getVariant() + 1);
                }
            }
            // Sidechain targets that point at the two tracks trade values in the same way.
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].sidechain != null) {
                    ColorEntry sidechain = tracks[i].sidechain;
                    for (int j = 0; j < sidechain.targets.size(); j++) {
                        if (sidechain.getTarget(j) == track)
                            sidechain.decrementTarget(j);
                        else if (sidechain.getTarget(j) == track - 1)
                            sidechain.incrementTarget(j);
                    }
                }
            }

            // swap the tracks
            EffectChain swapped = tracks[track - 1];
            // The swap happens after the remapping.
            tracks[track - 1] = tracks[track];
            tracks[track] = swapped;

            return true;
        } else {
            Debug.print(new ObfuscatedString(new long[]{
                    5219276955498396044L, -8778246030981034108L, -5075760569446655499L,
                    544947807298666859L, -2649028530374468353L, -8930070344627491178L,
                    -2816971463276416535L
            }).toString());
            return false;
        }
    }

    /**
     * Moves a track down.
     *
     * @param track the track to move down
     * @return true if the track was moved down, false if not
     */
    public final boolean moveTrackDown(int track) {
        // The last track cannot move down, and an invalid index is logged and gives false.
        if (track >= 0 && track < tracks.length) {
            // nowhere to go
            if (track == tracks.length - 1)
                return false;

            // Moving track 3 down turns variant 3 into 4 and variant 4 into 3; sidechain targets
            // change in the same way below.
            for (int i = 0; i < tracks.length; i++) {
                for (int j = 0; j < tracks[i].getEffects().size(); j++) {
                    EffectPairUndo fx = (EffectPairUndo) tracks[i].getEffects().get(j);
                    if (fx.getCurrentEffect().allowsSideChaining() && fx.getVariant() == track)
                        fx.setVariant(fx.getVariant() + 1);
                    else if (fx.getCurrentEffect().allowsSideChaining() && fx.getVariant() == track + 1)
                        fx.setVariant(fx.getVariant() - 1);
                }
            }
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].sidechain != null) {
                    ColorEntry sidechain = tracks[i].sidechain;
                    for (int j = 0; j < sidechain.targets.size(); j++) {
                        if (sidechain.getTarget(j) == track)
                            sidechain.incrementTarget(j);
                        else if (sidechain.getTarget(j) == track + 1)
                            sidechain.decrementTarget(j);
                    }
                }
            }

            // swap the tracks
            EffectChain swapped = tracks[track + 1];
            tracks[track + 1] = tracks[track];
            tracks[track] = swapped;

            return true;
        } else {
            Debug.print(new ObfuscatedString(new long[]{
                    -4484444718737764805L, -7065087802346832287L, -8349880495353301187L,
                    8586689777909813611L, 7331919278493264383L, 6464496568806299080L,
                    -5996679202395322865L
            }).toString());
            return false;
        }
    }

    /**
     * Moves all the tracks based on the ordering specified.
     *
     * @param trackIndex the array of track indices to move to
     */
    public final void reorderTracks(int[] trackIndex) {
        // remap all the sidechain effects
        for (int i = 0; i < tracks.length; i++)
            for (int j = 0; j < tracks[i].getEffects().size(); j++)
                if (((EffectPairUndo) tracks[i].getEffects().get(j)).getCurrentEffect().allowsSideChaining()) {
                    // trackIndex[newPos] holds the old index of the track that ends up at newPos.
                    // A variant a therefore becomes the position b where trackIndex[b] equals a:
                    // with {2, 0, 1}, variant 2 becomes 0 and variant 0 becomes 1. A value that is
                    // not found leaves the variant unchanged.
                    int a_index = ((EffectPairUndo) tracks[i].getEffects().get(j)).getVariant();
                    int b_index = 0;
                    while (b_index < tracks.length && trackIndex[b_index] != a_index)
                        b_index++;
                    if (b_index < trackIndex.length)
                        ((EffectPairUndo) tracks[i].getEffects().get(j)).setVariant(b_index);
                }

        // remap all the sidechains
        for (int i = 0; i < tracks.length; i++)
            if (tracks[i].sidechain != null) {
                // save the sidechain array
                int[] sidechain = new int[tracks[i].sidechain.targets.size()];
                // Each sidechain's targets and mute flags are saved and removed from the end, then
                // reinserted with their new indices.
                boolean[] mute = new boolean[tracks[i].sidechain.targets.size()];
                for (int j = tracks[i].sidechain.targets.size() - 1; j >= 0; j--) {
                    sidechain[j] = tracks[i].sidechain.getTarget(j);
                    mute[j] = tracks[i].sidechain.isMuted(j);
                    tracks[i].sidechain.remove(j);
                }

                // re-map each of the outputs
                for (int j = 0; j < sidechain.length; j++) {
                    int a_index = sidechain[j];
                    int b_index = 0;
                    // Targets whose old index is not found in trackIndex are dropped.
                    while (b_index < trackIndex.length && trackIndex[b_index] != a_index)
                        b_index++;
                    if (b_index < trackIndex.length) {
                        boolean mute_state = mute[j];
                        // The insert position is the first entry whose target is not greater than
                        // the new index, clamped into the list.
                        int cur = 0;
                        while (cur < tracks[i].sidechain.targets.size() &&
                                b_index < tracks[i].sidechain.getTarget(cur))
                            cur++;
                        if (cur >= tracks[i].sidechain.targets.size())
                            cur = tracks[i].sidechain.targets.size() - 1;
                        if (cur < 0)
                            cur = 0;
                        tracks[i].sidechain.insert(b_index, mute_state, cur);
                    }
                }
            }

        // copy the track array
        EffectChain[] new_tracks = new EffectChain[tracks.length];
        // A copy of the old order is kept, so each slot can be filled from it: tracks[i] =
        // old[trackIndex[i]].
        for (int i = 0; i < tracks.length; i++)
            new_tracks[i] = tracks[i];

        // re-map all the tracks
        for (int i = 0; i < tracks.length; i++)
            tracks[i] = new_tracks[trackIndex[i]];
    }

    /**
     * Checks the installed version and passes its details to the status host.
     *
     * @return true if the version level is at least 9, false if not
     */
    private boolean checkVersion() {
        // An Installer is built over a handler that holds a listener and a notifier, each tied to
        // this engine.
        InstallerListener listener = new InstallerListener(this);
        InstallerNotifier notifier = new InstallerNotifier(this);
        InstallerHandler handler = new InstallerHandler(this, listener, notifier);

        Installer installer = new Installer(handler);

        // The file path is a system property value, with a separator added when missing, followed
        // by a fixed folder and file name.
        String path = System.getProperty(new ObfuscatedString(new long[]{
                -3719725756995236081L, 4413690570911398250L, 32310594105811765L
        }).toString(), "");
        if (!path.endsWith(File.separator))
            path += File.separator;
        String userdir = path + new ObfuscatedString(new long[]{
                -3973954745451603884L, -8262186091733640425L
        }).toString();
        path = userdir + File.separator;
        File file = new File(path + new ObfuscatedString(new long[]{
                -8056042709994000102L, -5847790346887711806L, -2310155210977807303L
        }).toString());
        try {
            // Any failure to load sets the host's message to null and its progress to 3, and
            // returns false.
            installer.load(file);
        } catch (Exception ex) {
            Debug.print(new ObfuscatedString(new long[]{
                    -8385669640234646703L, 1755277932144928022L, -4874472021056189496L
            }).toString() + ex);
            statusSink.setMessage(null);
            statusSink.setProgress(3);
            return false;
        }

        try {
            ParsedPatch patch = installer.getPatch();

            String filename = patch.getHolder().getName();
            // The version text is the holder's file name without its first three characters. The
            // host's progress gets the patch version, and a value of 9 or more passes.
            String version = filename.substring(3, filename.length());
            statusSink.setMessage(version);
            statusSink.setProgress((Integer) patch.getVersion());
            if (statusSink.getProgress() >= 9)
                return true;
            else
                return false;
        } catch (Exception ex) {
            Debug.print(new ObfuscatedString(new long[]{
                    -8385669640234646703L, 1755277932144928022L, -4874472021056189496L
            }).toString() + ex);
            statusSink.setMessage(null);
            statusSink.setProgress(3);
            return false;
        }
    }

    /**
     * Copies the master bus effects into the effect array used while mixing.
     */
    private void refreshMasterEffects() {
        // The copy is made under the master bus lock, which is released in finally; an exception
        // while copying is only logged.
        masterBus.lock.lock();
        try {
            // An empty list makes the snapshot null; otherwise the array is reused when its size
            // matches.
            if (masterBus.effects.size() <= 0)
                masterEffects = null;
            else {
                if (masterEffects == null)
                    masterEffects = new EffectPairUndo[masterBus.effects.size()];
                if (masterEffects.length != masterBus.effects.size())
                    masterEffects = new EffectPairUndo[masterBus.effects.size()];
                for (int i = 0; i < masterEffects.length; i++)
                    masterEffects[i] = (EffectPairUndo) masterBus.effects.get(i);
            }
        } catch (Exception e) {
            Debug.print(new ObfuscatedString(new long[]{
                    4206618021247779638L, 4019666832826794389L, 728228794864097461L,
                    2808580166636068754L, 8659810961090126404L, -575980257703232929L,
                    985107816682074642L
            }).toString() + e);
        } finally {
            masterBus.lock.unlock();
        }
    }

    /**
     * Returns the latency of the first cached entry whose four identity fields all equal the
     * arguments, or 0 when none matches. startPlayback reads the value as milliseconds.
     */
    public static int getCachedSlot(String description, String name, String vendor, String version) {
        for (int i = 0; i < cachedEntries.size(); i++)
            if (((SettingsEntry) cachedEntries.get(i)).description.equals(description) &&
                    ((SettingsEntry) cachedEntries.get(i)).name.equals(name) &&
                    ((SettingsEntry) cachedEntries.get(i)).vendor.equals(vendor) &&
                    ((SettingsEntry) cachedEntries.get(i)).version.equals(version))
                return ((SettingsEntry) cachedEntries.get(i)).latency;
        return 0;
    }

    /**
     * Returns the zero-latency flag of the matching entry, or false when none matches.
     */
    public static boolean getCachedFlag(String description, String name, String vendor, String version) {
        for (int i = 0; i < cachedEntries.size(); i++)
            if (((SettingsEntry) cachedEntries.get(i)).description.equals(description) &&
                    ((SettingsEntry) cachedEntries.get(i)).name.equals(name) &&
                    ((SettingsEntry) cachedEntries.get(i)).vendor.equals(vendor) &&
                    ((SettingsEntry) cachedEntries.get(i)).version.equals(version))
                return ((SettingsEntry) cachedEntries.get(i)).zeroLatency;
        return false;
    }

    /**
     * An entry with the same four fields is updated in place and keeps its position. Otherwise a
     * new entry is appended, and once there are more than 10 the oldest at index 0 is dropped, so
     * the list holds the 10 most recently added devices.
     */
    public static void putCachedEntry(String description, String name, String vendor, String version,
                                      int latency, boolean zero) {
        for (int i = 0; i < cachedEntries.size(); i++)
            if (((SettingsEntry) cachedEntries.get(i)).description.equals(description) &&
                    ((SettingsEntry) cachedEntries.get(i)).name.equals(name) &&
                    ((SettingsEntry) cachedEntries.get(i)).vendor.equals(vendor) &&
                    ((SettingsEntry) cachedEntries.get(i)).version.equals(version)) {
                ((SettingsEntry) cachedEntries.get(i)).setLatency(latency);
                ((SettingsEntry) cachedEntries.get(i)).zeroLatency = zero;
                return;
            }

        // add the new entry, keeping at most 10
        SettingsEntry entry = new SettingsEntry();
        entry.description = description;
        entry.name = name;
        entry.vendor = vendor;
        entry.version = version;
        entry.setLatency(latency);
        entry.zeroLatency = zero;
        cachedEntries.add(entry);
        if (cachedEntries.size() > 10)
            cachedEntries.remove(0);
    }
}

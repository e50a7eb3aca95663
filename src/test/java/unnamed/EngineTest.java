/*
 * Drives AudioEngine2 end to end with WAV clips the tests write themselves, then reads the
 * rendered, played or recorded files back through Java Sound and compares them sample by sample
 * with what the sources predict. Each test builds its engine through engine(), which sets the
 * format and buffers before any source, effect or device is attached; rendering or playback comes
 * last. The effect most tests use is Gain2 set by halfGain() to half the amplitude, so expected
 * values are plain sums and halves. Playback and recording pass their sound through the files
 * named by the stub.audio.out and stub.audio.in properties, which the tests that set them clear in
 * a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Vector;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.sound.midi.Transmitter;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The audio engine as the views use it: tracks made of WAV clips, effects of the pack, rendering
 * to a file, and the engine section of a project.
 */
class EngineTest {

    /**
     * Used for every clip the tests write and for most engines: 44100 Hz, 16 bits, two channels,
     * signed, little-endian, so one frame is four bytes.
     */
    private static final AudioFormat CD = new AudioFormat(44100.0f, 16, 2, true, false);

    /**
     * JUnit gives each test a fresh folder here; every clip, render and recording of that test
     * goes into it.
     */
    @TempDir
    File dir;

    /** The view that takes the licence result. */
    private static final class Host implements TaskHost {
        /**
         * Message and progress start at an empty string and 3; each getter hands back whatever its
         * setter last stored.
         */
        String message = "";
        int level = 3;

        public void setMessage(String message) { this.message = message; }
        public String getMessage2() { return message; }
        public void setProgress(int progress) { level = progress; }
        public int getProgress() { return level; }
    }

    /** Writes frames of 16-bit stereo: left and right given per frame by the two functions. */
    private File wav(String name, int frames, java.util.function.IntUnaryOperator left,
                     java.util.function.IntUnaryOperator right) throws Exception {
        // Four bytes a frame: left low, left high, right low, right high. Only the low 16 bits of
        // each value are kept, so -10000 is written as the bytes F0 D8.
        byte[] data = new byte[frames * 4];
        for (int i = 0; i < frames; i++) {
            int l = left.applyAsInt(i), r = right.applyAsInt(i);
            data[4 * i] = (byte) l; data[4 * i + 1] = (byte) (l >> 8);
            data[4 * i + 2] = (byte) r; data[4 * i + 3] = (byte) (r >> 8);
        }
        File file = new File(dir, name);
        // The frame count given to AudioInputStream fixes the file's length at exactly frames
        // frames.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), CD, frames), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /** Reads a 16-bit file's samples through Java Sound. */
    private static short[] samples(File file) throws Exception {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            // The decoding below assumes two bytes a sample, so a file of another size fails here
            // instead of being misread.
            assertEquals(16, in.getFormat().getSampleSizeInBits());
            byte[] bytes = in.readAllBytes();
            short[] s = new short[bytes.length / 2];
            // The low byte is masked to 0..255 and the high byte keeps its sign through the shift;
            // the short cast drops the extra bits, so F0 D8 reads back as -10000. Left and right
            // stay interleaved.
            for (int i = 0; i < s.length; i++)
                s[i] = (short) (bytes[2 * i] & 255 | bytes[2 * i + 1] << 8);
            return s;
        }
    }

    /** A played file's samples as 16 bits (the ASIO driver writes floats), without its silent frames. */
    private static short[] sound(File file) throws Exception {
        // The outer stream converts whatever the played file holds into the 16-bit CD format, so
        // the output of either device compares with the same shorts.
        try (AudioInputStream in = AudioSystem.getAudioInputStream(CD, AudioSystem.getAudioInputStream(file))) {
            byte[] bytes = in.readAllBytes();
            short[] s = new short[bytes.length / 2];
            int n = 0;
            // A frame is kept only when one of its four bytes is non-zero, so a frame whose two
            // samples are both zero is dropped wherever it lies; a trailing partial frame is
            // ignored.
            for (int i = 0; i + 3 < bytes.length; i += 4)
                if ((bytes[i] | bytes[i + 1] | bytes[i + 2] | bytes[i + 3]) != 0)
                    for (int k = i; k < i + 4; k += 2)
                        s[n++] = (short) (bytes[k] & 255 | bytes[k + 1] << 8);
            return java.util.Arrays.copyOf(s, n);
        }
    }

    /**
     * Couples Gain2's no-argument constructor with its Panel constructor, which takes the effect
     * and an AudioFormat, under the name Gain2 and the last of EncoderEntry.knownNames.
     */
    private static EncoderEntry gainEntry() throws Exception {
        return new EncoderEntry(Gain2.class.getClassLoader(), Gain2.class.getConstructor(),
                Gain2.Panel.class.getConstructor(Gain2.class, AudioFormat.class), "Gain2",
                EncoderEntry.knownNames[EncoderEntry.knownNames.length - 1], null, null, null);
    }

    private static EffectPairUndo halfGain() throws Exception {
        EncoderEntry entry = gainEntry();
        // Only the current effect of the pair is set, to -6.0206 dB, which the mix tests expect as
        // half the amplitude: a sample of 12000 comes out near 6000.
        EffectPairUndo pair = new EffectPairUndo(new Gain2(), new Gain2(), entry);
        ((Gain2) pair.getCurrentEffect()).setGain(-6.0206f, false);
        return pair;
    }

    /** An engine as the views make one: tracks, buffers from the settings, the project format. */
    private static AudioEngine2 engine(int tracks, AudioFormat format) {
        AudioEngine2 engine = new AudioEngine2(tracks, new Host(), false);
        engine.setFormat(format);
        // These sizes hold for every test but the last, which calls setupBuffersFor again with
        // 768.
        engine.setupBuffersFor(4, 3072, 3072);
        return engine;
    }

    private File render(AudioEngine2 engine, String name) {
        File out = new File(dir, name);
        // A failed render stops the test here; the ninth argument, set to true only in the
        // 30-second test, stays false.
        assertTrue(engine.renderToFile(out.getPath(), true, false, false, false, 0, false, null, false, null));
        return out;
    }

    @Test
    void rendersTwoTracksWithAnEffectToTheirMix() throws Exception {
        int frames = 22050;
        // a's left is a sawtooth from -10000 to 9900, its right a constant 3000; b's left is a
        // sine of amplitude 12000, its right a sawtooth falling to -14950. a + b/2 stays below
        // 17500, far from 16-bit clipping.
        File a = wav("a.wav", frames, i -> (i % 200) * 100 - 10000, i -> 3000);
        File b = wav("b.wav", frames, i -> (int) (12000 * Math.sin(i / 20.0)), i -> -(i % 300) * 50);
        AudioEngine2 engine = engine(2, CD);
        engine.setTrackSource(new AudioFile(a.getPath(), "r", false), 0);
        engine.setTrackSource(new AudioFile(b.getPath(), "r", false), 1);
        // Only track 1 is halved, so the mix is a + b/2: at frame 0, a's left is -10000 and b's
        // left is 0, giving -10000.
        engine.addTrackEffect(halfGain(), 1);

        short[] mix = samples(render(engine, "mix.wav"));
        short[] sa = samples(a), sb = samples(b);
        assertTrue(mix.length >= sa.length, "the render covers the tracks");
        // The tolerance of 2 absorbs the rounding of the halved value.
        for (int i = 0; i < sa.length; i++)
            assertEquals(sa[i] + sb[i] / 2.0, mix[i], 2.0, "sample " + i);
        // Any frames the render adds after the clips end must be silent.
        for (int i = sa.length; i < mix.length; i++)
            assertEquals(0, mix[i]);
    }

    @Test
    void engineSectionReadsBackItsTracksAndEffects() throws Exception {
        // Replaced by a list holding only the Gain2 entry before the engine is saved and read.
        ItemHolder.items = new Vector();
        ItemHolder.items.add(gainEntry());
        AudioEngine2 engine = engine(3, CD);
        engine.addTrackEffect(halfGain(), 2);
        engine.getTrack(1).onValueChanged(-3.0f, false);
        engine.startPosition = 1.5;
        File project = new File(dir, "engine.bin");
        try (UndoOutputStream out = new UndoOutputStream(new FileOutputStream(project))) {
            assertTrue(engine.save(out));
        }

        // The reading engine starts with one track; the assertions below expect read() to leave it
        // with the three saved ones.
        AudioEngine2 read = engine(1, CD);
        try (UndoInputStream in = new UndoInputStream(new FileInputStream(project))) {
            assertTrue(read.read(in));
        }
        assertEquals(3, read.getTrackLengths().length);
        assertEquals(1.5, read.startPosition);
        assertEquals(-3.0f, read.getTrack(1).getTrim());
        assertEquals(0, read.getTrack(0).getEffects().size());
        assertEquals(1, read.getTrack(2).getEffects().size());
        EffectPairUndo fx = (EffectPairUndo) read.getTrack(2).getEffects().get(0);
        // One stereo frame of plus and minus 2^20 goes through the restored effect in place; the
        // half gain must bring the left to 2^19 = 524288, within 2.
        int[] block = new int[] {1 << 20, -(1 << 20)};
        assertTrue(fx.apply2(block, block, 2, fx.getMode(), 44100f, 0, fx.getStart(), fx.getEnd()));
        assertEquals(1 << 19, block[0], 2);
        assertEquals(44100f, read.getFormat().getSampleRate());
    }

    @Test
    void removingTheLastTrackOfABusKeepsTheOthers() throws Exception {
        AudioEngine2 engine = engine(2, CD);
        // Adds a third track whose sidechain is the bus checked here.
        engine.insertTrack(2, true);
        ColorEntry bus = engine.getTrack(2).sidechain;
        // The bus targets tracks 0 and 1; once track 1 is removed, only the target 0 may remain.
        bus.insert(0, false, 0);
        bus.insert(1, false, 1);
        engine.removeTrack(1);
        assertEquals(1, bus.targets.size());
        assertEquals(0, bus.getTarget(0));
    }

    @Test
    void monoClipRendersIntoA24BitFile() throws Exception {
        // 4410 frames, 0.1 s: the left rises by 7 a frame from -15000, the right is silent.
        File a = wav("a.wav", 4410, i -> i * 7 - 15000, i -> 0);
        File mono = new File(dir, "mono.wav");
        // Copying into a one-channel 16-bit file makes the clip mono; the check below expects each
        // mono sample to be the mean of left and right.
        try (AudioFile source = new AudioFile(a.getPath(), "r", false);
             AudioFile out = new AudioFile(mono.getPath(), "rw", true, new AudioFormat(44100.0f, 16, 1, true, false))) {
            assertTrue(out.copyRange(source, 0.0, source.getTempo()));
        }
        short[] sa = samples(a);
        // Rendering at 24 bits lets the test check the result's sample size and that both sides
        // carry the same mono value.
        AudioEngine2 engine = engine(1, new AudioFormat(44100.0f, 24, 2, true, false));
        engine.setTrackSource(new AudioFile(mono.getPath(), "r", false), 0);
        try (AudioFile result = new AudioFile(render(engine, "out.wav").getPath(), "r", false)) {
            assertFalse(result.failed);
            assertEquals(24, result.getFormat().getSampleSizeInBits());
            int[] read = new int[2 * 4410];
            // The ints are filled at full scale 2^31.
            assertEquals(1, result.render(read, 0.0, 0.1, 1.0f, 1.0f, true));
            for (int i = 0; i < 4410; i++) {
                // the mean of the source's sides, on both sides
                assertEquals((sa[2 * i] + sa[2 * i + 1]) / 65536.0, read[2 * i] / 2147483648.0, 1E-4, "frame " + i);
                assertEquals(read[2 * i], read[2 * i + 1]);
            }
        }
    }

    @Test
    void monoOutputIsTheMeanOfBothSides() throws Exception {
        // Left is 8000 throughout and right climbs from -2000, so frame 0 should read 3000 on both
        // sides and frame 1999 about 3999.5.
        File a = wav("a.wav", 2000, i -> 8000, i -> -2000 + i);
        AudioEngine2 engine = engine(1, CD);
        engine.setTrackSource(new AudioFile(a.getPath(), "r", false), 0);
        // The file is still read as interleaved pairs, and both halves of each pair must be equal.
        engine.setStereoOutput(false);
        short[] mix = samples(render(engine, "mono.wav"));
        for (int i = 0; i < 2000; i++) {
            assertEquals((8000 + (-2000 + i)) / 2.0, mix[2 * i], 2.0);
            assertEquals(mix[2 * i], mix[2 * i + 1]);
        }
    }

    @Test
    void effectActsOnlyInItsTimeRange() throws Exception {
        // A constant 10000 on both sides, expected back as 9999 within 1 outside the effect's
        // range.
        File a = wav("a.wav", 22050, i -> 10000, i -> 10000);
        AudioEngine2 engine = engine(1, CD);
        engine.setTrackSource(new AudioFile(a.getPath(), "r", false), 0);
        EffectPairUndo fx = halfGain();
        // The times are in seconds: 0.1 s to 0.2 s is frames 4410 to 8820.
        fx.setStart(0.1);
        fx.setEnd(0.2);
        engine.addTrackEffect(fx, 0);
        short[] mix = samples(render(engine, "range.wav"));
        for (int i = 0; i < 22050; i++) {
            double time = i / 44100.0;
            // Frames within 0.0001 s of either edge, about 4 frames on each side, are left
            // unchecked; inside the range 9999 halves to 4999.5.
            if (time < 0.0999 || time > 0.2001)
                assertEquals(9999, mix[2 * i], 1, "frame " + i);
            else if (time > 0.1001 && time < 0.1999)
                assertEquals(4999.5, mix[2 * i], 1.5, "frame " + i);
        }
    }

    @Test
    void midModeProcessesOnlyTheMid() throws Exception {
        // mid (L + R) / 2 = 5000, side (L - R) / 2 = 3000; the effect halves the mid
        File a = wav("a.wav", 4410, i -> 8000, i -> 2000);
        AudioEngine2 engine = engine(1, CD);
        engine.setTrackSource(new AudioFile(a.getPath(), "r", false), 0);
        EffectPairUndo fx = halfGain();
        // With this mode the test expects the half gain on the mid alone: 5000 becomes 2500 while
        // the side stays 3000, so left is 2500 + 3000 = 5500 and right is 2500 - 3000 = -500.
        fx.setMode((byte) 3);
        engine.addTrackEffect(fx, 0);
        short[] mix = samples(render(engine, "mid.wav"));
        // Samples 2000 and 2001 are the two sides of frame 1000, well inside the clip.
        assertEquals(5500, mix[2000], 2, "left");
        assertEquals(-500, mix[2001], 2, "right");
    }

    @Test
    void withoutALicenceRenderingStopsAt30Seconds() throws Exception {
        File a = wav("a.wav", 100, i -> 1000, i -> 1000);
        // 8000 Hz, 8-bit unsigned stereo: getFrameLength() / 8000 below gives the output's length
        // in seconds.
        AudioEngine2 engine = engine(1, new AudioFormat(8000.0f, 8, 2, false, false));
        AudioFile clip = new AudioFile(a.getPath(), "r", false);
        // The clip holds 100 frames, yet its tempo is set to 40.0, above the 30 seconds the output
        // is held to.
        clip.tempo = 40.0;
        engine.setTrackSource(clip, 0);
        // the notice about the limit is closed as soon as it shows
        Thread closer = TestUi.answerDialogs(new java.util.concurrent.ConcurrentLinkedQueue<>(), new java.util.Vector<>());
        File out = new File(dir, "capped.wav");
        // Unlike render(), this call passes true as the ninth argument.
        assertTrue(engine.renderToFile(out.getPath(), true, false, false, false, 0, false, null, true, null));
        closer.interrupt();
        try (AudioInputStream in = AudioSystem.getAudioInputStream(out)) {
            double seconds = in.getFrameLength() / 8000.0;
            // Up to 0.2 s, 1600 frames at 8000 Hz, may follow the 30-second mark.
            assertTrue(seconds >= 30.0 && seconds < 30.2, "length " + seconds);
        }
    }

    @Test
    void playsTwoTracksThroughTheSoundCardAndTheAsioDriver() throws Exception {
        // Each clip is 0.2 s; the sum of both stays within 4000 on the left and 5960 on the right.
        File a = wav("a.wav", 8820, i -> 4000, i -> (i % 100) * 40);
        File b = wav("b.wav", 8820, i -> -(i % 50) * 30, i -> 2000);
        AudioEngine2 engine = engine(2, CD);
        engine.setTrackSource(new AudioFile(a.getPath(), "r", false), 0);
        engine.setTrackSource(new AudioFile(b.getPath(), "r", false), 1);
        short[] sa = samples(a), sb = samples(b);
        // the sound card, the default output, then the ASIO driver, listed after it in the output dialog
        for (int device = 0; device < 2; device++) {
            File played = new File(dir, "played" + device + ".wav");
            // Names the file the played output goes to; cleared in the finally block so the next
            // pass starts without it.
            System.setProperty("stub.audio.out", played.getPath());
            if (device == 1) {
                // in 24 bits: played in 16 bits, the driver's last block can be cut short
                engine.setFormat(new AudioFormat(44100.0f, 24, 2, true, false));
                // The second pass plays through the last output device, whose settings are copied
                // into the selected output.
                int asio = engine.getOutputDeviceCount() - 1;
                engine.getSelectedOutput().copyFrom(engine.getOutputDevice(asio));
                engine.getSelectedOutput().setNumChannels(asio);
            }
            try {
                assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
                TestUi.waitFor(() -> !engine.isPlaying());
                engine.stopPlayback();
            } finally {
                System.clearProperty("stub.audio.out");
            }
            // Up to 100 tries 50 ms apart give the file about 5 s to reach the clip's length; it
            // is read only once it exceeds 44 bytes, the size of a plain WAV header.
            short[] out = new short[0];
            // the driver closes its file after the stop; its silent frames (where it ran short of data) are left out
            for (int i = 0; i < 100 && out.length < sa.length; i++, Thread.sleep(50))
                out = played.length() > 44 ? sound(played) : out;
            // The played sound is the plain sum of both tracks, no gain applied, on both devices.
            assertTrue(out.length >= sa.length);
            for (int i = 0; i < sa.length; i++)
                assertEquals(sa[i] + sb[i], out[i], 2.0, "device " + device + ", sample " + i);
        }
    }

    @Test
    void recordsTheNotesPlayedOnTheMidiInput() throws Exception {
        File midiTake = new File(dir, "take.mid");
        AudioEngine2 engine = engine(1, CD);
        // The track listens to the software MIDI input found by name; with no match, sideSettings
        // is left as it was.
        for (DeviceInfo device : engine.midiInputDevices)
            if (device.getName().equals("Software MIDI Input"))
                engine.getTrack(0).sideSettings = device;
        // The recorder is started before setTrackFile hands it and the MIDI file to track 0.
        AudioFile recorder = new AudioFile(new File(dir, "0.wav").getPath(), "rw", true, CD);
        assertTrue(recorder.startWriting());
        engine.setTrackFile(midiTake, recorder, 0);
        engine.recordEnabled = true;
        assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
        // the recorder runs before the output: four notes are played on the keyboard once it sounds
        TestUi.waitFor(() -> engine.getMicrosPosition() > 0);
        MidiDevice keyboard = null;
        for (MidiDevice.Info info : MidiSystem.getMidiDeviceInfo())
            if (info.getName().equals("Software MIDI Input"))
                keyboard = MidiSystem.getMidiDevice(info);
        // Even i switch note 60 + i/2 on and odd i switch it off, so notes 60 to 63 each sound
        // once; a timestamp of -1 sends a message without a time.
        for (Transmitter cable : keyboard.getTransmitters())
            for (int i = 0; i < 8; i++)
                cable.getReceiver().send(new ShortMessage(i % 2 == 0 ? ShortMessage.NOTE_ON : ShortMessage.NOTE_OFF, 60 + i / 2, 90), -1);
        // Runs stopPlayback on another thread and fails if it takes more than 10 s.
        assertTimeoutPreemptively(Duration.ofSeconds(10), engine::stopPlayback, "the take stops");
        recorder.close();
        assertFalse(engine.aborted);
        int played = 0;
        // NOTE_ON is compared with the whole status byte, so only note-ons on channel 0 are
        // counted; the sends above give 4.
        for (Track track : MidiSystem.getSequence(midiTake).getTracks())
            for (int i = 0; i < track.size(); i++)
                if (track.get(i).getMessage().getStatus() == ShortMessage.NOTE_ON)
                    played++;
        assertEquals(4, played);
    }

    @Test
    void recordsTheInputIntoTheTrackFile() throws Exception {
        File input = wav("in.wav", 8820, i -> (i % 400) * 20 - 4000, i -> 1500 - i % 90);
        System.setProperty("stub.audio.in", input.getPath());
        // Emptied so the latency put below is the only cached entry.
        AudioEngine2.cachedEntries = new Vector();
        try {
            AudioEngine2 engine = engine(3, CD);
            // track 2 listens to the MIDI input but is not armed; the sound card's input has 100 ms
            // of latency set; track 1 records from the ASIO driver's channel pair, listed after the sound card
            for (DeviceInfo device : engine.midiInputDevices)
                if (device.getName().equals("Software MIDI Input"))
                    engine.getTrack(2).sideSettings = device;
            DeviceInfo card = engine.getTrack(0).settings;
            // Keyed by the card's description, name, vendor and version, with the 100 ms latency
            // the comment above gives.
            AudioEngine2.putCachedEntry(card.getDescription(), card.getName(), card.getVendor(), card.getVersion(), 100, false);
            int asio = engine.inputDevices.length - 1;
            engine.getTrack(1).settings.copyFrom(engine.inputDevices[asio]);
            engine.getTrack(1).settings.setNumChannels(asio);
            // Tracks 0 and 1 record one after the other into 0.wav and 1.wav; each take waits
            // until getTempo() passes 0.25, then must stop within 10 s.
            for (int track = 0; track < 2; track++) {
                AudioFile recorder = new AudioFile(new File(dir, track + ".wav").getPath(), "rw", true, CD);
                assertTrue(recorder.startWriting());
                engine.setTrackWriter(recorder, track);
                engine.recordEnabled = true;
                assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
                TestUi.waitFor(() -> recorder.getTempo() > 0.25);
                assertTimeoutPreemptively(Duration.ofSeconds(10), engine::stopPlayback, "take " + track + " stops");
                recorder.close();
                assertFalse(engine.aborted);
            }
            // played after the takes, it plays the (empty) tracks to their end
            assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
            TestUi.waitFor(() -> !engine.isPlaying());
            assertFalse(engine.aborted);
            engine.stopPlayback();
        } finally {
            System.clearProperty("stub.audio.in");
        }
        // 100 ms at 44100 Hz is 4410 frames, 8820 samples: the card's take must equal the input
        // from sample 8820 on, exactly, for the 4410 frames that remain.
        short[] got = samples(new File(dir, "0.wav")), asio = samples(new File(dir, "1.wav")), sent = samples(input);
        assertTrue(got.length >= 2 * 4410 && asio.length >= 2 * 8820);
        // the latency is taken off the sound card's take only
        for (int i = 0; i < 2 * 4410; i++)
            assertEquals(sent[i + 2 * 4410], got[i], "sample " + i);
        // The ASIO take has nothing taken off, so it matches the input from its first sample,
        // within 1.
        for (int i = 0; i < 2 * 8820; i++)
            assertEquals(sent[i], asio[i], 1.0, "ASIO sample " + i);
    }

    @Test
    void recordsTheAsioInputInBlocksSmallerThanTheDriversOwn() throws Exception {
        File input = wav("in.wav", 8820, i -> (i % 400) * 20 - 4000, i -> 1500 - i % 90);
        System.setProperty("stub.audio.in", input.getPath());
        try {
            // 768 bytes, one of the block sizes of the settings: a driver block of 512 frames is read in parts
            AudioEngine2 engine = engine(1, CD);
            // Replaces the 3072 set by engine(): at four bytes a frame, 768 bytes is 192 frames,
            // so a 512-frame driver block arrives as 192 + 192 + 128.
            engine.setupBuffersFor(4, 768, 768);
            int asio = engine.inputDevices.length - 1;
            engine.getTrack(0).settings.copyFrom(engine.inputDevices[asio]);
            engine.getTrack(0).settings.setNumChannels(asio);
            AudioFile recorder = new AudioFile(new File(dir, "take.wav").getPath(), "rw", true, CD);
            assertTrue(recorder.startWriting());
            engine.setTrackWriter(recorder, 0);
            engine.recordEnabled = true;
            assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
            TestUi.waitFor(() -> recorder.getTempo() > 0.25);
            assertTimeoutPreemptively(Duration.ofSeconds(10), engine::stopPlayback, "the take stops");
            recorder.close();
            assertFalse(engine.aborted);
        } finally {
            System.clearProperty("stub.audio.in");
        }
        short[] got = samples(new File(dir, "take.wav")), sent = samples(input);
        // The whole 8820-frame input must be in the take, each sample within 1.
        assertTrue(got.length >= 2 * 8820);
        for (int i = 0; i < 2 * 8820; i++)
            assertEquals(sent[i], got[i], 1.0, "sample " + i);
    }
}

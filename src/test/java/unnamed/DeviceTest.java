package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.recordingblogs.sound.asio.AsioDriver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine playing and recording through the ASIO driver (AsioDataLine), chosen in the device
 * lists after the sound card, with stub.audio.out and stub.audio.in naming the files behind it.
 * The sound card, the default device, is played and recorded through in EngineTest.
 */
@Timeout(value = 60, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class DeviceTest {

    private static final AudioFormat CLIP = new AudioFormat(48000.0f, 16, 2, true, false);

    @TempDir
    File dir;

    /** The view that takes the licence result. */
    private static final class Host implements TaskHost {
        public void setMessage(String message) { }
        public String getMessage2() { return ""; }
        public void setProgress(int progress) { }
        public int getProgress() { return 0; }
    }

    @AfterEach
    void unplug() {
        System.clearProperty("stub.audio.out");
        System.clearProperty("stub.audio.in");
    }

    /** An engine as a window starts it: its default format, buffers as the settings give them. */
    private static AudioEngine2 engine() {
        AudioEngine2 engine = new AudioEngine2(1, new Host(), false);
        engine.setupBuffersFor(4, 3072, 3072);
        return engine;
    }

    /** Stereo 16-bit frames that are never silent. */
    private File wav(String name, int frames) throws Exception {
        byte[] data = new byte[frames * 4];
        for (int i = 0; i < frames; i++) {
            int l = 1000 + i % 500 * 20, r = -1000 - i % 700 * 10;
            data[4 * i] = (byte) l; data[4 * i + 1] = (byte) (l >> 8);
            data[4 * i + 2] = (byte) r; data[4 * i + 3] = (byte) (r >> 8);
        }
        File file = new File(dir, name);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), CLIP, frames), AudioFileFormat.Type.WAVE, file);
        return file;
    }

    /**
     * A WAV file's samples as floats, without its silent frames (before, after, or where the
     * driver ran short of data).
     */
    private static float[] sound(File file) throws Exception {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file);
             AudioInputStream floats = AudioSystem.getAudioInputStream(new AudioFormat(AudioFormat.Encoding.PCM_FLOAT,
                     in.getFormat().getSampleRate(), 32, 2, 8, in.getFormat().getSampleRate(), false), in)) {
            ByteBuffer bytes = ByteBuffer.wrap(floats.readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
            float[] samples = new float[bytes.remaining() / 4];
            int count = 0;
            while (bytes.remaining() >= 8) {
                float left = bytes.getFloat(), right = bytes.getFloat();
                if (left != 0 || right != 0) {
                    samples[count++] = left;
                    samples[count++] = right;
                }
            }
            return Arrays.copyOf(samples, count);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++)
            Thread.sleep(20);
        if (!condition.call())
            fail("timed out");
    }

    /** True once the device has closed the file (its header then holds the data size). */
    private static boolean written(File file) {
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            return in.getFrameLength() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    void playsAClipThroughTheAsioDriver() throws Exception {
        File clip = wav("clip.wav", 12000);
        File out = new File(dir, "out.wav");
        System.setProperty("stub.audio.out", out.getPath());
        AudioEngine2 engine = engine();
        engine.setTrackSource(new AudioFile(clip.getPath(), "r", false), 0);
        // chosen in the output dialog, where the driver comes after the sound card
        int index = engine.getOutputDeviceCount() - 1;
        assertEquals(AsioDriver.getDriverNames().get(0), engine.getOutputDevice(index).getName());
        engine.getSelectedOutput().copyFrom(engine.getOutputDevice(index));
        engine.getSelectedOutput().setNumChannels(index);

        assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
        waitFor(() -> !engine.isPlaying() && written(out));
        try (AudioInputStream in = AudioSystem.getAudioInputStream(out)) {
            assertEquals(AudioFormat.Encoding.PCM_FLOAT, in.getFormat().getEncoding());
        }
        assertArrayEquals(sound(clip), sound(out), 1E-4f);
    }

    @Test
    void recordsATrackFromTheAsioDriver() throws Exception {
        File input = wav("in.wav", 24000);
        System.setProperty("stub.audio.in", input.getPath());
        // the table of input latencies, empty (the settings make it at the start)
        AudioEngine2.cachedEntries = new Vector();
        AudioEngine2 engine = engine();
        // chosen in the track's routing dialog, where the driver's channel pairs follow the sound card
        int index = engine.inputDevices.length - 1;
        assertTrue(engine.inputDevices[index].getName().startsWith(AsioDriver.getDriverNames().get(0)));
        engine.getTrack(0).settings.copyFrom(engine.inputDevices[index]);
        engine.getTrack(0).settings.setNumChannels(index);
        File file = new File(dir, "take.wav");
        AudioFile take = new AudioFile(file.getPath(), "rw", true, engine.getFormat());
        engine.setTrackWriter(take, 0);
        engine.recordEnabled = true;

        assertTrue(engine.startPlayback(0.0, false, false, false, 0.0));
        waitFor(() -> take.length() > 44 + 25000 * 6);
        engine.stopPlayback();
        take.updateHeader();
        take.close();
        assertArrayEquals(sound(input), sound(file), 1E-4f);
    }
}

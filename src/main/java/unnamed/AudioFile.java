package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;

/**
 * A RIFF/WAVE audio file with PCM (8-bit unsigned, 16, 24 or 32-bit signed) or 32-bit float data,
 * read and written in place, and the clip that plays it on a track: the file's beginning lies at
 * scale on the time line, and the clip plays it from its left edge end for tempo seconds.
 */
public class AudioFile extends LittleEndianFile implements AudioEngine {

    /** True when the file could not be read as a supported WAVE file. */
    public boolean failed;
    /** Time-line position of the file's beginning, in seconds. */
    public double scale;
    /** The file's length in seconds. */
    public double start;
    /** Time-line position of the clip's left edge, in seconds (not before scale). */
    public double end;
    /** Length of the clip on the time line, in seconds. */
    public double tempo;
    /** Linear gain of the clip. */
    public double volume = 1.0;
    // the flags mean what WaveformPanel's setters and EffectChain.addProcessor put in them
    /** The clip is muted. */
    public boolean solo;
    /** The track is silenced by another track's solo. */
    public boolean locked;
    /** The track is muted. */
    public boolean armed;
    /** The track is armed for recording. */
    public boolean looping;
    /** The track is soloed. */
    public boolean muted;
    public boolean visible = true;
    /** Levels of the blocks recorded, as float[]{left, right}, for the waveform drawn while recording. */
    public Vector pendingLevels = new Vector(0);

    private final String path;
    private final boolean writable;
    private AudioFormat format;
    private long dataStart;
    private long dataSize;
    private boolean headerWritten;
    /** Set once this object has written to the file. */
    private boolean modified;
    private Vector pendingPeaks = new Vector(0);
    private byte[] readBuffer;

    private String chunkId = "";
    private String chunkType = "";
    private long chunkStart;
    private long chunkSize;
    private boolean chunkLoaded;

    /**
     * Opens a file. The mode "r" opens it read only, any other mode for reading and writing. With
     * create the file is emptied for writing; otherwise its header is read, and failed is set when
     * it is not a supported WAVE file.
     */
    public AudioFile(String path, String mode, boolean create) throws IOException {
        super(path, "r".equals(mode) && !create ? "r" : "rw");
        this.path = path;
        this.writable = !"r".equals(mode) || create;
        if (create) {
            setLength(0);
        } else {
            try {
                failed = !readHeader();
            } catch (IOException e) {
                try {
                    super.close();
                } catch (IOException ignored) {
                }
                throw e;
            }
        }
    }

    /**
     * Opens a file as above; a file created for writing gets its header in the given format at
     * once.
     */
    public AudioFile(String path, String mode, boolean create, AudioFormat format) throws IOException {
        this(path, mode, create);
        if (create) {
            this.format = format;
            writeHeader();
        }
    }

    /**
     * @return 0 when the file is open and readable, 1 when it failed
     */
    public final int getStatus() {
        return (failed || format == null && !writable) ? 1 : 0;
    }

    public final boolean exists() {
        return new File(path).exists();
    }

    /**
     * @return true when the file name's extension (after its last dot) is ext, in any case
     */
    public final boolean hasExtension(String ext) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 && name.substring(dot + 1).equalsIgnoreCase(ext);
    }

    @Override
    public final String getPath() {
        return path;
    }

    @Override
    public final AudioFormat getFormat() {
        return format;
    }

    /**
     * Sets the format the data is written in. The header follows with writeHeader or the first
     * write.
     */
    public final void setFormat(AudioFormat format) {
        this.format = format;
    }

    @Override
    public final int getChannelCount() {
        return format == null ? 0 : format.getChannels();
    }

    @Override
    public final int getBufferLength() {
        return format == null ? 0 : format.getFrameSize();
    }

    @Override
    public final int getSampleRateValue() {
        return format == null ? 0 : (int) format.getSampleRate();
    }

    /**
     * @return the byte offset of the data in the file
     */
    @Override
    public final long getPosition() {
        return dataStart;
    }

    /**
     * @return the number of data bytes
     */
    @Override
    public final long getLength() {
        return dataSize;
    }

    /**
     * @return the length of the data in seconds
     */
    @Override
    public final double getTempo() {
        if (format == null || format.getFrameSize() <= 0)
            return 0.0;
        return dataSize / (double) format.getFrameSize() / format.getSampleRate();
    }

    /**
     * @return the time-line position of the clip's right edge
     */
    @Override
    public final double getPitch() {
        return end + tempo;
    }

    /**
     * @return the time-line position of the clip's left edge
     */
    public final double getStartTime() {
        return end;
    }

    /**
     * Moves the whole clip so that its left edge is at position.
     */
    @Override
    public final void setPosition(double position) {
        setScale(scale + position - end);
    }

    /**
     * Moves the whole clip so that the file's beginning is at scale.
     */
    public final void setScale(double scale) {
        end += scale - this.scale;
        this.scale = scale;
    }

    public final void setStart(double start) {
        this.start = Math.max(0.0, start);
    }

    /**
     * Moves the clip's left edge to position (between the file's beginning and the right edge)
     * and keeps its right edge and the file in place. With snap the edge falls on a whole frame of
     * the file.
     */
    public final void setEndSnapped(double position, boolean snap) {
        if (snap && format != null)
            position = scale + Math.round((position - scale) * format.getSampleRate()) / (double) format.getSampleRate();
        position = Math.max(scale, Math.min(position, end + tempo));
        tempo -= position - end;
        end = position;
    }

    /**
     * Copies the placement and flags of another clip.
     */
    public final void restoreFrom(AudioFile other) {
        scale = other.scale;
        end = other.end;
        tempo = Math.min(other.tempo, Math.max(0.0, getTempo() - (end - scale)));
        volume = other.volume;
        solo = other.solo;
        locked = other.locked;
        armed = other.armed;
        looping = other.looping;
        muted = other.muted;
        visible = other.visible;
    }

    @Override
    public final double getVolume() {
        return volume;
    }

    @Override
    public final void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public final void setRecording(boolean armed) {
        this.armed = armed;
    }

    @Override
    public final void setPlaying(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final void setPaused(boolean looping) {
        this.looping = looping;
    }

    @Override
    public final void setLooped(boolean locked) {
        this.locked = locked;
    }

    /**
     * Prepares the clip for a new play: levels left from a recording are dropped.
     */
    @Override
    public final void reset() {
        pendingLevels.removeAllElements();
        pendingPeaks.removeAllElements();
    }

    /**
     * Fills samples with the clip's audio for the time-line span start .. start + duration, as
     * full-scale interleaved ints in the file's channel count, one frame for each two ints of
     * samples. Times outside the clip stay silent.
     *
     * @return 1 when audio was written, 0 when the span holds none of the clip, -1 on an error
     */
    @Override
    public final synchronized int render(int[] samples, double start, double duration, float inputGain,
                                         float outputGain, boolean offline) {
        if (failed || format == null)
            return -1;
        int frames = samples.length / 2;
        int channels = format.getChannels();
        if (frames <= 0 || duration <= 0.0 || tempo <= 0.0 || solo || (armed && !muted))
            return 0;
        if (start >= end + tempo || start + duration <= end)
            return 0;
        int frameSize = format.getFrameSize();
        long totalFrames = dataSize / frameSize;
        double rate = format.getSampleRate();
        double step = duration / frames;
        // the file frames this block needs, read in one go
        long first = Math.max(0, (long) ((Math.max(start, end) - scale) * rate));
        long last = Math.min(totalFrames - 1, (long) ((Math.min(start + duration, end + tempo) - scale) * rate) + 1);
        if (last < first)
            return 0;
        int bytes = (int) ((last - first + 1) * frameSize);
        if (readBuffer == null || readBuffer.length < bytes)
            readBuffer = new byte[bytes];
        try {
            long pointer = getFilePointer();
            seek(dataStart + first * frameSize);
            readFully(readBuffer, 0, bytes);
            seek(pointer);
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".render: " + e);
            return -1;
        }
        float gain = (float) volume * inputGain * outputGain;
        for (int k = 0; k < frames; k++) {
            double t = start + k * step;
            // rounding errors of the block times must not repeat or skip a frame
            long frame = (long) Math.floor((t - scale) * rate + 1E-3);
            boolean inside = t >= end && t < end + tempo && frame >= first && frame <= last;
            for (int c = 0; c < channels; c++) {
                int value = 0;
                if (inside)
                    value = (int) Math.max(Math.min(decode(readBuffer, (int) ((frame - first) * frameSize) + c * frameSize / channels) * (double) gain,
                            Integer.MAX_VALUE), Integer.MIN_VALUE);
                samples[k * channels + c] = value;
            }
        }
        return 1;
    }

    /**
     * Writes the header of an empty WAVE file in the current format, and leaves the file pointer
     * at the start of the data.
     */
    public final boolean writeHeader() {
        if (format == null)
            return false;
        try {
            seek(0);
            writeBytes("RIFF");
            writeIntLE(36 + dataSize);
            writeBytes("WAVE");
            writeBytes("fmt ");
            writeIntLE(16);
            writeShortLE(format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT ? 3 : 1);
            writeShortLE(format.getChannels());
            writeIntLE((long) format.getSampleRate());
            writeIntLE((long) (format.getSampleRate() * format.getFrameSize()));
            writeShortLE(format.getFrameSize());
            writeShortLE(format.getSampleSizeInBits());
            writeBytes("data");
            writeIntLE(dataSize);
            dataStart = getFilePointer();
            headerWritten = true;
            modified = true;
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".writeHeader: " + e);
            return false;
        }
    }

    /**
     * Sets the number of data bytes that updateHeader writes.
     */
    public final void setDataSize(long size) {
        dataSize = size;
        modified = true;
    }

    /**
     * Writes the current data size into the header, keeping the file pointer.
     */
    public final boolean updateHeader() {
        if (!headerWritten)
            return false;
        try {
            long pointer = getFilePointer();
            seek(4);
            writeIntLE(Math.max(length(), dataStart + dataSize + (dataSize & 1)) - 8);
            seek(dataStart - 4);
            writeIntLE(dataSize);
            seek(pointer);
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".updateHeader: " + e);
            return false;
        }
    }

    /**
     * Sets the data size and writes it into the header.
     */
    public final boolean finish(long size) {
        setDataSize(size);
        return updateHeader();
    }

    /**
     * Forces what was written out to the disk.
     */
    public final boolean flush() {
        try {
            getFD().sync();
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".flush: " + e);
            return false;
        }
    }

    /**
     * Writes length bytes of data at the file pointer (after writing the header first, if there is
     * none yet); the data grows to cover them.
     */
    public final boolean write(byte[] data, int length) {
        try {
            if (!headerWritten && !writeHeader())
                return false;
            write(data, 0, length);
            dataSize = Math.max(dataSize, getFilePointer() - dataStart);
            modified = true;
            return true;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".write: " + e);
            return false;
        }
    }

    /**
     * @return true when the file is open with a format, so data can be read or written
     */
    public final boolean isReady() {
        return !failed && format != null && isOpen();
    }

    public final boolean isOpen() {
        return getChannel().isOpen();
    }

    /**
     * Brings the header of a file being written up to date, and checks that the data lies within
     * the file.
     */
    public final boolean isValid() {
        if (failed || format == null)
            return false;
        if (modified && !updateHeader())
            return false;
        try {
            return dataStart + dataSize <= length();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Empties the data of a file created for writing, to record into it.
     */
    public final boolean startWriting() {
        dataSize = 0;
        reset();
        if (!writeHeader())
            return false;
        return updateHeader();
    }

    /**
     * Writes a recorded block at the recording position. The block holds stereo frames in this
     * file's sample size; a mono file takes the left channel (channel 1), the right one (2) or
     * their mean (0), and a stereo file given channel 1 or 2 gets that channel on both sides.
     *
     * @param block    the recorded bytes
     * @param position the bytes recorded before this block, in stereo frames
     * @param channel  0 both channels, 1 left, 2 right
     */
    public final synchronized boolean writeBlock(ByteSampleBuffer block, int position, int channel) {
        if (format == null || (!headerWritten && !writeHeader()))
            return false;
        int bytesPerSample = format.getSampleSizeInBits() / 8;
        int channels = format.getChannels();
        int inFrame = 2 * bytesPerSample;
        int frames = block.length / inFrame;
        byte[] out = new byte[frames * channels * bytesPerSample];
        float peakLeft = 0.0f;
        float peakRight = 0.0f;
        for (int f = 0; f < frames; f++) {
            int left = decode(block.data, f * inFrame);
            int right = decode(block.data, f * inFrame + bytesPerSample);
            if (channel == 1)
                right = left;
            else if (channel == 2)
                left = right;
            peakLeft = Math.max(peakLeft, Math.abs(left / 2.1474836E9F));
            peakRight = Math.max(peakRight, Math.abs(right / 2.1474836E9F));
            if (channels == 1)
                encode(channel == 0 ? (int) (((long) left + right) / 2) : left, out, f * bytesPerSample);
            else if (channel == 0)
                System.arraycopy(block.data, f * inFrame, out, f * inFrame, inFrame);
            else {
                encode(left, out, f * channels * bytesPerSample);
                encode(right, out, f * channels * bytesPerSample + bytesPerSample);
            }
        }
        try {
            long pointer = getFilePointer();
            long offset = (long) (position / inFrame) * channels * bytesPerSample;
            seek(dataStart + offset);
            write(out, 0, out.length);
            dataSize = Math.max(dataSize, offset + out.length);
            modified = true;
            seek(pointer);
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".writeBlock: " + e);
            return false;
        }
        pendingLevels.add(new float[] {peakLeft, peakRight});
        pendingPeaks.add(new float[] {peakLeft, peakRight});
        return true;
    }

    public final float getLeftLevel() {
        return pendingLevels.size() > 0 ? ((float[]) pendingLevels.get(0))[0] : 0.0f;
    }

    /**
     * @return the right level of the oldest recorded block, which is then dropped
     */
    public final float getRightLevel() {
        return pendingLevels.size() > 0 ? ((float[]) pendingLevels.remove(0))[1] : 0.0f;
    }

    public final boolean hasNextPeaks() {
        return pendingPeaks.size() > 0;
    }

    public final float getPeakLeft() {
        return pendingPeaks.size() > 0 ? ((float[]) pendingPeaks.get(0))[0] : 0.0f;
    }

    /**
     * @return the right peak of the oldest recorded block, which is then dropped
     */
    public final float getPeakRight() {
        return pendingPeaks.size() > 0 ? ((float[]) pendingPeaks.remove(0))[1] : 0.0f;
    }

    /**
     * Appends the audio of source between the file times from and to, converted to this file's
     * format. A file without a format takes 44100 Hz, 16 bits and the source's channel count.
     */
    public final boolean copyRange(AudioFile source, double from, double to) {
        if (source.failed || source.getFormat() == null)
            return false;
        AudioFormat in = source.getFormat();
        if (format == null)
            format = new AudioFormat(44100.0f, 16, in.getChannels(), true, false);
        if (!headerWritten && !writeHeader())
            return false;
        int inChannels = in.getChannels();
        int outChannels = format.getChannels();
        int outSample = format.getSampleSizeInBits() / 8;
        double ratio = in.getSampleRate() / format.getSampleRate();
        long inFrames = source.getLength() / in.getFrameSize();
        long outFirst = (long) Math.ceil(from * format.getSampleRate());
        long outLast = (long) (Math.min(to, source.getTempo()) * format.getSampleRate());
        byte[] inBytes = new byte[4096 * in.getFrameSize()];
        byte[] out = new byte[4096 * outChannels * outSample];
        try {
            seek(dataStart + dataSize);
            for (long o = outFirst; o < outLast; o += 4096) {
                int count = (int) Math.min(4096, outLast - o);
                long firstIn = (long) (o * ratio);
                long lastIn = Math.min(inFrames - 1, (long) ((o + count) * ratio) + 1);
                int read = source.readFrames(firstIn, (int) (lastIn - firstIn + 1), inBytes = ensure(inBytes, (int) (lastIn - firstIn + 1) * in.getFrameSize()));
                for (int k = 0; k < count; k++) {
                    double position = (o + k) * ratio - firstIn;
                    int i0 = Math.min((int) position, read - 1);
                    int i1 = Math.min(i0 + 1, read - 1);
                    double fraction = position - (int) position;
                    for (int c = 0; c < outChannels; c++) {
                        int ci = Math.min(c, inChannels - 1);
                        int a = i0 < 0 ? 0 : source.decode(inBytes, i0 * in.getFrameSize() + ci * in.getFrameSize() / inChannels);
                        int b = i1 < 0 ? 0 : source.decode(inBytes, i1 * in.getFrameSize() + ci * in.getFrameSize() / inChannels);
                        if (outChannels == 1 && inChannels == 2) {
                            a = (int) (((long) a + source.decode(inBytes, Math.max(i0, 0) * in.getFrameSize() + in.getFrameSize() / 2)) / 2);
                            b = (int) (((long) b + source.decode(inBytes, Math.max(i1, 0) * in.getFrameSize() + in.getFrameSize() / 2)) / 2);
                        }
                        encode((int) (a + (b - (double) a) * fraction), out, (k * outChannels + c) * outSample);
                    }
                }
                write(out, 0, count * outChannels * outSample);
            }
            dataSize = getFilePointer() - dataStart;
            modified = true;
            return updateHeader();
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".copyRange: " + e);
            return false;
        }
    }

    private static byte[] ensure(byte[] buffer, int size) {
        return buffer.length >= size ? buffer : new byte[size];
    }

    /**
     * Reads count frames from frame first on into buffer, keeping the file pointer.
     *
     * @return the frames read
     */
    final synchronized int readFrames(long first, int count, byte[] buffer) throws IOException {
        int frameSize = format.getFrameSize();
        count = (int) Math.max(0, Math.min(count, dataSize / frameSize - first));
        long pointer = getFilePointer();
        seek(dataStart + first * frameSize);
        readFully(buffer, 0, count * frameSize);
        seek(pointer);
        return count;
    }

    /**
     * @return the sample at offset as a full-scale int
     */
    final int decode(byte[] data, int offset) {
        switch (format.getSampleSizeInBits()) {
            case 8:
                if (format.getEncoding() == AudioFormat.Encoding.PCM_SIGNED)
                    return data[offset] << 24;
                return ((data[offset] & 255) - 128) << 24;
            case 16:
                return (data[offset] & 255) << 16 | data[offset + 1] << 24;
            case 24:
                return (data[offset] & 255) << 8 | (data[offset + 1] & 255) << 16 | data[offset + 2] << 24;
            case 32:
                int bits = data[offset] & 255 | (data[offset + 1] & 255) << 8 | (data[offset + 2] & 255) << 16 | data[offset + 3] << 24;
                if (format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT)
                    return (int) Math.max(Math.min(Float.intBitsToFloat(bits) * 2.1474836E9F, Integer.MAX_VALUE), Integer.MIN_VALUE);
                return bits;
            default:
                return 0;
        }
    }

    /**
     * Stores a full-scale int at offset in this file's sample format, scaled the way the engine
     * scales its output.
     */
    final void encode(int value, byte[] data, int offset) {
        switch (format.getSampleSizeInBits()) {
            case 8:
                data[offset] = (byte) ((int) (value / 2.1474836E9F * 127.0F) + (format.getEncoding() == AudioFormat.Encoding.PCM_SIGNED ? 0 : 128));
                break;
            case 16:
                int s16 = (int) (value / 2.1474836E9F * 32767.0F);
                data[offset] = (byte) s16;
                data[offset + 1] = (byte) (s16 >>> 8);
                break;
            case 24:
                int s24 = (int) (value / 2.1474836E9F * 8388607.0F);
                data[offset] = (byte) s24;
                data[offset + 1] = (byte) (s24 >>> 8);
                data[offset + 2] = (byte) (s24 >>> 16);
                break;
            case 32:
                int s32 = format.getEncoding() == AudioFormat.Encoding.PCM_FLOAT ? Float.floatToIntBits(value / 2.1474836E9F) : value;
                data[offset] = (byte) s32;
                data[offset + 1] = (byte) (s32 >>> 8);
                data[offset + 2] = (byte) (s32 >>> 16);
                data[offset + 3] = (byte) (s32 >>> 24);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the fmt and data chunks.
     */
    private boolean readHeader() throws IOException {
        if (length() < 12)
            return false;
        seek(0);
        if (!"RIFF".equals(readString(4)))
            return false;
        skipBytes(4);
        if (!"WAVE".equals(readString(4)))
            return false;
        rewind();
        if (!"fmt ".equals(chunkId) && !findChunk("fmt "))
            return false;
        int tag = readUnsignedShortLE();
        int channels = readUnsignedShortLE();
        float rate = readUnsignedIntLE();
        skipBytes(6);
        int bits = readUnsignedShortLE();
        if (tag == 0xFFFE && chunkSize >= 26) {
            skipBytes(8);
            tag = readUnsignedShortLE();
        }
        if (channels <= 0 || rate <= 0 || (tag != 1 && tag != 3) || (tag == 3 && bits != 32)
                || (bits != 8 && bits != 16 && bits != 24 && bits != 32))
            return false;
        AudioFormat.Encoding encoding = tag == 3 ? AudioFormat.Encoding.PCM_FLOAT
                : bits == 8 ? AudioFormat.Encoding.PCM_UNSIGNED : AudioFormat.Encoding.PCM_SIGNED;
        format = new AudioFormat(encoding, rate, bits, channels, channels * bits / 8, rate, false);
        rewind();
        if (!"data".equals(chunkId) && !findChunk("data"))
            return false;
        dataStart = chunkStart;
        long available = length() - dataStart;
        dataSize = chunkSize <= 0 || chunkSize > available ? available : chunkSize;
        dataSize -= dataSize % format.getFrameSize();
        headerWritten = true;
        seek(dataStart);
        start = getTempo();
        tempo = start;
        return true;
    }

    /**
     * Goes back to the first chunk after the file header and reads its header.
     */
    public final boolean rewind() {
        try {
            seek(12);
            chunkLoaded = false;
            return findChunk(null);
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".rewind: " + e);
            return false;
        }
    }

    /**
     * Moves the file pointer to the end of the current chunk.
     */
    public final boolean nextChunk() throws IOException {
        if (chunkLoaded)
            seek(chunkStart + chunkSize + (chunkSize & 1));
        chunkLoaded = false;
        return getFilePointer() + 8 <= length();
    }

    /**
     * Reads chunk headers from the end of the current chunk, or from the file pointer when none is
     * current, until one has the given id (any id when null). The file pointer is left at the
     * start of its body. At the end of the file the chunk id becomes the end marker.
     */
    public final boolean findChunk(String id) throws IOException {
        nextChunk();
        while (getFilePointer() + 8 <= length()) {
            chunkId = readString(4);
            chunkSize = readUnsignedIntLE();
            chunkStart = getFilePointer();
            chunkType = "";
            if (("RIFF".equals(chunkId) || "LIST".equals(chunkId)) && chunkSize >= 4) {
                chunkType = readString(4);
                seek(chunkStart);
            }
            chunkLoaded = true;
            if (id == null || id.equals(chunkId))
                return true;
            nextChunk();
        }
        chunkLoaded = false;
        chunkId = new ObfuscatedString(new long[]{-6246549139186832568L, -1602452329383217374L}).toString();
        chunkType = "";
        chunkSize = 0;
        chunkStart = length();
        return false;
    }

    public final String getChunkId() {
        return chunkId;
    }

    /**
     * @return the form type of a RIFF or LIST chunk (the 4 bytes after its header), else ""
     */
    public final String getChunkType() {
        return chunkType;
    }

    /**
     * @return the offset of the current chunk's body
     */
    public final long getChunkStart() {
        return chunkStart;
    }

    public final long getChunkSize() {
        return chunkSize;
    }

    /**
     * @return the text of the sub-chunk id in the file's LIST INFO chunk, or "" when there is
     *         none; trim drops the padding zeros and spaces at its end
     */
    public final String getInfo(String id, boolean trim) {
        try {
            long pointer = getFilePointer();
            String text = "";
            rewind();
            while (!"INFO".equals(chunkType) && findChunk("LIST")) {
            }
            if ("INFO".equals(chunkType)) {
                long listEnd = chunkStart + chunkSize;
                seek(chunkStart + 4);
                while (getFilePointer() + 8 <= listEnd) {
                    String subId = readString(4);
                    long size = readUnsignedIntLE();
                    if (subId.equals(id)) {
                        byte[] bytes = new byte[(int) Math.min(size, listEnd - getFilePointer())];
                        readFully(bytes);
                        text = new String(bytes, "ISO-8859-1");
                        break;
                    }
                    seek(getFilePointer() + size + (size & 1));
                }
            }
            seek(pointer);
            chunkLoaded = false;
            if (trim) {
                int n = text.length();
                while (n > 0 && (text.charAt(n - 1) == 0 || text.charAt(n - 1) == ' '))
                    n--;
                text = text.substring(0, n);
            }
            return text;
        } catch (IOException e) {
            Debug.print(getClass().getSimpleName() + ".getInfo: " + e);
            return "";
        }
    }

    /**
     * Writes the data size into the header of a file this object wrote to, then closes it.
     */
    @Override
    public void close() throws IOException {
        if (modified && getChannel().isOpen())
            updateHeader();
        super.close();
    }
}

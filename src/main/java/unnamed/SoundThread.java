package unnamed;

import java.util.Objects;

import javax.sound.sampled.TargetDataLine;

/**
 * The engine's capture loop while recording: each pass reads one loop buffer from every input
 * line and hands it to the recorders of the tracks on that input. The first bytes of an input with
 * a latency are dropped, so the recording lines up with what was played. When the engine stops,
 * the input lines are stopped and closed.
 */
final class SoundThread implements Runnable {

    private final AudioEngine2 engine;

    SoundThread(AudioEngine2 engine) {
        this.engine = Objects.requireNonNull(engine);
    }

    @Override
    public void run() {
        ByteSampleBuffer buffer = engine.loopBuffer;
        while (engine.playing && engine.recordEnabled && engine.inputLines.length > 0) {
            for (int i = 0; i < engine.inputLines.length && engine.playing; i++) {
                TargetDataLine line = engine.inputLines[i];
                if (line == null)
                    continue;
                if (line.available() >= line.getBufferSize())
                    engine.dropouts++;
                if (engine.inputData[i] != null && !engine.inputPending[i]) {
                    read(line, engine.inputData[i], engine.inputData[i].length);
                    engine.inputPending[i] = true;
                }
                buffer.length = read(line, buffer.data, buffer.capacity);
                if (!engine.isEffectChainValid(i)) {
                    engine.abortPlayback();
                    return;
                }
            }
            engine.renderPosition += buffer.length;
        }
        // the lines this thread read are done with (the output line is the engine's to close)
        for (int i = 0; i < engine.inputLines.length; i++) {
            TargetDataLine line = engine.inputLines[i];
            boolean first = line != null && line != engine.outputLine;
            for (int j = 0; j < i && first; j++)
                first = engine.inputLines[j] != line;
            if (first) {
                line.stop();
                line.close();
            }
        }
    }

    /**
     * Reads up to length bytes, stopping early only when the engine stops or the line ends.
     *
     * @return the bytes read
     */
    private int read(TargetDataLine line, byte[] data, int length) {
        int done = 0;
        while (done < length && engine.playing) {
            int count = line.read(data, done, length - done);
            if (count <= 0)
                break;
            done += count;
        }
        return done;
    }
}

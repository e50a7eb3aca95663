package unnamed;

import com.recordingblogs.oreffect.Automation;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Renders one eighth of the engine's tracks for the current block: task i takes tracks i, i + 8,
 * i + 16 ... Each track's sources and effects fill its mix buffer, which is then added, with the
 * track's trim, pan and their automation, to the output mix and to every bus that takes the
 * track; its peaks are queued for the level meters. Tracks that own a bus are mixed by the engine.
 */
final class RenderTask implements Callable<Boolean> {

    /** False while rendering to a file. */
    boolean live;
    /** The block of the output buffer being mixed. */
    int blockIndex;

    private final AudioEngine2 engine;
    private final int index;

    RenderTask(AudioEngine2 engine, int index) {
        this.engine = Objects.requireNonNull(engine);
        this.index = index;
    }

    @Override
    public Boolean call() {
        for (int i = index; i < engine.tracks.length; i += 8)
            if (engine.tracks[i].sidechain == null && !renderTrack(i))
                return Boolean.FALSE;
        return Boolean.TRUE;
    }

    private boolean renderTrack(int i) {
        EffectChain track = engine.tracks[i];
        IntSampleBuffer playhead = engine.playhead;
        IntSampleBuffer mix = engine.channelMixes[i];
        // the playhead shrinks for short loops; the track's buffers follow it
        if (mix.capacity != playhead.capacity) {
            mix.allocate(playhead.capacity);
            engine.channelFx[i].allocate(playhead.capacity);
            engine.channelSends[i].allocate(playhead.capacity);
        }
        mix.length = playhead.length;
        mix.ready = false;
        mix.min = playhead.min;
        mix.max = playhead.max;
        engine.channelSends[i].length = playhead.length;
        if (!track.processBlock(mix, engine.channelFx[i], engine.channelMixes, engine.format, playhead.min,
                playhead.max, engine.channelSends[i], EffectChain.emptyBuffer, !live))
            return false;
        // the engine's solo test: a track silenced by another's solo renders offline but is not heard
        if (!mix.ready || (track.armed && !track.soloed))
            return true;

        // the track's trim (dB) and pan, and their automation
        float trim = (float) Math.pow(10.0, track.getTrim() / 20.0F);
        float pan = track.getPan();
        Automation gainAutomation = track.getAutomation(0);
        Automation panAutomation = track.getAutomation(1);
        float gain = 1.0f;
        float panning = 0.0f;
        int channels = engine.format.getChannels();
        float rate = engine.format.getSampleRate();
        int[] data = mix.data;
        float peakLeft = 0.0f;
        float peakRight = 0.0f;
        for (int j = 0; j + 1 < mix.length; j += 2) {
            double time = mix.min + (double) j / (channels * rate);
            if (panAutomation.getIsActive())
                panning = panAutomation.getValueAt(time) / 100.0F;
            if (gainAutomation.getIsActive())
                gain = (float) Math.pow(10.0, gainAutomation.getValueAt(time) / 20.0F);
            data[j] = (int) Math.min(Math.max((1.0F - pan) * (trim * data[j] * gain) * (1.0F - panning),
                    -2.1474836E9F), 2.1474836E9F);
            data[j + 1] = (int) Math.min(Math.max((pan + 1.0F) * (trim * data[j + 1] * gain) * (panning + 1.0F),
                    -2.1474836E9F), 2.1474836E9F);
            peakLeft = Math.max(peakLeft, Math.abs(data[j] / 2.1474836E9F));
            peakRight = Math.max(peakRight, Math.abs(data[j + 1] / 2.1474836E9F));
        }
        // the block's peaks wait for the meters until the block is heard
        track.addPending(new TimedSample(mix.min, peakLeft, peakRight));

        // add to the output mix and to the busses that take this track
        if (engine.masterBus.getEnabledMask() == null || engine.masterBus.getEnabledMask()[i])
            add(data, mix.length, engine.mixBuffers[engine.readIndex].data, blockIndex * playhead.capacity);
        ChannelSettings2[] busses = engine.trackBusses;
        if (busses != null)
            for (int k = 0; k < busses.length; k++)
                if (busses[k].getEnabledMask() != null && i < busses[k].getEnabledMask().length && busses[k].getEnabledMask()[i]) {
                    add(data, mix.length, busses[k].getRoutes(), 0);
                    busses[k].routing.ready = true;
                }
        return true;
    }

    /**
     * Adds samples to a shared buffer, clamping the sums.
     */
    private static void add(int[] source, int length, int[] target, int offset) {
        synchronized (target) {
            for (int j = 0; j < length && offset + j < target.length; j++)
                target[offset + j] = (int) Math.min(Math.max((long) target[offset + j] + source[j],
                        Integer.MIN_VALUE), Integer.MAX_VALUE);
        }
    }
}

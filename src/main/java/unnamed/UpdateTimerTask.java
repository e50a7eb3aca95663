package unnamed;

import java.util.Objects;
import java.util.TimerTask;

/**
 * Runs every 10 ms while the engine plays. Track peaks that were heard more than a second ago and
 * that no level meter took are moved into the engine's peak indicators, so the queues stay short
 * in views without meters.
 */
final class UpdateTimerTask extends TimerTask {

    private final AudioEngine2 engine;

    UpdateTimerTask(AudioEngine2 engine) {
        this.engine = Objects.requireNonNull(engine);
    }

    @Override
    public void run() {
        double heard = engine.startPosition + (engine.getMicrosPosition() - engine.positionOffset) / 1E06 - 1.0;
        EffectChain[] tracks = engine.tracks;
        for (int i = 0; i < tracks.length && i < engine.peakTimes.length; i++)
            while (tracks[i].isNextPendingBefore(heard)) {
                engine.peakTimes[i] = heard;
                engine.peakLeft[i] = tracks[i].peekPendingValue();
                engine.peakRight[i] = tracks[i].pollPendingValue();
            }
    }
}

package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Objects;

/**
 * The cipher key of the engine's licence check. The engine is only checked for null.
 */
final class InstallerNotifier implements NameSource {

    InstallerNotifier(AudioEngine2 engine) {
        Objects.requireNonNull(engine);
    }

    @Override
    public String getKey() {
        return new ObfuscatedString(new long[]{5509224806114354748L, 2214421967906011091L, -1642107592228669734L}).toString();
    }
}

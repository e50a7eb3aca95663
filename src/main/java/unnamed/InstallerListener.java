package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Objects;

/**
 * The key store of the engine's licence check, a classpath resource. The engine is only checked
 * for null.
 */
final class InstallerListener implements ResourceSource2 {

    InstallerListener(AudioEngine2 engine) {
        Objects.requireNonNull(engine);
    }

    /**
     * @throws UncheckedIOException holding a FileNotFoundException when the resource is missing
     */
    @Override
    public InputStream openStream() {
        String name = new ObfuscatedString(new long[]{1046603350940588512L, 6144123266334208765L,
                -5223727589987840462L, 4361755928510555083L, -5312179353244950971L}).toString();
        InputStream stream = getClass().getResourceAsStream(name);
        if (stream == null)
            throw new UncheckedIOException(new FileNotFoundException(name));
        return stream;
    }

    @Override
    public String getName() {
        return new ObfuscatedString(new long[]{1186760505988501183L, 8855482415139693599L, -4877423625745161565L}).toString();
    }

    @Override
    public String getPath() {
        return new ObfuscatedString(new long[]{-8322529355267542398L, 4235864999461630711L}).toString();
    }
}

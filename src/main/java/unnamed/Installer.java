package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Objects;

/**
 * The licence check. It stays in force: a licence can only be verified with the maker's key
 * store, which is not part of this program, so every licence file is refused and the program runs
 * with the limits of an unlicensed copy.
 */
public final class Installer {

    private final SettingsSource2 settings;
    private ParsedPatch patch;

    public Installer(SettingsSource2 settings) {
        this.settings = Objects.requireNonNull(settings);
    }

    /**
     * Reads and verifies a licence file.
     *
     * @throws Exception when the file is missing or the licence cannot be verified
     */
    public synchronized void load(File file) throws Exception {
        patch = null;
        if (!file.isFile())
            throw new FileNotFoundException(file.getPath());
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = settings.getResources().openStream()) {
            keys.load(in, settings.getResources().getPath().toCharArray());
        }
        if (!keys.isCertificateEntry(settings.getResources().getName()))
            throw new GeneralSecurityException(settings.getTitle());
        // no licence format can be verified without the maker's key
        throw new GeneralSecurityException(file.getPath());
    }

    /**
     * @return the licence verified by load
     * @throws IllegalStateException when none was verified
     */
    public synchronized ParsedPatch getPatch() {
        if (patch == null)
            throw new IllegalStateException();
        return patch;
    }
}

package unnamed;

import java.security.Principal;

/**
 * The content of an installed licence: who holds it and the edition it grants.
 */
public final class ParsedPatch {

    private final Principal holder;
    private final Object version;

    public ParsedPatch(Principal holder, Object version) {
        this.holder = holder;
        this.version = version;
    }

    /**
     * @return the holder, whose name carries the version text from its fourth character on
     */
    public Principal getHolder() {
        return holder;
    }

    /**
     * @return the edition level, an Integer
     */
    public Object getVersion() {
        return version;
    }
}

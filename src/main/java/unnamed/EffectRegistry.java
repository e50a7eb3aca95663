package unnamed;

import java.util.Vector;

/** The generator registry: one EffectEntry for each generator the program offers. */
public final class EffectRegistry {
  /** The entries; each entry's menu item reports to the single-clip window. */
  public static Vector effects = new Vector(0);
}

package unnamed;

import java.util.Vector;

/** ItemHolder keeps a single shared reference to an item list. */
public final class ItemHolder {
  /** A reference to an item list. */
  public static Vector items;
}

/*
 * Holds a rectangle and a timestamp; construction requires a non-null EntryTable.
 */
package unnamed;

import java.util.Objects;

public
final class Slot {

  int x,y,width,height;
  long timestamp;

  public Slot(EntryTable tree) {
    Objects.requireNonNull(tree);
  }
    
}

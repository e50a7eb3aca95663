package unnamed;

import com.recordingblogs.util.io.ReadInterface;

/**
 * Undo entry for the window rate. Reading it back also applies the stored rate to the window.
 */
final class RateReader extends IntPairUndo
{
  private ProjectWindow owner;
  
  public RateReader(
    final ProjectWindow owner,
    final int rate
    )
  {
    super(0, rate);
    
    this.owner = owner;
    
    return;
  }
  
  public final boolean read(
    final ReadInterface ri
    )
  {
    boolean result;
    
    result = super.read(ri);
    
    if (!result)
    {
      return false;
    }
    
    // Applied only after the stored pair was read in full.
    this.owner.setRate(super.second);
    
    return true;
  }
}

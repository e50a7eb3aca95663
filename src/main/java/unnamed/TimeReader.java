package unnamed;

import com.recordingblogs.util.io.ReadInterface;

/**
 * Undo entry of an effect move down. Reading it back moves the effect at the stored index up again.
 */
final class TimeReader extends IntPairUndo
{
  private ProjectWindow owner;
  
  public TimeReader(
    final ProjectWindow owner,
    final int time
    )
  {
    super(0, time);
    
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
    this.owner.moveEffectUpAt(super.second);
    
    return true;
  }
}

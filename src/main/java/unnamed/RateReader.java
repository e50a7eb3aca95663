package unnamed;

import com.recordingblogs.util.io.ReadInterface;

/**
 * Undo entry of an effect move up. Reading it back moves the effect at the stored index down again.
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
    this.owner.moveEffectDownAt(super.second);
    
    return true;
  }
}

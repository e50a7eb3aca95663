/*
 * Undo entry that, after its EffectUndo data reads successfully, reinserts the stored effect into
 * track 0's effect list at the stored position and selects that position in the controls, both
 * under the lock on that track; a failed read returns false and changes nothing.
 */
package unnamed;

import com.recordingblogs.util.io.ReadInterface;

final class InsertReader extends EffectUndo
{
  private ProjectWindow owner;
  
  public InsertReader(
    final ProjectWindow owner,
    final int position,
    final EffectPairUndo effect
    )
  {
    super(position, 0, effect);
    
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
    
    synchronized (this.owner.project.getTrack(0))
    {
      this.owner.project.getTrack(0).getEffects().insertElementAt(super.effect, super.position);
      this.owner.controlPanel.controls.setTargetItems(this.owner.project.getTrack(0).getEffects(), super.position);
    }
    
    return true;
  }
}

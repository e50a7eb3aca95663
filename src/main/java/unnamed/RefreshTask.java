/*
 * Timer job that, on each run, hands a scroll update to the Swing event thread while the project
 * is not paused, and hands over a WarningNotifier once the project is no longer playing.
 */
package unnamed;

import java.util.TimerTask;

import javax.swing.SwingUtilities;

final class RefreshTask extends TimerTask
{
  final ProjectWindow owner;
  
  RefreshTask(
    final ProjectWindow owner
    )
  {
    super();
    this.owner = owner;
    return;
  }
  
  public final void run()
  {
    Runnable runnable;
    
    if (!this.owner.project.paused)
    {
      // Position in milliseconds, clamped at zero: startPosition 2.0 with 500000 from
      // getMicrosPosition and no offset gives (2.0 × 1e6 + 500000 − 0) / 1e3 = 2500.
      runnable = new PlaybackScrollTask(this.owner, (long)java.lang.Math.max(0.0, (this.owner.project.startPosition * 1e6 + this.owner.project.getMicrosPosition() - this.owner.project.positionOffset) / 1e3));
      if (SwingUtilities.isEventDispatchThread())
      {
        runnable.run();
      }
      else
      {
        SwingUtilities.invokeLater(runnable);
      }
    }
    if (!this.owner.project.playing)
    {
      runnable = new WarningNotifier(this);
      if (SwingUtilities.isEventDispatchThread())
      {
        runnable.run();
        return;
      }
      else
      {
        SwingUtilities.invokeLater(runnable);
        return;
      }
    }
  }
}

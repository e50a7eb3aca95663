/*
 * Runs on the event thread after playback has stopped: it calls stop on the project window and, if
 * the project was aborted, shows a translated error dialog and then clears the aborted flag so
 * later runs do not report it again.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import javax.swing.JOptionPane;

final class WarningNotifier implements Runnable
{
  private RefreshTask task;
  
  WarningNotifier(
    final RefreshTask task
    )
  {
    this.task = task;
    
    return;
  }
  
  public final void run()
  {
    task.owner.stop();
    
    if (task.owner.project.aborted)
    {
      OptionPane.showMessageDialog(
        Language.get(new ObfuscatedString(new long[] {5994917517678758090L, -2068437426783046206L, 3862191970709914626L, -5800932261401935510L, -6543917091822853991L, 7547387699124104416L}).toString()),
        Language.get(new ObfuscatedString(new long[] {-6246192685825754159L, 995680250535982148L}).toString()),
        JOptionPane.ERROR_MESSAGE
        );
      
      task.owner.project.aborted = false;
    }
    
    return;
  }
}

package unnamed;

import java.util.Objects;

/**
 * Refreshes the drag handler of the main frame's editor window.
 */

final class ReloadTask implements Runnable
{

 private MainFrame frame;

 /**
  * Constructor.
  */

 ReloadTask(MainFrame owner)
 {
  this.frame = Objects.requireNonNull(owner);
 }

 /**
  * cacheView is read when the task runs, not when it is built.
  */
 public final void run()
 {
  EditorWindow cacheView = this.frame.cacheView;

  cacheView.dragHandler.refreshTree();
 }
}

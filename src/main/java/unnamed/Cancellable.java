package unnamed;

/** An object that can be cancelled.
 *
 */
public interface Cancellable
{

   /** Cancels the current operation. */
   public void cancel();
}

/*
 * Declares one action with no arguments, run by calling invoke().
 */
package unnamed;

interface Callback
{
  void invoke();
}

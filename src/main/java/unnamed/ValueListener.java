/*
 * Callback that the slider actions call with the slider value over 100 and true.
 */
package unnamed;

public abstract interface ValueListener
{
  public abstract void onValueChanged2(float paramFloat, boolean paramBoolean);
}

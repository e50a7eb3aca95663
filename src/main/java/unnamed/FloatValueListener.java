/*
 * Receives a changed float value and whether the change is still adjusting.
 */
package unnamed;

public interface FloatValueListener {
	public void onValueChanged(float f, boolean isAdjusting);
}

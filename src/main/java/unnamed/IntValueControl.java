/*
 * Sets an int range and gets or sets an int value.
 */
package unnamed;

public interface IntValueControl {
	public void setRange(int min, int max);

	public void setValue(int value);

	public int getValue();
}

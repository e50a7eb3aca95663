/*
 * Declares one callback that hands implementers a boolean flag with an array of integer indices.
 */
package unnamed;

public interface IndexListener
{
	public void setValues(boolean button, int[] indices);
}

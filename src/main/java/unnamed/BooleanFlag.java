/*
 * Mutable holder for one flag, true until something sets it false.
 */
package unnamed;

public final class BooleanFlag
{
	public boolean enabled = true;
}

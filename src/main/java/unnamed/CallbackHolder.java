/*
 * Holds one IntValueControl in a public mutable field, null until a caller sets it.
 */
package unnamed;

public final class CallbackHolder {
	public IntValueControl callback = null;
}

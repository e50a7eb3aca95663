package unnamed;

import java.util.Objects;

/**
 * Mutable float pair whose public fields callers write directly.
 */
public final class Point2F
{
	public float x;
	public float y;
	
	//holder is only checked for null
	public Point2F(AudioFile holder, float x, float y)
	{
		// Throws NullPointerException on a null holder.
		Objects.requireNonNull(holder);
		this.x = x;
		this.y = y;
	}
}

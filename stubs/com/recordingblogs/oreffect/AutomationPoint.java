// Stand-in for the maker's effect plug-in API: one point of an automation.
package com.recordingblogs.oreffect;

/**
 * A point at time x (seconds) with the normalised value y (-1 is the minimum, +1 the maximum).
 */
public class AutomationPoint {
	private float x;
	private float y;

	public AutomationPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}

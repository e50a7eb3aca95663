// Stand-in for the maker's effect plug-in API: a parameter curve over song time.
package com.recordingblogs.oreffect;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.io.IOException;
import java.util.Vector;

/**
 * Points in time order, x in seconds and y normalised to [-1, 1] (-1 is the minimum, +1 the
 * maximum). A new automation has a first and a last point at the middle value.
 */
public class Automation extends Vector<AutomationPoint> {
	private String title = "";
	private float minimum = -1.0f;
	private float maximum = 1.0f;
	private String displayLabel = "";
	private int displayDecimals = 2;
	private boolean active = false;
	private final transient Vector<AutomationListener> listeners = new Vector<AutomationListener>(0);

	public Automation() {
		super(2);
		add(new AutomationPoint(0.0f, 0.0f));
		add(new AutomationPoint(0.0f, 0.0f));
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getMinimum() {
		return minimum;
	}

	public void setMinimum(float minimum) {
		this.minimum = minimum;
	}

	public float getMaximum() {
		return maximum;
	}

	public void setMaximum(float maximum) {
		this.maximum = maximum;
	}

	public void setDisplayLabel(String label) {
		this.displayLabel = label;
	}

	public int getDisplayDecimals() {
		return displayDecimals;
	}

	public void setDisplayDecimals(int decimals) {
		this.displayDecimals = decimals;
	}

	public boolean getIsActive() {
		return active;
	}

	/** With notify set, the listeners are told through automationActivated. */
	public void setIsActive(boolean active, boolean notify) {
		this.active = active;
		if(notify)
			for(AutomationListener l : new Vector<AutomationListener>(listeners))
				l.automationActivated(new AutomationEvent(this));
	}

	public void addAutomationListener(AutomationListener listener) {
		if(!listeners.contains(listener))
			listeners.add(listener);
	}

	private void fireRepaint() {
		for(AutomationListener l : new Vector<AutomationListener>(listeners))
			l.automationRepaint(new AutomationEvent(this));
	}

	/** Normalised y to the value in [minimum, maximum]. */
	public float toValue(float y) {
		return (maximum + minimum) / 2.0f + y * (maximum - minimum) / 2.0f;
	}

	/** Value in [minimum, maximum] to normalised y. */
	public float toY(float value) {
		return maximum == minimum ? 0.0f : -1.0f + (value - minimum) * 2.0f / (maximum - minimum);
	}

	/**
	 * The value at a time, in [minimum, maximum] units, interpolated linearly between the points
	 * around it; before the first point or after the last one, that point's value.
	 */
	public synchronized float getValueAt(double time) {
		if(isEmpty())
			return toValue(0.0f);
		AutomationPoint prev = get(0);
		if(time <= prev.getX())
			return toValue(prev.getY());
		for(int i = 1; i < size(); i++) {
			AutomationPoint next = get(i);
			if(time < next.getX()) {
				double span = next.getX() - prev.getX();
				double f = span > 0.0 ? (time - prev.getX()) / span : 1.0;
				return toValue((float)(prev.getY() + f * (next.getY() - prev.getY())));
			}
			prev = next;
		}
		return toValue(prev.getY());
	}

	/**
	 * Moves the last point to the time end, dropping the inner points at or after it; an end of 0
	 * or less (nothing to play) leaves the points as they are.
	 */
	public synchronized void setTimeEnd(double end) {
		if(end <= 0.0)
			return;
		while(size() > 2 && get(size() - 2).getX() >= end)
			remove(size() - 2);
		if(size() > 1)
			get(size() - 1).setX((float)end);
		fireRepaint();
	}

	/** Copies the points and the active state of another automation (no activation event). */
	public void setEqual(Automation other) {
		if(other == this)
			return;
		synchronized(this) {
			removeAllElements();
			synchronized(other) {
				for(AutomationPoint p : other)
					add(new AutomationPoint(p.getX(), p.getY()));
			}
			active = other.active;
		}
		fireRepaint();
	}

	/** Writes the active state and the points. */
	public synchronized boolean save(WriteInterface out) {
		try {
			out.writeBoolean(active);
			out.writeInt(size());
			for(AutomationPoint p : this) {
				out.writeFloat(p.getX());
				out.writeFloat(p.getY());
			}
			return true;
		} catch(IOException e) {
			Debug.print("Automation.save: " + e);
			return false;
		}
	}

	/** Reads what save wrote; the active state changes without an activation event. */
	public boolean read(ReadInterface in) {
		try {
			synchronized(this) {
				boolean a = in.readBoolean();
				int count = in.readInt();
				Vector<AutomationPoint> points = new Vector<AutomationPoint>(count);
				for(int i = 0; i < count; i++)
					points.add(new AutomationPoint(in.readFloat(), in.readFloat()));
				removeAllElements();
				addAll(points);
				active = a;
			}
			fireRepaint();
			return true;
		} catch(IOException e) {
			Debug.print("Automation.read: " + e);
			return false;
		}
	}
}

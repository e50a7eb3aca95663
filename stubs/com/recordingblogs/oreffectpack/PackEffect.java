// Stand-in for the maker's effect pack: the common base of its effects (parameters as automations, save/read, A/B copy, undo, dry/wet mix).
package com.recordingblogs.oreffectpack;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.oreffect.Undo;
import com.recordingblogs.oreffect.UndoEvent;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Vector;

/**
 * An effect of the pack. Its parameters are added by the subclass's constructor: the automatable
 * ones first (their index is the automation index), then the choices. Each block, the parameter
 * values are taken at the block time (from the automation when it is active) and every sample of
 * the effect's time range goes through tick; with a dry/wet pair the output is dry * in + wet * tick.
 */
public abstract class PackEffect extends Undo implements EffectInterface, AutomationOwnerInterface {
	private static final double FULL = 2147483648.0;

	/** One parameter: its range, display and value, and its automation unless it is a choice. */
	static final class Param {
		final String title;
		final float min;
		final float max;
		final String label;
		final int decimals;
		final String[] names;
		final Automation automation;
		volatile float value;

		Param(String title, float min, float max, float value, String label, int decimals, String[] names, Automation automation) {
			this.title = title;
			this.min = min;
			this.max = max;
			this.value = value;
			this.label = label;
			this.decimals = decimals;
			this.names = names;
			this.automation = automation;
		}
	}

	/** Undo snapshot: stores the effect and restores it into the same effect and its panel. */
	static final class State implements UndoInterface {
		private PackEffect effect;

		State(PackEffect effect) {
			this.effect = effect;
		}

		public boolean save(WriteInterface out) {
			return effect.save(out);
		}

		public boolean read(ReadInterface in) {
			boolean ok = effect.read(in);
			if(effect.panel != null)
				effect.panel.updateData();
			return ok;
		}

		public boolean close() {
			effect = null;
			return true;
		}
	}

	private final Vector<Param> params = new Vector<Param>();
	private int automations;
	private int dry = -1;
	private final boolean tail;
	private float rate;
	private double[] now = new double[0];
	/** Channels of the block being processed. */
	protected int channels;
	protected String language;
	transient EffectPanelInterface panel;

	/** @param tail	true when the effect sounds on after its input stops (echoes, reverbs) */
	protected PackEffect(boolean tail) {
		this.tail = tail;
	}

	/** Adds an automatable parameter and returns its index. */
	protected final int add(String title, float min, float max, float value, String label, int decimals) {
		Automation a = new Automation();
		a.setTitle(title);
		a.setMinimum(min);
		a.setMaximum(max);
		a.setDisplayLabel(label);
		a.setDisplayDecimals(decimals);
		for(int i = 0; i < a.size(); i++)
			a.get(i).setY(a.toY(value));
		params.add(new Param(title, min, max, value, label, decimals, null, a));
		now = new double[params.size()];
		return automations++;
	}

	/** Adds the dry and wet mix (linear factors) as the next two automations. */
	protected final void mix(float dryMix, float wetMix) {
		dry = add("Dry mix", 0.0f, 1.0f, dryMix, "", 2);
		add("Wet mix", 0.0f, 1.0f, wetMix, "", 2);
	}

	/** Adds a parameter that is one of the names (value = index), not automatable. */
	protected final int choice(String title, int value, String... names) {
		params.add(new Param(title, 0, names.length - 1, value, "", 0, names, null));
		now = new double[params.size()];
		return params.size() - 1;
	}

	final int count() {
		return params.size();
	}

	final Param param(int index) {
		return params.get(index);
	}

	/** The value set for a parameter (not its automation). */
	protected final float get(int index) {
		return params.get(index).value;
	}

	/**
	 * Sets a parameter, clamped to its range. With storeUndo, the undo listeners are asked to
	 * store the effect before the value changes.
	 */
	protected final void set(int index, float value, boolean storeUndo) {
		Param p = params.get(index);
		value = Math.max(p.min, Math.min(p.max, value));
		if(storeUndo && value != p.value)
			fireUndoStorageRequired(new UndoEvent(new State(this), p.title));
		p.value = value;
	}

	/** The value of a parameter for the current block. */
	protected final double v(int index) {
		return now[index];
	}

	public float getDryMix() {
		return get(dry);
	}

	public void setDryMix(float value, boolean storeUndo) {
		set(dry, value, storeUndo);
	}

	public float getWetMix() {
		return get(dry + 1);
	}

	public void setWetMix(float value, boolean storeUndo) {
		set(dry + 1, value, storeUndo);
	}

	public int getNumAutomations() {
		return automations;
	}

	public Automation getAutomation(int index) {
		return index >= 0 && index < automations ? params.get(index).automation : null;
	}

	public boolean allowsSideChaining() {
		return false;
	}

	/** The state is reset before the first block after a start or stop. */
	public boolean startPlay() {
		rate = 0.0f;
		return true;
	}

	public void stopPlay() {
		rate = 0.0f;
	}

	public boolean hasData() {
		return tail;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/** Copies the values and automations of an effect of the same class. */
	public void setEqual(EffectInterface other) {
		if(other == this || other == null || other.getClass() != getClass())
			return;
		PackEffect o = (PackEffect)other;
		for(int i = 0; i < params.size(); i++) {
			params.get(i).value = o.params.get(i).value;
			if(i < automations)
				params.get(i).automation.setEqual(o.params.get(i).automation);
		}
	}

	/** Writes the count and values of the parameters, then the count and the automations. */
	public boolean save(WriteInterface out) {
		try {
			out.writeInt(params.size());
			for(Param p : params)
				out.writeFloat(p.value);
			out.writeInt(automations);
			for(int i = 0; i < automations; i++)
				if(!params.get(i).automation.save(out))
					return false;
			return true;
		} catch(IOException e) {
			Debug.print(getClass().getSimpleName() + ".save: " + e);
			return false;
		}
	}

	/** Reads what save wrote; values and automations beyond this effect's own are skipped. */
	public boolean read(ReadInterface in) {
		try {
			int n = in.readInt();
			for(int i = 0; i < n; i++) {
				float value = in.readFloat();
				if(i < params.size())
					params.get(i).value = Math.max(params.get(i).min, Math.min(params.get(i).max, value));
			}
			n = in.readInt();
			for(int i = 0; i < n; i++)
				if(!(i < automations ? params.get(i).automation : new Automation()).read(in))
					return false;
			return true;
		} catch(IOException e) {
			Debug.print(getClass().getSimpleName() + ".read: " + e);
			return false;
		}
	}

	public boolean apply(int[] samples, int[] side, int channels, int channelMode, float sampleRate, double time, double start, double end) {
		if(channels < 1 || sampleRate <= 0.0f)
			return true;
		int frames = samples.length / channels;
		int first = 0;
		int last = frames;
		// only the frames inside the effect's range [start, end] are processed
		if(start >= 0.0)
			first = (int)Math.max(0.0, Math.min(frames, Math.ceil((start - time) * sampleRate)));
		if(end >= 0.0)
			last = (int)Math.max(0.0, Math.min(frames, Math.floor((end - time) * sampleRate) + 1.0));
		if(first >= last)
			return true;
		this.channels = channels;
		if(rate != sampleRate) {
			rate = sampleRate;
			reset(sampleRate);
		}
		double t = time + first / (double)sampleRate;
		for(int i = 0; i < params.size(); i++) {
			Param p = params.get(i);
			now[i] = p.automation != null && p.automation.getIsActive() ? p.automation.getValueAt(t) : p.value;
		}
		block(sampleRate);
		double dryMix = dry >= 0 ? now[dry] : 0.0;
		double wetMix = dry >= 0 ? now[dry + 1] : 1.0;
		for(int f = first; f < last; f++)
			for(int c = 0; c < channels; c++) {
				// channel mode 1 is the left channel only, 2 the right one only
				if((channelMode == 1 && c != 0) || (channelMode == 2 && c != 1))
					continue;
				int k = f * channels + c;
				double x = samples[k] / FULL;
				double y = tick(c, x);
				samples[k] = (int)((dry >= 0 ? dryMix * x + wetMix * y : y) * FULL);
			}
		return true;
	}

	/** Clears the state and sizes it for the sample rate. */
	protected abstract void reset(float sampleRate);

	/** Takes the block's parameter values (v) into the coefficients. */
	protected abstract void block(float sampleRate);

	/** Processes one sample of channel c (0 left, 1 right) and returns the effect signal. */
	protected abstract double tick(int c, double x);

	/** Decibels to a factor. */
	protected static double db(double decibels) {
		return Math.pow(10.0, decibels / 20.0);
	}

	/** Coefficient of a one-pole lowpass at a frequency. */
	protected static double pole(double frequency, float sampleRate) {
		return Math.exp(-2.0 * Math.PI * Math.min(frequency, sampleRate / 2.0) / sampleRate);
	}

	/** One-pole lowpass: state[i] follows x with the coefficient a. */
	protected static double lowpass(double[] state, int i, double x, double a) {
		return state[i] = x * (1.0 - a) + state[i] * a;
	}

	/** Names of the waveshapes of shape. */
	protected static final String[] SHAPES = {"Hard clip", "Soft clip", "Asymmetric"};

	/** Waveshaper: 0 hard clip, 1 soft clip, 2 asymmetric (tube-like). */
	protected static double shape(int type, double x) {
		switch(type) {
			case 0:
				return Math.max(-1.0, Math.min(1.0, x));
			case 1:
				return Math.tanh(x);
			default:
				return x >= 0.0 ? Math.tanh(x) : Math.tanh(0.5 * x) * 1.3;
		}
	}

	/** A circular delay line. */
	protected static final class Line {
		private double[] data = new double[2];
		private int pos;

		/** Clears the line and makes room for delays up to samples. */
		public void size(int samples) {
			data = new double[Math.max(2, samples + 2)];
			pos = 0;
		}

		/** The sample written delay samples ago (at least 1), interpolated linearly. */
		public double tap(double delay) {
			delay = Math.max(1.0, Math.min(data.length - 1, delay));
			int d = (int)delay;
			double f = delay - d;
			double a = data[(pos - d + data.length) % data.length];
			double b = data[(pos - d - 1 + data.length) % data.length];
			return a + (b - a) * f;
		}

		public void put(double x) {
			data[pos] = x;
			pos = (pos + 1) % data.length;
		}

		/** Feedback comb with a lowpass (a) in the loop; state is its filter memory. */
		public double comb(double x, int delay, double feedback, double[] state, int i, double a) {
			double y = tap(delay);
			put(x + lowpass(state, i, y, a) * feedback);
			return y;
		}

		/** Schroeder allpass with the gain g. */
		public double allpass(double x, int delay, double g) {
			double d = tap(delay);
			double w = x + g * d;
			put(w);
			return d - g * w;
		}
	}
}

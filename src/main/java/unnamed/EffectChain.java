/*
 * Holds one track's mixing state (trim, pan, mute/solo/arm/freeze flags, gains, two automations
 * and an ordered list of effect pairs) and turns it into audio. processBlock copies the source
 * block, mixes every attached processor on top and runs the effect pairs over the result.
 * renderToFile drives processBlock block by block offline and writes bytes into a temporary
 * AudioFile that realtime playback later reads back. save and read share one binary layout whose
 * field order must match, and read also accepts older layouts and swaps some stored effects for
 * replacements. Most mutators and both render paths lock the instance, so a running render blocks
 * edits to the same chain.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffectpack.AuralExciter;
import com.recordingblogs.oreffectpack.BassChorus;
import com.recordingblogs.oreffectpack.Chorus;
import com.recordingblogs.oreffectpack.Distortion;
import com.recordingblogs.oreffectpack.Gain;
import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.SwingUtilities;

import sound.vst.VSTEffect;

public final class EffectChain implements AutomationOwnerInterface, UndoInterface, ValueListener, FloatValueListener {
	/**
	 * Kept within [-40, 40] by onValueChanged.
	 */
	private float trim;
	/**
	 * Kept within [-1, 1] by onValueChanged2.
	 */
	private float pan;
	/**
	 * These four flags gate processBlock and are copied into every processor added through
	 * addProcessor.
	 */
	public boolean muted;
	public boolean soloed;
	public boolean armed;
	public boolean frozen;
	/**
	 * Multipliers passed to each processor's render call; 1.0 leaves samples unchanged.
	 */
	private float inputGain;
	private float outputGain;
	private Automation trimAutomation;
	private Automation panAutomation;
	/**
	 * Starts at -1; save always writes it, and read restores it only when Version.VERSION_NUMBER
	 * is at least 9.0.
	 */
	public int selected;
	/**
	 * Ordered EffectPairUndo list; processBlock applies the pairs in this order through the
	 * activeSlots snapshot.
	 */
	Vector effects;
	public DeviceInfo settings;
	/**
	 * Null unless read finds its marker; save writes a boolean marker before it.
	 */
	public DeviceInfo sideSettings;
	/**
	 * When non-null, getMaxDuration and updateTimeEnd take their end time from the analyzer's
	 * target tracks or the caller instead of from the processors.
	 */
	public ColorEntry sidechain;
	private transient int latency;
	private transient int delay;
	/**
	 * FIFO of TimedSample entries with the head at index 0.
	 */
	private transient Vector pendingSamples;
	/**
	 * Sources mixed by processBlock; null entries are skipped there.
	 */
	public transient Vector processors = new Vector(0);
	transient AudioFile recorder = null;
	transient File outputFile = null;
	transient AudioFile fileWriter;
	public static transient ByteSampleBuffer dbScale;
	public static transient ByteSampleBuffer percentScale;
	public static transient IntSampleBuffer emptyBuffer;
	public static transient IntSampleBuffer silentBuffer;
	/**
	 * Array snapshot of effects rebuilt by refreshActiveSlots, so processBlock walks a fixed array
	 * per block.
	 */
	private transient EffectPairUndo[] activeSlots;
	/**
	 * When true and not rendering, processBlock plays tempStream back instead of running
	 * processors and effects.
	 */
	public transient boolean realtime;
	/**
	 * Pre-rendered audio written by renderToFile and read back in realtime mode.
	 */
	public transient AudioFile tempStream;
	public transient boolean rendering;
	/**
	 * Set by close to stop a running renderToFile loop at the next block boundary.
	 */
	public transient boolean cancelled;
	/**
	 * Path restored by read; renderToFile tries to reopen it once and then clears it.
	 */
	private transient String tempPath;
	/**
	 * Set when a render is cancelled mid-way, so close deletes the partial file even in realtime
	 * mode.
	 */
	private transient boolean interrupted;
	private transient SpectrumAnalyzer analyzer;

	/**
	 * Builds a neutral chain. A sidechain entry is created, and enabled, only when withSidechain
	 * is true. The engine becomes the source of track lengths in getMaxDuration.
	 */
	public EffectChain(boolean withSidechain, AudioEngine2 engine) {
		this.trim = 0.0F;
		this.pan = 0.0F;
		this.effects = new Vector(0);
		this.settings = new DeviceInfo();
		this.sideSettings = null;
		this.sidechain = null;
		if (withSidechain) {
			this.sidechain = new ColorEntry();
			this.sidechain.enabled = true;
		}

		// Trim automation spans -60 to 20 dB with one decimal. Both end points start at 0.5, the
		// same level reset restores and read treats as inactive.
		this.trimAutomation = new Automation();
		this.trimAutomation.setTitle(Language.get((new ObfuscatedString(new long[]{-6258695950139831251L, -8097909911364423419L})).toString()));
		this.trimAutomation.setMinimum(-60.0F);
		this.trimAutomation.setMaximum(20.0F);
		this.trimAutomation.setDisplayLabel("dB");
		this.trimAutomation.setDisplayDecimals(1);
		this.trimAutomation.get(0).setY(0.5F);
		this.trimAutomation.get(this.trimAutomation.size() - 1).setY(0.5F);
		// Pan spans -100 to 100 percent; its end points keep the Automation defaults until reset
		// sets them to 0.
		this.panAutomation = new Automation();
		this.panAutomation.setTitle(Language.get((new ObfuscatedString(new long[]{-921168119104120221L, 363136400095080961L})).toString()));
		this.panAutomation.setMinimum(-100.0F);
		this.panAutomation.setMaximum(100.0F);
		this.panAutomation.setDisplayLabel("%");
		this.panAutomation.setDisplayDecimals(0);
		this.selected = -1;
		this.muted = false;
		this.soloed = false;
		this.armed = false;
		this.frozen = false;
		this.inputGain = 1.0F;
		this.outputGain = 1.0F;
		this.pendingSamples = new Vector(0);
		this.latency = 0;
		this.delay = 0;
		this.activeSlots = null;
		this.realtime = false;
		this.tempStream = null;
		this.rendering = false;
		this.cancelled = false;
		this.tempPath = null;
		this.interrupted = false;
		this.analyzer = engine;
	}

	/**
	 * Returns the chain to its neutral state. It leaves settings, sideSettings, selected and the
	 * automations' titles and ranges untouched, and drops the sidechain entry even for chains
	 * built with one.
	 */
	public final void reset() {
		this.processors.setSize(0);
		this.recorder = null;
		this.outputFile = null;
		this.trim = 0.0F;
		this.pan = 0.0F;
		this.effects.setSize(0);

		int index;
		// Deletes interior points from the back so lower indices stay valid; the first and last
		// points survive. With 5 points, indices 3, 2 and 1 go, leaving 2.
		for(index = this.trimAutomation.size() - 2; index > 0; --index) {
			this.trimAutomation.remove(index);
		}

		for(index = this.panAutomation.size() - 2; index > 0; --index) {
			this.panAutomation.remove(index);
		}

		this.trimAutomation.get(0).setY(0.5F);
		this.trimAutomation.get(this.trimAutomation.size() - 1).setY(0.5F);
		this.panAutomation.get(0).setY(0.0F);
		this.panAutomation.get(this.panAutomation.size() - 1).setY(0.0F);
		// Both automations end up inactive after a reset.
		this.trimAutomation.setIsActive(false, true);
		this.panAutomation.setIsActive(false, true);
		this.muted = false;
		this.soloed = false;
		this.armed = false;
		this.frozen = false;
		this.sidechain = null;
		this.inputGain = 1.0F;
		this.outputGain = 1.0F;
		this.pendingSamples = new Vector(0);
		this.latency = 0;
		this.delay = 0;
		this.activeSlots = null;
		this.realtime = false;
		this.tempStream = null;
		this.rendering = false;
		this.cancelled = false;
	}

	/**
	 * Returns the processor at index. An index outside 0..size-1 is logged and gives null, so
	 * callers must check for null.
	 */
	public final AudioEngine getEffect(int index) {
		if (index >= 0 && index < this.processors.size()) {
			return (AudioEngine)this.processors.get(index);
		} else {
			Debug.print((new ObfuscatedString(new long[]{6160278241767935153L, -6271912991909136300L, -585387483355615936L, 5700965456182961592L, 5797153484907338946L, 149354339371232705L, 5015290547705458433L})).toString());
			return null;
		}
	}

	/**
	 * Trim setter used by value listeners. Out-of-range input is logged and then clamped, so 55 is
	 * stored as 40 and -70 as -40. The undoable flag is not used.
	 */
	@Override
	public final void onValueChanged(float value, boolean undoable) {
		if (value < -40.0F || value > 40.0F) {
			Debug.print((new ObfuscatedString(new long[]{5590899072192003948L, 964857902484413645L, -6140355127957277798L, 8439760805461423435L, 7438420154018572504L, 267022230095580513L, 4480713554405473176L})).toString());
		}

		// The lock pairs with getTrim so readers on other threads see the new value.
		synchronized(this) {
			this.trim = Math.max(Math.min(value, 40.0F), -40.0F);
		}
	}

	public final float getTrim() {
		float value = 0.0F;
		synchronized(this) {
			value = this.trim;
			return value;
		}
	}

	/**
	 * Pan setter that logs values outside [-1, 1] and clamps them, so 1.5 becomes 1.0.
	 */
	@Override
	public final void onValueChanged2(float value, boolean undoable) {
		if (value < -1.0F || value > 1.0F) {
			Debug.print((new ObfuscatedString(new long[]{7184425251408975299L, 5212680879295557067L, 8869119618898801922L, -4862772395209595175L, 4612392953203428833L, 4422021870528971119L, 6794431706021651576L})).toString());
		}

		synchronized(this) {
			this.pan = Math.max(Math.min(value, 1.0F), -1.0F);
		}
	}

	public final float getPan() {
		float value = 0.0F;
		synchronized(this) {
			value = this.pan;
			return value;
		}
	}

	/**
	 * Must match the cases in getAutomation: 0 is trim, 1 is pan.
	 */
	@Override
	public final int getNumAutomations() {
		return 2;
	}

	/**
	 * Index 0 gives trim, 1 gives pan, and any other index gives null.
	 */
	@Override
	public final Automation getAutomation(int index) {
		switch(index) {
			case 0:
				return this.trimAutomation;
			case 1:
				return this.panAutomation;
			default:
				return null;
		}
	}

	/**
	 * Replaces an automation by index; any other index is ignored without a message.
	 */
	public final void setAutomation(int index, Automation automation) {
		synchronized(this) {
			switch(index) {
				case 0:
					this.trimAutomation = automation;
					return;
				case 1:
					this.panAutomation = automation;
					return;
			}
		}
	}

	/**
	 * Returns the live list itself, so changes made through it reach processBlock once
	 * refreshActiveSlots runs again.
	 */
	public final Vector getEffects() {
		Vector result = null;
		synchronized(this) {
			result = this.effects;
			return result;
		}
	}

	/**
	 * The new list is picked up by processBlock at its next refreshActiveSlots call.
	 */
	public final void setEffects(Vector effects) {
		synchronized(this) {
			this.effects = effects;
		}
	}

	public final void addEffect(EffectPairUndo effect) {
		synchronized(this) {
			this.effects.add(effect);
		}
	}

	public final DeviceInfo getSettings() {
		return this.settings;
	}

	public final DeviceInfo getSideSettings() {
		return this.sideSettings;
	}

	public final AudioFile getRecorder() {
		return this.recorder;
	}

	public final void setMuted(boolean muted) {
		synchronized(this) {
			this.muted = muted;
		}
	}

	public final void setArmed(boolean armed) {
		synchronized(this) {
			this.armed = armed;
		}
	}

	public final void setSoloed(boolean soloed) {
		synchronized(this) {
			this.soloed = soloed;
		}
	}

	public final void setFrozen(boolean frozen) {
		synchronized(this) {
			this.frozen = frozen;
		}
	}

	public final ColorEntry getSidechain() {
		return this.sidechain;
	}

	/**
	 * True only when the queue is non-empty and its head is stamped earlier than time; an empty
	 * queue gives false.
	 */
	public final boolean isNextPendingBefore(double time) {
		synchronized(this) {
			return this.pendingSamples.size() <= 0 ? false : ((TimedSample)this.pendingSamples.get(0)).time < time;
		}
	}

	/**
	 * Reads the head's value field without removing it; gives 0 when empty.
	 */
	public final float peekPendingValue() {
		synchronized(this) {
			return this.pendingSamples.size() <= 0 ? 0.0F : ((TimedSample)this.pendingSamples.get(0)).value;
		}
	}

	/**
	 * Removes the head and returns its pollValue field, which is a different field from the one
	 * peekPendingValue reads; gives 0 when empty.
	 */
	public final float pollPendingValue() {
		synchronized(this) {
			if (this.pendingSamples.size() <= 0) {
				return 0.0F;
			} else {
				float value = ((TimedSample)this.pendingSamples.get(0)).pollValue;
				this.pendingSamples.remove(0);
				return value;
			}
		}
	}

	/**
	 * Appends to the tail without sorting, so entries must arrive in time order for
	 * isNextPendingBefore to test the earliest one.
	 */
	public final void addPending(TimedSample sample) {
		synchronized(this) {
			this.pendingSamples.add(sample);
		}
	}

	public final void clearPending() {
		synchronized(this) {
			this.pendingSamples.removeAllElements();
		}
	}

	public final int getLatency() {
		synchronized(this) {
			return this.latency;
		}
	}

	public final void setLatency(int latency) {
		synchronized(this) {
			this.latency = latency;
		}
	}

	public final void setDelay(int delay) {
		synchronized(this) {
			this.delay = delay;
		}
	}

	/**
	 * Writes the chain in the exact order read expects. Returns false when a nested save fails or
	 * an IOException occurs; by then the output may already hold a partial record.
	 */
	public final boolean save(WriteInterface out) {
		// Empty curves fill the slots where older layouts kept trim and pan curves, so read's
		// PointCurve reads stay aligned.
		PointCurve trimCurve = new PointCurve(0.0);
		PointCurve panCurve = new PointCurve(0.0);

		try {
			out.writeFloat(this.trim);
			out.writeFloat(this.pan);
			out.writeBoolean(this.muted);
			out.writeBoolean(this.soloed);
			out.writeBoolean(this.armed);
			out.writeBoolean(this.frozen);
			// Placeholder double that read consumes and discards.
			out.writeDouble(0.0);
			if (!this.settings.save(out)) {
				return false;
			}

			// A boolean marker precedes the optional side settings so read knows whether a
			// DeviceInfo follows.
			if (this.sideSettings != null) {
				out.writeBoolean(true);
				if (!this.sideSettings.save(out)) {
					return false;
				}
			} else {
				out.writeBoolean(false);
			}

			out.writeInt(this.effects.size());

			for(int index = 0; index < this.effects.size(); ++index) {
				// Each effect is recorded by its lowercased canonical class name, which read
				// matches against registered entries. A type int follows: 1 for VST effects, with
				// the plugin path and name, and 0 otherwise.
				out.writeString(((EffectPairUndo)this.effects.get(index)).getCurrentEffect().getClass().getCanonicalName().toLowerCase());
				VSTEffect vstEffect;
				if (((EffectPairUndo)this.effects.get(index)).getCurrentEffect() instanceof VSTEffect) {
					out.writeInt(1);
					vstEffect = (VSTEffect)((EffectPairUndo)this.effects.get(index)).getCurrentEffect();
					out.writeString(vstEffect.pluginFile.getCanonicalPath());
					vstEffect = (VSTEffect)((EffectPairUndo)this.effects.get(index)).getCurrentEffect();
					out.writeString(vstEffect.pluginName);
				} else {
					out.writeInt(0);
				}

				((EffectPairUndo)this.effects.get(index)).save(out);
			}

			if (!trimCurve.save(out)) {
				return false;
			} else if (!panCurve.save(out)) {
				return false;
			} else if (!this.trimAutomation.save(out)) {
				return false;
			} else if (!this.panAutomation.save(out)) {
				return false;
			} else {
				out.writeFloat(this.inputGain);
				out.writeFloat(this.outputGain);
				out.writeBoolean(this.realtime);
				// Marker then sidechain data, mirroring the check in read.
				out.writeBoolean(this.sidechain != null);
				if (this.sidechain != null) {
					this.sidechain.save(out);
				}

				out.writeInt(this.selected);
				// Only the path of the rendered temp file is stored, so read can hand it to
				// renderToFile for reuse.
				if (this.tempStream == null) {
					out.writeBoolean(false);
				} else {
					out.writeBoolean(true);
					out.writeString(this.tempStream.getPath());
				}

				return true;
			}
		} catch (IOException e) {
			Debug.print((new ObfuscatedString(new long[]{9005611628971824842L, -4767993373986680132L, 8889184652188064102L, 4635875704964504851L, -5312295918900196964L})).toString() + e);
			return false;
		}
	}

	/**
	 * Restores the layout written by save, branching on Version.VERSION_NUMBER to accept older
	 * layouts, all under the instance lock. Any listed exception is logged and gives false,
	 * leaving the chain partly updated.
	 */
	public final boolean read(ReadInterface input) {
		PointCurve trimCurve = new PointCurve(0.0);
		PointCurve panCurve = new PointCurve(0.0);
		synchronized(this) {
			try {
				this.trim = input.readFloat();
				this.pan = input.readFloat();
				this.muted = input.readBoolean();
				this.soloed = input.readBoolean();
				this.armed = input.readBoolean();
				this.frozen = input.readBoolean();
				// Discards the placeholder double.
				input.readDouble();
				if (!this.settings.read(input)) {
					return false;
				}

				this.sideSettings = null;
				// Side settings exist only in layouts above 7.05, and then only when the marker is
				// true.
				if (Version.VERSION_NUMBER > 7.05 && input.readBoolean()) {
					this.sideSettings = new DeviceInfo();
					if (!this.sideSettings.read(input)) {
						return false;
					}
				}

				// Existing effects are cleared first, so a failed read leaves only the effects
				// loaded before the failure.
				this.effects.removeAllElements();
				int count = input.readInt();

				for(int index = 0; index < count; ++index) {
					String className = input.readString();
					int effectType = 0;
					// Layouts up to 6.09 carry no type int, so every effect is looked up as a
					// registered one.
					if (Version.VERSION_NUMBER > 6.09) {
						effectType = input.readInt();
					}

					// The VST plugin is loaded on the Swing event thread: directly when already
					// there, otherwise through invokeAndWait, which blocks this thread until
					// loading ends. The same VSTEffect instance fills both halves of the pair.
					if (effectType > 0) {
						File pluginFile = new File(input.readString());
						String pluginName = input.readString();
						VSTEffect vstEffect = new VSTEffect(pluginFile, pluginName);
						Runnable loadTask = new LoadVstTask(this, vstEffect);
						if (SwingUtilities.isEventDispatchThread()) {
							loadTask.run();
						} else {
							SwingUtilities.invokeAndWait(loadTask);
						}

						String[] knownNames = EncoderEntry.knownNames;
						// The plugin's EncoderEntry uses the last element of
						// EncoderEntry.knownNames.
						EncoderEntry entry = new EncoderEntry(null, null, null, pluginName, knownNames[knownNames.length - 1], null, null, null);
						EffectPairUndo pair = new EffectPairUndo(vstEffect, vstEffect, entry);
						pair.read(input);
						this.effects.add(pair);
					} else {
						boolean found = false;

						// Scans ItemHolder.items for the entry whose constructor's declaring class
						// has the same lowercased canonical name and stops at the first match.
						// With no match, nothing is added for this effect.
						for(int itemIndex = 0; itemIndex < ItemHolder.items.size() && !found; ++itemIndex) {
							EncoderEntry candidate = (EncoderEntry)ItemHolder.items.get(itemIndex);
							if (className.equals(candidate.encoderConstructor.getDeclaringClass().getCanonicalName().toLowerCase())) {
								EncoderEntry entry = (EncoderEntry)ItemHolder.items.get(itemIndex);
								ClassLoader loader = entry.classLoader;
								// Two separate instances are made through the public no-arg
								// constructor from the entry's own class loader. Both get the
								// current language before the pair reads its stored parameters.
								Class effectClass = loader.loadClass(entry.encoderConstructor.getName());
								EffectInterface first = (EffectInterface)effectClass.getConstructor().newInstance();
								first.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
								EffectInterface second = (EffectInterface)effectClass.getConstructor().newInstance();
								second.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
								EffectPairUndo pair = new EffectPairUndo(first, second, entry);
								pair.read(input);
								// For one fixed class name the just-read pair is cast to Gain, and
								// the entry at itemIndex + 1 must produce a Gain2. The
								// registration order of ItemHolder.items therefore matters here.
								// The gain is set with the undo flag off.
								if (className.equals((new ObfuscatedString(new long[]{8194192963839788257L, -1322849013162923538L, 6690567465333713716L, -2805545747719976619L, 7986574885696989295L, 6183382464713756218L})).toString())) {
									// replace with the next registered effect and carry the gain over
									EncoderEntry replacementEntry = (EncoderEntry)ItemHolder.items.get(itemIndex + 1);
									ClassLoader replacementLoader = replacementEntry.classLoader;
									Class replacementClass = replacementLoader.loadClass(replacementEntry.encoderConstructor.getName());
									EffectInterface replacementFirst = (EffectInterface)replacementClass.getConstructor().newInstance();
									replacementFirst.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
									EffectInterface replacementSecond = (EffectInterface)replacementClass.getConstructor().newInstance();
									replacementSecond.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
									EffectPairUndo replacementPair = new EffectPairUndo(replacementFirst, replacementSecond, replacementEntry);
									Gain2 newGain = (Gain2)replacementPair.getCurrentEffect();
									Gain oldGain = (Gain)pair.getCurrentEffect();
									newGain.setGain(oldGain.getGain(), false);
									this.effects.add(replacementPair);
								} else if (className.equals((new ObfuscatedString(new long[]{2829927725363107998L, -6237121616020200408L, 423879010758964135L, -3763584408724962308L, 4379877828959064758L, 2737717732191737700L})).toString()) && Version.NEXT_VERSION) {
									int replacementIndex = -1;

									for(int searchIndex = 0; searchIndex < ItemHolder.items.size(); ++searchIndex) {
										EncoderEntry candidateEntry = (EncoderEntry)ItemHolder.items.get(searchIndex);
										if (candidateEntry.encoderConstructor.toString().contains((new ObfuscatedString(new long[]{7675171964029727055L, 8934794337764466197L, -4376973757431535579L, 2233113926006035376L, -8537390563326747484L, 4980192345451892741L, -5182151689282992573L})).toString())) {
											replacementIndex = searchIndex;
											break;
										}
									}

									if (replacementIndex >= 0) {
										EncoderEntry replacementEntry = (EncoderEntry)ItemHolder.items.get(replacementIndex);
										ClassLoader replacementLoader = replacementEntry.classLoader;
										Class replacementClass = replacementLoader.loadClass(replacementEntry.encoderConstructor.getName());
										EffectInterface replacementFirst = (EffectInterface)replacementClass.getConstructor().newInstance();
										replacementFirst.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
										EffectInterface replacementSecond = (EffectInterface)replacementClass.getConstructor().newInstance();
										replacementSecond.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
										EffectPairUndo replacementPair = new EffectPairUndo(replacementFirst, replacementSecond, replacementEntry);
										// Chorus settings are copied field by field with the undo
										// flag off. Automations 0 to 9 map one to one, while
										// chorus automations 10 and 11 go to bass chorus slots 11
										// and 12, so slot 10 keeps its default.
										BassChorus bassChorus = (BassChorus)replacementPair.getCurrentEffect();
										Chorus chorus = (Chorus)pair.getCurrentEffect();
										bassChorus.setRateLeft(chorus.getRateLeft(), false);
										bassChorus.setVoxLeft(chorus.getVoxLeft(), false);
										bassChorus.setMinLeft(chorus.getMinLeft(), false);
										bassChorus.setMaxLeft(chorus.getMaxLeft(), false);
										bassChorus.setPolarityLeft(chorus.getPolarityLeft(), false);
										bassChorus.setGainLeft(chorus.getGainLeft(), false);
										bassChorus.setRateRight(chorus.getRateRight(), false);
										bassChorus.setVoxRight(chorus.getVoxRight(), false);
										bassChorus.setMinRight(chorus.getMinRight(), false);
										bassChorus.setMaxRight(chorus.getMaxRight(), false);
										bassChorus.setPolarityRight(chorus.getPolarityRight(), false);
										bassChorus.setGainRight(chorus.getGainRight(), false);
										bassChorus.setDryMix(chorus.getDryMix(), false);
										bassChorus.setWetMix(chorus.getWetMix(), false);
										bassChorus.setMono(chorus.getMono(), false);
										bassChorus.getAutomation(0).setEqual(chorus.getAutomation(0));
										bassChorus.getAutomation(1).setEqual(chorus.getAutomation(1));
										bassChorus.getAutomation(2).setEqual(chorus.getAutomation(2));
										bassChorus.getAutomation(3).setEqual(chorus.getAutomation(3));
										bassChorus.getAutomation(4).setEqual(chorus.getAutomation(4));
										bassChorus.getAutomation(5).setEqual(chorus.getAutomation(5));
										bassChorus.getAutomation(6).setEqual(chorus.getAutomation(6));
										bassChorus.getAutomation(7).setEqual(chorus.getAutomation(7));
										bassChorus.getAutomation(8).setEqual(chorus.getAutomation(8));
										bassChorus.getAutomation(9).setEqual(chorus.getAutomation(9));
										bassChorus.getAutomation(11).setEqual(chorus.getAutomation(10));
										bassChorus.getAutomation(12).setEqual(chorus.getAutomation(11));
										// The copy went into the active half; the other half is
										// then filled from it so both halves of the pair start
										// identical.
										if (replacementPair.getActiveIndex() == 0) {
											replacementPair.copyToSecond();
										} else {
											replacementPair.copyToFirst();
										}

										this.effects.add(replacementPair);
									}
								} else if (className.equals((new ObfuscatedString(new long[]{9053064188747469613L, 481008383812701713L, 4998961946610526491L, -2795199523995439428L, -1229805087750777506L, 5604281960587044580L, -4230527072896814282L})).toString()) && Version.NEXT_VERSION) {
									int replacementIndex = -1;

									for(int searchIndex = 0; searchIndex < ItemHolder.items.size(); ++searchIndex) {
										EncoderEntry candidateEntry = (EncoderEntry)ItemHolder.items.get(searchIndex);
										if (candidateEntry.encoderConstructor.toString().contains((new ObfuscatedString(new long[]{9049783000742629118L, -3871219486073366366L, 2573863813243602662L, -8013468820932371796L, 6566168186759208220L, -5981145429330024300L, -2905625849776431245L})).toString())) {
											replacementIndex = searchIndex;
											break;
										}
									}

									if (replacementIndex >= 0) {
										EncoderEntry replacementEntry = (EncoderEntry)ItemHolder.items.get(replacementIndex);
										ClassLoader replacementLoader = replacementEntry.classLoader;
										Class replacementClass = replacementLoader.loadClass(replacementEntry.encoderConstructor.getName());
										EffectInterface replacementFirst = (EffectInterface)replacementClass.getConstructor().newInstance();
										replacementFirst.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
										EffectInterface replacementSecond = (EffectInterface)replacementClass.getConstructor().newInstance();
										replacementSecond.setLanguage((String)Language.getCodes().elementAt(Language.getCurrent()));
										EffectPairUndo replacementPair = new EffectPairUndo(replacementFirst, replacementSecond, replacementEntry);
										Distortion distortion = (Distortion)replacementPair.getCurrentEffect();
										AuralExciter exciter = (AuralExciter)pair.getCurrentEffect();
										distortion.setFrequency(exciter.getFrequency(), false);
										distortion.setType(exciter.getType(), false);
										distortion.setThreshold(exciter.getThreshold(), false);
										distortion.setOutputGain(exciter.getOutputGain(), false);
										distortion.setDryMix(exciter.getDryMix(), false);
										distortion.setWetMix(exciter.getWetMix(), false);
										// Automation indices shift: exciter 0 goes to distortion
										// 4, and exciter 1 to 4 go to distortion 0 to 3.
										distortion.getAutomation(4).setEqual(exciter.getAutomation(0));
										distortion.getAutomation(0).setEqual(exciter.getAutomation(1));
										distortion.getAutomation(1).setEqual(exciter.getAutomation(2));
										distortion.getAutomation(2).setEqual(exciter.getAutomation(3));
										distortion.getAutomation(3).setEqual(exciter.getAutomation(4));
										if (replacementPair.getActiveIndex() == 0) {
											replacementPair.copyToSecond();
										} else {
											replacementPair.copyToFirst();
										}

										this.effects.add(replacementPair);
									}
								} else {
									this.effects.add(pair);
								}

								// Ends the search once a match is handled, even when its
								// replacement could not be found.
								found = true;
							}
						}
					}
				}

				if (Version.VERSION_NUMBER < 7.03) {
					// older files store the automation as segments
					LegacyPointList segments = new LegacyPointList();
					if (!segments.read(input)) {
						return false;
					}

					// The default end points are discarded and only the legacy points remain.
					this.trimAutomation.removeAllElements();

					int pointIndex;
					// Each stored segment gives its start point from firstValue and secondValue.
					// The last segment's end point from thirdValue and fourthValue closes the
					// curve, so n segments make n + 1 points.
					for(pointIndex = 0; pointIndex < segments.size(); ++pointIndex) {
						AutomationPoint point = new AutomationPoint((float)segments.get(pointIndex).firstValue, (float)segments.get(pointIndex).secondValue);
						this.trimAutomation.add(point);
					}

					AutomationPoint trimLastPoint = new AutomationPoint((float)segments.get(segments.size() - 1).thirdValue, (float)segments.get(segments.size() - 1).fourthValue);
					this.trimAutomation.add(trimLastPoint);

					// Legacy trim levels are shifted up by 0.5, so a stored 0 lands on the 0.5
					// level reset uses.
					for(pointIndex = 0; pointIndex < this.trimAutomation.size(); ++pointIndex) {
						this.trimAutomation.get(pointIndex).setY(this.trimAutomation.get(pointIndex).getY() + 0.5F);
					}

					segments.removeAllElements();
					if (!segments.read(input)) {
						return false;
					}

					this.panAutomation.removeAllElements();

					for(pointIndex = 0; pointIndex < segments.size(); ++pointIndex) {
						AutomationPoint point = new AutomationPoint((float)segments.get(pointIndex).firstValue, (float)segments.get(pointIndex).secondValue);
						this.panAutomation.add(point);
					}

					AutomationPoint panLastPoint = new AutomationPoint((float)segments.get(segments.size() - 1).thirdValue, (float)segments.get(segments.size() - 1).fourthValue);
					this.panAutomation.add(panLastPoint);
					// An automation with at most two points is activated only if some point
					// differs from the neutral level, 0.5 for trim and 0 for pan. With more points
					// it is always activated.
					if (this.trimAutomation.size() <= 2) {
						for(pointIndex = 0; pointIndex < this.trimAutomation.size(); ++pointIndex) {
							if (this.trimAutomation.get(pointIndex).getY() != 0.5F) {
								this.trimAutomation.setIsActive(true, true);
								break;
							}
						}
					} else {
						this.trimAutomation.setIsActive(true, true);
					}

					if (this.panAutomation.size() <= 2) {
						for(pointIndex = 0; pointIndex < this.panAutomation.size(); ++pointIndex) {
							if (this.panAutomation.get(pointIndex).getY() != 0.0F) {
								this.panAutomation.setIsActive(true, true);
								break;
							}
						}
					} else {
						this.panAutomation.setIsActive(true, true);
					}
				} else if (Version.VERSION_NUMBER < 9.0) {
					if (!trimCurve.read(input)) {
						return false;
					}

					if (!panCurve.read(input)) {
						return false;
					}

					this.trimAutomation.removeAllElements();

					int pointIndex;
					for(pointIndex = 0; pointIndex < trimCurve.size(); ++pointIndex) {
						this.trimAutomation.add(new AutomationPoint((float)trimCurve.get(pointIndex).getX(), (float)trimCurve.get(pointIndex).getY()));
					}

					this.panAutomation.removeAllElements();

					for(pointIndex = 0; pointIndex < panCurve.size(); ++pointIndex) {
						this.panAutomation.add(new AutomationPoint((float)panCurve.get(pointIndex).getX(), (float)panCurve.get(pointIndex).getY()));
					}

					if (this.trimAutomation.size() <= 2) {
						for(pointIndex = 0; pointIndex < this.trimAutomation.size(); ++pointIndex) {
							if (this.trimAutomation.get(pointIndex).getY() != 0.5F) {
								this.trimAutomation.setIsActive(true, true);
								break;
							}
						}
					} else {
						this.trimAutomation.setIsActive(true, true);
					}

					if (this.panAutomation.size() <= 2) {
						for(pointIndex = 0; pointIndex < this.panAutomation.size(); ++pointIndex) {
							if (this.panAutomation.get(pointIndex).getY() != 0.0F) {
								this.panAutomation.setIsActive(true, true);
								break;
							}
						}
					} else {
						this.panAutomation.setIsActive(true, true);
					}
				} else {
					if (!trimCurve.read(input)) {
						return false;
					}

					if (!panCurve.read(input)) {
						return false;
					}

					if (!this.trimAutomation.read(input)) {
						return false;
					}

					if (!this.panAutomation.read(input)) {
						return false;
					}
				}

				// The trailing fields follow save's order. realtime is present above 6.01, the
				// sidechain from 7.12, selected from 9.0, and the temp path only in layouts above
				// 9.09.
				this.inputGain = input.readFloat();
				this.outputGain = input.readFloat();
				if (Version.VERSION_NUMBER > 6.01) {
					this.realtime = input.readBoolean();
				}

				if (Version.VERSION_NUMBER >= 7.12 && input.readBoolean()) {
					this.sidechain = new ColorEntry();
					this.sidechain.read(input);
				}

				if (Version.VERSION_NUMBER >= 9.0) {
					this.selected = input.readInt();
				}

				if (Version.VERSION_NUMBER > 9.09000015258789 && input.readBoolean()) {
					this.tempPath = input.readString();
				}

				return true;
			} catch (IOException | ClassNotFoundException | IllegalArgumentException | IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException | InterruptedException e) {
				Debug.print((new ObfuscatedString(new long[]{-382498716733855991L, -4534841480920092355L, -6727677900385655148L, 1080206136887193838L, -4833708419547062541L})).toString() + e);
				return false;
			}
		}
	}

	/**
	 * The new processor receives the chain's four flags before it joins the list: armed goes to
	 * setLooped, soloed to setPlaying, muted to setRecording and frozen to setPaused. The flags
	 * are read before the lock is taken.
	 */
	public final void addProcessor(AudioEngine processor) {
		processor.setLooped(this.armed);
		processor.setPlaying(this.soloed);
		processor.setRecording(this.muted);
		processor.setPaused(this.frozen);
		synchronized(this) {
			this.processors.add(processor);
		}
	}

	public final void setOutput(File outputFile, AudioFile fileWriter) {
		synchronized(this) {
			this.outputFile = outputFile;
			this.fileWriter = fileWriter;
		}
	}

	public final void setRecorder(AudioFile recorder) {
		synchronized(this) {
			this.recorder = recorder;
		}
	}

	/**
	 * Produces one block in output. source is first copied into output and sourceCopy, so output
	 * carries the source even when the chain is skipped; processors are then added on top and
	 * effects applied in place. Returns false only when the temp stream or an effect reports
	 * failure, and every skipped case returns true.
	 */
	public final boolean processBlock(IntSampleBuffer output, IntSampleBuffer sourceCopy, IntSampleBuffer[] sideChains, AudioFormat format, double start, double duration, IntSampleBuffer scratch, IntSampleBuffer source, boolean offline) {
		synchronized(this) {
			int length = output.length;
			System.arraycopy(source.data, 0, output.data, 0, length);
			System.arraycopy(source.data, 0, sourceCopy.data, 0, length);
			// The chain runs when it is unmuted and either unarmed or offline, or when soloed, or
			// while rendering. Otherwise output stays a plain copy of source.
			if (!this.muted && (!this.armed || offline) || this.soloed || this.rendering) {
				// Realtime playback reads the pre-rendered temp stream at unity gains and skips
				// processors and effects. A negative result means failure, a positive one marks
				// output ready, and zero leaves ready as it was.
				if (this.realtime && !this.rendering) {
					int result = 0;
					if (this.tempStream != null) {
						result = this.tempStream.render(output.data, start, duration, 1.0F, 1.0F, false);
					}

					if (result < 0) {
						return false;
					}

					if (result > 0) {
						output.ready = true;
					}

					return true;
				}

				// Each processor renders into scratch with the chain's input and output gains; the
				// last argument is true when rendering or offline. scratch.ready becomes true only
				// when render returns a positive count.
				for(int index = 0; index < this.processors.size(); ++index) {
					scratch.ready = false;
					AudioEngine processor;
					if ((processor = (AudioEngine)this.processors.get(index)) != null) {
						scratch.ready = false;
						int result;
						if ((result = processor.render(scratch.data, start, duration, this.inputGain, this.outputGain, this.rendering || offline)) < 0) {
							scratch.ready = false;
						}

						if (result > 0) {
							scratch.ready = true;
						}

						if (scratch.ready) {
							output.ready = true;
							int[] rendered = scratch.data;
							int[] mixed = output.data;
							int channels = processor.getFormat().getChannels();

							// mix into the stereo output; a mono source feeds both channels
							for(int sample = 0; sample < length; sample += 2) {
								// For a stereo processor the index equals sample. For mono,
								// channels * sample / 2 halves it, so output frame 4 reads
								// rendered[2] and the same value feeds both sides.
								int value = rendered[channels * sample / 2];
								// Sums are done in long and clamped to the int range, so
								// Integer.MAX_VALUE plus 1 stays Integer.MAX_VALUE instead of
								// wrapping negative.
								mixed[sample] = (int)Math.min(Math.max((long)mixed[sample] + value, Integer.MIN_VALUE), Integer.MAX_VALUE);
								if (channels == 2) {
									value = rendered[sample + 1];
								}

								mixed[sample + 1] = (int)Math.min(Math.max((long)mixed[sample + 1] + value, Integer.MIN_VALUE), Integer.MAX_VALUE);
							}
						}
					}
				}

				// Refreshing here lets effects added since the last block take part.
				this.refreshActiveSlots();
				if (this.activeSlots != null) {
					for(int index = 0; index < this.activeSlots.length; ++index) {
						EffectPairUndo slot = this.activeSlots[index];
						// A slot is applied only when isEnabled returns false and there is signal,
						// either in output or in the effect's own data.
						if (!slot.isEnabled() && (output.ready || slot.getCurrentEffect().hasData())) {
							// Without side chains the output is its own side input. With them,
							// effects that allow side chaining use the buffer at their variant
							// index, and all others use index 0.
							if (sideChains == null) {
								if (!slot.apply2(output.data, output.data, format.getChannels(), slot.getMode(), format.getSampleRate(), output.min, slot.getStart(), slot.getEnd())) {
									return false;
								}
							} else {
								int sideChain = 0;
								if (slot.getCurrentEffect().allowsSideChaining()) {
									sideChain = slot.getVariant();
								}

								if (!slot.apply2(output.data, sideChains[sideChain].data, format.getChannels(), slot.getMode(), format.getSampleRate(), output.min, slot.getStart(), slot.getEnd())) {
									return false;
								}
							}
						}
					}
				}

				return true;
			} else {
				return true;
			}
		}
	}

	/**
	 * Without a sidechain, returns the largest getPitch among non-null processors. With one,
	 * returns the largest analyzer track length among the sidechain's targets. Empty lists give 0.
	 */
	public final double getMaxDuration() {
		double duration = 0.0D;
		synchronized(this) {
			int index;
			if (this.sidechain == null) {
				for(index = 0; index < this.processors.size(); ++index) {
					if (this.processors.get(index) != null) {
						duration = Math.max(duration, ((AudioEngine)this.processors.get(index)).getPitch());
					}
				}
			} else {
				double[] spectrum = this.analyzer.getTrackLengths();
				for(index = 0; index < this.sidechain.targets.size(); ++index) {
					duration = Math.max(duration, spectrum[this.sidechain.getTarget(index)]);
				}
			}

			return duration;
		}
	}

	/**
	 * Sets the end time of the trim and pan automations and of every effect's automations. A chain
	 * with a sidechain takes timeEnd as given, while others use getMaxDuration and ignore the
	 * argument. The nested getMaxDuration lock is reentrant, so it does not block.
	 */
	public final void updateTimeEnd(double timeEnd) {
		synchronized(this) {
			double end = this.getMaxDuration();
			if (this.sidechain != null) {
				end = timeEnd;
			}

			this.trimAutomation.setTimeEnd(end);
			this.panAutomation.setTimeEnd(end);

			for(int index = 0; index < this.effects.size(); ++index) {
				((EffectPairUndo)this.effects.get(index)).setAutomationsTimeEnd(end);
			}

		}
	}

	/**
	 * Readies the chain for a new run. It clears pending samples, resets each processor, sets the
	 * sample rate and block size on VST effects before starting them, and rebuilds the slot
	 * snapshot. Returns false at the first effect whose start fails, leaving later effects
	 * unstarted.
	 */
	public final boolean prepareRender(float sampleRate, int blockSize) {
		synchronized(this) {
			this.pendingSamples.setSize(0);

			for(int index = 0; index < this.processors.size(); ++index) {
				((AudioEngine)this.processors.get(index)).reset();
			}

			for(int index = 0; index < this.effects.size(); ++index) {
				VSTEffect vstEffect;
				if (((EffectPairUndo)this.effects.get(index)).getCurrentEffect() instanceof VSTEffect) {
					vstEffect = (VSTEffect)((EffectPairUndo)this.effects.get(index)).getCurrentEffect();
					vstEffect.sampleRate = sampleRate;
					vstEffect = (VSTEffect)((EffectPairUndo)this.effects.get(index)).getCurrentEffect();
					vstEffect.blockSize = blockSize;
				}

				if (!((EffectPairUndo)this.effects.get(index)).start()) {
					return false;
				}
			}

			this.refreshActiveSlots();
			return true;
		}
	}

	/**
	 * The index is checked before the lock is taken; an out-of-range index is logged and ignored.
	 */
	public final void removeProcessorAt(int index) {
		if (index >= 0 && index < this.processors.size()) {
			synchronized(this) {
				this.processors.remove(index);
			}
		} else {
			Debug.print((new ObfuscatedString(new long[]{-4089700456292416277L, -25714117221751963L, 1883225957479688423L, -4545345940184782845L, 4875887854399508492L, 2639727493312914510L, 1287320758379780777L})).toString());
		}
	}

	public final void removeProcessor(AudioEngine processor) {
		synchronized(this) {
			this.processors.remove(processor);
		}
	}

	/**
	 * Stops any render, then closes the temp stream. While rendering, cancelled is set and a
	 * PollingTask thread is started and joined, so this call blocks until that task ends. Returns
	 * false only when closing the stream throws.
	 */
	public final boolean close() {
		if (this.rendering) {
			this.cancelled = true;
			Thread pollingThread = new Thread(new PollingTask(this));
			pollingThread.setName((new ObfuscatedString(new long[]{1083153268839979106L, -1843133015293029796L, -5576575065641743591L})).toString());
			pollingThread.start();

			try {
				pollingThread.join();
			} catch (InterruptedException e) {
				Debug.print((new ObfuscatedString(new long[]{-7277424356840384245L, 1143379546111605576L, 6382344202241463725L, 1170856199065776256L, -4350429088110170537L})).toString() + e);
			}
		}

		if (this.tempStream != null) {
			try {
				this.tempStream.close();
			} catch (IOException e) {
				Debug.print((new ObfuscatedString(new long[]{-7277424356840384245L, 1143379546111605576L, 6382344202241463725L, 1170856199065776256L, -4350429088110170537L})).toString() + e);
				return false;
			}

			// The temp file is kept only after a completed realtime render, so it can be replayed.
			// In every other case the stream reference is dropped and the file deleted, and a
			// failed delete is only logged.
			if (!this.realtime || this.interrupted) {
				File tempFile = new File(this.tempStream.getPath());
				this.tempStream = null;
				if (tempFile.exists() && !DeleteFile.deleteFile(tempFile, false)) {
					Debug.print((new ObfuscatedString(new long[]{-4671443340215323614L, -7047454001136961716L, -9189851443603787702L, 991388514669028679L, -4308984822476405361L, 5725426924371172321L, -1546260625789828141L, -6617280690891829413L, 7172095840200335181L})).toString());
				}
			}
		}

		return true;
	}

	/**
	 * Keeps activeSlots in step with effects: null for an empty list, a new array only when the
	 * size changed, then each element copied in order.
	 */
	private void refreshActiveSlots() {
		if (this.effects.size() <= 0) {
			this.activeSlots = null;
		} else {
			if (this.activeSlots == null) {
				this.activeSlots = new EffectPairUndo[this.effects.size()];
			}

			if (this.activeSlots.length != this.effects.size()) {
				this.activeSlots = new EffectPairUndo[this.effects.size()];
			}

			for(int index = 0; index < this.activeSlots.length; ++index) {
				this.activeSlots[index] = (EffectPairUndo)this.effects.get(index);
			}

		}
	}

	public final boolean isRealtime() {
		return this.realtime;
	}

	public final void setRealtime(boolean realtime) {
		synchronized(this) {
			this.realtime = realtime;
		}
	}

	public final boolean getRendering() {
		return this.rendering;
	}

	/**
	 * Renders the whole chain offline into tempStream. If read left a path to an existing file,
	 * that file is reopened and true is returned without rendering. Otherwise processBlock output
	 * is converted to format's sample size and written block by block until the longest source is
	 * covered or the render is cancelled. Any open, write or check failure returns false with
	 * rendering cleared.
	 */
	public final boolean renderToFile(AudioFormat format, String path, CallbackHolder progress, double total, IntSampleBuffer scratch, IntSampleBuffer source, boolean showProgress) {
		synchronized(this) {
			boolean reused = false;

			try {
				if (this.tempPath != null) {
					File tempFile = new File(this.tempPath);
					if (tempFile.exists()) {
						// The reopened stream is rewound to 0. A nonzero status is only logged,
						// and the stream is still reused.
						this.tempStream = new AudioFile(this.tempPath, (new ObfuscatedString(new long[]{-745639972859761952L, 6202904551201468712L})).toString(), false, format);
						this.tempStream.setPosition(0.0D);
						if (this.tempStream.getStatus() != 0) {
							Debug.print((new ObfuscatedString(new long[]{-369537486847984439L, -2815572229367148380L, -7790488872342382122L, -2626846712881551479L, -4934743761949896341L, 6784654166695657114L, -1520096660120036348L})).toString());
						}

						reused = true;
					}
				}
			} catch (Exception e) {
				Debug.print((new ObfuscatedString(new long[]{-8297597036409582358L, 5685728069850366001L, -425564865469791077L, -8833285229428603179L, -5605919242951145440L, -5683406349899517303L})).toString() + e);
			} finally {
				// Cleared in finally, so a stored path is tried at most once, even when reopening
				// fails.
				this.tempPath = null;
			}

			if (reused) {
				return true;
			}

			this.rendering = true;
			this.interrupted = false;

			try {
				// With no stream, a new file is created at path. An existing stream is seeked to
				// its current position and written from there.
				if (this.tempStream == null) {
					try {
						this.tempStream = new AudioFile(path, (new ObfuscatedString(new long[]{3671144840691561721L, 6347121845496291456L})).toString(), true, format);
						this.tempStream.setPosition(0.0D);
					} catch (IOException e) {
						Debug.print((new ObfuscatedString(new long[]{-8108813285663518644L, 943896846510853942L, -4191905841509111326L, 4630235042154675780L, 8240290881164645149L, 3027254459365093455L})).toString() + e);
						this.rendering = false;
						return false;
					}
				} else {
					try {
						this.tempStream.seek(this.tempStream.getPosition());
					} catch (IOException e) {
						Debug.print((new ObfuscatedString(new long[]{-8108813285663518644L, 943896846510853942L, -4191905841509111326L, 4630235042154675780L, 8240290881164645149L, 3027254459365093455L})).toString() + e);
						this.rendering = false;
						return false;
					}
				}

				// The longest source length sets the loop's end time and is also stored in the
				// stream's tempo field.
				double duration = this.getMaxDuration();
				this.tempStream.tempo = duration;
				this.tempStream.setScale(0.0D);
				IntSampleBuffer output = new IntSampleBuffer();
				output.allocate(source.length);
				output.min = 0.0D;
				// Block length in seconds is the int count divided by rate times channels, so
				// 88200 ints at 44100 Hz stereo make a 1.0 s block.
				output.max = output.length / ((double)format.getSampleRate() * format.getChannels());
				IntSampleBuffer sourceCopy = new IntSampleBuffer();
				sourceCopy.allocate(source.length);
				sourceCopy.min = 0.0D;
				sourceCopy.max = sourceCopy.length / ((double)format.getSampleRate() * format.getChannels());
				scratch.min = 0.0D;
				// One byte buffer, sized for a whole block at the target sample width, is reused
				// for every block.
				byte[] bytes = new byte[output.length * format.getSampleSizeInBits() / 8];

				// Effects are started before the first block; the normal exit path stops them
				// after the last.
				for(int index = 0; index < this.effects.size(); ++index) {
					((EffectPairUndo)this.effects.get(index)).start();
				}

				// seconds rendered since the last progress update
				double pendingProgress = 0.0D;
				while(true) {
					// The loop ends once output.min reaches duration or cancelled is set. The
					// stream must then be ready, valid and report status 0 before effects are
					// stopped and the method falls through to return true.
					if (!(output.min < duration) || this.cancelled) {
						if (!this.tempStream.isReady()) {
							Debug.print((new ObfuscatedString(new long[]{-3994965567202115306L, -7242146724509087060L, 6923879552927001318L, -5577626267903625325L, 383326654559875717L, -117568607558337849L, -5956036809872692925L, 8279769676132407065L})).toString());
							this.rendering = false;
							return false;
						}

						if (!this.tempStream.isValid()) {
							Debug.print((new ObfuscatedString(new long[]{-1448028847720473136L, -3331662587205646637L, -6867221164291498898L, 3354691494517650362L, 4061145780645078073L, -2680499950032967428L, -416758980838398327L})).toString());
							this.rendering = false;
							return false;
						}

						if (this.tempStream.getStatus() != 0) {
							Debug.print((new ObfuscatedString(new long[]{-369537486847984439L, -2815572229367148380L, -7790488872342382122L, -2626846712881551479L, -4934743761949896341L, 6784654166695657114L, -1520096660120036348L})).toString());
							this.rendering = false;
							return false;
						}

						for(int index = 0; index < this.effects.size(); ++index) {
							((EffectPairUndo)this.effects.get(index)).stop();
						}

						break;
					}

					// Offline call with no side chains; output.min and output.max serve as the
					// block's start time and duration.
					if (!this.processBlock(output, sourceCopy, null, format, output.min, output.max, scratch, source, true)) {
						Debug.print((new ObfuscatedString(new long[]{1517545063228301296L, -1795216531422954974L, -9149688344513102121L, 477412576240206948L, 2916303124265354080L, -8389133716663130509L, -7672012923960961197L})).toString());
						this.rendering = false;
						return false;
					}

					int sampleCount = output.capacity;
					int[] samples = output.data;
					float scaled;
					int bits;
					// Each branch divides full-scale ints by about 2^31 and multiplies by the
					// width's maximum. Frames are handled as left/right pairs, so the loops treat
					// the data as stereo.
					if (format.getSampleSizeInBits() == 8) {
						for(int sample = 0; sample < sampleCount; sample += 2) {
							// 8-bit output is unsigned, so the scaled value is offset by 128 and
							// silence becomes byte 128.
							bytes[sample] = (byte)((int)(samples[sample] / 2.14748365E9F * 127.0F) + 128);
							bytes[sample + 1] = (byte)((int)(samples[sample + 1] / 2.14748365E9F * 127.0F) + 128);
						}
					} else if (format.getSampleSizeInBits() == 16) {
						// 16-bit little-endian: int sample n goes to bytes 2n and 2n+1, so sample
						// 4 fills bytes 8 and 9 and its partner fills 10 and 11.
						for(int sample = 0; sample < sampleCount; sample += 2) {
							scaled = samples[sample] / 2.14748365E9F * 32767.0F;
							bytes[sample << 1] = (byte)((int)scaled & 255);
							bytes[(sample << 1) + 1] = (byte)((int)scaled >>> 8 & 255);
							scaled = samples[sample + 1] / 2.14748365E9F * 32767.0F;
							bytes[(sample << 1) + 2] = (byte)((int)scaled & 255);
							bytes[(sample << 1) + 3] = (byte)((int)scaled >>> 8 & 255);
						}
					} else if (format.getSampleSizeInBits() == 24) {
						// 24-bit little-endian: three bytes per sample starting at byte 3n, so
						// sample 2 starts at byte 6.
						for(int sample = 0; sample < sampleCount; sample += 2) {
							scaled = samples[sample] / 2.14748365E9F * 8388607.0F;
							bytes[sample * 3] = (byte)((int)scaled & 255);
							bytes[sample * 3 + 1] = (byte)((int)scaled >>> 8 & 255);
							bytes[sample * 3 + 2] = (byte)((int)scaled >>> 16 & 255);
							scaled = samples[sample + 1] / 2.14748365E9F * 8388607.0F;
							bytes[sample * 3 + 3] = (byte)((int)scaled & 255);
							bytes[sample * 3 + 4] = (byte)((int)scaled >>> 8 & 255);
							bytes[sample * 3 + 5] = (byte)((int)scaled >>> 16 & 255);
						}
					} else if (format.getSampleSizeInBits() == 32) {
						// 32-bit output stores the normalized value as an IEEE float, low byte
						// first, four bytes per sample.
						for(int sample = 0; sample < sampleCount; sample += 2) {
							bits = Float.floatToIntBits(samples[sample] / 2.14748365E9F);
							bytes[sample << 2] = (byte)(bits & 255);
							bytes[(sample << 2) + 1] = (byte)(bits >>> 8 & 255);
							bytes[(sample << 2) + 2] = (byte)(bits >>> 16 & 255);
							bytes[(sample << 2) + 3] = (byte)(bits >>> 24 & 255);
							bits = Float.floatToIntBits(samples[sample + 1] / 2.14748365E9F);
							bytes[(sample << 2) + 4] = (byte)(bits & 255);
							bytes[(sample << 2) + 5] = (byte)(bits >>> 8 & 255);
							bytes[(sample << 2) + 6] = (byte)(bits >>> 16 & 255);
							bytes[(sample << 2) + 7] = (byte)(bits >>> 24 & 255);
						}
					}

					// The whole buffer is written every time, so the final block can reach past
					// duration.
					if (!this.tempStream.write(bytes, bytes.length)) {
						Debug.print((new ObfuscatedString(new long[]{-7823675504510778746L, -5534536152770980086L, 1534522013652983015L, 8319680232304133453L, -2562337390138456944L, 9016152026856619540L, 5010538678421142832L, 6609162486671972013L})).toString());
						this.rendering = false;
						return false;
					}

					// Progress is reported in whole seconds. Fractions accumulate until they
					// exceed 1, then the integer part is added to the callback and the rest is
					// kept: 0.6 + 0.6 = 1.2 adds 1 and carries 0.2.
					pendingProgress += output.max;
					if (showProgress) {
						if (progress.callback != null && pendingProgress > 1.0D) {
							progress.callback.setRange(0, (int)total);
							IntValueControl callback = progress.callback;
							callback.setValue(progress.callback.getValue() + (int)pendingProgress);
							pendingProgress -= (double)((int)pendingProgress);
						}
					}

					// All three buffers move forward by one block, so the next processBlock call
					// and its processors work on the same time.
					output.min = output.min + output.max;
					sourceCopy.min = output.min;
					scratch.min = output.min;
					// A cancel marks the render as interrupted, which makes close delete the
					// partial file.
					if (this.cancelled) {
						this.interrupted = true;
					}
				}
			} catch (Exception e) {
				Debug.print((new ObfuscatedString(new long[]{-8297597036409582358L, 5685728069850366001L, -425564865469791077L, -8833285229428603179L, -5605919242951145440L, -5683406349899517303L})).toString() + e);
				this.rendering = false;
				return false;
			}

			this.rendering = false;
			return true;
		}
	}
}

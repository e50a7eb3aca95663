/*
 * Holds a pair of audio effects together with the name, enabled flag, time range and mode that go
 * with them; one effect, chosen by activeIndex, processes sample buffers. apply2 can pass a buffer
 * to the active effect whole. It can also route it through scratch buffers that isolate the left
 * channel, the right channel, the mid signal or the side signal, then write the processed part
 * back. save writes the settings and both effects to a stream in a fixed order, and read takes
 * them back in that order. read first accepts older layouts whose extra point lists and dry and
 * wet levels become automation curves on both effects. start must run before playback so the
 * scratch buffers are cleared and both effects are started.
 */
package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationOwnerInterface;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffect.EffectPanelInterface;
import com.recordingblogs.oreffectpack.AuralExciter;
import com.recordingblogs.oreffectpack.BassChorus;
import com.recordingblogs.oreffectpack.BouncingEcho;
import com.recordingblogs.oreffectpack.Chorus;
import com.recordingblogs.oreffectpack.Delay;
import com.recordingblogs.oreffectpack.Distortion;
import com.recordingblogs.oreffectpack.Echo;
import com.recordingblogs.oreffectpack.MultitapDelay;
import com.recordingblogs.oreffectpack.Phaser;
import com.recordingblogs.oreffectpack.Reverb;
import com.recordingblogs.oreffectpack.SimpleReverb;
import com.recordingblogs.oreffectpack.Wah;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.io.IOException;

/**
 * Implements UndoInterface; the instance reads and writes the state of both effect objects passed
 * to its constructor directly.
 */
public final class EffectPairUndo implements UndoInterface {

	private String name;
	private boolean enabled;
	private double start;
	private double end;
	/**
	 * setMode keeps this in range: 0 to 4 when Version.NEXT_VERSION is set, otherwise 0 to 2. read
	 * assigns the stored byte without that check.
	 */
	private byte mode;

	/**
	 * Kept and saved as given; no range is checked here.
	 */
	private int variant;
	private EffectPanelInterface panel;
	/**
	 * Exactly two slots. copyToSecond, copyToFirst and the legacy branch of read all cast
	 * effects[1] to the type found on effects[0], so the two are expected to be the same kind of
	 * effect.
	 */
	private EffectInterface[] effects = new EffectInterface[2];

	private EncoderEntry settings;
	/**
	 * Selects which of the two effects getCurrentEffect and apply2 use; setActiveIndex keeps it at
	 * 0 or 1, but read takes the stored byte as is.
	 */
	private int activeIndex;

	/**
	 * Scratch buffers for apply2, allocated there to the length of the incoming samples and
	 * reallocated whenever that length changes; workBuffer carries the isolated channel or the mid
	 * signal, workBuffer2 the side signal.
	 */
	private int[] workBuffer;
	private int[] workBuffer2;


	/**
	 * Takes the name from settings. Start and end begin at -1.0, the value that setEnd also keeps
	 * unchanged, and slot 0 starts active.
	 */
	public EffectPairUndo(EffectInterface effect1, EffectInterface effect2, EncoderEntry settings) {
		effects[0] = effect1;
		effects[1] = effect2;

		name = settings.name;
		enabled = false;

		start = -1.0;
		end = -1.0;

		if(Version.NEXT_VERSION == false)
			mode = 0;
		else
			mode = 0;

		this.settings = settings;
		this.variant = 0;

		activeIndex = 0;
	}



	public String getName() {
		return name;
	}


	public void setName(String n) {
		this.name = n;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public void setEnabled(boolean e) {
		this.enabled = e;
	}


	/**
	 * Clears both scratch buffers so samples from an earlier run do not reach the next one, then
	 * starts both effects. The && stops at the first failure, so if effects[0] fails to start,
	 * effects[1] is not started and false is returned.
	 */
	public boolean start() {
		if(workBuffer != null) {
			for(int i = 0; i < workBuffer.length; i++)
				workBuffer[i] = 0;
		}
		if(workBuffer2 != null) {
			for(int i = 0; i < workBuffer2.length; i++)
				workBuffer2[i] = 0;
		}

		if(
			effects[0].startPlay() &&
			effects[1].startPlay()
		)
			return true;
		else
			return false;
	}


	/**
	 * Stops both effects whichever one is active.
	 */
	public void stop() {
		effects[0].stopPlay();
		effects[1].stopPlay();
	}


	public double getStart() {
		return start;
	}


	public void setStart(double s) {
		// A negative start is logged and clamped, so -2.5 is stored as 0.0.
		if(s < 0.0)
			Debug.print(new ObfuscatedString(new long[] {7450437266657322028L, -112383368021664100L, -4978384719924555616L, -5925693125269118687L, 7584162769824173192L, -6047848406010195883L, 2565038848504760914L, -5409639078741222244L}).toString());
		this.start = Math.max(0.0,s);
	}


	public double getEnd() {
		return end;
	}


	public void setEnd(double e) {
		// -1.0 is kept exactly, matching the constructor's initial value. Any other negative is
		// logged and clamped, so -0.5 becomes 0.0 while -1.0 stays -1.0.
		if(e == -1.0)
			end = e;
		else {
			if(e < 0.0) {
				Debug.print(new ObfuscatedString(new long[] {4646145140859195322L, -5330653754065814333L, -3338752139094585233L, -4307475867060793158L, 4559940688919993061L, -122196498107360585L, 4546445672803716090L}).toString());
			}
			this.end = Math.max(0.0,e);
		}
	}


	/**
	 * Pushes the same end time to every non-null automation of each effect that owns automations;
	 * effects that own none are skipped.
	 */
	public void setAutomationsTimeEnd(double time) {
		for(int e = 0; e < effects.length; e++) {
			if(effects[e] instanceof AutomationOwnerInterface) {
				for(int i = 0; i < ((AutomationOwnerInterface)effects[e]).getNumAutomations(); i++) {
					if(((AutomationOwnerInterface)effects[e]).getAutomation(i) != null)
						((AutomationOwnerInterface)effects[e]).getAutomation(i).setTimeEnd(time);
				}
			}
		}
	}


	public byte getMode() {
		return mode;
	}


	/**
	 * With Version.NEXT_VERSION set, modes 0 to 4 pass; otherwise only 0 to 2 do. Anything else,
	 * such as 7, is logged and replaced by 0 before being stored.
	 */
	public void setMode(byte m) {
		if(Version.NEXT_VERSION) {
			if(m != 0 && m != 1 && m != 2 && m != 3 && m != 4) {
				Debug.print(new ObfuscatedString(new long[] {-3653160749107406934L, -1709918857263948814L, -3584783992189132278L, 8813302775510507219L, 6102848102692931705L, -2722371642041362136L, -5973395169213240992L}).toString());
				m = 0;
			}

		}
		else {
			if(m != 2 && m != 1 && m != 0) {
				Debug.print(new ObfuscatedString(new long[] {-3653160749107406934L, -1709918857263948814L, -3584783992189132278L, 8813302775510507219L, 6102848102692931705L, -2722371642041362136L, -5973395169213240992L}).toString());
				m = 0;
			}
		}
		this.mode = m;
	}


	/**
	 * Returns the effect that apply2 routes audio through.
	 */
	public EffectInterface getCurrentEffect() {
		return effects[activeIndex];
	}


	/**
	 * The parameter shadows the mode field and indexes the effects array directly. Values other
	 * than 0 and 1 are logged and fall back to slot 0, so getEffect((byte)3) returns effects[0].
	 */
	public EffectInterface getEffect(byte mode) {
		if(mode != 0 && mode != 1) {
			Debug.print(new ObfuscatedString(new long[] {-1186015046132904594L, -2383566749944854442L, -2213942099598700649L, 3477353300107026651L, -5516822486604355841L, 3939816986578419513L, 7063357062027533467L}).toString());
			mode = 0;
		}
		return effects[mode];
	}


	public EffectPanelInterface getPanel() {
		return panel;
	}


	public void setPanel(EffectPanelInterface p) {
		this.panel = p;
	}


	public int getVariant() {
		return variant;
	}


	public void setVariant(int v) {
		this.variant =  v;
	}


	public int getActiveIndex() {
		return activeIndex;
	}


	/**
	 * Out-of-range indexes are logged and replaced by 0, so setActiveIndex(2) makes effects[0]
	 * active.
	 */
	public void setActiveIndex(int i) {
		if(i != 0 && i != 1) {
			Debug.print(new ObfuscatedString(new long[] {-8927724397405043954L, 7654996735321736651L, 3552548738819691736L, 6159751244662481961L, -2177298595649869978L, 576765916510754936L, 2303035210964062664L}).toString());
			i = 0;
		}
		this.activeIndex = i;
	}


	/**
	 * Makes effects[1] equal to effects[0], then copies each automation's active flag by index.
	 * This requires effects[1] to have at least as many automations as effects[0].
	 */
	public void copyToSecond() {
		effects[1].setEqual(effects[0]);
		if(effects[0] instanceof AutomationOwnerInterface) {
			AutomationOwnerInterface src = (AutomationOwnerInterface)effects[0];
			AutomationOwnerInterface dst = (AutomationOwnerInterface)effects[1];
			for(int i = 0; i < src.getNumAutomations(); i++)
				dst.getAutomation(i).setIsActive(src.getAutomation(i).getIsActive(),true);
		}
	}


	/**
	 * Mirror of copyToSecond: effects[0] takes the settings of effects[1], and each automation of
	 * effects[0] takes the active flag of the automation at the same index in effects[1]. Here src
	 * names effects[0], the one being written.
	 */
	public void copyToFirst() {
		effects[0].setEqual(effects[1]);
		if(effects[1] instanceof AutomationOwnerInterface) {
			AutomationOwnerInterface src = (AutomationOwnerInterface)effects[0];
			AutomationOwnerInterface dst = (AutomationOwnerInterface)effects[1];
			for(int i = 0; i < dst.getNumAutomations(); i++)
				src.getAutomation(i).setIsActive(dst.getAutomation(i).getIsActive(),true);
		}
	}


	/**
	 * Writes name, enabled, start, end, mode, variant, both effects and finally activeIndex as a
	 * byte. read expects exactly this order, so any change must be made in both. An IOException is
	 * logged and reported as false, possibly after part of the data has been written.
	 */
	public boolean save(WriteInterface wi) {

		try {

			wi.writeString(name);
			wi.writeBoolean(enabled);

			wi.writeDouble(start);
			wi.writeDouble(end);

			wi.writeByte(mode);

			wi.writeInt(variant);

			effects[0].save(wi);
			effects[1].save(wi);

			wi.writeByte(activeIndex);

		} catch(IOException e) {
			Debug.print(new ObfuscatedString(new long[] {4065794904191633501L, 3965641319527921830L, -3529525955755218612L, -3502878121136965846L, -4368075575649019890L}).toString()+e);
			return false;
		}

		return true;
	}



	/**
	 * Reads in the order save writes, after an optional prefix. Below version 7.03 two legacy
	 * point lists come first, and below 9.00 two point curves; below 9.00 dry and wet mix floats
	 * also follow the enabled flag. A false from any part, an IOException or a
	 * ClassNotFoundException returns false, and fields already read stay changed.
	 */
	public boolean read(ReadInterface ri) {

		Automation auto0 = null;
		Automation auto1 = null;
		Automation auto2 = null;
		Automation auto3 = null;

		LegacyPointList legacyList1 = new LegacyPointList();
		LegacyPointList legacyList2 = new LegacyPointList();

		boolean legacy = false;

		PointCurve tempPoints1 = new PointCurve(1.0);
		PointCurve tempPoints2 = new PointCurve(1.0);

		boolean legacy2 = false;

		// Both default to 1.0 when the stream holds no mix levels, so the legacy conversion below
		// then sets full dry and wet mix.
		float dryMix = 1.0f;
		float wetMix = 1.0f;


		// At most one of legacy and legacy2 is set: versions below 7.03 take the first branch,
		// 7.03 up to below 9.00 the second, and later versions read no prefix.
		if(Version.VERSION_NUMBER < 7.03) {
			legacy = true;
			if(legacyList1.read(ri) == false)
				return false;
			if(legacyList2.read(ri) == false)
				return false;
		}
		else if(Version.VERSION_NUMBER < 9.00) {
			legacy2 = true;
			if(tempPoints1.read(ri) == false)
				return false;
			if(tempPoints2.read(ri) == false)
				return false;
		}


		try {

			name = ri.readString();
			enabled = ri.readBoolean();

			if(Version.VERSION_NUMBER < 9.00) {
				dryMix = ri.readFloat();
				wetMix = ri.readFloat();
			}

			start = ri.readDouble();
			end = ri.readDouble();

			mode = ri.readByte();

			variant = ri.readInt();

			effects[0].read(ri);

			// Only versions above 9.11 store the second effect and the active index. For older
			// data effects[0] is copied into effects[1] and activeIndex keeps its current value.
			if(Version.VERSION_NUMBER > 9.11) {

				effects[1].read(ri);

				activeIndex = ri.readByte();
			}
			else {
				effects[1].setEqual(effects[0]);
			}

		} catch(IOException | ClassNotFoundException e) {
			Debug.print(new ObfuscatedString(new long[] {-8408783796491264254L, 6811313905872357887L, -8220203808764652939L, 1442309380723006368L, -5583844678543299236L}).toString()+e);
			return false;
		}


		// For legacy data both effects get the dry and wet mix, and two automations are picked
		// from each effect by index. The indexes depend on the effect type, for example 3 and 4
		// for AuralExciter and 11 and 12 for BassChorus. Effect types not listed leave all four
		// automations null, so nothing is rebuilt.
		if(legacy || legacy2) {

			if(effects[0] instanceof AuralExciter) {

				((AuralExciter)effects[0]).setDryMix(dryMix,false);
				((AuralExciter)effects[0]).setWetMix(wetMix,false);
				((AuralExciter)effects[1]).setDryMix(dryMix,false);
				((AuralExciter)effects[1]).setWetMix(wetMix,false);

				auto0 = ((AuralExciter)effects[0]).getAutomation(3);
				auto1 = ((AuralExciter)effects[0]).getAutomation(4);
				auto2 = ((AuralExciter)effects[1]).getAutomation(3);
				auto3 = ((AuralExciter)effects[1]).getAutomation(4);
			}
			else if(effects[0] instanceof BassChorus) {

				((BassChorus)effects[0]).setDryMix(dryMix,false);
				((BassChorus)effects[0]).setWetMix(wetMix,false);
				((BassChorus)effects[1]).setDryMix(dryMix,false);
				((BassChorus)effects[1]).setWetMix(wetMix,false);

				auto0 = ((BassChorus)effects[0]).getAutomation(11);
				auto1 = ((BassChorus)effects[0]).getAutomation(12);
				auto2 = ((BassChorus)effects[1]).getAutomation(11);
				auto3 = ((BassChorus)effects[1]).getAutomation(12);
			}
			else if(effects[0] instanceof BouncingEcho) {

				((BouncingEcho)effects[0]).setDryMix(dryMix,false);
				((BouncingEcho)effects[0]).setWetMix(wetMix,false);
				((BouncingEcho)effects[1]).setDryMix(dryMix,false);
				((BouncingEcho)effects[1]).setWetMix(wetMix,false);

				auto0 = ((BouncingEcho)effects[0]).getAutomation(2);
				auto1 = ((BouncingEcho)effects[0]).getAutomation(3);
				auto2 = ((BouncingEcho)effects[1]).getAutomation(2);
				auto3 = ((BouncingEcho)effects[1]).getAutomation(3);
			}
			else if(effects[0] instanceof Chorus) {

				((Chorus)effects[0]).setDryMix(dryMix,false);
				((Chorus)effects[0]).setWetMix(wetMix,false);
				((Chorus)effects[1]).setDryMix(dryMix,false);
				((Chorus)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Chorus)effects[0]).getAutomation(10);
				auto1 = ((Chorus)effects[0]).getAutomation(11);
				auto2 = ((Chorus)effects[1]).getAutomation(10);
				auto3 = ((Chorus)effects[1]).getAutomation(11);
			}
			else if(effects[0] instanceof Delay) {

				((Delay)effects[0]).setDryMix(dryMix,false);
				((Delay)effects[0]).setWetMix(wetMix,false);
				((Delay)effects[1]).setDryMix(dryMix,false);
				((Delay)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Delay)effects[0]).getAutomation(4);
				auto1 = ((Delay)effects[0]).getAutomation(5);
				auto2 = ((Delay)effects[1]).getAutomation(4);
				auto3 = ((Delay)effects[1]).getAutomation(5);
			}
			else if(effects[0] instanceof Distortion) {

				((Distortion)effects[0]).setDryMix(dryMix,false);
				((Distortion)effects[0]).setWetMix(wetMix,false);
				((Distortion)effects[1]).setDryMix(dryMix,false);
				((Distortion)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Distortion)effects[0]).getAutomation(2);
				auto1 = ((Distortion)effects[0]).getAutomation(3);
				auto2 = ((Distortion)effects[1]).getAutomation(2);
				auto3 = ((Distortion)effects[1]).getAutomation(3);
			}
			else if(effects[0] instanceof Echo) {

				((Echo)effects[0]).setDryMix(dryMix,false);
				((Echo)effects[0]).setWetMix(wetMix,false);
				((Echo)effects[1]).setDryMix(dryMix,false);
				((Echo)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Echo)effects[0]).getAutomation(5);
				auto1 = ((Echo)effects[0]).getAutomation(6);
				auto2 = ((Echo)effects[1]).getAutomation(5);
				auto3 = ((Echo)effects[1]).getAutomation(6);
			}
			else if(effects[0] instanceof MultitapDelay) {

				((MultitapDelay)effects[0]).setDryMix(dryMix,false);
				((MultitapDelay)effects[0]).setWetMix(wetMix,false);
				((MultitapDelay)effects[1]).setDryMix(dryMix,false);
				((MultitapDelay)effects[1]).setWetMix(wetMix,false);

				auto0 = ((MultitapDelay)effects[0]).getAutomation(7);
				auto1 = ((MultitapDelay)effects[0]).getAutomation(8);
				auto2 = ((MultitapDelay)effects[1]).getAutomation(7);
				auto3 = ((MultitapDelay)effects[1]).getAutomation(8);
			}
			else if(effects[0] instanceof Phaser) {

				((Phaser)effects[0]).setDryMix(dryMix,false);
				((Phaser)effects[0]).setWetMix(wetMix,false);
				((Phaser)effects[1]).setDryMix(dryMix,false);
				((Phaser)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Phaser)effects[0]).getAutomation(12);
				auto1 = ((Phaser)effects[0]).getAutomation(13);
				auto2 = ((Phaser)effects[1]).getAutomation(12);
				auto3 = ((Phaser)effects[1]).getAutomation(13);
			}
			else if(effects[0] instanceof Reverb) {

				((Reverb)effects[0]).setDryMix(dryMix,false);
				((Reverb)effects[0]).setWetMix(wetMix,false);
				((Reverb)effects[1]).setDryMix(dryMix,false);
				((Reverb)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Reverb)effects[0]).getAutomation(4);
				auto1 = ((Reverb)effects[0]).getAutomation(5);
				auto2 = ((Reverb)effects[1]).getAutomation(4);
				auto3 = ((Reverb)effects[1]).getAutomation(5);
			}
			else if(effects[0] instanceof SimpleReverb) {

				((SimpleReverb)effects[0]).setDryMix(dryMix,false);
				((SimpleReverb)effects[0]).setWetMix(wetMix,false);
				((SimpleReverb)effects[1]).setDryMix(dryMix,false);
				((SimpleReverb)effects[1]).setWetMix(wetMix,false);

				auto0 = ((SimpleReverb)effects[0]).getAutomation(5);
				auto1 = ((SimpleReverb)effects[0]).getAutomation(6);
				auto2 = ((SimpleReverb)effects[1]).getAutomation(5);
				auto3 = ((SimpleReverb)effects[1]).getAutomation(6);
			}
			else if(effects[0] instanceof Wah) {
				((Wah)effects[0]).setDryMix(dryMix,false);
				((Wah)effects[0]).setWetMix(wetMix,false);
				((Wah)effects[1]).setDryMix(dryMix,false);
				((Wah)effects[1]).setWetMix(wetMix,false);

				auto0 = ((Wah)effects[0]).getAutomation(8);
				auto1 = ((Wah)effects[0]).getAutomation(9);
				auto2 = ((Wah)effects[1]).getAutomation(8);
				auto3 = ((Wah)effects[1]).getAutomation(9);
			}
			// OLD AUTOMATIONS
			if(auto0 != null) {

				// The first of each pair, auto0 and auto2, is rebuilt from the first list; the
				// second, auto1 and auto3, from the second. Each point's y is lowered by 1.0, so a
				// stored y of 1.5 becomes 0.5.
				auto0.removeAllElements();

				// Each legacy entry gives one point from its first and second values, and the last
				// entry adds one more from its third and fourth values, so a list of 3 entries
				// yields 4 points.
				if(legacy) {
					for(int i = 0; i < legacyList1.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)legacyList1.get(i).firstValue,(float)legacyList1.get(i).secondValue);
						point.setY(point.getY()-1.0f);
						auto0.add(point);
					}

					AutomationPoint point = new AutomationPoint((float)legacyList1.get(legacyList1.size()-1).thirdValue,(float)legacyList1.get(legacyList1.size()-1).fourthValue);
					point.setY(point.getY()-1.0f);
					auto0.add(point);
				}
				else if(legacy2) {
					// Point curves are copied point for point with the same 1.0 shift and no extra
					// end point.
					for(int i = 0; i < tempPoints1.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)tempPoints1.get(i).getX(),(float)tempPoints1.get(i).getY());
						point.setY(point.getY()-1.0f);
						auto0.add(point);
					}
				}

			}

			if(auto2 != null) {

				// Same rebuild as auto0, applied to the matching automation of effects[1] so both
				// effects start out alike.
				auto2.removeAllElements();

				if(legacy) {
					for(int i = 0; i < legacyList1.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)legacyList1.get(i).firstValue,(float)legacyList1.get(i).secondValue);
						point.setY(point.getY()-1.0f);
						auto2.add(point);
					}

					AutomationPoint point = new AutomationPoint((float)legacyList1.get(legacyList1.size()-1).thirdValue,(float)legacyList1.get(legacyList1.size()-1).fourthValue);
					point.setY(point.getY()-1.0f);
					auto2.add(point);
				}
				else if(legacy2) {
					for(int i = 0; i < tempPoints1.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)tempPoints1.get(i).getX(),(float)tempPoints1.get(i).getY());
						point.setY(point.getY()-1.0f);
						auto2.add(point);
					}
				}
			}

			if(auto1 != null) {

				// auto1 and auto3 take their points from the second list, legacyList2 or
				// tempPoints2.
				auto1.removeAllElements();

				if(legacy) {
					for(int i = 0; i < legacyList2.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)legacyList2.get(i).firstValue,(float)legacyList2.get(i).secondValue);
						point.setY(point.getY()-1.0f);
						auto1.add(point);
					}

					AutomationPoint point = new AutomationPoint((float)legacyList2.get(legacyList2.size()-1).thirdValue,(float)legacyList2.get(legacyList2.size()-1).fourthValue);
					point.setY(point.getY()-1.0f);
					auto1.add(point);
				}
				else if(legacy2) {
					for(int i = 0; i < tempPoints2.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)tempPoints2.get(i).getX(),(float)tempPoints2.get(i).getY());
						point.setY(point.getY()-1.0f);
						auto1.add(point);
					}
				}
			}

			if(auto3 != null) {

				auto3.removeAllElements();

				if(legacy) {
					for(int i = 0; i < legacyList2.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)legacyList2.get(i).firstValue,(float)legacyList2.get(i).secondValue);
						point.setY(point.getY()-1.0f);
						auto3.add(point);
					}

					AutomationPoint point = new AutomationPoint((float)legacyList2.get(legacyList2.size()-1).thirdValue,(float)legacyList2.get(legacyList2.size()-1).fourthValue);
					point.setY(point.getY()-1.0f);
					auto3.add(point);
				}
				else if(legacy2) {
					for(int i = 0; i < tempPoints2.size(); i++) {
						AutomationPoint point = new AutomationPoint((float)tempPoints2.get(i).getX(),(float)tempPoints2.get(i).getY());
						point.setY(point.getY()-1.0f);
						auto3.add(point);
					}
				}
			}

		}

		// Refreshes the attached panel, if any, so it shows the values just read.
		if(panel != null)
			panel.updateData();

		return true;
	}


	/**
	 * Nothing is held that needs releasing, so closing always succeeds.
	 */
	public boolean close() {
		return true;
	}


	/**
	 * Processes samples in place through the active effect, with channel choosing which part of an
	 * interleaved buffer is affected: 0 all, 1 left, 2 right, 3 mid, 4 side. The scratch buffers
	 * are first sized to samples.length. For stereo the loops step by channels and touch indexes i
	 * and i+1, taking the first two channels of each frame as left and right.
	 */
	public boolean apply2(int[] samples, int[] out, int channels, int channel, float amplitude, double start, double end, double rate) {

		if(workBuffer == null) {
			workBuffer = new int[samples.length];
		}
		if(workBuffer.length != samples.length) {
			workBuffer = new int[samples.length];
		}
		if(workBuffer2 == null) {
			workBuffer2 = new int[samples.length];
		}
		if(workBuffer2.length != samples.length) {
			workBuffer2 = new int[samples.length];
		}

		// apply to all channels
		if(channel == 0) {
			// The whole buffer goes to the effect unchanged.
			return effects[activeIndex].apply(samples,out,channels,channel,amplitude,start,end,rate);
		}
		// apply to left channel only
		else if(channel == 1) {
			// Mono input has only one channel, so the left-only case processes it whole.
			if(channels == 1) {
				return effects[activeIndex].apply(samples,out,channels,channel,amplitude,start,end,rate);
			}

			// Copies left samples and zeroes right ones so the effect only sees the left channel.
			// After processing only the left samples are written back, leaving right untouched.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				workBuffer[i] = samples[i];
				workBuffer[i+1] = 0;
			}
			boolean result = effects[activeIndex].apply(workBuffer,out,channels,channel,amplitude,start,end,rate);

			for(int i = 0; i < workBuffer.length; i+=channels) {
				samples[i] = workBuffer[i];
			}

			return result;
		}
		// apply to right channel only
		else if(channel == 2) {

			// Mono has no right channel, so nothing is processed and success is returned.
			if(channels == 1)
				return true;

			// Mirror of the left case: left is zeroed in the copy and only right samples are
			// written back.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				workBuffer[i] = 0;
				workBuffer[i+1] = samples[i+1];
			}
			boolean result = effects[activeIndex].apply(workBuffer,out,channels,channel,amplitude,start,end,rate);

			for(int i = 0; i < workBuffer.length; i+=channels) {
				samples[i+1] = workBuffer[i+1];
			}

			return result;
		}
		// apply to mid signal only
		else if(channel == 3) {
			if(channels == 1) {
				return effects[activeIndex].apply(samples,out,channels,channel,amplitude,start,end,rate);
			}

			// Splits each frame into mid M = L/2 + R/2 in workBuffer and side S = L/2 - R/2 in
			// workBuffer2. Each value is halved before combining so the sum stays within int
			// range. For L = 100 and R = 40 this gives M = 70 and S = 30.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				workBuffer[i] = samples[i]/2 + samples[i+1]/2;
				workBuffer[i+1] = 0;

				workBuffer2[i] = samples[i]/2 - samples[i+1]/2;
				workBuffer2[i+1] = 0;
			}

			// Only the mid buffer is processed, and with channel 0, so the effect treats it as a
			// full signal.
			boolean result = effects[activeIndex].apply(workBuffer,out,channels,0,amplitude,start,end,rate);

			// Rebuilds left as M + S and right as M - S; unchanged values M = 70 and S = 30 give
			// back L = 100 and R = 40.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				samples[i] = workBuffer[i] + workBuffer2[i];	// workBuffer holds Mid, workBuffer2 holds Side
				samples[i+1] = workBuffer[i] - workBuffer2[i];
			}

			return result;
		}
		// apply to side signal only
		else if(channel == 4) {
			if(channels == 1) {
				return effects[activeIndex].apply(samples,out,channels,channel,amplitude,start,end,rate);
			}

			// Same mid and side split as the mid case.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				workBuffer[i] = samples[i]/2 + samples[i+1]/2;
				workBuffer[i+1] = 0;

				workBuffer2[i] = samples[i]/2 - samples[i+1]/2;
				workBuffer2[i+1] = 0;
			}

			// Here the side buffer is processed instead, again passed with channel 0, while mid
			// stays as split.
			boolean result = effects[activeIndex].apply(workBuffer2,out,channels,0,amplitude,start,end,rate);

			// Recombines as in the mid case, so only the side part of each frame changes.
			for(int i = 0; i < workBuffer.length; i+=channels) {
				samples[i] = workBuffer[i] + workBuffer2[i];	// workBuffer holds Mid, workBuffer2 holds Side
				samples[i+1] = workBuffer[i] - workBuffer2[i];
			}

			return result;
		}

		// Reached only for channel values outside 0 to 4.
		Debug.print(new ObfuscatedString(new long[] {-6026812329219997478L, -6785410527986357164L, 6942316371692574994L, -7440924536513362299L, 8751465689856479760L, -8303241373619383610L}).toString());
		return false;
	}
}

/*
 * Draws a horizontal ruler of marks and position labels above a timeline, and saves and restores
 * its scroll offset and zoom level along with the tempo model. paintComponent turns three
 * spacings, derived from the tempo model's period, beats and shift, into pixels using the rate the
 * zoom level picks, and draws each set of marks only when its spacing is wide enough. While
 * painting it records tickOffset and tickSpacing for the first set it draws and exposes them as
 * public fields.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.version.Version;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class TimeRuler extends JPanel implements UndoInterface {

	/**
	 * Set to -1 at the start of each paint along with tickSpacing and then to the first drawn
	 * set's values; both stay -1 when nothing is drawn.
	 */
	public double tickOffset;
	public transient double tickSpacing;
	public double offset;
	/**
	 * 3 and 1 select the tertiary and secondary rates in paintComponent; any other value selects
	 * the primary rate.
	 */
	private byte zoomLevel;
	public TempoModel timeline;

	public TimeRuler(byte theZoomLevel) {
		setToolTipText(
				Language.get(new ObfuscatedString(new long[]{-6059145782674452608L, 4323584972445926043L, -2954455056870757981L, -8439360112807734543L}).toString()));
		// A one-pixel line along the bottom edge, lighter than the background in dark themes and
		// darker otherwise.
		if (LafManager.darkThemes[LafManager.lafIndex]) {
			setBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 0, getBackground().brighter()));
		}
		else {
			setBorder(
					BorderFactory.createMatteBorder(0, 0, 1, 0, getBackground().darker()));
		}
		offset = 0.0D;
		zoomLevel = theZoomLevel;
		tickOffset = 0.0D;
		tickSpacing = 0.0D;
		timeline = new TempoModel();
	}

	public final TempoModel getTimeline() {
		return timeline;
	}

	/**
	 * Offset, zoom level, then the tempo model, in the order read expects; false if the tempo
	 * model fails to save.
	 */
	public final boolean save(WriteInterface output) {
		try {
			double saveOffset = offset;
			output.writeDouble(saveOffset);
			output.writeByte(zoomLevel);
			if (timeline.save(output)) {
				return true;
			}
			return false;
		}
		catch (IOException ex) {
			Debug.print(
					new ObfuscatedString(new long[]{5251371067266391764L, 1111580472735648892L, 1776455430098376852L, 7797578405247773811L, -6722682643311879559L, -5951260949244730105L}).toString() + ex);
			return false;
		}
	}

	public final boolean read(ReadInterface input) {
		try {
			offset = input.readDouble();
			// When the running version number is below 3.0 the zoom level is read as a boolean,
			// true becoming 3 and false 0; otherwise a byte is read as save writes it.
			if (Version.VERSION_NUMBER < 3.0D) {
				boolean oldStyle = input.readBoolean();
				if (oldStyle) {
					zoomLevel = 3;
				}
				else {
					zoomLevel = 0;
				}
			}
			else {
				zoomLevel = input.readByte();
			}
			if (!timeline.read(input)) {
				return false;
			}
			return true;
		}
		catch (IOException ex) {
			Debug.print(
					new ObfuscatedString(new long[]{7785084454219809852L, -4008788072550025288L, -2192879415876483783L, 4125001204675923609L, -1936093659173457621L, -5365374439512456838L}).toString() + ex);
		}
		return false;
	}

	public final boolean close() {
		return true;
	}

	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		Rectangle clip = g.getClipBounds();
		g.setFont(LAF.MEDIUMFONT);
		g.setColor(LAF.FOREGROUND);
		Insets insets = getInsets();
		double baarsInterval;
		double beatsInterval;
		double tickInterval;
		// Each pixel spacing is a tempo quantity times the zoom rate divided by one million;
		// period 500000, beats 4 and rate 100 give 12.5 for the first set and 50 for the second,
		// and shift 4 gives 200 for the third.
		if (zoomLevel == 3) {
			baarsInterval = (double) timeline.period / timeline.beats * ProfileStore.tertiaryRate.value / 1000000.0D;
			beatsInterval = timeline.period * ProfileStore.tertiaryRate.value / 1000000.0D;
			tickInterval = (double) timeline.period * timeline.shift * ProfileStore.tertiaryRate.value / 1000000.0D;
		}
		else if (zoomLevel == 1) {
			baarsInterval = (double) timeline.period / timeline.beats * ProfileStore.secondaryRate.value / 1000000.0D;
			beatsInterval = timeline.period * ProfileStore.secondaryRate.value / 1000000.0D;
			tickInterval = (double) timeline.period * timeline.shift * ProfileStore.secondaryRate.value / 1000000.0D;
		}
		else {
			baarsInterval = (double) timeline.period / timeline.beats * ProfileStore.primaryRate.value / 1000000.0D;
			beatsInterval = timeline.period * ProfileStore.primaryRate.value / 1000000.0D;
			tickInterval = (double) timeline.period * timeline.shift * ProfileStore.primaryRate.value / 1000000.0D;
		}
		// Negative means no set has claimed the pair yet; later sets fill them only while still
		// negative, so the first set drawn wins.
		tickSpacing = -1.0D;
		tickOffset = -1.0D;
		if (baarsInterval > 3.0D) {
			double theOffset = offset;
			// Repeated subtraction reduces the offset to within one interval: offset 1.2 with an
			// interval of 0.5 ends at 0.2, and k is that remainder in pixels.
			while (theOffset > timeline.period / (timeline.beats * 1000000.0D)) {
				theOffset -= timeline.period / (timeline.beats * 1000000.0D);
			}
			tickOffset = (timeline.period / (timeline.beats * 1000000.0D) - theOffset);
			tickSpacing = (timeline.period / (timeline.beats * 1000000.0D));

			double k;
			if (zoomLevel == 3) {
				k = theOffset * ProfileStore.tertiaryRate.value;
			}
			else if (zoomLevel == 1) {
				k = theOffset * ProfileStore.secondaryRate.value;
			}
			else {
				k = theOffset * ProfileStore.primaryRate.value;
			}
			int xpos = 0;
			// Marks begin one spacing in, shifted left by k, and stop past the clip's right edge;
			// they are short lines from y 14 to 19.
			int i = (int) (baarsInterval - k);
			while (i < clip.x + clip.width) {
				g.drawLine(i + insets.left, 14, i + insets.left, 19);
				i = (int) (baarsInterval * (xpos + 1) - k);
				xpos++;
			}
		}
		if (beatsInterval > 5.0D) {
			int bars = 0;
			int beats = 0;
			double theOffset = offset;
			// beats counts whole third-set intervals before the offset, and bars counts whole
			// periods wrapping to 0 at shift; together they seed the first label.
			while (theOffset > (double) timeline.period * timeline.shift / 1000000.0D) {
				theOffset -= (double) timeline.period * timeline.shift / 1000000.0D;
				beats++;
			}
			double theOffset2 = offset;
			while (theOffset2 > timeline.period / 1000000.0D) {
				theOffset2 -= timeline.period / 1000000.0D;
				bars++;
				if (bars == timeline.shift) {
					bars = 0;
				}
			}
			if (tickOffset < 0.0D) {
				tickOffset = (timeline.period / 1000000.0D - theOffset2);
				tickSpacing = (timeline.period / 1000000.0D);
			}
			double k;
			if (zoomLevel == 3) {
				k = theOffset2 * ProfileStore.tertiaryRate.value;
			}
			else if (zoomLevel == 1) {
				k = theOffset2 * ProfileStore.secondaryRate.value;
			}
			else {
				k = theOffset2 * ProfileStore.primaryRate.value;
			}
			int xpos = 0;
			int i = (int) (beatsInterval - k);
			while (i < clip.x + clip.width) {
				g.drawLine(i + insets.left, 12, i + insets.left, 19);
				// Labels begin at the second mark and need more than 20 pixels of spacing; the
				// text is centred on the mark by allowing 5 pixels per character.
				if (xpos > 0 && beatsInterval > 20.0D) {
					String barString = Integer.toString(bars) + ":";
					String beatString = Integer.toString(beats);
					int textPos = (i - (barString + beatString).length() * 5 / 2);
					g.drawString(barString + beatString, textPos + insets.left, 11);
				}
				// the next position is taken from the counter before it is advanced
				i = (int) (beatsInterval * (xpos + 1) - k);
				// The first number counts up to shift and then returns to 1 while the second
				// advances; with shift 4, 4 is followed by 1 and the second number rises by one.
				bars++;
				if (bars > timeline.shift) {
					bars = 1;
					beats++;
				}
				xpos++;
			}
		}
		// These marks run nearly the full height and are numbered only when the middle set is too
		// tightly spaced to carry labels.
		if (tickInterval > 5.0D) {
			int xpos = 0;
			double theOffset = offset;
			while (theOffset > (double) timeline.period * timeline.shift / 1000000.0D) {
				theOffset -= (double) timeline.period * timeline.shift / 1000000.0D;
				xpos++;
			}
			if (tickOffset < 0.0D) {
				tickOffset = (double) timeline.period * timeline.shift / 1000000.0D - theOffset;
				tickSpacing = ((double) timeline.period * timeline.shift / 1000000.0D);
			}
			double k;
			if (zoomLevel == 3) {
				k = theOffset * ProfileStore.tertiaryRate.value;
			}
			else if (zoomLevel == 1) {
				k = theOffset * ProfileStore.secondaryRate.value;
			}
			else {
				k = theOffset * ProfileStore.primaryRate.value;
			}
			int i = 0;
			int j = (int) (tickInterval - k);
			while (j < clip.x + clip.width) {
				g.drawLine(j + insets.left, 1, j + insets.left, 19);
				if (i > 0 && (beatsInterval <= 20.0D) && (tickInterval > 20.0D)) {
					String beatString = Integer.toString(xpos);
					// Placed just left of the mark, allowing 5 pixels per character plus a 2-pixel
					// gap.
					int textPos = j - beatString.length() * 5 - 2;
					g.drawString(beatString, textPos + insets.left, 11);
				}
				j = (int) (tickInterval * (i + 1) - k);
				xpos++;
				i++;
			}
		}
	}
}

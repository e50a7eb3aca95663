package unnamed;

import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

/**
 * One track of the multitrack arrangement: the clips placed on the time line (WaveformPanel,
 * AudioClip, MidiAudioItem), laid out by MixerLayout from their times, the automation curve of the
 * track (envelope) and a label. Each clip's audio is a processor of the track's EffectChain. The
 * lane mirrors the track's mute, solo, record and dimmed states on its clips and draws the
 * selection range.
 */
public final class AutomationLane extends JLayeredPane
{
	/** The point being dragged in draw mode, shared by all lanes. */
	public static AutomationPoint dragPoint;
	/** The end in seconds of the longest track, so every lane is at least that wide. */
	public static double maxValue;
	public static Color defaultBackground = LAF.BACKGROUNDACCENT;
	public static Color activeBackground = LAF.BACKGROUNDLIGHT;

	public EffectChain chain;
	/** The clips, in the order they were added. */
	public Vector clips;
	public Envelope envelope;
	public JLabel header;
	public boolean active;
	/** Tall lane (and strip with all its controls). */
	public boolean expanded;
	public AppController activeClip;
	/** The selection range in lane pixels. */
	public int cropX, cropY;
	/** The clip being recorded, audio or MIDI, until exportTrack finishes it. */
	public WaveformPanel waveform;
	public MidiAudioItem midi;
	public boolean modified;
	public int lastX, lastY;

	private TimelinePanel owner;
	private TaskHost host;
	private RepaintListener listener;

	public AutomationLane(TimelinePanel owner, MouseMotionListener motionListener, EffectChain chain, TaskHost host, RepaintListener listener)
	{
		super();
		this.owner = owner;
		this.chain = chain;
		this.host = host;
		this.listener = listener;
		this.clips = new Vector(0);
		setLayout(new MixerLayout(this));
		setBackground(defaultBackground);
		setOpaque(true);
		this.header = new JLabel();
		this.header.setForeground(LAF.FOREGROUND);
		add(this.header);
		this.envelope = new Envelope(ProfileStore.primaryRate);
		this.envelope.addMouseListener(owner);
		this.envelope.addMouseMotionListener(motionListener);
		add(this.envelope);
		setComponentZOrder(this.envelope, 0);
		this.active = false;
		this.expanded = false;
		this.activeClip = null;
		this.cropX = 0;
		this.cropY = 0;
		this.waveform = null;
		this.midi = null;
		this.modified = false;
	}

	public static void resetDrag()
	{
		dragPoint = null;
	}

	public final AppController getClip(int index)
	{
		return (AppController) this.clips.get(index);
	}

	/** Puts the clip on this lane, behind the automation curve. */
	public final void addClip(AppController clip)
	{
		this.clips.add(clip);
		add((Component) clip);
		setComponentZOrder(this.envelope, 0);
		maxValue = Math.max(maxValue, clip.getStep());
		// laid out at once, so that the clip has its bounds when its waveform is drawn
		getLayout().layoutContainer(this);
		revalidate();
		repaint();
	}

	public final void removeClip(AppController clip)
	{
		this.clips.remove(clip);
		remove((Component) clip);
		if (this.activeClip == clip)
			this.activeClip = null;
		revalidate();
		repaint();
	}

	/** A theme change: the lane takes the theme's colours. */
	@Override
	public void updateUI()
	{
		super.updateUI();
		defaultBackground = LAF.BACKGROUNDACCENT;
		activeBackground = LAF.BACKGROUNDLIGHT;
		this.header.setForeground(LAF.FOREGROUND);
		setActive(this.active);
	}

	public final void moveToFront(Component clip)
	{
		setComponentZOrder(clip, 1);
		repaint();
	}

	public final void setActive(boolean active)
	{
		this.active = active;
		setBackground(active ? activeBackground : defaultBackground);
		repaint();
	}

	/** The arrow of the strip: the lane switches between its normal and its tall height. */
	public final void clear()
	{
		this.expanded = !this.expanded;
		revalidate();
		if (getParent() != null)
		{
			getParent().revalidate();
			getParent().repaint();
		}
	}

	/** Selects every clip of the lane. */
	public final void mute()
	{
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setInverted(true);
	}

	/** Clears the selection of every clip of the lane. */
	public final void unmute()
	{
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setInverted(false);
	}

	public final void setMute(boolean state)
	{
		this.chain.setMuted(state);
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setSolo(state);
		repaint();
	}

	public final void setSolo(boolean state)
	{
		this.chain.setSoloed(state);
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setLooping(state);
		repaint();
	}

	/** Silenced because another track plays solo. */
	public final void setDimmed(boolean state)
	{
		this.chain.setArmed(state);
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setArmed(state);
		repaint();
	}

	/** Armed for recording. */
	public final void setRecord(boolean state)
	{
		this.chain.setFrozen(state);
		for (int i = 0; i < this.clips.size(); i++)
			getClip(i).setMonitoring(state);
		repaint();
	}

	public final void setEnabledState(boolean enabled)
	{
		setEnabled(enabled);
		for (int i = 0; i < this.clips.size(); i++)
			((Component) getClip(i)).setEnabled(enabled);
		this.envelope.setEnabled(enabled);
	}

	/** The end in seconds of the last clip, 0 without clips. */
	public final double getLength()
	{
		double end = 0.0;
		for (int i = 0; i < this.clips.size(); i++)
			end = Math.max(end, getClip(i).getStep());
		return end;
	}

	/** Closes the files of every clip; false when one could not be closed. */
	public final boolean isReady()
	{
		boolean ready = true;
		for (int i = 0; i < this.clips.size(); i++)
			if (!getClip(i).isReady())
				ready = false;
		return ready;
	}

	/** Draws the waveforms of the clips again and lays the lane out. */
	public final void reloadDisplay(boolean clips, boolean layout, boolean now)
	{
		if (clips)
			for (int i = 0; i < this.clips.size(); i++)
				getClip(i).saveAll();
		RenderState.running = true;
		if (layout)
			revalidate();
		if (now)
			getLayout().layoutContainer(this);
		repaint();
	}

	/** The selection range in lane pixels. */
	public final void setRange(int start, int end)
	{
		this.cropX = start;
		this.cropY = end;
		repaint();
	}

	/** The selection range while its end follows the cursor. */
	public final void refreshLayout(int start, int end, int cursor)
	{
		this.cropX = Math.min(start, cursor);
		this.cropY = Math.max(start, cursor);
		repaint();
	}

	/** The width the lane keeps at least, for the clip being recorded. */
	public final void setWidth(int width)
	{
		((MixerLayout) getLayout()).baseWidth = width;
	}

	public final void setHeight(int height)
	{
		((MixerLayout) getLayout()).baseWidth = height;
		revalidate();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (this.cropX != this.cropY)
		{
			g.setColor(LAF.BACKGROUNDLIGHT);
			g.fillRect(Math.min(this.cropX, this.cropY), 0, Math.abs(this.cropY - this.cropX), getHeight());
		}
	}

	private void place(AppController clip, double time)
	{
		clip.setScale(clip.getScale() + time - clip.getEnd());
	}

	private void listen(AppController clip, MouseListener[] handlers, MouseMotionListener[] motionHandlers)
	{
		for (int i = 0; i < handlers.length; i++)
			((Component) clip).addMouseListener(handlers[i]);
		for (int i = 0; i < motionHandlers.length; i++)
			((Component) clip).addMouseMotionListener(motionHandlers[i]);
	}

	/**
	 * A new clip for a file, of the kind its name says: MIDI or audio.
	 * Null when the file cannot be opened.
	 */
	private AppController open(File file, float sampleRate, int bits)
	{
		AppController clip;
		File source = file;
		if (new MidiFileFilter().accept(file))
		{
			MidiAudioItem item = new MidiAudioItem(sampleRate, bits, ProfileStore.primaryRate, SynthManager.engine);
			item.midiFile = file;
			source = item.wavFile;
			clip = item;
		}
		else
			clip = new WaveformPanel(ProfileStore.primaryRate, SynthManager.engine);
		if (!clip.exportFile(source, new Object[] {Float.valueOf(sampleRate), Integer.valueOf(bits)}))
			return null;
		if (clip.getFile() == null)
			clip.setFile(file);
		return clip;
	}

	/**
	 * Imports a file as a new clip starting at time, on this lane and in the track's chain.
	 */
	public final WaveformPanel renderAt(double time, MouseListener[] handlers, MouseMotionListener[] motionHandlers, float sampleRate, int bits, File file)
	{
		AppController clip = open(file, sampleRate, bits);
		if (clip == null)
		{
			Debug.print("AutomationLane.renderAt: cannot open " + file);
			return null;
		}
		place(clip, time);
		clip.setTitle(file.getName());
		listen(clip, handlers, motionHandlers);
		addClip(clip);
		this.chain.addProcessor((AudioEngine) clip.getState());
		this.chain.updateTimeEnd(this.chain.getMaxDuration());
		clip.saveAll();
		RenderState.running = true;
		return (WaveformPanel) clip;
	}

	/**
	 * Cuts the range out of every selected clip: the part before the range stays, the part after
	 * it becomes a clip of its own (the same file, started at the range end), the part inside it
	 * goes.
	 */
	public final void renderRange(double start, double end, MouseListener[] handlers, MouseMotionListener[] motionHandlers, float sampleRate, int bits)
	{
		for (int i = this.clips.size() - 1; i >= 0; i--)
		{
			AppController clip = getClip(i);
			if (!clip.isInverted() || end <= clip.getEnd() || start >= clip.getStep())
				continue;
			if (end < clip.getStep())
			{
				AppController rest = open(clip.getFile(), sampleRate, bits);
				if (rest != null)
				{
					rest.setScale(clip.getScale());
					rest.setEndSnapped(end, false);
					rest.setTempo(clip.getStep() - end);
					rest.setTitle(clip.getTitle());
					listen(rest, handlers, motionHandlers);
					addClip(rest);
					this.chain.addProcessor((AudioEngine) rest.getState());
					rest.saveAll();
				}
			}
			if (start > clip.getEnd())
			{
				clip.setTempo(start - clip.getEnd());
				clip.saveAll();
			}
			else
			{
				this.chain.removeProcessor(clip.getState());
				removeClip(clip);
				clip.isReady();
			}
		}
		this.chain.updateTimeEnd(this.chain.getMaxDuration());
		RenderState.running = true;
		revalidate();
		repaint();
	}

	/**
	 * Repeats every selected clip so it plays count times in a row: count - 1 copies of it (the
	 * same file, start and length) follow it on the lane.
	 */
	public final void process(int count, MouseListener[] handlers, MouseMotionListener[] motionHandlers, float sampleRate, int bits)
	{
		Vector selected = new Vector(0);
		for (int i = 0; i < this.clips.size(); i++)
			if (getClip(i).isInverted())
				selected.add(getClip(i));
		for (int i = 0; i < selected.size(); i++)
		{
			AppController clip = (AppController) selected.get(i);
			for (int k = 1; k < count; k++)
			{
				AppController copy = open(clip.getFile(), sampleRate, bits);
				if (copy == null)
					break;
				copy.setScale(clip.getScale() + k * clip.getTempo());
				copy.setEndSnapped(clip.getEnd() + k * clip.getTempo(), false);
				copy.setTempo(clip.getTempo());
				copy.setTitle(clip.getTitle());
				listen(copy, handlers, motionHandlers);
				addClip(copy);
				this.chain.addProcessor((AudioEngine) copy.getState());
				copy.saveAll();
			}
		}
		this.chain.updateTimeEnd(this.chain.getMaxDuration());
		RenderState.running = true;
	}

	/**
	 * Points every clip of oldFile at newFile. False when newFile cannot be opened.
	 */
	public final boolean replaceFile(File oldFile, File newFile)
	{
		for (int i = 0; i < this.clips.size(); i++)
		{
			AppController clip = getClip(i);
			if (!clip.getFile().getPath().equals(oldFile.getPath()))
				continue;
			double scale = clip.getScale();
			double start = clip.getEnd();
			double length = clip.getTempo();
			this.chain.removeProcessor(clip.getState());
			clip.isReady();
			if (!clip.exportFile(newFile, new Object[] {Float.valueOf(-1.0F), Integer.valueOf(-1)}))
				return false;
			clip.setFile(newFile);
			clip.setTitle(newFile.getName());
			clip.setScale(scale);
			clip.setEndSnapped(start, false);
			clip.setTempo(length);
			this.chain.addProcessor((AudioEngine) clip.getState());
			clip.saveAll();
		}
		return true;
	}

	/**
	 * A new audio clip at the playhead pixel that recording writes into: a new file in folder,
	 * named after the track. Null when that file cannot be created.
	 */
	public final WaveformPanel addAudioClip(AudioFormat format, int channelMode, int pixels, String name, String folder, boolean busy)
	{
		File file = new File(NextFile.getNextFile(new File(folder, name + new ObfuscatedString(new long[]{-5082163757162522859L,-3522007511623299493L}).toString()).getPath(), false));
		WaveformPanel clip = new WaveformPanel(ProfileStore.primaryRate, SynthManager.engine);
		if (!clip.createNew(file, format, channelMode))
		{
			Debug.print("AutomationLane.addAudioClip: cannot create " + file);
			return null;
		}
		clip.setFile(file);
		clip.setTitle(file.getName());
		place(clip, pixels / ProfileStore.primaryRate.value);
		addClip(clip);
		this.waveform = clip;
		return clip;
	}

	/**
	 * A new MIDI clip at the playhead pixel that recording writes into. Null when its file cannot
	 * be created.
	 */
	public final MidiAudioItem addMidiClip(AudioFormat format, int pixels, String name, String folder, boolean busy)
	{
		File file = new File(NextFile.getNextFile(new File(folder, name + new ObfuscatedString(new long[]{-5082163757162522859L,-3522007511623299493L}).toString()).getPath(), false));
		MidiAudioItem clip = new MidiAudioItem(format.getSampleRate(), format.getSampleSizeInBits(), ProfileStore.primaryRate, SynthManager.engine);
		if (!clip.createNew(file, format, 0))
		{
			Debug.print("AutomationLane.addMidiClip: cannot create " + file);
			return null;
		}
		clip.midiFile = new File(NextFile.getNextFile(file.getPath() + ".mid", false));
		clip.setTitle(file.getName());
		place(clip, pixels / ProfileStore.primaryRate.value);
		addClip(clip);
		this.midi = clip;
		return clip;
	}

	/**
	 * Finishes the clip recording wrote into: its file is opened for playing and joins the track's
	 * chain. Returns that file, or null when nothing was recorded on this lane.
	 */
	public final File exportTrack(boolean setEvents, boolean resetCrop)
	{
		WaveformPanel clip = (this.waveform != null) ? this.waveform : this.midi;
		this.waveform = null;
		this.midi = null;
		if (clip == null)
			return null;
		clip.reopenFiles();
		if (clip.getState() == null)
			return null;
		// drawn again at the length it was recorded to
		getLayout().layoutContainer(this);
		clip.saveAll();
		RenderState.running = true;
		this.chain.addProcessor((AudioEngine) clip.getState());
		this.chain.updateTimeEnd(this.chain.getMaxDuration());
		if (resetCrop)
			setRange(0, 0);
		if (setEvents)
			clip.setInverted(true);
		maxValue = Math.max(maxValue, clip.getStep());
		return clip.getFile();
	}

	/**
	 * Writes the lane's flags, its curve's visibility, then each clip: 0 audio, 1 project, 2 MIDI,
	 * and the clip's own record.
	 */
	public final boolean save(WriteInterface out, File projectFile)
	{
		try
		{
			out.writeBoolean(this.active);
			out.writeBoolean(this.expanded);
			out.writeBoolean(this.envelope.isVisible());
			out.writeInt(this.clips.size());
			for (int i = 0; i < this.clips.size(); i++)
			{
				AppController clip = getClip(i);
				out.writeInt((clip instanceof MidiAudioItem) ? 2 : (clip instanceof AudioClip) ? 1 : 0);
				if (!clip.exportWithWriter(out, projectFile, null))
					return false;
			}
		}
		catch (IOException e)
		{
			Debug.print("AutomationLane.save: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Reads what save wrote, rebuilding the clips and their processors in the track's chain.
	 */
	public final boolean load(ReadInterface in, File projectFile, MouseListener[] handlers, MouseMotionListener[] motionHandlers, float sampleRate, int bits)
	{
		for (int i = this.clips.size() - 1; i >= 0; i--)
		{
			this.chain.removeProcessor(getClip(i).getState());
			getClip(i).isReady();
			removeClip(getClip(i));
		}
		try
		{
			setActive(in.readBoolean());
			this.expanded = in.readBoolean();
			this.envelope.setVisible(in.readBoolean());
			int count = in.readInt();
			Vector replacements = new Vector(0);
			for (int i = 0; i < count; i++)
			{
				int kind = in.readInt();
				WaveformPanel clip;
				if (kind == 2)
					clip = new MidiAudioItem(sampleRate, bits, ProfileStore.primaryRate, SynthManager.engine);
				else if (kind == 1)
					clip = new AudioClip(this.host, sampleRate, bits, ProfileStore.primaryRate, SynthManager.engine);
				else
					clip = new WaveformPanel(ProfileStore.primaryRate, SynthManager.engine);
				// AudioClip and MidiAudioItem read the missing files and their replacements at [2]
				// and [3], WaveformPanel at [3] and [4].
				Object[] args = (kind == 0) ? new Object[] {Float.valueOf(sampleRate), Integer.valueOf(bits), null, AudioClip.missingFiles, replacements}
					: new Object[] {Float.valueOf(sampleRate), Integer.valueOf(bits), AudioClip.missingFiles, replacements};
				if (clip.load(in, projectFile, args) < 0)
					return false;
				// a clip whose file is neither found nor replaced is left out
				if (clip.getState() == null)
					continue;
				listen(clip, handlers, motionHandlers);
				addClip(clip);
				this.chain.addProcessor((AudioEngine) clip.getState());
				clip.saveAll();
			}
		}
		catch (IOException e)
		{
			Debug.print("AutomationLane.load: " + e);
			return false;
		}
		this.chain.updateTimeEnd(this.chain.getMaxDuration());
		RenderState.running = true;
		revalidate();
		repaint();
		return true;
	}
}

package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * Undo step of an edit that gives the open clip a new working file (processing, effect render,
 * comment and tags): the working file before the edit, its modified flag, track 0 (effects, gain,
 * trim, automations) and, when set, the gain and trim panel. Reading it back makes the earlier
 * working file the clip's file again and opens it, then restores track 0 and the panel.
 */
final class ProjectUndo implements UndoInterface
{
	String path;
	boolean flag;
	EffectChain automation;
	GainTrimPanel panel;
	private AutomationEditor2 owner;

	ProjectUndo(AutomationEditor2 owner)
	{
		Objects.requireNonNull(owner);
		this.owner = owner;
		this.path = null;
		this.flag = false;
		this.automation = null;
		this.panel = null;
	}

	@Override
	public final boolean save(WriteInterface out)
	{
		try
		{
			out.writeString(path);
			out.writeBoolean(flag);
			if (!automation.save(out))
			{
				return false;
			}
			out.writeBoolean(panel != null);
			return panel == null || panel.save(out);
		}
		catch (IOException e)
		{
			Debug.print("ProjectUndo.save: " + e);
			return false;
		}
	}

	@Override
	public final boolean read(ReadInterface in)
	{
		String oldPath;
		boolean oldFlag;
		try
		{
			oldPath = in.readString();
			oldFlag = in.readBoolean();
		}
		catch (IOException | ClassNotFoundException e)
		{
			Debug.print("ProjectUndo.read: " + e);
			return false;
		}
		File file = new File(oldPath);
		ProjectWindow window = (ProjectWindow) owner.mixer;
		// The entry of the clip shown now goes back to the earlier working file.
		int index = owner.track == null ? -1 : FileIndex.indexOf(owner.track.getFile());
		if (index < 0)
		{
			index = FileIndex.indexOf(file);
		}
		if (index >= 0)
		{
			FileIndex.get(index).file = file;
			FileIndex.get(index).outputFile = file;
			FileIndex.get(index).modified = oldFlag;
		}
		owner.openTrack(file, (MouseListener) window, window.controlPanel.controls, true);
		if (!automation.read(in))
		{
			return false;
		}
		try
		{
			if (in.readBoolean() && !panel.read(in))
			{
				return false;
			}
		}
		catch (IOException e)
		{
			Debug.print("ProjectUndo.read: " + e);
			return false;
		}
		// The entry keeps what track 0 holds now, and the panel shows it.
		if (index >= 0)
		{
			FileEntry entry = FileIndex.get(index);
			entry.effects = automation.getEffects();
			entry.gain = automation.getTrim();
			entry.trim = automation.getPan();
			entry.gainAutomation = automation.getAutomation(0);
			entry.trimAutomation = automation.getAutomation(1);
		}
		GainTrimPanel controls = window.controlPanel.controls;
		controls.setTargetItems(automation.getEffects(), 0);
		controls.refreshAutomations(null);
		controls.setGain(automation.getTrim(), true);
		controls.setTrim(automation.getPan(), true);
		owner.playback.setValues(window.getMessage2(), file);
		window.updateLengthDisplay();
		return true;
	}

	@Override
	public final boolean close()
	{
		return true;
	}
}

package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.util.debug.Debug;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * One open file of FileIndex. The views edit the working file; the saved file is the user's file,
 * which stays untouched until it is saved again.
 */
public final class FileEntry
{
	public File file;
	public File savedFile;
	public boolean modified;
	public int undoId;
	public boolean isTemp;
	public boolean written;
	// Settings of the file in the single-clip view
	public Vector effects = new Vector(0);
	public float gain;
	public float trim;
	public Automation gainAutomation = new Automation();
	public Automation trimAutomation = new Automation();
	public TagSet tags = new TagSet();
	public Vector samples = new Vector(0);
	public String comment = "";
	public WaveformPanel editor;
	public File outputFile;
	// The MIDI file's rendered wave and its state
	public File wavFile;
	public boolean converting;
	public boolean reading;

	public FileEntry(File file, File savedFile, int undoId)
	{
		this.file = file;
		this.savedFile = savedFile;
		this.undoId = undoId;
	}

	public final File getFile()
	{
		return this.file;
	}

	/**
	 * True when the entry has no changes that are not saved.
	 */
	public final boolean isSaved()
	{
		return !this.modified;
	}

	/**
	 * Copies the working file over the saved file. With deleteWorking the working file is deleted
	 * afterwards, unless it is the saved file itself, and the entry is the saved file again.
	 */
	public final boolean save(boolean deleteWorking)
	{
		if (this.savedFile == null)
			return false;
		if (!this.copyTo(this.savedFile))
			return false;
		if (deleteWorking)
		{
			if (!this.file.getPath().equals(this.savedFile.getPath()))
				this.file.delete();
			this.file = this.savedFile;
			this.modified = false;
		}
		return true;
	}

	/**
	 * Copies the working file to the given file, which becomes the saved file.
	 */
	public final boolean saveAs(File target)
	{
		if (!this.copyTo(target))
			return false;
		this.savedFile = target;
		return true;
	}

	private boolean copyTo(File target)
	{
		if (this.file.getPath().equals(target.getPath()))
			return true;
		try
		{
			Files.copy(this.file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (IOException e)
		{
			Debug.print("FileEntry: " + e);
			return false;
		}
	}
}

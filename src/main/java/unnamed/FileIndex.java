package unnamed;

import java.io.File;
import java.util.Vector;

/**
 * The registry of the files open in the program's views. Each entry has its own undo slot.
 * mainFrame does the file operations that involve the views.
 */
public final class FileIndex
{
	public static Vector entries = new Vector(0);
	public static MainFrame mainFrame;
	// Undo slot 0 is shared by the multitrack session and the settings.
	private static int nextUndoId = 1;

	public static FileEntry get(int index)
	{
		return (FileEntry)entries.get(index);
	}

	/**
	 * The index of the entry whose working file has the path of f, or -1.
	 */
	public static int indexOf(File f)
	{
		if (f == null)
			return -1;
		for (int i = 0; i < entries.size(); i++)
		{
			if (get(i).file != null && get(i).file.getPath().equals(f.getPath()))
				return i;
		}
		return -1;
	}

	public static boolean contains(File f)
	{
		return indexOf(f) >= 0;
	}

	/**
	 * Adds an entry for a working file and its saved file, or returns the one it has.
	 */
	public static FileEntry addEntry(File file, File savedFile)
	{
		int index = indexOf(file);
		if (index >= 0)
			return get(index);
		FileEntry entry = new FileEntry(file, savedFile, nextUndoId++);
		entries.add(entry);
		return entry;
	}

	/**
	 * Drops the entry of that working file. The file stays on disk.
	 */
	public static void remove(File f)
	{
		int index = indexOf(f);
		if (index >= 0)
			entries.remove(index);
	}

	/**
	 * Notes the single-clip view's panel that shows the file.
	 */
	public static void setEditor(File f, WaveformPanel editor)
	{
		int index = indexOf(f);
		if (index >= 0)
			get(index).editor = editor;
	}
}

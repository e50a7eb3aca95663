/*
 * Holds the application's settings as static fields, fills them with defaults in initialize, and
 * stores them in a settings file under the root directory through saveSettings and loadSettings.
 * The UndoInterface methods save and read carry the same fields in the same order. Their layout
 * cannot be swapped with the file's, because the file writes the leading strings as objects and
 * adds one extra discarded count after the cached entries. In every writer and reader pair the
 * field order is the contract, so a field added to one side must go in at the same position on the
 * other. Four recent lists (open, save, import, export) are kept as paired name and path vectors
 * capped at five entries. initialize must run before any other static method, because it creates
 * those vectors, the property table and the settings file handle.
 */
package unnamed;

import com.recordingblogs.oreffect.EffectPreferences;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoInterface;
import com.recordingblogs.util.undo.UndoOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Instances hold no state of their own: save, read and close all act on the static fields, so any
 * instance reads or replaces the single shared configuration.
 */
public final class AppSettings implements UndoInterface
{

    // Settings values
    public static       String          rootDir;
    public static       String          homeDir;
    public static       String          workDir;
    public static       String          recordDir;
    public static       String          saveDir;
    public static       String          lastDir;
    public static       String          exportDir;
    public static       String          lastPath;
    /**
     * Defaults to 4 in initialize and is saved and restored as a plain int, with no range check.
     */
    public static       int             channelCount;
    /**
     * Both buffer sizes default to 3072, and once loadSettings runs they are snapped down to an
     * entry of BlockSizeTable.blockSizes.
     */
    public static       int             readBufferSize;
    public static       int             writeBufferSize;
    /**
     * Writes and reads its own section in the middle of every stream, and a false return from its
     * save or read ends the whole operation with false.
     */
    public static       Options         audioSettings;
    public static       String          projectDir;
    /**
     * A plain list of strings, separate from the paired recent lists; readers clear and refill it,
     * and nothing in this class caps its size.
     */
    public static       Vector          recentFiles;
    public static       boolean         checkUpdates;
	/**
	 * Set to 15 here and again by initialize, then replaced by any loaded value without a check.
	 */
	public static int maxUndoLevels = 15;

	// Language
	public static String languageCode;

    // Edit settings
    private static boolean showGrid;
    private static boolean snapToGrid;
    private static boolean stereo;
    private static boolean monoMode;
	public static boolean normalize;
	public static String comment;

	public static boolean showTips;
	public static int scaleMode;
	
    // Recent files
    private static Vector recentOpenNames;
    private static Vector recentOpenPaths;
    private static Vector recentSaveNames;
    private static Vector recentSavePaths;
    private static Vector recentImportNames;
    private static Vector recentImportPaths;
    private static Vector recentExportNames;
    private static Vector recentExportPaths;

    private static int    cursorPos;

    /**
     * Set only in initialize, as a file directly inside rootDir; saveSettings and loadSettings
     * open it with no null check, so they depend on initialize having run.
     */
    private static File settingsFile;

    /**
     * Defaults to rootDir, is replaced by the loaded settings, and is copied into lastPath at the
     * end of initialize.
     */
    private static String projectPath;

	/**
	 * A table of key and value strings shared by reference with EffectPreferences.PREFERENCES, so
	 * pairs loaded here are visible there without a copy.
	 */
	private static Hashtable properties;

	/**
	 * Writes every setting to p1 in a fixed order that read mirrors field for field. Strings go
	 * through writeString here, while saveSettings uses writeObject for the leading ones, so
	 * neither reader can take the other writer's stream. Returns false on an IOException or when
	 * audioSettings fails to save, and whatever was written up to then stays in p1.
	 */
	public final boolean save(WriteInterface p1)
	{
		try
		{
			p1.writeString(projectPath);
			p1.writeString(rootDir);
			p1.writeString(homeDir);
			p1.writeString(workDir);
			p1.writeString(recordDir);
			p1.writeString(saveDir);
			p1.writeString(lastDir);
			p1.writeString(exportDir);
			
			// Each list is written as its size followed by that many strings, which is the
			// count-then-loop shape read expects.
			p1.writeInt(recentOpenNames.size());
			for (int i = 0; i < recentOpenNames.size(); i ++)
			{
				p1.writeString((String)recentOpenNames.get(i));
			}
			
			p1.writeInt(recentOpenPaths.size());
			for (int i = 0; i < recentOpenPaths.size(); i ++)
			{
				p1.writeString((String)recentOpenPaths.get(i));
			}
			
			p1.writeInt(recentSaveNames.size());
			for (int i = 0; i < recentSaveNames.size(); i ++)
			{
				p1.writeString((String)recentSaveNames.get(i));
			}
			
			p1.writeInt(recentSavePaths.size());
			for (int i = 0; i < recentSavePaths.size(); i ++)
			{
				p1.writeString((String)recentSavePaths.get(i));
			}
			
			p1.writeInt(recentImportNames.size());
			for (int i = 0; i < recentImportNames.size(); i ++)
			{
				p1.writeString((String)recentImportNames.get(i));
			}
			
			p1.writeInt(recentImportPaths.size());
			for (int i = 0; i < recentImportPaths.size(); i ++)
			{
				p1.writeString((String)recentImportPaths.get(i));
			}
			
			p1.writeInt(recentExportNames.size());
			for (int i = 0; i < recentExportNames.size(); i ++)
			{
				p1.writeString((String)recentExportNames.get(i));
			}
			
			p1.writeInt(recentExportPaths.size());
			for (int i = 0; i < recentExportPaths.size(); i ++)
			{
				p1.writeString((String)recentExportPaths.get(i));
			}
			
			p1.writeInt(channelCount);
			p1.writeInt(readBufferSize);
			p1.writeInt(writeBufferSize);
			// unused values kept in the stream layout
			p1.writeInt(0);
			p1.writeDouble(0.0);
			p1.writeBoolean(false);
			p1.writeBoolean(false);
			p1.writeInt(cursorPos);
			p1.writeInt(maxUndoLevels);
			p1.writeString(languageCode);
			
			if (audioSettings.save(p1) == false)
			{
				return false;
			}
			
			// Another placeholder boolean with no field behind it; read discards the matching
			// value.
			p1.writeBoolean(false);
			p1.writeBoolean(showGrid);
			p1.writeBoolean(snapToGrid);
			p1.writeBoolean(stereo);
			p1.writeBoolean(monoMode);
			p1.writeBoolean(WaveformPanel.hideWarning);
			p1.writeBoolean(AudioEngine2.suppressLatencyWarning);
			p1.writeString(comment);
			
			// Each entry writes its own fields. read creates one new SettingsEntry per counted entry
			// and lets it read them back.
			p1.writeInt(AudioEngine2.cachedEntries.size());
			for (int i = 0; i < AudioEngine2.cachedEntries.size(); i ++)
			{
				SettingsEntry entry = (SettingsEntry)AudioEngine2.cachedEntries.get(i);
				
				entry.save(p1);
			}

			p1.writeString(projectDir);

			p1.writeInt(recentFiles.size());
			for (int i = 0; i < recentFiles.size(); i ++)
			{
				p1.writeString((String)recentFiles.get(i));
			}
			
			p1.writeBoolean(checkUpdates);
			
			p1.writeBoolean(normalize);
			
			p1.writeBoolean(showTips);
			// The three ProfileStore rates are written as their raw double values, and read puts
			// them straight back into the same objects.
			p1.writeDouble(ProfileStore.primaryRate.value);
			p1.writeDouble(ProfileStore.secondaryRate.value);
			p1.writeDouble(ProfileStore.tertiaryRate.value);
			p1.writeInt(scaleMode);
			
			// Pairs come out in the Hashtable's iteration order, which need not match insertion
			// order; read restores them by key, so the order does not matter.
			p1.writeInt(properties.size());
			for (String key : (Set<String>)properties.keySet())
			{
				p1.writeString(key);
				p1.writeString((String)properties.get(key));
			}
			
		} catch (IOException e)
		{
			// Logs a fixed message followed by the exception and reports failure to the caller, so
			// no IOException leaves save.
			Debug.print(new ObfuscatedString(new long[] {6464430272579729056L,5971623393640156007L,5720392106022722993L,6409242398984021330L,-1389688448030679421L,482268609149908124L}).toString() + e);
			return false;
		}
		return true;
	}

	/**
	 * Restores the fields in exactly the order save wrote them. Each list is emptied before it is
	 * refilled, so the stream replaces the list rather than adding to it. On an exception, or a
	 * false from audioSettings, it returns false; every field before that point has already been
	 * replaced and the later ones keep their old values.
	 */
	public final boolean read(ReadInterface p1)
	{
		try
		{
			projectPath = p1.readString();
			rootDir = p1.readString();
			homeDir = p1.readString();
			workDir = p1.readString();
			recordDir = p1.readString();
			saveDir = p1.readString();
			lastDir = p1.readString();
			exportDir = p1.readString();

			recentOpenNames.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentOpenNames.add(p1.readString());
				}
			}
			
			recentOpenPaths.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentOpenPaths.add(p1.readString());
				}
			}
			
			recentSaveNames.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentSaveNames.add(p1.readString());
				}
			}
			
			recentSavePaths.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentSavePaths.add(p1.readString());
				}
			}
			
			recentImportNames.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentImportNames.add(p1.readString());
				}
			}
			
			recentImportPaths.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentImportPaths.add(p1.readString());
				}
			}
			
			recentExportNames.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentExportNames.add(p1.readString());
				}
			}
			
			recentExportPaths.removeAllElements();			
			{
				int size = p1.readInt();
				for (int i = 0; i < size; i ++)
				{
					recentExportPaths.add(p1.readString());
				}
			}
			
			channelCount = p1.readInt();
			readBufferSize = p1.readInt();
			writeBufferSize = p1.readInt();
			// unused values kept in the stream layout
			p1.readInt();
			p1.readDouble();
			p1.readBoolean();
			p1.readBoolean();
			cursorPos = p1.readInt();
			// The stored undo depth is taken as it is, with no bounds applied.
			maxUndoLevels = p1.readInt();
			languageCode = p1.readString();
			
			if (audioSettings.read(p1) == false)
			{
				return false;
			}
			
			p1.readBoolean();
			showGrid = p1.readBoolean();
			snapToGrid = p1.readBoolean();
			stereo = p1.readBoolean();
			monoMode = p1.readBoolean();
			WaveformPanel.hideWarning = p1.readBoolean();
			AudioEngine2.suppressLatencyWarning = p1.readBoolean();
			comment = p1.readString();
		
			// Cached entries are replaced wholesale: the list is cut to zero, and one fresh
			// SettingsEntry per counted item reads its own fields back.
			AudioEngine2.cachedEntries.setSize(0);
			int cacheCount = p1.readInt();
			for (int i = 0; i < cacheCount; i ++)
			{
				SettingsEntry entry = new SettingsEntry();
				entry.read(p1);
				AudioEngine2.cachedEntries.add(entry);
			}
		
			projectDir = p1.readString();
			
			recentFiles.setSize(0);
			int recentFileCount = p1.readInt();
			
			for (int i = 0; i < recentFileCount; i ++)
			{
				String readFile = p1.readString();
				recentFiles.add(readFile);
			}
			
			checkUpdates = p1.readBoolean();
			
			
			normalize = p1.readBoolean();
			
			showTips = p1.readBoolean();
			ProfileStore.primaryRate.value = p1.readDouble();
			ProfileStore.secondaryRate.value = p1.readDouble();
			ProfileStore.tertiaryRate.value = p1.readDouble();
			scaleMode = p1.readInt();
			
			// Properties are merged. Each pair overwrites its key in the shared table, and keys
			// already present but absent from the stream survive, such as the default entry that
			// initialize puts in.
			int propertyCount = p1.readInt();
			for (int i = 0; i < propertyCount; i ++)
			{
				String key = p1.readString();
				String value = p1.readString();
				properties.put(key, value);
			}
		} catch (IOException | ClassNotFoundException e)
		{
			// Either exception type is logged after a fixed message, and failure is reported
			// instead of being thrown.
			Debug.print(new ObfuscatedString(new long[] {-3144097185366215357L,7395583383464311284L,-8068038741359923514L,4055968717455692325L,8830590438653508781L,-7610323550480059522L}).toString() + e);
			return false;
		}
		return true;
	}
    
    /**
     * This object holds nothing open, so there is nothing to release and it returns true.
     */
    public final boolean close()
    {
    	return true;
    }

    /**
     * Builds every field with defaults and then tries the settings file. It must run before any
     * other static method, since the recent vectors, the properties table and settingsFile are all
     * created here.
     */
    public static void initialize()
    {
        // Reads a system property with an empty default. In the empty case the check below turns
        // it into just File.separator, so rootDir is built from the file system root.
        String userDir = System.getProperty(new ObfuscatedString(new long[] {-3719725756995236081L,4413690570911398250L,32310594105811765L}).toString(), "");

        if (!userDir.endsWith(File.separator))
        {
            userDir += File.separator;
        }

        rootDir = userDir + new ObfuscatedString(new long[] {-3973954745451603884L,-8262186091733640425L}).toString();

        File homeCheck = new File(rootDir);

        // A missing directory is created along with any parents. A false from mkdirs, or a
        // SecurityException, only shows an error dialog, and initialization carries on with the
        // same paths.
        if (!homeCheck.exists())
        {
            try
            {
                if (!homeCheck.mkdirs())
                {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3594907637513269973L,7127566401313722394L,-7239755241872511870L,670338219599828328L,4956510836021033145L,-5078760465383568243L,9208792319080668183L,6871734729147496854L,-4185049726480724407L,-2242448146535056543L,6213496909818001132L}).toString()) + ": " +
                                                    homeCheck.getPath(),
                                                    Language.get(new ObfuscatedString(new long[] {-6941673652833027206L,1253854041116962127L}).toString()),
                                                    JOptionPane.ERROR_MESSAGE);
                }
            }
            catch (SecurityException e)
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {3594907637513269973L,7127566401313722394L,-7239755241872511870L,670338219599828328L,4956510836021033145L,-5078760465383568243L,9208792319080668183L,6871734729147496854L,-4185049726480724407L,-2242448146535056543L,6213496909818001132L}).toString()) + ": " +
                                                homeCheck.getPath(),
                                                Language.get(new ObfuscatedString(new long[] {-6941673652833027206L,1253854041116962127L}).toString()),
                                                JOptionPane.ERROR_MESSAGE);
            }
        }

        // The separator is added after the directory check, so rootDir and every path derived from
        // it below end with a separator and take a file name by plain concatenation.
        rootDir += File.separator;

        homeDir = rootDir;
        workDir = rootDir;
        recordDir = new ObfuscatedString(new long[] {6266405596833216110L,-754177673731703267L}).toString() + File.separator;
        saveDir = new ObfuscatedString(new long[] {6266405596833216110L,-754177673731703267L}).toString() + File.separator;
        lastDir = new ObfuscatedString(new long[] {2086177836523792733L,-5477769492779565963L}).toString() + File.separator;
        exportDir = new ObfuscatedString(new long[] {2086177836523792733L,-5477769492779565963L}).toString() + File.separator;
        recentOpenNames = new Vector(0);
        recentOpenPaths = new Vector(0);
        recentSaveNames = new Vector(0);
        recentSavePaths = new Vector(0);
        recentImportNames = new Vector(0);
        recentImportPaths = new Vector(0);
        recentExportNames = new Vector(0);
        recentExportPaths = new Vector(0);
        // Defaults that loadSettings replaces whenever the file holds values for them.
        channelCount = 4;
        readBufferSize = 3072;
        writeBufferSize = 3072;
        audioSettings = new Options();
        projectPath = rootDir;

        settingsFile = new File(rootDir + new ObfuscatedString(new long[] {9071219453848926897L,7809393552443790780L,2381704826433754775L}).toString());
        cursorPos = 0;
		maxUndoLevels = 15;
		languageCode = new ObfuscatedString(new long[] {3115439515266441114L,-6837675782023960531L}).toString();

        showGrid = false;
        snapToGrid = false;
        stereo = false;
        monoMode = false;
		normalize = false;
		WaveformPanel.hideWarning = false;
		AudioEngine2.suppressLatencyWarning = false;
		comment = "";
		// Gives AudioEngine2 a new empty list before loading, so entries read from the file are
		// added to a fresh list.
		AudioEngine2.cachedEntries = new Vector(0);
		projectDir = rootDir;
		recentFiles = new Vector(0);
		checkUpdates = false;
		showTips = false;
		scaleMode = 4;
		
		properties = new Hashtable();
		properties.put(new ObfuscatedString(new long[] {9112840929754645632L,3989921155890783402L,-2609303312676162415L,-4208669536698020452L,2353707464221675834L,-7596038187011072635L}).toString(), new ObfuscatedString(new long[] {4414315293268334936L,-8306198763049592965L}).toString());
		// The table is handed to EffectPreferences by reference before loading, so the loaded
		// pairs land in the object that class already holds.
		EffectPreferences.PREFERENCES = properties;
		
        // If loading fails, the current fields are written back out. Because loadSettings assigns
        // each field as it reads it, a failure partway leaves the loaded part in place, and that
        // mix of loaded and default values is what gets saved.
        if (!loadSettings())
        {
            saveSettings();
        }

        // Taken after loading, so lastPath starts at the loaded project path whenever the file was
        // read that far.
        lastPath = projectPath;
    }

    /**
     * Counts from the names vector; the paths vector has the same size because the add methods
     * change both together.
     */
    public static int getRecentFileCount()
    {
        return recentOpenNames.size();
    }

    /**
     * A pos outside 0 to count minus one makes Vector.get throw ArrayIndexOutOfBoundsException,
     * and the same holds for every indexed getter below.
     */
    public static String getRecentFileName(int pos)
    {
        return (String)recentOpenNames.get(pos);
    }

    public static String getRecentFilePath(int pos)
    {
        return (String)recentOpenPaths.get(pos);
    }

    public static int getRecentSaveCount()
    {
        return recentSaveNames.size();
    }

    public static String getRecentSaveName(int pos)
    {
        return (String)recentSaveNames.get(pos);
    }

    public static String getRecentSavePath(int pos)
    {
        return (String)recentSavePaths.get(pos);
    }
    
    public static int getRecentImportCount()
    {
        return recentImportNames.size();
    }

    public static String getRecentImportName(int pos)
    {
        return (String)recentImportNames.get(pos);
    }

    public static String getRecentImportPath(int pos)
    {
        return (String)recentImportPaths.get(pos);
    }
    
    public static int getRecentExportCount()
    {
        return recentExportNames.size();
    }

    public static String getRecentExportName(int pos)
    {
        return (String)recentExportNames.get(pos);
    }

    public static String getRecentExportPath(int pos)
    {
        return (String)recentExportPaths.get(pos);
    }
    
    public static int getCursorPos()
    {
        return cursorPos;
    }

    /**
     * Stored as given, with no range enforced, and written to both kinds of stream.
     */
    public static void setCursorPos(int newPos)
    {
        cursorPos = newPos;
    }

    public static String getProjectPath()
    {
        return projectPath;
    }

    /**
     * A null or empty path falls back to a system property read with an empty default, so the
     * result can still be empty.
     */
    public static void setProjectPath(String path)
    {
        projectPath = path;

        if ((projectPath == null) || (projectPath.length() <= 0))
        {
            projectPath = new String(System.getProperty(new ObfuscatedString(new long[] {2807028342735885627L,8680647615819605908L}).toString(), ""));
        }
    }

    /**
     * Writes the settings file in the layout loadSettings reads, creating the file or truncating
     * it, and the try-with-resources closes the stream on every path. Returns false on an
     * IOException, or when audioSettings fails to save; in that case the file keeps whatever
     * partial content was written.
     */
    public static boolean saveSettings()
    {
        try (UndoOutputStream os = new UndoOutputStream(new FileOutputStream(settingsFile)))
        {
            // The leading strings go through writeObject and later ones through writeString.
            // loadSettings matches each one with readObject or readString, so changing only one
            // side breaks the load.
            os.writeObject(projectPath);
            os.writeObject(rootDir);
            os.writeObject(homeDir);
            os.writeObject(workDir);
            os.writeObject(recordDir);
            os.writeObject(saveDir);
            os.writeObject(lastDir);
            os.writeObject(exportDir);
            os.writeInt(recentOpenNames.size());
            for (int i = 0; i < recentOpenNames.size(); i ++)
            {
                os.writeObject(recentOpenNames.get(i));
            }
            os.writeInt(recentOpenPaths.size());
            for (int i = 0; i < recentOpenPaths.size(); i ++)
            {
                os.writeObject(recentOpenPaths.get(i));
            }
            os.writeInt(recentSaveNames.size());
            for (int i = 0; i < recentSaveNames.size(); i ++)
            {
                os.writeObject(recentSaveNames.get(i));
            }
            os.writeInt(recentSavePaths.size());
            for (int i = 0; i < recentSavePaths.size(); i ++)
            {
                os.writeObject(recentSavePaths.get(i));
            }
            os.writeInt(recentImportNames.size());
            for (int i = 0; i < recentImportNames.size(); i ++)
            {
                os.writeObject(recentImportNames.get(i));
            }
            os.writeInt(recentImportPaths.size());
            for (int i = 0; i < recentImportPaths.size(); i ++)
            {
                os.writeObject(recentImportPaths.get(i));
            }
            os.writeInt(recentExportNames.size());
            for (int i = 0; i < recentExportNames.size(); i ++)
            {
                os.writeObject(recentExportNames.get(i));
            }
            os.writeInt(recentExportPaths.size());
            for (int i = 0; i < recentExportPaths.size(); i ++)
            {
                os.writeObject(recentExportPaths.get(i));
            }
            os.writeInt(channelCount);
            os.writeInt(readBufferSize);
            os.writeInt(writeBufferSize);
            // unused values kept in the stream layout
            os.writeInt(0);
            os.writeDouble(0.0);
            os.writeBoolean(false);
            os.writeBoolean(false);
            os.writeInt(cursorPos);
			os.writeInt(maxUndoLevels);
			os.writeObject(languageCode);

            if (audioSettings.save(os) == false)
            {
                os.flush();
                return false;
            }

            os.writeBoolean(false);
            os.writeBoolean(showGrid);
            os.writeBoolean(snapToGrid);
            os.writeBoolean(stereo);
            os.writeBoolean(monoMode);
			os.writeBoolean(WaveformPanel.hideWarning);
			os.writeBoolean(AudioEngine2.suppressLatencyWarning);
			os.writeString(comment);
			
			os.writeInt(AudioEngine2.cachedEntries.size());
			for (int i = 0; i < AudioEngine2.cachedEntries.size(); i ++)
			{
				SettingsEntry entry = (SettingsEntry)AudioEngine2.cachedEntries.get(i);
				
				entry.save(os);
			}
			
            // Always zero, so for files written here loadSettings reads the count and discards no
            // objects.
            os.writeInt(0);
            
            os.writeString(projectDir);
            
            os.writeInt(recentFiles.size());
            for (int i = 0; i < recentFiles.size(); i ++)
            {
            	os.writeString((String)recentFiles.get(i));
            }

	    	os.writeBoolean(checkUpdates);
			os.writeBoolean(normalize);
			os.writeBoolean(showTips);
			os.writeDouble(ProfileStore.primaryRate.value);
			os.writeDouble(ProfileStore.secondaryRate.value);
			os.writeDouble(ProfileStore.tertiaryRate.value);
			os.writeInt(scaleMode);
			
			os.writeInt(properties.size());
			for (String key : (Set<String>)properties.keySet())
			{
				os.writeString(key);
				os.writeString((String)properties.get(key));
			}
			
            os.flush();
        }
        catch (IOException e)
        {
            Debug.print(new ObfuscatedString(new long[] {-7127214579641186941L,-4188225445840728689L,6967015428573825690L,-4231522712255693423L,-4816086876377554065L,-6196498308210071824L}).toString() + e);
            return false;
        }
        return true;
    }
    
    /**
     * Reads the settings file into the fields in the order saveSettings wrote them. Returns false
     * if the file is missing or unreadable, if any read fails, or if audioSettings rejects its
     * section. Fields are assigned as they are read, so a failure partway keeps the values read up
     * to that point. After the try, whether it succeeded or not, both buffer sizes are snapped to
     * the block size table, except on the early return for audioSettings.
     */
    private static boolean loadSettings()
    {
    	boolean result = true;
        try (UndoInputStream is = new UndoInputStream(new FileInputStream(settingsFile)))
        {
            projectPath = (String)is.readObject();
            rootDir = (String)is.readObject();
            homeDir = (String)is.readObject();
            workDir = (String)is.readObject();
            recordDir = (String)is.readObject();
            saveDir = (String)is.readObject();
            lastDir = (String)is.readObject();
            exportDir = (String)is.readObject();

            // Creates the vector if it does not exist yet; initialize normally builds all eight
            // before this runs.
            if (recentOpenNames == null)
			{
            	recentOpenNames = new Vector(0);
			}
            recentOpenNames.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentOpenNames.add((String)is.readObject());
                }
            }

            if (recentOpenPaths == null)
			{
            	recentOpenPaths = new Vector(0);
			}
            recentOpenPaths.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentOpenPaths.add((String)is.readObject());
                }
            }

            if (recentSaveNames == null)
			{
            	recentSaveNames = new Vector(0);
			}
            recentSaveNames.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentSaveNames.add((String)is.readObject());
                }
            }

            if (recentSavePaths == null)
			{
            	recentSavePaths = new Vector(0);
			}
            recentSavePaths.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentSavePaths.add((String)is.readObject());
                }
            }
            
            if (recentImportNames == null)
			{
            	recentImportNames = new Vector(0);
			}
            recentImportNames.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentImportNames.add((String)is.readObject());
                }
            }

            if (recentImportPaths == null)
			{
            	recentImportPaths = new Vector(0);
			}
            recentImportPaths.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentImportPaths.add((String)is.readObject());
                }
            }

            if (recentExportNames == null)
			{
            	recentExportNames = new Vector(0);
			}
            recentExportNames.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentExportNames.add((String)is.readObject());
                }
            }

            if (recentExportPaths == null)
			{
            	recentExportPaths = new Vector(0);
			}
            recentExportPaths.removeAllElements();
            {
                int size = is.readInt();
                for (int i = 0; i < size; i ++)
                {
                    recentExportPaths.add((String)is.readObject());
                }
            }

            channelCount = is.readInt();
            readBufferSize = is.readInt();
            writeBufferSize = is.readInt();
            // unused values kept in the stream layout
            is.readInt();
            is.readDouble();
            is.readBoolean();
            is.readBoolean();
            cursorPos = is.readInt();
			maxUndoLevels = is.readInt();
			languageCode = (String)is.readObject();

            // Returns at once, so this path skips the buffer size snapping after the try.
            if (audioSettings.read(is) == false)
            {
                is.close();
                return false;
            }

            is.readBoolean();
            showGrid = is.readBoolean();
            snapToGrid = is.readBoolean();
            stereo = is.readBoolean();
            monoMode = is.readBoolean();
			WaveformPanel.hideWarning = is.readBoolean();
			AudioEngine2.suppressLatencyWarning = is.readBoolean();
			comment = is.readString();
			
			AudioEngine2.cachedEntries.setSize(0);
			int cacheCount = is.readInt();
			for (int i = 0; i < cacheCount; i ++)
			{
				SettingsEntry entry = new SettingsEntry();
				entry.read(is);
				AudioEngine2.cachedEntries.add(entry);
			}
            
            // Reads a count and discards that many objects, which keeps the stream aligned with
            // the count saveSettings writes at this spot.
            int skippedCount = is.readInt();
            for (int i = 0; i < skippedCount; i ++)
            {
            	is.readObject();
            }
            // projectDir and the strings after it use readString, matching the writeString calls
            // saveSettings uses for them.
            projectDir = is.readString();
            
            recentFiles.setSize(0);
            int recentFileCount = is.readInt();
            
            for (int i = 0; i < recentFileCount; i ++)
            {
            	String file = is.readString();
            	recentFiles.add(file);
            }

	    	checkUpdates = is.readBoolean();
			normalize = is.readBoolean();
			showTips = is.readBoolean();
			ProfileStore.primaryRate.value = is.readDouble();
			ProfileStore.secondaryRate.value = is.readDouble();
			ProfileStore.tertiaryRate.value = is.readDouble();
			scaleMode = is.readInt();
			
			int propertyCount = is.readInt();
			for (int i = 0; i < propertyCount; i ++)
			{
				String key = is.readString();
				String value = is.readString();
				properties.put(key, value);
			}
        }
        catch (IOException | ClassNotFoundException e)
        {
            // Any IOException, including one for a missing settings file, or a
            // ClassNotFoundException stops reading here. result becomes false, but control falls
            // through to the buffer snapping below.
            Debug.print(new ObfuscatedString(new long[] {-1263608254903365835L,1729453249610085966L,-4024687937451196696L,6651691275018788045L,-7686309691203828007L,-2702370297624765509L}).toString() + e);
			result = false;
        }
        
		// snap buffer sizes down to an entry of the block size table
		int bufferSize = 0;
		for (int i = 0; i < BlockSizeTable.blockSizes.length - 1; i ++)
		{
			if ((readBufferSize >= BlockSizeTable.blockSizes[i]) &&
				(readBufferSize < BlockSizeTable.blockSizes[i + 1]))
			{
				readBufferSize = BlockSizeTable.blockSizes[i];
				bufferSize = 1;
				break;
			}
		}
		// Reached when no pair of neighbouring entries brackets the value, which includes a value
		// exactly equal to the last entry.
		if (bufferSize == 0)
		{
			readBufferSize = BlockSizeTable.blockSizes[BlockSizeTable.blockSizes.length - 1];
		}
		
		// The flag is reset so that the write buffer gets the same check on its own.
		bufferSize = 0;
		for (int i = 0; i < BlockSizeTable.blockSizes.length - 1; i ++)
		{
			if ((writeBufferSize >= BlockSizeTable.blockSizes[i]) &&
				(writeBufferSize < BlockSizeTable.blockSizes[i + 1]))
			{
				writeBufferSize = BlockSizeTable.blockSizes[i];
				bufferSize = 1;
				break;
			}
		}
		if (bufferSize == 0)
		{
			writeBufferSize = BlockSizeTable.blockSizes[BlockSizeTable.blockSizes.length - 1];
		}

		return result;
	}

	/**
	 * Moves the file to the front of the recent open lists, matching on both name and path. With
	 * five entries a to e, adding a new f gives f, a, b, c, d, e, and removing index 5 leaves f,
	 * a, b, c, d. Adding the existing c instead removes it and puts it back at the front, giving
	 * c, a, b, d, e with no trim needed.
	 */
	public static void addRecentFile(File pathFile)
	{
		int duplicatePos = -1;
		// The loop has no break, so if the same pair appears more than once, the last match is the
		// one moved.
		for (int i = 0; i < recentOpenNames.size(); i ++)
		{
			if (pathFile.getName().equals(recentOpenNames.get(i)) &&
				pathFile.getPath().equals(recentOpenPaths.get(i)))
			{
				duplicatePos = i;
			}
		}

		if (duplicatePos < 0)
		{
			// Names and paths are each trimmed at index 5, which keeps both vectors at most five
			// long and still aligned.
			recentOpenNames.add(0, pathFile.getName());
			if (recentOpenNames.size() > 5)
			{
				recentOpenNames.remove(5);
			}
			
			recentOpenPaths.add(0, pathFile.getPath());
			if (recentOpenPaths.size() > 5)
			{
				recentOpenPaths.remove(5);
			}
		}
		else
		{
			recentOpenNames.remove(duplicatePos);
			recentOpenNames.add(0, pathFile.getName());
			
			recentOpenPaths.remove(duplicatePos);
			recentOpenPaths.add(0, pathFile.getPath());
		}
	}

	/**
	 * Applies the same front insertion, duplicate move and five-entry cap as addRecentFile to the
	 * recent save lists.
	 */
	public static void addRecentSave(File pathFile)
	{
		int duplicatePos = -1;
		for (int i = 0; i < recentSaveNames.size(); i ++)
		{
			if (pathFile.getName().equals(recentSaveNames.get(i)) &&
				pathFile.getPath().equals(recentSavePaths.get(i)))
			{
				duplicatePos = i;
			}
		}

		if (duplicatePos < 0)
		{
			recentSaveNames.add(0, pathFile.getName());
			if (recentSaveNames.size() > 5)
			{
				recentSaveNames.remove(5);
			}
			
			recentSavePaths.add(0, pathFile.getPath());
			if (recentSavePaths.size() > 5)
			{
				recentSavePaths.remove(5);
			}
		}
		else
		{
			recentSaveNames.remove(duplicatePos);
			recentSaveNames.add(0, pathFile.getName());
			
			recentSavePaths.remove(duplicatePos);
			recentSavePaths.add(0, pathFile.getPath());
		}		
	}

	/**
	 * Applies the same front insertion, duplicate move and five-entry cap as addRecentFile to the
	 * recent import lists.
	 */
	public static void addRecentImport(File pathFile)
	{
		int duplicatePos = -1;
		for (int i = 0; i < recentImportNames.size(); i ++)
		{
			if (pathFile.getName().equals(recentImportNames.get(i)) &&
				pathFile.getPath().equals(recentImportPaths.get(i)))
			{
				duplicatePos = i;
			}
		}

		if (duplicatePos < 0)
		{
			recentImportNames.add(0, pathFile.getName());
			if (recentImportNames.size() > 5)
			{
				recentImportNames.remove(5);
			}
			
			recentImportPaths.add(0, pathFile.getPath());
			if (recentImportPaths.size() > 5)
			{
				recentImportPaths.remove(5);
			}
		}
		else
		{
			recentImportNames.remove(duplicatePos);
			recentImportNames.add(0, pathFile.getName());
			
			recentImportPaths.remove(duplicatePos);
			recentImportPaths.add(0, pathFile.getPath());
		}		
	}

	/**
	 * Applies the same front insertion, duplicate move and five-entry cap as addRecentFile to the
	 * recent export lists.
	 */
	public static void addRecentExport(File pathFile)
	{
		int duplicatePos = -1;
		for (int i = 0; i < recentExportNames.size(); i ++)
		{
			if (pathFile.getName().equals(recentExportNames.get(i)) &&
				pathFile.getPath().equals(recentExportPaths.get(i)))
			{
				duplicatePos = i;
			}
		}

		if (duplicatePos < 0)
		{
			recentExportNames.add(0, pathFile.getName());
			if (recentExportNames.size() > 5)
			{
				recentExportNames.remove(5);
			}
			
			recentExportPaths.add(0, pathFile.getPath());
			if (recentExportPaths.size() > 5)
			{
				recentExportPaths.remove(5);
			}
		}
		else
		{
			recentExportNames.remove(duplicatePos);
			recentExportNames.add(0, pathFile.getName());
			
			recentExportPaths.remove(duplicatePos);
			recentExportPaths.add(0, pathFile.getPath());
		}		
	}
}

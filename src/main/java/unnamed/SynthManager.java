package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Synthesizer;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Static fields and methods for managing the synthesizer
 */
public final class SynthManager
{
	public static int trackCount = 50;
	public static MainFrame mainWindow = null;
	public static MainFrame secondaryWindow;
	public static StatusPanel statusPanel;
	public static EditorWindow currentProject;
	public static EditorWindow project;
	public static AutomationEditor ui;
	public static byte instrumentKind;
	// Lists of windows and VST plugins
	public static Vector<DialogEntry> windows;
	/**
	 * windows holds DialogEntry objects, which VstDisposeTask casts to.
	 */
	public static Vector pendingWindows;
	public static Vector vstPlugins;

	/**
	 * This stays null if getSynthesizer throws. If open() throws, it holds an unopened
	 * synthesizer.
	 */
	public static Synthesizer synthesizer;// Synthesizer device
	public static BooleanFlag engine;
	public static ScheduledExecutorService scheduler;

	/**
	 * Opens the default synthesizer
	 */
	public static void openSynthesizer()
	{
		// Open the default synthesizer
		try
		{
			synthesizer = MidiSystem.getSynthesizer();
			synthesizer.open();
		}
		catch (MidiUnavailableException e)
		{
			Debug.print(new ObfuscatedString(new long[]{ -4099527954516621688L, -4129214257242384459L,
					-2459873585050014803L, 1561628028278714871L, 2704434728222564155L, 3537728416767873762L,
					7115987722726318471L }).toString() + e);
			// The error is reported on whatever thread called this method, and the method then
			// returns normally.
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{ 214520430543085750L,
					-5940318947528628860L, -6054502906338373663L, -3610853547442195868L, 450879607121173380L,
					-7995289176289744815L }).toString()),
					Language.get(new ObfuscatedString(new long[]{ 260571706730546004L, 8448458803830922688L }).toString()),
					JOptionPane.ERROR_MESSAGE);
		}
	}// end openSynthesizer

	/**
	 * Clears all lists of synth plugins and dialogs
	 */
	public static void resetLists()
	{
		// resetLists() installs new empty lists. Anything still holding an old Vector keeps its
		// old content.
		windows = new Vector<DialogEntry>(0);
		pendingWindows = new Vector(0);
		vstPlugins = new Vector(0);
	}// end resetLists

	/**
	 * Starts the synth engine thread
	 */
	public static boolean startSoundThread()
	{
		// start synth sound thread
		Thread th = new Thread(new SynthEngine());
		th.setName(new ObfuscatedString(new long[]{ -2875608058875822936L, 5662309286225149765L,
				8892988936936831550L, -7005468333194955106L }).toString());
		th.start();
		// Wait for the thread to start up
		try
		{
			// A fixed 250 ms wait stands in for any startup signal, and an interrupt only ends it
			// early. The method always returns true.
			TimeUnit.MILLISECONDS.sleep(250);
		}
		catch (InterruptedException e)
		{
		}
		return true;
	}// end startSoundThread

	/**
	 * Closes VST windows of the specified type
	 * 
	 * @param kind
	 *        the kind of windows to dispose
	 */
	public static void disposeVstWindows(byte kind)
	{
		// Dispose GUIs on the event thread
		Runnable closeWindows = new VstDisposeTask(kind);
		try
		{
			// invokeAndWait throws if called on the event thread, so the task runs directly there.
			// Otherwise the caller waits until the windows are disposed.
			if (SwingUtilities.isEventDispatchThread())
				closeWindows.run();
			else
				SwingUtilities.invokeAndWait(closeWindows);
		}
		catch (InvocationTargetException | InterruptedException e)
		{
		}
	}// end disposeVstWindows
}// end class SynthManager

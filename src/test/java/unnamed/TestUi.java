package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * What the view tests share: the settings in the test's folder, the frame built as the start
 * builds it, calls on the event thread and the search for a dialog's controls.
 */
final class TestUi
{
	/** The settings folder is the user folder the settings name, here the test's folder; the project folder too. */
	static void settings(String folder)
	{
		System.setProperty(new ObfuscatedString(new long[]{ -3719725756995236081L, 4413690570911398250L, 32310594105811765L }).toString(), folder);
		AppSettings.initialize();
		AppSettings.setProjectPath(folder);
	}

	/** Starts the program as its start does; the modal message of the start must be closed or answered by then. */
	static MainFrame startFrame() throws Exception
	{
		JFrame first = new JFrame();
		SwingUtilities.invokeAndWait(() -> new AppStarter(first).run());
		return SynthManager.mainWindow;
	}

	/**
	 * Messages (the start's: no VST library on this machine) and other modal dialogs are closed as
	 * a user would.
	 */
	static void closeDialogs()
	{
		Thread closer = new Thread(() -> {
			while (true)
			{
				for (Window window : Window.getWindows())
				{
					if (window instanceof Dialog && window.isShowing() && ((Dialog)window).isModal() && !(window instanceof ProgressDialog))
						SwingUtilities.invokeLater(window::dispose);
				}
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		closer.setDaemon(true);
		closer.start();
	}

	static <T> T find(Container container, Class<T> type)
	{
		for (Component c : container.getComponents())
		{
			if (type.isInstance(c))
				return type.cast(c);
			if (c instanceof Container)
			{
				T found = find((Container)c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
}

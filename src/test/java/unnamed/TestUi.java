package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ProgressDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the view tests share: the settings in the test's folder, the frame built as the start
 * builds it, the answers to its dialogs, calls on the event thread and the search for a dialog's
 * controls.
 */
final class TestUi
{
	/** The settings folder is the user folder the settings name, here the test's folder; the project folder too. The zoom defaults come first, as at the start. */
	static void settings(String folder)
	{
		System.setProperty(new ObfuscatedString(new long[]{ -3719725756995236081L, 4413690570911398250L, 32310594105811765L }).toString(), folder);
		new ProfileStore();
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

	/** Messages (the start's: no VST library on this machine) and other modal dialogs are closed as a user would. */
	static void closeDialogs()
	{
		answerDialogs(new ConcurrentLinkedQueue<>(), new Vector<>());
	}

	/**
	 * Answers each modal dialog that shows, until the returned thread is interrupted, and adds it to
	 * seen: a file chooser takes the next answer if it is a File and is cancelled otherwise; an
	 * option pane takes the next answer if it is an Integer (the option's index), and a dialog
	 * without one a Consumer; any other is closed and leaves the answer for the next dialog.
	 */
	@SuppressWarnings("unchecked")
	static Thread answerDialogs(Queue<Object> answers, List<JDialog> seen)
	{
		Thread answerer = new Thread(() -> {
			while (true)
			{
				for (Window window : Window.getWindows())
				{
					if (window instanceof JDialog && window.isShowing() && ((JDialog)window).isModal() && !(window instanceof ProgressDialog)
							&& !Boolean.TRUE.equals(((JDialog)window).getRootPane().getClientProperty("answered")))
					{
						JDialog dialog = (JDialog)window;
						dialog.getRootPane().putClientProperty("answered", Boolean.TRUE);
						seen.add(dialog);
						JFileChooser chooser = find(dialog, JFileChooser.class);
						JOptionPane pane = find(dialog, JOptionPane.class);
						// the root pane keeps it for messages(): a closed option pane empties its dialog
						dialog.getRootPane().putClientProperty("pane", pane);
						Object answer = answers.peek();
						SwingUtilities.invokeLater(() -> {
							if (chooser != null)
							{
								Object a = answers.poll();
								if (a instanceof File)
								{
									chooser.setSelectedFile((File)a);
									chooser.approveSelection();
								}
								else
									chooser.cancelSelection();
							}
							else if (pane != null && answer instanceof Integer)
							{
								answers.poll();
								Object[] options = pane.getOptions();
								pane.setValue(options != null ? options[(Integer)answer] : answer);
							}
							else if (pane == null && answer instanceof Consumer)
								((Consumer<JDialog>)answers.poll()).accept(dialog);
							else
								dialog.dispose();
						});
					}
				}
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
					return;
				}
			}
		});
		answerer.setDaemon(true);
		answerer.start();
		return answerer;
	}

	/** How many of the dialogs seen were messages (option panes). */
	static long messages(List<JDialog> seen)
	{
		return new ArrayList<>(seen).stream().filter(d -> d.getRootPane().getClientProperty("pane") != null).count();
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

	/** Waits (up to ten seconds) for a result that arrives in real time or that a task hands to the event thread when it ends. */
	static void waitFor(BooleanSupplier done) throws Exception
	{
		boolean[] ok = new boolean[1];
		for (int i = 0; i < 100 && !ok[0]; i++)
		{
			onEdt(() -> ok[0] = done.getAsBoolean());
			if (!ok[0])
				Thread.sleep(100);
		}
		assertTrue(ok[0]);
	}

	static void onEdt(Runnable r) throws Exception
	{
		SwingUtilities.invokeAndWait(r);
	}
}

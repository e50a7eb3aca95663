package com.recordingblogs;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import unnamed.AppSettings;
import unnamed.AppStarter;

/**
 * The start of the program. It loads the settings, then builds the main window on the event
 * thread. The working folder is found by WorkingFolder itself.
 */
public final class Orinj
{
	public static void main(String[] args)
	{
		// Must run before anything else reads the settings.
		AppSettings.initialize();

		SwingUtilities.invokeLater(() -> {
			// A frame for the time of the start-up; AppStarter disposes it when the main window is up.
			JFrame firstFrame = new JFrame();
			new AppStarter(firstFrame).run();
		});
	}
}

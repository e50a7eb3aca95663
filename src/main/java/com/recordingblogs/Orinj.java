package com.recordingblogs;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.recordingblogs.util.lang.Language;

import unnamed.AppSettings;
import unnamed.AppStarter;

/**
 * The start of the program. It loads the settings and sets their language, then builds the main
 * window on the event thread. The working folder is found by WorkingFolder itself.
 */
public final class Orinj
{
	public static void main(String[] args)
	{
		// Must run before anything else reads the settings.
		AppSettings.initialize();
		Language.setLanguage(AppSettings.languageCode);

		SwingUtilities.invokeLater(() -> {
			// A frame for the time of the start-up; AppStarter disposes it when the main window is up.
			JFrame firstFrame = new JFrame();
			new AppStarter(firstFrame).run();
		});
	}
}

package com.recordingblogs;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.recordingblogs.util.lang.Language;

import unnamed.AppSettings;
import unnamed.AppStarter;
import unnamed.ProfileStore;

/**
 * The start of the program. It loads the settings and sets their language, then builds the main
 * window on the event thread. The working folder is found by WorkingFolder itself.
 */
public final class Orinj
{
	public static void main(String[] args)
	{
		// The zoom defaults, which the settings then load over; then the settings, before anything
		// else reads them.
		new ProfileStore();
		AppSettings.initialize();
		Language.setLanguage(AppSettings.languageCode);

		SwingUtilities.invokeLater(() -> {
			// A frame for the time of the start-up; AppStarter disposes it when the main window is up.
			JFrame firstFrame = new JFrame();
			new AppStarter(firstFrame).run();
		});
	}
}

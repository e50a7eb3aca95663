/*
 * Resolves a requested theme index to one of the themes numbered 11 to 15 and publishes it through
 * LAF's static LAF_TYPE and DARK fields, then installs the platform's system look and feel through
 * UIManager. darkThemes and lafNames are parallel 16-entry tables indexed by the resolved
 * lafIndex, and lafNames has names only from 11 up. A failure to install the look and feel is
 * logged and shown in an error dialog rather than thrown.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/** Class used to handle the LookAndFeel. */
public final class LafManager
{
	/**
	 * Indexed by lafIndex after resolution, so setLookAndFeel never reads entries 0 to 10.
	 */
	public static final boolean[] darkThemes = {false, false, false, false, false, true, false, false, false, true, false, false, true, true, true, true};
	public static final String[] lafNames = {"", "", "", "", "", "", "", "", "", "", "", new ObfuscatedString(new long[]{1983392365013313245L,-2412128471123951504L,3308735002975231753L}).toString(), new ObfuscatedString(new long[]{-2362054003695899862L,5884319560552713899L}).toString(), new ObfuscatedString(new long[]{2795427056902923640L,845095201048693979L}).toString(), new ObfuscatedString(new long[]{6648289212094521030L,5423370074774042440L,7498690928950587643L}).toString(), new ObfuscatedString(new long[]{-186938093966030882L,2084367482300612927L}).toString()};
	public static int lafIndex;

	public static Color accentColor = new Color(250, 200, 140);

	/**
	 * The index must be from 0 to 15: any other value passes through the else branch unchanged,
	 * and indexing darkThemes then throws ArrayIndexOutOfBoundsException.
	 */
	public static void setLookAndFeel(int index)
	{
		//indices below 11 fall back to one of the themes from 11 up
		if(index == 0)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 1)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 2)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 3)
		{
			LafManager.lafIndex = 13;
		}
		else if(index == 4)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 5)
		{
			LafManager.lafIndex = 14;
		}
		else if(index == 6)
		{
			LafManager.lafIndex = 12;
		}
		else if(index == 7)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 8)
		{
			LafManager.lafIndex = 11;
		}
		else if(index == 9)
		{
			LafManager.lafIndex = 12;
		}
		else if(index == 10)
		{
			LafManager.lafIndex = 13;
		}
		else
		{
			LafManager.lafIndex = index;
		}
		// Shifts the resolved index to a zero-based type, so 11 gives 0 and 15 gives 4. For
		// example, index 5 resolves to 14, so LAF_TYPE is 3 and DARK is darkThemes[14], which is
		// true.
		LAF.LAF_TYPE = (byte)(LafManager.lafIndex-11);
		LAF.DARK = LafManager.darkThemes[LafManager.lafIndex];
		try
		{
			// The system look and feel is installed whatever the index; the theme choice reaches
			// the rest of the code only through the LAF fields set above.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch(final ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
		{
			Debug.print(new ObfuscatedString(new long[]{9039778002882837318L,-7524565326885346482L,-3118409216886626117L,-5469849849096536978L,6156832283767980900L}).toString() + e);
			OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6279119784211100623L,-3356692341229064824L,-7692197659739256540L,-8647647221510063574L,724971384769352943L,-7040320196998021061L,5937027076700668057L}).toString()),Language.get(new ObfuscatedString(new long[]{-6758597831307065115L,-8148560464910459846L}).toString()), JOptionPane.ERROR_MESSAGE);
		}
	}
}

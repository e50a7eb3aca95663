/*
 * Shows a numbered list of EffectPairUndo names taken from the public entries vector, in a 9-point
 * Arial font that every instance shares. A caller assigns entries and then calls refreshItems,
 * which rebuilds all items. Until entries holds at least one element, the box shows one localized
 * placeholder and is disabled. The constructor starts in that state by setting entries to null.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;

final public class EntryComboBox extends JComboBox {
	public static java.awt.Font font;

	public Vector entries;

	static {
		font = new Font("Arial", Font.PLAIN, 9);
	}

	public EntryComboBox() {
		super();
		
		setFont(font);

		String toolTip = new ObfuscatedString(new long[] { 8691606165353215873l, 3610262732634187527l, -1475102286313392370l, -5012157306863264642l, -4558868680521968869l }).toString();
		
		this.setToolTipText(Language.get(toolTip));

		entries = null;

		refreshItems();
	}

	/**
	 * Each item is the index plus one, a separator, then the name, so entry 0 is listed as 1. The
	 * old selection is kept while it is still in range: index 3 with entries shrunk to 2 becomes
	 * 0, while -1 (nothing selected) is kept. Every element must be an EffectPairUndo.
	 */
	public void refreshItems() {
		int selectedIndex = this.getSelectedIndex();

		this.removeAllItems();

		if (entries == null) {
			String placeholderTitle = new ObfuscatedString(new long[] { -8765031021339443371l, 6902406192942868578l }).toString();

			this.addItem(Language.get(placeholderTitle));

			selectedIndex = 0;

			this.setEnabled(false);
		} else if (entries.size() <= 0) {
			String placeholderTitle = new ObfuscatedString(new long[] { -8765031021339443371l, 6902406192942868578l }).toString();

			this.addItem(Language.get(placeholderTitle));

			selectedIndex = 0;

			this.setEnabled(false);
		} else {
			for (int j = 0; j < entries.size(); j++) {
				String numberString = Integer.toString(j + 1);

				String separator = new ObfuscatedString(new long[] { -1077347095117763587l, -5522988273723277315l }).toString();
				
				String itemName = numberString + separator + ((EffectPairUndo) entries.get(j)).getName();

				this.addItem(itemName);
			}

			if (selectedIndex < entries.size()) {
				this.setSelectedIndex(selectedIndex);
			} else {
				this.setSelectedIndex(0);

				selectedIndex = 0;
			}

			this.setEnabled(true);
		}

		this.setSelectedIndex(selectedIndex);
	}
}

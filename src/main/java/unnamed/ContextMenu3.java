/*
 * Builds a popup menu of eight localized items, split into groups by separators, and sends every
 * item's clicks to the ProjectWindow passed to the constructor. Item labels and mnemonics come
 * from Language lookups of encoded keys. A mnemonic is applied only when the OS name passes the
 * prefix check and the lookup yields a letter. The getters expose the items so other code can
 * identify a single item, since all eight share one listener.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public final class ContextMenu3 extends JPopupMenu
{
	/**
	 * Field initializers run before the constructor body, so these four add() calls put the first
	 * four items at the top of the menu, ahead of the separator and the items added in the
	 * constructor.
	 */
	JMenuItem firstItem = add(Language.get(new ObfuscatedString(new long[]{-2429603602326141377L, 2854544340697274216L}).toString()));
	JMenuItem secondItem = add(Language.get(new ObfuscatedString(new long[]{-6337359034942179351L, -5004911033499429841L}).toString()));
	JMenuItem thirdItem = add(Language.get(new ObfuscatedString(new long[]{-6625258478093591089L, -2808242690738155266L}).toString()));
	JMenuItem fourthItem = add(Language.get(new ObfuscatedString(new long[]{1656033623323729337L, 8134528880077352736L,
			2226928674801810737L}).toString()));
	JSeparator separator = new JSeparator();
	JMenuItem fifthItem;
	JMenuItem sixthItem;
	JMenuItem seventhItem;
	JSeparator firstSeparator;
	JSeparator secondSeparator;
	JMenuItem eighthItem;

	private int trackIndex;
	private int trackOffset;

	public ContextMenu3(ProjectWindow projectWindow)
	{
		// Each of the three separators gets LAF.BACKGROUNDLIGHT as its background before it is
		// added, and all three are set up the same way.
		separator.setBackground(LAF.BACKGROUNDLIGHT);
		add(separator);

		// Items five to seven follow the first separator in the order they are added here.
		fifthItem = add(Language.get(new ObfuscatedString(new long[]{-8104764802337684058L, 3128160559264685117L,
				8546515701154292593L}).toString()));
		sixthItem = add(Language.get(new ObfuscatedString(new long[]{-5666357803483116599L, -1130284598998383580L,
				-1516179811999070567L, 1191286973662286323L}).toString()));
		seventhItem = add(Language.get(new ObfuscatedString(new long[]{-3594228971285734415L, 3444115374307190160L,
				7483136627945581646L, 5841677650576992458L}).toString()));

		// Two separators are added back to back, so a double divider sits between the seventh and
		// eighth items.
		firstSeparator = new JSeparator();
		firstSeparator.setBackground(LAF.BACKGROUNDLIGHT);
		add(firstSeparator);

		secondSeparator = new JSeparator();
		secondSeparator.setBackground(LAF.BACKGROUNDLIGHT);
		add(secondSeparator);

		eighthItem = add(Language.get(new ObfuscatedString(new long[]{-5453024521849473177L, -8554214512566946536L,
				-5020106031815495421L, 8481098936511081960L}).toString()));

		final ContextMenu3 menu = this;

		// mnemonics are set only when the OS name does not start with the checked prefix
		String osName = System.getProperty(new ObfuscatedString(new long[]{4524982966831931567L, -4687961679942962470L})
				.toString(), "").toLowerCase();
		if (!(osName.startsWith(new ObfuscatedString(new long[]{4122979829560437150L, 5991338635792876478L}).toString()))) {
			// Each item's mnemonic key is looked up twice, once for the isLetter test and once to
			// set it. A non-letter result leaves that item without a mnemonic rather than setting
			// an unusable one.
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{4213170088038372962L,
					-32715077577741115L}).toString())))
				menu.firstItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{4213170088038372962L,
						-32715077577741115L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5933113869178985409L,
					-1381811663340338331L}).toString())))
				menu.secondItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5933113869178985409L,
						-1381811663340338331L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3614130013668305360L,
					7999360684971389350L}).toString())))
				menu.thirdItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3614130013668305360L,
						7999360684971389350L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{644930743449566559L,
					-4769974790123177120L, 8679662769563076681L}).toString())))
				menu.fourthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{644930743449566559L,
						-4769974790123177120L, 8679662769563076681L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2032128178888539615L,
					8116909167765675042L, 5186603687616186152L}).toString())))
				menu.fifthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2032128178888539615L,
						8116909167765675042L, 5186603687616186152L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{5714121041940367661L,
					5935841619167307608L, -6509431782468592951L, 335529801177739792L}).toString())))
				menu.sixthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{5714121041940367661L,
						5935841619167307608L, -6509431782468592951L, 335529801177739792L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3594228971285734415L,
					3444115374307190160L, 7483136627945581646L, 5841677650576992458L}).toString())))
				menu.seventhItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3594228971285734415L,
						3444115374307190160L, 7483136627945581646L, 5841677650576992458L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5453024521849473177L,
					-8554214512566946536L, -5020106031815495421L, 8481098936511081960L}).toString())))
				menu.eighthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5453024521849473177L,
						-8554214512566946536L, -5020106031815495421L, 8481098936511081960L}).toString()));
		}

		final ProjectWindow listener = projectWindow;

		// One ProjectWindow instance listens to all eight items, so its actionPerformed receives
		// every click from this menu and must tell the items apart itself.
		menu.firstItem.addActionListener(listener);
		menu.secondItem.addActionListener(listener);
		menu.thirdItem.addActionListener(listener);
		menu.fourthItem.addActionListener(listener);
		menu.fifthItem.addActionListener(listener);
		menu.sixthItem.addActionListener(listener);
		menu.seventhItem.addActionListener(listener);
		menu.eighthItem.addActionListener(listener);

		// Both tracking fields start at zero for every new menu.
		this.trackIndex = 0;
		this.trackOffset = 0;
	}

	/**
	 * The getters return the live menu items, so any change a caller makes to one, such as
	 * enabling or disabling it, appears in this menu directly.
	 */
	public final JMenuItem getFirstItem()
	{
		return firstItem;
	}

	public final JMenuItem getSecondItem()
	{
		return secondItem;
	}

	public final JMenuItem getThirdItem()
	{
		return thirdItem;
	}

	public final JMenuItem getFourthItem()
	{
		return fourthItem;
	}

	public final JMenuItem getFifthItem()
	{
		return fifthItem;
	}

	public final JMenuItem getSixthItem()
	{
		return sixthItem;
	}

	public final JMenuItem getSeventhItem()
	{
		return seventhItem;
	}

	public final JMenuItem getEighthItem()
	{
		return eighthItem;
	}
}

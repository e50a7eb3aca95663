/*
 * Builds the application's Swing menu bar and then acts as the switchboard for which of its
 * commands are active. The constructor appends eight top-level menus with nested submenus and
 * labels every entry through Language.get. Once every item exists it calls updateMnemonics, then
 * hooks most items to one of two receivers: the AutomationEditor it is given or the plain
 * ActionListener. setMenuStateDisabled and setSessionState turn off broad groups of items after
 * copying the zoom and undo enabled flags into fields, and resetMenuStateEnabled turns the groups
 * back on and copies those flags back. The recent-files submenu holds only a disabled placeholder
 * until rebuildRecentMenu fills it and the list that getRecentItem reads, while setSpellingEnabled
 * and setFavoriteText change single items between those calls.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.CheckBoxMenuItem;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * The menu bar builds every menu from Language lookups, exposes most items as public fields or
 * getters, and saves enabled states so that one disable call and one later reset call restore the
 * zoom and undo items.
 */
public final class MainMenuBar3 extends JMenuBar {

	// File menu
	private JMenu fileMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-8492732441545622698L, 3187483885840820517L}).toString()));
	/**
	 * File menu entries. New, Open and Save get accelerators built from the platform menu shortcut
	 * modifier, and Save As gets none. All four send their events to the plain ActionListener
	 * passed to the constructor, not to the AutomationEditor.
	 */
	public JMenuItem newItem;
	public JMenuItem openItem;
	public JMenuItem saveItem;
	public JMenuItem saveAsItem;

	// Recent Files
	private JMenu recentMenu;
	private JMenuItem emptyRecentItem;
	/**
	 * The entries appear in the same order as AppSettings.getRecentFileName indexes: element i is
	 * the entry for recent file i.
	 */
	private Vector recentItems;
	/**
	 * Added to the File menu after the recent submenu, so it stays the last File entry however
	 * many recent entries the submenu holds. No state method in this class ever disables it.
	 */
	public JMenuItem exitItem;

	// Edit menu
	private JMenu editMenu;
	/**
	 * These three Edit entries go to the plain listener. Both disable methods switch them off, and
	 * resetMenuStateEnabled switches them on again without any saved flag, so a disabled state
	 * they had before the disable call is not kept.
	 */
	public JMenuItem audioOptionsItem;
	public JMenuItem countdownItem;
	public JMenuItem latenciesItem;
	/**
	 * The five zoom items and undoItem are the only entries whose enabled flags are copied into
	 * the saved fields below before a disable and written back on reset. All of them send their
	 * events to the AutomationEditor.
	 */
	public JMenuItem zoomInItem;
	public JMenuItem zoomOutItem;
	public JMenuItem zoomInSelectionMiddleItem;
	public JMenuItem zoomInSelectionStartItem;
	public JMenuItem zoomInSelectionEndItem;
	public JMenuItem replaceItem;
	/**
	 * Always constructed, registered and given a mnemonic; only its visibility depends on
	 * Version.NEXT_VERSION.
	 */
	public JMenuItem mixerItem;

	// View menu
	private JMenu viewMenu;
	/**
	 * Grouped here with the View fields and added to the View menu, not to Edit. Its accelerator
	 * uses the platform menu modifier with Z.
	 */
	public JMenuItem undoItem;
	/**
	 * Transport entries. Stop starts disabled and is the one transport item that both disable
	 * methods turn on. resetMenuStateEnabled turns it off and turns the other five on.
	 */
	public JMenuItem stopItem;
	public JMenuItem playItem;
	public JMenuItem playFromViewEndItem;
	public JMenuItem playSelectionItem;
	public JMenuItem rewindItem;
	public JMenuItem recordItem;
	/**
	 * Its text and mnemonic are replaced by setFavoriteText, so the label set in the constructor
	 * lasts only until the first such call.
	 */
	public JMenuItem toolbarItem;
	public JMenuItem mixdownItem;

	// Options submenu
	private JMenu optionsMenu;
	/**
	 * Private output checkboxes reached through getStereoBox and getMonoBox. The constructor sets
	 * stereo selected and mono cleared, and nothing else in this class changes their selection
	 * afterwards.
	 */
	private CheckBoxMenuItem stereoBox;
	private CheckBoxMenuItem monoBox;
	/**
	 * Lives directly in the View menu after the options submenu, not inside it, and goes to the
	 * AutomationEditor.
	 */
	public JMenuItem timelineSettingsItem;

	// Pages menu
	private JMenu pagesMenu;
	/**
	 * Entries of the pages submenu and the two View items that follow it. Every one except
	 * audioFormatItem is switched off by both disable methods and back on by the reset;
	 * audioFormatItem is never touched by any state method.
	 */
	public JMenuItem addTrackItem;
	public JMenuItem addSideChainTrackItem;
	public JMenuItem clearTrackItem;
	public JMenuItem exportTracksItem;
	public JMenuItem addMarkerItem;
	public JMenuItem editMarkerItem;
	public JMenuItem removeMarkerItem;
	public JMenuItem audioFormatItem;
	public JMenuItem outputDeviceItem;

	// Bookmarks submenu
	private JMenu bookmarksMenu;
	/**
	 * The bookmarks entries and removeTrackItem are left alone by every state method, so they stay
	 * usable while the rest of the menu is disabled.
	 */
	public JMenuItem sideChainSourcesItem;
	public JMenuItem trackGroupsItem;
	public JMenuItem sortTracksByGroupItem;

	// Remove track item
	public JMenuItem removeTrackItem;

	// Track menu
	private JMenu trackMenu;
	/**
	 * Volume, pan, mute and solo are left alone by the state methods. Record, routing, the two
	 * move items, realtime, import and master effects are all switched off by both disable methods
	 * and switched on by the reset.
	 */
	public JMenuItem volumeItem;
	public JMenuItem panItem;

	/**
	 * Public checkboxes that also have getters; the field and the getter return the same object,
	 * so callers may use either.
	 */
	public CheckBoxMenuItem muteBox;
	public CheckBoxMenuItem soloBox;
	public CheckBoxMenuItem recordBox;
	public JMenuItem routingItem;
	public JMenuItem moveTrackUpItem;
	public JMenuItem moveTrackDownItem;
	/**
	 * The only track checkbox whose state the constructor never sets, so it starts in whatever
	 * state a new CheckBoxMenuItem has.
	 */
	public CheckBoxMenuItem realtimeBox;
	public JMenuItem importAudioItem;
	public JMenuItem masterEffectsItem;

	// Window submenu
	private JMenu windowMenu;
	/**
	 * New and close window go to the plain listener. Only closeWindowItem is disabled by the
	 * disable methods, so a new window can still be requested while the rest of the menu is
	 * disabled.
	 */
	public JMenuItem newWindowItem;
	public JMenuItem closeWindowItem;
	/**
	 * Added to the Track menu itself after the window submenu and a separator, and sent to the
	 * AutomationEditor.
	 */
	public JMenuItem deleteAutomationPointsItem;

	// Clip menu
	private JMenu clipMenu;
	/**
	 * Clip entries, all sent to the AutomationEditor. Info, spectrum, times, mute, select and
	 * deselect are never touched by the state methods; remove, split, delete files, replace file,
	 * log, duplicate, lock and edit are disabled and re-enabled by them.
	 */
	public JMenuItem removeClipsItem;
	public JMenuItem splitClipsItem;
	private JMenuItem deleteClipFilesItem;
	private JMenuItem clipInfoItem;
	private JMenuItem spectrumItem;
	private JMenuItem replaceClipFileItem;
	private JMenuItem clipTimesItem;

	public CheckBoxMenuItem clipMuteBox;
	private JMenuItem logItem;
	private JMenuItem duplicateClipItem;
	public CheckBoxMenuItem clipLockBox;
	private JMenuItem selectTrackClipsItem;
	private JMenuItem deselectTrackClipsItem;
	private JMenuItem editClipItem;

	// Language menu
	private JMenu languageMenu;
	/**
	 * One submenu per entry of EncoderEntry.knownNames, appended to the language menu in index
	 * order, before the effect items.
	 */
	public JMenu[] languageMenus;
	/**
	 * Sized like languageMenus and set entirely to true at the end of the constructor; index i
	 * belongs to the same channel as languageMenus[i].
	 */
	public boolean[] languageEnabled;
	/**
	 * Parallel to languageMenus: languageDefaultItems[i] is the single disabled entry placed
	 * inside languageMenus[i], and it has no listener.
	 */
	public JMenuItem[] languageDefaultItems;
	/**
	 * Effect entries added directly to the language menu below the channel submenus, all sent to
	 * the AutomationEditor and never touched by the state methods.
	 */
	public JMenuItem addVstItem;
	public JMenuItem effectModeItem;
	public JMenuItem moveEffectUpItem;
	public JMenuItem moveEffectDownItem;
	public JMenuItem effectTimeRangeItem;
	public JMenuItem effectEditorItem;
	public JMenuItem removeEffectItem;

	// Accessibility menu
	private JMenu accessibilityMenu;
	/**
	 * The sole entry of its menu, sent to the plain listener and never disabled by the state
	 * methods.
	 */
	public JMenuItem aboutItem;

	// Display menu
	private JMenu displayMenu;
	/**
	 * Display entries, all sent to the plain listener. Only fontSizeItem and lineSpacingItem are
	 * switched by the state methods. hiddenItem is made invisible, but it is still registered and
	 * still gets a mnemonic.
	 */
	public JMenuItem themeItem;
	public JMenuItem fontSizeItem;
	public JMenuItem lineSpacingItem;
	public JMenuItem marginItem;
	public JMenuItem colorItem;
	public JMenuItem gridItem;
	public JMenuItem snapItem;
	public JMenuItem rulerItem;
	public JMenuItem hiddenItem;
	public JMenuItem resetViewItem;

	// Saved enabled states
	private boolean savedEnabledNew;
	/**
	 * setSessionState sets exactly one of New, Open and Save to true from its two flags, and
	 * setMenuStateDisabled sets only New. resetMenuStateEnabled and the constructor clear all
	 * four.
	 */
	private boolean savedEnabledOpen;
	private boolean savedEnabledSave;
	private boolean savedEnabledEdit;
	/**
	 * Seeded at the end of the constructor with each item's starting state: true for zoom in, zoom
	 * out and undo, false for the three selection items. A reset run before any disable call
	 * therefore reproduces the starting pattern instead of enabling all six.
	 */
	private boolean savedZoomInEnabled;
	private boolean savedZoomOutEnabled;
	private boolean savedZoomInSelectionMiddleEnabled;
	private boolean savedZoomInSelectionStartEnabled;
	private boolean savedZoomInSelectionEndEnabled;
	private boolean savedUndoEnabled;

	/** Creates a new main menu bar. */
	public MainMenuBar3(AutomationEditor project, ActionListener listener) {

		// File menu
		newItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{1578138017538181831L, -7500037031462742947L}).toString()));
		// getMenuShortcutKeyMaskEx gives the platform's menu modifier in extended-mask form, so
		// one call yields Ctrl+N or Command+N depending on the platform, with no platform test
		// here.
		newItem.setAccelerator(KeyStroke.getKeyStroke('N',Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		openItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{5350101117964858987L, 6952993724936482683L}).toString()));
		openItem.setAccelerator(KeyStroke.getKeyStroke('O',Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		// The Save accelerator stops working whenever the item is disabled, which
		// setMenuStateDisabled does. setSessionState leaves Save, and therefore its shortcut,
		// active.
		saveItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{-6625258478093591089L, -2808242690738155266L}).toString()));
		saveItem.setAccelerator(KeyStroke.getKeyStroke('S',Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		// No accelerator here; the mnemonic from updateMnemonics is its only keyboard access.
		saveAsItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{638844028743955005L, 8948727112093024549L, 2071653078357642664L}).toString()));

		// Recent Files menu
		recentMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{9113270023303708795L, -141343883371486108L, -4671222988835938932L}).toString()));
		// Items appear in the order they are added. The recent submenu follows Save As, and Exit is
		// added after it.
		fileMenu.add(recentMenu);
		// JMenu.add(String) wraps the label in a new JMenuItem, appends it and returns it; the
		// field keeps that instance so rebuildRecentMenu can put it back later.
		emptyRecentItem = recentMenu.add(Language.get(new ObfuscatedString(new long[]{3429534338164121550L, 82575433587843346L}).toString()));
		// Disabled so that the placeholder shows as inactive text; it also has no listener.
		emptyRecentItem.setEnabled(false);
		// Starts with capacity zero and stays empty until rebuildRecentMenu runs. The raw Vector
		// stores entries as Object, so every reader casts them back to JMenuItem.
		recentItems = new Vector(0);
		exitItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{-3453836935320777597L, -4689822966162773079L}).toString()));

		// Top-level menus appear left to right in the order of these this.add calls: File, Edit,
		// View, Track, Clip, the language menu, the accessibility menu and Display.
		this.add(fileMenu);

		// Edit menu
		editMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-2457126194800815438L, 7082278966932081019L}).toString()));
		// Edit entries are added in display order: the three option items, a separator, the five
		// zoom items, a separator, replace, then the optional separator and the mixer item.
		audioOptionsItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{8019701832929107347L, -686315094216967482L, 8952214370681873356L, 8768846127335411417L}).toString()));
		countdownItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L}).toString()));
		latenciesItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-5833071430966476803L, 5554998491238432254L, -770931341441037832L, 6397094166491316102L}).toString()));

		JSeparator separator;
		separator = new JSeparator();
		// Each separator gets the LAF light background so it matches the menu; the same three
		// steps repeat for every separator below.
		separator.setBackground(LAF.BACKGROUNDLIGHT);
		editMenu.add(separator);

		// Zoom in and zoom out keep the default enabled state of a new JMenuItem; the constructor
		// later seeds savedZoomInEnabled and savedZoomOutEnabled with true to match.
		this.zoomInItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{5723467012591894124L, 6801203400213449975L, 4902347147512911550L, 8542488876204183016L}).toString()));
		zoomOutItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{500718282671431985L, 2088329528266353177L, 3824416120275628699L, -7349097112712934836L}).toString()));
		zoomInSelectionMiddleItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-3072853426096195259L, 4903117554717123708L, -7448944058642952077L, -5148884864119450127L, 1182364598523461603L}).toString()));
		// The three items that zoom in on the selection start disabled. setSpellingEnabled switches
		// all three together.
		zoomInSelectionMiddleItem.setEnabled(false);
		zoomInSelectionStartItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-1871439846080752084L, -5545935712723548863L, -1161662441294312047L, 450089257169240399L}).toString()));
		zoomInSelectionStartItem.setEnabled(false);

		zoomInSelectionEndItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{1398723740927510603L, 5867545574040558904L, -996495417850272198L, 1119244551140499772L, -6538533080827619612L, 3591384301923581509L}).toString()));
		zoomInSelectionEndItem.setEnabled(false);

		JSeparator separator1;
		separator1 = new JSeparator();
		separator1.setBackground(LAF.BACKGROUNDLIGHT);
		editMenu.add(separator1);

		// Replace sits after the second separator and is sent to the AutomationEditor. None of the
		// state methods changes it.
		replaceItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-5717780164464628620L, -1887025535406859487L, -1543563186781107691L}).toString()));

		// Next-version items
		if (Version.NEXT_VERSION) {
			// This separator exists only when NEXT_VERSION is set, the same condition under which
			// the mixer item below is visible, so Edit never ends with a separator followed only
			// by a hidden item.
			JSeparator separator2;
			separator2 = new JSeparator();
			separator2.setBackground(LAF.BACKGROUNDLIGHT);
			editMenu.add(separator2);
		}
		// The item is always created, even when it is hidden below. That keeps the field non-null
		// for the listener registered at the end of the constructor and the mnemonic code in
		// updateMnemonics.
		mixerItem = editMenu.add(Language.get(new ObfuscatedString(new long[]{-9156582266119381116L, -7644791509508220770L}).toString()));
		// When NEXT_VERSION is false the item is hidden rather than left out, so it keeps its slot
		// among the Edit menu's components.
		if (!Version.NEXT_VERSION) {
			mixerItem.setVisible(false);
		}

		this.add(editMenu);

		// View menu
		viewMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{2140277721827171548L, -8272447522538687391L, 7115758730624027639L}).toString()));

		// Undo starts enabled: nothing else turns it on, and an undo with no stored step does
		// nothing. Its state is one of the six captured by the disable methods.
		undoItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{3265766365018616541L, -5522281768313099886L}).toString()));
		// An accelerator does not fire while its item is disabled, so the disable methods also
		// switch off this shortcut until undo is enabled again.
		undoItem.setAccelerator(KeyStroke.getKeyStroke('Z',Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		undoItem.setEnabled(true);

		JSeparator separator2;
		separator2 = new JSeparator();
		separator2.setBackground(LAF.BACKGROUNDLIGHT);
		viewMenu.add(separator2);

		stopItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{2290592932863060231L, -4381435719721314213L}).toString()));
		// Stop starts disabled while the other transport items start enabled, the same pattern
		// resetMenuStateEnabled produces.
		stopItem.setEnabled(false);

		// Play, play from view end, play selection, rewind and record all start enabled by default
		// and are sent to the AutomationEditor.
		playItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-3066181826745077050L, 993395438370030319L}).toString()));

		playFromViewEndItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-922749571748092385L, -8711867217020840918L, -4655368638843310771L}).toString()));

		playSelectionItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-8594024744546194816L, 2681876327926165706L, 4051745815770156818L}).toString()));

		rewindItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{2748438413317762075L, -974074719126633920L, -371461707985660738L, 2126986949364831804L}).toString()));

		recordItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{8417998304256009041L, -750845043748372471L, 2960514155359922344L}).toString()));

		toolbarItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{7202113550228634091L, 8697357727843938078L, -8559485527692319584L, -6984314773468028389L}).toString()));

		JSeparator separator3;
		separator3 = new JSeparator();
		separator3.setBackground(LAF.BACKGROUNDLIGHT);
		viewMenu.add(separator3);

		// Mixdown follows a separator and is switched off by both disable methods and back on by
		// the reset.
		mixdownItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-2369506319624101236L, 7083621025469034395L, 308735126136478147L}).toString()));

		JSeparator separator4;
		separator4 = new JSeparator();
		separator4.setBackground(LAF.BACKGROUNDLIGHT);
		viewMenu.add(separator4);

		// Options submenu
		optionsMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{6290111901596169431L, -2595763720909843438L, 2668540727277381318L}).toString()));
		// Timeline settings is added to the View menu itself after the options submenu, not inside it.
		viewMenu.add(optionsMenu);

		stereoBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{6290111901596169431L, -2595763720909843438L, 2668540727277381318L}).toString()));
		// Stereo starts checked and mono unchecked.
		stereoBox.setSelected(true);
		optionsMenu.add(stereoBox);

		monoBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{-2346031140855017785L, -6483301611473801975L}).toString()));
		// Mono starts cleared, so only stereo shows a check when the options submenu first opens.
		monoBox.setSelected(false);
		optionsMenu.add(monoBox);

		timelineSettingsItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{5762621826919679941L, 2310532637049658368L, -3623081544842446785L, -5437011542263582118L}).toString()));

		// Pages menu
		pagesMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-37368355153723689L, -2558046880345803728L, 7554474613992653744L}).toString()));

		// Pages entries are appended to the pages submenu in this order; the submenu itself is
		// attached to View below.
		addTrackItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{2112387198833084771L, 5592744466360595746L, -3516546706314911430L, 6528975080351685940L}).toString()));
		addSideChainTrackItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{-2206301194907055112L, -6245394085544101364L, 3911918070313879834L, 1182537466450327810L, -8518415132697858716L}).toString()));
		clearTrackItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{3373382188204064023L, 7839533915256545545L, -8890264742497311634L}).toString()));
		exportTracksItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{8815020481189100600L, -2129438390513961166L, -5379532634770715190L, -4355198424354100322L, 867647783180945350L}).toString()));
		addMarkerItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{982281524135178170L, -3234115180395341618L, -5463752629214250990L}).toString()));
		editMarkerItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{5783470929559998358L, -2048674924968743237L, 1616424095104416992L, 7641587852433788413L}).toString()));
		removeMarkerItem = pagesMenu.add(Language.get(new ObfuscatedString(new long[]{8750146688167308268L, 2551733346546632358L, -7108247270076702242L}).toString()));

		// Next-version items
		if (!Version.NEXT_VERSION) {
			// Even while hidden, removeMarkerItem stays registered, gets a mnemonic and is
			// switched by the state methods.
			removeMarkerItem.setVisible(false);
		}

		// The pages submenu is nested in the View menu. Audio format, output device, the bookmarks
		// submenu and remove track are also added to View, after it.
		viewMenu.add(pagesMenu);
		// Audio format and output device go straight into View after the pages submenu; only the
		// output device item is switched by the state methods.
		audioFormatItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-6984909519643125538L, -8471373274031244363L, -7359569647754672438L}).toString()));
		outputDeviceItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{-3812031755447284092L, -321730863960024493L, -4323393475292310280L}).toString()));

		// A JMenu lists entries added after it has been attached, so attaching the bookmarks
		// submenu before filling it has no effect on what it shows.
		bookmarksMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{8884354361024088718L, -2970446406357241614L, 2920029701710292142L}).toString()));
		viewMenu.add(bookmarksMenu);

		sideChainSourcesItem = bookmarksMenu.add(Language.get(new ObfuscatedString(new long[]{-7976007509327559626L, 3159131757156089736L, -7629219130916056578L}).toString()));
		trackGroupsItem = bookmarksMenu.add(Language.get(new ObfuscatedString(new long[]{2134156832318339293L, 8372933948064007220L}).toString()));
		sortTracksByGroupItem = bookmarksMenu.add(Language.get(new ObfuscatedString(new long[]{571888699728320911L, -1962841210524358318L, -1621032684069183629L}).toString()));
		// Appended to View after the bookmarks submenu, not inside it, because this add call
		// targets viewMenu.
		removeTrackItem = viewMenu.add(Language.get(new ObfuscatedString(new long[]{2806278656249680134L, 8907566307055710418L, -2876732367184726378L, 7540384776779775035L, -6019198154057305240L}).toString()));

		this.add(viewMenu);

		// Track menu
		trackMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-9063931786510124057L, 7158646753567001688L}).toString()));

		// Track entries start with volume and pan, both sent to the AutomationEditor and left
		// alone by the state methods.
		volumeItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{677435341953366672L, 4306765863389241078L, -8784621860505593119L}).toString()));
		panItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{-3357388189270511963L, -4733597077340925708L}).toString()));

		// Checkboxes are built directly and appended as components, unlike plain entries, which
		// JMenu.add(String) creates.
		muteBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{-1207697125242651305L, 4509878254434758064L}).toString()));
		// Mute, solo and record start cleared through setState.
		muteBox.setState(false);
		trackMenu.add(muteBox);

		soloBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{3887776031351787007L, -5453495290057111298L}).toString()));
		soloBox.setState(false);
		trackMenu.add(soloBox);

		recordBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{-6754075804150355784L, 4496566518674459449L, 7126414785577138765L}).toString()));
		recordBox.setState(false);
		trackMenu.add(recordBox);

		// Routing follows the three checkboxes and is disabled by both disable methods.
		routingItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{727529861822795640L, 6207199931135742777L, 2448973280543739509L}).toString()));

		JSeparator separator5;
		separator5 = new JSeparator();
		separator5.setBackground(LAF.BACKGROUNDLIGHT);
		trackMenu.add(separator5);

		// Move up and move down are switched off together by both disable methods and back on
		// together by the reset; this class never enables just one of them.
		moveTrackUpItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{-9172799589923707641L, 8970856882216507899L, -5291849911260481880L}).toString()));
		moveTrackDownItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{-2920982195658023275L, -5792316357105634460L, 6018245739055523893L, 860313312351875183L}).toString()));

		JSeparator separator6;
		separator6 = new JSeparator();
		separator6.setBackground(LAF.BACKGROUNDLIGHT);
		trackMenu.add(separator6);

		// Realtime stands alone between two separators.
		realtimeBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{6219145357685117067L, -942657268627697955L, 176569514763055050L}).toString()));
		trackMenu.add(realtimeBox);

		JSeparator separator7;
		separator7 = new JSeparator();
		separator7.setBackground(LAF.BACKGROUNDLIGHT);
		trackMenu.add(separator7);

		importAudioItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{2552009563747746934L, 3316188472795287201L, -6980042699193132908L, -5405127210953193150L}).toString()));
		masterEffectsItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{4894973921026017778L, 1465543047306391236L, 2518542325077407595L, -7372994713552592070L, -6657034220692041484L}).toString()));

		windowMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-2802345100254474359L, 3948595322926707195L, -2795340476115383579L}).toString()));
		// The window submenu is nested in the Track menu. Delete automation points goes into the
		// Track menu after the following separator, not into the window submenu.
		trackMenu.add(windowMenu);

		// New and close window are the only entries of the window submenu.
		newWindowItem = windowMenu.add(Language.get(new ObfuscatedString(new long[]{5913102252363421052L, -4466692744719677274L, -7420481392839470317L, -178056281202394195L}).toString()));
		closeWindowItem = windowMenu.add(Language.get(new ObfuscatedString(new long[]{4143660018112088140L, 9004945443032702576L, -2624567224171310119L, -5909348965821560044L}).toString()));

		JSeparator separator8;
		separator8 = new JSeparator();
		separator8.setBackground(LAF.BACKGROUNDLIGHT);
		trackMenu.add(separator8);

		deleteAutomationPointsItem = trackMenu.add(Language.get(new ObfuscatedString(new long[]{-6955690162865344080L, 945047955817150884L}).toString()));

		this.add(trackMenu);

		// Clip menu
		clipMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{193577447566661380L, -822049623578606291L}).toString()));

		// Remove, split and delete files form the first clip group; delete files is private and
		// reached through getDeleteClipFilesItem.
		removeClipsItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-2945064781126522440L, -7506915880192240123L, 2535101368840179975L}).toString()));
		splitClipsItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{4869041999524976573L, -3661877523954928271L}).toString()));
		deleteClipFilesItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{5871009267905091828L, -5061902997959287519L, 983670940651203657L}).toString()));

		JSeparator separator9;
		separator9 = new JSeparator();
		separator9.setBackground(LAF.BACKGROUNDLIGHT);
		clipMenu.add(separator9);

		// Info, spectrum and times are private and reached only through their getters; none of the
		// state methods touches them.
		clipInfoItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L}).toString()));

		spectrumItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{1722777634021180184L, 3970934314600674717L, -8328181391250115503L, -409264007063119147L}).toString()));

		clipTimesItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-2342495352176747713L, -665321529806289247L, -3992867419149256586L, -2593046076758013856L}).toString()));

		replaceClipFileItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-2821364663887071473L, -5217043224531586804L, -98794096188649880L}).toString()));
		// The visibility rule here is the opposite of the mixer item's: this item is hidden when
		// NEXT_VERSION is set and shown otherwise. It is still created and registered in both
		// cases.
		if (Version.NEXT_VERSION) {
			replaceClipFileItem.setVisible(false);
		}

		JSeparator separator10;
		separator10 = new JSeparator();
		separator10.setBackground(LAF.BACKGROUNDLIGHT);
		clipMenu.add(separator10);

		// Clip mute is a public checkbox with no initial state set here.
		clipMuteBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{6433580948443836825L, 7181771793546200452L}).toString()));
		clipMenu.add(clipMuteBox);

		// Log and duplicate sit between the mute and lock checkboxes, and both are switched by the
		// state methods.
		logItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-1277647235599261856L, 1675329683785518339L, -4437997374288766904L}).toString()));
		duplicateClipItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-6110028437945812371L, 3072176777988640720L, 8024738411407635422L}).toString()));
		clipLockBox = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[]{8029378304412273935L, 6413007426663136104L, -7972787664837302008L}).toString()));
		clipMenu.add(clipLockBox);

		JSeparator separator11;
		separator11 = new JSeparator();
		separator11.setBackground(LAF.BACKGROUNDLIGHT);
		clipMenu.add(separator11);

		// Select and deselect form their own group between separators and are never disabled by
		// the state methods.
		selectTrackClipsItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{2259960909823370399L, -5429532654971545318L, -1267308114925136093L, -4188378504299949633L}).toString()));

		deselectTrackClipsItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{513855092731393700L, -8745961114251869260L, -2637722620034233601L}).toString()));

		JSeparator separator12;
		separator12 = new JSeparator();
		separator12.setBackground(LAF.BACKGROUNDLIGHT);
		clipMenu.add(separator12);

		// Edit clip is the last Clip entry, after a separator.
		editClipItem = clipMenu.add(Language.get(new ObfuscatedString(new long[]{-5049786702100702902L, 3064252100371125523L, -2013988088552631088L}).toString()));

		this.add(clipMenu);

		// Language menu
		languageMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{2357932894528306347L, -5316623149838412109L, 4543931190030865639L}).toString()));

		// Both arrays are sized from EncoderEntry.knownNames.length, but the six assignments below
		// use fixed indexes 0 to 5. So the constructor needs exactly six channels. Fewer throws
		// ArrayIndexOutOfBoundsException at the first missing index. More leaves null slots, and
		// the loop that adds them to the language menu then throws NullPointerException on the
		// first of them.
		languageMenus = new JMenu[EncoderEntry.knownNames.length];
		// languageDefaultItems gets the same length as languageMenus; its slots are filled in the
		// loop below.
		languageDefaultItems = new JMenuItem[EncoderEntry.knownNames.length];
		// Each channel submenu gets its own label key at a fixed index.
		languageMenus[0] = new JMenu(Language.get(new ObfuscatedString(new long[]{-7874089682242437513L, 4794137980575024807L}).toString()));
		languageMenus[1] = new JMenu(Language.get(new ObfuscatedString(new long[]{6377657889575407179L, 3527547001279930371L, -733606411121313008L}).toString()));
		languageMenus[2] = new JMenu(Language.get(new ObfuscatedString(new long[]{2476129793579717764L, -7120796106835299137L, 9009565451108435101L}).toString()));
		languageMenus[3] = new JMenu(Language.get(new ObfuscatedString(new long[]{-3072138921128696582L, 6897470624963527633L, -5591296193153483030L}).toString()));
		languageMenus[4] = new JMenu(Language.get(new ObfuscatedString(new long[]{877425425511929707L, 5300589781580563517L, 3340539428050411735L}).toString()));
		languageMenus[5] = new JMenu(Language.get(new ObfuscatedString(new long[]{-2735400817639030045L, -3909871215846110056L}).toString()));

		// Initialize language channel menus
		for (int i = 0; i < languageMenus.length; i++) {
			// Submenus join the language menu in index order, 0 at the top, each attached before
			// its default entry is added.
			languageMenu.add(languageMenus[i]);
			// Every channel submenu's single entry is built from the same label key, so all of
			// them show the same text.
			languageDefaultItems[i] = languageMenus[i].add(Language.get(new ObfuscatedString(new long[]{5461977852436598202L, 5732107410598258135L}).toString()));
			// Disabled so that the entry works as a label and cannot fire; it gets no listener
			// either.
			languageDefaultItems[i].setEnabled(false);
		}

		addVstItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{-6940289349508366341L, 6638790946599032597L}).toString()));
		effectModeItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{-6909496608398370027L, -6531651980549332581L, 6438505232464584219L, 8108222455868945817L}).toString()));
		moveEffectUpItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{791681207339479818L, 1474466765213491458L, -7703439581073904539L, 1810133491694820979L}).toString()));
		moveEffectDownItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{-8013869304134209021L, 6563762447094771450L}).toString()));
		effectTimeRangeItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{2478027854692045285L, 8957675065209239108L, 5445185810222312668L}).toString()));
		effectEditorItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{5620715421096777295L, -3059605281289742260L, -6821270085982998499L}).toString()));
		removeEffectItem = languageMenu.add(Language.get(new ObfuscatedString(new long[]{-1125901308408895561L, 6880079256766244261L, 6895013886779821262L}).toString()));

		JSeparator separator13;
		separator13 = new JSeparator();
		separator13.setBackground(LAF.BACKGROUNDLIGHT);
		// The language menu ends with this separator, after the effect items.
		languageMenu.add(separator13);

		this.add(languageMenu);

		// Accessibility menu
		accessibilityMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-7403389032374441529L, -4527208025072979160L}).toString()));

		aboutItem = accessibilityMenu.add(Language.get(new ObfuscatedString(new long[]{-6479801529408293628L, 2715611939382615733L, -2815715277987519108L}).toString()));

		this.add(accessibilityMenu);

		// Display menu
		displayMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{-2733881793089252008L, -5966341870256707814L, 8419198221265403347L}).toString()));

		// Display entries are appended in this order, none of them with an accelerator.
		themeItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L}).toString()));
		fontSizeItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-8448956671308360651L, -385865597782615086L, -3426811140424693782L}).toString()));
		lineSpacingItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{516765583151588716L, -8039081458659579885L, 4805333122669515733L}).toString()));
		marginItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-7108358481616459158L, 2529448609014607091L, -3006754128531781040L, 1671874498285309382L}).toString()));
		colorItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-3025215513140505319L, 3678231320748783893L, -3684281148932594775L}).toString()));
		gridItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{7193761909009255944L, 1563658335151962166L, -7199817256929657784L, 2746383823812194226L}).toString()));
		snapItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-5534173611972766778L, -4610782992690139072L}).toString()));
		rulerItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-143399088591150274L, 2122764292314100196L, 9220151530313655719L}).toString()));
		hiddenItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{-733850580960812810L, -1393193786437470042L, 3252034588369214765L}).toString()));
		// Hidden from the start; nothing in this class makes it visible again.
		hiddenItem.setVisible(false);
		resetViewItem = displayMenu.add(Language.get(new ObfuscatedString(new long[]{4822361859674139819L, 5277443196261949067L}).toString()));

		this.add(displayMenu);

		// Every item field must be assigned before this call, because updateMnemonics calls
		// setMnemonic on each field whose key yields a letter; calling it earlier would throw
		// NullPointerException at the first unassigned one.
		updateMnemonics();

		// Register action listeners
		ActionListener menuListener = listener;
		AutomationEditor projectListener = project;
		MainMenuBar3 menuBar = this;

		// Receiver per item: the plain listener gets the File entries, the three Edit option
		// items, import audio, the window entries, about and the Display entries; every other
		// registered item goes to the AutomationEditor.
		menuBar.newItem.addActionListener(menuListener);
		menuBar.openItem.addActionListener(menuListener);
		menuBar.saveItem.addActionListener(menuListener);
		menuBar.saveAsItem.addActionListener(menuListener);
		menuBar.exitItem.addActionListener(menuListener);
		
		menuBar.audioOptionsItem.addActionListener(menuListener);
		menuBar.countdownItem.addActionListener(menuListener);
		menuBar.latenciesItem.addActionListener(menuListener);
		// Passing the AutomationEditor to addActionListener compiles only if that type implements
		// ActionListener, so it receives these events directly.
		menuBar.zoomInItem.addActionListener(projectListener);
		menuBar.zoomOutItem.addActionListener(projectListener);
		menuBar.zoomInSelectionMiddleItem.addActionListener(projectListener);
		menuBar.zoomInSelectionStartItem.addActionListener(projectListener);
		menuBar.zoomInSelectionEndItem.addActionListener(projectListener);
		menuBar.replaceItem.addActionListener(projectListener);
		menuBar.mixerItem.addActionListener(projectListener);
		
		menuBar.undoItem.addActionListener(projectListener);
		menuBar.stopItem.addActionListener(projectListener);
		menuBar.playItem.addActionListener(projectListener);
		menuBar.playFromViewEndItem.addActionListener(projectListener);
		menuBar.playSelectionItem.addActionListener(projectListener);
		menuBar.rewindItem.addActionListener(projectListener);
		menuBar.recordItem.addActionListener(projectListener);
		menuBar.toolbarItem.addActionListener(projectListener);
		menuBar.mixdownItem.addActionListener(projectListener);

		// Stereo and mono each notify the AutomationEditor on every click; this class does not
		// link their selections.
		menuBar.stereoBox.addActionListener(projectListener);
		menuBar.monoBox.addActionListener(projectListener);
		menuBar.timelineSettingsItem.addActionListener(projectListener);

		menuBar.addTrackItem.addActionListener(projectListener);
		menuBar.addSideChainTrackItem.addActionListener(projectListener);
		menuBar.clearTrackItem.addActionListener(projectListener);
		menuBar.exportTracksItem.addActionListener(projectListener);
		menuBar.addMarkerItem.addActionListener(projectListener);
		menuBar.editMarkerItem.addActionListener(projectListener);
		menuBar.removeMarkerItem.addActionListener(projectListener);
		menuBar.audioFormatItem.addActionListener(projectListener);
		menuBar.outputDeviceItem.addActionListener(projectListener);

		menuBar.sideChainSourcesItem.addActionListener(projectListener);
		menuBar.trackGroupsItem.addActionListener(projectListener);
		menuBar.sortTracksByGroupItem.addActionListener(projectListener);
		menuBar.removeTrackItem.addActionListener(projectListener);

		menuBar.volumeItem.addActionListener(projectListener);
		menuBar.panItem.addActionListener(projectListener);
		menuBar.muteBox.addActionListener(projectListener);
		menuBar.soloBox.addActionListener(projectListener);
		menuBar.recordBox.addActionListener(projectListener);
		menuBar.routingItem.addActionListener(projectListener);
		// Import audio goes to the listener argument, unlike the items around it, which go to the
		// project.
		menuBar.importAudioItem.addActionListener(menuListener);
		menuBar.moveTrackUpItem.addActionListener(projectListener);
		menuBar.moveTrackDownItem.addActionListener(projectListener);
		menuBar.realtimeBox.addActionListener(projectListener);
		menuBar.masterEffectsItem.addActionListener(projectListener);

		menuBar.newWindowItem.addActionListener(menuListener);
		menuBar.closeWindowItem.addActionListener(menuListener);
		menuBar.deleteAutomationPointsItem.addActionListener(projectListener);

		// Private clip fields are reachable through menuBar because it refers to an instance of
		// this same class.
		menuBar.removeClipsItem.addActionListener(projectListener);
		menuBar.splitClipsItem.addActionListener(projectListener);
		menuBar.deleteClipFilesItem.addActionListener(projectListener);
		menuBar.clipInfoItem.addActionListener(projectListener);
		menuBar.spectrumItem.addActionListener(projectListener);
		menuBar.replaceClipFileItem.addActionListener(projectListener);
		menuBar.clipTimesItem.addActionListener(projectListener);
		
		menuBar.clipMuteBox.addActionListener(projectListener);
		menuBar.logItem.addActionListener(projectListener);
		menuBar.duplicateClipItem.addActionListener(projectListener);
		menuBar.clipLockBox.addActionListener(projectListener);
		menuBar.selectTrackClipsItem.addActionListener(projectListener);
		menuBar.deselectTrackClipsItem.addActionListener(projectListener);
		menuBar.editClipItem.addActionListener(projectListener);

		// Register language menu items
		menuBar.addVstItem.addActionListener(projectListener);
		menuBar.effectModeItem.addActionListener(projectListener);
		menuBar.moveEffectUpItem.addActionListener(projectListener);
		menuBar.moveEffectDownItem.addActionListener(projectListener);
		menuBar.effectTimeRangeItem.addActionListener(projectListener);
		menuBar.effectEditorItem.addActionListener(projectListener);
		menuBar.removeEffectItem.addActionListener(projectListener);
		
		// Register accessibility menu items
		menuBar.aboutItem.addActionListener(menuListener);

		// Register display menu items
		menuBar.themeItem.addActionListener(menuListener);
		// Every Display entry, including the hidden one, is sent to the plain listener.
		menuBar.fontSizeItem.addActionListener(menuListener);
		menuBar.lineSpacingItem.addActionListener(menuListener);
		menuBar.marginItem.addActionListener(menuListener);
		menuBar.colorItem.addActionListener(menuListener);
		menuBar.gridItem.addActionListener(menuListener);
		menuBar.snapItem.addActionListener(menuListener);
		menuBar.rulerItem.addActionListener(menuListener);
		menuBar.hiddenItem.addActionListener(menuListener);
		menuBar.resetViewItem.addActionListener(menuListener);
		
		// These four flags start cleared, the same values resetMenuStateEnabled leaves behind.
		savedEnabledNew = false;
		savedEnabledOpen = false;
		savedEnabledSave = false;
		savedEnabledEdit = false;

		savedZoomInEnabled = true;
		savedZoomOutEnabled = true;
		savedZoomInSelectionMiddleEnabled = false;
		savedZoomInSelectionStartEnabled = false;
		savedZoomInSelectionEndEnabled = false;
		savedUndoEnabled = true;

		// One slot per channel name, each set to true; nothing else in this class changes the
		// array.
		languageEnabled = new boolean[EncoderEntry.knownNames.length];
		for (int i = 0; i < languageEnabled.length; i++) {
			languageEnabled[i] = true;
		}
	}

	/** Gets a recent file item with the specified index; logs and returns null when out of range. */
	public final JMenuItem getRecentItem(int index) {
		// recentItems holds only what the last rebuildRecentMenu call added, so before the first
		// rebuild every index takes this branch. With three entries, indexes 0 to 2 return items,
		// while 3 or -1 print the message through Debug.print and return null, which callers must
		// expect.
		if (index < 0 || index >= recentItems.size()) {
			Debug.print(new ObfuscatedString(new long[]{9044511369924754514L, -1762813454864558072L, 3072196205353685808L, -8885979218309215036L, -8480915863558869653L, -2575499085438160393L, 1188831009558735267L, 4218809118507260056L}).toString());
			return null;
		}

		// The cast is needed because recentItems is a raw Vector; rebuildRecentMenu adds only
		// JMenuItem objects to it.
		return (JMenuItem) recentItems.get(index);
	}
	
	/** Gets the zoom in item. */
	public final JMenuItem getZoomInItem() {
		// Returns the field itself, the same object the public zoomInItem field refers to.
		return zoomInItem;
	}

	/** Gets the zoom out item. */
	public final JMenuItem getZoomOutItem() {
		return zoomOutItem;
	}

	/** Gets the item that zooms in on the middle of the selection. */
	public final JMenuItem getZoomInSelectionMiddleItem() {
		return zoomInSelectionMiddleItem;
	}

	/** Gets the item that zooms in on the start of the selection. */
	public final JMenuItem getZoomInSelectionStartItem() {
		return zoomInSelectionStartItem;
	}

	/** Gets the item that zooms in on the end of the selection. */
	public final JMenuItem getZoomInSelectionEndItem() {
		return zoomInSelectionEndItem;
	}

	/** Gets the undo item. */
	public final JMenuItem getUndoItem() {
		return undoItem;
	}

	/** Gets the stereo output checkbox. */
	public final CheckBoxMenuItem getStereoBox() {
		// Stereo and mono are private, so this getter and getMonoBox are the only outside access
		// to them.
		return stereoBox;
	}

	/** Gets the mono output checkbox. */
	public final CheckBoxMenuItem getMonoBox() {
		return monoBox;
	}

	/** Gets the mute checkbox. */
	public final CheckBoxMenuItem getMuteBox() {
		return muteBox;
	}

	/** Gets the solo checkbox. */
	public final CheckBoxMenuItem getSoloBox() {
		return soloBox;
	}

	/** Gets the record checkbox. */
	public final CheckBoxMenuItem getRecordBox() {
		return recordBox;
	}

	/** Gets the realtime checkbox. */
	public final CheckBoxMenuItem getRealtimeBox() {
		return realtimeBox;
	}

	/** Gets the item that deletes the selected clips with their files. */
	public final JMenuItem getDeleteClipFilesItem() {
		// The field is private, so this getter is the only outside access; the same holds for the
		// clip getters below except the two checkboxes, which are public fields.
		return deleteClipFilesItem;
	}

	/** Gets the clip info item. */
	public final JMenuItem getClipInfoItem() {
		return clipInfoItem;
	}

	/** Gets the spectrum item. */
	public final JMenuItem getSpectrumItem() {
		return spectrumItem;
	}

	/** Gets the clip times item. */
	public final JMenuItem getClipTimesItem() {
		return clipTimesItem;
	}

	/** Gets the replace clip file item. */
	public final JMenuItem getReplaceClipFileItem() {
		return replaceClipFileItem;
	}

	/** Gets the clip mute checkbox. */
	public final CheckBoxMenuItem getClipMuteBox() {
		return clipMuteBox;
	}

	/** Gets the view log item. */
	public final JMenuItem getLogItem() {
		return logItem;
	}

	/** Gets the duplicate clip item. */
	public final JMenuItem getDuplicateClipItem() {
		return duplicateClipItem;
	}

	/** Gets the clip lock checkbox. */
	public final CheckBoxMenuItem getClipLockBox() {
		return clipLockBox;
	}

	/** Gets the item that selects the clips of the selected track. */
	public final JMenuItem getSelectTrackClipsItem() {
		return selectTrackClipsItem;
	}

	/** Gets the item that deselects the clips of the selected track. */
	public final JMenuItem getDeselectTrackClipsItem() {
		return deselectTrackClipsItem;
	}

	/** Gets the edit clip item. */
	public final JMenuItem getEditClipItem() {
		return editClipItem;
	}

	/** Sets the menu mnemonics from the language table, unless the OS name check matches. */
	private void updateMnemonics() {
		// An unset property reads as the empty string. Lowercasing first makes the prefix test below
		// ignore the case of the property
		// value.
		String osName = System.getProperty(new ObfuscatedString(new long[]{3896520854237369754L, 4308027386393055228L}).toString(), "").toLowerCase();

		// When the lowercased property value starts with this prefix, the method returns before
		// setting any mnemonic, so no item or menu gets one from here; rebuildRecentMenu skips its
		// numbered mnemonics under the same kind of test.
		if (osName.startsWith(new ObfuscatedString(new long[]{4493086329914345102L, -3780643275866938828L}).toString())) {
			return;
		}

		// Set File menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{1336005067595107875L, -6467193924276270096L}).toString()))) {
			fileMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{1336005067595107875L, -6467193924276270096L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-1078725627173079857L, -8954636234488759886L}).toString()))) {
			// In many blocks the mnemonic key differs from the key used for the same item's label
			// in the constructor, so text and mnemonic are looked up separately.
			newItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-1078725627173079857L, -8954636234488759886L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2949530615868361095L, 7816345674045407746L}).toString()))) {
			openItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2949530615868361095L, 7816345674045407746L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3614130013668305360L, 7999360684971389350L}).toString()))) {
			saveItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3614130013668305360L, 7999360684971389350L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3378579077661694954L, -7130804948002154474L, 6662386249715276160L}).toString()))) {
			saveAsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3378579077661694954L, -7130804948002154474L, 6662386249715276160L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2209074206441072371L, -1810514228919571480L}).toString()))) {
			saveAsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2209074206441072371L, -1810514228919571480L}).toString()));
		}

		// Recent files and exit item mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5967928492400807724L, -1900993915400770021L, -5680463136921752571L}).toString()))) {
			recentMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5967928492400807724L, -1900993915400770021L, -5680463136921752571L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2168263540557948879L, 5997149818072216121L}).toString()))) {
			exitItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2168263540557948879L, 5997149818072216121L}).toString()));
		}

		// Edit menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3803314157136182604L, -4962087290279245030L}).toString()))) {
			editMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3803314157136182604L, -4962087290279245030L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2734693489326862088L, 3996840673428339130L, -5554824184788027370L, 2453975906601124759L}).toString()))) {
			audioOptionsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2734693489326862088L, 3996840673428339130L, -5554824184788027370L, 2453975906601124759L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L}).toString()))) {
			countdownItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{690406420273743974L, 7865652927168461252L, -2665686326040398289L, -1788752589714552918L}).toString()))) {
			latenciesItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{690406420273743974L, 7865652927168461252L, -2665686326040398289L, -1788752589714552918L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-8078901936515280114L, -4291564897631504668L, -7772280218468180049L, -3341770671633374735L}).toString()))) {
			zoomInItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-8078901936515280114L, -4291564897631504668L, -7772280218468180049L, -3341770671633374735L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{7432793796900409443L, -1720910448781253776L, 4108556592585657323L, 5541342351701670192L}).toString()))) {
			zoomOutItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{7432793796900409443L, -1720910448781253776L, 4108556592585657323L, 5541342351701670192L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{197609258384824326L, 8248732908611092728L, -5131211617119935074L, 5577150865064726172L, -7614813024885930581L}).toString()))) {
			zoomInSelectionMiddleItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{197609258384824326L, 8248732908611092728L, -5131211617119935074L, 5577150865064726172L, -7614813024885930581L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2301317634551614705L, 4142402768998027852L, 4999902095364720694L, -4422913406272250870L}).toString()))) {
			zoomInSelectionStartItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2301317634551614705L, 4142402768998027852L, 4999902095364720694L, -4422913406272250870L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-6598921365582138643L, -2887070264077661029L, -3701277297560749614L, 806361820489137410L, 2780528296698767169L, -3480102353295290380L}).toString()))) {
			zoomInSelectionEndItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-6598921365582138643L, -2887070264077661029L, -3701277297560749614L, 806361820489137410L, 2780528296698767169L, -3480102353295290380L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-4194716851832822474L, 4549340675665940121L, 4315289588561137369L}).toString()))) {
			replaceItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-4194716851832822474L, 4549340675665940121L, 4315289588561137369L}).toString()));
		}

		// Mixer item mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-9156582266119381116L, -7644791509508220770L}).toString()))) {
			// Runs whether or not the mixer item is visible, so a hidden item still carries a
			// mnemonic.
			mixerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-9156582266119381116L, -7644791509508220770L}).toString()));
		}

		// View menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3016776573657283805L, -1215338540943908461L, -3710892776368726289L}).toString()))) {
			// A mnemonic on a top-level JMenu opens that menu with the look and feel's mnemonic
			// modifier; item mnemonics apply once the menu is open.
			viewMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3016776573657283805L, -1215338540943908461L, -3710892776368726289L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6173972904694779106L, -3980022800610470394L}).toString()))) {
			undoItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6173972904694779106L, -3980022800610470394L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-8435702425331037482L, 5083181439721533533L}).toString()))) {
			stopItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-8435702425331037482L, 5083181439721533533L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3506067718741691166L, 5454141060583236380L}).toString()))) {
			playItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3506067718741691166L, 5454141060583236380L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{8127525272296962940L, 6602162637592617361L, -6111737411898575534L}).toString()))) {
			playFromViewEndItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{8127525272296962940L, 6602162637592617361L, -6111737411898575534L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7321064739573190759L, -5131244736843809401L, -3840392967632786875L}).toString()))) {
			playSelectionItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7321064739573190759L, -5131244736843809401L, -3840392967632786875L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3763620448001704579L, -3437771419165020147L, -6207660119938007684L, 7546391879830427916L}).toString()))) {
			rewindItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3763620448001704579L, -3437771419165020147L, -6207660119938007684L, 7546391879830427916L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{5498200691748898704L, 7435349275136455367L, 8324886530015659580L}).toString()))) {
			recordItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{5498200691748898704L, 7435349275136455367L, 8324886530015659580L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-6137158249917215870L, -1357627558525948720L, -6529711124695249798L, -3328815023966437614L}).toString()))) {
			toolbarItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-6137158249917215870L, -1357627558525948720L, -6529711124695249798L, -3328815023966437614L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2338111565843095781L, -2076411538570536500L}).toString()))) {
			mixdownItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2338111565843095781L, -2076411538570536500L}).toString()));
		}
		// Checkboxes get mnemonics the same way as plain items, through the same isLetter test.
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6290111901596169431L, -2595763720909843438L, 2668540727277381318L}).toString()))) {
			stereoBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6290111901596169431L, -2595763720909843438L, 2668540727277381318L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2346031140855017785L, -6483301611473801975L}).toString()))) {
			monoBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2346031140855017785L, -6483301611473801975L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6801632926735917408L, 3830002023946974769L, 1671553008864937150L, -7839524752933843618L}).toString()))) {
			timelineSettingsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6801632926735917408L, 3830002023946974769L, 1671553008864937150L, -7839524752933843618L}).toString()));
		}

		// Pages menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7113105466741367146L, -1647971563783791403L, 7537322138436281153L, -2851539811759747194L}).toString()))) {
			addTrackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7113105466741367146L, -1647971563783791403L, 7537322138436281153L, -2851539811759747194L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7755521597003343304L, 7338110787748741998L, -6935863854533498039L, -6465193995034375803L, 522477817689657754L}).toString()))) {
			addSideChainTrackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7755521597003343304L, 7338110787748741998L, -6935863854533498039L, -6465193995034375803L, 522477817689657754L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3373382188204064023L, 7839533915256545545L, -8890264742497311634L}).toString()))) {
			clearTrackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3373382188204064023L, 7839533915256545545L, -8890264742497311634L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6439735999849501607L, -9114657047863002866L, 8966596904831734017L, 4253458907298405487L, 3100287073445331029L}).toString()))) {
			exportTracksItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6439735999849501607L, -9114657047863002866L, 8966596904831734017L, 4253458907298405487L, 3100287073445331029L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{5708335552895302337L, 7349470250087753577L, -4424500304604832845L}).toString()))) {
			addMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{5708335552895302337L, 7349470250087753577L, -4424500304604832845L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2946047513649880337L, 4751105351588205684L, 5722380048034121181L, 3423541049437969435L}).toString()))) {
			editMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2946047513649880337L, 4751105351588205684L, 5722380048034121181L, 3423541049437969435L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{8750146688167308268L, 2551733346546632358L, -7108247270076702242L}).toString()))) {
			removeMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{8750146688167308268L, 2551733346546632358L, -7108247270076702242L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3604966609681701965L, -3547517779215934669L, 4530535977882148302L}).toString()))) {
			audioFormatItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3604966609681701965L, -3547517779215934669L, 4530535977882148302L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-592706098215167584L, 3857964469661904334L, -2567239996753049089L}).toString()))) {
			outputDeviceItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-592706098215167584L, 3857964469661904334L, -2567239996753049089L}).toString()));
		}

		// Bookmarks menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{900462277734413394L, 7259544561776344252L, 6689689759422108692L}).toString()))) {
			bookmarksMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{900462277734413394L, 7259544561776344252L, 6689689759422108692L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{599130186376345588L, 7946338553898214216L, -3761176399123432661L}).toString()))) {
			sideChainSourcesItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{599130186376345588L, 7946338553898214216L, -3761176399123432661L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{5639811907506714475L, 7315412363243862236L}).toString()))) {
			trackGroupsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{5639811907506714475L, 7315412363243862236L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-4777847456664661171L, 8783189715829540844L, 2967608609944804263L}).toString()))) {
			sortTracksByGroupItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-4777847456664661171L, 8783189715829540844L, 2967608609944804263L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{4598091632558838547L, 1743637576030791811L, -8983413739759827473L, 1637720098706628805L, -2718536483306590769L}).toString()))) {
			removeTrackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{4598091632558838547L, 1743637576030791811L, -8983413739759827473L, 1637720098706628805L, -2718536483306590769L}).toString()));
		}

		// Track menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-423376674323983511L, 2023786939409376594L}).toString()))) {
			trackMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-423376674323983511L, 2023786939409376594L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2100477517493839995L, -4350905799021636088L, -8204661587216417249L}).toString()))) {
			volumeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2100477517493839995L, -4350905799021636088L, -8204661587216417249L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3267447074952481391L, 3769195721781070697L}).toString()))) {
			panItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3267447074952481391L, 3769195721781070697L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6838494375493607691L, 2424389251441167507L}).toString()))) {
			muteBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6838494375493607691L, 2424389251441167507L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3016582385998932790L, 8270877656681273407L}).toString()))) {
			soloBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3016582385998932790L, 8270877656681273407L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{8611166043912807629L, -3345220820173827646L, -959718403744377177L}).toString()))) {
			recordBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{8611166043912807629L, -3345220820173827646L, -959718403744377177L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{1107149867008031776L, -6464695173329797473L, -2206902427340597541L}).toString()))) {
			routingItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{1107149867008031776L, -6464695173329797473L, -2206902427340597541L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2174555679747642690L, 5255211196308527999L, 7982412937785381476L}).toString()))) {
			moveTrackUpItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2174555679747642690L, 5255211196308527999L, 7982412937785381476L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-967448592772705595L, 4585767159218825351L, 8374320402257138250L, 3197327547379535779L}).toString()))) {
			moveTrackDownItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-967448592772705595L, 4585767159218825351L, 8374320402257138250L, 3197327547379535779L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6219145357685117067L, -942657268627697955L, 176569514763055050L}).toString()))) {
			realtimeBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6219145357685117067L, -942657268627697955L, 176569514763055050L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2732085966480175761L, 3078172534144892508L, 4465833320020293425L, -2245708784975996989L}).toString()))) {
			importAudioItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2732085966480175761L, 3078172534144892508L, 4465833320020293425L, -2245708784975996989L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{4894973921026017778L, 1465543047306391236L, 2518542325077407595L, -7372994713552592070L, -6657034220692041484L}).toString()))) {
			masterEffectsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{4894973921026017778L, 1465543047306391236L, 2518542325077407595L, -7372994713552592070L, -6657034220692041484L}).toString()));
		}

		// Window menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{156608661330136237L, 8943643595803801559L, -6265790646084092850L, 3533584884113855589L}).toString()))) {
			newWindowItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{156608661330136237L, 8943643595803801559L, -6265790646084092850L, 3533584884113855589L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7934379019836803263L, 7542833153420401499L, 7342883010539350145L, -3513468192994336933L}).toString()))) {
			closeWindowItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7934379019836803263L, 7542833153420401499L, 7342883010539350145L, -3513468192994336933L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-6955690162865344080L, 945047955817150884L}).toString()))) {
			deleteAutomationPointsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-6955690162865344080L, 945047955817150884L}).toString()));
		}

		// Clip menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-4831871437143594778L, -1720085806130002714L}).toString()))) {
			clipMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-4831871437143594778L, -1720085806130002714L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2423990243684432034L, -5116864143095449528L, 4710593263568849235L}).toString()))) {
			removeClipsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2423990243684432034L, -5116864143095449528L, 4710593263568849235L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7895515967816272759L, 3475998605114484349L}).toString()))) {
			splitClipsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7895515967816272759L, 3475998605114484349L}).toString()));
		}
		
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{4888276074080522739L, 3932391221822630552L, 5193397768917461219L}).toString()))) {
			deleteClipFilesItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{4888276074080522739L, 3932391221822630552L, 5193397768917461219L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{428083091462233559L, -7560624733313763034L, 6422966338663336384L, -5099390262889147257L}).toString()))) {
			clipInfoItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{428083091462233559L, -7560624733313763034L, 6422966338663336384L, -5099390262889147257L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{1722777634021180184L, 3970934314600674717L, -8328181391250115503L, -409264007063119147L}).toString()))) {
			spectrumItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{1722777634021180184L, 3970934314600674717L, -8328181391250115503L, -409264007063119147L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5654136820297522778L, 2230089730637141751L, 3269638851544046874L}).toString()))) {
			// Items hidden by Version.NEXT_VERSION get mnemonics too; a hidden item cannot be
			// reached through its mnemonic until it is shown.
			replaceClipFileItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5654136820297522778L, 2230089730637141751L, 3269638851544046874L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5414949034601672570L, -7514199382855713928L, 3135784237838615135L, -5970858403245568907L}).toString()))) {
			clipTimesItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5414949034601672570L, -7514199382855713928L, 3135784237838615135L, -5970858403245568907L}).toString()));
		}

		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{7980500679509976202L, -8370016800008550637L}).toString()))) {
			clipMuteBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{7980500679509976202L, -8370016800008550637L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{7952906269116922174L, -8205071931247992574L, 6008133792136608998L}).toString()))) {
			logItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{7952906269116922174L, -8205071931247992574L, 6008133792136608998L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{4185070502827890888L, -5895766959950037880L, 7230531093377788404L}).toString()))) {
			duplicateClipItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{4185070502827890888L, -5895766959950037880L, 7230531093377788404L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3667820291543897689L, 8618742517978092271L, -5519488388302436215L}).toString()))) {
			clipLockBox.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3667820291543897689L, 8618742517978092271L, -5519488388302436215L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2259960909823370399L, -5429532654971545318L, -1267308114925136093L, -4188378504299949633L}).toString()))) {
			selectTrackClipsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2259960909823370399L, -5429532654971545318L, -1267308114925136093L, -4188378504299949633L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{513855092731393700L, -8745961114251869260L, -2637722620034233601L}).toString()))) {
			deselectTrackClipsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{513855092731393700L, -8745961114251869260L, -2637722620034233601L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7221078564554765570L, -2096822510570207617L, 419679220183034935L}).toString()))) {
			editClipItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7221078564554765570L, -2096822510570207617L, 419679220183034935L}).toString()));
		}

		// Language menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3506956658158835570L, 379887854005347684L, 6892475639285465264L}).toString()))) {
			// The language menu itself gets a mnemonic, but the channel submenus and their default
			// entries get none here.
			languageMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3506956658158835570L, 379887854005347684L, 6892475639285465264L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-6940289349508366341L, 6638790946599032597L}).toString()))) {
			addVstItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-6940289349508366341L, 6638790946599032597L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{326938886039281638L, -2234404918890925508L, 2569758609598034933L, -7751156922350171179L}).toString()))) {
			effectModeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{326938886039281638L, -2234404918890925508L, 2569758609598034933L, -7751156922350171179L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{1311459147648619402L, 7256034194438970874L, -4788259636118471075L, 2201818522887521802L}).toString()))) {
			moveEffectUpItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{1311459147648619402L, 7256034194438970874L, -4788259636118471075L, 2201818522887521802L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{5869124194634986410L, 7866332679589865770L}).toString()))) {
			moveEffectDownItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{5869124194634986410L, 7866332679589865770L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{2478027854692045285L, 8957675065209239108L, 5445185810222312668L}).toString()))) {
			effectTimeRangeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{2478027854692045285L, 8957675065209239108L, 5445185810222312668L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-14184790560986853L, 8229362031878414138L, -889534708090471112L}).toString()))) {
			effectEditorItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-14184790560986853L, 8229362031878414138L, -889534708090471112L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-5709220160140866811L, -2025340083233546230L, -958167951793201419L}).toString()))) {
			removeEffectItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-5709220160140866811L, -2025340083233546230L, -958167951793201419L}).toString()));
		}

		// Accessibility menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7403389032374441529L, -4527208025072979160L}).toString()))) {
			accessibilityMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7403389032374441529L, -4527208025072979160L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-6479801529408293628L, 2715611939382615733L, -2815715277987519108L}).toString()))) {
			aboutItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-6479801529408293628L, 2715611939382615733L, -2815715277987519108L}).toString()));
		}

		// Display menu mnemonics
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2538059228376620995L, 119770488274472391L, 1790035736365650680L}).toString()))) {
			displayMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2538059228376620995L, 119770488274472391L, 1790035736365650680L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L}).toString()))) {
			themeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-2454250640152076278L, 8767499340161748764L, 6396846013318613494L}).toString()))) {
			fontSizeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-2454250640152076278L, 8767499340161748764L, 6396846013318613494L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6690357100659699220L, 8195032156494589110L, 2379418693411728373L}).toString()))) {
			lineSpacingItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6690357100659699220L, 8195032156494589110L, 2379418693411728373L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-1335777957617866788L, -6240802773138438901L, -8882479516240627915L, -2694276079737147040L}).toString()))) {
			marginItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-1335777957617866788L, -6240802773138438901L, -8882479516240627915L, -2694276079737147040L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{9181521417964032430L, 6675018301118585413L, -6996769695770661498L}).toString()))) {
			colorItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{9181521417964032430L, 6675018301118585413L, -6996769695770661498L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{7639878370202072605L, -7269938150782151207L, 4455891713938492707L}).toString()))) {
			gridItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{7639878370202072605L, -7269938150782151207L, 4455891713938492707L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{606637541240420416L, 1435945867297218578L}).toString()))) {
			snapItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{606637541240420416L, 1435945867297218578L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-7129294507854315289L, 8203436951874263399L, 6757676890614215237L}).toString()))) {
			rulerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-7129294507854315289L, 8203436951874263399L, 6757676890614215237L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-733850580960812810L, -1393193786437470042L, 3252034588369214765L}).toString()))) {
			hiddenItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-733850580960812810L, -1393193786437470042L, 3252034588369214765L}).toString()));
		}
		if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{3828314897729465280L, -7167844965719354886L}).toString()))) {
			resetViewItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{3828314897729465280L, -7167844965719354886L}).toString()));
		}
	}

	/** Disables most items, saves the edit-item states and records which of three states was entered. */
	public final void setSessionState(boolean newDocument, boolean contentChanged) {
		// The two parameters only choose which saved File flag is set at the end; every enable and
		// disable step runs the same way for any pair of values.
		newItem.setEnabled(false);
		openItem.setEnabled(false);
		// Disabling the submenu blocks opening it, and the loop below also disables each entry
		// built by rebuildRecentMenu.
		recentMenu.setEnabled(false);
		// Runs zero times before the first rebuild or when there are no recent files; the
		// placeholder is then untouched, but it is already disabled.
		for (int i = 0; i < recentItems.size(); i++) {
			((JMenuItem)recentItems.get(i)).setEnabled(false);
		}
		audioOptionsItem.setEnabled(false);
		countdownItem.setEnabled(false);
		latenciesItem.setEnabled(false);
		// The saved values are overwritten on every call. Calling this, or setMenuStateDisabled,
		// twice without resetMenuStateEnabled in between captures states the first call already
		// changed. For undo that means false, so the next restore keeps undo disabled.
		savedZoomInEnabled = zoomInItem.isEnabled();
		savedZoomOutEnabled = zoomOutItem.isEnabled();
		savedZoomInSelectionMiddleEnabled = zoomInSelectionMiddleItem.isEnabled();
		savedZoomInSelectionStartEnabled = zoomInSelectionStartItem.isEnabled();
		savedZoomInSelectionEndEnabled = zoomInSelectionEndItem.isEnabled();
		savedUndoEnabled = undoItem.isEnabled();
		// Undo is captured just above and disabled here; with undo enabled before the call,
		// savedUndoEnabled becomes true and the next reset enables it again.
		undoItem.setEnabled(false);
		toolbarItem.setEnabled(false);
		mixdownItem.setEnabled(false);
		addTrackItem.setEnabled(false);
		addSideChainTrackItem.setEnabled(false);
		clearTrackItem.setEnabled(false);
		exportTracksItem.setEnabled(false);
		addMarkerItem.setEnabled(false);
		editMarkerItem.setEnabled(false);
		removeMarkerItem.setEnabled(false);
		outputDeviceItem.setEnabled(false);
		recordBox.setEnabled(false);
		routingItem.setEnabled(false);
		moveTrackUpItem.setEnabled(false);
		moveTrackDownItem.setEnabled(false);
		realtimeBox.setEnabled(false);
		importAudioItem.setEnabled(false);
		masterEffectsItem.setEnabled(false);
		closeWindowItem.setEnabled(false);
		deleteAutomationPointsItem.setEnabled(false);
		removeClipsItem.setEnabled(false);
		splitClipsItem.setEnabled(false);
		deleteClipFilesItem.setEnabled(false);
		replaceClipFileItem.setEnabled(false);
		logItem.setEnabled(false);
		duplicateClipItem.setEnabled(false);
		clipLockBox.setEnabled(false);
		editClipItem.setEnabled(false);
		fontSizeItem.setEnabled(false);
		lineSpacingItem.setEnabled(false);
		// Stop and rewind are the two transport items left enabled in this state; play, play from
		// view end, play selection and record are off.
		stopItem.setEnabled(true);
		playItem.setEnabled(false);
		playFromViewEndItem.setEnabled(false);
		playSelectionItem.setEnabled(false);
		rewindItem.setEnabled(true);
		recordItem.setEnabled(false);

		// newDocument is tested first, so it wins over contentChanged: (true, any) sets Save,
		// (false, true) sets Open, and (false, false) sets New.
		if (newDocument) {
			savedEnabledNew = false;
			savedEnabledOpen = false;
			savedEnabledSave = true;
		} else if (contentChanged) {
			savedEnabledNew = false;
			savedEnabledOpen = true;
			savedEnabledSave = false;
		} else {
			savedEnabledNew = true;
			savedEnabledOpen = false;
			savedEnabledSave = false;
		}
		// The edit flag is cleared for every input.
		savedEnabledEdit = false;
	}

	/** Re-enables the items and restores the saved edit-item states. */
	public final void resetMenuStateEnabled() {
		// Save and Save As are forced on as well, even after setSessionState, which left them as
		// they were.
		newItem.setEnabled(true);
		openItem.setEnabled(true);
		saveItem.setEnabled(true);
		saveAsItem.setEnabled(true);
		recentMenu.setEnabled(true);
		// Enables only entries present in recentItems. Entries rebuilt while the menu was disabled
		// are fresh JMenuItems, which start enabled anyway.
		for (int i = 0; i < recentItems.size(); i++) {
			((JMenuItem)recentItems.get(i)).setEnabled(true);
		}

		audioOptionsItem.setEnabled(true);
		countdownItem.setEnabled(true);
		latenciesItem.setEnabled(true);
		// The restore overwrites any change made while the menu was disabled. For example, a
		// setSpellingEnabled(true) call between disable and reset is undone here if the three
		// zoom-in-on-selection items were disabled when their states were captured.
		zoomInItem.setEnabled(savedZoomInEnabled);
		zoomOutItem.setEnabled(savedZoomOutEnabled);
		zoomInSelectionMiddleItem.setEnabled(savedZoomInSelectionMiddleEnabled);
		zoomInSelectionStartItem.setEnabled(savedZoomInSelectionStartEnabled);
		zoomInSelectionEndItem.setEnabled(savedZoomInSelectionEndEnabled);
		// Undo gets the flag saved by the last disable call; with no disable call yet, the
		// constructor's true is used.
		undoItem.setEnabled(savedUndoEnabled);
		// From here every entry is forced on without a saved flag, so an entry disabled by other
		// code before the disable call comes back enabled.
		mixdownItem.setEnabled(true);
		toolbarItem.setEnabled(true);
		addTrackItem.setEnabled(true);
		addSideChainTrackItem.setEnabled(true);
		clearTrackItem.setEnabled(true);
		exportTracksItem.setEnabled(true);
		addMarkerItem.setEnabled(true);
		editMarkerItem.setEnabled(true);
		removeMarkerItem.setEnabled(true);
		outputDeviceItem.setEnabled(true);
		recordBox.setEnabled(true);
		routingItem.setEnabled(true);
		moveTrackUpItem.setEnabled(true);
		moveTrackDownItem.setEnabled(true);
		realtimeBox.setEnabled(true);
		importAudioItem.setEnabled(true);
		masterEffectsItem.setEnabled(true);
		closeWindowItem.setEnabled(true);
		deleteAutomationPointsItem.setEnabled(true);
		removeClipsItem.setEnabled(true);
		splitClipsItem.setEnabled(true);
		deleteClipFilesItem.setEnabled(true);
		replaceClipFileItem.setEnabled(true);
		logItem.setEnabled(true);
		duplicateClipItem.setEnabled(true);
		clipLockBox.setEnabled(true);
		editClipItem.setEnabled(true);
		fontSizeItem.setEnabled(true);
		lineSpacingItem.setEnabled(true);

		// The transport group is set to the inverse of the disabled pattern: Stop is off and the
		// others are on, whatever they were before the disable call. Rewind is on both here and
		// after setSessionState, but off after setMenuStateDisabled.
		stopItem.setEnabled(false);
		playItem.setEnabled(true);
		playFromViewEndItem.setEnabled(true);
		playSelectionItem.setEnabled(true);
		rewindItem.setEnabled(true);
		recordItem.setEnabled(true);

		// Clears the File flags set by the disable methods; the next disable call sets them again.
		savedEnabledNew = false;
		savedEnabledOpen = false;
		savedEnabledSave = false;
		savedEnabledEdit = false;
	}

	/** Disables most menu items after saving the edit-item states. */
	public final void setMenuStateDisabled() {
		// Broader than setSessionState: Save, Save As and all five zoom items are switched off
		// too, and rewind goes off with the other transport items except Stop.
		newItem.setEnabled(false);
		openItem.setEnabled(false);
		saveItem.setEnabled(false);
		saveAsItem.setEnabled(false);
		recentMenu.setEnabled(false);
		for (int i = 0; i < recentItems.size(); i++) {
			((JMenuItem)recentItems.get(i)).setEnabled(false);
		}
		audioOptionsItem.setEnabled(false);
		countdownItem.setEnabled(false);
		latenciesItem.setEnabled(false);
		// Each enabled state is captured before that item is disabled just below. If
		// the order were swapped, the saved values would always be false, and
		// resetMenuStateEnabled would leave these items disabled.
		savedZoomInEnabled = zoomInItem.isEnabled();
		savedZoomOutEnabled = zoomOutItem.isEnabled();
		savedZoomInSelectionMiddleEnabled = zoomInSelectionMiddleItem.isEnabled();
		savedZoomInSelectionStartEnabled = zoomInSelectionStartItem.isEnabled();
		savedZoomInSelectionEndEnabled = zoomInSelectionEndItem.isEnabled();
		// Each zoom item is disabled only after all five flags above have been read.
		zoomInItem.setEnabled(false);
		zoomOutItem.setEnabled(false);
		zoomInSelectionMiddleItem.setEnabled(false);
		zoomInSelectionStartItem.setEnabled(false);
		zoomInSelectionEndItem.setEnabled(false);
		savedUndoEnabled = undoItem.isEnabled();
		undoItem.setEnabled(false);
		toolbarItem.setEnabled(false);
		mixdownItem.setEnabled(false);
		addTrackItem.setEnabled(false);
		addSideChainTrackItem.setEnabled(false);
		clearTrackItem.setEnabled(false);
		exportTracksItem.setEnabled(false);
		addMarkerItem.setEnabled(false);
		editMarkerItem.setEnabled(false);
		removeMarkerItem.setEnabled(false);
		outputDeviceItem.setEnabled(false);
		recordBox.setEnabled(false);
		routingItem.setEnabled(false);
		moveTrackUpItem.setEnabled(false);
		moveTrackDownItem.setEnabled(false);
		realtimeBox.setEnabled(false);
		importAudioItem.setEnabled(false);
		masterEffectsItem.setEnabled(false);
		closeWindowItem.setEnabled(false);
		deleteAutomationPointsItem.setEnabled(false);
		removeClipsItem.setEnabled(false);
		splitClipsItem.setEnabled(false);
		deleteClipFilesItem.setEnabled(false);
		replaceClipFileItem.setEnabled(false);
		logItem.setEnabled(false);
		duplicateClipItem.setEnabled(false);
		clipLockBox.setEnabled(false);
		editClipItem.setEnabled(false);
		fontSizeItem.setEnabled(false);
		lineSpacingItem.setEnabled(false);
		// Stop is the only transport item left enabled.
		stopItem.setEnabled(true);
		playItem.setEnabled(false);
		playFromViewEndItem.setEnabled(false);
		playSelectionItem.setEnabled(false);
		rewindItem.setEnabled(false);
		recordItem.setEnabled(false);
		// Takes no input and always records New as the saved File flag, unlike setSessionState.
		savedEnabledNew = true;
		savedEnabledOpen = false;
		savedEnabledSave = false;
		savedEnabledEdit = false;
	}

	/** Rebuilds the recent menu based on current list. */
	public final void rebuildRecentMenu(ActionListener listener) {
		// With zero recent files the menu and recentItems are cleared, and only the disabled
		// placeholder is shown.
		if (AppSettings.getRecentFileCount() <= 0) {
			recentMenu.removeAll();
			recentItems.removeAllElements();
			recentMenu.add(emptyRecentItem);
			return;
		}

		// removeAll also removes the disabled placeholder added in the constructor. It is added
		// back only when the list is empty, so otherwise the menu holds only numbered entries.
		recentMenu.removeAll();
		recentItems.removeAllElements();

		// The initial empty value is overwritten on the first pass and read only inside the loop.
		String label = new String();

		// The count is read again on every pass, so the loop bound follows
		// AppSettings.getRecentFileCount if the count changes during the loop.
		for (int i = 0; i < AppSettings.getRecentFileCount(); i++) {
			// The label is the one-based position, a separator string and the stored file name;
			// for i = 0 it starts with 1, for i = 4 with 5.
			label = Integer.toString(i + 1) + new ObfuscatedString(new long[]{-1688062276761444792L, -7584983073771015039L}).toString() + AppSettings.getRecentFileName(i);
			// JMenu.add(String) creates a new JMenuItem, enabled by default, so entries rebuilt
			// while recentMenu is disabled come out enabled even though the submenu itself may
			// still be disabled.
			JMenuItem item = recentMenu.add(label);

			// Numbered mnemonic unless the OS name check matches
			String osName = System.getProperty(new ObfuscatedString(new long[]{3825837096392892162L, -7557384769831327181L}).toString(), "").toLowerCase();
			if (!osName.startsWith(new ObfuscatedString(new long[]{3924143429086640464L, -8892718689819707358L}).toString())) {
				// Uses the first character of the one-based number: entries 1 to 9 get the digits
				// 1 to 9, while entries 10 and 11 both get 1, so from ten entries on several share
				// a mnemonic.
				item.setMnemonic(Integer.toString(i + 1).charAt(0));
			}
			// Uses the listener passed to this call, not the constructor's. Items dropped by
			// removeAll keep their listener but are no longer in the menu or in recentItems.
			item.addActionListener(listener);
			// Appended in loop order, so getRecentItem(i) returns the entry labelled i + 1.
			recentItems.add(item);
		}
	}

	/** Enables or disables the three items that zoom in on the selection. */
	public final void setSpellingEnabled(boolean spellingEnabled) {
		// The value is not saved anywhere: the next disable call records it and the reset after
		// that writes it back. With false, all three stay off until another call or a reset
		// restores a true flag.
		zoomInSelectionStartItem.setEnabled(spellingEnabled);
		zoomInSelectionMiddleItem.setEnabled(spellingEnabled);
		zoomInSelectionEndItem.setEnabled(spellingEnabled);
	}

	/** Switches the toolbar item's text and mnemonic between two labels. */
	public final void setFavoriteText(boolean graphicFavorite) {
		// Each branch uses one key for both text and mnemonic. If the new key's mnemonic is not a
		// letter, setMnemonic is skipped, so the item keeps the mnemonic from the previous label
		// or from updateMnemonics.
		if (graphicFavorite) {
			toolbarItem.setText(Language.get(new ObfuscatedString(new long[]{6657436641274282075L, -2676665511872060124L, 1998605329169713942L, 7249965059383504654L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{6657436641274282075L, -2676665511872060124L, 1998605329169713942L, 7249965059383504654L}).toString()))) {
				toolbarItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{6657436641274282075L, -2676665511872060124L, 1998605329169713942L, 7249965059383504654L}).toString()));
			}
		} else {
			// Neither branch changes the enabled state, so calling this while the menu is disabled
			// changes only the text and mnemonic.
			toolbarItem.setText(Language.get(new ObfuscatedString(new long[]{-3084797978712679026L, 2243046116990821632L, 2924417305626843702L, 5895904791253384347L}).toString()));
			if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{-3084797978712679026L, 2243046116990821632L, 2924417305626843702L, 5895904791253384347L}).toString()))) {
				toolbarItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{-3084797978712679026L, 2243046116990821632L, 2924417305626843702L, 5895904791253384347L}).toString()));
			}
		}
	}

}

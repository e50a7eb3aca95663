/*
 * Builds a Swing menu bar of six top-level menus and several nested submenus. Labels come from
 * Language.get, four items get platform shortcut accelerators, and letter mnemonics are added
 * under a system-property test. Each item's action events go either to the sequence editor frame
 * or to a second listener supplied by the caller. After construction the owner controls which
 * items are usable: setBusy locks most commands and records whether work is idle, running or
 * paused, enableAll unlocks them and restores undo's earlier state, and setSearchEnabled switches
 * the selection-dependent items. populateRecentFiles rebuilds the recent-files submenu from
 * AppSettings on demand, and getRecentItem hands out its entries by index.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.CheckBoxMenuItem;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * Final, so neither the menu layout nor the enable logic can be changed by subclassing. Items that
 * other code works with are public fields. The submenus, the three hidden help items and the
 * recent-file list are private and change only through this class's methods.
 */
public final class MainMenuBar2 extends JMenuBar
{
    /**
     * Any code holding the bar can read and reassign these public fields. The constructor attaches
     * listeners to the instances it creates, so an item assigned later would not carry those
     * listeners.
     */
    public JMenuItem undoItem;
    public JMenuItem insertNoteItem;
    public JMenuItem inputDeviceItem;
    public JMenuItem startPlaybackItem;
    public JMenuItem moveToolItem;
    public JMenuItem openItem;
    public JMenuItem saveItem;
    public JMenuItem openLoadedFileItem;
    /**
     * The check-item fields use CheckBoxMenuItem from the util library. The constructor sets grid
     * items with setState and the stereo and mono items with setSelected.
     */
    public CheckBoxMenuItem monoItem;
    public JMenuItem audioOptionsItem;
    public JMenuItem renderItem;
    /**
     * themeItem1 to themeItem10 all sit in languageMenu and all report to the second listener.
     * Only 2 and 3 follow setBusy and enableAll, and 9 is hidden.
     */
    public JMenuItem themeItem1;
    public JMenuItem themeItem2;
    public JMenuItem themeItem3;
    public JMenuItem themeItem4;
    public JMenuItem themeItem5;
    public JMenuItem themeItem6;
    public JMenuItem themeItem7;
    public JMenuItem themeItem8;
    public JMenuItem themeItem9;
    public JMenuItem themeItem10;
    public JMenuItem newItem;
    public JMenuItem exitItem;
    public JMenuItem zoomInPitchItem;
    public JMenuItem outputDeviceItem;
    public JMenuItem stopPlaybackItem;
    public JMenuItem latenciesItem;
    public JMenuItem countdownItem;
    public JMenuItem playVisibleItem;
    public JMenuItem playSelectionItem;
    public JMenuItem toStartItem;
    public JMenuItem zoomToSelectionStartItem;
    public JMenuItem zoomToSelectionCentreItem;
    public JMenuItem zoomToSelectionEndItem;
    /**
     * Six grid division check items exist, for divisions 1, 2, 4, 8, 16 and 32. All of them sit in
     * viewMenu and report to the frame.
     */
    public CheckBoxMenuItem gridDivision2Item;
    public CheckBoxMenuItem gridDivision4Item;
    public CheckBoxMenuItem gridDivision8Item;
    public CheckBoxMenuItem gridDivision16Item;
    public CheckBoxMenuItem gridDivision32Item;
    public CheckBoxMenuItem stereoItem;
    public CheckBoxMenuItem showSelectedChannelsItem;
    public JMenuItem recordingFormatItem;
    public JMenuItem editNoteItem;
    public JMenuItem deleteNoteItem;
    public JMenuItem nudgeNoteItem;
    public JMenuItem markerListItem;
    public JMenuItem zoomInTimeItem;
    public JMenuItem zoomOutTimeItem;
    public JMenuItem aboutItem;
    public CheckBoxMenuItem gridDivision1Item;
    public JMenuItem recordItem;
    public JMenuItem closeItem;
    public JMenuItem zoomOutPitchItem;
    public JMenuItem saveAsItem;
    public JMenuItem practiceItem;
    public JMenuItem editMarkerItem;
    public JMenuItem addMarkerItem;
    public JMenuItem removeMarkerItem;
    /**
     * The menu fields are private. Of them, only recentMenu has its enabled state changed after
     * construction, by setBusy and enableAll.
     */
    private JMenu fileMenu;
    private JMenu recentMenu;
    /**
     * This single placeholder instance is reused across rebuilds: populateRecentFiles adds it back
     * whenever the stored count is zero or less.
     */
    private JMenuItem noRecentItem;
    /**
     * Raw Vector holding JMenuItem elements. Each read casts to JMenuItem, so only JMenuItem
     * instances may be stored, or getRecentItem, setBusy and enableAll would throw
     * ClassCastException.
     */
    private Vector recentItems;
    private JMenu editMenu;
    private JMenu viewMenu;
    private JMenu toolsMenu;
    private JMenu optionsMenu;
    private JMenu bookmarksMenu;
    private JMenu windowMenu;
    private JMenu helpMenu;
    /**
     * These three help items are hidden in the constructor. Being private, their visibility can
     * only be changed by code in this class.
     */
    private JMenuItem betaItem;
    private JMenuItem donateItem;
    private JMenuItem feedbackItem;
    private JMenu pluginsMenu;
    private JMenu languageMenu;
    /**
     * After setBusy exactly one of these three flags is true. The constructor and enableAll set
     * all three to false. Nothing reads them except setBusy's check that decides whether to save
     * the undo state.
     */
    private boolean idleState;
    private boolean runningState;
    private boolean pausedState;
    // Enabled state of the undo item saved by setBusy and restored by enableAll
    private boolean undoWasEnabled;
    
    /**
     * Builds every menu, assigns letter mnemonics unless the system property check in the guarded
     * block says otherwise, and wires listeners. Items start enabled except undo, stop playback and
     * the three zoom-to-selection items. Those wait for setSearchEnabled, setBusy or enableAll.
     */
    public MainMenuBar2(final SequenceEditorFrame sequenceEditorFrame, final ActionListener actionListener) {
        // The File menu is filled in display order: new, open, close, save, save-as, the
        // recent-files submenu, then exit. JMenu.add(String) creates the JMenuItem and returns it,
        // which is how each field receives its item.
        this.fileMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -1281426787742658615L, -6732314708626118011L }).toString()));
        this.newItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { -4528885201627770687L, -1119535745700852672L }).toString()));
        // The accelerator uses the toolkit's menu shortcut modifier: Ctrl+N on Windows and Linux,
        // Command+N on macOS. Only new, open, save and undo receive accelerators in this class.
        // Every other item is reached by mouse or mnemonic.
        this.newItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        this.openItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { -1826631446866923279L, 2950186769289150468L }).toString()));
        this.openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        this.closeItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { 6485638076554815837L, 8570709843132744951L }).toString()));
        this.saveItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { -7261980438085612363L, 7507526326772762371L }).toString()));
        this.saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        this.saveAsItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { -4748857030948484987L, 852924970785504790L, 8970081507992454250L }).toString()));
        // The recent-files submenu sits between save-as and exit. populateRecentFiles replaces its
        // contents wholesale, and until that runs it holds only the disabled placeholder added
        // below.
        this.recentMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { 6177262913127678795L, -4243947032062474652L, 241245172288063335L }).toString()));
        this.fileMenu.add(this.recentMenu);
        this.noRecentItem = this.recentMenu.add(Language.get(new ObfuscatedString(new long[] { -4011713232356169729L, -6226701393297676744L }).toString()));
        // Nothing in this class enables the placeholder again, not even enableAll, which walks
        // recentItems rather than the submenu's children. The placeholder therefore stays an inert
        // label.
        this.noRecentItem.setEnabled(false);
        // recentItems mirrors the numbered entries of recentMenu in display order, without the
        // placeholder, so index 0 is entry 1. It starts empty, so getRecentItem returns null for
        // every index until populateRecentFiles runs.
        this.recentItems = new Vector(0);
        this.exitItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[] { -5546291884654399639L, -9205926895776329556L }).toString()));
        this.add(this.fileMenu);
        // The Edit menu holds the three settings items, a separator, the zoom items, another
        // separator, the marker list, and last the nested View submenu of grid divisions.
        this.editMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -2748691311724344115L, -4511560413489076431L }).toString()));
        this.audioOptionsItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -4314256302309383768L, -5947420640204734048L, 2973109890997345886L, 5895986215591313480L }).toString()));
        this.latenciesItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { 1020500437157027141L, -1920620989889520099L, -5247233287431759920L, -7894177884317624786L }).toString()));
        this.countdownItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString()));
        // A Swing component can have only one parent, so every separator in this constructor is a
        // new JSeparator. Each gets the same LAF.BACKGROUNDLIGHT background so all dividers match.
        final JSeparator separator;
        (separator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.editMenu.add(separator);
        // The four time and pitch zoom items are never disabled anywhere in this class. Only the
        // three selection-based zoom items below have their enabled state managed.
        this.zoomInTimeItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { 2526667566739345754L, -3478237885955321446L, -215267613012875083L, -8257561825593728861L }).toString()));
        this.zoomOutTimeItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { 1161601560171215065L, 1914764095556042540L, -667927668790901196L, 4824961695706354038L }).toString()));
        this.zoomInPitchItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -1774822809073427398L, 743326122389496814L, 8729432531321151617L, -7007889159494596809L }).toString()));
        this.zoomOutPitchItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -1034033771437036374L, 9187771335819147843L, 7876854836667104262L, -567098345765302176L }).toString()));
        this.zoomToSelectionStartItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -6260825742772172607L, 1143133004778126814L, 619421370521771406L, 5174078741020068227L, 8724880175116934683L }).toString()));
        // The three zoom-to-selection items start disabled. Only setSearchEnabled turns them on;
        // setBusy and enableAll never touch them.
        this.zoomToSelectionStartItem.setEnabled(false);
        this.zoomToSelectionCentreItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { -8855333382546297822L, 5455136664979023553L, 8968442555276599333L, -3946442844971766309L }).toString()));
        this.zoomToSelectionCentreItem.setEnabled(false);
        this.zoomToSelectionEndItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { 9125453539161049820L, 4566403515898947518L, 966347870019363395L, -5006488663707563796L, -424316903756057670L, -2873860875029775994L }).toString()));
        this.zoomToSelectionEndItem.setEnabled(false);
        final JSeparator separator2;
        (separator2 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.editMenu.add(separator2);
        // The marker list is the last of the Edit menu's own items. The View submenu is appended
        // below it.
        this.markerListItem = this.editMenu.add(Language.get(new ObfuscatedString(new long[] { 5748394370813029774L, -3149768641552325511L, -4302282726970258797L }).toString()));
        // viewMenu is nested in the Edit menu rather than added to the bar. It is attached only
        // after all six grid items have been put in it.
        this.viewMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -5390640874985210359L, -2232239472839775455L, -8378485704323308587L }).toString()));
        // Each grid item is given an explicit initial state. No ButtonGroup or other code in this
        // class ties the six together, so any rule about how many stay checked is up to the
        // frame's handler, which receives events from all six.
        this.gridDivision1Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { 8752133730864812512L, 7995592739911606236L }).toString()));
        this.gridDivision1Item.setState(false);
        this.viewMenu.add(this.gridDivision1Item);
        this.gridDivision2Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { -3385973249479540768L, 8110013954847051867L, -8644792505697222789L }).toString()));
        this.gridDivision2Item.setState(false);
        this.viewMenu.add(this.gridDivision2Item);
        this.gridDivision4Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { 7004172447460323105L, 7607566549627807799L, -1585595615300264689L }).toString()));
        // Grid division 4 is the only division item that starts checked. Whatever these items
        // control should start in the matching state, or the first click will invert it.
        this.gridDivision4Item.setState(true);
        this.viewMenu.add(this.gridDivision4Item);
        this.gridDivision8Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { 1696334111020984825L, 5525859891377008099L, 8276511857389836873L }).toString()));
        this.gridDivision8Item.setState(false);
        this.viewMenu.add(this.gridDivision8Item);
        this.gridDivision16Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { -5447750376152144426L, -9092027092425378899L, -4852826239738518484L }).toString()));
        this.gridDivision16Item.setState(false);
        this.viewMenu.add(this.gridDivision16Item);
        this.gridDivision32Item = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { -7565627366183420055L, -561504091490570284L, 7635273336508887382L }).toString()));
        this.gridDivision32Item.setState(false);
        this.viewMenu.add(this.gridDivision32Item);
        this.editMenu.add(this.viewMenu);
        this.add(this.editMenu);
        // The Tools menu carries undo, the loaded-file item, the playback group, the Options
        // submenu, the output device and channel items, the Bookmarks submenu, practice, render
        // and the Window submenu, with separators between the groups.
        this.toolsMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { 4090550093268581760L, 402205843098621399L, 7304516606248697399L }).toString()));
        // Undo is the first Tools item. It is the only item whose enabled state is saved and
        // restored rather than simply set.
        this.undoItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { 960463995844321228L, -4948394886882823155L }).toString()));
        this.undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        // Undo starts disabled. setBusy records whatever its state is at that moment, and enableAll
        // restores exactly that.
        this.undoItem.setEnabled(false);
        final JSeparator separator3;
        (separator3 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.toolsMenu.add(separator3);
        // The loaded-file item sits alone between two separators. setBusy locks it and enableAll
        // unlocks it.
        this.openLoadedFileItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -1759380676934686908L, -8925416733584129058L, -8794502429491592614L }).toString()));
        final JSeparator separator4;
        (separator4 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.toolsMenu.add(separator4);
        // Playback items are ordered stop, start, play visible, play selection, go to start.
        // setBusy and enableAll swap stop against start, play visible and play selection, so only
        // one side is usable at a time. Go-to-start stays enabled in both.
        this.stopPlaybackItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -6760509710057309731L, 7970444177417696073L }).toString()));
        // Stop playback stays disabled until setBusy enables it; enableAll disables it again.
        this.stopPlaybackItem.setEnabled(false);
        // Start and the two play items begin enabled while stop begins disabled. The bar therefore
        // starts in the same playback arrangement that enableAll produces.
        this.startPlaybackItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -8833640182874604825L, 4013639834597397278L }).toString()));
        this.playVisibleItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -1767171466260022323L, 5054663658101979234L, -1169578326147732003L }).toString()));
        this.playSelectionItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { 4188665404597689672L, -6835506297123823364L, 2964665457768140338L }).toString()));
        this.toStartItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -2907824885875369438L, 4267424286898949799L, 7430823295814622157L, -4777265359339861236L }).toString()));
        final JSeparator separator5;
        (separator5 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.toolsMenu.add(separator5);
        // The Options submenu is attached to Tools before its items exist. Swing lets a menu be
        // filled after it has been added.
        this.optionsMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()));
        this.toolsMenu.add(this.optionsMenu);
        // Stereo and mono are separate check items, and nothing here groups them. The frame
        // receives events from both and is left to keep them consistent.
        this.stereoItem = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()));
        // Stereo starts selected and mono starts cleared.
        this.stereoItem.setSelected(true);
        this.optionsMenu.add(this.stereoItem);
        this.monoItem = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { -2346031140855017785L, -6483301611473801975L }).toString()));
        this.monoItem.setSelected(false);
        this.optionsMenu.add(this.monoItem);
        // The output device item and the show-selected-channels check item sit directly in Tools.
        // The check item is never given a state here, so it keeps its default.
        this.outputDeviceItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -9150459358029741608L, -259747676162749634L, 3741685454076657273L }).toString()));
        this.showSelectedChannelsItem = new CheckBoxMenuItem(Language.get(new ObfuscatedString(new long[] { -1114727354259555605L, 9185192583239718962L, 8527453442731796581L }).toString()));
        this.toolsMenu.add(this.showSelectedChannelsItem);
        // The Bookmarks submenu holds the edit, add and remove marker items. setBusy and enableAll
        // touch none of them, so they stay usable while work is in progress.
        this.bookmarksMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -8789263471175328416L, 3633465514261847851L, 6626592333141056740L }).toString()));
        this.toolsMenu.add(this.bookmarksMenu);
        this.editMarkerItem = this.bookmarksMenu.add(Language.get(new ObfuscatedString(new long[] { -2731626608436583952L, -7786531696928716993L, -2289069644454437821L }).toString()));
        this.addMarkerItem = this.bookmarksMenu.add(Language.get(new ObfuscatedString(new long[] { 1540488349267335607L, -6959847842701102693L }).toString()));
        this.removeMarkerItem = this.bookmarksMenu.add(Language.get(new ObfuscatedString(new long[] { 6395207317471227187L, 5244397882418589932L, -1725540360967674673L }).toString()));
        // Practice is also outside the enable logic, as are stereo, mono and
        // show-selected-channels: setBusy and enableAll leave them as they are.
        this.practiceItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { -8891589689988613092L, 2372702180830406357L, -4520348097463892111L, 6221118645028997938L, -147613598424496901L }).toString()));
        final JSeparator separator6;
        (separator6 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.toolsMenu.add(separator6);
        // Render is the last direct Tools item before the Window submenu, set apart by the
        // separator above it.
        this.renderItem = this.toolsMenu.add(Language.get(new ObfuscatedString(new long[] { 1383573142493570205L, 5542869836787203886L, 8071641548247617111L, 2019767404126301030L }).toString()));
        // The Window submenu holds the input device, recording format and record items and is
        // nested at the end of Tools. setBusy disables all three.
        this.windowMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { 7898339346734510223L, -8647768198110291564L, 3340146242436331141L, -7853635027204260657L }).toString()));
        this.inputDeviceItem = this.windowMenu.add(Language.get(new ObfuscatedString(new long[] { 5031520985177471274L, 4863087388721245830L, -4550141197631516077L }).toString()));
        this.recordingFormatItem = this.windowMenu.add(Language.get(new ObfuscatedString(new long[] { -1609332849706874385L, 3828320240261829967L, -7541253997742197999L }).toString()));
        this.recordItem = this.windowMenu.add(Language.get(new ObfuscatedString(new long[] { 2876548293373540553L, 934935850909958565L, 1740969948242194291L }).toString()));
        this.toolsMenu.add(this.windowMenu);
        this.add(this.toolsMenu);
        // helpMenu holds the four note items, a separator, three hidden items, and the move tool
        // item, in that order.
        this.helpMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { 4135374592351230531L, 5951551762926482216L }).toString()));
        this.editNoteItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { -6792604294822879760L, 4880745913572183314L, -7024134096859701402L, -2410560631479389474L }).toString()));
        this.insertNoteItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { -8889310783482946817L, 6354018067985408295L, -1548626397494162855L }).toString()));
        this.deleteNoteItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { 1887701779111459529L, -4187983593187305600L, 7173100436664904907L }).toString()));
        this.nudgeNoteItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { 1339112635694779455L, 1382666908303433985L, 9060483147607900507L }).toString()));
        final JSeparator separator7;
        (separator7 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.helpMenu.add(separator7);
        this.betaItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { 3113325866655705784L, 879275126537582826L, 2198540878702964962L, -7023558740154940129L }).toString()));
        this.donateItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { -6735949752273259294L, -367123131643109883L, 3082976537518065027L }).toString()));
        this.feedbackItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { 2146601470134888822L, -2703596020397501004L, 3187420327366157112L, 2142488955098100186L }).toString()));
        // The three items are hidden, yet they still get listeners and may get mnemonics, and
        // setBusy and enableAll switch them like visible items. Making one visible therefore needs
        // no other change in this class.
        this.betaItem.setVisible(false);
        this.donateItem.setVisible(false);
        this.feedbackItem.setVisible(false);
        // moveToolItem comes after the hidden items, so it is the last visible entry of helpMenu.
        this.moveToolItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[] { 6063712741338804773L, -6045159174664615906L, 5624537387304701674L, 2560880522311841866L }).toString()));
        this.add(this.helpMenu);
        // pluginsMenu holds only the about item, whose events go to the second listener rather
        // than to the frame.
        this.pluginsMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -7403389032374441529L, -4527208025072979160L }).toString()));
        this.aboutItem = this.pluginsMenu.add(Language.get(new ObfuscatedString(new long[] { -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString()));
        this.add(this.pluginsMenu);
        // languageMenu holds the ten theme items. setBusy and enableAll switch only themeItem2 and
        // themeItem3, so the others stay enabled while work is in progress.
        this.languageMenu = new JMenu(Language.get(new ObfuscatedString(new long[] { -4416096585560954304L, 3396607629786903735L, 1833455587055387478L }).toString()));
        this.themeItem1 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString()));
        this.themeItem2 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 6861715915350544986L, -8471977560838280488L, -6763467543526826338L }).toString()));
        this.themeItem3 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 444078800075544242L, 6080651765931806659L, -6136573383371111216L }).toString()));
        this.themeItem4 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { -5517295320757834196L, 6312890545178499233L, 3534674165194085847L, -4029427037279199360L }).toString()));
        this.themeItem5 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 3710056125973078437L, -3184749193723535943L, 3952434057729153435L }).toString()));
        this.themeItem6 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 7193761909009255944L, 1563658335151962166L, -7199817256929657784L, 2746383823812194226L }).toString()));
        this.themeItem7 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 4328377149402260902L, 348923589555175383L }).toString()));
        this.themeItem8 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { 5628181923639272525L, -1494562070863082916L, -6742837196853492589L }).toString()));
        this.themeItem9 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString()));
        // Theme item 9 is hidden but still wired to the second listener and may get a mnemonic.
        this.themeItem9.setVisible(false);
        this.themeItem10 = this.languageMenu.add(Language.get(new ObfuscatedString(new long[] { -2153021551142236232L, 2727574325883872505L }).toString()));
        // The bar now holds its six top-level menus in order: file, edit, tools, help, plugins,
        // language.
        this.add(this.languageMenu);
        // mainMenuBar2 is just another reference to this bar. The mnemonic block below reaches
        // every field through it.
        final MainMenuBar2 mainMenuBar2 = this;
        // Mnemonics are only assigned when the system property does not start with the given prefix
        if (!System.getProperty(new ObfuscatedString(new long[] { 1567338517436872777L, 1910055095527897118L }).toString(), "").toLowerCase().startsWith(new ObfuscatedString(new long[] { -5999503947065750272L, 2110215203695336626L }).toString())) {
            // Every block follows one pattern. The mnemonic character for a key is fetched, and
            // only if Character.isLetter accepts it is it set on the matching item. A digit,
            // punctuation or any other non-letter leaves that item without a mnemonic. The lookup
            // is repeated for the set call rather than kept in a local.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 8259828521523960635L, -6683793555115316998L }).toString()))) {
                mainMenuBar2.fileMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -7455862506283902943L, 8790766552629038372L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1515865209904084077L, -4715894280317546538L }).toString()))) {
                mainMenuBar2.newItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2438386119127301292L, -3279418296691554078L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -4130443212266854585L, 7429264579363151768L }).toString()))) {
                mainMenuBar2.openItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -4130443212266854585L, 7429264579363151768L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -5617099442921276086L, 5632336552050449456L }).toString()))) {
                mainMenuBar2.closeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -5617099442921276086L, 5632336552050449456L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -8865614327040736165L, -3570759924529071526L }).toString()))) {
                mainMenuBar2.saveItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -8865614327040736165L, -3570759924529071526L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 2617259237666390582L, -4619557638921705433L, 8758702109539528577L }).toString()))) {
                mainMenuBar2.saveAsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2617259237666390582L, -4619557638921705433L, 8758702109539528577L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 5804282561148310881L, 399273700302004707L, 8468864203401827399L }).toString()))) {
                mainMenuBar2.recentMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 5804282561148310881L, 399273700302004707L, 8468864203401827399L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 8429386439768433063L, -5476512794204794378L }).toString()))) {
                mainMenuBar2.exitItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 8429386439768433063L, -5476512794204794378L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 2027684352621272756L, -5432532434857098783L }).toString()))) {
                mainMenuBar2.editMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2027684352621272756L, -5432532434857098783L }).toString()));
            }
            // Edit menu mnemonics follow in menu order: settings items, zoom items, marker list,
            // then View.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 2507277246178552112L, -5805604622217826713L, -5388869578565888015L, 158961555525627811L }).toString()))) {
                mainMenuBar2.audioOptionsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2507277246178552112L, -5805604622217826713L, -5388869578565888015L, 158961555525627811L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2045051353502209989L, 4147998781259918639L, -6637975113286552043L, 2492866015348709888L }).toString()))) {
                mainMenuBar2.latenciesItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2045051353502209989L, 4147998781259918639L, -6637975113286552043L, 2492866015348709888L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString()))) {
                mainMenuBar2.countdownItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 5739983517858868871L, -7815909403842158211L, -5118158514903850930L, -8980266695855727598L }).toString()))) {
                mainMenuBar2.zoomInTimeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 5739983517858868871L, -7815909403842158211L, -5118158514903850930L, -8980266695855727598L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 393730693037636438L, -4012164802725850184L, -7378189462922876882L, -6660722915606316058L }).toString()))) {
                mainMenuBar2.zoomOutTimeItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 393730693037636438L, -4012164802725850184L, -7378189462922876882L, -6660722915606316058L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 4850370547498696812L, -3296930229234817350L, -1095572360236111954L, -603253978896214347L }).toString()))) {
                mainMenuBar2.zoomInPitchItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 4850370547498696812L, -3296930229234817350L, -1095572360236111954L, -603253978896214347L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -4265563223205924740L, -7615627556713456840L, 7634259414415132757L, 2833923530411458160L }).toString()))) {
                mainMenuBar2.zoomOutPitchItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -4265563223205924740L, -7615627556713456840L, 7634259414415132757L, 2833923530411458160L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2709216911914144282L, 1001449168941947563L, -469963068888055022L, -3667036435756741373L, 823758009288874910L }).toString()))) {
                mainMenuBar2.zoomToSelectionStartItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2709216911914144282L, 1001449168941947563L, -469963068888055022L, -3667036435756741373L, 823758009288874910L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -8614414218161081411L, -1582489055993420329L, -1919478509871383849L, -1372195258600352504L }).toString()))) {
                mainMenuBar2.zoomToSelectionCentreItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -8614414218161081411L, -1582489055993420329L, -1919478509871383849L, -1372195258600352504L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 125483582275048746L, 7108828516740523929L, 8796467405354760328L, 4714404053510805613L, -5714966299708961163L, 7737777245481246427L }).toString()))) {
                mainMenuBar2.zoomToSelectionEndItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 125483582275048746L, 7108828516740523929L, 8796467405354760328L, 4714404053510805613L, -5714966299708961163L, 7737777245481246427L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1391315295325591248L, 2950410808168295746L, -2791822656423140025L }).toString()))) {
                mainMenuBar2.markerListItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1391315295325591248L, 2950410808168295746L, -2791822656423140025L }).toString()));
            }
            // viewMenu gets a mnemonic here, but none of its six grid items do, and neither does
            // the recent-files placeholder.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -9101613021271767721L, 8494595555298636315L, 2817577940496581148L }).toString()))) {
                mainMenuBar2.viewMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -9101613021271767721L, 8494595555298636315L, 2817577940496581148L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -1906319290467235711L, 7264464632833238974L, -8457530109382272888L }).toString()))) {
                // Tools mnemonics run from here through its Bookmarks and Window submenus. The
                // Options submenu itself gets none in this block, though its stereo and mono items
                // do.
                mainMenuBar2.toolsMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -1906319290467235711L, 7264464632833238974L, -8457530109382272888L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2027461658029202236L, -5370638871690204605L }).toString()))) {
                mainMenuBar2.undoItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2027461658029202236L, -5370638871690204605L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -1759380676934686908L, -8925416733584129058L, -8794502429491592614L }).toString()))) {
                mainMenuBar2.openLoadedFileItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -1759380676934686908L, -8925416733584129058L, -8794502429491592614L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 283048725952546903L, 7482538011826416555L }).toString()))) {
                mainMenuBar2.stopPlaybackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 283048725952546903L, 7482538011826416555L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 5898857729184086178L, -26101567939634172L }).toString()))) {
                mainMenuBar2.startPlaybackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 5898857729184086178L, -26101567939634172L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2603194822797389910L, -1047463878680180648L, -1899606825763336039L }).toString()))) {
                mainMenuBar2.playVisibleItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2603194822797389910L, -1047463878680180648L, -1899606825763336039L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 7958399027939820829L, -7217907773423739751L, -296972701186166497L }).toString()))) {
                mainMenuBar2.playSelectionItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 7958399027939820829L, -7217907773423739751L, -296972701186166497L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 5783000416275840031L, -2332174253598490112L, -2640414317191676527L, 2613327288366781798L }).toString()))) {
                mainMenuBar2.toStartItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 5783000416275840031L, -2332174253598490112L, -2640414317191676527L, 2613327288366781798L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()))) {
                mainMenuBar2.stereoItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2346031140855017785L, -6483301611473801975L }).toString()))) {
                mainMenuBar2.monoItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2346031140855017785L, -6483301611473801975L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -9150459358029741608L, -259747676162749634L, 3741685454076657273L }).toString()))) {
                mainMenuBar2.outputDeviceItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -9150459358029741608L, -259747676162749634L, 3741685454076657273L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -838776500083625284L, 6852112246405205990L, 6311729704841793019L }).toString()))) {
                mainMenuBar2.showSelectedChannelsItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -838776500083625284L, 6852112246405205990L, 6311729704841793019L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -7672442261584065522L, -931167644047768312L, -6737225403131955192L, -1005233328541927350L, -4331969768642729496L }).toString()))) {
                mainMenuBar2.practiceItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -7672442261584065522L, -931167644047768312L, -6737225403131955192L, -1005233328541927350L, -4331969768642729496L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6098978582928044129L, 6320727860230682151L, -3686798115051733013L }).toString()))) {
                mainMenuBar2.bookmarksMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6098978582928044129L, 6320727860230682151L, -3686798115051733013L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6016106039253262785L, 7395132269096397443L, 3866570716071427989L }).toString()))) {
                mainMenuBar2.editMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6016106039253262785L, 7395132269096397443L, 3866570716071427989L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1642248324574840115L, -869825853457999502L }).toString()))) {
                mainMenuBar2.addMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1642248324574840115L, -869825853457999502L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 8238498289881627783L, -807780815871696353L, -8373033833606740572L }).toString()))) {
                mainMenuBar2.removeMarkerItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 8238498289881627783L, -807780815871696353L, -8373033833606740572L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1383573142493570205L, 5542869836787203886L, 8071641548247617111L, 2019767404126301030L }).toString()))) {
                mainMenuBar2.renderItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1383573142493570205L, 5542869836787203886L, 8071641548247617111L, 2019767404126301030L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1896132555240103927L, 3859950564718266465L, -7445448749402843077L, -7690439473789083631L }).toString()))) {
                mainMenuBar2.windowMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1896132555240103927L, 3859950564718266465L, -7445448749402843077L, -7690439473789083631L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 8014533862698839017L, -3082459151560966709L, 389171430371790469L }).toString()))) {
                mainMenuBar2.inputDeviceItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 8014533862698839017L, -3082459151560966709L, 389171430371790469L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2038158515863989247L, 238288390069724325L, -6894350485532541711L }).toString()))) {
                mainMenuBar2.recordingFormatItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2038158515863989247L, 238288390069724325L, -6894350485532541711L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -9142714272780511139L, -1001208923422638797L, -3048416948809853545L }).toString()))) {
                mainMenuBar2.recordItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -9142714272780511139L, -1001208923422638797L, -3048416948809853545L }).toString()));
            }
            // Help, plugins and language mnemonics follow the same pattern, including the three
            // hidden help items and the hidden theme item 9.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -8835419127361961051L, -4930134261752387886L }).toString()))) {
                mainMenuBar2.helpMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -8835419127361961051L, -4930134261752387886L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -610142771729530312L, -8929366611536387679L, 1451107499544828641L, -8973734666484526071L }).toString()))) {
                mainMenuBar2.editNoteItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -610142771729530312L, -8929366611536387679L, 1451107499544828641L, -8973734666484526071L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1853197816093599313L, 9205376479823232144L, -6808254076751096881L }).toString()))) {
                mainMenuBar2.insertNoteItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1853197816093599313L, 9205376479823232144L, -6808254076751096881L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 2365608914378787234L, -3470485630454944939L, 5258223955869449040L }).toString()))) {
                mainMenuBar2.deleteNoteItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2365608914378787234L, -3470485630454944939L, 5258223955869449040L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 1339112635694779455L, 1382666908303433985L, 9060483147607900507L }).toString()))) {
                mainMenuBar2.nudgeNoteItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 1339112635694779455L, 1382666908303433985L, 9060483147607900507L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6369091843505327942L, 3751655836385569835L, 2083487179576812107L, 3153857727731269479L }).toString()))) {
                mainMenuBar2.betaItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6369091843505327942L, 3751655836385569835L, 2083487179576812107L, 3153857727731269479L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -4013517936362402186L, -1130439489721052419L, -4131872109026064359L }).toString()))) {
                mainMenuBar2.donateItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -4013517936362402186L, -1130439489721052419L, -4131872109026064359L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 3130633033132304667L, 3164309001498268758L, 7145831019695677326L, -4127121465569643285L }).toString()))) {
                mainMenuBar2.feedbackItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 3130633033132304667L, 3164309001498268758L, 7145831019695677326L, -4127121465569643285L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6063712741338804773L, -6045159174664615906L, 5624537387304701674L, 2560880522311841866L }).toString()))) {
                mainMenuBar2.moveToolItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6063712741338804773L, -6045159174664615906L, 5624537387304701674L, 2560880522311841866L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -7403389032374441529L, -4527208025072979160L }).toString()))) {
                mainMenuBar2.pluginsMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -7403389032374441529L, -4527208025072979160L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString()))) {
                mainMenuBar2.aboutItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6162016570238300348L, -665790719171596437L, -6900699164003582402L }).toString()))) {
                mainMenuBar2.languageMenu.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6162016570238300348L, -665790719171596437L, -6900699164003582402L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString()))) {
                mainMenuBar2.themeItem1.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2474594990109795376L, 6408749502099393353L, -8551555963527079431L }).toString()))) {
                mainMenuBar2.themeItem2.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2474594990109795376L, 6408749502099393353L, -8551555963527079431L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 5368736152487073849L, 4823685044856990678L, -8852672928058214562L }).toString()))) {
                mainMenuBar2.themeItem3.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 5368736152487073849L, 4823685044856990678L, -8852672928058214562L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 4953857437349995985L, -5377255317070037372L, -2453993473464519515L, 2411629451437187911L }).toString()))) {
                mainMenuBar2.themeItem4.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 4953857437349995985L, -5377255317070037372L, -2453993473464519515L, 2411629451437187911L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -4276869409888017132L, 1499191120162650260L, 2816400284362118294L }).toString()))) {
                mainMenuBar2.themeItem5.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -4276869409888017132L, 1499191120162650260L, 2816400284362118294L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L }).toString()))) {
                mainMenuBar2.themeItem6.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -7630416138224693842L, -4569132979948550787L }).toString()))) {
                mainMenuBar2.themeItem7.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -7630416138224693842L, -4569132979948550787L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 7843358260820067624L, 6336032419133790318L, -1819993017238326427L }).toString()))) {
                mainMenuBar2.themeItem8.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 7843358260820067624L, 6336032419133790318L, -1819993017238326427L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString()))) {
                mainMenuBar2.themeItem9.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 9070205793202053274L, -5841419090493086282L }).toString()))) {
                mainMenuBar2.themeItem10.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 9070205793202053274L, -5841419090493086282L }).toString()));
            }
        }
        // These final copies of the two parameters and of this are plain aliases. Every listener
        // below is registered through them.
        final ActionListener actionListener2 = actionListener;
        final SequenceEditorFrame sequenceEditorFrame2 = sequenceEditorFrame;
        final MainMenuBar2 mainMenuBar3 = this;
        // Routing rule: most items go to the frame. Exit, audio settings, countdown, latencies,
        // about and all theme items go to the second listener. Moving an item between the two
        // changes which handler must recognise its source.
        this.newItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.openItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.saveItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.saveAsItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.closeItem.addActionListener(sequenceEditorFrame2);
        // Exit is the only File menu item whose events go to the second listener instead of the
        // frame.
        mainMenuBar3.exitItem.addActionListener(actionListener2);
        // The three settings items share the second listener with exit, about and the theme items,
        // so that listener sees fifteen different sources.
        mainMenuBar3.audioOptionsItem.addActionListener(actionListener2);
        mainMenuBar3.latenciesItem.addActionListener(actionListener2);
        mainMenuBar3.countdownItem.addActionListener(actionListener2);
        // All seven zoom items report to the frame, including the three that start disabled.
        mainMenuBar3.zoomInTimeItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomOutTimeItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomInPitchItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomOutPitchItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomToSelectionStartItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomToSelectionCentreItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.zoomToSelectionEndItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.markerListItem.addActionListener(sequenceEditorFrame2);
        // All six grid items report to the same frame listener. Each click arrives as an
        // ActionEvent whose source is the clicked item.
        mainMenuBar3.gridDivision1Item.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.gridDivision2Item.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.gridDivision4Item.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.gridDivision8Item.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.gridDivision16Item.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.gridDivision32Item.addActionListener(sequenceEditorFrame2);
        // Undo is wired even though it starts disabled. Swing does not deliver clicks on a
        // disabled item, so its listener can run only once undo has been enabled.
        mainMenuBar3.undoItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.openLoadedFileItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.stopPlaybackItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.startPlaybackItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.playVisibleItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.playSelectionItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.toStartItem.addActionListener(sequenceEditorFrame2);
        // Stereo, mono, the output device and show-selected-channels all go to the frame, which
        // receives every toggle of the two check items.
        mainMenuBar3.stereoItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.monoItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.outputDeviceItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.showSelectedChannelsItem.addActionListener(sequenceEditorFrame2);
        // The bookmark items, practice and render report to the frame, which keeps them usable
        // while busy, since setBusy leaves them enabled.
        mainMenuBar3.editMarkerItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.addMarkerItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.removeMarkerItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.practiceItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.renderItem.addActionListener(sequenceEditorFrame2);
        // The Window submenu items go to the frame, like the note items and the hidden help items
        // that follow.
        mainMenuBar3.inputDeviceItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.recordingFormatItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.recordItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.editNoteItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.insertNoteItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.deleteNoteItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.nudgeNoteItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.betaItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.donateItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.feedbackItem.addActionListener(sequenceEditorFrame2);
        mainMenuBar3.moveToolItem.addActionListener(sequenceEditorFrame2);
        // The about item and the ten theme items all share the second listener, which
        // must tell them apart by source.
        mainMenuBar3.aboutItem.addActionListener(actionListener2);
        mainMenuBar3.themeItem1.addActionListener(actionListener2);
        mainMenuBar3.themeItem2.addActionListener(actionListener2);
        mainMenuBar3.themeItem3.addActionListener(actionListener2);
        mainMenuBar3.themeItem4.addActionListener(actionListener2);
        mainMenuBar3.themeItem5.addActionListener(actionListener2);
        mainMenuBar3.themeItem6.addActionListener(actionListener2);
        mainMenuBar3.themeItem7.addActionListener(actionListener2);
        mainMenuBar3.themeItem8.addActionListener(actionListener2);
        mainMenuBar3.themeItem9.addActionListener(actionListener2);
        mainMenuBar3.themeItem10.addActionListener(actionListener2);
        // Starting with all three flags false puts the bar in the not-busy state. That is the
        // condition under which the first setBusy saves the undo state.
        this.idleState = false;
        this.runningState = false;
        this.pausedState = false;
        // No undo state has been captured yet. An enableAll before any setBusy would therefore
        // disable undo.
        this.undoWasEnabled = false;
    }
    
    /**
     * Returns the recent-file item at a zero-based index into recentItems, which follows display
     * order, so index 0 is the item labelled 1. Any index outside the list returns null after a
     * debug message that ends with the index. For example, with three items, n = 3 or n = -1 gives
     * null. Callers must check the result, and before populateRecentFiles has run every index
     * gives null.
     */
    public final JMenuItem getRecentItem(final int n) {
        if (n >= 0 && n < this.recentItems.size()) {
            return (JMenuItem) this.recentItems.get(n);
        }
        Debug.print(new ObfuscatedString(new long[] { -814435771680920856L, 1658667695526392203L, -1585091344419401527L, 6712963540481075015L, -8438701090342990710L, 2753770863789650671L }).toString() + n);
        return null;
    }
    
    /**
     * Rebuilds the recent-files submenu from AppSettings and gives every new entry the one
     * listener passed in. Entries are labelled with a one-based number and the stored name, and
     * they are appended to recentItems in the same order, so getRecentItem indexes match the menu.
     * New items start enabled. The submenu's own enabled state, as left by setBusy or enableAll,
     * is not changed here.
     */
    public final void populateRecentFiles(final ActionListener actionListener) {
        // removeAll also drops the placeholder, which is added back only when the list is empty.
        // The old items are discarded together with the listeners they carried, so repeated
        // calls do not stack listeners on live items.
        this.recentMenu.removeAll();
        // recentItems is cleared together with the menu, so no discarded item remains in the list
        // that getRecentItem, setBusy and enableAll walk.
        this.recentItems.removeAllElements();
        // A count of zero or less shows only the disabled placeholder and returns with recentItems
        // empty. getRecentItem then returns null for every index, and setBusy and enableAll have
        // no entries to switch.
        if (AppSettings.getRecentImportCount() <= 0) {
            this.recentMenu.add(this.noRecentItem);
            return;
        }
        new String();
        // The count is read again on each pass rather than cached. Entry i takes its name from
        // AppSettings at the same index i.
        for (int i = 0; i < AppSettings.getRecentImportCount(); ++i) {
            // The label is the one-based position, a space and the stored name. For i = 0 and a
            // stored name of demo it reads 1 demo.
            final JMenuItem menuItem = this.recentMenu.add(Integer.toString(i + 1) + " " + AppSettings.getRecentImportName(i));
            // Mnemonics are set only when a system-property prefix test of the same form as the
            // constructor's passes.
            if (!System.getProperty(new ObfuscatedString(new long[] { 8878047966987880055L, 297633014842768320L }).toString(), "").toLowerCase().startsWith(new ObfuscatedString(new long[] { 6408800139438263305L, -3849190362938498761L }).toString())) {
                // The mnemonic is the first character of the number, so entries 1 to 9 get the
                // digits 1 to 9. Entry 10 (i = 9) gets 1 again, the same key as entry 1, and so do
                // entries 11 to 19.
                menuItem.setMnemonic(Integer.toString(i + 1).charAt(0));
            }
            // Every entry shares the caller's listener. No per-entry command is set here, so the
            // event's source item, or its default action command equal to the label text, is what
            // tells the entries apart.
            menuItem.addActionListener(actionListener);
            // Since removeAll emptied the menu first, index i in recentItems is always the i-th
            // numbered entry shown.
            this.recentItems.add(menuItem);
        }
    }
    
    /**
     * Locks the menus while work is in progress and records which state it is in. Save, save-as,
     * the zoom items, the marker list, the grid divisions, the about item and theme items 1 and
     * 4 to 10 are not changed here. Pair each call with
     * enableAll.
     */
    public final void setBusy(final boolean pausedState, final boolean runningState) {
        // The file commands other than save and save-as are locked first. The two parameters have
        // the same names as two fields, so inside this method pausedState and runningState mean
        // the arguments unless prefixed with this.
        this.newItem.setEnabled(false);
        this.openItem.setEnabled(false);
        this.closeItem.setEnabled(false);
        // The submenu and each of its entries are disabled separately, and enableAll reverses
        // both. Entries that populateRecentFiles creates later are not covered by this loop.
        this.recentMenu.setEnabled(false);
        for (int i = 0; i < this.recentItems.size(); ++i) {
            ((JMenuItem) this.recentItems.get(i)).setEnabled(false);
        }
        this.audioOptionsItem.setEnabled(false);
        this.latenciesItem.setEnabled(false);
        this.countdownItem.setEnabled(false);
        // The undo state must be read before the next line disables it. Only the first setBusy
        // since the last enableAll saves it, so a second call does not save the disabled state.
        if (!this.idleState && !this.runningState && !this.pausedState)
            this.undoWasEnabled = this.undoItem.isEnabled();
        // Example: with undo enabled, setBusy(false, true) saves true and disables it. A later
        // setBusy(true, false) finds runningState set and skips the save. enableAll then
        // re-enables undo from the saved true.
        this.undoItem.setEnabled(false);
        // Loaded-file, device, render, recording and note items are locked next. Each has a
        // matching line in enableAll.
        this.openLoadedFileItem.setEnabled(false);
        this.outputDeviceItem.setEnabled(false);
        this.renderItem.setEnabled(false);
        this.inputDeviceItem.setEnabled(false);
        this.recordingFormatItem.setEnabled(false);
        this.recordItem.setEnabled(false);
        this.editNoteItem.setEnabled(false);
        this.insertNoteItem.setEnabled(false);
        this.deleteNoteItem.setEnabled(false);
        this.nudgeNoteItem.setEnabled(false);
        // The hidden help items are disabled too, although they are not visible.
        this.betaItem.setEnabled(false);
        this.donateItem.setEnabled(false);
        this.feedbackItem.setEnabled(false);
        this.moveToolItem.setEnabled(false);
        // Among the theme items, only themeItem2 and themeItem3 are locked while busy.
        this.themeItem2.setEnabled(false);
        this.themeItem3.setEnabled(false);
        // Stop playback is enabled only while busy; enableAll turns it off again.
        this.stopPlaybackItem.setEnabled(true);
        // Start and the two play items are locked. The three zoom-to-selection items keep whatever
        // setSearchEnabled last gave them, even while busy.
        this.startPlaybackItem.setEnabled(false);
        this.playVisibleItem.setEnabled(false);
        this.playSelectionItem.setEnabled(false);
        // Go-to-start is set enabled in both setBusy and enableAll, so it stays available during
        // work.
        this.toStartItem.setEnabled(true);
        // Exactly one flag is set from the arguments, and paused takes priority over running:
        // setBusy(true, true) records paused, setBusy(false, true) running, and setBusy(false,
        // false) idle. Because one flag is always true afterwards, a second setBusy before
        // enableAll skips the undo save.
        if (pausedState) {
            this.idleState = false;
            this.runningState = false;
            this.pausedState = true;
        }
        else if (runningState) {
            this.idleState = false;
            this.runningState = true;
            this.pausedState = false;
        }
        else {
            this.idleState = true;
            this.runningState = false;
            this.pausedState = false;
        }
    }
    
    /**
     * Re-enables everything setBusy disabled, and also save and save-as, which setBusy leaves
     * alone. Afterwards none of the three state flags is set. The three zoom-to-selection items
     * stay as setSearchEnabled left them.
     */
    public final void enableAll() {
        // Save and save-as are enabled here even though setBusy never disabled them. After
        // enableAll they are on, whatever state other code had given them.
        this.newItem.setEnabled(true);
        this.openItem.setEnabled(true);
        this.closeItem.setEnabled(true);
        this.saveItem.setEnabled(true);
        this.saveAsItem.setEnabled(true);
        // The submenu and every current entry are enabled. The placeholder is not in recentItems,
        // so it stays disabled.
        this.recentMenu.setEnabled(true);
        for (int i = 0; i < this.recentItems.size(); ++i) {
            ((JMenuItem) this.recentItems.get(i)).setEnabled(true);
        }
        this.audioOptionsItem.setEnabled(true);
        this.latenciesItem.setEnabled(true);
        this.countdownItem.setEnabled(true);
        // Restores the undo state that setBusy saved instead of forcing it on. Undo therefore stays
        // disabled if it was disabled when the menus were locked.
        this.undoItem.setEnabled(this.undoWasEnabled);
        // The remaining items mirror setBusy line for line. An item added to one list needs adding
        // to the other, or it stays locked after work ends.
        this.openLoadedFileItem.setEnabled(true);
        this.outputDeviceItem.setEnabled(true);
        this.renderItem.setEnabled(true);
        this.inputDeviceItem.setEnabled(true);
        this.recordingFormatItem.setEnabled(true);
        this.recordItem.setEnabled(true);
        this.editNoteItem.setEnabled(true);
        this.insertNoteItem.setEnabled(true);
        this.deleteNoteItem.setEnabled(true);
        this.nudgeNoteItem.setEnabled(true);
        this.betaItem.setEnabled(true);
        this.donateItem.setEnabled(true);
        this.feedbackItem.setEnabled(true);
        this.moveToolItem.setEnabled(true);
        // themeItem2 and themeItem3 are the only theme items this method touches, matching
        // setBusy.
        this.themeItem2.setEnabled(true);
        this.themeItem3.setEnabled(true);
        // Stop playback is only meaningful while busy, so it is turned off here.
        this.stopPlaybackItem.setEnabled(false);
        // Start and the two play items come back on. Play selection is enabled even if
        // setSearchEnabled(false) was the last call, and stays so until setSearchEnabled runs
        // again.
        this.startPlaybackItem.setEnabled(true);
        this.playVisibleItem.setEnabled(true);
        this.playSelectionItem.setEnabled(true);
        this.toStartItem.setEnabled(true);
        // Clearing all three flags returns to the not-busy state, so the next setBusy captures the
        // undo state afresh.
        this.idleState = false;
        this.runningState = false;
        this.pausedState = false;
    }
    
    /**
     * Switches the three zoom-to-selection items together; only this method enables them. It also
     * sets play-selection, so a later setBusy or enableAll overrides that item.
     */
    public final void setSearchEnabled(final boolean enabled) {
        // The four items always end up with the same value. Example: setSearchEnabled(true)
        // followed by setBusy leaves the three zoom items enabled while play selection is
        // disabled. enableAll then enables play selection again without touching the zoom items.
        this.playSelectionItem.setEnabled(enabled);
        this.zoomToSelectionCentreItem.setEnabled(enabled);
        this.zoomToSelectionStartItem.setEnabled(enabled);
        this.zoomToSelectionEndItem.setEnabled(enabled);
    }
}

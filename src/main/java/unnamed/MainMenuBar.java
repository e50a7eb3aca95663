/*
 * Builds the application's menu bar with seven top-level menus and several sub-menus. Item labels
 * and mnemonics come from Language lookups, each item is kept in a field, and its actions go to
 * one of the two listeners given to the constructor. After construction, populateRecentFiles
 * rebuilds the numbered recent files sub-menu from AppSettings, and getItem returns one of those
 * items by index. setBusy and enableMenus work as a pair around a long action: setBusy disables a
 * fixed set of items, enables stop playback and records whether the action uses the disk, and
 * enableMenus undoes that. The two share the active and suspended flags and fileMenuWasEnabled,
 * which carries the revert item's state across one busy period, so every run of setBusy calls
 * should end with enableMenus.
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

//***************************************************************************
//  CLASS: Menu Bar
//---------------------------------------------------------------------------
//       DESC: Extends the JMenuBar class.
//***************************************************************************
//
public final class MainMenuBar
    extends JMenuBar
{
    // File menu items
    //-------------------
    private JMenu fileMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  7056116853781326521L, -7920620703675033882L  } ).toString() ) );
    /**
     * fileMenu.add with a String creates a JMenuItem with that text, appends it to the menu and
     * returns it, and most item fields below get their value this way. The text is looked up once,
     * at construction, so a later change of language does not rename the item unless other code
     * calls setText on it.
     */
    public JMenuItem newItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  2386556173693750748L, -5535678749046805654L  } ).toString() ) );
    /**
     * Outside code can read or reassign this public field. Reassigning it does not change the
     * menu, which keeps the item created here, but setBusy and enableMenus would then switch the
     * new object and not the one on screen.
     */
    public JMenuItem openItem;
    /**
     * setBusy disables this item and enableMenus enables it again, the same as newItem and
     * openItem.
     */
    public JMenuItem closeItem;
    /**
     * setBusy leaves this item alone, yet enableMenus always enables it, so a save item that other
     * code disabled becomes enabled again when a busy period ends.
     */
    public JMenuItem saveItem;
    public JMenuItem saveAsItem;
    private JMenu recentMenu;           // sub-menu listing the recently saved files
    private JMenuItem noRecentItem;     // disabled placeholder item of the recent files sub-menu
    /**
     * Items are stored in the same order as their menu labels, so index 0 is the item labelled 1.
     * The Vector is raw, so each read casts its element back to JMenuItem. Only
     * populateRecentFiles clears and refills it, and it starts empty with no reserved capacity.
     */
    private Vector recentItemList;      // the individual recent file items
    /**
     * This item goes to quitListener, and setBusy and enableMenus never switch it, so it stays
     * usable while the rest of the file menu is disabled.
     */
    public JMenuItem exitItem;
    
    // Edit menu items
    //----------------------
    private JMenu editMenu;
    /**
     * Audio options, countdown and latencies are the three edit items that setBusy disables, and
     * all three send their actions to quitListener.
     */
    public JMenuItem audioOptionsItem;
    public JMenuItem countdownItem;
    public JMenuItem latenciesItem;
    /**
     * setBusy and enableMenus never switch this item, so during a busy period it keeps whatever
     * enabled state it had.
     */
    public JMenuItem reorderMarkersItem;
    
    // View menu items
    //-------------------
    private JMenu viewMenu;
    /**
     * This is the only item whose enabled state survives a busy period: setBusy copies it into
     * fileMenuWasEnabled before disabling it, and enableMenus restores it from that copy.
     */
    public JMenuItem revertItem;
    /**
     * setBusy disables this item and enableMenus enables it again unconditionally, with no saved
     * state.
     */
    public JMenuItem openFromListItem;
    public JMenuItem stopPlaybackItem;
    /**
     * setBusy and enableMenus always switch the two start items opposite to stopPlaybackItem.
     * After setBusy the start items are off and stop is on, and after enableMenus it is the other
     * way round.
     */
    public JMenuItem startPlaybackItem;
    public JMenuItem startRecordingItem;
    
    private JMenu themeMenu;            // child menu within the View menu
    /**
     * setBusy and enableMenus never switch the output check boxes, and their selection is set only
     * once, here at construction.
     */
    public CheckBoxMenuItem stereoOutputItem;
    public CheckBoxMenuItem monoOutputItem;
    
    private JMenu fontMenu;             // child menu within the View menu
    /**
     * The three mixdown mode check boxes sit in fontMenu. This class never changes their selection
     * after creation and nothing here links them, so if only one should be selected at a time,
     * that has to be handled outside this class.
     */
    public CheckBoxMenuItem firstMixdownModeItem;
    public CheckBoxMenuItem secondMixdownModeItem;
    public CheckBoxMenuItem thirdMixdownModeItem;
        
    /**
     * setBusy disables this item together with exportTracksItem, outputDeviceItem and tempoItem,
     * and enableMenus enables all four again.
     */
    public JMenuItem mixdownItem;
    public JMenuItem exportTracksItem;
    public JMenuItem outputDeviceItem;
    public JMenuItem tempoItem;
    /**
     * Unlike the tempo and output device items near it, setBusy and enableMenus never switch this
     * item.
     */
    public JMenuItem commentItem;
    
    // Tools menu items (child menu within the View menu)
    //----------------------
    private JMenu toolsMenu;
    /**
     * The marker items live in toolsMenu, a sub-menu of the view menu. All three go to
     * menuListener, and none is switched during a busy period.
     */
    public JMenuItem editMarkerItem;
    public JMenuItem addMarkerItem;
    public JMenuItem deleteMarkerItem;
    
    // Help menu items
    //-------------------
    private JMenu helpMenu;
    /**
     * Gain, pan, mute and solo stay enabled during a busy period, while the move, import and clear
     * items below them are disabled.
     */
    public JMenuItem gainItem;
    public JMenuItem panItem;
    /**
     * setSelected is never called on these two check boxes here, and neither is switched by
     * setBusy or enableMenus.
     */
    public CheckBoxMenuItem muteItem;
    public CheckBoxMenuItem soloItem;
    /**
     * Move down, move up, import audio and clear track are disabled by setBusy and enabled again
     * by enableMenus.
     */
    public JMenuItem moveTrackDownItem;
    public JMenuItem moveTrackUpItem;
    public JMenuItem importAudioItem;
    public JMenuItem clearTrackItem;
    
    // Window menu items
    //---------------------
    private JMenu windowMenu;
    /**
     * Every window menu item goes to menuListener, and none is switched by setBusy or enableMenus.
     */
    public JMenuItem audioFormatItem;
    public JMenuItem spectrumItem;
    public JMenuItem filePropertiesItem;
    public JMenuItem showFileItem;
    public JMenuItem clipTimeItem;
    
    // Debug menu items
    //--------------------
    private JMenu debugMenu;
    /**
     * This is the only item in the debug menu, and it sends its actions to quitListener.
     */
    public JMenuItem aboutItem;
    
    // Navigate menu items
    //------------------------
    private JMenu navigateMenu;
    /**
     * All ten navigate items send their actions to quitListener, and none of them has an
     * accelerator.
     */
    public JMenuItem navFirstItem;
    /**
     * Previous and next are the only navigate items that a busy period disables.
     */
    public JMenuItem navPrevItem;
    public JMenuItem navNextItem;
    public JMenuItem navLastItem;
    public JMenuItem navGoToItem;
    public JMenuItem navBookmarkItem;
    public JMenuItem navFindItem;
    public JMenuItem navFindNextItem;
    /**
     * The constructor hides this item, yet it keeps its listener and may get a mnemonic. It is
     * never shown unless other code calls setVisible(true), but calling doClick on this field
     * still reaches quitListener.
     */
    public JMenuItem navHiddenItem;     // hidden menu item
    /**
     * This item shows directly below find next because the item between them is hidden.
     */
    public JMenuItem navResetItem;
    
    // other internal variables
    //-----------------------------
    private boolean active;             // set by setBusy when the busy action needs no disk access
    /**
     * Together with active this gives three states: idle with both false, busy without disk access
     * with active true, and busy with disk access with suspended true. setBusy always sets exactly
     * one of them, and enableMenus and the constructor clear both, so they are never true
     * together.
     */
    private boolean suspended;          // set by setBusy when the busy action needs disk access
    /**
     * This holds the state saved by the first setBusy call since the last enableMenus, and
     * enableMenus reads it without clearing it.
     */
    private boolean fileMenuWasEnabled; // enabled state of revertItem before setBusy disabled it
    
    
    //-----------------------------------------------------------------------
    public MainMenuBar( EditorWindow menuListener, ActionListener quitListener )
    {
        // finish creating and adding the menu items as needed
        //---------------------------------------------
        // 1) populate the file menu
        //--------------
        // create the main selections in the file menu
        newItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() ) );
        // Builds every menu, then sets accelerators, mnemonics and the initial enabled and
        // selected states, then wires the listeners. fileMenu and newItem already exist here
        // because field initializers run before the constructor body. menuListener is an
        // EditorWindow used as an ActionListener and handles most items. quitListener handles
        // exitItem, the audio options, countdown, latencies and about items and all navigate
        // items. Neither listener is stored, so replacing one later means removing and re-adding
        // it on every item.
        this.openItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  3862426765264559837L, -7680195777435347151L  } ).toString() ) );
        // getMenuShortcutKeyMaskEx returns the platform's usual menu modifier, Ctrl on most
        // systems and Command on macOS, and needs Java 10 or later. Only new, open, save and revert
        // get an accelerator.
        this.openItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() ) );
        this.closeItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  -229031369907424309L, 4300451939009058020L  } ).toString() ) );
        this.saveItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  -5132587060167758562L, 2945764322101821571L  } ).toString() ) );
        this.saveItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() ) );
        // saveItem, saveAsItem and exitItem are the file items that setBusy leaves alone, so they
        // can still be chosen while new, open, close and the recent files sub-menu are disabled.
        this.saveAsItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  4901513227165183538L, 3509689450118340419L, -4313720048158279723L  } ).toString() ) );
        
        // add the recent files sub-menu and populate it
        recentMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  -1813705269089733606L, 7781638199927426725L, -3053567583343106934L  } ).toString() ) );
        // recentMenu is added after save as and before exit, so the recent files list appears
        // between those two items. It holds only the placeholder until populateRecentFiles runs.
        fileMenu.add( recentMenu );
        // The returned item is kept so that populateRecentFiles can put this same placeholder back
        // after removeAll.
        this.noRecentItem = recentMenu.add( Language.get( new ObfuscatedString( new long[]{  7959829083890545284L, -223084652517539949L  } ).toString() ) );
        // this is just a placeholder item, so it stays disabled
        //----------------------------------------------------------------------------------------------------
        this.noRecentItem.setEnabled( false );
        // create the list of recent file items
        //-------------------------
        this.recentItemList = new Vector( 0 );
        
        // add the exit item
        this.exitItem = fileMenu.add( Language.get( new ObfuscatedString( new long[]{  -4296968607699668129L, -2403518243359555076L  } ).toString() ) );
        
        // add the completed file menu to the main JMenuBar
        //----------------------------------------------------------------------
        add( fileMenu );
        
        // 2) populate the edit menu
        //---------------------------- 
        this.editMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  -2597084554144304604L, -7347982226928055029L  } ).toString() ) );
        // setBusy disables all three items created here, which sit above the separator, and none
        // of the items below it.
        this.audioOptionsItem = editMenu.add( Language.get( new ObfuscatedString( new long[]{  6711139904727818581L, 7826096553965253534L, -3706514972238686785L, 1359831698955240454L  } ).toString() ) );
        this.countdownItem = editMenu.add( Language.get( new ObfuscatedString( new long[]{  2665450471886699773L, 1049888585756015588L, -6258799651320853149L, -80891809748978799L  } ).toString() ) );
        this.latenciesItem = editMenu.add( Language.get( new ObfuscatedString( new long[]{  -3857212390598388272L, 2252484983605546452L, 5643375016734627970L, -5730530084396620105L  } ).toString() ) );
        // Each divider gets a new JSeparator because a Swing component can have only one parent.
        // Adding the same instance again would move it and would not draw a second line.
        JSeparator divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        // JMenu.add(Component) appends after the items already present, so the order of the add
        // calls is the order on screen.
        editMenu.add( divider );
        // reorderMarkersItem is the only edit item below the separator.
        this.reorderMarkersItem = editMenu.add( Language.get( new ObfuscatedString( new long[]{  61474858919067770L, 1408186778444354287L, 5858133654184335289L  } ).toString() ) );
        
        // add the now completed edit menu to the JMenuBar
        //------------------------------------------------------------
        add( editMenu );
        
        // 3) populate the view menu and its children
        //----------------------------------------------- 
        this.viewMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  759247015190359671L, -2628245586928708919L  } ).toString() ) );
        this.revertItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -1152153589598581690L, 7984384906004336077L  } ).toString() ) );
        // A disabled menu item does not respond to its accelerator, so the Z shortcut stops
        // working whenever revertItem is disabled, including during every busy period.
        this.revertItem.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx() ) );
        // revertItem starts disabled. enableMenus restores the state saved by setBusy instead
        // of enabling it, so it stays disabled until other code enables it.
        this.revertItem.setEnabled( false );
        // Reassigning the local variable only changes the reference; the separator added earlier
        // stays in its menu.
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        viewMenu.add( divider );
        // This item sits alone between two separators, and setBusy disables it.
        this.openFromListItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -1759380676934686908L, -8925416733584129058L, -8794502429491592614L  } ).toString() ) );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        viewMenu.add( divider );
        this.stopPlaybackItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -1873286192298823449L, 2061216353436443654L  } ).toString() ) );
        // stopPlaybackItem starts disabled too. setBusy is the only method in this class that
        // enables it.
        this.stopPlaybackItem.setEnabled( false );
        // Each call to setBusy or enableMenus leaves stop playback in the opposite state to this
        // item and startRecordingItem.
        this.startPlaybackItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  8155732440762987932L, -2534893992116731740L  } ).toString() ) );
        this.startRecordingItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -1666707094285248926L, 3094754850891237128L, 5338581308020728823L  } ).toString() ) );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        viewMenu.add( divider );
        // create the theme sub-menu
        //---------------------------------
        this.themeMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  6290111901596169431L, -2595763720909843438L, 2668540727277381318L  } ).toString() ) );
        // themeMenu is added to the view menu before its items are built. Items added to a JMenu
        // later still appear when it opens.
        viewMenu.add( themeMenu );
        // add the stereo and mono output check box menu items
        //-------------------------------------------------------
        stereoOutputItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  6290111901596169431L, -2595763720909843438L, 2668540727277381318L  } ).toString() ) );
        // Stereo starts selected and mono unselected. No ButtonGroup joins them here, so keeping
        // only one selected is left to the code handling their actions.
        stereoOutputItem.setSelected( true );
        themeMenu.add( stereoOutputItem );
        monoOutputItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  -2346031140855017785L, -6483301611473801975L  } ).toString() ) );
        // Unselecting mono here means the two output items start in opposite states.
        monoOutputItem.setSelected( false );
        themeMenu.add( monoOutputItem );
        
        // create the font size sub-menu
        //---------------------------------
        this.fontMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  6672438238018713227L, -707365420211694897L, -384468302866056093L, 3765907538930646030L  } ).toString() ) );
        // fontMenu is added straight after themeMenu and before mixdownItem, so the two sub-menus
        // appear together below the third separator.
        viewMenu.add( fontMenu );
        // add the mixdown mode check box menu items
        //-------------------------------------------------------------------
        this.firstMixdownModeItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  -6476660874819841850L, -4274554000720604755L, 7984764974747668345L, 6605405382860996873L  } ).toString() ) );
        // No mixdown mode item is selected at construction, unlike the output items.
        fontMenu.add( this.firstMixdownModeItem );
        this.secondMixdownModeItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  -4096372382246326695L, -335734416773049120L, 3518872382450705990L, 773778820225488350L  } ).toString() ) );
        fontMenu.add( this.secondMixdownModeItem );
        this.thirdMixdownModeItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  -4168046005598272905L, 2249801914507508447L, -440559554793493065L, -3786158496332484988L  } ).toString() ) );
        fontMenu.add( this.thirdMixdownModeItem );
        
        // create the remaining items in the view menu
        this.mixdownItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  3056241002429377178L, 3758919354528368123L  } ).toString() ) );
        this.exportTracksItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -1494637330148022007L, -1028451388371255592L  } ).toString() ) );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        viewMenu.add( divider );
        // outputDeviceItem follows its own separator. setBusy disables it, while toolsMenu, added
        // next, is never disabled.
        this.outputDeviceItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  -8318575989148077351L, 1639149742002331497L, -4201243686702990731L  } ).toString() ) );
        
        // create the tools sub-menu
        this.toolsMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  315382848569541383L, 2666439202457623734L, 922005911568382589L  } ).toString() ) );
        // toolsMenu is placed between outputDeviceItem and tempoItem, so the marker items appear
        // as a sub-menu in the middle of the lower view items.
        viewMenu.add( toolsMenu );
        this.editMarkerItem = toolsMenu.add( Language.get( new ObfuscatedString( new long[]{  -3273873738616000658L, -1819948153178827301L, -9113508041197070312L  } ).toString() ) );
        this.addMarkerItem = toolsMenu.add( Language.get( new ObfuscatedString( new long[]{  6725606215209523550L, -5269164777858229306L  } ).toString() ) );
        this.deleteMarkerItem = toolsMenu.add( Language.get( new ObfuscatedString( new long[]{  -5453921706715812937L, 2500274201506438002L, -599445105082332198L  } ).toString() ) );
        
        // add the remaining items to the view menu
        //---------------------------------------------
        this.tempoItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  2924245131210940688L, 9016444762985134527L, -5252968013670391837L, -1346356207544185050L, 2191463777483204691L  } ).toString() ) );
        // tempoItem and commentItem are the last view items. Only tempoItem is disabled during a
        // busy period.
        this.commentItem = viewMenu.add( Language.get( new ObfuscatedString( new long[]{  8108545698259437185L, 8073570672737728405L, 8788085899906613109L, 6858465471999900501L  } ).toString() ) );
        
        // add the completed view menu to the JMenuBar
        add( viewMenu );
        
        // 4) populate the help menu
        //----------------------------------------------------------------------
        this.helpMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  5121620490661692052L, -2468816091231384200L  } ).toString() ) );
        // gainItem and panItem are plain items, and mute and solo follow them as check boxes
        // before the first separator.
        this.gainItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  -8005032735322147057L, 94940890174790112L, -8911865909842033423L  } ).toString() ) );
        this.panItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  -8139272665588539402L, -2456047613134990473L  } ).toString() ) );
        // Check box items are built first and then added with JMenu.add(JMenuItem), because
        // add(String) would always create a plain JMenuItem.
        this.muteItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  -8734686498898347420L, -2489089035549864352L  } ).toString() ) );
        helpMenu.add( muteItem );
        this.soloItem = new CheckBoxMenuItem( Language.get( new ObfuscatedString( new long[]{  6157611856714092415L, -3023997153631385669L  } ).toString() ) );
        helpMenu.add( soloItem );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        helpMenu.add( divider );
        this.moveTrackDownItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  2925425033104599598L, -6558639235442320223L, -2455853182031032365L  } ).toString() ) );
        this.moveTrackUpItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  -7682223325397210826L, 5127592668723246659L, 2840765866905776886L, -664360636920039643L  } ).toString() ) );
        // importAudioItem has a separator on each side, so it stands alone in its group between
        // the move items and clearTrackItem.
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        helpMenu.add( divider );
        this.importAudioItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  -1802147257601222396L, 7281250426054335117L, 6670211819909554061L, 3838224596467604173L  } ).toString() ) );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        helpMenu.add( divider );
        // clearTrackItem is the last help item, in its own group below the separator.
        this.clearTrackItem = helpMenu.add( Language.get( new ObfuscatedString( new long[]{  9046659694756872278L, 2222521795904091647L  } ).toString() ) );
        
        // add the completed help menu to the JMenuBar
        //---------------------------------------------------
        add( helpMenu );
        
        // 5) populate the window menu
        //------------------------------------------------------------------------------------------------------------------------
        this.windowMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  9052977095613702033L, -5223565727712780918L  } ).toString() ) );
        // The window items are added in the order audio format, spectrum, file properties and show
        // file, then a separator, then clip time.
        this.audioFormatItem = windowMenu.add( Language.get( new ObfuscatedString( new long[]{  -5970049884652824398L, 2081509399562442114L, -5427109389933172958L  } ).toString() ) );
        this.spectrumItem = windowMenu.add( Language.get( new ObfuscatedString( new long[]{  3177303476490851651L, -4345433263087406222L, 2689960447134006870L, 8249678048292515283L  } ).toString() ) );
        this.filePropertiesItem = windowMenu.add( Language.get( new ObfuscatedString( new long[]{  -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L  } ).toString() ) );
        this.showFileItem = windowMenu.add( Language.get( new ObfuscatedString( new long[]{  -8482667416014071473L, -4444782672862518041L, -2462187334486036832L  } ).toString() ) );
        divider = new JSeparator();
        divider.setBackground( LAF.BACKGROUNDLIGHT );
        windowMenu.add( divider );
        // clipTimeItem is the only window item below the separator.
        this.clipTimeItem = windowMenu.add( Language.get( new ObfuscatedString( new long[]{  5808980178272740386L, 8873799684957521668L, -8219481691078482349L  } ).toString() ) );

        // add the completed window menu to the JMenuBar
        //--------------------------------------------------------------
        add( windowMenu );

        // 6) populate the debug menu
        //------------------------------------------------------------------------------------------------------------------------
        this.debugMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  -7403389032374441529L, -4527208025072979160L  } ).toString() ) );
        // The debug menu gets no separator because it holds just this one item.
        this.aboutItem = debugMenu.add( Language.get( new ObfuscatedString( new long[]{  -6479801529408293628L, 2715611939382615733L, -2815715277987519108L  } ).toString() ) );

        // add the completed debug menu to the JMenuBar
        //--------------------------------------------------------------
        add( debugMenu );

        // 7) populate the navigate menu
        //------------------------------------------------------------------------------------------------------------------------
        this.navigateMenu = new JMenu( Language.get( new ObfuscatedString( new long[]{  5462387398547640423L, -3669483165001377589L, -711158467808368244L  } ).toString() ) );
        // The navigate items are added in the order first, previous, next, last, go to, bookmark,
        // find, find next, hidden and reset.
        this.navFirstItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L  } ).toString() ) );
        this.navPrevItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  3226923511986455656L, -996867706743196588L, -6597049920214625002L  } ).toString() ) );
        this.navNextItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  991914587043380724L, 3901037713796970655L, 586447449983270757L  } ).toString() ) );
        this.navLastItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  -2046220779587098006L, 5060505710426897816L, 5100228772751721917L, 4668819515815285942L  } ).toString() ) );
        this.navGoToItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  1857224502116328056L, -5170437676709415524L, 7385932440113115407L  } ).toString() ) );
        this.navBookmarkItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  7193761909009255944L, 1563658335151962166L, -7199817256929657784L, 2746383823812194226L  } ).toString() ) );
        this.navFindItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  6010988363899740507L, 7655624827795305310L  } ).toString() ) );
        this.navFindNextItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  -2728261930655666289L, -6141522241455049906L, -2055447230697932268L  } ).toString() ) );
        // create the hidden item
        //--------------------------------
        this.navHiddenItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  -733850580960812810L, -1393193786437470042L, 3252034588369214765L  } ).toString() ) );
        // setVisible(false) only keeps the item from being drawn. It stays a child of navigateMenu
        // and can still get the mnemonic below.
        this.navHiddenItem.setVisible( false );
        // navResetItem is added after the hidden item, so it is the last entry in the navigate
        // menu.
        this.navResetItem = navigateMenu.add( Language.get( new ObfuscatedString( new long[]{  938948108057200681L, -2238975593396673485L  } ).toString() ) );
        
        // add the completed navigate menu to the JMenuBar
        //----------------------------------------------------------------
        add( navigateMenu );
        
        // set the mnemonics unless the operating system name starts with the excluded prefix
        //-----------------------------------------------------------------------------------
        final MainMenuBar menu = this;
        // An empty default means getProperty returns a non-null string when the property is unset,
        // so toLowerCase cannot throw here.
        String osName = System.getProperty( new ObfuscatedString( new long[]{  -7789904898453391661L, -6169851388109219915L  } ).toString(), "" ).toLowerCase();
        // The prefix test runs on the lowercased value, so the case used in the property does not
        // matter. If the prefix matches, this whole block is skipped, but the accelerators set
        // above still apply.
        if( osName.startsWith( new ObfuscatedString( new long[]{  2597238699653974531L, -7137761371652493216L  } ).toString() ) == false )
        {
            // Each mnemonic is applied only when the looked-up value is a letter, so a digit or
            // punctuation from a translation leaves that item without one. Every key is looked up
            // twice, once to test and once to set, and both calls must use the same key. The open
            // from list, stereo, mono, export tracks, comment, file properties, debug, about,
            // first and hidden items use the same key for label and mnemonic, while the rest use a
            // separate key.
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4371725846505688497L, -1272483322469049116L  } ).toString() ) ) )
            {
                // menu points to this object, so menu.fileMenu and fileMenu are the same field.
                // The alias is used only inside this block.
                menu.fileMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4371725846505688497L, -1272483322469049116L  } ).toString() ) );
            }
            // Swing underlines a mnemonic only where that letter appears in the label. The
            // accelerator set earlier on the same item stays in place alongside it.
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -8637792609559444267L, 1800819817426246132L  } ).toString() ) ) )
            {
                menu.newItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -8637792609559444267L, 1800819817426246132L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -4904472852813462589L, 4399340410624339942L  } ).toString() ) ) )
            {
                menu.openItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -4904472852813462589L, 4399340410624339942L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8182016481986972076L, 8193197119720897595L  } ).toString() ) ) )
            {
                menu.closeItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8182016481986972076L, 8193197119720897595L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -4207057267511408005L, -4742958911813200288L  } ).toString() ) ) )
            {
                menu.saveItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -4207057267511408005L, -4742958911813200288L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -5801336604187647665L, -9062659459600078177L, 6758757667185525574L  } ).toString() ) ) )
            {
                menu.saveAsItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -5801336604187647665L, -9062659459600078177L, 6758757667185525574L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4262917483046393497L, -6815155781096938007L, -5367292117487915333L  } ).toString() ) ) )
            {
                // recentMenu gets a letter mnemonic here. The numbered recent file items get digit
                // mnemonics later in populateRecentFiles, without this letter test.
                menu.recentMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4262917483046393497L, -6815155781096938007L, -5367292117487915333L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -3159171286006847940L, -678336905434365900L  } ).toString() ) ) )
            {
                menu.exitItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -3159171286006847940L, -678336905434365900L  } ).toString() ) );
            }
            // Top-level menus get mnemonics as well, which let the keyboard open that menu
            // straight from the bar.
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  5438550546075065575L, 997347216846390537L  } ).toString() ) ) )
            {
                menu.editMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  5438550546075065575L, 997347216846390537L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -6477796417043078426L, -5115879768515874269L, -7004174502092806638L, 8020680073783018730L  } ).toString() ) ) )
            {
                menu.audioOptionsItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -6477796417043078426L, -5115879768515874269L, -7004174502092806638L, 8020680073783018730L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  6276073528579087472L, -4979041081287105898L, -4601926152762741732L, 6158771512277927598L  } ).toString() ) ) )
            {
                menu.countdownItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  6276073528579087472L, -4979041081287105898L, -4601926152762741732L, 6158771512277927598L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  2005060259604786162L, -5720481688171865872L, 7168103970261636875L, 1593910159113708870L  } ).toString() ) ) )
            {
                menu.latenciesItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  2005060259604786162L, -5720481688171865872L, 7168103970261636875L, 1593910159113708870L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  868179502609828727L, 5734820177071544179L, -6402891668818612869L  } ).toString() ) ) )
            {
                menu.reorderMarkersItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  868179502609828727L, 5734820177071544179L, -6402891668818612869L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -7613469135306546236L, -5782433025743825897L  } ).toString() ) ) )
            {
                menu.viewMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -7613469135306546236L, -5782433025743825897L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  106257031272746885L, 8252644427075573885L  } ).toString() ) ) )
            {
                menu.revertItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  106257031272746885L, 8252644427075573885L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -1759380676934686908L, -8925416733584129058L, -8794502429491592614L  } ).toString() ) ) )
            {
                menu.openFromListItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -1759380676934686908L, -8925416733584129058L, -8794502429491592614L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4540363441255887364L, 8310136842211991482L  } ).toString() ) ) )
            {
                menu.stopPlaybackItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4540363441255887364L, 8310136842211991482L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8045158553414288978L, 6727164994909550695L  } ).toString() ) ) )
            {
                menu.startPlaybackItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8045158553414288978L, 6727164994909550695L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -6637579440272022617L, -7348065029305001099L, 2074907981337305817L  } ).toString() ) ) )
            {
                menu.startRecordingItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -6637579440272022617L, -7348065029305001099L, 2074907981337305817L  } ).toString() ) );
            }
            // themeMenu and fontMenu get no mnemonic in this block, unlike toolsMenu and
            // recentMenu.
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  6290111901596169431L, -2595763720909843438L, 2668540727277381318L  } ).toString() ) ) )
            {
                menu.stereoOutputItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  6290111901596169431L, -2595763720909843438L, 2668540727277381318L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -2346031140855017785L, -6483301611473801975L  } ).toString() ) ) )
            {
                menu.monoOutputItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -2346031140855017785L, -6483301611473801975L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  153683092917624098L, 6687814033228686678L, 7853455095305033775L, -3224451923063863629L  } ).toString() ) ) )
            {
                menu.firstMixdownModeItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  153683092917624098L, 6687814033228686678L, 7853455095305033775L, -3224451923063863629L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  872766605594622985L, -4530152027164943546L, -3127479052638319102L, 4670599063337425117L  } ).toString() ) ) )
            {
                menu.secondMixdownModeItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  872766605594622985L, -4530152027164943546L, -3127479052638319102L, 4670599063337425117L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -5119068797682776357L, -8188829860905347777L, 1700449199552557978L, 375894325834879170L  } ).toString() ) ) )
            {
                menu.thirdMixdownModeItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -5119068797682776357L, -8188829860905347777L, 1700449199552557978L, 375894325834879170L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  3620900258891188931L, 4717417556145575078L  } ).toString() ) ) )
            {
                menu.mixdownItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  3620900258891188931L, 4717417556145575078L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -1494637330148022007L, -1028451388371255592L  } ).toString() ) ) )
            {
                menu.exportTracksItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -1494637330148022007L, -1028451388371255592L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -3896446657079738219L, -2283434306439784950L, -1405529964953788909L  } ).toString() ) ) )
            {
                menu.outputDeviceItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -3896446657079738219L, -2283434306439784950L, -1405529964953788909L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4026678169358057073L, 2174132410358826966L, 911393742425931755L  } ).toString() ) ) )
            {
                // toolsMenu is the only sub-menu of the view menu that is given a mnemonic.
                menu.toolsMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4026678169358057073L, 2174132410358826966L, 911393742425931755L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -1849058886223909053L, 4757714278959440573L, -1191109742352416092L  } ).toString() ) ) )
            {
                menu.editMarkerItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -1849058886223909053L, 4757714278959440573L, -1191109742352416092L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  1752627418885233345L, 1566521691064934603L  } ).toString() ) ) )
            {
                menu.addMarkerItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  1752627418885233345L, 1566521691064934603L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -365958095861321719L, 6685627342287096582L, -1267594541562749209L  } ).toString() ) ) )
            {
                menu.deleteMarkerItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -365958095861321719L, 6685627342287096582L, -1267594541562749209L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  7678721024171862399L, 88657701681251076L, 2793073840133638839L, 6304902376555115207L, 4288538674783559736L  } ).toString() ) ) )
            {
                menu.tempoItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  7678721024171862399L, 88657701681251076L, 2793073840133638839L, 6304902376555115207L, 4288538674783559736L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8108545698259437185L, 8073570672737728405L, 8788085899906613109L, 6858465471999900501L  } ).toString() ) ) )
            {
                menu.commentItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8108545698259437185L, 8073570672737728405L, 8788085899906613109L, 6858465471999900501L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  2126193741769342386L, 6878732557859546552L  } ).toString() ) ) )
            {
                menu.helpMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  2126193741769342386L, 6878732557859546552L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8075232422168814762L, -1451221164231479751L, -5981481826907168001L  } ).toString() ) ) )
            {
                menu.gainItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8075232422168814762L, -1451221164231479751L, -5981481826907168001L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -7095982738690892400L, 408699574769510751L  } ).toString() ) ) )
            {
                menu.panItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -7095982738690892400L, 408699574769510751L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  2947243144848200363L, -5901138949236273627L  } ).toString() ) ) )
            {
                menu.muteItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  2947243144848200363L, -5901138949236273627L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4174781136561163993L, -6661518329701600554L  } ).toString() ) ) )
            {
                menu.soloItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4174781136561163993L, -6661518329701600554L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -5833502347303018965L, -9177569285373352024L, 1053685163669388554L  } ).toString() ) ) )
            {
                menu.moveTrackDownItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -5833502347303018965L, -9177569285373352024L, 1053685163669388554L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  420860009571045682L, -7449038099102572847L, 894508091242649915L, -1755294002805157699L  } ).toString() ) ) )
            {
                menu.moveTrackUpItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  420860009571045682L, -7449038099102572847L, 894508091242649915L, -1755294002805157699L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -7255158432433482993L, -851623448675700940L, 3650500347304671727L, -5719016427240366006L  } ).toString() ) ) )
            {
                menu.importAudioItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -7255158432433482993L, -851623448675700940L, 3650500347304671727L, -5719016427240366006L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -2231012685827404197L, -6203360522126139348L  } ).toString() ) ) )
            {
                menu.clearTrackItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -2231012685827404197L, -6203360522126139348L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  5768044645109563110L, -5333428674390424589L  } ).toString() ) ) )
            {
                menu.windowMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  5768044645109563110L, -5333428674390424589L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -5330173636456354581L, -5738697908604958023L, 2091392241129145814L  } ).toString() ) ) )
            {
                menu.audioFormatItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -5330173636456354581L, -5738697908604958023L, 2091392241129145814L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -1992467306153822084L, -3239378469277553139L, 8803283042576786223L, 6703895969935803173L  } ).toString() ) ) )
            {
                menu.spectrumItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -1992467306153822084L, -3239378469277553139L, 8803283042576786223L, 6703895969935803173L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L  } ).toString() ) ) )
            {
                menu.filePropertiesItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -6660591345313818773L, -2260173640930388274L, -6420129523414918174L  } ).toString() ) ) )
            {
                menu.showFileItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -6660591345313818773L, -2260173640930388274L, -6420129523414918174L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -2120412566024183954L, -5562464735145887470L, 645791429880119966L  } ).toString() ) ) )
            {
                menu.clipTimeItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -2120412566024183954L, -5562464735145887470L, 645791429880119966L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -7403389032374441529L, -4527208025072979160L  } ).toString() ) ) )
            {
                menu.debugMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -7403389032374441529L, -4527208025072979160L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -6479801529408293628L, 2715611939382615733L, -2815715277987519108L  } ).toString() ) ) )
            {
                menu.aboutItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -6479801529408293628L, 2715611939382615733L, -2815715277987519108L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -8294248485911138242L, -124924281973082666L, -7490552906768119374L  } ).toString() ) ) )
            {
                menu.navigateMenu.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -8294248485911138242L, -124924281973082666L, -7490552906768119374L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L  } ).toString() ) ) )
            {
                menu.navFirstItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4197374809201955635L, 523785114307408913L, -6084309880951186483L  } ).toString() ) ) )
            {
                menu.navPrevItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4197374809201955635L, 523785114307408913L, -6084309880951186483L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4602379220525163494L, -9132741633523472582L, 5087103613624083888L  } ).toString() ) ) )
            {
                menu.navNextItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4602379220525163494L, -9132741633523472582L, 5087103613624083888L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  4683284467063044307L, -8398397874109645004L, -8949191161590947631L, 8567513642647083125L  } ).toString() ) ) )
            {
                menu.navLastItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  4683284467063044307L, -8398397874109645004L, -8949191161590947631L, 8567513642647083125L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  7639878370202072605L, -7269938150782151207L, 4455891713938492707L  } ).toString() ) ) )
            {
                menu.navGoToItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  7639878370202072605L, -7269938150782151207L, 4455891713938492707L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L  } ).toString() ) ) )
            {
                menu.navBookmarkItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8117390162134446534L, -4967505236313972096L  } ).toString() ) ) )
            {
                menu.navFindItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8117390162134446534L, -4967505236313972096L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -8604655760833843623L, -4926457705891136444L, -7536626430250071465L  } ).toString() ) ) )
            {
                menu.navFindNextItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -8604655760833843623L, -4926457705891136444L, -7536626430250071465L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  -733850580960812810L, -1393193786437470042L, 3252034588369214765L  } ).toString() ) ) )
            {
                // The hidden item's mnemonic is still set when its lookup yields a letter, even
                // though the item is never drawn.
                menu.navHiddenItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  -733850580960812810L, -1393193786437470042L, 3252034588369214765L  } ).toString() ) );
            }
            if( Character.isLetter( Language.getMnemonic( new ObfuscatedString( new long[]{  8791093668662989884L, -8565506229739342719L  } ).toString() ) ) )
            {
                menu.navResetItem.setMnemonic( Language.getMnemonic( new ObfuscatedString( new long[]{  8791093668662989884L, -8565506229739342719L  } ).toString() ) );
            }
        }

        // "wire up" all the menu items to an action listener
        //-----------------------------------------------------------------
        this.newItem.addActionListener( menuListener );
        // Each addActionListener call adds one more registration, so adding the same listener
        // twice to one item would make it fire twice per action.
        this.openItem.addActionListener( menuListener );
        this.closeItem.addActionListener( menuListener );
        this.saveItem.addActionListener( menuListener );
        this.saveAsItem.addActionListener( menuListener );
        // individual recent file items are wired up when the list is populated
        //------------------------------------------------------------------------------------
        this.exitItem.addActionListener( quitListener );

        // The audio options, countdown and latencies items are wired to quitListener, while
        // reorderMarkersItem in the same menu goes to menuListener.
        this.audioOptionsItem.addActionListener( quitListener );
        this.countdownItem.addActionListener( quitListener );
        this.latenciesItem.addActionListener( quitListener );
        this.reorderMarkersItem.addActionListener( menuListener );

        // From revertItem to commentItem, every view item, including all five check boxes, sends
        // its actions to menuListener. themeMenu, fontMenu and toolsMenu themselves get no
        // listener.
        this.revertItem.addActionListener( menuListener );
        this.openFromListItem.addActionListener( menuListener );
        this.stopPlaybackItem.addActionListener( menuListener );
        this.startPlaybackItem.addActionListener( menuListener );
        this.startRecordingItem.addActionListener( menuListener );
        this.stereoOutputItem.addActionListener( menuListener );
        this.monoOutputItem.addActionListener( menuListener );
        this.firstMixdownModeItem.addActionListener( menuListener );
        this.secondMixdownModeItem.addActionListener( menuListener );
        this.thirdMixdownModeItem.addActionListener( menuListener );
        this.mixdownItem.addActionListener( menuListener );
        this.exportTracksItem.addActionListener( menuListener );
        this.outputDeviceItem.addActionListener( menuListener );
        this.tempoItem.addActionListener( menuListener );
        this.commentItem.addActionListener( menuListener );

        // The marker items and every help menu item, check boxes included, go to menuListener as
        // well.
        this.editMarkerItem.addActionListener( menuListener );
        this.addMarkerItem.addActionListener( menuListener );
        this.deleteMarkerItem.addActionListener( menuListener );
        this.gainItem.addActionListener( menuListener );
        this.panItem.addActionListener( menuListener );
        this.moveTrackDownItem.addActionListener( menuListener );
        this.moveTrackUpItem.addActionListener( menuListener );
        this.muteItem.addActionListener( menuListener );
        this.soloItem.addActionListener( menuListener );
        this.importAudioItem.addActionListener( menuListener );
        this.clearTrackItem.addActionListener( menuListener );

        // All five window items share menuListener.
        this.audioFormatItem.addActionListener( menuListener );
        this.spectrumItem.addActionListener( menuListener );
        this.filePropertiesItem.addActionListener( menuListener );
        this.showFileItem.addActionListener( menuListener );
        this.clipTimeItem.addActionListener( menuListener );

        // The about item and every navigate item, the hidden one included, share
        // quitListener with exitItem.
        this.aboutItem.addActionListener( quitListener );

        this.navFirstItem.addActionListener( quitListener );
        this.navPrevItem.addActionListener( quitListener );
        this.navNextItem.addActionListener( quitListener );
        this.navLastItem.addActionListener( quitListener );
        this.navGoToItem.addActionListener( quitListener );
        this.navBookmarkItem.addActionListener( quitListener );
        this.navFindItem.addActionListener( quitListener );
        this.navFindNextItem.addActionListener( quitListener );
        // The hidden item gets quitListener like the visible navigate items, so code that clicks
        // it programmatically is handled there.
        this.navHiddenItem.addActionListener( quitListener );
        this.navResetItem.addActionListener( quitListener );

        // reset the state flags
        //----------------------------------------
        this.active = false;
        // Both flags are already false by default. Setting them here marks the idle state that
        // setBusy tests before it saves revertItem's state.
        this.suspended = false;
        // Before any setBusy this is false, so an early enableMenus leaves revertItem disabled.
        this.fileMenuWasEnabled = false;
    }


    //-----------------------------------------------------------------------
    public final JMenuItem getItem( int itemNumber )
    {
        // The index is zero-based into recentItemList, so the item labelled n is at n - 1; for
        // example, getItem(0) gives the item labelled 1. Any index below zero or at or beyond the
        // list size takes the else branch, and when the list is empty every index does.
        if( itemNumber >= 0 && itemNumber < recentItemList.size() )
            return( (JMenuItem)( recentItemList.get( itemNumber ) ) );
        else
        {
            // Prints a message with the rejected index appended, then returns null, so a caller
            // must check for null before using the result. With three recent items, getItem(3)
            // takes this path.
            Debug.print( new ObfuscatedString( new long[]{  -6479403042906395238L, 8207356239140900527L, -8455000801137279292L, 2231995762355789664L, 6596776488683649328L, -8293087060397226333L  } ).toString() + itemNumber );
            return null;
        }
    }


    //-----------------------------------------------------------------------
    public final void populateRecentFiles( EditorWindow editor )
    {
        // check for any files that were recently saved
        //--------------------------------------------------------------------
        // remove all existing items from the recent files menu
        //------------------------------------------------------------------------
        this.recentMenu.removeAll();
        // Rebuilds the recent files sub-menu from AppSettings. When the count is zero or less, the
        // menu and the list are cleared, the disabled placeholder is added back and the method
        // returns. The menu and the list
        // are cleared together so getItem indexes stay aligned with the visible items. Old items
        // leave along with their listener, so repeated calls do not stack listeners on one item.
        this.recentItemList.removeAllElements();
        // A count of zero or less leaves the list empty and puts the placeholder back. The count
        // is read again on every test of the loop below, so the number of items built follows
        // AppSettings at each step.
        if( AppSettings.getRecentExportCount() <= 0 )
        {
            // This re-adds the same placeholder instance created in the constructor, and it is
            // still disabled. recentItemList stays empty, so getItem returns null for every index.
            this.recentMenu.add( this.noRecentItem );
            return;  // nothing to do
        }
        
        // The empty string is overwritten on every pass of the loop before it is used.
        String fullName = new String();
        // recentMenu.add(String) creates each item enabled, even if setBusy has disabled the
        // sub-menu, so a rebuild during a busy period leaves enabled items inside a disabled
        // sub-menu until the next setBusy.
        JMenuItem recent;
        
        // For index count, the label is count + 1, then a fixed separator string, then the stored
        // name at that index; with a count of 3 the items are labelled 1, 2 and 3. The mnemonic is
        // the first character of count + 1, so items 1 to 9 get the digits 1 to 9, while item 10
        // gets 1, the same as item 1. Each item is wired to editor and appended to recentItemList
        // in menu order.
        for( int count = 0; count < AppSettings.getRecentExportCount(); count++ )
        {
            // create the item label from its number and the recent file name
            //----------------------------------------------------
            fullName = Integer.toString( count + 1 ) + new ObfuscatedString( new long[]{  -6649425975741999117L, -7687732987397538124L  } ).toString() + AppSettings.getRecentExportName( count );
            
            // add the item to the menu
            //---------------------------
            recent = this.recentMenu.add( fullName );
            
            // set the mnemonic for the current item
            //----------------------------------------------------------------
            if( System.getProperty( new ObfuscatedString( new long[]{  -3682218746055161873L, -7565306012175146503L  } ).toString(), "" ).toLowerCase().startsWith( new ObfuscatedString( new long[]{  -1854778365616872217L, -2231722253130704492L  } ).toString() ) == false )
                recent.setMnemonic( Integer.toString( count + 1 ).charAt( 0 ) );
            
            // tie the current menu item to the event listener
            //----------------------------------------------------------
            recent.addActionListener( editor );
            
            // add the item to the list
            //----------------------------------------
            this.recentItemList.add( recent );
        }
    }


    //-----------------------------------------------------------------------
    public final void setBusy( boolean diskAccess )
    {
        // 1) file menu items
        //-----------------------
        this.newItem.setEnabled( false );
        // Disables a fixed set of items and records whether the busy action uses the disk. Items
        // not switched here keep whatever state they had: save, save as, exit, reorder markers,
        // stereo and mono output, the mixdown modes, the marker items, comment, audio format,
        // spectrum, file properties, show file, clip time, debug, gain, pan, mute, solo and all
        // navigate items except previous and next.
        // enableMenus must switch the same items, or an item disabled here stays disabled.
        this.openItem.setEnabled( false );
        this.closeItem.setEnabled( false );
        
        // Disabling recentMenu keeps it from opening. The loop also disables each current recent
        // item, and enableMenus turns both back on.
        this.recentMenu.setEnabled( false );
        // disable the individual items in the recent files menu (if applicable)
        //----------------------------------------------------------------------------------
        for( int count = 0; count < this.recentItemList.size(); count++ )
            ( (JMenuItem)( this.recentItemList.get( count ) ) ).setEnabled( false );

        // 2) edit menu items
        //-------------------------
        this.audioOptionsItem.setEnabled( false );
        this.countdownItem.setEnabled( false );
        this.latenciesItem.setEnabled( false );
        
        // remember the state of revertItem, then disable the remaining items; stopPlaybackItem is
        // enabled
        //-------------------------------------------------------------------
        if( this.active == false && this.suspended == false )
            this.fileMenuWasEnabled = this.revertItem.isEnabled();
        // This line must come after the save above. Disabling revertItem first would make the save
        // always record false, and enableMenus would then leave revertItem disabled.
        this.revertItem.setEnabled( false );
        this.openFromListItem.setEnabled( false );
        this.mixdownItem.setEnabled( false );
        this.exportTracksItem.setEnabled( false );
        this.outputDeviceItem.setEnabled( false );
        this.tempoItem.setEnabled( false );
        this.moveTrackDownItem.setEnabled( false );
        this.moveTrackUpItem.setEnabled( false );
        this.importAudioItem.setEnabled( false );
        this.clearTrackItem.setEnabled( false );
        // Previous and next are the only navigate items switched here. The other eight stay as
        // they are.
        this.navPrevItem.setEnabled( false );
        this.navNextItem.setEnabled( false );
        // Stop playback is the only item setBusy enables, so it is usable only while an action is
        // running.
        this.stopPlaybackItem.setEnabled( true );
        this.startPlaybackItem.setEnabled( false );
        this.startRecordingItem.setEnabled( false );
        
        // set the status flags
        //---------------------------------------------------------------------------
        if( diskAccess == true )
        {
            // diskAccess decides which of the two flags ends up true. Calling setBusy again with
            // the other value switches flags without re-saving anything.
            this.active = false;
            // Example: setBusy(false) with revertItem enabled saves true and sets active. A later
            // setBusy(true) sees active, keeps the saved true and switches to suspended.
            // enableMenus then enables revertItem again.
            this.suspended = true;
        }
        else
        {
            // Without disk access the flags are set the other way round. Either way, further
            // setBusy calls skip the save until enableMenus clears both flags.
            this.active = true;
            this.suspended = false;
        }
    }


    //-----------------------------------------------------------------------
    public final void enableMenus()
    {
        // 1) file menu items first
        //------------------------------
        this.newItem.setEnabled( true );
        // Re-enables every item setBusy disables and clears both flags. It enables
        // unconditionally, so an item disabled for any other reason becomes enabled again, except
        // revertItem, whose saved state is restored. It also enables saveItem and saveAsItem,
        // which setBusy leaves untouched.
        this.openItem.setEnabled( true );
        this.closeItem.setEnabled( true );
        this.saveItem.setEnabled( true );
        this.saveAsItem.setEnabled( true );
        // The loop covers the current recentItemList, so items rebuilt by populateRecentFiles
        // during the busy period are enabled here too.
        this.recentMenu.setEnabled( true );
        // update the individual item status in the recent files menu (if applicable)
        //----------------------------------------------------------------------------------
        for( int count = 0; count < this.recentItemList.size(); count++ )
            ( (JMenuItem)( this.recentItemList.get( count ) ) ).setEnabled( true );

        // 2) edit menu items
        //---------------------------
        this.audioOptionsItem.setEnabled( true );
        this.countdownItem.setEnabled( true );
        this.latenciesItem.setEnabled( true );
        
        // 3) view menu items
        //------------------------------------------------------------------------------------------------
        this.revertItem.setEnabled( this.fileMenuWasEnabled );
        this.openFromListItem.setEnabled( true );
        this.mixdownItem.setEnabled( true );
        this.exportTracksItem.setEnabled( true );
        this.outputDeviceItem.setEnabled( true );
        this.tempoItem.setEnabled( true );
        this.moveTrackDownItem.setEnabled( true );
        this.moveTrackUpItem.setEnabled( true );
        this.importAudioItem.setEnabled( true );
        this.clearTrackItem.setEnabled( true );
        // Next is enabled before previous, the reverse of the order in setBusy. The order has no
        // effect because each call sets only one item's state.
        this.navNextItem.setEnabled( true );
        this.navPrevItem.setEnabled( true );
        this.startPlaybackItem.setEnabled( true );
        this.startRecordingItem.setEnabled( true );
        // stopPlaybackItem is switched the opposite way to every other item. setBusy enables it
        // and this line disables it, which matches its disabled start in the constructor.
        this.stopPlaybackItem.setEnabled( false );  

        // Clearing both flags lets the next setBusy save revertItem's state again. If enableMenus
        // is skipped between busy periods, that save never happens and an old value is restored
        // later.
        this.active = false;
        this.suspended = false;
    }
}

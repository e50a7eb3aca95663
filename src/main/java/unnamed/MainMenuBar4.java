/*
 * Builds the application's menu bar of eight top-level menus. Each item is labelled through
 * Language.get, a few get accelerators with the platform's menu-shortcut modifier, and, unless a
 * system property starts with a given prefix, letter mnemonics come from Language.getMnemonic. The
 * constructor wires each item to one of its two arguments: the ProjectWindow for most commands,
 * and the second ActionListener for exit, audio settings, channel enable and disable, about and
 * the log items. After construction, callers switch enabled states through setBusyState,
 * restoreMenuState and setEditEnabled, which share the three busy flags and cancelEnabledBefore.
 * rebuildRecentMenu later fills the recent-file submenu from AppSettings, and getRecentItem reads
 * those items back by position.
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
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

//          Main menu bar class
public final class  MainMenuBar4 extends JMenuBar
{
    //--- File menu
    private JMenu     fileMenu = new JMenu(Language.get(new ObfuscatedString(new long[]{ 5196915020930154160L, 455988499724239407L }).toString())); 
    /**
     * Field initializers run after the implicit super() call and before the constructor body. So
     * fileMenu already exists when openItem is added to it here, and openItem exists when the body
     * sets its accelerator. JMenu.add with a String creates a JMenuItem, appends it and returns
     * it, which is how every item field filled by menu.add gets its item. The order of those calls
     * is the order shown in each menu.
     */
    public JMenuItem  openItem = fileMenu.add(Language.get(new ObfuscatedString(new long[]{ -2429603602326141377L, 2854544340697274216L }).toString()));
    /**
     * Assigned in the constructor right after openItem, giving the File menu the order open,
     * close, save, save as, recent submenu, exit. setBusyState turns open, close, save and save as
     * off and restoreMenuState turns them back on. Neither remembers whether one of them was
     * already off.
     */
    public JMenuItem   closeItem;
    public JMenuItem     saveItem; 
    public JMenuItem       saveAsItem;      
    /**
     * Submenu whose children rebuildRecentMenu replaces as a whole; the submenu object itself
     * stays in the same place in the File menu. The busy methods switch both the submenu and each
     * item in recentItems.
     */
    private JMenu          recentMenu; 
    /**
     * Placeholder created once, disabled in the constructor, and reused. When AppSettings reports
     * no recent names, rebuildRecentMenu re-adds this same object, so it keeps its disabled state
     * and label across rebuilds.
     */
    private JMenuItem        emptyRecentItem; 
    /**
     * Raw Vector, so getRecentItem and both busy methods cast each element back to JMenuItem. Only
     * rebuildRecentMenu adds to it.
     */
    private Vector           recentItems;
    /**
     * Handled by the second listener, not the ProjectWindow. Neither busy method switches it, so
     * it stays usable while setBusyState is in effect.
     */
    public JMenuItem       exitItem; 
    
    //--- Edit menu 
    private JMenu    editMenu;
    /**
     * audioOptionsItem, countdownItem and latenciesItem are handled by the second listener.
     * setBusyState turns all three off and restoreMenuState turns them back on.
     */
    public JMenuItem audioOptionsItem; 
    public JMenuItem   countdownItem;  
    public JMenuItem     latenciesItem;
    /**
     * zoomInItem, zoomOutItem and markerListItem are created enabled, and no method in this class
     * changes them afterwards, so they stay usable during the busy state.
     */
    public JMenuItem       zoomInItem; 
    public JMenuItem         zoomOutItem;    
    public JMenuItem           zoomToSelectionStartItem; 
    public JMenuItem             zoomToSelectionMiddleItem;
    public JMenuItem               zoomToSelectionEndItem; 
    public JMenuItem                 markerListItem;
    /**
     * Submenu of the Edit menu holding the two view items. normalViewItem starts with its model
     * selected and compactViewItem unselected.
     */
    private JMenu                    viewMenu; 
    public JMenuItem                   normalViewItem;
    public JMenuItem                   compactViewItem;
        
    //--- Tools menu 
    private JMenu    toolsMenu; 
    /**
     * Its shortcut is the platform menu modifier plus Z. Of all items, it is the only one whose
     * enabled state the busy cycle saves and gives back, through cancelEnabledBefore, rather than
     * forcing it on.
     */
    public JMenuItem undoToolItem;
    /**
     * stopItem starts disabled; setBusyState turns it on and restoreMenuState turns it off. The
     * three start-playback items go the opposite way.
     */
    public JMenuItem   stopItem;
    public JMenuItem     startPlaybackItem;
    public JMenuItem       startPlaybackFromViewItem;
    public JMenuItem         startPlaybackFromEndItem;  
    /**
     * rewindItem is set enabled by both setBusyState and restoreMenuState, so it is on after
     * either call.
     */
    public JMenuItem           rewindItem;
    private JMenu                optionsMenu; 
    /**
     * stereoOutputItem and monoOutputItem are CheckBoxMenuItem objects inside optionsMenu; the
     * stereo item starts selected and the mono item unselected. They are not put in a ButtonGroup
     * here, so nothing in this class keeps exactly one of them selected.
     */
    public CheckBoxMenuItem        stereoOutputItem;
    public CheckBoxMenuItem          monoOutputItem; 
    /**
     * setBusyState turns it off and restoreMenuState turns it on. No method here changes the skin
     * submenu items or tempoGridItem below it after construction.
     */
    public JMenuItem                   outputDeviceItem;
    /**
     * Submenu of the Tools menu holding editMarkerItem, addMarkerItem and removeMarkerItem, all
     * routed to the ProjectWindow.
     */
    private JMenu                        skinMenu; 
    public JMenuItem                       editMarkerItem; 
    public JMenuItem                         addMarkerItem;
    public JMenuItem                           removeMarkerItem;     
    public JMenuItem                    tempoGridItem;
    
    //--- Help menu 
    private JMenu    helpMenu;
    /**
     * The items from switchFileItem to removeAutomationPointsItem live in helpMenu. setBusyState
     * turns off every one of them except spectrumItem and editInfoItem, which keep their state,
     * and restoreMenuState turns the same set back on.
     */
    public JMenuItem   switchFileItem;
    public JMenuItem     deleteSelectionItem;
    public JMenuItem       changeFormatItem;
    public JMenuItem         spectrumItem;
    public JMenuItem           editInfoItem; 
    public JMenuItem             reverseItem; 
    /**
     * When Version.NEXT_VERSION is true, setVisible(false) only hides this item. It still receives
     * a mnemonic, a listener and the enable switching of the busy methods.
     */
    public JMenuItem               stereoToMonoItem;
    public JMenuItem                   pitchCorrectionItem;
    public JMenuItem                     exportSoundsItem;
    public JMenuItem                       noiseReductionItem; 
    public JMenuItem                         pitchShiftItem;
    public JMenuItem                           renderEffectsItem;
    public JMenuItem                             tempoChangeItem;     
    public JMenuItem                               removeAutomationPointsItem; 
    /**
     * Submenu of helpMenu with one item for enabling and one for disabling, both routed to the
     * second listener. Of the two, the busy methods switch only channelDisableItem.
     */
    private JMenu                                    channelsMenu;
    public JMenuItem                                   channelEnableItem;
    public JMenuItem                                     channelDisableItem;

    //--- Window menu
    private JMenu   windowMenu; 
    /**
     * channelMenus, channelDefaultItems and channelFlags are parallel arrays, one slot per entry
     * of EncoderEntry.knownNames.
     */
    public JMenu[]    channelMenus;        
    /**
     * One flag per channel slot, index-aligned with channelMenus. The constructor sets every entry
     * to true, and nothing in this class reads or changes them afterwards.
     */
    public boolean[]  channelFlags; 
    /**
     * channelDefaultItems[i] is the disabled placeholder inside channelMenus[i]. All of them share
     * one label key with languageDefaultItem.
     */
    public JMenuItem[] channelDefaultItems; 
    /**
     * The Window menu's effect items come after the channel submenus. All go to the ProjectWindow,
     * and none is switched after construction.
     */
    public JMenuItem   addVstEffectItem; 
    public JMenuItem     moveEffectUpItem;
    public JMenuItem       moveEffectDownItem;
    public JMenuItem         effectTimeRangeItem;
    public JMenuItem           effectModeItem;
    public JMenuItem             editEffectItem;
    public JMenuItem               removeEffectItem;
    
    //--- Language menu 
    public JMenu     languageMenu; 
    /**
     * Set to true at the end of the constructor; this class never reads it.
     */
    public boolean   languageChanged; 
    /**
     * Disabled placeholder, and the only item the constructor puts in languageMenu. languageMenu
     * itself is public, so items can be added to it from outside this class.
     */
    public JMenuItem languageDefaultItem;
    
    //--- Update menu
    private JMenu    updateMenu; 
    /**
     * The only item of updateMenu, handled by the second listener.
     */
    public JMenuItem aboutItem; 
    
    //--- Log menu
    private JMenu    logMenu; 
    /**
     * All log items go to the second listener. The busy methods switch only logClearItem and
     * logSaveItem, and logDebugItem is hidden right after it is created.
     */
    public JMenuItem logViewItem;
    public JMenuItem   logClearItem;
    public JMenuItem     logSaveItem;
    public JMenuItem       logFilterItem;
    public JMenuItem         logLevelItem;
    public JMenuItem           logCopyItem;
    public JMenuItem             logExportItem;
    public JMenuItem               logRefreshItem;
    public JMenuItem                 logDebugItem;
    public JMenuItem                   logOptionsItem;

    //--- Private flags
    private boolean busyStopped;
    /**
     * busyStopped, busyPaused and busyRunning start false; setBusyState leaves exactly one of them
     * true and restoreMenuState clears all three. Inside this class only the all-false case
     * matters: it tells setBusyState that no busy state is active, so the undo item's state may be
     * saved.
     */
    private boolean busyPaused;
    private boolean busyRunning;
    /**
     * Holds undoToolItem's enabled state as it was when the busy state was entered;
     * restoreMenuState copies it back.
     */
    private boolean cancelEnabledBefore;

                                          
                                          //--- Constructor ------------------------------------------------
                                          
    //
     //  Constructor
    //
    public MainMenuBar4(ProjectWindow actions, ActionListener listener)
    {
        // JMenuBar's constructor gives an empty bar. The body then adds fileMenu, editMenu,
        // toolsMenu, helpMenu, windowMenu, languageMenu, updateMenu and logMenu in that order,
        // which is their left-to-right order on the bar. Each menu is filled before it is added.
        super();
       
        //--- Construct items of file menu 
        this.openItem.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit(). getMenuShortcutKeyMaskEx())); 
        // closeItem has no accelerator. Only four items get one: open, save, undo and delete
        // selection.
        this.closeItem    = this.fileMenu.add (Language.get(new ObfuscatedString(new long[]{ -6337359034942179351L, -5004911033499429841L }).toString()));   
        this.saveItem   = this.fileMenu.add (Language.get(new ObfuscatedString(new long[]{ -6625258478093591089L, -2808242690738155266L }).toString())); 
        // getMenuShortcutKeyMaskEx returns the toolkit's menu-shortcut modifier as an extended
        // modifier mask, a form KeyStroke.getKeyStroke(int, int) accepts. The shortcut therefore
        // follows the platform's usual modifier key rather than a fixed one.
        this.saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        // Labels are looked up through Language.get once, here in the constructor; nothing in this
        // class sets an item's text again.
        this.saveAsItem = this.fileMenu.add (Language.get(new ObfuscatedString(new long[]{ 1656033623323729337L, 8134528880077352736L, 2226928674801810737L }).toString()));   
        // recentMenu is nested in the File menu between save as and exit, before it has any recent
        // entries.
        this.recentMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ 9165537697613688390L, 5811458722966297993L, -5857980106517500675L }).toString()));   
            this.fileMenu.add (this.recentMenu);    
                this.emptyRecentItem = this.recentMenu.add(Language.get(new ObfuscatedString(new long[]{ 8778551911218841606L, -1102615255503435000L }).toString()));
                // Disabled so it does nothing when clicked. It is the submenu's only child until
                // rebuildRecentMenu runs.
                this.emptyRecentItem.setEnabled(false); 
                // recentItems holds the recent-file items in AppSettings.getRecentSaveName order,
                // starting empty with capacity 0. Until rebuildRecentMenu runs with entries,
                // getRecentItem returns null for every index.
                this.recentItems = new  Vector(0);                
        // exitItem is added after the submenu, so it stays last in the File menu;
        // rebuildRecentMenu only replaces the submenu's children.
        this.exitItem = this.fileMenu.add(Language.get(new ObfuscatedString(new long[]{ -5319777683154729161L, -9218528235555431213L }).toString()));   
        this.add (fileMenu);    
        
        //--- construct items of edit menu    
        this.editMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ -6828003450852657260L, -7998239957263590391L }).toString()));         
        // The Edit menu opens with the three items handled by the second listener. Then come a
        // separator, the zoom group, another separator, markerListItem and the view submenu.
        this.audioOptionsItem = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -5123023817753748859L, 9031307106647915067L, 8053966494933353467L, -7207661287346525468L }).toString()));  
        this.countdownItem = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString()));          
        this.latenciesItem  = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -2006686783942366024L, 4581444551417814091L, -571864815248841092L, -7250458794043175617L }).toString()));           
        // A new JSeparator is made for each gap because a Swing component can have only one
        // parent; adding the same instance again would take it out of its first place. Each one
        // gets LAF.BACKGROUNDLIGHT as its background.
        JSeparator separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.editMenu.add(separator);        
        // zoomInItem and zoomOutItem have no accelerator and stay enabled; only the three
        // zoom-to-selection items below follow setEditEnabled.
        this.zoomInItem       = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -6991245811962337656L, 4370693916984744968L, -2766399599881175957L, -1423965074431637047L }).toString()));         
        this.zoomOutItem      = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -7354967836477282106L, 7965910982420419007L, 3428863889532098211L, -3410210958852157784L }).toString()));         
        this.zoomToSelectionStartItem     = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ 7449866813479435250L, 4188753474546946148L, 5115968339992778470L, -8359462528274756660L, -5208127807115129207L }).toString()));          
        // zoomToSelectionStartItem, zoomToSelectionMiddleItem and zoomToSelectionEndItem start
        // disabled and are switched together through setEditEnabled.
        this.zoomToSelectionStartItem.setEnabled(false); 
        this.zoomToSelectionMiddleItem  = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -1733623630002039565L, 5735115014852925739L, 4931196304361228343L, -7684094116988279096L }).toString()));          
        this.zoomToSelectionMiddleItem.setEnabled(false); 
        this.zoomToSelectionEndItem       = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ 3162756163926440571L, 3075731275779967525L, -6865282261077427342L, 4413990985278786221L, 2588030910154945334L, -182727964104408326L }).toString()));         
        this.zoomToSelectionEndItem.setEnabled(false); 
        separator = new JSeparator(); 
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.editMenu.add(separator); 
        this.markerListItem    = this.editMenu.add (Language.get(new ObfuscatedString(new long[]{ -4846946434068199178L, -5139291079073147370L, -8867320265002120851L }).toString()));   
        this.viewMenu       = new JMenu (Language.get(new ObfuscatedString(new long[]{ -245169314682398020L, -3239712170117282615L }).toString()));     
        // viewMenu is nested in editMenu before its items are created; a JMenu can receive items
        // after it has been added.
        this.editMenu.add (this.viewMenu);     
            this.normalViewItem = new JMenuItem (Language.get(new ObfuscatedString(new long[]{ 4070484667598974564L, 7852943067242017776L }).toString())); 
            // setSelected on a plain JMenuItem sets its button model's selected flag. No
            // ButtonGroup links the two view items, so changing one later does not clear the
            // other.
            this.normalViewItem.setSelected(true); 
            this.viewMenu.add(this.normalViewItem); 
            this.compactViewItem = new JMenuItem (Language.get(new ObfuscatedString(new long[]{ -3485218662916190477L, -8413992782033344898L, -2803032828510292676L }).toString())); 
            this.compactViewItem.setSelected(false); 
            this.viewMenu.add(this.compactViewItem);
        this.add (this.editMenu); 
        
        //--- Construct items of tools menu 
        this.toolsMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ 8039544254939600051L, -3160771283216433278L, -1398902576781114775L }).toString()));    
        this.undoToolItem = toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ 1318377365570255381L, 3013084841270729425L }).toString()));  
        this.undoToolItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        // undoToolItem starts enabled (nothing else turns it on; an undo with no stored step does
        // nothing). This is the state setBusyState saves into cancelEnabledBefore and
        // restoreMenuState hands back.
        this.undoToolItem.setEnabled(true); 
        separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.toolsMenu.add(separator);  
        // stopItem is added disabled, matching the idle state that restoreMenuState also produces.
        this.stopItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ -1647859853967765998L, -2130933755318681645L }).toString()));  
        this.stopItem.setEnabled(false); 
        // The three start-playback items start enabled; setBusyState turns them off and
        // restoreMenuState turns them back on.
        this.startPlaybackItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ -4065646326108816741L, 5608444283795286673L }).toString()));   
        this.startPlaybackFromViewItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ -1577113226206848224L, 8665083596478677187L, -894676844068292411L }).toString())); 
        this.startPlaybackFromEndItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ 3929231629473398645L, 3584199969980148363L, 6477073157812538967L }).toString()));  
        this.rewindItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ 2443915851254841418L, 4115563201447964185L, -4214338964620389984L, -7172084319732002710L }).toString())); 
        separator = new JSeparator(); 
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.toolsMenu.add(separator);               
        // optionsMenu is added to toolsMenu before its two check-box items are created and put in
        // it.
        this.optionsMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()));     
        this.toolsMenu.add(optionsMenu);         
            // stereoOutputItem is given the same label key as optionsMenu above, so both show the
            // text Language.get returns for that key.
            this.stereoOutputItem = new CheckBoxMenuItem (Language.get(new ObfuscatedString(new long[]{ 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString())); 
            this.stereoOutputItem.setSelected(true); 
            this.optionsMenu.add(stereoOutputItem); 
            this.monoOutputItem = new CheckBoxMenuItem (Language.get(new ObfuscatedString(new long[]{ -2346031140855017785L, -6483301611473801975L }).toString())); 
            this.monoOutputItem.setSelected(false); 
            this.optionsMenu.add(this.monoOutputItem); 
        this.outputDeviceItem = this.toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ 180812514155544936L, -159392124763739182L, -1835279316236642459L }).toString()));   
        this.skinMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ 5961009645340432820L, -3336689762477311704L, -867953085180976315L }).toString()));   
        this.toolsMenu.add (skinMenu);           
            this.editMarkerItem = skinMenu.add (Language.get(new ObfuscatedString(new long[]{ 5688437560695002302L, -4762927000649882547L, -5460655731099862862L }).toString())); 
            this.addMarkerItem = skinMenu.add (Language.get(new ObfuscatedString(new long[]{ -2330800718802764501L, -7001103442255387000L }).toString()));    
            this.removeMarkerItem = skinMenu.add (Language.get(new ObfuscatedString(new long[]{ 4706502360713049727L, 2694843894511694004L, -4806040600608114153L }).toString()));    
        this.tempoGridItem = toolsMenu.add (Language.get(new ObfuscatedString(new long[]{ 2666589346461099880L, -3441225699160104136L, 590099181239074784L, -5471527900873573598L, 6208245208524793612L }).toString()));    
        this.add (this.toolsMenu); 
        
        //--- Construct items of help menu
        this.helpMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ -6180496491783350925L, -1671675635208036743L }).toString()));    
        this.switchFileItem = this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ -1012757633765169658L, 6945984850972708049L, 2884252007334845232L }).toString()));        
        separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.helpMenu.add(separator);         
        this.deleteSelectionItem = this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ -2139833044560702725L, -4674553260004564824L }).toString()));   
        // deleteSelectionItem starts disabled. setEditEnabled and restoreMenuState are what turn it
        // on.
        this.deleteSelectionItem.setEnabled(false);
        // The shortcut is X with the platform menu modifier, set while the item is still disabled.
        this.deleteSelectionItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
        separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.helpMenu.add(separator);         
        this.changeFormatItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ -8104764802337684058L, 3128160559264685117L, 8546515701154292593L }).toString())); 
        this.spectrumItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ -5666357803483116599L, -1130284598998383580L, -1516179811999070567L, 1191286973662286323L }).toString()));  
        this.editInfoItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString()));    
        separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.helpMenu.add(separator);         
        this.reverseItem =   this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ 3795689925618386446L, -1424015985805169513L, 3504535029235680850L }).toString()));   
        this.stereoToMonoItem = this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ 3205872297613277102L, 2281564227637852103L, 7809632423390778699L }).toString())); 
        // Version.NEXT_VERSION is read once, here. Changing it later does not unhide the item.
        if (Version.NEXT_VERSION) this.stereoToMonoItem.setVisible(false); 
        this.pitchCorrectionItem =   this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ 1187691789689585600L, -7022925162809161940L, 3896890934855277221L }).toString()));  
        this.exportSoundsItem =  this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ -2686871720480165706L, -8316207504908773141L, -8122400082359961171L }).toString())); 
        this.noiseReductionItem =    this.helpMenu.add(Language.get(new ObfuscatedString(new long[]{ 8819584794461775354L, -6791419421738267064L, -2347436183257964679L }).toString())); 
        this.pitchShiftItem =  this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ -5046576937883872971L, 2384327095960539959L, 5889928955872763518L, 3081942432347487947L }).toString()));  
        this.renderEffectsItem =  this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ 1344578378545816994L, -4207929025008707728L, -1651979284075934614L, -6347713826832238881L, -2749144047579133493L }).toString()));  
        this.tempoChangeItem =  this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ 4427815703017425400L, 7855037897145412634L, -6509358753197167962L, -5271574970737956607L }).toString())); 
        separator = new JSeparator();         
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.helpMenu.add(separator);         
        this.removeAutomationPointsItem =  this.helpMenu.add (Language.get(new ObfuscatedString(new long[]{ 7444602660286540636L, 6755473955546284398L, 1953597307277836024L, -3169964835472487699L, 8128591308880645347L }).toString()));       
        // channelsMenu is the last entry of helpMenu, nested after removeAutomationPointsItem.
        this.channelsMenu   = new JMenu (Language.get(new ObfuscatedString(new long[]{ -2802345100254474359L, 3948595322926707195L, -2795340476115383579L }).toString())); 
        this.helpMenu.add (this.channelsMenu);        
            this.channelEnableItem =  this.channelsMenu.add (Language.get(new ObfuscatedString(new long[]{ 5913102252363421052L, -4466692744719677274L, -7420481392839470317L, -178056281202394195L }).toString())); 
            this.channelDisableItem =  this.channelsMenu.add (Language.get(new ObfuscatedString(new long[]{ 4143660018112088140L, 9004945443032702576L, -2624567224171310119L, -5909348965821560044L }).toString()));
        this.add (helpMenu);                    
        
        //--- Construct items of window menu
        this.windowMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ 8934641642364016249L, -8299600457245589553L, 2477417178549809185L }).toString()));
        // EncoderEntry.knownNames must have exactly six entries. With fewer, the fixed-index
        // assignments below throw ArrayIndexOutOfBoundsException. With more, the slots past index
        // 5 stay null and the loop that follows throws NullPointerException on the first of them.
        this.channelMenus = new JMenu[ EncoderEntry.knownNames.length ]; 
        this.channelDefaultItems = new JMenuItem[ EncoderEntry.knownNames.length]; 
        // The six channel submenus get their own label keys by fixed index, so slot i always has
        // the same label. EncoderEntry.knownNames decides only the array length.
        this.channelMenus[0] = new JMenu (Language.get(new ObfuscatedString(new long[]{ -4781498550402560537L, 8801854091704780025L }).toString()));            
        this.channelMenus[1] = new JMenu (Language.get(new ObfuscatedString(new long[]{ -2691317617668484113L, 5845977720575159482L, 2501927465410715827L }).toString())); 
        this.channelMenus[2] = new JMenu (Language.get(new ObfuscatedString(new long[]{ -4794499260166937877L, 5889081665858201840L, 689183621066709670L }).toString()));      
        this.channelMenus[3] = new JMenu (Language.get(new ObfuscatedString(new long[]{ 6265198608828565949L, -3025849908842842551L, 3703501713562761636L }).toString())); 
        this.channelMenus[4] = new JMenu (Language.get(new ObfuscatedString(new long[]{ -4442081428383088319L, 1133682002421559315L, -2972591516094136749L }).toString()));        
        this.channelMenus[5] = new JMenu (Language.get(new ObfuscatedString(new long[]{ -8627615551908005539L, -7740055038879083227L }).toString())); 
        // For each slot, the submenu is appended to windowMenu and given one disabled placeholder.
        // The placeholder is stored at the same index in channelDefaultItems, so both arrays stay
        // aligned with channelFlags.
        for (int i = 0; i < this.channelMenus.length; i++)
        { 
            windowMenu.add(this.channelMenus[i]); 
            // The same label key is used for every placeholder, so all six read alike.
            this.channelDefaultItems[i] = this.channelMenus[i].add (Language.get(new ObfuscatedString(new long[]{ -7022891260145558968L, 8378114249522061323L }).toString())); 
            this.channelDefaultItems[i].setEnabled(false);
        }  
        // The effect items come after all channel submenus, in the order add, move up, move down,
        // time range, mode, edit, remove.
        this.addVstEffectItem =    windowMenu.add (Language.get(new ObfuscatedString(new long[]{ -6940289349508366341L, 6638790946599032597L }).toString()));  
        this.moveEffectUpItem = windowMenu.add (Language.get(new ObfuscatedString(new long[]{ -8183485211324487696L, -459952775256876981L, 5372865036520581945L, -5114292278351249813L }).toString())); 
        this.moveEffectDownItem = windowMenu.add (Language.get(new ObfuscatedString(new long[]{ 365116055903361463L, -3267420208545199227L, 8657461866557638820L, -5575704857682916801L }).toString()));        
        this.effectTimeRangeItem = windowMenu.add (Language.get(new ObfuscatedString(new long[]{ 6150604683341643201L, -3551172949316671241L }).toString())); 
        this.effectModeItem = windowMenu.add (Language.get(new ObfuscatedString(new long[]{ -7784289156189802001L, -1270041702818896612L, -6667673463147304291L }).toString())); 
        this.editEffectItem = windowMenu.add (Language.get(new ObfuscatedString(new long[]{ -2900635515221746382L, 6610809139275185806L, 4885884463126038053L }).toString()));  
        this.removeEffectItem =    windowMenu.add (Language.get(new ObfuscatedString(new long[]{ 1010796078090144428L, 8978190058392001651L, -1551810931758289309L }).toString()));           
        // windowMenu ends with a separator after removeEffectItem.
        separator = new JSeparator(); 
        separator.setBackground(LAF.BACKGROUNDLIGHT); 
        this.windowMenu.add(separator);
        this.add(this.windowMenu); 
        
        //--- Construct items for language menu 
        this.languageMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ -6953978002416720541L, 227232751273448135L, -2449700565969730792L }).toString()));
        // languageDefaultItem uses the same label key as each channelDefaultItems entry and is
        // likewise disabled.
        this.languageDefaultItem = this.languageMenu.add (Language.get(new ObfuscatedString(new long[]{ -7022891260145558968L, 8378114249522061323L }).toString())); 
        this.languageDefaultItem.setEnabled(false); 
        this.add(this.languageMenu);
        
        //--- Construct items of update menu
        this.updateMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ -7403389032374441529L, -4527208025072979160L }).toString())); 
        this.aboutItem  = this.updateMenu.add (Language.get(new ObfuscatedString(new long[]{ -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString())); 
        this.add(this.updateMenu);

        //--- Construct items of log menu
        this.logMenu = new JMenu (Language.get(new ObfuscatedString(new long[]{ -1810233367140756934L, -6945482341976377944L, 1584251249926634415L }).toString())); 
        // The log items are added in the order view, clear, save, filter, level, copy, export,
        // refresh, debug, options.
        this.logViewItem =    this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString()));  
        this.logClearItem =    this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ -5422589010497207640L, -3091774454702590753L, -8621110080232423380L }).toString()));  
        this.logSaveItem =     this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ -4343728168772732859L, -2710362791961172404L, 8469282316413379775L }).toString()));
        this.logFilterItem =   this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ -2074570121648377333L, 2123938796914629593L, 8954437512222317267L, -7288149626002697041L }).toString())); 
        this.logLevelItem =    this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 4966560308209719256L, -3047771815650035874L, 6318931372792388595L }).toString())); 
        this.logCopyItem =     this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 7193761909009255944L, 1563658335151962166L, -7199817256929657784L, 2746383823812194226L }).toString()));    
        this.logExportItem =   this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 2456253758290553258L, 3246697114702204959L }).toString()));  
        this.logRefreshItem =   this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 1911518563355557403L, -8735436983709683391L, 3440801374744624364L }).toString()));
        this.logDebugItem =    this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString())); 
        // logDebugItem is hidden at once, yet it is still given a mnemonic and the second listener
        // below.
        this.logDebugItem.setVisible(false);
        this.logOptionsItem =   this.logMenu.add (Language.get(new ObfuscatedString(new long[]{ 7299083608509101941L, -2505165059606715432L }).toString())); 
        this.add (this.logMenu); 
        
        //--- Depending on the operating system name, set the mnemonics from language strings 
        String os = System.getProperty(new ObfuscatedString(new long[]{ 4524982966831931567L, -4687961679942962470L }).toString(), "").toLowerCase();
        // The system property is read with an empty default and lowercased, so case in the
        // property does not affect the prefix test. When the value starts with the prefix, the
        // whole block is skipped and no menu or item gets a mnemonic. The accelerators set above
        // apply either way.
        if (!os.startsWith(new ObfuscatedString(new long[]{ 4122979829560437150L, 5991338635792876478L }).toString()))
        {  
            // Each test asks Language.getMnemonic for a key twice, once for Character.isLetter and
            // once for setMnemonic. A result that is not a letter leaves that menu or item without
            // a mnemonic instead of binding a digit or symbol. Some items use their label key
            // here, others a separate key.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 5885418521586964590L, 6488825069526615677L }).toString())))
            this.fileMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 5885418521586964590L, 6488825069526615677L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4213170088038372962L, -32715077577741115L }).toString())))
            this.openItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4213170088038372962L, -32715077577741115L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -5933113869178985409L, -1381811663340338331L }).toString())))
            this.closeItem.setMnemonic   ( Language.getMnemonic(new ObfuscatedString(new long[]{ -5933113869178985409L, -1381811663340338331L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3614130013668305360L, 7999360684971389350L }).toString())))
            this.saveItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3614130013668305360L, 7999360684971389350L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 644930743449566559L, -4769974790123177120L, 8679662769563076681L }).toString())))
            this.saveAsItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 644930743449566559L, -4769974790123177120L, 8679662769563076681L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 1519423243225621531L, 3557642626485259962L, 3823079199024563398L }).toString())))
            this.recentMenu.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 1519423243225621531L, 3557642626485259962L, 3823079199024563398L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -7501741100658309330L, 4499467171908046773L }).toString())))
            this.exitItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -7501741100658309330L, 4499467171908046773L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -5089173965219278163L, -1493850423253951410L }).toString())))
            this.editMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -5089173965219278163L, -1493850423253951410L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -4182469330731867215L, 3587164216519457669L, -6434136955910765125L, 7171349107431319007L }).toString())))
            this.audioOptionsItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -4182469330731867215L, 3587164216519457669L, -6434136955910765125L, 7171349107431319007L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString())))
            this.countdownItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -8077635984538366923L, -6139844540251719836L, 2469151329052103409L, -6081209783490415521L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2448519339094864459L, -4381768194298639382L, -148814197995360206L, 8033924769855374910L }).toString())))
            this.latenciesItem.setMnemonic   ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2448519339094864459L, -4381768194298639382L, -148814197995360206L, 8033924769855374910L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -1650557625971703902L, 1232347859924538159L, 7387682740522540287L, 2234288859387398921L }).toString())))
            this.zoomInItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -1650557625971703902L, 1232347859924538159L, 7387682740522540287L, 2234288859387398921L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3417442964847399478L, -2612967012755003863L, 3181003072380289898L, 6467256072249293373L }).toString())))
            this.zoomOutItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3417442964847399478L, -2612967012755003863L, 3181003072380289898L, 6467256072249293373L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 6286346468923284845L, -2452868006653581129L, 5242786484942564102L, 9037155247083031156L, -483780871260162019L }).toString())))
            this.zoomToSelectionStartItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 6286346468923284845L, -2452868006653581129L, 5242786484942564102L, 9037155247083031156L, -483780871260162019L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2094482129389238779L, -470287017467649807L, 7633420075672637947L, -8901505246263921403L }).toString())))
            this.zoomToSelectionMiddleItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2094482129389238779L, -470287017467649807L, 7633420075672637947L, -8901505246263921403L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6079303958479602235L, -5763323362571376419L, -1671135594855151260L, -6596846580623047104L, -5426473639051297007L, 1781919565291670043L }).toString())))
            this.zoomToSelectionEndItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ -6079303958479602235L, -5763323362571376419L, -1671135594855151260L, -6596846580623047104L, -5426473639051297007L, 1781919565291670043L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4930314647896439424L, 7870187632217359595L, -4454021601393533751L }).toString())))
            this.markerListItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 4930314647896439424L, 7870187632217359595L, -4454021601393533751L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -1695639947669900162L, -7170420146209768781L }).toString())))
            this.viewMenu.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ -1695639947669900162L, -7170420146209768781L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -1710544955898847340L, 8900917151198711449L }).toString())))
            this.normalViewItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -1710544955898847340L, 8900917151198711449L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 9085786238600439574L, -5875108021555772717L, -6695239511049219268L }).toString())))
            this.compactViewItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 9085786238600439574L, -5875108021555772717L, -6695239511049219268L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 2083725565092937557L, 4782203316535369560L, -7216688245946249526L }).toString())))
            this.toolsMenu.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 2083725565092937557L, 4782203316535369560L, -7216688245946249526L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6958193621844140278L, -6682392565270363001L }).toString())))
            this.undoToolItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -6958193621844140278L, -6682392565270363001L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3061888338051520467L, -2592001332799018902L }).toString())))
            this.stopItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3061888338051520467L, -2592001332799018902L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -398656886857427381L, -2266707379899996489L }).toString())))
            this.startPlaybackItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ -398656886857427381L, -2266707379899996489L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6455427202219055005L, -2641733176562970361L, -3642946670656257811L }).toString())))
            this.startPlaybackFromViewItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ -6455427202219055005L, -2641733176562970361L, -3642946670656257811L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 7259897418573819391L, 659189592200161274L, 8795612295765256075L }).toString())))
            this.startPlaybackFromEndItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 7259897418573819391L, 659189592200161274L, 8795612295765256075L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 8145239093842693691L, 8975530779890515141L, 1696779800440511045L, -9189635287179937615L }).toString())))
            this.rewindItem.setMnemonic( Language.getMnemonic(new ObfuscatedString(new long[]{ 8145239093842693691L, 8975530779890515141L, 1696779800440511045L, -9189635287179937615L }).toString()) );
            // stereoOutputItem's mnemonic key is the same one used for its label and for
            // optionsMenu's label.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString())))
            this.stereoOutputItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 6290111901596169431L, -2595763720909843438L, 2668540727277381318L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2346031140855017785L, -6483301611473801975L }).toString())))
            this.monoOutputItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2346031140855017785L, -6483301611473801975L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 2785598840265083499L, -570025081137388730L, -5696356823108536001L }).toString())))
            this.outputDeviceItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 2785598840265083499L, -570025081137388730L, -5696356823108536001L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 2720927471492254626L, 7692654500828307222L, 6109227401923103878L }).toString())))
            this.skinMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 2720927471492254626L, 7692654500828307222L, 6109227401923103878L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 5923779505853019350L, 4973306010449613751L, 7493339572961062266L }).toString())))
            this.editMarkerItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 5923779505853019350L, 4973306010449613751L, 7493339572961062266L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -7942157970439953946L, 1998192575755976976L }).toString())))
            this.addMarkerItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -7942157970439953946L, 1998192575755976976L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 187999616491478225L, 4160721584633434958L, 6716913268877185087L }).toString())))
            this.removeMarkerItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 187999616491478225L, 4160721584633434958L, 6716913268877185087L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -9074627966186848844L, 4819598826174366206L, 8962271844456153591L, 1790227311974436121L, 5235736749429969739L }).toString())))
            this.tempoGridItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -9074627966186848844L, 4819598826174366206L, 8962271844456153591L, 1790227311974436121L, 5235736749429969739L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -7340571327107688400L, -3608612116411820400L }).toString())))
            this.helpMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -7340571327107688400L, -3608612116411820400L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4822719577780342055L, 6860724980029374089L, 2290852007319006715L }).toString())))
            this.switchFileItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4822719577780342055L, 6860724980029374089L, 2290852007319006715L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -299466611002552438L, 7637950942262361809L }).toString())))
            this.deleteSelectionItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -299466611002552438L, 7637950942262361809L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2032128178888539615L, 8116909167765675042L, 5186603687616186152L }).toString())))
            this.changeFormatItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2032128178888539615L, 8116909167765675042L, 5186603687616186152L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 5714121041940367661L, 5935841619167307608L, -6509431782468592951L, 335529801177739792L }).toString())))
            this.spectrumItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 5714121041940367661L, 5935841619167307608L, -6509431782468592951L, 335529801177739792L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString())))
            this.editInfoItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString()) );          
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3795689925618386446L, -1424015985805169513L, 3504535029235680850L }).toString())))
            this.reverseItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3795689925618386446L, -1424015985805169513L, 3504535029235680850L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3912874051113351738L, 1596918376559869388L, 3988222427997575167L }).toString())))
            this.stereoToMonoItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3912874051113351738L, 1596918376559869388L, 3988222427997575167L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 2594109335382728299L, -2474419047008180793L, 3613215216473759141L }).toString())))
            this.pitchCorrectionItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 2594109335382728299L, -2474419047008180793L, 3613215216473759141L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2686871720480165706L, -8316207504908773141L, -8122400082359961171L }).toString())))
            this.exportSoundsItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2686871720480165706L, -8316207504908773141L, -8122400082359961171L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -8392027622050668734L, -8484272248375749867L, 8825220965194517163L }).toString())))
            this.noiseReductionItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -8392027622050668734L, -8484272248375749867L, 8825220965194517163L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4454652526886507947L, 5641800380783878636L, 4845269587654451815L, 1472519642185592360L }).toString())))
            this.pitchShiftItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4454652526886507947L, 5641800380783878636L, 4845269587654451815L, 1472519642185592360L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 1344578378545816994L, -4207929025008707728L, -1651979284075934614L, -6347713826832238881L, -2749144047579133493L }).toString())))
            this.renderEffectsItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 1344578378545816994L, -4207929025008707728L, -1651979284075934614L, -6347713826832238881L, -2749144047579133493L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4427815703017425400L, 7855037897145412634L, -6509358753197167962L, -5271574970737956607L }).toString())))
            this.tempoChangeItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4427815703017425400L, 7855037897145412634L, -6509358753197167962L, -5271574970737956607L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 7444602660286540636L, 6755473955546284398L, 1953597307277836024L, -3169964835472487699L, 8128591308880645347L }).toString())))
            this.removeAutomationPointsItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 7444602660286540636L, 6755473955546284398L, 1953597307277836024L, -3169964835472487699L, 8128591308880645347L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 156608661330136237L, 8943643595803801559L, -6265790646084092850L, 3533584884113855589L }).toString())))
            this.channelEnableItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 156608661330136237L, 8943643595803801559L, -6265790646084092850L, 3533584884113855589L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -7934379019836803263L, 7542833153420401499L, 7342883010539350145L, -3513468192994336933L }).toString())))
            this.channelDisableItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -7934379019836803263L, 7542833153420401499L, 7342883010539350145L, -3513468192994336933L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4872524663546315413L, -7212340617628533930L, 6304927550625548622L }).toString())))
            this.windowMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4872524663546315413L, -7212340617628533930L, 6304927550625548622L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6940289349508366341L, 6638790946599032597L }).toString())))
            this.addVstEffectItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -6940289349508366341L, 6638790946599032597L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -5887455525886166905L, -8735217097049506822L, -8075247232032635829L, -9013797816246469630L }).toString())))
            this.moveEffectUpItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -5887455525886166905L, -8735217097049506822L, -8075247232032635829L, -9013797816246469630L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6436218611763573126L, 2146972135070188697L, 3241875549509800867L, 5981421421116088873L }).toString())))
            this.moveEffectDownItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -6436218611763573126L, 2146972135070188697L, 3241875549509800867L, 5981421421116088873L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 2608395106438046117L, -791197945972031409L }).toString())))
            this.effectTimeRangeItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 2608395106438046117L, -791197945972031409L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -3199823316196831183L, 8439806100909517794L, 843690800096346457L }).toString())))
            this.effectModeItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -3199823316196831183L, 8439806100909517794L, 843690800096346457L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -478725537685630653L, -2978904739179564445L, 1431704049792221595L }).toString())))
            this.editEffectItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -478725537685630653L, -2978904739179564445L, 1431704049792221595L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 4719783222888182208L, 7353544259266723869L, -4373879234906711368L }).toString())))
            this.removeEffectItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 4719783222888182208L, 7353544259266723869L, -4373879234906711368L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -2108374298874620846L, -1396151710518837614L, 6868421930726790977L }).toString())))
            this.languageMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -2108374298874620846L, -1396151710518837614L, 6868421930726790977L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -7403389032374441529L, -4527208025072979160L }).toString())))
            this.updateMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -7403389032374441529L, -4527208025072979160L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString())))
            this.aboutItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -6479801529408293628L, 2715611939382615733L, -2815715277987519108L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 5716083665647900749L, 2834765641486186975L, -435157769779400008L }).toString())))
            this.logMenu.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 5716083665647900749L, 2834765641486186975L, -435157769779400008L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString())))
            this.logViewItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 3493878983846189952L, 4436204893694795637L, 7335886304759098105L, 123868849391483863L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 7264562710981999264L, -8451714367846539186L, -425966917290243796L }).toString())))
            this.logClearItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 7264562710981999264L, -8451714367846539186L, -425966917290243796L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -5443368183429225726L, 5711363838565875904L, -4623701589728376412L }).toString())))
            this.logSaveItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -5443368183429225726L, 5711363838565875904L, -4623701589728376412L }).toString()) );
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -3719077011171874282L, 8082908274562891498L, 5816588157265649547L, -3588748728288667889L }).toString())))
            this.logFilterItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -3719077011171874282L, 8082908274562891498L, 5816588157265649547L, -3588748728288667889L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -1512973929382305215L, 741437003896283105L, -5728473437567456439L }).toString())))
            this.logLevelItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -1512973929382305215L, 741437003896283105L, -5728473437567456439L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L }).toString())))
            this.logCopyItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ 980641981350368418L, 8410077657501980989L, 8344777868225593984L, -3859440801201766514L }).toString()) );  
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -8296341275869521212L, -3588810686606621426L }).toString())))
            this.logExportItem.setMnemonic  ( Language.getMnemonic(new ObfuscatedString(new long[]{ -8296341275869521212L, -3588810686606621426L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -6833798608823152091L, -8108965961518309352L, -5850796178018254231L }).toString())))
            this.logRefreshItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -6833798608823152091L, -8108965961518309352L, -5850796178018254231L }).toString()) );
            // logDebugItem gets a mnemonic like the others even though it was hidden above.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString())))
            this.logDebugItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ -733850580960812810L, -1393193786437470042L, 3252034588369214765L }).toString()) ); 
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{ 717174668496667344L, -6415267238695805101L }).toString())))
            this.logOptionsItem.setMnemonic ( Language.getMnemonic(new ObfuscatedString(new long[]{ 717174668496667344L, -6415267238695805101L }).toString()) );            
        }
        
        //--- Register action listeners for file menu
        this.openItem.addActionListener (actions);
        this.closeItem.addActionListener (actions); 
        this.saveItem.addActionListener (actions);  
        this.saveAsItem.addActionListener (actions);
        // exitItem is the only File item that goes to the second listener. rebuildRecentMenu wires
        // the recent-file items to the ProjectWindow later.
        this.exitItem.addActionListener (listener);
    
        //--- Register action listeners for edit menu
        this.audioOptionsItem.addActionListener (listener); 
        // countdownItem and latenciesItem join audioOptionsItem on the second listener. Every
        // other Edit item, including both view items, goes to the ProjectWindow.
        this.countdownItem.addActionListener (listener); 
        this.latenciesItem.addActionListener (listener);
        this.zoomInItem.addActionListener (actions);
        this.zoomOutItem.addActionListener (actions);
        this.zoomToSelectionStartItem.addActionListener (actions); 
        this.zoomToSelectionMiddleItem.addActionListener (actions); 
        this.zoomToSelectionEndItem.addActionListener (actions);
        this.markerListItem.addActionListener (actions);
        this.normalViewItem.addActionListener(actions);
        this.compactViewItem.addActionListener(actions);
                
        //--- Register action listeners for tools menu
        this.undoToolItem.addActionListener(actions);
        // All Tools items, including the two output check boxes and the marker items, go to the
        // ProjectWindow.
        this.stopItem.addActionListener (actions);
        this.startPlaybackItem.addActionListener (actions);
        this.startPlaybackFromViewItem.addActionListener (actions);
        this.startPlaybackFromEndItem.addActionListener (actions);
        this.rewindItem.addActionListener (actions);
        this.stereoOutputItem.addActionListener(actions);
        this.monoOutputItem.addActionListener(actions);
        this.outputDeviceItem.addActionListener (actions);
        this.editMarkerItem.addActionListener (actions);
        this.addMarkerItem.addActionListener (actions);
        this.removeMarkerItem.addActionListener (actions);
        this.tempoGridItem.addActionListener (actions);

        //--- Register action listeners 
        this.switchFileItem.addActionListener (actions);
        this.deleteSelectionItem.addActionListener (actions);
        this.changeFormatItem.addActionListener (actions);
        this.spectrumItem.addActionListener (actions);
        this.editInfoItem.addActionListener (actions);
        this.reverseItem.addActionListener (actions);
        this.stereoToMonoItem.addActionListener (actions);
        this.pitchCorrectionItem.addActionListener (actions);
        this.exportSoundsItem.addActionListener (actions);
        this.noiseReductionItem.addActionListener (actions);
        this.pitchShiftItem.addActionListener (actions);
        this.renderEffectsItem.addActionListener (actions);
        this.tempoChangeItem.addActionListener (actions);
        this.removeAutomationPointsItem.addActionListener (actions);
        // channelEnableItem and channelDisableItem go to the second listener, while the Help and
        // Window items around them go to the ProjectWindow.
        this.channelEnableItem.addActionListener (listener);
        this.channelDisableItem.addActionListener (listener);
        this.addVstEffectItem.addActionListener (actions);
        this.moveEffectUpItem.addActionListener (actions);
        this.moveEffectDownItem.addActionListener (actions);
        this.effectTimeRangeItem.addActionListener (actions);
        this.effectModeItem.addActionListener (actions);
        this.editEffectItem.addActionListener (actions);
        this.removeEffectItem.addActionListener (actions);
        // aboutItem and all ten log items, including the hidden logDebugItem, go to the second
        // listener.
        this.aboutItem.addActionListener (listener);
        this.logViewItem.addActionListener (listener);
        this.logClearItem.addActionListener (listener);
        this.logSaveItem.addActionListener (listener);
        this.logFilterItem.addActionListener (listener); 
        this.logLevelItem.addActionListener (listener); 
        this.logCopyItem.addActionListener (listener);
        this.logExportItem.addActionListener (listener);
        this.logRefreshItem.addActionListener (listener);
        this.logDebugItem.addActionListener (listener);
        this.logOptionsItem.addActionListener (listener);
                
        //--- Initialize private flags 
        this.busyStopped = false; 
        // All three busy flags and cancelEnabledBefore start false. Calling restoreMenuState on a
        // fresh bar copies that false into undoToolItem and disables it. Calling setBusyState
        // first instead saves true, the state undo had after construction, and restoreMenuState
        // gives true back.
        this.busyPaused = false; 
        this.busyRunning = false;
        this.cancelEnabledBefore = false;
        
        //--- Initialize channel flags 
        this.channelFlags = new boolean[ EncoderEntry.knownNames.length ];
        // new boolean[] fills with false, so this loop is what makes every channel flag start
        // true. languageChanged is set to true just after it.
        for (int c = 0; c < this.channelFlags.length; c++) this.channelFlags[c] = true; 
        
        //--- Initialize language changed flag 
        this.languageChanged = true; 
    }
    
                                          
    //--- Methods ----------------------------------------------------
    
    //
     //  Returns the recent file menu item or null if out of index range 
    //
    public final JMenuItem getRecentItem(int index)
    {
        // Valid indices run from 0 to recentItems.size() - 1. For example, after rebuildRecentMenu
        // with three recent names, index 2 returns the third item. Index 3 or -1 prints the Debug
        // text followed by the index and returns null, so callers have to handle null.
        JMenuItem item = null; 
        if ((index >= 0) && (index < this.recentItems.size()))
             item = (JMenuItem)this.recentItems.get(index); 
        else Debug.print(new ObfuscatedString(new long[]{ -1958009867436823143L, 4748005679824284472L, -2515929733049819120L, -1707681662609750221L, 4870860769715294273L, 4191930715391986365L }).toString() + index); 
        return item;
    }
    
    //
     //  Rebuild the recent file menu 
    //     
    public final void rebuildRecentMenu(ProjectWindow actions) 
    {
        // The menu and recentItems are cleared together so that position i in the vector stays the
        // item at position i in the submenu. removeAll also removes the placeholder, which is
        // added back only when the list is empty.
        this.recentMenu.removeAll();         
        this.recentItems.removeAllElements();
        // With a count of zero or less, the placeholder is put back and the method returns.
        // recentItems stays empty, so getRecentItem returns null for any index.
        if (AppSettings.getRecentSaveCount() <= 0) {this.recentMenu.add(this.emptyRecentItem); return;}
        // The initial empty string is replaced on the first pass; itemName only serves as the
        // label.
        String itemName = new String();
        // getRecentSaveCount is asked again on every pass, and each pass asks getRecentSaveName
        // for index i, so names are read in index order from 0 to count - 1.
        for (int i = 0; i < AppSettings.getRecentSaveCount(); i++)
        {
            // The label is the 1-based position, a separator string, then the saved name. For i =
            // 0 it starts with 1 and shows the first stored name.
            itemName = Integer.toString(i+1) + new ObfuscatedString(new long[]{ 3276668613678094420L, -5649086252446297854L }).toString() + AppSettings.getRecentSaveName(i);
            JMenuItem item = this.recentMenu.add(itemName); 
            // The same kind of lowercased system-property prefix test as in the constructor
            // decides whether recent items get mnemonics. It is repeated for every item.
            String os = System.getProperty(new ObfuscatedString(new long[]{ -81403404471941505L, 1000081022075807290L }).toString(), "").toLowerCase(); 
            if (!os.startsWith(new ObfuscatedString(new long[]{ -6341463152750383738L, -6835829823655401240L }).toString())) 
            {
                // The mnemonic is the first character of the 1-based position. For example, i = 0
                // gives '1' and i = 8 gives '9', but i = 9 has the label 10 and the mnemonic '1',
                // the same as the first entry.
                item.setMnemonic (Integer.toString(i+1).charAt(0));
            }
            // New items start enabled and go to the ProjectWindow. If a rebuild runs during the
            // busy state, recentMenu itself stays disabled from setBusyState while the new items
            // are enabled.
            item.addActionListener (actions);
            // Items are appended in the same order as they are added to the submenu, so
            // recentItems.get(i) is the item whose label starts with i + 1.
            this.recentItems.add(item);
        }
    }
    
     //
      //  Put the main menu in the busy state
     //
    public final void setBusyState(boolean stopped, boolean paused)
    {//--- File menu
        // Only the items listed in this method change. The zoom items, the marker list, the view
        // and skin submenus, the window, language and update menus, and the log items other than
        // clear and save all keep their current state. Among the Tools items, only stop and
        // rewind end up enabled.
        this.openItem.setEnabled(false);
        this.closeItem.setEnabled(false); 
        this.saveItem.setEnabled(false); 
        this.saveAsItem.setEnabled(false);
        // The submenu is disabled first, then each item currently in recentItems. Items added by a
        // later rebuildRecentMenu are not covered.
        this.recentMenu.setEnabled(false);
        for (int m = 0; m < this.recentItems.size(); m++)
        {JMenuItem itm = (JMenuItem)this.recentItems.get(m);  
          itm.setEnabled(false); 
        }     
        //--- Edit menu 
        this.audioOptionsItem.setEnabled(false); 
        this.countdownItem.setEnabled(false);  
        this.latenciesItem.setEnabled(false); 
        // Saves undoToolItem's enabled state before disabling it so restoreMenuState can put it
        // back. Only the first call since the last restore saves it, so a second call does not
        // save the already-disabled state.
        if (!this.busyStopped && !this.busyPaused && !this.busyRunning)
            this.cancelEnabledBefore = this.undoToolItem.isEnabled(); 
        // undoToolItem is disabled on every call, whether or not its state was saved.
        this.undoToolItem.setEnabled(false);
                
        //--- Tools menu  
        this.outputDeviceItem.setEnabled(false);

        //--- Help menu
        this.switchFileItem.setEnabled(false);
        // spectrumItem and editInfoItem are left out of this list and keep their state.
        this.deleteSelectionItem.setEnabled(false);
        this.changeFormatItem.setEnabled(false);
        this.reverseItem.setEnabled(false);
        this.stereoToMonoItem.setEnabled(false);
        this.pitchCorrectionItem.setEnabled(false);
        this.exportSoundsItem.setEnabled(false);
        this.noiseReductionItem.setEnabled(false);
        this.pitchShiftItem.setEnabled(false);
        this.renderEffectsItem.setEnabled(false);
        this.tempoChangeItem.setEnabled(false);
        this.removeAutomationPointsItem.setEnabled(false);
        
        // Only the disable item of the channels submenu is switched; channelEnableItem keeps its
        // state.
        this.channelDisableItem.setEnabled(false); 
         
        //--- Log menu
        this.logClearItem.setEnabled(false);
        // Among the log items, only clear and save are switched.
        this.logSaveItem.setEnabled(false);
         
        //--- Tools menu 
        this.stopItem.setEnabled(true); 
        // During the busy state, stop and rewind are on and the three start-playback items are
        // off.
        this.startPlaybackItem.setEnabled(false); 
        this.startPlaybackFromViewItem.setEnabled(false); 
        this.startPlaybackFromEndItem.setEnabled(false); 
        this.rewindItem.setEnabled(true); 
         
        // stopped is tested before paused, so exactly one flag ends true. (true, true) and (true,
        // false) both set busyRunning, (false, true) sets busyPaused, and (false, false) sets
        // busyStopped. Any of these makes the next call skip saving the undo state.
        if (stopped) {
            this.busyStopped = false; 
            this.busyPaused = false; 
            this.busyRunning = true;
        } else if (paused) {
            this.busyStopped = false; 
            this.busyPaused = true; 
            this.busyRunning = false;
        } else {
            this.busyStopped = true; 
            this.busyPaused = false; 
            this.busyRunning = false;            
        }
    }
     
     //
      //  Restore the main menu state to its default conditions 
     //
    public final void restoreMenuState()
    {
        //--- Enable file menu 
        this.openItem.setEnabled(true);
        // Every item setBusyState turns off is turned on here unconditionally, even one that was
        // already off before the busy state. The one exception is undoToolItem, which gets its
        // saved state.
        this.closeItem.setEnabled(true); 
        this.saveItem.setEnabled(true); 
        this.saveAsItem.setEnabled(true);        
        this.recentMenu.setEnabled(true);
        // The loop enables each item now in recentItems, which matches what setBusyState disabled
        // if no rebuild happened in between.
        for (int m = 0; m < this.recentItems.size(); m++)
        {   JMenuItem itm = (JMenuItem)this.recentItems.get(m);
            itm.setEnabled(true); 
        }
        
        //--- Enable edit menu
        this.audioOptionsItem.setEnabled(true); 
        this.countdownItem.setEnabled(true); 
        this.latenciesItem.setEnabled(true); 
        // If undo was enabled when setBusyState was first called, cancelEnabledBefore holds true
        // and undo comes back on. Had undo been off then, it stays off.
        this.undoToolItem.setEnabled(this.cancelEnabledBefore);
        
        //--- Tools menu  
        this.outputDeviceItem.setEnabled(true);
        
        //--- Enable help menu
        this.switchFileItem.setEnabled(true);
        // deleteSelectionItem is turned on here while the three zoom-to-selection items are left
        // alone. Until setEditEnabled is next called, the two groups can differ.
        this.deleteSelectionItem.setEnabled(true);
        this.changeFormatItem.setEnabled(true);
        this.reverseItem.setEnabled(true);
        this.stereoToMonoItem.setEnabled(true);
        this.pitchCorrectionItem.setEnabled(true);
        this.exportSoundsItem.setEnabled(true);
        this.noiseReductionItem.setEnabled(true);
        this.pitchShiftItem.setEnabled(true);
        this.renderEffectsItem.setEnabled(true);
        this.tempoChangeItem.setEnabled(true);
        this.removeAutomationPointsItem.setEnabled(true);
               
        this.channelDisableItem.setEnabled(true); 
         
        //--- Enable log menu
        this.logClearItem.setEnabled(true);
        this.logSaveItem.setEnabled(true);
         
        //--- Enable tools menu 
        this.stopItem.setEnabled(false); 
        this.startPlaybackItem.setEnabled(true); 
        this.startPlaybackFromViewItem.setEnabled(true); 
        this.startPlaybackFromEndItem.setEnabled(true); 
        this.rewindItem.setEnabled(true); 
        // Clearing all three flags lets the next setBusyState save undoToolItem's state again.
        this.busyStopped = false; 
        this.busyPaused = false; 
        this.busyRunning = false;
    }

     //
      //  Enable or disable the items that need a selection
     //
    public final void setEditEnabled(boolean what)
    {
        // deleteSelectionItem is switched here together with the three zoom-to-selection items.
        // setBusyState and restoreMenuState also switch it, so whichever of these calls runs last
        // decides its state. Passing true while the busy state is on re-enables it.
        this.deleteSelectionItem.setEnabled(what); 
        // After construction, the three zoom-to-selection items change only here. The busy methods
        // do not touch them, so they keep the last value passed.
        this.zoomToSelectionMiddleItem.setEnabled(what); 
        this.zoomToSelectionStartItem.setEnabled(what); 
        this.zoomToSelectionEndItem.setEnabled(what);
    }  
    
}


//--- eof

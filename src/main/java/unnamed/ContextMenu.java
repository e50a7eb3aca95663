/*
 * Builds a popup menu of ten text items divided by three separators, and wires every item to one
 * editor listener. The top three items come from field initializers, which Java runs before the
 * constructor body, so they lead the menu; the constructor then appends the other seven. Each of
 * those seven labels joins a shared Language lookup, a space and an item-specific lookup.
 * Mnemonics reuse the item-specific lookups, but are set only when a system property test passes
 * and the looked-up mnemonic is a letter.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Popup menu whose items report their actions to the given editor.
 */
public final class ContextMenu
  extends JPopupMenu
{
  /**
   * Items first through fourth sit together, in that order, between the first and second
   * separators.
   */
  public JMenuItem firstMenuItem;
  
  public JMenuItem secondMenuItem;
  
  public JMenuItem thirdMenuItem;
  
  public JMenuItem fourthMenuItem;
  
  public JMenuItem fifthMenuItem;
  
  public JMenuItem sixthMenuItem;
  
  public JMenuItem seventhMenuItem;
  
  // These three items are added before the rest of the menu.
  public JMenuItem primaryMenuItem = add(Language.get(new ObfuscatedString(new long[]{
      -3111411446584629236L, -1844990091472644634L, 5649128038720298405L}).toString()));
  
  /**
   * Initializers run in declaration order, so this item lands directly after primaryMenuItem.
   */
  public JMenuItem secondaryMenuItem = add(Language.get(new ObfuscatedString(new long[]{
      -1266962180778373025L, -2711629820409610350L, -5041067989024830364L}).toString()));
  
  /**
   * Last of the initializer-built items, so it sits just above the first separator.
   */
  public JMenuItem tertiaryMenuItem = add(Language.get(new ObfuscatedString(new long[]{
      -7691220409639720963L, 3141885307644906585L, 3286116703549728540L}).toString()));
  
  public int selectedIndex;
  
  public int itemCount;
  
  /**
   * Constructor.
   * 
   * @param editor receives the actions of all menu items
   */
  public ContextMenu(EditorWindow editor)
  {
    // The JPopupMenu constructor runs first, then the three field initializers add their items,
    // and only then do the lines below run.
    super();
    JSeparator sep;
    
    sep = new JSeparator();
    // All three separators get the same LAF.BACKGROUNDLIGHT background.
    sep.setBackground(LAF.BACKGROUNDLIGHT);
    this.add(sep);
    
    // add(String) creates a JMenuItem, appends it and returns it, so the result can be stored
    // directly; with shared text A and item text B the label reads "A B".
    firstMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString()) + " " +
        Language.get(new ObfuscatedString(new long[]{3210066803351084496L, -7948230277369463345L,
            -7428588003702957269L}).toString()));
    secondMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{8473025998189940941L, -6179776377054148087L})
            .toString()));
    thirdMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{-4708291099318750296L, -3557035828082914967L})
            .toString()));
    fourthMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{7527700617273982969L, -3955876123262114443L})
            .toString()));
    
    // This separator closes the block of first through fourth items.
    JSeparator sep2 = new JSeparator();
    sep2.setBackground(LAF.BACKGROUNDLIGHT);
    this.add(sep2);
    // Although named seventh, this item is appended here, alone between the second and third
    // separators, so on screen it comes before fifth and sixth.
    this.seventhMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{6858717858582132295L, -5311848533867029875L,
            -4759866085081816545L, 4945073268687757373L}).toString()));
    
    // A new JSeparator is needed for each divider because a Swing component has only one parent;
    // adding the earlier one again would move it instead of adding a second line.
    sep = new JSeparator();
    sep.setBackground(LAF.BACKGROUNDLIGHT);
    this.add(sep);
    // Fifth and sixth close the menu, after the third separator.
    this.fifthMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{3552275350779833348L, -2184028103377098450L,
            4541409484999975801L}).toString()));
    this.sixthMenuItem = this.add(Language.get(new ObfuscatedString(new long[]{
        -7706981057615622814L, -7268661700980426348L
    }).toString())
        + " " +
        Language.get(new ObfuscatedString(new long[]{8313254996863577702L, -2132448084990346728L,
            -5278206453520949404L, 498347406614444362L}).toString()));
    
    this.selectedIndex = 0;
    this.itemCount = 0;
    // Mnemonics are only set when the system property does not start with the given prefix.
    if (!System.getProperty(new ObfuscatedString(new long[]{1567338517436872777L, 1910055095527897118L})
        .toString(), "").toLowerCase().startsWith(new ObfuscatedString(new long[]{-5999503947065750272L,
        2110215203695336626L}).toString()))
    {
      // The property test above uses an empty default, so toLowerCase never sees null when the
      // property is unset. Each item below follows one pattern: the mnemonic is looked up with the
      // same key that supplied that item's own label text, and setMnemonic runs only when the
      // result is a letter, so a digit, space or punctuation leaves the item without one.
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          -3111411446584629236L, -1844990091472644634L, 5649128038720298405L
      }).toString()))) {
        primaryMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            -3111411446584629236L, -1844990091472644634L, 5649128038720298405L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          -1266962180778373025L, -2711629820409610350L, -5041067989024830364L}).toString()))) {
        secondaryMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            -1266962180778373025L, -2711629820409610350L, -5041067989024830364L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          -7691220409639720963L, 3141885307644906585L, 3286116703549728540L}).toString()))) {
        tertiaryMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            -7691220409639720963L, 3141885307644906585L, 3286116703549728540L}).toString()));
      }
      // For the seven constructor items the mnemonic key is the item-specific part, not the shared
      // lookup at the start of every label, so items whose labels begin alike can still differ in
      // mnemonic.
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          3210066803351084496L, -7948230277369463345L, -7428588003702957269L}).toString()))) {
        firstMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            3210066803351084496L, -7948230277369463345L, -7428588003702957269L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          8473025998189940941L, -6179776377054148087L}).toString()))) {
        secondMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            8473025998189940941L, -6179776377054148087L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          -4708291099318750296L, -3557035828082914967L}).toString()))) {
        thirdMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            -4708291099318750296L, -3557035828082914967L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          7527700617273982969L, -3955876123262114443L}).toString()))) {
        fourthMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            7527700617273982969L, -3955876123262114443L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          6858717858582132295L, -5311848533867029875L, -4759866085081816545L,
          4945073268687757373L}).toString()))) {
        seventhMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            6858717858582132295L, -5311848533867029875L, -4759866085081816545L,
            4945073268687757373L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          3552275350779833348L, -2184028103377098450L, 4541409484999975801L}).toString()))) {
        fifthMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            3552275350779833348L, -2184028103377098450L, 4541409484999975801L}).toString()));
      }
      if(Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[]{
          8313254996863577702L, -2132448084990346728L, -5278206453520949404L,
          498347406614444362L}).toString()))) {
        sixthMenuItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[]{
            8313254996863577702L, -2132448084990346728L, -5278206453520949404L,
            498347406614444362L}).toString()));
      }
    }
    
    // All ten items report to the one editor, so EditorWindow must be an ActionListener, and it
    // has to tell items apart from the event, for example by its source.
    firstMenuItem.addActionListener(editor);
    secondMenuItem.addActionListener(editor);
    thirdMenuItem.addActionListener(editor);
    fourthMenuItem.addActionListener(editor);
    fifthMenuItem.addActionListener(editor);
    sixthMenuItem.addActionListener(editor);
    seventhMenuItem.addActionListener(editor);
    primaryMenuItem.addActionListener(editor);
    secondaryMenuItem.addActionListener(editor);
    tertiaryMenuItem.addActionListener(editor);
  }
}

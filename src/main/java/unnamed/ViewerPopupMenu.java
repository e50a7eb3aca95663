/*
 * Builds a fixed popup menu of twenty-two items in ten groups divided by nine separators, and
 * exposes the items through fields and getters. Each label and mnemonic comes from Language,
 * looked up by a string produced from a long array. Most labels join a shared group key and an
 * item key with a space. The constructor works in three passes in a set order: it adds the items
 * and separators, sets mnemonics behind a system property test, then attaches listeners.
 * Twenty-one items report to the AutomationEditor, and one reports to the listener argument.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

/**
 * Extending JPopupMenu lets add(String) create a JMenuItem with the given text, append it and
 * return it, which is how every item field is filled.
 */
public final class ViewerPopupMenu extends JPopupMenu
{
    /**
     * Items one to nine use the first shared label key. Visibility differs by item: the fifth and
     * sixth are package-visible, the ninth is public, and the other six in this group are private.
     */
    private JMenuItem firstItem;
    private JMenuItem secondItem;
    private JMenuItem thirdItem;
    private JMenuItem fourthItem;
    JMenuItem fifthItem;
    JMenuItem sixthItem;
    private JMenuItem seventhItem;
    private JMenuItem eighthItem;
    /**
     * Has no getter, unlike the other twenty-one items, and is the only item wired to the
     * constructor's listener argument instead of the editor.
     */
    public JMenuItem ninthItem;
    /**
     * The five separators stored in fields sit between the later groups and stay reachable from
     * package code; the four earlier separators are constructor locals and are not held by any
     * field.
     */
    JSeparator firstSeparator;
    /**
     * Items ten to twenty-one all use the second shared label key.
     */
    JMenuItem tenthItem;
    JMenuItem eleventhItem;
    JSeparator secondSeparator;
    JMenuItem twelfthItem;
    JMenuItem thirteenthItem;
    JSeparator thirdSeparator;
    JMenuItem fourteenthItem;
    /**
     * Appended before fourteenthItem, so in the menu it appears between thirteenthItem and
     * fourteenthItem.
     */
    JMenuItem fifteenthItem;
    JMenuItem sixteenthItem;
    JMenuItem seventeenthItem;
    JMenuItem eighteenthItem;
    JMenuItem nineteenthItem;
    JMenuItem twentiethItem;
    JSeparator fourthSeparator;
    JMenuItem twentyFirstItem;
    JSeparator fifthSeparator;
    /**
     * Final menu entry, below fifthSeparator; its label is one key with no group prefix.
     */
    JMenuItem twentySecondItem;
    /**
     * Both indices are set to 0 in the constructor, and afterwards this class only reads them,
     * through getSelectedIndex and getLastIndex.
     */
    int selectedIndex;
    int lastIndex;

    /**
     * Menu layout from the top: items 1-2, separator, 3-5, separator, 6, separator, 7-8,
     * separator, 9, firstSeparator, 10-11, secondSeparator, 12, 13, 15, 14, thirdSeparator, 16-20,
     * fourthSeparator, 21, fifthSeparator, 22. Because editor is passed to addActionListener,
     * AutomationEditor must be an ActionListener, and its one handler receives events from
     * twenty-one different items.
     */
    public ViewerPopupMenu(final AutomationEditor editor, final ActionListener listener) {
        super();
        // A second name for this; the mnemonic and listener passes go through it, so they always
        // act on the menu being built.
        final ViewerPopupMenu instance = this;
        // The label is Language.get of the group key, a space, then Language.get of the item key:
        // if those return "A" and "B", the text is "A B". The item key is looked up again later
        // for the mnemonic, so the label and the mnemonic come from the same entry.
        this.firstItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 677435341953366672L, 4306765863389241078L, -8784621860505593119L }).toString()));
        this.secondItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -3357388189270511963L, -4733597077340925708L }).toString()));
        // Each separator gets LAF.BACKGROUNDLIGHT before it is appended; separator1 through
        // separator4 are locals, so no field holds them after construction.
        final JSeparator separator1;
        (separator1 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(separator1);
        // Items three to five form the second group, closed by separator2.
        this.thirdItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -1207697125242651305L, 4509878254434758064L }).toString()));
        this.fourthItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 3887776031351787007L, -5453495290057111298L }).toString()));
        this.fifthItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -6754075804150355784L, 4496566518674459449L, 7126414785577138765L }).toString()));
        final JSeparator separator2;
        (separator2 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(separator2);
        // Item six stands alone between the second and third separators.
        this.sixthItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 727529861822795640L, 6207199931135742777L, 2448973280543739509L }).toString()));
        final JSeparator separator3;
        (separator3 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(separator3);
        // Items seven and eight form a pair between the third and fourth separators.
        this.seventhItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -9172799589923707641L, 8970856882216507899L, -5291849911260481880L }).toString()));
        this.eighthItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -2920982195658023275L, -5792316357105634460L, 6018245739055523893L, 860313312351875183L }).toString()));
        final JSeparator separator4;
        (separator4 = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(separator4);
        // The ninth item closes the groups that use the first key; firstSeparator, added next,
        // divides them from the groups that use the second key.
        this.ninthItem = this.add(Language.get(new ObfuscatedString(new long[] { -7706981057615622814L, -7268661700980426348L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 2552009563747746934L, 3316188472795287201L, -6980042699193132908L, -5405127210953193150L }).toString()));
        (this.firstSeparator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(this.firstSeparator);
        // From here the group key changes to the second shared key, used by every item up to
        // twentyFirstItem.
        this.tenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -5055487714714535902L, -8143546773912585376L, 7198368328364247000L, -9184550587659612786L }).toString()));
        // Pairs with tenthItem in the group closed by secondSeparator.
        this.eleventhItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -6858144488835228036L, -1075358672054049529L, 2048343741030600479L }).toString()));
        (this.secondSeparator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(this.secondSeparator);
        this.twelfthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString()));
        this.thirteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 347560338442253484L, -5795864911497118765L, 1693132871878521556L, 9108484365666827536L }).toString()));
        // fifteenthItem is appended before fourteenthItem, so menu position does not follow field
        // numbering; code that relies on display order has to use this sequence, not the names.
        this.fifteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -2342495352176747713L, -665321529806289247L, -3992867419149256586L, -2593046076758013856L }).toString()));
        this.fourteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -2821364663887071473L, -5217043224531586804L, -98794096188649880L }).toString()));
        (this.thirdSeparator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(this.thirdSeparator);
        // Five items, sixteenth to twentieth, form the group between thirdSeparator and
        // fourthSeparator.
        this.sixteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { 6433580948443836825L, 7181771793546200452L }).toString()));
        this.seventeenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -7175118305407068560L, -5953631567440805791L, -7183477049858454405L }).toString()));
        this.eighteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -1277647235599261856L, 1675329683785518339L, -4437997374288766904L }).toString()));
        this.nineteenthItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -6110028437945812371L, 3072176777988640720L, 8024738411407635422L }).toString()));
        this.twentiethItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -3620382060656021249L, -922871645898969280L, 8558780037957826377L }).toString()));
        (this.fourthSeparator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(this.fourthSeparator);
        // Item twenty-one stands alone between fourthSeparator and fifthSeparator.
        this.twentyFirstItem = this.add(Language.get(new ObfuscatedString(new long[] { 2332446526228334814L, 2488782837674330111L }).toString()) + " " + Language.get(new ObfuscatedString(new long[] { -5049786702100702902L, 3064252100371125523L, -2013988088552631088L }).toString()));
        (this.fifthSeparator = new JSeparator()).setBackground(LAF.BACKGROUNDLIGHT);
        this.add(this.fifthSeparator);
        // The last label is a single Language.get result with no group key or space, unlike every
        // item above it.
        this.twentySecondItem = this.add(Language.get(new ObfuscatedString(new long[] { -5453024521849473177L, -8554214512566946536L, -5020106031815495421L, 8481098936511081960L }).toString()));
        this.selectedIndex = 0;
        this.lastIndex = 0;
        // Mnemonics are set only when the lowercased system property does not start with the given
        // prefix; otherwise this block sets none. The default value passed to getProperty gives a
        // non-null string when the property is unset, so toLowerCase cannot fail.
        if (!System.getProperty(new ObfuscatedString(new long[] { 1567338517436872777L, 1910055095527897118L }).toString(), "").toLowerCase().startsWith(new ObfuscatedString(new long[] { -5999503947065750272L, 2110215203695336626L }).toString())) {
            // Each test fetches the mnemonic for the item's own label key and sets it only if
            // Character.isLetter accepts it; a digit, space or punctuation character leaves that
            // item without a mnemonic. For example, a mnemonic of 'S' is applied while '1' is
            // skipped. The lookup runs twice per item, once for the test and once for setMnemonic.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 677435341953366672L, 4306765863389241078L, -8784621860505593119L }).toString()))) {
                instance.firstItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 677435341953366672L, 4306765863389241078L, -8784621860505593119L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -3357388189270511963L, -4733597077340925708L }).toString()))) {
                instance.secondItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -3357388189270511963L, -4733597077340925708L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -1207697125242651305L, 4509878254434758064L }).toString()))) {
                instance.thirdItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -1207697125242651305L, 4509878254434758064L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 3887776031351787007L, -5453495290057111298L }).toString()))) {
                instance.fourthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 3887776031351787007L, -5453495290057111298L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -6754075804150355784L, 4496566518674459449L, 7126414785577138765L }).toString()))) {
                instance.fifthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -6754075804150355784L, 4496566518674459449L, 7126414785577138765L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 727529861822795640L, 6207199931135742777L, 2448973280543739509L }).toString()))) {
                instance.sixthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 727529861822795640L, 6207199931135742777L, 2448973280543739509L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -9172799589923707641L, 8970856882216507899L, -5291849911260481880L }).toString()))) {
                instance.seventhItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -9172799589923707641L, 8970856882216507899L, -5291849911260481880L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2920982195658023275L, -5792316357105634460L, 6018245739055523893L, 860313312351875183L }).toString()))) {
                instance.eighthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2920982195658023275L, -5792316357105634460L, 6018245739055523893L, 860313312351875183L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 2552009563747746934L, 3316188472795287201L, -6980042699193132908L, -5405127210953193150L }).toString()))) {
                instance.ninthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 2552009563747746934L, 3316188472795287201L, -6980042699193132908L, -5405127210953193150L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -5055487714714535902L, -8143546773912585376L, 7198368328364247000L, -9184550587659612786L }).toString()))) {
                instance.tenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -5055487714714535902L, -8143546773912585376L, 7198368328364247000L, -9184550587659612786L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -6858144488835228036L, -1075358672054049529L, 2048343741030600479L }).toString()))) {
                instance.eleventhItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -6858144488835228036L, -1075358672054049529L, 2048343741030600479L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString()))) {
                instance.twelfthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -3594228971285734415L, 3444115374307190160L, 7483136627945581646L, 5841677650576992458L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 347560338442253484L, -5795864911497118765L, 1693132871878521556L, 9108484365666827536L }).toString()))) {
                instance.thirteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 347560338442253484L, -5795864911497118765L, 1693132871878521556L, 9108484365666827536L }).toString()));
            }
            // Tested in the same order the two items were appended: fifteenth before fourteenth.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2342495352176747713L, -665321529806289247L, -3992867419149256586L, -2593046076758013856L }).toString()))) {
                instance.fifteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2342495352176747713L, -665321529806289247L, -3992867419149256586L, -2593046076758013856L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -2821364663887071473L, -5217043224531586804L, -98794096188649880L }).toString()))) {
                instance.fourteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -2821364663887071473L, -5217043224531586804L, -98794096188649880L }).toString()));
            }
            // From here the checks return to field order, sixteenth through twenty-second.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { 6433580948443836825L, 7181771793546200452L }).toString()))) {
                instance.sixteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { 6433580948443836825L, 7181771793546200452L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -7175118305407068560L, -5953631567440805791L, -7183477049858454405L }).toString()))) {
                instance.seventeenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -7175118305407068560L, -5953631567440805791L, -7183477049858454405L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -1277647235599261856L, 1675329683785518339L, -4437997374288766904L }).toString()))) {
                instance.eighteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -1277647235599261856L, 1675329683785518339L, -4437997374288766904L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -6110028437945812371L, 3072176777988640720L, 8024738411407635422L }).toString()))) {
                instance.nineteenthItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -6110028437945812371L, 3072176777988640720L, 8024738411407635422L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -3620382060656021249L, -922871645898969280L, 8558780037957826377L }).toString()))) {
                instance.twentiethItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -3620382060656021249L, -922871645898969280L, 8558780037957826377L }).toString()));
            }
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -5049786702100702902L, 3064252100371125523L, -2013988088552631088L }).toString()))) {
                instance.twentyFirstItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -5049786702100702902L, 3064252100371125523L, -2013988088552631088L }).toString()));
            }
            // Uses the key of the whole last label, since that item has no group prefix.
            if (Character.isLetter(Language.getMnemonic(new ObfuscatedString(new long[] { -5453024521849473177L, -8554214512566946536L, -5020106031815495421L, 8481098936511081960L }).toString()))) {
                instance.twentySecondItem.setMnemonic(Language.getMnemonic(new ObfuscatedString(new long[] { -5453024521849473177L, -8554214512566946536L, -5020106031815495421L, 8481098936511081960L }).toString()));
            }
        }
        // Every item goes to the editor except the ninth, which uses the separate listener
        instance.firstItem.addActionListener(editor);
        instance.secondItem.addActionListener(editor);
        instance.thirdItem.addActionListener(editor);
        instance.fourthItem.addActionListener(editor);
        instance.fifthItem.addActionListener(editor);
        instance.sixthItem.addActionListener(editor);
        instance.seventhItem.addActionListener(editor);
        instance.eighthItem.addActionListener(editor);
        instance.ninthItem.addActionListener(listener);
        // From item ten on, every remaining item again reports to editor, so its handler sees
        // actions from both label groups.
        instance.tenthItem.addActionListener(editor);
        instance.eleventhItem.addActionListener(editor);
        instance.twelfthItem.addActionListener(editor);
        instance.thirteenthItem.addActionListener(editor);
        instance.fourteenthItem.addActionListener(editor);
        instance.fifteenthItem.addActionListener(editor);
        instance.sixteenthItem.addActionListener(editor);
        instance.seventeenthItem.addActionListener(editor);
        instance.eighteenthItem.addActionListener(editor);
        instance.nineteenthItem.addActionListener(editor);
        instance.twentiethItem.addActionListener(editor);
        instance.twentyFirstItem.addActionListener(editor);
        instance.twentySecondItem.addActionListener(editor);
    }

    /**
     * Getters return the live items created in the constructor, so changing text, enabled state or
     * visibility through them changes the menu itself.
     */
    public final JMenuItem getFirstItem() {
        return this.firstItem;
    }

    public final JMenuItem getSecondItem() {
        return this.secondItem;
    }

    public final JMenuItem getThirdItem() {
        return this.thirdItem;
    }

    public final JMenuItem getFourthItem() {
        return this.fourthItem;
    }

    public final JMenuItem getFifthItem() {
        return this.fifthItem;
    }

    public final JMenuItem getSixthItem() {
        return this.sixthItem;
    }

    public final JMenuItem getSeventhItem() {
        return this.seventhItem;
    }

    public final JMenuItem getEighthItem() {
        return this.eighthItem;
    }

    /**
     * Getter for item ten; the ninth item has no getter and is read through its public field.
     */
    public final JMenuItem getTenthItem() {
        return this.tenthItem;
    }

    public final JMenuItem getEleventhItem() {
        return this.eleventhItem;
    }

    /**
     * Returns the first item after secondSeparator.
     */
    public final JMenuItem getTwelfthItem() {
        return this.twelfthItem;
    }

    public final JMenuItem getThirteenthItem() {
        return this.thirteenthItem;
    }

    /**
     * Returns the item shown below fifteenthItem, since it was appended after it.
     */
    public final JMenuItem getFourteenthItem() {
        return this.fourteenthItem;
    }

    /**
     * Returns the item shown directly below thirteenthItem.
     */
    public final JMenuItem getFifteenthItem() {
        return this.fifteenthItem;
    }

    public final JMenuItem getSixteenthItem() {
        return this.sixteenthItem;
    }

    public final JMenuItem getSeventeenthItem() {
        return this.seventeenthItem;
    }

    public final JMenuItem getEighteenthItem() {
        return this.eighteenthItem;
    }

    public final JMenuItem getNineteenthItem() {
        return this.nineteenthItem;
    }

    public final JMenuItem getTwentiethItem() {
        return this.twentiethItem;
    }

    /**
     * Returns the single item between fourthSeparator and fifthSeparator.
     */
    public final JMenuItem getTwentyFirstItem() {
        return this.twentyFirstItem;
    }

    /**
     * Returns the last item, the one with the unprefixed label.
     */
    public final JMenuItem getTwentySecondItem() {
        return this.twentySecondItem;
    }

    /**
     * Returns 0 unless package code has written the field; this class writes it only in the
     * constructor.
     */
    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Like getSelectedIndex: set to 0 in the constructor and never written again by this class.
     */
    public final int getLastIndex() {
        return this.lastIndex;
    }
}

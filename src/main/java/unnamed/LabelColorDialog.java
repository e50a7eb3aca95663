/*
 * Edits a list of color entries, each with a name, a color that may be null and a set of targeted
 * label indices, working on a copy of the HistoryList it is given. The top list shows entry names,
 * and selecting one sets currentIndex. updateSelectionLists then splits the labels vector into the
 * entry's targeted labels and the rest, recording their label indices in selectedIndices and
 * availableIndices. Buttons and double clicks change items through ColorEntry calls and then call
 * reloadItems, which rebuilds every list and the swatch from items. OK and Cancel set the public
 * confirmed flag and dispose the dialog.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Acts as its own listener for button clicks, double clicks on both label lists and selection
 * changes in the name list, so each callback dispatches on e.getSource().
 */
public final class LabelColorDialog extends JDialog implements
        ActionListener,
        MouseListener,
        ListSelectionListener
{
    /**
     * Shows one row per entry in items, by settings name and in the same order; its selected row
     * is the entry that the color and label controls act on.
     */
    JList itemList;
    JButton addButton;
    JButton editButton;
    JButton deleteButton;
    JButton moveUpButton;
    JButton moveDownButton;
    /**
     * Row r shows labels.get(selectedIndices.get(r)), so this list and selectedIndices must change
     * together.
     */
    JList selectedList;
    /**
     * Row r shows labels.get(availableIndices.get(r)), so this list and availableIndices must
     * change together.
     */
    JList availableList;
    JButton includeButton;
    JButton excludeButton;
    JButton colorButton;
    private ColorSwatch2 colorSwatch;
    JButton clearColorButton;
    JButton okButton;
    JButton cancelButton;
    /**
     * Working copy filled in the constructor; every add, edit, move, include, exclude and color
     * change lands here, and the field stays readable after dispose.
     */
    public HistoryList items;
    /**
     * Held by reference, not copied. Position i in this vector is the label index that entry
     * targets and both index vectors store.
     */
    private Vector labels;
    /**
     * Label indices of the selected-list rows, ascending because updateSelectionLists scans labels
     * from index 0 upward and inserts keep that order.
     */
    private Vector selectedIndices;
    /**
     * Label indices of the available-list rows, kept ascending the same way as selectedIndices.
     */
    private Vector availableIndices;
    /**
     * Position in items of the entry whose labels and color are shown. reloadItems lowers it to
     * size - 1, which is -1 when items is empty, and then no labels are listed.
     */
    private int currentIndex;
    /**
     * Swatch color used when clearColorButton removes an entry's color.
     */
    private Color defaultColor;
    /**
     * False from construction; OK sets true and Cancel sets false before disposing. The window's
     * own close disposes without touching it.
     */
    public boolean confirmed;
    /**
     * Passed on to every TextInputDialog2 opened by add and edit.
     */
    private JFrame owner;

    /**
     * Builds the layout and copies the given entries into a fresh HistoryList, so the argument is
     * read only through copyFrom. It then fills the lists with the first entry, if any, selected.
     */
    public LabelColorDialog(HistoryList items, Vector labels, JFrame owner)
    {
        super(owner);
        // One close action is created here and later bound to a keystroke on the name list.
        OwnerCloseAction closeAction = new OwnerCloseAction(this);
        setTitle(Language.get(new ObfuscatedString(new long[]{-6724453676328057730L, 6110342284080172476L}).toString()));
        // Closing from the title bar disposes the dialog without running an OK or Cancel branch.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // One constraints object c is reused for every direct child of the content pane.
        // setConstraints stores a copy, so reuse works, but each field set for one component
        // carries over until reset. The top and left insets of 5 set below apply to every cell.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        getContentPane().setLayout(gbl);
        JLabel label = new JLabel(Language.get(new ObfuscatedString(new long[]{-6724453676328057730L, 6110342284080172476L}).toString()));
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets.top = 5;
        c.insets.left = 5;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.NORTHWEST;
        gbl.setConstraints(label, c);
        getContentPane().add(label);
        itemList = new JList();
        // With a prototype value the list takes every cell's size from that one value instead of
        // measuring each name, so its width does not track entry names.
        itemList.setPrototypeCellValue(new ObfuscatedString(new long[]{9140052107030211195L, -8756142267597304383L, 5048029940002653274L, 1995570728785838774L, -4661740270665362736L}).toString());
        // The binding uses the WHEN_IN_FOCUSED_WINDOW map, so the keystroke runs the close action
        // wherever focus is inside this dialog, not only when the name list has focus.
        itemList.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3700062194316641867L, -3815917610716496849L}).toString()),
                new ObfuscatedString(new long[]{-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString());
        itemList.getActionMap().put(new ObfuscatedString(new long[]{-2337106505028913755L, 9210424080541017957L, 3210233759021085128L}).toString(), closeAction);
        // Selection changes here drive currentIndex through valueChanged.
        itemList.addListSelectionListener(this);
        itemList.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6724453676328057730L, 6110342284080172476L}).toString()));
        // Single selection keeps getSelectedIndex the only row each action acts on.
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroller = new JScrollPane();
        scroller.setViewportView(itemList);
        c.gridy = 1;
        c.weighty = 1.0;
        gbl.setConstraints(scroller, c);
        getContentPane().add(scroller);
        // Vertical button column at grid (1, 1), beside the name list.
        JPanel buttonPannel = new JPanel();
        GridBagLayout buttonPannelGBL = new GridBagLayout();
        GridBagConstraints buttonPannelGBC = new GridBagConstraints();
        buttonPannel.setLayout(buttonPannelGBL);
        addButton = new JButton(Language.get(new ObfuscatedString(new long[]{7471153735547551136L, 6118067155462730486L}).toString()));
        addButton.addActionListener(this);
        addButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{1974955777371571694L, 8993037527983090400L, -4559461119011255369L,
                -1430483169080212083L}).toString()));
        buttonPannelGBC.gridx = 0;
        buttonPannelGBC.gridy = 0;
        buttonPannelGBC.weightx = 1.0;
        buttonPannelGBC.weighty = 0.0;
        buttonPannelGBC.fill = GridBagConstraints.HORIZONTAL;
        buttonPannelGBC.anchor = GridBagConstraints.NORTHWEST;
        buttonPannelGBL.setConstraints(addButton, buttonPannelGBC);
        buttonPannel.add(addButton);
        editButton = new JButton(Language.get(new ObfuscatedString(new long[]{4112173143831144896L, 7337409027190339803L}).toString()));
        editButton.addActionListener(this);
        editButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{2262256899274600195L, 936572164858120914L, -1379299284011392007L,
                9103124973372226394L, -2716775545871304199L}).toString()));
        buttonPannelGBC.gridy = 1;
        buttonPannelGBC.insets.top = 5;
        buttonPannelGBL.setConstraints(editButton, buttonPannelGBC);
        buttonPannel.add(editButton);
        deleteButton = new JButton(Language.get(new ObfuscatedString(new long[]{962169537771585428L, 3306411704960285727L}).toString()));
        deleteButton.addActionListener(this);
        deleteButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-1338159979581573509L, -3804194540848295128L, 8929024908846810191L,
                -8256280585337025779L, 6461241058858106482L}).toString()));
        buttonPannelGBC.gridy = 2;
        buttonPannelGBL.setConstraints(deleteButton, buttonPannelGBC);
        buttonPannel.add(deleteButton);
        // The filler is the only row with weighty 1, so it takes the spare height and pushes the
        // two move buttons to the bottom while add, edit and delete stay at the top.
        JPanel filler = new JPanel();
        buttonPannelGBC.gridy = 3;
        buttonPannelGBC.weighty = 1.0;
        buttonPannelGBC.fill = GridBagConstraints.BOTH;
        buttonPannelGBL.setConstraints(filler, buttonPannelGBC);
        buttonPannel.add(filler);
        moveUpButton = new JButton(Language.get(new ObfuscatedString(new long[]{-3080413376653246923L, 5777788364188656876L}).toString()));
        moveUpButton.addActionListener(this);
        moveUpButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{1237032922805297976L, 237151727558726619L, -4998177193032711756L,
                -4803274886960998943L, -5783378685251653240L, -5824160236924729950L, -6461258940312795066L, -4243880346642186020L}).toString()));
        buttonPannelGBC.gridy = 4;
        buttonPannelGBC.weighty = 0.0;
        buttonPannelGBC.fill = GridBagConstraints.HORIZONTAL;
        buttonPannelGBL.setConstraints(moveUpButton, buttonPannelGBC);
        buttonPannel.add(moveUpButton);
        moveDownButton = new JButton(Language.get(new ObfuscatedString(new long[]{4656119871214860634L, 2385968130367100991L}).toString()));
        moveDownButton.addActionListener(this);
        moveDownButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6966196024239980521L, 7055992136394561284L, -7284823003366085489L,
                8055725848033300547L, 4811352881053821432L, 944511366972663442L, 2878062793477591724L, 3126970814242468977L}).toString()));
        buttonPannelGBC.gridy = 5;
        buttonPannelGBL.setConstraints(moveDownButton, buttonPannelGBC);
        buttonPannel.add(moveDownButton);
        // Row 1 carries over from the name list. A weightx of 0 keeps column 1 at the buttons'
        // width while columns 0 and 2 share the extra width.
        c.gridx = 1;
        c.weightx = 0.0;
        gbl.setConstraints(buttonPannel, c);
        getContentPane().add(buttonPannel);
        // Color controls sit at grid (2, 1): the color button and swatch on one row, the clear
        // button under them, and a filler taking the rest of the height.
        JPanel controlPannel = new JPanel();
        GridBagLayout controlPannelGBL = new GridBagLayout();
        GridBagConstraints controlPannelGBC = new GridBagConstraints();
        controlPannel.setLayout(controlPannelGBL);
        JPanel topControlPannel = new JPanel();
        GridBagLayout topControlPannelGBL = new GridBagLayout();
        GridBagConstraints topControlPannelGBC = new GridBagConstraints();
        topControlPannel.setLayout(topControlPannelGBL);
        colorButton = new JButton(Language.get(new ObfuscatedString(new long[]{3119080445030405199L, 4893914918315230806L}).toString()));
        colorButton.addActionListener(this);
        colorButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8933577027109469168L, -1429769382487611513L, -401686792704281332L,
                1459318517007756590L, 7260703028279702804L}).toString()));
        topControlPannelGBC.gridx = 0;
        topControlPannelGBC.gridy = 0;
        topControlPannelGBC.weightx = 0.0;
        topControlPannelGBC.weighty = 1.0;
        topControlPannelGBC.fill = GridBagConstraints.HORIZONTAL;
        topControlPannelGBC.anchor = GridBagConstraints.NORTHWEST;
        topControlPannelGBL.setConstraints(colorButton, topControlPannelGBC);
        topControlPannel.add(colorButton);
        // The swatch's background is the only color display; actionPerformed and
        // updateSelectionLists repaint it after each change.
        colorSwatch = new ColorSwatch2(this);
        colorSwatch.setToolTipText(Language.get(new ObfuscatedString(new long[]{5969493269072875123L, 2973003015383994429L, 2434913690160905252L,
                -2483993969341185675L}).toString()));
        topControlPannelGBC.gridx = 1;
        topControlPannelGBC.weightx = 1.0;
        topControlPannelGBC.fill = GridBagConstraints.BOTH;
        topControlPannelGBC.insets.left = 5;
        topControlPannelGBL.setConstraints(colorSwatch, topControlPannelGBC);
        topControlPannel.add(colorSwatch);
        // The left inset is reset to 0 so this button lines up under the color button rather than
        // the swatch.
        clearColorButton = new JButton(Language.get(new ObfuscatedString(new long[]{5747758267215559755L, 8773040404871168628L}).toString()));
        clearColorButton.addActionListener(this);
        clearColorButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{6872752535864768723L, 1553407662707112562L, -2052801992200036699L,
                4765492238333527548L, 5317803073618927915L}).toString()));
        topControlPannelGBC.gridx = 0;
        topControlPannelGBC.gridy = 1;
        topControlPannelGBC.weightx = 0.0;
        topControlPannelGBC.fill = GridBagConstraints.HORIZONTAL;
        topControlPannelGBC.insets.top = 5;
        topControlPannelGBC.insets.left = 0;
        topControlPannelGBL.setConstraints(clearColorButton, topControlPannelGBC);
        topControlPannel.add(clearColorButton);
        controlPannelGBC.gridx = 0;
        controlPannelGBC.gridy = 0;
        controlPannelGBC.weightx = 1.0;
        controlPannelGBC.weighty = 0.0;
        controlPannelGBC.fill = GridBagConstraints.BOTH;
        controlPannelGBC.anchor = GridBagConstraints.NORTHWEST;
        controlPannelGBL.setConstraints(topControlPannel, controlPannelGBC);
        controlPannel.add(topControlPannel);
        JPanel filler2 = new JPanel();
        controlPannelGBC.gridy = 1;
        controlPannelGBC.weighty = 1.0;
        controlPannelGBC.insets.top = 5;
        controlPannelGBL.setConstraints(filler2, controlPannelGBC);
        controlPannel.add(filler2);
        // weightx is still 0 from the button column. Column 2 widens anyway because the available
        // list placed later in it has weightx 1.
        c.gridx = 2;
        c.gridy = 1;
        c.weighty = 1.0;
        gbl.setConstraints(controlPannel, c);
        getContentPane().add(controlPannel);
        // OK sits at grid (3, 0) on the title row, and the right inset of 5 is added for column 3
        // only.
        okButton = new JButton(Language.get(new ObfuscatedString(new long[]{7076516214448507249L, -1952638776096701387L}).toString()));
        okButton.addActionListener(this);
        c.gridx = 3;
        c.gridy = 0;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.insets.right = 5;
        c.fill = GridBagConstraints.HORIZONTAL;
        gbl.setConstraints(okButton, c);
        getContentPane().add(okButton);
        // Cancel is wrapped with a filler so it stays at the top of row 1 while that row
        // stretches.
        JPanel cancelSubpannel = new JPanel();
        GridBagLayout cancelSubpannelGBL = new GridBagLayout();
        GridBagConstraints cancelSubpannelGBC = new GridBagConstraints();
        cancelSubpannel.setLayout(cancelSubpannelGBL);
        cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{-5180005803693742337L, 7168022984839402704L}).toString()));
        cancelButton.addActionListener(this);
        cancelSubpannelGBC.gridx = 0;
        cancelSubpannelGBC.gridy = 0;
        cancelSubpannelGBC.weightx = 1.0;
        cancelSubpannelGBC.weighty = 0.0;
        cancelSubpannelGBC.fill = GridBagConstraints.HORIZONTAL;
        cancelSubpannelGBC.anchor = GridBagConstraints.NORTHWEST;
        cancelSubpannelGBL.setConstraints(cancelButton, cancelSubpannelGBC);
        cancelSubpannel.add(cancelButton);
        JPanel filler3 = new JPanel();
        cancelSubpannelGBC.gridy = 1;
        cancelSubpannelGBC.weighty = 1.0;
        cancelSubpannelGBL.setConstraints(filler3, cancelSubpannelGBC);
        cancelSubpannel.add(filler3);
        c.gridy = 1;
        gbl.setConstraints(cancelSubpannel, c);
        getContentPane().add(cancelSubpannel);
        // Rows 2 and 3 hold the label lists. The right inset is cleared because these cells are
        // not in column 3.
        JLabel selectedLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-3305267357834975030L, 2329692294086809143L}).toString()));
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1.0;
        c.weighty = 0.0;
        c.insets.right = 0;
        gbl.setConstraints(selectedLabel, c);
        getContentPane().add(selectedLabel);
        selectedList = new JList();
        selectedList.setPrototypeCellValue(new ObfuscatedString(new long[]{9140052107030211195L, -8756142267597304383L, 5048029940002653274L, 1995570728785838774L, -4661740270665362736L}).toString());
        selectedList.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8880761870213011970L, 5286928220402137115L, -1289793707894927780L,
                3294398979237355367L, -541916889345613442L}).toString()));
        selectedList.addMouseListener(this);
        selectedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroller2 = new JScrollPane();
        scroller2.setViewportView(selectedList);
        // Row 3 gets weighty 1 and a bottom inset of 5, sharing extra height with row 1.
        c.gridy = 3;
        c.weighty = 1.0;
        c.insets.bottom = 5;
        gbl.setConstraints(scroller2, c);
        getContentPane().add(scroller2);
        // Include and exclude buttons sit between the two label lists at grid (1, 3). Their filler
        // again takes the spare height.
        JPanel move_panel = new JPanel();
        GridBagLayout move_panel_gbl = new GridBagLayout();
        GridBagConstraints move_panel_gbc = new GridBagConstraints();
        move_panel.setLayout(move_panel_gbl);
        move_panel_gbc.gridx = 0;
        move_panel_gbc.weightx = 1.0;
        move_panel_gbc.weighty = 0.0;
        move_panel_gbc.fill = GridBagConstraints.HORIZONTAL;
        move_panel_gbc.anchor = GridBagConstraints.NORTHWEST;
        includeButton = new JButton(Language.get(new ObfuscatedString(new long[]{-1053854661057957622L, -7704254258190827043L}).toString()));
        includeButton.addActionListener(this);
        includeButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8476187766889965693L, -940509269952024312L, 8307844021938054979L,
                4422428915906070302L, 797685065577667653L, -6720740298787990137L, 5810705297111692825L, 2854258149863878148L,
                5217007462647923648L, -2032067399657318781L, 8528164954660724441L}).toString()));
        move_panel_gbc.gridy = 1;
        move_panel_gbc.insets.top = 5;
        move_panel_gbl.setConstraints(includeButton, move_panel_gbc);
        move_panel.add(includeButton);
        excludeButton = new JButton(Language.get(new ObfuscatedString(new long[]{4474903711662993933L, -3240464883943801505L}).toString()));
        excludeButton.addActionListener(this);
        excludeButton.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8362969630550866275L, 1736885793877062096L, -8114088740504538106L,
                796334604151723814L, -2547238591613257543L, 1080269634030905361L, 2084846344684299834L, 5482156337887840232L}).toString()));
        move_panel_gbc.gridy = 2;
        move_panel_gbl.setConstraints(excludeButton, move_panel_gbc);
        move_panel.add(excludeButton);
        JPanel filler4 = new JPanel();
        move_panel_gbc.gridy = 3;
        move_panel_gbc.weighty = 1.0;
        move_panel_gbl.setConstraints(filler4, move_panel_gbc);
        move_panel.add(filler4);
        c.gridx = 1;
        c.weightx = 0.0;
        gbl.setConstraints(move_panel, c);
        getContentPane().add(move_panel);
        // Filled only by updateSelectionLists; double clicks here reach mouseClicked.
        availableList = new JList();
        availableList.setPrototypeCellValue(new ObfuscatedString(new long[]{9140052107030211195L, -8756142267597304383L, 5048029940002653274L, 1995570728785838774L, -4661740270665362736L}).toString());
        availableList.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3928728494640745557L, -7928954458963002867L, -4495263837729576638L, 2377474311668805601L, 9177290702144563429L}).toString()));
        availableList.addMouseListener(this);
        availableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scroller3 = new JScrollPane();
        scroller3.setViewportView(availableList);
        c.gridx = 2;
        c.weightx = 1.0;
        gbl.setConstraints(scroller3, c);
        getContentPane().add(scroller3);
        // The dialog edits this new list rather than the caller's HistoryList object.
        this.items = new HistoryList();
        this.items.copyFrom(items);
        this.labels = labels;
        selectedIndices = new Vector(0);
        availableIndices = new Vector(0);
        currentIndex = 0;
        // Taken from a plain panel before anything changes its background, so it is the
        // look-and-feel panel color.
        defaultColor = filler.getBackground();
        confirmed = false;
        this.owner = owner;
        // currentIndex 0 selects the first entry. With no entries, reloadItems drops it to -1 and
        // both label lists stay empty. This runs before pack so the window is sized with the lists
        // filled.
        reloadItems();
        // Keyboard focus order comes from FocusOrderPolicy3, built with this dialog.
        setFocusTraversalPolicy(new FocusOrderPolicy3(this));
        pack();
    }

    /**
     * Branches that change items end with reloadItems so every list and the swatch are rebuilt
     * from items. A branch that needs a selected row shows an error message and changes nothing
     * when that selection is missing.
     */
    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == addButton)
        {
            // setModal before setVisible makes setVisible block until the input dialog closes, so
            // confirmed and textField can be read right after.
            TextInputDialog2 dialog = new TextInputDialog2(this, owner);
            dialog.setLocationRelativeTo(this);
            dialog.setModal(true);
            dialog.setVisible(true);
            if (dialog.confirmed)
            {
                ColorEntry entry = new ColorEntry();
                entry.settings.name = dialog.textField.getText();
                this.items.add(entry);
                // Pointing currentIndex at the new last entry makes reloadItems select it. It
                // starts with no targets, so all labels appear as available.
                currentIndex = this.items.size() - 1;
                reloadItems();
            }
        }

        else
        {
            if (e.getSource() == editButton)
            {
                // The name list's selection, not currentIndex, picks the entry, though
                // valueChanged keeps the two equal.
                int index = itemList.getSelectedIndex();
                if (index < 0)
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                            -8164662093779942069L}).toString()), Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                            JOptionPane.ERROR_MESSAGE);
                else
                {
                    TextInputDialog2 dialog = new TextInputDialog2(this,
                            owner);
                    dialog.setLocationRelativeTo(this);
                    dialog.setModal(true);
                    dialog.setVisible(true);
                    if (dialog.confirmed)
                    {
                        // Only the name is overwritten; the entry's color and targets stay as they
                        // were.
                        ColorEntry item = (ColorEntry) this.items.get(index);
                        item.settings.name = dialog.textField.getText();
                        reloadItems();
                    }
                }
            }

            else if (e.getSource() == deleteButton)
            {
                int index = itemList.getSelectedIndex();
                if (index < 0)
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                            -8164662093779942069L}).toString()), Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                            JOptionPane.ERROR_MESSAGE);
                else
                {
                    // currentIndex is left as is. With three entries and currentIndex 2, deleting
                    // row 2 makes reloadItems lower it to 1. Deleting row 0 keeps 0, which now
                    // shows the entry that moved up.
                    this.items.remove(index);
                    reloadItems();
                }
            }

            else if (e.getSource() == moveUpButton)
            {
                int index = itemList.getSelectedIndex();
                if (index < 0)
                {
                    // 0 is the value of JOptionPane.ERROR_MESSAGE, so this shows the same kind of
                    // message as the other branches.
                    OptionPane
                            .showMessageDialog(
                                    Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                            -8164662093779942069L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                    0);
                }

                else if (index == 0)
                    return;

                else
                {
                    // Contents are exchanged through temp with copyFrom, so each list slot keeps
                    // its ColorEntry object while the two entries' data trades places.
                    ColorEntry temp = new ColorEntry();
                    temp.copyFrom((ColorEntry) this.items.get(index - 1));
                    ((ColorEntry) this.items.get(index - 1)).copyFrom((ColorEntry) this.items.get(index));
                    ((ColorEntry) this.items.get(index)).copyFrom(temp);
                    index--;
                    // Selecting first fires valueChanged, which moves currentIndex with the entry.
                    // With A, B, C and C at row 2, moving up gives A, C, B and row 1 stays
                    // selected after reloadItems.
                    itemList.setSelectedIndex(index);
                    reloadItems();
                }
            }

            else if (e.getSource() == moveDownButton)
            {
                int index = itemList.getSelectedIndex();
                // The upper bound can only be reached if the list and items disagree. The last row
                // returns below, since it has nothing to swap with.
                if (index < 0 || index >= this.items.size())
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                            -8164662093779942069L}).toString()), Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                            JOptionPane.ERROR_MESSAGE);
                else
                {
                    if (index == this.items.size() - 1)
                        return;

                    ColorEntry temp = new ColorEntry();
                    temp.copyFrom((ColorEntry) this.items.get(index + 1));
                    ((ColorEntry) this.items.get(index + 1)).copyFrom((ColorEntry) this.items.get(index));
                    ((ColorEntry) this.items.get(index)).copyFrom(temp);
                    index++;
                    // Same order as move up: the selection moves before reloadItems so
                    // currentIndex follows the entry down.
                    itemList.setSelectedIndex(index);
                    reloadItems();
                }
            }

            else if (e.getSource() == includeButton)
            {
                // Needs both a row in the available list and a selected entry, each checked with
                // its own message.
                int index = availableList.getSelectedIndex();
                if (index < 0)
                {
                    OptionPane
                            .showMessageDialog(
                                    Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                            -8164662093779942069L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                    0);
                }

                else
                {
                    // The row is turned back into its label index through availableIndices, which
                    // matches the available list row for row.
                    int masKKeeper = ((Integer) availableIndices.get(index)).intValue();
                    int listIndex = itemList.getSelectedIndex();
                    if (listIndex < 0)
                    {
                        OptionPane
                                .showMessageDialog(
                                        Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                                -8164662093779942069L}).toString()),
                                        Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                        0);
                    }

                    else
                    {
                        ColorEntry entry = (ColorEntry) this.items.get(listIndex);
                        int i = 0;
                        // Find the first selected label index that is not smaller than the new
                        // one. Inserting there keeps selectedIndices ascending, and the same
                        // position is passed to insert so the masks keep matching rows. Example:
                        // selected [2, 5, 9], including 6, gives i = 2 and [2, 5, 6, 9].
                        for (i = 0; i < selectedIndices.size(); i++)
                            if (masKKeeper <= ((Integer) selectedIndices.get(i)).intValue())
                                break;

                        availableIndices.remove(index);
                        selectedIndices.insertElementAt(Integer.valueOf(masKKeeper), i);
                        // true is passed as the second argument here; a double click on the
                        // available list passes false in the same place.
                        entry.insert(masKKeeper, true, i);
                        reloadItems();
                        // reloadItems resets the available selection to row 0, so the old row is
                        // restored, or the one above if the row was last. Three available rows,
                        // include row 2: two remain, index becomes 1. Including the only row gives
                        // -1, and nothing is selected.
                        if (index >= availableList.getModel().getSize())
                            index--;
                        if (index >= 0 && index < availableList.getModel().getSize())
                            availableList.setSelectedIndex(index);
                    }
                }
            }

            else if (e.getSource() == excludeButton)
            {
                // Mirror of include: needs a row in the selected list and a selected entry.
                int index = selectedList.getSelectedIndex();
                if (index < 0)
                {
                    OptionPane
                            .showMessageDialog(
                                    Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                            -8164662093779942069L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                    0);
                }

                else
                {
                    int masKKeeper = ((Integer) selectedIndices.get(index)).intValue();
                    int listIndex = itemList.getSelectedIndex();
                    if (listIndex < 0)
                    {
                        OptionPane
                                .showMessageDialog(
                                        Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                                -8164662093779942069L}).toString()),
                                        Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                        0);
                    }

                    else
                    {
                        ColorEntry entry = (ColorEntry) this.items.get(listIndex);
                        int i = 0;
                        // Ascending insertion point in availableIndices. Available [1, 4, 7],
                        // excluding 5, gives i = 2 and [1, 4, 5, 7].
                        for (i = 0; i < availableIndices.size(); i++)
                            if (masKKeeper <= ((Integer) availableIndices.get(i)).intValue())
                                break;

                        selectedIndices.remove(index);
                        availableIndices.insertElementAt(Integer.valueOf(masKKeeper), i);
                        // The row index doubles as the mask position. This holds only while the
                        // entry's masks stay in ascending label order, the same order the selected
                        // list shows. The ascending insertion point used by insert keeps that
                        // order.
                        entry.remove(index);
                        reloadItems();
                    }
                }
            }

            else if (e.getSource() == colorButton)
            {
                // Color changes apply to the entry under the name list's selection.
                int selectedIndex = itemList.getSelectedIndex();
                if (selectedIndex < 0 || selectedIndex >= this.items.size())
                {
                    OptionPane
                            .showMessageDialog(
                                    Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                            -8164662093779942069L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                    0);
                }

                else
                {
                    // The chooser opens on the entry's current color, which may be null, and
                    // returns null when it is cancelled.
                    Color color = JColorChooser
                            .showDialog(
                                    this,
                                    Language.get(new ObfuscatedString(new long[]{-1611271991476944514L, -6825373742918040863L}).toString()),
                                    ((ColorEntry) items.get(selectedIndex)).color);
                    // A cancelled chooser leaves the entry's color and the swatch unchanged.
                    if (color == null)
                        return;
                    ((ColorEntry) items.get(selectedIndex)).color = color;
                    // Only the swatch is updated directly; the lists do not change, so no reload
                    // is needed.
                    colorSwatch.setBackground(color);
                    colorSwatch.repaint();
                }
            }

            else if (e.getSource() == clearColorButton)
            {
                int selectedIndex = itemList.getSelectedIndex();
                if (selectedIndex < 0 || selectedIndex >= this.items.size())
                {
                    OptionPane
                            .showMessageDialog(
                                    Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                            -8164662093779942069L}).toString()),
                                    Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                    0);
                }

                else
                {
                    ((ColorEntry) items.get(selectedIndex)).color = null;
                    // The entry now has no color, so the swatch shows the panel background.
                    colorSwatch.setBackground(defaultColor);
                    colorSwatch.repaint();
                }
            }

            else if (e.getSource() == okButton)
            {
                // The flag is set before dispose.
                confirmed = true;
                dispose();
            }

            else if (e.getSource() == cancelButton)
            {
                // Sets the same flag to false, though the edited copy in items is not reverted.
                confirmed = false;
                dispose();
            }
        }
    }

    /**
     * Rebuilds the name list from items, brings currentIndex back into range, and then refreshes
     * the label lists and swatch. setListData clears the list's selection, which valueChanged
     * ignores because the index is -1.
     */
    private void reloadItems()
    {
        Vector list = new Vector(0);
        for (int i = 0; i < this.items.size(); i++)
            list.add(((ColorEntry) this.items.get(i)).settings.name);
        itemList.setListData(list);
        // Lowered one step at a time to the last valid row. Size 2 with currentIndex 3 gives 1;
        // size 0 gives -1.
        while (currentIndex >= list.size())
            currentIndex--;
        updateSelectionLists();
    }

    /**
     * Fills both label lists and both index vectors from the entry at currentIndex and points the
     * swatch at its color. With currentIndex -1 only the lists are cleared.
     */
    private void updateSelectionLists()
    {
        if (currentIndex >= 0)
        {
            // Selecting this row fires valueChanged, which sets currentIndex to the same value and
            // runs this method once more before this call goes on.
            this.itemList.setSelectedIndex(currentIndex);
            // A null color shows the content pane background.
            Color c = ((ColorEntry) this.items.get(currentIndex)).color;
            if (c != null)
                colorSwatch.setBackground(c);
            else
                colorSwatch.setBackground(getContentPane().getBackground());
            colorSwatch.repaint();
        }
        Vector sList = new Vector(0);
        Vector uList = new Vector(0);
        // Read before the list is replaced so the same row can be reselected when it still exists.
        int selectedIndex = selectedList.getSelectedIndex();
        selectedIndices.removeAllElements();
        availableIndices.removeAllElements();
        // For each label index i, the entry's targets are searched for i, and the first matching
        // position j decides. Labels [a, b, c, d] with targets [3, 1] list b, d as selected
        // (indices [1, 3]) and a, c as available ([0, 2]). Both vectors come out ascending.
        for (int i = 0; i < this.labels.size() && currentIndex >= 0; i++)
        {
            int masKIndex = -1;
            for (int j = 0; j < ((ColorEntry) this.items.get(currentIndex)).targets.size() && masKIndex < 0; j++)
                if (i == ((ColorEntry) this.items.get(currentIndex)).getTarget(j))
                    masKIndex = j;
            if (masKIndex >= 0)
            {
                if (((ColorEntry) this.items.get(currentIndex)).isMuted(masKIndex))
                    sList.add(this.labels.get(i));
                else
                    sList.add(this.labels.get(i));
                selectedIndices.add(Integer.valueOf(i));
            }

            else
            {
                uList.add(this.labels.get(i));
                availableIndices.add(Integer.valueOf(i));
            }
        }

        selectedList.setListData(sList);
        availableList.setListData(uList);
        // The earlier selected row is kept when it is still in range; otherwise row 0 is selected.
        if (selectedIndex >= 0 && selectedIndex < sList.size())
            selectedList.setSelectedIndex(selectedIndex);
        else
        {
            if (sList.size() >= 0)
                selectedList.setSelectedIndex(0);
        }
        // The available list always restarts at row 0; the include button moves it back afterward.
        if (uList.size() >= 0)
            availableList.setSelectedIndex(0);
    }

    /**
     * Only name-list changes are handled. Index -1, seen when setListData clears the selection, is
     * skipped so currentIndex keeps its value for reloadItems to clamp.
     */
    public final void valueChanged(ListSelectionEvent e)
    {
        if (e.getSource() == itemList)
        {
            int index = itemList.getSelectedIndex();
            if (index < 0)
                return;
            currentIndex = index;
            updateSelectionLists();
        }

    }

    /**
     * This and the next three MouseListener methods are needed by the interface and do nothing;
     * only mouseClicked acts.
     */
    public final void mousePressed(MouseEvent e)
    {
    }

    public final void mouseReleased(MouseEvent e)
    {
    }

    public final void mouseEntered(MouseEvent e)
    {
    }

    public final void mouseExited(MouseEvent e)
    {
    }

    /**
     * A double click moves a label between the two lists like the exclude and include buttons.
     * Single clicks only change the list selection.
     */
    public final void mouseClicked(MouseEvent e)
    {
        if (e.getSource() == selectedList)
        {
            if (e.getClickCount() <= 1)
                return;
            // locationToIndex returns the nearest row, so a double click in empty space below the
            // rows acts on the last row. It gives -1 only when the list is empty.
            int index = selectedList.locationToIndex(e.getPoint());
            if (index < 0)
                return;
            int masKKeeper = ((Integer) selectedIndices.get(index)).intValue();
            int listIndex = itemList.getSelectedIndex();
            if (listIndex < 0)
            {
                OptionPane
                        .showMessageDialog(
                                Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                                        -8164662093779942069L}).toString()),
                                Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                                0);
            }

            else
            {
                ColorEntry entry = (ColorEntry) this.items.get(listIndex);
                int i = 0;
                // Stops at the first available index not smaller than the label index, the same
                // insertion point the exclude button finds.
                for (i = 0; i < availableIndices.size() && masKKeeper > ((Integer) availableIndices.get(i)).intValue(); i++)
                {
                }
                selectedIndices.remove(index);
                availableIndices.insertElementAt(Integer.valueOf(masKKeeper), i);
                // Removes the mask at the row index, as the exclude button does.
                entry.remove(index);
                reloadItems();
            }

        }

        else if (e.getSource() == availableList)
        {
            if (e.getClickCount() <= 1)
                return;
            int index = availableList.locationToIndex(e.getPoint());
            if (index < 0)
                return;
            // The double-clicked row is turned back into its label index through availableIndices.
            int masKKeeper = ((Integer) availableIndices.get(index)).intValue();
            int listIndex = itemList.getSelectedIndex();
            if (listIndex < 0)
            {
                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{3099713448958887238L, 5705149576711612488L, -5919836995375690845L,
                        -8164662093779942069L}).toString()), Language.get(new ObfuscatedString(new long[]{4818021518588704039L, -5224522943420409815L}).toString()),
                        JOptionPane.ERROR_MESSAGE);
            }

            else
            {
                ColorEntry entry = (ColorEntry) this.items.get(listIndex);
                int i = 0;
                for (i = 0; i < selectedIndices.size(); i++)
                    if (masKKeeper <= ((Integer) selectedIndices.get(i)).intValue())
                        break;

                availableIndices.remove(index);
                selectedIndices.insertElementAt(Integer.valueOf(masKKeeper), i);
                // Unlike the include button, false is passed here. Afterward the available
                // selection stays at row 0, where updateSelectionLists put it.
                entry.insert(masKKeeper, false, i);
                reloadItems();
            }
        }
    }
}

/*
 * Builds a panel holding a find button, a single-selection name list, a search button, a
 * multi-selection list of label hints, and a column with a toggle button and a TripleBarButton.
 * The three SequenceEditorFrame arguments receive the find button's actions, the name list's
 * selection changes and this panel's repaint notifications. The search button opens a modeless
 * FindDialog whose Find Next button, Close button and text field report back to actionPerformed,
 * which runs findNext; that walks the name list with wraparound from the last match and selects
 * the hit. setActive only recolours the toggle button.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.FindDialog;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public final class SearchPanel
        extends JPanel
        implements ActionListener {
    /**
     * Toggle state that setActive stores before recolouring the toggle button; the constructor
     * starts it false.
     */
    public transient boolean active;
    public transient JButton findButton;
    public transient JButton searchButton;
    public transient JList nameList;
    public transient JButton toggleButton;
    public transient TripleBarButton stopButton;
    /**
     * Created by the first openFindDialog that gets past its checks and replaced by each later
     * one, so every handler checks it for null first.
     */
    private transient FindDialog findDialog;
    /**
     * Index in nameList of the last match; searches start one step past it, and since it starts at
     * 0 the first downward search begins at index 1.
     */
    private transient int lastMatchIndex;
    public transient JList selectionList;
    /**
     * Notified on every repaint of this panel; the constructor stores the focusListener argument
     * here.
     */
    private transient RepaintListener repaintListener;

    public SearchPanel(SequenceEditorFrame focusListener,
                       SequenceEditorFrame searchActionListener,
                       SequenceEditorFrame selectionListener) {
        // One GridBagConstraints object is reused for every cell, so each cell inherits the fields
        // set for earlier cells unless they are overwritten; the top and left insets of 5 set here
        // apply to all later cells.
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(gridbag);

        this.findButton = new JButton(Language
                .get(new ObfuscatedString(
                        new long[]{-187030572890729440L,
                                5207058537115197654L}).toString()));
        // Action events go to the searchActionListener frame, not to this panel's own
        // actionPerformed.
        this.findButton.addActionListener(searchActionListener);
        // Row 0, column 0, anchored top-left; weightx 1 lets this column take the spare width.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0D;
        constraints.weighty = 0.0D;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets.top = 5;
        constraints.insets.left = 5;
        gridbag.setConstraints(this.findButton, constraints);
        add(this.findButton);

        this.nameList = new JList();
        // A prototype cell value makes JList size every cell from that one string instead of
        // measuring each name.
        this.nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.nameList.setPrototypeCellValue(
                new ObfuscatedString(
                        new long[]{9158916885185086704L,
                                -3397579648912366733L,
                                -3562227132652582196L}).toString());
        this.nameList.addListSelectionListener(selectionListener);
        this.nameList.setToolTipText(Language
                .get(new ObfuscatedString(
                        new long[]{9177877067399419638L,
                                3377997766720927431L,
                                -7377437198656294615L,
                                6369354358505748163L}).toString()));
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(this.nameList);
        constraints.gridy = 1;
        // Row 1 gets weighty 2 against 1 for the hint list's row, so the name list takes two
        // thirds of the spare height.
        constraints.weighty = 2.0D;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets.bottom = 5;
        gridbag.setConstraints(scrollPane, constraints);
        add(scrollPane);

        this.searchButton = new JButton(new ImageIcon(
                getClass()
                        .getResource(new ObfuscatedString(
                                new long[]{-3731393742377051396L,
                                        -7281603084627464144L,
                                        -7151799764062251054L,
                                        -5400159684034980116L,
                                        -2263448485256373188L,
                                        -1744994017215564902L}).toString())));
        // Fixed at 32 by 32 and, with weightx 0 and fill NONE below, the button keeps its icon
        // size in column 1 of the name list's row.
        this.searchButton.setPreferredSize(new Dimension(32, 32));
        // This panel handles the search button itself; actionPerformed opens the find dialog for
        // it.
        this.searchButton.addActionListener(this);
        this.searchButton.setToolTipText(Language.get(
                new ObfuscatedString(
                        new long[]{7069433595392532118L,
                                2598653566484646041L,
                                5488378297263296254L,
                                -7395408587050838420L,
                                7477533170656940251L}).toString()));
        this.searchButton.setBackground(LAF.BACKGROUNDBUTTON3);
        constraints.gridx = 1;
        constraints.weightx = 0.0D;
        constraints.weighty = 0.0D;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets.right = 5;
        constraints.anchor = GridBagConstraints.NORTH;
        gridbag.setConstraints(this.searchButton, constraints);
        add(this.searchButton);

        this.selectionList = new JList(LabelStrings.labelHints);
        this.selectionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Preselects indices 0 through 15; JList.setSelectedIndices ignores any index past the
        // list's size, so a shorter list simply ends up fully selected.
        int[] selectionIndices = new int[16];
        for (int i = 0; i < 16; i++) {
            selectionIndices[i] = i;
        }
        this.selectionList.setSelectedIndices(selectionIndices);
        this.selectionList.setToolTipText(Language
                .get(new ObfuscatedString(
                        new long[]{-2474159107913585098L,
                                -3588631948698183251L,
                                -6803617494217325948L}).toString()));
        scrollPane = new JScrollPane();
        scrollPane.getViewport().setView(this.selectionList);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0D;
        constraints.weighty = 1.0D;
        // Right inset back to 0 for this left-column cell; the button column sets it to 5 again.
        constraints.insets.right = 0;
        gridbag.setConstraints(scrollPane, constraints);
        add(scrollPane);

        // A nested panel with its own GridBagLayout stacks the toggle button, the TripleBarButton
        // and a filler that takes all spare height, so both buttons stay at the top.
        JPanel scrollPaneNegative = new JPanel();
        GridBagLayout gridbagNegative = new GridBagLayout();
        GridBagConstraints innerConstraints = new GridBagConstraints();
        scrollPaneNegative.setLayout(gridbagNegative);
        this.toggleButton = new JButton(new ImageIcon(getClass()
                .getResource(new ObfuscatedString(
                        new long[]{-1225627889291026188L,
                                2673869937561403203L,
                                -5847157528870355098L,
                                9018011129512851642L,
                                -7056436386805675058L,
                                521751392147473695L}).toString())));
        this.toggleButton.setPreferredSize(new Dimension(32, 32));
        this.toggleButton.setToolTipText(Language.get(
                new ObfuscatedString(
                        new long[]{-7880495300086286854L,
                                5965338305896266107L,
                                861374134498181550L,
                                -4511366913770939665L,
                                678647971855557343L}).toString()));
        this.toggleButton.setOpaque(false);
        this.toggleButton.setBackground(LAF.BACKGROUNDBUTTON3);
        innerConstraints.gridx = 0;
        innerConstraints.gridy = 0;
        innerConstraints.weightx = 1.0D;
        innerConstraints.weighty = 0.0D;
        innerConstraints.anchor = GridBagConstraints.NORTHWEST;
        innerConstraints.fill = GridBagConstraints.BOTH;
        gridbagNegative.setConstraints(this.toggleButton, innerConstraints);
        scrollPaneNegative.add(this.toggleButton);
        this.stopButton = new TripleBarButton(this);
        this.stopButton.setPreferredSize(new Dimension(32, 32));
        this.stopButton.setToolTipText(Language.get(
                new ObfuscatedString(
                        new long[]{-4446608355311465714L,
                                8706311968660969621L,
                                4430604180497867016L,
                                8445515807700367094L,
                                -5374858018104823079L,
                                1137401175647896437L}).toString()));
        this.stopButton.setBackground(LAF.BACKGROUNDBUTTON3);
        innerConstraints.gridy = 1;
        // The 5-pixel top inset separates the second button from the first; the filler row
        // inherits it too.
        innerConstraints.insets.top = 5;
        gridbagNegative.setConstraints(this.stopButton, innerConstraints);
        scrollPaneNegative.add(this.stopButton);
        JPanel fillerPanel = new JPanel();
        innerConstraints.gridy = 2;
        // Only the filler has weighty 1; the two button rows have 0, so all extra height goes
        // here.
        innerConstraints.weighty = 1.0D;
        gridbagNegative.setConstraints(fillerPanel, innerConstraints);
        scrollPaneNegative.add(fillerPanel);
        constraints.gridx = 1;
        constraints.weightx = 0.0D;
        // fill VERTICAL stretches the button column to the height of the hint list's row; weighty
        // is still 1.0 from that row.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.insets.right = 5;
        gridbag.setConstraints(scrollPaneNegative, constraints);
        add(scrollPaneNegative);
        // Makes the FocusOrderPolicy below decide the Tab order among this panel's children
        // instead of the enclosing focus cycle root's policy.
        setFocusTraversalPolicyProvider(true);
        setFocusTraversalPolicy(new FocusOrderPolicy(this));
        this.active = false;
        this.findDialog = null;
        this.lastMatchIndex = 0;
        this.repaintListener = focusListener;
    }

    /**
     * Each repaint of this panel also calls updateVisibleTimes on the stored listener.
     */
    public final void repaint() {
        super.repaint();
        // The listener stays null until the constructor's last line, so any repaint made while the
        // panel is being built skips it.
        if (this.repaintListener != null) {
            this.repaintListener.updateVisibleTimes();
        }
    }

    /**
     * Only the background changes: true uses LafManager's accent colour, and false sets null so
     * the button falls back to its parent's background.
     */
    public final void setActive(boolean status) {
        this.active = status;
        if (this.active) {
            this.toggleButton.setBackground(LafManager.accentColor);
        } else {
            this.toggleButton.setBackground(null);
        }
    }

    /**
     * Routes events by source: the search button always opens the dialog; the other three sources
     * belong to the dialog, so they are ignored until one exists. Pressing Enter in the text field
     * does the same as Find Next.
     */
    public final void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.searchButton) {
            openFindDialog();
            return;
        }
        if (this.findDialog == null) {
            return;
        }
        if (event.getSource() == this.findDialog.getCloseButton()) {
            // The reference is kept; a disposed dialog is not visible, so the next openFindDialog
            // builds a new one.
            this.findDialog.dispose();
            return;
        }
        if (event.getSource() == this.findDialog.getFindNextButton()) {
            findNext();
            return;
        }
        if (event.getSource() == this.findDialog.getTextField()) {
            findNext();
        }
    }

    /**
     * Keeps at most one visible dialog: if the current one is showing, it returns without bringing
     * it forward.
     */
    public final void openFindDialog() {
        if (this.findDialog != null)
            if (this.findDialog.isVisible()) {
                return;
            }
        // An empty name list gets an error message built from two looked-up texts joined by a
        // separator, and no dialog is created for it.
        if (this.nameList.getModel().getSize() <= 0) {
            OptionPane.showMessageDialog(
                    Language.get(
                            new ObfuscatedString(
                                    new long[]{-1866561193599784389L,
                                            -6644696923914800349L,
                                            8543687200585206805L,
                                            -7811608790023476163L,
                                            -4003111428034931983L,
                                            6737441571626734294L}).toString())
                            + new ObfuscatedString(
                            new long[]{-4618153574147648487L,
                                    6762808579278960059L}).toString()
                            + Language.get(
                            new ObfuscatedString(
                                    new long[]{502555523399500320L,
                                            1461651515283067127L,
                                            6932248868458179299L,
                                            4902549908672694255L,
                                            2188580994586783721L,
                                            391683594681644054L}).toString()),
                    Language.get(
                            new ObfuscatedString(
                                    new long[]{3440168357620953620L,
                                            -1444469389856221989L}).toString()), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Owned by SynthManager.mainWindow and modeless, so the main window stays usable while it
        // is open; all three dialog controls report to this panel.
        this.findDialog = new FindDialog(SynthManager.mainWindow);

        this.findDialog.setModal(false);
        this.findDialog.getFindNextButton().addActionListener(this);
        this.findDialog.getCloseButton().addActionListener(this);
        this.findDialog.getTextField().addActionListener(this);
        // Centred over this panel.
        this.findDialog.setLocationRelativeTo(this);
        this.findDialog.setVisible(true);
    }

    /**
     * Reads the search text and the match-case, direction and whole-word options from the dialog
     * and passes them to searchFrom; when nothing matches it shows a warning and leaves the
     * selection and lastMatchIndex as they were.
     */
    private void findNext() {
        if (this.findDialog == null) {
            Debug.print(new ObfuscatedString(new long[]{1008642344513020635L,
                    -3983580865650645417L, 5570148937100428465L, 8992345411832521144L, 3876242746603482561L, -4396467143205008291L, -6795311237025313830L, 5729506764599515228L, 4404537714232068390L, 6512474646035205860L, -7877759904868207997L}).toString());
            return;
        }
        boolean found = searchFrom(this.findDialog.getFindValue(),
                this.findDialog.getMatchCase(),
                this.findDialog.getSearchDown(),
                this.findDialog.getMatchWholeWord());
        if (!found) {
            OptionPane.showMessageDialog(Language.get(
                    new ObfuscatedString(
                            new long[]{3045020699030042446L,
                                    6069234724427081631L,
                                    1528429487703713898L,
                                    -5828222891418750331L,
                                    8433357031726214070L,
                                    -3872663511343814769L}).toString()),
                    Language.get(
                            new ObfuscatedString(
                                    new long[]{23013446167542881L,
                                            -304403378439787243L}).toString()), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Casts the model element at index to String, so the name list's model must hold strings, then
     * lets FindDialog.findInString apply the case and whole-word rules.
     */
    private boolean matchesAt(int index, String text, boolean isMatchCase, boolean isMatchWhole) {
        String candidate = (String) this.nameList.getModel().getElementAt(index);
        return FindDialog.findInString(text, candidate, isMatchCase, isMatchWhole);
    }

    /**
     * Starts one step past lastMatchIndex in the chosen direction and wraps around. With 5 names,
     * lastMatchIndex 4 and searching down, it tests 0, 1, 2, 3 and 4.
     */
    private boolean searchFrom(String text, boolean isMatchCase,
                               boolean isSearchDown, boolean isMatchWhole) {
        boolean found = false;
        boolean end = false;
        // Going up wraps from 0 to the last index, so with 5 names and lastMatchIndex 0 the upward
        // search starts at 4 and tests 4, 3, 2, 1 and 0.
        int wrappedIndex = this.lastMatchIndex;
        if (isSearchDown) {
            wrappedIndex++;
            if (wrappedIndex >= this.nameList.getModel().getSize()) {
                wrappedIndex = 0;
            }
        } else {
            wrappedIndex--;
            if (wrappedIndex < 0) {
                wrappedIndex = this.nameList.getModel().getSize() - 1;
            }
        }
        // lastMatchIndex itself is tested last, so when the previous hit is the only match it is
        // found again.
        while ((!found) && (!end)) {
            found = matchesAt(wrappedIndex, text,
                    isMatchCase, isMatchWhole);
            // stop once the search has wrapped back to and tested the last match
            if ((!found) && (wrappedIndex == this.lastMatchIndex)) {
                end = true;
            } else if (!found) {
                if (isSearchDown) {
                    wrappedIndex++;
                    if (wrappedIndex >= this.nameList.getModel()
                            .getSize()) {
                        wrappedIndex = 0;
                    }
                } else {
                    wrappedIndex--;
                    if (wrappedIndex < 0) {
                        wrappedIndex = this.nameList.getModel()
                                .getSize() - 1;
                    }
                }
            }
        }
        // Only a hit moves the selection, scrolls it into view and becomes the start point for the
        // next search.
        if (found) {
            this.nameList.setSelectedIndex(wrappedIndex);
            this.nameList.ensureIndexIsVisible(wrappedIndex);
            this.lastMatchIndex = wrappedIndex;
        }
        return found;
    }
}

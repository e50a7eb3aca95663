/*
 * Shows a Vector of TriangleIndicator entries as list rows, each labeled with a localized prefix
 * and its time value, kept in time order. The constructor sorts the caller's Vector in place,
 * builds the JList and a column of five buttons, and stores two listeners and the parent frame.
 * actionPerformed dispatches on the button that fired: one confirms, one cancels, one edits the
 * selected entry's time and note, one adds a new entry and one removes the selected entry. After
 * each change the row labels are rebuilt, and the confirmed flag records whether the dialog closed
 * through confirm.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeString;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public final class TrackListDialog extends JDialog implements ActionListener {

    /**
     * Holds one label per entry, in the same order as entries.
     */
    private JList trackList;
    private JButton addButton;
    private JButton cancelButton;
    private JButton editButton;
    private JButton deleteButton;
    private JButton sortButton;
    /**
     * The caller's Vector itself, not a copy, holding TriangleIndicator objects.
     */
    Vector entries;
    /**
     * Package-visible result flag: false initially and after the cancel button, true after
     * confirm.
     */
    boolean confirmed;
    private MouseListener mouseListener;
    private MouseMotionListener mouseMotionListener;
    /**
     * Parent frame for the timestamp dialogs opened by the edit and add branches.
     */
    private JFrame owner;

    /**
     * list is kept by reference as entries, so each sort, add and removal done here changes the
     * caller's Vector. The two TrackPanel5 arguments are attached to indicators added later, and
     * frame parents the timestamp dialogs.
     */
    public TrackListDialog(Vector list, TrackPanel5 listener, TrackPanel5 motionListener, JFrame frame)
    {
        super(frame);
        EscapeAction2 escapeAction = 
            new EscapeAction2(this);
        EnterAction enterAction = 
            new EnterAction(this);
        // The title, button labels and most tooltips are looked up through Language.get, keyed by
        // strings built at run time.
        this.setTitle(
            Language.get(new ObfuscatedString(
                new long[]{7093886406208180746L, 3802458753208370880L})
                    .toString()));
        // Closing the window only disposes it, and confirmed keeps its current value.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints =  new GridBagConstraints();
        this.getContentPane().setLayout(layout);
        // Sorting before the labels are built makes row i match entries.get(i), which the edit and
        // remove branches rely on when they index entries by the selected row.
        this.entries=list;
        this.sortEntries();
        String[]items=new String[list.size()];
        TriangleIndicator indicator;
        // Each label is the localized prefix, a space and TimeString.getStringFromTime of the
        // indicator's value; an empty list gives an empty JList.
        for(int i=0; i<list.size(); i++){
            items[i]=Language.get(new ObfuscatedString(
                new long[]{-163771345789915790L, 2710548802614835079L,
                    -8048916168684489185L}).toString());
            items[i]=items[i]+" ";
            indicator=(TriangleIndicator)list.get(i);
            items[i]=items[i]+TimeString.getStringFromTime(indicator.value);
        }

        
        this.trackList=new JList(items);
        // Single selection keeps getSelectedIndex unambiguous for the edit and remove branches.
        this.trackList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.trackList.setToolTipText(
            Language.get(new ObfuscatedString(
                new long[]{3487984207559153420L, -1762186980348176697L,
                    -7772659219509651265L}).toString()));
        // The first row is preselected only when one exists; with an empty list nothing is
        // selected.
        if(list.size()>0){
            this.trackList.setSelectedIndex(0);
        }
        
        JScrollPane scrollPane=new JScrollPane();
        
        scrollPane.getViewport().setView(this.trackList);
        
        // Column 0 with both weights at 1 and fill BOTH gives the list all extra height and,
        // because the button panel has weightx 0, all extra width as well.
        constraints.gridx=0;
        constraints.gridy=0;
        constraints.weightx=1;
        constraints.weighty=1;
        constraints.fill=GridBagConstraints.BOTH;
        constraints.insets.left=5;
        constraints.insets.top=5;
        constraints.insets.bottom=5;
        // GridBagLayout.setConstraints stores a copy, so constraints can be changed and reused for
        // the button panel afterwards.
        layout.setConstraints(scrollPane, constraints);
        this.getContentPane().add(scrollPane);
        
        JPanel buttonPanel=new JPanel();
        
        GridBagLayout buttonLayout=new GridBagLayout();
        GridBagConstraints buttonConstraints=new GridBagConstraints();
        buttonPanel.setLayout(buttonLayout);
        
        // Its branch in actionPerformed calls confirm, so this button closes the dialog with
        // confirmed set to true.
        this.addButton=
            new JButton(Language.get(new ObfuscatedString(
                new long[]{-218880500848175583L, -4177705178281538021L})
                    .toString()));
        this.addButton.addActionListener(this);
        buttonConstraints.gridx=0;
        buttonConstraints.gridy=0;
        buttonConstraints.weightx=1;
        buttonConstraints.anchor=GridBagConstraints.NORTH;
        buttonConstraints.fill=GridBagConstraints.HORIZONTAL;
        buttonLayout.setConstraints(this.addButton, buttonConstraints);
        buttonPanel.add(this.addButton);
        
        this.cancelButton=
            new JButton(Language.get(new ObfuscatedString(
                new long[]{-5264991903675112521L, -4160829813439966301L})
                    .toString()));
        this.cancelButton.addActionListener(this);
        // Input map 2 is WHEN_IN_FOCUSED_WINDOW, so this key stroke fires escapeAction from
        // anywhere in the dialog, not only when the cancel button has focus. The same run-time
        // string is the binding key here and in the action map below, so the two must stay
        // identical.
        this.cancelButton.getInputMap(2)
            .put(KeyStroke.getKeyStroke(
                new ObfuscatedString(
                    new long[]{7077575832178779956L, -1205370816254832037L})
                        .toString()),
                    new ObfuscatedString(
                        new long[]{-387092596456463799L, -5836691103739547136L,
                            -3636044040036180508L})
                                .toString());
        this.cancelButton.getActionMap()
            .put(
                new ObfuscatedString(
                    new long[]{-387092596456463799L, -5836691103739547136L,
                        -3636044040036180508L})
                                .toString(),
                escapeAction);
        // A second window-wide key stroke is bound the same way to enterAction; again the
        // input-map key and the action-map key must match.
        this.cancelButton.getInputMap(2)
            .put(KeyStroke.getKeyStroke(
                new ObfuscatedString(
                    new long[]{3056321961748962639L, 4771334500291951109L})
                        .toString()),
                new ObfuscatedString(
                    new long[]{-5902346023845788558L, 2495689099169058954L,
                        -8213126741647803254L})
                            .toString());
        this.cancelButton.getActionMap()
            .put(
                new ObfuscatedString(
                    new long[]{-5902346023845788558L, 2495689099169058954L,
                        -8213126741647803254L})
                            .toString(),
                enterAction);
        // From row 1 on, insets.top is 5, and the value carries over to each later row because
        // buttonConstraints is reused.
        buttonConstraints.gridy=1;
        buttonConstraints.insets.top=5;
        buttonLayout.setConstraints(this.cancelButton, buttonConstraints);
        buttonPanel.add(this.cancelButton);
        
        this.editButton=
            new JButton(Language.get(new ObfuscatedString(
                new long[]{3313894016205520362L, 3094601982916525488L,
                    -2193562398276031968L})
                        .toString()));
        this.editButton.addActionListener(this);
        this.editButton.setToolTipText(new ObfuscatedString(
            new long[]{-2958978044033404518L, 1740282543643189935L,
                -124614982894821840L, -4855088399280404489L,
                -7464464495401216044L, -6498316301569827785L}).toString());
        buttonConstraints.gridy=2;
        buttonLayout.setConstraints(this.editButton, buttonConstraints);
        buttonPanel.add(this.editButton);
        
        // Its branch in actionPerformed creates a new entry through a timestamp dialog and inserts
        // it.
        this.deleteButton=
            new JButton(Language.get(new ObfuscatedString(
                new long[]{2076164704251761399L, -15767204625477349L})
                    .toString()));
        this.deleteButton.addActionListener(this);
        this.deleteButton.setToolTipText(Language.get(new ObfuscatedString(
            new long[]{-3976713283003244516L, -1397892467820408781L,
                -8741842425484709809L})
                    .toString()));
        buttonConstraints.gridy=3;
        buttonLayout.setConstraints(this.deleteButton, buttonConstraints);
        buttonPanel.add(this.deleteButton);
        
        // Its branch in actionPerformed removes the selected entry.
        this.sortButton=
            new JButton(Language.get(new ObfuscatedString(
                new long[]{268061992222261302L, 3067569433076429570L})
                    .toString()));
        this.sortButton.addActionListener(this);
        this.sortButton.setToolTipText(Language.get(new ObfuscatedString(
            new long[]{-3610635275962781349L, 7227127029160381796L,
                4752565304029939661L, -1767682488921422925L, 234070994947840413L})
                    .toString()));
        buttonConstraints.gridy=4;
        buttonLayout.setConstraints(this.sortButton, buttonConstraints);
        buttonPanel.add(this.sortButton);
        
        // empty filler that pushes the buttons to the top
        JPanel filler=new JPanel();
        
        // weighty 1 and fill BOTH are set only after the last button, so the buttons keep their
        // preferred heights.
        buttonConstraints.gridy=5;
        buttonConstraints.weighty=1;
        buttonConstraints.fill=GridBagConstraints.BOTH;
        buttonLayout.setConstraints(filler, buttonConstraints);
        buttonPanel.add(filler);
        
        // The button panel reuses constraints: gridy 0, weighty 1, fill BOTH and the 5-pixel left,
        // top and bottom insets carry over, while weightx 0 leaves spare width to the list and
        // insets.right adds the right margin.
        constraints.gridx=1;
        constraints.insets.right=5;
        constraints.weightx=0;
        layout.setConstraints(buttonPanel, constraints);
        this.getContentPane().add(buttonPanel);
        // Within this class only confirm sets the flag to true.
        this.confirmed = false;
        // These listeners are attached only to indicators created by the add branch in
        // actionPerformed.
        this.mouseListener=listener;
        this.mouseMotionListener=motionListener;
        this.owner=frame;
        // pack sizes the dialog to the preferred sizes of its components, so it has to come after
        // all of them are added.
        this.pack();}

    /**
     * The flag is set before dispose, so a caller that reads confirmed after the dialog closes
     * sees true.
     */
    void confirm() {
        this.confirmed = true;
        this.dispose();
    }

    /**
     * Dispatch compares the event source with each button by identity; all five buttons register
     * this dialog as their listener, and a source that matches none of them is ignored.
     */
    public final void actionPerformed(ActionEvent event)
    {
        if(event.getSource()==this.addButton){
            this.confirm();
        }
        else if(event.getSource()==this.cancelButton){
            this.confirmed = false;
            this.dispose();
        }
        else if(event.getSource()==this.editButton){
            // getSelectedIndex returns -1 when nothing is selected, which fails the range check
            // and leads to one of the two error messages.
            int selected = this.trackList.getSelectedIndex();
            TriangleIndicator indicator;
            if(selected>=0&&selected<this.entries.size()) {
                indicator=(TriangleIndicator)this.entries.get(selected);
                TimestampDialog dialog;
                (dialog=new TimestampDialog(
                    this.owner)).setTime(indicator.value);
                dialog.setNote(indicator.tooltip);
                dialog.setModal(true);
                dialog.setLocationRelativeTo(this);
                dialog.setVisible(true);
                // The indicator changes only when the timestamp dialog was accepted. The entries
                // are then sorted again and the labels rebuilt, so the rows keep their order.
                if(dialog.accepted) {
                    indicator.value=dialog.time;
                    indicator.setTooltip(dialog.note);
                    this.sortEntries();
                    String[]items=new String[this.entries.size()];
                    for(int i=0; i<this.entries.size(); i++){
                        items[i]=
                            Language.get(new ObfuscatedString(
                                new long[]{-1995696381856236904L,
                                    -4171406036271935170L,
                                    -6797908360253795701L})
                                        .toString());
                        items[i]=items[i]+" ";
                        items[i]=items[i]+TimeString.getStringFromTime(((TriangleIndicator)this.entries.get(i)).value);
                    }
                    // setListData replaces the whole model, so every row's label is rebuilt, not
                    // only the edited one.
                    this.trackList.setListData(items);
                }
            }
            else if(this.entries.size()<=0){
                OptionPane.showMessageDialog(Language.get(
                    new ObfuscatedString(
                        new long[]{319170115111793086L, -1162857373123556592L,
                            -2444642356204817716L, 6445085989446781116L})
                                .toString()),
                    Language.get(
                        new ObfuscatedString(
                            new long[]{9199767629250952884L, -3800977088896630350L})
                                .toString()),
                    JOptionPane.ERROR_MESSAGE);
            }
            else{
                OptionPane.showMessageDialog(
                    Language.get(
                        new ObfuscatedString(
                            new long[]{-3504393280680819222L, -9069246774812078637L,
                                4179237485077633045L, -3888522955606567526L})
                                    .toString()),
                    Language.get(
                        new ObfuscatedString(
                            new long[]{-1400513724734829085L, 8701183255654315752L})
                                .toString()),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        else if(event.getSource()==this.deleteButton){
            // A default TriangleIndicator seeds the timestamp dialog with its initial value and
            // tooltip; it is kept only if the dialog is accepted.
            TriangleIndicator indicator=new TriangleIndicator();
            TimestampDialog dialog;
            (dialog=new TimestampDialog(
                this.owner)).setTime(indicator.value);
            dialog.setNote(indicator.tooltip);
            dialog.setModal(true);
            dialog.setLocationRelativeTo(this);
            dialog.setVisible(true);
            if(dialog.accepted){
                indicator.value=dialog.time;
                indicator.setTooltip(dialog.note);
                // The stored listeners are attached before the indicator joins entries, so it
                // receives mouse and mouse-motion events once shown.
                indicator.addMouseListener(this.mouseListener);
                indicator.addMouseMotionListener(
                    this.mouseMotionListener);
                // The indicator is appended at the end and then moved into time order; e.g. times
                // [10, 30] plus 20 become [10, 20, 30].
                this.entries.add(indicator);
                this.sortEntries();
                this.trackList.removeAll();
                String[]items=new String[this.entries.size()];
                TriangleIndicator item;
                for(int i=0; i<this.entries.size(); i++){
                    items[i]=
                        Language.get(new ObfuscatedString(
                            new long[]{-1995696381856236904L,
                                -4171406036271935170L,
                                -6797908360253795701L})
                                    .toString());
                    items[i]=items[i]+" ";
                    item=(TriangleIndicator)this.entries.get(i);
                    items[i]=items[i]+TimeString.getStringFromTime(item.value);
                }

                this.trackList.setListData(items);
            }
        }
        else if(event.getSource()==this.sortButton){
            // Rows still match entries here, because removing one element keeps the rest in sorted
            // order.
            int selected=this.trackList.getSelectedIndex();
            if(selected>=0&&selected<this.entries.size()){
                this.entries.remove(selected);
                this.trackList.removeAll();
                String[]items=new String[this.entries.size()];
                TriangleIndicator item;
                for(int i=0; i<this.entries.size(); i++){
                    items[i]=
                        Language.get(new ObfuscatedString(
                            new long[]{-8791988407384917333L,
                                6292267722769651537L,
                                -742057846075057688L})
                                    .toString());
                    items[i]=items[i]+" ";
                    item=(TriangleIndicator)this.entries.get(i);
                    items[i]=items[i]+TimeString.getStringFromTime(item.value);
                }

                this.trackList.setListData(items);
                // This keeps a selection near the removed row. With 3 entries and row 1 removed, 2
                // remain and row 1 (the old row 2) is selected; with row 2 removed, 2 > 2 fails
                // and 2 > 1 selects row 1.
                if(items.length>selected){
                    this.trackList.setSelectedIndex(selected);
                }
                else if(items.length>selected-1){
                    this.trackList.setSelectedIndex(selected-1);
                }
            }
            else if(this.entries.size()<=0){
                OptionPane.showMessageDialog(Language.get(
                    new ObfuscatedString(
                        new long[]{7973453880387652491L, -6177870059418895801L,
                            -4004255734116244402L, 1600605147898914736L})
                                .toString()),
                    Language.get(
                        new ObfuscatedString(
                            new long[]{1204160685295699400L, -6369448544488771916L})
                                .toString()),
                    JOptionPane.ERROR_MESSAGE);
            }
            else{
                OptionPane.showMessageDialog(
                    Language.get(
                        new ObfuscatedString(
                            new long[]{-2377025018134800006L,
                                4669075144724408509L, 9126811764579815084L,
                                -2036261518704989769L})
                                    .toString()),
                    Language.get(
                        new ObfuscatedString(
                            new long[]{1204160685295699400L, -6369448544488771916L})
                                .toString()),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
        
    }

    // bubble sort of the entries by their time value, repeated until a pass makes no swap
    private void sortEntries(){
        // Each pass walks the adjacent pairs and clears sorted on any swap, so the loop ends after
        // the first pass without a swap; with 0 or 1 entries the for loop does not run and one
        // pass ends it.
        boolean sorted=false;
        TriangleIndicator current;
        TriangleIndicator next;
        while(!sorted){
            sorted=true;
            for(int i=0; i<this.entries.size()-1; i++){
                current=(TriangleIndicator)this.entries.get(i);
                next=(TriangleIndicator)this.entries.get(i+1);
                // Strict > leaves equal times in place, so ties keep their order and a pass over
                // them counts as sorted.
                if(current.value>next.value){
                    sorted=false;
                    // The swap works by copying: inserting element i+1 at i shifts the pair right,
                    // then removing index i+2 drops the duplicate; e.g. [5, 3] becomes [3, 5, 3]
                    // and then [3, 5].
                    this.entries.insertElementAt((TriangleIndicator)this.entries.get(i+1), i);
                    this.entries.remove(i+2);
                }
            }
        }
    }
}

/*
 * Runs a modal Swing dialog that edits the start time and optional end time of an EffectPairUndo
 * range, each typed as minutes, seconds and milliseconds in a TimeStringDialog. The constructor
 * copies the range's times into the fields; a negative end means no end, so the no-end box is
 * ticked and maxEnd is shown in disabled end fields. Each sub-field is checked when it loses focus
 * (focusLost) and when Enter is pressed in it (actionPerformed), and a rejected field is reset to
 * the last accepted time kept in lastStart or lastEnd. commit rechecks all six sub-fields, rejects
 * a start later than the end, stores an undo for the range, writes the new times, sets confirmed
 * and disposes the dialog.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;
import com.recordingblogs.util.undo.Undo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 *
 * Dialog to enter a time range
 */
public final class TimeRangeDialog extends JDialog
  implements ActionListener, FocusListener, ItemListener
{
  /**
   * Start time specifier
   */
  TimeStringDialog startDialog;

  /**
   * End time specifier
   */
  TimeStringDialog endDialog;

  /**
   * Don't limit end
   */
  JCheckBox noEndCheckBox;

  /**
   * Accept changes
   */
  JButton okButton;

  /**
   * Reject changes
   */
  JButton cancelButton;


  /**
   * True if the changes were accepted, false otherwise
   */
  public boolean confirmed;


  /**
   * Last checked time in start field
   */
  private double lastStart;

  /**
   * Last checked time in end field
   */
  private double lastEnd;


  /**
   * The range to edit
   */
  private EffectPairUndo range;


  /**
   * Default value for end time
   */
  private double defaultEnd;


  /**
   * The undo type passed to the undo store
   */
  private int undoType;

  /**
   * Undo array offset for stored undos
   */
  private int undoIndex;

  /**
   * The mode for the undo group
   */
  private byte undoMode;


  /**
   * Create the dialog
   *
   * @param range The range to change
   * @param maxEnd The time length to use when there is no end
   * @param undoType The undo type for this group of undos
   * @param undoIndex The offset in the undo arrays, ignored if negative
   * @param undoMode The mode for the undo group
   * @param parent Parent frame
   */
  public TimeRangeDialog(
    EffectPairUndo range,
    double maxEnd,
    int undoType,
    int undoIndex,
    byte undoMode,
    JFrame parent
  ){
    // Passing the parent makes the dialog owned by that frame; with setModal(true) below, making
    // the dialog visible blocks the caller until it is disposed.
    super(parent);

    // Both actions receive this dialog and are later bound to keystrokes in the cancel button's
    // window-wide input map; their behaviour is defined in their own classes.
    final DismissAction3 dismissAction = new DismissAction3(this);
    final ApplyAction applyAction = new ApplyAction(this);

    // The title and every visible text in the dialog are fetched through Language.get, so they
    // follow the current language.
    setTitle(Language.get(new ObfuscatedString(new long[]{1220213124705919591L, -7803447659293127410L,
      8693409764254058731L}).toString()));

    setModal(true);

    // Closing from the window frame disposes the dialog without calling commit, so confirmed keeps
    // the false value set further down and the range is left unchanged.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    // The content pane has two columns: the time panel p1 in column 0 and the button panel p2 in
    // column 1.
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    getContentPane().setLayout(gb);


    // Inside p1 the labels sit in column 0, the two time editors in column 1, and the no-end
    // checkbox in row 2 of column 1.
    JPanel p1 = new JPanel();
    GridBagLayout gb1 = new GridBagLayout();
    GridBagConstraints c1 = new GridBagConstraints();
    p1.setLayout(gb1);

    JLabel l = new JLabel(Language.get(new ObfuscatedString(new long[]{3975078365470403088L,
      7092478054583167397L}).toString()));
    // The label gets weightx 0 so that any extra width goes to the time editor, which gets weightx
    // 1 further down.
    c1.gridx = 0;
    c1.gridy = 0;
    c1.weightx = 0;
    c1.weighty = 1;
    c1.anchor = GridBagConstraints.NORTHWEST;
    c1.fill = GridBagConstraints.HORIZONTAL;
    gb1.setConstraints(l, c1);
    p1.add(l);

    startDialog = new TimeStringDialog();
    startDialog.setToolTipText(Language.get(new ObfuscatedString(new long[]{5943239414332510884L,
      -2861587013802889463L, 1555826485318921757L, 6185557251366649861L, 6494439205586294671L,
      230750172344581880L, -6412410317769258669L}).toString()));

    // Enter in any start sub-field is routed to actionPerformed and focus loss to focusLost; both
    // methods find the field by comparing the event source with these getters, so the getters must
    // return the same field objects on every call.
    startDialog.getMinutesField().addActionListener(this);
    startDialog.getSecondsField().addActionListener(this);
    startDialog.getMilisecondsField().addActionListener(this);

    startDialog.getMinutesField().addFocusListener(this);
    startDialog.getSecondsField().addFocusListener(this);
    startDialog.getMilisecondsField().addFocusListener(this);

    // c1 is reused for every component in p1, so each later component inherits any setting that is
    // not reset; this moves to column 1 and puts a 5 pixel gap after the label.
    c1.gridx++;
    c1.weightx = 1;
    c1.insets.left = 5;
    gb1.setConstraints(startDialog, c1);
    p1.add(startDialog);

    l = new JLabel(Language.get(new ObfuscatedString(new long[]{-3743697012006237243L,
      821430682531057315L}).toString()));
    // Only weightx and the left inset are reset for the second label; the top inset of 5 stays on
    // for every later row of p1.
    c1.gridx = 0;
    c1.gridy++;
    c1.weightx = 0;
    c1.insets.left = 0;
    c1.insets.top = 5;
    gb1.setConstraints(l, c1);
    p1.add(l);

    endDialog = new TimeStringDialog();
    endDialog.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8431483693873034475L,
      -2043882004463788513L, 5226452659114377751L, -3160226550727080672L, 5213153488301130791L,
      1432776414148147183L, -3556829725978129762L}).toString()));

    // The end sub-fields get the same two listeners, and the handlers tell start and end apart by
    // the source object.
    endDialog.getMinutesField().addActionListener(this);
    endDialog.getSecondsField().addActionListener(this);
    endDialog.getMilisecondsField().addActionListener(this);

    endDialog.getMinutesField().addFocusListener(this);
    endDialog.getSecondsField().addFocusListener(this);
    endDialog.getMilisecondsField().addFocusListener(this);

    c1.gridx++;
    c1.weightx = 1;
    c1.insets.left = 5;
    gb1.setConstraints(endDialog, c1);
    p1.add(endDialog);

    noEndCheckBox = new JCheckBox(Language.get(new ObfuscatedString(new long[]{-7271087319072585649L,
      -351395287440243549L, -8680425639193304801L, 1810243345855644606L}).toString()));
    // itemStateChanged enables or disables the end fields whenever the box is ticked or cleared.
    noEndCheckBox.addItemListener(this);
    noEndCheckBox.setToolTipText(Language.get(new ObfuscatedString(new long[]{-1255559653878394836L,
      1710274367538326570L, -8288188311164946716L, -2403121484960873779L, -8756315086062447137L,
      -861846495938516330L, 4887205051167097570L, -3079171945745839927L, 4155037787832439144L}).toString()));
    // Only gridy advances, so the checkbox sits under the end editor in column 1 and keeps weightx
    // 1 and the left inset of 5.
    c1.gridy++;
    gb1.setConstraints(noEndCheckBox, c1);
    p1.add(noEndCheckBox);


    // p1 takes all extra space in both directions (weights 1 and fill BOTH), with 5 pixel margins
    // on the left, top and bottom.
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets.left = 5;
    c.insets.top = 5;
    c.insets.bottom = 5;
    gb.setConstraints(p1, c);
    getContentPane().add(p1);


    // p2 stacks the OK and Cancel buttons in one column, with an empty filler panel below them.
    JPanel p2 = new JPanel();
    GridBagLayout gb2 = new GridBagLayout();
    GridBagConstraints c2 = new GridBagConstraints();
    p2.setLayout(gb2);

    okButton = new JButton(Language.get(new ObfuscatedString(new long[]{1026814751410637201L,
      -3198388300150944208L}).toString()));
    okButton.addActionListener(this);
    // weighty 0 keeps the buttons at their natural height, while fill HORIZONTAL gives both the
    // width of the wider one.
    c2.gridx = 0;
    c2.gridy = 0;
    c2.weightx = 1;
    c2.weighty = 0;
    c2.anchor = GridBagConstraints.NORTHWEST;
    c2.fill = GridBagConstraints.HORIZONTAL;
    gb2.setConstraints(okButton, c2);
    p2.add(okButton);

    cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{8424625586389132344L,
      -6369640964495912193L}).toString()));
    cancelButton.addActionListener(this);


    // WHEN_IN_FOCUSED_WINDOW makes this keystroke active while any component in the dialog has
    // focus, not only the cancel button; the action key string put here must match the key used in
    // the ActionMap entry below.
    cancelButton.
      getInputMap(JComponent.
                  WHEN_IN_FOCUSED_WINDOW).
      put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{-7646676186698127710L,
            154868888794719788L}).toString()),
          new ObfuscatedString(new long[]{5135921449974675738L, -8916724351158315777L,
            -1710726850248172855L}).toString());

    // Links that action key to dismissAction, so the keystroke runs it.
    cancelButton.
      getActionMap().
      put(new ObfuscatedString(new long[]{5135921449974675738L, -8916724351158315777L,
            -1710726850248172855L}).toString(), dismissAction);


    // A second keystroke is bound in the same way and mapped to applyAction; the cancel button
    // serves only as the holder of both window-wide bindings.
    cancelButton.
      getInputMap(JComponent.
                  WHEN_IN_FOCUSED_WINDOW).
      put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L,
            4771334500291951109L}).toString()),
          new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
            -8213126741647803254L}).toString());

    cancelButton.
      getActionMap().
      put(new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L,
            -8213126741647803254L}).toString(), applyAction);


    // The cancel button goes in row 1 with a 5 pixel gap above it; the top inset stays on for the
    // filler below.
    c2.gridy++;
    c2.insets.top = 5;
    gb2.setConstraints(cancelButton, c2);
    p2.add(cancelButton);

    JPanel p3 = new JPanel();

    // The filler takes weighty 1 and fill BOTH, so it absorbs the leftover height and the buttons
    // stay pinned at the top.
    c2.gridy++;
    c2.weighty = 1;
    c2.fill = GridBagConstraints.BOTH;
    gb2.setConstraints(p3, c2);
    p2.add(p3);

    // c still carries gridy 0, weighty 1, fill BOTH and the p1 insets; setting weightx 0 keeps the
    // button column at its preferred width, and the right inset adds a margin at the dialog's
    // edge.
    c.gridx = 1;
    c.weightx = 0;
    c.insets.right = 5;
    gb.setConstraints(p2, c);
    getContentPane().add(p2);


    // FocusOrder, built with this dialog, sets the order in which focus moves through the dialog's
    // components.
    setFocusTraversalPolicy(new FocusOrder(this));

    // commit is the only place that sets confirmed to true, and only after the range has been
    // updated.
    confirmed = false;

    this.range = range;

    // lastStart is the value that focusLost restores when a start sub-field is rejected, so it
    // must hold a time the dialog can show again.
    lastStart = this.range.getStart();

    // Set the dialog values, and what the dialog will
    // actually check for validity as the user types in
    // numbers.

    if(lastStart >= 0){
      // A negative start is shown as 0, because commit never stores a start below 0.
      startDialog.setTime(this.range.getStart());
    }
    else{
      startDialog.setTime(0);
    }

    // A negative end marks a range without an end: the box is ticked, maxEnd is shown, and the end
    // fields are disabled so they cannot be edited; commit writes -1 back when the box is still
    // ticked.
    if(this.range.getEnd() >= 0){
      noEndCheckBox.setSelected(false);
      lastEnd = this.range.getEnd();
      endDialog.setTime(this.range.getEnd());
    }
    else{
      noEndCheckBox.setSelected(true);
      lastEnd = maxEnd;
      endDialog.setTime(maxEnd);
      endDialog.getMinutesField().setEnabled(false);
      endDialog.getSecondsField().setEnabled(false);
      endDialog.getMilisecondsField().setEnabled(false);
    }

    // defaultEnd is kept because itemStateChanged resets the end editor to it each time the box is
    // ticked.
    defaultEnd = maxEnd;


    // The three undo settings are used only by the Undo.storeUndo call in commit.
    this.undoType = undoType;

    this.undoIndex = undoIndex;

    this.undoMode = undoMode;


    // pack runs after all components and initial times are set, so the dialog is sized for the
    // values it actually shows.
    pack();
  }


  /**
   * Was the confirm button pressed?
   *
   * @return True if the confirm button was pressed
   */
  public final boolean isConfirmed(){
    // Returns the same value as the public confirmed field: true only after a successful commit.
    return confirmed;
  }


  /**
   * Attempt to accept the entered values
   */
  void commit(){
    // All these ranges should have been checked throughout the other checks
    // that get made, but they will be rechecked anyway.

    try{
      // Each of the six checks parses one sub-field with Float.parseFloat and truncates it to int,
      // so "12.7" becomes 12 and "-0.5" becomes 0, which passes the non-negative test; empty or
      // non-numeric text throws NumberFormatException, handled like an out-of-range value.
      int i;


      if((i = (int)Float.parseFloat(
        startDialog.getMinutesField().getText()
      )) < 0){
        // A failing check returns without a message, leaving the range and confirmed untouched;
        // focus moves to the end minutes field, and focusLost on the field being left can then
        // report and restore it.
        endDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      endDialog.getMinutesField().grabFocus();
      return;
    }


    try{
      int i;


      // Seconds must be 0 to 59 after truncation: "59.9" becomes 59 and is accepted, while "60" is
      // rejected.
      if((i = (int)Float.parseFloat(
        startDialog.getSecondsField().getText()
      )) < 0 || i > 59){
        endDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      endDialog.getMinutesField().grabFocus();
      return;
    }


    try{
      int i;


      // Milliseconds must be 0 to 999; "1e3" parses to 1000 and is rejected.
      if((i = (int)Float.parseFloat(
        startDialog.getMilisecondsField().getText()
      )) < 0 || i > 999){
        endDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      endDialog.getMinutesField().grabFocus();
      return;
    }


    // The end sub-fields are checked in the same way, but a failure moves focus to the start
    // minutes field.
    try{
      int i;


      if((i = (int)Float.parseFloat(
        endDialog.getMinutesField().getText()
      )) < 0){
        startDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      startDialog.getMinutesField().grabFocus();
      return;
    }


    try{
      int i;


      if((i = (int)Float.parseFloat(
        endDialog.getSecondsField().getText()
      )) < 0 || i > 59){
        startDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      startDialog.getMinutesField().grabFocus();
      return;
    }


    try{
      int i;


      if((i = (int)Float.parseFloat(
        endDialog.getMilisecondsField().getText()
      )) < 0 || i > 999){
        startDialog.getMinutesField().grabFocus();
        return;
      }
    }
    catch(NumberFormatException excp){
      startDialog.getMinutesField().grabFocus();
      return;
    }


    double newStart, newEnd;

    // The start time comes from TimeStringDialog.getTime and is clamped so that a negative result
    // is stored as 0.
    newStart = startDialog.getTime();
    newStart = Math.max(newStart, 0);


    // -1 is the no-end marker, written back when the box is ticked; it matches the constructor's
    // getEnd() >= 0 test.
    newEnd = -1;

    if(!noEndCheckBox.isSelected()){
      newEnd = endDialog.getTime();
    }


    // Order is checked only when there is an end, and equal times are allowed: start 2.0 with end
    // 1.5 shows an error and returns, while 1.5 with 1.5 passes.
    if(newEnd >= 0 && newStart > newEnd){
      OptionPane.
        showMessageDialog(
          Language.get(new ObfuscatedString(new long[]{-9034078867890223941L, 7786712992054682803L,
            7728575838561563557L, -4521255500432614375L, 7788345337584973766L, -5174030673959052797L,
            -2265701312030800763L, 6183210974228190181L, -8729881934355453126L}).toString()),
          Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
            -3521792296067367326L}).toString()),
          JOptionPane.ERROR_MESSAGE
        );


      // Focus returns to the end editor so the user can correct the range; nothing has been stored
      // yet.
      endDialog.grabFocus();

      return;
    }



    // The undo is stored before setStart and setEnd run, so the undo store gets the range while it
    // still holds the old times.
    Object objectsToUndo[] = new Object[1];
    objectsToUndo[0] = range;

    // A negative undoIndex passes null as the index array, which is how the constructor's "ignored
    // if negative" rule is carried out.
    int indicesToUndo[] = null;

    if(undoIndex >= 0){
      indicesToUndo = new int[1];
      indicesToUndo[0] = undoIndex;
    }

    Undo.storeUndo(
      objectsToUndo,
      Language.get(new ObfuscatedString(new long[]{4216696764130746687L, 2452074284198733154L,
        8577268514861084651L, -1764264086551491426L}).toString()),
      undoMode,
      undoType,
      indicesToUndo
    );


    range.setStart(newStart);
    range.setEnd(newEnd);


    // confirmed is set only after the range holds the new times; dispose then ends the modal wait.
    confirmed = true;

    dispose();
  }


  /**
   * Interpret key presses in the relevant fields
   *
   * @param e The event fired from the keys
   */
  @Override public final void actionPerformed(
    ActionEvent e
  ){

    // Events are matched by source identity, and every branch returns, so a single event is
    // handled by one branch only.
    if(e.getSource() == okButton){
      commit();
      return;
    }


    // Cancel disposes the dialog without touching the range or the undo store.
    if(e.getSource() == cancelButton){
      confirmed = false;

      dispose();

      return;
    }


    // Enter in a start sub-field checks only that sub-field; on failure it moves focus to the end
    // minutes field without a message, and on success it records the time and then runs the full
    // commit.
    if(e.getSource() == startDialog.getMinutesField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getMinutesField().getText()
        )) < 0){
          endDialog.getMinutesField().grabFocus();
          return;
        }

        // lastStart is updated before commit, so if commit returns early this value becomes the
        // one focusLost restores later.
        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        endDialog.getMinutesField().grabFocus();
        return;
      }

      // Enter in any valid time field therefore acts like pressing OK, with commit rechecking
      // every sub-field.
      commit();

      return;
    }


    // Same as the minutes branch, with the 0 to 59 range for seconds.
    if(e.getSource() == startDialog.getSecondsField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getSecondsField().getText()
        )) < 0 || i > 59){
          endDialog.getMinutesField().grabFocus();
          return;
        }

        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        endDialog.getMinutesField().grabFocus();
        return;
      }

      commit();

      return;
    }


    // Same again, with the 0 to 999 range for milliseconds.
    if(e.getSource() == startDialog.getMilisecondsField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getMilisecondsField().getText()
        )) < 0 || i > 999){
          endDialog.getMinutesField().grabFocus();
          return;
        }

        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        endDialog.getMinutesField().grabFocus();
        return;
      }

      commit();

      return;
    }


    // The end branches mirror the start ones: on success they update lastEnd, and on failure they
    // move focus to the start minutes field.
    if(e.getSource() == endDialog.getMinutesField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMinutesField().getText()
        )) < 0){
          startDialog.getMinutesField().grabFocus();
          return;
        }

        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        startDialog.getMinutesField().grabFocus();
        return;
      }

      commit();

      return;
    }


    // End seconds must be 0 to 59 before lastEnd is updated and commit runs.
    if(e.getSource() == endDialog.getSecondsField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getSecondsField().getText()
        )) < 0 || i > 59){
          startDialog.getMinutesField().grabFocus();
          return;
        }

        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        startDialog.getMinutesField().grabFocus();
        return;
      }

      commit();

      return;
    }


    // End milliseconds must be 0 to 999 before lastEnd is updated and commit runs.
    if(e.getSource() == endDialog.getMilisecondsField()){
      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMilisecondsField().getText()
        )) < 0 || i > 999){
          startDialog.getMinutesField().grabFocus();
          return;
        }

        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        startDialog.getMinutesField().grabFocus();
        return;
      }

      commit();

      return;
    }
  }


  /**
   * Another action performed, this on the no end checkbox
   *
   * @param e The item state changed event
   */
  @Override public final void itemStateChanged(
    ItemEvent e
  ){
    // Ticking the box disables the end fields and resets them to defaultEnd, discarding any typed
    // end; clearing it enables the fields but keeps the shown time, and lastEnd is not changed
    // here.
    if(e.getSource() == noEndCheckBox){
      if(noEndCheckBox.isSelected()){
        endDialog.getMinutesField().setEnabled(false);
        endDialog.getSecondsField().setEnabled(false);
        endDialog.getMilisecondsField().setEnabled(false);

        // The time is set after the fields are disabled, so the user sees defaultEnd, while commit
        // ignores the end fields' time as long as the box stays ticked.
        endDialog.setTime(defaultEnd);
      }
      else{
        endDialog.getMinutesField().setEnabled(true);
        endDialog.getSecondsField().setEnabled(true);
        endDialog.getMilisecondsField().setEnabled(true);
      }
    }
  }



  /**
   * implementation of FocusListener.focusGained(FocusEvent).  Empty
   *
   * @param e The event generated from focus being gained
   */
  @Override public final void focusGained(
    FocusEvent e
  ){
  }


  /**
   * Checks the value for the dialog field whose focus was lost, and
   * makes sure it has a valid value.
   *
   * @param e The event generated from focus being lost
   */
  @Override public final void focusLost(
    FocusEvent e
  ){
    // **Warning**  Read really carefully.  These conditional
    // statements check for an error in the negative direction.

    if(e.getSource() == startDialog.getMinutesField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        // The other two start sub-fields are checked first and silently: if either is invalid this
        // method returns, because that field reports its own error when it loses focus, so each
        // bad field produces only one message.
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getSecondsField().getText()
        )) < 0 || i > 59)
          return;


        if((i = (int)Float.parseFloat(
          startDialog.getMilisecondsField().getText()
        )) < 0 || i > 999)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        // Minutes only need to be non-negative after truncation; they have no upper limit.
        if((i = (int)Float.parseFloat(
          startDialog.getMinutesField().getText()
        )) < 0){

          // The message is a translated text followed by a fixed suffix, with the same translated
          // title that every error in this method uses.
          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{5715840392251090073L, -4188782950312136082L,
                6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L,
                1980890442905066808L}).toString()) +
              new ObfuscatedString(new long[]{-3031969885249396985L, 4226982595272255061L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          // The whole start time is reset to lastStart, not only the minutes, and focus is pulled
          // back so the user must correct the field before moving on.
          startDialog.setTime(lastStart);
          startDialog.getMinutesField().grabFocus();

          return;
        }

        // A valid value becomes the new fallback for later rejections.
        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        // Text that is not a number gets its own message and then the same reset and refocus.
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        startDialog.setTime(lastStart);
        startDialog.getMinutesField().grabFocus();

        return;
      }

      return;
    }


    if(e.getSource() == startDialog.getSecondsField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        int i;


        // Leaving the start seconds field first checks minutes and milliseconds silently, for the
        // same reason as the minutes branch.
        if((i = (int)Float.parseFloat(
          startDialog.getMinutesField().getText()
        )) < 0)
          return;


        if((i = (int)Float.parseFloat(
          startDialog.getMilisecondsField().getText()
        )) < 0 || i > 999)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getSecondsField().getText()
        )) < 0 || i > 59){

          // The seconds and milliseconds messages share their translated parts and differ only in
          // the final fixed piece.
          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{149371952423734374L, -5170181861738318184L,
                -705914341057169470L, -1169406368756594801L, 3282865910432833691L}).toString()) +
              new ObfuscatedString(new long[]{-416473158204521854L, 5988743467531128781L}).toString() +
              Language.get(new ObfuscatedString(new long[]{7992812133254268791L,
                -2713416389835878584L}).toString()) +
              new ObfuscatedString(new long[]{-1904517680736054720L, 4278001644127888583L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          // Restoring lastStart resets all three start sub-fields to the last accepted time, and
          // focus goes back to the seconds field.
          startDialog.setTime(lastStart);
          startDialog.getSecondsField().grabFocus();

          return;
        }

        // Only a value that passed the 0 to 59 check updates lastStart.
        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        startDialog.setTime(lastStart);
        startDialog.getSecondsField().grabFocus();

        return;
      }

      return;
    }


    // Leaving the start milliseconds field first checks minutes and seconds silently, then checks
    // its own 0 to 999 range.
    if(e.getSource() == startDialog.getMilisecondsField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getMinutesField().getText()
        )) < 0)
          return;


        if((i = (int)Float.parseFloat(
          startDialog.getSecondsField().getText()
        )) < 0 || i > 59)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        if((i = (int)Float.parseFloat(
          startDialog.getMilisecondsField().getText()
        )) < 0 || i > 999){

          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{149371952423734374L, -5170181861738318184L,
                -705914341057169470L, -1169406368756594801L, 3282865910432833691L}).toString()) +
              new ObfuscatedString(new long[]{-416473158204521854L, 5988743467531128781L}).toString() +
              Language.get(new ObfuscatedString(new long[]{7992812133254268791L,
                -2713416389835878584L}).toString()) +
              new ObfuscatedString(new long[]{-559623107528296841L, -4088460636623846155L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          // Reset to lastStart and refocus the milliseconds field.
          startDialog.setTime(lastStart);
          startDialog.getMilisecondsField().grabFocus();

          return;
        }

        lastStart = startDialog.getTime();
      }
      catch(NumberFormatException excp){
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        startDialog.setTime(lastStart);
        startDialog.getMilisecondsField().grabFocus();

        return;
      }

      return;
    }


    // The end branches repeat the start logic but reset to lastEnd; while the box is ticked the
    // end fields are disabled, so they cannot take focus and these branches do not run.
    if(e.getSource() == endDialog.getMinutesField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getSecondsField().getText()
        )) < 0 || i > 59)
          return;


        if((i = (int)Float.parseFloat(
          endDialog.getMilisecondsField().getText()
        )) < 0 || i > 999)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMinutesField().getText()
        )) < 0){

          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{5715840392251090073L, -4188782950312136082L,
                6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L,
                1980890442905066808L}).toString()) +
              new ObfuscatedString(new long[]{8409789477948159992L, -641670874679047910L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          // The whole end time is reset to lastEnd, and focus returns to the end minutes field.
          endDialog.setTime(lastEnd);
          endDialog.getMinutesField().grabFocus();

          return;
        }

        // A valid end minutes value updates lastEnd, the fallback for later end rejections.
        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        endDialog.setTime(lastEnd);
        endDialog.getMinutesField().grabFocus();

        return;
      }

      return;
    }


    // Leaving the end seconds field first checks end minutes and milliseconds silently, then
    // checks its own 0 to 59 range.
    if(e.getSource() == endDialog.getSecondsField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMinutesField().getText()
        )) < 0)
          return;


        if((i = (int)Float.parseFloat(
          endDialog.getMilisecondsField().getText()
        )) < 0 || i > 999)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getSecondsField().getText()
        )) < 0 || i > 59){

          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{149371952423734374L, -5170181861738318184L,
                -705914341057169470L, -1169406368756594801L, 3282865910432833691L}).toString()) +
              new ObfuscatedString(new long[]{-416473158204521854L, 5988743467531128781L}).toString() +
              Language.get(new ObfuscatedString(new long[]{7992812133254268791L,
                -2713416389835878584L}).toString()) +
              new ObfuscatedString(new long[]{-1904517680736054720L, 4278001644127888583L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          // Reset to lastEnd and refocus the end seconds field.
          endDialog.setTime(lastEnd);
          endDialog.getSecondsField().grabFocus();

          return;
        }

        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        endDialog.setTime(lastEnd);
        endDialog.getSecondsField().grabFocus();

        return;
      }

      return;
    }


    // Leaving the end milliseconds field first checks end minutes and seconds silently, then
    // checks its own 0 to 999 range.
    if(e.getSource() == endDialog.getMilisecondsField()){
      // If there is a format problem with the other fields, or if they
      // are out of range just return without error message. The error
      // message will be written when they lose focus.  The changes
      // should never be accepted if there are invalid values.

      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMinutesField().getText()
        )) < 0)
          return;


        if((i = (int)Float.parseFloat(
          endDialog.getSecondsField().getText()
        )) < 0 || i > 59)
          return;

      }
      catch(NumberFormatException excp){
        return;
      }


      try{
        int i;


        if((i = (int)Float.parseFloat(
          endDialog.getMilisecondsField().getText()
        )) < 0 || i > 999){

          OptionPane.
            showMessageDialog(
              Language.get(new ObfuscatedString(new long[]{149371952423734374L, -5170181861738318184L,
                -705914341057169470L, -1169406368756594801L, 3282865910432833691L}).toString()) +
              new ObfuscatedString(new long[]{-416473158204521854L, 5988743467531128781L}).toString() +
              Language.get(new ObfuscatedString(new long[]{7992812133254268791L,
                -2713416389835878584L}).toString()) +
              new ObfuscatedString(new long[]{-559623107528296841L, -4088460636623846155L}).toString(),
              Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
                -3521792296067367326L}).toString()),
              JOptionPane.ERROR_MESSAGE
            );


          endDialog.setTime(lastEnd);
          endDialog.getMilisecondsField().grabFocus();

          return;
        }

        // lastEnd changes only after the milliseconds value passes, so a rejected value never
        // becomes a fallback.
        lastEnd = endDialog.getTime();
      }
      catch(NumberFormatException excp){
        OptionPane.
          showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{-318563312446126329L, -4953131258325029641L,
              4462298456651632848L, -728284785523182555L, -1368791365780847295L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-1969797325503349681L,
              -3521792296067367326L}).toString()),
            JOptionPane.ERROR_MESSAGE
          );


        endDialog.setTime(lastEnd);
        endDialog.getMilisecondsField().grabFocus();

        return;
      }

      // Focus leaving any other component needs no check and falls through with no effect.
      return;
    }
  }
}

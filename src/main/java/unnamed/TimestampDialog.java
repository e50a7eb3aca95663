/*
 * Builds a dialog for entering a time as minutes, seconds and milliseconds, together with a
 * free-text note, and records whether the user accepted the entry. A caller seeds it through
 * setTime and setNote. The OK button, or an action event from any of the three time fields, runs
 * confirm, which checks that minutes are not negative, seconds lie in 0 to 59 and milliseconds in
 * 0 to 999. Only then does it store note and time, set accepted and dispose the dialog. The cancel
 * button disposes with accepted false, and focusLost checks each time field as it is left, showing
 * an error and restoring the display from the last stored time.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.num.TimeStringDialog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * The results live in time, note and accepted, which the handlers set before calling dispose.
 */
public final class TimestampDialog extends JDialog implements ActionListener, FocusListener {
   /**
    * Supplies the three subfields and getTime; its display is rewritten from time whenever
    * focusLost rejects an entry.
    */
   TimeStringDialog timeField;
   JTextArea noteArea;
   JButton okButton;
   JButton cancelButton;
   /**
    * Last stored time. It is set by setTime, by a time field that passes its check, and by
    * confirm, and it is written back into timeField after a rejected entry.
    */
   double time;
   String note;
   /**
    * True only after confirm passes every check. The constructor and cancel set it false, and
    * closing through the window frame leaves it unchanged.
    */
   boolean accepted;

   /**
    * Lays out a two-column grid: the time row and the OK button in row 0, and the note area and a
    * column holding the cancel button in row 1. The shared constraints object is changed between
    * components, so each setting carries over to later components until it is changed again. This
    * works because GridBagLayout.setConstraints stores a copy of the constraints.
    */
   public TimestampDialog(JFrame parent) {
      super(parent);
      // These two actions are bound to keystrokes on the cancel button further down.
      // CloseWindowAction handles the first keystroke and ConfirmAction7 the second.
      Action confirm = new CloseWindowAction(this);
      Action cancel = new ConfirmAction7(this);
      // The title text comes from Language.get, so it follows the active language.
      this.setTitle(Language.get(new ObfuscatedString(new long[]{9166485560978757407L, -5808328591245462045L, -9111148371031248939L, 8753674987583697546L}).toString()));
      // Closing from the window frame disposes the dialog without touching accepted, so accepted
      // stays false unless confirm already ran.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      this.getContentPane().setLayout(layout);
      JPanel timePanel = new JPanel();
      GridBagLayout timeLayout = new GridBagLayout();
      GridBagConstraints timeConstraints = new GridBagConstraints();
      timePanel.setLayout(timeLayout);
      JLabel timeLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-1797391971553772514L, 6394912628088160454L}).toString()));
      timeConstraints.gridx = 0;
      timeConstraints.gridy = 0;
      timeConstraints.anchor = GridBagConstraints.WEST;
      timeLayout.setConstraints(timeLabel, timeConstraints);
      timePanel.add(timeLabel);
      this.timeField = new TimeStringDialog();
      this.timeField.setToolTipText(Language.get(new ObfuscatedString(new long[]{-8319033470791334420L, -5618769665781027101L, 3737234375268742349L, -8224779525488037047L, 9122620213145179423L}).toString()));
      // Each of the three subfields reports action events and focus loss to this dialog.
      // actionPerformed and focusLost tell them apart by comparing the event source by identity.
      this.timeField.getMinutesField().addActionListener(this);
      this.timeField.getSecondsField().addActionListener(this);
      this.timeField.getMilisecondsField().addActionListener(this);
      this.timeField.getMinutesField().addFocusListener(this);
      this.timeField.getSecondsField().addFocusListener(this);
      this.timeField.getMilisecondsField().addFocusListener(this);
      timeConstraints.gridx = 1;
      // Only the time field takes extra width in its panel, so the label keeps its preferred size.
      // gridy and anchor stay as they were set for the label.
      timeConstraints.weightx = 1.0D;
      timeConstraints.fill = GridBagConstraints.HORIZONTAL;
      timeConstraints.insets.left = 5;
      timeLayout.setConstraints(this.timeField, timeConstraints);
      timePanel.add(this.timeField);
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.weightx = 1.0D;
      constraints.weighty = 0.0D;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      // These left and top insets of 5 are never reset, so every later component in the content
      // pane gets them too.
      constraints.insets.left = 5;
      constraints.insets.top = 5;
      layout.setConstraints(timePanel, constraints);
      this.getContentPane().add(timePanel);
      this.noteArea = new JTextArea();
      this.noteArea.setToolTipText(Language.get(new ObfuscatedString(new long[]{-5567118096546822606L, -9014289401286829017L, -4299834418800360112L, 5099130975676747669L, -2956661972060647949L}).toString()));
      this.noteArea.setLineWrap(true);
      this.noteArea.setWrapStyleWord(true);
      // pack uses this preferred size of 200 by 160 for the note area. The weighty of 1 and BOTH
      // fill set below let the area grow with the dialog.
      JScrollPane scrollPanel = new JScrollPane(this.noteArea);
      scrollPanel.setPreferredSize(new Dimension(200, 160));
      constraints.gridy = 1;
      constraints.weighty = 1.0D;
      constraints.fill = GridBagConstraints.BOTH;
      // This bottom inset of 5 pads the note area. It is reset to 0 for the OK button and set back
      // to 5 for the button column.
      constraints.insets.bottom = 5;
      layout.setConstraints(scrollPanel, constraints);
      this.getContentPane().add(scrollPanel);
      this.okButton = new JButton(Language.get(new ObfuscatedString(new long[]{-3882300161779235994L, -7952594765762064304L}).toString()));
      this.okButton.addActionListener(this);
      // The OK button sits in column 1 of row 0, beside the time panel. weightx 0 keeps all extra
      // width in column 0, and the right inset of 5 carries over to the button column.
      constraints.gridx = 1;
      constraints.gridy = 0;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.weightx = 0.0D;
      constraints.weighty = 0.0D;
      constraints.insets.right = 5;
      constraints.insets.bottom = 0;
      layout.setConstraints(this.okButton, constraints);
      this.getContentPane().add(this.okButton);
      JPanel buttonPane = new JPanel();
      GridBagLayout buttonPaneLayout = new GridBagLayout();
      GridBagConstraints buttonPaneConstraints = new GridBagConstraints();
      buttonPane.setLayout(buttonPaneLayout);
      this.cancelButton = new JButton(Language.get(new ObfuscatedString(new long[]{6631826470255760898L, -5488785658767506481L}).toString()));
      this.cancelButton.addActionListener(this);
      // WHEN_IN_FOCUSED_WINDOW makes both keystrokes work anywhere in the dialog, not only when
      // the cancel button has focus. Each input-map entry reaches its action through an identical
      // key string in the action map, so the two strings of each pair must stay equal.
      this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{5724887083304029504L, 8014482096611736956L}).toString()), new ObfuscatedString(new long[]{2047629824713453403L, 9045504887440852136L, 6647809643921894019L}).toString());
      this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{2047629824713453403L, 9045504887440852136L, 6647809643921894019L}).toString(), confirm);
      this.cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[]{3056321961748962639L, 4771334500291951109L}).toString()), new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString());
      this.cancelButton.getActionMap().put(new ObfuscatedString(new long[]{-5902346023845788558L, 2495689099169058954L, -8213126741647803254L}).toString(), cancel);
      buttonPaneConstraints.gridx = 0;
      buttonPaneConstraints.gridy = 0;
      buttonPaneConstraints.fill = GridBagConstraints.HORIZONTAL;
      buttonPaneLayout.setConstraints(this.cancelButton, buttonPaneConstraints);
      buttonPane.add(this.cancelButton);
      // empty filler that takes the space below the cancel button
      JPanel dummyPanel;
      // Only the filler has weighty, so the cancel button keeps its preferred height at the top of
      // its column.
      buttonPaneConstraints.gridy = 1;
      buttonPaneConstraints.weighty = 1.0D;
      buttonPaneConstraints.fill = GridBagConstraints.BOTH;
      buttonPaneLayout.setConstraints(dummyPanel = new JPanel(), buttonPaneConstraints);
      buttonPane.add(dummyPanel);
      // The button column reuses gridx 1, weightx 0 and the right inset from the OK button. It
      // fills only vertically, so it matches the height of the note row without widening.
      constraints.gridy = 1;
      constraints.weighty = 1.0D;
      constraints.fill = GridBagConstraints.VERTICAL;
      constraints.insets.bottom = 5;
      layout.setConstraints(buttonPane, constraints);
      this.getContentPane().add(buttonPane);
      // Tab order inside the dialog is decided by TimePanelFocusPolicy, which receives this
      // dialog.
      this.setFocusTraversalPolicy(new TimePanelFocusPolicy(this));
      // These defaults apply until setTime and setNote are called. They set only the stored
      // values, not the time field or the note area.
      this.time = 0.0D;
      this.accepted = false;
      this.note = "";
      // pack sizes the dialog from the preferred sizes of its components.
      this.pack();
   }

   /**
    * Stores the time and shows it in the time field together, so a later rejection in focusLost
    * restores this value.
    */
   public final void setTime(double time) {
      this.time = time;
      this.timeField.setTime(time);
   }

   /**
    * Keeps the stored note and the text area in step; confirm later replaces note with the area's
    * text.
    */
   public final void setNote(String note) {
      this.note = note;
      this.noteArea.setText(note);
   }

   /**
    * Checks minutes, seconds and milliseconds in that order and stops at the first bad value. It
    * then moves focus to the note area and leaves the dialog open, with no message. Each text is
    * parsed as a float and truncated to int, so 12.7 minutes counts as 12 and -0.5 truncates to 0
    * and passes. An empty field throws NumberFormatException and is rejected.
    */
   void confirm() {
      int value;
      try {
         if ((value = (int)Float.parseFloat(this.timeField.getMinutesField().getText())) < 0) {
            this.noteArea.grabFocus();
            return;
         }
      } catch (NumberFormatException exception) {
         this.noteArea.grabFocus();
         return;
      }

      // Seconds must truncate to 0 through 59: 59.9 becomes 59 and passes, while 60 fails.
      try {
         if ((value = (int)Float.parseFloat(this.timeField.getSecondsField().getText())) < 0 || value > 59) {
            this.noteArea.grabFocus();
            return;
         }
      } catch (NumberFormatException exception) {
         this.noteArea.grabFocus();
         return;
      }

      // Milliseconds must truncate to 0 through 999.
      try {
         if ((value = (int)Float.parseFloat(this.timeField.getMilisecondsField().getText())) < 0 || value > 999) {
            this.noteArea.grabFocus();
            return;
         }
      } catch (NumberFormatException exception) {
         this.noteArea.grabFocus();
         return;
      }

      this.note = this.noteArea.getText();
      // The stored time comes from the field's own getTime, not from the integers parsed above,
      // which serve only as checks.
      this.time = this.timeField.getTime();
      // accepted is set before dispose, so it is already true once the dialog is gone.
      this.accepted = true;
      this.dispose();
   }

   /**
    * Dispatches by event source. OK runs confirm, and cancel sets accepted false and disposes. An
    * event from a time field checks just that field, stores the time and then calls confirm for
    * the full check. Events from any other source are ignored. Cancel leaves time and note as last
    * stored, so time may already reflect edits taken in by focusLost or by the field branches.
    */
   @Override
   public final void actionPerformed(ActionEvent event) {
      if (event.getSource() == this.okButton) {
         this.confirm();
      } else if (event.getSource() == this.cancelButton) {
         this.accepted = false;
         this.dispose();
      } else {
         int value;
         if (event.getSource() == this.timeField.getMinutesField()) {
            try {
               if ((value = (int)Float.parseFloat(this.timeField.getMinutesField().getText())) < 0) {
                  this.noteArea.grabFocus();
                  return;
               }

               // time is updated once this field passes, even if confirm then rejects another
               // field and keeps the dialog open.
               this.time = this.timeField.getTime();
            } catch (NumberFormatException exception) {
               this.noteArea.grabFocus();
               return;
            }

            // confirm checks all three fields again, this one included, before accepting.
            this.confirm();
         } else if (event.getSource() == this.timeField.getSecondsField()) {
            try {
               // Seconds take the same path, with the 0 to 59 range.
               if ((value = (int)Float.parseFloat(this.timeField.getSecondsField().getText())) >= 0 && value <= 59) {
                  this.time = this.timeField.getTime();
               } else {
                  this.noteArea.grabFocus();
                  return;
               }
            } catch (NumberFormatException exception) {
               this.noteArea.grabFocus();
               return;
            }

            this.confirm();
         } else if (event.getSource() == this.timeField.getMilisecondsField()) {
            try {
               // Milliseconds take the same path, with the 0 to 999 range.
               if ((value = (int)Float.parseFloat(this.timeField.getMilisecondsField().getText())) >= 0 && value <= 999) {
                  this.time = this.timeField.getTime();
               } else {
                  this.noteArea.grabFocus();
                  return;
               }
            } catch (NumberFormatException exception) {
               this.noteArea.grabFocus();
               return;
            }

            this.confirm();
         }

      }
   }

   /**
    * Nothing happens on focus gain; the method is needed to implement FocusListener.
    */
   @Override
   public final void focusGained(FocusEvent event) {
   }

   // Validates only the field that lost focus, and only while the other two fields hold valid values
   @Override
   public final void focusLost(FocusEvent event) {
      int value;
      // For example, with seconds 30 and milliseconds 0, leaving minutes as abc shows the
      // parse-error message, rewrites the display from the stored time and returns focus to
      // minutes. With seconds 75 instead, leaving minutes does nothing at all.
      if (event.getSource() == this.timeField.getMinutesField()) {
         // A parse failure in either of the other two fields also ends the check silently.
         try {
            if ((value = (int)Float.parseFloat(this.timeField.getSecondsField().getText())) < 0 || value > 59) {
               return;
            }

            if ((value = (int)Float.parseFloat(this.timeField.getMilisecondsField().getText())) < 0 || value > 999) {
               return;
            }
         } catch (NumberFormatException exception) {
            return;
         }

         try {
            // Only negative minutes are out of range; there is no upper limit.
            if ((value = (int)Float.parseFloat(this.timeField.getMinutesField().getText())) < 0) {
               // The range error and the parse error show different localized messages. In both
               // cases the display is then rewritten from the stored time and focus goes back to
               // minutes.
               OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5715840392251090073L, -4188782950312136082L, 6991228328340791879L, -1836761058268491977L, 8301585273615369712L, -8289828452642746119L, 1980890442905066808L}).toString()) + new ObfuscatedString(new long[]{7124146227278323703L, -7133099829897664499L}).toString(), Language.get(new ObfuscatedString(new long[]{-6652402152460415744L, 8118102301305762416L}).toString()), JOptionPane.ERROR_MESSAGE);
               this.timeField.setTime(this.time);
               this.timeField.getMinutesField().grabFocus();
               return;
            }

            // A valid minutes value with valid companions updates the stored time, which later
            // rejections restore.
            this.time = this.timeField.getTime();
            return;
         } catch (NumberFormatException exception) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8205945745141743535L, -171461043044598655L, 29652905149852869L, 1444330985562611029L, 4773738703256178851L}).toString()), Language.get(new ObfuscatedString(new long[]{-955467585632969578L, -3644710600766539405L}).toString()), JOptionPane.ERROR_MESSAGE);
            this.timeField.setTime(this.time);
            this.timeField.getMinutesField().grabFocus();
            return;
         }
      } else if (event.getSource() == this.timeField.getSecondsField()) {
         // Same pattern for seconds: minutes and milliseconds must already be valid, and seconds
         // must truncate to 0 through 59.
         try {
            if ((value = (int)Float.parseFloat(this.timeField.getMinutesField().getText())) < 0) {
               return;
            }

            if ((value = (int)Float.parseFloat(this.timeField.getMilisecondsField().getText())) < 0 || value > 999) {
               return;
            }
         } catch (NumberFormatException exception) {
            return;
         }

         try {
            if ((value = (int)Float.parseFloat(this.timeField.getSecondsField().getText())) >= 0 && value <= 59) {
               this.time = this.timeField.getTime();
            } else {
               // The range message is built from two localized texts, each followed by a fixed
               // string.
               OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1428859745562865280L, 7449839911802229022L, -1639984522605533995L, 7590072383308378445L, -2178667856156574375L}).toString()) + new ObfuscatedString(new long[]{7008042699106437288L, 3946071647101316071L}).toString() + Language.get(new ObfuscatedString(new long[]{-7939002352133695593L, -6805349535722029527L}).toString()) + new ObfuscatedString(new long[]{6458347352303419400L, -1953038133352911929L}).toString(), Language.get(new ObfuscatedString(new long[]{1075202379686987282L, -7265416338297168748L}).toString()), JOptionPane.ERROR_MESSAGE);
               this.timeField.setTime(this.time);
               this.timeField.getSecondsField().grabFocus();
               return;
            }
         } catch (NumberFormatException exception) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{6704377707490191741L, 4836764773857056821L, -7490413326286006149L, -694865141751440639L, -565173119563676818L}).toString()), Language.get(new ObfuscatedString(new long[]{-8825256010998157064L, -7188185743475744541L}).toString()), JOptionPane.ERROR_MESSAGE);
            this.timeField.setTime(this.time);
            this.timeField.getSecondsField().grabFocus();
            return;
         }
      } else if (event.getSource() == this.timeField.getMilisecondsField()) {
         // Same pattern for milliseconds, which must truncate to 0 through 999 once minutes and
         // seconds are valid.
         try {
            if ((value = (int)Float.parseFloat(this.timeField.getMinutesField().getText())) < 0) {
               return;
            }

            if ((value = (int)Float.parseFloat(this.timeField.getSecondsField().getText())) < 0 || value > 59) {
               return;
            }
         } catch (NumberFormatException exception) {
            return;
         }

         try {
            if ((value = (int)Float.parseFloat(this.timeField.getMilisecondsField().getText())) >= 0 && value <= 999) {
               this.time = this.timeField.getTime();
            } else {
               OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{1289049070023932398L, -562528891004017069L, 335233778756031348L, -7812375410238596405L, -5399620325729236886L}).toString()) + new ObfuscatedString(new long[]{5356364854250110567L, -6448151995131419214L}).toString() + Language.get(new ObfuscatedString(new long[]{8594729702521509519L, 6829716824916741209L}).toString()) + new ObfuscatedString(new long[]{-1146084629129873347L, 5786877929805379084L}).toString(), Language.get(new ObfuscatedString(new long[]{1221900225697792134L, -858356550674852325L}).toString()), JOptionPane.ERROR_MESSAGE);
               this.timeField.setTime(this.time);
               this.timeField.getMilisecondsField().grabFocus();
               return;
            }
         } catch (NumberFormatException exception) {
            // This last catch needs no return because nothing follows it.
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{8524114775889788954L, -3064930474445910285L, -6276137975600896608L, 8911682716079131464L, 3279445708693965745L}).toString()), Language.get(new ObfuscatedString(new long[]{4728748670784418299L, 337921034799189712L}).toString()), JOptionPane.ERROR_MESSAGE);
            this.timeField.setTime(this.time);
            this.timeField.getMilisecondsField().grabFocus();
         }
      }

   }
}

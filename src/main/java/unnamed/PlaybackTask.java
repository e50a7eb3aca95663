/*
 * Plays one practice sequence on the second channel of SynthManager's synthesizer, in one of two
 * modes fixed at construction. Scale mode steps through offsets that accumulate from Settings
 * intervals, and the other mode plays a root and then notes offset from that root. PracticeDialog
 * runs each instance on its own thread. run sets the mode's flag on a dialog panel
 * (scalePanel.ready or patternPanel.dirty), relabels that panel's button, and plays notes while
 * the flag stays true; it then restores the label and clears the flag. The dialog stops playback
 * by clearing the flag, which the loops check after each note.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

import javax.sound.midi.MidiChannel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** The task that handles playback.
 *
 */
public final class PlaybackTask implements Runnable
{

   /** Whether the task is for scale mode. */
   private boolean scaleMode;

   /**
    * The button-text runnables read this to reach the panels whose buttons they relabel.
    */
   final PracticeDialog dialog;

   /**
    * A mode of true selects the branch that uses dialog.scalePanel; false selects the branch that
    * uses dialog.patternPanel.
    */
   public PlaybackTask(PracticeDialog parent, boolean mode) {
      dialog = Objects.requireNonNull(parent);
      scaleMode = mode;
   }

   public final void run() {

      if (scaleMode) {

         // Set before anything plays, so the check below passes. A click on the panel's button in
         // PracticeDialog then sees playback as running and clears the flag instead of starting a
         // second thread.
         dialog.scalePanel.ready = true;

         //change button text
         Runnable beginButton = new ScaleButtonStartText(this);
         // The task normally runs on its own thread, so the label change is queued with
         // invokeLater; it runs at once only when run was called on the event dispatch thread.
         if (SwingUtilities.isEventDispatchThread())
            beginButton.run();
         else
            SwingUtilities.invokeLater(beginButton);

         ChordPanel p = dialog.scalePanel;

         //play the notes
         try {
            // This is false only if the dialog cleared the flag between the assignment above and
            // this check; then nothing plays.
            if(p.ready) {

               // Only index 1 is used, so a synthesizer with fewer than two channels, or a null
               // second channel, ends in the same error dialog as an interruption.
               MidiChannel channel[] = SynthManager.synthesizer.getChannels();

               if (channel.length <= 1) {
                  OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                        5733467943864150444L, -3939756293609163656L,
                        3772581346002654558L, 2195588762886731586L,
                        8729383038802699110L, 2231891536276462117L
                  }).toString()), Language.get(new ObfuscatedString(new long[] {
                        3916156572715260266L, -117013211047237468L
                  }).toString()), JOptionPane.ERROR_MESSAGE);
               } else if (channel[1] != null) {

                  channel[1].programChange(Settings.programs[Settings.variantIndex]);
                  // Instrument and octave both come from the arrays at variantIndex. For example,
                  // an octave value of 1 and keyIndex 2 give root 57 + 12 + 2 = 71.
                  int root = 57 + 12*Settings.octaves[Settings.variantIndex] + Settings.keyIndex;
                  int index = Settings.chordVariantIndex;
                  int id = 0;

                  // Plays chordPitches.length + 1 notes. Offsets accumulate from intervals of
                  // the group, starting at chordVariantIndex and wrapping to 0. With intervals
                  // {2,2,1} starting at 1, the offsets are 0, 2, 3, 5.
                  for(int i = 0; i < Settings.chordPitches.length + 1; i++) {
                     channel[1].noteOn(root+id, 250);
                     // Each note is held for delaySeconds, truncated to whole milliseconds: 0.25
                     // gives 250 ms, and 0.0005 gives 0.
                     Thread.sleep((int)(Settings.delaySeconds*1000));
                     channel[1].noteOff(root+id);
                     // The flag is checked only after a note ends, so a stop request lets the
                     // current note finish before the loop exits.
                     if(!p.ready)
                        break;
                     id += Settings.intervals[Settings.chordGroupIndex][index];
                     if(++index >= Settings.intervals[Settings.chordGroupIndex].length)
                        index = 0;
                  }
               } else {
                  OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                        5733467943864150444L, -3939756293609163656L,
                        3772581346002654558L, 2195588762886731586L,
                        8729383038802699110L, 2231891536276462117L
                  }).toString()), Language.get(new ObfuscatedString(new long[] {
                        3916156572715260266L, -117013211047237468L
                  }).toString()), JOptionPane.ERROR_MESSAGE);
               }
            }
         } catch(InterruptedException f) {
            // An interrupted sleep skips the remaining notes and shows the error dialog; the label
            // and the flag are still reset below.
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                  5733467943864150444L, -3939756293609163656L,
                  3772581346002654558L, 2195588762886731586L,
                  8729383038802699110L, 2231891536276462117L
            }).toString()), Language.get(new ObfuscatedString(new long[] {
                  3916156572715260266L, -117013211047237468L
            }).toString()), JOptionPane.ERROR_MESSAGE);
         }

         //change button text
         Runnable endButton = new ScaleButtonStopText(this);
         if (SwingUtilities.isEventDispatchThread())
            endButton.run();
         else
            SwingUtilities.invokeLater(endButton);

         // Also cleared after a natural end, so the next click on the button starts playback again
         // instead of treating it as running.
         dialog.scalePanel.ready = false;
      } else {

         // This branch mirrors the scale branch, with patternPanel.dirty as the running flag and
         // actionButton as the relabelled button.
         dialog.patternPanel.dirty = true;

         //change button text
         Runnable beginButton = new PatternButtonStartText(this);
         if (SwingUtilities.isEventDispatchThread())
            beginButton.run();
         else
            SwingUtilities.invokeLater(beginButton);

         ScaleSettingsPanel p = dialog.patternPanel;

         //play the notes
         try {
            if(p.dirty) {

               MidiChannel channel[] = SynthManager.synthesizer.getChannels();

               if (channel.length <= 1) {
                  OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                        5733467943864150444L, -3939756293609163656L,
                        3772581346002654558L, 2195588762886731586L,
                        8729383038802699110L, 2231891536276462117L
                  }).toString()), Language.get(new ObfuscatedString(new long[] {
                        3916156572715260266L, -117013211047237468L
                  }).toString()), JOptionPane.ERROR_MESSAGE);
               } else if (channel[1] == null) {
                  OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                        5733467943864150444L, -3939756293609163656L,
                        3772581346002654558L, 2195588762886731586L,
                        8729383038802699110L, 2231891536276462117L
                  }).toString()), Language.get(new ObfuscatedString(new long[] {
                        3916156572715260266L, -117013211047237468L
                  }).toString()), JOptionPane.ERROR_MESSAGE);
               } else {

                  channel[1].programChange(Settings.programs[Settings.typeIndex]);
                  // Instrument and octave come from the arrays at typeIndex, and the pitch step
                  // comes from rootIndex; rootIndex 0 with an octave value of 0 gives root 57.
                  int root = 57 + 12*Settings.octaves[Settings.typeIndex] + Settings.rootIndex;
                  channel[1].noteOn(root, 250);
                  Thread.sleep((int)(Settings.delaySeconds*1000));
                  channel[1].noteOff(root);

                  // Checked again so that a stop during the root note skips every remaining note.
                  if(p.dirty) {
                     // After the root, plays scaleNotes.length - 1 notes. Each is offset from
                     // the root, not from the previous note: intervals {4,7} on root 57 give 61
                     // and 64.
                     for(int i = 0; i < Settings.scaleNotes.length - 1; i++) {
                        int note = root + Settings.chordOffsets[Settings.patternIndex][i];
                        channel[1].noteOn(note, 250);
                        Thread.sleep((int)(Settings.delaySeconds*1000));
                        channel[1].noteOff(note);
                        // As in the scale branch, a cleared flag ends the loop only after the
                        // current note finishes.
                        if(!p.dirty)
                           break;
                     }
                  }
               }
            }
         } catch(InterruptedException f) {
            OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {
                  5733467943864150444L, -3939756293609163656L,
                  3772581346002654558L, 2195588762886731586L,
                  8729383038802699110L, 2231891536276462117L
            }).toString()), Language.get(new ObfuscatedString(new long[] {
                  3916156572715260266L, -117013211047237468L
            }).toString()), JOptionPane.ERROR_MESSAGE);
         }

         //change button text
         Runnable endButton = new PatternButtonStopText(this);
         if (SwingUtilities.isEventDispatchThread())
            endButton.run();
         else
            SwingUtilities.invokeLater(endButton);

         dialog.patternPanel.dirty = false;
      }
   }
}

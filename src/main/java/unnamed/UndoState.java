/*
 * Holds a snapshot of per-channel settings in five parallel int arrays, and can write it, read it
 * back and apply it to the owning editor. save and read share one layout: array by array in the
 * order ids, starts, lengths, pans, volumes, each as a presence flag followed by a count and that
 * many ints. The two methods must therefore change together. After a successful read the snapshot
 * is applied: track pan and volume are updated, bank, program, volume and pan messages are sent
 * for each id, and note panels on those channels are reloaded with the stored bank and program.
 * close drops all arrays.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

public final class UndoState implements UndoInterface {
   /**
    * Channel numbers. Entry i of every other array belongs to ids[i], and 176 or 192 plus ids[i]
    * gives the status byte used when sending.
    */
   public int[] ids;
   /**
    * Used as the bank value for ids[i], both when sending and when reloading notes.
    */
   public int[] starts;
   /**
    * Used as the program value for ids[i], both when sending and when reloading notes.
    */
   public int[] lengths;
   /**
    * Raw pan values: converted with MidiFile.toPan for the tracks, and passed as stored to send.
    */
   public int[] pans;
   /**
    * Raw volume values: converted with MidiFile.toVolume for the tracks, and passed as stored to
    * send.
    */
   public int[] volumes;
   private MidiEditorPanel owner;

   /**
    * All arrays start null, which save records as absent flags.
    */
   public UndoState(MidiEditorPanel owner) {
      Objects.requireNonNull(owner);
      this.owner = owner;
      this.ids = null;
      this.starts = null;
      this.lengths = null;
      this.pans = null;
      this.volumes = null;
   }

   /**
    * For example, ids {2, 5} with every other array null writes true, 2, 2, 5, then false four
    * times. If the writer throws IOException, the method logs it and returns false, possibly after
    * part of the data has been written.
    */
   public final boolean save(WriteInterface file) {
      try {
         int i;
         if (this.ids == null) {
            file.writeBoolean(false);
         } else {
            file.writeBoolean(true);
            file.writeInt(this.ids.length);

            for(i = 0; i < this.ids.length; ++i) {
               file.writeInt(this.ids[i]);
            }
         }

         if (this.starts == null) {
            file.writeBoolean(false);
         } else {
            file.writeBoolean(true);
            file.writeInt(this.starts.length);

            for(i = 0; i < this.starts.length; ++i) {
               file.writeInt(this.starts[i]);
            }
         }

         if (this.lengths == null) {
            file.writeBoolean(false);
         } else {
            file.writeBoolean(true);
            file.writeInt(this.lengths.length);

            for(i = 0; i < this.lengths.length; ++i) {
               file.writeInt(this.lengths[i]);
            }
         }

         if (this.pans == null) {
            file.writeBoolean(false);
         } else {
            file.writeBoolean(true);
            file.writeInt(this.pans.length);

            for(i = 0; i < this.pans.length; ++i) {
               file.writeInt(this.pans[i]);
            }
         }

         if (this.volumes == null) {
            file.writeBoolean(false);
         } else {
            file.writeBoolean(true);
            file.writeInt(this.volumes.length);

            for(i = 0; i < this.volumes.length; ++i) {
               file.writeInt(this.volumes[i]);
            }
         }

         return true;
      } catch (IOException exception) {
         Debug.print(new ObfuscatedString(new long[]{7736557028864250262L, -9183880234626286405L, 3404885329084289686L, 2846464114507483486L, 1636865958978472614L, 4675253354900164485L, 8680191057507960498L, -5388560416285387465L}).toString() + exception);
         return false;
      }
   }

   /**
    * Reads the layout written by save. An absent flag leaves that array as it was rather than
    * setting it to null. Applying the snapshot indexes starts, lengths, pans and volumes by each
    * position of ids, so all five arrays must be present with at least ids.length entries.
    */
   public final boolean read(ReadInterface file) {
      boolean dummy;
      int n;
      int i;
      try {
         if (dummy = file.readBoolean()) {
            n = file.readInt();
            this.ids = new int[n];

            for(i = 0; i < n; ++i) {
               this.ids[i] = file.readInt();
            }
         }

         if (dummy = file.readBoolean()) {
            n = file.readInt();
            this.starts = new int[n];

            for(i = 0; i < n; ++i) {
               this.starts[i] = file.readInt();
            }
         }

         if (dummy = file.readBoolean()) {
            n = file.readInt();
            this.lengths = new int[n];

            for(i = 0; i < n; ++i) {
               this.lengths[i] = file.readInt();
            }
         }

         if (dummy = file.readBoolean()) {
            n = file.readInt();
            this.pans = new int[n];

            for(i = 0; i < n; ++i) {
               this.pans[i] = file.readInt();
            }
         }

         if (dummy = file.readBoolean()) {
            n = file.readInt();
            this.volumes = new int[n];

            for(i = 0; i < n; ++i) {
               this.volumes[i] = file.readInt();
            }
         }
      } catch (IOException exception) {
         // An IOException returns false before anything is applied; arrays read before the failure
         // stay assigned.
         Debug.print(new ObfuscatedString(new long[]{-4788123855943065336L, 4131421793099954996L, 5847204795030053870L, 5967343558052638496L, 6626977608552617565L, -9150354535807201009L, -2944146396727107822L, 4474214420835900475L}).toString() + exception);
         return false;
      }

      for(n = 0; n < this.ids.length; ++n) {
         // Each track is looked up by the id itself and gets the converted stored pan and volume.
         this.owner.channelBank.getTrack(this.ids[n]).onValueChanged2(MidiFile.toPan(this.pans[n]), false);
         this.owner.channelBank.getTrack(this.ids[n]).onValueChanged(MidiFile.toVolume(this.volumes[n]), false);
      }

      // 176 is the control change status, 192 the program change status, plus the channel
      for(n = 0; n < this.ids.length; ++n) {
         // For id 3 this sends status 179 with controllers 0 and 32 (bank select), then 195
         // (program change), then 179 with 7 and 39 (volume) and with 10 and 42 (pan). These are
         // the standard MIDI coarse and fine controller pairs.
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 0);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 32);
         this.owner.noteGrid.sequencer.send(192 + this.ids[n]);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 7);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 39);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 10);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 42);
      }

      // Runs after the immediate controls above and replays the stored bank, program, volume and
      // pan for each id.
      for(n = 0; n < this.ids.length; ++n) {
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 0, 32, this.starts[n], 0L);
         this.owner.noteGrid.sequencer.send(192 + this.ids[n], this.lengths[n], 0, 0L);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 7, 39, this.volumes[n], 0L);
         this.owner.noteGrid.sequencer.send(176 + this.ids[n], 10, 42, this.pans[n], 0L);
      }

      // n is compared with the live component count, which shrinks whenever a panel is removed
      // below.
      for(n = 0; n < this.owner.noteGrid.getComponentCount(); ++n) {
         if (this.owner.noteGrid.getComponent(n) instanceof RoundedTogglePanel) {
            RoundedTogglePanel note = (RoundedTogglePanel)this.owner.noteGrid.getComponent(n);

            for(i = 0; i < this.ids.length; ++i) {
               if (note.model.channel == this.ids[i]) {
                  // A note on a matching channel that already has the stored bank and program is
                  // left alone. continue moves on to the next id, so a channel that appears again
                  // later in ids can still change the note.
                  if (note.model.bank == this.starts[i] && note.model.program == this.lengths[i]) {
                     continue;
                  }

                  note.model.bank = this.starts[i];
                  note.model.program = this.lengths[i];
                  // If the sample cannot be loaded with the new bank and program, the panel is
                  // removed from the grid and its processor from the track at the note's slot.
                  if (!this.owner.soundFont.loadSample(note.model, this.lengths[i], note.model.getKey(), note.model.getVelocity(), this.starts[i], 1.0F)) {
                     this.owner.noteGrid.remove(note);
                     this.owner.channelBank.getTrack(note.model.slot).removeProcessor(note.model);
                     // Removing a panel shifts the next component into index n, so n steps back to
                     // visit it, and break stops checking ids for the removed note.
                     --n;
                     break;
                  }
               }
            }
         }
      }

      // Revalidate and repaint are needed because panels may have been removed.
      this.owner.noteGrid.revalidate();
      this.owner.noteGrid.repaint();
      this.owner.updateInstrumentList();
      this.owner.channelBank.stopPlayback();
      // Returns true even when notes were removed after failed loads.
      return true;
   }

   /**
    * Releases the arrays, so a later save writes five absent flags; always returns true.
    */
   public final boolean close() {
      this.ids = null;
      this.starts = null;
      this.lengths = null;
      this.pans = null;
      this.volumes = null;
      return true;
   }
}

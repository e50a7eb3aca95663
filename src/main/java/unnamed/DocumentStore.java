/*
 * Saves and restores a set of sample clips, together with the effect chains holding their audio,
 * as one undo record. Samples and handlers sit in two Vectors filled by addSample and addHandler,
 * and read pairs sample i with handler i, so both must be added in matching order. save writes
 * each sample's paths, title and settings, then lets each handler append its own data. read
 * consumes the stream in that same sequence, reloading audio when the stored path differs, then
 * passes the rest to the handlers. close empties and drops both lists.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

public final class DocumentStore implements UndoInterface {
  /**
   * Items are also cast to JComponent in read, so each added AppController must be a Swing
   * component.
   */
  private Vector sampleItems;
  private Vector handlers;

  public DocumentStore() {
      sampleItems = new Vector(0);
      handlers = new Vector(0);
  } public final void addSample(AppController ctx) {
    sampleItems.add(ctx);
  } public final void addHandler(EffectChain processor) {
    handlers.add(processor);
  }

  public final boolean save(WriteInterface out) {
      int i = 0;
    try {
      while(i < sampleItems.size()) {
          // The state path is written first, or an empty string when the sample has no state. read
          // compares it with the current state to decide whether to reload the audio.
          out.writeString(((AppController)sampleItems.get(i)).getState() == null ? "" : ((AppController)sampleItems.get(i)).getState().getPath());
          out.writeString(((AppController)sampleItems.get(i)).getState() == null ? "" : ((AppController)sampleItems.get(i)).getFile().getPath());
          out.writeString(((AppController)sampleItems.get(i)).getTitle());
          out.writeBoolean(((AppController)sampleItems.get(i)).isInverted());
          // This flag tells read whether the scale, position, tempo and boolean block follows. The
          // block is written only for samples that have a state.
          if(((AppController)sampleItems.get(i)).getState() == null) {
            out.writeBoolean(false);
          } else {
            out.writeBoolean(true);
            out.writeDouble(((AppController)sampleItems.get(i)).getScale());
            out.writeDouble(((AppController)sampleItems.get(i)).getStart());
            out.writeDouble(((AppController)sampleItems.get(i)).getEnd());
            out.writeDouble(((AppController)sampleItems.get(i)).getTempo());
            out.writeBoolean(((AppController)sampleItems.get(i)).isSolo());
            out.writeBoolean(((AppController)sampleItems.get(i)).isLocked());
            out.writeBoolean(((AppController)sampleItems.get(i)).isArmed());
            out.writeBoolean(((AppController)sampleItems.get(i)).isLooping());
            out.writeBoolean(((AppController)sampleItems.get(i)).isMuted()); 
          }

        i++;
      } i = 0; while(i < handlers.size()) {
          if(!((EffectChain)handlers.get(i)).save(out)) return false;
      i++; } return true;
    } catch(IOException e) {
        Debug.print(new ObfuscatedString(new long[]{-165909903024047791L, 2536777431943812992L, 4104006049511694064L, -2082293488052415710L, 2751076012923741086L}).toString() + e);
        return false;
    }
  }

  public final boolean read(ReadInterface in) { int i; boolean success;
      String filename;
    // Walks the samples already in the store, so the stream must have been written with exactly
    // this many samples.
    try { i = 0; while(i < sampleItems.size()) {
          filename = in.readString();
          success = false;
          // A reload happens when the sample has no state yet or its state path differs from the
          // stored one. A matching path keeps the audio already loaded.
          if(((AppController)sampleItems.get(i)).getState() == null) {
            success = true;
          } else if(!((AppController)sampleItems.get(i)).getState().getPath().equals(filename)) {
            success = true;
          }

          // The old state is removed from the paired handler before the file is loaded, and the
          // new state is added afterwards, so the handler drops the old source before it gets the
          // new one.
          if(success) {
            ((EffectChain)handlers.get(i)).removeProcessor(((AppController)sampleItems.get(i)).getState());
            ((AppController)sampleItems.get(i)).isReady(); 
            Object[] passthrough = new Object[2];
            passthrough[0] = -1.f; passthrough[1] = -1;
            // A failed load returns false at once, and samples earlier in the list stay restored.
            success = ((AppController)sampleItems.get(i)).exportFile(new File(filename), passthrough); if(!success) return false;
            ((EffectChain)handlers.get(i)).addProcessor((AudioEngine)((AppController)sampleItems.get(i)).getState());
            ((AppController)sampleItems.get(i)).saveAll();
          }

          ((AppController)sampleItems.get(i)).setFile(new File(in.readString()));
          ((AppController)sampleItems.get(i)).setTitle(in.readString());
          ((AppController)sampleItems.get(i)).setInverted(in.readBoolean());
          // Mirrors the flag written by save; the optional block is read only when the flag is
          // true, which keeps the stream aligned for the next sample.
          success = in.readBoolean(); if(success) {
            ((AppController)sampleItems.get(i)).setScale(in.readDouble());
            ((AppController)sampleItems.get(i)).setStart(in.readDouble());
            ((AppController)sampleItems.get(i)).setEndSnapped(in.readDouble(), false);
            ((AppController)sampleItems.get(i)).setTempo(in.readDouble());
            ((AppController)sampleItems.get(i)).setMuted(in.readBoolean());
            ((AppController)sampleItems.get(i)).setArmed(in.readBoolean());
            ((AppController)sampleItems.get(i)).setSolo(in.readBoolean());
            ((AppController)sampleItems.get(i)).setMonitoring(in.readBoolean()); 
            ((AppController)sampleItems.get(i)).setLooping(in.readBoolean());
          }

          // trigger refresh

          ((AppController)sampleItems.get(i)).saveAll();
          // After each sample is updated, RenderState.running is set. If the sample sits in a
          // JLayeredPane, that pane is revalidated and repainted so the new values show.
          RenderState.running = true; Container lay = ((JComponent)sampleItems.get(i)).getParent(); 
          if(lay instanceof JLayeredPane) { ((JLayeredPane)lay).revalidate(); (((JLayeredPane)lay)).repaint(); } 
      i++;} i = 0; while(i < handlers.size()) {
          // Handlers read their data only after all samples, in the order save wrote it.
          if(!((EffectChain)handlers.get(i)).read(in)) return false;
      i++; } return true;
    } catch(IOException | ClassNotFoundException e) {
        // Either exception is printed through Debug.print and turned into a false result.
        Debug.print(new ObfuscatedString(new long[]{1516728873441005153L, 2148391526335399689L, -6063897888089130627L, 8819243365483700687L, -4745020751473934532L}).toString() + e);
        return false;
    }
  }

  public final boolean close() {
      // Both references are set to null, so any later save, read or add call throws
      // NullPointerException.
      sampleItems.removeAllElements(); sampleItems = null;
      handlers.removeAllElements(); handlers = null; return true;
  }
}

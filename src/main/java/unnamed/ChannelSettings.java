/*
 * Saves one mixer channel's index as an undo record, and on read pushes that channel's current
 * strip state from the ChannelRack into every open AutomationWindow. save writes only the index.
 * read restores the index and then copies the strip's text, two button states, gain and pan into
 * the matching channel controls of each window. The rack must already hold a strip at that index
 * before read runs.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.num.Round;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;

public final class ChannelSettings implements UndoInterface, ValueListener, FloatValueListener {
  private int channelIndex;
  private ChannelRack store;

  public ChannelSettings(int index, ChannelRack strip) {
      channelIndex = index; store = strip;
  }

  /**
   * Only the index is written. On IOException, the exception is printed through Debug.print and
   * false is returned so the caller can give up on the save.
   */
  public final boolean save(WriteInterface out) {
    try {
      out.writeInt(channelIndex);
      return true;
    } catch(IOException e) {
        Debug.print(new ObfuscatedString(new long[]{9216010176120416999L, 5520309365416810115L, -5250661899422108924L, -8469084717720197412L, 3084398677356058519L, -344449035260876996L, 2370983875246382383L, 109325882225152648L}).toString() + e);
        return false;
    }
  }

  /**
   * Returns false before touching any window if the index can't be read. Otherwise it returns true
   * once the window list has been walked, including when no windows are open.
   */
  public final boolean read(ReadInterface in) { int i;
    try {
        channelIndex = in.readInt();
    } catch(IOException e) {
        Debug.print(new ObfuscatedString(new long[]{8777524392911620891L, -994969610149994512L, -1091231694759240350L, -5223544373424992162L, 4759766485480289408L, -8077656775962985788L, -9054439781640090643L, -6814341918297539821L}).toString() + e);
        return false;
    } i = 0; while(i < SynthManager.windows.size()) {
        // Only dialogs that are AutomationWindow instances are updated; any other entry in the
        // shared SynthManager list is skipped.
        if(SynthManager.windows.get(i).dialog instanceof AutomationWindow) {
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).textField.setText(store.getStrip(channelIndex).valueText);
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).editb.setPressed(store.getStrip(channelIndex).firstButton.getPressed());
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).ampb.setPressed(store.getStrip(channelIndex).secondButton.getPressed());
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).gaink.getKnob().setValue((int)(store.getStrip(channelIndex).gainValue*10));
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).gaink.getKnob().repaint();
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).gaink.getTextField().setText(Float.toString(
          (float)Round.round(store.getStrip(channelIndex).gainValue,1)));
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).levelk.getKnob().setValue((int)(store.getStrip(channelIndex).panValue*100));
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).levelk.getKnob().repaint();
          ((AutomationWindow)SynthManager.windows.get(i).dialog).getChannel(channelIndex).levelk.getTextField().setText(Float.toString(
          (float)Round.round(store.getStrip(channelIndex).panValue*100, 0)));
        } 
    i++;}  return true;
  }

  public final boolean close() {

    return true;
  }

  @Override
  public final void onValueChanged(float percent, boolean realtime) {

  }

  @Override
  public final void onValueChanged2(float percent, boolean realtime) {

  }
}

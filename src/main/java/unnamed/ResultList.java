/*
 * Lists the names of the EffectPairUndo objects in the public items vector, and refresh() rebuilds
 * the shown strings from it. When items is null or empty the list shows one localized placeholder
 * line and is disabled; otherwise it is enabled and keeps the previous selection while that index
 * is still in range.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/** The ResultList class shows previously computed or modified
effects in a scrollable list. */
public final class ResultList extends JList {
  /** The list holding EffectPairUndos containing previously computed or modified
  effects. */
  public Vector items = null;
  
  /** Creates a resultList. */
  public ResultList() {
    super();
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setSelectedIndex(0);
    setEnabled(false);
    setToolTipText(Language.get(new ObfuscatedString(
      new long[] { 6878863742379041473L, -2714654975507214367L,
      -5983817004509896630L, 3330997225583149300L, -1409170005321159941L,
      -1733254341247280809L }).toString()));
    refresh();
  }
  
  /** Refreshes items to match local content. */
  public final void refresh() {
    // Callers assign items directly and must call refresh() afterward; the constructor runs it
    // while items is still null.
    if(items == null) {
      String[] str = new String[1];
      str[0] = Language.get(new ObfuscatedString(
        new long[] { -3221187201136295750L, 3709532688804580866L })
        .toString());
      setEnabled(false);
      setListData(str);
    }
    else if(items.size()>0) {
      int selectedValue = getSelectedIndex();
      String[] str = new String[items.size()];
      for(int f = 0; f<items.size(); f++) str[f] =
        ((EffectPairUndo)items.get(f)).getName();
      setListData(str);
      setEnabled(true);
      // A selection at 3 with 5 items is kept; with 2 items it falls through to row 0, and -1
      // (nothing selected) is restored as no selection.
      if(selectedValue<items.size()) {
        setSelectedIndex(selectedValue);
        return;
      }
    }
    else {
      String[] str = new String[1];
      str[0] = Language.get(new ObfuscatedString(
        new long[] { -3221187201136295750L, 3709532688804580866L })
        .toString());
      setEnabled(false);
      setListData(str);
    }
    // Reached for the placeholder cases and for out-of-range selections.
    setSelectedIndex(0);
  }
}

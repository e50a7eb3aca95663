package unnamed;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/** The MenuPopup class provides a menu which pops up and shows the items
attached to it. */
public final class MenuPopup extends JPopupMenu {
  /** Stores menu's items. */
  private JMenuItem[] items;
  
  /** Stores the index value given to this menu. */
  private int index;
  
  /** Creates a menu popup. */
  public MenuPopup(String[] menu, int index, AutomationEditor ae) {
    super();
    items = new JMenuItem[menu.length];
    this.index = index;
    // Items keep the order of menu, and all of them report to the same AutomationEditor. The
    // stored index is only returned by getIndex.
    for(int f = 0; f<menu.length; f++) {
      items[f] = add(menu[f]);
      items[f].addActionListener(ae);
    }
    pack();
  }
  
  /** Returns MenuPopup's items. */
  public final JMenuItem[] getItems() {
    return items;
  }
  
  /** Returns index value of the menu. */
  public final int getIndex() {
    return index;
  }
}

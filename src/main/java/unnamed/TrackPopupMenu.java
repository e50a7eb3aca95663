package unnamed;

import com.recordingblogs.util.lang.Language;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The popup of a marker strip, shown over a marker: edit the selected marker, or delete it. The
 * view that owns the strip listens to both items.
 */
public final class TrackPopupMenu extends JPopupMenu
{
	public JMenuItem editItem;
	public JMenuItem deleteItem;
	final TrackPanel5 owner;

	public TrackPopupMenu(TrackPanel5 owner)
	{
		this.owner = owner;
		editItem = add(Language.get("Edit marker"));
		deleteItem = add(Language.get("Delete marker"));
	}
}

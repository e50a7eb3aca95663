package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows the entries of the chord tab's note lists, which are disabled for selection, in the
 * list's own colours instead of the greyed ones of a disabled list.
 */
public final class NoteCellRenderer extends DefaultListCellRenderer
{
	public NoteCellRenderer(ChordPanel owner)
	{
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		super.getListCellRendererComponent(list, value, index, false, false);
		setEnabled(true);
		setForeground(list.getForeground());
		setBackground(list.getBackground());
		return this;
	}
}

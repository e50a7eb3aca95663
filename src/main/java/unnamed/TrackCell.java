package unnamed;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.num.TimeString;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One cell of the editor's time ruler (ScrollTracker): the start time of one step of the tempo
 * map. The selected cell is drawn highlighted.
 */
public final class TrackCell extends JComponent {
	/** The start time of the cell as text. */
	public String label;
	/** The start time of the cell, in seconds. */
	public double time;
	public boolean selected;

	/**
	 * A cell of the given ruler. It sends its mouse events to the ruler's listener, when the ruler
	 * has one.
	 */
	public TrackCell(ScrollTracker ruler) {
		super();
		label = "";
		time = 0.0;
		selected = false;
		if (ruler.listener != null) {
			addMouseListener(ruler.listener);
		}
	}

	public final void setTime(double seconds) {
		time = seconds;
		label = TimeString.getStringFromTime(seconds);
		setToolTipText(label);
		repaint();
	}

	@Override
	public final void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (selected) {
			g.setColor(LAF.BLUELIGHT);
			g.fillRect(1, 0, getWidth() - 1, getHeight());
		}
		g.setColor(LAF.FOREGROUND);
		g.drawLine(0, 0, 0, getHeight());
		g.setFont(LAF.SMALLERFONT);
		g.drawString(label, 3, getHeight() - 4);
	}
}

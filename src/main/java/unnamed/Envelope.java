package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Graphics;
import java.io.IOException;

import javax.swing.JComponent;

/**
 * The automation curve drawn over a track lane: the points of one Automation, x in seconds scaled
 * by the view's time zoom, y from +1 at the top to -1 at the bottom. As an undo entry it keeps and
 * restores the points of the automation it shows.
 */
public final class Envelope extends JComponent implements UndoInterface
{
	/** The automation shown, or null for none. */
	public Automation automation;
	private TimeScale scale;

	public Envelope(TimeScale scale)
	{
		this.scale = scale;
		this.automation = null;
		setOpaque(false);
		setVisible(false);
	}

	public final Automation getAutomation()
	{
		return this.automation;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (this.automation == null || this.automation.size() <= 0)
			return;
		int height = getHeight();
		g.setColor(LAF.FOREGROUND);
		int lastX = 0;
		int lastY = 0;
		for (int i = 0; i < this.automation.size(); i++)
		{
			AutomationPoint p = this.automation.get(i);
			int x = (int) (p.getX() * this.scale.value);
			int y = (int) ((1.0 - p.getY()) * height / 2.0);
			g.fillRect(x - 2, y - 2, 5, 5);
			if (i > 0)
				g.drawLine(lastX, lastY, x, y);
			lastX = x;
			lastY = y;
		}
	}

	/**
	 * Writes the point count, then x and y of each point.
	 */
	public final boolean save(WriteInterface out)
	{
		try
		{
			if (this.automation == null)
			{
				out.writeInt(-1);
				return true;
			}
			out.writeInt(this.automation.size());
			for (int i = 0; i < this.automation.size(); i++)
			{
				out.writeFloat(this.automation.get(i).getX());
				out.writeFloat(this.automation.get(i).getY());
			}
		}
		catch (IOException e)
		{
			Debug.print("Envelope.save: " + e);
			return false;
		}
		return true;
	}

	/**
	 * Puts back the points written by save into the automation shown now.
	 */
	public final boolean read(ReadInterface in)
	{
		try
		{
			int count = in.readInt();
			if (count < 0 || this.automation == null)
			{
				for (int i = 0; i < count; i++)
				{
					in.readFloat();
					in.readFloat();
				}
				return true;
			}
			this.automation.removeAllElements();
			for (int i = 0; i < count; i++)
			{
				float x = in.readFloat();
				float y = in.readFloat();
				this.automation.add(new AutomationPoint(x, y));
			}
		}
		catch (IOException e)
		{
			Debug.print("Envelope.read: " + e);
			return false;
		}
		revalidate();
		repaint();
		return true;
	}

	public final boolean close()
	{
		return true;
	}
}

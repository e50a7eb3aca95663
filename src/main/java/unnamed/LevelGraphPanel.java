package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Objects;

import javax.swing.JPanel;

/**
 * The level graph of LevelAnalysisDialog. The dialog's analysis draws into graphics, the drawing
 * surface of an image as large as the panel, sets drawn and repaints; the panel then shows the
 * image. clear() starts a new graph for the dialog's file: file is that file, or null when no file
 * is chosen or the panel has no area to draw on, in which case there is nothing to analyse.
 */
final class LevelGraphPanel extends JPanel
{
	private LevelAnalysisDialog owner;
	private BufferedImage image;
	Graphics2D graphics;
	boolean drawn;
	File file;

	LevelGraphPanel(LevelAnalysisDialog owner)
	{
		super();
		Objects.requireNonNull(owner);
		this.owner = owner;
		setBackground(Color.white);
	}

	/**
	 * Drops the previous graph and prepares an empty image of the panel's current size.
	 */
	void clear()
	{
		stop();
		this.drawn = false;
		this.file = null;
		if (this.owner.filePath != null && getWidth() > 0 && getHeight() > 0)
		{
			this.image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_RGB);
			this.graphics = this.image.createGraphics();
			this.graphics.setColor(getBackground());
			this.graphics.fillRect(0, 0, getWidth(), getHeight());
			this.graphics.setColor(Color.black);
			this.file = new File(this.owner.filePath);
		}
		repaint();
	}

	/**
	 * Releases the drawing surface when the dialog closes.
	 */
	void stop()
	{
		if (this.graphics != null)
			this.graphics.dispose();
		this.graphics = null;
		this.image = null;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (this.drawn && this.image != null)
			g.drawImage(this.image, 0, 0, null);
	}
}

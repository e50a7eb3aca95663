package unnamed;

import java.awt.Rectangle;
import java.util.Objects;

/**
 * A task to update the current position of a sequence on the event thread
 */
final class PositionUpdateTask implements Runnable
{
	private long pos;
	private SequenceEditorFrame p;

	/**
	 * Creates a new position update task
	 */
	PositionUpdateTask(SequenceEditorFrame p, long pos)
	{
		this.pos = pos;
		this.p = Objects.requireNonNull(p);
	}

	@Override
	public final void run()
	{
		MidiEditorPanel ze = p.editorPanel;
		long pos = this.pos;

		// pos is in milliseconds, so 2400 becomes 2.4 seconds.
		ze.zoomModel.setValue(pos / 1000.0);

		// Update gridPanel scroll position
		int pixel = ze.zoomModel.getPixels();
		Rectangle r = ze.gridScroll.getVisibleRect();
		// The grid scrolls only when the playhead passes the right edge, never when it is left of
		// the view.
		if (pixel > r.x + r.width)
		{ // Project position is right of grid
			r = new Rectangle(pixel, r.y, r.width - 5, r.height);
			ze.gridScroll.scrollRectToVisible(r);
		}

		// This uses the same pos as the zoom model, so the timeline and grid agree.
		p.update(this.pos / 1000.0);
		SynthManager.statusPanel.setValue(p.audioEngine.cpuPercent);
	}
}// end class PositionUpdateTask

package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

/**
 * Undoable event that when called adds a page to a TrackPanel.
 * <p>
 */
final class AddPageUndo implements UndoInterface {
	private TrackPanel3 page;
	private TrackPanel2 owner;
	
	
	
	/**
     * Constructs an undoable "AddPage" event.
	 * 
	 * @param	o						the TrackPanel on which add the page
	 * @param	page					the page to add
     */	
	public AddPageUndo(TrackPanel2 o, TrackPanel3 page) {
		super();
		Objects.requireNonNull(o);
		this.owner = o;
		this.page = page;
	}	
	
	
	
	/**
	 * Saves the undone state to a WriteInterface
	 * 
	 * @return					true if the state successfully saved
	 */
	public final boolean save(WriteInterface out) {
		// After saving, the page is closed and dropped, so close() has nothing left to release
		// until read builds a new one.
		page.save(out);
		page.close();
		page = null;
		return true;
	}
	
	
	
	/**
	 * Reads the undone state from a ReadInterface
	 * 
	 * @return					true if the state was successfully read
	 */
	public final boolean read(ReadInterface in) {
		// Each read builds a fresh page from the stream rather than reusing an earlier one.
		page = new TrackPanel3();
		page.read(in);
		
		// Add page to the various model processors, add it in the list of
		// pages, mark it as selected, and deselect the other pages
		page.addMouseListener(owner);
		page.addMouseListener(owner.parentListener);
		page.addMouseMotionListener(owner);
		
		// The clip joins the model only while the source exists and has input, and is neither
		// closed nor disabled.
		if(owner.source != null && owner.source.getFile() != null && !owner.source.isExpanded() && !owner.source.isDirty()) {
			owner.model.addProcessor(page.clip);
		}
		page.setSelected(true);
		// This loop runs before the page is added to tracks, so the new page stays selected.
		for(int i = 0 ; i < owner.tracks.size() ; i++) {
			owner.tracks.get(i).setSelected(false);
		}
		owner.tracks.add(page);
		owner.add(page);
		owner.refresher.cancel();
				
		owner.revalidate();
		owner.repaint();
		
		return true;
	}

	
	
	/**
	 * Does any necessary clean up of operations after state viewed
	 * 
	 * @return					true if the state was successfully closed
	 */
	public final boolean close() {
		if(page != null) {
			page.close();
		}
		return true;
	}
}

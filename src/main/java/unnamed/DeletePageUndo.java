package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Objects;

/**
 * Undoable event that when called deletes a specific page
 * from a TrackPanel.
 * <p>
 */
final class DeletePageUndo implements UndoInterface {
	private int pageIndex;
	private TrackPanel2 owner;
	
	
	
	/**
     * Constructs an undoable "DeletePageUndo" event.
	 * 
	 * @param	o						the TrackPanel on which exists the page to delete
	 * @param	pageIndex				the page's index
     */	
	public DeletePageUndo(TrackPanel2 o, int pageIndex) {
		super();
		Objects.requireNonNull(o);
		owner = o;
		this.pageIndex = pageIndex;
	}	
	
	
	
	/**
	 * Saves the undone state to a WriteInterface
	 * 
	 * @return					true if the state successfully saved
	 */
	public final boolean save(WriteInterface out) {
		try {			
			// Only the index is stored, and read deletes from the owner given to the constructor.
			out.writeInt(pageIndex);
			return true;
		}
		catch(IOException e) {
			Debug.print(new ObfuscatedString(new long[] {2693166120724043364L, -5265866120394023102L, -297941344612261344L, -231072448371678362L, -5912132617276529577L, 4645613600537819887L, 5957637918822727113L}).toString() + e);
			return false;
		}
	}
	
	
	
	/**
	 * Reads the undone state from a ReadInterface
	 * 
	 * @return					true if the state was successfully read
	 */
	public final boolean read(ReadInterface in) {
		try {
			pageIndex = in.readInt();
		}
		catch(java.io.IOException e) {
			Debug.print(new ObfuscatedString(new long[] {1922115828916504018L, -3003570171622779882L, -3030021435268816798L, -1412779221801188979L, -8004200719307750726L, -1314795526854115463L, -5728950959989694616L}).toString() + e);
			return false;
		}

		// Delete page
		{
			// pageIndex must name an existing entry in owner.tracks.
			final TrackPanel3 page = owner.tracks.get(pageIndex);
			final EffectChain model = owner.model;

			// The clip leaves the model before the page leaves the track list and the container.
			model.removeProcessor(page.clip);
			owner.tracks.remove(page);
			owner.remove(page);
			
			// Deselect all pages and select the one preceding the
			// deleted page.
			for(int i = 0 ; i < owner.tracks.size() ; i++) {
				owner.tracks.get(i).setSelected(false);
			}
			
			// Deleting page 3 selects page 2, and deleting page 0 selects the new first page. If
			// no pages remain, nothing is selected.
			final int index = Math.max(pageIndex - 1, 0);
			if(index < owner.tracks.size()) {
				owner.tracks.get(index).setSelected(true);
			}
			owner.refresher.cancel();				
		}
		
		// Revalidate re-runs the layout now that a child is gone.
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
		return true;
	}
}

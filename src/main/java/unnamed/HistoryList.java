package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.IOException;
import java.util.Vector;

/**
 * A list of color entries.
 *
 */
public final class HistoryList extends Vector implements UndoInterface {
	/**
	 * Starts with capacity 0. Every element must be a ColorEntry, since save and copyFrom cast
	 * each one.
	 */
	public HistoryList() {
		super(0);
	}
	
	/**
	 * Write all entries.
	 *
	 * @param out  interface to write to
	 * @return     {@code true} if successful or {@code false} on error
	 */
	public final boolean save(final WriteInterface out) {
		try {
			// Format is an int count followed by each entry's own saved form; read expects the
			// same order.
			out.writeInt(size());
			for (int i = 0; i < size(); i++) {
				((ColorEntry) get(i)).save(out);
			}
			return true;
		} catch (IOException e) {
			// indicate the error
			Debug.print(new ObfuscatedString(new long[] {-5681350417887027499L, 7254156516817117480L, -5815473770490321786L, 7324009645462372009L, -8299773397058873154L}).toString() + e);
			return false;
		}
	}
	
	/**
	 * Read all entries.
	 *
	 * @param in  interface to read from
	 * @return    {@code true} if successful or {@code false} on error
	 */
	public final boolean read(final ReadInterface in) {
		ColorEntry item;
		int length;
		
		// Cleared first, so a failed read leaves only the entries read before the error.
		removeAllElements();
		
		try {
			// A negative or zero count reads no entries and still returns true.
			length = in.readInt();
			
			for (int i = 0; i < length; i++) {
				item = new ColorEntry();
				item.read(in);
				add(item);
			}
			
			return true;
		} catch (IOException e) {
			// indicate the error
			Debug.print(new ObfuscatedString(new long[] {7311017935731808781L, 152996580513535342L, -1498748804368925041L, -3269003675462921717L, -6312867031815540697L}).toString() + e);
			return false;
		}
	}
	
	/**
	 * Does nothing.
	 *
	 * @return    {@code true}
	 */
	public final boolean close() {
		return true;
	}
	
	/**
	 * Update the attributes to exactly match another object.
	 *
	 * @param    target object to use as a reference
	 */
	public final void copyFrom(final HistoryList target) {
		// check if the same object
		if (this == target) {
			return;
		}
		
		// abort if not of the same class
		if (target.getClass() != this.getClass()) {
			Debug.print(new ObfuscatedString(new long[] {-5191920401448354604L, -2240035238480703246L, 825007064006390070L, -3335266404920043141L, 2511923650611763205L, -8584140482805688610L}).toString());
			return;
		}
		
		// The self-copy check above matters, because clearing here would otherwise empty both
		// lists.
		removeAllElements();
		
		for (int i = 0; i < target.size(); i++) {
			ColorEntry item;
			
			// Each entry is copied into a new ColorEntry, so the two lists never share entry
			// objects.
			item = new ColorEntry();
			item.copyFrom((ColorEntry) target.get(i));
			add(item);
		}
	}
}

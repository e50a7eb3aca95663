package unnamed;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Orders the entries of a directory by name, ignoring case, so the tree lists them
 * alphabetically.
 */
public final class NameLoadTask implements LoadTask {

	@Override
	public final void processNames(String[] names) {
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
	}

	@Override
	public final void processNodes(AudioFileNode[] nodes) {
		Arrays.sort(nodes, Comparator.comparing(AudioFileNode::toString, String.CASE_INSENSITIVE_ORDER));
	}
}

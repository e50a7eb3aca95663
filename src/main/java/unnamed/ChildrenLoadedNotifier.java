/*
 * Installs a loaded set of children on a node and announces it to tree listeners; TreeLoader posts
 * it to the Swing event thread.
 */
package unnamed;

import java.util.Objects;

final class ChildrenLoadedNotifier implements Runnable {
	private AudioFileNode node;
	private AudioFileNode[] children;

	ChildrenLoadedNotifier(TreeLoader loader, AudioFileNode rootNode, AudioFileNode[] childNodes) {
		node = rootNode;
		children = childNodes;
		Objects.requireNonNull(loader);
	}

	@Override
	public final void run() {
		node.setChildren(children, true);
		node.fireNodeAdded();
	}
}

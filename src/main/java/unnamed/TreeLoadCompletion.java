/*
 * Runs on the event thread when a load ends: reinstalls the node's children to refresh listeners,
 * then lowers the model's pending count and wakes waiters.
 */
package unnamed;

import java.util.Objects;

final class TreeLoadCompletion implements Runnable {
	private TreeLoader loader;

	TreeLoadCompletion(TreeLoader theLoader) {
		loader = Objects.requireNonNull(theLoader);
	}

	@Override
	public final void run() {
		AudioFileNode[] children = loader.node.getChildren();
		loader.node.setChildren(children, true);
		synchronized (loader.tree) {
			loader.tree.pendingLoads -= 1;
			loader.tree.notifyAll();
		}
	}
}

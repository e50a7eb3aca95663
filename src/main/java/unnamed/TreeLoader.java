/*
 * Loads a folder's subtree for FileTreeModel: the constructor lists and installs the direct
 * children on the calling thread, and run walks deeper on a background thread. During the walk the
 * model's selectedNode points at the child being loaded. At the end the task is pushed onto the
 * model's shared stack and the pending count is lowered, through the event thread when the model
 * is expanding.
 */
package unnamed;

import java.util.Objects;

import javax.swing.SwingUtilities;

final class TreeLoader implements Runnable {
	final FileTreeModel tree;
	AudioFileNode node;
	private LoadTask task;

	TreeLoader(FileTreeModel theTree, AudioFileNode parentNode) {
		tree = Objects.requireNonNull(theTree);
		node = parentNode;
		task = FileTreeModel.NAME_FILTER;
		AudioFileNode[] children = parentNode.listAudioChildren(task);
		parentNode.setChildren(children, true);
	}

	@Override
	public final void run() {
		AudioFileNode[] children = node.getChildren();
		// While expanding every non-leaf child is loaded, last first; otherwise only the last and
		// the first are loaded before stopping.
		for (int i = children.length - 1; i >= 0; i--) {
			if (!children[i].isLeafNode()) {
				tree.selectedNode = children[i];
				loadRecursively(children[i]);
				tree.selectedNode = null;
			}
			if (tree.expanding) {
				continue;
			}
			if (!children[0].isLeafNode()) {
				tree.selectedNode = children[0];
				loadRecursively(children[0]);
				tree.selectedNode = null;
			}
			break;
		}
		FileTreeModel.pushTask(task);
		if (tree.expanding) {
			SwingUtilities.invokeLater(new TreeLoadCompletion(this));
		}
		else {
			synchronized (tree) {
				tree.pendingLoads -= 1;
				tree.notifyAll();
			}
		}
	}

	private void loadRecursively(AudioFileNode rootNode) {
		if ((rootNode.isLeafNode()) || (rootNode.isDetached())) {
			return;
		}
		AudioFileNode parentNode = rootNode;
		AudioFileNode[] children = parentNode.listAudioChildren(null);
		for (int i = children.length - 1; i >= 0; i--) {
			if ((!children[i].isLeafNode()) && (!children[i].isDetached())) {
				children[i].loadChildren(task);
			}
			if (tree.expanding) {
				continue;
			}
			if ((!children[0].isLeafNode()) && (!children[0].isDetached())) {
				children[0].loadChildren(task);
			}
			break;
		}
		// The listed children are installed on the node, through the event thread, only when the
		// model is expanding.
		if (tree.expanding) {
			SwingUtilities.invokeLater(new ChildrenLoadedNotifier(this, parentNode, children));
		}
	}
}

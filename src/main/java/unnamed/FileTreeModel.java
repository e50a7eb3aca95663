/*
 * Serves AudioFileNode objects to Swing tree views and tells registered listeners when nodes
 * change. Child counts and children come straight from each node's children array, which stays
 * null until a load fills it. loadChildrenAsync lists a node's children on the calling thread and
 * finishes the deeper walk on a new thread, with pendingLoads counting loads not yet completed so
 * isLoading and threads waiting on the model can follow progress.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.util.Stack;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public final class FileTreeModel implements LabeledTreeModel {
	protected static AudioFileNode[] EMPTY_NODES = new AudioFileNode[0];
	/**
	 * Shared by every model and guarded by its own lock in pushTask.
	 */
	private static Stack pending = new Stack();
	static AudioFileFilter AUDIO_FILTER = new AudioFileFilter();
	static NameLoadTask NAME_FILTER = new NameLoadTask();
	/**
	 * Decides whether loaders walk every child and report through the event thread; the
	 * constructor sets it to true.
	 */
	protected boolean expanding;
	/**
	 * Set by TreeLoader to the child it is walking and cleared afterwards.
	 */
	protected AudioFileNode selectedNode;
	protected boolean showAll;
	private AudioFileNode root;
	private EventListenerList listeners;
	/**
	 * Changed only while holding this model's lock; TreeLoadCompletion and TreeLoader decrement it
	 * and call notifyAll.
	 */
	int pendingLoads;

	public FileTreeModel() {
		this(File.separator);
	}

	public FileTreeModel(String rootName) {
		listeners = new EventListenerList();
		root = null;
		expanding = true;
		root = new AudioFileNode(this, new File(rootName));
	}

	protected static void pushTask(LoadTask task) {
		synchronized (pending) {
			pending.push(task);
		}
	}

	@Override
	public final Object getRoot() {
		return root;
	}

	@Override
	public final void valueForPathChanged(TreePath path, Object newvalue) {
	}

	@Override
	public final int getIndexOfChild(Object parent, Object child) {
		// Linear scan by equals, returning -1 when the child is absent or the parent has no
		// children.
		for (int i = 0; i < getChildCount(parent); i++) {
			if (getChild(parent, i).equals(child)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public final boolean isPathEditable(int pathData) {
		// Compares a class with itself, so the result is always true.
		return LabeledTreeModel.class == LabeledTreeModel.class;
	}

	@Override
	public final void addTreeModelListener(TreeModelListener ml) {
		listeners.add(TreeModelListener.class, ml);
	}

	@Override
	public final void removeTreeModelListener(TreeModelListener ml) {
		listeners.remove(TreeModelListener.class, ml);
	}

	@Override
	public final int getChildCount(Object parent) {
		AudioFileNode[] children = childrenOf(parent);
		// A node never loaded has a null array and counts as childless.
		if (children == null) {
			return 0;
		}
		return children.length;
	}

	@Override
	public final Object getChild(Object parent, int index) {
		AudioFileNode[] children = childrenOf(parent);
		return children[index];
	}

	@Override
	public final boolean isLeaf(Object node) {
		return ((AudioFileNode) node).isLeafNode();
	}

	@Override
	public final String describe() {
		return new ObfuscatedString(new long[]{-202644915401304762L, 2137707937913032441L}).toString();
	}

	@Override
	public final Class getModelType() {
		return LabeledTreeModel.class;
	}

	@Override
	public final Object getLabel(Object node) {
		AudioFileNode currNode = (AudioFileNode) node;
		try {
			return currNode.getFile().getName();
		}
		catch (SecurityException e) {
			Debug.print(new ObfuscatedString(new long[]{-46079623174247590L, 7530899628684767304L, 9187823265384430095L, -3167161357371376392L, 8880774189515018662L, 6403371300982004501L, -7723173390969881720L}).toString() + e);
		}
		return null;
	}

	public final void loadChildrenAsync(Object rootObj) {
		// The count rises before the loader starts, so isLoading is true once this returns;
		// creating the TreeLoader also lists the node's direct children on this thread.
		synchronized (this) {
			pendingLoads += 1;
		}
		Runnable runnable = new TreeLoader(this, (AudioFileNode) rootObj);
		Thread loader = new Thread(runnable);
		loader.setName(new ObfuscatedString(new long[]{5089101935388637366L, -5281363401195735088L, -3417583721566236799L}).toString());
		loader.start();
	}

	public final boolean isLoading() {
		synchronized (this) {
			return pendingLoads > 0;
		}
	}

	public final TreePath getSelectionPath() {
		// Read once into a local because the loader thread may clear the field at any moment.
		AudioFileNode node = selectedNode;
		if (node != null) {
			return new TreePath(node.getAncestors());
		}
		return null;
	}

	private static AudioFileNode[] childrenOf(Object o) {
		AudioFileNode currNode = (AudioFileNode) o;
		return currNode.getChildren();
	}

	protected final void fireTreeNodesChanged(FileTreeModel source, AudioFileNode[] path, int[] childIndices, Object[] children) {
		Object[] listeners = this.listeners.getListenerList();
		TreeModelEvent e = null;
		// Listener pairs are walked from the end, and the event is built only once a matching
		// listener is found.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class) {
				if (e == null) {
					e = new TreeModelEvent(source, path, childIndices, children);
				}
				((TreeModelListener) listeners[(i + 1)]).treeNodesChanged(e);
			}
		}
	}

	protected final void fireTreeStructureChanged(FileTreeModel source, AudioFileNode[] path, int[] childIndices, Object[] children) {
		Object[] listeners = this.listeners.getListenerList();
		TreeModelEvent e = null;
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == TreeModelListener.class) {
				if (e == null) {
					// Structure events carry only the path; the index and child arguments are not
					// passed on.
					e = new TreeModelEvent(source, path, null, null);
				}
				((TreeModelListener) listeners[(i + 1)]).treeStructureChanged(e);
			}
		}
	}
}

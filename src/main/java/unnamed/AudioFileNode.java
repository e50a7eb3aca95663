/*
 * Represents a folder or audio file in a browsable tree and fills in its children from disk.
 * listAudioChildren lists a folder, keeps subfolders and audio files of one format, and builds
 * child nodes linked back to this node; loadChildren and the loaders call it recursively to walk
 * deeper. Each node keeps its canonical path so a child can be marked detached, and buildPath
 * follows parent links up to the root to produce the path that model events carry.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public final class AudioFileNode extends FileNode {
	private FileTreeModel tree;
	/**
	 * Null until a load stores an array through loadChildren or setChildren; the model counts a
	 * null array as no children.
	 */
	private AudioFileNode[] children;
	/**
	 * Null for the root, which is where buildPath stops climbing.
	 */
	private AudioFileNode parent;
	private String canonicalPath;
	private boolean detached;

	public AudioFileNode(FileTreeModel theTree, File theFile) {
		this(theTree, null, theFile);
	}

	/**
	 * Only listAudioChildren uses this form, passing itself as the parent; the public constructor
	 * makes roots.
	 */
	private AudioFileNode(FileTreeModel theTree, AudioFileNode theParent, File theFile) {
		super(theFile);
		tree = Objects.requireNonNull(theTree);
		parent = theParent;
		try {
			// Resolves links and relative parts so the prefix test below compares real locations.
			canonicalPath = theFile.getCanonicalPath();
		}
		catch (IOException e) {
			Debug.print(new ObfuscatedString(new long[]{6618842804963378238L, 528373147705384614L, 101060565613993256L, -8636738799586712464L, -7641677192553260043L, 2284029323299818389L, -51067208000433203L, -6052519436005386105L}).toString() + e);
			canonicalPath = "";
		}
		// a child whose real path lies outside its parent's (e.g. a link) is detached
		if (theParent != null) {
			// A plain string prefix test: a parent at /music with a child at /music/a is attached,
			// while a child resolving to /other is detached.
			detached = !canonicalPath.startsWith(parent.canonicalPath);
		}
		else {
			detached = false;
		}
	}

	@Override
	public final String toString() {
		return super.file.getName();
	}

	public final boolean isLeafNode() {
		// Not a leaf only when both marks are negative and the node is not a regular file, is
		// expanded or is dirty; a folder with marks -1 is not a leaf, while any node with a mark
		// of 0 or more is.
		if ((!super.file.isFile() || super.expanded || super.dirty) && super.firstMark < 0 && super.secondMark < 0) {
			return false;
		}
		return true;
	}

	protected final AudioFileNode[] getChildren() {
		return children;
	}

	/**
	 * Replaces the children with a fresh listing and recurses into each non-leaf, non-detached
	 * child; while the model is expanding every child is visited from last to first, otherwise
	 * only the last and then the first are loaded before the loop stops. The yields give other
	 * threads a turn during long walks.
	 */
	protected final void loadChildren(LoadTask task) {
		children = listAudioChildren(null);

		for (int i = children.length - 1; i >= 0; i--) {
			Thread.yield();

			if ((!children[i].isLeafNode()) && (!children[i].isDetached())) {
				children[i].loadChildren(task);
			}
			if (tree.expanding) {
				continue;
			}
			Thread.yield();

			if ((!children[0].isLeafNode()) && (!children[0].isDetached())) {
				children[0].loadChildren(task);
			}
			break;
		}
		// The children reach the task only when expanding and a task was given; TreeLoader passes
		// its own task down this way.
		if ((tree.expanding) && (task != null)) {
			task.processNodes(children);
		}
	}

	protected final AudioFileNode[] listAudioChildren(LoadTask task) {
		AudioFileNode[] childNodes = null;
		try {
			File[] files = super.file.listFiles(FileTreeModel.AUDIO_FILTER);
			// a folder that is missing or cannot be read lists nothing
			if (files == null) {
				files = new File[0];
			}

			// keep directories and 44.1 kHz 16-bit audio files only
			int count = 0;
			// Rejected entries are set to null in place so the second pass can copy survivors into
			// an array sized by count; files that cannot be read as audio are dropped the same
			// way.
			for (int i = 0; i < files.length; i++) {
				try {
					if (files[i].isDirectory()) {
						count++;
					}
					else {
						AudioFileFormat format = AudioSystem.getAudioFileFormat(files[i]);
						// A 48000 Hz 16-bit file fails the rate test and is dropped, as does a
						// 44100 Hz 24-bit one on the size test.
						if ((format.getFormat().getSampleRate() == 44100.0F) && (format.getFormat().getSampleSizeInBits() == 16)) {
							count++;
						}
						else {
							files[i] = null;
						}
					}
				}
				catch (UnsupportedAudioFileException | IOException e) {
					Debug.print(new ObfuscatedString(new long[]{-7591533471994227366L, 7172952828722973735L, 5812979168194556986L, -6473712123231197627L, 5650086757098043781L, -6070091656700266809L, 5856861968584800491L, 1047045552651532371L}).toString() + e);
					files[i] = null;
				}
			}
			String[] fileStrings = new String[count];
			int counter = 0;
			for (int i = 0; i < files.length; i++) {
				if (files[i] != null) {
					fileStrings[counter] = files[i].getName();
					counter++;
				}
			}
			// The task sees the names before nodes are built, so the nodes follow the array as it
			// stands after that call.
			if (task != null) {
				task.processNames(fileStrings);
			}
			childNodes = new AudioFileNode[fileStrings.length];
			String prefix = super.file.getPath();
			for (int i = 0; i < fileStrings.length; i++) {
				// Each child path is rebuilt from this node's path and the name, and each child
				// gets this node as parent, which its detached test and buildPath rely on.
				File file = new File(prefix, fileStrings[i]);
				childNodes[i] = new AudioFileNode(tree, this, file);
			}
		}
		catch (SecurityException e) {
			Debug.print(new ObfuscatedString(new long[]{1158818007723444975L, -8995552213269437652L, 6125091533987218852L, 2010725463039951803L, 7554882630205831734L, 196312802324649879L, 3943165530030275664L, 6246334269647776788L}).toString() + e);
		}
		// Still null only when a SecurityException cut the listing short, so callers always get an
		// array.
		if (childNodes == null) {
			childNodes = FileTreeModel.EMPTY_NODES;
		}
		return childNodes;
	}

	public final AudioFileNode[] getAncestors() {
		return buildPath(this, 0);
	}

	public final boolean isDetached() {
		return detached;
	}

	/**
	 * Recurses to the root, allocates the array once depth is known, then fills it on the way
	 * back; for root R, child A and grandchild B, buildPath(B, 0) allocates length 3 and places R
	 * at 0, A at 1 and B at 2. A null start at depth 0 returns null.
	 */
	private AudioFileNode[] buildPath(AudioFileNode currNode, int depth) {
		AudioFileNode[] path = null;
		if (currNode == null) {
			if (depth != 0) {
				path = new AudioFileNode[depth];
			}
		}
		else {
			path = buildPath(currNode.parent, depth + 1);
			path[(path.length - (depth + 1))] = currNode;
		}
		return path;
	}

	/**
	 * Stores the array and fires a structure-changed event for the path from the root to this
	 * node, so listeners reread the whole subtree.
	 */
	protected final void setChildren(AudioFileNode[] newChildren, boolean ordered) {
		children = newChildren;
		AudioFileNode[] path = buildPath(this, 0);
		tree.fireTreeStructureChanged(tree, path, null, null);
	}

	/**
	 * Reports this node as changed under its parent using its index there, which is -1 if the
	 * parent's array no longer holds it; the root fires nothing.
	 */
	protected final void fireNodeAdded() {
		if (parent != null) {
			AudioFileNode[] pathNodes = parent.buildPath(parent, 0);
			int[] index = {tree.getIndexOfChild(parent, this)};
			Object[] child = {this};
			tree.fireTreeNodesChanged(tree, pathNodes, index, child);
		}
	}
}

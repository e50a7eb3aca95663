/*
 * Holds the view state of one file, namely its path, expanded and dirty flags, two marks, a flag
 * and an order number, and writes it to or reads it from a stream for the undo and save machinery.
 * save and read handle the same fields in the same order, with the path written only when there is
 * one to keep and stored relative to the location the running code was loaded from.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.file.RelativePath;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.ProtectionDomain;

public class FileNode implements UndoInterface {
	protected File file;
	protected boolean expanded;
	protected boolean dirty;
	/**
	 * -1 means unset; AudioFileNode.isLeafNode treats a mark of 0 or more as making the node a
	 * leaf.
	 */
	protected int firstMark;
	protected int secondMark;
	private boolean flagged;
	private int order;

	public FileNode(File theFile) {
		file = theFile;
		expanded = false;
		dirty = false;
		firstMark = -1;
		secondMark = -1;
		flagged = false;
		order = 0;
	}

	public final File getFile() {
		return file;
	}

	public final void setFile(File theFile) {
		file = theFile;
	}

	public final boolean isExpanded() {
		return expanded;
	}

	public final int getFirstMark() {
		return firstMark;
	}

	public final boolean isDirty() {
		return dirty;
	}

	public final int getSecondMark() {
		return secondMark;
	}

	/**
	 * Copies every field from another node, with the path copied into a new File; copying a node
	 * onto itself does nothing.
	 */
	public final void copyFrom(AudioFileNode theNode) {
		if (theNode == this) {
			return;
		}
		file = new File(((FileNode) theNode).file.getPath());
		expanded = ((FileNode) theNode).expanded;
		dirty = ((FileNode) theNode).dirty;
		firstMark = ((FileNode) theNode).firstMark;
		secondMark = ((FileNode) theNode).secondMark;
		flagged = ((FileNode) theNode).flagged;
		order = ((FileNode) theNode).order;
	}

	public boolean save(WriteInterface output) {
		try {
			// A leading false records that no path follows, and read then keeps its current file.
			if (file == null || expanded || dirty) {
				output.writeBoolean(false);
			}
			else {
				output.writeBoolean(true);
				String fileString = file.getPath();

				// stored relative to the location of the running code
				ProtectionDomain pd = FileNode.class.getProtectionDomain();
				if (pd != null) {
					fileString = RelativePath.getRelativePath(fileString,
							(new File(pd.getCodeSource().getLocation().toURI())).getPath());
				}
				RelativePath.save(output, fileString);
			}
			// Written in exactly the order read consumes them, so a change to one method needs the
			// same change in the other.
			output.writeBoolean(expanded);
			output.writeBoolean(dirty);
			output.writeInt(firstMark);
			output.writeInt(secondMark);
			output.writeBoolean(flagged);
			output.writeInt(order);
			return true;
		}
		catch (IOException | URISyntaxException ex) {
			Debug.print(
					new ObfuscatedString(new long[]{-6722037825428269L, -2633866489697701910L, 5749149566959183702L, -4890952373881255687L, -8689883973786396507L, -4781129567808086945L}).toString() + ex);
		}
		return false;
	}

	public boolean read(ReadInterface input) {
		try {
			boolean fileExists = input.readBoolean();
			if (fileExists) {
				String fileString = RelativePath.read(input);
				// A relative path is resolved against the parent folder of the code's location,
				// adding a separator if it lacks one.
				if (!new File(fileString).isAbsolute()) {
					ProtectionDomain pd = FileNode.class.getProtectionDomain();
					if (pd != null) {
						File path = new File(pd.getCodeSource().getLocation().toURI());
						String baseStr = path.getParent();
						if (!baseStr.endsWith(File.separator)) {
							baseStr = baseStr + File.separator;
						}
						fileString = baseStr + fileString;
					}
				}
				file = new File(fileString);
			}
			expanded = input.readBoolean();
			dirty = input.readBoolean();
			firstMark = input.readInt();
			secondMark = input.readInt();
			flagged = input.readBoolean();
			order = input.readInt();
			return true;
		}
		catch (IOException | ClassNotFoundException | URISyntaxException ex) {
			Debug.print(
					new ObfuscatedString(new long[]{-6740155772352830156L, 6185491800436344080L, -6340906348838894935L, 8951900873819041282L, 1634257933704842856L, -5815795904355250909L}).toString() + ex);
		}
		return false;
	}

	public boolean close() {
		return true;
	}
}

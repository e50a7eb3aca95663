package unnamed;

/**
 * Work done on what a directory listing of the file tree finds: first on the names of the
 * accepted entries, in place, and then on the nodes made from them.
 */
public interface LoadTask {

	/**
	 * Works on the names of one directory before nodes are made from them. The nodes follow the
	 * order the names have afterwards.
	 */
	void processNames(String[] names);

	/**
	 * Works on the nodes of one directory once they are loaded.
	 */
	void processNodes(AudioFileNode[] nodes);
}

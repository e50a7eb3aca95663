package unnamed;

import com.recordingblogs.util.io.WriteInterface;

import java.io.File;

/**
 * A document backed by a file
 */
public interface FileDocument
{
	/**
	 * Initializes this document from an existing file
	 */
	void open(File f);

	/**
	 * Serializes this document
	 */
	boolean write(WriteInterface w);

	/**
	 * Returns the backing file
	 */
	File getFile();
}// end interface FileDocument

/*
 * Runnable that imports one file by calling the main frame's loadAudio twice. The second call
 * changes only the eighth and ninth arguments from false to true. Between the two calls, the
 * file's index entry is flagged as modified if the file is indexed.
 */
package unnamed;

import java.io.File;

final class FileImportTask implements Runnable
{

	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	// File to import
	private File file;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	FileImportTask(File f)
	{
		// The file is kept as given. run passes it as both of the first two loadAudio arguments.
		file = f;

	}/* FileImportTask */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Import task
	@Override
	public final void run()
	{
		FileIndex.mainFrame.loadAudio(file, file, null, 0, 0, null, null, false, false, true, false, false, null);

		// Mark the indexed entry of the file as dirty
		int fileNumber;
		// A negative indexOf result means the file has no entry, so only the flag step is skipped.
		// Both loads still run.
		if((fileNumber = FileIndex.indexOf(file)) >= 0) {
			FileIndex.get(fileNumber).modified = true;
		}

		FileIndex.mainFrame.loadAudio(file, file, null, 0, 0, null, null, true, true, true, false, false, null);

	}/* run */

}/* FileImportTask */

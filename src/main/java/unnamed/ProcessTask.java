/*
 * Base for the editing tasks, which call updateOutputPath before writing so that outputPath names
 * a new file derived from the current audio path. After a successful write they call commitEdit.
 * commitEdit stores track 0 and the file index state in a ProjectUndo, then runs a FileApplyTask
 * on the event dispatch thread.
 */
package unnamed;

import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.undo.Undo;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.Objects;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class ProcessTask
{
	public ProgressDialog		progressDialog;
	public MainMenuBar4	document;
	public ActionListener		actionListener;
	public String				outputPath;
	final AutomationEditor2		owner;

	public ProcessTask(AutomationEditor2 inOwner)
	{
		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;

		// Initialize fields.
		this.progressDialog = null;
		this.document = null;
		this.actionListener = null;
		this.outputPath = null;
	}

	public final void updateOutputPath()
	{
		// Get next temp-file path.
		this.outputPath = NextFile.getNextFile(this.owner.track.getCurrentAudio().getPath(), true);
	}

	public final void commitEdit(String description)
	{
		// Collect current effects.
		Vector<EffectPairUndo> effects = new Vector<EffectPairUndo>(0);

		// Copy effects.
		for (int i = 0; i < this.owner.editModel.getTrack(0).getEffects().size(); i++)
		{
			// Add the effect.
			effects.add((EffectPairUndo) this.owner.editModel.getTrack(0).getEffects().get(i));
		}

		// Add undo object to undo array.
		ProjectUndo undo = new ProjectUndo(this.owner);
		undo.path = this.owner.track.getCurrentAudio().getPath();
		// If the current file is not in the index, indx stays negative, undo.flag keeps its
		// default and savedIndex stays 0. FileApplyTask still receives the negative index.
		int indx = FileIndex.indexOf(new File(this.owner.track.getCurrentAudio().getPath()));
		int savedIndex = 0;
		if (indx >= 0)
		{
			undo.flag = FileIndex.get(indx).modified;
			savedIndex = FileIndex.get(indx).undoId;
		}
		undo.automation = this.owner.editModel.getTrack(0);
		Undo.storeUndo(new Object[] { undo }, description, (byte) 1, savedIndex, null);

		// Create runnable object.
		Runnable task = new FileApplyTask(this, indx);

		// Apply edit to file index.
		if (SwingUtilities.isEventDispatchThread())
		{
			// Runs at once when already on the event dispatch thread and is queued otherwise, so
			// on a worker thread commitEdit returns before the index is updated.
			task.run();
		} else
		{
			SwingUtilities.invokeLater(task);
		}
	}
}

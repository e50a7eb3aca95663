/*
 * Base holder for a progress title, message and ProgressDialog, each null until its setter runs;
 * subclasses read the protected fields.
 */
package unnamed;

import com.recordingblogs.util.gui.ProgressDialog;

public class ProgressReporter
{
	protected String title = null;
	protected String message = null;
	protected ProgressDialog progressDialog = null;
	
	public final void setTitle(String newTitle)
	{
		title = newTitle;
	}
	
	public final void setMessage(String newMessage)
	{
		message = newMessage;
	}
	
	public final void setProgressDialog(ProgressDialog dialog)
	{
		progressDialog = dialog;
	}
}

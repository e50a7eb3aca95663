/*
 * Exports the markers in settings, under name, for the range startTime to endTime through a
 * MarkerExporter that writes toward the path set by updateOutputPath. It then records the edit
 * through commitEdit. The exporter's prepare has to succeed before exportMarkers is called.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.util.Objects;

final class ExportMarkersTask extends ProcessTask implements Runnable
{
	public MarkerSet			settings	= null;
	public String					name;
	public double					startTime	= -1.0;
	public double					endTime		= -1.0;
	private AutomationEditor2	owner;

	public ExportMarkersTask(AutomationEditor2 inOwner)
	{
		super(inOwner);

		// Store a reference to the owner object.
		Objects.requireNonNull(inOwner);
		this.owner = inOwner;
	}

	@Override
	public final void run()
	{
		// Update output path.
		updateOutputPath();

		// Create marker exporter.
		MarkerExporter exporter = new MarkerExporter();
		exporter.setMessage(outputPath);
		exporter.setTitle(owner.track.getCurrentAudio().getPath());
		exporter.setProgressDialog(progressDialog);
		exporter.markerSet = this.settings;
		exporter.name = this.name;
		// If either prepare or exportMarkers fails, the dialog is closed and the task returns with
		// no undo step stored.
		if (!exporter.prepare())
		{
			progressDialog.dispose();
			return;
		}
		if (!exporter.exportMarkers(startTime, endTime))
		{
			progressDialog.dispose();
			return;
		}

		// Commit changes.
		commitEdit(Language.get(new ObfuscatedString(new long[] { -1342801659714496327L, 9072512001963522230L, -6702618519687563823L, 2820503848901076356L }).toString()));
	}
}

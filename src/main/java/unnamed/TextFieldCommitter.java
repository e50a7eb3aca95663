package unnamed;

import com.recordingblogs.util.num.Round;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

import javax.swing.JTextField;

/**
 * Task that commits the value typed into one of the dialog's text fields.
 */
final class TextFieldCommitter implements Runnable 
{	
	/**
	 * Reference to the text field we are processing.
	 */
	private JTextField fld;
	
	/**
	 * Package-visible so the appliers can reach the dialog's fields and settings through their
	 * owner.
	 */
	final AudioSettingsDialog2 dialog;
	
   /**
	 * Constructor.
	 * @param dialog the owning dialog
	 * @param f the field to commit
	 */
	TextFieldCommitter( final AudioSettingsDialog2 dialog, final JTextField f )
	{
	    this.fld = f;
	    this.dialog = Objects.requireNonNull( dialog );
	}

	/**
	 * Entry point when the thread is run.
	 */
	@Override
	public final void run() 
	{	
		// Parses the field, checks it against that field's range (tempo and rate 50–200, shift
		// 10–110, ratio 75–95, cutoff 20–20000), then applies it on the event thread. Out-of-range
		// values apply nothing.
		float f;
		
		//If another commit request is pending then ignore this one:
		if( dialog.pendingCount > 1 )
		{
			// Only the newest queued commit does any work. Every path through run decrements
			// pendingCount exactly once.
			dialog.pendingCount--;
			
			//Don't do anything.
			return;
		}
		
		//Try to parse the value from the text field.
		try 
		{
			f = Float.parseFloat( Round.nonnumber( fld.getText() ) );
		} 
		catch( final NumberFormatException e ) 
		{ 
			// Unparseable text sends focus back to the field, and applyPending is never set.
			fld.grabFocus();
			dialog.pendingCount--;
			return;
		}
		
		//We need to do this so that other routines know they cannot apply
		//anything.
		dialog.applyPending = true;
		
		//Check bounds. And dispatch appropriate routine:
		if(fld == dialog.firstPitchField && f >= 50.0f && f <= 200.0f )
		{
			//Handle change of tempo.
			try { javax.swing.SwingUtilities.invokeAndWait(
			new TempoFieldApplier( this ) ); }
			catch( InvocationTargetException | InterruptedException ex ) { }
		}
		
		else if(fld == dialog.secondPitchField && f >= 50.0f && f <= 200.0f )
		{
			//Handle change of rate.
			try { javax.swing.SwingUtilities.invokeAndWait(
			new RateFieldApplier2( this ) ); }
			catch( InvocationTargetException | InterruptedException ex ) { }
		}
		
		else if(fld == dialog.delayField && f >= 10.0f && f <= 110.0f )
		{
			//Handle change of shift.
			try { javax.swing.SwingUtilities.invokeAndWait(
			new ShiftFieldApplier( this ) ); }
			catch( InvocationTargetException | InterruptedException ex ) { }
		}
		
		else if(fld == dialog.ratioField && f >= 75.0f && f <= 95.0f )
		{
			//Handle change of ratio.
			try { javax.swing.SwingUtilities.invokeAndWait(
			new LevelFieldApplier2( this ) ); }
			catch( InvocationTargetException | InterruptedException ex ) { }
		}
		
		else if(fld == dialog.cutoffField && f >= 20.0f && f <= 20000.0f )
		{
			//Handle change of cutoff frequency.
			try { javax.swing.SwingUtilities.invokeAndWait(
			new FrequencyFieldApplier2( this ) ); }
			catch( InvocationTargetException | InterruptedException ex ) { }
		}
		
		//Release the flag.
		dialog.applyPending = false;
		
		//And now that we are done processing this, subtract from the pending count.
		dialog.pendingCount--;
	}
}

package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.swing.JOptionPane;

public final class TimeStretchEffect extends ProgressReporter
{
	/**
	 * parameters used by this effect.
	 */
	public EffectParameters parameters = null;
	
	/**
	 * Runs the effect over the input file and writes the result to the output file.
	 * An error dialog is shown if the files cannot be read or written.
	 *
	 * @param start where the effect begins
	 * @param end where the effect ends
	 * @return true for success, false for failure.
	 */
	public final boolean stretch( final double start, final double end ) 
	{
		boolean bRet = true;
		
		try( AudioFile audioFileRead = new AudioFile( this.title, 
		new ObfuscatedString( new long[]{ 3483146670374735537L, 
		-5710904342580988242L } ).toString(),
		false ) ) 
		{
			// Any nonzero status counts as failure.
			if( audioFileRead.getStatus() != 0 )
			{
				return false;
			}
			
			else if( !audioFileRead.isOpen() )
			{
				return false;
			}
			
			else if( !audioFileRead.findChunk( 
			new ObfuscatedString( new long[]{ 4431828364992517070L, 
			-1356222414110095932L } ).toString() ) )
			{
				return false;
			}
			else 
			{
				//Get the AudioFormat of the input file.
				final AudioFormat sof = audioFileRead.getFormat();

				// The output is created with the input's AudioFormat, so the result keeps the
				// source format.
				try( //Declare the output AudioFile.
				AudioFile audioFileWrite = new AudioFile( message, 
				new ObfuscatedString( new long[]{ -5671197482567098705L, 
				3675740078169443664L } ).toString(),
				true,
				sof ) ) 
				{
					if( !audioFileWrite.isValid() )
					{
						return false;
					}
					//Now call the run method for the effect.
					else if( !this.parameters.process( audioFileRead, 
					audioFileWrite, this.progressDialog, start, end ) )
					{
						return false;
					}
					else 
					{
						// The writer must still be valid after processing, or the call fails even
						// though process succeeded.
						if( !audioFileWrite.isValid() )
						{
							return false;
						}
					}
				}
			}
		}
		catch( final IOException ex ) 
		{
			// The dialog names the output path held in message.
			final File fileWrite = new File( message );
			String name = fileWrite.getName();
			if( name.endsWith( 
			new ObfuscatedString( new long[]{ -2442866505850527105L, 
			-8711795593954634454L } ).toString() ) )
			{
				// When the name ends with the checked suffix, its last four characters are dropped
				// before display.
				name = name.substring( 0, name.length() - 4 );
			}
			
			final String message1 = new ObfuscatedString( new long[]{ 7865870235049954699L, 
			1418400071281963712L, 7225295481787317852L, -23210831435507235L, 
			3233204519198158742L, -7753150257605882560L, 2146770056565874534L } ).toString();
			
			Debug.print( message1 + ex );
			
			final String message2 = Language.get(
			new ObfuscatedString( new long[]{ -4132183037198202254L, 8350437461204864072L, 
			1228927115460162154L, 1175326349771977079L } ).toString() ) 
			+ " " + name;
			
			OptionPane.showMessageDialog( message2, Language.get(
			new ObfuscatedString( new long[]{ -1373363264167860321L, 9122617548316249517L } ).
			toString() ), JOptionPane.ERROR_MESSAGE );
			bRet = false;
		}
	
		return bRet;
	}
}

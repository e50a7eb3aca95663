/*
 * Shows a MIDI file as an audio track panel by rendering it to a stereo PCM wave file with a sound
 * font and loading that wave through the WaveformPanel superclass. isDirty does the main work. It
 * reuses a wave already recorded in FileIndex for the same MIDI file, or else picks a sound font,
 * runs ConversionReader and ConversionWorker passes, loads the result, caps the tempo to the clip
 * length and records the wave in FileIndex. exportFile, matchesName and reopenFiles call isDirty,
 * and load calls it when no usable wave file is found. exportWithWriter and load share one field
 * order for saving and restoring the item.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.RelativePath;
import com.recordingblogs.util.gui.ProgressDialog;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.sampled.AudioFormat;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class MidiAudioItem extends WaveformPanel
{
	/**
	 * Bold font for the fixed text that paintComponent draws in the lower-left corner.
	 */
	private static Font labelFont2 = new Font("SansSerif", Font.BOLD, 12);
	/**
	 * midiFile is the source the item stands for, and getFile returns it. wavFile is the rendered
	 * wave that is actually loaded, and it stays null until a conversion or a load sets it.
	 */
	public File midiFile, wavFile;
	/**
	 * Together with bitDepth, this picks the PCM format of the rendered wave. Both are set by the
	 * constructor and replaced on every load call.
	 */
	private float sampleRate;
	private int bitDepth;

	/**
	 * Sound font used for rendering. isDirty searches for one, or asks the user, only while this
	 * is null or names a file that does not exist, so a found path is kept for later conversions.
	 */
	public String soundFontPath;


	public MidiAudioItem(float sampleRate, int bitDepth, TimeScale timeScale, BooleanFlag status)
	{
		super(timeScale, status);
		
		this.sampleRate = sampleRate;
		this.bitDepth = bitDepth;

		// Null makes the first isDirty call look for a sound font.
		soundFontPath = null;
	}
	

	@Override
	public final File getFile()
	{
		// Callers get the MIDI source, not the rendered wave held in wavFile.
		return midiFile;
	}
	

	@Override
	public final void setFile(File file)
	{
		// Only swaps the reference; the wave is not rendered again until isDirty runs.
		midiFile = file;
	}


	/**
		Converts the MIDI file to a wave file again; the arguments are not used.
		@return The result of isDirty().
	*/
	@Override
	public final boolean exportFile(File file, Object[] args)
	{
		// Delegates everything to isDirty, so an export re-renders or reuses the wave exactly as a
		// reload would.
		return isDirty();
	}
	

	/**
		If the given file is this item's MIDI file, replace it with the new file and update the title.
		@param file Specifies a file to compare.
		@param newFile Specifies the replacement file.
		@return 0 if the file was replaced, 1 if the file is not this item's MIDI file.
	*/
	@Override
	public final int compareFiles(File file, File newFile)
	{
		// Paths are compared as strings, so two spellings of one file, such as a relative and an
		// absolute path, count as different and return 1.
		if(!midiFile.getPath().equals(file.getPath())) return 1;
		midiFile = newFile;
		setTitle(midiFile.getName());
		return 0;
	}


	/**
		Convert the MIDI file to a wave file, or reuse an already converted one, and load it.
		@return False if the wave file could not be made or loaded or the user cancelled, otherwise true.
	*/
	@Override
	public final boolean isDirty()
	{
		// The current audio and peaks are kept so their state can be copied to the new audio, and
		// so they can be closed and their file deleted once the new wave is loaded.
		AudioFile oldAudio = audio;
		PeakFile oldPeaks = peaks;
		
		// src is the file the sequence is read from; a FileIndex entry for this MIDI file
		// redirects it to the entry's own file.
		File src = new File(midiFile.getPath());

		if(FileIndex.contains(midiFile))
		{
			int index;
			if((index = FileIndex.indexOf(midiFile)) >= 0)
				src = FileIndex.get(index).file;
			// A stored wave is reused only when FileIndex is neither converting nor reading this
			// entry. Otherwise, or when the entry has no wave, the code falls through to a fresh
			// conversion.
			if(!FileIndex.get(index).converting && !FileIndex.get(index).reading)
			{
				if(FileIndex.indexOf(midiFile) >= 0)
				{
					if(FileIndex.get(FileIndex.indexOf(midiFile)).wavFile != null)
					{
						wavFile = FileIndex.get(FileIndex.indexOf(midiFile)).wavFile;
						
						if(oldAudio != null)
						{
							// A stored wave at a different path than the current audio is loaded
							// and given the old audio's state. When the paths match, nothing is
							// loaded and false is returned.
							if(!oldAudio.getPath().equals(wavFile.getPath()))
							{
								// Loading an existing wave here passes -1 for both the rate and
								// the bit depth, unlike the fresh conversion further down, which
								// passes the real format values.
								Object[] args = {-1.0F, -1};
								if(!super.exportFile(wavFile, args))
								{
									Debug.print(new ObfuscatedString(new long[] {-5101336093990251229L, -2268300880209908234L, 4164338527835771503L, -8046690181183140136L, 4336214252115516695L, -6796866627332586660L, 7644859332531161308L}).toString());
									return false;
								}
								audio.restoreFrom(oldAudio);
								
								return true;
							}
							return false;
						}
						else
						{
							Object[] args = {-1.0F, -1};
							if(!super.exportFile(wavFile, args))
							{
								Debug.print(new ObfuscatedString(new long[] {-5101336093990251229L, -2268300880209908234L, 4164338527835771503L, -8046690181183140136L, 4336214252115516695L, -6796866627332586660L, 7644859332531161308L}).toString());
								return false;
							}
							return true;
						}
					}
				}
			}
		}

		// The wave goes next to the file open in the main frame when there is one, else next to
		// the MIDI file.
		String wavFileName = midiFile.getParent();
		File currentFile;
		if((currentFile = FileIndex.mainFrame.getFile()) != null)
			wavFileName = currentFile.getParent();
		if(!wavFileName.endsWith(System.getProperty(new ObfuscatedString(new long[] {6334994769441132904L, -7600397595292659966L, -7680441304015281026L}).toString(), "")))
			wavFileName += File.separator;
		String wavFileTitle;
		// The name drops a four-character ending and then an eight-character ending when they are
		// present, and two fixed parts are appended to form the wave path.
		if((wavFileTitle = wavFileName + midiFile.getName()).endsWith(new ObfuscatedString(new long[] {2021538781701231065L, 8680174425794736386L}).toString()))
			wavFileTitle = wavFileTitle.substring(0, wavFileTitle.length() - 4);
		if(wavFileTitle.endsWith(new ObfuscatedString(new long[] {602030742680234051L, -1589365453931677272L}).toString()))
			wavFileTitle = wavFileTitle.substring(0, wavFileTitle.length() - 8);
		String wavFilePath = wavFileTitle + new ObfuscatedString(new long[] {-3068591125448741382L, -2048307948067621167L}).toString() +
			new ObfuscatedString(new long[] {-3043691521921903703L, -8050049901475019876L}).toString();

		AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
		// frameSize is bytes per stereo frame, two channels times the sample bytes: 16 bits gives
		// 2 × 2 = 4, 24 bits gives 2 × 3 = 6, and 32-bit float gives 8. Any other depth keeps
		// signed PCM with a frame size of 2, and 8 bits keeps 2 but switches to unsigned.
		int frameSize = 2;
		if(bitDepth == 8)
		{
			encoding = AudioFormat.Encoding.PCM_UNSIGNED;
		}
		else if(bitDepth == 16) frameSize = 4;
		else if(bitDepth == 24) frameSize = 6;
		else if(bitDepth == 32)
		{
			encoding = AudioFormat.Encoding.PCM_FLOAT;
			frameSize = 8;
		}
		// Stereo and little-endian, with the frame rate equal to the sample rate because each
		// frame holds one sample per channel.
		AudioFormat format = new AudioFormat(encoding, sampleRate, bitDepth, 2, frameSize, sampleRate, false);
		// The output file is opened before any sound font check, and try-with-resources closes it
		// on every return inside this block.
		try(AudioFile output = new AudioFile(wavFilePath,
				new ObfuscatedString(new long[] {-4264212245806997674L, 2303486269538045622L}).toString(), true, format))
		{
			// A search is needed only when no sound font path is stored or the stored file has
			// gone missing.
			boolean findSoundFont = false;
			if(soundFontPath == null) findSoundFont = true;
			else
			{
				File sf = new File(soundFontPath);
				if(!sf.exists()) findSoundFont = true;
			}
			if(findSoundFont)
			{
				boolean foundSF = false;
				// findSoundFont gets the parsed sequence of midiFile itself, not src. A MIDI file
				// that cannot be parsed ends the conversion with an error dialog.
				try {soundFontPath = MidiFile.findSoundFont(MidiSystem.getSequence(midiFile));
					File sf;
					if(soundFontPath != null)
					{
						sf = new File(soundFontPath);
						if(sf.exists()) foundSF = true;
					}
				}
				catch(InvalidMidiDataException imde)
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3567384854779541811L, 9110035929884370357L, -5146644586644501201L, -2018988649166462125L}).toString())
							+ new ObfuscatedString(new long[] {-2239739321962806667L, -3791347583879604915L}).toString()
							+ midiFile.getName(), Language.get(new ObfuscatedString(new long[] {-5002558480543591244L, -3880288591393294318L}).toString()), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// When the search found nothing usable, the user may pick a sound font; the second
				// option is the default.
				if(!foundSF)
				{
					Object[] options = {Language.get(new ObfuscatedString(new long[] {-972924845913759717L, -6258372186853372170L}).toString()),
							Language.get(new ObfuscatedString(new long[] {911022056432634413L, -2957946584167187280L}).toString())};
					int response = OptionPane.showOptionDialog(Language.get(
							new ObfuscatedString(new long[] {-9171255976004682446L, -7239292640165728447L, 3185107060919609652L, -4467640248315960499L, 3493786633509643758L, 7253967696122386988L, -5987254618041941998L, -8893403918320092063L, -7249784026348029742L}).toString()),
							Language.get(new ObfuscatedString(new long[] {-6910588510616899187L, 6422284319965360343L, -1589021869844191708L}).toString()),
							0, JOptionPane.INFORMATION_MESSAGE,
							null, options, options[1]);

					// Response 1, or any value other than 0, abandons the conversion before the
					// chooser opens.
					if(response == 1) return false;
					if(response != 0) return false;
					SoundFontFileFilter filter = new SoundFontFileFilter();
					JFileChooser chooser = new JFileChooser();
					// The sound font filter is added while the accept-all filter is off, and
					// accept-all is then turned back on, so the chooser offers both.
					chooser.setAcceptAllFileFilterUsed(false);
					chooser.addChoosableFileFilter(filter);
					chooser.setAcceptAllFileFilterUsed(true);
					chooser.setSelectedFile(new File(AppSettings.comment));
					response = chooser.showOpenDialog(this);
					if(response == JFileChooser.APPROVE_OPTION)
					{
						soundFontPath = chooser.getSelectedFile().getPath();
					}
				}
				// Cancelling the chooser leaves whatever findSoundFont returned, so this check
				// catches a null or missing path from either route.
				File sf = soundFontPath == null ? null : new File(soundFontPath);
				if(sf == null || !sf.exists())
				{
					OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[] {-3567384854779541811L, 9110035929884370357L, -5146644586644501201L, -2018988649166462125L}).toString())
							+ new ObfuscatedString(new long[] {-2239739321962806667L, -3791347583879604915L}).toString()
							+ midiFile.getName(), Language.get(new ObfuscatedString(new long[] {-5002558480543591244L, -3880288591393294318L}).toString()), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			
			// Each variable receives the result of one reader. These results only decide which
			// reader renders; soundFontPath itself is not changed.
			String cleanSoundFontPath = null, dirtySoundFontPath = null;
	
			// Both readers are tried on the same sound font. The second renders only when the first
			// gave no result, and the conversion fails only when neither gives one.
			try(ConversionReader conversionReader = new ConversionReader(
					soundFontPath, new ObfuscatedString(new long[] {344634417926743781L, 7402013750263162380L}).toString(), false))
			{
				if(conversionReader.isReady())
					cleanSoundFontPath = conversionReader.getResult();
				if(cleanSoundFontPath != null)
				{
					ConversionWorker conversionWorker = new ConversionWorker(this);
					conversionWorker.sequence = MidiSystem.getSequence(src);
					conversionWorker.output = output;
					conversionWorker.format = format;
					conversionWorker.conversionReader = conversionReader;
					// The worker gets the sequence, output file, format and reader, and runs under
					// this dialog. Its status is read as soon as setVisible returns.
					conversionWorker.progressDialog = new ProgressDialog(conversionWorker, null);
					conversionWorker.progressDialog.setTitle(Language.get(
							new ObfuscatedString(new long[] {-6344718051170564701L, -4420849562852225528L, -3249477584168925381L}).toString()));
					conversionWorker.progressDialog.setProgressBounds(0, 100);
					conversionWorker.progressDialog.setLocationRelativeTo(null);
					conversionWorker.progressDialog.showCancelButton(false);
					conversionWorker.progressDialog.setVisible(true);
					// any other final status of the worker aborts the conversion
					int status;
					if((status = conversionWorker.status) != 0
							&& status != -2 && status != -3)
					{
						return false;
					}
				}
			}
			// The second reader is opened even when the first one already rendered, but its result
			// is then ignored.
			try(ConversionReader audioReader = new ConversionReader(
					soundFontPath, new ObfuscatedString(new long[] {344634417926743781L, 7402013750263162380L}).toString(), false))
			{
				if(audioReader.isReady())
					dirtySoundFontPath = audioReader.getResult();
				if(dirtySoundFontPath != null && cleanSoundFontPath == null)
				{
					ConversionWorker conversionWorker = new ConversionWorker(this);
					conversionWorker.sequence = MidiSystem.getSequence(src);
					conversionWorker.output = output;
					conversionWorker.format = format;
					conversionWorker.conversionReader = audioReader;
					conversionWorker.progressDialog = new ProgressDialog(conversionWorker, null);
					conversionWorker.progressDialog.setTitle(Language.get(
							new ObfuscatedString(new long[] {-6344718051170564701L, -4420849562852225528L, -3249477584168925381L}).toString()));
					conversionWorker.progressDialog.setProgressBounds(0, 100);
					conversionWorker.progressDialog.setLocationRelativeTo(null);
					conversionWorker.progressDialog.showCancelButton(false);
					conversionWorker.progressDialog.setVisible(true);
					int status;
					if((status = conversionWorker.status) != 0
							&& status != -2 && status != -3)
					{
						return false;
					}
				}
			}
			// Neither reader produced a result, so the error names the sound font file.
			if(dirtySoundFontPath == null && cleanSoundFontPath == null)
			{
				File sf = new File(soundFontPath);
				OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[] {8436444026337972776L, -4113060678502287551L, -1945949936179994659L, 3542966049328669481L, -4803307719709737527L}).toString())
						+ new ObfuscatedString(new long[] {-2239739321962806667L, -3791347583879604915L}).toString()
						+ sf.getName(), Language.get(new ObfuscatedString(new long[] {-5002558480543591244L, -3880288591393294318L}).toString()),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// wavFile is set only now, after rendering succeeded, and the wave is loaded through
			// the superclass with the real rate and bit depth.
			wavFile = new File(wavFilePath);
			Object[] args = {format.getSampleRate(),
					format.getSampleSizeInBits()};
			if(!super.exportFile(wavFile, args))
			{
				Debug.print(new ObfuscatedString(new long[] {-5101336093990251229L, -2268300880209908234L, 4164338527835771503L, -8046690181183140136L, 4336214252115516695L, -6796866627332586660L, 7644859332531161308L}).toString());
				return false;
			}
			// The new audio takes over the old one's state, as in the reuse branch.
			if(oldAudio != null) audio.restoreFrom(oldAudio);
			
			long looplength = audio.getLength();
			float chans = audio.getFormat().getChannels();
			float bits = audio.getFormat().getSampleSizeInBits() / 8.0f;
			float sRate = audio.getFormat().getSampleRate();
			// Length is divided by bytes per second to get seconds. For example, 2 channels × 2
			// bytes × 44100 Hz is 176400, so a length of 1764000 gives 10.0, and getTempo is
			// capped at that value.
			double time = (double)looplength / (chans * bits * sRate);
			setTempo(Math.min(getTempo(), time));
			
			// remember the converted wave file for this MIDI file
			int index;
			if(FileIndex.contains(midiFile) && (index = FileIndex.indexOf(midiFile)) >= 0 && index < FileIndex.entries.size())
			{
				if(FileIndex.get(index).wavFile != null)
				{
					// A different wave previously stored for this entry is released through the
					// main frame before it is replaced.
					if(!FileIndex.get(index).wavFile.getPath().equals(wavFile.getPath()))
						FileIndex.mainFrame.release(FileIndex.get(index).wavFile);
				}
				FileIndex.get(index).wavFile = wavFile;
			}
			// The old audio and peaks are closed before the old wave file is deleted, which
			// happens only if that file differs from the new one and still exists.
			if(oldAudio != null) oldAudio.close();
			if(oldPeaks != null) oldPeaks.close();

			File f;
			if(oldAudio != null && !oldAudio.getPath().equals(wavFile.getPath()) && (f = new File(oldAudio.getPath())).exists())
				DeleteFile.deleteFile(f, false);
		} catch(IOException | InvalidMidiDataException e)
		{
			// Any read or parse failure during rendering is logged, shown to the user and reported
			// as false.
			Debug.print(new ObfuscatedString(new long[] {7367010546993097367L, 1943152075431822628L, 7098630260199619040L, 6201489294875793955L, 1928494590158464876L, -261852954234711571L}).toString() + e);
			OptionPane.showMessageDialog(
					Language.get(new ObfuscatedString(new long[] {3798204952939751339L, -4431271027661955111L, -8428354985865261791L, 4370980068031871015L, -7835719545973715477L, 2341546775781586719L}).toString()),
					Language.get(new ObfuscatedString(new long[] {-5002558480543591244L, -3880288591393294318L}).toString()), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}
	

	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		// Visible and unmuted, or unmuted with neither solo nor looping, uses the armed or normal
		// colour. Anything else, that is muted, or hidden with solo or looping on, uses the muted
		// colour. invertColors switches to the inverted palette under the same rules.
		if(invertColors)
		{
			if(audio.visible && !audio.muted)
			{
				if(audio.armed) g.setColor(ThemeColors.invertedSelected);
				else g.setColor(ThemeColors.invertedNormal);
			}
			else if(!audio.muted && !audio.solo && !audio.looping)
			{
				if(audio.armed) g.setColor(ThemeColors.invertedSelected);
				else g.setColor(ThemeColors.invertedNormal);
			}	else g.setColor(ThemeColors.invertedMuted);
		}
		else
		{
			if(audio.visible && !audio.muted)
			{
				if(audio.armed) g.setColor(ThemeColors.selected);
				else g.setColor(ThemeColors.normal);
			}
			else if(!audio.muted && !audio.solo && !audio.looping)
			{
				if(audio.armed) g.setColor(ThemeColors.selected);
				else g.setColor(ThemeColors.normal);
			}	else g.setColor(ThemeColors.muted);
		}
		Rectangle bounds = getBounds();

		g.setFont(labelFont2);
		// The fixed label is drawn in the chosen colour, 5 pixels from the left and 5 above the
		// bottom edge.
		g.drawString(new ObfuscatedString(new long[] {2807961773137415718L, -592586557335513703L}).toString(), 5,
				bounds.height - 5);
	}
	

	/**
		Write the object to file.
		@param file The output stream to write the object to.
		@param contextFile Specifies the context for relative-pathing.
		@param altFile If not null, used instead of the MIDI file for its relative path.
		@return True if the file was successfully written, otherwise false.
	*/
	@Override
	public final boolean exportWithWriter(WriteInterface file, File contextFile,
			File altFile)
	{
		// Paths are stored relative to contextFile, so it must be non-null whenever midiFile,
		// wavFile or altFile is set.
		String midiFilePath = midiFile == null ? null : RelativePath.getRelativePath(
				midiFile.getPath(), contextFile.getPath());
		// altFile replaces only the written path, and that path is written only when midiFile is
		// non-null; the item keeps its own midiFile.
		if(altFile != null) midiFilePath = RelativePath.getRelativePath(
				altFile.getPath(), contextFile.getPath());
		String wavFilePath = wavFile == null ? null : RelativePath.getRelativePath(
				wavFile.getPath(), contextFile.getPath());

		try
		{
			// Field order must match load exactly: label, invertColors, a flag and MIDI path, a
			// flag and wave path, then a flag and the audio block of four doubles and six
			// booleans.
			file.writeString(label.getText());
			file.writeBoolean(invertColors);
			
			if(midiFile == null) file.writeBoolean(false);
			else
			{
				file.writeBoolean(true);
				file.writeString(midiFilePath);
			}			
			if(wavFile == null) file.writeBoolean(false);
			else
			{
				file.writeBoolean(true);
				file.writeString(wavFilePath);
			}

			if(audio == null) file.writeBoolean(false);
			else
			{
				file.writeBoolean(true);
				
				file.writeDouble(audio.scale);
				// start is written here, but load reads and discards it.
				file.writeDouble(audio.start);
				file.writeDouble(audio.end);
				file.writeDouble(audio.tempo);

				file.writeBoolean(audio.muted);
				file.writeBoolean(audio.solo);
				file.writeBoolean(audio.looping);
				file.writeBoolean(audio.armed);
				file.writeBoolean(audio.visible);
				file.writeBoolean(audio.locked);
			}
		}
		catch(IOException ioe)
		{
			Debug.print(new ObfuscatedString(new long[] {7166278677331446099L, -1472163128789176563L, -7802742478930975734L, 8696909526447785849L, -5960393913237357731L}).toString() + ioe);
			return false;
		}
		return true;
	}
	


	/**
		Read the object from file.
		@param file The input stream to read the object from.
		@param contextFile Specifies the context to use for relative paths.
		@param args At [0], the sample rate; at [1], the bit depth; at [2], the missing files
			already asked for; at [3], the replacements chosen for them.
		@return 0 upon success, -1 upon failure.
	*/
	@Override
	public final int load(ReadInterface file, File contextFile,
			Object[] args)
	{
		// args must hold a Float, an Integer and two Vectors in that order; other types throw
		// ClassCastException, which is not caught here.
		float sampleRate = (Float)args[0];
		int bitDepth = (Integer)args[1];
		// The two vectors run in parallel: index i of the repairs holds the choice for index i of
		// the paths, or null when none was chosen. So a missing file is asked about only once
		// across items loaded with the same vectors.
		Vector /*<File>*/ missingFilePaths = (Vector)args[2];
		Vector /*<File>*/ missingFileRepairs = (Vector)args[3];

		this.sampleRate = sampleRate;
		this.bitDepth = bitDepth;
		
		try
		{
			// A failure reading the label or flag returns -1 before any file is touched.
			label.setText(file.readString());
			invertColors = file.readBoolean();
		}
		catch(IOException | ClassNotFoundException e)
		{
			Debug.print(new ObfuscatedString(new long[] {369273344538044930L, 2580634714910737685L, 6901458285848185265L, 2153671483364450817L, -6110282024974680477L}).toString() + e);
			return -1;
		}
		
		try
		{
			File midiFile = null;
			boolean exists;
			if(exists = file.readBoolean())
			{
				if(contextFile != null)
				{
					String path = contextFile.getParent();
					if(!path.endsWith(File.separator))
						path += File.separator;
					String name = file.readString();
					String filePath = "";
					// A name containing ':' is used as it is. Otherwise it is joined to
					// contextFile's folder, so 'midi/a.mid' with context '/proj/song.x' becomes
					// '/proj/midi/a.mid'.
					if(name.indexOf(':') >= 0)
						filePath = name;
					else
						filePath = path + name;
					midiFile = new File(filePath);
				}
				else
				{
					String name = file.readString();
					midiFile = new File(name);
				}

				// The stored path is put in the field before the existence check, so it stays
				// there even when the file is missing and no replacement is picked.
				this.midiFile = midiFile;

				if(!midiFile.exists())
				{
					SynthManager.secondaryWindow.setValues(false, null);
					// reuse the replacement chosen earlier for the same missing file
					boolean foundRepair = false;
					File repair = null;
					for(int i = 0; i < missingFilePaths.size(); i++)
					{
						if(midiFile.getPath().equals(
								((File)missingFilePaths.get(i)).getPath()))
						{
							foundRepair = true;
							repair = (File)missingFileRepairs.get(i);
							break;
						}
					}
					if(foundRepair)
					{
						if(repair != null)
							midiFile = new File(repair.getPath());
						else
							midiFile = null;
					}
					else
					{
						// Every branch below adds exactly one entry to missingFileRepairs after
						// this add, which keeps the two vectors aligned.
						missingFilePaths.add(midiFile);
						
						String line = label.getText();
						line += new ObfuscatedString(new long[] {7137085672108540638L, -5366115472174473285L}).toString();
						line += Language.get(new ObfuscatedString(new long[] {9016418981983773320L, 1431038724666841840L, 7045303488388353249L, -7233422982521790108L, -808862126219623128L, -5371867709486165170L, 2466199648060744282L, -7425251024449353817L}).toString());
						Object[] options = {Language.get(new ObfuscatedString(new long[] {8310965859885818443L, -8404847449259785950L}).toString()),
								Language.get(new ObfuscatedString(new long[] {-4421096584242612728L, 2228209355475223426L}).toString())};
						int response = OptionPane.showOptionDialog(
								line, Language.get(new ObfuscatedString(new long[] {-1729049329400926980L, -5397362171930035253L}).toString()),
								0, JOptionPane.WARNING_MESSAGE,
								null, options, options[1]);
						
						if(response == 0)
						{
							JFileChooser chooser = new JFileChooser(
									new File(AppSettings.homeDir));
							chooser.addChoosableFileFilter(new MidiFileFilter());
							response = chooser.showOpenDialog(SynthManager.mainWindow);
							if(response == JFileChooser.APPROVE_OPTION)
							{
								midiFile = new File(
										chooser.getSelectedFile().getPath());
								setTitle(chooser.getSelectedFile().getName());
								
								missingFileRepairs.add(
										new File(midiFile.getPath()));
							}
							else
							{
								missingFileRepairs.add(null);
								midiFile = null;
							}
						}
						else
						{
							missingFileRepairs.add(null);
							midiFile = null;
						}
					}
				}
			
				if(midiFile != null && midiFile.getPath() != null)
				{
					this.midiFile = midiFile;
				}
			}
			// The wave path block is read only when Version.VERSION_NUMBER exceeds 9.08, while
			// exportWithWriter always writes it.
			if(Version.VERSION_NUMBER > 9.08 && (exists = file.readBoolean()))
			{
				File wavFile;
				if(contextFile != null)
				{
					String path = contextFile.getParent();
					if(!path.endsWith(File.separator))
						path += File.separator;
					String name = file.readString();
					String filePath = "";
					if(name.indexOf(':') >= 0)
						filePath = name;
					else
						filePath = path + name;
					wavFile = new File(filePath);
				}
				else
				{
					String name = file.readString();
					wavFile = new File(name);
				}
				this.wavFile = wavFile;
			}

			// This tests the field, not the local in the block above. An existing wave is loaded
			// directly, and a named but missing one is rendered again by isDirty. With no wave at
			// all, isDirty runs only if the local MIDI reference is non-null, which is false when
			// a missing file was not replaced.
			if(wavFile != null)
			{
				if(wavFile.getPath() != null && wavFile.exists())
				{
					AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
					int frameSize = 2;
					if(bitDepth == 8)
					{
						encoding = AudioFormat.Encoding.PCM_UNSIGNED;
					}
					else if(bitDepth == 16) frameSize = 4;
					else if(bitDepth == 24) frameSize = 6;
					else if(bitDepth == 32)
					{
						encoding = AudioFormat.Encoding.PCM_FLOAT;
						frameSize = 8;
					}
					// Same format rules as in isDirty, so the loaded wave is read with the item's
					// current rate and depth.
					AudioFormat format = new AudioFormat(encoding, sampleRate, bitDepth, 2, frameSize, sampleRate, false);
					Object[] formatArgs = {format.getSampleRate(),
							format.getSampleSizeInBits()};
					
					if(!super.exportFile(wavFile, formatArgs))
					{
						Debug.print(new ObfuscatedString(new long[] {-5101336093990251229L, -2268300880209908234L, 4164338527835771503L, -8046690181183140136L, 4336214252115516695L, -6796866627332586660L, 7644859332531161308L}).toString());
					}
					else
					{
						long looplength = audio.getLength();
						float chans = audio.getFormat().getChannels();
						float bits = audio.getFormat().getSampleSizeInBits() / 8.0f;
						float sRate = audio.getFormat().getSampleRate();
						double time = (double)looplength / (chans * bits * sRate);
						// Same seconds-from-length cap as in isDirty, applied to the directly
						// loaded wave.
						setTempo(Math.min(getTempo(), time));
						
						// remember the loaded wave file for this MIDI file
						int index;
						if(FileIndex.contains(this.midiFile) && (index = FileIndex.indexOf(this.midiFile)) >= 0 && index < FileIndex.entries.size())
						{
							if(FileIndex.get(index).wavFile != null)
							{
								// As in isDirty, a different stored wave is released before this
								// one is recorded for the MIDI file.
								if(!FileIndex.get(index).wavFile.getPath().equals(wavFile.getPath()))
									FileIndex.mainFrame.release(FileIndex.get(index).wavFile);
							}
							FileIndex.get(index).wavFile = this.wavFile;
						}
					}
				} else if(wavFile.getPath() != null)
				{
					// isDirty renders to its own computed path, which may differ from the stored
					// one.
					isDirty();
				}
			} else if(midiFile != null && midiFile.getPath() != null)
			{
				isDirty();
			}
			
			// The audio block is read even when no audio was loaded, and its values are discarded,
			// so the stream stays in step for whatever is read next.
			if(exists = file.readBoolean())
			{
				if(audio != null)
				{
					audio.setScale(file.readDouble());
					// The saved start is skipped; only scale, end, tempo and the flags are
					// restored.
					file.readDouble();
					audio.setEndSnapped(file.readDouble(), false);
					audio.tempo = file.readDouble();

					audio.muted = file.readBoolean();
					audio.solo = file.readBoolean();
					audio.looping = file.readBoolean();
					audio.armed = file.readBoolean();
					audio.visible = file.readBoolean();
					// locked is read only when Version.VERSION_NUMBER exceeds 4.05, in both
					// branches, to match the written block.
					if(Version.VERSION_NUMBER > 4.05)
						audio.locked = file.readBoolean();
				}
				else
				{
					file.readDouble();
					file.readDouble();
					file.readDouble();
					file.readDouble();

					file.readBoolean();
					file.readBoolean();
					file.readBoolean();
					file.readBoolean();
					file.readBoolean();
					if(Version.VERSION_NUMBER > 4.05)
						file.readBoolean();
				}
			}
		} catch(IOException | ClassNotFoundException e)
		{
			Debug.print(new ObfuscatedString(new long[] {369273344538044930L, 2580634714910737685L, 6901458285848185265L, 2153671483364450817L, -6110282024974680477L}).toString() + e);
			return -1;
		}
		
		// The background is refreshed only when some audio ended up loaded.
		if(audio != null) updateBackground();
		return 0;
	}


	/**
		Write a copy of the MIDI file, switch this item to the copy and convert it again.
		@param pathBase Specifies the path of the copy.
		@param nameBase Specifies the new title.
		@return Always true.
	*/
	@Override
	public final boolean matchesName(String pathBase, String nameBase)
	{
		// View values are saved first because isDirty loads fresh audio, and they are put back
		// after it.
		double oldScale = getScale(), oldEnd = getEnd(), oldTempo = getTempo();

		try
		{
			File src = new File(midiFile.getPath());
			int index;
			if((index = FileIndex.indexOf(midiFile)) >= 0)
				src = FileIndex.get(index).file;

			Sequence seq = MidiSystem.getSequence(src);
			// The copy is written in the first MIDI file type the system supports for this
			// sequence.
			int[] types = MidiSystem.getMidiFileTypes(seq);
			MidiSystem.write(seq, types[0], new File(pathBase));
			// midiFile changes only if writing succeeded. On failure the error is only logged, and
			// the steps below still re-render the old file.
			midiFile = new File(pathBase);
		}
		catch(IOException | InvalidMidiDataException e)
		{
			Debug.print(new ObfuscatedString(new long[] {-7728552053096498397L, 26997008180573559L, -9115900931591659962L, -8073431994758102087L, -2274239855283755977L, -8991567535248918362L}).toString() + e);
		}
		isDirty();
		setTitle(nameBase);
		setScale(oldScale);
		setEndSnapped(oldEnd, false);
		audio.tempo = oldTempo;
		saveAll();
		RenderState.running = true;
		
		return true;
	}
	


	/**
		Convert and load the wave file again.
	*/
	@Override
	public final void reopenFiles()
	{
		// Works like a reload: it reuses a stored wave or renders a new one.
		isDirty();
	}
}

/*
 * Turns a saved synth project file into a waveform clip. isDirty parses the project, rebuilds its
 * tracks in an AudioEngine2, renders them to an audio file, converts that file to the clip's
 * sample rate and bit depth when these are not 44100 Hz and 16 bits, and passes the result to the
 * WaveformPanel base through super.exportFile. FileIndex is shared state: when its entry for the
 * project already holds a finished output file, that file is reused instead of rendering again.
 * exportWithWriter and load write and read the clip's title, colour flag, project path and
 * playback state in one fixed order, and load calls isDirty once the path is resolved. matchesName
 * saves the open project under a new name and rebuilds the clip from it.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.DeleteFile;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.file.RelativePath;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;
import com.recordingblogs.util.version.Version;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * A waveform clip whose file field holds a project file and whose outputFile holds the audio
 * rendered from it.
 */
public class AudioClip extends WaveformPanel {
	
	/**
	 * This is the target format of the rendered audio. isDirty converts the render to this rate
	 * and depth unless they are exactly 44100 Hz and 16 bits, and load replaces both from its
	 * parameter array.
	 */
	private float sampleRate;
	private int bitDepth;
	public String description;
	public File file, outputFile;
	
	/**
	 * Holds project audio paths already reported as missing during rendering. It is shared by
	 * every clip, so the dialog in isDirty appears once per path; nothing here ever removes an
	 * entry.
	 */
	public static transient Vector missingFiles = new Vector(0);
	/**
	 * It is passed to each AudioEngine2 that isDirty builds. Being transient, it is skipped by
	 * Java serialization.
	 */
	private transient TaskHost project;
	
	/**
	 * The description starts empty and is filled only when isDirty reads a project of version 4 or
	 * later.
	 */
	public AudioClip(TaskHost project, float sampleRate, int bitDepth, TimeScale timeScale, BooleanFlag flag) {
		super(timeScale, flag);
		this.project = project;
		this.sampleRate = sampleRate;
		this.bitDepth = bitDepth;
		description = "";
	}
	
	@Override
	public final File getFile() {
		return file;
	}
	
	@Override
	public final void setFile(File file) {
		this.file = file;
	}
	
	@Override
	public final boolean exportFile(File outputFile, Object[] state) {
		// Both arguments are ignored; exporting this clip means the full rebuild done by isDirty,
		// and its success flag is returned.
		return isDirty();
	}
	
	@Override
	public final int compareFiles(File oldFile, File newFile) {
		
		// The clip is rebound to newFile only when its current file has the same path as oldFile,
		// and it is then retitled after the new name and returns 0. Any other path leaves the clip
		// unchanged and returns 1.
		if (!file.getPath().equals(oldFile.getPath()))
			return(1);
		
		file = newFile;
		setTitle(file.getName());
		return(0);
	}
	
	@Override
	public final boolean isDirty() {
		
		// This method rebuilds the clip's audio and returns true on success. oldSource and
		// oldPeaks keep the current audio and peak files so they can be closed, and the old
		// audio's properties copied, once a new source is in place.
		AudioFile oldSource = audio;
		PeakFile oldPeaks = peaks;
		
		/// file could have changed (associated with another file index)
		
		if (FileIndex.contains(file) == true)
		{
			int index = FileIndex.indexOf(file);
			
			// A finished render is reused only when the index entry is neither converting nor
			// reading and already has an output file. Otherwise the code falls through to
			// rendering the project itself.
			if (FileIndex.get(index).converting == false && FileIndex.get(index).reading == false && FileIndex.indexOf(file) >= 0 && FileIndex.get(FileIndex.indexOf(file)).outputFile != null)
			{
				outputFile = FileIndex.get(FileIndex.indexOf(file)).outputFile;
				
				if (oldSource != null)
				{
					// The same path means the clip already shows this output, so nothing is
					// reloaded and false is returned. A different path is loaded through the base
					// class, the old audio's settings are copied onto the new source, and the old
					// files are closed.
					if (!oldSource.getPath().equals(outputFile.getPath()))
					{
						/// source file changed
						Object[] replace_state = { -1.0f, -1 };
						if (!super.exportFile(outputFile, replace_state)) {
							Debug.print(new ObfuscatedString(new long[]{-1788442848056135590L, 6413386580565752716L,
									-5549913768709551770L, 1789765648442537121L, -8695948521329464389L,
									1627301977636835056L, -8219692662358489028L}).toString());
							return(false);
						}
						
						/// copy properties of old source to new source
						audio.restoreFrom(oldSource);
						
						try {
							oldSource.close();
							if (oldPeaks != null)
								oldPeaks.close();
						}
						catch (IOException ex) {
							Debug.print(ex.toString());
						}
						
						return(true);
					}
					
					return(false);
				}
				else
				{
					// With no current audio, the stored output is loaded directly, and there is
					// nothing to close or copy.
					Object[] replace_state = { -1.0f, -1 };
					if (!super.exportFile(outputFile, replace_state)) {
						Debug.print(new ObfuscatedString(new long[]{-3345934562077756046L, -6805732903626349981L,
								-8092899589505672870L, 5544260210651530971L, 6339875743359878280L, -8980353873144379763L,
								739766631658111961L}).toString());
						return(false);
					}
					return(true);
				}
			}
			
			// A busy or output-less entry may name a different project file, so the clip switches
			// to that file before parsing it.
			file = FileIndex.get(index).file;
		}
		
		// Version.read sets the global VERSION_NUMBER from the file, and that value steers every
		// version check below. The previous value is saved so that each failure return before the
		// restore point, and the catch block, can put it back.
		double oldVersion = Version.VERSION_NUMBER;

		try (FileInputStream loadFileInput = new FileInputStream(file);
				UndoInputStream loadInput = new UndoInputStream(loadFileInput)) {

			/// version

			if (!Version.read(loadInput)) {
				Debug.print(new ObfuscatedString(new long[]{-5765971608089313365L, 5269857452255609152L,
						-3220070813775963376L, -6589742488470381268L, -2096000693283784673L, 5936042427438883394L,
						8022230014694726934L, 2119222753513771258L}).toString());
				Version.VERSION_NUMBER = oldVersion;
				return(false);
			}

			/// description

			if (Version.VERSION_NUMBER >= 4) {
				description = loadInput.readString();
			}

			/// audio format

			FormatSettings format = new FormatSettings();

			// The format block exists only above version 5.04. Like the description, the second
			// clip double (from 3.0) and the source settings (above 5.1), each field is present
			// only if the version just read allows it.
			if (Version.VERSION_NUMBER > 5.04) {

				if (!format.read(loadInput)) {
					Version.VERSION_NUMBER = oldVersion;
					return(false);
				}
			}

			/// synthesis engine

			AudioEngine2 engine = new AudioEngine2(20, project, false);

			// The engine's buffers are sized from AppSettings before engine.read fills the engine
			// from the stream.
			engine.setupBuffersFor(AppSettings.channelCount, AppSettings.readBufferSize, AppSettings.writeBufferSize);

			if (!engine.read(loadInput)) {
				Debug.print(new ObfuscatedString(new long[]{3535429525817292739L, -6442684050402948729L,
						5352894439517844558L, -800836291432419353L, -5123888086307307262L, -1290434448332330771L,
						4353941831799265136L, -4207150645985601861L}).toString());
				Version.VERSION_NUMBER = oldVersion;
				return(false);
			}
			
			/// metronome settings (ignore)
			
			loadInput.readInt();
			// Four ints are read and discarded only to keep the stream aligned. Dropping or
			// reordering any read here shifts every later field.
			loadInput.readInt();
			loadInput.readInt();
			loadInput.readInt();
			
			/// envelope settings (ignore)

			for (int i = 0; i < 20; i++)
			{
				// Each of the 20 envelope records is a string, four floats and three booleans, all
				// discarded.
				loadInput.readString();
				loadInput.readFloat();
				loadInput.readFloat();
				loadInput.readFloat();
				loadInput.readFloat();
				loadInput.readBoolean();
				loadInput.readBoolean();
				loadInput.readBoolean();
			}

			/// per-track data

			for (int i = 0; i < 20; i++) {

				float[] selectedPPQ = null;

				// The float count is bounded by a quarter of the file's byte size before the array
				// is allocated, so a corrupt count fails the load instead of allocating a huge
				// array. A count of 0 gives an empty array.
				int tempCount = loadInput.readInt();

				if (tempCount < 0 || tempCount > loadFileInput.getChannel().size() / 4) {
					Version.VERSION_NUMBER = oldVersion;
					return(false);
				}

				selectedPPQ = new float[tempCount];

				for (int j = 0; j < selectedPPQ.length; j++) {
					selectedPPQ[j] = loadInput.readFloat();
				}

				/// track range

				TempoModel selectedRange = new TempoModel();

				if (!selectedRange.read(loadInput)) {
					Debug.print(new ObfuscatedString(new long[]{-5209884217128580504L, 8604681642762550216L,
							-5929866018903225051L, -3442973957476597397L, -37981099091494708L, 3490224722631292300L,
							-7425832981691300625L, 1015756969368093285L}).toString());
					Version.VERSION_NUMBER = oldVersion;
					return(false);
				}

				/// output file path (ignore)

				loadInput.readString();

				/// source settings

				boolean sourceSettings_read = loadInput.readBoolean();

				if (sourceSettings_read == true)
				{
					// The source path and, above version 5.1, its settings are read only to
					// advance the stream; the SourceSettings object is discarded.
					String sourcePath = RelativePath.read(loadInput);

					if (Version.VERSION_NUMBER > 5.1) {
						new SourceSettings(new File(sourcePath)).read(loadInput);
					}
				}

				/// audio clips of the track

				int clipCount = loadInput.readInt();

				for (int j = 0; j < clipCount; j++) {

					// clipStart becomes the start position of this clip's source. The optional
					// double and the four booleans after it are skipped.
					double clipStart = loadInput.readDouble();

					if (Version.VERSION_NUMBER >= 3.0) {
						loadInput.readDouble();
					}

					loadInput.readBoolean();
					loadInput.readBoolean();
					loadInput.readBoolean();
					loadInput.readBoolean();

					/// audio source settings

					AudioEngine loadSource = null;

					boolean loadSource_read = loadInput.readBoolean();

					if (loadSource_read == true)
					{
						String path = RelativePath.read(loadInput);

						if (Version.VERSION_NUMBER > 5.1) {

							/// loop range and speed (ignore)

							loadInput.readInt();
							loadInput.readInt();
							loadInput.readDouble();
						}

						boolean resample = true;

						File loadFile = new File(path);

						// A stored path that does not exist is retried under the working folder,
						// so drums/a becomes the working folder followed by drums/a. If that fails
						// too, the source stays unset, and a path not yet in missingFiles is
						// recorded and reported once in a dialog.
						if (!loadFile.exists()) {
							path = WorkingFolder.m_workingFolder + path;
							loadFile = new File(path);
							if (!loadFile.exists()) {
								boolean match = false;
								for (int f = 0; f < missingFiles.size(); f++) {
									if (((File) missingFiles.get(f)).getPath().equals(loadFile.getPath())) {
										match = true;
										break;
									}
								}
								if (!match) {
									missingFiles.add(loadFile);
									OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{5291734135701037562L,
											-2243780110301519545L, 735152874938635483L, -218916862100154436L}).toString()) + " " + path,
											Language.get(new ObfuscatedString(new long[]{68823622389639895L,
											8320477007519069837L}).toString()), JOptionPane.INFORMATION_MESSAGE);
								}
								resample = false;
							}
						}

						/// re-sample audio file to 16-bit & 44100 Hz in case they were changed
						if (resample == true)
						{
							loadSource = new AudioFile(path, new ObfuscatedString(new long[]{6049083257284686828L,
									3267101752932351751L}).toString(), false);

							// A source that fails to open is closed, and the whole rebuild then
							// fails.
							if (((AudioFile) loadSource).failed == true)
							{
								Debug.print(new ObfuscatedString(new long[]{-6215221386272112066L,
										-3951997371790123892L, 583631509446015133L, 8262122482687309093L,
										-6071973572757907115L, 7740206684476386165L, -7345413437566343644L,
										-6268844112049060051L, -7755067483494916353L}).toString());
								loadSource.close();
								Version.VERSION_NUMBER = oldVersion;
								return(false);
							}

							// Sources not at 44100 Hz and 16 bits are copied, from 0.0 up to their
							// tempo value, into the next free file name derived from their path.
							// That copy is then reopened and used in place of the original.
							if (loadSource.getFormat().getSampleRate() != 44100 || loadSource.getFormat().getSampleSizeInBits() != 16)
							{
								String tempPath = NextFile.getNextFile(loadSource.getPath(), true);

								AudioFile updatedAudio = new AudioFile(tempPath, new ObfuscatedString(new long[]{
										-7000325207693117800L, -96312896624787916L}).toString(), true);

								updatedAudio.copyRange((AudioFile)loadSource, 0.0, loadSource.getTempo());

								updatedAudio.close();
								loadSource.close();

								/// re-read updated (re-sampled) audio from file

								loadSource = new AudioFile(tempPath, new ObfuscatedString(new long[]{-5831860527048665925L,
										-4796426064932994999L}).toString(), false);
							}					
						}
					}

					/// apply source and settings

					if (loadSource != null)
					{
						// The source is reset and moved to clipStart before the engine takes it as
						// the source of track i.
						loadSource.reset();
						loadSource.setPosition(clipStart);
						engine.setTrackSource(loadSource, i);
					}
				}

				// One trailing boolean per track is read and discarded.
				loadInput.readBoolean();
			}

			/// track panel properties

			TrackPanel5 panelFlags = new TrackPanel5((byte) 0, null, null);

			// The panel flags are parsed into a throwaway TrackPanel5 only to advance the stream,
			// but a parse failure still fails the rebuild.
			if (!panelFlags.read(loadInput)) {
				Debug.print(new ObfuscatedString(new long[]{-758587064031704232L, -7402892944328995605L,
						-6546572551418192694L, -2053642917180187977L, 6090702673278697901L, -4503199385938944423L,
						7503985093257021394L, 2831087975681595507L}).toString());
				Version.VERSION_NUMBER = oldVersion;
				return(false);
			}		

			/// range

			TempoModel selectedRange = new TempoModel();

			// This last range sets the render length used below.
			if (!selectedRange.read(loadInput)) {
				Debug.print(new ObfuscatedString(new long[]{4383703920013053822L, -343524240098677271L,
						-6999375445693895826L, 887528871933420814L, -8088784805451847537L, 6467624921053610687L,
						5063208602675051451L, -9115625292836019870L, 4569392570761674398L}).toString());
				Version.VERSION_NUMBER = oldVersion;
				return(false);
			}

			// All version-gated reads are done, so the global version is restored before
			// rendering.
			Version.VERSION_NUMBER = oldVersion;
			
			/// render path

			String renderPath = file.getParent();

			// The render goes next to the main frame's file when there is one, otherwise next to
			// the project file. Its name is the project file's name with one of two suffixes
			// stripped and a fixed suffix appended.
			File controllerFile = FileIndex.mainFrame.getFile();

			if (controllerFile != null) { 
				renderPath = controllerFile.getParent();
			}
			
			// A separator is added unless the folder already ends with the value of a system
			// property, which is taken as empty when the property is unset.
			if (!renderPath.endsWith(System.getProperty(new ObfuscatedString(new long[]{6334994769441132904L,
					-7600397595292659966L, -7680441304015281026L}).toString(), ""))) {
				renderPath += File.separator;
			}
			
			renderPath += file.getName();
			
			if (renderPath.endsWith(new ObfuscatedString(new long[]{6854765881984531840L, 7171885274710541603L}).toString())) {
				renderPath = renderPath.substring(0, renderPath.length() - 4);
			}
			if (renderPath.endsWith(new ObfuscatedString(new long[]{-105563251645389346L, 7006194758440967797L}).toString())) {
				renderPath = renderPath.substring(0, renderPath.length() - 8);
			}
			
			renderPath += new ObfuscatedString(new long[]{-3068591125448741382L, -2048307948067621167L}).toString();
			
			// The three modes differ only in two boolean arguments: mode 0 passes true as the
			// seventh, mode 1 passes false, and any other mode also passes false as the fifth. The
			// length is stepCount times noteDuration divided by one million, so 16 steps of 500000
			// give 8.0.
			if (format.mode == 0)
			{
				engine.renderToFile(renderPath, true, true, true, true, selectedRange.getStepCount() * (selectedRange.getNoteDuration() / 1000000.0d), true, null, false, null);
			}
			else if (format.mode == 1)
			{
				engine.renderToFile(renderPath, true, true, true, true, selectedRange.getStepCount() * (selectedRange.getNoteDuration() / 1000000.0d), false, null, false, null);
			}
			else
			{
				engine.renderToFile(renderPath, true, true, true, false, selectedRange.getStepCount() * (selectedRange.getNoteDuration() / 1000000.0d), false, null, false, null);
			}
			
			/// convert digital to PCM
			
			AudioFormat.Encoding encoding = AudioFormat.Encoding.PCM_SIGNED;
			// Frames are stereo, so bytes per frame are twice the sample size. 8 bits give 2 bytes
			// as unsigned PCM, 16 give 4, 24 give 6, and 32 give 8 as float PCM; any other depth
			// keeps signed PCM with 2 bytes. The frame rate equals sampleRate, and samples are
			// little-endian.
			int bytePerFrame = 1 * 2;
			
			if (bitDepth == 8) {
				encoding = AudioFormat.Encoding.PCM_UNSIGNED;
			} else if (bitDepth == 16) {
				bytePerFrame = 2 * 2;
			} else if (bitDepth == 24) {
				bytePerFrame = 3 * 2;
			} else if (bitDepth == 32) {
				encoding = AudioFormat.Encoding.PCM_FLOAT;
				bytePerFrame = 4 * 2;
			}
			
			AudioFormat format1 = new AudioFormat(
				encoding, 
				sampleRate, 
				bitDepth, 
				2, 
				bytePerFrame, 
				sampleRate, 
				false
			);

			// With no output writer there is no rendered file to load, so the old audio and peak
			// files are closed before failing.
			if (engine.outputWriter == null) {
				if (oldSource != null) {
					oldSource.close();
				}
				if (oldPeaks != null) {
					oldPeaks.close();
				}
				Debug.print(new ObfuscatedString(new long[]{5776304618220010650L, 90993613024231154L,
						8865056812297723311L, 56335032612940878L, -3318566842708063444L, -20767157675748508L,
						-4373279195927974602L}).toString());
				return(false);
			}

			outputFile = new File(engine.outputWriter.getPath());
			
			// Output not at 44100 Hz and 16 bits is converted, and the unconverted render is first
			// removed from FileIndex.
			if (format1.getSampleRate() != 44100 || format1.getSampleSizeInBits() != 16)
			{
				FileIndex.remove(outputFile);

				/// ensure conversion output does not match input (outputFile arg.)

				String convertExtension = null;
				String convertFile = outputFile.getPath();

				int dot = convertFile.lastIndexOf('.');

				// An extension counts only when the dot is neither first nor last and lies after
				// the last separator, so in dir.v1/mix the folder's dot is ignored and the suffix
				// is appended. Any other extension is replaced by that suffix.
				if (dot > 0 && dot < (convertFile.length() - 1) && dot > convertFile.lastIndexOf(File.separatorChar)) { /// avoid bad extensions, such as using paths
					convertExtension = convertFile.substring(dot + 1).toLowerCase();
				}

				if (convertExtension == null) {
					convertFile += new ObfuscatedString(new long[]{-2265663012946404872L, 5958904577643250022L}).toString();
				}
				else if (!convertExtension.equals(new ObfuscatedString(new long[]{6056128815838492909L, -6268905878681533235L}).toString())) {
					convertFile = convertFile.substring(0, dot);
					convertFile += new ObfuscatedString(new long[]{-2265663012946404872L, 5958904577643250022L}).toString();
				}

				/// apply new index file path (append number if necessary)

				File convertOutputFile = new File(convertFile);

				// An existing target, which includes the render itself when it already has the
				// wanted extension, gives way to the next free numbered name.
				if (convertOutputFile.exists()) {
					convertOutputFile = new File(NextFile.getNextFile(convertFile, true));
				}

				if (!AudioFileExporter.exportAudio(outputFile, convertOutputFile, format1)) {
					Debug.print(new ObfuscatedString(new long[]{958190856286561198L, -6104010610080019620L,
							-3193725206142294436L, 844501956120636473L, 153402138585479194L, -5977347966253146565L,
							-3925210826485671644L, -8896535325709182787L, 2394365878472401453L}).toString());
					return(false);
				}

				outputFile = convertOutputFile;
			}
			
			// Unlike the reuse path, the base class here receives the real output rate and bit
			// depth.
			Object[] state = { format1.getSampleRate(), format1.getSampleSizeInBits() };
			
			if (!super.exportFile(outputFile, state)) {
				Debug.print(new ObfuscatedString(new long[]{-941775241752515112L, 6528400675085296280L,
						-2830601745874419605L, 2002536688764038530L, 7375927911146524864L, -1942401080361515718L,
						-4037255415076758609L}).toString());
				return(false);
			}

			/// copy properties of old source to new source

			if (oldSource != null) {
				audio.restoreFrom(oldSource);
			}
			
			// Duration is the audio length divided by the byte rate. Two channels of 16 bits at
			// 44100 Hz give 176400, so a length of 1764000 gives 10.0; start and tempo are clamped
			// to it so they stay inside the new audio.
			double fileDuration = (double)audio.getLength() / (audio.getFormat().getChannels() * (audio.getFormat().getSampleSizeInBits() / 8.0f) * audio.getFormat().getSampleRate());
			
			setStart(Math.min(getStart(),fileDuration));
			setTempo(Math.min(getTempo(),fileDuration));
			
			int dataIndex;
			
			// The index entry now records this output so that a later call can reuse it. An
			// earlier output at another path is dropped from the index first.
			if (FileIndex.contains(file) && (dataIndex = FileIndex.indexOf(file)) >= 0 && dataIndex < FileIndex.entries.size()) {
				
				if (FileIndex.get(dataIndex).outputFile != null && !FileIndex.get(dataIndex).outputFile.getPath().equals(outputFile.getPath())) {
					/// forget previous output file
					FileIndex.remove(FileIndex.get(dataIndex).outputFile);
				}
				
				FileIndex.get(dataIndex).outputFile = outputFile;
			}
			
			/// close old files
			
			if (oldSource != null)
				oldSource.close();
			
			if (oldPeaks != null)
				oldPeaks.close();
			
			File tempFile;
			
			// After closing, the previous source file is deleted so the replaced output does not
			// remain on disk.
			if (oldSource != null && (tempFile = new File(oldSource.getPath())).exists()) {
				DeleteFile.deleteFile(tempFile, false);
			}
		}
		catch (IOException | ClassNotFoundException | IllegalArgumentException ex) {
			// Any I/O, class or argument failure restores the version and fails the rebuild.
			Version.VERSION_NUMBER = oldVersion;
			Debug.print(new ObfuscatedString(new long[]{-6991826696216099871L, 5662243713839472114L,
					-6271853951587894494L, 1486251844267443793L, -1831407737630711575L}).toString() + ex);
			return(false);
		}
		
		return(true);
	}
	
	@Override
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		Color color = null;
		
		// Colours follow a priority. Muted without solo shows pressed when looping, else idle;
		// otherwise solo, locked or armed show selected; then looping shows pressed; otherwise
		// idle. invertColors only switches to the inverted palette.
		if (invertColors) {
			
			if (audio.muted && !audio.solo) {
				if (audio.looping)
					color = ThemeColors.invertedPressed;
				else
					color = ThemeColors.invertedIdle;
			}
			else if (audio.solo || audio.locked || audio.armed)
				color = ThemeColors.invertedSelected;
			else if (audio.looping)
				color = ThemeColors.invertedPressed;
			else
				color = ThemeColors.invertedIdle;
		} else {
		
			if (audio.muted && !audio.solo) {
				if (audio.looping)
					color = ThemeColors.pressed;
				else
					color = ThemeColors.idle;
			}
			else if (audio.solo || audio.locked || audio.armed)
				color = ThemeColors.selected;
			else if (audio.looping)
				color = ThemeColors.pressed;
			else
				color = ThemeColors.idle;
		}
		
		g.setColor(color);
		Rectangle rect = getBounds();
		// The two concentric rings scale with height: for a height of 50, the outer ring spans 10
		// to 40 and the inner 15 to 35, both centred at 25.
		int size = rect.height / 5;
		g.drawArc(size, size, rect.height - 2 * rect.height / 5, rect.height - 2 * rect.height / 5, 0, 360);
		int offset = size + rect.height / 10;
		g.drawArc(offset, offset, rect.height - 2 * rect.height / 5 - rect.height / 5, rect.height - 2 * rect.height / 5 - rect.height / 5, 0, 360);
	}
	
	@Override
	public final boolean exportWithWriter(WriteInterface out, File outFile, File projectFile) {

		// The stored path is the clip's file relative to the output file, or the project file's
		// path relative to it when projectFile is given. load resolves it against the project's
		// folder.
		String relativePath = (file == null) ? null : RelativePath.getRelativePath(file.getPath(), outFile.getPath());
		
		if (projectFile != null) {
			relativePath = RelativePath.getRelativePath(projectFile.getPath(), outFile.getPath());
		}
		
		// The write order must match load exactly: title, colour flag, path flag and path, then an
		// audio flag followed by four doubles and six booleans.
		try {
			/// remember title
			out.writeString(label.getText());
			/// remember inverted colors
			out.writeBoolean(invertColors);
			/// remember file path, if any
			if (file == null) {
				out.writeBoolean(false);
			}
			else {
				out.writeBoolean(true);
				out.writeString(relativePath);
			}
			/// remember file states
			if (audio == null) {
				out.writeBoolean(false);
			}
			else {
				out.writeBoolean(true);
					out.writeDouble(audio.scale);
					out.writeDouble(audio.start);			
					out.writeDouble(audio.end);
					out.writeDouble(audio.tempo);
					out.writeBoolean(audio.solo);
					out.writeBoolean(audio.locked);
					out.writeBoolean(audio.armed);
					out.writeBoolean(audio.looping);
					out.writeBoolean(audio.muted);
					out.writeBoolean(audio.visible);
			}
		}
		catch (IOException ex) {
			Debug.print(new ObfuscatedString(new long[]{-9007814161663569459L, 9171186318571574725L,
					-6034874332277494746L, -6117897763576971905L, 5015341405572431506L}).toString() + ex);
			return(false);
		}
		return(true);
	}
	
	@Override
	public final int load(ReadInterface in, File projectFile, Object[] paramsState) {

		// paramsState must hold a float, an int and two Vectors in that order. The Vectors are
		// parallel lists of missing paths and their replacements, with null marking a path that
		// was not replaced.
		float sampleRate = (float)paramsState[0];
		int bitDepth = (int)paramsState[1];

		Vector missingFiles = (Vector)paramsState[2];
		Vector replacedFiles = (Vector)paramsState[3];

		this.sampleRate = sampleRate;
		this.bitDepth = bitDepth;
		
		try {
			label.setText(in.readString());
			invertColors = in.readBoolean();
		}
		catch (IOException | ClassNotFoundException ex) {
			Debug.print(new ObfuscatedString(new long[]{-1525243678235710720L, -579221845052258379L,
					-1864067313909642072L, -1140339699667763289L, -3530354933878793437L}).toString() + ex);
			return(-1);
		}
		try {
			File replacementFile = null;
			File loadFile = null;
			
			/// load file path, if any

			boolean fileExists = in.readBoolean();

			if (fileExists == true)
			{
				File importView = projectFile;

				if (importView != null) {
					String importPath = importView.getParent();

					if (!importPath.endsWith(File.separator))
						importPath += File.separator;

					String clipFilePath = in.readString();
					String importFilePath;

					// A stored path without a colon is joined to the project file's folder, so
					// clips/a under a project in /p becomes /p/clips/a. A path with a colon is
					// used as stored.
					if (clipFilePath.indexOf(':') < 0) {
						importFilePath = importPath + clipFilePath;
					}
					else {
						importFilePath = clipFilePath;
					}

					loadFile = new File(importFilePath);
				}
				else {
					String clipFilePath = in.readString();
					loadFile = new File(clipFilePath);
				}
				
				file = loadFile;
				
				// A missing file first reuses the answer given earlier for the same path; only a
				// new path asks the user. Each branch adds one entry to replacedFiles for the one
				// added to missingFiles, which keeps the lists aligned.
				if (!file.exists()) {
					SynthManager.secondaryWindow.setValues(false, null);
					/// check for previously replaced files
					boolean fileReplaced = false;
					for (int r = 0; r < missingFiles.size(); r++) {
						String savedFile = file.getPath();
						if (savedFile.equals(((File)missingFiles.get(r)).getPath())) {
							fileReplaced = true;
							replacementFile = (File)replacedFiles.get(r); /// reuse previous replacement
							break;
						}
					}

					if (fileReplaced) {
						if (replacementFile != null)
							loadFile = new File(replacementFile.getPath());
						else
							loadFile = null;
					}
					else {
						missingFiles.add(file);
						/// build dialog message
						String str = label.getText() + new ObfuscatedString(new long[]{7137085672108540638L,
								-5366115472174473285L}).toString()
								+ Language.get(new ObfuscatedString(new long[]{9016418981983773320L,
								1431038724666841840L, 7045303488388353249L, -7233422982521790108L, -808862126219623128L,
								-5371867709486165170L, 2466199648060744282L, -7425251024449353817L}).toString());
						Object[] options = { Language.get(new ObfuscatedString(new long[]{8310965859885818443L,
								-8404847449259785950L}).toString()),
								Language.get(new ObfuscatedString(new long[]{-4421096584242612728L,
								2228209355475223426L}).toString()) };
						// Picking the first option opens a file chooser. Cancelling it, or picking
						// the second option, leaves no file to load.
						int confirmYes = OptionPane.showOptionDialog(str, Language.get(new ObfuscatedString(new long[]{
								-1729049329400926980L, -5397362171930035253L}).toString()), 0, 2, null, options, options[1]);
						/// continue loading?
						if (confirmYes == 0) {
							/// choose replacement file
							JFileChooser fc = new JFileChooser(new File(AppSettings.homeDir));

							fc.addChoosableFileFilter(new ArchiveFilter());

							if (fc.showOpenDialog(SynthManager.mainWindow) == JFileChooser.APPROVE_OPTION) {
								loadFile = new File(fc.getSelectedFile().getPath());
								setTitle(fc.getSelectedFile().getName());
								replacedFiles.add(new File(loadFile.getPath()));
							}
							else {
								replacedFiles.add(null);
								loadFile = null;
							}
						}
						else {
							replacedFiles.add(null);
							loadFile = null;
						}
					}
				}
				
				// A resolved file triggers a full rebuild through isDirty, and a failed rebuild
				// fails the load. With no file, the stored audio state is still read so the stream
				// stays aligned.
				if (loadFile != null && loadFile.getPath() != null) {
					file = loadFile;
					if (!isDirty()) {
						return(-1);
					}					
				}
			}

			/// load audio

			boolean audioExists = in.readBoolean();

			if (audioExists == true) {

				// Without audio, the same fields are read and discarded. The visible flag exists
				// only above version 4.05, so this check depends on VERSION_NUMBER matching the
				// file being read.
				if (audio != null) {
					audio.setScale(in.readDouble());
					audio.setStart(in.readDouble());
					audio.setEndSnapped(in.readDouble(), false);
					audio.tempo = in.readDouble();
					audio.solo = in.readBoolean();
					audio.locked = in.readBoolean();
					audio.armed = in.readBoolean();
					audio.looping = in.readBoolean();
					audio.muted = in.readBoolean();
					if (Version.VERSION_NUMBER > 4.05) {
						audio.visible = in.readBoolean();
					}
				}
				else {

					in.readDouble();
					in.readDouble();
					in.readDouble();
					in.readDouble();
					in.readBoolean();
					in.readBoolean();
					in.readBoolean();
					in.readBoolean();
					in.readBoolean();

					if (Version.VERSION_NUMBER > 4.05) {
						in.readBoolean();
					}

				}
			}
		}
		catch (IOException | ClassNotFoundException ex) {
			Debug.print(new ObfuscatedString(new long[]{-1525243678235710720L, -579221845052258379L,
					-1864067313909642072L, -1140339699667763289L, -3530354933878793437L}).toString() + ex);
			return(-1);
		}
		// The background is refreshed only when audio exists. The method returns 0 on success and
		// -1 on any failure.
		if (audio != null) {
			updateBackground();
		}
		return(0);
	}
	
	@Override
	public final boolean matchesName(String newFileName, String newTitle) {
		
		// The method saves the project held in the clip's file under newFileName and rebuilds the
		// clip from it. The local named start holds the scale; scale, end and tempo are captured
		// before the rebuild and written back after it, so the clip keeps its view and timing.
		double start = getScale();
		double end = getEnd();
		double speed = getTempo();

		SynthManager.project.open(file);
		
		file = new File(newFileName);
		
		try (UndoOutputStream saveOutput = new UndoOutputStream(new FileOutputStream(file))) {
			
			if (!SynthManager.project.write(saveOutput)) {
				Debug.print(new ObfuscatedString(new long[]{3309500775871469176L, -8866580670897641003L,
						-4067046267234861223L, -5664628972622551748L, -1616229533642468368L, -447949202468421260L,
						-4566356567537390157L}).toString());
				return(false);
			}
			
			saveOutput.flush();
		}
		catch (IOException ex) {
			Debug.print(new ObfuscatedString(new long[]{969201550549667525L, -3635501304053287137L,
					-3078278708304752879L, -1397039047578580182L, 247549294771853804L, -4754612697501308384L})
					.toString() + ex);
			return(false);
		}
		
		// The rebuild's result is ignored; the title and captured values are applied either way,
		// then saveAll runs and RenderState.running is set.
		isDirty();
		
		setTitle(newTitle);
		
		setScale(start);
		setEndSnapped(end, false);
		audio.tempo = speed;
		
		saveAll();
		
		RenderState.running = true;
		
		return(true);
	}
}

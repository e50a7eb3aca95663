package unnamed;

import unnamed.ParsedPatch;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.KnobEvent;
import com.recordingblogs.util.gui.KnobListener;
import com.recordingblogs.util.gui.MouseCursor;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.sound.sampled.AudioFormat;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Handles layout of the Track and PageRow panels,
 * plus controls for the displayed tracks.
 */
public final class TrackPanel
	extends JPanel implements KnobListener,
		ActionListener, FocusListener
{
	public static boolean
	isSupported() { return true; }
	
	/** The scrolling box for track labels and controls. */
	public PageListPanel rowPanel;
	/** The scrolling displays of track waveforms and automation lanes. */
	public TrackScroller trackList;
	/** A non-default mouse cursor image. */
	public MouseCursor cursor;
	/** The mixer manages track inputs and stuff. */
	private transient AudioEngine2 mixer;
	
	/** Receives the version information found by checkVersion. */
	private transient TaskHost settings;
	
	/** Notified when something in the project changed. */
	public transient Cancellable transport;
	/** The open project; its file locates the undo list. */
	private transient FileDocument project;
	/** Owner of the audio file nodes created on import. */
	private transient FileTreeModel fileFactory;
	
	public
	TrackPanel(AudioEngine2 mixer, EditorWindow split,
		   EditorWindow mouse, EditorWindow th, EditorWindow tp,
		   EditorWindow keys, EditorWindow dp, FileTreeModel af)
	{
		int i;
		
		rowPanel = new PageListPanel(split, this, mouse, this);
		
		trackList = new TrackScroller(mixer, keys, tp, dp, mouse, split);
		
		cursor = new MouseCursor();
		
		// The loops in this class all assume tracks and rows 0 to 19. Each track panel's scale
		// field is set to its index.
		for(i=0; i<20; i++)
		{
			trackList.getTrackPanel(i).addMouseListener(mouse);
			trackList.getTrackPanel(i).scale = i;
		}
		
		JSplitPane sp;
		
		sp = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, rowPanel, trackList);
		
		sp.setOneTouchExpandable(true);
		
		// The divider starts 166 pixels from the left edge.
		sp.setDividerLocation(166);
		
		setLayout(new BoxLayout( this, BoxLayout.X_AXIS));
		
		add(sp);
		
		// These fields are set only after the child panels are built with this as a listener. Any
		// callback during those constructors would see them still null.
		this.mixer = mixer;
		settings = th;
		transport = tp;
		this.project = dp;
		this.fileFactory = af;
	}

	/**
	 * Prompts user to select an audio file to import
	 * into the selected track.
	 */
	public final void
	importFile()
	{
		// checkVersion runs first on every call and rewrites the message and progress held by
		// settings. Import is refused only when it returns false and the selected track index is 3
		// or more, so tracks 0 to 2 can always import.
		if(checkVersion()==false && trackList.selectedIndex >= 3)
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{8742433695675554311L,
					4912453206010441274L, -6592177702397067033L, -5156445194591717720L,
					4665633566717536523L, 7065415404482495474L, -5541484307690682921L,
					-7990108313927369865L, 3526212859674118494L, 7204122310182760412L,
					-383716897608262045L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2930265269289025597L,
					-8989243728532509715L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);

			return;
		}

		final JFileChooser fc;
		fc = new JFileChooser(new File(AppSettings.homeDir));

		// The all-files choice is removed, so only AudioFileFilter is offered.
		fc.setAcceptAllFileFilterUsed(false);
		
		fc.addChoosableFileFilter(new AudioFileFilter());
		
		int returnVal = fc.showOpenDialog(SynthManager.mainWindow);
		
		int f;

		if(returnVal == JFileChooser.APPROVE_OPTION)
		{
			// Update the undo list.
			
			FileEntry entry;
			
			if( FileIndex.contains(project.getFile()) )
			{
				f = FileIndex.indexOf(project.getFile());
					
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					// The undo snapshot of the selected track panel is taken before setTrackFile
					// replaces its file. It is stored only when the project file has an entry in
					// FileIndex.
					Undo.storeUndo(
						new Object[]{ trackList.getTrackPanel(trackList.selectedIndex) },
						Language.get(new ObfuscatedString(new long[]{-7790074028122716790L,
							-8195538967493346533L, -2776257177261369547L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
			
			// Attach the chosen file to the selected track.
			
			File sourceFile = fc.getSelectedFile();
			
			// Throws NullPointerException before any node is built or the track is touched if no
			// FileTreeModel was passed to the constructor.
			Objects.requireNonNull(fileFactory);
			AudioFileNode src = new AudioFileNode(fileFactory, sourceFile);
			
			trackList.setTrackFile(src, trackList.selectedIndex);
			
			// Save folder for next time.
			
			AppSettings.homeDir = sourceFile.getParent();
		
			// Update display.
		
			transport.cancel();
		}
	}
	
	/** Menu: Move the track up */
	public final void
	removeTrack(int position)
	{
		if( trackList.canRemove(position) )
		{
			FileEntry entry;
			
			// Rows and mixer tracks are shifted at the same position so that row i keeps matching
			// mixer track i. The undo entry is recorded after the shift and carries position-1.
			rowPanel.moveRowUp(position);
			
			mixer.moveTrackUp(position);
			
			transport.cancel();
			
			if( FileIndex.contains(project.getFile()) )
			{
				int f = FileIndex.indexOf(project.getFile());
				
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					Undo.storeUndo(
						new Object[]{ new IntIndexUndo(this, position-1) },
						Language.get(new ObfuscatedString(new long[]{6052341885299712203L,
							-4998709387025740483L, 8210395923644668260L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
		}
	}
	
	/** Menu: Move the track down */
	public final void
	insertTrack(int position)
	{
		if( trackList.canInsert(position) )
		{
			FileEntry entry;
			
			// Rows and mixer tracks are shifted at the same position so that row i keeps matching
			// mixer track i. The undo entry is recorded after the shift and carries position+1.
			rowPanel.moveRowDown(position);
			
			mixer.moveTrackDown(position);
			
			transport.cancel();
			
			if( FileIndex.contains(project.getFile()) )
			{
				int f = FileIndex.indexOf(project.getFile());
				
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					Undo.storeUndo(
						new Object[]{ new IntValueUndo(this, position+1) },
						Language.get(new ObfuscatedString(new long[]{6052341885299712203L,
							-4998709387025740483L, 8210395923644668260L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
		}
	}
	
	/**
	 * Restores program to normal editing mode.
	 */
	public final void
	resetCursor()
	{
		this.setCursor(MouseCursor.m_defaultCursor);
		
		cursor.setCurrent((byte) 0);
	}
	
	/**
	 * Changes the selected track when a control of its row
	 * gains focus and scrolls the track view to it.
	 * @param event
	 * 		Used to locate the row whose control gained focus.
	 */
	@Override
	public final void
	focusGained(FocusEvent event)
	{
		// The loop does not stop after a match; every row is tested on each event.
		for(int i=0; i<20; i++)
		{
			if( event.getSource() == rowPanel.getRow(i).firstKnob.
				getTextField() ||
			    event.getSource() == rowPanel.getRow(i).firstKnob.
				getKnob()      ||
			    event.getSource() == rowPanel.getRow(i).secondKnob.
				getTextField() ||
			    event.getSource() == rowPanel.getRow(i).secondKnob.
				getKnob()      ||
			    event.getSource() == rowPanel.getRow(i).nameField     ||
			    event.getSource() == rowPanel.getRow(i).firstButton    ||
			    event.getSource() == rowPanel.getRow(i).secondButton     )
			{
				// When a row is clicked,
				// make its corresponding track the selected track.
				
				if( SynthManager.project.getSelectedTrackIndex() != i)
					SynthManager.project.selectTrack(i);
				
				// Scroll the track view to the focused component.
				if( event.getSource() instanceof JComponent)
				{
					final int y = trackList.
							getTrackPanel(
								SynthManager.project.getSelectedTrackIndex()).
							getBounds().y;
					
					final int x = trackList.view.getVisibleRect().x;
					
					final int w = trackList.view.getVisibleRect().width;
					
					// pageY and pageH come from the control's own bounds and are added to the
					// selected track panel's top y. For example, y 200, pageY 10 and pageH 20
					// scroll to a 20-pixel band at 210 in the first case and at 230 in the second.
					final int pageY = ((JComponent)event.getSource()).
							getBounds().y;
					final int pageH = ((JComponent)event.getSource()).
							getBounds().height;
					
					Rectangle vis = ((JComponent)event.
						getSource()).getVisibleRect();
					
					// Scrolls when the focused control starts above its visible area, or is not
					// shown at all (zero visible height). The next test handles a control whose
					// bottom runs past the visible area, and both tests may fire for one event.
					if(pageY < vis.y || vis.height == 0)
					{
					    Rectangle zone = new Rectangle(
							x,              y + pageY,
							x + w,          pageH
					    );
					    
					    trackList.view.scrollRectToVisible(zone);
					}
					if(pageY + pageH > vis.y + vis.height)
					{
					    Rectangle zone = new Rectangle(
							x,              y + pageY + pageH,
							x + w,          pageH
					    );
					    
					    trackList.view.scrollRectToVisible(zone);
					}
				}
			}
		}
	}
	
	/**
	 * Applies the track label, gain or pan when a row control loses focus.
	 * @param event
	 * 		Not used except to locate the row which lost focus.
	 */
	@Override
	public final void
	focusLost(FocusEvent event)
	{
		int i = 0;
		
		while(i < 20)
		{
			// When the track label is modified, store undo and update the label.
			
			if( event.getSource() == rowPanel.getRow(i).nameField )
			{
				String text = rowPanel.getRow(i).nameField.getText();
				
				if( !rowPanel.getRow(i).label.equals(text) )
				{
					// Update the undo list.
					
					FileEntry entry;
					
					if( FileIndex.contains(project.getFile()) )
					{
						int f = FileIndex.indexOf(project.getFile());
						
						if(f >= 0)
						{
							entry = FileIndex.get(f);
							
							Undo.storeUndo(
								new Object[]{ rowPanel.getRow(i) },
								Language.get(new ObfuscatedString(new long[]{-6663377391139595915L,
									6436934044670944573L, -75814029565544005L}).toString()),
								(byte) 2, entry.undoId, null);
						}
					}
					
					SynthManager.project.selectTrack(i);
					
					// When track name changes, re-paint the screen.
					transport.cancel();
				}
				// updateLabel runs even when the text is unchanged; undo, selection and repaint
				// happen only on a change. The method returns after the first matching row.
				rowPanel.getRow(i).setLabel(text);
				return;
			}
			// Check the gain and pan controls of the row.
			else if( event.getSource() ==
					 rowPanel.getRow(i).firstKnob.getTextField()
				 ||  event.getSource() == rowPanel.getRow(i).firstKnob.getKnob()
			)
			{
				if( rowPanel.getRow(i).firstValue != rowPanel.getRow(i).lastFirstValue )
				{
					changeGain(i, rowPanel.getRow(i).firstValue, rowPanel.getRow(i).lastFirstValue, true);
					
					// oldGain follows the applied gain, so a later focus loss with no further
					// change stores no second undo.
					rowPanel.getRow(i).lastFirstValue =
							rowPanel.getRow(i).firstValue;
				}
				return;
			}
			else if( event.getSource() ==
				rowPanel.getRow(i).secondKnob.getTextField()
			    ||  event.getSource() == rowPanel.getRow(i).secondKnob.getKnob()
			)
			{
				if( rowPanel.getRow(i).secondValue != rowPanel.getRow(i).lastSecondValue )
				{
					// The row keeps pan as a fraction from -1 to 1, while changePan takes percent,
					// so it is scaled by 100. A pan of 0.25 goes in as 25.
					changePan(i, rowPanel.getRow(i).secondValue * 100.0f, rowPanel.getRow(i).lastSecondValue * 100.0f, true);
					
					rowPanel.getRow(i).lastSecondValue =
							rowPanel.getRow(i).secondValue;
				}
				return;
			}
			i++;
		}
	}
	
	/**
	 * Changes the label of a track already selected.
	 * @param event
	 * 		Source is the track label field.
	 */
	@Override
	public final void
	actionPerformed(ActionEvent event)
	{
		for(int i=0; i<20; i++)
		{
			if( event.getSource() == rowPanel.getRow(i).nameField )
			{
				String text = rowPanel.getRow(i).nameField.getText();
				
				if( !rowPanel.getRow(i).label.equals(text) )
				{
					// Update the undo list.
					
					FileEntry entry;
					
					if( FileIndex.contains(project.getFile()) )
					{
						int f = FileIndex.indexOf(project.getFile());
						
						if(f >= 0)
						{
							entry = FileIndex.get(f);
							
							Undo.storeUndo(
								new Object[]{ rowPanel.getRow(i) },
								Language.get(new ObfuscatedString(new long[]{-1873192530730066447L,
									-3177623200659068808L, -6401685551881474092L}).toString()),
								(byte) 2, entry.undoId, null);
						}
					}
					
					SynthManager.project.selectTrack(i);
					
					// When track name changes, re-paint the screen.
					transport.cancel();
				}
				rowPanel.getRow(i).setLabel(text);
				return;
			}
		}
	}
	
	/**
	 * Sets the gain of a track from its knob or text field.
	 * 
	 * @param index
	 * 		# of track to edit.
	 * 		Must be a valid index for the mixer.
	 * 
	 * @param value
	 * 		The new gain value of the track.
	 * 
	 * @param old
	 * 		The previous gain setting on the track.
	 * 
	 * @param isFinal
	 * 		If true, the change is final and is stored for undo.
	 */
	private void
	changeGain(int index, float value, float old, boolean isFinal)
	{
		int f;
		
		// Undo: store the old value of a final change.
		if(isFinal && value != old &&
		   FileIndex.contains(project.getFile()) )
		{
			f = FileIndex.indexOf(project.getFile());
			
			if(f >= 0)
			{
				FileEntry entry = FileIndex.get(f);
				
				// Store the persistent ui elements in undo.
				
				FloatValueListener[] o = new FloatValueListener[]{ mixer.getTrack(index), rowPanel.getRow(index) };
				// Putting the old gain back on the row and the mixer track before storeUndo makes
				// the snapshot hold the previous gain. The new value is applied below.
				rowPanel.getRow(index).onValueChanged(old, false);
				mixer.getTrack(index).onValueChanged(old, false);
				
				Undo.storeUndo(o,
					Language.get(new ObfuscatedString(new long[]{5379114030816562494L,
						2304829656110986162L, 3233542379189696983L, 8077040756705044838L}).toString()),
					(byte) 2,
					entry.undoId, new int[]{index});
			}
		}
		
		// Clamp the value.
		
		value = Math.min(40.0f, Math.max(value, -40.0f));
		
		// Update the row and the mixer.
		
		rowPanel.getRow(index).onValueChanged(value, false);
		mixer.getTrack(index).onValueChanged(value, false);
		
		SynthManager.project.selectTrack(index);
		
		// This compares the clamped value, so input that clamps back to the old gain causes no
		// repaint.
		if(value != old)
			transport.cancel();	
	}
	
	/**
	 * Sets the pan of a track from its knob or text field.
	 * The value and old value are given in percent.
	 */
	private void
	changePan(int index, float value, float old, boolean isFinal)
	{
		int f;
		
		// Undo: store the old value of a final change.
		if(isFinal && value != old &&
		   FileIndex.contains(project.getFile()) )
		{
			f = FileIndex.indexOf(project.getFile());
			
			if(f >= 0)
			{
				// Store the persistent ui elements in undo.
				ValueListener[] o = new ValueListener[]{ mixer.getTrack(index), rowPanel.getRow(index) };
				// The old pan arrives in percent and is turned back into a fraction. It is put on
				// the row and the mixer track before storeUndo, so the snapshot holds the previous
				// pan. The new value is applied below.
				rowPanel.getRow(index).onValueChanged2( old/100.0f, false );
				mixer.getTrack(index).onValueChanged2( old/100.0f, false);
				FileEntry entry = FileIndex.get(f);
				Undo.storeUndo(
					o, Language.get(new ObfuscatedString(new long[]{928801661097915213L,
						-3889598720209452803L, -7561860658708460826L}).toString()),
					(byte) 2, entry.undoId, new int[]{ index });
			}
		}
		
		// Clamp the value.
		
		value = Math.min(1.0f,
			Math.max(value/100.0f, -1.0f));
		
		// Update the row and the mixer.
		
		rowPanel.getRow( index ).onValueChanged2(value, false);
		mixer.getTrack( index ).onValueChanged2(value, false);
		
		SynthManager.project.selectTrack(index);
		
		if(value != old/100.0f)
			transport.cancel();
	}
	
	/**
	 * Implements the KnobListener.
	 * Forwards gain and pan changes of a row to the track.
	 * @param event
	 * 		Used to find the input source and the values.
	 */
	@Override
	public final void
	knobChanged(KnobEvent event)
	{
		// All 20 rows are checked without stopping. The knob and the text field of a control lead
		// to the same change method.
		for(int i=0; i<20; i++)
		{
			if( event.getSource() ==
				rowPanel.getRow(i).firstKnob.getKnob() )
			{
				changeGain(i, event.getValue(), event.getOriginalValue(),
				(event.getIsFinal()));
			}
			else if( event.getSource() ==
				rowPanel.getRow(i).secondKnob.getKnob() )
			{
				changePan(i, event.getValue(), event.getOriginalValue(),
				(event.getIsFinal()));
			}
			else if( event.getSource() ==
				rowPanel.getRow(i).firstKnob.getTextField() )
			{
				changeGain(i, event.getValue(), event.getOriginalValue(),
				(event.getIsFinal()));
			}
			else if( event.getSource() ==
				rowPanel.getRow(i).secondKnob.getTextField() )
			{
				changePan(i, event.getValue(), event.getOriginalValue(),
				(event.getIsFinal()));
			}
		}
	}
	
	/**
	 * Shows the gain knob in a modal dialog
	 * box. The user can set the desired value here.
	 * 
	 * @param index
	 *        # of the selected track in the tracklist
	 */
	public final void
	editGain(int index)
	{
		FloatValueListener[] no = new FloatValueListener[]{ mixer.getTrack(index), rowPanel.getRow(index) };
		
		// Show the dialog.

		float old = rowPanel.getRow(index).lastFirstValue;
		GainDialog popup = new GainDialog(no,SynthManager.mainWindow);
		popup.setGain(rowPanel.getRow(index).firstValue);
		popup.setLocationRelativeTo( rowPanel.getRow(index));
		popup.setModal(true);
		// This blocks until the dialog is finished.
		popup.setVisible(true);
		
		// If the value changes, update the undo list.
		
		if(popup.getGain() != old)
		{
			// Restore the old value so that undo stores it.
			
			rowPanel.getRow(index).onValueChanged(old, false);
			mixer.getTrack(index).onValueChanged(old, false);
			
			// Update the undo list.
			
			FileEntry entry;
			
			if( FileIndex.contains(project.getFile()) )
			{
				int f = FileIndex.indexOf(project.getFile());
				
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					Undo.storeUndo(
						no,
						Language.get(new ObfuscatedString(new long[]{-8017103211945591225L,
							5495000169527791974L, -7211164147625237204L,
							-8602979206838020030L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
			
			// Update the screen.
			
			mixer.getTrack(index).onValueChanged(popup.getGain(), false);
			rowPanel.getRow(index).onValueChanged(popup.getGain(), false);
			// oldGain is set so that a later focus loss on the gain control sees no change and
			// stores no second undo.
			rowPanel.getRow(index)         .lastFirstValue = popup.getGain();
			
			SynthManager.project.selectTrack(index);
			
			transport.cancel();
		}
	}
	
	/**
	 * Shows the pan control in a modal dialog box. The user can set the desired value here. If the value changes, update the undo list.
	 * @param index
	 *        One of the tracks in the widget.
	 */
	public final void
	editPan(int index)
	{
		ValueListener[] no = new ValueListener[]{ mixer.getTrack(index), rowPanel.getRow(index) };
		
		// Show the dialog.

		float old = rowPanel.getRow(index).lastSecondValue;
		SliderInputDialog popup = new SliderInputDialog(no,SynthManager.mainWindow);
		popup.setValue(rowPanel.getRow(index).secondValue);
		popup.setLocationRelativeTo(rowPanel.getRow(index));
		popup.setModal(true);
		// This blocks until the dialog is finished.
		popup.setVisible(true);
		
		// If the value changes, update the undo list.
		
		if(popup.getValue() != old)
		{
			// Restore the old value so that undo stores it.
			
			rowPanel.getRow(index).onValueChanged2(old, false);
			mixer.getTrack(index).onValueChanged2(old, false);
			
			// Update the undo list.
			
			FileEntry entry;
			
			if( FileIndex.contains(project.getFile()) )
			{
				int f = FileIndex.indexOf(project.getFile());
				
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					Undo.storeUndo(
						no,
						Language.get(new ObfuscatedString(new long[]{52402914395728936L,
							391287674822967370L, -912654790986649790L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
			
			// Update the screen.
			
			mixer.getTrack(index).onValueChanged2(popup.getValue(), false);
			rowPanel.getRow(index).onValueChanged2(popup.getValue(), false);
			// Unlike changePan, this path keeps pan as a fraction throughout, with no scaling by
			// 100. oldPan is set so a later focus loss stores no second undo.
			rowPanel.getRow(index)         .lastSecondValue = popup.getValue();
			
			SynthManager.project.selectTrack(index);
			
			transport.cancel();
		}
	}
	
	/**
	 * Checks the selected track for a selected clip
	 * on the screen.
	 * @return
	 * 		the clip object found on selected track.
	 * 		Null if no clip selection was found.
	 */
	private TrackPanel3
	getSelectedClip()
	{
		// Returns the first selected clip on the selected track. It returns null when that track
		// has no clips or none is selected.
		TrackPanel3 clip = null;
		int i = 0;
		boolean found = false;
		
		while( i < trackList.getTrackPanel(trackList.selectedIndex).tracks.size()
			&& found == false)
		{
			if(trackList.getTrackPanel(trackList.selectedIndex).getTrack(i).selected == true)
			{
				clip = trackList.getTrackPanel(trackList.selectedIndex).getTrack(i);
				found = true;
			}
			i++;
		}
		
		return clip;
	}
	
	/**
	 * Displays the audio format of the selected track's file
	 * or of its selected clip.
	 */
	public final void
	openAudioFile()
	{
		// Check if there is a source file.
		File code = trackList.getTrackPanel(trackList.selectedIndex).getFile();
		if(code == null)
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
					-7466252948811553336L, 3896597766115171932L,
					-3490489407842111817L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
			
			return;
		}
		
		String[] extension = new String[2];
		
		// This takes the text after the last '.', so "a/b.x" gives "x". With no '.' at all,
		// lastIndexOf is -1 and the whole path is compared. Only extension[0] is used.
		extension[0] = code.getPath().substring(
			code.getPath().lastIndexOf('.')+1);
		
		if( extension[0].equals(new ObfuscatedString(new long[]{993101271597109113L,
			8431726949766118954L}).toString()) )
		{
			// setVisible blocks inside this block, so the file is closed only after the modal
			// dialog returns. It is also closed on each early return.
			try(AudioFile dec = new AudioFile(trackList.getTrackPanel(trackList.selectedIndex).getFile().getPath(),
					"r", false))
			{
				if(dec.getStatus() != 0)
				{
					OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
							9051983264020391708L, -4740228855479160L,
							6018420431771237382L}).toString()) + " " +
						code.getName(),
						Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
							-7583085368275268536L}).toString()),
						JOptionPane.ERROR_MESSAGE
					);
			
					return;
				}
				
				AudioFormatDialog3 factory =
					new AudioFormatDialog3(
						dec.getPath(), dec.getFormat(), SynthManager.mainWindow);
				
				factory.setLocationRelativeTo(this);
				factory.setModal(true);
				// The format fields are disabled, so the dialog only shows the format and cannot
				// change it.
				factory.sampleRateBox.setEnabled(false);
				factory.sampleSizeBox.setEnabled(false);
				factory.channelsSpinner.setEnabled(false);
				factory.setVisible(true);
			}
			catch(IOException exc)
			{
				Debug.print(new ObfuscatedString(new long[]{-7001675235261549004L,
					8181755430301377692L, 8468035880651667013L, -4254945963324960188L,
					-884452826522148265L, -2147388678186392776L,
					899006615029488814L}).toString() + exc);
				
				// Sorry, cannot open file.
				
				OptionPane.showMessageDialog(
					Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
						9051983264020391708L, -4740228855479160L,
						6018420431771237382L}).toString()) + " " +
					code.getName(),
					Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
						-7583085368275268536L}).toString()),
					JOptionPane.ERROR_MESSAGE
				);
				 
				return;
			}
			
			return;
		}
		
		// Otherwise use the selected clip.
		
		TrackPanel3 nullPanel;
		
		nullPanel = getSelectedClip();
		
		if( nullPanel == null )
		{
			Debug.print(new ObfuscatedString(new long[]{3947562077768787559L,
				-7845082987622512798L, -6981443558000538777L, 8661357644509177381L,
				59180367383335908L, 2133204044078898747L, 2798687168458537386L,
				6173243925325276327L, -2507725422031612186L}).toString());
			
			// Sorry, cannot open file.
			
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
					9051983264020391708L, -4740228855479160L,
					6018420431771237382L}).toString()) + " " +
				code.getName(),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			); 
		 
			return;
		}
		
		// Casting to Object first lets instanceof and the casts below compile whatever the
		// declared type of clip is.
		if( (Object)nullPanel.clip instanceof ControlId )
		{
			ControlId synth = (ControlId)(Object)nullPanel.clip;
			
			// The format is read from note 0, so a clip with no notes is reported as unreadable
			// instead.
			if(synth.size() <= 0)
			{
				Debug.print(new ObfuscatedString(new long[]{3947562077768787559L,
					-7845082987622512798L, -6981443558000538777L, 8661357644509177381L,
					59180367383335908L, 2133204044078898747L, 2798687168458537386L,
					6173243925325276327L, -2507725422031612186L}).toString());
			
				// Sorry, cannot open file.
				
				OptionPane.showMessageDialog(
					Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
						9051983264020391708L, -4740228855479160L,
						6018420431771237382L}).toString()) + " " +
					nullPanel.clip.getPath(),
					Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
						-7583085368275268536L}).toString()),
					JOptionPane.ERROR_MESSAGE
				);
			 
				return;
			}
			
			NoteName n;
			
			// Take the format from the first note of the clip.
			n = ((Note)synth.get(0)).noteName;
			
			int channels;
			
			// Channel types 4 and 2 both give two channels; any other type gives one.
			if(n.channelType == 4)
				channels = 2;
			else if(n.channelType == 2)
				channels = 2;
			else
				channels = 1;
			
			int bits;
			Note synca = (Note)synth.get(0);
			
			// A note start of zero or more selects 24 bits; a negative start selects 16.
			if(synca.start >= 0)
				bits = 24;
			else
				bits = 16;
			
			// Frame size is channels*bits/8 bytes, so stereo 24-bit gives 6 and mono 16-bit gives
			// 2. The frame rate equals the sample rate, and the last argument makes the format
			// little-endian.
			AudioFormat af = new AudioFormat(
				AudioFormat.Encoding.PCM_SIGNED,
				n.sampleRate, bits, channels,
				(channels*bits)/8, n.sampleRate, false);
			
			AudioFormatDialog3 factory =
				new AudioFormatDialog3(
					synth.getPath(), af,
					SynthManager.mainWindow);
				
			factory.setLocationRelativeTo(this);
			factory.setModal(true);
			factory.sampleRateBox.setEnabled(false);
			factory.sampleSizeBox.setEnabled(false);
			factory.channelsSpinner.setEnabled(false);
			factory.setVisible(true);
		}
		else if( (Object)nullPanel.clip instanceof AudioEngine )
		{
			AudioEngine dec = (AudioEngine)(Object)nullPanel.clip;
			
			AudioFormatDialog3 factory =
				new AudioFormatDialog3(
					dec.getPath(), dec.getFormat(),
					SynthManager.mainWindow);
			
			factory.setLocationRelativeTo(this);
			factory.setModal(true);
			factory.sampleRateBox.setEnabled(false);
			factory.sampleSizeBox.setEnabled(false);
			factory.channelsSpinner.setEnabled(false);
			factory.setVisible(true);
		}
		else
		{
			Debug.print(new ObfuscatedString(new long[]{-9077196322558411285L,
				-56130659760685563L, -3018734487067022803L, -2079088360010224063L,
				4728782554139505476L, 8245239499398323756L, -816940082124265090L,
				6233734456367897968L, -2786130527050399003L}).toString());
			
			// Sorry, cannot open file.
			
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
					9051983264020391708L, -4740228855479160L,
					6018420431771237382L}).toString()) + " " +
				code.getName(),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
		 
			return;
		}
	}
	
	/**
	 * Displays the spectrum dialog for the selected
	 * track's file or for its selected clip.
	 */ 
	public final void
	openSampleFile()
	{
		// Check for a file.
		File code = trackList.getTrackPanel(trackList.selectedIndex).getFile();
		
		if(code == null)
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
					-7466252948811553336L, 3896597766115171932L,
					-3490489407842111817L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
			
			return;
		}
		
		String[] extension = new String[2];
		
		extension[0] = code.getPath().substring(
			code.getPath().lastIndexOf('.')+1);
		
		if( extension[0].equals(new ObfuscatedString(new long[]{993101271597109113L,
			8431726949766118954L}).toString()) )
		{
			try(AudioFile dec = new AudioFile(
						trackList.getTrackPanel(trackList.selectedIndex).
							getFile().getPath(),
						"r", false))
			{
				if(dec.getStatus() != 0)
				{
					// A File is built only to take the bare name from the path for the message.
					File nullFile = new File(dec.getPath());
					
					OptionPane.showMessageDialog(
						Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
							9051983264020391708L, -4740228855479160L,
							6018420431771237382L}).toString()) + " " +
						nullFile.getName(),
						Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
							-7583085368275268536L}).toString()),
						JOptionPane.ERROR_MESSAGE
					);
			
					return;
				}
				
				// The dialog uses the open file while it is modal. The file is closed when the try
				// block exits after the dialog returns.
				SpectrumDialog popup =
					new SpectrumDialog(dec, 0.0,
						1.0, SynthManager.mainWindow);
				
				popup.setLocationRelativeTo(this);
				popup.setModal(true);
				popup.setVisible(true);
			}
			catch(IOException exc)
			{
				Debug.print(new ObfuscatedString(new long[]{1535936856720231654L,
					5573475919530904243L, 1595034767916385456L, -6986712683218323382L,
					956532919236329928L, -4074878528945001653L, 1726606247063586238L,
					-1502488086702690680L}).toString() + exc);
				 
				// Sorry, cannot open file.
				
				OptionPane.showMessageDialog(
					Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
						9051983264020391708L, -4740228855479160L,
						6018420431771237382L}).toString()) + " " +
					code.getName(),
					Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
						-7583085368275268536L}).toString()),
					JOptionPane.ERROR_MESSAGE
				);
			}
			
			return;
		}
		
		// Otherwise use the selected clip.
		
		TrackPanel3 n0;
		
		n0 = getSelectedClip();
		
		if( n0 == null )
		{
			Debug.print(new ObfuscatedString(new long[]{1577083792581310758L,
				2153959068113553099L, 1901234488252712692L, -7552571004880185686L,
				-6052963933069413785L, -2042866543045788706L, 26523216708350935L,
				3341681868948223854L, -6906905174902482641L}).toString());
			
			// Sorry, cannot open file.
			
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
					9051983264020391708L, -4740228855479160L,
					6018420431771237382L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			); 
		 
			return;
		}
		
		SpectrumDialog popup =
			new SpectrumDialog(n0.clip, 0.0,
				1.0, SynthManager.mainWindow);
		
		popup.setLocationRelativeTo(this);
		popup.setModal(true);
		popup.setVisible(true);
	}
	
	/**
	 * Displays the time of the clip and allows it to be changed.
	 */
	public final void
	editClipTime()
	{
		TrackPanel3 element;
		
		element = getSelectedClip();
		
		if( element == null )
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-4569216444386149662L,
					-3473697947827186192L, -7157837648901413768L, -7806988283385121132L,
					-2983284228214546138L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-5918576779982309521L,
					1058045050575279027L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
			
			return;
		}
		
		TimeInputDialog input = new TimeInputDialog(
			SynthManager.mainWindow);
		
		// The dialog starts at the clip's current position and receives TrackPanel2.getLength()
		// as maxTime.
		input.setTime(element.position);
		
		input.maxTime = TrackPanel2.getLength();
		
		input.setLocationRelativeTo(this);
		
		input.setModal(true);
		
		// This blocks until the dialog is finished.
		
		input.setVisible(true);
		
		// When the dialog is cancelled, nothing is stored and the clip keeps its position.
		if(input.confirmed)
		{
			// Update the undo list.
				
			FileEntry entry;
				
			if( FileIndex.contains(project.getFile()) )
			{
				int f = FileIndex.indexOf(project.getFile());
				
				if(f >= 0)
				{
					entry = FileIndex.get(f);
					
					// The clip is stored in undo before setPosition, so the snapshot holds the old
					// position.
					Undo.storeUndo(
						new Object[]{ element },
						Language.get(new ObfuscatedString(new long[]{3473146817151648855L,
							5476264012960951865L, 2987948498820276517L,
							8881340939117517510L}).toString()),
						(byte) 2, entry.undoId, null);
				}
			}
			
			element.setPosition(input.timeInput.getTime());
			
			// The clip is laid out and redrawn at its new position.
			element.revalidate();
			
			element.repaint();
			
			transport.cancel();
		}
	}
	
	/**
	 * Shows the stored properties of the file
	 * in the selected track.
	 */
	public final void
	editProperties()
	{
		int index = trackList.selectedIndex;
		
		if( trackList.getTrackPanel(index).getFile() == null )
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-8726358819134701895L,
					-7466252948811553336L, 3896597766115171932L,
					-3490489407842111817L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
			
			return;
		}
		
		// Only files with this extension have stored properties.
		
		String[] extension = new String[2];
		
		extension[0] = trackList.getTrackPanel(trackList.selectedIndex).getFile().getPath().substring(
			trackList.getTrackPanel(trackList.selectedIndex).getFile().getPath().
				lastIndexOf('.')+1);
		
		if( !extension[0].equals(new ObfuscatedString(new long[]{993101271597109113L,
			8431726949766118954L}).toString()) )
		{
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-46121827991487003L,
					-7692751210136937905L, -2787875617484983945L, -1451758849007992731L,
					8010538260410860351L, 7672699051162337055L, -3098326277592880472L,
					-2356557085846264418L, 4380409843171143628L,
					3207541297523403894L}).toString()),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
			return;
		}

		File code;
		
		code = trackList.getTrackPanel(index).getFile();
		
		try(AudioFile audio = new AudioFile(code.getPath(),
			new ObfuscatedString(new long[]{5879173489939956858L,
				-42571002354388731L}).toString(), false)) 
		{
			if(audio.getStatus() != 0)
			{
				OptionPane.showMessageDialog(
					Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
						9051983264020391708L, -4740228855479160L,
						6018420431771237382L}).toString()) + " " +
					code.getName(),
					Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
						-7583085368275268536L}).toString()),
					JOptionPane.ERROR_MESSAGE
				);
			
				return;
			}
			
			String filename = audio.getInfo(
				new ObfuscatedString(new long[]{-4074540647194552272L,
					718325543023052633L}).toString(),true);
			
			LocalizedStrings strings = new LocalizedStrings();
			
			// Each key in LocalizedStrings.entries is read from the file and stored under the same
			// key.
			for(int i=0; i<LocalizedStrings.entries.length; i++)
			{
				strings.store(LocalizedStrings.entries[i][0],
					audio.getInfo(LocalizedStrings.entries[i][0],
					true));
			}
			
			ParameterDialog2 popup =
				new ParameterDialog2(
					filename, strings,
					SynthManager.mainWindow);
			
			popup.setLocationRelativeTo(this);
			popup.setModal(true);
			popup.lockFields();
			// This blocks until the dialog is finished.
			popup.setVisible(true);
		}
		catch(IOException exc)
		{
			Debug.print( new ObfuscatedString(new long[]{6314141958530001955L,
				-8514111071991477157L, -6479744702986098909L, 1150025794449456306L,
				-2956045371680138223L, -8313511836025938518L,
				-6902840356236828363L}).toString() + exc);
				 
			// Sorry, cannot open file.
			
			OptionPane.showMessageDialog(
				Language.get(new ObfuscatedString(new long[]{-4610330318977216943L,
					9051983264020391708L, -4740228855479160L,
					6018420431771237382L}).toString()) + " " +
				code.getName(),
				Language.get(new ObfuscatedString(new long[]{-2417322079735060697L,
					-7583085368275268536L}).toString()),
				JOptionPane.ERROR_MESSAGE
			);
		}
	}
	
	/**
	 * Reads the newest version information and passes
	 * it to the settings.
	 * 
	 * @return True if the version number is at least 9.
	 */
	public final boolean
	checkVersion()
	{
		ResourceStreamProvider pBuilder = new ResourceStreamProvider(this);
		
		LabelProvider loadVerifier = new LabelProvider(this);
		
		SettingsSource patches = new SettingsSource(this, pBuilder, loadVerifier);
		
		Installer installer = new Installer(patches);

		File systemManager;
		String user;
		
		user = System.getProperty(new ObfuscatedString(new long[]{-3719725756995236081L,
			4413690570911398250L, 32310594105811765L}).toString(), "");
		
		// The separator is added only when missing, so "/a" and "/a/" both become "/a/" before the
		// next segment is appended.
		if( !user.endsWith(File.separator) )
			user = user + File.separator;
		
		user = user + new ObfuscatedString(new long[]{-3973954745451603884L,
			-8262186091733640425L}).toString();
		
		systemManager =
			new File(user +
				File.separator +
				new ObfuscatedString(new long[]{-8056042709994000102L,
					-5847790346887711806L, -2310155210977807303L}).toString());
		
		try
		{
			// Any failure to load leads to a cleared message, progress 3 and a false result.
			installer.load(systemManager);
		}
		catch(Exception exd)
		{
			Debug.print(
				new ObfuscatedString(new long[]{5055543039598661416L,
					246927777335153621L, 9212755067785749464L, -1367745895591362822L,
					3577560188838321412L, -4369199539095708423L,
					-1775209277096456763L}).toString() + exd);
			
			settings.setMessage(null);
			settings.setProgress(3);
			
			return false;
		}
		
		ParsedPatch m4;
		
		try
		{
			m4 = installer.getPatch();
			
			String version_string = m4.getHolder().getName();
			
			// This drops the first three characters of the file name, so "abc12" gives "12". A
			// name shorter than three characters throws, and the catch below handles it the same
			// way as a load failure.
			String version_num =
				version_string.substring(3, version_string.length());
			
			settings.setMessage(version_num);
			
			// A version that is not an Integer throws ClassCastException, which is caught below.
			settings.setProgress((Integer)m4.getVersion());
			
			// Returns true only when the stored progress is 9 or more. The failure value of 3 is
			// below that, so any failure counts as too low a version.
			if(settings.getProgress() >= 9)
				return true;
			else
				return false;
		}
		catch(Exception exd)
		{
			Debug.print(
				new ObfuscatedString(new long[]{5055543039598661416L,
					246927777335153621L, 9212755067785749464L, -1367745895591362822L,
					3577560188838321412L, -4369199539095708423L,
					-1775209277096456763L}).toString() + exd);
			
			settings.setMessage(null);
			settings.setProgress(3);
			
			return false;
		}
	}
}

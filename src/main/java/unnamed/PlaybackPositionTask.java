package unnamed;

import com.recordingblogs.util.version.Version;

import java.awt.Rectangle;
import java.util.Objects;

/**
 * Brings the playhead, lane views, mixer or envelope displays, base view and status bar to one
 * playback time given in milliseconds.
 */
final class PlaybackPositionTask implements Runnable
{
	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private AutomationEditor owner;

	// Current playback position
	private long time;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	PlaybackPositionTask(AutomationEditor prgui, long playtime)
	{
		time = playtime;

		// Parent
		owner = Objects.<AutomationEditor>requireNonNull(prgui);

	}/* PlaybackPositionTask */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Update the playback position
	@Override
	public final void run()
	{
		// A task queued just before a stop must not move the playhead that the stop put back.
		if(!owner.project.playing)
			return;
		TimelinePanel tp = owner.arrangement;
		long time = this.time;
		TimelinePanel tp2 = tp;

		// Update the playhead position
		tp.playhead.setValue((double)(time) / 1000.0);
		// Read after setPosition, so this is the playhead's new pixel position.
		int playheadPos = tp2.playhead.getX();

		// Move the track views along with the playhead
		for(int i = 0; i < tp2.tracks.length; i++)
		{
			int finalPlayheadPos = playheadPos;
			AutomationLane ltp = tp2.tracks[i];

			// Waveform
			if(ltp.waveform != null) {
				// The start is the playhead's offset inside the lane divided by the scale. A
				// playhead at 500, a lane at 100 and a scale of 2 give 200.
				ltp.waveform.setTempo((finalPlayheadPos - ltp.waveform.getBounds().x) / ProfileStore.primaryRate.value);
				ltp.waveform.invalidate();
				ltp.waveform.repaint();
			}

			// MIDI
			if(ltp.midi != null) {
				ltp.midi.setTempo((finalPlayheadPos - ltp.midi.getBounds().x) / ProfileStore.primaryRate.value);
				ltp.midi.invalidate();
				ltp.midi.repaint();
			}
		}

		// Auto scroll if the playhead has gone beyond the visible area
		Rectangle rect = tp2.layeredPane.getVisibleRect();
		// Scrolling happens only once the playhead passes the right edge of the visible area.
		if(playheadPos > rect.x + rect.width) {

			for(int i = 0; i < tp2.tracks.length; i++) {

				// Widen frozen tracks if necessary
				if(tp2.tracks[i].chain.frozen) {
					Rectangle tRect = tp2.tracks[i].getBounds();
					// A frozen track is widened when the visible right edge comes within 20 pixels
					// of its own right edge. It grows by the visible width less 100.
					if(rect.x + rect.width > tRect.x + tRect.width - 20) {
						tp2.tracks[i].setWidth(tp2.tracks[i].getPreferredSize().width + rect.width - 100);
						tp2.tracks[i].revalidate();
						tp2.tracks[i].repaint();
					}
				}

			}/* for(...) */

			// Scroll to the visible area defined by this rectangle
			tp2.layeredPane.scrollRectToVisible(new Rectangle(playheadPos, rect.y, rect.width - 5, rect.height));

		}/* if(...) */

		// Get rack
		ChannelRack rack = owner.channelPanel;
		double workTime = ((double)(this.time) / 1000.0);
		ChannelRack rack2 = rack;

		// Get automation window
		AutomationWindow wnd = null;
		// Only the first automation window in the list is used.
		for(int i = 0; i < SynthManager.windows.size(); i++) {
			if(SynthManager.windows.get(i).dialog instanceof AutomationWindow) {
				wnd = (AutomationWindow)(SynthManager.windows.get(i).dialog);
				break;
			}
		}

		// Old
		if(!Version.NEXT_VERSION) {

			// Update the mixer strip graphics
			for(int channel = 0; channel < rack2.strips.length; channel++) {
				rack2.strips[channel].modePanel.update(workTime, rack2.engine, channel, (rack2.strips[channel].thirdPressed && rack2.engine.recordEnabled));
			}

			// New
		} else if(wnd != null) {

			// Update the envelope shape panels
			for(int channel = 0; channel < rack2.strips.length; channel++) {
				// With NEXT_VERSION set and no automation window open, neither the strips nor the
				// envelopes are updated.
				ControlPanel3 cp = wnd.getChannel(channel);
				cp.envgp.update(workTime, rack2.engine, channel, (rack2.strips[channel].thirdPressed && rack2.engine.recordEnabled));
			}

		}

		// Pass the position to the view of the base editor
		((ControlState) owner).engine.setSpacing(((double)(this.time) / 1000.0));

		// CPU percent in status bar
		SynthManager.statusPanel.setValue(owner.project.cpuPercent);

	}/* run */

}/* PlaybackPositionTask */

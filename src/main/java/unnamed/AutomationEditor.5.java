package unnamed;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationListener;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowListener;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Editor panel that keeps the channel strips and the timeline scrolled together, handles zoom and
 * transport keys, and offers the automation popup for gain and pan knobs.
 */
public final class AutomationEditor extends AbstractEditorPanel implements IndexListener, AutomationListener, ModelListener,
            ActionListener, ComponentListener, FocusListener, MouseListener, WindowListener, RepaintListener {
        ControlPanel2 channelPanel;
        TimelinePanel arrangement;
        ControlPanel3 controlPanel;
        InfoPanel chainPanel;
        private JPopupMenu popupMenu;
        private JMenuItem editItem;
        private JMenuItem disableAutomationItem;
        private Automation automation;
        AutomationManager project = new AutomationManager(AppGlobals.trackCount, this, false);
        private int selectedIndex; // horizontal position at which the clips were last reloaded
        private transient boolean busy;
        private transient boolean locked; // guards against recursive scroll syncing
        private EditState contextState;

        /**
         * Each step multiplies the scale by 1.5 up to 500000; at the cap the call does nothing.
         */
        private void zoomIn() {
            if(AudioContext.timeScale.scale < 500000.0) {
                AudioContext.timeScale.scale *= 1.5;
                // Overshoot is clamped, e.g. 400000 * 1.5 = 600000 becomes 500000, and the zoom-in
                // related controls are disabled at the cap.
                if(AudioContext.timeScale.scale >= 500000.0) {
                    AudioContext.timeScale.scale = 500000.0;
                    windowModel.secondPanel.firstButton.setEnabled(false);
                    windowModel.secondPanel.fifthButton.setEnabled(false);
                    windowModel.secondPanel.sixthButton.setEnabled(false);
                    windowModel.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.copyItem.setEnabled(false);
                    controlPanel.selectAllItem.setEnabled(false);
                    controlPanel.deleteItem.setEnabled(false);
                    controlPanel.findItem.setEnabled(false);
                }
                // The second button is off only at the minimum scale, so leaving it turns the
                // zoom-out controls back on.
                if(!windowModel.secondPanel.secondButton.isEnabled()) {
                    windowModel.secondPanel.secondButton.setEnabled(true);
                    controlPanel.pasteItem.setEnabled(true);
                }
                // Scrolling, the viewport time and the refresh all follow the scale change so they
                // work from the new, clamped value.
                arrangement.scrollToPlayhead(0, true);
                updateViewportTime();
                AppGlobals.updater.refresh(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Each step divides the scale by 1.5 down to 1.0; at the floor the call does nothing.
         */
        private void zoomOut() {
            if(AudioContext.timeScale.scale > 1.0) {
                AudioContext.timeScale.scale /= 1.5;
                // Undershoot is clamped, e.g. 1.2 / 1.5 = 0.8 becomes 1.0.
                if(AudioContext.timeScale.scale <= 1.0) {
                    AudioContext.timeScale.scale = 1.0;
                    windowModel.secondPanel.secondButton.setEnabled(false);
                    controlPanel.pasteItem.setEnabled(false);
                }
                // The first button is off only at the maximum scale; on leaving it, the selection
                // controls are re-enabled only when a drag selection exists.
                if(!windowModel.secondPanel.firstButton.isEnabled()) {
                    windowModel.secondPanel.firstButton.setEnabled(true);
                    controlPanel.copyItem.setEnabled(true);
                    if(arrangement.dragStart != arrangement.dragEnd) {
                        windowModel.secondPanel.fifthButton.setEnabled(true);
                        windowModel.secondPanel.sixthButton.setEnabled(true);
                        windowModel.secondPanel.seventhButton.setEnabled(true);
                        controlPanel.selectAllItem.setEnabled(true);
                        controlPanel.deleteItem.setEnabled(true);
                        controlPanel.findItem.setEnabled(true);
                    }
                }
                arrangement.scrollToPlayhead(0, false);
                updateViewportTime();
                AppGlobals.updater.refresh(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Same zoom-in step and cap as zoomIn; only the first argument to scrollToPlayhead
         * differs.
         */
        private void setViewModeTwo() {
            if(AudioContext.timeScale.scale < 500000.0) {
                AudioContext.timeScale.scale *= 1.5;
                if(AudioContext.timeScale.scale >= 500000.0) {
                    AudioContext.timeScale.scale = 500000.0;
                    windowModel.secondPanel.firstButton.setEnabled(false);
                    windowModel.secondPanel.fifthButton.setEnabled(false);
                    windowModel.secondPanel.sixthButton.setEnabled(false);
                    windowModel.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.copyItem.setEnabled(false);
                    controlPanel.selectAllItem.setEnabled(false);
                    controlPanel.deleteItem.setEnabled(false);
                    controlPanel.findItem.setEnabled(false);
                }
                if(!windowModel.secondPanel.secondButton.isEnabled()) {
                    windowModel.secondPanel.secondButton.setEnabled(true);
                    controlPanel.pasteItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(2, true);
                updateViewportTime();
                AppGlobals.updater.refresh(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Same zoom-in step and cap as zoomIn; only the first argument to scrollToPlayhead
         * differs.
         */
        private void setViewModeOne() {
            if(AudioContext.timeScale.scale < 500000.0) {
                AudioContext.timeScale.scale *= 1.5;
                if(AudioContext.timeScale.scale >= 500000.0) {
                    AudioContext.timeScale.scale = 500000.0;
                    windowModel.secondPanel.firstButton.setEnabled(false);
                    windowModel.secondPanel.fifthButton.setEnabled(false);
                    windowModel.secondPanel.sixthButton.setEnabled(false);
                    windowModel.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.copyItem.setEnabled(false);
                    controlPanel.selectAllItem.setEnabled(false);
                    controlPanel.deleteItem.setEnabled(false);
                    controlPanel.findItem.setEnabled(false);
                }
                if(!windowModel.secondPanel.secondButton.isEnabled()) {
                    windowModel.secondPanel.secondButton.setEnabled(true);
                    controlPanel.pasteItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(1, true);
                updateViewportTime();
                AppGlobals.updater.refresh(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Same zoom-in step and cap as zoomIn; only the first argument to scrollToPlayhead
         * differs.
         */
        private void setViewModeThree() {
            if(AudioContext.timeScale.scale < 500000.0) {
                AudioContext.timeScale.scale *= 1.5;
                if(AudioContext.timeScale.scale >= 500000.0) {
                    AudioContext.timeScale.scale = 500000.0;
                    windowModel.secondPanel.firstButton.setEnabled(false);
                    windowModel.secondPanel.fifthButton.setEnabled(false);
                    windowModel.secondPanel.sixthButton.setEnabled(false);
                    windowModel.secondPanel.seventhButton.setEnabled(false);
                    controlPanel.copyItem.setEnabled(false);
                    controlPanel.selectAllItem.setEnabled(false);
                    controlPanel.deleteItem.setEnabled(false);
                    controlPanel.findItem.setEnabled(false);
                }
                if(!windowModel.secondPanel.secondButton.isEnabled()) {
                    windowModel.secondPanel.secondButton.setEnabled(true);
                    controlPanel.pasteItem.setEnabled(true);
                }
                arrangement.scrollToPlayhead(3, true);
                updateViewportTime();
                AppGlobals.updater.refresh(false, null);
                Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        /**
         * Each transport action first sets the timeline cursor for that mode, then forwards to the
         * fourth panel.
         */
        private void stopPlayback() {
            arrangement.setDefaultCursor();
            windowModel.fourthPanel.stop();
        }

        private void startPlayback() {
            arrangement.setSelectCursor();
            windowModel.fourthPanel.play();
        }

        private void togglePause() {
            arrangement.setMoveCursor();
            windowModel.fourthPanel.pause();
        }

        private void recordToggle() {
            arrangement.setDrawCursor();
            windowModel.fourthPanel.record();
        }

        @Override
        public final void mouseClicked(final MouseEvent event) {
            // Clicks are ignored while playing, so the start position only moves when stopped.
            if (project.playing) return;
            // A click on the timeline, a track, its header or any of its clips moves the start
            // position to the playhead.
            if(event.getSource() == arrangement.layeredPane) {
                setPosition(arrangement.playhead.value);
                project.setStartPosition(arrangement.playhead.value);
                return;
            }
            for (int trackNumber = 0; trackNumber < AppGlobals.trackCount; trackNumber++) {
                if (event.getSource() == getTrackData(trackNumber) || event.getSource() == getTrackData(trackNumber).header) {
                    setPosition(arrangement.playhead.value);
                    project.setStartPosition(arrangement.playhead.value);
                } else {
                    for (int clipNumber = 0; clipNumber < getTrackData(trackNumber).clips.size(); clipNumber++) {
                        if (event.getSource() == getTrackData(trackNumber).getClip(clipNumber)) {
                            setPosition(arrangement.playhead.value);
                            project.setStartPosition(arrangement.playhead.value);
                        }
                    }
                }
            }
        }

        @Override
        public final void mouseEntered(final MouseEvent event) {}
        @Override
        public final void mouseExited(final MouseEvent event) {}

        @Override
        public final void mousePressed(final MouseEvent event) {
            // Fast-forward and rewind stay on while the button is held; mouseReleased turns them
            // off.
            if(event.getSource() == windowModel.holder.forwardButton) project.setFastForward(true);
            else if(event.getSource() == windowModel.holder.rewindButton) project.setRewind(true);
            if(!SwingUtilities.isRightMouseButton(event)) return;
            // Cleared first so a right click outside any knob shows no menu and never reuses the
            // last automation.
            automation = null;
            for(int trackNumber = 0; trackNumber < AppGlobals.trackCount; trackNumber++) {
                // The knob itself, its text field and its inner knob all count as the gain knob;
                // gain uses automation 0, pan uses automation 1.
                if(event.getSource() == channelPanel.getStrip(trackNumber).gainKnob || event.getSource() == channelPanel.getStrip
                    (trackNumber).gainKnob.getTextField() || event.getSource() == channelPanel.getStrip(trackNumber).gainKnob.getKnob()) {
                    automation = project.getTrack(trackNumber).getAutomation(0);
                    break;
                }
                else if(event.getSource() == channelPanel.getStrip(trackNumber).panKnob || event.getSource() == channelPanel.getStrip
                    (trackNumber).panKnob.getTextField() || event.getSource() == channelPanel.getStrip(trackNumber).panKnob.getKnob()) {
                    automation = project.getTrack(trackNumber).getAutomation(1);
                    break;
                }
            }
            if(automation != null) {
                // Exactly one item is visible: edit when the automation is inactive, disable when
                // it is active.
                editItem.setVisible(!automation.getIsActive());
                disableAutomationItem.setVisible(automation.getIsActive());
                popupMenu.show((Component)event.getSource(), event.getX(), event.getY());
            }
        }

        @Override
        public final void mouseReleased(final MouseEvent event) {
            if(event.getSource() == windowModel.holder.forwardButton) project.setFastForward(false);
            else if(event.getSource() == windowModel.holder.rewindButton) project.setRewind(false);
            else if(arrangement.dragStart != arrangement.dragEnd) {
                windowModel.secondPanel.setControlsEnabled(true);
                controlPanel.setSpellingEnabled(true);
                updateAutomationTiming();
            }
            else {// released without a drag selection
                windowModel.secondPanel.setControlsEnabled(false);
                controlPanel.setSpellingEnabled(false);
                updateAutomationTiming();
            }
            // Runs on every release, including the fast-forward and rewind buttons.
            updateSelectionTimes();
        }

        @Override
        public final void componentMoved(final ComponentEvent event) {
            // synced scrolling
            if(event.getSource() == channelPanel.stripPane) {// channel pane notifies the right-side panel
                // Each scrollRectToVisible below moves the other pane, which fires componentMoved
                // back here; the flag stops that echo from bouncing between the two panes forever.
                if(!locked) {
                    locked = true;
                    Rectangle left = channelPanel.stripPane.getVisibleRect();
                    Rectangle right = arrangement.layeredPane.getVisibleRect();
                    // keep the right panel's horizontal position, follow the vertical one
                    arrangement.layeredPane.scrollRectToVisible(new Rectangle(right.x, left.y, right.width, left.height));
                    locked = false;
                }
            }
            else if(event.getSource() == arrangement.layeredPane) {
                final Rectangle rightOnly = arrangement.layeredPane.getVisibleRect();
                // viewOrigin holds the last seen top-left, so the track reloads below only run
                // when the vertical position actually changed.
                if(rightOnly.getY() != viewOrigin.y) {// not the same position as last recorded
                    if(!locked) {
                        locked = true;
                        // Only the vertical range matters for the strip pane, so a 1-pixel-wide
                        // rectangle at x 0 is enough.
                        channelPanel.stripPane.scrollRectToVisible(new Rectangle(0, (int)rightOnly.getY(), 1, (int)rightOnly.getHeight()));
                        locked = false;
                    }
                    // have scrolled up and down
                    for(int trackNumber = 0; trackNumber < AppGlobals.trackCount; trackNumber++) {
                        final Rectangle leftOnly;
                        // A track reloads when its bottom was above the old top and now reaches
                        // the new top, e.g. old top 400, new top 300, track bottom 350.
                        if(((leftOnly = getTrackData(trackNumber).getVisibleRect()).getY() + leftOnly.height < viewOrigin.y) && leftOnly.getY() +
                            leftOnly.height >= rightOnly.getY()) {
                            // track scrolled into view from above
                            getTrackData(trackNumber).reloadClips(false, true, false);
                        }
                        // A track reloads when its top was below the old view and is now inside
                        // the new one, e.g. height 500, old top 0, new top 200, track top 600.
                        if((leftOnly.getY() > viewOrigin.y + rightOnly.height) && (leftOnly.getY() < rightOnly.getY() + rightOnly.height)) {
                            // track scrolled into view from below
                            getTrackData(trackNumber).reloadClips(false, true, false);
                        }
                    }
                    // Updated only after the checks above, because they compare against the
                    // previous top.
                    viewOrigin.y = (int)rightOnly.getY();
                }
                if(rightOnly.getX() != viewOrigin.x) {// X position has changed
                    // Reloading waits until the view has moved more than one viewport width from
                    // where clips were last loaded, e.g. width 800 and selectedIndex 1000: x 1900
                    // reloads, x 1700 does not.
                    if((rightOnly.getX() > selectedIndex + rightOnly.width) || (rightOnly.getX() < selectedIndex - rightOnly.width)) {
                        for(int trackNumber = 0; trackNumber < AppGlobals.trackCount; trackNumber++) {
                            getTrackData(trackNumber).reloadClips(false, true, false);
                        }
                        // Only a reload moves this mark, so small scrolls add up until they pass
                        // the one-width threshold.
                        selectedIndex = (int)rightOnly.getX();
                    }
                    viewOrigin.x = (int)rightOnly.getX();
                    // Pixel offset divided by the scale gives the time offset, e.g. x 3000 at
                    // scale 1.5 gives 2000; toolbar, ruler and status bar all get this same value.
                    final double time = rightOnly.getX() / AudioContext.timeScale.scale; // pixel offset converted by the time scale
                    arrangement.toolBar.offset = time;
                    arrangement.toolBar.revalidate();
                    arrangement.toolBar.repaint();
                    final double reply = rightOnly.getX() / AudioContext.timeScale.scale;
                    arrangement.ruler.offset = reply;
                    arrangement.ruler.revalidate();
                    arrangement.ruler.repaint();
                    final double answer = rightOnly.getX() / AudioContext.timeScale.scale;
                    arrangement.statusBar.offset = answer;
                    arrangement.statusBar.revalidate();
                    arrangement.statusBar.repaint();
                    updateViewportTime();
                }
                for(int trackNumber = 0; trackNumber < AppGlobals.trackCount; trackNumber++) {
                    for(int clipNumber = 0; clipNumber < getTrackData(trackNumber).clips.size(); clipNumber++) {
                        // Linked clips are skipped by this layout refresh.
                        if(getTrackData(trackNumber).getClip(clipNumber).getLink() == null) {
                            final Rectangle clipBounds = ((JComponent)getTrackData(trackNumber).getClip(clipNumber)).getBounds();
                            // Three overlap cases: the left edge is strictly inside the view, the
                            // right edge is strictly inside it, or the clip covers the whole view.
                            if(((clipBounds.getX() > rightOnly.getX()) && (clipBounds.getX() < rightOnly.getX() + rightOnly.width))
                                || (((clipBounds.getX() + clipBounds.width) > rightOnly.getX()) && (clipBounds.getX() + clipBounds.width < rightOnly.getX() +
                                rightOnly.width)) || ((clipBounds.getX() <= rightOnly.getX()) && (clipBounds.getX() + clipBounds.width >= rightOnly
                                .getX() + rightOnly.width))) {
                                // clip overlaps the visible area
                                getTrackData(trackNumber).getClip(clipNumber).refreshLayout();
                            }
                        }
                    }
                }
                // Set before the refresh thread starts, so the thread sees it from its first step.
                BackgroundTask.rendering = true;
                final Thread thread = new Thread(new PostLoadRefresh(arrangement));
                thread.setName(new ObfuscatedString(new long[]{8967234724563901505L, -8022312406308478877L,
                    -8393402045431097378L}).toString());
                thread.start();
            }
        }

        @Override
        public final void componentResized(final ComponentEvent event) {}

        @Override
        public final void componentShown(final ComponentEvent event) {}

        @Override
        public final void componentHidden(final ComponentEvent event) {}
    }

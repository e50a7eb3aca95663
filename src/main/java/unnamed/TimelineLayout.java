/*
 * Lays out the timeline container: child 0 is a fixed label, and each later child is a 10x30 track
 * marker placed horizontally in proportion to its position. Sizes and positions come from
 * ProfileStore constants and from TrackPanel2's static sample count, timeline, origin and
 * new-track reference, so results change when those change even if the container does not. The
 * preferred width grows with the sample count, while the minimum size is just the insets.
 */
package unnamed;

import java.util.Objects;

/**
 * Layout manager that positions the track panels inside the timeline.
 * <p>
 */
public final class TimelineLayout
implements java.awt.LayoutManager {
	private int width,
				height;
	private boolean needsMeasure;
	
	
	
	/**
	 * Constructs a TimelineLayout
	 */
	public TimelineLayout(TrackPanel2 source) {
		super();
		// Rejects a null source; track data are read through TrackPanel2's static methods.
		Objects.requireNonNull(source);
		width  = 0;
		height = 0;
		needsMeasure = true;
	}
	
	
	
    public final void addLayoutComponent(String nm, java.awt.Component comp) { }
	
    public final void removeLayoutComponent(java.awt.Component comp) { }

	
	
    private void computeSize(java.awt.Container nt) {
		java.awt.Insets insets = nt.getInsets();

		// Example: with delaySeconds 4, sample count 100 and no insets, width is 120 + 400 + 0 +
		// 20 = 540. Horizontal insets are included here, so preferredLayoutSize adds only the
		// vertical ones.
		width  = 120 + (ProfileStore.delaySeconds * TrackPanel2.getSampleCount()) + (insets.left + insets.right) + 20;
		height = ProfileStore.timeoutSeconds + ProfileStore.formatVersion;
    }

	
	
    public final java.awt.Dimension preferredLayoutSize(java.awt.Container nt) {
		java.awt.Dimension dim = new java.awt.Dimension(0, 0);
		
		computeSize(nt);
		java.awt.Insets insets = nt.getInsets(); 
		dim.width  = width;
		dim.height = height + insets.top + insets.bottom;
		
		needsMeasure = false;
		
		return dim;
	}

	
	
    public final java.awt.Dimension minimumLayoutSize(java.awt.Container nt) {
		java.awt.Dimension dim = new java.awt.Dimension(0, 0);
		
		java.awt.Insets insets = nt.getInsets(); 
		dim.width  = insets.left + insets.right;
		dim.height = insets.top + insets.bottom;
		
		needsMeasure = false;
		
		return dim;
	}

	
	
	/**
	 * Positions Track Panels (labels) in Timeline
	 */
    public final void layoutContainer(java.awt.Container nt) {
		if(needsMeasure) {
			computeSize(nt);
		}

		{			
			// Needs at least one child; with none, getComponent(0) throws.
			java.awt.Component label = nt.getComponent(0);
			label.setBounds(5, 5, 95, 20);
			int count = nt.getComponentCount();
			
			// Individually positions each track as a label
			
			final int    lwidth = 103;
			final int    xint   = ProfileStore.delaySeconds;
			final double total  = (double) TrackPanel2.getTimeline().getStepCount() * TrackPanel2.getTimeline().getNoteDuration() / 1E06;
			final double mult   = xint * TrackPanel2.getSampleCount();
			
			final TrackPanel3 newTrack = TrackPanel2.newTrack;
			final int ox = TrackPanel2.getOriginX();
			final int oy = TrackPanel2.getOriginY();
			for(int i = 1 ; i < count ; i++) {
				java.awt.Component cp;
				// The track being added is drawn at TrackPanel2's origin instead of at its
				// position; every other child must be a TrackPanel3, or the cast throws.
				if((cp = nt.getComponent(i)) == newTrack) {
					cp.setBounds(ox, oy, 10, 30);
				}
				else {	
					final TrackPanel3 track = (TrackPanel3) cp;					
					// Example: mult 400, position 1.5 and total 3 give offset 200, so x = 103 +
					// 200 = 303. A total of 0 makes the quotient infinite or NaN, which the int
					// cast turns into Integer.MAX_VALUE, Integer.MIN_VALUE or 0.
					final int offset = (int) ((mult * track.position) / total);
					// The y value centers the 30-pixel marker on half of timeoutSeconds.
					cp.setBounds(lwidth + offset, ProfileStore.timeoutSeconds / 2 - 15, 10, 30);
				}
			}
		}
    }

}

/*
 * Layout manager for the host's track area. It stacks each visible entry of host.tracks from top
 * to bottom at full width: expanded tracks get max(ProfileStore.pollSeconds, 180) of height,
 * collapsed ones pollSeconds, and each is followed by a gap of ProfileStore.formatVersion. measure
 * derives the preferred height from visible AutomationLane children and the widths and minimum
 * height from the other children. preferredLayoutSize calls measure, while minimumLayoutSize
 * returns the last measured values. After stacking, the playhead is sized to the stacked height
 * and the overlay to a fixed height covering SynthManager.trackCount rows.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class PageLayout implements LayoutManager
{
    /**
     * minWidth, minHeight and prefWidth stay zero until measure first runs.
     */
    private int minWidth;
    private int minHeight;
    
    private int prefWidth;
    /**
     * totalHeight starts as the collapsed height of SynthManager.trackCount rows and is replaced
     * on each measure.
     */
    private int totalHeight;
    
    /**
     * needsLayout stays true until a size query; while it is true, layoutContainer measures before
     * placing children.
     */
    private boolean needsLayout;
    
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PageLayout(TimelinePanel source)
    {
        super();
        this.host = Objects.requireNonNull(source);
        
        this.minWidth       = 0;
        this.minHeight      = 0;
        this.prefWidth      = 0;
        this.totalHeight    = (ProfileStore.pollSeconds + ProfileStore.formatVersion)
                * SynthManager.trackCount;
        
        this.needsLayout    = true;
    }
    
    /**
     * Children are read from the container directly, so adding or removing them needs no
     * bookkeeping here.
     */
    @Override
    public final void addLayoutComponent(String name, Component comp) {}
    @Override
    public final void removeLayoutComponent(Component comp) {}
    
    private void measure(Container parent)
    {
        int count, i;
        
        count = parent.getComponentCount();
        
        this.prefWidth = 0;
        // Both totals restart from zero so repeated calls do not accumulate.
        this.totalHeight = 0;
        
        // The height sums every visible AutomationLane child.
        for (i= 0; i< count; ++i)
            if (parent.getComponent(i) instanceof AutomationLane && parent.getComponent(i).isVisible()) 
            {
                // For example, with pollSeconds 60 and formatVersion 4, an expanded lane adds 184
                // and a collapsed one adds 64.
                if (((AutomationLane) parent.getComponent(i)).expanded) 
                {
                    totalHeight += (Math.max(ProfileStore.pollSeconds, 180) +
                            ProfileStore.formatVersion);
                }
                else    totalHeight += (ProfileStore.pollSeconds + ProfileStore.formatVersion);
            }
        
        this.minWidth    = 0;
        this.minHeight   = 0;
        
        // This loop starts at index 1, so the first child never counts toward the widths or the
        // minimum height.
        for (i= 1; i< count; ++i)
        {
            Component child;
            
            if ((child = parent.getComponent(i)).isVisible())
            {
                this.prefWidth  = Math.max(this.prefWidth, child.getPreferredSize().width);
                this.minWidth   = Math.max(child.getMinimumSize().width, this.minWidth);
                this.minHeight  = Math.max(child.getMinimumSize().height, this.minHeight);
            }
        }
        // For example, a widest child of 800 gives prefWidth 1000 before insets.
        this.prefWidth += 200;
    }
    
    @Override
    public final Dimension preferredLayoutSize(Container parent)
    {
        Dimension pref = new Dimension(0, 0);
        
        this.measure(parent);
        
        Insets insets = parent.getInsets();
        pref.width  = this.prefWidth  + insets.left + insets.right;
        pref.height = this.totalHeight+ insets.top  + insets.bottom;
        
        // Either size query clears needsLayout, so later layoutContainer calls reuse the stored
        // measurements instead of measuring again.
        this.needsLayout = false;
        return pref;
    }
    @Override
    public final Dimension minimumLayoutSize(Container parent)
    {
        // Returns the values from the most recent measure; before any preferredLayoutSize call
        // they are zero plus insets.
        Dimension min = new Dimension(0, 0);
        
        Insets insets = parent.getInsets();
        min.width  = this.minWidth  + insets.left + insets.right;
        min.height = this.minHeight + insets.top  + insets.bottom;
        
        this.needsLayout = false;
        return min;
    }
    @Override
    public final void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();
        
        int width  = parent.getSize().width - (insets.left + insets.right);
        
        int left = insets.left;
        int top = insets.top;
        
        // width is raised to at least the x position of the first child; an empty container makes
        // getComponent(0) throw.
        width = Math.max(width, (int) 
                parent.getComponent(0).getBounds().getX());
        
        if (this.needsLayout)
            this.measure(parent);
        
        // Positions come from host.tracks rather than from the container's children, so each
        // track's top depends only on the visible tracks before it.
        for (int i= 0; i< this.host.tracks.length; ++i) 
        {
            if (this.host.tracks[i].isVisible()) 
            {
                if (this.host.tracks[i].expanded) 
                {
                    this.host.tracks[i].setBounds(left, top, width,
                            Math.max(ProfileStore.pollSeconds, 180));
                    top += (Math.max(ProfileStore.pollSeconds, 180) + ProfileStore.formatVersion);
                }
                else 
                {
                    this.host.tracks[i].setBounds(left, top, width,
                            ProfileStore.pollSeconds);
                    top += (ProfileStore.pollSeconds + ProfileStore.formatVersion);
                }
            }
        }
        if (this.host.playhead.isVisible())
        {
            // The playhead is a 2-pixel-wide strip at its own x position, as tall as the stacked
            // tracks.
            this.host.playhead.setBounds(this.host.playhead.getPixels(),
                    0, 2, top);
        }
        if (this.host.overlay.isVisible()) 
        {
            // A marked overlay is 1 pixel wide and an unmarked one 0 wide. Both span the collapsed
            // height of trackCount rows, not the measured height.
            if (this.host.overlay.marked) 
            {
                this.host.overlay.setBounds(this.host.overlay.getPixels(),
                        0, 1, ((ProfileStore.pollSeconds + ProfileStore.formatVersion)
                                * SynthManager.trackCount));
            }
            else 
            {
                this.host.overlay.setBounds(this.host.overlay.getPixels(),
                        0, 0, ((ProfileStore.pollSeconds + ProfileStore.formatVersion)
                                * SynthManager.trackCount));
            }
        }
    }
}

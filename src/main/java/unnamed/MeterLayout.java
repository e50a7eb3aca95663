/*
 * Positions the children of a LevelMeterPanel by reading its bar, button and scale fields
 * directly, so add and remove notifications are ignored. Size queries report a fixed 60×130 area
 * plus the container's insets. layoutContainer reads owner.horizontal on every pass. Horizontal
 * mode stacks the two bars in rows with their clip buttons at the right end. Vertical mode puts
 * the buttons along the top and the bars below them, and adds the scale to the right when
 * Version.NEXT_VERSION is set and there is room.
 */
package unnamed;

import com.recordingblogs.util.version.Version;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Objects;

public final class MeterLayout implements LayoutManager
{
    private LevelMeterPanel owner;
    private int minWidth;
    private int minHeight;
    private int prefWidth;
    private int prefHeight;
    /**
     * Stays true until a size query has run; until then layoutContainer loads the defaults itself.
     */
    private boolean sizesDirty;

    /**
     * Creates a new MeterLayout instance.
     *
     * @param ownerIn The LevelMeterPanel that owns this LayoutManager.
     */
    public MeterLayout(LevelMeterPanel ownerIn)
    {
        Objects.requireNonNull(ownerIn);
        owner = ownerIn;
        minWidth = 0;
        minHeight = 0;
        prefWidth = 0;
        prefHeight = 0;
        sizesDirty = true;
    }

    @Override
	public final void addLayoutComponent(String name, Component comp)
    { ; }

    @Override
	public final void removeLayoutComponent(Component comp)
    { ; }

    private void applyDefaultSizes()
    {
        prefWidth = 60;
        prefHeight = 130;
        minWidth = 60;
        minHeight = 130;
    }

    @Override
	public final Dimension preferredLayoutSize(Container parent)
    {
        Dimension dim;
        dim = new Dimension(0, 0);

        applyDefaultSizes();

        Insets insets;
        insets = parent.getInsets();
        dim.width = prefWidth + insets.left + insets.right;
        dim.height = prefHeight + insets.top + insets.bottom;

        sizesDirty = false;

        return dim;
    }

    @Override
	public final Dimension minimumLayoutSize(Container parent)
    {
        Dimension dim;
        dim = new Dimension(0, 0);

        Insets insets;
        insets = parent.getInsets();

        // This method does not load the defaults. If it runs before the other methods here, the
        // stored minimums are still 0 and only the insets are returned.
        dim.width = minWidth + insets.left + insets.right;
        dim.height = minHeight + insets.top + insets.bottom;

        sizesDirty = false;

        return dim;
    }

    @Override
	public final void layoutContainer(Container parent)
    {
        Insets insets = parent.getInsets();

        if (sizesDirty)
        { applyDefaultSizes(); }

        //Bars on the left, buttons on the right
        if (owner.horizontal)
        {
            int maxWidth = parent.getSize().width - (insets.left + insets.right);
            int maxHeight = parent.getSize().height - (insets.top + insets.bottom);

            // Each row is half the height less one pixel, capped at 12: a height of 30 gives 12
            // and a height of 20 gives 9. The second row starts two pixels below the first.
            int audioButtonSize = Math.min((maxHeight / 2) - 1, 12);

            // The bars leave 16 pixels free on the right, and the buttons sit flush against the
            // right edge.
            owner.leftBar.setBounds(
              0,
              0,
              maxWidth - 16,
              audioButtonSize);
            owner.rightBar.setBounds(
              0,
              audioButtonSize + 2,
              maxWidth - 16,
              audioButtonSize);

            owner.leftButton.setBounds(
              maxWidth - audioButtonSize,
              0,
              audioButtonSize,
              audioButtonSize);
            owner.rightButton.setBounds(
              maxWidth - audioButtonSize,
              audioButtonSize + 2,
              audioButtonSize,
              audioButtonSize);
        }
        else
        {
            int maxWidth = parent.getSize().width - (insets.left + insets.right);
            int maxHeight = parent.getSize().height - (insets.top + insets.bottom);

            //Align to the top left
            owner.leftButton.setBounds(
              0,
              0,
              12,
              12);
            owner.rightButton.setBounds(
              16,
              0,
              12,
              12);

            //Meter bars
            owner.leftBar.setBounds(
              0,
              16,
              12,
              maxHeight - 26);
            // The bars start at y = 16, below the buttons, and are 26 pixels shorter than the
            // area. MeterScale uses the same 16 and 26, so its dB labels line up with the bars: a
            // height of 130 gives a 104-pixel bar running from y 16 to 120.
            owner.rightBar.setBounds(
              4 + 12,
              16,
              12,
              maxHeight - 26);

            // The scale is positioned only here, so in horizontal mode it is never placed.
            if (Version.NEXT_VERSION && maxWidth > ((4 + 12) + 2))
            {
                owner.scale.setBounds(
                  4 + 26,
                  0,
                  30,
                  maxHeight);
            }
        }
    }
}

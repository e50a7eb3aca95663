/*
 * Places the children of an automation lane's container along a time axis. Clip components
 * (WaveformPanel, AudioClip, MidiAudioItem, handled as AppController) get their x and width from
 * getEnd and getTempo times the shared ProfileStore.primaryRate.value, labels get a fixed box, and
 * any other visible child causes the owner's envelope to be sized. measureContainer computes
 * preferred and minimum sizes; preferredLayoutSize calls it every time, while minimumLayoutSize
 * reuses its last result. Every child gets the top inset as its y.
 */
package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JLabel;

/**
 * Lays children out along time scaled by ProfileStore.primaryRate.value; height is fixed at 180
 * when owner.expanded, otherwise ProfileStore.pollSeconds.
 */
public final class MixerLayout implements LayoutManager {

    private int                     minContentWidth;
    private int                     minContentHeight;
    private int                     contentWidth;
    private int                     contentHeight;
    /**
     * True from construction until the first size query; layoutContainer measures on its own only
     * while it is true.
     */
    private boolean                 needsMeasure;
    /**
     * Package-visible lower bound on the preferred content width, applied in measureContainer.
     */
    int                             baseWidth;
    private AutomationLane          owner;

    public MixerLayout(AutomationLane owner) {
        if (owner == null) {
            throw new NullPointerException();
        }
        this.owner = owner;
        minContentWidth = 0;
        minContentHeight = 0;
        contentWidth = 0;
        contentHeight = 0;
        baseWidth = 0;
        needsMeasure = true;
        // Resets the static AutomationLane.maxValue, which all lanes share, each time a layout is
        // created.
        AutomationLane.maxValue = 0.0D;
    }

    /**
     * Constraint strings are ignored; the layout reads children straight from the container.
     */
    @Override
    public final void addLayoutComponent(String name, Component c) {
    }

    @Override
    public final void removeLayoutComponent(Component c) {
    }

    /**
     * Exact class checks (getClass ==) skip subclasses. The width is the largest getOffset times
     * primaryRate over visible clips, then at least baseWidth, then at least each visible child's
     * preferred width.
     */
    private void measureContainer(Container parent) {
        int cc = parent.getComponentCount();
        contentWidth = 0;
        for (int i = 0; i < cc; i++) {
            if ((parent.getComponent(i).getClass() == WaveformPanel.class) ||
                    (parent.getComponent(i).getClass() == AudioClip.class) ||
                    (parent.getComponent(i).getClass() == MidiAudioItem.class)) {
                AppController cmp = (AppController) parent.getComponent(i);
                if (((Component) cmp).isVisible()) {
                    contentWidth = (int) Math.max(contentWidth, cmp.getOffset() * ProfileStore.primaryRate.value);
                }
            }
        }
        contentWidth = Math.max(contentWidth, baseWidth);
        if (owner.expanded) {
            contentHeight = 180;
        } else {
            contentHeight = ProfileStore.pollSeconds;
        }
        minContentWidth = 0;
        minContentHeight = 0;
        for (int i = 0; i < cc; i++) {
            Component c = parent.getComponent(i);
            if (c.isVisible()) {
                contentWidth = Math.max(c.getPreferredSize().width, contentWidth);
                minContentWidth = Math.max(c.getMinimumSize().width, minContentWidth);
                minContentHeight = Math.max(c.getMinimumSize().height, minContentHeight);
            }
        }
        // Last floor, from the shared maxValue plus a 20-pixel margin; for example, maxValue 10 at
        // rate 50 makes the width at least 520.
        contentWidth = (int) Math.max(contentWidth, AutomationLane.maxValue * ProfileStore.primaryRate.value + 20.0D);
    }

    @Override
    public final Dimension preferredLayoutSize(Container parent) {
        Dimension d = new Dimension(0, 0);
        measureContainer(parent);
        Insets insets = parent.getInsets();
        d.width = contentWidth + insets.left + insets.right;
        d.height = contentHeight + insets.top + insets.bottom;
        needsMeasure = false;
        return d;
    }

    /**
     * Uses the minimum sizes stored by the last measureContainer call; before any such call, it
     * returns only the insets.
     */
    @Override
    public final Dimension minimumLayoutSize(Container parent) {
        Dimension d = new Dimension(0, 0);
        Insets insets = parent.getInsets();
        d.width = minContentWidth + insets.left + insets.right;
        d.height = minContentHeight + insets.top + insets.bottom;
        needsMeasure = false;
        return d;
    }

    @Override
    public final void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int cc = parent.getComponentCount();
        int y = insets.top;
        if (needsMeasure) {
            measureContainer(parent);
        }
        for (int i = 0; i < cc; i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible()) {
                continue;
            }
            if ((c.getClass() == WaveformPanel.class) ||
                    (c.getClass() == AudioClip.class) ||
                    (c.getClass() == MidiAudioItem.class)) {
                if (owner.expanded) {
                    // x is getEnd times primaryRate and width is getTempo times primaryRate, both
                    // passed through Round.round(..., 0), with width at least 2; getTempo 0.01 at
                    // rate 100 gives 1, raised to 2. Height is the lane height less the vertical
                    // insets.
                    c.setBounds((int) Round.round(((AppController) c).getEnd() *
                            ProfileStore.primaryRate.value, 0), y, Math.max(2, (int) Round.round(((AppController) c).getTempo() *
                                    (ProfileStore.primaryRate.value), 0)), 180 - insets.top -
                                            insets.bottom);
                } else {
                    c.setBounds((int) Round.round(((AppController) c).getEnd() *
                            ProfileStore.primaryRate.value, 0), y, Math.max(2, (int) Round.round(((AppController) c).getTempo() *
                                    (ProfileStore.primaryRate.value), 0)), ProfileStore.pollSeconds -
                                            insets.top - insets.bottom);
                }
            } else if (c.getClass() == JLabel.class) {
                // A child of class exactly JLabel gets a fixed 40 by 20 box at 5,5.
                c.setBounds(5, 5, 40, 20);
            } else if (owner.envelope.automation != null) {
                double endPoint = owner.envelope.automation.get(owner.envelope.automation
                        .size() - 1).getX();
                if (owner.expanded) {
                    owner.envelope.setBounds(0, y, Math.max(2, (int) (endPoint *
                            ProfileStore.primaryRate.value)), 180);
                } else {
                    owner.envelope.setBounds(0, y, Math.max(2, (int) (endPoint *
                            ProfileStore.primaryRate.value)), ProfileStore.pollSeconds);
                }
            }
        }
    }
}

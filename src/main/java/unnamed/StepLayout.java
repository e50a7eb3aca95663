/*
 * Positions note panels on a time-by-key grid. x and width come from start and end times
 * multiplied by ProfileStore.tertiaryRate, and y comes from 127 minus the key, multiplied by
 * ProfileStore.lengthSetting, so key 127 sits at the top. measure sets the preferred and minimum
 * sizes by stretching the width to the furthest note end. A HandlePanel child is placed at bounds
 * held by the owning NotePanel. Children are read from the container on every call, so add and
 * remove keep no records.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public final class StepLayout implements LayoutManager {
	private int minWidth; 	private int minHeight;
	private int prefWidth; private int prefHeight;
  private NotePanel panel;

	public StepLayout(NotePanel pan) {
    // A null panel is rejected here because layoutContainer reads its handlePanel.
    if(pan == null) throw new NullPointerException();
    panel = pan;
		minWidth = 0; minHeight = 0;
		prefWidth = 0; prefHeight = 0;
	} public final void addLayoutComponent(String name, Component comp) {}

	public final void removeLayoutComponent(Component comp) {}

	private void measure(Container parent) {
		Component comp;
		int ncomponents = parent.getComponentCount();
		// Starting from the container's current size means the preferred size never falls below
		// it. A note ending at 12.5 with a rate of 40 gives 500, which widens a 400-wide container
		// to 500.
		prefWidth = parent.getSize().width; prefHeight = parent.getSize().height;
    int i = 0; RoundedTogglePanel panel;

	 // widen the preferred size to fit the rightmost visible panel

		minWidth = 0; minHeight = 0;
		while(i < ncomponents) {
			comp = parent.getComponent(i);
			// The exact class match means subclasses of RoundedTogglePanel don't widen the size.
			if(comp.getClass() == RoundedTogglePanel.class ) {
				if(comp.isVisible()) {
            panel = (RoundedTogglePanel) comp;
						if(panel.model != null) {
              prefWidth = Math.max(prefWidth,(int)(((RoundedTogglePanel)comp).model.getEndTime() * ProfileStore.tertiaryRate.value));
            }
				}
			}
			i++;
		} minWidth = prefWidth; minHeight = prefHeight;
	}

	public final Dimension preferredLayoutSize(Container parent) {
		Dimension dim = new Dimension(0,0);
		measure(parent);
		Insets insets = parent.getInsets();
		dim.width = prefWidth + insets.left + insets.right;
		dim.height = prefHeight + insets.top + insets.bottom;
		return dim;
	}

	/**
	 * Returns the figures from the last measure call without measuring again. Before any layout
	 * pass these are zero plus the insets.
	 */
	public final Dimension minimumLayoutSize(Container parent) {
		Dimension dim = new Dimension(0,0);
		Insets insets = parent.getInsets();
		dim.width = minWidth + insets.left + insets.right;
		dim.height = minHeight + insets.top + insets.bottom;
		return dim;
	}

	public final void layoutContainer(Container parent) {
 boolean[] hits; double srowheight;
    // split the row height among the slots in use
		int ncomponents = parent.getComponentCount(); int i = 0; int q = 0;
    i = 0; hits = new boolean[16]; while(i < 16) {
      hits[i] = false; i++;
    } i = 0; while(i < ncomponents) {
      if(parent.getComponent(i) instanceof RoundedTogglePanel) {
        RoundedTogglePanel panel = (RoundedTogglePanel) parent.getComponent(i);
        ControlId id = panel.model;
            hits[id.slot] = true;
      } i++;
    } i = 0; q = 0; while(i < 16) {
      if(hits[i]) { q++; }
      i++;
    } srowheight = ProfileStore.lengthSetting.value; if(q > 0) {
      srowheight = ProfileStore.lengthSetting.value / q;
    }

		measure(parent);
		i = 0; Component comp;
		while(i < ncomponents) {
			comp = parent.getComponent(i);
			if(comp.isVisible()) { // position Rounded or HandlePanel
        if(comp.getClass() == RoundedTogglePanel.class) {
          RoundedTogglePanel panel = (RoundedTogglePanel) comp;
          // A note with start 2, end 5 and key 60, at rate 40 and lengthSetting 12, gets x 80, y
          // 804 and width 120.
          comp.setBounds((int)(panel.model.getStartTime() * ProfileStore.tertiaryRate.value),
          (int)((127 - panel.model.getKey()) * ProfileStore.lengthSetting.value),
          (int)((panel.model.getEndTime() - panel.model.getStartTime()) * ProfileStore.tertiaryRate.value),(int) srowheight);
        } else {
        if(comp.getClass() == HandlePanel.class) {
          if(comp.isVisible()) {
            // The handle takes the rectangle stored on the NotePanel given to the constructor
            // rather than one computed here.
            comp.setBounds(this.panel.handlePanel.handleBounds);
          }
        } }
      } i++;
		}
	}
}

/*
 * Lays out one horizontal toolbar row of six sub-panels and forwards calls to them: listener1 is
 * shared by the first, second and fourth panels, and listener2 goes to the ActionPanel. A spacer
 * in column 2 is the only part with horizontal weight, so extra width collects there and pushes
 * the later panels to the right edge. The time and value setters each pass one long to a numbered
 * slot of the TimecodeDisplayPanel, while resetAll, refresh and componentResized fan a single call
 * out to the children.
 */
package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

public final class ControlPanel extends JPanel implements ComponentListener
{
  public ComponentHolder firstPanel;
  public ControlPanel2 secondPanel;
  private SpacerPanel spacer;
  public ActionPanel thirdPanel;
  private TimecodeDisplayPanel statsPanel;
  public ToolPanel fourthPanel;
  
  public ControlPanel(
    final ActionListener listener1,
    final ActionListener listener2
    )
  {
    super();
    
    GridBagLayout layout;
    GridBagConstraints constraints;
    
    layout = new GridBagLayout();
    constraints = new GridBagConstraints();
    
    this.setLayout(layout);
    
    this.firstPanel = new ComponentHolder(listener1);
    
    // One constraints object is reused for all six children; each later child changes only the
    // fields set before it, so the top inset of 5 and fill BOTH stay in force across the whole
    // row.
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.weightx = 0.0;
    constraints.weighty = 1.0;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets.top = 5;
    constraints.insets.left = 5;
    layout.setConstraints(this.firstPanel, constraints);
    
    this.add(this.firstPanel);
    
    this.secondPanel = new ControlPanel2(listener1);
    
    constraints.gridx = 1;
    // The left inset of 10 set here also applies to every later column.
    constraints.insets.left = 10;
    layout.setConstraints(this.secondPanel, constraints);
    
    this.add(this.secondPanel);
    
    this.spacer = new SpacerPanel();
    
    constraints.gridx = 2;
    // Weight 1 here and 0 for every other column gives all spare width to the spacer.
    constraints.weightx = 1.0;
    layout.setConstraints(this.spacer, constraints);
    
    this.add(this.spacer);
    
    this.thirdPanel = new ActionPanel(listener2);
    
    constraints.gridx = 3;
    constraints.weightx = 0.0;
    layout.setConstraints(this.thirdPanel, constraints);
    
    this.add(this.thirdPanel);
    
    this.fourthPanel = new ToolPanel(listener1);
    
    constraints.gridx = 4;
    // The right inset of 5 also carries over to the stats panel in column 5.
    constraints.insets.right = 5;
    layout.setConstraints(this.fourthPanel, constraints);
    
    this.add(this.fourthPanel);
    
    this.statsPanel = new TimecodeDisplayPanel();
    
    constraints.gridx = 5;
    layout.setConstraints(this.statsPanel, constraints);
    this.add(this.statsPanel);
    
    // Seven of the nine numeric slots start at zero; setStart and setEnd are not called here, so
    // slots 5 and 6 keep whatever the display panel starts with.
    this.setMinimum(0L);
    this.setMaximum(0L);
    this.setStep(0L);
    this.setDuration(0L);
    this.setOffset(0L);
    this.setDelay(0L);
    this.setLimit(0L);
    
    return;
  }
  
  public final ComponentHolder getFirstPanel()
  {
    return this.firstPanel;
  }
  
  public final ControlPanel2 getSecondPanel()
  {
    return this.secondPanel;
  }
  
  public final ToolPanel getFourthPanel()
  {
    return this.fourthPanel;
  }
  
  public final void setSpacing(
    final double spacing
    )
  {
    this.spacer.setSpacing(spacing);
    
    return;
  }
  
  /**
   * Each of these setters writes exactly one slot of the display: duration 1, offset 2, delay 3,
   * limit 4, start 5, end 6, minimum 7, maximum 8, step 9.
   */
  public final void setDuration(
    final long duration
    )
  {
    this.statsPanel.setTimeValue1(duration);
    
    return;
  }
  
  public final void setOffset(
    final long offset
    )
  {
    this.statsPanel.setTimeValue2(offset);
    
    return;
  }
  
  public final void setDelay(
    final long delay
    )
  {
    this.statsPanel.setTimeValue3(delay);
    
    return;
  }
  
  public final void setLabel(
    final String message
    )
  {
    this.statsPanel.setMessage(message);
    
    return;
  }
  
  public final void setLimit(
    final long limit
    )
  {
    this.statsPanel.setTimeValue4(limit);
    
    return;
  }
  
  public final void setStart(
    final long start
    )
  {
    this.statsPanel.setTimeValue5(start);
    
    return;
  }
  
  public final void setEnd(
    final long end
    )
  {
    this.statsPanel.setTimeValue6(end);
    
    return;
  }
  
  public final void setMinimum(
    final long minimum
    )
  {
    this.statsPanel.setTimeValue7(minimum);
    
    return;
  }
  
  public final void setMaximum(
    final long maximum
    )
  {
    this.statsPanel.setTimeValue8(maximum);
    
    return;
  }
  
  public final void setStep(
    final long step
    )
  {
    this.statsPanel.setTimeValue9(step);
    
    return;
  }
  
  /**
   * Refreshes tooltips on four children but only the enabled state of the second panel; the spacer
   * is not touched.
   */
  public final void resetAll()
  {
    this.firstPanel.updateTooltips();
    this.fourthPanel.updateTooltips();
    this.thirdPanel.updateTooltips();
    this.secondPanel.updateEnabledState();
    this.statsPanel.updateTooltips();
    
    return;
  }
  
  public final void setCompact(
    final boolean compact
    )
  {
    this.firstPanel.setCompact(compact);
    
    return;
  }
  
  /**
   * Reapplies the current theme to each child except none, then sets this panel's own background
   * to the accent colour from LAF.
   */
  public final void refresh()
  {
    this.firstPanel.applyTheme();
    this.fourthPanel.applyTheme();
    this.spacer.applyTheme();
    this.statsPanel.applyTheme();
    this.thirdPanel.applyTheme();
    this.secondPanel.applyTheme();
    this.setBackground(LAF.BACKGROUNDACCENT);
    
    return;
  }
  
  public final void componentHidden(
    final ComponentEvent e
    )
  {
    return;
  }
  
  public final void componentMoved(
    final ComponentEvent e
    )
  {
    return;
  }
  
  public final void componentResized(
    final ComponentEvent e
    )
  {
    // Reacts only when this panel itself is the event source, so it has to be registered as a
    // listener on itself.
    if (e.getSource() == this)
    {
      // Below 1120 pixels wide the first, third and fourth panels switch to narrow layout and the
      // second to compact; at 1120 or more all four switch back, so a width of 1119.5 counts as
      // narrow and 1120.0 as wide.
      if (this.getBounds().getWidth() < 1120.0)
      {
        this.firstPanel.setNarrowLayout(true);
        this.fourthPanel.setNarrowLayout(true);
        this.thirdPanel.setNarrowLayout(true);
        this.secondPanel.setCompact(true);
      }
      else
      {
        this.firstPanel.setNarrowLayout(false);
        this.fourthPanel.setNarrowLayout(false);
        this.thirdPanel.setNarrowLayout(false);
        this.secondPanel.setCompact(false);
      }
      
      return;
    }
  }
  
  public final void componentShown(
    final ComponentEvent e
    )
  {
    return;
  }
}

/*
 * Layered pane for the track area. It lays out children with a PageLayout on the same host, sends
 * its mouse events to the host, and after every repaint asks the host controller, when present, to
 * update the visible times.
 */
package unnamed;

import java.util.Objects;

import javax.swing.JLayeredPane;

public final class PagePane extends JLayeredPane
{
    private TimelinePanel host;
    
    @SuppressWarnings("all")
    public PagePane(TimelinePanel source)
    {
        super();
        
        this.host = Objects.requireNonNull(source);
        
        super.setLayout(new PageLayout(source));
        super.addMouseListener(this.host);
    }
    
    @Override
    public final void repaint()
    {
        super.repaint();
        
        if (this.host.controller != null)
            this.host.controller.updateVisibleTimes();
    }
}

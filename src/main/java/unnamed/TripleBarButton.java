/*
 * Button that paints, over its normal look, three black vertical strokes at a quarter, half and
 * three quarters of its width. Each stroke has a small square outline above it. Antialiasing is
 * switched on for this drawing and restored afterwards.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Objects;

import javax.swing.JButton;

final class TripleBarButton extends JButton {
   private SearchPanel holder;

   TripleBarButton(SearchPanel searchPanel) {
      this.holder = Objects.requireNonNull(searchPanel);
   }

   public final void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.setColor(Color.black);
      Graphics2D g2d;
      Object oldHint = (g2d = (Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Rectangle bounds = this.getBounds();
      // Each line runs from height/4 + 5 down to height minus height/5. For a 40 by 20 button, the
      // lines are at x 10, 20 and 30 and run from y 10 to 16.
      g.drawLine((int)((double)bounds.width / 4.0D), (int)((double)bounds.height / 4.0D) + 5, (int)((double)bounds.width / 4.0D), (int)((double)bounds.height - (double)bounds.height / 5.0D));
      g.drawLine((int)((double)bounds.width / 2.0D), (int)((double)bounds.height / 4.0D) + 5, (int)((double)bounds.width / 2.0D), (int)((double)bounds.height - (double)bounds.height / 5.0D));
      g.drawLine((int)((double)bounds.width * 3.0D / 4.0D), (int)((double)bounds.height / 4.0D) + 5, (int)((double)bounds.width * 3.0D / 4.0D), (int)((double)bounds.height - (double)bounds.height / 5.0D));
      // Each square is a 2 by 2 outline centered on its line at y = height/4, five pixels above
      // the line's start. In the 40 by 20 case they sit at (9,5), (19,5) and (29,5).
      g.drawRect((int)((double)bounds.width / 4.0D) - 1, (int)((double)bounds.height / 4.0D), 2, 2);
      g.drawRect((int)((double)bounds.width / 2.0D) - 1, (int)((double)bounds.height / 4.0D), 2, 2);
      g.drawRect((int)((double)bounds.width * 3.0D / 4.0D) - 1, (int)((double)bounds.height / 4.0D), 2, 2);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
   }
}

/*
 * Panel that paints its model as a rounded bar whose color rises with model.level and whose border
 * shows the pressed state. The same MidiEditorPanel types serve as its mouse and motion listeners.
 * model starts null and must be set before the first paint, since paintComponent reads
 * model.level.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class RoundedTogglePanel extends JPanel {
   public ControlId model = null;
   boolean pressed = false;
   private static Color baseColor = new Color(60, 60, 100);

   public RoundedTogglePanel(MidiEditorPanel mouseListener, MidiEditorPanel motionListener) {
      this.addMouseListener(mouseListener);
      this.addMouseMotionListener(motionListener);
   }

   public final ControlId getModel() {
      return this.model;
   }

   /**
    * Revalidate and repaint run only when the value actually changes, so repeated calls with the
    * same value cost nothing.
    */
   public final void setPressed(boolean value) {
      boolean changed = false;
      if(this.pressed != value) {
         changed = true;
      }

      this.pressed = value;
      if(changed) {
         this.revalidate();
         this.repaint();
      }

   }

   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Graphics2D g2d;
      Object oldHint = (g2d = (Graphics2D)g).getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      Rectangle bounds = this.getBounds();
      ControlId redModel = this.model;
      ControlId greenModel = this.model;
      // Red and green are 60 plus level times 10, each capped at 255, and blue stays 100. For
      // example, level 3 gives (90, 90, 100).
      Color fillColor = new Color(Math.min(baseColor.getRed() + redModel.level * 10, 255), Math.min(baseColor.getGreen() + greenModel.level * 10, 255), baseColor.getBlue());
      g.setColor(fillColor);
      g.fillRoundRect(0, 0, bounds.width, bounds.height, bounds.height / 2, bounds.height / 2);
      // The border is 30 darker per channel, floored at 0; level 3 gives (60, 60, 70). When
      // pressed it is 30 lighter instead, capped at 255, giving (120, 120, 130).
      Color borderColor = new Color(Math.max(fillColor.getRed() - 30, 0), Math.max(fillColor.getGreen() - 30, 0), Math.max(fillColor.getBlue() - 30, 0));
      if(this.pressed) {
         borderColor = new Color(Math.min(fillColor.getRed() + 30, 255), Math.min(fillColor.getGreen() + 30, 255), Math.min(fillColor.getBlue() + 30, 255));
      }

      g.setColor(borderColor);
      g.drawRoundRect(0, 0, bounds.width, bounds.height, bounds.height / 2, bounds.height / 2);
      // The antialiasing hint saved at the start is put back, so later painting with the same
      // Graphics is unaffected.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldHint);
   }
}

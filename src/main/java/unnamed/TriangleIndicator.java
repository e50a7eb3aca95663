/*
 * Swing component that draws a small triangle and is also an undo record. The triangle is filled
 * dark or bright red depending on active and outlined in black. save and read move value, tooltip
 * and active, in that order. index and timestamp are neither saved nor restored.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.io.IOException;

import javax.swing.JComponent;

public class TriangleIndicator extends JComponent implements UndoInterface {
   /**
    * Vertices (0,0), (12,0) and (6,12) make a downward-pointing triangle 12 pixels wide and 12
    * high.
    */
   private static final int[] POLYGON_X = new int[]{0, 12, 6};
   private static final int[] POLYGON_Y = new int[]{0, 0, 12};
   /**
    * The colors are assigned in the static block at the end of the class.
    */
   private static final Color FILL_OFF;
   private static final Color FILL_ON;
   private static final Color OUTLINE_COLOR;
   /**
    * Written and read by save and read but not used for painting.
    */
   public double value;
   public String tooltip;
   /**
    * Transient fields are skipped by Java serialization, and save does not write them either.
    */
   public transient int index;
   public transient long timestamp;
   /**
    * Chooses the fill color in paintComponent and is stored by save.
    */
   boolean active;

   public TriangleIndicator() {
      this.value = 0.0D;
      this.tooltip = "";
      this.index = 0;
      this.active = false;
      this.timestamp = 0L;
   }

   /**
    * Keeps the field and the Swing tooltip in step; read does the same after loading.
    */
   public final void setTooltip(String tooltip) {
      this.tooltip = tooltip;
      this.setToolTipText(tooltip);
   }

   public final void setIndex(int index) {
      // A negative index is clamped to 0 with a debug message, e.g. -3 gives 0.
      if (index < 0) {
         this.index = 0;
         Debug.print((new ObfuscatedString(new long[]{-9004096858181748346L, 4853756302700629512L, -5975175276915685336L, 111232810476090169L, -5213686123546405911L, -3904551891210523956L, 5375641463518631622L})).toString());
      } else {
         this.index = index;
      }
   }

   /**
    * Fill is drawn first and the outline after it, so the black edge sits on top of the fill.
    */
   public void paintComponent(Graphics graphics) {
      if (this.active) {
         graphics.setColor(FILL_ON);
      } else {
         graphics.setColor(FILL_OFF);
      }

      graphics.fillPolygon(POLYGON_X, POLYGON_Y, 3);
      graphics.setColor(OUTLINE_COLOR);
      graphics.drawPolygon(POLYGON_X, POLYGON_Y, 3);
   }

   /**
    * Field order double, string, boolean must match read.
    */
   public boolean save(WriteInterface out) {
      try {
         out.writeDouble(this.value);
         out.writeString(this.tooltip);
         out.writeBoolean(this.active);
         return true;
      } catch (IOException e) {
         Debug.print((new ObfuscatedString(new long[]{-6996885720795468999L, -6863338886421915388L, 4414143792203650077L, -507695603364237771L, 3732137169467944372L})).toString() + e);
         return false;
      }
   }

   public boolean read(ReadInterface in) {
      try {
         this.value = in.readDouble();
         this.tooltip = in.readString();
         this.active = in.readBoolean();
         // The tooltip is applied only after all three fields are read. If a read fails partway,
         // the fields read before the failure keep their new values.
         this.setToolTipText(this.tooltip);
         return true;
      } catch (IOException | ClassNotFoundException e) {
         Debug.print((new ObfuscatedString(new long[]{-1879289397243344073L, 8256991999868424594L, -71373038129047371L, -835227841391807476L, -404424365190131421L})).toString() + e);
         return false;
      }
   }

   /**
    * Nothing to release, so close always returns true.
    */
   public boolean close() {
      return true;
   }

   static {
      // The off fill is RGB (100, 0, 0) and the on fill is (200, 0, 0).
      FILL_OFF = new Color(100, 0, 0);
      FILL_ON = new Color(200, 0, 0);
      OUTLINE_COLOR = Color.black;
   }
}

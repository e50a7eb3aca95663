/*
 * Stores a double value in one of several units and converts it to and from pixels with the rate
 * that the unit code selects from ProfileStore; it is drawn as an opaque strip 2 pixels wide with
 * a red or yellow border. The value is saved and restored as a single double through write and
 * read, each of which returns false instead of throwing on an I/O failure.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Thin panel holding a value in one of several units, converted to pixels with the matching
 * ProfileStore rate.
 */
public final class UnitSlider extends JPanel
{
  public double value = 0.0;
  
  /**
   * Unit code: 3 selects tertiaryRate, 1 secondaryRate, and any other code primaryRate.
   */
  private byte unit;
  
  public boolean marked;
  
  public UnitSlider(
    final byte unit,
    final boolean marked
    )
  {
    super();
    
    this.unit = unit;
    this.marked = false;
    
    // The border and foreground colour are chosen once here from the marked argument.
    if (marked)
    {
      this.setForeground(Color.red);
      this.setBorder(BorderFactory.createLineBorder(Color.red));
    }
    else
    {
      this.setForeground(Color.yellow);
      this.setBorder(BorderFactory.createLineBorder(Color.yellow));
    }
    
    // Minimum and maximum widths are both 2 pixels, so layouts that honour these sizes keep it a
    // thin line between 50 and 2000 pixels high.
    this.setMinimumSize(new Dimension(2, 50));
    this.setMaximumSize(new Dimension(2, 2000));
    
    this.setOpaque(true);
    
    return;
  }
  
  public final boolean write(
    final WriteInterface out
    )
  {
    try
    {
      out.writeDouble(this.value);
    }
    catch (final IOException failure)
    {
      Debug.print(new ObfuscatedString(new long[] {167126667265682274L, 5456652446545525580L, 6226530634457691737L, 5513893548375349140L, -9121878761129573480L}).toString() + failure);
      
      // The failure is logged and reported as false rather than thrown.
      return false;
    }
    
    return true;
  }
  
  public final boolean read(
    final ReadInterface in
    )
  {
    try
    {
      // If readDouble throws, value keeps its previous content and false is returned.
      this.value = in.readDouble();
      
      this.revalidate();
      this.repaint();
    }
    catch (final IOException failure)
    {
      Debug.print(new ObfuscatedString(new long[] {4087399596606017214L, -2611455206025037195L, -757317511034896235L, -5130634979747524795L, -6142983685349301632L}).toString() + failure);
      
      return false;
    }
    
    return true;
  }
  
  public final int getPixels()
  {
    if (this.unit == 3)
    {
      // The cast truncates toward zero: value 2.5 at a rate of 10 gives 25 pixels, and 2.59 also
      // gives 25.
      return (int)(this.value * ProfileStore.tertiaryRate.value);
    }
    else if (this.unit == 1)
    {
      return (int)(this.value * ProfileStore.secondaryRate.value);
    }
    else
    {
      return (int)(this.value * ProfileStore.primaryRate.value);
    }
  }
  
  public final void setPixels(
    final int value
    )
  {
    if (this.unit == 3)
    {
      // The int pixel count is divided by a double rate, so the result keeps its fraction: 25
      // pixels at rate 10 gives 2.5.
      this.setValue(value / ProfileStore.tertiaryRate.value);
    }
    else if (this.unit == 1)
    {
      this.setValue(value / ProfileStore.secondaryRate.value);
    }
    else
    {
      this.setValue(value / ProfileStore.primaryRate.value);
    }
    
    return;
  }
  
  public final void setValue(
    final double value
    )
  {
    this.value = value;
    
    this.revalidate();
    this.repaint();
    
    return;
  }
}

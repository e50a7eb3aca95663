/*
 * Marker data; scale is pixels per position unit, tolerance a pixel hit margin.
 */
package unnamed;

public final class Marker
{
  public static double scale = 30.0;
  public static int tolerance = 2;
  
  public double position = 0.0;
  public boolean repeating = false;
  public double interval = 0.0;
}

/*
 * Keeps markers in insertion order and maps a pixel coordinate back to a marker position for hit
 * testing, using the scale and tolerance shared through Marker.
 */
package unnamed;

import java.util.Vector;

public final class MarkerList
{
  private Vector markers = new Vector(0);
  
  public Options owner;
  
  public MarkerList(
    final Options owner
    )
  {
    this.owner = owner;
    
    return;
  }
  
  public final void add(
    final Marker marker
    )
  {
    this.markers.add(marker);
    
    return;
  }
  
  public final void clear()
  {
    this.markers.setSize(0);
    
    return;
  }
  
  /**
   * Returns the first match in insertion order, or -1.0 when nothing lies within tolerance pixels.
   * With scale 30 and tolerance 2, a marker at 1.5 sits at pixel 45 and matches pixels 43 to 47;
   * if it repeats every 2.0, pixel 105 misses at step 0, then matches 3.5 at step 1.
   */
  public final double locate(
    final int position
    )
  {
    Marker marker;
    int pixel;
    
    for (int index = 0, size = this.markers.size(); index < size;++index)
    {
      marker = (Marker)this.markers.get(index);
      pixel = (int)(marker.position * Marker.scale);
      
      if (position >= pixel - Marker.tolerance && position <= pixel + Marker.tolerance)
      {
        return marker.position;
      }
      else
      {
        // repeating markers are also matched at every multiple of their interval
        if (marker.repeating)
        {
          for (int step = 0;; ++step)
          {
            pixel = (int)((marker.position + step * marker.interval) * Marker.scale);
            
            if (position >= pixel - Marker.tolerance && position <= pixel + Marker.tolerance)
            {
              return marker.position + step * marker.interval;
            }
            else
            {
              if (pixel > position || marker.interval <= 0)
              {
                break;
              }
            }
          }
        }
      }
    }
    
    return -1.0;
  }
}

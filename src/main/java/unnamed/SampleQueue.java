package unnamed;

import java.util.Objects;
import java.util.Vector;

//// SampleQueue /////////////////////////////////////////////////////////////////////////////////

public final
class
SampleQueue
    extends Vector
{
  
private AsioDataLine parentDataLine;

// SampleQueue
///  queue of sample buffers for one channel

SampleQueue
    (AsioDataLine parentDataLine)
{
  super();

  // A missing parent line fails here with NullPointerException rather than later.
  Objects.requireNonNull(parentDataLine);
  this.parentDataLine=parentDataLine;
}

} // end class SampleQueue

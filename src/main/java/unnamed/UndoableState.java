package unnamed;

import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.undo.UndoInterface;

import java.util.Objects;

/**
 * Undo entry that hands save and read to the held marker. state must be set before either is
 * called.
 */
public final class UndoableState
  implements UndoInterface
{
  public TriangleIndicator state;
  private TrackPanel5 view;

  public UndoableState(TrackPanel5 paramClickHandler)
  {
    Objects.requireNonNull(paramClickHandler);

    this.view = paramClickHandler;
  }

  public final boolean save(WriteInterface paramWriteInterface)
  {
    return this.state.save(paramWriteInterface);
  }

  public final boolean read(ReadInterface paramReadInterface)
  {
    if (!this.state.read(paramReadInterface)) {
      return false;
    }
    // The view is relaid out and repainted only after a successful read. A failed read leaves the
    // view as it was.
    this.view.revalidate();
    this.view.repaint();

    return true;
  }

  public final boolean close()
  {
    this.state = null;

    return true;
  }
}

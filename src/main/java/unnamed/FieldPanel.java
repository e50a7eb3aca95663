package unnamed;

import java.util.Objects;

import javax.swing.JPanel;

/**
 * The bordered box of the gain and trim panel that holds a label, a value field and a unit.
 */
public final class FieldPanel extends JPanel {
  final GainTrimPanel owner;

  public FieldPanel(final GainTrimPanel owner) {
    super();
    Objects.requireNonNull(owner);
    this.owner = owner;
  }
}

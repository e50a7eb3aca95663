package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The colour sample of LabelColorDialog: an opaque panel whose background the dialog sets to the
 * selected group's colour (or to the default when the group has none).
 */
final class ColorSwatch2 extends JPanel
{
    ColorSwatch2(LabelColorDialog owner)
    {
        super();
        Objects.requireNonNull(owner);
        setOpaque(true);
        setBorder(BorderFactory.createLineBorder(Color.black));
        setPreferredSize(new Dimension(40, 20));
    }
}

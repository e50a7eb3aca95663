package unnamed;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * The colours of the clips and their waveforms, each with the inverted colour used when a clip is
 * drawn inverted, and the changes made to a drawn waveform image in place: a selection, the
 * inverted colours, and the tints of an active and of a marked clip. Each change undoes itself
 * when it is made a second time with the same arguments.
 */
public final class ThemeColors {

    public static final Color NORMAL = new Color(0xD8DCE0);
    public static final Color ACTIVE = new Color(0xC8E6C8);
    public static final Color MARKED = new Color(0xF0DCC0);
    public static final Color WAVE = new Color(0x1E3C78);
    public static final Color WAVE_ACTIVE = new Color(0x1E6E32);
    public static final Color WAVE_MARKED = new Color(0x8C5014);
    public static final Color NORMAL_INVERTED = inverse(NORMAL);
    public static final Color ACTIVE_INVERTED = inverse(ACTIVE);
    public static final Color MARKED_INVERTED = inverse(MARKED);
    public static final Color WAVE_INVERTED = inverse(WAVE);
    public static final Color WAVE_ACTIVE_INVERTED = inverse(WAVE_ACTIVE);
    public static final Color WAVE_MARKED_INVERTED = inverse(WAVE_MARKED);

    /** Loop clip marks: at rest, pressed and selected. */
    public static final Color idle = new Color(0x505A64);
    public static final Color pressed = new Color(0x2860B0);
    public static final Color selected = new Color(0xC03030);
    public static final Color invertedIdle = inverse(idle);
    public static final Color invertedPressed = inverse(pressed);
    public static final Color invertedSelected = inverse(selected);

    /** MIDI clips: playing and muted. */
    public static final Color normal = new Color(0x3C3C8C);
    public static final Color muted = new Color(0x9696A0);
    public static final Color invertedNormal = inverse(normal);
    public static final Color invertedMuted = inverse(muted);

    private static final int INVERT = 0xFFFFFF;
    private static final int TINT = 0x283C00;
    private static final int TINT_MARKED = 0x002850;

    private ThemeColors() {
    }

    private static Color inverse(Color color) {
        return new Color(color.getRGB() ^ INVERT);
    }

    /**
     * Changes the pixels of a rectangle (clipped to the image) by a mask; alpha is kept.
     */
    private static void xor(BufferedImage image, Rectangle area, int mask) {
        Rectangle r = area.intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        for (int y = r.y; y < r.y + r.height; y++)
            for (int x = r.x; x < r.x + r.width; x++)
                image.setRGB(x, y, image.getRGB(x, y) ^ mask);
    }

    private static Rectangle all(BufferedImage image) {
        return new Rectangle(0, 0, image.getWidth(), image.getHeight());
    }

    /** Shows a selection. */
    public static void highlight(BufferedImage image, Rectangle selection) {
        xor(image, selection, INVERT);
    }

    /** Takes a selection shown by highlight away again. */
    public static void unhighlight(BufferedImage image, Rectangle selection) {
        xor(image, selection, INVERT);
    }

    /** Inverts the colours of the image. */
    public static void invert(BufferedImage image) {
        xor(image, all(image), INVERT);
    }

    /** Puts back the colours that invert changed. */
    public static void restore(BufferedImage image) {
        xor(image, all(image), INVERT);
    }

    /** Tints an active clip's image, marked clips in their own tint. */
    public static void tint(BufferedImage image, boolean marked, boolean inverted) {
        xor(image, all(image), marked ? TINT_MARKED : TINT);
    }

    /** Takes away the tint that tint gave with the same arguments. */
    public static void untint(BufferedImage image, boolean marked, boolean inverted) {
        xor(image, all(image), marked ? TINT_MARKED : TINT);
    }

    /** Inverts the colours of the image of a clip whose monitoring changes. */
    public static void flip(BufferedImage image) {
        xor(image, all(image), INVERT);
    }
}

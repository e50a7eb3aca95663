package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JPanel;

// Panel handle bán trong suốt.
class HandlePanel extends JPanel {

    /**
     * Offsets and dragIndex start at zero and are kept for whoever drags the handle.
     */
    public transient int offsetX, offsetY;    // Độ lệch
    public transient int dragIndex;    // chỉ số handle đang drag
    public transient Rectangle handleBounds;    // biên handle đang được sử dụng
    private NotePanel panel;    // 1 NotePanel

    /**
     * Starts hidden, with a 15 by 15 handle area at the origin and no offset. A null panel is
     * rejected.
     */
    public HandlePanel(NotePanel panel_) {
        super();
        if (panel_ == null) {
            // bắt lỗi NotePanel = null
            throw new NullPointerException();
        }
        panel = panel_;
        setVisible(false);    // ẩn panel ban đầu
        offsetX = offsetY = 0;    // không bù
        dragIndex = 0;    // DragIndex là 0
        handleBounds = new Rectangle(0, 0, 15, 15);    // tạo 1 hình chữ nhật với tọa độ (0,0),kích thước 15x15
    }

    // thực hiện vẽ
    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;    // tạo đối tượng 2D để vẽ
        Object hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);    // lấy ra chế độ khử răng cưa hiện tại
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    // bật khử răng cưa
        Color bg = getBackground();    // lấy ra background
        // Alpha 200 of 255 leaves the fill about 78 percent opaque, so what lies beneath shows
        // faintly. super.paintComponent is not called, so this fill is the whole background.
        g.setColor(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), 200));    // đặt màu nền bán trong suốt
        Rectangle r = getBounds();    // lấy ra hình chữ nhật biên của panel này
        g.fillRect(0, 0, r.width, r.height);    // tô hình chữ nhật với kích thước của panel
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);    // khôi phục chế độ khử răng cưa
    }

}

// Stand-in for the maker's utility library: a knob with a text field that show one value and tell KnobListeners.
package com.recordingblogs.util.gui;

import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.num.Round;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A knob and a text field for one value. The knob holds an int that is the field's value times the
 * knob's scale. Dragging the knob (up raises it), the wheel, the arrow and page keys, or typing in the
 * field change the value; the other one follows and the listeners of the one that changed are told.
 */
public class KnobAndField extends JPanel
{
 /**
  * Keeps a rotary knob and a text field showing one value: the knob stores an int, and the field
  * shows that int divided by the knob's scale, clamped to the field's range and rounded to its
  * decimals. A knob drag, wheel turn or key press goes through change, which clamps the int,
  * writes the scaled value into the field through show and tells only the knob's listeners. A
  * field edit goes through commit, which parses, clamps and rounds the text, sets the knob quietly
  * and tells only the field's listeners. With an executor set, typing schedules a non-final commit
  * half a second after the last keystroke. Enter, leaving the field, or an arrow or page key
  * cancels that pending commit and commits a final value. Each event carries the value held when
  * the change began.
  */
 private final Knob m_knob = new Knob();
 private final Field m_field = new Field();

 public KnobAndField()
 {
  setOpaque(false);
  setOrientation((byte) 0);
 }

 /** 0 puts the knob left of the field, 1 puts it above. */
 public void setOrientation(byte orientation)
 {
  removeAll();
  setLayout(new BoxLayout(this, orientation == 1 ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
  m_knob.setAlignmentX(Component.CENTER_ALIGNMENT);
  m_field.setAlignmentX(Component.CENTER_ALIGNMENT);
  add(m_knob);
  add(m_field);
  revalidate();
 }

 public Knob getKnob()
 {
  return m_knob;
 }

 public Field getTextField()
 {
  return m_field;
 }

 private static void tell(List<KnobListener> listeners, KnobEvent e)
 {
  for (KnobListener l : new ArrayList<>(listeners))
   l.knobChanged(e);
 }

 /** The knob. Its values are ints; events carry them divided by the scale. */
 public final class Knob extends JComponent
 {
  private final List<KnobListener> m_listeners = new ArrayList<>();
  private int m_min = 0, m_max = 100, m_value = 0, m_scale = 1, m_arrow = 1, m_page = 10;
  private int m_pressValue, m_pressY;

  Knob()
  {
   setFocusable(true);
   setPreferredSize(new Dimension(24, 24));
   MouseAdapter mouse = new MouseAdapter()
   {
    @Override
    public void mousePressed(MouseEvent e)
    {
     requestFocusInWindow();
     m_pressValue = m_value;
     m_pressY = e.getY();
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
     change(m_pressValue + (int) Math.round((m_pressY - e.getY()) * (m_max - m_min) / 200.0), m_pressValue, false);
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
     if (m_value != m_pressValue)
      change(m_value, m_pressValue, true);
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
     change(m_value - e.getWheelRotation() * m_arrow, m_value, true);
    }
   };
   addMouseListener(mouse);
   addMouseMotionListener(mouse);
   addMouseWheelListener(mouse);
   addKeyListener(new KeyAdapter()
   {
    @Override
    public void keyPressed(KeyEvent e)
    {
     int step = e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_RIGHT ? m_arrow
      : e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT ? -m_arrow
      : e.getKeyCode() == KeyEvent.VK_PAGE_UP ? m_page : e.getKeyCode() == KeyEvent.VK_PAGE_DOWN ? -m_page : 0;
     if (step != 0)
      change(m_value + step, m_value, true);
    }
   });
   addFocusListener(new FocusAdapter()
   {
    @Override
    public void focusGained(FocusEvent e)
    {
     repaint();
    }

    @Override
    public void focusLost(FocusEvent e)
    {
     repaint();
    }
   });
  }

  public void addKnobListener(KnobListener l)
  {
   m_listeners.add(l);
  }

  public void setMin(int min)
  {
   m_min = min;
  }

  public void setMax(int max)
  {
   m_max = max;
  }

  /** Sets the value without telling the listeners. */
  public void setValue(int value)
  {
   m_value = Math.max(m_min, Math.min(m_max, value));
   repaint();
  }

  public void setScale(int scale)
  {
   m_scale = scale == 0 ? 1 : scale;
  }

  public void setArrowUpDown(int step)
  {
   m_arrow = step;
  }

  public void setPageUpDown(int step)
  {
   m_page = step;
  }

  private void change(int value, int original, boolean isFinal)
  {
   setValue(value);
   m_field.show(m_value / (float) m_scale);
   tell(m_listeners, new KnobEvent(this, m_value / (float) m_scale, original / (float) m_scale, isFinal));
  }

  @Override
  protected void paintComponent(Graphics g)
  {
   Graphics2D g2 = (Graphics2D) g.create();
   g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
   int d = Math.min(getWidth(), getHeight()) - 3;
   int x = (getWidth() - d) / 2, y = (getHeight() - d) / 2;
   g2.setColor(getBackground() != null ? getBackground() : LAF.BACKGROUNDBUTTON);
   g2.fillOval(x, y, d, d);
   g2.setColor(hasFocus() ? LAF.BLUELIGHT : LAF.BORDERCOLOR);
   g2.drawOval(x, y, d, d);
   double share = m_max == m_min ? 0.5 : (m_value - m_min) / (double) (m_max - m_min);
   double angle = Math.toRadians(225 - 270 * share);
   double r = d / 2.0, cx = x + r, cy = y + r;
   g2.setColor(LAF.FOREGROUND);
   g2.setStroke(new BasicStroke(2f));
   g2.drawLine((int) cx, (int) cy, (int) (cx + Math.cos(angle) * (r - 2)), (int) (cy - Math.sin(angle) * (r - 2)));
   g2.dispose();
  }
 }

 /** The text field. Enter, leaving it, or the arrow and page keys make the typed value final. */
 public final class Field extends JTextField
 {
  private final List<KnobListener> m_listeners = new ArrayList<>();
  private float m_min = -Float.MAX_VALUE, m_max = Float.MAX_VALUE, m_arrow = 1f, m_page = 10f;
  private int m_decimals = 1;
  private float m_original;
  private ScheduledExecutorService m_executor;
  private ScheduledFuture<?> m_pending;
  private boolean m_showing;

  Field()
  {
   addActionListener(e -> commit(true));
   addFocusListener(new FocusAdapter()
   {
    @Override
    public void focusGained(FocusEvent e)
    {
     Float v = parse();
     if (v != null)
      m_original = v;
    }

    @Override
    public void focusLost(FocusEvent e)
    {
     commit(true);
    }
   });
   addKeyListener(new KeyAdapter()
   {
    @Override
    public void keyPressed(KeyEvent e)
    {
     float step = e.getKeyCode() == KeyEvent.VK_UP ? m_arrow : e.getKeyCode() == KeyEvent.VK_DOWN ? -m_arrow
      : e.getKeyCode() == KeyEvent.VK_PAGE_UP ? m_page : e.getKeyCode() == KeyEvent.VK_PAGE_DOWN ? -m_page : 0;
     Float v = parse();
     if (step != 0 && v != null)
     {
      show(v + step);
      commit(true);
     }
    }
   });
   getDocument().addDocumentListener(new DocumentListener()
   {
    @Override
    public void insertUpdate(DocumentEvent e)
    {
     typed();
    }

    @Override
    public void removeUpdate(DocumentEvent e)
    {
     typed();
    }

    @Override
    public void changedUpdate(DocumentEvent e)
    {
    }
   });
  }

  public void addKnobListener(KnobListener l)
  {
   m_listeners.add(l);
  }

  public void setMin(float min)
  {
   m_min = min;
  }

  public void setMax(float max)
  {
   m_max = max;
  }

  public void setArrowUpDown(float step)
  {
   m_arrow = step;
  }

  public void setPageUpDown(float step)
  {
   m_page = step;
  }

  public void setDecimals(int decimals)
  {
   m_decimals = decimals;
  }

  /** With an executor, a typed value is sent (not final) shortly after typing stops. */
  public void setExecutor(ScheduledExecutorService executor)
  {
   m_executor = executor;
  }

  /** Shows a value without telling anyone; the original value follows it. */
  @Override
  public void setText(String text)
  {
   m_showing = true;
   try
   {
    super.setText(text);
   }
   finally
   {
    m_showing = false;
   }
   Float v = parse();
   if (v != null)
    m_original = v;
  }

  /** Keeps its width when laid out beside or below the knob. */
  @Override
  public Dimension getMaximumSize()
  {
   return getPreferredSize();
  }

  /** Shows a value, clamped and rounded, keeping the original value. */
  void show(float value)
  {
   float original = m_original;
   setText(format((float) Round.round(Math.max(m_min, Math.min(m_max, value)), m_decimals)));
   m_original = original;
  }

  private Float parse()
  {
   try
   {
    return Float.parseFloat(Round.nonnumber(getText()));
   }
   catch (NumberFormatException e)
   {
    return null;
   }
  }

  private void typed()
  {
   if (m_showing || m_executor == null)
    return;
   if (m_pending != null)
    m_pending.cancel(false);
   m_pending = m_executor.schedule(() -> SwingUtilities.invokeLater(() -> commit(false)), 500, TimeUnit.MILLISECONDS);
  }

  private void commit(boolean isFinal)
  {
   if (isFinal && m_pending != null)
    m_pending.cancel(false);
   Float v = parse();
   if (v == null)
   {
    if (isFinal)
     show(m_original);
    return;
   }
   float value = (float) Round.round(Math.max(m_min, Math.min(m_max, v)), m_decimals);
   if (isFinal && value == m_original && getText().equals(format(value)))
    return;
   float original = m_original;
   if (isFinal)
    show(value);
   m_knob.setValue(Math.round(value * m_knob.m_scale));
   if (isFinal)
    m_original = value;
   tell(m_listeners, new KnobEvent(this, value, original, isFinal));
  }

  private String format(float value)
  {
   return String.format(Locale.ROOT, "%." + Math.max(0, m_decimals) + "f", (double) value);
  }
 }
}

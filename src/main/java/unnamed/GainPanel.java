package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.undo.Undo;
import com.recordingblogs.util.version.Version;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This panel is the container that groups the labels, the gain and trim controls,
 * and the spacer.
 *
 */
public final class GainPanel extends JPanel implements ActionListener, FocusListener,
    ChangeListener, DocumentListener {

  /**
   * The panel that hosts the track controls.
   */
  public GainTrimPanel controls;

  /**
   * The label above the volume controls.
   */
  public JLabel topLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {
      8249208349217181039L, -1378372469777257942L }).toString())
      + new ObfuscatedString(new long[] {
      -1868500551469291655L, 8644491291451880170L }).toString());

  /**
   * The label in the middle of the panel.
   */
  public JLabel middleLabel;

  /**
   * The label below the volume controls.
   */
  public JLabel bottomLabel;

  /**
   * The spacer at the bottom of the panel.
   */
  public JPanel spacer;

  /**
   * The audio project whose first track receives every gain and trim edit. It is transient, so
   * Java serialization skips it, and it is assigned only near the end of the constructor.
   */
  public transient AudioEngine2 project;

  /**
   * Set while a delayed field update runs, so that document events are ignored.
   */
  boolean updating;

  /**
   * Field for tracking pending document update events.
   */
  int pendingUpdates;

  /**
   * Creates a panel that hosts the gain and trim controls.
   *
   * @param ap     the Audio Project
   * @param pw1    Project Window 1
   * @param pw2    Project Window 2
   * @param pw3    Project Window 3
   */
  public GainPanel(AudioEngine2 ap, ProjectWindow pw1, ProjectWindow pw2,
      ProjectWindow pw3) {
    topLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    LAF.addMatteBorder(topLabel, 0, 0, 1, 0);
    topLabel.setFont(LAF.MEDIUMFONT);

    // Second label.
    middleLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {
        -8189990431215216537L, 6741140711513536518L, 13932591177297401L }).toString())
        + new ObfuscatedString(new long[] {
        -1868500551469291655L, 8644491291451880170L }).toString());
    middleLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    LAF.addMatteBorder(middleLabel, 0, 0, 1, 0);
    middleLabel.setFont(LAF.MEDIUMFONT);

    // Third label.
    bottomLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {
        -2947850061113727314L, -4492079606226742888L }).toString())
        + new ObfuscatedString(new long[] {
        -1868500551469291655L, 8644491291451880170L }).toString());
    bottomLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    LAF.addMatteBorder(bottomLabel, 0, 0, 1, 0);
    bottomLabel.setFont(LAF.MEDIUMFONT);

    // The panel
    controls = new GainTrimPanel(ap, pw1, this, this, this, pw2, pw3);
    // Enter in the gain or trim field applies it (actionPerformed below).
    controls.gainField.addActionListener(this);
    controls.trimField.addActionListener(this);

    // The spacer panel
    spacer = new JPanel();
    // The 16-pixel minimum matches the fixed 16-pixel strip that GainPanelLayout reserves for the
    // spacer at the bottom.
    spacer.setMinimumSize(new Dimension(0, 16));

    // GainPanelLayout skips component 0 when measuring and reads its bounds when laying out, so
    // topLabel must stay the first child added.
    setLayout(new GainPanelLayout(this));

    // Set the individual components
    add(topLabel);
    add(middleLabel);
    add(bottomLabel);
    add(controls);
    add(spacer);

    // The listeners read project, so it must be set before the constructor returns. GainTrimPanel
    // receives ap through its own argument instead.
    project = ap;

    // No delayed updates pending yet
    pendingUpdates = 0;
  }

  /**
   * Obtains the volume control panel.
   *
   * @return the <code>GainTrimPanel</code> that contains the volume controls
   */
  public final GainTrimPanel getControls() {
    return controls;
  }

  /**
   * Overridden from <code>FocusListener</code>; does nothing.
   */
  @Override
  public final void focusGained(FocusEvent e) {}

  /**
   * Overridden from <code>FocusListener</code> to apply the entered value
   * whenever the gain or trim field loses focus.
   *
   * @param e  an inbound <code>FocusEvent</code>
   */
  @Override
  public final void focusLost(FocusEvent e) {
    if (e.getSource() == controls.gainField) {
      try {
        float f = Float.parseFloat(controls.gainField.getText());
        // Out-of-range gain is rejected rather than clamped: an error is shown, the field is reset
        // and focus is returned so the user must correct it. The bounds -40 and 40 are themselves
        // accepted.
        if (Float.isNaN(f) || f < -40f || f > 40f) {
          OptionPane.showMessageDialog(
              Language.get(new ObfuscatedString(new long[] {
              8279486077826314365L, 7769719012778672423L,
              -6473038283408239759L, -597755928727692764L,
              8238633905100918931L }).toString())
              + new ObfuscatedString(new long[] {
              -696840597346279342L, -644423714466691153L }).toString()
              + "-40" + new ObfuscatedString(new long[] {
              -696840597346279342L, -644423714466691153L }).toString()
              + Language.get(new ObfuscatedString(new long[] {
              -5704042498057241523L, -2489691458886968456L }).toString())
              + new ObfuscatedString(new long[] {
              -696840597346279342L, -644423714466691153L }).toString() + "40",
              Language.get(new ObfuscatedString(new long[] {
              5796583602717069584L, 6384923441572981077L }).toString()),
              JOptionPane.ERROR_MESSAGE);
          controls.setGain(project.getTrack(0).getTrim(), true);
          controls.gainField.grabFocus();
        } else {
          // peakLevel holds the last committed gain. The old value is pushed back to the UI and
          // track before storeUndo so the undo snapshot records the previous state; the new value
          // is applied below. An undo is stored only when the track has an effect whose file is in
          // FileIndex.
          if (controls.peakLevel != f) {
            final EffectChain effChain = project.getTrack(0);
            if (effChain.processors.size() > 0) {
              // Update the UI.
              controls.setGain(controls.peakLevel, false);

              // Update the audio project.
              project.getTrack(0).onValueChanged(controls.peakLevel, false);

              // Create an undo and add it to the UNDO stack.
              File f2 = new File(project.getTrack(0).getEffect(0).getPath());
              if (FileIndex.contains(f2)) {
                int index = FileIndex.indexOf(f2);
                if (index >= 0) {
                  Object[] src = {controls, project.getTrack(0)};
                  Undo.storeUndo(
                      src,
                      Language.get(new ObfuscatedString(new long[] {
                      -2873127788118666328L, 3149765363969982367L,
                      -8709559457823240784L, 6986080478591262224L }).toString()),
                      (byte) 1, FileIndex.get(index).undoId, null);
                }
              }
            }
          }

          // Update the UI.
          controls.setGain(f, false);

          // Update the audio project.
          project.getTrack(0).onValueChanged(f, false);

          // This is updated last so the next edit compares against the value just applied. Equal
          // values are still reapplied above, but no undo is stored.
          controls.peakLevel = f;
        }
      } catch (NumberFormatException nfe) {
        OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[] {
            3201448173033354814L, -4413635570740297404L,
            -2220662398284964973L, 632284105716565719L,
            -7304553460564437354L }).toString()), Language.get(new ObfuscatedString(
            new long[] { -7687904985430825702L, 9045624215304264872L })
            .toString()), JOptionPane.ERROR_MESSAGE);
        controls.setGain(project.getTrack(0).getTrim(), false);
        controls.gainField.grabFocus();
      }
    } else if (e.getSource() == controls.trimField) {
      try {
        // The field holds a percentage: "50" gives 0.5, and the accepted range -100..100 maps to
        // -1..1.
        float f = Float.parseFloat(controls.trimField.getText()) / 100f;
        if (Float.isNaN(f) || f < -1 || f > 1) {
          OptionPane.showMessageDialog(
              Language.get(new ObfuscatedString(new long[] {
              -3373411070299215042L, -1588073941788576403L,
              -109588416915705850L, -6126234010466452493L,
              7118635909840657003L }).toString())
              + new ObfuscatedString(new long[] {
              -2197873826902982597L, -5480893656913853023L }).toString()
              + "-100" + new ObfuscatedString(new long[] {
              -2197873826902982597L, -5480893656913853023L }).toString()
              + Language.get(new ObfuscatedString(new long[] {
              -7396939496867648696L, 7385845255889702336L }).toString())
              + new ObfuscatedString(new long[] {
              -2197873826902982597L, -5480893656913853023L }).toString() + "100",
              Language.get(new ObfuscatedString(new long[] {
              5149027830498593857L, 6124199680087703970L }).toString()),
              JOptionPane.ERROR_MESSAGE);
          controls.setTrim(project.getTrack(0).getPan(), true);
          controls.trimField.grabFocus();
        } else {
          // The same undo ordering as for gain, with rmsLevel holding the last committed trim.
          if (controls.rmsLevel != f) {
            final EffectChain effChain = project.getTrack(0);
            if (effChain.processors.size() > 0) {
              // Update the UI.
              controls.setTrim(controls.rmsLevel, false);

              // Update the audio project.
              project.getTrack(0).onValueChanged2(controls.rmsLevel, false);

              // Create an undo and add it to the UNDO stack.
              File f2 = new File(project.getTrack(0).getEffect(0).getPath());
              if (FileIndex.contains(f2)) {
                int index = FileIndex.indexOf(f2);
                if (index >= 0) {
                  Object[] src = {controls, project.getTrack(0)};
                  Undo.storeUndo(
                      src,
                      Language.get(new ObfuscatedString(new long[] {
                      4781011047571195726L, 839259956803713081L,
                      -8073379955903530031L }).toString()), (byte) 1,
                      FileIndex.get(index).undoId, null);
                }
              }
            }
          }

          // Update the UI.
          controls.setTrim(f, false);

          // Update the audio project.
          project.getTrack(0).onValueChanged2(f, false);

          controls.rmsLevel = f;
        }
      } catch (NumberFormatException nfe) {
        OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[] {
            3201448173033354814L, -4413635570740297404L,
            -2220662398284964973L, 632284105716565719L,
            -7304553460564437354L }).toString()), Language.get(new ObfuscatedString(
            new long[] { -7687904985430825702L, 9045624215304264872L })
            .toString()), JOptionPane.ERROR_MESSAGE);
        controls.setTrim(project.getTrack(0).getPan(), true);
        controls.trimField.grabFocus();
      }
    }
  }

  @Override
  public final void changedUpdate(DocumentEvent d) {}

  @Override
  public final void removeUpdate(DocumentEvent d) {
    // With delayed updates off, every keystroke is applied at once through applyDocumentChange.
    if (!Version.NEXT_VERSION) {
      applyDocumentChange(d);
      return;
    }

    // FieldUpdateTask sets updating while it writes the fields, so its own document changes do not
    // schedule further updates.
    if (updating) {
      return;
    }
    if (d.getDocument() == controls.gainField.getDocument()) {
      // Only edits made while the field has focus are scheduled; text set by code while the field
      // is unfocused is ignored.
      if (!controls.gainField.hasFocus()) {
        return;
      }
      scheduleUpdate(controls.gainField);
    } else if (d.getDocument() == controls.trimField.getDocument()) {
      if (!controls.trimField.hasFocus()) {
        return;
      }
      scheduleUpdate(controls.trimField);
    }
  }

  @Override
  public final void insertUpdate(DocumentEvent d) {
    // This mirrors removeUpdate; keep the two in step.
    if (!Version.NEXT_VERSION) {
      applyDocumentChange(d);
      return;
    }

    if (updating) {
      return;
    }
    if (d.getDocument() == controls.gainField.getDocument()) {
      if (!controls.gainField.hasFocus()) {
        return;
      }
      scheduleUpdate(controls.gainField);
    } else if (d.getDocument() == controls.trimField.getDocument()) {
      if (!controls.trimField.hasFocus()) {
        return;
      }
      scheduleUpdate(controls.trimField);
    }
  }

  // Applies a field edit at once, clamped to the valid range; used when
  // delayed updates are not enabled.
  private void applyDocumentChange(DocumentEvent d) {
    if (d.getDocument() == controls.gainField.getDocument()) {
      // While the slider has focus, stateChanged has already applied the value, so field changes
      // are not applied a second time.
      if (controls.gainSlider.hasFocus()) {
        return;
      }
      try {
        // The value is clamped, not rejected: "55" gives 40 and "-50" gives -40. Unparsable text,
        // including an empty field, leaves everything unchanged.
        float f =
            Math.min(
                40.0f,
                Math.max(Float.parseFloat(controls.gainField.getText()), -40.0f));
        // NaN passes the clamp, so it is ignored like text that does not parse.
        if (Float.isNaN(f)) {
          return;
        }

        // Update the UI.
        controls.setGain(f, false);

        // Update the audio project.
        project.getTrack(0).onValueChanged(f, false);

        // This mirrors the gain into the FileEntry of the first effect's file. It is skipped when
        // the chain is empty or the file is not indexed, and no undo is stored.
        EffectChain effChain = project.getTrack(0);
        if (effChain.processors.size() > 0) {
          File f2 = new File(project.getTrack(0).getEffect(0).getPath());
          int index = FileIndex.indexOf(f2);
          if (index >= 0) {
            FileEntry fe = FileIndex.get(index);
            fe.gain = f;
          }
        }
      } catch (NumberFormatException n) {
        // Just interpret this as nothing was entered.
      }
    } else if (d.getDocument() == controls.trimField.getDocument()) {
      if (controls.trimSlider.hasFocus()) {
        return;
      }
      try {
        // "150" gives 1.0 and "-25" gives -0.25.
        float f =
            Math.min(1.0f, Math.max(
                Float.parseFloat(controls.trimField.getText()) / 100.0f, -1.0f));
        // NaN passes the clamp, so it is ignored like text that does not parse.
        if (Float.isNaN(f)) {
          return;
        }

        // Update the UI.
        controls.setTrim(f, false);

        // Update the audio project.
        project.getTrack(0).onValueChanged2(f, false);

        EffectChain effChain = project.getTrack(0);
        if (effChain.processors.size() > 0) {
          File f2 = new File(project.getTrack(0).getEffect(0).getPath());
          int index = FileIndex.indexOf(f2);
          if (index >= 0) {
            FileEntry fe = FileIndex.get(index);
            fe.trim = f;
          }
        }
      } catch (NumberFormatException n) {
        // Just interpret this as nothing was entered.
      }
    }
  }

  /**
   * Implements a delayed update handler for the gain and trim field
   * entries.
   *
   * @param field the <code>JTextField</code> we schedule the update to
   */
  private void scheduleUpdate(JTextField field) {
    // Without a scheduler, delayed edits are dropped.
    if (SynthManager.scheduler == null) {
      return;
    }
    // Each edit bumps the count and schedules a task 800 ms later. Only a task that finds the
    // count at 1 applies the value. For example, with three quick keystrokes the first two tasks
    // see 3 and 2 and only decrement.
    pendingUpdates++;
    SynthManager.scheduler.schedule(new FieldUpdateTask(this, field), 800,
        TimeUnit.MILLISECONDS);
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    if (e.getSource() == controls.gainField) {
      try {
        float f = Float.parseFloat(controls.gainField.getText());
        // On Enter, an out-of-range gain only moves focus to the trim field; no dialog is shown
        // here and nothing is applied.
        if (Float.isNaN(f) || f < -40f || f > 40f) {
          controls.trimField.grabFocus();
        } else {
          // The same undo ordering as in focusLost: the old value is restored and recorded before
          // the new one is applied.
          if (controls.peakLevel != f) {
            final EffectChain effChain = project.getTrack(0);
            if (effChain.processors.size() > 0) {
              // Update the UI.
              controls.setGain(controls.peakLevel, false);

              // Update the audio project.
              project.getTrack(0).onValueChanged(controls.peakLevel, false);

              // Create an undo and add it to the UNDO stack.
              File f2 = new File(project.getTrack(0).getEffect(0).getPath());
              if (FileIndex.contains(f2)) {
                int index = FileIndex.indexOf(f2);
                if (index >= 0) {
                  Object[] src = {controls, project.getTrack(0)};
                  Undo.storeUndo(
                      src,
                      Language.get(new ObfuscatedString(new long[] {
                      4569516608916799482L, -3451556383380770956L,
                      5357173468031542951L, 4671650689320323515L }).toString()),
                      (byte) 1, FileIndex.get(index).undoId, null);
                }
              }
            }
          }

          // Update the UI.
          controls.setGain(f, false);

          // Update the audio project.
          project.getTrack(0).onValueChanged(f, false);

          controls.peakLevel = f;
        }
      } catch (NumberFormatException nfe) {
        controls.trimField.grabFocus();
      }
    } else if (e.getSource() == controls.trimField) {
      try {
        float f = Float.parseFloat(controls.trimField.getText()) / 100f;
        // On Enter, an out-of-range trim only moves focus to the gain field, without applying it.
        if (Float.isNaN(f) || f < -1 || f > 1) {
          controls.gainField.grabFocus();
        } else {
          if (controls.rmsLevel != f) {
            final EffectChain effChain = project.getTrack(0);
            if (effChain.processors.size() > 0) {
              // Update the UI.
              controls.setTrim(controls.rmsLevel, false);

              // Update the audio project.
              project.getTrack(0).onValueChanged2(controls.rmsLevel, false);

              // Create an undo and add it to the UNDO stack.
              File f2 = new File(project.getTrack(0).getEffect(0).getPath());
              if (FileIndex.contains(f2)) {
                int index = FileIndex.indexOf(f2);
                if (index >= 0) {
                  Object[] src = {controls, project.getTrack(0)};
                  Undo.storeUndo(
                      src,
                      Language.get(new ObfuscatedString(new long[] {
                      -515134041978385395L, 364950801209035592L,
                      5070570469543242308L }).toString()), (byte) 1,
                      FileIndex.get(index).undoId, null);
                }
              }
            }
          }

          // Update the UI.
          controls.setTrim(f, false);

          // Update the audio project.
          project.getTrack(0).onValueChanged2(f, false);

          controls.rmsLevel = f;
        }
      } catch (NumberFormatException nfe) {
        controls.gainField.grabFocus();
      }
    }
  }

  @Override
  public final void stateChanged(ChangeEvent e) {
    if (e.getSource() == controls.gainSlider) {
      // The gain slider counts tenths, so 125 gives 12.5. The trim slider counts hundredths, so
      // -50 gives -0.5.
      float gain = controls.gainSlider.getValue() / 10f;
      controls.setGain(gain, controls.gainSlider.hasFocus());
      project.getTrack(0).onValueChanged(gain, false);
    } else if (e.getSource() == controls.trimSlider) {
      float trim = controls.trimSlider.getValue() / 100f;
      controls.setTrim(trim, controls.trimSlider.hasFocus());
      project.getTrack(0).onValueChanged2(trim, false);
    }
  }

  /**
   * Refreshes the meter panel.
   */
  public final void refresh() {
    controls.meterPanel.resetMeters();
  }
}

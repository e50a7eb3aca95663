/*
 * Brings the application up in a fixed order. It sets the look and feel, initializes the LAF
 * tables and the UI manager, creates the synth scheduler, and copies fonts and colors into static
 * defaults of the GUI classes. It then builds and shows the maximized main window and registers it
 * as owner for dialogs and panels. Saved plug-in paths go to the VST host before the host starts,
 * converter choices are loaded, and the frame passed in is disposed last.
 */
package unnamed;

import com.recordingblogs.Orinj;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.gui.ColorButton;
import com.recordingblogs.util.gui.TablePane;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.laf.UIManagerLAF;

import java.awt.Color;
import java.io.File;
import java.util.concurrent.Executors;

import javax.swing.JFrame;

import sound.vst.VSTSystem;

public final class AppStarter implements Runnable
{

 private JFrame frame;
 // constructors
 // -------------------------------------------------------------------------------------------------------------------
 public AppStarter(JFrame frame)
 {
  this.frame = frame;
 }

 public final void run()
 {
  LafManager.setLookAndFeel(AppSettings.maxUndoLevels);

  LAF.init();
  UIManagerLAF.initUIManager();

  // The pool has a single thread, so tasks on this scheduler never run at the same time.
  SynthManager.scheduler = Executors.newScheduledThreadPool(1);

  // set the default fonts and colors
  EntryComboBox.font = LAF.SMALLFONT;
  SpectrumDialog.font = LAF.SMALLFONT;
  // Only dark themes get a white default color; on other themes the dialog keeps its existing
  // default.
  if(LafManager.darkThemes[LafManager.lafIndex])
   SpectrumDialog.defaultColor = Color.white;
  LevelAnalysisDialog.labelFont = LAF.SMALLFONT;
  WaveformPanel.labelFont = LAF.MEDIUMFONT;
  TablePane.FONT = LAF.SMALLFONT;
  ColorButton.UNPRESSEDBACKGROUND = LAF.BACKGROUNDBUTTON2;
  ColorButton.PRESSEDBACKGROUND = LAF.BLUELIGHT;
  EffectEditDialog.backgroundColor = LAF.BACKGROUNDBUTTON3;
  ColorButton.CONTENTAREAFILLED = false;
  LevelMeterPanel.offColor = LAF.BACKGROUNDLIGHT;
  LevelMeterPanel.peakColor = LAF.BLUELIGHT;
  LevelMeterPanel.dimColor = LAF.BACKGROUNDTEXTFIELD;

  String m_os = System.getProperty(new ObfuscatedString(new long[]{ -8365774795073758314L, 870964755713823646L }).toString(), "").toLowerCase();
  // This must run before MainFrame is built, because JFrame.setDefaultLookAndFeelDecorated affects
  // only frames created afterwards.
  if(System.getProperty(new ObfuscatedString(new long[]{ -4866578407797339564L, 8059337806140636220L, 445788075019027689L }).toString()) != null || m_os.indexOf(new ObfuscatedString(new long[]{ -3332968562877820677L, 4911912600988127110L }).toString()) >= 0)
   JFrame.setDefaultLookAndFeelDecorated(true);

  AppInfo.mainClass = Orinj.class;

  // open the main window maximized
  MainFrame mainFrame;
  mainFrame = new MainFrame();
  mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
  mainFrame.setVisible(true);

  // register the main frame as owner
  SynthManager.mainWindow = mainFrame;
  OptionPane.m_owner = mainFrame;
  WaveformPanel.parentWindow = mainFrame;

  // start VST
  // The saved plug-in list goes back to the VST host first.
  for(Object path : AppSettings.recentFiles)
   VSTSystem.addFile(new File((String) path));
  // Each recentFiles entry must be a String path or the cast in the loop throws. Every entry is
  // added before the host starts.
  VSTSystem.startApp();

  // audio converter options

  AudioFormatDialog2.sampleSizes = AudioConstants.SAMPLE_SIZES;
  AudioFormatDialog2.sampleSizeNames = AudioConstants.SAMPLE_SIZE_LABELS;
  AudioFormatDialog2.sampleRates = AudioConstants.SAMPLE_RATES;
  AudioFormatDialog2.sampleRateNames = AudioConstants.SAMPLE_RATE_LABELS;

  // channel settings format version

  ChannelSettings2.formatVersion = 0;

  // close the frame passed in
  this.frame.dispose();
 }
}

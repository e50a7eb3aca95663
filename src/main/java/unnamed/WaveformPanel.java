/*
 * Shows one audio file in a Swing panel by rendering its peak data into an off-screen image and
 * painting that image, plus live level lines while looping. run() draws the visible area and one
 * screen on each side into image, placed at panel x = imageOffset. saveAll() stops and waits for
 * any render in progress, then adds the panel to RenderState.queue. load() and exportWithWriter()
 * read and write the same field order, and openAndConvert() converts unsupported formats before
 * opening. The flag setters recolour the cached image first, then update the audio flag, the
 * background and the screen.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.NextFile;
import com.recordingblogs.util.file.RelativePath;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;
import com.recordingblogs.util.version.Version;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Implements AppController for one file's panel and Runnable, whose run() rebuilds the waveform
 * cache that saveAll() queues; transient fields hold runtime-only state such as the image and
 * selection.
 */
public class WaveformPanel extends JPanel implements AppController,Runnable {
  /**
   * Shared by every panel's label through the constructor, so a change affects labels created
   * afterwards.
   */
  public static Font labelFont=new Font("Arial",Font.PLAIN,10);
  /**
   * Selects the inverted theme colours in updateBackground, paintBackground and paintComponent;
   * set by load() and changed through setInverted.
   */
  protected boolean invertColors;
  /**
   * Off-screen render cache whose column 0 sits at panel x = imageOffset; null when no part of the
   * panel lies in the rendered span.
   */
  private transient BufferedImage image;
  private transient Graphics2D imageGraphics;
  /**
   * Set by setFullscreen and cleared at the end of every run() path; while true, paintComponent
   * draws nothing beyond the default painting and saveAll waits for it to drop.
   */
  private transient boolean rendering;
  /**
   * Polled by run() after each 16-column block; saveAll sets it to stop a render in progress and
   * resets it afterwards.
   */
  private transient boolean cancelled;
  /**
   * Panel x of the image's first column; image column = panel x minus this value.
   */
  private transient int imageOffset;
  /**
   * Selection endpoints in panel pixels, in either order; run() reapplies the highlight between
   * them and setEndSnapped shifts them when the end moves.
   */
  private transient int selectionStart;
  private transient int selectionEnd;
  /**
   * Next panel column for the live level lines in paintComponent; only advances after
   * construction.
   */
  private transient int drawPosition;
  /**
   * Shared zoom object whose value is read at each use, so a change takes effect at the next
   * render without notifying the panel.
   */
  private transient TimeScale zoomSettings;
  /**
   * Shared option; enabled makes run() draw peak lines, otherwise mean lines.
   */
  private transient BooleanFlag displayOptions;
  protected JLabel label;
  protected AudioFile audio;
  protected transient PeakFile peaks;
  /**
   * Assigned only by createNew; in paintComponent's mono branch, 1 draws the left level and any
   * other value the right.
   */
  private transient int channelMode;
  private transient byte drawMode;
  /**
   * Owner window for the file chooser that load() opens.
   */
  public static transient MainFrame parentWindow;
  /**
   * Static, so ticking the checkbox in openAndConvert's warning hides it for every panel.
   */
  public static transient boolean hideWarning;

  /**
   * Rebuilds image from the peak data around the visible area and schedules a repaint; every path
   * must clear rendering, because saveAll waits up to two seconds on that flag before queuing a
   * new render.
   */
  @Override
  public void run() {
    int channels;
    Runnable repaint=new RepaintRunnable(this);
    // With no peak data there is nothing to trace, so only a 2000-pixel strip is prepared;
    // paintComponent extends it in 2000-pixel steps while drawing live levels.
    if(peaks==null) {
      // no peak file: create a blank image
      if(getParent()!=null) {
        Rectangle partial=new Rectangle(0,0,2000,getParent().getBounds().height);
        image=new BufferedImage(partial.width,partial.height,BufferedImage.TYPE_INT_ARGB);
        if(image!=null) imageGraphics=(Graphics2D)image.getGraphics();
        else {
          imageGraphics=null;
          Debug.print(new ObfuscatedString(new long[]{2262391700117490756L,8405394788357261851L,746171369693263988L,-3594374558211646893L,-2159555719814608852L,442894379489793693L}).toString());
          if(peaks!=null) Debug.print(new ObfuscatedString(new long[]{8107351684089593838L,5243262758113576797L}).toString()+peaks.getPath());
          Debug.print(new ObfuscatedString(new long[]{-1197422466475245906L,-5451659568750337752L}).toString()+partial);
        }
        // Besides the background, leaves the wave colour selected on imageGraphics, which
        // paintComponent's drawLine calls use.
        paintBackground(imageGraphics,partial.width,partial.height);
        imageOffset=0;
        // Swing painting belongs on the event dispatch thread, so a render running elsewhere hands
        // the repaint over with invokeLater.
        if(SwingUtilities.isEventDispatchThread()) repaint.run();
        else SwingUtilities.invokeLater(repaint);
      }
      rendering=false;
    } else { // render the waveform around the visible area
      Rectangle visible=((JLayeredPane)getParent()).getVisibleRect();
      // Example: a visible rectangle at x=500, width=400 becomes x=100, width=1200, covering panel
      // columns 100 to 1300.
      visible.x-=visible.width; // render an entire screen on either side of the visible rectangle (3 screens in total)
      visible.width+=(2*visible.width);
      Rectangle bounds=getBounds();
      Rectangle within=new Rectangle(visible.x,visible.y,visible.width,visible.height);
      // Clips the three-screen span to the panel's bounds; with bounds x=0 and width 1000 the
      // example gives within.x=100 and width min(1300,1000)-100=900.
      within.x=Math.max(visible.x,bounds.x);
      within.width=(Math.min(visible.x+visible.width,bounds.x+bounds.width))-within.x;
      // Converts the clipped x to panel-relative coordinates; this becomes imageOffset.
      within.x-=bounds.x;
      int width=Math.max(within.width,0);
      int height=Math.max(within.height,0);
      // Any visible slice renders at least the panel's full height so the waveform is not cut
      // vertically.
      if(height>0) height=Math.max(height,bounds.height);
      // Panel wholly outside the span: the cache is dropped and paintComponent then skips
      // drawImage.
      if((width==0) || (height==0)) {
        image=null;
        rendering=false;
      } else {
        // zoomSettings.value turns audio units into pixels; end1 is the drawable length, e.g.
        // tempo 300 at zoom 2 gives 600 pixels.
        double scale=zoomSettings.value;
        int end1=(int)(audio.tempo*scale);
        imageOffset=within.x;
        image=new BufferedImage(width,height,BufferedImage.TYPE_INT_ARGB);
        if(image==null) rendering=false;
        else {
          imageGraphics=(Graphics2D)image.getGraphics();
          // Fills the background and leaves the wave colour current for the drawLine calls below.
          paintBackground(imageGraphics,within.width,height);
          channels=peaks.getFormat().getChannels();
          // 16 reusable points per channel receive one block of 16 columns per read; each point
          // carries a line's two y values in its x and y.
          Point[][] peakPoints=new Point[16][channels];
          for(int i=0;i<16;i++) for(int j=0;j<channels;j++) peakPoints[i][j]=new Point(0,0);
          // Pixel shift from getEnd() minus getScale() (audio.end minus audio.scale), e.g.
          // (50-10)*2=80; read indices start at imageOffset+startOffset while image columns start
          // at 0.
          int startOffset=(int)((getEnd()-getScale())*scale);
          // Called once before the read loops with the first index, the zoom and the block size 16
          // that both loops step by.
          peaks.prepareRange(1,imageOffset+startOffset,scale,16);
          // Top plus bottom insets; every y value drawn below is shifted up by this amount.
          int h=getInsets().bottom+getInsets().top;
          if(peaks!=null) {
            if(displayOptions.enabled) { // Show peak levels
              // Steps 16 columns at a time and stops at the image's right edge or the audio's end;
              // with imageOffset 100, startOffset 80, width 900 and end1 600, sample_n runs 180,
              // 196, ... while below 680.
              for(int sample_n=imageOffset+startOffset;(sample_n<width+imageOffset+startOffset) && (sample_n<end1+startOffset);sample_n+=16) {
                peaks.readPeakPoints(peakPoints,sample_n,height);
                for(int sample_i=0;sample_i<16;sample_i++) {
                  for(int channel=0;channel<channels;channel++) {
                    // One vertical line per channel per column, from the point's x value to its y
                    // value; subtracting imageOffset and startOffset maps the read index back to
                    // an image column.
                    imageGraphics.drawLine(sample_n+sample_i-imageOffset-startOffset,(int)peakPoints[sample_i][channel].getX()-h,sample_n+sample_i-imageOffset-startOffset,(int)peakPoints[sample_i][channel].getY()-h);
                  }
                }
                // Checked once per block, so a cancel request from saveAll ends the loop within 16
                // columns.
                if(cancelled) break;
              }
            } else { // Show mean levels
              // Holds each channel's previous mean y so consecutive columns join into one trace;
              // starting at 0 makes the first segment begin at the top edge before the inset
              // shift.
              float[] last_y=new float[channels];
              for(int j=0;j<channels;j++) last_y[j]=0;
              for(int sample_n=imageOffset+startOffset;(sample_n<width+imageOffset+startOffset) && (sample_n<end1+startOffset);sample_n+=16) {
                peaks.readAveragePoints(peakPoints,sample_n,height);
                for(int sample_i=0;sample_i<16;sample_i++) {
                  for(int channel=0;channel<channels;channel++) {
                    // Vertical segment from the previous mean to the current one, which links the
                    // trace column by column.
                    imageGraphics.drawLine(sample_n+sample_i-imageOffset-startOffset,(int)last_y[channel]-h,sample_n+sample_i-imageOffset-startOffset,(int)peakPoints[sample_i][channel].getY()-h);
                    last_y[channel]=(float)peakPoints[sample_i][channel].getY();
                  }
                }
                if(cancelled) break;
              }
            }
          }
          // Skipped for a cancelled render or an empty selection; otherwise the stored selection
          // is reapplied, since the fresh image carries no highlight.
          if(!cancelled && (selectionStart!=selectionEnd) && (width>0)) {
            int mark1=Math.min(selectionStart,selectionEnd);
            int mark2=Math.max(selectionStart,selectionEnd);
            // Converts to image columns and clamps to [0, width-1]; e.g. selection 1500..300 with
            // imageOffset 100 and width 900 gives x1=200 and x2=899.
            int x1=Math.max(mark1-imageOffset,0);
            int x2=Math.max(mark2-imageOffset,0);
            x1=Math.min(x1,image.getWidth()-1);
            x2=Math.min(x2,image.getWidth()-1);
            if(x1!=x2) {
              Rectangle selection=new Rectangle(x1,(int)bounds.getY(),x2-x1,((int)bounds.getY())+height);
              ThemeColors.highlight(image,selection);
            }
          }
          // Repaints before the check below, so the finished cache is shown even when another
          // render gets queued.
          if(SwingUtilities.isEventDispatchThread()) repaint.run();
          else SwingUtilities.invokeLater(repaint);
          if((getParent()!=null) && (audio!=null)) {
            // Compares the x this render was planned for with the current visible x minus one
            // width; if the view scrolled meanwhile, the cache no longer centres on it and a new
            // render is queued. rendering is cleared first so saveAll does not wait on this very
            // call.
            if((((JLayeredPane)getParent()).getVisibleRect()!=null) && (!cancelled) && (visible.x!=(((JLayeredPane)getParent()).getVisibleRect().x-((JLayeredPane)getParent()).getVisibleRect().width))) { // The appropriate region to render has changed
              rendering=false;
              saveAll();
            } else rendering=false;
          } else rendering=false;
        }
      }
    }
  }
  /**
   * The title lives in the label added at the panel's east side, so setTitle changes what is
   * displayed.
   */
  @Override
  public final String getTitle() {
    return label.getText();
  }
  @Override
  public final void setTitle(String s) {
    label.setText(s);
  }
  @Override
  public File getFile() {
    return new File(audio.getPath());
  }
  @Override
  public void setFile(File f) {
  }
  @Override
  public final AudioFile getState() {
    return audio;
  }
  public final AudioFile getCurrentAudio() {
    return audio;
  }
  /**
   * Each getter in this group prints a debug message and returns 0 when no audio is open; each
   * setter prints the message and changes nothing.
   */
  @Override
  public final double getScale() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{7590997111700803943L,-1408308219270520319L,-1607870015811535806L,-2452491860504561421L,-5672690558570723335L,-931937243334086801L,1276856879011482899L}).toString());
    return (audio!=null) ? audio.scale : 0;
  }
  @Override
  public final void setScale(double zoomValue) {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{-1272993897261272667L,-4302458767510749728L,-4850540089464333170L,2463320123290022768L,-698590345811890258L,-3842215479649219887L,-5553268036812787753L}).toString());
    else audio.setScale(zoomValue);
  }
  @Override
  public final double getOffset() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{3741038827320573272L,1690695650614575138L,-1077758023788727L,8895791347394349086L,8309628919248418578L,-2293544103071734356L,3188303637335621036L}).toString());
    // The offset reported to callers is the audio's pitch value.
    return (audio!=null) ? audio.getPitch() : 0;
  }
  @Override
  public final double getStart() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{-3720661106809475909L,-8195631138537121036L,2119696758717921225L,-2044010063967151257L,4703256246486989546L,4057155393739854822L,5983819730221936975L}).toString());
    return (audio!=null) ? audio.start : 0;
  }
  @Override
  public final void setStart(double startPos) {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{-6184084374112249146L,-7179341872777969310L,-5959893770003068990L,1451257128668023832L,-1103686161253188560L,-3375063707334809059L,1559440451165089909L}).toString());
    else audio.setStart(startPos);
  }
  @Override
  public final double getEnd() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{6254772235087392585L,488546382660243790L,2261411544169113206L,1539696493080744885L,4936119500522200303L,2930034518326058491L,-1938757332210297306L,-7479434293354514665L}).toString());
    return (audio!=null) ? audio.end : 0;
  }
  @Override
  public final double getStep() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{-4972004431997532520L,8115166954717682692L,-5118783956131107116L,-6533070403034810074L,3245844081719210003L,-6014291812309605226L,4352196770220648403L}).toString());
    // Sum of end and tempo, the far edge that isWithin tests against; e.g. end 10 and tempo 5 give
    // 15.
    return (audio!=null) ? audio.end+audio.tempo : 0;
  }
  @Override
  public final double getTempo() {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{-5061781615770070918L,-5006443374620086262L,-1755875334183563077L,-3687950902735930228L,-8404783649442932724L,-2097373070521214271L,7003082907606284982L,1254042949354031254L}).toString());
    return (audio!=null) ? audio.tempo : 0;
  }
  @Override
  public final void setTempo(double interval) {
    if(audio==null) Debug.print(new ObfuscatedString(new long[]{3264587660896173256L,-1260359479317552216L,2777606476712121087L,4155644396780816185L,991797218297933076L,30376767848005024L,-8388489753085366907L,-1559133643314586527L}).toString());
    else audio.tempo=interval;
  }
  /**
   * Reads one panel's settings from in, in the order exportWithWriter writes them, and opens the
   * files they name. Returns -1 on any read or open failure, 1 when the stored file was missing
   * (with or without a replacement), otherwise 0.
   */
  public int load(ReadInterface in,File header_f,Object[] parameters) {
    int partialRenders=0;
    // parameters[0] is a requested sample rate and [1] a channel mode, -1 in either disabling the
    // rate check; [3] and [4] are parallel lists of missing files and their replacements shared
    // across calls. This local channelMode hides the field, which load leaves unchanged.
    float sampleRate=((Float)parameters[0]).floatValue();
    int channelMode=((Integer)parameters[1]).intValue();
    Vector<File> files=(Vector<File>)parameters[3]; // missing files
    Vector<File> replacements0=(Vector<File>)parameters[4]; // replacement files
    File audio_f=null;
    boolean showAudioFile=false;
    try {
      // Label text and invert flag come first; a failure here aborts before any file is opened.
      label.setText(in.readString());
      invertColors=((Boolean)in.readBoolean()).booleanValue();
    } catch(IOException|ClassNotFoundException e) { Debug.print(new ObfuscatedString(new long[]{8510531462120395439L,4171182249533399682L,4274044896330384358L,-39289797312124375L,-6915643392959234826L}).toString()+e);
      return -1;
    }
    try {
      boolean showPeakFile=((Boolean)in.readBoolean()).booleanValue();
      if(showPeakFile) { // peak file
        // With a header file, a stored path without ':' is joined to the header's folder, e.g.
        // header in /p and name a.wav give /p/a.wav; without one, the stored path is used as is.
        if(header_f!=null) {
          String parent=header_f.getParent();
          if(!parent.endsWith(File.separator)) parent=parent+File.separator;
          String path=in.readString();
          if(path.indexOf(':')<0) path=parent+path; // relative path
          audio_f=new File(path);
        } else audio_f=new File(in.readString());
        // A missing file marks the load as partial and is resolved once per path: an earlier
        // answer in files/replacements0 is reused, otherwise the user is asked.
        if((!audio_f.exists())) {
          partialRenders=1;
          File replacement=null;
          boolean replace=false;
          // The two lists stay index-aligned, so a match at index i selects replacement i; a null
          // replacement means the file was declined before, leaving audio_f null.
          for(int i=0;i<files.size();i++) {
            if(audio_f.getPath().equals(files.get(i).getPath())) {
              replace=true;
              replacement=replacements0.get(i);
              break;
            }
          }
          if(replace==true) {
            if(replacement!=null) audio_f=new File(replacement.getPath());
            else {
              audio_f=null;
            }
          } else { // dialogue
            // The path is added here and every branch below adds exactly one entry to
            // replacements0, keeping both lists aligned for later panels.
            files.add(audio_f);
            String additional=label.getText()+new ObfuscatedString(new long[]{7137085672108540638L,-5366115472174473285L}).toString();
            additional=additional+Language.get(new ObfuscatedString(new long[]{9016418981983773320L,1431038724666841840L,7045303488388353249L,-7233422982521790108L,-808862126219623128L,-5371867709486165170L,2466199648060744282L,-7425251024449353817L}).toString());
            Object[] options={Language.get(new ObfuscatedString(new long[]{8310965859885818443L,-8404847449259785950L}).toString()),Language.get(new ObfuscatedString(new long[]{-4421096584242612728L,2228209355475223426L}).toString())};
            // options[1] is the default; only choosing the first option (n==0) opens the file
            // chooser.
            int n=OptionPane.showOptionDialog(additional,Language.get(new ObfuscatedString(new long[]{-1729049329400926980L,-5397362171930035253L}).toString()),JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE,null,options,options[1]);
            if(n==0) {
              // The chooser starts at the header file's location, and the chosen file's name also
              // becomes the panel title.
              JFileChooser jfc=new JFileChooser(header_f);
              jfc.addChoosableFileFilter(new AudioFileFilter());
              int n2=jfc.showOpenDialog(WaveformPanel.parentWindow);
              if(n2==JFileChooser.APPROVE_OPTION) {
                audio_f=new File(jfc.getSelectedFile().getPath());
                setTitle(jfc.getSelectedFile().getName());
                replacements0.add(new File(audio_f.getPath()));
              } else {
                replacements0.add(null);
                audio_f=null;
              }
            } else {
              replacements0.add(null);
              audio_f=null;
            }
          }
        }
        // Peak data is opened from the resolved path; a declined replacement leaves audio_f null
        // and peaks unset.
        if((audio_f!=null) && (audio_f.getPath()!=null)) {
          peaks=new PeakFile(audio_f.getPath(),new ObfuscatedString(new long[]{376657213846102013L,3222951846506062895L}).toString(),false);
          if(peaks.failed==true) {
            Debug.print(new ObfuscatedString(new long[]{-7044068074283001441L,-3711485736175630530L,3641853300623307957L,-182736528509554771L,-8104473204924863856L,-6517360226762736143L,-4549417930367252864L}).toString());
            return -1;
          }
        }
      }
      // The audio section's stored name is always read to keep the stream aligned, but audio is
      // opened from audio_f, so a chosen replacement applies to it too.
      showAudioFile=((Boolean)in.readBoolean()).booleanValue();
      if(showAudioFile) { // audio file
        in.readString(); // filename (absolute or relative - ignored)
        if((audio_f!=null) && (audio_f.getPath()!=null)) {
          // audio stays null when no peak section preceded it or the file was declined.
          audio=new AudioFile(audio_f.getPath(),new ObfuscatedString(new long[]{376657213846102013L,3222951846506062895L}).toString(),false);
          if(audio.failed==true) {
            Debug.print(new ObfuscatedString(new long[]{-6145074073416347197L,5651894419868866653L,5084129549861897796L,-1229917826883188290L,
                                                        1627753261019263157L,-26857783671637119L,5496392292889740112L}).toString());
            return -1;
          }
        }
      }
    } catch(IOException|ClassNotFoundException e) { Debug.print(new ObfuscatedString(new long[]{-7230043533358095716L,-3968662889140974634L,-3428274332430118228L,517092697777703536L,8491766600104580272L}).toString()+e);
      return -1;
    }
    if(audio!=null) {
      // A nonzero status fails the load before any sample-rate handling.
      if(audio.getStatus()!=0) {
        Debug.print(new ObfuscatedString(new long[]{4278001883600822035L,5975554523513952673L,7314022573261847968L,-3895725546396516720L,
                                                    -9222931425973403503L,5643095820749543238L,6178823290403650712L}).toString());
        return -1;
      }
      // If the sample rate differs from the requested one, copy the audio into a new file
      if((sampleRate!=-1) && (channelMode!=-1) && (audio.getFormat().getSampleRate()!=sampleRate)) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-988603050386139875L,-1017033647965624054L,-6938121003186136262L,-6274953981327513692L,
                                                                                  6597195258442256437L,9051980741460826294L,5436666067879099633L,
                                                                                  -9032671570889858370L,-3745226825074008107L,8920430145576775640L}).toString()),
                                     Language.get(new ObfuscatedString(new long[]{2975781028473579904L,6496874321584899459L}).toString()),
                                     JOptionPane.WARNING_MESSAGE);
        // The rate check needs both parameters set (not -1); then the range 0 to audio.start is
        // copied into a new file named by NextFile, and audio and peaks are reopened from it. The
        // old audio closes only after the copy succeeds.
        String newpath=NextFile.getNextFile(audio.getPath(),true);
        // try-with-resources closes the copy's writer before the reopen is attempted.
        try {
          try(AudioFile oldAudio=new AudioFile(newpath,new ObfuscatedString(new long[]{333139177404281818L,8492873692342274282L}).toString(),true)) {
            oldAudio.copyRange(audio,0,audio.start);
          }
          audio.close();
          audio=new AudioFile(newpath,new ObfuscatedString(new long[]{-4431965142454049499L,-2567895646348239182L}).toString(),false);
          if(audio.getStatus()!=0) {
            Debug.print(new ObfuscatedString(new long[]{-1309563063562336862L,-7380637523957460473L,6780994073521655594L,1351357824415836746L,6671750759447271411L,-9068573070893347657L,-8133507724296574007L}).toString());
            return -1;
          }
          // Peaks are replaced only after the new audio opened cleanly; the failure above returns
          // with the old peaks still open.
          if(peaks!=null) peaks.close();
          peaks=new PeakFile(newpath,new ObfuscatedString(new long[]{-4431965142454049499L,-2567895646348239182L}).toString(),false);
        } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{5762796296722827760L,8917303835389200447L,2356674665667721178L,-8538439102261438510L,-8991755353922999541L}).toString()+e);
          return -1;
        }
      }
    }
    // Checked here so a bad peak file fails the load even when no audio section was read.
    if((peaks!=null) && (peaks.getStatus()!=0)) {
      Debug.print(new ObfuscatedString(new long[]{5256827896268590368L,-5003049429900873038L,-6137384906205332902L,6544240469390611706L,-3118135172676240467L,-342295707819372076L,7189201211122268480L}).toString());
      return -1;
    }
    // When audio is null but its section was present, the same four doubles and five or six
    // booleans are still read and dropped, so the next item in the stream starts at the right
    // place.
    try {
      if(audio!=null) {
        // Order must match exportWithWriter: scale, start, end, tempo, then solo, locked, armed,
        // looping, muted and visible.
        audio.setScale(in.readDouble());
        audio.setStart(in.readDouble());
        audio.setEndSnapped(in.readDouble(),false);
        audio.tempo=in.readDouble();
        audio.solo=in.readBoolean();
        audio.locked=in.readBoolean();
        audio.armed=in.readBoolean();
        audio.looping=in.readBoolean();
        audio.muted=in.readBoolean();
        // visible is read only when Version.VERSION_NUMBER exceeds 4.05.
        if(Version.VERSION_NUMBER>4.05) audio.visible=((Boolean)in.readBoolean()).booleanValue();
      } else if(showAudioFile) {
        in.readDouble();
        in.readDouble();
        in.readDouble();
        in.readDouble();
        in.readBoolean();
        in.readBoolean();
        in.readBoolean();
        in.readBoolean();
        in.readBoolean();
        if(Version.VERSION_NUMBER>4.05) in.readBoolean();
      }
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{5223340249678902569L,5062488107260676959L,-6133203481497588870L,-720448436491648839L,2938324732025773467L}).toString()+e);
      return -1;
    }
    // updateBackground dereferences audio, so it runs only when a file was opened.
    if(audio!=null) updateBackground();
    return partialRenders;
  }
  /**
   * Queues this panel for rendering: a render in progress is asked to stop and waited on for up to
   * 20 × 100 ms = 2 s, cancelled is reset so the next run starts clean, and the panel is appended
   * to RenderState.queue.
   */
  @Override
  public final void saveAll() {
    int attempts=0;
    if(rendering==true) cancelled=true;
    // An interrupted sleep is only logged and does not count as an attempt.
    while((rendering==true) && (attempts<20)) try {
      Thread.sleep(100);
      attempts++;
    } catch(InterruptedException e) { Debug.print(new ObfuscatedString(new long[]{952245004283308102L,2697547948052680614L,-4048417417767612900L,-4592602325239221052L,1357921961386915068L,363182782907412259L}).toString()+e); }
    // Reset even when the previous render did not finish within the 2 s.
    cancelled=false;
    // The lock guards the shared queue against additions from other threads at the same time.
    RenderState.queueLock.lock();
    RenderState.queue.add(this);
    RenderState.queueLock.unlock();
  }
  /**
   * Writes the panel's settings in the order load() reads them; returns false after logging an I/O
   * error.
   */
  @Override
  public boolean exportWithWriter(WriteInterface out,File header_f,File subproject_root) {
    String path=null;
    // The peak path is stored relative to the header file; when subproject_root is given, its
    // relative path is written in its place.
    if(peaks!=null) path=RelativePath.getRelativePath(peaks.getPath(),header_f.getPath());
    if(subproject_root!=null) path=RelativePath.getRelativePath(subproject_root.getPath(),header_f.getPath());
    try {
      out.writeString(label.getText());
      out.writeBoolean(invertColors);
      if(peaks==null) out.writeBoolean(false); // has peaks
      else {
        out.writeBoolean(true); // has peaks
        out.writeString(path);
      }
      if(audio==null) out.writeBoolean(false); // has audio
      else {
        out.writeBoolean(true); // has audio
        // load() reads this name and drops it, reopening audio from the peak section's path.
        out.writeString(audio.getPath());
        out.writeDouble(audio.scale);
        out.writeDouble(audio.start);
        out.writeDouble(audio.end);
        out.writeDouble(audio.tempo);
        out.writeBoolean(audio.solo);
        out.writeBoolean(audio.locked);
        out.writeBoolean(audio.armed);
        out.writeBoolean(audio.looping);
        out.writeBoolean(audio.muted);
        out.writeBoolean(audio.visible);
      }
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{47367453366274016L,-7811163267199196285L,7844460720808130471L,63433276725742030L,-6718786127550594774L}).toString()+e);
      return false;
    }
    return true;
  }
  /**
   * Copies the range 0 to audio.start into a new file s1 in the current format, reopens it as
   * audio and peaks, swaps them in and closes the old pair, then titles the panel s2, reapplies
   * the old scale, end and tempo and queues a render. Returns false, keeping the current files, if
   * the copy or either open fails.
   */
  @Override
  public boolean matchesName(String s1,String s2) {
    try {
      // Captured before the swap so the new files get the same view settings.
      double s=getScale(),e=getEnd(),i=getTempo();
      AudioFile oldAudio=new AudioFile(s1,new ObfuscatedString(new long[]{-4340087766025200859L,-3431381710926404268L}).toString(),true,audio.getFormat());
      if(oldAudio.copyRange(audio,0,audio.start)==false) {
        Debug.print(new ObfuscatedString(new long[]{-4291374858718438228L,-2625602198333792753L,-8184089345944998659L,2207890761129604808L,-4567937796268439359L,-5266570851049674188L,-5558198343839728378L,-4917629442488755826L}).toString());
        oldAudio.close();
        return false;
      }
      oldAudio.close();
      AudioFile newAudio=new AudioFile(s1,new ObfuscatedString(new long[]{-6586745140425420488L,-1257027775838171001L}).toString(),false);
      if(newAudio.getStatus()!=0) return false;
      PeakFile newPeaks=new PeakFile(s1,new ObfuscatedString(new long[]{-2348814210026229659L,-2928009237919897889L}).toString(),false,peaks.getFormat());
      if(newPeaks.getStatus()!=0) {
        newAudio.close();
        return false;
      }
      // New files are installed before the old ones close, so the fields never refer to closed
      // files.
      AudioFile prevAudio=audio;
      PeakFile prevPeaks=peaks;
      audio=newAudio;
      peaks=newPeaks;
      if(prevPeaks!=null) prevPeaks.close();
      if(prevAudio!=null) prevAudio.close();
      setTitle(s2);
      setScale(s);
      // setEndSnapped compares against the new audio's end and shifts the selection by the
      // difference.
      setEndSnapped(e,false);
      audio.tempo=i;
      saveAll();
      RenderState.running=true;
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{4280697059206457439L,4178293496773765780L,3877029884812967507L,-3887254854534119513L,8245406575365430294L,4781424555251928864L}).toString()+e);
      return false;
    }
    return true;
  }
  /**
   * Starts with no files, a transparent panel, a white label, and references to the shared zoom
   * and display objects that run() reads.
   */
  public WaveformPanel(TimeScale zoomSettings,BooleanFlag displayOptions) {
    super();
    setOpaque(false);
    setLayout(new FixedSizeLayout(this));
    label=new JLabel(Language.get(new ObfuscatedString(new long[]{2931669913007261200L,1554737786139412497L}).toString()));
    label.setFont(labelFont);
    label.setForeground(Color.white);
    setBackground(ThemeColors.NORMAL);
    add(label,BorderLayout.EAST);
    invertColors=false;
    peaks=null;
    audio=null;
    rendering=false;
    cancelled=false;
    image=null;
    imageGraphics=null;
    imageOffset=0;
    selectionEnd=selectionStart=drawPosition=drawMode=0;
    this.zoomSettings=zoomSettings;
    this.displayOptions=displayOptions;
  }
  /**
   * Picks the Swing background by priority: muted first (marked colour if also looping), then
   * solo, locked or armed, then looping, else normal; the inverted set applies when invertColors
   * is true. Requires audio to be non-null.
   */
  public final void updateBackground() {
    if(invertColors==true) {
      if(audio.muted) {
        if(audio.looping) setBackground(ThemeColors.MARKED_INVERTED);
        else setBackground(ThemeColors.NORMAL_INVERTED);
      } else if(audio.solo || audio.locked || audio.armed) setBackground(ThemeColors.ACTIVE_INVERTED);
      else if(audio.looping) setBackground(ThemeColors.MARKED_INVERTED);
      else setBackground(ThemeColors.NORMAL_INVERTED);
    } else {
      if(audio.muted) {
        if(audio.looping) setBackground(ThemeColors.MARKED);
        else setBackground(ThemeColors.NORMAL);
      } else if(audio.solo || audio.locked || audio.armed) setBackground(ThemeColors.ACTIVE);
      else if(audio.looping) setBackground(ThemeColors.MARKED);
      else setBackground(ThemeColors.NORMAL);
    }
  }
  /**
   * Fills with the state colour, then leaves the matching wave colour selected on g for the line
   * drawing that follows; here muted wins only when solo is off. Without audio only the normal
   * colour is filled, and a null g does nothing.
   */
  private void paintBackground(Graphics g,int w,int h) {
    if(g==null) return;
    if(audio==null) {
      g.setColor(ThemeColors.NORMAL);
      g.fillRect(0,0,w,h);
    } else {
      if(invertColors==true) {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.MARKED_INVERTED);
          else g.setColor(ThemeColors.NORMAL_INVERTED);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.ACTIVE_INVERTED);
        else if(audio.looping) g.setColor(ThemeColors.MARKED_INVERTED);
        else g.setColor(ThemeColors.NORMAL_INVERTED);
      } else {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.MARKED);
          else g.setColor(ThemeColors.NORMAL);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.ACTIVE);
        else if(audio.looping) g.setColor(ThemeColors.MARKED);
        else g.setColor(ThemeColors.NORMAL);
      }
      byte mode=drawMode;
      // Fills w*3 columns; drawing on an image is clipped to its own width.
      g.fillRect(0,0,w*3,h);
      if(invertColors==true) {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED_INVERTED);
          else g.setColor(ThemeColors.WAVE_INVERTED);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.WAVE_ACTIVE_INVERTED);
        else if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED_INVERTED);
        else g.setColor(ThemeColors.WAVE_INVERTED);
      } else {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED);
          else g.setColor(ThemeColors.WAVE);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.WAVE_ACTIVE);
        else if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED);
        else g.setColor(ThemeColors.WAVE);
      }
    }
  }
  /**
   * Replaces the open audio with f2 when f is its path: returns 1 if f is another file, -1 if f2
   * cannot be opened or the old files fail to close, 0 on success. Settings move over through
   * restoreFrom before the old pair closes.
   */
  @Override
  public final int compareFilesByDate(File f,File f2) { // returns -1 on I/O error
    if(audio.getPath().equals(f.getPath())==false) return 1;
    AudioFile oldAudio=audio;
    PeakFile oldPeaks=peaks;
    // -1.0f and -1 disable openAndConvert's sample-rate check.
    if(openAndConvert(f2,new Object[]{-1.0f,-1})==false) {
      try {
        // openAndConvert may have assigned new objects before failing, so only those differing
        // from the saved ones are closed before the old pair is restored.
        if((peaks!=null) && (peaks!=oldPeaks)) peaks.close();
        if((audio!=null) && (audio!=oldAudio)) audio.close();
      } catch(IOException e) { Debug.print(e.toString()); }
      audio=oldAudio;
      peaks=oldPeaks;
      return -1;
    }
    audio.restoreFrom(oldAudio);
    try {
      if(oldPeaks!=null) oldPeaks.close();
      if(oldAudio!=null) oldAudio.close();
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{1377341419977333031L,-8620548779030068990L,-34755048911613431L,-6541532437986589742L,-3405400485949056939L}).toString()+e);
      return -1;
    }
    return 0;
  }
  /**
   * Clears the highlight between two marks: both are clamped to [0, panel width], turned into
   * image columns and unhighlighted, and the stored selection is reset to 0; equal marks do
   * nothing. E.g. marks 1200 and 300 in a 1000-pixel panel clear columns 300 to 1000, minus
   * imageOffset.
   */
  @Override
  public final void setCursor(int markStart,int markEnd) {
    if(markEnd!=markStart) {
      Rectangle bounds=getBounds();
      markStart=Math.min(Math.max(markStart,0),bounds.width);
      markEnd=Math.min(Math.max(markEnd,0),bounds.width);
      if(markEnd>=markStart) {
        Rectangle selection=new Rectangle(markStart-imageOffset,(int)bounds.getY(),markEnd-markStart,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
      } else {
        Rectangle selection=new Rectangle(markEnd-imageOffset,(int)bounds.getY(),markStart-markEnd,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
      }
      selectionEnd=selectionStart=0;
      repaint();
    }
  }
  /**
   * Updates the highlight incrementally: markStart is the anchor, markLoop the previous drag
   * position and markEnd the new one, so only the strip between markLoop and markEnd changes, plus
   * the anchor-to-end strip when the drag crosses the anchor. All marks are first clamped to [0,
   * panel width].
   */
  @Override
  public final void setSelection(int markStart,int markLoop,int markEnd) {
    Rectangle bounds=getBounds();
    markStart=Math.min(Math.max(markStart,0),bounds.width);
    markLoop=Math.min(Math.max(markLoop,0),bounds.width);
    markEnd=Math.min(Math.max(markEnd,0),bounds.width);
    // Moved right on the anchor's right side: the strip markLoop..markEnd is added.
    if((markEnd>=markLoop) && (markLoop>=markStart)) {
      Rectangle selection=new Rectangle(markLoop-imageOffset,(int)bounds.getY(),markEnd-markLoop,((int)bounds.getY())+bounds.height);
      ThemeColors.highlight(image,selection);
    } else if((markEnd>=markLoop) && (markLoop<markStart)) {
      // Moved right from the anchor's left side and crossed it: markLoop..markStart is cleared and
      // markStart..markEnd highlighted, e.g. anchor 100, old 60, new 140 clears 60..100 and
      // highlights 100..140.
      if(markEnd>=markStart) {
        Rectangle selection=new Rectangle(markLoop-imageOffset,(int)bounds.getY(),markStart-markLoop,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
        selection=new Rectangle(markStart-imageOffset,(int)bounds.getY(),markEnd-markStart,((int)bounds.getY())+bounds.height);
        ThemeColors.highlight(image,selection);
      } else {
        // Still left of the anchor, so the selection shrank: markLoop..markEnd is cleared.
        Rectangle selection=new Rectangle(markLoop-imageOffset,(int)bounds.getY(),markEnd-markLoop,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
      }
    } else if((markEnd<markLoop) && (markLoop>=markStart)) {
      // Moved left on the anchor's right side without crossing it: markEnd..markLoop is cleared.
      if(markEnd>=markStart) {
        Rectangle selection=new Rectangle(markEnd-imageOffset,(int)bounds.getY(),markLoop-markEnd,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
      } else {
        // Crossed to the left of the anchor: markStart..markLoop is cleared and markEnd..markStart
        // highlighted.
        Rectangle selection=new Rectangle(markStart-imageOffset,(int)bounds.getY(),markLoop-markStart,((int)bounds.getY())+bounds.height);
        ThemeColors.unhighlight(image,selection);
        selection=new Rectangle(markEnd-imageOffset,(int)bounds.getY(),markStart-markEnd,((int)bounds.getY())+bounds.height);
        ThemeColors.highlight(image,selection);
      }
    } else {
      // Moved further left on the anchor's left side: the strip markEnd..markLoop is added.
      Rectangle selection=new Rectangle(markEnd-imageOffset,(int)bounds.getY(),markLoop-markEnd,((int)bounds.getY())+bounds.height);
      ThemeColors.highlight(image,selection);
    }
    // The stored pair is the anchor and markLoop; run() reapplies it after the next render.
    selectionStart=markStart;
    selectionEnd=markLoop;
    repaint();
  }
  /**
   * Stores a selection clamped to [0, getStart() × zoom], e.g. start 100 at zoom 2 caps it at 200,
   * so (-5, 350) becomes (0, 200); no repaint is requested.
   */
  @Override
  public final void setRange(int markRangeStart,int markRangeEnd) {
    double width=getStart()*zoomSettings.value;
    selectionStart=Math.min(Math.max(markRangeStart,0),(int)width);
    selectionEnd=Math.min(Math.max(markRangeEnd,0),(int)width);
  }
  /**
   * Acts only on a change; the cached image is recoloured in place rather than rendered again, and
   * with no image only the flag changes.
   */
  @Override
  public final void setInverted(boolean b) {
    if(b!=invertColors) {
      invertColors=b;
      if(image!=null) {
        if(b==true) ThemeColors.invert(image);
        else ThemeColors.restore(image);
        if(audio!=null) updateBackground();
        repaint();
      }
    }
  }
  @Override
  public final boolean isInverted() {
    return invertColors;
  }
  /**
   * Tests a range against the span from getEnd() to getStep() and adjusts the audio: with end 10
   * and tempo 5, (8,12) moves the end to 12, (12,20) sets tempo to 12-10=2, and (11,13) changes
   * nothing and returns false. Each change queues a render.
   */
  @Override
  public final boolean isWithin(double startPos,double end,boolean show) {
    if(startPos>getStep()) return false;
    else if(end<getEnd()) return false;
    else if((end<getStep()) && (startPos<=getEnd())) {
      setEndSnapped(end,false);
      saveAll();
      RenderState.running=true;
      return true;
    } else if((startPos>getEnd()) && (end>=getStep())) {
      audio.tempo=startPos-audio.end;
      saveAll();
      RenderState.running=true;
      return true;
    }
    return false;
  }
  /**
   * Moves the audio's end and shifts the stored selection left by the same distance in pixels,
   * clamped to [0, width - shift]; e.g. zoom 2 and end 10 to 15 shift 50..80 to 40..70. The shift
   * must be taken before audio.setEndSnapped changes audio.end.
   */
  @Override
  public final void setEndSnapped(double end,boolean snap) {
    Rectangle bounds=getBounds();
    int translation=((int)((end-audio.end)*zoomSettings.value));
    selectionEnd=selectionEnd-translation;
    selectionStart=selectionStart-translation;
    selectionEnd=Math.min(bounds.width-translation,Math.max(selectionEnd,0));
    selectionStart=Math.min(bounds.width-translation,Math.max(selectionStart,0));
    audio.setEndSnapped(end,snap);
  }
  /**
   * Opens audio_f as the panel's audio and peaks, first converting it to a new WAVE file when its
   * format is not accepted. parameters[0] and [1] are the requested sample rate and channel mode;
   * -1 disables the rate check. Returns false if conversion or either open fails, and the fields
   * may then hold the failed objects.
   */
  private boolean openAndConvert(File audio_f,Object[] parameters) {
    float sampleRate=((Float)parameters[0]).floatValue();
    int channelMode=((Integer)parameters[1]).intValue();
    try {
      AudioFileFormat.Type audioFileType=null;
      AudioFileFormat audioFileFormat=AudioSystem.getAudioFileFormat(audio_f);
      AudioFormat.Encoding encoding=audioFileFormat.getFormat().getEncoding();
      audioFileType=audioFileFormat.getType();
      // Conversion is needed for non-WAVE files, signed PCM other than 16 or 24 bits, unsigned PCM
      // other than 8, float other than 32, any other encoding, or a sample rate differing from a
      // given one.
      if((audioFileType!=AudioFileFormat.Type.WAVE) || ((encoding==AudioFormat.Encoding.PCM_SIGNED) && (audioFileFormat.getFormat().getSampleSizeInBits()!=16) &&
         (audioFileFormat.getFormat().getSampleSizeInBits()!=24)) || ((encoding==AudioFormat.Encoding.PCM_UNSIGNED) && (audioFileFormat.getFormat().getSampleSizeInBits()!=8)) ||
         ((encoding==AudioFormat.Encoding.PCM_FLOAT) && (audioFileFormat.getFormat().getSampleSizeInBits()!=32)) || ((encoding!=AudioFormat.Encoding.PCM_FLOAT) &&
         (encoding!=AudioFormat.Encoding.PCM_SIGNED) && (encoding!=AudioFormat.Encoding.PCM_UNSIGNED)) || ((sampleRate!=-1) && (channelMode!=-1) &&
         (audioFileFormat.getFormat().getSampleRate()!=sampleRate))) { // invalid (conversion required)
        if(hideWarning==false) {
          JCheckBox thediwye=new JCheckBox(Language.get(new ObfuscatedString(new long[]{4044677760826010873L,-4735831591219758928L,-3243087220615561262L,8919771839344493764L,-9208676466159256950L}).toString()));
          OptionPane.showMessageDialog(new Object[]{Language.get(new ObfuscatedString(new long[]{6168772669700008258L,6856558907927830843L,3164781664327713166L,-819219528380793628L,-4579026119034741047L,-5310731813089792913L,2216758785387175955L,-6786189328057492658L}).toString()),thediwye},
                                       Language.get(new ObfuscatedString(new long[]{-1554001932514164718L,7841738181059584477L}).toString()),JOptionPane.WARNING_MESSAGE);
          // The checkbox state goes into the static field, so one tick hides the warning for all
          // later conversions.
          hideWarning=thediwye.isSelected();
        }
        // A requested rate of 0 or less, including -1, keeps the source rate.
        float rate=(sampleRate<=0) ? audioFileFormat.getFormat().getSampleRate() : sampleRate;
        int sampleSize=audioFileFormat.getFormat().getSampleSizeInBits();
        AudioFormat.Encoding enc=AudioFormat.Encoding.PCM_SIGNED;
        // frameSize starts at the channel count and is multiplied by bytes per sample, e.g. stereo
        // 24-bit gives 6; 8 bits stay unsigned at one byte, 32 bits become float, and any other
        // size stays signed with frameSize equal to the channel count.
        int frameSize=audioFileFormat.getFormat().getChannels();
        if(sampleSize==8) {
          enc=AudioFormat.Encoding.PCM_UNSIGNED;
        } else if(sampleSize==16) {
          frameSize*=2;
        } else if(sampleSize==24) {
          frameSize*=3;
        } else if(sampleSize==32) {
          enc=AudioFormat.Encoding.PCM_FLOAT;
          frameSize*=4;
        }
        // Frame rate equals sample rate, and the final false selects little-endian byte order.
        AudioFormat driver_audf=new AudioFormat(enc,rate,sampleSize,audioFileFormat.getFormat().getChannels(),frameSize,rate,false);
        String ext=audio_f.getPath(),extension=null;
        int i_ext=ext.lastIndexOf('.');
        // An extension counts only if its dot follows the last separator and is neither the first
        // nor the last character, so a dotted folder name or a trailing dot is ignored.
        if((i_ext>0) && (i_ext<(ext.length()-1)) && (i_ext>ext.lastIndexOf(File.separatorChar))) extension=ext.substring(i_ext+1).toLowerCase();
        // A path without an extension gets a fixed suffix appended; a different extension is
        // replaced by it; a matching one leaves the path unchanged.
        if(extension==null) ext=ext+new ObfuscatedString(new long[]{-5082163757162522859L,-3522007511623299493L}).toString();
        else if(!extension.equals(new ObfuscatedString(new long[]{4603074824260042860L,875907396483169117L}).toString())) {
          String noex=ext.substring(0,i_ext);
          ext=noex+new ObfuscatedString(new long[]{-5082163757162522859L,-3522007511623299493L}).toString();
        }
        File newFile=new File(ext);
        // An unchanged path names the existing source, so it always falls through to a NextFile
        // name and the source is not written over.
        if(newFile.exists()==true) newFile=new File(NextFile.getNextFile(ext,false));
        if(AudioFileExporter.exportAudio(audio_f,newFile,driver_audf)==false) return false;
        audio_f=newFile; // handle as converted file
      }
      // Audio and peaks are opened from the same path, and each is checked for both the failed
      // flag and a nonzero status.
      audio=new AudioFile(audio_f.getPath(),new ObfuscatedString(new long[]{2836923616737669863L,-1994755867791176117L}).toString(),false);
      if(audio.failed) return false;
      if(audio.getStatus()!=0) return false;
      peaks=new PeakFile(audio_f.getPath(),new ObfuscatedString(new long[]{2836923616737669863L,-1994755867791176117L}).toString(),false);
      if(peaks.failed) return false;
      if(peaks.getStatus()!=0) return false;
    } catch(IOException|UnsupportedAudioFileException e) { Debug.print(new ObfuscatedString(new long[]{-1174360755558557055L,-4244304368397846084L,-7513712324643321661L,-840034718481069589L,-6426803433682145103L,3300659910251893271L}).toString()+e);
      return false;
    }
    revalidate();
    repaint();
    return true;
  }
  /**
   * Returns the cache itself rather than a copy, so callers see recolouring done in place by the
   * flag setters.
   */
  @Override
  public final BufferedImage captureImage() {
    return image;
  }
  /**
   * Sets rendering whatever b is; paintComponent then draws nothing extra and saveAll waits on the
   * flag until run() clears it.
   */
  @Override
  public final void setFullscreen(boolean b) {
    rendering=true;
  }
  /**
   * Delegates to compareFilesByDate with the same arguments.
   */
  @Override
  public int compareFiles(File f1,File f2) {
    return compareFilesByDate(f1,f2);
  }
  /**
   * Draws the cached image at imageOffset, first extending it with live level lines when looping,
   * then a border in the state's wave colour. Nothing beyond the default painting happens without
   * audio, without image graphics, or while rendering is set.
   */
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    if(audio==null) return;
    if(imageGraphics==null) return;
    if(rendering==false) {
      Rectangle bounds=getBounds();
      if(audio.looping) {
        // Consumes pending levels one column each until two pixels before the panel's right edge
        // or until the queue is empty.
        while((bounds.width>(drawPosition+2)) && (audio.pendingLevels.size()>0)) {
          float leftLevel,rightLevel;
          // Stereo splits the height: left centred at a quarter, right at three quarters, each
          // scaled by a quarter height; e.g. height 100 and level 0.5 draw left from 12 to 37 and
          // right from 62 to 87.
          if(audio.getFormat().getChannels()>1) {
            leftLevel=audio.getLeftLevel();
            imageGraphics.drawLine(drawPosition-imageOffset,(int)((bounds.height/4f)-(leftLevel*(bounds.height/4f))),drawPosition-imageOffset,(int)((bounds.height/4f)+(leftLevel*(bounds.height/4f))));
            rightLevel=audio.getRightLevel();
            imageGraphics.drawLine(drawPosition-imageOffset,(int)((3f*bounds.height/4f)-(rightLevel*(bounds.height/4f))),drawPosition-imageOffset,(int)((3f*bounds.height/4f)+(rightLevel*(bounds.height/4f))));
            drawPosition++;
          } else {
            // Mono uses the full height centred at half; the left-channel case still reads the
            // right level and discards it.
            if(channelMode==1) { // show left channel
              leftLevel=audio.getLeftLevel();
              imageGraphics.drawLine(drawPosition-imageOffset,(int)((bounds.height/2f)-(leftLevel*(bounds.height/2f))),drawPosition-imageOffset,(int)((bounds.height/2f)+(leftLevel*(bounds.height/2f))));
              audio.getRightLevel();
            } else { // show right channel
              rightLevel=audio.getRightLevel();
              imageGraphics.drawLine(drawPosition-imageOffset,(int)((bounds.height/2f)-(rightLevel*(bounds.height/2f))),drawPosition-imageOffset,(int)((bounds.height/2f)+(rightLevel*(bounds.height/2f))));
            }
            drawPosition++;
          }
          // The same image is reused as a moving window: e.g. at drawPosition 4000, imageOffset is
          // 4000 and the next line lands in image column 0 of a freshly cleared strip.
          if((drawPosition%2000)==0) { // Extend render cache by 2000px (increment image pointer, do coordinate translation)
            imageOffset+=2000;
            // Uses the parent's height, so the panel must have a parent by this point.
            Rectangle partial=new Rectangle(0,0,2000,getParent().getHeight());
            paintBackground(imageGraphics,partial.width,partial.height);
          }
        }
        // Drawn at imageOffset so image columns line up with panel coordinates.
        if(image!=null) g.drawImage(image,imageOffset,(int)bounds.getY(),this);
      } else if(image!=null) g.drawImage(image,imageOffset,(int)bounds.getY(),this);
      // The border colour follows the same rules as paintBackground's wave colour.
      if(invertColors==true) {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED_INVERTED);
          else g.setColor(ThemeColors.WAVE_INVERTED);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.WAVE_ACTIVE_INVERTED);
        else if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED_INVERTED);
        else g.setColor(ThemeColors.WAVE_INVERTED);
      } else {
        if(audio.muted && !audio.solo) {
          if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED);
          else g.setColor(ThemeColors.WAVE);
        } else if(audio.solo || audio.locked || audio.armed) g.setColor(ThemeColors.WAVE_ACTIVE);
        else if(audio.looping) g.setColor(ThemeColors.WAVE_MARKED);
        else g.setColor(ThemeColors.WAVE);
      }
      g.drawRect(0,0,getWidth(),getHeight());
    }
  }
  /**
   * Opens f through openAndConvert with the given parameters and reports its result.
   */
  @Override
  public boolean exportFile(File f,Object[] parameters) {
    return openAndConvert(f,parameters);
  }
  /**
   * Creates f for writing in format audf and starts writing; channelMode is stored only after that
   * succeeds, for paintComponent's mono branch. No peak data is opened here.
   */
  public final boolean createNew(File f,AudioFormat audf,int channelMode) {
    try {
      audio=new AudioFile(f.getPath(),new ObfuscatedString(new long[]{9128166192656762144L,-3388161052974923028L}).toString(),true,audf);
      if(audio.failed) return false;
      audio.startWriting();
      this.channelMode=channelMode;
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{2597672204192882800L,6375998990008282640L,8290304506246725254L,621338620065072025L,5577048342329188913L,3656781468992356888L}).toString()+e);
      return false;
    }
    return true;
  }
  /**
   * Closes the audio after seeking it back to its saved pointer, then reopens peaks from the audio
   * path and audio from the peak path, marks it looping and carries the old scale over before
   * queuing a render. Each failure logs, shows an error dialog and returns early.
   */
  public void reopenFiles() { // Reopens the audio and peak files
    try {
      long savePointer=audio.getFilePointer();
      if(audio.isValid()==false) {
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7167772349700871212L,6775396815041234680L,-7280428679623087673L,-7769403589851951600L}).toString())+
                                     new ObfuscatedString(new long[]{2424741090311069935L,6155899003849827925L}).toString()+label.getText(),
                                     Language.get(new ObfuscatedString(new long[]{5191261354866565743L,-5710636941806425122L}).toString()),
                                     JOptionPane.ERROR_MESSAGE);
        return;
      }
      audio.seek(savePointer);
      audio.close();
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{4596650050707031291L,-4591107883244649867L,4484021218266008455L,7128844418712245496L,7570220340443527971L,8448480874769060661L}).toString()+e);
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7167772349700871212L,6775396815041234680L,-7280428679623087673L,-7769403589851951600L}).toString())+
                                   new ObfuscatedString(new long[]{2424741090311069935L,6155899003849827925L}).toString()+label.getText(),
                                   Language.get(new ObfuscatedString(new long[]{5191261354866565743L,-5710636941806425122L}).toString()),
                                   JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Kept only so its scale can be copied after the reopen; it is already closed, so only its
    // fields are read.
    AudioFile oldAudio=audio;
    try {
      peaks=new PeakFile(audio.getPath(),new ObfuscatedString(new long[]{-2883714402270014485L,1773056061783711535L}).toString(),false);
      if((peaks.failed==true) || (peaks.getStatus()!=0)) {
        Debug.print(new ObfuscatedString(new long[]{3081852611256461399L,-1335617910050882340L,-7455130322932153501L,9114762155771201144L,
                                                    -8898010722690181508L,-3307599991118746753L,5044066187915681851L,-7234799956567633431L}).toString());
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7336247537100854673L,3439973596308941969L,-8720776955845417910L,5948053524571630501L}).toString())+
                                     new ObfuscatedString(new long[]{46541652242567808L,-3155777697923019304L}).toString()+label.getText(),
                                     Language.get(new ObfuscatedString(new long[]{-1219371134885376619L,-8749032741509823032L}).toString()),
                                     JOptionPane.ERROR_MESSAGE);
        return;
      }
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{4596650050707031291L,-4591107883244649867L,4484021218266008455L,7128844418712245496L,7570220340443527971L,8448480874769060661L}).toString()+e);
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7336247537100854673L,3439973596308941969L,-8720776955845417910L,5948053524571630501L}).toString())+
                                   new ObfuscatedString(new long[]{46541652242567808L,-3155777697923019304L}).toString()+label.getText(),
                                   Language.get(new ObfuscatedString(new long[]{-1219371134885376619L,-8749032741509823032L}).toString()),
                                   JOptionPane.ERROR_MESSAGE);
      return;
    }
    try {
      audio=new AudioFile(peaks.getPath(),new ObfuscatedString(new long[]{-4046208747057421113L,-6154827361171363224L}).toString(),false);
      if((audio.failed==true) || (audio.getStatus()!=0)) {
        Debug.print(new ObfuscatedString(new long[]{5426317881489862269L,-4184529479234598240L,2900762932838250392L,2068591508723214330L,-7526611988751756187L,6056490250203214688L,-6012617633077797393L,-3469255327384139702L}).toString());
        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7336247537100854673L,3439973596308941969L,-8720776955845417910L,5948053524571630501L}).toString())+
                                     new ObfuscatedString(new long[]{46541652242567808L,-3155777697923019304L}).toString()+label.getText(),
                                     Language.get(new ObfuscatedString(new long[]{-1219371134885376619L,-8749032741509823032L}).toString()),
                                     JOptionPane.ERROR_MESSAGE);
        return;
      }
      // Setting looping makes paintComponent append live levels to the image.
      audio.looping=true;
      audio.setScale(oldAudio.scale); // transfer scale to the new audio file
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{-8599635770409210170L,-1835150348720442149L,-5224529520995119749L,7100066193143020312L,-4347778005037613690L,7503716331677861020L}).toString()+e);
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7336247537100854673L,3439973596308941969L,-8720776955845417910L,5948053524571630501L}).toString())+
                                   new ObfuscatedString(new long[]{46541652242567808L,-3155777697923019304L}).toString()+label.getText(),
                                   Language.get(new ObfuscatedString(new long[]{-1219371134885376619L,-8749032741509823032L}).toString()),
                                   JOptionPane.ERROR_MESSAGE);
      return;
    }
    saveAll();
    RenderState.running=true;
  }
  /**
   * Always reports true.
   */
  @Override
  public boolean isDirty() {
    return true;
  }
  /**
   * Each is* getter in this group returns false when no audio is open.
   */
  @Override
  public final boolean isSolo() {
    return (audio!=null) ? audio.solo : false;
  }
  /**
   * Stores b in audio.solo, which isSolo reads back; before that, with an image present, true
   * tints it and false untints it unless locked or armed is set.
   */
  @Override
  public final void setMuted(boolean b) {
    if(image!=null) {
      if(b==true) ThemeColors.tint(image,audio.looping,invertColors);
      else if(!audio.locked && !audio.armed) {
        if(audio.muted==true) ThemeColors.untint(image,audio.looping,invertColors);
        else if(audio.looping && audio.solo) ThemeColors.untint(image,true,invertColors);
        else if(audio.solo) ThemeColors.untint(image,false,invertColors);
      }
    }
    audio.solo=b;
    updateBackground();
    repaint();
  }
  @Override
  public final boolean isMuted() {
    return (audio!=null) ? audio.muted : false;
  }
  /**
   * Stores b in audio.muted, which isMuted reads; with an image and solo off, the image is tinted
   * or untinted only when locked or armed is set.
   */
  @Override
  public final void setLooping(boolean b) {
    if((image!=null) && (!audio.solo)) {
      if((b==false) && (audio.locked || audio.armed)) ThemeColors.tint(image,audio.looping,invertColors);
      if((b==true) && (!audio.muted) && (audio.locked || audio.armed)) ThemeColors.untint(image,audio.looping,invertColors);
    }
    audio.muted=b;
    updateBackground();
    repaint();
  }
  @Override
  public final boolean isLooping() {
    return (audio!=null) ? audio.looping : false;
  }
  /**
   * Stores b in audio.looping; the image colours flip only on an actual change, with solo off and
   * either muted set or neither armed nor locked.
   */
  @Override
  public final void setMonitoring(boolean b) {
    if(image!=null) {
      if(!audio.solo && (!audio.armed && !audio.locked || audio.muted) && (b!=audio.looping)) { // invert color
        ThemeColors.flip(image);
      }
    }
    audio.looping=b;
    updateBackground();
    repaint();
  }
  @Override
  public final boolean isArmed() {
    return (audio!=null) ? audio.armed : false;
  }
  /**
   * Stores b in audio.locked, read by isLocked; the image is tinted when this flag turns on and
   * untinted when it turns off, only if solo, muted and armed are all off.
   */
  @Override
  public final void setArmed(boolean b) {
    if(image!=null) {
      if((audio.locked) && (!b)) {
        if(!audio.solo && !audio.muted && !audio.armed) ThemeColors.untint(image,audio.looping,invertColors);
      } else if(!audio.locked && (b)) {
        if(!audio.solo && !audio.muted && !audio.armed) ThemeColors.tint(image,audio.looping,invertColors);
      }
    }
    audio.locked=b;
    updateBackground();
    repaint();
  }
  @Override
  public final boolean isLocked() {
    return (audio!=null) ? audio.locked : false;
  }
  /**
   * Stores b in audio.armed, read by isArmed; tinting changes only when solo, muted and locked are
   * off, using the looping variant when looping is set.
   */
  @Override
  public final void setSolo(boolean b) {
    if(image!=null) {
      if(b==true) {
        if(!audio.solo && !audio.muted && !audio.locked) {
          if(audio.looping && !audio.armed) ThemeColors.tint(image,true,invertColors);
          else if(!audio.armed) ThemeColors.tint(image,false,invertColors);
        }
      } else {
        if(!audio.solo && !audio.muted && !audio.locked) {
          if(audio.looping && audio.armed) ThemeColors.untint(image,true,invertColors);
          else if(audio.armed) ThemeColors.untint(image,false,invertColors);
        }
      }
    }
    audio.armed=b;
    updateBackground();
    repaint();
  }
  @Override
  public final boolean isSoloFlag() {
    return (audio!=null) ? audio.visible : false;
  }
  /**
   * Stores b in audio.visible, which isSoloFlag reads and exportWithWriter writes.
   */
  @Override
  public final void setLocked(boolean b) {
    audio.visible=b;
  }
  /**
   * Closes peaks then audio and clears both fields, so later getters return their defaults; a
   * close error shows a dialog and returns false without clearing the fields.
   */
  @Override
  public final boolean isReady() {
    try {
      if(peaks!=null) peaks.close();
      if(audio!=null) audio.close();
      peaks=null;
      audio=null;
    } catch(IOException e) { Debug.print(new ObfuscatedString(new long[]{6412533079263847997L,669857416002754608L,7262400861088872014L,7557177172199824593L,6561133203303803421L}).toString()+e);
      OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-1771912787070371034L,8118638057371627748L,799363925739963623L,2274313923815183439L}).toString())+
                                   new ObfuscatedString(new long[]{-6778594613639233768L,8885726907206819817L}).toString()+label.getText(),
                                   Language.get(new ObfuscatedString(new long[]{8294085048128911941L,-1375188651285871934L}).toString()),
                                   JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }
}

/*
 * Draws a vertical piano keyboard covering note indices 0 to 127, with 75 white and 53 black keys
 * and the highest note at the top, plus a column of text labels, and plays a chosen note through
 * the sound card. The constructor and updateLayout place the keys and labels, updateLabels
 * retitles the labels, and keyAt hit-tests points for the mouse listeners. playNote finds the
 * named entry in score, loads its sample into a fresh mixer, sizes four sample buffers, opens a
 * SourceDataLine and starts a thread on run. run renders the mixer into those buffers, converts
 * them to bytes and writes them to the line until the mixer reports its end. The playing flag and
 * the line field are shared with that thread, and a thread clears playing only while its own line
 * is still the current one.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.lang.Language;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel that is also its own mouse-motion listener and the Runnable for the playback thread, so
 * one instance holds both the keyboard geometry and the audio state.
 */
public final class PianoKeyboardPanel

extends JPanel

implements MouseMotionListener,Runnable
{
        /**
         * Height in pixels of one white key. It is static, so updateLayout on any panel changes it
         * for every panel. The default of 24 gives the constructor a keyboard 75 * 24 = 1800
         * pixels tall.
         */
        static double rowHeight=24.0;

// 75 white keys
// 53 black keys

// white keys
        private ColorSwatch whiteKeys[]=new ColorSwatch[75];
// white key labels
        private LabelBox whiteLabels[]=new LabelBox[75];
// black keys
        private ColorSwatch blackKeys[]=new ColorSwatch[53];
// black key labels
        private LabelBox blackLabels[]=new LabelBox[53];

// currently pressed key
        public ColorSwatch statusKey;

// entries that notes are looked up in
        transient ConversionReader score;

// mixer for playing an individual note
        public transient ControlId mixer;
// sound buffer for outputting to the sound player
        private transient IntSampleBuffer voices[];
        /**
         * Not read by run, which works with its own local byte array of the same name.
         */
        private transient byte outBuffer[];
// control variable for whether the sound player thread is still playing
        public transient boolean playing;
// sound card data line for outputting the sound data to
        private transient SourceDataLine line;

// the currently selected index of the score
        public transient int selectedIndex;

        /**
         * Builds all 128 keys and their labels in a fixed order. The loops keep the rule that
         * whiteKeys[n] pairs with whiteLabels[n] and blackKeys[n] pairs with blackLabels[n].
         */
        public PianoKeyboardPanel()
        {

                // Top edge of the current white key. Starting at -4 moves the whole keyboard up by
                // 4 pixels in the initial layout, whereas updateLayout later starts from 0.
                int pos=-4;

                setLayout(new BorderLayout());
                // This preferred height is replaced near the end of the constructor by the one
                // computed from the profile length setting.
                setPreferredSize(new Dimension(81,(int)(75*rowHeight)));
                setBackground(Color.white);

// arrays containing the scale positions of various notes

                int note_pos[]={0,2,3,5,7,8,10};
                // Semitone offsets of the black key that follows each white key within an octave.
                // Entries 1 and 4 are zero placeholders for the two white keys that have no black
                // key below them, and the loops skip those.
                int note_pos_b[]={1,0,4,6,0,9,11};

// array containing the textual note names

                String notes_white[]={Language.get(new ObfuscatedString(new long[]{-6732965659821967181L, 6072034111681717056L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-8516636063626721876L, -6624129245504946847L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{6140027861094256225L, 2276987922676962232L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{8806014674989940473L, 6048523848691321411L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{1262573901816770800L, 7744430697512901221L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{8400162939685702539L, -1213294644187814306L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-1500938527226488050L, 8114201883758138171L}).toString())};

                // Black-key names line up with notes_white by index. The two empty strings sit at
                // the positions that have no black key.
                String notes_black[]={Language.get(new ObfuscatedString(new long[]{-6896227529355249993L, -4619865327758059245L}).toString()),
                                                "",
                                                Language.get(new ObfuscatedString(new long[]{663938038476307366L, 8021497705268095819L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{2944515139594487077L, 187205884521434818L}).toString()),
                                                "",
                                                Language.get(new ObfuscatedString(new long[]{-7315016259511608537L, -7855225145200136403L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{8450722239102603806L, 2664759933483703675L}).toString())};

                int i;
                // k and k2 count the white and black keys built so far. l is the top of the next
                // label, and labels are stacked 14 pixels apart in pitch order regardless of key
                // colour.
                int j=0,k=0,k2=0;
                int l=0;
                int m;
                String oct;
                // Ten full octaves of 12 notes cover indices 127 down to 8. The trailing
                // five-white-key loop covers the remaining 7 down to 0.
                for(i=0;i<10;i++)
                {
                        // m is the octave's distance below index 127. For i = 1 it is 12, so the
                        // first white key of that octave gets index 127 - 12 - 0 = 115.
                        m=12*i;
                        // The octave number printed in the labels counts down from 11 for the top
                        // row.
                        oct=Integer.toString(11-i);
                        oct+=new ObfuscatedString(new long[]{-3989288785066899074L, 5812812021670406633L}).toString();
                        for(j=0;j<7;j++)
                        {
                                // The key index is 127 - m - offset, so within the top octave the
                                // white keys get 127, 125, 124, 122, 120, 119 and 117.
                                whiteKeys[k]=new ColorSwatch(this,
                                                0,
                                                pos,
                                                127-m-note_pos[j],
                                                Color.white);
                                whiteLabels[k++]=new LabelBox(this,
                                                                80,
                                                                l,
                                                                oct+notes_white[j]);
                                // Each label takes 14 pixels whether it belongs to a white or a
                                // black key. All 128 labels therefore form a single column in
                                // pitch order, independent of the key shapes.
                                l+=14;

                                // Once the white name matches this looked-up name, later labels in
                                // the same row use the next lower octave number, 10 - i.
                                if (notes_white[j].equals(Language.get(new ObfuscatedString(new long[]{2256880211170332634L, 2824979525861961043L}).toString())))
                                {
                                        oct=Integer.toString(10-i);
                                        oct+=new ObfuscatedString(new long[]{-2709827639146282648L, -3744139081085395678L}).toString();
                                }
                                // Only white positions 1 and 4 lack a following black key, which
                                // gives 5 black keys per octave and 50 over the ten octaves.
                                if (j!=1&&j!=4)
                                {
                                        // Each black key starts three quarters of the way down its
                                        // white key, so it overlaps the boundary with the next
                                        // white key. With pos = -4 and rowHeight = 24 it starts at
                                        // y = 14.
                                        blackKeys[k2]=new ColorSwatch(this,
                                                        0,
                                                        (int)( pos+rowHeight*3.0/4.0 ),
                                                        127-m-note_pos_b[j],
                                                        Color.black);
                                        blackLabels[k2++]=new LabelBox(this,
                                                                        80,
                                                                        l,
                                                                        oct+notes_black[j]);
                                        l+=14;
                                }
                                // Truncating to int at each step makes positions drift from exact
                                // multiples when rowHeight is fractional.
                                pos=(int)(pos+rowHeight);
                        }
                }
                // The last partial octave uses a single fixed prefix instead of a counted octave
                // number.
                oct=new ObfuscatedString(new long[]{-8567647101183465949L, 3628248710936922251L}).toString();
                // Five white keys with indices 7, 5, 4, 2 and 0 and three black keys with indices
                // 6, 3 and 1 complete the 128 notes. That makes 70 + 5 = 75 white and 50 + 3 = 53
                // black keys.
                for(j=0;j<5;j++)
                {
                        whiteKeys[k]=new ColorSwatch(this,
                                        0,
                                        pos,
                                        7-note_pos[j],
                                        Color.white);
                        whiteLabels[k++]=new LabelBox(this,
                                                        80,
                                                        l,
                                                        oct+notes_white[j]);
                        l+=14;

                        if (j!=1&&j!=4)
                        {
                                blackKeys[k2]=new ColorSwatch(this,
                                                0,
                                                (int)(pos+rowHeight*3.0/4.0),
                                                7-note_pos_b[j],
                                                Color.black);
                                blackLabels[k2++]=new LabelBox(this,
                                                                80,
                                                                l,
                                                                oct+notes_black[j]);
                                l+=14;
                        }
                        pos=(int)(pos+rowHeight);
                }

// extend the label for the last key to the end of the keyboard panel so that
// clicking on this location selects that key
                whiteLabels[whiteLabels.length-1].height=(int)(75*rowHeight-whiteLabels[whiteLabels.length-1].y);

                // Clicks are handled by SelectionMouseListener. Hovering is handled by mouseMoved
                // in this class.
                addMouseListener(new SelectionMouseListener(this));
                // The panel height is 128 times the profile length setting, matching the label
                // column when each label is that tall. This is the size that takes effect.
                setPreferredSize(new Dimension(81,(int)(128*ProfileStore.lengthSetting.value)));
                // With score null, both playNote and the hover tooltip do nothing beyond their
                // early exits until a score is assigned.
                score=null;
                mixer=null;
                voices=null;
                playing=false;
                outBuffer=null;
                line=null;
                selectedIndex=0;
                addMouseMotionListener(this);
        }

        /**
         * Black keys are tested first because they are drawn over the white keys. At a point where
         * the two overlap, the black key that is visible on top is the one returned.
         */
        public final ColorSwatch keyAt(Point pt)
        {
        // Return the Key whose bounding box contains pt
        // if pt not inside a key, return null
          for(int i=0;i<blackKeys.length;i++)
                  {
          if(blackKeys[i].contains(pt))
                  {
                return blackKeys[i];
            }
          }

          for(int ii=0;ii<whiteKeys.length;ii++)
                  {
          if(whiteKeys[ii].contains(pt))
                  {
                return whiteKeys[ii];
              }
          }
          // Reached for points outside every key, for example past the bottom of the keyboard.
          return null;
        }

        @Override
        public final void paint(Graphics g)
        {
                // Label heights are fixed again on every paint because updateLayout resets the
                // last label to the plain length setting.
                super.paint(g);
                //check that the label of the last key extends to the bottom
                whiteLabels[whiteLabels.length-1].height=(int)(75*rowHeight-
                                whiteLabels[whiteLabels.length-1].y);

                Graphics2D g2=(Graphics2D) g;

                int i;

                // White keys are painted before black keys so that the black keys end up on top,
                // matching the hit-test order in keyAt.
                for(i=0;i<whiteKeys.length;i++)
                {
                        whiteKeys[i].paint( g2 );
                        whiteLabels[i].paint( g2 );
                }
                for(i=0;i<blackKeys.length;i++)
                {
                        blackKeys[i].paint( g2 );
                        blackLabels[i].paint( g2 );
                }
        }

        /**
         * Recomputes every key and label position from ProfileStore.lengthSetting, walking the
         * keys in the same order as the constructor so the array indices still match.
         */
        public final void updateLayout()
        {
                // The 75 white rows are sized to fill the same height as 128 labels. With a length
                // of 14, this gives (int)(128 * 14) / 75.0 = 1792 / 75, about 23.89 pixels.
                rowHeight=(int)(128*ProfileStore.lengthSetting.value)/75.0;

                // pos tracks the key column and pos2 tracks the label column. The two advance at
                // different rates: rowHeight per white key, and one label height per key of either
                // colour.
                double pos=0.0,pos2=0.0;

                int k=0,k2=0;
                int l=0,l2=0;

                int j,i;

                for(i=0;i<10;i++)
                {
                        for(j=0;j<7;j++)
                        {
                                // Both y and height are truncated, so adjacent white keys can
                                // leave or overlap a pixel when rowHeight has a fraction.
                                whiteKeys[k].y=(int)pos;
                                whiteKeys[k++].height=(int)rowHeight;
                                whiteLabels[l].y=(int)pos2;
                                whiteLabels[l++].height=(int)ProfileStore.lengthSetting.value;
                                pos2+=ProfileStore.lengthSetting.value;
                                if (j!=1&&j!=4)
                                {
                                        // Black keys are half a white key tall and start three
                                        // quarters of the way down, so they cover the lower
                                        // quarter of one white key and the upper quarter of the
                                        // next.
                                        blackKeys[k2].y=(int)(pos+rowHeight*3.0/4.0);
                                        blackKeys[k2++].height=(int)(rowHeight/2.0);
                                        blackLabels[l2].y=(int)pos2;
                                        blackLabels[l2++].height=(int)ProfileStore.lengthSetting.value;
                                        pos2+=ProfileStore.lengthSetting.value;
                                }
                                pos+=rowHeight;
                        }
                }

                // The trailing five keys repeat the same geometry, matching the constructor's last
                // loop.
                for(j=0;j<5;j++)
                {
                        whiteKeys[k].y=(int)pos;
                        whiteKeys[k++].height=(int)rowHeight;
                        whiteLabels[l].y=(int)pos2;
                        whiteLabels[l++].height=(int)ProfileStore.lengthSetting.value;
                        pos2+=ProfileStore.lengthSetting.value;

                        if (j!=1&&j!=4)
                        {
                                blackKeys[k2].y=(int)(pos+rowHeight*3.0/4.0);
                                blackKeys[k2++].height=(int)(rowHeight/2.0);
                                blackLabels[l2].y=(int)pos2;
                                blackLabels[l2++].height=(int)ProfileStore.lengthSetting.value;
                                pos2+=ProfileStore.lengthSetting.value;

                        }
                        pos+=rowHeight;
                }

                // Keeps the preferred height in step with the new label size so a surrounding
                // scroll pane can resize.
                setPreferredSize(new Dimension(81,(int)(128*ProfileStore.lengthSetting.value)));
        }

        /**
         * Rewrites only label text, in the same key order as the constructor. With showCode the
         * labels show NoteCodes.names entries, and without it they show
         * octave-number-plus-note-name text.
         */
        public final void updateLabels(boolean showCode)
        {
// arrays containing the scale positions of various notes

                int note_pos[]={0,2,3,5,7,8,10};
                int note_pos_b[]={1,0,4,6,0,9,11};

// array containing the textual note names

                String notes_white[]={Language.get(new ObfuscatedString(new long[]{-3052837923857160575L, 1480529947865612814L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{6719782327304414873L, 6363207417021911827L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-3321389928564150553L, 3423804137105975049L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-2483748345179045960L, -2746875862864217742L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-6742478670901594243L, 8556940928184438070L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-5927543669874223667L, -1163682024639243432L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{8418829217777969608L, 4385869372983313616L}).toString())};

                String notes_black[]={Language.get(new ObfuscatedString(new long[]{-805194043358073253L, -2824090471379649420L}).toString()),
                                                "",
                                                Language.get(new ObfuscatedString(new long[]{8405378146351994760L, 6600139605722082837L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-6435469725633181775L, -4952508779564824179L}).toString()),
                                                "",
                                                Language.get(new ObfuscatedString(new long[]{-855376577739690127L, 4460062656232423499L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{-2073015759259218694L, -634648441479428795L}).toString())};

                int i;
                int j=0,k=0,k2=0;
                int m;
                String oct;
                if (showCode)
                {
                    for(i=0;i<10;i++)
                    {
                        oct=Integer.toString(11-i);
                        oct+=new ObfuscatedString(new long[]{-8254225074558214521L, -5609553056936525915L}).toString();
                        m=12*i;
                        for(j=0;j<7;j++)
                        {
                            // Uses the same index formula as the constructor, so each label shows
                            // the code name of the note its key plays. For example, the top-left
                            // entry is NoteCodes.names[127].
                            whiteLabels[k++].text = NoteCodes.names[127-m-note_pos[j]];
                            if (notes_white[j].equals(Language.get(new ObfuscatedString(new long[]{2256880211170332634L, 2824979525861961043L}).toString())))
                            {
                                    oct=Integer.toString(10-i);
                                    oct+=new ObfuscatedString(new long[]{-2709827639146282648L, -3744139081085395678L}).toString();
                            }
                            if (j!=1&&j!=4)
                            {
                                    blackLabels[k2++].text = NoteCodes.names[127-m-note_pos_b[j]];
                            }
                        }
                    }
                    // Indices 7 down to 0 for the final partial octave.
                    for(j=0;j<5;j++)
                    {
                            whiteLabels[k++].text = NoteCodes.names[7-note_pos[j]];
                            if (j!=1&&j!=4)
                            {
                                    blackLabels[k2++].text = NoteCodes.names[7-note_pos_b[j]];
                            }
                    }
                }
                else
                {
                    // Rebuilds the same octave-prefixed names as the constructor, including the
                    // octave drop after the matching white note name.
                    for(i=0;i<10;i++)
                    {
                        oct=Integer.toString(11-i);
                        oct+=new ObfuscatedString(new long[]{-8254225074558214521L, -5609553056936525915L}).toString();
                        for(j=0;j<7;j++)
                        {
                            whiteLabels[k++].text = oct+notes_white[j];
                            if (notes_white[j].equals(Language.get(new ObfuscatedString(new long[]{2256880211170332634L, 2824979525861961043L}).toString())))
                            {
                                    oct=Integer.toString(10-i);
                                    oct+=new ObfuscatedString(new long[]{-2709827639146282648L, -3744139081085395678L}).toString();
                            }
                            if (j!=1&&j!=4)
                            {
                                    blackLabels[k2++].text = oct+notes_black[j];
                            }
                        }
                    }
                    // Fixed prefix for the last five white keys, as in the constructor.
                    oct=new ObfuscatedString(new long[]{-2270101683161204589L, 5353238994808274981L}).toString();
                    for(j=0;j<5;j++)
                    {
                            whiteLabels[k++].text = oct+notes_white[j];
                            if (j!=1&&j!=4)
                            {
                                    blackLabels[k2++].text = oct+notes_black[j];
                            }
                    }
                }
                return;
        }

        /**
         * Plays the score entry whose name equals start_note. The lscript value is passed to
         * loadSample. Every failure path shows an error dialog and clears statusKey.selected, so
         * statusKey must already be set when this is called.
         */
        public final void playNote(int lscript,String start_note)
        {

// look up the appropriate note in the score based on the note
// specified by the keyboard listener

                int i;
                // Minus one marks "not found". A missing name and a negative stored value both end
                // in the same error.
                int start_ms=-1;
                int end_ms=-1;

                if (score==null)
                {
                        OptionPane.showMessageDialog(Language.get(
                                        new ObfuscatedString(new long[]{6959596619952209256L,
                                        -4486822214254299316L, -8731307438748274534L, -2212175378725165333L, 3071998536298109499L,
                                        -187969422666087681L}).toString()),
                                        Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()),
                                        JOptionPane.ERROR_MESSAGE);
                        statusKey.selected=false;
                        repaint();
                        return;
                }
                // 16-bit signed stereo PCM at 44100 Hz with 4-byte frames. The false argument
                // makes it little-endian, which is the byte order run writes for 16-bit samples.
                AudioFormat fmt=new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,44100.0f,16,2,4,44100.0f,false);
// create mixer which should be used to output the stream
                mixer=null;
                // A fresh mixer per call. A playing thread keeps the mixer it started with, so
                // replacing this field does not change what an earlier note mixes.
                mixer=new ControlId(0.01);
                // The limit is set before any sample is loaded into this mixer.
                mixer.setLimit(5.0);

// go through the parsed file tracking down the appropriate milliseconds region
                for(i=0;i<score.entries.size();i++)
                {
                        // Linear search that takes the first entry whose name matches. Later
                        // duplicates with the same name are never used.
                        if (start_note.equals(score.getEntry(i).name))
                        {
                                // The entry's kind and subkind fields supply the start and end
                                // values passed on to the mixer.
                                start_ms=score.getEntry(i).kind;
                                end_ms=score.getEntry(i).subkind;
                                break;

                        }
                }
                        if (start_ms<0||end_ms<0)
                        {
                                OptionPane.showMessageDialog(
                                                Language.get(new ObfuscatedString(new long[]{-6109068882356099327L,
                                                -1121440769397443981L, -1377673062546330325L, 8331166635285877091L, -7553470729094501557L,
                                                5576136400835730497L}).toString()),
                                                Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()),
                                                JOptionPane.ERROR_MESSAGE);
                                statusKey.selected=false;
                                return;
                        }

// set the start and end milliseconds into the mixer
                        mixer.program=start_ms;
                        mixer.bank=end_ms;
                        // Loads the sample range into the mixer. The result is judged afterwards
                        // by the mixer's size, not by the return value.
                        score.loadSample(mixer,start_ms,lscript,mixer.getVelocity(),end_ms,1f);

                        // An empty mixer means nothing was loaded for this range. This is reported
                        // with the same message as a missing entry.
                        if (mixer.size()<=0)
                        {
                                OptionPane.showMessageDialog(
                                        Language.get(new ObfuscatedString(new long[]{-6109068882356099327L,
                                        -1121440769397443981L, -1377673062546330325L, 8331166635285877091L, -7553470729094501557L,
                                        5576136400835730497L}).toString()),
                                        Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()),
                                        JOptionPane.ERROR_MESSAGE);
                                statusKey.selected=false;
                                repaint();
                                return;
                        }

// set the format for all the notes in the mixer
                        for(i=0;i<mixer.size();i++)
                        {
                                // Every note gets the same stereo 16-bit format. run later reads
                                // it back from the first note to decide the byte conversion.
                                Note tmpn=(Note) mixer.get(i);
                                tmpn.format=fmt;
                        }
                        // prepare is called only after every note has its format set.
                        mixer.prepare();
// create a new array of four voices
                        if (voices==null||playing)
                        {
                                // A new array is built while an earlier note is still playing, so
                                // the running thread keeps the array it copied and is not
                                // overwritten.
                                voices=new IntSampleBuffer[4];
                                for(i=0;i<4;i++)
                                {
                                        voices[i]=new IntSampleBuffer();
                                        // Each buffer is allocated with 24576 samples.
                                        voices[i].allocate(24576);
                                        voices[i].min=0.0;
                                        voices[i].max=1.0;
                            }
                        }
// set the end time of each voice from its length
                        for(i=0;i<voices.length;i++)
                        {
                                // max becomes the buffer's duration in seconds. A length of 24576
                                // at 2 channels and 44100 Hz gives 24576 / 88200, about 0.279 s.
                                voices[i].max=voices[i].length/(double)(fmt.getChannels()*fmt.getSampleRate());
                            }

// stop the line if it is still playing
                        if (line!=null&&line.isActive())
                        {
                                // Stopping the previous line halts its output. Its thread still
                                // runs on with its own local copy of that line.
                                line.stop();
                        }
// try creating the line to use to play the sound
                        DataLine.Info info=new DataLine.Info(SourceDataLine.class,fmt);
                        // Checked before getLine so an unsupported format gives a clear dialog
                        // instead of an exception.
                        if (!(AudioSystem.isLineSupported(info)))
                        {
                                Debug.print(new ObfuscatedString(new long[]{-5666754948171186504L, -7751350834849635798L,
                                        1607824317355945738L, -2494050009063885338L, -2241482146183444135L, -5242969293816267055L,
                                        -7679775686383748778L, 1448531311856547000L}).toString());
                                OptionPane.showMessageDialog(
                                        Language.get(new ObfuscatedString(new long[]{6945708041220880840L,
                                        8261553138644403358L, -3242204357362944928L, 986678616878029581L, 3796979576870030211L}).toString()),
                                        Language.get(new ObfuscatedString(new long[]{-4374284026022290263L, 1384175052723903008L}).toString()),
                                        JOptionPane.ERROR_MESSAGE);
                                statusKey.selected=false;
                                repaint();
                                return;
                        }
                        try
                        {
                                line=(SourceDataLine) AudioSystem.getLine(info);
                            // The line's buffer is at least 65536 bytes, or the first voice's
                            // length if that is larger.
                            line.open(fmt,Math.max(voices[0].length,65536));
                        }
                        catch (LineUnavailableException e)
                        {
                                Debug.print(new ObfuscatedString(new long[]{5741820982085558705L, 4413929961825620903L,
                                        -7634978454779622624L, -649332480724103938L, 7132276317670137719L}).toString()+e);
                                OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-7268725545443068776L,
                                        4480731189440194753L, 2758247326836330956L, -611405226500844816L, -5486662813768452469L,
                                        -5614837889100431478L}).toString()),Language.get(new ObfuscatedString(new long[]{3003570159613725033L, 7419984706960480577L}).toString()),JOptionPane.ERROR_MESSAGE);
                                statusKey.selected=false;
                                repaint();
                                return;
                            }
// start a thread which will run till it is out of data
                        Thread t=new Thread(this);
                        t.setName(new ObfuscatedString(new long[]{6046685896607059809L, -4208451032043213880L,
                                4789315816465360497L, -3419369805551770932L}).toString());
                        // playing is set before start so the new thread's loop sees it as true
                        // from its first check.
                        playing=true;
                        t.start();
        }

        /**
         * Runs on the thread started by playNote. It renders four blocks ahead, starts the line,
         * then keeps rendering one block at a time into voices[0] until the mixer reports the end
         * or a render fails.
         */
        @Override
        public final void run()
        {
                // Each thread keeps the line, mixer and buffers it was started with.
                SourceDataLine line=this.line;
                ControlId mixer=this.mixer;
                IntSampleBuffer voices[]=this.voices;
                byte outBuffer[]=null;
                double pos=0.0;
                int i=0;
                IntSampleBuffer empty=new IntSampleBuffer();
                empty.allocate(voices[0].length);
                // empty is an all-zero block copied into each buffer before rendering, so anything
                // the mixer does not write stays silent.
                int pos2;
// clear out the empty buffer to silence
                for(pos2=0;pos2<empty.length;pos2++)
                        empty.data[pos2]=0;

// work out which sample size to use from the mixer. if an error occurs,
// flush the outputline and drain it appropriately
                AudioFormat fmt=null;
                // The format comes from the first note, which playNote set. A mixer with no notes
                // leaves fmt null and ends the thread.
                if (mixer.size()>0)
                {
                    Note tmpn=(Note) mixer.get(0);
                    fmt=tmpn.format;
                }
                if (fmt==null)
                {
                    OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6765783188307541236L,
                            2821921154076860203L, 5381796020180120712L, -831435918682611953L, 3760485709881587763L,
                            46578977825045882L}).toString()),Language.get(new ObfuscatedString(new long[]{8971450626837017826L, -3908891780599640673L}).toString()),JOptionPane.ERROR_MESSAGE);
                    line.drain();
                    line.stop();
                    line.close();
                    // Clears playing only if no newer playNote has replaced the line. A newer
                    // note's thread therefore keeps running.
                    if (this.line==line)
                        playing=false;
                    return;
                }
// fill the byte buffer with silence
                ByteSampleBuffer buff=new ByteSampleBuffer();
                // A block of silence sized in bytes for one voice buffer. For 16-bit that is
                // length * 16 / 8 = 2 * length bytes.
                buff.allocate(voices[0].length*fmt.getSampleSizeInBits()/8);
                // For 8-bit samples the byte 0x80 (Byte.MIN_VALUE) is used as the filler, matching
                // the +128 offset applied to 8-bit samples below. Every other size uses zero.
                if (fmt.getSampleSizeInBits()==8)
                {
                        for(pos2=0;pos2<buff.length;pos2++)
                                buff.data[pos2]=Byte.MIN_VALUE;
                }
                else
                {
                        for(pos2=0;pos2<buff.length;pos2++)
                                buff.data[pos2]=0;

                }
// workout some of the elemental format characteristics, fill in some
// of the buffers.
                int mult=fmt.getChannels()*fmt.getSampleSizeInBits()/8;
                // mult is bytes per frame, 2 * 16 / 8 = 4 for the playNote format. outBuffer holds
                // one voice at mult / channels = 2 bytes per sample, so 24576 samples need 49152
                // bytes.
                if (outBuffer==null)
                        outBuffer=new byte[voices[0].length*mult/fmt.getChannels()];
                if (outBuffer.length!=(voices[0].length)*mult/fmt.getChannels())
                        outBuffer=new byte[voices[0].length*mult/fmt.getChannels()];
                // Pre-renders all four buffers back to back before the line starts, so playback
                // begins with several blocks already queued.
                for(pos2=0;pos2<voices.length;pos2++)
                {
                        // Each buffer begins where the previous one ended in seconds, carried in
                        // pos.
                        voices[pos2].min=pos;
                        System.arraycopy(empty.data,0,voices[pos2].data,0,empty.length);
                        voices[pos2].ready=false;
                        int success=0;
// fill in the voices with actual sound data
                        if (mixer.size()>0)
                                success=mixer.render(voices[pos2].data,voices[pos2].min,voices[pos2].max,1f,1f,false);
                        // A negative render result is treated as fatal. It shows a dialog and
                        // closes this thread's line.
                        if (success<0)
                        {
// fatal error, so abort the entire playing thread and flush the outputline
                                        OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6765783188307541236L,
                                                2821921154076860203L, 5381796020180120712L, -831435918682611953L, 3760485709881587763L,
                                                46578977825045882L}).toString()),Language.get(new ObfuscatedString(new long[]{8971450626837017826L, -3908891780599640673L}).toString()),JOptionPane.ERROR_MESSAGE);
                                line.drain();
                                line.stop();
                                line.close();
                                if (this.line==line)
                                        playing=false;
                                return;
                            }
                            // ready records whether the render wrote anything. A zero result
                            // leaves the silent block in place.
                            if (success>0)
                              voices[pos2].ready=true;
// advance the time position counter
                          pos+=voices[pos2].capacity/(fmt.getSampleRate()*2f);
                  }
              // The line starts only after all four pre-rendered blocks exist.
              line.start();
// write each prepared voice to the line
                for(pos2=0;pos2<voices.length;pos2++)
                {
                    voices[pos2].ready=true;
                    if (voices[pos2].ready)
                    {
// convert floats to the appropriate byte array
                      int k,l;
                      l=0;
                      // Each int sample is divided by 2147483647 into roughly -1.0 to 1.0 and then
                      // re-encoded little-endian at the line's sample size. l advances by the
                      // bytes per sample.
                      for(k=0;k<voices[pos2].data.length;k++)
                      {
                        if (fmt.getSampleSizeInBits()==32)
                        {
                            float out=new Float(voices[pos2].data[k]/new Float(2147483647f).floatValue());
                            // For 32-bit the float's raw IEEE bits are written, lowest byte first.
                            outBuffer[l]=(byte) (Float.floatToIntBits(out));
                            outBuffer[l+1]=(byte) (Float.floatToIntBits(out)>>>8);
                            outBuffer[l+2]=(byte) (Float.floatToIntBits(out)>>>16);
                            outBuffer[l+3]=(byte) (Float.floatToIntBits(out)>>>24);

                          }
                          else if (fmt.getSampleSizeInBits()==24)
                          {
                                float out=new Float(voices[pos2].data[k]/new Float(2147483647f).floatValue());
                                // For 24-bit the scale is 8388607, and three bytes are written,
                                // lowest first.
                                int val=(int) (out*new Float(8388607f).floatValue());
                                outBuffer[l]=(byte) (val);
                                outBuffer[l+1]=(byte) (val>>>8);
                                outBuffer[l+2]=(byte) (val>>>16);
                            }
                            else if (fmt.getSampleSizeInBits()==16)
                            {
                                float out=new Float(voices[pos2].data[k]/new Float(2147483647f).floatValue());
                                // Example: a sample of 1073741824 gives 0.5, then val = 16383
                                // (0x3FFF), written as bytes 0xFF then 0x3F.
                                int val=(int) (out*new Float(32767f).floatValue());
                                outBuffer[l]=(byte) (val);
                                outBuffer[l+1]=(byte) (val>>>8);

                            }
                              else
                              {
                                float out=new Float(voices[pos2].data[k]/new Float(2147483647f).floatValue());
                                // For 8-bit the value is scaled by 127 and offset by 128, so zero
                                // becomes 128 and full scale becomes 255.
                                int val=(int) (out*new Float(127f).floatValue());
                                outBuffer[l]=(byte) (val+128);

                              }
                              l+=mult/fmt.getChannels();
                      }
// write the converted bytes to the line
                        line.write(outBuffer,0,voices[pos2].capacity*mult/2);
                          // i counts blocks written, across the pre-roll and the loop below.
                          i++;
                  }
                }
                // Continues until a render fails, the mixer reports its end while idle, or another
                // path clears playing.
                while(playing)
                {
                  // From here on only voices[0] is reused, rendered at the running time pos and
                  // written straight out.
                  voices[0].min=pos;
                  System.arraycopy(empty.data,0,voices[0].data,0,empty.length);
                  voices[0].ready=false;
                  int success=-1;
                  // With a null or empty mixer, success stays -1 and the loop exits through the
                  // error path below.
                  if (mixer!=null&&mixer.size()>0)
                  {
                          success=mixer.render(voices[0].data,voices[0].min,voices[0].max,1f,1f,false);
                      }
                      if (success<0)
                      {
// fatal error, so abort the entire playing thread and flush the outputline
                              OptionPane.showMessageDialog(Language.get(new ObfuscatedString(new long[]{-6765783188307541236L,
                                      2821921154076860203L, 5381796020180120712L, -831435918682611953L, 3760485709881587763L,
                                      46578977825045882L}).toString()),Language.get(new ObfuscatedString(new long[]{8971450626837017826L, -3908891780599640673L}).toString()),JOptionPane.ERROR_MESSAGE);
                              break;
                        }

                        // Moves the time forward by one block. For 24576 samples that is 24576 /
                        // (44100 * 2), about 0.279 s.
                        pos+=voices[0].capacity/(fmt.getSampleRate()*2f);
                        voices[0].ready=true;
                        if (voices[0].ready)
                        {
                                int k,l;
                                l=0;
                                // Same per-size conversion as the pre-roll, applied to the single
                                // streaming buffer.
                                for(k=0;k<voices[0].data.length;k++)
                                {
// convert floats to the appropriate byte array
                                    if (fmt.getSampleSizeInBits()==32)
                            {
                            float out=new Float(voices[0].data[k]/new Float(2147483647f).floatValue());
                            outBuffer[l]=(byte) (Float.floatToIntBits(out));
                            outBuffer[l+1]=(byte) (Float.floatToIntBits(out)>>>8);
                            outBuffer[l+2]=(byte) (Float.floatToIntBits(out)>>>16);
                            outBuffer[l+3]=(byte) (Float.floatToIntBits(out)>>>24);

                          }
                          else if (fmt.getSampleSizeInBits()==24)
                          {
                                float out=new Float(voices[0].data[k]/new Float(2147483647f).floatValue());
                                int val=(int) (out*new Float(8388607f).floatValue());
                                outBuffer[l]=(byte) (val);
                                outBuffer[l+1]=(byte) (val>>>8);
                                outBuffer[l+2]=(byte) (val>>>16);
                            }
                            else if (fmt.getSampleSizeInBits()==16)
                            {
                                float out=new Float(voices[0].data[k]/new Float(2147483647f).floatValue());
                                int val=(int) (out*new Float(32767f).floatValue());
                                outBuffer[l]=(byte) (val);
                                outBuffer[l+1]=(byte) (val>>>8);

                            }
                              else
                              {
                                  float out=new Float(voices[0].data[k]/new Float(2147483647f).floatValue());
                                                                  int val=(int) (out*new Float(127f).floatValue());
                                                                  outBuffer[l]=(byte) (val+128);

                              }
                              l+=mult/fmt.getChannels();
                  }
// write the converted bytes to the line
                line.write(outBuffer,0,voices[0].capacity*mult/2);
                  i++;
                  // Playback ends only when the mixer has both reached the end of its material and
                  // gone idle.
                  if (mixer!=null&&mixer.size()>0&&mixer.reachedEnd()&&mixer.isIdle())
                  {
                    playing=false;
                  }
                }
                else
                {
// pad with silence if little was written, then stop
                  if (i<5)
                  {
                    line.write(buff.data,0,buff.length);
                    line.write(buff.data,0,buff.length);
                  }
                  break;
                }
              }
// let the line finish playing, then close it
          line.drain();
          // drain blocks until the queued bytes have played, so the note's tail is heard before
          // the line is closed.
          line.stop();
          line.close();
          // As in the early exits, a thread that has been superseded leaves playing alone for the
          // newer note.
          if (this.line==line)
            playing=false;
        }

// the following methods must be implemented for MouseMotionListener interface
        @Override
        public final void mouseDragged(MouseEvent e) {}

        @Override
        public final void mouseMoved(MouseEvent e){
        // Reacts only to events fired by this panel itself.
        if(e.getSource() == this) //check we have an event here
        {
          // Without a score there is nothing to name, so the tooltip is left unchanged.
          if(score == null) //check we've actually got a score
          {
            return;
          }
          else
          {
            ColorSwatch overKey = keyAt(e.getPoint()); //get the note on the keyboard we are over

            if(overKey!=null) //check we have got a key
            {

              // A throwaway mixer used only to ask which sample the hovered key would play.
              // playNote's mixer is not touched.
              ControlId overMixer =new ControlId(0.01);

            SoundFontEntry selPianoNote;
            // The range comes from the entry at selectedIndex, not from the key under the mouse.
            // Only the note index comes from the hovered key.
            selPianoNote=score.getEntry(selectedIndex);
            int s_start= selPianoNote.kind;
            selPianoNote=score.getEntry(selectedIndex);
            int s_end=selPianoNote.subkind;

              // The tooltip shows the source name of the first loaded note, joined to a localized
              // label with ": ".
              if(score.loadSample(overMixer,s_start,overKey.index,(overMixer.getVelocity()),s_end,1f) )
                  {
                      Note tmpn=(Note) overMixer.get(0);
                      setToolTipText(Language.get(new ObfuscatedString(new long[]{-5783848195176123609L,
                              -7587569828453494161L}).toString())+": "+tmpn.source.name);
                  }
                  else
                  {

                      // When nothing loads, a localized fallback text is shown instead of a source
                      // name.
                      setToolTipText(Language.get(new ObfuscatedString(new long[]{-5783848195176123609L, -7587569828453494161L}).toString())+": "+Language.get(new ObfuscatedString(new long[]{-2034742096703268139L,
                              -473076804921971594L, -5835673646323147943L}).toString()));
                  }

            }
          }
        }
       }
}

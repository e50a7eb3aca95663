/*
 * Bridges an ASIO driver to the javax.sound.sampled SourceDataLine and TargetDataLine interfaces
 * by keeping one queue of float sample blocks per driver channel. Playback runs through
 * queueOutputSamples, which converts interleaved int frames to floats, fills one block per output
 * channel and queues each full block. The driver's bufferSwitch callback then writes the head
 * block of each output queue to its channel and removes it. Capture runs the other way:
 * bufferSwitch reads each input channel into a fresh block and queues it, and read drains
 * left/right queue pairs into bytes at 8, 16 or 24 bits or as 32-bit float. setupBuffers must run
 * before either path because it sizes the blocks and creates the queues, and start clears stale
 * input and picks up the sample rate.
 */
package unnamed;

import com.recordingblogs.sound.asio.AsioChannel;
import com.recordingblogs.sound.asio.AsioDriver;
import com.recordingblogs.sound.asio.AsioDriverListener;
import com.recordingblogs.sound.asio.AsioDriverState;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;

import java.util.Iterator;
import java.util.Set;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

//// Classes /////////////////////////////////////////////////////////////////////////////////

public final
class AsioDataLine
    extends AsioDriver
    implements AsioDriverListener,
               SourceDataLine,
               TargetDataLine
{

/**
 * Next write index inside the output blocks. It carries over between queueOutputSamples calls, so
 * several calls can fill one block, and start and flush set it back to 0.
 */
private int bufferPos;
/**
 * Running playback time in microseconds. Only bufferSwitch advances it, and start and flush do not
 * reset it, so it keeps counting across restarts.
 */
private double microsecondPos = 0;

/**
 * One queue of float[] blocks per output channel, created by setupBuffers. The array itself is the
 * lock that flush and bufferSwitch hold while they change the queues.
 */
public SampleQueue[] outputQueues;
private int outputChannelCount = 0;
/**
 * Blocks being filled by queueOutputSamples, one per output channel and bufferSize samples long. A
 * fresh set replaces them each time a full set is queued.
 */
private float[][] outputBuffers;

private int inputChannelCount;
/**
 * One queue of captured blocks per input channel, filled by bufferSwitch and drained by read. It
 * stays null until setupBuffers is given an input channel.
 */
private SampleQueue[] inputQueues;
/**
 * Blocks the next bufferSwitch reads into. They are replaced after every callback, so blocks
 * already queued are not overwritten.
 */
private float[][] inputBuffers;
/**
 * Sample index inside the head block of the input queues where read resumes. Read, start and flush
 * set it back to 0.
 */
private int readOffset;

/**
 * Samples per block, taken from the driver's preferred size in setupBuffers and used to size every
 * input and output block.
 */
public int bufferSize;
/**
 * Interleaved channels per frame. It is 2 here and in setupBuffers, so queueOutputSamples and read
 * both handle stereo frames.
 */
private int frameChannels;
/**
 * Bit depth of the bytes read produces. 8, 16 and 24 select integer layouts, and any other value
 * gives 32-bit float.
 */
private int bitsPerSample;

/**
 * Rate in Hz used to turn block lengths into time and into timeouts. It stays 44100 until start
 * reads it from getSampleRate.
 */
private float sampleRate;

public
AsioDataLine
   (String name)
{
  super(name);

  // Set reasonable defaults here:
  this.microsecondPos=0;

  // Queues and blocks stay null until setupBuffers runs, which is why the queue and read paths
  // test for null first.
  outputQueues=null;
  outputBuffers=null;

  inputChannelCount=0;
  inputBuffers=null;
  inputQueues=null;

  readOffset=0;

  frameChannels=2;
  bitsPerSample=16;

  sampleRate=44100.0f;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

synchronized
public final
void
start
   ()
{
  // Resetting both positions and emptying the input queues before super.start() keeps read from
  // returning blocks captured in an earlier run.
  this.bufferPos=0;
  this.readOffset=0;

  if (this.inputQueues!=null)
  {
    for (int inputIndex=0;
         inputIndex<this.inputQueues.length;
         inputIndex++)
    {
      this.inputQueues[inputIndex].removeAllElements();
    }
  }

  super.start();

  // The rate is read after the driver starts, so the timeouts in queueOutputSamples and read and
  // the clock step in bufferSwitch use the rate in effect after start.
  this.sampleRate=(float)this.getSampleRate();

  return;
}

///////////////////////////////////////////////////////////////////////////////////////////////////

public final
void
drain
   ()
{
  return;
}

//// flush
///

public final
void
flush
   ()
{
  // Drops all pending output and input and resets both positions, but leaves microsecondPos as it
  // was.
  this.bufferPos=0;

  if (this.outputQueues!=null)
  {
    // Holding the queue array as a lock keeps bufferSwitch from writing a block while the output
    // queues are being emptied.
    synchronized (this.outputQueues)
    {
      for (int outputIndex=0;
           outputIndex<this.outputQueues.length;
           outputIndex++)
      {
        this.outputQueues[outputIndex].removeAllElements();
      }
    }
  }

  this.readOffset=0;

  if (this.inputQueues!=null)
  {
    for (int inputIndex=0;
         inputIndex<this.inputQueues.length;
         inputIndex++)
    {
      this.inputQueues[inputIndex].removeAllElements();
    }
  }

  return;
}

//// isRunning
///

public final
boolean
isRunning
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 1239396980186830982L,-8747054340592810478L,6309847178707551716L,1907541048354126368L,-4943579977630829507L,-3698887381584916757L,-5631198892479396272L,8501340448108765471L,4228480364525132577L,-8376671959953739401L }).toString());

  return(false);
}

//// isActive
///

public final
boolean
isActive
   ()
{
  if (this.getCurrentState()==AsioDriverState.RUNNING)
  {
    return(true);
  }
  else
  {
    return(false);
  }
}

//// getFormat
///

public final
AudioFormat
getFormat
   ()
{
  Debug.print(new ObfuscatedString(new long[] { -7576957890584828938L,-3676039126976735983L,1283091061716606895L,157676370172716134L,-6040904121103939966L,-1887116218886461160L,5533983214697272759L,754114747371488958L,3892953814074191503L,1980437118750492752L }).toString());

  return(null);
}

//// getBufferSize
///  return this many BYTES, not samples!

public final
int
getBufferSize
   ()
{
  Debug.print(new ObfuscatedString(new long[] { -1447660626140404535L,-7790530426811113916L,958399187989513415L,5062146747067203817L,5843916635342901762L,-9040384279529704993L,5783536558774317961L,-4889255341183029347L,3578558767985457851L,8579421792691961685L,1484242560012641231L }).toString());

  return(0);
}

//// available
///

public final
int
available
   ()
{
  if (this.inputQueues==null)
  {
    return(0);
  }
  else if (this.inputQueues.length<=0)
  {
    return(0);
  }
  else
  {
    // Queued blocks times block length times bytes per frame, e.g. 3 blocks of 512 at 16-bit stereo
    // give 6144 bytes, the unit that read measures.
    return
      (this.inputQueues[0].size()*this.bufferSize*this.frameChannels*this.bitsPerSample/8);
  }
}

//// getFramePosition
///

public final
int
getFramePosition
   ()
{
  Debug.print(new ObfuscatedString(new long[] { -3438207514228819261L,-305046389069797066L,4265645583877341958L,-1188022131351996908L,-4615182327394441730L,-1461357744260559864L,-7994852273938889199L,7197945970413607239L,-2514992059385658104L,6815420553523895152L,-2252701061230868213L }).toString());

  return(0);
}

//// getLongFramePosition
///

public final
long
getLongFramePosition
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 1294708353060263641L,5617847103623960129L,-3926902648881147278L,8267662660740141106L,2980493964785287693L,-918593059429295122L,2689312377673426096L,4721059104271927504L,-1017903350466854264L,-7596291653260113560L,-4794064182177696869L,-6274919336439680610L }).toString());

  return(0);
}

//// getMicrosecondPosition
///

public final
long
getMicrosecondPosition
   ()
{
  // Truncates the double total kept by bufferSwitch, so a 0.9 microsecond remainder is dropped,
  // not rounded.
  return((long)this.microsecondPos);
}

//// getLevel
///

public final
float
getLevel
   ()
{
  Debug.print(new ObfuscatedString(new long[] { -3848675785010672832L,-8577653476075878575L,2407288067310158513L,-1881974560923396701L,1597803007005758391L,-1565982679859703559L,1946342407448344226L,5312953876786596174L,-4718140837382753681L,-2223902477815642309L }).toString());

  return(0);
}

//// getLineInfo
///

public final
Line.Info
getLineInfo
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 3676790470300834912L,-158035763345343945L,1419236425926513745L,9021696175545138422L,7564461529944974398L,-4885770440542963116L,-977905606943455822L,-4711162447131009557L,-2234577476110775592L,1044459592044629928L }).toString());

  return(null);
}

//// open
///

public final
void
open
   ()
{
  return;
}

//// close
///

public final
void
close
   ()
{
  // Closing an already unloaded driver does nothing. Otherwise the superclass shuts the driver
  // down and unloads it.
  if (this.getCurrentState()==AsioDriverState.UNLOADED)
  {
    return;
  }

  this.shutdownAndUnloadDriver();

  return;
}

//// isOpen
///

public final
boolean
isOpen
   ()
{
  // PREPARED and RUNNING both count as open.
  if (this.getCurrentState()==AsioDriverState.PREPARED
      || this.getCurrentState()==AsioDriverState.RUNNING)
  {
    return(true);
  }
  else
  {
    return(false);
  }
}

//// getControls
///

public final
Control[]
getControls
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 5009542907099548465L,2086839802140668954L,-7097069827266546404L,4659784488617838955L,4795772132098057805L,7481693018475296855L,6094537892869029079L,6668763075431148238L,5627602900199551410L,5661073338233276911L,-6085034716286170826L }).toString());

  return(null);
}

//// isControlSupported
///

public final
boolean
isControlSupported
   (Control.Type controlType)
{
  Debug.print(new ObfuscatedString(new long[] { 5284812434823472191L,308262770222203243L,-1865572276584220811L,-7201800407688250890L,-6931850996098999645L,409888783396065597L,-903006567329377774L,-7956299436299159114L,4206121268410937677L,6494129904858451923L,-6713801391515120772L,8971674726772859265L }).toString());

  return(false);
}

//// getControl
///

public final
Control
getControl
   (Control.Type controlType)
{
  Debug.print(new ObfuscatedString(new long[] { 4968886591335297297L,2420652373883902878L,-8713254608785555442L,-3094234243787025789L,621718245272479481L,-3155283522462980658L,3469678329355803625L,-4095575073813375678L,3788561826971195011L,9112526077659300355L,3135395911324857837L }).toString());

  return(null);
}

//// addLineListener
///

public final
void
addLineListener
   (LineListener listener)
{
  Debug.print(new ObfuscatedString(new long[] { 2959407136840995253L,5270586168221438725L,1326569027495412118L,-5592543005813771977L,-400219755739465081L,-951270797784855235L,189386361610173735L,1375346243531479208L,2336237999775028237L,-2940062301375630182L,-4357275481421645302L }).toString());

  return;
}

//// removeLineListener
///

public final
void
removeLineListener
   (LineListener listener)
{
  Debug.print(new ObfuscatedString(new long[] { 2739213073937885780L,-7244958160667486652L,4623302806549638723L,-6449551267152670692L,-9204963609659322456L,-7867470821072921397L,5888181782027572298L,3616318631146177873L,733633599986158783L,5041886603462792579L,-650774545055050287L,-8198968224981311183L }).toString());

  return;
}

//// open
///

public final
void
open
   (AudioFormat audioFormat,
    int bufferSize)
{
  Debug.print(new ObfuscatedString(new long[] { 7823555769181351427L,-2167287635906958498L,-9154376058716126631L,-1856078151084020151L,5527836577832021007L,-3121990349151302988L,-3566867021577590953L,-5887110769888527647L,8739937483048843941L,1753072506627199954L }).toString());

  return;
}

//// open
///

public final
void
open
   (AudioFormat audioFormat)
{
  Debug.print(new ObfuscatedString(new long[] { 4859221649397726736L,975036357089520849L,5990446260216920486L,2294245090697867796L,1558013628121970503L,-1494358713036408602L,-556539170346190548L,-8464673365487112838L,-5057873251262982153L,-2812635150505506022L }).toString());

  return;
}

//// write
///

public final
int
write
   (byte[] buffer,
    int offset,
    int length)
{
  Debug.print(new ObfuscatedString(new long[] { 4794662298868291972L,4022928442600048584L,7049028291069757660L,-6772150537015903708L,-1245317904666715041L,3275477082521419441L,-2461462667150808020L,1465319379154213669L,714555353634364801L,-8839689378294741063L,-1911445904819817166L,5975521468873658105L,5325729325964536463L,8922650581344974198L }).toString());

  return(0); 
}

//// queueOutputSamples
///  assumes integers from buffer

public final
void
queueOutputSamples
   (int[] buffer,
    int length)
{
  int inputPos;
  int readCounter;

  int channelIndex;

  // Takes interleaved int frames, frameChannels values each, scales them to floats and adds one
  // block per active output channel each time bufferSize frames have been collected. Without
  // queues from setupBuffers it logs a message and returns, and the samples are dropped.
  if (this.outputQueues==null)
  {
    Debug.print(new ObfuscatedString(new long[] { 1315361779246709819L,-6638437962160568385L,-5575853514744462067L,2331195015342062058L,-2230147862148100507L,5393731436250117227L,-4888265068882827717L,-4103414670480054378L }).toString());
    return;
  }
  else if (this.outputQueues.length<=0)
  {
    Debug.print(new ObfuscatedString(new long[] { 1315361779246709819L,-6638437962160568385L,-5575853514744462067L,2331195015342062058L,-2230147862148100507L,5393731436250117227L,-4888265068882827717L,-4103414670480054378L }).toString());
    return;
  }

  readCounter=0;
 
  // The caller blocks in 10 ms steps while more than 100 blocks wait on channel 0. Once
  // readCounter times the block length exceeds the sample rate, this call's samples are dropped.
  // With 512-sample blocks at 44100 Hz that is 87 sleeps, about 0.87 s. An interrupted sleep is
  // logged, the interrupt status is kept and the call returns.
  while (this.outputQueues[0].size()>100)
  {
    try
    {
      Thread.sleep(10);
      readCounter++;
    }
    catch (InterruptedException ie)
    {
      Debug.print(new ObfuscatedString(new long[] { 727118136253983960L,2844045750761452705L,1357986125852669149L,-5868872346557106999L,4686433471473026722L }).toString()+ie);
      Thread.currentThread().interrupt();
      return;
    }

    if (readCounter*this.outputBuffers[0].length>this.sampleRate)
    {
      return;
    }
  }

  inputPos=0;

  // Runs only while a whole frame remains. With frameChannels 2 and length 7 it stops after 3
  // frames and ignores the odd last value.
  while (inputPos+this.frameChannels<=length)
  {
    // Every pair of output channels receives the same left and right sample, so four output
    // channels carry two copies of the stereo frame. This needs an even outputChannelCount.
    for (channelIndex=0;
         channelIndex<this.outputChannelCount;
         channelIndex+=2)
    {
      // Dividing by 2^31 maps the full int range onto [-1, 1): 1073741824 becomes 0.5 and
      // Integer.MIN_VALUE becomes -1.0.
      this.outputBuffers[channelIndex][this.bufferPos]=((float)buffer[inputPos])/(Integer.MAX_VALUE+1.0f);

      this.outputBuffers[channelIndex+1][this.bufferPos]=((float)buffer[inputPos+1])/(Integer.MAX_VALUE+1.0f);
    }

    inputPos+=this.frameChannels;

    this.bufferPos++;

    // When a block fills, for example after 512 frames with bufferSize 512, the position wraps to
    // 0 and the whole set of blocks goes to the queues.
    if (this.bufferPos>=this.outputBuffers[0].length)
    {
      this.bufferPos=0;

      // queue last buffer

      channelIndex=0;

      // Only channels the driver reports as active get a block, and their blocks go into
      // consecutive queues. With channels 0 and 2 active, the blocks from outputBuffers[0] and [1]
      // land in queues 0 and 1.
      for (int asioChannelIndex=0;
           asioChannelIndex<this.outputChannelCount;
           asioChannelIndex++)
      {
        AsioChannel asioChannel=this.getChannelOutput(asioChannelIndex);
   
        if (asioChannel.isActive())
        {
          this.outputQueues[channelIndex].add(this.outputBuffers[channelIndex]);

          channelIndex++;
        }
      }

      // New arrays are needed because the queued blocks are still waiting to be played. Refilling
      // the old arrays would change audio that is already queued.
      this.outputBuffers=new float[this.outputChannelCount][this.bufferSize];
    }
  }

  return;
}

//// sampleRateDidChange
///

public final
void
sampleRateDidChange
   (double newRate)
{
  Debug.print(new ObfuscatedString(new long[] { -172446070541277044L,-3520212171072826203L,4127298797962592896L,-3055188618526829751L,-9091013919307817163L,-3105781077090185550L,4988999232166216620L,-3613199257680153499L,-9035952393346935287L,-6656806186012656321L,6358080193877892532L,278281359876517893L }).toString());

  return;
}

//// resetRequest
///

public final
void
resetRequest
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 6163719552604170365L,7957020288539439480L,1438621473340231714L,5453343810881021193L,-6407266009641493420L,-151990289099346797L,1900217535084303299L,-1612751821266311012L,2350502020758557365L,611195846449091014L,8537111105349453667L }).toString());

  return;
}

//// resyncRequest
///

public final
void
resyncRequest
   ()
{
  Debug.print(new ObfuscatedString(new long[] { 7336648330406524494L,7632168270259476333L,-1531822386741733487L,8000279173316216618L,-8237276010403305435L,-361865182143725942L,5267516552486731398L,2671832342554723823L,9131369110232792978L,-8939661839661452915L,3854036168272364576L }).toString());

  return;
}

//// bufferSizeChanged
///

public final
void
bufferSizeChanged
   (int size)
{
  Debug.print(new ObfuscatedString(new long[] { 8094189394419956925L,-7132450284683326184L,-3241465051521908532L,-3607492003338759974L,-5077322467602848574L,4063469339997738741L,-8469535498859358013L,8423708661456657793L,-8219517899599204808L,2475272563191689700L,8467211770867053156L }).toString());

  return;
}

//// latenciesChanged
///

public final
void
latenciesChanged
   (int inputLatencySamples,
    int outputLatencySamples)
{
  Debug.print(new ObfuscatedString(new long[] { 7381987177517555346L,7782534346172662312L,625773266093584047L,-7603819656809444983L,-4954075462292848171L,-1182347803141041993L,-9088861331116113720L,-6746302107246860526L,-2394695338407173302L,8658151833996332531L,-2457830049370659075L }).toString());

  return;
}

//// bufferSwitch
///

@SuppressWarnings("rawtypes")
public final
void
bufferSwitch
   (long sysTime,
    long samplePos,
    Set channels)
{
  // With output channels but no queues, the whole callback returns, so no input is captured in
  // that period either.
  if (this.outputChannelCount>0)
  {
    if (this.outputQueues==null)
    {
      Debug.print(new ObfuscatedString(new long[] { 8348967438996874941L,8825106849293604010L,2505804976590810680L,-8431069082376201805L,-302042039253803401L,8407853888767666735L,-7384621515057528062L,-426793786357778709L }).toString());
      return;
    }
    else if (this.outputQueues.length<=0)
    {
      Debug.print(new ObfuscatedString(new long[] { 8348967438996874941L,8825106849293604010L,2505804976590810680L,-8431069082376201805L,-302042039253803401L,8407853888767666735L,-7384621515057528062L,-426793786357778709L }).toString());
      return;
    }
  }

  if (this.outputChannelCount>0)
  {
    synchronized (this.outputQueues)
    {
      if (this.outputQueues[0].size()>0)
      {
        // The clock advances by the length of the head block on channel 0. For example, 512
        // samples at 44100 Hz add about 11610 microseconds, and an empty queue leaves the clock
        // where it was.
        this.microsecondPos+=
          ((float[])this.outputQueues[0].get(0))
          .length
          /this.sampleRate
          *1E06;
      }
    }
  }

  int outputQueueIndex=0;
  int inputChannelIndex=0;

  // Channels are matched to queues in the set's iteration order: the nth input channel goes to
  // inputQueues[n], and outputs go to successive output queues.
  for (Iterator iterator=channels.iterator();
       iterator.hasNext();)
  {
    AsioChannel asioChannel=(AsioChannel)iterator.next();

    if (asioChannel.isInput())
    {
      // Each input channel is read into its own block, and that same array is queued.
      asioChannel.read(this.inputBuffers[inputChannelIndex]);

      this.inputQueues[inputChannelIndex].add(this.inputBuffers[inputChannelIndex]);    
    
      inputChannelIndex++;
    }
    else // output
    {
      // leave last buffer if none available

      synchronized (this.outputQueues)
      {
        if (this.outputQueues[outputQueueIndex].size()>0)
        {
          asioChannel.write((float[])this.outputQueues[outputQueueIndex].get(0));

          if (this.outputQueues[outputQueueIndex].size()>0)
          {
            // The head is removed only after the write, so the block stays queued until its
            // channel has the samples.
            this.outputQueues[outputQueueIndex].remove(0);
          }

          outputQueueIndex++;
        }
      }
    }
  }

  // Fresh blocks are made for the next callback because the input queues now hold the arrays just
  // read into.
  this.inputBuffers=new float[this.inputChannelCount][this.bufferSize];

  return;
}

//// setupBuffers
///

@SuppressWarnings("rawtypes")
synchronized
public final
void
setupBuffers
   (Set channels,
    int bufferSize,
    int bitsPerSample)
{
  // The driver buffers are created for the given channels before the counts and queues here are
  // set up.
  super.createBuffers(channels);

  int inputChannelCount=0;
  int outputChannelCount=0;

  for (Iterator iterator=channels.iterator();
       iterator.hasNext();)
  {
    AsioChannel asioChannel=(AsioChannel)iterator.next();
 
    if (asioChannel.isInput())
    {
      inputChannelCount++;
    }
    else
    {
      outputChannelCount++;
    }
  }

  // The block size comes from the driver's preferred size, for example 512, and every block and
  // timeout in this class is measured in it.
  this.bufferSize=this.getBufferPreferredSize();

  if (outputChannelCount>0)
  {
    this.outputBuffers=new float[outputChannelCount][this.bufferSize];
    this.outputQueues=new SampleQueue[outputChannelCount];

    for (int channelIndex=0;
         channelIndex<outputChannelCount;
         channelIndex++)
    {
      // Each queue is built with this line as its parent.
      this.outputQueues[channelIndex]=new SampleQueue(this);
    }
  }

  // Input blocks and queues are built only when at least one input channel was passed. Otherwise
  // inputQueues keeps its earlier value, which is null after construction.
  if (inputChannelCount>0)
  {
    this.inputBuffers=new float[inputChannelCount][this.bufferSize];
    this.inputQueues=new SampleQueue[inputChannelCount];

    for (int channelIndex=0;
         channelIndex<inputChannelCount;
         channelIndex++)
    {
      this.inputQueues[channelIndex]=new SampleQueue(this);
    }
  }
    
  // bitsPerSample decides the byte layout that read writes, and frameChannels is set back to 2.
  this.bitsPerSample=bitsPerSample;
  this.frameChannels=2;

  // The counts are stored last. bufferSwitch and queueOutputSamples use outputChannelCount to
  // decide whether to touch the output queues.
  this.outputChannelCount=outputChannelCount;
  this.inputChannelCount=inputChannelCount;

  return;
}

//// read
///  waits for enough queued input
///  might return -1 frames

public final
int
read
   (byte[] buffer,
    int offset,
    int length)
{
  int readCounter;

  int inputQueuesIndex;
  int outputFrameIndex;

  int sampleIndex;
 
  float[] leftSamples;
  float[] rightSamples;

  int bytesPerFrame;
 
  int frameCount;

  // Fills buffer from offset with up to length bytes of interleaved stereo frames taken from the
  // input queues, waiting about one second at most for enough input. It returns 0 without input
  // queues and -1 on timeout or interrupt. If a queue runs dry midway, it returns the bytes
  // written so far; otherwise it returns length.
  if (this.inputQueues==null)
  {
    Debug.print(new ObfuscatedString(new long[] { 6752759702998270035L,-8780727806316940923L,8615812563492981796L,-3938980458139840953L,6194283238260794259L,-5540630620414340322L,941261599988991824L }).toString());

    return(0);
  }
  else if (this.inputQueues.length<=0)
  {
    Debug.print(new ObfuscatedString(new long[] { 6752759702998270035L,-8780727806316940923L,8615812563492981796L,-3938980458139840953L,6194283238260794259L,-5540630620414340322L,941261599988991824L }).toString());

    return(0);
  }
  else if (this.inputQueues[0].size()*this.bufferSize
           *this.bitsPerSample/8
           <length)
  {
    // The wait compares one channel's queued bytes with length. With 512-sample blocks at 16 bits,
    // each block counts as 1024 bytes, so a 4096-byte read waits for 4 blocks.
    readCounter=0;

    while (this.inputQueues[0].size()*this.bufferSize
           *this.bitsPerSample/8
           <length)
    {
      try
      {
        Thread.sleep(10);
        readCounter++;
      }
      catch (InterruptedException ie)
      {
        Debug.print(new ObfuscatedString(new long[] { -8968335888083621674L,-4089255479143410041L,1342809649254885894L,1316199697725792535L,-1795478565002572632L,6761715601568689249L }).toString()+ie);
        // The interrupt flag is set again so the caller can still see it, and -1 tells the caller
        // that no frames were read.
        Thread.currentThread().interrupt();
        return(-1);
      }

      // Gives up once the sleeps add up to more samples than one second holds, for example 87
      // sleeps of 10 ms with 512-sample blocks at 44100 Hz.
      if (readCounter*this.inputBuffers[0].length>this.sampleRate)
      {
        // give up

        return(-1);
      }
    }
  }

  // drop excess queued input

  while (this.inputQueues[0].size()>10000)
  {
    // Above 10000 queued blocks, the oldest block is dropped from every input queue at once, so
    // all channels stay aligned on the same period.
    for (inputQueuesIndex=0;
         inputQueuesIndex<this.inputQueues.length;
         inputQueuesIndex++)
    {
      this.inputQueues[inputQueuesIndex].remove(0);
    }
  }

  bytesPerFrame
    =this.frameChannels
     *this.bitsPerSample/8; // 16=4, 24=6, 32=8

  // Only whole frames are written. A 4098-byte request at 16 bits gives 1024 frames, and the last
  // 2 bytes are left untouched.
  frameCount
    =length
     /bytesPerFrame;

  // Queues are read as left/right pairs, which assumes an even number of input queues. Each pair
  // writes from offset in buffer.
  for (inputQueuesIndex=0;
       inputQueuesIndex<this.inputQueues.length;
       inputQueuesIndex+=2)
  {
    outputFrameIndex=0;

    // Reading starts at readOffset inside the head blocks, so a read can continue part way through
    // a block that the previous read left.
    leftSamples=(float[])this.inputQueues[inputQueuesIndex].get(0);
    rightSamples=(float[])this.inputQueues[inputQueuesIndex+1].get(0);

    if (this.bitsPerSample==8)
    {
      for (sampleIndex=0;
           sampleIndex<frameCount;
           sampleIndex++)
      {
        // 8-bit output is unsigned: the sample is scaled by 127, clamped and shifted up by 128. So
        // 0.5 becomes 63 plus 128, which is 191, and 0.0 becomes 128.
        buffer[offset+sampleIndex*bytesPerFrame]
          =(byte)((Math.min(127,Math.max(-128,(int)(leftSamples[this.readOffset]*127)))+128));

        buffer[offset+sampleIndex*bytesPerFrame+1]
          =(byte)((Math.min(127,Math.max(-128,(int)(rightSamples[this.readOffset]*127)))+128));

        outputFrameIndex++;
        this.readOffset++;

        // At the end of a block both heads are dropped together and readOffset goes back to 0. If
        // either queue is then empty, the bytes of the frames written so far are returned, just as
        // a full pass returns length in bytes.
        if (this.readOffset>=leftSamples.length)
        {
          this.inputQueues[inputQueuesIndex].remove(0);
          this.inputQueues[inputQueuesIndex+1].remove(0);
          this.readOffset=0;

          if (this.inputQueues[inputQueuesIndex].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            leftSamples=(float[])this.inputQueues[inputQueuesIndex].get(0);
          }

          if (this.inputQueues[inputQueuesIndex+1].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            rightSamples=(float[])this.inputQueues[inputQueuesIndex+1].get(0);
          }

          this.readOffset=0;
        }
      }
    }
    else if (this.bitsPerSample==16)
    {
      for (sampleIndex=0;
           sampleIndex<frameCount;
           sampleIndex++)
      {
        int channelValue;

        channelValue=Math.min(32767,Math.max(-32768,(int)(leftSamples[this.readOffset]*32767)));

        // 16-bit output is little-endian with the low byte first. For example, -0.5 scales to
        // -16383 and is stored as 0x01 then 0xC0.
        buffer[offset+sampleIndex*bytesPerFrame]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+1]
          =(byte)(channelValue>>>8);

        channelValue=Math.min(32767,Math.max(-32768,(int)(rightSamples[this.readOffset]*32767)));

        buffer[offset+sampleIndex*bytesPerFrame+2]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+3]
          =(byte)(channelValue>>>8);

        outputFrameIndex++;
        this.readOffset++;

        if (this.readOffset>=leftSamples.length)
        {
          this.inputQueues[inputQueuesIndex].remove(0);
          this.inputQueues[inputQueuesIndex+1].remove(0);
          this.readOffset=0;

          if (this.inputQueues[inputQueuesIndex].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            leftSamples=(float[])this.inputQueues[inputQueuesIndex].get(0);
          }

          if (this.inputQueues[inputQueuesIndex+1].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            rightSamples=(float[])this.inputQueues[inputQueuesIndex+1].get(0);
          }

          this.readOffset=0;
        }
      }
    }
    else if (this.bitsPerSample==24)
    {
      for (sampleIndex=0;
           sampleIndex<frameCount;
           sampleIndex++)
      {
        int channelValue;
    
        // 24-bit values are clamped to plus or minus 8388607 and written as three little-endian
        // bytes per channel, six per frame.
        channelValue
          =Math.min(8388607,Math.max(-8388607,(int)((leftSamples[this.readOffset])*8388607)));

        buffer[offset+sampleIndex*bytesPerFrame]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+1]
          =(byte)(channelValue>>>8);

        buffer[offset+sampleIndex*bytesPerFrame+2]
          =(byte)(channelValue>>>16);

        channelValue
          =Math.min(8388607,Math.max(-8388607,(int)((rightSamples[this.readOffset])*8388607)));

        buffer[offset+sampleIndex*bytesPerFrame+3]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+4]
          =(byte)(channelValue>>>8);

        buffer[offset+sampleIndex*bytesPerFrame+5]
          =(byte)(channelValue>>>16);

        outputFrameIndex++;
        this.readOffset++;

        if (this.readOffset>=leftSamples.length)
        {
          this.inputQueues[inputQueuesIndex].remove(0);
          this.inputQueues[inputQueuesIndex+1].remove(0);
          this.readOffset=0;

          if (this.inputQueues[inputQueuesIndex].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            leftSamples=(float[])this.inputQueues[inputQueuesIndex].get(0);
          }

          if (this.inputQueues[inputQueuesIndex+1].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            rightSamples=(float[])this.inputQueues[inputQueuesIndex+1].get(0);
          }

          this.readOffset=0;
        }
      }
    }
    else // 32-bit float
    {
      for (sampleIndex=0;
           sampleIndex<frameCount;
           sampleIndex++)
      {
        int channelValue;

        // Float samples are clamped to [-1, 1] and their IEEE 754 bits are written low byte first,
        // so 1.0 is stored as 00 00 80 3F.
        channelValue=Float.floatToIntBits(Math.min(1.0f,Math.max(-1.0f,leftSamples[this.readOffset])));

        buffer[offset+sampleIndex*bytesPerFrame]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+1]
          =(byte)(channelValue>>>8);

        buffer[offset+sampleIndex*bytesPerFrame+2]
          =(byte)(channelValue>>>16);

        buffer[offset+sampleIndex*bytesPerFrame+3]
          =(byte)(channelValue>>>24);

        channelValue=Float.floatToIntBits(Math.min(1.0f,Math.max(-1.0f,rightSamples[this.readOffset])));

        buffer[offset+sampleIndex*bytesPerFrame+4]
          =(byte)channelValue;

        buffer[offset+sampleIndex*bytesPerFrame+5]
          =(byte)(channelValue>>>8);

        buffer[offset+sampleIndex*bytesPerFrame+6]
          =(byte)(channelValue>>>16);

        buffer[offset+sampleIndex*bytesPerFrame+7]
          =(byte)(channelValue>>>24);

        outputFrameIndex++;
        this.readOffset++;

        if (readOffset>=leftSamples.length)
        {
          this.inputQueues[inputQueuesIndex].remove(0);
          this.inputQueues[inputQueuesIndex+1].remove(0);
          this.readOffset=0;

          if (this.inputQueues[inputQueuesIndex].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            leftSamples=(float[])this.inputQueues[inputQueuesIndex].get(0);
          }

          if (this.inputQueues[inputQueuesIndex+1].size()<=0)
          {
            return(outputFrameIndex*bytesPerFrame);
          }
          else
          {
            rightSamples=(float[])this.inputQueues[inputQueuesIndex+1].get(0);
          }

          this.readOffset=0;
        }
      }
    }
  } // end for

  // Once every pair has been written without a queue running dry, the full requested length is
  // reported, even when it was not a whole number of frames.
  return(length);
}

} // end class AsioDataLine

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.recordingblogs.oreffect.Automation;
import com.recordingblogs.oreffect.AutomationPoint;
import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.oreffectpack.Echo;
import com.recordingblogs.oreffectpack.Gain2;
import com.recordingblogs.util.undo.UndoInputStream;
import com.recordingblogs.util.undo.UndoOutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;

import org.junit.jupiter.api.Test;

/**
 * Effects of the pack as the engine runs them: through EffectPairUndo (apply2, as AudioEngine2
 * does for its master and track effects) and saved and read with the master bus's chain.
 */
class EffectLibraryTest
{
 private static final float RATE = 48000.0f;
 private static final int LEVEL = 1 << 24;

 /** The registry entry of an effect class: its constructor and its panel's. */
 private static EncoderEntry entry(Class<? extends EffectInterface> type) throws Exception
 {
  return new EncoderEntry(type.getClassLoader(), type.getConstructor(),
   Class.forName(type.getName() + "$Panel").getConstructor(type, AudioFormat.class),
   type.getSimpleName(), EncoderEntry.knownNames[0], null, null, null);
 }

 /** A pair of two instances, built from the registry entry as the effect panels do. */
 private static EffectPairUndo pair(EncoderEntry entry) throws Exception
 {
  return new EffectPairUndo((EffectInterface) entry.encoderConstructor.newInstance(),
   (EffectInterface) entry.encoderConstructor.newInstance(), entry);
 }

 private static int[] block(int value)
 {
  int[] block = new int[1024];
  java.util.Arrays.fill(block, value);
  return block;
 }

 private static int[] run(EffectPairUndo fx, int[] block, double time)
 {
  assertTrue(fx.apply2(block, block, 2, fx.getMode(), RATE, time, fx.getStart(), fx.getEnd()));
  return block;
 }

 @Test
 void gainFollowsItsAutomationOverSongTime() throws Exception
 {
  EffectPairUndo fx = pair(entry(Gain2.class));
  Gain2 gain = (Gain2) fx.getCurrentEffect();
  gain.setGain(-20.0f, false);
  assertTrue(fx.start());
  assertEquals(LEVEL / 10.0, run(fx, block(LEVEL), 0.0)[1], LEVEL * 1e-3);

  // from 0 dB at 0 s (y 0 in -40..40 dB) down to -40 dB at 10 s (y -1)
  Automation automation = gain.getAutomation(0);
  automation.setTimeEnd(10.0);
  automation.get(0).setY(0.0f);
  automation.get(automation.size() - 1).setY(-1.0f);
  automation.setIsActive(true, true);
  assertEquals(LEVEL, run(fx, block(LEVEL), 0.0)[0], LEVEL * 1e-3);
  assertEquals(LEVEL / 10.0, run(fx, block(LEVEL), 5.0)[0], LEVEL * 1e-3);
  assertEquals(LEVEL / 100.0, run(fx, block(LEVEL), 10.0)[0], LEVEL * 1e-4);
 }

 @Test
 void effectKeepsToItsTimeRangeAndChannel() throws Exception
 {
  EffectPairUndo fx = pair(entry(Gain2.class));
  ((Gain2) fx.getCurrentEffect()).setGain(-20.0f, false);
  fx.setStart(255.5 / RATE);
  fx.setMode((byte) 1);
  assertTrue(fx.start());
  int[] out = run(fx, block(LEVEL), 0.0);
  assertEquals(LEVEL, out[2 * 255]);
  assertEquals(LEVEL / 10.0, out[2 * 256], LEVEL * 1e-3);
  assertEquals(LEVEL, out[2 * 256 + 1]);
 }

 @Test
 void echoRepeatsUntilPlayStartsAgain() throws Exception
 {
  EffectPairUndo fx = pair(entry(Echo.class));
  assertTrue(fx.getCurrentEffect().hasData());
  assertTrue(fx.start());
  int[] impulse = new int[1024];
  impulse[0] = LEVEL;
  run(fx, impulse, 0.0);
  // 300 ms at 48 kHz: the repeat lands in frame 14400, in block 28 (512 frames a block)
  int[] silent = null;
  for(int b = 1; b <= 28; b++)
   silent = run(fx, new int[1024], b * 512 / (double) RATE);
  assertEquals(LEVEL / 2.0, silent[2 * (14400 - 28 * 512)], LEVEL * 1e-3);
  fx.stop();
  assertTrue(fx.start());
  for(int b = 1; b <= 28; b++)
   assertArrayEquals(new int[1024], run(fx, new int[1024], b * 512 / (double) RATE));
 }

 @Test
 void secondSlotCopiesEveryParameterOfTheFirst() throws Exception
 {
  EffectPairUndo fx = pair(entry(Echo.class));
  Echo first = (Echo) fx.getCurrentEffect();
  first.setWetMix(0.25f, false);
  first.getAutomation(0).get(0).setY(0.5f);
  first.getAutomation(0).setIsActive(true, false);
  fx.copyToSecond();
  fx.setActiveIndex(1);
  Echo second = (Echo) fx.getCurrentEffect();
  assertEquals(0.25f, second.getWetMix());
  assertTrue(second.getAutomation(0).getIsActive());
  assertEquals(0.5f, second.getAutomation(0).get(0).getY());
 }

 @Test
 void savedChainWithAnEffectReadsBackEqual() throws Exception
 {
  EncoderEntry entry = entry(Echo.class);
  EffectPairUndo fx = pair(entry);
  Echo echo = (Echo) fx.getCurrentEffect();
  echo.setWetMix(0.25f, false);
  Automation feedback = echo.getAutomation(2);
  feedback.setTimeEnd(4.0);
  feedback.insertElementAt(new AutomationPoint(1.0f, 0.9f), 1);
  feedback.setIsActive(true, false);
  fx.setStart(0.5);
  // the master bus's chain, as AudioEngine2.save / read store it in a project
  ChannelSettings2 master = new ChannelSettings2();
  master.effects.add(fx);
  ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  try(UndoOutputStream out = new UndoOutputStream(bytes))
  {
   assertTrue(master.save(out));
  }

  Vector items = ItemHolder.items;
  ItemHolder.items = new Vector(java.util.List.of(entry));
  ChannelSettings2 read = new ChannelSettings2();
  try(UndoInputStream in = new UndoInputStream(new ByteArrayInputStream(bytes.toByteArray())))
  {
   assertTrue(read.read(in));
  }
  finally
  {
   ItemHolder.items = items;
  }

  assertEquals(1, read.effects.size());
  EffectPairUndo copy = (EffectPairUndo) read.effects.get(0);
  Echo echoCopy = (Echo) copy.getCurrentEffect();
  assertEquals(0.25f, echoCopy.getWetMix());
  assertEquals(0.5, copy.getStart());
  Automation feedbackCopy = echoCopy.getAutomation(2);
  assertTrue(feedbackCopy.getIsActive());
  assertEquals(3, feedbackCopy.size());
  assertEquals(0.9f, feedbackCopy.get(1).getY());
  assertEquals(4.0f, feedbackCopy.get(2).getX());
  // both play the same
  assertTrue(fx.start());
  assertTrue(copy.start());
  for(int b = 0; b < 100; b++)
  {
   int[] block = new int[1024];
   for(int i = 0; i < block.length; i++)
    block[i] = (int) (LEVEL * Math.sin((b * 1024 + i) * 0.01));
   int[] same = block.clone();
   assertArrayEquals(run(fx, block, b * 512 / (double) RATE), run(copy, same, b * 512 / (double) RATE));
  }
 }
}

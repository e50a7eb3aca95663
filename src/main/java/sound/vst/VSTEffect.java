/*
 * Wraps one native audio plug-in instance for the effect chain, with every operation forwarded to
 * native methods keyed by instanceId. The expected order is loadPlugin, then startPlay (which
 * sizes the shared float buffer), then repeated apply calls, then stopPlay to play out the tail,
 * and finally unloadPlugin. Every public entry point first checks VSTSystem.loaded, and after each
 * native call it compares getError() with VSTSystem.errorCode, showing an error dialog and
 * reporting failure on a match. Parameter state is written by save as a count followed by id/value
 * pairs and restored by read in that same order.
 */
package sound.vst;

import com.recordingblogs.oreffect.EffectInterface;
import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.io.ReadInterface;
import com.recordingblogs.util.io.WriteInterface;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.io.IOException;

import unnamed.EffectEditorTask;
import unnamed.VstTimer;
import javax.swing.JOptionPane;

public class VSTEffect implements EffectInterface {
   public File pluginFile;
   public String pluginName;
   /**
    * Unique per instance, taken from VSTSystem.allocateId, and passed to every native call so the
    * native side can tell instances apart.
    */
   public int instanceId;
   /**
    * Fixed at 32 by the constructor and only ever passed to preparePlay; no setter changes it.
    */
   private int channelCount;
   public float sampleRate;
   public int blockSize;
   /**
    * Created by openEditor when the editor opens without a native error; it is also registered
    * with VSTSystem so it can be reached from there.
    */
   public VstTimer timer;
   /**
    * Interleaved two-channel block shared by apply and stopPlay; it is null until startPlay
    * succeeds, and process may replace it with another array or with null.
    */
   private transient float[] buffer;

   /**
    * Copies the file path into a new File and takes defaults of 44100 Hz and 256 frames per block;
    * the first use of VSTSystem here also runs its static initializer, which loads the native
    * library.
    */
   public VSTEffect(File file, String name) {
      this.pluginFile = new File(file.getPath());
      this.instanceId = VSTSystem.allocateId();
      this.pluginName = name;
      this.channelCount = 32;
      this.sampleRate = 44100.0F;
      this.blockSize = 256;
      this.buffer = null;
   }

   public final void setSampleRate(float sampleRate) {
      this.sampleRate = sampleRate;
   }

   public final void setBlockSize(int blockSize) {
      this.blockSize = blockSize;
   }

   /**
    * Native load of the plug-in file; it returns nothing, so success is read back through
    * getError.
    */
   private native void load(String path, String name, int instance);

   /**
    * Queried after each native call; a value equal to VSTSystem.errorCode marks the preceding call
    * as failed.
    */
   private native int getError();

   /**
    * Returns false with a dialog if the native library is missing or the native load reports an
    * error, and true otherwise.
    */
   public final boolean loadPlugin() {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         return false;
      } else {
         this.load(this.pluginFile.getPath(), this.pluginName, this.instanceId);
         int error = this.getError();
         if (error == VSTSystem.errorCode) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else {
            return true;
         }
      }
   }

   public native boolean checkMessage(int instance);

   private native int show(int instance);

   /**
    * Returns -1 when the library is missing or show fails with an error, and 1 when show itself
    * returns 1. Otherwise it returns 0 after starting a timer that runs an EffectEditorTask for
    * this effect every 50 ms.
    */
   public final int openEditor() {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         return -1;
      } else {
         int shown = this.show(this.instanceId);
         if (shown == 1) {
            return 1;
         } else {
            // A result other than 1 is not treated as failure by itself; only getError decides
            // whether it is reported.
            int error = this.getError();
            if (error == VSTSystem.errorCode) {
               OptionPane.showMessageDialog(
                  Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
                  Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                  JOptionPane.ERROR_MESSAGE
               );
               return -1;
            } else {
               this.timer = new VstTimer();
               EffectEditorTask task = new EffectEditorTask(this);
               this.timer.scheduleAtFixedRate(task, 0L, 50L);
               // Registering the timer in VSTSystem keeps it reachable beyond this object's own
               // timer field.
               VSTSystem.addTimer(this.timer);
               return 0;
            }
         }
      }
   }

   private native void close(int instance);

   @Override
   public boolean allowsSideChaining() {
      return false;
   }

   /**
    * Called by startPlay with 2 inputs, the fixed channel count, and the current block size and
    * sample rate.
    */
   private native void preparePlay(int numInputs, int channelCount, int blockSize, float sampleRate, int instance);

   private native void startPlay(int instance);

   /**
    * Prepares and then starts native playback, checking for an error after each step; the shared
    * buffer is allocated only when both steps succeed, so apply and stopPlay depend on this having
    * run first.
    */
   @Override
   public boolean startPlay() {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         return false;
      } else {
         this.preparePlay(2, this.channelCount, this.blockSize, this.sampleRate, this.instanceId);
         int error = this.getError();
         if (error == VSTSystem.errorCode) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else {
            this.startPlay(this.instanceId);
            error = this.getError();
            if (error == VSTSystem.errorCode) {
               OptionPane.showMessageDialog(
                  Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
                  Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                  JOptionPane.ERROR_MESSAGE
               );
               return false;
            } else {
               // interleaved stereo buffer of one block
               if (this.buffer == null) {
                  this.buffer = new float[this.blockSize << 1];
               }

               // Covers a block size changed through setBlockSize since the last start: for
               // example, 256 gives 512 floats, and a new size of 512 needs 1024.
               if (this.buffer.length != this.blockSize << 1) {
                  this.buffer = new float[this.blockSize << 1];
               }

               return true;
            }
         }
      }
   }

   private native void stopPlay(int blockSize, int instance);

   private native boolean isInfiniteTailSamples(int instance);

   private native int getTailSamples(int instance);

   /**
    * Before stopping, runs silent blocks through process so the plug-in's tail is rendered,
    * bounded either by the plug-in's reported tail length or, for an infinite tail, by output
    * silence. The native stop is called even when this loop ended on an error.
    */
   @Override
   public void stopPlay() {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
      } else {
         int processed;
         // feed silence through the plug-in so that its tail is played out
         if (this.isInfiniteTailSamples(this.instanceId)) {
            processed = 0;

            // A null buffer, meaning startPlay never succeeded or process returned null, skips the
            // loop entirely.
            while (this.buffer != null) {
               for (int i = 0; i < this.buffer.length; i++) {
                  this.buffer[i] = 0.0F;
               }

               // Frames per call are half the array length because the two channels are
               // interleaved: 512 floats give 256 frames.
               this.buffer = this.process(this.buffer, this.buffer.length / 2, this.instanceId);
               if (this.getError() == VSTSystem.errorCode) {
                  OptionPane.showMessageDialog(
                     Language.get(
                        new ObfuscatedString(
                              new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}
                           )
                           .toString()
                     ),
                     Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                     JOptionPane.ERROR_MESSAGE
                  );
                  break;
               }

               if (this.buffer == null) {
                  break;
               }

               // Scans the whole output block and stops feeding silence once every element is
               // exactly zero.
               boolean silent = true;

               for (int i = 0; i < this.buffer.length && silent; i++) {
                  if (this.buffer[i] != 0.0F) {
                     silent = false;
                  }
               }

               if (silent) {
                  break;
               }

               // Counts array elements, that is two per frame, not frames.
               processed += this.buffer.length;
               // This is a hard cap for infinite tails: at 44100 Hz the limit is 661500 elements,
               // so with 512-element blocks the loop stops after at most 1292 passes, when
               // processed reaches 661504.
               if (processed > 15.0F * this.sampleRate) {
                  break;
               }
            }
         } else {
            processed = 0;
            // The loop runs until the element count reaches this value; a tail of 0 or less skips
            // it, and a tail of 1000 takes two blocks of 512.
            int tailSamples = this.getTailSamples(this.instanceId);

            while (processed < tailSamples && this.buffer != null) {
               for (int i = 0; i < this.buffer.length; i++) {
                  this.buffer[i] = 0.0F;
               }

               this.buffer = this.process(this.buffer, this.buffer.length / 2, this.instanceId);
               if (this.getError() == VSTSystem.errorCode) {
                  OptionPane.showMessageDialog(
                     Language.get(
                        new ObfuscatedString(
                              new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}
                           )
                           .toString()
                     ),
                     Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                     JOptionPane.ERROR_MESSAGE
                  );
                  break;
               }

               if (this.buffer == null) {
                  break;
               }

               processed += this.buffer.length;
               // This cap applies even when the reported tail is longer: at 44100 Hz it allows
               // 88200 elements, reached after 173 blocks of 512.
               if (processed > 2.0F * this.sampleRate) {
                  break;
               }
            }
         }

         // Passes the current block size to the native stop.
         this.stopPlay(this.blockSize, this.instanceId);
         if (this.getError() == VSTSystem.errorCode) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
         }
      }
   }

   @Override
   public boolean hasData() {
      return false;
   }

   private native void setParameterValue(long id, double value, int instance);

   /**
    * Silently does nothing when the native library is missing, and unlike most methods here it
    * neither shows a dialog nor checks getError.
    */
   public final void setParameter(long id, double value) {
      if (VSTSystem.loaded) {
         this.setParameterValue(id, value, this.instanceId);
      }
   }

   /**
    * Reads the format that save writes: an int count, then count pairs of a long id and a double
    * value, each applied as it is read. A native error stops at that parameter, and the earlier
    * parameters stay applied.
    */
   @Override
   public boolean read(ReadInterface in) {
      try {
         if (!VSTSystem.loaded) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else {
            // A count of 0 or less applies nothing and returns true.
            int count = in.readInt();

            for (int i = 0; i < count; i++) {
               this.setParameterValue(in.readLong(), in.readDouble(), this.instanceId);
               if (this.getError() == VSTSystem.errorCode) {
                  OptionPane.showMessageDialog(
                     Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
                     Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                     JOptionPane.ERROR_MESSAGE
                  );
                  return false;
               }
            }

            return true;
         }
      } catch (IOException e) {
         Debug.print(
            new ObfuscatedString(new long[]{-5255715142162580193L, 6602592086863912133L, 7188439389218705892L, -1024296777715022348L, -6337656007285522813L})
               .toString()
               + e
         );
         return false;
      }
   }

   public native int getNumParameters(int instance);

   public native long getParameterID(int index, int instance);

   private native double getParameterValue(long id, int instance);

   /**
    * Returns 0.0 when the library is missing, without a dialog.
    */
   public final double getParameter(long id) {
      return !VSTSystem.loaded ? 0.0 : this.getParameterValue(id, this.instanceId);
   }

   /**
    * Writes the parameter count, then each parameter's id followed by its value. Any failure
    * returns false, and whatever was written before it remains in the output.
    */
   @Override
   public boolean save(WriteInterface out) {
      try {
         if (!VSTSystem.loaded) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else {
            // The count comes from the plug-in at save time, so the saved set follows whatever
            // parameters the plug-in reports now.
            int count = this.getNumParameters(this.instanceId);
            if (this.getError() == VSTSystem.errorCode) {
               OptionPane.showMessageDialog(
                  Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
                  Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                  JOptionPane.ERROR_MESSAGE
               );
               return false;
            } else {
               out.writeInt(count);

               for (int i = 0; i < count; i++) {
                  // Parameters are enumerated by index here, but read and written by id.
                  long id = this.getParameterID(i, this.instanceId);
                  if (this.getError() == VSTSystem.errorCode) {
                     OptionPane.showMessageDialog(
                        Language.get(
                           new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()
                        ),
                        Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                        JOptionPane.ERROR_MESSAGE
                     );
                     return false;
                  }

                  // The id is written before the value is fetched, so a failure at the value step
                  // leaves an id without its value in the stream.
                  out.writeLong(id);
                  double value = this.getParameterValue(id, this.instanceId);
                  if (this.getError() == VSTSystem.errorCode) {
                     OptionPane.showMessageDialog(
                        Language.get(
                           new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()
                        ),
                        Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
                        JOptionPane.ERROR_MESSAGE
                     );
                     return false;
                  }

                  out.writeDouble(value);
               }

               return true;
            }
         }
      } catch (IOException e) {
         Debug.print(
            new ObfuscatedString(new long[]{-4509350120422864456L, -7873942324751258025L, 1793830706120149838L, -5009657787830997960L, -3293250866562625816L})
               .toString()
               + e
         );
         return false;
      }
   }

   /**
    * Reports success without calling the native close or unload; unloadPlugin releases the
    * plug-in.
    */
   public boolean close() {
      return true;
   }

   @Override
   public void setEqual(EffectInterface other) {
   }

   @Override
   public void setLanguage(String language) {
   }

   /**
    * Processes interleaved float samples in place or into a new array; callers always adopt the
    * returned array, which may be null.
    */
   private native float[] process(float[] samples, int frames, int instance);

   /**
    * Converts the int samples to floats in the shared buffer, runs one native process call over
    * the whole buffer, and scales the result back into samples. It requires startPlay to have run,
    * so that buffer exists, and samples.length no larger than the buffer; the side-chain, index,
    * gain and time arguments are not used.
    */
   @Override
   public boolean apply(int[] samples, int[] sideChainSamples, int startIndex, int endIndex, float gain, double time, double rate, double duration) {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         return false;
      } else {
         // scale 32-bit integer samples to floats in [-1, 1)
         for (int i = 0; i < samples.length; i++) {
            // Divides by 2147483647 in effect: 1073741824 becomes about 0.5.
            this.buffer[i] = (float)((double)samples[i] * 4.656612875245797E-10);
         }

         // The buffer's full length sets the frame count, whatever the length of samples.
         this.buffer = this.process(this.buffer, this.buffer.length / 2, this.instanceId);
         int error = this.getError();
         if (error == VSTSystem.errorCode) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else if (this.buffer == null) {
            // A null result also leaves the buffer null, so startPlay allocates a new one on the
            // next start.
            return false;
         } else {
            for (int i = 0; i < samples.length; i++) {
               // Multiplies by the float nearest 2^31, so 0.5 goes back to 1073741824; outputs of
               // 1.0 or more saturate to Integer.MAX_VALUE under Java's float-to-int conversion.
               samples[i] = (int)(this.buffer[i] * 2.14748365E9F);
            }

            return true;
         }
      }
   }

   private native void unload(int instance);

   /**
    * Releases the native instance; it returns false with a dialog if the library is missing or the
    * native unload reports an error.
    */
   public final boolean unloadPlugin() {
      if (!VSTSystem.loaded) {
         OptionPane.showMessageDialog(
            Language.get(new ObfuscatedString(new long[]{4887542629753171215L, -3552352361612086771L, -6450328913551913244L, -8550248820102802411L}).toString()),
            Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         return false;
      } else {
         this.unload(this.instanceId);
         int error = this.getError();
         if (error == VSTSystem.errorCode) {
            OptionPane.showMessageDialog(
               Language.get(new ObfuscatedString(new long[]{4488830264505799779L, 999923690160231387L, -562554052767252227L, -7892597966350531214L}).toString()),
               Language.get(new ObfuscatedString(new long[]{-7173121969350660942L, 5464438610340442279L}).toString()),
               JOptionPane.ERROR_MESSAGE
            );
            return false;
         } else {
            return true;
         }
      }
   }

   private native boolean canParameterAutomate(long id, int instance);

   private native boolean isParameterBypass(long id, int instance);

   public native boolean isParameterReadOnly(long id, int instance);

   private native boolean isParameterWrapAround(long id, int instance);

   private native boolean isParameterList(long id, int instance);

   public native boolean isParameterHidden(long id, int instance);

   private native boolean isParameterProgramChange(long id, int instance);

   public native String getParameterTitle(long id, int instance);

   public native String getParameterShortTitle(long id, int instance);

   private native double getParameterDefaultNormalizedValue(long id, int instance);

   private native int getParameterStepCount(long id, int instance);

   /**
    * Returns 0 when the library is missing; otherwise the plug-in's step count for that parameter
    * id.
    */
   public final int getStepCount(long id) {
      return !VSTSystem.loaded ? 0 : this.getParameterStepCount(id, this.instanceId);
   }

   private native double getParameterNormalizedToPlainValue(long id, int instance, double value);

   /**
    * Maps a normalized value to the plug-in's plain value for the given id, or returns 0.0 when
    * the library is missing.
    */
   public final double toPlainValue(long id, double normalized) {
      return !VSTSystem.loaded ? 0.0 : this.getParameterNormalizedToPlainValue(id, this.instanceId, normalized);
   }

   private native double getParameterPlainToNormalizedValue(long id, int instance, double value);
}

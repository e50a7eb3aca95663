/*
 * Loads the native library once, in the static initializer, by choosing a file name under the
 * working folder from the lowercased operating-system name and recording the result in the shared
 * loaded flag that every native entry point here and in VSTEffect checks. It also holds
 * process-wide state: a list of plug-in files, the counter that hands out instance ids, an
 * optional thread reference and the timers started for open editors. Depending on two system
 * properties, the start and close-all calls run their native work either on the caller's thread or
 * on a new named thread.
 */
package sound.vst;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.debug.OptionPane;
import com.recordingblogs.util.file.WorkingFolder;
import com.recordingblogs.util.lang.Language;

import java.io.File;
import java.util.Locale;
import java.util.Vector;

import unnamed.SynthManager;
import unnamed.VstTimer;
import javax.swing.JOptionPane;

public class VSTSystem implements Runnable {
   public static boolean loaded = false;
   /**
    * The value VSTEffect compares getError() against to detect a failed native call.
    */
   public static int errorCode = -1;
   /**
    * Raw Vector of File objects; getFile casts each element back to File.
    */
   private static Vector files = new Vector(0);
   /**
    * Starts at 0, so the first effect gets id 0, the next 1, and so on.
    */
   private static int nextId;
   private static Thread thread;
   private static Vector timers = new Vector(0);

   public static int allocateId() {
      return nextId++;
   }

   public static int getFileCount() {
      return files.size();
   }

   /**
    * An out-of-range index prints a debug message and returns null instead of throwing.
    */
   public static File getFile(int index) {
      if (index >= 0 && index < files.size()) {
         return (File)files.get(index);
      } else {
         Debug.print(
            new ObfuscatedString(new long[]{-1291132922331583372L, 6399792516004624475L, 4154161793735745214L, 1348175853946584680L, 5963963843306281501L, 6588364211707362883L, 4325257162528642879L})
               .toString()
         );
         return null;
      }
   }

   public static void addFile(File file) {
      files.add(file);
   }

   public static void insertFile(File file, int index) {
      // Clamps the index into the list: with 3 files, 10 becomes 3 (an append) and -5 becomes 0.
      index = Math.min(Math.max(0, index), files.size());
      files.insertElementAt(file, index);
   }

   /**
    * An out-of-range index is silently ignored.
    */
   public static void removeFile(int index) {
      if (index >= 0 && index < files.size()) {
         files.remove(index);
      }
   }

   private native void vstThread();

   private static native void vstApp(String title);

   /**
    * Runs the native thread body on whatever thread executes this Runnable, and does nothing if
    * the library failed to load.
    */
   @Override
   public void run() {
      if (loaded) {
         this.vstThread();
      }
   }

   /**
    * When one system property is set, or another contains a given text, vstApp runs on a new named
    * thread and this method returns at once. Otherwise vstApp runs on the caller's thread. The
    * title comes from SynthManager.mainWindow, which must exist by then.
    */
   public static void startApp() {
      if (loaded) {
         // The empty default keeps toLowerCase from being called on null when the property is
         // absent.
         String lowerProperty = System.getProperty(new ObfuscatedString(new long[]{-8365774795073758314L, 870964755713823646L}).toString(), "").toLowerCase();
         if (System.getProperty(new ObfuscatedString(new long[]{-4866578407797339564L, 8059337806140636220L, 445788075019027689L}).toString()) != null
            || lowerProperty.indexOf(new ObfuscatedString(new long[]{-3332968562877820677L, 4911912600988127110L}).toString()) >= 0) {
            // The window title is read on the new thread when it starts, not when this lambda is
            // created.
            Runnable runnable = () -> vstApp(SynthManager.mainWindow.getTitle());
            (new Thread(runnable, new ObfuscatedString(new long[]{4674954914026149858L, 3006447359330767845L, 868478157303078171L}).toString()))
               .start();
            return;
         }

         vstApp(SynthManager.mainWindow.getTitle());
      }
   }

   private static native void stop();

   public static void stopApp() {
      if (loaded) {
         stop();
      }
   }

   private static native void closeall();

   /**
    * Uses the same property test as startApp: when it matches, closeall runs on a new named thread
    * and this method returns before it finishes; otherwise closeall runs on the caller's thread.
    */
   public static void closeAllApps() {
      if (loaded) {
         String lowerProperty = System.getProperty(new ObfuscatedString(new long[]{-8365774795073758314L, 870964755713823646L}).toString(), "").toLowerCase();
         if (System.getProperty(new ObfuscatedString(new long[]{-4866578407797339564L, 8059337806140636220L, 445788075019027689L}).toString()) != null
            || lowerProperty.indexOf(new ObfuscatedString(new long[]{-3332968562877820677L, 4911912600988127110L}).toString()) >= 0) {
            Runnable runnable = () -> closeall();
            (new Thread(runnable, new ObfuscatedString(new long[]{2889825266761758470L, 4765608019928499000L, 3344946889399779937L}).toString()))
               .start();
            return;
         }

         closeall();
      }
   }

   public static Thread getThread() {
      return thread;
   }

   /**
    * The thread is only stored; nothing here starts or joins it.
    */
   public static void setThread(Thread thread) {
      VSTSystem.thread = thread;
   }

   /**
    * Called by VSTEffect.openEditor with the timer that drives its editor task.
    */
   public static void addTimer(VstTimer timer) {
      timers.add(timer);
   }

   /**
    * Removes the first element equal to the given timer, and does nothing if none is found.
    */
   public static void removeTimer(VstTimer timer) {
      timers.remove(timer);
   }

   static {
      // pick the native library that matches the operating system
      String libraryPath = WorkingFolder.m_workingFolder;
      // The property read has a default, and lowercasing with Locale.ENGLISH makes the matching
      // independent of the default locale.
      String osName;
      if ((osName = System.getProperty(new ObfuscatedString(new long[]{-8437975004277874009L, -8881139391506725261L}).toString(), new ObfuscatedString(new long[]{-7073935148806643832L, -9079283067205014455L}).toString())
            .toLowerCase(Locale.ENGLISH))
         .indexOf(new ObfuscatedString(new long[]{-1767397798920322321L, -2283564264813932305L}).toString())
         >= 0) {
         // If none of the three name tests matches, libraryPath stays as the bare working folder.
         libraryPath = libraryPath + new ObfuscatedString(new long[]{574109956331353782L, -6932816516704660398L, -3270069128080548994L}).toString();
      } else if (osName.indexOf(new ObfuscatedString(new long[]{9036452648873271971L, -9189973870957422610L}).toString()) >= 0
         || osName.indexOf(new ObfuscatedString(new long[]{-8894631408758598959L, -1606969098618144390L}).toString()) >= 0) {
         libraryPath = libraryPath + new ObfuscatedString(new long[]{-4825428004837127050L, 211764148886487952L, -3132453294932616220L}).toString();
      } else if (osName.indexOf(new ObfuscatedString(new long[]{5673213868914465263L, -6552573392583386585L}).toString()) >= 0) {
         libraryPath = libraryPath + new ObfuscatedString(new long[]{-6072793934509774087L, -7030510011141879283L, -5957755462258869873L, -2260910680484543105L})
            .toString();
      }

      // This runs on the first use of VSTSystem, for example through VSTEffect's constructor
      // calling allocateId.
      try {
         System.load(libraryPath);
         loaded = true;
      } catch (UnsatisfiedLinkError | Exception e) {
         OptionPane.showMessageDialog(
            Language.get(
               new ObfuscatedString(
                     new long[]{
                        2961180688152395227L,
                        5365785093767576336L,
                        -7325907711614458037L,
                        -6626050016728402767L,
                        -2457370696885164077L,
                        -5665402676379295632L,
                        -167648881726342198L
                     }
                  )
                  .toString()
            ),
            Language.get(new ObfuscatedString(new long[]{-79822184236913997L, -2150807086976103578L}).toString()),
            JOptionPane.ERROR_MESSAGE
         );
         Debug.print(
            new ObfuscatedString(
                  new long[]{-582587533120997073L, -3074171165168449482L, 6608382890276656706L, 5902879478707276522L, 7654722157399031741L, 3381740975208878419L}
               )
                  .toString()
               + e
         );
         loaded = false;
      }
   }
}

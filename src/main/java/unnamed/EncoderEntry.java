/*
 * Holds one encoder and decoder pair reached through a class loader, with its name, a language
 * value and menu items. The constructor normalizes the language against knownNames, and the
 * getters hand back the stored references.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;

import java.lang.reflect.Constructor;

import javax.swing.JMenuItem;

public final class EncoderEntry {
  /**
   * Accepted language values; the last entry also serves as the fallback.
   */
  public static final String[] knownNames = new String[] {
    new ObfuscatedString(new long[] { 2615677983095091101L,
    6291336239047091722L }).toString(),
    new ObfuscatedString(new long[] { 6434707068752657073L,
    2198093582590740206L }).toString(),
    new ObfuscatedString(new long[] { 3140335020360458311L,
    -2696699892386190509L }).toString(),
    new ObfuscatedString(new long[] { 4782548022720740868L,
    -7251882051963970201L, 3647636667670547554L }).toString(),
    new ObfuscatedString(new long[] { 6933909456526164054L,
    1754690522623291875L, -6434461488868861262L }).toString(),
    new ObfuscatedString(new long[] { -2820352355132077728L,
    -5396565744604350360L }).toString() };
  
  /** Holds classloader for encoder and decoder. */
  public ClassLoader classLoader;
  
  /** Holds encoder constructor. */
  public Constructor encoderConstructor;
  
  public Constructor decoderConstructor;
  
  /** Holds encoder's name. */
  public String name;
  
  /** Holds encoder's language; unknown values fall back to the last known name. */
  private String language;
  
  /**
   * Returned by getItem(); it holds the constructor's item argument, while the public item field
   * holds outerItem, so the two can differ.
   */
  private JMenuItem primaryItem;
  
  private JMenuItem secondaryItem;
  
  public JMenuItem item;
  
  public EncoderEntry(ClassLoader classLoader,
    Constructor encoderConstructor, Constructor decoderConstructor,
    String name, String language, JMenuItem item,
    JMenuItem secondaryItem, JMenuItem outerItem) {
    int f = 0;
    this.classLoader = classLoader;
    this.encoderConstructor = encoderConstructor;
    this.decoderConstructor = decoderConstructor;
    this.name = name;
    // Linear search: with six names an unmatched value leaves f at 6 and selects knownNames[5]; a
    // null language throws NullPointerException in equals.
    for(;f<knownNames.length; f++)
      if(language.equals(knownNames[f])) break;
    if(f>=knownNames.length) language = knownNames[knownNames.length-1];
    this.language = language;
    primaryItem = item;
    this.secondaryItem = secondaryItem;
    this.item = outerItem;
  }
  
  public final ClassLoader getClassLoader() {
    return classLoader;
  }
  
  public final Constructor getEncoderConstructor() {
    return encoderConstructor;
  }
  
  public final Constructor getDecoderConstructor() {
    return decoderConstructor;
  }
  
  public final String getName() {
    return name;
  }
  
  public final JMenuItem getItem() {
    return primaryItem;
  }
}

// Stand-in for the maker's utility library: the language tables. None ship, so every key stands for itself, no mnemonic is set and the one language is "en".
package com.recordingblogs.util.lang;

import java.util.Vector;

/**
 * Translates keys to the current language. With no tables, a key is its own text and has no mnemonic.
 */
public final class Language
{
 private static final Vector<String> CODES = new Vector<>();
 private static int m_current = 0;

 static
 {
  CODES.add("en");
 }

 private Language()
 {
 }

 public static String get(String key)
 {
  return key;
 }

 public static char getMnemonic(String key)
 {
  return 0;
 }

 /** The codes of the available languages; the one language is the key text itself. */
 public static Vector getCodes()
 {
  return CODES;
 }

 /** Index of the current language in getCodes(). */
 public static int getCurrent()
 {
  return m_current;
 }

 /** Makes the language of the given code current; an unknown code changes nothing. */
 public static void setLanguage(String code)
 {
  if (CODES.contains(code))
   m_current = CODES.indexOf(code);
 }
}

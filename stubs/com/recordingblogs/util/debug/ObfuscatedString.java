// Stand-in for the maker's utility library: a hidden string. It decodes nothing: its text is "x" followed by its first number in hex.
package com.recordingblogs.util.debug;

/**
 * Holds the numbers of a hidden string and shows only a token made from the first of them.
 */
public final class ObfuscatedString
{
 private final long[] m_numbers;

 public ObfuscatedString(long[] numbers)
 {
  m_numbers = numbers;
 }

 /** "x" followed by the first number in hexadecimal. */
 @Override
 public String toString()
 {
  return "x" + Long.toHexString(m_numbers.length > 0 ? m_numbers[0] : 0L);
 }
}

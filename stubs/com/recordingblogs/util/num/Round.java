// Stand-in for the maker's utility library: rounding, and the clean-up of typed numbers.
package com.recordingblogs.util.num;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for fields and sliders.
 */
public final class Round
{
 private Round()
 {
 }

 /** Rounds half up to the given number of decimals; NaN and infinities are returned as they are. */
 public static double round(double value, int decimals)
 {
  if (Double.isNaN(value) || Double.isInfinite(value))
   return value;
  return new BigDecimal(Double.toString(value)).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
 }

 /**
  * Takes a decimal comma as a point and drops what cannot be part of a plain decimal number (units,
  * spaces, type suffixes, words such as NaN), so "12,5 dB" gives "12.5" and text without a number
  * gives "", which parseFloat rejects.
  */
 public static String nonnumber(String text)
 {
  return text == null ? "" : text.replace(',', '.').replaceAll("[^0-9.eE+\\-]", "");
 }
}

// Stand-in for the maker's utility library: the colours, fonts and borders of the program's look.
package com.recordingblogs.util.laf;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * The shared look. LAF_TYPE and DARK are set from the chosen theme; init then picks the light or the
 * dark colours. The fields start with the light colours, for classes that read them earlier.
 */
public final class LAF
{
 /** The theme's style, 0 to 4. */
 public static byte LAF_TYPE = 0;
 /** Whether the theme is dark. */
 public static boolean DARK = false;

 public static Color BACKGROUNDLIGHT, BACKGROUNDACCENT, BACKGROUNDDARK, BACKGROUNDBUTTON, BACKGROUNDBUTTON2,
  BACKGROUNDBUTTON3, BACKGROUNDCOMBO, BACKGROUNDTEXTFIELD, BLUELIGHT, BORDERCOLOR, FOREGROUND, FOREGROUNDDISABLED;

 public static Font SMALLERFONT = new Font(Font.DIALOG, Font.PLAIN, 7);
 public static Font SMALLFONT = new Font(Font.DIALOG, Font.PLAIN, 8);
 public static Font MEDIUMFONT = new Font(Font.DIALOG, Font.PLAIN, 12);

 static
 {
  init();
 }

 private LAF()
 {
 }

 /** Sets the colours for DARK. */
 public static void init()
 {
  BACKGROUNDLIGHT = DARK ? new Color(60, 63, 65) : new Color(238, 238, 238);
  BACKGROUNDACCENT = DARK ? new Color(74, 79, 86) : new Color(221, 226, 233);
  BACKGROUNDDARK = DARK ? new Color(40, 42, 44) : new Color(200, 200, 205);
  BACKGROUNDBUTTON = DARK ? new Color(70, 73, 75) : new Color(225, 225, 225);
  BACKGROUNDBUTTON2 = DARK ? new Color(82, 85, 88) : new Color(208, 208, 208);
  BACKGROUNDBUTTON3 = DARK ? new Color(66, 69, 71) : new Color(232, 232, 232);
  BACKGROUNDCOMBO = DARK ? new Color(50, 52, 54) : Color.WHITE;
  BACKGROUNDTEXTFIELD = DARK ? new Color(45, 47, 49) : Color.WHITE;
  BLUELIGHT = DARK ? new Color(76, 132, 200) : new Color(122, 172, 232);
  BORDERCOLOR = DARK ? new Color(96, 96, 96) : new Color(160, 160, 160);
  FOREGROUND = DARK ? new Color(220, 220, 220) : new Color(20, 20, 20);
  FOREGROUNDDISABLED = DARK ? new Color(128, 128, 128) : new Color(140, 140, 140);
 }

 /** A border line of the given widths in BORDERCOLOR. */
 public static void addMatteBorder(JComponent c, int top, int left, int bottom, int right)
 {
  c.setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, BORDERCOLOR));
 }

 /** A border line in BORDERCOLOR around an inner margin of the given widths in the given colour. */
 public static void addCompoundMatteMatteBorder(JComponent c, int top, int left, int bottom, int right, int innerTop,
  int innerLeft, int innerBottom, int innerRight, Color inner)
 {
  c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(top, left, bottom, right, BORDERCOLOR),
   BorderFactory.createMatteBorder(innerTop, innerLeft, innerBottom, innerRight, inner)));
 }
}

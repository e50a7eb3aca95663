// Stand-in for the maker's utility library: puts the program's colours and fonts into the Swing defaults.
package com.recordingblogs.util.laf;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * Copies LAF's colours and fonts into UIManager, so that plain Swing components match the theme.
 */
public final class UIManagerLAF
{
 private static final String[] COMPONENTS = {"Button", "CheckBox", "CheckBoxMenuItem", "ComboBox", "Label", "List",
  "Menu", "MenuBar", "MenuItem", "OptionPane", "Panel", "PopupMenu", "RadioButton", "RadioButtonMenuItem",
  "ScrollPane", "Slider", "Spinner", "TabbedPane", "Table", "TableHeader", "TextArea", "TextField",
  "FormattedTextField", "PasswordField", "TitledBorder", "ToggleButton", "ToolBar", "ToolTip", "Tree", "Viewport"};

 private UIManagerLAF()
 {
 }

 public static void initUIManager()
 {
  for (String c : COMPONENTS)
  {
   boolean text = c.startsWith("Text") || c.endsWith("Field") || c.equals("List") || c.equals("Table")
    || c.equals("Tree");
   put(c + ".font", c.equals("TitledBorder") || c.startsWith("Menu") ? LAF.MEDIUMFONT : LAF.SMALLFONT);
   put(c + ".background", text ? LAF.BACKGROUNDTEXTFIELD : c.equals("ComboBox") ? LAF.BACKGROUNDCOMBO
    : c.equals("Button") || c.equals("ToggleButton") ? LAF.BACKGROUNDBUTTON : LAF.BACKGROUNDLIGHT);
   put(c + ".foreground", LAF.FOREGROUND);
  }
  put("TitledBorder.titleColor", LAF.FOREGROUND);
  put("Label.disabledForeground", LAF.FOREGROUNDDISABLED);
  put("OptionPane.messageForeground", LAF.FOREGROUND);
  put("control", LAF.BACKGROUNDLIGHT);
  put("text", LAF.FOREGROUND);
  put("TextField.caretForeground", LAF.FOREGROUND);
  put("TextArea.caretForeground", LAF.FOREGROUND);
  // Metal paints these over the backgrounds of buttons (combo box arrows too), menu bars and tabs:
  // the theme's colours, not its light ones.
  for (String c : new String[] {"Button", "ToggleButton", "MenuBar"})
   UIManager.put(c + ".gradient", Arrays.asList(0.3f, 0f, new ColorUIResource(LAF.BACKGROUNDBUTTON3),
    new ColorUIResource(LAF.BACKGROUNDBUTTON), new ColorUIResource(LAF.BACKGROUNDBUTTON2)));
  put("TabbedPane.selected", LAF.BACKGROUNDACCENT);
  put("TabbedPane.contentAreaColor", LAF.BACKGROUNDACCENT);
  put("TabbedPane.unselectedBackground", LAF.BACKGROUNDBUTTON);
  put("TabbedPane.tabAreaBackground", LAF.BACKGROUNDLIGHT);
 }

 /** As UI resources, so that a later change of look and feel replaces them on every component. */
 private static void put(String key, Object value)
 {
  UIManager.put(key, value instanceof Color ? new ColorUIResource((Color) value) : new FontUIResource((Font) value));
 }
}

package unnamed;

import javax.swing.JMenuItem;

/**
 * One generator of the generator registry (EffectRegistry.effects): the class loader that holds
 * it, the generator class, its panel class, its title and the menu item that starts it.
 */
public final class EffectEntry {
  public ClassLoader classLoader;
  public Class generatorClass;
  public Class panelClass;
  public String title;
  public JMenuItem item;

  public EffectEntry(ClassLoader classLoader, Class generatorClass, Class panelClass, String title, JMenuItem item) {
    this.classLoader = classLoader;
    this.generatorClass = generatorClass;
    this.panelClass = panelClass;
    this.title = title;
    this.item = item;
  }
}

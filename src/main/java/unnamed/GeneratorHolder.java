package unnamed;

import com.recordingblogs.orgenerator.GeneratorInterface;
import com.recordingblogs.orgenerator.GeneratorPanelInterface;

/**
 * Pairs a generator with its panel. The panel is null until setPanel is called, and
 * AudioFormatDialog2 resets it to null when it closes.
 */
public final class GeneratorHolder {
  /** GUI interface of the current automation generator. */
  private GeneratorPanelInterface panel;
  
  /** Automation generator. */
  private GeneratorInterface generator;
  
  /** EffectEntry, which created this object. */
  private EffectEntry listener;

  /** Used to initialize generator object. */
  public GeneratorHolder(GeneratorInterface generator, EffectEntry listener) {
    this.generator = generator;
    this.listener = listener;
  }
  
  /** Returns this generator object. */
  public final GeneratorInterface getGenerator() {
    return generator;
  }

  /** Returns this generator's panel. */
  public final GeneratorPanelInterface getPanel() {
    // Returns null before setPanel is called or after a dialog using this holder has closed.
    return panel;
  }
  
  /** Sets this generator's panel. */
  public final void setPanel(GeneratorPanelInterface panel) {
    this.panel = panel;
  }
}

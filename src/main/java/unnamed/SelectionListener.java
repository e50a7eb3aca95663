package unnamed;

/** The SelectionListener interface is used to activate or disactivate
selection-dependand components. */
public interface SelectionListener
{
	/** Sets states depending on the selection. Activation
	parameter is true, if the components should be active, false, if they should be
	locked.*/
	void setValues(boolean activation, int[] modes);
}

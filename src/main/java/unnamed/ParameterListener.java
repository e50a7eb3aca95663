package unnamed;

/**
 * An interface to listen for parameter settings from an automation component
 */
public interface ParameterListener
{
	/**
	 * Updates parameters on the listener
	 * 
	 * @param enabled
	 *        if the track is enabled
	 * @param values
	 *        parameter values
	 */
	void setValues(boolean enabled, int values[]);

	/**
	 * Finds the index of an automation lane
	 */
	int findIndex(AutomationLane lane);
}// end interface ParameterListener

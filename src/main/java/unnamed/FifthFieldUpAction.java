package unnamed;

/**
 * Moves the cutoff slider up 1 position, then updates the filter cutoff and its text field.
 */
final class FifthFieldUpAction extends FrequencyStepAction
{
	FifthFieldUpAction(AudioSettingsDialog2 holder)
	{
		super(holder, 1);
	}
}

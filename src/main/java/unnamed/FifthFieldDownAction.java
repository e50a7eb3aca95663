package unnamed;

/**
 * Moves the cutoff slider down 1 position, then updates the filter cutoff and its text field.
 */
final class FifthFieldDownAction extends FrequencyStepAction
{
	FifthFieldDownAction(AudioSettingsDialog2 holder)
	{
		super(holder, -1);
	}
}

package unnamed;

/**
 * Moves the cutoff slider down 50 positions, then updates the filter cutoff and its text field.
 */
final class FifthFieldPageDownAction extends FrequencyStepAction
{
	FifthFieldPageDownAction(AudioSettingsDialog2 holder)
	{
		super(holder, -50);
	}
}

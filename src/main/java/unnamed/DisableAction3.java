package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Calls the editor's nudgeCursor with false; construction rejects a null editor.
 */
final class DisableAction3 extends AbstractAction
{
	private AutomationEditor2 editor;

	DisableAction3(AutomationEditor2 editor)
	{
		this.editor = Objects.requireNonNull(editor);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		this.editor.nudgeCursor(false);
	}
}

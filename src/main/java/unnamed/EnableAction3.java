package unnamed;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Calls the editor's nudgeCursor with true; construction rejects a null editor.
 */
final class EnableAction3 extends AbstractAction
{
	private AutomationEditor2 editor;

	EnableAction3(AutomationEditor2 editor)
	{
		this.editor = Objects.requireNonNull(editor);
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		this.editor.nudgeCursor(true);
	}
}

package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * Focus moves through the owner's controls in container order. In the channel rack focus starts on
 * the control that last had it (ChannelRack.initialFocus), so tabbing into the rack returns to the
 * strip being edited; elsewhere it starts on the first control.
 */
final class FocusPolicy extends ContainerOrderFocusTraversalPolicy
{
	private final Container owner;

	FocusPolicy(Container owner)
	{
		super();
		this.owner = Objects.requireNonNull(owner);
	}

	@Override
	public final Component getDefaultComponent(Container container)
	{
		if (this.owner instanceof ChannelRack && ((ChannelRack) this.owner).initialFocus != null)
			return ((ChannelRack) this.owner).initialFocus;
		return super.getDefaultComponent(container);
	}
}

/*
 * Fixes the dialog's keyboard focus to one ring of eight ParameterDialog fields: okButton,
 * cancelButton, presetBox, imageButton, gainField, gainSlider, panField, panSlider, then okButton
 * again. getComponentAfter walks the ring forward and getComponentBefore walks it backward. Both
 * ignore the container argument and read the dialog's fields on every call. Anything outside the
 * ring goes to okButton.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

/**
 * All focus shifts on this dialog are controlled explicitly here.
 *
 */
final class ControlFocusOrder extends ContainerOrderFocusTraversalPolicy {

	/**
	 * The parent panel
	 */
	private ParameterDialog panel;

	/**
	 * The one-argument constructor for this class
	 * @param panelIn
	 *     the panel whose focus order this policy controls
	 */
	ControlFocusOrder( final ParameterDialog panelIn ) {

		super( );


		// A null dialog fails here at construction rather than at the first focus move.
		this.panel = Objects.requireNonNull( panelIn );
	}

	@Override
	public final Component getDefaultComponent( final Container container ) {

		// Same answer as getFirstComponent; getLastComponent answers panSlider, the last stop
		// before the ring wraps back to okButton.
		return this.panel.okButton;
	}

	@Override
	public final Component getLastComponent( final Container container ) {

		return this.panel.panSlider;
	}

	@Override
	public final Component getFirstComponent( final Container container ) {

		return this.panel.okButton;
	}

	@Override
	public final Component getComponentBefore( final Container container , final Component aComponent ) {
		// This chain mirrors getComponentAfter, so both must be edited together or the two
		// directions disagree; for example, stepping back from panSlider gives panField, and
		// stepping forward from panField gives panSlider.
		final Component rCode;

		if ( (aComponent == this.panel.panSlider) ) {
			rCode = this.panel.panField;
		} else if ( (aComponent == this.panel.panField) ) {
			rCode = this.panel.gainSlider;
		} else if ( (aComponent == this.panel.gainSlider) ) {
			rCode = this.panel.gainField;
		} else if ( (aComponent == this.panel.gainField) ) {
			rCode = this.panel.imageButton;
		} else if ( (aComponent == this.panel.imageButton) ) {
			rCode = this.panel.presetBox;
		} else if ( (aComponent == this.panel.presetBox) ) {
			rCode = this.panel.cancelButton;
		} else if ( (aComponent == this.panel.cancelButton) ) {
			rCode = this.panel.okButton;
		} else if ( (aComponent == this.panel.okButton) ) {
			rCode = this.panel.panSlider;
		} else {
			// Components outside the ring restart at okButton, the same fallback as the forward
			// walk.
			rCode = this.panel.okButton;
		}

		return rCode;

	}

	@Override
	public final Component getComponentAfter( final Container container , final Component aComponent ) {
		final Component rCode;

		if ( (aComponent == this.panel.okButton) ) {
			rCode = this.panel.cancelButton;
		} else if ( (aComponent == this.panel.cancelButton) ) {
			rCode = this.panel.presetBox;
		} else if ( (aComponent == this.panel.presetBox) ) {
			rCode = this.panel.imageButton;
		} else if ( (aComponent == this.panel.imageButton) ) {
			rCode = this.panel.gainField;
		} else if ( (aComponent == this.panel.gainField) ) {
			rCode = this.panel.gainSlider;
		} else if ( (aComponent == this.panel.gainSlider) ) {
			rCode = this.panel.panField;
		} else if ( (aComponent == this.panel.panField) ) {
			rCode = this.panel.panSlider;
		} else if ( (aComponent == this.panel.panSlider) ) {
			rCode = this.panel.okButton;
		} else {
			rCode = this.panel.okButton;
		}

		return rCode;

	}

}

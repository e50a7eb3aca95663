/*
 * Defines the Tab and Shift+Tab order of the audio settings dialog as a fixed ring. Forward it
 * runs OK, Cancel, first pitch combo, field and slider, sample rate, delay, ratio, cutoff, link
 * and second pitch, then back to OK. getComponentAfter and getComponentBefore walk that ring in
 * opposite directions. Each one skips hidden or disabled optional controls, checking visibility or
 * enabled state at the moment focus moves. A component that is not in the ring sends focus to OK.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.ContainerOrderFocusTraversalPolicy;
import java.util.Objects;

final class PanelFocusOrder
extends ContainerOrderFocusTraversalPolicy
{ 
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	
	/**
	 * custom focus traversal order
	 */
	PanelFocusOrder( final AudioSettingsDialog2 e )
	{
		super();
		this.panel = Objects.requireNonNull( e );
	}
	
	@Override
	public final Component getDefaultComponent( final Container aContainer )
	{ 
		// Entering the dialog always puts focus on the OK button, the start of the forward ring.
		return panel.okButton; 
	}
	
	@Override
	public final Component getLastComponent( final Container container ) 
	{ 
		// The ratio slider is reported as last, although Tab from it can still go on to the
		// cutoff, link and second pitch controls when they are visible.
		return panel.ratioSlider; 
	}	

	@Override
	public final Component getFirstComponent( final Container container ) 
	{ 
		return panel.okButton; 
	}
	
	@Override
	public final Component getComponentBefore( final Container container, 
	final Component a )
	{
	    // Going back from OK picks the last reachable control. That is the second pitch slider if
	    // it is both visible and enabled, otherwise the cutoff slider, then the link checkbox, and
	    // finally the ratio slider.
	    if ( a == panel.okButton ) 
	    {
	    	//Note: if we have an unused field, it should be disabled. 
	    	if( panel.secondPitchSlider.isVisible() && panel.secondPitchSlider.isEnabled() )
	    	{
	    		return panel.secondPitchSlider;
	    	}
	    	else 
	    	{
	    		if( panel.cutoffSlider.isVisible() ) 
	    		{
	    			return panel.cutoffSlider;
	    		}
	    		else if( panel.linkCheckBox.isVisible() ) 
	    		{
	    			return panel.linkCheckBox;
	    		}
	    		else 
	    		{
	    			return panel.ratioSlider;
	    		}
	    	}
	    }
	    else if( a == panel.secondPitchSlider ) 
	    {
	    	return panel.secondPitchField;
	    }
	    else if( a == panel.secondPitchField ) 
	    {
	    	return panel.secondPitchCombo;
	    }
	    else if( a == panel.secondPitchCombo ) 
	    {
	    	return panel.linkCheckBox;
	    }
	    else if( a == panel.linkCheckBox ) 
	    {
	    	return panel.cutoffSlider;
	    }
	    else if( a == panel.cutoffSlider ) 
	    {
	    	return panel.cutoffField;
	    }
	    else if( a == panel.cutoffField ) 
	    {
	    	return panel.ratioSlider;
	    }
	    else if( a == panel.ratioSlider ) 
	    {
	    	return panel.ratioField;
	    }
	    else if( a == panel.ratioField ) 
	    {
	    	return panel.delaySlider;
	    }
	    else if( a == panel.delaySlider ) 
	    {
	    	return panel.delayField;
	    }
	    else if( a == panel.delayField ) 
	    {
	    	return panel.sampleRateCombo;
	    }
	    else if( a == panel.sampleRateCombo ) 
	    {
	    	return panel.firstPitchSlider;
	    }
	    else if( a == panel.firstPitchSlider ) 
	    {
	    	return panel.firstPitchField;
	    }
	    else if( a == panel.firstPitchField ) 
	    {
	    	// A hidden first pitch combo is skipped, so Shift+Tab from the first pitch field goes
	    	// straight to Cancel.
	    	if( panel.firstPitchCombo.isVisible() ) 
	    	{
	    		return panel.firstPitchCombo;
	    	}
	    	else 
	    	{
	    		return panel.cancelButton;
	    	}
	    }
	    else if( a == panel.firstPitchCombo ) 
	    {
	    	return panel.cancelButton;
	    }
	    else if( a == panel.cancelButton )
	    {
	        return panel.okButton;
	    }
	    else 
	    {
	        // Components outside the ring fall back to the OK button, so focus never leaves the
	        // dialog's own controls.
	        return panel.okButton;
	    }
	}
	
	@Override
	public final Component getComponentAfter( final Container container, 
	final Component a )
	{ 
	    if ( a == panel.okButton )
	    {
	    	return panel.cancelButton; 
	    }
	    else if ( a == panel.cancelButton) 
	    {
	    	// Cancel passes over a hidden first pitch combo and lands on the first pitch field.
	    	if( panel.firstPitchCombo.isVisible() )
	    	{
	    		return panel.firstPitchCombo;
	    	}
	    	else 
	    	{
	    		return panel.firstPitchField;
	    	}
	    }
	    else if ( a == panel.firstPitchCombo )
	    {
	    	return panel.firstPitchField;
	    }
	    else if ( a == panel.firstPitchField )
	    {
	    	return panel.firstPitchSlider;
	    }
	    else if ( a == panel.firstPitchSlider )
	    {
	    	return panel.sampleRateCombo;
	    }
	    else if ( a == panel.sampleRateCombo )
	    {
	    	return panel.delayField;
	    }
	    else if ( a == panel.delayField )
	    {
	    	return panel.delaySlider;
	    }
	    else if ( a == panel.delaySlider )
	    {
	    	return panel.ratioField;
	    }
	    else if ( a == panel.ratioField )
	    {
	    	return panel.ratioSlider;
	    }
	    else if ( a == panel.ratioSlider )
	    {
	    	// After the ratio slider the optional controls are tried in order. When cutoff and
	    	// link are both hidden, the ring wraps to OK.
	    	if( panel.cutoffField.isVisible() )
	    	{ 
	    		return panel.cutoffField;
	    	}
	    	else if ( panel.linkCheckBox.isVisible() )
	    	{
	    		return panel.linkCheckBox;
	    	}
	    	else 
	    	{
	    		return panel.okButton;
	    	}
	    }
	    else if ( a == panel.cutoffField )
	    {
	    	return panel.cutoffSlider;
	    }
	    else if ( a == panel.cutoffSlider )
	    {
	    	// With the link checkbox hidden, Tab from the cutoff slider wraps to OK and skips the
	    	// second pitch controls, even if they are enabled.
	    	if( panel.linkCheckBox.isVisible() )
	    	{
	    		return panel.linkCheckBox;
	    	}
	    	else 
	    	{
	    		return panel.okButton;
	    	}
	    }
	    else if ( a == panel.linkCheckBox )
	    {
	    	// The second pitch controls are entered only while their combo is enabled. Otherwise
	    	// Tab from the link checkbox returns to OK.
	    	if( panel.secondPitchCombo.isEnabled() )
	    	{
	    		return panel.secondPitchCombo;
	    	}
	    	else 
	    	{
	    		return panel.okButton;
	    	}
	    }
	    else if ( a == panel.secondPitchCombo )
	    {
	    	return panel.secondPitchField;
	    }
	    else if ( a == panel.secondPitchField )
	    {
	    	return panel.secondPitchSlider;
	    }
	    else if ( a == panel.secondPitchSlider )
	    {
	    	// The second pitch slider closes the forward ring and wraps to OK.
	    	return panel.okButton;
	    }
	    else
	    {
	    	return panel.okButton;
	    }
	} 
}

package unnamed;

import com.recordingblogs.util.num.Round;

import java.awt.event.ActionEvent;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * A coarse step of the second pitch factor: Page Down, and with its own step SecondFieldPageUpAction2.
 */
class RateCoarseDownAction extends AbstractAction 
{
	/**
	 * Reference to our panel.
	 */
	private AudioSettingsDialog2 panel;
	private int step = -100;
	
	/**
	 * Constructor.
	 */
	RateCoarseDownAction( final AudioSettingsDialog2 p )
	{
		super();
		this.panel = Objects.requireNonNull( p );
	}
	
	RateCoarseDownAction( final AudioSettingsDialog2 p, final int step )
	{
		this( p );
		this.step = step;
	}
	
	/**
	 * Action entry point.
	 * @param e the event
	 */
	@Override
	public final void actionPerformed( final ActionEvent e ){
		int v = panel.secondPitchSlider.getValue();
		v += step;
		// A coarse step is 100 thousandths, held within 500–2000. For example, 550 minus 100 gives
		// 450, which is raised to 500, rate 0.5.
		final int i = (int)Math.min( 2000.0f, Math.max( v, 500.0f ) );
		panel.settings.setSecondPitch( (float) Round.round(  ((float)i) / 1000.0f, 3 ) );
		panel.updating = false;
		panel.refreshFields();
		panel.updating = true;
	}
}

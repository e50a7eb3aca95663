package unnamed;

import com.recordingblogs.util.laf.LAF;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The stretching middle of the tool bar. It shows the position of the view's cursor.
 */
public final class SpacerPanel extends JPanel
{
	private JLabel positionLabel;

	public SpacerPanel()
	{
		super(new BorderLayout());
		this.positionLabel = new JLabel("", SwingConstants.CENTER);
		this.positionLabel.setFont(LAF.MEDIUMFONT.deriveFont(16f));
		this.add(this.positionLabel, BorderLayout.CENTER);
		this.setSpacing(0.0);
	}

	/**
	 * Shows a position given in seconds as minutes, seconds and hundredths, for example 2:05.34.
	 */
	public final void setSpacing(double seconds)
	{
		long hundredths = Math.round(seconds * 100.0);
		this.positionLabel.setText(String.format("%d:%02d.%02d", hundredths / 6000, hundredths / 100 % 60, hundredths % 100));
	}

	public final void applyTheme()
	{
		this.setBackground(LAF.BACKGROUNDACCENT);
		this.positionLabel.setForeground(LAF.FOREGROUND);
	}
}

/*
 * Dialog that lets the user pick channel count, sample rate and sample size for an audio file, and
 * turns that choice into a javax.sound AudioFormat. The constructor preselects the controls from
 * the given format. The OK button, or a bound key stroke, runs confirm, which builds format and
 * sets confirmed. The Cancel button, or another bound key stroke, clears confirmed; both paths
 * dispose the dialog. Callers read the public confirmed and format fields after the dialog closes,
 * and format stays null unless confirm ran.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

public final class AudioFormatDialog3 extends JDialog implements ActionListener
{
	private JButton okButton;
	private JButton cancelButton;
	public JSpinner channelsSpinner;
	public JComboBox sampleRateBox;
	public JComboBox sampleSizeBox;
	/**
	 * Set true only by confirm, and false by the constructor and by both cancel paths; check it
	 * before reading format.
	 */
	public boolean confirmed;
	/**
	 * Result built by confirm; null until then.
	 */
	public AudioFormat format;
	
	public AudioFormatDialog3(String fileName, AudioFormat fmt, JFrame parent)
	{
		super(parent);
		// CancelAction11 mirrors the Cancel button and ConfirmAction5 calls confirm; both are
		// attached to key strokes below.
		Action cancelAction = new CancelAction11(this);
		Action confirmAction = new ConfirmAction5(this);
		this.setTitle(Language.get(new ObfuscatedString(new long[] { 6632077325722635130L, 8634337529090374692L, 8039445896999799419L }).toString()));
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.confirmed = false;
		final GridBagLayout gridbag = new GridBagLayout();
		// This one constraints object is reused for every child of the content pane, so each
		// setting carries over to later components until it is reassigned. The reuse works because
		// GridBagLayout stores a copy at each setConstraints call.
		final GridBagConstraints c = new GridBagConstraints();
		Container pane = this.getContentPane();
		pane.setLayout(gridbag);
		{
			//file name
			File file = new File(fileName);
			final JLabel nameLabel = new JLabel(file.getName());
			nameLabel.setToolTipText(Language.get(new ObfuscatedString(new long[] { 2988474434336610145L, -3529123865800524457L, -8382308503008244321L, 3220294802044394774L }).toString()));
			c.gridx = 0;
			c.gridy = 0;
			c.weightx = 1;
			c.weighty = 0;
			c.anchor = GridBagConstraints.NORTHWEST;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets.top = 5;
			c.insets.left = 5;
			gridbag.setConstraints(nameLabel, c);
			pane.add(nameLabel);
			{
				//button panel
				final JPanel buttonPanel = new JPanel();
				final GridBagLayout gridbag1 = new GridBagLayout();
				final GridBagConstraints c1 = new GridBagConstraints();
				buttonPanel.setLayout(gridbag1);
				{
					//ok button
					okButton = new JButton(Language.get(new ObfuscatedString(new long[] { 7618590185931730317L, 3160992849441801014L }).toString()));
					okButton.addActionListener(this);
					c1.gridx = 0;
					c1.gridy = 0;
					c1.weightx = 1;
					c1.weighty = 1;
					c1.fill = GridBagConstraints.HORIZONTAL;
					c1.anchor = GridBagConstraints.NORTHWEST;
					gridbag1.setConstraints(okButton, c1);
					buttonPanel.add(okButton);
				}
				// The OK panel sits at row 0, column 1, beside the file name; it keeps gridy 0
				// from the name label.
				c.gridx = 1;					//column 2
				c.weightx = 0;
				c.anchor = GridBagConstraints.NORTHWEST;
				c.fill = GridBagConstraints.HORIZONTAL;
				c.insets.right = 5;				//overridden below
				gridbag.setConstraints(buttonPanel, c);
				pane.add(buttonPanel);
			}
			{
				//cancel button panel
				final JPanel spacerPanel = new JPanel();
				final GridBagLayout gridbag1 = new GridBagLayout();
				final GridBagConstraints c1 = new GridBagConstraints();
				spacerPanel.setLayout(gridbag1);
				{
					{
						//cancel button
						cancelButton = new JButton(Language.get(new ObfuscatedString(new long[] { -3794044074043908212L, -1104647249003408928L }).toString()));
						cancelButton.addActionListener(this);
						// Both key strokes are in the cancel button's window-wide input map, so
						// they fire wherever focus is inside this dialog. This one runs
						// cancelAction and the next binding runs confirmAction.
						cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 5221436855645163293L, 6072416541957051848L }).toString()), new ObfuscatedString(new long[] { 4566719198787105714L, 3493709915654173763L, -2138916640037333232L }).toString());
						cancelButton.getActionMap().put(new ObfuscatedString(new long[] { 4566719198787105714L, 3493709915654173763L, -2138916640037333232L }).toString(), cancelAction);
						
						cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(new ObfuscatedString(new long[] { 3056321961748962639L, 4771334500291951109L }).toString()), new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString());
						cancelButton.getActionMap().put(new ObfuscatedString(new long[] { -5902346023845788558L, 2495689099169058954L, -8213126741647803254L }).toString(), confirmAction);
						
						c1.gridx = 0;
						c1.gridy = 0;
						c1.weightx = 1;
						c1.weighty = 0;
						c1.fill = GridBagConstraints.HORIZONTAL;
						c1.anchor = GridBagConstraints.NORTHWEST;
						gridbag1.setConstraints(cancelButton, c1);
						spacerPanel.add(cancelButton);
					}
					{
						//another dummy panel to fill vertical space
						JPanel dummyPanel = new JPanel();
						// This empty panel has weighty 1, so it takes the spare height and keeps
						// the Cancel button at the top of its cell.
						c1.gridy = 1;
						c1.weighty = 1;
						gridbag1.setConstraints(dummyPanel, c1);
						spacerPanel.add(dummyPanel);
					}
				}
				// The Cancel panel fills row 1, column 1, below the OK panel; the right inset of 5
				// is still in effect from the button panel.
				c.gridy = 1;					//row 2
				c.weighty = 1;
				c.insets.bottom = 5;
				c.fill = GridBagConstraints.BOTH;
				gridbag.setConstraints(spacerPanel, c);
				pane.add(spacerPanel);
			}
			{
				//parameters panel
				final JPanel parametersPanel = new JPanel();
				final GridBagLayout gridbag1 = new GridBagLayout();
				final GridBagConstraints c1 = new GridBagConstraints();
				parametersPanel.setLayout(gridbag1);
				{
					// Base cell of the parameter grid: labels go in column col and controls in col
					// + 1, with rows counted from row.
					int col = 0;
					int row = 0;
					{
						//number of channels
						final JLabel channelsLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 2520250816385018149L, 8388963591180620010L }).toString()));
						c1.gridx = col;
						c1.gridy = row;
						c1.weightx = 0;
						c1.weighty = 1;
						c1.insets.left = 15;
						c1.fill = GridBagConstraints.HORIZONTAL;
						c1.anchor = GridBagConstraints.NORTHWEST;
						gridbag1.setConstraints(channelsLabel, c1);
						parametersPanel.add(channelsLabel);
					}
					{
						int channelCount = fmt.getChannels();
						// The model's range is 1 to 2 with step 1, and SpinnerNumberModel throws
						// IllegalArgumentException when the starting value lies outside that
						// range, so the incoming format must be mono or stereo.
						SpinnerModel model = new SpinnerNumberModel(channelCount, 1, 2, 1);
						channelsSpinner = new JSpinner(model);
						channelsSpinner.setPreferredSize(new Dimension(60, 20));
						channelsSpinner.setToolTipText(Language.get(new ObfuscatedString(new long[] { 6378087314954508725L, -2870925276386726880L, -6346220517300859935L, 7076933364091717383L, 7650724831852927403L }).toString()));
						c1.gridx = col + 1;
						c1.gridy = row;
						c1.insets.left = 5;
						gridbag1.setConstraints(channelsSpinner, c1);
						parametersPanel.add(channelsSpinner);
					}
					{
						//sample rate
						final JLabel sampleRateLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 1544963277942765740L, -5463826129736150410L, -6853804412974420998L }).toString()));
						c1.gridx = col;
						c1.gridy = row + 1;
						c1.weightx = 0;
						c1.insets.left = 15;
						c1.insets.top = 5;
						gridbag1.setConstraints(sampleRateLabel, c1);
						parametersPanel.add(sampleRateLabel);
					}
					{
						sampleRateBox = new JComboBox(AudioConstants.SAMPLE_RATE_LABELS);
						sampleRateBox.setPrototypeDisplayValue(new ObfuscatedString(new long[] { 7806385227877427203L, 6937227451553086243L, 205193482682326861L }).toString());
						int index = 0;
						// Compared as doubles because AudioFormat reports the sample rate as a
						// float.
						double fmtRate = (double) fmt.getSampleRate();
						while (index < AudioConstants.SAMPLE_RATES.length && fmtRate != (double) AudioConstants.SAMPLE_RATES[index]) ++index;
						// The search stops at the first equal rate, so 44100 Hz ends at index 5.
						// For a rate not in the table, such as 12000, index reaches 15, which
						// equals the item count, so the box keeps its default first entry.
						if (index < sampleRateBox.getItemCount()) sampleRateBox.setSelectedIndex(index);
						sampleRateBox.setToolTipText(Language.get(new ObfuscatedString(new long[] { -2438638423646594453L, 1814658935624087109L, -409901690017462188L, 8542254769278121491L }).toString()));
						c1.gridx = col + 1;
						c1.insets.left = 5;
						gridbag1.setConstraints(sampleRateBox, c1);
						parametersPanel.add(sampleRateBox);
					}
					{
						//sample size
						JLabel sampleSizeLabel = new JLabel(Language.get(new ObfuscatedString(new long[] { 6477679904932750619L, -6131020160096056502L, -8141198259422897592L }).toString()));
						c1.gridx = col;
						c1.gridy = row + 2;
						c1.weightx = 0;
						c1.insets.left = 15;
						gridbag1.setConstraints(sampleSizeLabel, c1);
						parametersPanel.add(sampleSizeLabel);
					}
					{
						int fmtBits = fmt.getSampleSizeInBits();
						sampleSizeBox = new JComboBox(AudioConstants.SAMPLE_SIZE_LABELS);
						sampleSizeBox.setPreferredSize(new Dimension(70, 20));
						sampleSizeBox.setToolTipText(Language.get(new ObfuscatedString(new long[] { -1764176998468954159L, 9027292624594245429L, -566744145577891625L, 5855194116109508326L }).toString()));
						int index = 0;
						while (index < AudioConstants.SAMPLE_SIZES.length && fmtBits != AudioConstants.SAMPLE_SIZES[index]) ++index;
						// Same search over sample sizes: 24 bits gives index 2. A size not in the
						// table, such as 20, leaves index at 4, so the first entry stays selected.
						if (index < sampleSizeBox.getItemCount()) sampleSizeBox.setSelectedIndex(index);
						c1.gridx = col + 1;
						c1.insets.left = 5;
						gridbag1.setConstraints(sampleSizeBox, c1);
						parametersPanel.add(sampleSizeBox);
					}
					{
						//spacer panel
						JPanel spacerPanel1 = new JPanel();
						// This empty cell in row 3 has weighty 1 and absorbs the spare height, so
						// the three rows stay packed at the top.
						c1.gridx = col;
						c1.gridy = row + 3;
						c1.weightx = 0;
						c1.insets.left = 15;
						gridbag1.setConstraints(spacerPanel1, c1);
						parametersPanel.add(spacerPanel1);
					}
					{
						//horizontal spacing panel
						JPanel spacerPanel2 = new JPanel();
						// Column 2 carries all the horizontal weight, which holds the labels and
						// controls at their preferred widths on the left.
						c1.gridx = col + 2;
						c1.weightx = 1;
						c1.insets.left = 5;
						gridbag1.setConstraints(spacerPanel2, c1);
						parametersPanel.add(spacerPanel2);
					}
				}
				// The parameters panel goes below the file name at column 0, row 1. insets.right
				// is reset to 0 after the button panels used 5, while insets.top stays 5 from the
				// name label.
				c.gridx = 0;									//column 1
				c.gridy = 1;
				c.weightx = 1;
				c.weighty = 1;
				c.insets.right = 0;
				c.insets.bottom = 5;
				c.fill = GridBagConstraints.BOTH;
				c.anchor = GridBagConstraints.NORTHWEST;
				gridbag.setConstraints(parametersPanel, c);
				pane.add(parametersPanel);
			}
		}
		// pack sizes the dialog to the preferred sizes set above; the constructor does not show
		// the dialog.
		this.pack();
	}
	
	@Override
	public final void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		// OK builds the format; Cancel has the same effect as CancelAction11.
		if (source == okButton) confirm();
		else if (source == cancelButton)
		{
			confirmed = false;
			this.dispose();
		}
	}
	
	public final void confirm()
	{
		final int channels = (Integer) channelsSpinner.getValue();
		// Each selected index is read straight into the parallel tables of AudioConstants.
		final int sampleRate = AudioConstants.SAMPLE_RATES[sampleRateBox.getSelectedIndex()];
		final int sampleSize = AudioConstants.SAMPLE_SIZES[sampleSizeBox.getSelectedIndex()];
		AudioFormat.Encoding enc = AudioFormat.Encoding.PCM_SIGNED;
		// Frame size is bytes per sample times channels, starting at one byte for 8-bit. For
		// stereo 24-bit at 48000 Hz, the result is PCM_SIGNED with frame size 6 and frame rate
		// 48000.
		int frameSize = channels;
		if (sampleSize == 8) enc = AudioFormat.Encoding.PCM_UNSIGNED;			//8-bit uses unsigned encoding
		else if (sampleSize == 16) frameSize = 2 * channels;
		else if (sampleSize == 24) frameSize = 3 * channels;
		else if (sampleSize == 32)
		{
			enc = AudioFormat.Encoding.PCM_FLOAT;								//32-bit uses float encoding
			frameSize = 4 * channels;
		}
		// Frame rate equals sample rate because each frame holds one sample per channel; false
		// selects little-endian byte order.
		format = new AudioFormat(enc, sampleRate, sampleSize, channels, frameSize, sampleRate, false);
		// confirmed is set before dispose, so it is already true when the dialog closes.
		confirmed = true;
		this.dispose();
	}
}

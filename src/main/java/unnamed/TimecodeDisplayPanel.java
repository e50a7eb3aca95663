/*
 * Builds a display-only grid of nine read-only time fields under three column headings and beside
 * three row labels, and fills the fields from millisecond values. Callers push values through
 * setTimeValue1 to setTimeValue9, each formatted by formatTime. updateTooltips reads the shared
 * SynthManager.instrumentKind to enable or disable the lower six fields and to swap the tooltips
 * of the first three. applyTheme recolors every component from the current LAF values and gives
 * the fields their borders, which the constructor leaves at their defaults.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.laf.LAF;
import com.recordingblogs.util.lang.Language;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * All cells share one GridBagConstraints object, so each component's placement is the previous
 * component's settings plus the fields changed just before it. Every cell fills its area (BOTH)
 * and is anchored north-west.
 */
public final class TimecodeDisplayPanel extends JPanel
{

	/*==========================================================================================
	  Data
	  ==========================================================================================*/

	private JTextField timeField1;
	/**
	 * The nine fields form a 3 by 3 grid: fields 1 to 3 in row 1, 4 to 6 in row 2, and 7 to 9 in
	 * row 3, filling columns 1 to 3 from left to right.
	 */
	private JTextField timeField2;
	private JTextField timeField3;
	private JTextField timeField4;
	private JTextField timeField5;
	private JTextField timeField6;
	private JTextField timeField7;
	private JTextField timeField8;
	private JTextField timeField9;

	/**
	 * titleLabel, timeLabel2 and timeLabel3 head columns 1 to 3. messageLabel, timeLabel4 and
	 * timeLabel5 label rows 1 to 3 in column 0.
	 */
	private JLabel titleLabel;
	private JLabel timeLabel2;
	private JLabel timeLabel3;
	/**
	 * Unlike the other labels, its text can be replaced later through setMessage.
	 */
	private JLabel messageLabel;
	private JLabel timeLabel4;
	private JLabel timeLabel5;

	/*==========================================================================================
	  Construction
	  ==========================================================================================*/

	// Creates a timecode display panel
	public TimecodeDisplayPanel()
	{
		super();

		// setConstraints stores a clone of the constraints, insets included. Reusing c and
		// changing its fields below therefore leaves components that were already added
		// unaffected.
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		setLayout(gridbag);

		// Row 1 - Labels

		// Title Label
		titleLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{-6466360408987964770L, 5710583760424867943L}).toString()));
		titleLabel.setFont(LAF.MEDIUMFONT);
		// Column 0 of row 0 stays empty, above the row labels. weightx 1 lets the three heading
		// columns share extra width, and weighty 0 keeps this row at its natural height.
		c.gridx = 1; c.gridy = 0; c.weightx = 1; c.weighty = 0;
		c.fill = GridBagConstraints.BOTH; c.anchor = GridBagConstraints.NORTHWEST;
		// Five pixels of left inset separate column 1 from column 0. Later cells set insets.left
		// back to 0, except the column 1 cells, which set it to 5 again.
		c.insets.left = 5;
		gridbag.setConstraints(titleLabel, c);
		add(titleLabel);

		timeLabel2 = new JLabel(Language.get(new ObfuscatedString(new long[]{-4248006628708725786L, -8668135668303446202L}).toString()));
		timeLabel2.setFont(LAF.MEDIUMFONT);
		// gridy, the weights, fill and anchor carry over from the title, so only the column and
		// the inset change.
		c.gridx = 2; c.insets.left = 0;
		gridbag.setConstraints(timeLabel2, c);
		add(timeLabel2);

		timeLabel3 = new JLabel(Language.get(new ObfuscatedString(new long[]{5941308984265624503L, -3439329701473722444L}).toString()));
		timeLabel3.setFont(LAF.MEDIUMFONT);
		// insets.left is already 0 from the previous cell.
		c.gridx = 3;
		gridbag.setConstraints(timeLabel3, c);
		add(timeLabel3);

		// Row 2

		messageLabel = new JLabel(Language.get(new ObfuscatedString(new long[]{897894925493886760L, 2144869986260980993L}).toString()));
		messageLabel.setFont(LAF.MEDIUMFONT);
		// Row labels in column 0 get weightx 0, so extra width goes to the field columns. weighty
		// 1 is set here and never reset, so rows 1 to 3 share any extra height while row 0 stays
		// short.
		c.gridx = 0; c.gridy = 1; c.weightx = 0; c.weighty = 1;
		c.insets.left = 0;
		gridbag.setConstraints(messageLabel, c);
		add(messageLabel);

		// Seven columns set the preferred width of the first three fields, which start empty.
		timeField1 = new JTextField(7);
		timeField1.setFont(LAF.SMALLFONT);
		timeField1.setBackground(LAF.BACKGROUNDACCENT);
		// Read-only, so text only arrives through the setTimeValue methods.
		timeField1.setEditable(false);
		// This is the same tooltip key that updateTooltips uses for instrument kind 0, so the
		// panel starts in that state until updateTooltips is called.
		timeField1.setToolTipText(Language.get(new ObfuscatedString(new long[]{3259764344090260884L, -330892366978339937L, 2041835709234014447L, 2283238334420979846L, 5482488105303744663L}).toString()));
		// weightx goes back to 1 for the field columns after the row label set it to 0.
		c.gridx = 1; c.weightx = 1; c.insets.left = 5;
		gridbag.setConstraints(timeField1, c);
		add(timeField1);

		timeField2 = new JTextField(7);
		timeField2.setFont(LAF.SMALLFONT);
		timeField2.setBackground(LAF.BACKGROUNDACCENT);
		timeField2.setEditable(false);
		timeField2.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6493234254369898465L, -3795035116277806283L, -4247097887372362950L, 1715346489813577165L}).toString()));
		c.gridx = 2; c.insets.left = 0;
		gridbag.setConstraints(timeField2, c);
		add(timeField2);

		timeField3 = new JTextField(7);
		timeField3.setFont(LAF.SMALLFONT);
		timeField3.setBackground(LAF.BACKGROUNDACCENT);
		timeField3.setEditable(false);
		timeField3.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3731538318864721103L, 1016822664905491056L, -6551700892087621153L, 7213955560381673245L}).toString()));
		c.gridx = 3;
		gridbag.setConstraints(timeField3, c);
		add(timeField3);

		// Row 3

		timeLabel4 = new JLabel(Language.get(new ObfuscatedString(new long[]{-8767952576450853819L, -4825770155076129313L}).toString()));
		timeLabel4.setFont(LAF.MEDIUMFONT);
		// gridy moves to 2, and weighty stays 1 from row 1.
		c.gridx = 0; c.weightx = 0; c.gridy = 2;
		c.insets.left = 0;
		gridbag.setConstraints(timeLabel4, c);
		add(timeLabel4);

		// Fields 4 to 9 start with the same fixed text and get no column count. Their preferred
		// width therefore follows that text rather than the 7 columns of fields 1 to 3.
		timeField4 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField4.setFont(LAF.SMALLFONT);
		timeField4.setBackground(LAF.BACKGROUNDACCENT);
		timeField4.setEditable(false);
		// The tooltips of fields 4 to 9 are set only in the constructor. updateTooltips changes
		// just their enabled state.
		timeField4.setToolTipText(Language.get(new ObfuscatedString(new long[]{3334308852529183669L, -3048510531089195829L, 8581921708613030366L, -3236170920831178463L, -3585693659984751231L}).toString()));
		c.gridx = 1; c.weightx = 1; c.insets.left = 5;
		gridbag.setConstraints(timeField4, c);
		add(timeField4);

		timeField5 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField5.setFont(LAF.SMALLFONT);
		timeField5.setBackground(LAF.BACKGROUNDACCENT);
		timeField5.setEditable(false);
		timeField5.setToolTipText(Language.get(new ObfuscatedString(new long[]{410982733881499876L, -6672161725473522280L, -3053975018217841835L, 5504193225967487589L, 8580087585794702417L}).toString()));
		c.gridx = 2; c.insets.left = 0;
		gridbag.setConstraints(timeField5, c);
		add(timeField5);

		timeField6 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField6.setFont(LAF.SMALLFONT);
		timeField6.setBackground(LAF.BACKGROUNDACCENT);
		timeField6.setEditable(false);
		timeField6.setToolTipText(Language.get(new ObfuscatedString(new long[]{7837776054034068737L, -2945049352354897985L, -1516494346992426924L, 6929610373511653335L, -7054850257250371699L}).toString()));
		c.gridx = 3;
		gridbag.setConstraints(timeField6, c);
		add(timeField6);

		// Row 4

		timeLabel5 = new JLabel(Language.get(new ObfuscatedString(new long[]{-3981000472733328364L, 6082486779286646203L}).toString()));
		timeLabel5.setFont(LAF.MEDIUMFONT);
		// gridy 3 starts the last row. weightx is reset to 0 for the label, and weighty stays 1.
		c.gridx = 0; c.gridy = 3; c.weightx = 0;
		c.insets.left = 0;
		gridbag.setConstraints(timeLabel5, c);
		add(timeLabel5);

		timeField7 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField7.setFont(LAF.SMALLFONT);
		timeField7.setBackground(LAF.BACKGROUNDACCENT);
		timeField7.setEditable(false);
		timeField7.setToolTipText(Language.get(new ObfuscatedString(new long[]{9201974867951619411L, 313674486908929573L, 3351175043873890157L, -1284936479054743795L, -3401630169573040661L, -6344218984654227652L}).toString()));
		c.gridx = 1; c.weightx = 1; c.insets.left = 5;
		gridbag.setConstraints(timeField7, c);
		add(timeField7);

		timeField8 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField8.setFont(LAF.SMALLFONT);
		timeField8.setBackground(LAF.BACKGROUNDACCENT);
		timeField8.setEditable(false);
		timeField8.setToolTipText(Language.get(new ObfuscatedString(new long[]{5467531734236861779L, 2952506490051041454L, 586463776128382881L, 8135649042613161130L, 310255316303251194L, 2024650951520210283L}).toString()));
		c.gridx = 2; c.insets.left = 0;
		gridbag.setConstraints(timeField8, c);
		add(timeField8);

		timeField9 = new JTextField(new ObfuscatedString(new long[]{-5804175753099114506L, 3492500996261772424L}).toString());
		timeField9.setFont(LAF.SMALLFONT);
		timeField9.setBackground(LAF.BACKGROUNDACCENT);
		timeField9.setEditable(false);
		timeField9.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6349978397283920065L, 142374902184978099L, -5665401532630858789L, -6189413042503365286L, -5413270246562748019L}).toString()));
		c.gridx = 3;
		gridbag.setConstraints(timeField9, c);
		add(timeField9);

	}/* TimecodeDisplayPanel */

	/*==========================================================================================
	  Operation
	  ==========================================================================================*/

	// Converts a time value in milliseconds to text (minutes, seconds, hundredths)
	private static String formatTime(long time)
	{
		// Example: 125430 ms gives millis 430 and hundredths 43, then 125 whole seconds give
		// minutes 2 and seconds 5.
		int millis = (int)(time % 1000);
		// Integer division drops the last millisecond digit: 999 ms gives 99 hundredths, and 5 ms
		// gives 0.
		int hundreths = millis / 10;
		time /= 1000; int seconds = (int)(time);
		// Minutes are never wrapped into hours, so 3,700,000 ms gives 61 minutes and 40 seconds.
		int minutes = seconds / 60;
		seconds %= 60;
		String newstr = Integer.toString(minutes);
		// The same separator string goes between minutes and seconds and between seconds and
		// hundredths.
		newstr += new ObfuscatedString(new long[]{-5880580915074436606L, -5459469873130036901L}).toString();
		// Seconds and hundredths below 10 get a fixed prefix string before their digits; minutes
		// never do. In the example, seconds 5 gets the prefix and hundredths 43 does not.
		if(seconds < 10) newstr += new ObfuscatedString(new long[]{-4186093506594739449L, -2189151449656970234L}).toString();
		newstr += Integer.toString(seconds);
		newstr += new ObfuscatedString(new long[]{-5880580915074436606L, -5459469873130036901L}).toString();
		if(hundreths < 10) newstr += new ObfuscatedString(new long[]{-4186093506594739449L, -2189151449656970234L}).toString();
		newstr += Integer.toString(hundreths);
		// For 125430 ms the result is "2", separator, prefix, "5", separator, "43".
		return newstr;
	}/* formatTime */

	// Sets the text field 1
	public final void setTimeValue1(long time)
	{
		// Each setter formats its value with formatTime and replaces the field's whole text. The
		// fields are not editable, so these setters are the only way their text changes after
		// construction.
		timeField1.setText(formatTime(time));

	}/* setTimeValue1 */

	// Sets the text field 2
	public final void setTimeValue2(long time)
	{
		timeField2.setText(formatTime(time));

	}/* setTimeValue2 */

	// Sets the text field 3
	public final void setTimeValue3(long time)
	{
		timeField3.setText(formatTime(time));

	}/* setTimeValue3 */

	// Sets the text field 4
	public final void setTimeValue4(long time)
	{
		timeField4.setText(formatTime(time));

	}/* setTimeValue4 */

	// Sets the text field 5
	public final void setTimeValue5(long time)
	{
		timeField5.setText(formatTime(time));

	}/* setTimeValue5 */

	// Sets the text field 6
	public final void setTimeValue6(long time)
	{
		timeField6.setText(formatTime(time));

	}/* setTimeValue6 */

	// Sets the text field 7
	public final void setTimeValue7(long time)
	{
		timeField7.setText(formatTime(time));

	}/* setTimeValue7 */

	// Sets the text field 8
	public final void setTimeValue8(long time)
	{
		timeField8.setText(formatTime(time));

	}/* setTimeValue8 */

	// Sets the text field 9
	public final void setTimeValue9(long time)
	{
		timeField9.setText(formatTime(time));

	}/* setTimeValue9 */

	// Sets the message
	public final void setMessage(String text)
	{
		// Takes raw text as given, whereas every other label text in the constructor comes through
		// Language.get.
		messageLabel.setText(text);

	}/* setMessage */

	// Updates the enabled state and the tooltips depending on the instrument kind
	public final void updateTooltips()
	{
		// Enable / disable the lower controls depending on the instrument kind
		if(SynthManager.instrumentKind == 2) {
			// Instrument kind 2 disables the six fields of rows 2 and 3. Their values and tooltips
			// are left as they are.
			timeField4.setEnabled(false);
			timeField5.setEnabled(false);
			timeField6.setEnabled(false);
			timeField7.setEnabled(false);
			timeField8.setEnabled(false);
			timeField9.setEnabled(false);
		} else {
			// Any other kind enables the six fields again, so calling this after a kind change
			// undoes an earlier disable.
			timeField4.setEnabled(true);
			timeField5.setEnabled(true);
			timeField6.setEnabled(true);
			timeField7.setEnabled(true);
			timeField8.setEnabled(true);
			timeField9.setEnabled(true);
		}

		// Select the tooltip text depending on the instrument kind
		if(SynthManager.instrumentKind == 0) {
			// Kind 0 restores the three tooltip keys that the constructor set.
			timeField1.setToolTipText(Language.get(new ObfuscatedString(new long[]{3259764344090260884L, -330892366978339937L, 2041835709234014447L, 2283238334420979846L, 5482488105303744663L}).toString()));
			timeField2.setToolTipText(Language.get(new ObfuscatedString(new long[]{-6493234254369898465L, -3795035116277806283L, -4247097887372362950L, 1715346489813577165L}).toString()));
			timeField3.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3731538318864721103L, 1016822664905491056L, -6551700892087621153L, 7213955560381673245L}).toString()));
		} else if(SynthManager.instrumentKind == 2) {
			// Kind 2 has its own keys, and only the first three fields get new tooltips.
			timeField1.setToolTipText(Language.get(new ObfuscatedString(new long[]{8335542626402762286L, 1305164823818049449L, -1081778592639921386L, 3518554926813083259L}).toString()));
			timeField2.setToolTipText(Language.get(new ObfuscatedString(new long[]{-3473568744921664066L, 6944786577324027466L, 2873006295404558692L, 5438909037737761068L}).toString()));
			timeField3.setToolTipText(Language.get(new ObfuscatedString(new long[]{2030904665086124585L, -1937911712306926758L, -4394991404886920516L, -1359954274647097486L}).toString()));
		} else {
			// Any kind other than 0 or 2 lands here and gets a third set of keys.
			timeField1.setToolTipText(Language.get(new ObfuscatedString(new long[]{1653150153533504398L, 6899896327316532493L, -9027792849764522276L, -4479466779640570352L}).toString()));
			timeField2.setToolTipText(Language.get(new ObfuscatedString(new long[]{603350645712885080L, -8899782478301728736L, -8710267549486656795L, 4197862685046276267L}).toString()));
			timeField3.setToolTipText(Language.get(new ObfuscatedString(new long[]{5890812854962975745L, 4379963829118643009L, 5255955793466168817L, -3832059350573422578L}).toString()));
		}

	}/* updateTooltips */

	// Applies the user interface theme
	public final void applyTheme()
	{
		/*==========================================
		  Set the colors
		  ==========================================*/

		setBackground(LAF.BACKGROUNDACCENT);

		// LAF values are read at call time, so calling applyTheme again after a theme change
		// recolors the panel. The field backgrounds repeat what the constructor set, but the
		// foregrounds are set only here.
		timeField1.setBackground(LAF.BACKGROUNDACCENT);
		timeField1.setForeground(LAF.FOREGROUND);

		timeField2.setBackground(LAF.BACKGROUNDACCENT);
		timeField2.setForeground(LAF.FOREGROUND);

		timeField3.setBackground(LAF.BACKGROUNDACCENT);
		timeField3.setForeground(LAF.FOREGROUND);

		timeField4.setBackground(LAF.BACKGROUNDACCENT);
		timeField4.setForeground(LAF.FOREGROUND);

		timeField5.setBackground(LAF.BACKGROUNDACCENT);
		timeField5.setForeground(LAF.FOREGROUND);

		timeField6.setBackground(LAF.BACKGROUNDACCENT);
		timeField6.setForeground(LAF.FOREGROUND);

		timeField7.setBackground(LAF.BACKGROUNDACCENT);
		timeField7.setForeground(LAF.FOREGROUND);

		timeField8.setBackground(LAF.BACKGROUNDACCENT);
		timeField8.setForeground(LAF.FOREGROUND);

		timeField9.setBackground(LAF.BACKGROUNDACCENT);
		timeField9.setForeground(LAF.FOREGROUND);

		// Labels get only a foreground color. Their background comes from the panel setting above.
		titleLabel.setForeground(LAF.FOREGROUND);
		timeLabel2.setForeground(LAF.FOREGROUND);
		timeLabel3.setForeground(LAF.FOREGROUND);
		messageLabel.setForeground(LAF.FOREGROUND);
		timeLabel4.setForeground(LAF.FOREGROUND);
		timeLabel5.setForeground(LAF.FOREGROUND);

		/*==========================================
		  Set the borders
		  ==========================================*/

		// Borders
		timeField1.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		// Each field gets its own new compound border: a one-pixel line on all four sides in
		// LAF.BORDERCOLOR, with a three-pixel empty gap inside on the left only, so the text does
		// not touch the line.
		timeField2.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField3.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField4.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField5.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField6.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField7.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		timeField8.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);
		// Borders are set only here, so until applyTheme runs the fields keep their default
		// borders.
		timeField9.setBorder(
			BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(1, 1, 1, 1, LAF.BORDERCOLOR),
				BorderFactory.createEmptyBorder(0, 3, 0, 0)
			)
		);

	}/* applyTheme */

}/* TimecodeDisplayPanel */

/*
 * Lets the user pick a root, pattern, type and number through combo boxes. It lists each root,
 * pattern and start position whose walked notes cover the current scale notes, and shows a
 * one-line summary beside a ScaleWheel. All state lives in static Settings fields: actionPerformed
 * writes the chosen index there, computeIntervals rebuilds Settings.scaleNotes when the root or
 * pattern changes, and populateList and updateSummary read those fields back. The positions vector
 * is filled in step with the list text, so row i of resultList describes positions.get(i). The
 * constructor needs Settings already filled, because it shows the list and summary without
 * computing the scale notes first.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Three columns: the selection controls, then the action button, summary and wheel, then an empty
 * panel that takes spare width. Combo changes write straight into the static Settings fields.
 */
public final class ScaleSettingsPanel extends JPanel implements
	ActionListener {
    public JComboBox rootCombo;
    public JComboBox patternCombo;
    public JComboBox typeCombo;
    public JComboBox numberCombo;
    public JList resultList;
    private int index = 0;
    private JLabel summaryLabel;
    public ScaleWheel wheel;
    public JButton actionButton;
    /**
     * Rebuilt by populateList in step with the list rows; each entry records the root, pattern and
     * start of one row.
     */
    public Vector<ScalePosition> positions;
    public boolean dirty;

    /**
     * per receives mouse events from the result list, and peb receives clicks on the action
     * button.
     */
    public ScaleSettingsPanel(PracticeDialog per, PracticeDialog peb) {
	GridBagLayout l = new GridBagLayout();
	GridBagConstraints cons = new GridBagConstraints();
	setLayout(l);

	JPanel p1 = new JPanel();
	GridBagLayout l2 = new GridBagLayout();
	GridBagConstraints cons2 = new GridBagConstraints();
	p1.setLayout(l2);

	JLabel letterPrompt = new JLabel(
	    Language.get(new ObfuscatedString(
			     new long[]{928904390296980114L,
					-8348517269259802613L}).toString()));
	cons2.gridx = 0;
	cons2.gridy = 0;
	cons2.weightx = 0.0;
	cons2.weighty = 0.0;
	// cons2 is reused for every control in p1 and only the changed fields are overwritten. So
	// insets.top of 5 applies to every row, and insets.left toggles between 0 for labels and 5 for
	// controls.
	cons2.anchor = GridBagConstraints.NORTHWEST;
	cons2.fill = GridBagConstraints.HORIZONTAL;
	cons2.insets.top = 5;
	l2.setConstraints(letterPrompt, cons2);
	p1.add(letterPrompt);

	// Combo index i shows the translated noteNames[i], so the selected index can be stored as
	// Settings.rootIndex without any mapping.
	String[] rootNames = new String[Settings.noteNames.length];
	for (int i = 0; i < rootNames.length; i++)
	    rootNames[i] = Language.get(Settings.noteNames[i]);

	rootCombo = new JComboBox(rootNames);
	rootCombo.addActionListener(this);
	rootCombo.setToolTipText(Language
				     .get(new ObfuscatedString(
						      new long[]{
							  -2959119524751288606L,
							  3767211193217664978L,
							  -1910599066704630055L,
							  8975141725726963473L,
							  -43379701053801158L})
					      .toString()));
	cons2.gridx = 1;
	cons2.weightx = 1.0;
	cons2.insets.left = 5;
	l2.setConstraints(rootCombo, cons2);
	p1.add(rootCombo);

	JLabel patternPrompt =
	    new JLabel(Language.get(new ObfuscatedString(
					new long[]{5929751320395123575L,
						   -5498904491061358713L})
					.toString()));
	cons2.gridx = 0;
	cons2.gridy = 1;
	cons2.weightx = 0.0;
	cons2.insets.left = 0;
	l2.setConstraints(patternPrompt, cons2);
	p1.add(patternPrompt);

	String[] chordNames = new String[Settings.chordSuffixes.length];
	for (int i = 0; i < chordNames.length; i++) {
	    // The empty and "m" suffixes get fixed display strings instead of their raw text, and all
	    // other suffixes are shown as stored. Positions still match Settings.chordSuffixes index
	    // for index.
	    if (Settings.chordSuffixes[i].equals(""))
		chordNames[i] = new ObfuscatedString(
		    new long[]{-4357549214527791467L, 5582418066391819206L})
			    .toString();
	    else if (Settings.chordSuffixes[i].equals("m"))
		chordNames[i] = new ObfuscatedString(
		    new long[]{-2919574714985743065L, 5395843896005165385L})
			    .toString();
	    else
		chordNames[i] = Settings.chordSuffixes[i];
	}

	patternCombo = new JComboBox(chordNames);
	patternCombo.addActionListener(this);
	patternCombo.setToolTipText(Language
					.get(new ObfuscatedString(
						     new long[]{
							 -3765568016109524357L,
							 -8455927994090969347L,
							 6348134831721969182L,
							 -6840915384589750872L})
						 .toString()));
	cons2.gridx = 1;
	cons2.weightx = 1.0;
	cons2.insets.left = 5;
	l2.setConstraints(patternCombo, cons2);
	p1.add(patternCombo);

	JLabel typePrompt = new JLabel(Language.get(
	    new ObfuscatedString(new long[]{-8540507682157876996L,
					    -5816268522027441843L,
					    -3094922366650539368L})
		.toString()));
	cons2.gridx = 0;
	cons2.gridy = 2;
	cons2.weightx = 0.0;
	cons2.insets.left = 0;
	l2.setConstraints(typePrompt, cons2);
	p1.add(typePrompt);

	String[] typeNames = new String[Settings.variantNames.length];
	for (int i = 0; i < typeNames.length; i++)
	    typeNames[i] = Language.get(Settings.variantNames[i]);

	typeCombo = new JComboBox(typeNames);
	typeCombo.addActionListener(this);
	typeCombo.setToolTipText(Language.get(new ObfuscatedString(
						  new long[]{
						      -3443904337145477677L,
						      7971172490472649325L,
						      -8987703946156121398L,
						      -3926304655703051328L})
						  .toString()));
	cons2.gridx = 1;
	cons2.weightx = 1.0;
	cons2.insets.left = 5;
	l2.setConstraints(typeCombo, cons2);
	p1.add(typeCombo);

	JLabel numberPrompt =
	    new JLabel(Language.get(new ObfuscatedString(
					new long[]{-9051238443861389008L,
						   7395535775620483456L})
					.toString()));
	cons2.gridx = 0;
	cons2.gridy = 3;
	cons2.weightx = 0.0;
	cons2.insets.left = 0;
	l2.setConstraints(numberPrompt, cons2);
	p1.add(numberPrompt);

	// Offers the counts 0 through 21; the selected index is stored as Settings.numberIndex, so the
	// index and the shown number are equal.
	String[] numbers = new String[22];
	for (int i = 0; i < 22; i++) numbers[i] = Integer.toString(i);

	numberCombo = new JComboBox(numbers);
	numberCombo.addActionListener(this);
	numberCombo.setToolTipText(Language.get(new ObfuscatedString(
						    new long[]{
							4334285840049339048L,
							1703219650524722317L,
							-4104687242768404905L,
							7526958122876156570L,
							3691979848957238095L,
							8849972344817498652L})
						    .toString()));
	// The number choice is enabled only when the current type has a nonzero entry in
	// Settings.variantCounts; actionPerformed applies the same rule when the type changes.
	if (Settings.variantCounts[Settings.typeIndex] == 0)
	    numberCombo.setEnabled(false);
	else
	    numberCombo.setEnabled(true);
	cons2.gridx = 1;
	cons2.weightx = 1.0;
	cons2.insets.left = 5;
	l2.setConstraints(numberCombo, cons2);
	p1.add(numberCombo);

	JLabel resultPrompt = new JLabel(
	    Language.get(new ObfuscatedString(new long[]{9002709905340071064L,
							 8849944601620765573L})
			     .toString()));
	cons2.gridx = 0;
	cons2.gridy = 4;
	cons2.weightx = 0.0;
	// weighty 1.0 is set from the fifth row on, so the result list's row takes all extra height
	// while the four combo rows keep their preferred height.
	cons2.weighty = 1.0;
	cons2.insets.left = 0;
	l2.setConstraints(resultPrompt, cons2);
	p1.add(resultPrompt);

	resultList = new JList();
	resultList.setToolTipText(Language.get(new ObfuscatedString(
						   new long[]{
						       1075301510200784706L,
						       1584616998345627045L,
						       -8835711540086233598L,
						       6207547150669932304L,
						       -6306582747718255619L})
						   .toString()));
	resultList.addMouseListener(per);
	cons2.gridx = 1;
	cons2.weightx = 1.0;
	cons2.insets.left = 5;
	JScrollPane p11 = new JScrollPane();
	p11.setViewportView(resultList);
	l2.setConstraints(p11, cons2);
	p1.add(p11);

	// p1 gets weightx 0 so it keeps its preferred width, and fill BOTH with weighty 1 stretches it
	// to full height.
	cons.gridx = 0;
	cons.gridy = 0;
	cons.weightx = 0.0;
	cons.weighty = 1.0;
	cons.anchor = GridBagConstraints.NORTHWEST;
	cons.fill = GridBagConstraints.BOTH;
	l.setConstraints(p1, cons);
	add(p1);

	JPanel p2 = new JPanel();
	GridBagLayout l3 = new GridBagLayout();
	GridBagConstraints cons3 = new GridBagConstraints();
	p2.setLayout(l3);

	actionButton =
	    new JButton(Language.get(new ObfuscatedString(
					 new long[]{-6748445321844672812L,
						    7454922600929383006L})
					 .toString()));
	actionButton.addActionListener(peb);

	cons3.gridx = 0;
	cons3.gridy = 0;
	cons3.weightx = 1.0;
	cons3.weighty = 0.0;
	cons3.anchor = GridBagConstraints.NORTHWEST;
	cons3.fill = GridBagConstraints.NONE;
	l3.setConstraints(actionButton, cons3);
	p2.add(actionButton);

	summaryLabel = new JLabel();

	cons3.gridy = 1;
	cons3.weighty = 0.0;
	// The 20-pixel top inset separates the summary from the button; the wheel below resets the
	// inset to 5.
	cons3.insets.top = 20;
	cons3.fill = GridBagConstraints.HORIZONTAL;
	l3.setConstraints(summaryLabel, cons3);
	p2.add(summaryLabel);

	wheel = new ScaleWheel(this);
	wheel.setPreferredSize(new Dimension(300, 300));
	wheel.setToolTipText(Language.get(new ObfuscatedString(
					      new long[]{
						  2451066796355170723L,
						  5758498552183405501L,
						  -5425586181892476183L,
						  -8238422423514615324L,
						  7947078854036503030L,
						  4995280678043423066L})
					      .toString()));

	cons3.gridy = 2;
	cons3.weighty = 1.0;
	cons3.fill = GridBagConstraints.BOTH;
	cons3.insets.top = 5;
	l3.setConstraints(wheel, cons3);
	p2.add(wheel);

	// cons keeps weighty 1 and fill BOTH from p1. The 20-pixel left inset set here also carries
	// over to p3, because it is never reset.
	cons.gridx = 1;
	cons.insets.left = 20;
	l.setConstraints(p2, cons);
	add(p2);

	JPanel p3 = new JPanel();
	cons.gridx = 2;
	// Only p3 has a nonzero weightx, so all spare width goes to this empty panel.
	cons.weightx = 1.0;
	l.setConstraints(p3, cons);
	add(p3);

	// positions must exist before populateList, which clears and refills it. The constructor does
	// not call computeIntervals, so the list and summary reflect whatever Settings.scaleNotes
	// already holds.
	dirty = false;
	positions = new Vector(0);
	populateList();
	updateSummary();
    }

    /**
     * Tries each root 0 to 11, each start j, and each pattern k long enough to have step j. From
     * step j it walks the pattern's intervals cyclically, adding each one to a running note modulo
     * 12, and keeps the combination if every scale note is hit. The running note starts at the
     * root but is compared only after the first step is added, so the root counts only when some
     * sum returns to it. Example: intervals {2,2,1}, root 0, j=1 visits indices 1, 2, 0 and gives
     * notes 2, 3, 5.
     */
    public final void populateList() {
	Vector v = new Vector(0);
	// Clearing first keeps positions aligned with the freshly built list data in v.
	positions.setSize(0);

	// n is seeded from intervals[0], so Settings.intervals needs at least one pattern; start
	// positions beyond a pattern's own length are skipped by the j test below.
	int n = Settings.intervals[0].length;
	for (int i = 0; i < Settings.intervals.length; i++)
	    if (n < Settings.intervals[i].length) n = Settings.intervals[i].length;
	// n is the number of notes in the longest pattern

	// list every root, pattern and start position whose steps reach all current scale notes
	for (int i = 0; i < 12; i++) {
	    short root = (short) i;

	    for (int j = 0; j < n; j++) {
		for (int k = 0; k < Settings.intervals.length; k++) {
		    if (j < Settings.intervals[k].length) {
			boolean ok = true;

			for (int l = 0; l < Settings.scaleNotes.length && ok; l++) {
			    short s = Settings.scaleNotes[l];

			    // Only one 12 is subtracted, so scale notes from 12 to 23 fold into 0 to 11.
			    if (s >= 12) s -= 12;
			    boolean found = false;
			    short note = root;

			    for (int x = j; x < Settings.intervals[k].length + j && !found;
				 x++) {
				// x runs from j to j plus the length minus 1, and subtracting the length once
				// wraps it. For example, length 3 and j=2 give indices 2, 0, 1.
				int index = x;
				if (x >= Settings.intervals[k].length)
				    index -= Settings.intervals[k].length;

				note += Settings.intervals[k][index];
				if (note >= 12) note -= 12;

				if (s == note) found = true;
			    }

			    if (!found) ok = false;
			}

			// A match is listed only when the pattern has at least one name for start j, and only
			// the first name is shown. Unnamed matches are left out of both the list and
			// positions.
			if (ok && Settings.chordNames[k][j].length > 0) {
			    v.add(Language.get(Settings.noteNames[i]) + ": " +
				  Language.get(Settings.chordNames[k][j][0]));
			    ScalePosition p = new ScalePosition(this);
			    p.root = (short) i;
			    p.pattern = (short) k;
			    p.start = (short) j;

			    positions.add(p);
			}
		    }
		}
	    }
	}

	if (resultList != null) {
	    resultList.setListData(v);
	    // Selects the first row; JList ignores an index beyond its size, so nothing is selected
	    // when the list is empty.
	    resultList.setSelectedIndex(0);
	}
    }

    /**
     * Root and pattern changes alter the scale notes, so they rebuild the notes and the list. Type
     * and number changes do not affect the list, so they only refresh the summary and the wheel.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
	if (e.getSource() == rootCombo) {
	    Settings.rootIndex = (short) rootCombo.getSelectedIndex();
	    computeIntervals();
	    populateList();
	    updateSummary();
	    wheel.repaint();
	} else if (e.getSource() == patternCombo) {
	    Settings.patternIndex = (short) patternCombo.getSelectedIndex();
	    computeIntervals();
	    populateList();
	    updateSummary();
	    wheel.repaint();
	} else if (e.getSource() == typeCombo) {
	    Settings.typeIndex = (short) typeCombo.getSelectedIndex();
	    if (Settings.variantCounts[Settings.typeIndex] == 0)
		numberCombo.setEnabled(false);
	    else
		numberCombo.setEnabled(true);
	    updateSummary();
	    wheel.repaint();
	} else if (e.getSource() == numberCombo) {
	    Settings.numberIndex = (short) numberCombo.getSelectedIndex();
	    updateSummary();
	    wheel.repaint();
	}
    }

    private void updateSummary() {
	// Builds root name, pattern suffix, a colon, the scale notes' names joined by commas, a dash
	// and the type name. For example, scaleNotes {0,4,7} lists noteNames 0, 4 and 7 in that order.
	// Each scale note indexes noteNames directly.
	String s = Language.get(Settings.noteNames[Settings.rootIndex]) + Settings.chordSuffixes[Settings.patternIndex] + ": ";
	for (int i = 0; i < Settings.scaleNotes.length; i++) {
	    s += Language.get(Settings.noteNames[Settings.scaleNotes[i]]);
	    if (i < Settings.scaleNotes.length - 1) s += ",";
	}
	s += " - " + Language.get(Settings.variantNames[Settings.typeIndex]);

	summaryLabel.setText(s);
    }

    /**
     * Sets the scale to the root followed by the root plus each offset of the current pattern,
     * each brought below 12 by repeated subtraction. Example: root 9 with offsets {4,7} gives {9,
     * 1, 4}, since 13 and 16 drop to 1 and 4.
     */
    private static void computeIntervals() {
	Settings.scaleNotes = new short[Settings.chordOffsets[Settings.patternIndex].length + 1];
	Settings.scaleNotes[0] = Settings.rootIndex;

	for (int i = 0; i < Settings.scaleNotes.length - 1; i++) {
	    short note = (short) (Settings.rootIndex + Settings.chordOffsets[Settings.patternIndex][i]);
	    while (note >= 12) note -= 12;
	    Settings.scaleNotes[i + 1] = note;
	}
    }
}
// end of class ScaleSettingsPanel

/*
 * Builds the chord practice panel and keeps it in step with the static Settings fields. Each combo
 * box reports to actionPerformed, which stores the choice in Settings and then reruns
 * refreshNoteLists, refreshChordList and refreshSummary before repainting the fretboard.
 * refreshNoteLists rebuilds the shared Settings.chordPitches array, which refreshChordList then
 * reads, so after a key or chord change the two run in that order. chordIndex maps the
 * alphabetically sorted chordBox entries back to group and variant indices, and chordOptions keeps
 * one root and type pair per chordList row.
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
 * Three columns: chord selection on the left, note and position lists in the center, and the
 * fretboard with a confirm button on the right. The combo boxes write their selection into the
 * static Settings state.
 */
public final class ChordPanel extends JPanel implements ActionListener
{
	/**
	 * Each of the four boxes reports to actionPerformed, which writes its selected index into
	 * Settings.
	 */
	public JComboBox keyBox, chordBox, variantBox, countBox;

	/**
	 * Row i holds the group index and variant index, in that order, for the name at chordBox index
	 * i.
	 */
	public short[][] chordIndex = null;

	/**
	 * Mouse clicks on this list go to the dialog passed in as mouseListener, not to this panel.
	 */
	public JList chordList;

	private JList noteList, positionList;
	private JLabel summaryLabel;

	/**
	 * Repainted after every selection change so it draws from the updated Settings.
	 */
	public Fretboard fretboard;

	/**
	 * Its clicks go to buttonListener rather than to this panel's actionPerformed.
	 */
	public JButton confirmButton;

	/**
	 * Refilled by refreshChordList in step with chordList, so element i describes chordList row i.
	 */
	public Vector<ChordOption> chordOptions;

	// Named object array for sorting name strings (used by chordBox)...
	Vector sortedNames;

	public boolean ready;

	/**
	 * Builds the left, center and right subpanels in turn and then fills the lists and summary
	 * from the current Settings.
	 */
	public ChordPanel(PracticeDialog mouseListener, PracticeDialog buttonListener)
	{
		// Initialize layout variables...
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(g);


		// Create and set up left subpanel - basic interface...
		JPanel panel = new JPanel();
		GridBagLayout h = new GridBagLayout();
		GridBagConstraints d = new GridBagConstraints();
		panel.setLayout(h);

		JLabel label = new JLabel(Language.get(new ObfuscatedString(new long[] {928904390296980114L,-8348517269259802613L}).toString()));
		d.gridx = 0;
		d.gridy = 0;
		d.weightx = 0;
		d.weighty = 0;
		d.anchor = GridBagConstraints.NORTHWEST;
		d.fill = GridBagConstraints.BOTH;
		// The constraints object d is reused for every component in this subpanel, so this top
		// inset, the anchor and the fill stay in effect for later rows unless overwritten.
		// insets.left toggles between 0 for labels and 5 for controls.
		d.insets.top = 5;
		h.setConstraints(label, d);
		panel.add(label);

		// Create label array...
		String[] labels = new String[Settings.noteNames.length];

		for(int i = 0; i < labels.length; i++)
			labels[i] = Language.get(Settings.noteNames[i]);

		keyBox = new JComboBox(labels);
		keyBox.addActionListener(this);
		keyBox.setToolTipText(Language.get(new ObfuscatedString(new long[] {3316348868628932005L,2901250160952194153L,-2084045551467565345L,8277971515919799004L,-3798539782994408973L}).toString()));
		d.gridx = 1;
		d.weightx = 1;
		d.insets.left = 5;
		h.setConstraints(keyBox, d);
		panel.add(keyBox);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] {1019371215772148334L,6776932163237722344L}).toString()));
		d.gridx = 0;
		d.gridy = 1;
		d.weightx = 0;
		d.insets.left = 0;
		h.setConstraints(label, d);
		panel.add(label);

		// Create and sort label array...
		sortedNames = new Vector(0);

		String[][][] chordNames = Settings.chordNames;

		int c1, c2, c3, i;
		for(c1 = 0; c1 < chordNames.length; c1++)
			for(c2 = 0; c2 < chordNames[c1].length; c2++)
				for(c3 = 0; c3 < chordNames[c1][c2].length; c3++)
				{
					String s = Language.get(chordNames[c1][c2][c3]);
					// Insertion sort by character code. The scan passes every entry the new name
					// is greater than, so the vector stays ascending. For example, inserting "Bm"
					// into ["A","C"] stops at "C" and gives ["A","Bm","C"]. An equal name stops
					// the scan and lands in front of its twin.
					for(i = 0; i < sortedNames.size() && compareNames(s, (String)sortedNames.elementAt(i)); i++);
					sortedNames.insertElementAt(s, i);
				}


		// Create index array for chordBox...
		if(chordIndex == null)
			chordIndex = new short[sortedNames.size()][2];
		// Ensures one row per sorted name; an array of the wrong length is replaced.
		if(chordIndex.length != sortedNames.size())
			chordIndex = new short[sortedNames.size()][2];

		// Marks sorted slots already claimed, so repeated translated names fill distinct
		// chordIndex rows instead of overwriting one.
		boolean[] usedSlots = new boolean[sortedNames.size()];
		for(c1 = 0; c1 < chordNames.length; c1++)
			for(c2 = 0; c2 < chordNames[c1].length; c2++)
				if(chordNames[c1][c2].length > 0)
				{
					for(c3 = 0; c3 < chordNames[c1][c2].length; c3++)
					{
						// Looks up the sorted slot by the translated name. Every name was inserted
						// above, so i stays below size. Equal names take successive free
						// slots.
						for(i = 0; i < sortedNames.size() && (usedSlots[i] || !Language.get(chordNames[c1][c2][c3]).equals((String)sortedNames.elementAt(i))); i++);

						usedSlots[i] = true;
						chordIndex[i][0] = (short)c1;
						chordIndex[i][1] = (short)c2;
					}
				}


		// Create combo box...
		chordBox = new JComboBox(sortedNames);
		chordBox.setToolTipText(Language.get(new ObfuscatedString(new long[] {-4126521506917234248L,-2040699905141210077L,7300939874504220731L}).toString()));
		// A prototype value fixes the box's preferred width, so it is not sized from the longest
		// chord name.
		chordBox.setPrototypeDisplayValue(new ObfuscatedString(new long[] {7424651945630464503L,-5916179017319706010L,5251453988078110036L,5935437713239143253L,6894414683238346261L}).toString());
		chordBox.addActionListener(this);
		d.gridx = 1;
		d.weightx = 1;
		d.insets.left = 5;
		h.setConstraints(chordBox, d);
		panel.add(chordBox);


		label = new JLabel(Language.get(new ObfuscatedString(new long[] {-8540507682157876996L,-5816268522027441843L,-3094922366650539368L}).toString()));
		d.gridx = 0;
		d.gridy = 2;
		d.weightx = 0;
		d.insets.left = 0;
		h.setConstraints(label, d);
		panel.add(label);

		// Create label array...
		labels = new String[Settings.variantNames.length];

		for(i = 0; i < labels.length; i++)
			labels[i] = Language.get(Settings.variantNames[i]);

		variantBox = new JComboBox(labels);
		variantBox.addActionListener(this);
		variantBox.setToolTipText(Language.get(new ObfuscatedString(new long[] {-3443904337145477677L,7971172490472649325L,-8987703946156121398L,-3926304655703051328L}).toString()));
		d.gridx = 1;
		d.weightx = 1;
		d.insets.left = 5;
		h.setConstraints(variantBox, d);
		panel.add(variantBox);


		label = new JLabel(Language.get(new ObfuscatedString(new long[] {-9051238443861389008L,7395535775620483456L}).toString()));
		d.gridx = 0;
		d.gridy = 3;
		d.weightx = 0;
		d.insets.left = 0;
		h.setConstraints(label, d);
		panel.add(label);

		// Create label array...
		labels = new String[22];

		// The choices are 0 through 21, so the selected index equals the number shown, and
		// actionPerformed stores that index directly.
		for(i = 0; i < labels.length; i++)
			labels[i] = Integer.toString(i);

		countBox = new JComboBox(labels);
		countBox.addActionListener(this);
		countBox.setToolTipText(Language.get(new ObfuscatedString(new long[] {4334285840049339048L,1703219650524722317L,-4104687242768404905L,7526958122876156570L,3691979848957238095L,8849972344817498652L}).toString()));
		// countBox is enabled only when the current variant's count is nonzero. actionPerformed
		// applies the same rule when the variant changes.
		if(Settings.variantCounts[Settings.variantIndex] == 0)
			countBox.setEnabled(false);
		else
			countBox.setEnabled(true);
		d.gridx = 1;
		d.weightx = 1;
		d.insets.left = 5;
		h.setConstraints(countBox, d);
		panel.add(countBox);

		label = new JLabel(Language.get(new ObfuscatedString(new long[] {6543061666925436392L,1695499286734834966L}).toString()));
		d.gridx = 0;
		d.gridy = 4;
		d.weightx = 0;
		// This weighty of 1 carries over to the chord list scroller below, so the last row absorbs
		// the extra height.
		d.weighty = 1;
		d.insets.left = 0;
		h.setConstraints(label, d);
		panel.add(label);


		chordList = new JList();
		chordList.setToolTipText(Language.get(new ObfuscatedString(new long[] {5325772658467452780L,-1160726778096585834L,4556569180016352015L,1955783521392857087L,-7896212998731859370L}).toString()));
		chordList.addMouseListener(mouseListener);
		d.gridx = 1;
		d.weightx = 1;
		d.insets.left = 5;
		JScrollPane scroller = new JScrollPane();
		scroller.setViewportView(chordList);
		h.setConstraints(scroller, d);
		panel.add(scroller);

		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 0;
		// The left column keeps weightx 0 and its preferred width. Only the right column, given
		// weightx 1 later, grows sideways.
		c.weighty = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		g.setConstraints(panel, c);
		add(panel);


		// Create and set up center subpanel - note information...
		panel = new JPanel();
		h = new GridBagLayout();
		d = new GridBagConstraints();
		panel.setLayout(h);

		// Pad the following text with trailing spaces to a width of 40 characters...
		String noteText;
		noteText = Language.get(new ObfuscatedString(new long[] {-8965052789099983515L,-6730090469418036572L}).toString());
		// The padding holds the center column to a width of at least forty characters, even when
		// the translated heading is short.
		while(noteText.length() < 40)
			noteText = noteText + " ";

		label = new JLabel(noteText);
		d.gridx = 0;
		d.gridy = 0;
		d.weightx = 1;
		d.weighty = 0;
		d.anchor = GridBagConstraints.NORTHWEST;
		d.fill = GridBagConstraints.BOTH;
		h.setConstraints(label, d);
		panel.add(label);

		noteList = new JList();
		noteList.setCellRenderer(new NoteCellRenderer(this));
		// The note lists are display only. Disabling them blocks selection, and the copied colours
		// make them read like plain text.
		noteList.setEnabled(false);
		noteList.setForeground(label.getForeground());
		noteList.setBackground(panel.getBackground());
		noteList.setToolTipText(Language.get(new ObfuscatedString(new long[] {5660942300803975369L,3975483288503235460L,4215902575197485610L,-6173973895218235751L}).toString()));

		scroller = new JScrollPane();
		scroller.setViewportView(noteList);
		d.gridy = 1;
		d.weighty = 1;
		h.setConstraints(scroller, d);
		panel.add(scroller);


		JLabel positionLabel = new JLabel(Language.get(new ObfuscatedString(new long[] {4510244306106605165L,6002120190304057054L}).toString()));
		d.gridy = 2;
		d.weighty = 0;
		h.setConstraints(positionLabel, d);
		panel.add(positionLabel);

		positionList = new JList();
		positionList.setCellRenderer(new NoteCellRenderer(this));
		positionList.setEnabled(false);
		// label still refers to the padded note heading, so both lists share its text colour.
		positionList.setForeground(label.getForeground());
		positionList.setBackground(panel.getBackground());
		positionList.setToolTipText(Language.get(new ObfuscatedString(new long[] {4413064230232874578L,4118869371895590943L,-500120075012235069L,4334177262472401878L}).toString()));

		scroller = new JScrollPane();
		scroller.setViewportView(positionList);
		d.gridy = 3;
		d.weighty = 1;
		h.setConstraints(scroller, d);
		panel.add(scroller);

		c.gridx = 1;
		// This left inset of 20 is still set when the right subpanel is added, so both column gaps
		// match.
		c.insets.left = 20;
		g.setConstraints(panel, c);
		add(panel);


		// Create and set up right subpanel - guitar neck...
		panel = new JPanel();
		h = new GridBagLayout();
		d = new GridBagConstraints();
		panel.setLayout(h);

		confirmButton = new JButton(Language.get(new ObfuscatedString(new long[] {-6748445321844672812L,7454922600929383006L}).toString()));
		confirmButton.addActionListener(buttonListener);
		d.gridx = 0;
		d.gridy = 0;
		d.weightx = 1;
		d.weighty = 0;
		d.anchor = GridBagConstraints.NORTHWEST;
		// NONE keeps the button at its preferred size instead of stretching across the column.
		d.fill = GridBagConstraints.NONE;
		h.setConstraints(confirmButton, d);
		panel.add(confirmButton);

		summaryLabel = new JLabel();
		d.gridy = 1;
		d.weighty = 0;
		d.fill = GridBagConstraints.HORIZONTAL;
		d.insets.top = 20;
		h.setConstraints(summaryLabel, d);
		panel.add(summaryLabel);

		fretboard = new Fretboard(this);
		fretboard.setPreferredSize(new Dimension(300, 300));
		fretboard.setToolTipText(Language.get(new ObfuscatedString(new long[] {-5898739608304424176L,8432048859800688894L,5096384267327306934L,-6184026313787169578L,-3608297593605659654L,4913982164454149589L}).toString()));
		d.gridy = 2;
		d.weighty = 1;
		d.fill = GridBagConstraints.BOTH;
		d.insets.top = 5;
		h.setConstraints(fretboard, d);
		panel.add(fretboard);

		c.gridx = 2;
		c.weightx = 1;
		g.setConstraints(panel, c);
		add(panel);


		// Initialize remaining variables and return...
		ready = false;

		chordOptions = new Vector(0);

		// Fills chordList, the two note lists and the summary label before the panel is first
		// shown.
		refreshChordList();
		refreshNoteLists();
		refreshSummary();
	}

	// Returns true if the string a greater than b, false otherwise...
	// Used to sort the chord names in the constructor.
	public static boolean compareNames(String a, String b)
	{
		// Compares by raw character code, with no locale rules. When one string is a prefix of the
		// other, the longer one counts as greater, so "Am7" versus "Am" gives true. Equal strings
		// give false.
		int len1 = a.length();
		int len2 = b.length();
		int lim = Math.min(len1, len2);
		for(int k = 0; k < lim; k++)
		{
			if(a.charAt(k) > b.charAt(k))
				return true;
			if(a.charAt(k) < b.charAt(k))
				return false;
		}
		if(len1 > len2)
			return true;
		return false;
	}

	// Updates chordList to incorporate, if relevant, the constraints of
	// Settings.rootMode...
	public final void refreshChordList()
	{
		// Fill in chordPitches (note that the presence of positions
		// cannot be assumed)...
		short[] chordPitches = new short[Settings.chordPitches.length];

		int s;

		for(s = 0; s < chordPitches.length; s++)
			chordPitches[s] = Settings.chordPitches[s];

		// In root mode, the pitch set is rebuilt from the positions table, starting at
		// Settings.keyIndex.
		if(Settings.rootMode)
		if(Settings.positions[Settings.chordGroupIndex].length > 0)
		{
			int familyNum = Settings.positions[Settings.chordGroupIndex][Settings.chordVariantIndex][0];
			int pos = Settings.positions[Settings.chordGroupIndex][Settings.chordVariantIndex][1];
			int pitch = Settings.keyIndex;

			s = 0;

			// Fill chordPitches...
			int t = Settings.intervals[familyNum].length;
			if(chordPitches.length != t)
				chordPitches = new short[t];

			// Stacks intervals from index pos, wrapping pos. For example, intervals {4,3,5}, key 9
			// and pos 0 give 9, then 13 wrapped to 1, then 4, so the set is {9,1,4}.
			chordPitches[s] = (short)pitch;
			s++;
			t = 1;
			while(t < Settings.intervals[familyNum].length)
			{
				pitch += Settings.intervals[familyNum][pos];
				if(pitch >= 12)
					pitch -= 12;
				chordPitches[s] = (short)pitch;
				s++;

				pos++;
				if(pos >= Settings.intervals[familyNum].length)
					pos -= Settings.intervals[familyNum].length;

				t++;
			}
		}

		Vector v = new Vector(0);
		// v and chordOptions are rebuilt together, which keeps list row i matched to option i.
		chordOptions.setSize(0);

		// Iterate over all roots (indexed s) and chordSuffixes (indexed t)
		// for each one by judging all offsets (indexed r) relative to that
		// root/suffix combination.  If all offsets correspond with some
		// note in chordPitches, add an entry to v and chordOptions...
		int r, q, t;
		String chordName, labelText;
		boolean test;
		short pitch;
		for(s = 0; s < chordPitches.length; s++)
			for(t = 0; t < Settings.chordSuffixes.length; t++)
			{
				test = true;

				// Example: with pitches {0,4,7} and offsets {4,7}, root 0 yields 4 and 7, both
				// present, so an entry is added. Root 4 yields 8 and 11, which are absent, so it
				// is skipped.
				pitch = chordPitches[s];

				// Test offsets...
				for(r = 0; r < Settings.chordOffsets[t].length && test; r++)
				{
					// A single subtraction keeps the result in 0..11 only while root plus offset
					// stays below 24.
					short pitch2 = (short)(pitch + Settings.chordOffsets[t][r]);
					if(pitch2 >= 12)
						pitch2 -= (short)(12);

					// If pitch2 corresponds with none of the notes in
					// chordPitches, test fails...
					boolean test2 = false;
					for(q = 0; q < chordPitches.length && !test2; q++)
						if(pitch2 == chordPitches[q])
							test2 = true;
					if(!test2)
						test = false;
				}

				if(test)
				{
					// Add new entry to v and chordOptions, then continue...
					chordName = Language.get(Settings.noteNames[chordPitches[s]]);
					chordName = chordName + Settings.chordSuffixes[t];

					labelText = chordName + ": ";

					// The row text is the chord name and a colon, followed by the root and each
					// offset note, separated by commas.
					labelText = labelText + Language.get(Settings.noteNames[chordPitches[s]]);
					for(r = 0; r < Settings.chordOffsets[t].length; r++)
					{
						short pitch2 = (short)(pitch + Settings.chordOffsets[t][r]);
						if(pitch2 >= 12)
							pitch2 -= (short)(12);
						labelText = labelText + ",";
						labelText = labelText + Language.get(Settings.noteNames[pitch2]);
					}

					v.add(labelText);

					ChordOption copt = new ChordOption(this);
					copt.root = chordPitches[s];
					copt.type = (short)(t);

					chordOptions.add(copt);
				}
			}

		// Install v in chordList...
		if(chordList != null)
		{
			// Replaces the rows and preselects the first one.
			chordList.setListData(v);
			chordList.setSelectedIndex(0);
		}
	}

	// Updates summaryLabel...
	private void refreshSummary()
	{
		// The summary is the translated key, the first name of the current chord variant, a dash,
		// and then the translated variant name.
		String summary = "";

		summary = summary + Language.get(Settings.noteNames[Settings.keyIndex]) + " ";
		summary = summary + Language.get(Settings.chordNames[Settings.chordGroupIndex][Settings.chordVariantIndex][0]) + " ";
		summary = summary + "- ";
		summary = summary + Language.get(Settings.variantNames[Settings.variantIndex]);

		summaryLabel.setText(summary);
	}

	// Refreshes noteList and positionList to reflect current values of
	// Settings.keyIndex/family/chord...
	public final void refreshNoteLists()
	{
		String[] noteNames;
		int loc;
		short pitch;

		int s, t, q, r;

		// Stacks the current group's intervals onto keyIndex, starting at index chordVariantIndex
		// and wrapping pitches at 12. The result goes into the shared Settings.chordPitches, which
		// is reallocated only when missing or of the wrong length. For example, intervals {3,4,5},
		// key 0 and variant 1 give {0,4,9}.
		pitch = Settings.keyIndex;
		s = 0;
		loc = Settings.chordVariantIndex;
		int tot = Settings.intervals[Settings.chordGroupIndex].length;

		if(Settings.chordPitches == null)
			Settings.chordPitches = new short[tot];

		if(Settings.chordPitches.length != tot)
			Settings.chordPitches = new short[tot];

		Settings.chordPitches[s] = pitch;
		s++;
		t = 1;
		while(t < tot)
		{
			pitch += Settings.intervals[Settings.chordGroupIndex][loc];
			if(pitch >= 12)
				pitch -= 12;


			Settings.chordPitches[s] = pitch;
			s++;

			loc++;
			if(loc >= tot)
				loc -= tot;

			t++;
		}

		// noteList shows every translated name of the current chord variant.
		noteNames = new String[Settings.chordNames[Settings.chordGroupIndex][Settings.chordVariantIndex].length];
		for(t = 0; t < noteNames.length; t++)
			noteNames[t] = Language.get(Settings.chordNames[Settings.chordGroupIndex][Settings.chordVariantIndex][t]);

		noteList.setListData(noteNames);


		// Build the list of equivalent chords for this one and its rotations:
		// First count them...
		int x;
		// count becomes the number of variants in the group that have at least one name. group
		// becomes the last such variant with a name equal to chordBox's selected text.
		int count = 0;

		int group = 0;
		String searchbox = (String)chordBox.getSelectedItem();

		for(x = 0; x < Settings.chordNames[Settings.chordGroupIndex].length; x++)
			if(Settings.chordNames[Settings.chordGroupIndex][x].length > 0)
			{
				count++;
				for(t = 0; t < Settings.chordNames[Settings.chordGroupIndex][x].length; t++)
					if(Settings.chordNames[Settings.chordGroupIndex][x][t] != null)
					if(searchbox.equals(Language.get(Settings.chordNames[Settings.chordGroupIndex][x][t])))
						group = x;
			}

		// When no variant has names, positionList keeps its previous contents.
		if(count > 0)
		{
			// Create and fill array...
			noteNames = new String[count];
			count = 0;
			for(x = 0; x < Settings.chordNames[Settings.chordGroupIndex].length; x++)
			{
				// Rotates the listing so it starts at the matched variant. With three variants and
				// group 1, q runs 1, 2, 0. Each row is numbered x+1 and shows the x-th stacked
				// pitch.
				q = x + group;
				if(q >= Settings.chordNames[Settings.chordGroupIndex].length)
					q -= Settings.chordNames[Settings.chordGroupIndex].length;

				if(Settings.chordNames[Settings.chordGroupIndex][q].length > 0)
				{
					r = (x + 1);
					noteNames[count] = Integer.toString(r) + ": ";
					noteNames[count] = noteNames[count] + Language.get(Settings.noteNames[Settings.chordPitches[x]]);

					noteNames[count] = noteNames[count] + " ";

					for(t = 0; t < Settings.chordNames[Settings.chordGroupIndex][q].length; t++)
					{
						noteNames[count] = noteNames[count] + Language.get(Settings.chordNames[Settings.chordGroupIndex][q][t]);
						if(t < Settings.chordNames[Settings.chordGroupIndex][q].length - 1)
							noteNames[count] = noteNames[count] + ", ";
					}

					count++;
				}
			}

			// Install array into positionList...
			positionList.setListData(noteNames);
		}
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		// Each branch writes Settings first, because the refresh methods and the fretboard read
		// only from Settings.
		Object o = e.getSource();

		short s;

		if(o == keyBox)
		{
			// If keyBox was changed, refresh noteList and chordList...
			Settings.keyIndex = (short)keyBox.getSelectedIndex();

			// refreshNoteLists runs first so that refreshChordList sees the rebuilt
			// Settings.chordPitches.
			refreshNoteLists();
			refreshChordList();
			refreshSummary();
			fretboard.repaint();
		}
		else if(o == chordBox)
		{
			// If chordBox was changed, refresh noteList and chordList...
			s = (short)chordBox.getSelectedIndex();
			// getSelectedIndex returns -1 when nothing is selected, which would otherwise index
			// outside chordIndex.
			if(s < 0)
				return;

			// Converts the sorted box position back to the group and variant it was built from.
			Settings.chordGroupIndex = chordIndex[s][0];
			Settings.chordVariantIndex = chordIndex[s][1];

			refreshNoteLists();
			refreshChordList();
			refreshSummary();
			fretboard.repaint();
		}
		else if(o == variantBox)
		{
			// If variantBox was changed, repaint fretboard...
			Settings.variantIndex = (short)variantBox.getSelectedIndex();

			// The count box is usable only when the newly chosen variant has a nonzero count.
			if(Settings.variantCounts[Settings.variantIndex] == 0)
				countBox.setEnabled(false);
			else
				countBox.setEnabled(true);

			// Variant and count do not change the pitches, so only the summary and the fretboard
			// need updating.
			refreshSummary();
			fretboard.repaint();
		}
		else if(o == countBox)
		{
			// If countBox was changed, repaint fretboard...
			Settings.countIndex = (short)countBox.getSelectedIndex();

			refreshSummary();
			fretboard.repaint();
		}
	}
}

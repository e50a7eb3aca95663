package unnamed;

/**
 * The music theory tables and the selections of the scale, chord and pattern trainer
 * (PracticeDialog). Scales come in families; each family is a list of step intervals, and each
 * mode of a family starts at one of its steps. Chords are lists of semitone offsets above a root.
 */
public final class Settings
{
	/** The twelve note names, C first. */
	public static String[] noteNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

	/** Step intervals of each scale family. */
	public static final short[][] intervals = {
		{2, 2, 1, 2, 2, 2, 1},
		{2, 1, 2, 2, 2, 2, 1},
		{2, 1, 2, 2, 1, 3, 1},
		{2, 2, 3, 2, 3}};

	private static final String[][][] modeNames = {
		{{"Ionian"}, {"Dorian"}, {"Phrygian"}, {"Lydian"}, {"Mixolydian"}, {"Aeolian"}, {"Locrian"}},
		{{"Melodic minor"}, {"Dorian b2"}, {"Lydian augmented"}, {"Lydian dominant"}, {"Mixolydian b6"}, {"Locrian #2"}, {"Altered"}},
		{{"Harmonic minor"}, {"Locrian #6"}, {"Ionian #5"}, {"Dorian #4"}, {"Phrygian dominant"}, {"Lydian #2"}, {"Altered bb7"}},
		{{"Major pentatonic"}, {}, {}, {}, {"Minor pentatonic"}}};

	private static final String[][][] commonNames = {
		{{"Major"}, {"Dorian minor"}, {"Phrygian minor"}, {"Lydian major"}, {"Dominant"}, {"Natural minor"}, {"Half diminished"}},
		{{"Jazz minor"}, {"Phrygian #6"}, {"Augmented major"}, {"Overtone"}, {"Hindu"}, {"Half diminished #2"}, {"Super locrian"}},
		{{"Harmonic minor"}, {"Locrian natural 6"}, {"Augmented"}, {"Ukrainian minor"}, {"Spanish"}, {"Lydian #9"}, {"Diminished"}},
		{{"Major pentatonic"}, {}, {}, {}, {"Minor pentatonic"}}};

	/** Names of each mode of each family: [family][mode][name]; a mode without names is not offered. */
	public static String[][][] chordNames = modeNames;

	/** Per family and mode, the family and step whose chords are listed when rootMode is on. */
	public static final short[][][] positions = {
		{{0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}},
		{{1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}},
		{{2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}},
		{{3, 0}, {3, 0}, {3, 0}, {3, 0}, {3, 0}}};

	/** Chord symbols and the semitones of their notes above the root. */
	public static final String[] chordSuffixes = {"", "m", "dim", "aug", "sus4", "7", "maj7", "m7", "m7b5", "6", "m6"};
	public static final short[][] chordOffsets = {
		{4, 7}, {3, 7}, {3, 6}, {4, 8}, {5, 7}, {4, 7, 10}, {4, 7, 11}, {3, 7, 10}, {3, 6, 10}, {4, 7, 9}, {3, 7, 9}};

	/** The instruments notes are played on, their General MIDI programs, octave shifts and strings (0: a keyboard). */
	public static final String[] variantNames = {"Piano", "Guitar", "Bass"};
	public static final int[] programs = {0, 24, 33};
	public static final int[] octaves = {0, -1, -2};
	public static final int[] variantCounts = {0, 6, 4};

	// scale tab: key, family, mode, name, instrument, first fret
	public static short keyIndex = 0;
	public static short chordGroupIndex = 0;
	public static short chordVariantIndex = 0;
	public static short chordNameIndex = 0;
	public static short variantIndex = 0;
	public static short countIndex = 0;

	// pattern tab: root, chord, instrument, first fret
	public static short rootIndex = 0;
	public static short patternIndex = 0;
	public static short typeIndex = 0;
	public static short numberIndex = 0;

	/** The notes of the scale tab's scale, as pitch classes from its root. */
	public static short[] chordPitches = new short[0];
	/** The notes of the pattern tab's chord, as pitch classes, root first. */
	public static short[] scaleNotes = new short[0];

	/** Options: other mode names; chords of the family's first mode on the key (rootMode); the third is kept as set. */
	public static boolean optionOne = false;
	public static boolean optionTwo = false;
	public static boolean optionThree = false;
	public static boolean rootMode = false;

	/** Time each note sounds, in seconds. */
	public static float delaySeconds = 0.5F;

	private Settings()
	{
	}

	/**
	 * Applies the options and computes the notes of the current scale and chord.
	 */
	public static void apply()
	{
		chordNames = optionOne ? commonNames : modeNames;
		rootMode = optionTwo;
		short[] steps = intervals[chordGroupIndex];
		chordPitches = new short[steps.length];
		int pitch = keyIndex;
		for (int i = 0; i < steps.length; i++)
		{
			chordPitches[i] = (short) (pitch % 12);
			pitch += steps[(chordVariantIndex + i) % steps.length];
		}
		short[] offsets = chordOffsets[patternIndex];
		scaleNotes = new short[offsets.length + 1];
		scaleNotes[0] = rootIndex;
		for (int i = 0; i < offsets.length; i++) scaleNotes[i + 1] = (short) ((rootIndex + offsets[i]) % 12);
	}
}

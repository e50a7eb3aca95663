/*
 * Builds a 128-entry table once, when the class loads, that maps each MIDI note number to its
 * General MIDI percussion name.
 */
package unnamed;

/**
 * The General MIDI percussion names by note number; keys outside the kit are empty.
 */
public final class NoteCodes
{
	public static final String[] names = new String[128];

	static
	{
		String[] kit = {"Acoustic Bass Drum", "Bass Drum 1", "Side Stick", "Acoustic Snare", "Hand Clap", "Electric Snare", "Low Floor Tom",
				"Closed Hi-Hat", "High Floor Tom", "Pedal Hi-Hat", "Low Tom", "Open Hi-Hat", "Low-Mid Tom", "Hi-Mid Tom", "Crash Cymbal 1",
				"High Tom", "Ride Cymbal 1", "Chinese Cymbal", "Ride Bell", "Tambourine", "Splash Cymbal", "Cowbell", "Crash Cymbal 2",
				"Vibraslap", "Ride Cymbal 2", "Hi Bongo", "Low Bongo", "Mute Hi Conga", "Open Hi Conga", "Low Conga", "High Timbale",
				"Low Timbale", "High Agogo", "Low Agogo", "Cabasa", "Maracas", "Short Whistle", "Long Whistle", "Short Guiro", "Long Guiro",
				"Claves", "Hi Wood Block", "Low Wood Block", "Mute Cuica", "Open Cuica", "Mute Triangle", "Open Triangle"};
		// Filling every slot first makes notes outside the kit give an empty string instead of
		// null.
		for (int i = 0; i < names.length; i++) names[i] = "";
		// The kit starts at note 35, so kit[0] lands in names[35] and the 47 names fill 35 through
		// 81.
		for (int i = 0; i < kit.length; i++) names[35 + i] = kit[i];
	}

	private NoteCodes()
	{
	}
}

/*
 * Fixed choice tables for the audio format pickers: supported sample rates in hertz and sample
 * sizes in bits. Each table is paired with a label array that is read at the same index. The size
 * labels pass through Language.get and the rate labels do not. All entries are built once, when
 * the class loads.
 */
package unnamed;

import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

public final class AudioConstants
{
	/**
	 * Parallel to SAMPLE_RATE_LABELS. AudioFormatDialog3 fills its rate box from the labels and
	 * maps the chosen index back into this array, so both arrays must keep 15 entries in the same
	 * order.
	 */
	public static final int[] SAMPLE_RATES = { 8000, 11025, 16000, 22050, 32000, 44100, 48000, 55125, 64000, 66150, 77175, 80000, 88200, 96000, 99225 };
	
	public static final String[] SAMPLE_RATE_LABELS =
	{
		new ObfuscatedString(new long[] { -8504994397829779260L, -3068889492390310561L }).toString(),
		new ObfuscatedString(new long[] { 3951363929612869352L, 3223864986303336258L }).toString(),
		new ObfuscatedString(new long[] { -2747029862026506367L, 6764037864232101235L }).toString(),
		new ObfuscatedString(new long[] { -1867838214829526620L, 2488100385631029288L }).toString(),
		new ObfuscatedString(new long[] { -4779788424846914363L, -2961778669990061259L }).toString(),
		new ObfuscatedString(new long[] { -4389066435528941413L, -879733676204059854L }).toString(),
		new ObfuscatedString(new long[] { 5279989898882685914L, -5947509703851811449L }).toString(),
		new ObfuscatedString(new long[] { 6237080893512672618L, 5438461119988005326L }).toString(),
		new ObfuscatedString(new long[] { 4231737570668429502L, -5967244649528827059L }).toString(),
		new ObfuscatedString(new long[] { 230313574986389895L, 2039888450793423134L }).toString(),
		new ObfuscatedString(new long[] { 8940716931545877661L, -4588058385264140949L }).toString(),
		new ObfuscatedString(new long[] { 6920106302642088950L, -809178911059978712L }).toString(),
		new ObfuscatedString(new long[] { -5835244526060704875L, -4559170059319775050L }).toString(),
		new ObfuscatedString(new long[] { 6146097026740934750L, 1275423438058225974L }).toString(),
		new ObfuscatedString(new long[] { -3102130135776262013L, -7245443709380653384L }).toString()
	};
	
	/**
	 * Parallel to SAMPLE_SIZE_LABELS, with four entries. AudioFormatDialog3.confirm derives the
	 * encoding and frame size from exactly the values 8, 16, 24 and 32.
	 */
	public static final int[] SAMPLE_SIZES = { 8, 16, 24, 32 };
	
	public static final String[] SAMPLE_SIZE_LABELS =
	{
		Language.get(new ObfuscatedString(new long[] { -7856005836289964392L, -2694657832118269715L }).toString()),
		Language.get(new ObfuscatedString(new long[] { 3202758213373689891L, -5117877722994524467L }).toString()),
		Language.get(new ObfuscatedString(new long[] { 8542810085246721587L, -2398736717136719024L }).toString()),
		Language.get(new ObfuscatedString(new long[] { 8162302034451437364L, -2668904100521993740L }).toString())
	};
}

/*
 * Keeps a fixed table of sixteen three-string rows, built once when the class initializes, and
 * gives each instance one writable value slot per row. The first string of a row acts as its key,
 * and the other two come from Language.get. store and lookup both find a row by a linear scan that
 * compares the given key with the first column, then write or read the slot at that same index.
 * The order of the rows therefore fixes which slot belongs to which key. A key that matches no row
 * produces a Debug.print message and no exception.
 */
package unnamed;

import com.recordingblogs.util.debug.Debug;
import com.recordingblogs.util.debug.ObfuscatedString;
import com.recordingblogs.util.lang.Language;

/**
 * Table of keyed localized entries, with one stored value per key
 */
public final class LocalizedStrings
{
    /**
     * Each row is built during class initialization: its key string comes from a constant long
     * array, and the next two strings come through Language.get, which runs 32 times before any
     * instance exists. Only column zero is compared by lookup and store. The trailing comma after
     * the last row does not add an empty row.
     */
    public static String[][] entries = {

        { new ObfuscatedString(new long[] { 286895770834061935L, -2628974603490459439L } ).toString(),
            Language.get(new ObfuscatedString(
                new long[] { -2992352589712433494L, -207403376520949180L } ).toString()),
            Language.get(new ObfuscatedString(
                new long[] { -4363510578869213087L, 4403280718930321634L, -1060746328435418854L, -2823106715804452021L, -4155483004505981614L,
                    -1802796444682776646L, -2543655002080511374L, 3489536482266914553L }).toString() ) },

        { new ObfuscatedString(new long[] { 4339386378162806574L, 8803068238197447173L } ).toString(),
            Language.get(new ObfuscatedString(new long[] { 2829057812113392526L, 2792610086622472000L, -9110840335841762932L } ).toString() ),
            Language.get(new ObfuscatedString( new long[] { -8418209210036248967L, 8310429350263949315L, -8014825818025453373L, 1263607351730484450L,
                -7349279735000116905L, -8749431050246750572L, -200409918055292704L, -7265875899096495109L, -3551918302080795519L, -8234286425784467471L,
                5117116672380315130L, -3380108075498831965L } ).toString() ) },

        { new ObfuscatedString( new long[] { 6789208590545209433L, 516185085473096704L } ).toString(),
            Language.get(new ObfuscatedString(new long[] { -7521346153850482863L, -6589231503557198313L, -4394035107389959695L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -2034566381825084795L, 8191765776244327722L, 905640779093091078L, 1848751906937933058L,
                1567633157403903522L, -2423349681642166028L, 7470473484623244741L, -1673398379253760117L, 3379545902067208341L,
                8603040533270271564L, -4634842642348018275L, 2333610570900567839L } ).toString() ) },

        { new ObfuscatedString( new long[] { -7350381532411572976L, -3884502704390184090L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 695209408994753879L, -2028833117446768861L, -1683525434286010675L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { 1955373260962865545L, 8576911039122844802L, -6128143832056416971L, -2881076831429153419L,
                5931570984469362275L, 1213171718491863528L, 1053233329228200690L, 1245070941084436662L, 1637550791242063176L,
                -970095113295953057L } ).toString() ) },

        { new ObfuscatedString( new long[] { 1371638281176004907L, 3718270900743901170L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { -7087881095543391727L, -2262926810702234758L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -1165997838484039256L, 1640221079100260964L, 3864043803312421877L, 4546171404508645506L,
                6846927455478040882L, -5678205722833641685L, -4000851947212722444L, 2243522572485622882L } ).toString()) },

        { new ObfuscatedString( new long[] { -6840950274599870380L, 1675770429388541311L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { -137230154728008848L, 2021877362510398303L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -2296495601317345662L, 2194564102133656232L, -7538156818790989189L, 7006436917548138279L,
                900773015178295400L } ).toString()) },

        { new ObfuscatedString( new long[] { 2737617555470176385L, -6963168153058680041L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 9192874406296529319L, -7960395597102864378L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -5320381936928274272L, 2838825018685446652L, 1732299055333613974L, 3047606857786276213L,
                578872501758701779L, 6175612428462673337L, 3106448166014481874L, 5728324969197191699L, 5079298446837786639L,
                -1334398658009099942L, -5179871114157564695L, 251458915193852000L } ).toString()) },

        { new ObfuscatedString( new long[] { -2456367587952402853L, -3394096040299686834L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 8044494168872231233L, 1927501623675220807L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -3766382354012164652L, 9187624792113336205L, -6976897741790462948L, -3509187484110847802L,
                7828784002763880316L, -5362951005513299299L, -2343142666619029250L, -6685707271537391678L } ).toString()) },

        { new ObfuscatedString( new long[] { -1366658407620925820L, 176358533562997239L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { -3539169726424145701L, 589443663850899852L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { 3834956129754378301L, -4458632659386934440L, -2650787604804370044L, 9219187171688288692L,
                7157438355450362785L, -8337049950243621042L, 8067352783136807399L } ).toString()) },

        { new ObfuscatedString( new long[] { -5206567918355297823L, -6870705036227791131L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 3815769798856279009L, -704048485289480523L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -3279439962921924345L, -6373597828425654721L, -2279231243752348404L, -994737393168463497L,
                2233940523777926783L, -2449050695274884857L, 8872270328683177260L, -1074816575012823022L, -627407271538333201L,
                -2847903193195594413L } ).toString()) },

        { new ObfuscatedString( new long[] { 8271269123861555026L, -3156675556933007684L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 4511245189063599425L, 1344265189519203977L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -8739920502780000839L, 7890928750590023335L, -4984857853641556787L, 3474364612539392042L,
                8812499164408128613L, -9204166104836258889L, 2932778148138512291L, 3534128924407448965L } ).toString()) },

        { new ObfuscatedString( new long[] { 1231368423535980126L, -9074161530707216554L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { -7802226089684664487L, -7639529887262553776L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { 4819731318835929926L, -2502861075195988917L, -9012621494871631737L, -232381609502334297L,
                -2185207365009155752L, -1462855553248279898L, -5456378033221783314L, -2907868102630784548L, -7081443031885472918L } ).toString()) },

        { new ObfuscatedString( new long[] { -5420543296767456710L, -3037429205461234822L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 3637064809270372359L, -2491010113243336731L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -7938258169965084525L, -6720738104410478976L, -6110281219430058289L, 9188884486120720999L,
                7548640830739137078L, 4591454792402085733L, 6565335003310081127L, 7550311455173306467L, -3355792481153331019L,
                8777184970642085438L, 2144587975074047722L, 1234448745308838227L, -3838136764572008079L } ).toString()) },

        { new ObfuscatedString( new long[] { -6848347817007644468L, -5838098955960680413L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 5536317490889994375L, 2747987020647134922L, 925763644853295857L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { 6108719080283646216L, -3381503894886165768L, 3782136518604383147L, -3840336878069692933L,
                -2204159277255253960L, -6090032830287311639L, -7271476508964440295L, 3525354465624843284L, 2752335923391759252L } ).toString()) },

        { new ObfuscatedString( new long[] { 5657703955086266679L, 2355888366605247058L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 7513009538206443942L, 4729411734069979990L, -5463786869592342063L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { -7493652198933300021L, 2886325297626496489L, -7437230230438013870L, 6149002389195560733L,
                -7110461816544779163L, 4202305482246108803L, 5784543763722982269L, -2864097904435707785L, -1589828087054671135L } ).toString()) },

        { new ObfuscatedString( new long[] { -6528791208015785896L, 9078119279179559967L } ).toString(),
            Language.get(new ObfuscatedString( new long[] { 2160764928924630509L, 7004094670208840805L } ).toString()),
            Language.get(new ObfuscatedString( new long[] { 4588842643111988027L, -246799239940016082L, 2380068582130629761L, -7681243958720382113L,
                7954833320986541145L, 6190801347287922855L, -8231327849530492542L, 6286250260434365783L } ).toString()) },

    };

    /**
     * Slot i holds the value stored under the key in entries[i][0]. Its length comes from
     * entries.length when the instance is created, and both scans below stop at this length, so
     * any index they reach is valid in both arrays.
     */
    private String[] values = new String[LocalizedStrings.entries.length];

    public LocalizedStrings()
    {
        // Every slot starts as null. A lookup for a known key that was never stored therefore
        // returns null, the same result as an unknown key but without the debug message.
        for(int i = 0; i < this.values.length; i++)
        { this.values[i] = null; }
    }

    /**
     * Returns the value last stored for key, or null when nothing was stored or when the key
     * matches no row.
     */
    public final String lookup(String key)
    {
        int i;
        // The loop has an empty body and only advances i. It stops at the first row whose key
        // equals the argument, so if two rows shared a key the later one could never be reached. A
        // miss compares all sixteen keys and leaves i at 16.
        for(i = 0; i < this.values.length && !LocalizedStrings.entries[i][0].equals(key); i++);
        // When i equals values.length, the scan ran past every row without finding a match.
        if(i >= this.values.length)
        {
            // Passes a fixed message built from a constant long array to Debug.print; the message
            // does not include the key that failed.
            Debug.print(
                new ObfuscatedString( new long[] { -3507475313263533604L, 4547117550048597712L, 3826867543754192533L, -9076829912476500297L,
                    -8608643794178525287L, -2600306643220485954L, -1687017880162149859L } ).toString()
            );
            // Callers can tell this null from an empty slot only by the debug output.
            return null;
        }
        // This can still be null if store was never called for this key or was last called with
        // null.
        return this.values[i];
    }

    /**
     * Overwrites the slot for key with value. Storing null makes the key look never stored to
     * lookup.
     */
    public final void store(String key, String value)
    {
        int i;
        // Uses the same first-match scan as lookup, so store and lookup always agree on which slot
        // a key uses.
        for(i = 0; i < this.values.length && !LocalizedStrings.entries[i][0].equals(key); i++);
        if(i >= this.values.length)
        {
            // An unknown key is reported with this method's own fixed message, and the value is
            // dropped without an exception.
            Debug.print(
                new ObfuscatedString( new long[] { -5653215837632900959L, -1856582445999655046L, -7869965838348858831L, -475311759179078729L,
                    3785940987591074990L, -305406727224570988L, 3544254802847033750L } ).toString()
            );
            return;
        }
        // Only this instance's slot changes; entries and other instances are left untouched.
        this.values[i] = value;
    }

}

/*
 * Eight block sizes, each double the previous, from 384 to 49152.
 */
package unnamed;

public final class BlockSizeTable {
    public static final int[] blockSizes = new int[] {384, 768, 1536, 3072, 6144, 12288, 24576, 49152};
}

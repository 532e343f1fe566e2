/*
 * placeUtah maps a codeword's eight bits to cells, and placeModule wraps negative cells and writes
 * each bit at index row * columnCount + col.
 */
package le;

/**
 * Places Data Matrix codewords into the module grid (ECC 200 placement). bits holds one byte per
 * module, row by row: -1 while unset, then 0 or 1.
 */
public class ModulePlacement {
    public String codewords;
    public int columnCount;
    public int rowCount;
    public byte[] bits;

    /**
     * Sets one module from bit 1..8 (1 is the most significant) of codeword pos. Positions off the
     * top or left edge wrap round as the placement rules require.
     */
    public void placeModule(int row, int col, int pos, int bit) {
        if (row < 0) {
            row += rowCount;
            // Only negative coordinates wrap, rows first, because a row wrap can leave col
            // negative for the next check. For example, with 10 rows, row -1 becomes 9 and col
            // shifts by 4 - (10 + 4) % 8 = -2.
            col += 4 - ((rowCount + 4) % 8);
        }
        if (col < 0) {
            col += columnCount;
            row += 4 - ((columnCount + 4) % 8);
        }
        int v = codewords.charAt(pos);
        // Bit 1 tests mask 128, and bit 8 tests mask 1.
        v &= 1 << (8 - bit);
        bits[row * columnCount + col] = (byte) (v != 0 ? 1 : 0);
    }

    /**
     * Places the eight modules of codeword pos in the standard "utah" shape whose lower right
     * module is at row, col.
     */
    public void placeUtah(int row, int col, int pos) {
        placeModule(row - 2, col - 2, pos, 1);
        placeModule(row - 2, col - 1, pos, 2);
        placeModule(row - 1, col - 2, pos, 3);
        placeModule(row - 1, col - 1, pos, 4);
        placeModule(row - 1, col, pos, 5);
        placeModule(row, col - 2, pos, 6);
        placeModule(row, col - 1, pos, 7);
        placeModule(row, col, pos, 8);
    }
}

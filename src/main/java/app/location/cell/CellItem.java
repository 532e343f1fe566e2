/*
 * An unchangeable description of one cell: its CellType, an icon resource id and a title, all set
 * once in the constructor.
 */
package app.location.cell;

public final class CellItem {

//////////////////////////////
// Properties
//////////////////////////////

    public final CellType type;

    public final int iconRes;

    public final String title;


//////////////////////////////
// Lifecycle
//////////////////////////////

    public CellItem (CellType type, int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
        this.type = type;
    }
}

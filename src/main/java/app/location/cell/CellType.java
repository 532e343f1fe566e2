/*
 * Lists the five cell kinds that a CellItem can be tagged with.
 */
package app.location.cell;

public enum CellType {
    CELL_BUTTONS, CELL_NAVIGATION,  CELL_CALL, CELL_WEBSITE, CELL_EMAIL
}

/*
 * Holds a row's module values in a public array that callers fill and read directly.
 */
package barcode;

/**
 * One row of a barcode: a module value per column.
 */
public final class BarcodeRow {
    public byte[] bars;
}

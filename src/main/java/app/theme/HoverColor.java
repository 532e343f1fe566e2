/*
 * Supplies one hover colour as an int through color().
 */
package app.theme;

public interface HoverColor {
    int color();
}

/*
 * Holds three static int arrays for other code to pass around: an empty one, a three-entry
 * colorAttrs and a seven-entry styleAttrs. The arrays stay writable despite final, so callers must
 * not change them.
 */
package app.map.binder;

public abstract class AttrIds {

    public static final int[] emptyAttrs = new int[]{};

    public static final int[] colorAttrs = new int[]{
            2130969216,
            2130969882,
            2130970186
    };

    public static final int[] styleAttrs = new int[]{
            2130968722,
            2130968878,
            2130969101,
            2130969457,
            2130969791,
            2130969867,
            2130970113
    };
}

// Stand-in for the R8-renamed Compose Color class (d1_2, androidx.compose.ui.graphics.Color) under the name Shape that the decompiled callers give it: hands on to the real library.
package androidx.compose.ui.graphics.lowered;

import androidx.compose.ui.graphics.d1_2;

/** Color's companion constants as packed Long values, read as Shape.Companion / Shape.x. */
public final class Shape {
    public static final Shape Companion = new Shape();

    /** Color.Black */
    public static final long b = d1_2.b;
    /** Color.White */
    public static final long e = d1_2.e;
    /** Color.Transparent */
    public static final long h = d1_2.h;
    /** Color.Unspecified */
    public static final long i = d1_2.i;

    private Shape() {
    }
}

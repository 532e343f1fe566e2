// A stand-in for the static render defaults of the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package render;

public final class RenderDefaults {
    /** Reading this field loads the defaults; it holds the GLES version the renderer targets. */
    public static int value = 2;

    private RenderDefaults() {
    }
}

// A stand-in for the styleable attribute ids of the GL view library behind HeartsView (Rajawali's
// SurfaceView attributes), which no registry serves for this build: its attributes are not declared in this
// build's resources, so the set is empty and every surface setting keeps its default.
package sp;

public final class StyleableIds {
    public static final int[] heartsView = {};

    private StyleableIds() {
    }
}

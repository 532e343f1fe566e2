// A stand-in for the settings of the floating-hearts GL renderer used by HeartsView (a library no registry
// serves for this build): how far hearts drift sideways, their size, and how high they rise.
package hearts;

public final class HeartsConfig {
    /** Sideways drift, as a fraction of half the view width. */
    public final float first;
    /** Size scale of each heart. */
    public final float second;
    /** Rise height in GL units (the view is 2 units high). */
    public final float third;

    public HeartsConfig(float first, float second, float third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public HeartsConfig copy(float first, float second, float third) {
        return new HeartsConfig(first, second, third);
    }
}

// A stand-in for the animation base class of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: a timed animation that advances while playing.
package playback;

public class Animation {
    public PlaybackState state = PlaybackState.PAUSED;
    /** Length in seconds. */
    public double duration = 1.0;
    /** Seconds played so far. */
    public double elapsed;
    private double lastTime = -1;

    public void play() {
        state = PlaybackState.PLAYING;
        lastTime = -1;
    }

    public void pause() {
        state = PlaybackState.PAUSED;
    }

    /** Advances by the time passed since the previous frame (time in seconds); ends at duration. */
    public void update(double time) {
        if (state != PlaybackState.PLAYING) {
            return;
        }
        if (lastTime >= 0) {
            elapsed += time - lastTime;
        }
        lastTime = time;
        if (elapsed >= duration) {
            elapsed = duration;
            state = PlaybackState.ENDED;
        }
        apply(duration <= 0 ? 1.0 : elapsed / duration);
    }

    /** Applies the animation at the given fraction (0..1); the base does nothing. */
    protected void apply(double fraction) {
    }
}

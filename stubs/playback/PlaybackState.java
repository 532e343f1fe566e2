// A stand-in for the animation playback states of the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package playback;

public enum PlaybackState {
    PLAYING,
    PAUSED,
    ENDED
}

// A stand-in for the texture base class of the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package conversation;

public class InvalidUrlEmitter {
    /** Whether the texture has been uploaded to the GL context. */
    public boolean uploaded;
}

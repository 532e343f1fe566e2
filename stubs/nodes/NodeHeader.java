// A stand-in for the material of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: which renderer owns it and whether its GL program is ready.
package nodes;

public class NodeHeader {
    /** Identity of the renderer class that owns this material. */
    public String source;
    /** Set when the material must be built again before it is drawn. */
    public boolean done;
    /** Number of times the material was (re)built. */
    public int builds;

    /** Builds the material for the current GL context; clears the rebuild mark. */
    public void signal() {
        builds++;
        done = false;
    }
}

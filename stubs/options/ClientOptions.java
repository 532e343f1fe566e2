// A stand-in for the renderer type a scene belongs to in the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package options;

/** Marks the renderer that owns a scene; the scene keeps it only as its owner. */
public interface ClientOptions {
}

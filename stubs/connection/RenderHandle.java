// A stand-in for the render surface interface (ISurface) of the GL view library behind HeartsView (Rajawali), which no registry serves for this build.
package connection;

/** The surface a renderer draws on; the app's surface is a GLSurfaceView that implements it. */
public interface RenderHandle {
    void requestRender();
}

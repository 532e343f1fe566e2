// A stand-in for the camera of the GL view library behind HeartsView (Rajawali), which no registry serves for this build: an eye on the z axis looking at the origin, with a perspective
// projection sized to the viewport.
package messages;

import android.opengl.Matrix;

import tokens.TokenQueue;

public class PingMessage {

    /** Camera placement; value is the eye's distance along the z axis. */
    public static final class Settings {
        public double value;
    }

    public final Settings settings = new Settings();
    public boolean enabled;
    /** Vertical field of view in degrees. */
    public float fieldOfView = 45f;
    public float near = 1f;
    public float far = 120f;

    private final TokenQueue viewMatrix = new TokenQueue();
    private final TokenQueue projectionMatrix = new TokenQueue();
    /** Inverse view-projection of the last frame, from which the visible volume is taken. */
    public final TokenQueue frustum = new TokenQueue();

    /** Sets the projection for a viewport of this size. */
    public void resize(int width, int height) {
        float aspect = height == 0 ? 1f : (float) width / height;
        Matrix.perspectiveM(projectionMatrix.getMatrix(), 0, fieldOfView, aspect, near, far);
    }

    /** Recomputes the view matrix from the eye position; parent is an optional parent transform. */
    public void refresh(TokenQueue parent) {
        Matrix.setLookAtM(viewMatrix.getMatrix(), 0, 0f, 0f, (float) settings.value, 0f, 0f, 0f, 0f, 1f, 0f);
        if (parent != null) {
            viewMatrix.append(parent);
        }
    }

    /** The view matrix. */
    public TokenQueue takeInFlight() {
        return viewMatrix;
    }

    /** The projection matrix. */
    public TokenQueue takePending() {
        return projectionMatrix;
    }

    /** Keeps the inverse view-projection matrix of this frame. */
    public void apply(TokenQueue inverseViewProjection) {
        frustum.copyFrom(inverseViewProjection);
    }
}

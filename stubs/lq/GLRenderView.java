// A stand-in for the GL surface view of the GL view library behind HeartsView (Rajawali's
// org.rajawali3d.view.SurfaceView), which no registry serves for this build: a GLSurfaceView that keeps the
// surface settings subclasses fill in and applies them when the renderer is attached.
package lq;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLRenderView extends GLSurfaceView {
    /** Frames per second drawn while the render mode is RENDERMODE_WHEN_DIRTY. */
    protected double frameRate = 60.0;
    /** The render mode: RENDERMODE_WHEN_DIRTY (0) or RENDERMODE_CONTINUOUSLY (1). */
    protected int sizeMode = RENDERMODE_WHEN_DIRTY;
    /** Anti-aliasing setting. */
    protected ConnectionStatus connectionStatus = ConnectionStatus.NONE;
    /** Multisample count. */
    protected int style;
    /** Whether the surface has an alpha channel and is drawn above other views. */
    protected boolean transparent;
    /** Bits of red, green, blue, alpha and depth of the EGL config of an opaque surface. */
    protected int emitLimit = 5;
    protected int burstSize = 6;
    protected int lifeSpan = 5;
    protected int startDelay;
    protected int fadeDuration = 16;

    private boolean rendererSet;

    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            requestRender();
            postDelayed(this, (long) (1000.0 / frameRate));
        }
    };

    public GLRenderView(Context context) {
        this(context, null);
    }

    public GLRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameRate(double frameRate) {
        this.frameRate = frameRate;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /** Attaches the renderer once, with the surface settings chosen so far. */
    public void setSurfaceRenderer(Renderer renderer) {
        if (rendererSet) {
            throw new IllegalStateException("A renderer has already been set for this view.");
        }
        setEGLContextClientVersion(2);
        if (transparent) {
            setEGLConfigChooser(8, 8, 8, 8, fadeDuration, 0);
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
            setZOrderOnTop(true);
        } else {
            setEGLConfigChooser(emitLimit, burstSize, lifeSpan, startDelay, fadeDuration, 0);
            getHolder().setFormat(PixelFormat.RGBA_8888);
            setZOrderOnTop(false);
        }
        setRenderer(renderer);
        setRenderMode(sizeMode);
        rendererSet = true;
        if (isAttachedToWindow()) {
            startTicker();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendererSet) {
            startTicker();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frameTicker);
        super.onDetachedFromWindow();
    }

    private void startTicker() {
        removeCallbacks(frameTicker);
        if (sizeMode == RENDERMODE_WHEN_DIRTY && frameRate > 0) {
            post(frameTicker);
        }
    }
}

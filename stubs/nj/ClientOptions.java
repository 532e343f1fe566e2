// A stand-in for the floating-hearts GL renderer used by HeartsView (a library no registry serves for this
// build), a renderer of the GL view library (Rajawali) that HeartsView's surface drives: each emitted bitmap rises
// from the bottom of the surface, drifting sideways, growing and fading out.
package nj;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import hearts.HeartsConfig;

import org.rajawali3d.renderer.Renderer;

public class ClientOptions extends Renderer {
    public static final HeartsConfig DEFAULT_CONFIG = new HeartsConfig(1f, 1f, 1.5f);

    /** How long one heart takes to rise and fade out. */
    private static final long LIFE_MILLIS = 3000;

    private static final String VERTEX_SHADER =
            "attribute vec2 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "uniform vec2 uCenter;\n"
                    + "uniform vec2 uHalfSize;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = vec4(uCenter + aPosition * uHalfSize, 0.0, 1.0);\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform float uAlpha;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord) * uAlpha;\n"
                    + "}\n";
    /** A unit quad as a triangle strip of x, y, u, v; bitmap rows run top-down, so v is flipped. */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 1f,
            1f, -1f, 1f, 1f,
            -1f, 1f, 0f, 0f,
            1f, 1f, 1f, 0f,
    };

    private final Random random = new Random();
    /** Hearts emitted since the last frame; their textures are made on the GL thread. */
    private final List<Heart> pending = new ArrayList<>();
    private final List<Heart> active = new ArrayList<>();
    private volatile HeartsConfig config = DEFAULT_CONFIG;

    private FloatBuffer quad;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int centerHandle;
    private int halfSizeHandle;
    private int alphaHandle;
    private int textureHandle;
    private int surfaceWidth = 1;
    private int surfaceHeight = 1;

    public ClientOptions(Context context) {
        super(context);
    }

    /** The hearts are drawn directly, not as a scene. */
    @Override
    protected void initScene() {
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
    }

    public HeartsConfig getConfig() {
        return config;
    }

    public void applyConfig(HeartsConfig config) {
        this.config = config;
    }

    /**
     * Queues a heart of width x height pixels showing bitmap; it grows to growthFactor times that size
     * as it starts to rise. id only names the heart for the caller.
     */
    public void emitHeart(Bitmap bitmap, int width, int height, int id, float growthFactor) {
        Heart heart = new Heart();
        heart.bitmap = bitmap;
        heart.width = width;
        heart.height = height;
        heart.growthFactor = growthFactor;
        heart.startX = random.nextFloat() - 0.5f;
        heart.phase = (float) (random.nextFloat() * 2 * Math.PI);
        heart.startTime = SystemClock.uptimeMillis();
        synchronized (pending) {
            pending.add(heart);
        }
    }

    @Override
    public void onRenderSurfaceCreated(EGLConfig eglConfig, GL10 unused, int width, int height) {
        super.onRenderSurfaceCreated(eglConfig, unused, width, height);
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        centerHandle = GLES20.glGetUniformLocation(program, "uCenter");
        halfSizeHandle = GLES20.glGetUniformLocation(program, "uHalfSize");
        alphaHandle = GLES20.glGetUniformLocation(program, "uAlpha");
        textureHandle = GLES20.glGetUniformLocation(program, "uTexture");
        // Textures of a lost context are gone: hearts on screen get new ones.
        for (Heart heart : active) {
            heart.texture = 0;
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Bitmaps are uploaded with premultiplied alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onRenderSurfaceSizeChanged(GL10 unused, int width, int height) {
        super.onRenderSurfaceSizeChanged(unused, width, height);
        surfaceWidth = Math.max(width, 1);
        surfaceHeight = Math.max(height, 1);
    }

    /** Called by the library for each frame, at its frame rate. */
    @Override
    protected void onRender(long elapsedRealtime, double deltaTime) {
        synchronized (pending) {
            active.addAll(pending);
            pending.clear();
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        quad.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(positionHandle);
        quad.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(textureHandle, 0);

        HeartsConfig config = this.config;
        long now = SystemClock.uptimeMillis();
        for (Iterator<Heart> iterator = active.iterator(); iterator.hasNext(); ) {
            Heart heart = iterator.next();
            float progress = (now - heart.startTime) / (float) LIFE_MILLIS;
            if (progress >= 1f) {
                if (heart.texture != 0) {
                    GLES20.glDeleteTextures(1, new int[]{heart.texture}, 0);
                }
                iterator.remove();
                continue;
            }
            if (heart.texture == 0) {
                heart.texture = upload(heart.bitmap);
            }
            // Grows to growthFactor over the first quarter of its life, then keeps that size.
            float scale = config.second * (1f + (heart.growthFactor - 1f) * Math.min(1f, progress * 4f));
            float halfWidth = heart.width * scale / surfaceWidth;
            float halfHeight = heart.height * scale / surfaceHeight;
            float x = heart.startX + config.first * 0.25f * (float) Math.sin(heart.phase + progress * 2 * Math.PI);
            float y = -1f + halfHeight + config.third * progress;
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, heart.texture);
            GLES20.glUniform2f(centerHandle, x, y);
            GLES20.glUniform2f(halfSizeHandle, halfWidth, halfHeight);
            GLES20.glUniform1f(alphaHandle, 1f - progress);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static int upload(Bitmap bitmap) {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture[0];
    }

    private static final class Heart {
        Bitmap bitmap;
        int width;
        int height;
        float growthFactor;
        float startX;
        float phase;
        long startTime;
        int texture;
    }
}

/*
 * Renders a Rajawali scene through one ClientState built in the constructor, which also reads the
 * display's refresh rate. drawFrame clears the buffers, advances animations, recomputes the camera
 * matrices and renders each object. startRenderLoop schedules frames at the refresh rate, and
 * release stops that loop and unregisters from the shared texture and material managers.
 * CallbackTask and EngineTask act on its public fields. CallbackTask sets the state's connecting
 * flag under taskQueue's lock, and drawFrame consumes the flag under the same lock.
 */
package app.mqtt.task;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Looper;
import android.support.v4.media.session.ListRefreshHandler;
import android.util.SparseArray;
import android.view.WindowManager;

import app.mqtt.client.ClientState;

import app.runnables.DispatchRunnable;

import org.rajawali3d.materials.AResourceManager;
import org.rajawali3d.materials.MaterialManager;
import org.rajawali3d.materials.textures.TextureManager;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.rajawali3d.Object3D;
import org.rajawali3d.animation.Animation;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.renderer.ISurfaceRenderer;
import org.rajawali3d.util.RawShaderLoader;
import org.rajawali3d.view.ISurface;
import static app.util.LibraryAccess.field;

 public abstract class GlRenderer implements ISurfaceRenderer {
    /**
     * Constant defining how many core our device have
     */
    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    /**
     * Fixed thread pool sized from the processor count
     */
    public final ExecutorService executor;
        /**
         * Synchronized wrappers over copy-on-write lists. The constructor puts the ClientState
         * into tasks, and release casts every entry of tasks to ClientState.
         */
        public final List tasks;
        public final List pendingTasks;
        /**
         * The single state built in the constructor; drawFrame reads its lists, matrices and
         * flags.
         */
        public final ClientState renderer;
        public final SparseArray sparseArray;
        /**
         * The shared TextureManager singleton, used by EngineTask flags 0, 1 and 3 and by
         * CallbackTask flag 1.
         */
        public final TextureManager primaryPool;
        public ISurface glSurface;
        public final int lastWidth;
        public final int lastHeight;
        /**
         * Whether the render loop may be started
         */
        public boolean rendering;
        public int width;
        public int height;
        public int viewWidth;
        public int viewHeight;
        /**
         * Frames per second of the default display, read once in the constructor; startRenderLoop
         * turns it into the timer period.
         */
        public double refreshRate;
        /**
         * The nanoTime stamp from the latest startRenderLoop call made while rendering was true.
         */
        public long lastFrameTime;
        public final Object lock;
        public final boolean active;
        /**
         * FIFO of SafeTasks filled by enqueue. LinkedList is not thread-safe, so access is guarded
         * by the list's own monitor.
         */
        public final LinkedList eventQueue;
        public Context context;
        /**
         * The shared MaterialManager singleton; EngineTask flag 2 rebuilds its materials, and
         * CallbackTask flag 0 reads its renderer field.
         */
        public final MaterialManager secondaryPool;
        public int frameCounter;
        /**
         * Null until startRenderLoop creates it; release shuts it down and sets it back to null.
         */
        public ScheduledExecutorService renderTimer;

        /**
         * Main constructor
         *
         * @param context used to query the display refresh rate
         */
        public GlRenderer(Context context) {
            // Leaves one processor free: 8 processors give 7 threads. A single processor still
            // gives 1 thread rather than 0, which newFixedThreadPool would reject.
            int threads = (processorCount == 1) ? 1 : (processorCount - 1);
            executor = Executors.newFixedThreadPool(threads);
            System.nanoTime();
            this.lock = new Object();
            new AtomicInteger();
            Looper looper = Looper.getMainLooper();
            GlRenderer owner = (GlRenderer) this;
            new ListRefreshHandler(owner, looper, 5);
            this.context = context;
            new WeakReference(context);
            // Reading the field initialises RenderDefaults
            Object defaults = RawShaderLoader.mContext;
            Object systemService = this.context.getSystemService("window");
            // The rate is read only here, so later display changes are not seen. The service must
            // be a WindowManager or the cast throws.
            this.refreshRate = ((WindowManager) systemService).getDefaultDisplay().getRefreshRate();
            this.tasks = Collections.synchronizedList(new CopyOnWriteArrayList());
            this.pendingTasks = Collections.synchronizedList(new CopyOnWriteArrayList());
            this.eventQueue = new LinkedList();
            this.active = true;
            this.rendering = false;
            this.sparseArray = new SparseArray();
            new SparseArray();
            // The state is built around this renderer and added to tasks before it is kept as
            // renderer.
            ClientState screen = new ClientState(owner);
            this.tasks.add(screen);
            this.renderer = screen;
            this.lastWidth = -1;
            this.lastHeight = -1;
            final int width = this.width;
            final int height = this.height;
            if (width != this.viewWidth || height != this.viewHeight) {
                this.viewWidth = width;
                this.viewHeight = height;
                this.renderer.keepAlivePing.setProjectionMatrix(width, height);
                GLES20.glViewport(0, 0, width, height);
            }
            // Both managers are process-wide singletons shared with other renderers, so release
            // resets them only when no renderer remains registered.
            this.primaryPool = TextureManager.getInstance();
            this.secondaryPool = MaterialManager.getInstance();
        }

        /**
         * Add a task to the event queue
         *
         * @param task Task to enqueue
         * @return True if the task has been added to the queue.
         */
        public final boolean enqueue(SafeTask task) {
            synchronized (this.eventQueue) {
                // LinkedList.offer always returns true, so every call reports success.
                return this.eventQueue.offer(task);
            }
        }

    /**
     * Takes the time passed to each playing Animation's update. The steps run in a fixed order:
     * queued work, pending token disconnects, buffer clear, animations, camera matrices, then
     * object rendering.
     */
    public final void drawFrame(double time) {
        ClientState mqttRenderer = this.renderer;
        mqttRenderer.runQueued();
        // Read and cleared under the lock CallbackTask uses to set it; a set that arrives while
        // this block runs waits for the lock and is handled on the next frame.
        synchronized (mqttRenderer.taskQueue) {
            if (mqttRenderer.connecting) {
                for (Object3D token : (List<Object3D>) mqttRenderer.activeTokens) {
                    ClientState.disconnectTokens(token);
                }
                mqttRenderer.connecting = false;
            }
        }
        // Empty blocks: entering each lock waits until any other thread holding it lets go.
        synchronized (mqttRenderer.sendLock) {
        }
        synchronized (mqttRenderer.stateLock) {
        }
        // Clear mask: it starts at 16384 when autoReconnect is set, ORs in 0x100 when cleanSession
        // is set and ORs in 0x8000 when connectionState equals COVERAGE. With all three set,
        // 0x4000 | 0x100 | 0x8000 = 0xC100.
        int scene;
        if (mqttRenderer.autoReconnect) {
            scene = 16384;
        } else {
            scene = 0;
        }
        GLES20.glClearColor(0x00000000, 0x00000000, 0x00000000, 0x00000000);
        // Sets the depth function, enables depth writes and sets a clear depth of 1 before glClear
        // uses them.
        if (mqttRenderer.cleanSession) {
            scene = scene | 0x100;
            GLES20.glEnable(0xb71);
            GLES20.glDepthFunc(0x201);
            GLES20.glDepthMask(true);
            GLES20.glClearDepthf(1);
        }
        GLES20.glClear(mqttRenderer.connectionState.equals(ISurface.ANTI_ALIASING_CONFIG.COVERAGE) ? scene | 0x8000 : scene);
        // Any entry left in these lists fails here: a null entry throws, any other is rejected
        int sentCount = mqttRenderer.sentMessages.size();
        if (sentCount > 0) {
            synchronized (mqttRenderer.sentMessages) {
                if (sentCount > 0) {
                    if (mqttRenderer.sentMessages.get(0) == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }
        // Holds the animations added by CallbackTask's default flag. Only playing ones advance,
        // and each gets the same time.
        synchronized (mqttRenderer.pendingPings) {
            int pingCount = mqttRenderer.pendingPings.size();
            for (int index = 0; index < pingCount; index++) {
                Animation animation = (Animation) mqttRenderer.pendingPings.get(index);
                if (animation.isPlaying()) {
                    animation.update(time);
                }
            }
        }
        // outbound becomes projection times view, and retained becomes its inverse, which is
        // handed to updateFrustum; both are filled in place in Matrix4 objects kept on the state.
        mqttRenderer.keepAlivePing.onRecalculateModelMatrix(null);
        mqttRenderer.inFlight = mqttRenderer.keepAlivePing.getViewMatrix();
        Matrix4 tokenQueue = mqttRenderer.pendingDelivery = mqttRenderer.keepAlivePing.getProjectionMatrix();
        Matrix4 outbound = mqttRenderer.outbound;
        outbound.setAll(tokenQueue);
        outbound.multiply(mqttRenderer.inFlight);
        Matrix4 retained = mqttRenderer.retained;
        retained.setAll(mqttRenderer.outbound);
        retained.inverse();
        mqttRenderer.keepAlivePing.updateFrustum(mqttRenderer.retained);
        synchronized (mqttRenderer.pendingFlows) {
            if (mqttRenderer.pendingFlows.size() > 0) {
                if (mqttRenderer.pendingFlows.get(0) == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        int receivedCount = mqttRenderer.receivedMessages.size();
        if (receivedCount > 0) {
            synchronized (mqttRenderer.receivedMessages) {
                if (receivedCount > 0) {
                    if (mqttRenderer.receivedMessages.get(0) == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
        }
        // Each object renders with the camera plus the combined, projection and view matrices
        // computed above, so the matrix steps must come first.
        synchronized (mqttRenderer.activeTokens) {
            int k = mqttRenderer.activeTokens.size();
            for (int j = 0; j < k; j++) {
                ((Object3D) mqttRenderer.activeTokens.get(j)).render(mqttRenderer.keepAlivePing, mqttRenderer.outbound, mqttRenderer.pendingDelivery, mqttRenderer.inFlight, null);
            }
        }
        synchronized (mqttRenderer.waitingTokens) {
            if (mqttRenderer.waitingTokens.size() > 0) {
                if (mqttRenderer.waitingTokens.get(0) == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
        int ackCount = mqttRenderer.pendingAcks.size();
        if (ackCount > 0) {
            synchronized (mqttRenderer.pendingAcks) {
                if (ackCount > 0) {
                    if (mqttRenderer.pendingAcks.get(0) == null) {
                        throw null;
                    }
                    throw new ClassCastException();
                }
            }
            return;
        }
    }

    /**
     * Stops the render timer first, then, under the tasks lock, unregisters this renderer from
     * both shared managers and has every state create its clear task.
     */
    public final void release() {
        ExecutorService timer = this.renderTimer;
        if (timer != null) {
            timer.shutdownNow();
            // Setting the field to null lets a later startRenderLoop create a fresh scheduler;
            // shutdownNow also tries to interrupt a frame in progress.
            this.renderTimer = null;
        }
        synchronized (this.tasks) {
            AResourceManager primaryRef = this.primaryPool;
            if (primaryRef != null) {
                // Texture manager: this renderer is removed first, so taskReset runs when it was
                // the last one registered.
                renderersOf(primaryRef).remove(this);
                TextureManager primary = this.primaryPool;
                if (renderersOf(primary).size() == 0) {
                    primary.taskReset();
                }
            }
            MaterialManager secondary = this.secondaryPool;
            if (secondary != null) {
                // Material manager: the count is checked before this renderer is removed, so
                // taskReset runs only when the list was already empty, not when this was the last
                // renderer.
                if (renderersOf(secondary).size() == 0) {
                    secondary.taskReset();
                }
                renderersOf(this.secondaryPool).remove(this);
            }
            int size = this.tasks.size();
            for (int j = 0; j < size; j++) {
                ((ClientState) this.tasks.get(j)).createClearTask();
            }
        }
    }

    /**
     * Does nothing unless rendering is true, and creates the timer only once; a second call only
     * refreshes lastFrameTime.
     */
    public final void startRenderLoop() {
        if (this.rendering) {
            long l = System.nanoTime();
            this.lastFrameTime = l;
            if (this.renderTimer == null) {
                ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                this.renderTimer = scheduler;
                int kind = 6;
                DispatchRunnable dispatcher = new DispatchRunnable(this, kind);
                double rate = this.refreshRate;
                // The period is in whole milliseconds: 60 Hz gives 1000 / 60 = 16.67, truncated to
                // 16. A rate above 1000 gives 0, which scheduleAtFixedRate rejects with
                // IllegalArgumentException.
                double periodMillis = 1000.0 / rate;
                // The first run starts at once. Runs on the single thread never overlap, so a slow
                // frame delays the ones after it.
                scheduler.scheduleAtFixedRate(dispatcher, 0L, (long) periodMillis, TimeUnit.MILLISECONDS);
                return;
            }
            return;
        }
        return;
    }

    // The library keeps a resource manager's registered renderers protected: reached by reflection.
    public static List renderersOf(AResourceManager manager) {
        return (List) field(manager, AResourceManager.class, "mRenderers");
    }
}

/*
 * Runs one of three actions, chosen by flag, when executed through SafeTask. Flag 0 registers a
 * Material on the GlRenderer and, if rendering is true, sets the state's connecting flag for
 * drawFrame. Flag 1 adds a texture to the texture manager. Any other flag appends an Animation to
 * the state's pendingPings, which drawFrame advances each frame.
 */
package app.mqtt.task;

import app.mqtt.client.ClientState;

import org.rajawali3d.animation.Animation;
import org.rajawali3d.materials.AResourceManager;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;

public final class CallbackTask extends SafeTask {
        // Selects the action to run
        public final int flag;
        // Object the action runs on
        public final Object target;
        // Value passed to the action
        public final Object argument;

        public CallbackTask(int flag, Object subject, Object object) {
            this.flag = flag;
            this.target = subject;
            this.argument = object;
        }

        @Override
        public final void execute() {
            switch (this.flag) {
                case 0: {
                    GlRenderer engine1 = (GlRenderer) this.target;
                    AResourceManager pool = engine1.secondaryPool;
                    Material node = (Material) this.argument;
                    // The manager's renderer and the material's add() are not public in the library: reached by reflection.
                    try {
                        java.lang.reflect.Field owner = AResourceManager.class.getDeclaredField("mRenderer");
                        owner.setAccessible(true);
                        // The owner identity becomes the class name string of the manager's
                        // renderer; a null renderer field throws NullPointerException here, which
                        // SafeTask.run catches and prints.
                        node.setOwnerIdentity(owner.get(pool).getClass().toString());
                        java.lang.reflect.Method add = Material.class.getDeclaredMethod("add");
                        add.setAccessible(true);
                        add.invoke(node);
                    } catch (ReflectiveOperationException e) {
                        // Reflection failures become unchecked and are printed by SafeTask.run
                        // rather than reaching the executor.
                        throw new IllegalStateException(e);
                    }
                    if (engine1.rendering) {
                        ClientState renderer = engine1.renderer;
                        // This is the same lock drawFrame takes before reading and clearing
                        // connecting.
                        synchronized (renderer.taskQueue) {
                            renderer.connecting = true;
                        }
                    }
                    return;
                }
                case 1: {
                    GlRenderer engine2 = (GlRenderer) this.target;
                    engine2.primaryPool.taskAdd((ATexture) this.argument);
                    return;
                }
                default:
                    ((ClientState) this.target).pendingPings.add((Animation) this.argument);
                    return;
            }
        }
}

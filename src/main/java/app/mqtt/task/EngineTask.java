/*
 * Runs one maintenance action, chosen by flag, on a GlRenderer's shared managers, with SafeTask's
 * error handling. Flag 0 reloads and flag 1 resets textures. Flag 2 rebuilds the shaders of every
 * material and flag 3 resets materials. Any other value clears the renderer's tasks list.
 */
package app.mqtt.task;

import java.util.List;

import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.MaterialManager;

public final class EngineTask extends SafeTask {
    // Selects the action to run
    public final int flag;
    // Engine the action runs on
    public final GlRenderer engine;


    public EngineTask(GlRenderer engine, int flag) {
        this.flag = flag;
        this.engine = engine;
    }

    @Override
    public final void execute() {
        switch (this.flag) {
            case 0:
                this.engine.primaryPool.taskReload();
                return;
            case 1:
                this.engine.primaryPool.taskReset();
                return;
            case 2:
                // The material list, the material's dirty mark and createShaders() are not public in the library: reached by reflection.
                try {
                    java.lang.reflect.Field nodes = MaterialManager.class.getDeclaredField("mMaterialList");
                    nodes.setAccessible(true);
                    java.lang.reflect.Field done = Material.class.getDeclaredField("mIsDirty");
                    done.setAccessible(true);
                    java.lang.reflect.Method signal = Material.class.getDeclaredMethod("createShaders");
                    signal.setAccessible(true);
                    // Each material is marked dirty before createShaders runs on it; an exception
                    // from one material ends the loop, so later materials are left untouched.
                    for (Material node : (List<Material>) nodes.get(this.engine.secondaryPool)) {
                        done.setBoolean(node, true);
                        signal.invoke(node);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            case 3:
                this.engine.secondaryPool.taskReset();
                return;
            default:
                // This empties the list that release walks, so a later release creates no clear
                // tasks for the removed states.
                this.engine.tasks.clear();
                return;
        }
    }

}

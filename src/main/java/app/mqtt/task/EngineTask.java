package app.mqtt.task;

import java.util.List;

import nodes.NodeHeader;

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
        // Flags 0 and 1 start and stop the primary pool, 2 marks every secondary node done and
        // signals it, 3 stops the secondary pool, any other clears the task list.
        switch (this.flag) {
            case 0:
                this.engine.primaryPool.start();
                return;
            case 1:
                this.engine.primaryPool.stop();
                return;
            case 2:
                for (NodeHeader node : (List<NodeHeader>) this.engine.secondaryPool.nodes) {
                    node.done = true;
                    node.signal();
                }
                return;
            case 3:
                this.engine.secondaryPool.stop();
                return;
            default:
                this.engine.tasks.clear();
                return;
        }
    }

}

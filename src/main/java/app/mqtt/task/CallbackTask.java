package app.mqtt.task;

import app.mqtt.client.ClientState;

import conversation.InvalidUrlEmitter;

import fragment.FragmentRef;

import playback.Animation;

import nodes.NodeHeader;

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
            // Flag 0 signals a node and, while rendering, marks the renderer connecting under its
            // task-queue lock; 1 posts to the primary pool; any other queues a ping.
            switch (this.flag) {
                case 0: {
                    GlRenderer engine1 = (GlRenderer) this.target;
                    FragmentRef pool = engine1.secondaryPool;
                    NodeHeader node = (NodeHeader) this.argument;
                    node.source = ((GlRenderer) pool.owner).getClass().toString();
                    node.signal();
                    if (engine1.rendering) {
                        ClientState renderer = engine1.renderer;
                        // Written under the same lock drawFrame takes to read and clear
                        // connecting, so the flag is seen on the next frame.
                        synchronized (renderer.taskQueue) {
                            renderer.connecting = true;
                        }
                    }
                    return;
                }
                case 1: {
                    GlRenderer engine2 = (GlRenderer) this.target;
                    engine2.primaryPool.post((InvalidUrlEmitter) this.argument, false);
                    return;
                }
                default:
                    ((ClientState) this.target).pendingPings.add((Animation) this.argument);
                    return;
            }
        }
}

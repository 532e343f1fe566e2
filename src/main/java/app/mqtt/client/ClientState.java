/*
 * Holds a client's token lists and a queue of deferred tasks that change them. Callers add tasks
 * with enqueue, such as the six clearing tasks from createClearTask, and nothing changes until
 * runQueued drains the queue. Every list is a synchronized wrapper around a copy-on-write list:
 * each single call is locked, while multi-step walks take the wrapper's lock themselves. The token
 * walks recurse through a node tree whose children are read reflectively.
 */
package app.mqtt.client;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mqtt.task.SafeTask;
import app.mqtt.task.GlRenderer;
import org.rajawali3d.ATransformable3D;
import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.scenegraph.IGraphNode;
import org.rajawali3d.view.ISurface;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;

public final class ClientState {
   public ISurface.ANTI_ALIASING_CONFIG connectionState;
   public volatile boolean connecting;
   public Matrix4 inFlight = new Matrix4();
   public Matrix4 pendingDelivery = new Matrix4();
   public final Matrix4 outbound = new Matrix4();
   public final Matrix4 retained = new Matrix4();
   public final Object sendLock = new Object();
   public final boolean cleanSession = true;
   public final boolean autoReconnect = true;
   public final Object stateLock = new Object();
   public final Camera keepAlivePing;
   public final List pendingPings;
   public final List sentMessages;
   public final List receivedMessages;
   public final List pendingAcks;
   public final List activeTokens;
   public final List waitingTokens;
   public final List completedTokens;
   public final List pendingFlows;
   public final LinkedList taskQueue;

   /**
    * Seeds completedTokens with one camera placed at z 4.0 and marked as needing a new model
    * matrix. A kind-5 clear from createClearTask removes it again.
    */
   public ClientState(GlRenderer options) {
      IGraphNode.GRAPH_TYPE logLevel = IGraphNode.GRAPH_TYPE.NONE;
      this.pendingPings = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.sentMessages = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.receivedMessages = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.pendingAcks = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.activeTokens = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.waitingTokens = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.completedTokens = Collections.synchronizedList(new CopyOnWriteArrayList());
      this.pendingFlows = Collections.synchronizedList(new CopyOnWriteArrayList());
      LinkedList queue = new LinkedList();
      this.taskQueue = queue;
      Camera ping = new Camera();
      this.keepAlivePing = ping;
      ping.getPosition().z = 4.0;
      setDirty(ping);
      this.completedTokens.add(ping);
      this.connectionState = ISurface.ANTI_ALIASING_CONFIG.NONE;
   }

   // Walks the node and all of its descendants.
   public static void clearTokens(Object3D node) {
     Material header = node.getMaterial();
      List children = childrenOf(node);

      // The size is reread on each pass, so children added during the walk are visited too.
      // Recursion depth equals tree depth.
      for(int i = 0; i < children.size(); ++i) {
         Object3D child = (Object3D)children.get(i);
         ClientState.clearTokens(child);
      }
   }

   // Walks the node and all of its descendants.
   public static void disconnectTokens(Object3D node) {
     Material header = node.getMaterial();
      List children = childrenOf(node);
      int count = children.size();

      // The count is fixed before the loop, so children added during the walk are skipped, and
      // removing one mid-walk makes get fail with an index error.
      for(int i = 0; i < count; ++i) {
         Object3D child = (Object3D)children.get(i);
         ClientState.disconnectTokens(child);
      }
   }

   /**
    * The tasks run in this order: pings, completed tokens, pending flows with connecting set to
    * true, waiting tokens, active tokens, then the sent, received and ack lists.
    */
   public final void createClearTask() {
      this.enqueue(new ClearTask(this, 3));
      this.enqueue(new ClearTask(this, 5));
      this.enqueue(new ClearTask(this, 1));
      this.enqueue(new ClearTask(this, 2));
      this.enqueue(new ClearTask(this, 0));
      this.enqueue(new ClearTask(this, 4));
   }

   /**
    * offer on a LinkedList always returns true. This is the lock that runQueued holds, so an
    * enqueue from another thread waits until a running drain ends.
    */
   public final boolean enqueue(SafeTask task) {
      boolean added;
      synchronized (taskQueue) {
         added = taskQueue.offer(task);
      }
      return added;
   }

   /**
    * Runs tasks in first-in order while holding the queue lock. Polling continues until the queue
    * is empty, so a task that enqueues from the same thread re-enters the lock and its new task
    * runs in this same drain.
    */
   public final void runQueued() {
         SafeTask task;
         synchronized (taskQueue) {
            for(task = (SafeTask)taskQueue.poll(); task != null; task = (SafeTask)taskQueue.poll()) {
                 task.run();
               }
            }
   }

   public final void notifyTokens() {
     // iterate the active tokens to notify each one
     synchronized (activeTokens) {
      // Holding the wrapper's lock stops other wrapper calls from changing the list while each
      // token is reloaded in order.
      int count = activeTokens.size();
      for(int i = 0; i < count; ++i) {
         Object3D token = (Object3D) activeTokens.get(i);
         token.reload();
      }
     }

      synchronized (waitingTokens) {
         if(waitingTokens.size() > 0) {
            // a waiting entry is never of the expected type
            if (waitingTokens.get(0) == null) {
               throw null;
            }
            throw new ClassCastException();
         }

      }
   }

   // The library keeps a node's children and its transform-changed mark protected: reached by reflection.
   private static List childrenOf(Object3D node) {
      return (List) field(node, Object3D.class, "mChildren");
   }

   private static void setDirty(ATransformable3D node) {
      setField(node, ATransformable3D.class, "mIsModelMatrixDirty", true);
   }
}

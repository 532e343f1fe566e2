package app.mqtt.client;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mqtt.task.SafeTask;
import log.LogLevel;
import messages.PingMessage;
import nodes.NodeHeader;
import options.ClientOptions;
import tokens.TokenQueue;
import lq.ConnectionStatus;
import tree.TreeNode;

public final class ClientState {
   public ConnectionStatus connectionState;
   public volatile boolean connecting;
   public TokenQueue inFlight = new TokenQueue();
   public TokenQueue pendingDelivery = new TokenQueue();
   public final TokenQueue outbound = new TokenQueue();
   public final TokenQueue retained = new TokenQueue();
   public final Object sendLock = new Object();
   public final boolean cleanSession = true;
   public final boolean autoReconnect = true;
   public final Object stateLock = new Object();
   public final PingMessage keepAlivePing;
   public final List pendingPings;
   public final List sentMessages;
   public final List receivedMessages;
   public final List pendingAcks;
   public final List activeTokens;
   public final List waitingTokens;
   public final List completedTokens;
   public final List pendingFlows;
   public final LinkedList taskQueue;

   public ClientState(ClientOptions options) {
      LogLevel logLevel = LogLevel.NONE;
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
      PingMessage ping = new PingMessage();
      this.keepAlivePing = ping;
      ping.settings.value = 4.0;
      ping.enabled = true;
      this.completedTokens.add(ping);
      this.connectionState = ConnectionStatus.NONE;
   }

   // Walks the node and all of its descendants.
   public static void clearTokens(TreeNode node) {
     NodeHeader header = node.header;
      List children = node.children;

      for(int i = 0; i < children.size(); ++i) {
         TreeNode child = (TreeNode)children.get(i);
         ClientState.clearTokens(child);
      }
   }

   // Walks the node and all of its descendants.
   public static void disconnectTokens(TreeNode node) {
     NodeHeader header = node.header;
      List children = node.children;
      int count = children.size();

      for(int i = 0; i < count; ++i) {
         TreeNode child = (TreeNode)children.get(i);
         ClientState.disconnectTokens(child);
      }
   }

   public final void createClearTask() {
      this.enqueue(new ClearTask(this, 3));
      this.enqueue(new ClearTask(this, 5));
      this.enqueue(new ClearTask(this, 1));
      this.enqueue(new ClearTask(this, 2));
      this.enqueue(new ClearTask(this, 0));
      this.enqueue(new ClearTask(this, 4));
   }

   public final boolean enqueue(SafeTask task) {
      boolean added;
      synchronized (taskQueue) {
         added = taskQueue.offer(task);
      }
      return added;
   }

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
      int count = activeTokens.size();
      for(int i = 0; i < count; ++i) {
         TreeNode token = (TreeNode) activeTokens.get(i);
         token.notifyChanged();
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
}

/*
 * Task that, when executed, empties one group of a ClientState's lists chosen by kind.
 */
package app.mqtt.client;

import app.mqtt.task.SafeTask;

public final class ClearTask extends SafeTask {
    public final int kind;
    public final ClientState client;

    public ClearTask(ClientState client, int kind) {
    	this.kind = kind;
       this.client = client;
    }

    @Override
    public final void execute() {
       // Kinds 0 to 4 each pick a group, and kind 1 also sets connecting to true. Any other value,
       // such as the 5 used by createClearTask, clears completedTokens.
       switch (kind) {
       case 0: {
           client.activeTokens.clear();
    	   break;
    }
       case 1: {
    	   client.pendingFlows.clear();
           client.connecting = true;
           break;
       }
       case 2: {
           client.waitingTokens.clear();
           break;
       }
       case 3: {
           this.client.pendingPings.clear();
           break;
       }
       case 4: {
           this.client.sentMessages.clear();
           this.client.receivedMessages.clear();
           this.client.pendingAcks.clear();
           break;
       }
       default: {
           this.client.completedTokens.clear();
       }

   }
    }
}

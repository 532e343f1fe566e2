package api.client;

import pending.PendingCall;

public final class ClientPair {
    public final PendingCall result;
    public final ClientRegistry holder;

    public ClientPair(PendingCall result, ClientRegistry holder) {
        this.result = result;
        this.holder = holder;
    }
}

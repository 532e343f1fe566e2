/*
 * Holder of two final references: a BasePendingResult and a ClientRegistry.
 */
package api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ClientPair {
    public final BasePendingResult result;
    public final ClientRegistry holder;

    public ClientPair(BasePendingResult result, ClientRegistry holder) {
        this.result = result;
        this.holder = holder;
    }
}

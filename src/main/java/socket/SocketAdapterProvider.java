/*
 * Each getFactory call returns whatever SocketAdapterFactories.newFactory produces.
 */
package socket;

public final class SocketAdapterProvider {
    public final SocketAdapterFactory getFactory() {
        return SocketAdapterFactories.newFactory();
    }

}

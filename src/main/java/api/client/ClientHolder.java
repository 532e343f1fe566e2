package api.client;

/**
 * Keeps a reference to a client registry.
 */
public final class ClientHolder {
   public final ClientRegistry delegate;
   /** Connection manager of the client, once one is attached; null means not connected. */
   public ManagerLifecycle lifecycle;

   public ClientHolder(ClientRegistry registry) {
      this.delegate = registry;
   }
}

package api.client;

/**
 * Keeps a reference to a client registry.
 */
public final class ClientHolder {
   public final ClientRegistry delegate;

   public ClientHolder(ClientRegistry registry) {
      this.delegate = registry;
   }
}

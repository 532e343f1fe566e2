package billing;

/**
 * A purchase asked for by the player's purchase check; it is handed to
 * {@link IapCallback#openIapWebview(IapRequest)}.
 */
public class IapRequest {
}

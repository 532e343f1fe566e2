/*
 * An immutable snapshot of one installation's registration; every field is set once in the
 * constructor.
 */
package app.registration;

/**
 * A stored installation registration: its id, status, the two tokens, when the auth token was
 * created and how long it lasts (seconds), and the last registration error, if any.
 */
public final class RegistrationInfo {
    /**
     * The constructor does no checks, so any field can be null.
     */
    public final String token;
    public final RegistrationStatus registrationStatus;
    public final String tokenSecret;
    public final String deviceId;
    /**
     * Boxed Long, so an expiry or creation time can be absent as null rather than 0.
     */
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String userId;

    public RegistrationInfo(String token, RegistrationStatus registrationStatus, String tokenSecret, String deviceId,
            Long expiresInSecs, Long tokenCreationEpochInSecs, String userId) {
        this.token = token;
        this.registrationStatus = registrationStatus;
        this.tokenSecret = tokenSecret;
        this.deviceId = deviceId;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.userId = userId;
    }
}

/*
 * Five states, one per stored registration, from a pending migration to a failed registration.
 */
package app.registration;

/**
 * Where an installation stands with the registration server.
 */
public enum RegistrationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}

/*
 * Three states in time order, from not yet started to finished.
 */
package app.challenge2;

/**
 * Where a challenge stands in time; the challenge list shows one tab per status.
 */
public enum ChallengeStatus {
    UPCOMING,
    IN_PROGRESS,
    COMPLETED
}

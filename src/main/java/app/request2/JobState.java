/*
 * Four job stages, declared from SCHEDULED through to COMPLETED.
 */
package app.request2;

public enum JobState {
    SCHEDULED,
    FETCH_CACHE,
    FETCH_NETWORK,
    COMPLETED
}

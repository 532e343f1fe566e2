package remote;

/**
 * Extra settings that come with a device status; the client keeps the last one it was sent and
 * replaces it when a different one arrives.
 */
public final class CoordinatePair {
}

package registry;

/**
 * Handler registered for a class in a per-type map.
 */
public interface TypeHandler {
}

package serial;

/**
 * Writes the elements of one structure that beginStructure or beginCollection opened.
 */
public interface CompositeEncoder {
}

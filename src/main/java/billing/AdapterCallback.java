package billing;

/**
 * Callback handed to the SectionData form built from a context and a module fragment; that form
 * only keeps it.
 */
public interface AdapterCallback {
}

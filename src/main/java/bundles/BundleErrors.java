/*
 * Builds the error thrown when a saved-state value is missing.
 */
package bundles;

/**
 * Error raised when a saved-state bundle has no usable value for a key.
 */
public final class BundleErrors {

    private BundleErrors() {
    }

    public static Void keyOrValueNotFoundError(String key) {
        // Never returns normally; the Void return type lets a caller use the call where a value is
        // expected.
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type.");
    }
}

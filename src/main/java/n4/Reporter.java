/*
 * A single-method callback whose detail is an untyped Object, so receivers must check its type.
 */
package n4;

/**
 * Receives an error code with the object (usually a Throwable) that goes with it.
 */
public interface Reporter {
    void onErrorCode(int code, Object detail);
}

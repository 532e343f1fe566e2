/*
 * Declares an empty final class with no members or behavior.
 */
package security;

public final class Placeholder {
}

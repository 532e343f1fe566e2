/*
 * An empty final class; its instances have only Object identity, equality and hashing.
 */
package app.util2;

public final class PlaceholderObject {
}

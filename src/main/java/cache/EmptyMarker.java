/*
 * Final class with no fields or methods, usable only as a type.
 */
package cache;

public final class EmptyMarker {
}

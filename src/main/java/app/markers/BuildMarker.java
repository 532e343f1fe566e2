/*
 * Declares a marker annotation with no members; with no @Retention given, it is kept in class
 * files but not visible at runtime.
 */
package app.markers;

public @interface BuildMarker {
}

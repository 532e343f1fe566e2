/*
 * Empty final class with no members or behavior.
 */
package coil3.network;

public final class z_2 {
}

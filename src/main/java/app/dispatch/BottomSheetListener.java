/*
 * Declares an empty interface with no methods, adding only a type.
 */
package app.dispatch;

public interface BottomSheetListener {
}

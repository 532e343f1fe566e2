/*
 * An empty interface that declares no methods or constants.
 */
package app.dispatch;

public interface LegendSlotListener {
}

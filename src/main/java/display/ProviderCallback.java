/*
 * Holds a device's display metrics in an untyped public field.
 */
package display;

/**
 * Screen dimensions taken from the display metrics of the device.
 */
public final class ProviderCallback {
    public Object displayMetrics;
}

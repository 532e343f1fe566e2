/*
 * Two power settings, low power and high speed; no data or behaviour is attached to either value.
 */
package device.power;

public enum PowerMode {
    LOW_POWER,

    HIGH_SPEED
}

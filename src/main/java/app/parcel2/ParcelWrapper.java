/*
 * Lets code pull the raw value back out of any wrapper.
 */
package app.parcel2;

public interface ParcelWrapper {
    Object getParcel();
}

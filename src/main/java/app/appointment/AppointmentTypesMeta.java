/*
 * Holds one flag, read by Gson from the JSON key isServiceTypesAvailable, telling whether service
 * types are available; equality, hashing and text form use only that flag.
 */
package app.appointment;

import com.google.gson.annotations.SerializedName;

public final class AppointmentTypesMeta {
    @SerializedName("isServiceTypesAvailable")
    private final boolean serviceTypesAvailable;

    /**
     * Starts with the flag false, so an instance built without arguments reports no service types.
     */
    public AppointmentTypesMeta() {
        this(false);
    }

    /**
     * Builds a fresh instance with the given flag and leaves this one unchanged.
     */
    public final AppointmentTypesMeta copy(boolean z) {
        return new AppointmentTypesMeta(z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentTypesMeta)) {
            return false;
        }
        return this.serviceTypesAvailable == ((AppointmentTypesMeta) obj).serviceTypesAvailable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.serviceTypesAvailable);
    }

    @Override
    public String toString() {
        return "AppointmentTypesMeta(isServiceTypesAvailable=" + this.serviceTypesAvailable + ")";
    }

    public AppointmentTypesMeta(boolean z) {
        this.serviceTypesAvailable = z;
    }
}

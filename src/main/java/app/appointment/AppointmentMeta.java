/*
 * Holds one flag, read by Gson from the JSON key isDetailsAvailable, telling whether appointment
 * details are available; equality and hashing use that flag alone.
 */
package app.appointment;

import com.google.gson.annotations.SerializedName;

public final class AppointmentMeta {
    @SerializedName("isDetailsAvailable")
    private final boolean detailsAvailable;

    /**
     * A no-argument constructor, so an instance built without a value has the flag false.
     */
    public AppointmentMeta() {
        this(false);
    }

    /**
     * Returns a new instance rather than changing this one, since the field is final.
     */
    public final AppointmentMeta copy(boolean z) {
        return new AppointmentMeta(z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentMeta)) {
            return false;
        }
        return this.detailsAvailable == ((AppointmentMeta) obj).detailsAvailable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.detailsAvailable);
    }

    @Override
    public String toString() {
        return "AppointmentSlotsMeta(isDetailsAvailable=" + this.detailsAvailable + ")";
    }

    public AppointmentMeta(boolean z) {
        this.detailsAvailable = z;
    }
}

/*
 * Immutable, Gson-mapped value that holds one flag and compares by value.
 */
package app.trial;

import com.google.gson.annotations.SerializedName;

public final class WelvaNorSlotsMeta {

    @SerializedName("isDetailsAvailable")
    private final boolean isDetailsAvailable;

    /**
     * Defaults the flag to false.
     */
    public WelvaNorSlotsMeta() {
        this(false);
    }

    /**
     * Returns a new instance rather than changing this one.
     */
    public final WelvaNorSlotsMeta copy(boolean isDetailsAvailable) {
        return new WelvaNorSlotsMeta(isDetailsAvailable);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the flag is compared, which matches hashCode, so two instances with the same flag
        // are equal and hash alike.
        return (other instanceof WelvaNorSlotsMeta) && this.isDetailsAvailable == ((WelvaNorSlotsMeta) other).isDetailsAvailable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isDetailsAvailable);
    }

    @Override
    public String toString() {
        return "WelvaNorSlotsMeta(isDetailsAvailable=" + this.isDetailsAvailable + ")";
    }

    public WelvaNorSlotsMeta(boolean isDetailsAvailable) {
        this.isDetailsAvailable = isDetailsAvailable;
    }
}

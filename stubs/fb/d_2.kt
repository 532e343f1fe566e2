// Stand-in for the R8-renamed maps class d_2 (com.google.android.gms.internal.maps.zzc, the parcel helpers of the
// maps binder proxies): writes and reads arguments as the real helper does.
package fb

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

object d_2 {
    /** Writes a parcelable argument: a presence flag, then the value. */
    @JvmStatic
    fun b(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    /** Writes a binder interface argument. */
    @JvmStatic
    fun c(parcel: Parcel, value: IInterface?) {
        parcel.writeStrongBinder(value?.asBinder())
    }

    /** Reads a parcelable argument written by b(). */
    @JvmStatic
    fun <T> a(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
}

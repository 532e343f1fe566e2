// Stand-in for the R8-renamed maps class a_2 (com.google.android.gms.internal.maps.zza, the base of the maps binder
// proxies): instead of a transaction to the maps service, each subclass hands the call, by its transaction code, on
// to the real public maps API.
package cb

import android.os.Parcel

abstract class a_2 {
    /** Obtains the request parcel. */
    fun p0(): Parcel = Parcel.obtain()

    /** A call whose reply is not read; the request parcel is recycled. */
    fun r0(data: Parcel, code: Int) {
        // Requests here carry no interface token and pass through no binder, unlike the library's
        // proxies.
        data.setDataPosition(0)
        try {
            call(code, data, null)
        } finally {
            data.recycle()
        }
    }

    /** A call with a reply; the request parcel is recycled, the caller recycles the returned reply. */
    fun o0(data: Parcel, code: Int): Parcel {
        data.setDataPosition(0)
        val reply = Parcel.obtain()
        try {
            call(code, data, reply)
        } finally {
            data.recycle()
        }
        reply.setDataPosition(0)
        return reply
    }

    /** Performs call [code] with the arguments in [data]; writes the result, if any, to [reply]. */
    protected abstract fun call(code: Int, data: Parcel, reply: Parcel?)
}

// Stand-in for the R8-renamed maps class c_2 (com.google.android.gms.maps.CameraUpdateFactory's holder of the camera
// update factory delegate a_4): the delegate hands each call, by its transaction code, on to the real
// CameraUpdateFactory and answers with the update wrapped the way the library passes it (ObjectWrapper).
package a

import android.os.Parcel
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

object c_2 {
    /** The camera update factory delegate. */
    @JvmField
    val a_4: cb.a_2 = CameraUpdateFactoryCalls()
}

private class CameraUpdateFactoryCalls : cb.a_2() {
    override fun call(code: Int, data: Parcel, reply: Parcel?) {
        val update: CameraUpdate = when (code) {
            8 -> CameraUpdateFactory.newLatLng(fb.d_2.a(data, LatLng.CREATOR)!!)
            10 -> {
                val bounds = fb.d_2.a(data, LatLngBounds.CREATOR)!!
                CameraUpdateFactory.newLatLngBounds(bounds, data.readInt())
            }
            else -> throw IllegalArgumentException("CameraUpdateFactory call $code")
        }
        reply!!.writeStrongBinder(ObjectWrapper.wrap(update).asBinder())
    }
}

// Stand-in for the R8-renamed lifecycle helper of MapView (MapView.zza, a com.google.android.gms.dynamic
// DeferredLifecycleHelper) and its onResume step d_2: hands on to the real MapView's public lifecycle methods, which
// queue each step until the map delegate exists.
package ya

import android.os.Bundle
import com.google.android.gms.maps.MapView

class MapViewLifecycle(val mapView: MapView) {
    /** The created map delegate; the public MapView keeps it, so this always hands on to the view. */
    val a: e7.d_2? get() = e7.d_2(mapView)

    /** The state saved before the delegate existed; the public MapView stores it itself, so there is none here. */
    val d: Bundle? get() = null

    /** Runs a lifecycle step (the real helper defers it until the delegate is created; MapView does that). */
    fun e(savedInstanceState: Bundle?, step: d_2) = step.run()
}

/** The onResume step. */
class d_2(private val lifecycle: MapViewLifecycle) {
    fun run() = lifecycle.mapView.onResume()
}

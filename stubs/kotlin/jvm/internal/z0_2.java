// Stand-in for the R8-renamed class z0_2 (com.google.android.gms.maps.model.BitmapDescriptorFactory, moved by R8):
// hands on to the real library.
package kotlin.jvm.internal;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class z0_2 {
    private z0_2() {
    }

    /** BitmapDescriptorFactory.fromResource */
    public static BitmapDescriptor k(int resourceId) {
        return BitmapDescriptorFactory.fromResource(resourceId);
    }
}

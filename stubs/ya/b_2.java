// Stand-in for the R8-renamed class b_2 of com.google.android.gms.dynamic (IObjectWrapper.Stub): hands on to the real
// library.
package ya;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class b_2 {
    private b_2() {
    }

    /** IObjectWrapper.Stub.asInterface */
    public static IObjectWrapper t0(IBinder binder) {
        return IObjectWrapper.Stub.asInterface(binder);
    }
}

// Stand-in for the R8-renamed coil class k (coil3.network.ConnectivityCheckerApi23): hands on to the real library.
package coil3.network;

import android.net.ConnectivityManager;

final class k implements j_2 {
    private final ConnectivityChecker checker;

    k(ConnectivityManager connectivityManager) {
        this.checker = new ConnectivityCheckerApi23(connectivityManager);
    }

    @Override
    public boolean a() {
        return checker.isOnline();
    }
}

/*
 * Every NavigationView callback here has an empty body, setListener included, so a
 * PermissionResponse passed in is never kept or acted on, and a caller must expect no reply
 * through this view.
 */
package wi;

import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

/**
 * Navigation view for the licence check run when the BelroLor scan screen opens. It holds no
 * screen, so the flow's messages, dialogs and loading state have nowhere to show and are dropped.
 */
public final class ScanOpenCallback implements NavigationView {

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showDialog(String message, String title) {
    }

    @Override
    public void setLoading(boolean val) {
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void setListener(final PermissionResponse listener) {
    }

    @Override
    public void openUrl(String url) {
    }
}

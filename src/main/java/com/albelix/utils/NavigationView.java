/*
 * Screen contract for messages, dialogs, loading state, hiding the keyboard, opening URLs and a
 * permission listener.
 */
package com.albelix.utils;

public interface NavigationView {
    void showMessage(String message);
    void showDialog(String message,String title);
    void setLoading(boolean val);
    void hideKeyboard();
    void setListener(final PermissionResponse listener);
    void openUrl(String url);
}

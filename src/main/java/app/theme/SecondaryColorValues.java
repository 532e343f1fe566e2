package app.theme;

/**
 * Secondary colors for info, alert and success.
 */
public interface SecondaryColorValues {
    int infoTint02();
    int alertTint01();
    int alertTint02();
    int getAlert();
    int getSuccess();
    int successTint01();
    int successTint02();

    /** R8 name of the third secondary colour slot: the first alert tint. */
    default int c() {
        return alertTint01();
    }
}

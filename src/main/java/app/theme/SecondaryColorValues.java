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
}

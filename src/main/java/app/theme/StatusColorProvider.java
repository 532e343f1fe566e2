/*
 * Exposes alert, info, success and warning status colour categories.
 */
package app.theme;

public interface StatusColorProvider {
    StatusColorCategory getAlert();
    StatusColorCategory getInfo();
    StatusColorCategory getSuccess();
    StatusColorCategory getWarning();
}

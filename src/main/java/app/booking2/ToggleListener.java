/*
 * Callback for a single on/off change that receives the new state.
 */
package app.booking2;

public interface ToggleListener {

    void onToggle(boolean isEnabled);

}

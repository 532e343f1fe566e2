// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (library not on Maven Central), used by the app's charts.
package com.github.mikephil.charting.components;

/** A chart part that can be switched on or off. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}

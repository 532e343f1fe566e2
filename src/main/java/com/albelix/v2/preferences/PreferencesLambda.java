/*
 * Produces objects for a PreferencesActivity on demand as a zero-argument function, with a stored
 * number choosing which of four factory paths runs on each call.
 */
package com.albelix.v2.preferences;

import kotlin.jvm.functions.Function0;

public final class PreferencesLambda implements Function0 {
    public final int p_axisColor;
    public final PreferencesActivity activity;

    public PreferencesLambda(PreferencesActivity preferencesActivity, int id) {
        this.p_axisColor = id;
        this.activity = preferencesActivity;
    }

    @Override
    public final Object invoke() {
        // 0 builds a new AppResourcesProvider over the activity; 1 and 2 call createRepository and
        // createViewModelFactory; any other value, e.g. 7, falls to viewModelFactoryOf.
        switch (this.p_axisColor) {
            case 0:
                PreferencesActivity activity = this.activity;
                int ref = PreferencesActivity.ANIMATION_ID;
                return new AppResourcesProvider(activity);
            case 1:
                PreferencesActivity activity2 = this.activity;
                return PreferencesActivity.createRepository(activity2);
            case 2:
                PreferencesActivity activity3 = this.activity;
                return PreferencesActivity.createViewModelFactory(activity3);
            default:
                PreferencesActivity activity4 = this.activity;
                return PreferencesActivity.viewModelFactoryOf(activity4);
        }
    }
}

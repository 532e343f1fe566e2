/*
 * Adapts a Context to StringResolver by forwarding each id to Context.getString; an unknown id
 * throws Resources.NotFoundException.
 */
package com.albelix.v2.preferences;

import android.content.Context;

/**
 * The screen's string resources for the preferences repository, read through the screen's own
 * context so they follow the language the app runs in.
 */
public final class AppResourcesProvider implements StringResolver {
    private final Context context;

    public AppResourcesProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }
}

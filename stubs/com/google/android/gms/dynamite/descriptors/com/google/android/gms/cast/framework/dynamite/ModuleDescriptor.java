// Stands in for the descriptor of the Cast framework's module that Google Play services ships (not
// served by any registry): it names CastDynamiteModuleImpl's module, so that DynamiteModule loads it
// from the app, as it does a module bundled with an app.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite;

public final class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.cast.framework.dynamite";
    public static final int MODULE_VERSION = 1;
}

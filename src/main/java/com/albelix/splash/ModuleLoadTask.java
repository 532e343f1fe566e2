/*
 * Gives a DeepLinkInfo to the ModuleLoaderActivity held as host.target and chooses how it loads. A
 * module id parsed from the app URL starts module info loading. Otherwise the link opens at once
 * with an empty Module and clearTop forced to true.
 */
package com.albelix.splash;

import app.bridge.MultiRoleCallback;

import com.albelix.module.Module;
import com.albelix.utils.DeepLinkIntents;

public final class ModuleLoadTask implements Runnable {
    public final MultiRoleCallback host;
    public final DeepLinkInfo deepLinkInfo;

    public ModuleLoadTask(MultiRoleCallback host, DeepLinkInfo deepLinkInfo) {
        this.host = host;
        this.deepLinkInfo = deepLinkInfo;
    }

    @Override
    public final void run() {
        // host.target must be a ModuleLoaderActivity, or this cast throws ClassCastException.
        ModuleLoaderActivity activity = (ModuleLoaderActivity) host.target;
        activity.deepLinkInfo = this.deepLinkInfo;
        activity.deepLinkParam = activity.deepLinkInfo.getAppUrl();
        activity.moduleId = DeepLinkIntents.parseModuleId(activity.deepLinkParam);
        if (activity.moduleId != null) {
            // startLoading switches on loadMode, so the mode must be set before the call.
            activity.loadMode = ModuleLoaderActivity.LoadMode.LoadModuleInfo;
            activity.startLoading();
            return;
        }
        activity.deepLinkInfo.clearTop = true;
        activity.openModule(new Module(), activity.deepLinkInfo, activity.sourceInfo, true);
    }
}

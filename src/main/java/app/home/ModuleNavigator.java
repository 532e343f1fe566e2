/*
 * Serves two separate uses through shared untyped fields. Built from a ModuleFragment, Module and
 * URL, it is a NavigationCallback: each open call first clears pending state on a BaseActivity
 * host, then either shows the module through the fragment's dialog builder or starts
 * IapWebviewController with the URL. Built from a FieldAccessor and Session, module and url hold
 * those instead, and runRequest wraps them for an executor and stores the holder's primary value
 * in state. The navigation methods need the first constructor, since they read state as a
 * ModuleFragment.
 */
package app.home;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.billing.NavigationCallback;
import app.billing.NavigationRequest;
import app.data.MultiTypeHolder;

import com.albelix.IAP.IapWebviewController;
import com.albelix.module.Module;
import app.map.binder.BaseActivity;

import com.albelix.views.AlertDialogBuilder;

import executors.RequestExecutor;

import java.util.LinkedHashMap;

import modules.ModuleFragment;

import session.Session;

import ui2.FieldAccessor;

public final class ModuleNavigator implements NavigationCallback {
    public Object state;
    public final Object module;
    public final Object url;

    public ModuleNavigator(ModuleFragment state, Module module, String url) {
        this.state = state;
        this.module = module;
        this.url = url;
    }

    /**
     * state stays null here until runRequest assigns it.
     */
    public ModuleNavigator(FieldAccessor accessor, Session session) {
        this.module = accessor;
        this.url = session;
    }

    @Override
    public void openModule() {
        AlertDialogBuilder builder = (AlertDialogBuilder) ((ModuleFragment) state).dialogBuilder;
        FragmentActivity activity = (FragmentActivity) builder.activity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).clearPendingState();
        }
        builder.showModule((Module) module);
    }

    @Override
    public void openUrl(NavigationRequest request) {
        // The builder's activity is both the BaseActivity whose pending state is cleared and the
        // context that starts the web view.
        AlertDialogBuilder builder = (AlertDialogBuilder) ((ModuleFragment) state).dialogBuilder;
        FragmentActivity activity = (FragmentActivity) builder.activity;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).clearPendingState();
        }
        Intent intent = new Intent((FragmentActivity) builder.activity, IapWebviewController.class);
        // The web view reads its target address from the "url" extra.
        intent.putExtra("url", (String) url);
        ((FragmentActivity) builder.activity).startActivity(intent);
    }

    public void runRequest(RequestExecutor executor) {
        MultiTypeHolder holder = new MultiTypeHolder((FieldAccessor) module, (Session) url);
        executor.run(holder);
        // state takes whatever holder.primary holds once run returns; a value that is not a
        // LinkedHashMap throws ClassCastException.
        state = (LinkedHashMap) holder.primary;
    }
}

/*
 * Consumes the pending-subscription result of an asynchronous lookup and hands it, with a payload
 * and a text, to a runnable that runs on the UI thread. Mode 0 serves a HomeModuleCallback with a
 * HomeTile; any other mode serves a ModuleFragment with a Module.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import iap.IAPSubscriptionModel;

import com.albelix.home.HomeTile;
import com.albelix.module.Module;
import com.albelix.utils.NavigationView;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    public final int mode;
    public final NavigationView owner;
    public final Object payload;
    public final String text;

    public ResultConsumer(NavigationView owner, Object payload, String text, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.text = text;
    }

    @Override
    public void accept(Object obj) {
        switch (mode) {
            case 0:
                // The casts require owner, payload and the result to match the mode; any mismatch
                // throws ClassCastException.
                HomeModuleCallback callback = (HomeModuleCallback) owner;
                HomeTile tile = (HomeTile) payload;
                IAPSubscriptionModel iapSubscriptionModel = (IAPSubscriptionModel) obj;
                // runOnUiThread runs the runnable at once if already on the UI thread; otherwise
                // it queues the runnable there.
                callback.host.getActivity().runOnUiThread(new androidx.work.impl.u_2(callback, iapSubscriptionModel, tile, text, 7));
                return;
            default:
                modules.ModuleFragment moduleFragment = (modules.ModuleFragment) (Object) owner;
                Module module = (Module)payload;
                IAPSubscriptionModel iapSubscriptionModel2 = (IAPSubscriptionModel) obj;
                ((FragmentActivity) ((com.albelix.views.AlertDialogBuilder) moduleFragment.host).context).runOnUiThread(new androidx.work.impl.u_2(moduleFragment, iapSubscriptionModel2, module, text, 8));
        }
    }
}

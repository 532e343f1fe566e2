/*
 * Answers NavigationView requests for one home tile by forwarding them to the hosting fragment and
 * its activity. It opens the tile's module, follows deep links, and shows alerts and progress. For
 * URLs it first checks for a pending subscription before continuing. Several methods cast the
 * activity to BaseActivity, so the host must be attached to one.
 */
package app.home;

import app.billing.SubscriptionService;
import app.config.AppConfig;

import com.albelix.home.HomeTile;
import com.albelix.module.ClubSwitchModule;
import com.albelix.module.Module;
import com.albelix.splash.DeepLinkInfo;
import app.map.binder.BaseActivity;
import com.albelix.utils.EventSourceType;
import com.albelix.utils.DeepLinkIntents;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;

/**
 * Callback implementation delegating back to the hosting module fragment.
 */
public final class HomeModuleCallback implements NavigationView {
    public final BaseFragment host;
    public final Module module;
    public final HomeTile tile;

    public HomeModuleCallback(BaseFragment host, Module module, HomeTile tile) {
        this.host = host;
        this.module = module;
        this.tile = tile;
    }

    @Override
    public void setListener(PermissionResponse result) {
        // Club switching goes through the host. Any other module type opens via DeepLinkIntents
        // with the current club id, a natural event source and the tile id as a string.
        if (module.getType() == Module.ModuleType.CLUB_SWITCH) {
            host.openClubSwitch((ClubSwitchModule) module, String.valueOf(tile.getId()));
        } else {
            DeepLinkIntents.openModule(host.getActivity(), module, AppConfig.getInstance().getCurrentClub().id, EventSourceType.NATURAL, String.valueOf(tile.getId()));
        }
    }

    @Override
    public void showMessage(String msg) {
        DeepLinkInfo linkInfo = new DeepLinkInfo(msg);
        // Flags the link for a licence check before the activity opens it.
        linkInfo.isLicenceCheck = true;
        ((BaseActivity) host.getActivity()).openDeepLink(linkInfo,null);
    }

    @Override
    public void showDialog(String title, String message) {
        ((BaseActivity) host.getActivity()).showAlert(title, message, null);
    }

    @Override
    public void setLoading(boolean show) {
        if (show) {
            ((BaseActivity) host.getActivity()).showProgressWheel();
        } else {
            host.hideProgressWheel();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    public void openUrl(String url) {
        ((BaseActivity) host.getActivity()).showProgressWheel();
        // The progress wheel stays visible while the lookup runs. ResultConsumer in mode 0
        // receives the result and moves the follow-up work onto the UI thread.
        SubscriptionService.getPendingSubscriptionAsync().thenAccept(new ResultConsumer(this, tile, url, 0));
    }
}

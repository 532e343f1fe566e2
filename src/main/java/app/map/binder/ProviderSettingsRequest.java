/*
 * Fetches an identity provider's settings by id from the API base URL and turns the response into
 * a Module. The concrete class is chosen by identityProviderTypeId. The listener receives that
 * module on success, or an error otherwise.
 */
package app.map.binder;

import com.albelix.abbeycroftleisure.R;
import com.albelix.module.BLModule;
import com.albelix.module.ESWebModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;

import request.ApiError;
import request.AuthenticatedRequest;
import request.RequestCallback;
import app.settings.ProviderKind;
import unnamed.ComposeUtils;

import org.json.JSONObject;

public final class ProviderSettingsRequest extends AuthenticatedRequest {

    public Module module;

    public ProviderSettingsRequest(String id, RequestCallback callback) {
        super(callback);
        this.url = ComposeUtils.concatStrings(Preferences.getApiBaseUrl(App.instance), "/proxy/IdentityProviderPub/getProviderSettings/", id);
    }

    @Override
    public final void handleErrorResponse(ApiError error) {
        // Passes the request's own getError() object to the listener rather than the argument; the
        // success path fills that same object before calling here.
        if (null != listener) {
            listener.onRequestFailed(this, getError());
        }
    }

    @Override
    public final void handleSuccessResponse(JSONObject data) {
        ProviderKind kind;
        // Any missing key or wrong type throws, is swallowed, and leaves module null, which leads
        // to the generic error below.
        try {
            JSONObject module = data.getJSONObject("data");
            kind = ProviderKind.fromInt(module.getInt("identityProviderTypeId"));
            // A NONE provider builds no module and therefore ends in the error path.
            if (kind != ProviderKind.NONE) {
                JSONObject settings = module.getJSONObject("settings");
                if (kind == ProviderKind.BRIGHTLIME) {
                    this.module = new BLModule(settings);
                } else if (kind == ProviderKind.LEGEND){
                    this.module = new LegendModule(settings);
                } else if (kind == ProviderKind.GLADSTONE){
                    this.module = new GSActivityModule(settings);
                } else if (kind == ProviderKind.EASYSOLUTION){
                    this.module = new ESWebModule(settings);
                } else {
                    // Kinds without a dedicated subclass, such as INTRATECH, get the base Module
                    // built from the same settings.
                    this.module = new com.albelix.module.Module(settings);
                }
                if (this.module != null) {
                    // The provider id is read from the data object, not from settings.
                    this.module.setIdentityProviderId(module.getInt("identityProviderId"));
                }
            }
        } catch (Exception ignored) {
        }
        // Here module is the field, since the JSONObject local of that name exists only inside the
        // try.
        if (this.module == null) {
            getError().setError(App.instance.getResources().getString(R.string.default_unknown_error_title));
            getError().setDescription(App.instance.getResources().getString(R.string.default_unknown_error_message));
            this.handleErrorResponse(getError());
        } else {
            listener.onRequestSucceeded(this, module);
        }
    }
}

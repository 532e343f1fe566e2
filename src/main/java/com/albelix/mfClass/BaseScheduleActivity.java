/*
 * Shared base for schedule screens that keeps the cart badge, the basket count request, analytics
 * recorders and request error routing in one place. onCreate starts loadMemberBasket, whose
 * OrderCountRequest reports back through a CallbackRouter. The badge shows the public cartCount
 * each time the options menu is created or prepared, so a new count appears only once the menu is
 * built or prepared again. createEvent builds a recorder with module and source headers, and
 * fillItemParams adds item or filter details to it, gathering item fields in the shared itemParams
 * map.
 */
package com.albelix.mfClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.clubs.ActionClickListener;
import app.config.AppConfig;
import app.dispatch.CallbackRouter;
import app.network.AbstractApiRequest;
import app.network.OrderCountRequest;
import app.user.AppUserModel;
import com.albelix.abbeycroftleisure.R;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.module.MFBookingModule;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;
import com.albelix.utils.PermissionResponse;
import request.ApiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for MyFiT schedule activities: cart badge, member basket count, request error
 * handling and analytics parameters.
 */
public abstract class BaseScheduleActivity extends BaseActivity {

    public static final int MENU_ID_NONE = Menu.NONE;
    /** Read by the schedule request callbacks; no screen code changes it, so it stays 0. */
    public static int activeCount;
    /**
     * Sent to the cart screen as the "programId" extra in openCart. It is separate from the
     * module's programId, which loadMemberBasket sends as the "programid" request parameter.
     */
    public String programId;
    /**
     * The badge shows a number only when this is above zero.
     */
    public int cartCount = 0;

    /**
     * Filled by fillItemParams and never cleared in this class. eventId, the two UTC times,
     * duration, location and type are written only when present, so a key from an earlier item
     * stays in place unless a later item overwrites it.
     */
    public final HashMap itemParams = new HashMap<>();

    // =========================================================================
    // Analytics
    // =========================================================================

    @Override
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        // The identity-provider header is added only when a module exists, while sourceTypeId
        // below is always added and needs a non-null source config.
        if ((MFBookingModule) getModule() != null) {
            recorder.module = (MFBookingModule) getModule();
            recorder.putHeadParam(((MFBookingModule) getModule()).getIdentityProviderId(), "externalIdentityProvider");
        }
        recorder.putHeadParam(new Integer(getSourceConfig().getSourceType().intValue()), "sourceTypeId");
        return recorder;
    }

    /**
     * With an item, fills itemParams and attaches it as "itemDetail". Without one, attaches the
     * module's filters, parsed as JSON, under "filter". A true eventTypeFlag then sets "filter" to
     * null and "source" to "eventTypeModule", which replaces any filter added in the null-item
     * branch. The flag is unboxed, so callers must pass a non-null Boolean.
     */
    public final void fillItemParams(MFScheduleItem item, AnalyticsEventRecorder recorder, Boolean eventTypeFlag) {
        if (item != null) {

            if (item.eventId != null) {
                itemParams.put("eventId", item.eventId);
            }

            if (item.getStartTime() != null) {
                itemParams.put("StartTimeUTC", DateHelper.formatUtcDate(item.getStartTime()));
            }

            if (item.getEndTime() != null) {
                itemParams.put("EndTimeUTC", DateHelper.formatUtcDate(item.getEndTime()));
            }

            if (item.getDuration() != null) {
                itemParams.put("duration", item.getDuration());
            }

            // id and itemName are written even when they are null.
            itemParams.put("id", item.getId());
            itemParams.put("itemName", item.getTitle());

            // The provider object is always added, and it stays empty when neither providerId nor
            // providerType is set.
            JSONObject jsonObjProvider = new JSONObject();
            if (item.providerId != null) {
                try {
                    // The item's provider also goes into the header under
                    // "externalIdentityProvider", the same key createEvent uses for the module's
                    // identity provider.
                    recorder.putHeadParam(item.providerId, "externalIdentityProvider");
                    jsonObjProvider.put("providerId", item.providerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (item.providerType != null) {
                try {
                    jsonObjProvider.put("providerType", item.providerType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            itemParams.put("provider", jsonObjProvider);

            if (item.getSite() != null) {
                JSONObject jsonObjLocation = new JSONObject();
                try {
                    jsonObjLocation.put("id", item.getSite().getLocId());
                    jsonObjLocation.put("name", item.getSite().getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                itemParams.put("location", jsonObjLocation);
            }

            if (item.getType() != null) {
                JSONObject jsonObjCategory = new JSONObject();
                try {
                    jsonObjCategory.put("id", item.getType().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                itemParams.put("type", jsonObjCategory);
            }
            recorder.putDetailParam("itemDetail", itemParams);

        } else {
            MFBookingModule module = (MFBookingModule) getModule();
            if (module != null) {
                try {
                    // If getFilters is not valid JSON, the exception is swallowed and no filter
                    // parameter is added.
                    JSONObject jo = new JSONObject(module.getFilters());
                    recorder.putDetailParam("filter", jo);
                } catch (JSONException e) {
                }
            }
        }

        if (eventTypeFlag) {
            recorder.putDetailParam("filter", null);
            recorder.putDetailParam("source", "eventTypeModule");
        }
    }

    // =========================================================================
    // Lifecycle and options menu
    // =========================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((MFBookingModule) getModule() != null) {
            ((MFBookingModule) getModule()).getIsShowBasket();
        }

        loadMemberBasket();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The badge is refreshed both when the menu is built and each time it is prepared, so
        // later changes to cartCount show up when Android prepares the menu again.
        updateCartBadge(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        updateCartBadge(menu);
        return true;
    }

    public void openCart() {
        Intent cartIntent = new Intent(this, MFCartListActivity.class);
        cartIntent.putExtra("programId", programId);
        // The cart screen's result comes back to onActivityResult under request code 27.
        startActivityForResult(cartIntent, 27);
    }

    // =========================================================================
    // Cart badge update
    // =========================================================================
    public final void updateCartBadge(Menu menu) {
        // Nothing happens on a menu without a cart item. When the item exists, its action view
        // must contain both badge views.
        MenuItem item = menu.findItem(R.id.cart);
        if (item != null) {
            View actionView = item.getActionView();
            TextView tvCount = actionView.findViewById(R.id.badge_notification_1);
            // For example, a cartCount of 3 shows "3", while 0 or a negative count leaves the text
            // blank.
            if (cartCount > 0) {
                tvCount.setText("" + cartCount);
            } else {
                tvCount.setText("");
            }
            FrameLayout layout = actionView.findViewById(R.id.badge_layout1);
            layout.setOnClickListener(new ActionClickListener(this, 14));
        }
    }

    // =========================================================================
    // Cart count fetch
    // =========================================================================
    public final void loadMemberBasket() {
        // userId stays null when no MF user is configured, and the request is still executed.
        String userId = null;
        final AppUserModel appUserModel = AppConfig.getInstance().getMfUser();
        if (appUserModel != null) {
            userId = appUserModel.getMemberId();
        }

        OrderCountRequest eventCountRequest = new OrderCountRequest(new CallbackRouter(this, 13));
        eventCountRequest.userId = userId;
        MFBookingModule module = (MFBookingModule) getModule();
        if (module != null) {
            // "programid" is sent only when both the module and its programId exist.
            if (module.programId != null)
                eventCountRequest.putParam("programid", module.programId);
        }
        eventCountRequest.execute();
    }

    // =========================================================================
    // Error handler
    // =========================================================================
    public final void handleResponseError(AbstractApiRequest request, ApiError error) {
        // grantAction must be non-null. A grant URL takes priority over the error code, so a
        // request carrying a URL goes to onErrorMessage even with code 1013. Any other code
        // without a URL produces no UI.
        PermissionResponse grantAction = request.grantAction;
        if (grantAction.url != null) {
            onErrorMessage(grantAction);
        } else if (error.getCode() == 1013) {
            AppUtils.showErrorDialog(this, error);
        }
    }

    /**
     * Override point for handling a permission response that carries a URL. Base is a no-op.
     */
    public void onErrorMessage(PermissionResponse permissionResponse) {
    }
}

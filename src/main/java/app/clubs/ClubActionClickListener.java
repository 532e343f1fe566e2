/*
 * Turns taps from many screens into actions through one View.OnClickListener. The int kind chosen
 * at construction picks one branch of onClick, and that branch casts owner and payload to the
 * types it expects and works only on them. Branches switch the default club, collect tag filter
 * selections for a search or a live count request, apply a cart voucher, run schedule button
 * actions, send video heart reactions, lower guest counts, reopen saved favourites, act on
 * location contact cells and login links, or pass home taps on to a fragment. Many branches also
 * record an analytics event by setting head and detail params on an AnalyticsEventRecorder, then
 * calling sendEvent and then submitRecordsAsync.
 */
package app.clubs;

import com.apollographql.apollo.api.Input;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.session.r_2;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import adapters.FavouritesListAdapter;
import adapters.MemberAdapter;
import adapters.MemberViewHolder;

import app.callback.FilterBottomSheet;
import app.callback.FilterListFragment;
import app.dispatch.CartModelCallback;
import app.feed.TagGroup;
import app.playlist.PlaylistAdapter;
import app.playlist.SectionedListAdapter;

import app.login.BaseLoginActivity;
import app.login.LoginMode;

import callbacks.ResponseListener;

import app.location.cell.CellType;
import app.location.cell.CellViewHolder;

import com.apollographql.apollo.api.internal.Utils;

import com.amazonaws.amplify.generated.graphql.UpdateReactionCountMutation;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.devspark.robototextview.widget.RobotoButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.blClass.BLActivityScheduleList;
import com.albelix.blClass.BLFavouriteList;
import com.albelix.clubs.ClubListActivity;
import com.albelix.gsActivity.GSLoginActivity;
import com.albelix.gsClass.GSActivityScheduleDetails;
import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.gsClass.modal.MenuLink;
import com.albelix.gsClass.modal.ThemePrefs;
import com.albelix.home.HomeTile;
import com.albelix.home.MainActivity;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendAzureLoginActivity;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.LegendFavouritesListActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.Attendee;
import com.albelix.legend.modal.LegendActivity;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.OrderLine;
import com.albelix.legend.modal.Site;
import com.albelix.locationFinder.Location;
import com.albelix.locationFinder.LocationDetailView;
import com.albelix.login.LoginViewButton;
import com.albelix.mfClass.DialogDismissListener;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFActivityScheduleFavouriteList;
import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.FilterDialogFragment;
import com.albelix.mfClass.model.FilterTag;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFFilterSection;
import com.albelix.module.BLModule;
import com.albelix.module.GSActivityModule;
import com.albelix.module.LegendModule;
import com.albelix.module.MFBookingModule;
import com.albelix.module.BradaLorModule;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.bradaLor.modal.TagGroupSection;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppInstallationManager;
import com.albelix.utils.AppSyncClientHolder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.EventSourceType;
import com.albelix.videoPlayer.CommentsManager;
import com.albelix.videoPlayer.HeartData;
import com.albelix.videoPlayer.PlayerEventCallback;
import com.albelix.views.AlertDialogBuilder;

import app.config.AppConfig;
import app.config.ClubService;

import app.convert.MFFavouriteModel;

import app.schedule.ChipGroupViewHolder;

import inputs.StreamReactionUpdateCountInput;

import app.booking.ui.ScheduleAdapter;

import app.home.BaseFragment;
import app.home.HomeFragment;

import java.util.ArrayList;
import java.util.Locale;

import app.legend.api.ApplyVoucherRequest;

import club.ClubModel;

import app.auth2.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.parceler.Parcels;

import app.support.AppHelper;

import app.api.TagFilterCountRequest;

import app.user.AppUserModel;

/**
 * Click listener shared by several screens; {@code kind} selects the action and
 * {@code owner} / {@code payload} carry the objects that action works on.
 */
public final class ClubActionClickListener
        implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 22 each have their own case; any other value
     * falls to the default case, which treats owner as a HomeFragment and payload as a MenuItem.
     */
    public final int kind;
    /**
     * The object the branch reads state from or calls back into, such as an adapter, view holder,
     * activity or fragment; for kind 21 it holds the Intent to start instead.
     */
    public final Object owner;
    /**
     * The item tied to the tapped row or button, such as a ClubModel, tag item, order line,
     * favourite or schedule item; for kind 21 it holds the Context that starts the intent.
     */
    public final Object payload;

    /**
     * Stores the values without any check. Types are only checked by the casts in onClick, so a
     * kind paired with the wrong owner or payload fails with a ClassCastException on the first
     * tap, not here.
     */
    public ClubActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Copies the fields into locals, runs exactly one case and returns from it; no case falls
     * through into the next one.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Used only by case 3, as the fallback tagGroupId when the activity has no play item.
        String empty = "";
        Object payload = this.payload;
        Object owner = this.owner;
        switch (kind) {
            // Club picked from ClubListAdapter. Unlike case 1 there is no check against the
            // current default club, so tapping the club already in use still clears activities,
            // marks the installation for update and logs a selection event.
            case 0:
                {
                    AppConfig.getCurrentAccountId();
                    ClubListAdapter clubListAdapter = (ClubListAdapter) owner;
                    // The adapter's fragment field is used as a Context here and later cast to
                    // MainActivity, so when no restart is needed the host must be a MainActivity
                    // or the else branch throws.
                    Context context = clubListAdapter.fragment;
                    clubListAdapter.notifyDataSetChanged();
                    ClubModel currentClub = (ClubModel) payload;
                    ClubService.setAsDefaultClub(currentClub);
                    App.instance.clearActivities();
                    // The flag is set before updateAppInstallationIfNeeded is called, so that call
                    // sees that an update is needed for the new club.
                    AppConfig.setNeedToUpdateInstallation(true);
                    AppInstallationManager.updateAppInstallationIfNeeded();
                    AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                    // putHeadParam takes the value first and the key second, the reverse of
                    // putDetailParam below.
                    analyticsEventRecorder.putHeadParam(AnalyticsEvent.CLUB_SELECTED.getValue(), "eventType");
                    int sourceType = EventSourceType.NATURAL.getValue();
                    analyticsEventRecorder.putHeadParam(new Integer(sourceType), "sourceTypeId");
                    analyticsEventRecorder.putHeadParam(null, "sourceId");
                    analyticsEventRecorder.putDetailParam("clubName", currentClub.getName());
                    analyticsEventRecorder.putDetailParam("clubId", String.valueOf(currentClub.id));
                    analyticsEventRecorder.putDetailParam("clubSelectedFrom", "ClubList");
                    analyticsEventRecorder.sendEvent();
                    analyticsEventRecorder.submitRecordsAsync();
                    // When a restart is needed the app goes back through SplashActivity; otherwise
                    // the MainActivity host handles the club change in place.
                    if (AppUtils.shouldRestartApp()) {
                        context.startActivity(new Intent(context, SplashActivity.class));
                    } else {
                        ((MainActivity) context).onClubChanged();
                    }
                    return;
                }
            // Club picked from ItemListAdapter. Same steps as case 0, plus dropping the stored
            // user sync entry and resetting theme data, and it only acts when the tapped club
            // differs from the default.
            case 1:
                {
                    ItemListAdapter itemListAdapter = (ItemListAdapter) owner;
                    Context context = itemListAdapter.fragmentManager;
                    ClubModel club = (ClubModel) payload;
                    int clubId = club.id;
                    // Tapping the club that is already default does nothing: with default id 12
                    // and a tapped club of id 12 the case returns with no state change and no
                    // event.
                    if (clubId != AppConfig.getInstance().getDefaultClubId()) {
                        AppConfig.getCurrentAccountId();
                        itemListAdapter.notifyDataSetChanged();
                        ClubService.setAsDefaultClub(club);
                        App.instance.clearActivities();
                        AppConfig currentConfig = AppConfig.getInstance();
                        SharedPreferences.Editor editor = currentConfig.getEditor();
                        // Removes the last user sync entry under the key the config object
                        // supplies, so no value stored under that key is left when the new club
                        // becomes default.
                        editor.remove(currentConfig.lastUserSyncKey);
                        editor.apply();
                        AppConfig.setNeedToUpdateInstallation(true);
                        ThemePrefs themePrefs = ThemePrefs.getStyleInstance();
                        // The saved theme colour is blanked; any exception from the theme prefs is
                        // swallowed so the club switch carries on.
                        try {
                            themePrefs.getPrefs().edit().putString("themeColor", "").apply();
                        } catch (Exception ignored) {
                        }
                        AppConfig themeConfig = AppConfig.getInstance();
                        // Read after setAsDefaultClub, so the flag key is built from whatever id
                        // is default at that moment, e.g. id 42 gives the key
                        // "isThemeColorLoaded42".
                        String defaultClubId = String.valueOf(AppConfig.getInstance().getDefaultClubId());
                        SharedPreferences.Editor themeEditor = themeConfig.getEditor();
                        themeEditor.putBoolean("isThemeColorLoaded" + defaultClubId, false);
                        themeEditor.apply();
                        AppInstallationManager.updateAppInstallationIfNeeded();
                        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
                        analyticsEventRecorder.putHeadParam(AnalyticsEvent.CLUB_SELECTED.getValue(), "eventType");
                        int sourceType = EventSourceType.NATURAL.getValue();
                        analyticsEventRecorder.putHeadParam(new Integer(sourceType), "sourceTypeId");
                        analyticsEventRecorder.putHeadParam(null, "sourceId");
                        analyticsEventRecorder.putDetailParam("clubName", club.getName());
                        analyticsEventRecorder.putDetailParam("clubId", String.valueOf(clubId));
                        analyticsEventRecorder.putDetailParam("clubSelectedFrom", "ClubList");
                        analyticsEventRecorder.sendEvent();
                        analyticsEventRecorder.submitRecordsAsync();
                        // Without a restart, only a ClubListActivity host is finished; any other
                        // host context stays open on screen.
                        if (AppUtils.shouldRestartApp()) {
                            context.startActivity(new Intent(context, SplashActivity.class));
                        } else if (context instanceof ClubListActivity) {
                            ((ClubListActivity) context).finish();
                        }
                    }
                    return;
                }
            // Go button on the tag filter list: logs the chosen tags and opens the search results
            // screen.
            case 2:
                {
                    View clickedView = (View) payload;
                    FilterListFragment filterFragment = (FilterListFragment) owner;
                    // The fragment supplies a recorder with its base params already set; only the
                    // event type is set here.
                    AnalyticsEventRecorder recorder = filterFragment.buildBaseParams();
                    recorder.putHeadParam(AnalyticsEvent.MF_BRADALOR_FILTER_SEARCH_SUCCESS.getValue(), "eventType");
                    JSONArray jSONArray = new JSONArray();
                    // For each section, selected item ids and every related id of those items are
                    // gathered. A section with item a selected (related ids [b]) and item c not
                    // selected yields {"tagGroupId": section id, "tags": ["a","b"]}.
                    ArrayList sections = filterFragment.filterAdapter.items;
                    int sectionCount = sections.size();
                    int i = 0;
                    while (i < sectionCount) {
                        Object next = sections.get(i);
                        i++;
                        TagGroupSection tagGroupSection = (TagGroupSection) next;
                        ArrayList selectedTagIds = new ArrayList<>();
                        ArrayList<TagGroupListItem> items = tagGroupSection.items;
                        int itemCount = items.size();
                        int j = 0;
                        while (j < itemCount) {
                            Object nextItem = items.get(j);
                            j++;
                            TagGroupListItem tagGroupListItem = (TagGroupListItem) nextItem;
                            if (tagGroupListItem.isSelected) {
                                selectedTagIds.add(tagGroupListItem.id);
                                for (String relativeTagId : tagGroupListItem.relativeTagIds) {
                                    selectedTagIds.add(relativeTagId);
                                }
                            }
                        }
                        // Sections with no selected item add nothing, so the array holds only
                        // groups the user touched.
                        if (!selectedTagIds.isEmpty()) {
                            try {
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("tagGroupId", tagGroupSection.id);
                                jSONObject.put("tags", new JSONArray(selectedTagIds));
                                jSONArray.put(jSONObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    recorder.putDetailParam("tagSelections", jSONArray);
                    recorder.putDetailParam("filterConfigId", filterFragment.filterConfigId);
                    recorder.putDetailParam("bradalorId", filterFragment.modelKey);
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                    Context context = clickedView.getContext();
                    Intent intent = new Intent(context, FilterSearchResultsActivity.class);
                    // The whole section list, selected and unselected items alike, is parcelled so
                    // the results screen receives the full selection state.
                    intent.putExtra("TagGroupSection_PARCEL_KEY", Parcels.wrap(ArrayList.class, filterFragment.filterAdapter.items));
                    intent.putExtra("TagGroupConfig_PARCEL_KEY", filterFragment.filterConfigId);
                    intent.putExtra("detail_view_article_id", filterFragment.modelKey);
                    clickedView.getContext().startActivity(intent);
                    return;
                }
            // Opens the filter bottom sheet from a tag list; nothing happens until the activity
            // has a play item.
            case 3:
                {
                    TagListActivity tagListActivity = (TagListActivity) owner;
                    if (tagListActivity.playItem != null) {
                        FilterBottomSheet filterDialog = new FilterBottomSheet();
                        filterDialog.filterData = tagListActivity.playItem;
                        String bradalorId = tagListActivity.bradaLorId;
                        // A null id becomes an empty string, here and in the analytics params
                        // below.
                        filterDialog.keyword = bradalorId == null ? "" : bradalorId;
                        filterDialog.module = (BradaLorModule) payload;
                        filterDialog.tagGroups = tagListActivity.tagGroupSections;
                        // The sheet can't be cancelled by tapping outside or pressing back;
                        // setStyle with 1 is DialogFragment.STYLE_NO_TITLE together with the app's
                        // no-title dialog theme.
                        filterDialog.setCancelable(false);
                        filterDialog.setStyle(1, R.style.Dialog_NoTitle);
                        AnalyticsEventRecorder recorder = tagListActivity.createAnalyticsRecorder();
                        recorder.putHeadParam(AnalyticsEvent.MF_OPEN_TAG_FILTER_PAGE.getValue(), "eventType");
                        BaseBundle extras = tagListActivity.getIntent().getExtras();
                        if (extras != null) {
                            // Only extras whose key starts with "client_" and whose value isn't
                            // null are copied into the event, each under its own key.
                            for (String key : extras.keySet()) {
                                if (key.startsWith("client_") && extras.get(key) != null) {
                                    recorder.putDetailParam(key, extras.get(key));
                                }
                            }
                        }
                        String sourceId = tagListActivity.bradaLorId;
                        recorder.putHeadParam(sourceId == null ? "" : sourceId, "sourceId");
                        String detailBradalorId = tagListActivity.bradaLorId;
                        recorder.putDetailParam("bradalorId", detailBradalorId == null ? "" : detailBradalorId);
                        TagGroup tag = tagListActivity.playItem;
                        recorder.putDetailParam("tagId", tag != null ? tag.tagId : "");
                        TagGroup tagGroup = tagListActivity.playItem;
                        recorder.putDetailParam("tagGroupId", tagGroup != null ? tagGroup.tagGroupId : empty);
                        recorder.sendEvent();
                        recorder.submitRecordsAsync();
                        // The sheet is shown only after the event has been sent and submitted.
                        filterDialog.show(tagListActivity.getSupportFragmentManager(), filterDialog.getTag());
                    }
                    return;
                }
            // XOR with true flips the section's open flag; the whole adapter is then redrawn so
            // the section's rows appear or vanish.
            case 4:
                ((TagGroupSection) payload).isOpen ^= true;
                ((ChipGroupViewHolder) owner).owner.notifyDataSetChanged();
                return;
            // Chip tapped in the filter list: flips its selection, refreshes the go button and
            // asks the server how many results the new selection gives.
            case 5:
                {
                    ((TagGroupListItem) payload).isSelected ^= true;
                    SectionedListAdapter sectionedListAdapter = ((ChipGroupViewHolder) owner).owner;
                    sectionedListAdapter.notifyDataSetChanged();
                    ((FilterListFragment) sectionedListAdapter.extra).updateGoButton();
                    FilterListFragment filterFragment = (FilterListFragment) sectionedListAdapter.extra;
                    FilterBottomSheet filterDialog = filterFragment.bottomSheet;
                    if (filterDialog != null) {
                        // The bottom sheet's go button shows "..." while the count request is
                        // running.
                        filterDialog.goButton.setText("...");
                    }
                    // The response goes back to the fragment through this listener.
                    ResponseListener responseListener = new ResponseListener(filterFragment, 10);
                    ApiRequest request = new TagFilterCountRequest(responseListener);
                    request.method = "POST";
                    String bradalorId = filterFragment.modelKey;
                    if (bradalorId != null) {
                        request.addParam("bradalorId", bradalorId);
                    }
                    // Same gathering as case 2, but each group with a selection becomes its own
                    // request param keyed by the group id, whose value is the JSON array of
                    // selected and related tag ids.
                    ArrayList sections = filterFragment.filterAdapter.items;
                    int sectionCount = sections.size();
                    int i = 0;
                    while (i < sectionCount) {
                        Object next = sections.get(i);
                        i++;
                        TagGroupSection tagGroupSection = (TagGroupSection) next;
                        ArrayList selectedTagIds = new ArrayList<>();
                        ArrayList<TagGroupListItem> items = tagGroupSection.items;
                        int itemCount = items.size();
                        int j = 0;
                        while (j < itemCount) {
                            Object nextItem = items.get(j);
                            j++;
                            TagGroupListItem tagGroupListItem = (TagGroupListItem) nextItem;
                            if (tagGroupListItem.isSelected) {
                                selectedTagIds.add(tagGroupListItem.id);
                                for (String relativeTagId : tagGroupListItem.relativeTagIds) {
                                    selectedTagIds.add(relativeTagId);
                                }
                            }
                        }
                        if (!selectedTagIds.isEmpty()) {
                            request.addParam(tagGroupSection.id, new JSONArray(selectedTagIds));
                        }
                    }
                    String filterConfigId = filterFragment.filterConfigId;
                    if (filterConfigId != null) {
                        request.addParam("filterConfigId", filterConfigId);
                    }
                    // The fragment's preset tag is added under its own group id only when both its
                    // group id and tag id are non-null and non-empty.
                    TagGroup selectedTag = filterFragment.filterModel;
                    if (selectedTag != null) {
                        String tagGroupId = selectedTag.tagGroupId;
                        if (tagGroupId != null && selectedTag.tagId != null && tagGroupId.length() > 0 && filterFragment.filterModel.tagId.length() > 0) {
                            ArrayList tagIds = new ArrayList<>();
                            tagIds.add(filterFragment.filterModel.tagId);
                            request.addParam(filterFragment.filterModel.tagGroupId, new JSONArray(tagIds));
                        }
                    }
                    String accountId = AppConfig.getCurrentAccountId();
                    if (accountId != null) {
                        request.addParam("accountId", accountId);
                    }
                    // Needs the fragment to be attached, since getActivity() is used directly to
                    // reach the intent extras.
                    BaseBundle extras = filterFragment.getActivity().getIntent().getExtras();
                    if (extras != null) {
                        for (String key : extras.keySet()) {
                            if (key.startsWith("client_") && extras.get(key) != null) {
                                request.addParam(key, extras.get(key));
                            }
                        }
                    }
                    // The title is cleared and the loading state set before the request starts, so
                    // the button shows progress until the listener handles the reply.
                    filterFragment.goButtonTitle.setText("");
                    filterFragment.setGoLoading(true);
                    request.execute();
                    // The sheet's tagGroups is set to the adapter's current list so the sheet sees
                    // the toggled state.
                    FilterListFragment updatedFragment = (FilterListFragment) sectionedListAdapter.extra;
                    FilterBottomSheet updatedDialog = updatedFragment.bottomSheet;
                    if (updatedDialog != null) {
                        updatedDialog.tagGroups = updatedFragment.filterAdapter.items;
                    }
                    return;
                }
            // Voucher chosen for a cart line: the picker dialog closes, then the voucher is posted
            // to the server if one was selected.
            case 6:
                {
                    LegendCartListActivity legendCartListActivity = (LegendCartListActivity) owner;
                    // The dialog is dismissed first, so it closes even when no voucher was picked.
                    legendCartListActivity.dialog.dismiss();
                    OrderLine orderLine = (OrderLine) payload;
                    if (orderLine.getSelectedVoucher() != null) {
                        legendCartListActivity.showLoading();
                        String baseUrl = AppConfig.getInstance().getApiBaseUrl();
                        String cartId = legendCartListActivity.cart.identifier;
                        String orderLineId = orderLine.identifier;
                        CartModelCallback callback = new CartModelCallback(legendCartListActivity, orderLine, 0);
                        ApplyVoucherRequest request = new ApplyVoucherRequest(null, callback);
                        // With cart id C1 and order line L7 the URL is the base URL followed by
                        // /orders/C1/orderitems/L7/payments/vouchers.
                        request.url = baseUrl + "/orders/" + cartId + "/orderitems/" + orderLineId + "/payments/vouchers";
                        request.bodyKey = null;
                        request.method = 1;
                        // Only the selected voucher's identifier is sent as a param; the module's
                        // provider id goes on the request as well.
                        request.addParam("identifier", orderLine.getSelectedVoucher().identifier);
                        request.providerId = legendCartListActivity.getModule().getProviderIdAsString();
                        request.execute();
                    }
                    return;
                }
            // Schedule detail button: the tapped view's id is the key into the item's button map.
            case 7:
                {
                    MFActivityScheduleDetail mFActivityScheduleDetail = (MFActivityScheduleDetail) owner;
                    MFEventScheduleButtons buttons = mFActivityScheduleDetail.scheduleItem.scheduleButtons.get(((RobotoButton) payload).getId());
                    // Stored on the activity even when null, so handleNextAction and the dialog
                    // actions work on this button's data.
                    mFActivityScheduleDetail.scheduleButtons = buttons;
                    if (buttons != null) {
                        // A button with no alert title and no alert message runs its actions
                        // straight away; otherwise the user confirms first.
                        if (buttons.alertTitle == null && buttons.alertMessage == null) {
                            buttons.createActions();
                            mFActivityScheduleDetail.handleNextAction();
                        } else if (!mFActivityScheduleDetail.isFinishing()) {
                            AlertDialogBuilder alertDialog = new AlertDialogBuilder(mFActivityScheduleDetail);
                            alertDialog.setTitle(buttons.alertTitle);
                            alertDialog.setMessage(buttons.alertMessage);
                            alertDialog.setIcon(R.drawable.ic_touch_app_black_18dp);
                            alertDialog.setIconTint(R.color.subtext_grey);
                            alertDialog.addButton(mFActivityScheduleDetail.getString(R.string.mf_cancel_button_areyousure_yes),
                                    R.color.android_book_yes_color, new r_2(mFActivityScheduleDetail, buttons, alertDialog, 11));
                            // The second button only dismisses the dialog.
                            alertDialog.addButton(mFActivityScheduleDetail.getString(R.string.mf_cancel_button_areyousure_cancel), R.color.pdlg_color_gray,
                                    new DialogDismissListener(alertDialog, 0));
                            alertDialog.show();
                        }
                    }
                    return;
                }
            // Cart screen button: the view id looks up the matching entry in pendingItems.
            case 8:
                {
                    MFCartListActivity mFCartListActivity = (MFCartListActivity) owner;
                    // The entry is stored on the activity before confirmAction is called with it.
                    mFCartListActivity.scheduleButtons = (MFEventScheduleButtons) mFCartListActivity.pendingItems.get(((RobotoButton) payload).getId());
                    mFCartListActivity.confirmAction(mFCartListActivity.scheduleButtons);
                    return;
                }
            // Heart on a live video: always shown on screen, and sent to the server only for a
            // signed-in user with a sync client.
            case 9:
                {
                    view.performHapticFeedback(1);
                    CommentsManager commentsManager = (CommentsManager) owner;
                    HeartData heartData = (HeartData) payload;
                    AppUserModel mfUser = AppConfig.getInstance().getMfUser();
                    // The heart is shown before any user or client check, so it appears even when
                    // nothing is sent.
                    commentsManager.showHeart(heartData);
                    if (mfUser != null) {
                        AppInstallationManager.getInstance();
                        AWSAppSyncClient client = AppSyncClientHolder.getClient(App.instance);
                        if (client != null) {
                            new AppHelper(App.instance);
                            // No user name on the heart means no mutation; the user name is used
                            // as the reaction key.
                            if (heartData.userName != null) {
                                com.apollographql.apollo.api.Input reactionType = Input.fromNullable(AppHelper.deviceId.toString());
                                String videoId = commentsManager.videoId;
                                String reactionKey = heartData.userName;
                                String memberId = mfUser.getMemberId();
                                // Apollo's checkNotNull throws a NullPointerException with the
                                // given message, so a null video id, key or member id stops the
                                // tap here.
                                Utils.checkNotNull(videoId, "itemId == null");
                                Utils.checkNotNull(reactionKey, "key == null");
                                Utils.checkNotNull(memberId, "userId == null");
                                StreamReactionUpdateCountInput reactionCountInput = new StreamReactionUpdateCountInput(reactionType, videoId, reactionKey, memberId);
                                com.apollographql.apollo.api.OperationName operationName = UpdateReactionCountMutation.OPERATION_NAME;
                                UpdateReactionCountMutation.Builder builder = new UpdateReactionCountMutation.Builder();
                                builder.input = reactionCountInput;
                                StreamReactionUpdateCountInput input = builder.input;
                                // The reply is handled by PlayerEventCallback with the same
                                // manager and heart.
                                client.mutate(new UpdateReactionCountMutation(input))
                                        .enqueue(new PlayerEventCallback(commentsManager, heartData));
                            }
                        }
                    }
                    return;
                }
            // Minus button on a guest row: lowers the guest count and frees the spaces it used.
            case 10:
                {
                    Attendee attendee = (Attendee) payload;
                    MemberViewHolder memberViewHolder = (MemberViewHolder) owner;
                    // Spaces per guest come from the offer when the adapter is single select,
                    // otherwise 1. With offer space 2, shown count "3" and usedSpaces 6 the result
                    // is count 2 and usedSpaces 4.
                    int spaces = memberViewHolder.adapter.singleSelect.booleanValue() ? memberViewHolder.adapter.offer.getSpace().intValue() : 1;
                    // Does nothing while the no-space notice is shown or the count text is null.
                    if (memberViewHolder.guestCountView.getText() != null && !memberViewHolder.adapter.noSpaceShown) {
                        // The count view text must be a String holding an integer; any other value
                        // throws here.
                        int guestCount = Integer.parseInt((String) memberViewHolder.guestCountView.getText());
                        // At zero nothing changes, so the count never goes below zero.
                        if (guestCount != 0) {
                            guestCount--;
                            MemberAdapter memberAdapter = memberViewHolder.adapter;
                            memberAdapter.usedSpaces = memberAdapter.usedSpaces.intValue() - spaces;
                            memberViewHolder.adapter.ticketCallback.guestCount = guestCount;
                            if (memberViewHolder.adapter.singleSelect) {
                                attendee.setTicketTypeId(memberViewHolder.adapter.offer.getTicketTypeId());
                            }
                            attendee.isGuest = Boolean.TRUE;
                            memberViewHolder.guestCountView.setText(Integer.toString(guestCount));
                        }
                    }
                    return;
                }
            // Legend favourite tapped: an "Activity" favourite opens the slot picker, any other
            // type opens the schedule list with its saved filters.
            case 11:
                {
                    FavouritesListAdapter favouritesListAdapter = (FavouritesListAdapter) owner;
                    Activity legendFavouritesListActivity = (LegendFavouritesListActivity) favouritesListAdapter.helper;
                    LegendModule legendModule = (LegendModule) favouritesListAdapter.module;
                    MFFavouriteModel favouriteModel = (MFFavouriteModel) payload;
                    // The type match ignores case, so "activity" also opens the slot picker.
                    if (favouriteModel.getMeta4() != null && favouriteModel.getMeta4().equalsIgnoreCase("Activity")) {
                        // The id must hold the activity id and the site id joined by "_"; for
                        // "A12_S3", A12 is the activity and S3 the site. An id without "_" throws
                        // when split[1] is read.
                        String[] split = favouriteModel.getId().split("_");
                        String meta2 = favouriteModel.getMeta2();
                        if (!meta2.isEmpty() && meta2.length() > 0) {
                            legendModule.setFilters(meta2);
                        }
                        Context context = view.getContext();
                        Intent intent = new Intent(context, LegendSlotPickerActivity.class);
                        intent.putExtra("detail_view_article_id", split[0]);
                        intent.putExtra("locationId", split[1]);
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, legendModule));
                        // A bare schedule item with only the activity id and name and the site id
                        // and name is built for the picker.
                        LegendScheduleItem legendScheduleItem = new LegendScheduleItem();
                        LegendActivity legendActivity = new LegendActivity();
                        legendActivity.setIdentifier(split[0]);
                        legendActivity.setName(favouriteModel.getName());
                        Site site = new Site();
                        site.setId(split[1]);
                        site.setName(favouriteModel.getMeta1());
                        legendScheduleItem.setActivity(legendActivity);
                        legendScheduleItem.setSite(site);
                        intent.putExtra("LegendScheduleItem.PARCEL_KEY", Parcels.wrap(LegendScheduleItem.class, legendScheduleItem));
                        // Request codes 24 and 15 let the favourites activity tell which screen
                        // returned a result.
                        legendFavouritesListActivity.startActivityForResult(intent, 24);
                    } else {
                        Intent intent = new Intent(legendFavouritesListActivity, LegendActivityScheduleList.class);
                        legendModule.setName(favouriteModel.getName());
                        // The saved filter JSON gets the untilMidnightInDays value from the
                        // module's favourite filters. With meta2 {"siteId":"S3"} and favourite
                        // filters {"untilMidnightInDays":7} the filters become
                        // {"siteId":"S3","untilMidnightInDays":7}.
                        try {
                            String favouriteFilters = legendModule.getFavouriteFilters();
                            JSONObject favouriteFiltersJson = new JSONObject(favouriteFilters);
                            String meta2 = favouriteModel.getMeta2();
                            JSONObject jSONObject = new JSONObject(meta2);
                            jSONObject.put("untilMidnightInDays", favouriteFiltersJson.getInt("untilMidnightInDays"));
                            legendModule.setFilters(jSONObject.toString());
                        } catch (JSONException e) {
                            legendModule.setFilters(favouriteModel.getMeta2());
                            e.printStackTrace();
                        }
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(LegendModule.class, legendModule));
                        legendFavouritesListActivity.startActivityForResult(intent, 15);
                    }
                    return;
                }
            // Location detail cell tapped: the cell type decides between navigation, phone, email
            // and website.
            case 12:
                {
                    PlaylistAdapter playlistAdapter = (PlaylistAdapter) owner;
                    Location location = (Location) playlistAdapter.owner;
                    Context context = view.getContext();
                    CellType cellType = ((CellViewHolder) payload).cell.type;
                    if (cellType == CellType.CELL_NAVIGATION) {
                        try {
                            // The google.navigation URI is sent only to the Google Maps package;
                            // if that app is absent the exception is caught, so the tap does not
                            // crash.
                            Uri uri = Uri.parse("google.navigation:q=" + location.getAddress());
                            Intent intent = new Intent("android.intent.action.VIEW", uri);
                            intent.setPackage("com.google.android.apps.maps");
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException unused) {
                            String.format(Locale.ENGLISH, "http://maps.google.com/maps?&daddr=%f,%f (%s)",
                                    Float.valueOf(12.0F), Float.valueOf(2.0F), "Where the party is at");
                        }
                    } else if (cellType == CellType.CELL_CALL) {
                        // Calling is handed to the static helper on PlaylistAdapter.
                        PlaylistAdapter.callPhone(playlistAdapter, view.getContext());
                    } else if (cellType == CellType.CELL_EMAIL) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        // The chooser lists apps that take this email type, with the location's
                        // address as the single recipient; a null title means the system default.
                        intent.setType("vnd.android.cursor.item/email");
                        intent.putExtra("android.intent.extra.EMAIL", new String[]{location.getEmail()});
                        context.startActivity(Intent.createChooser(intent, null));
                    } else if (cellType == CellType.CELL_WEBSITE) {
                        Context websiteContext = view.getContext();
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(location.getWebsiteUrl()));
                        websiteContext.startActivity(intent);
                    }
                    return;
                }
            case 13:
                // Opens the location detail view from the adapter's host with the tapped location.
                LocationDetailView.launch(((ItemListAdapter) owner).fragmentManager, (Location) payload);
                return;
            // Custom login button: opens its link outside the app, in the OAuth login screen or in
            // the in-app web view, and then logs the press.
            case 14:
                {
                    BaseLoginActivity baseLoginActivity = (BaseLoginActivity) owner;
                    LoginViewButton loginViewButton = (LoginViewButton) payload;
                    // The "#openexternal" marker is checked before the type, so even an OAuth
                    // button with the marker opens in an external app.
                    if (loginViewButton.getUrl().contains("#openexternal")) {
                        Context context = view.getContext();
                        Uri uri = Uri.parse(loginViewButton.getUrl());
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else if (loginViewButton.getType() == LoginMode.OAUTH) {
                        Context context = view.getContext();
                        Intent intent = new Intent(context, LegendAzureLoginActivity.class);
                        intent.putExtra("providerId", baseLoginActivity.getModule().getProviderIdAsString());
                        WebModule webModule = new WebModule();
                        webModule.setName(loginViewButton.getLabel());
                        webModule.setWebViewUrl(loginViewButton.getUrl());
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
                        // Started for a result with code 2 so the login activity gets the OAuth
                        // outcome back.
                        baseLoginActivity.startActivityForResult(intent, 2);
                    } else {
                        Context context = view.getContext();
                        Intent intent = new Intent(context, ActivityWebView.class);
                        WebModule webModule = new WebModule();
                        webModule.setName(loginViewButton.getLabel());
                        webModule.setWebViewUrl(loginViewButton.getUrl());
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
                        view.getContext().startActivity(intent);
                    }
                    // The event is recorded after whichever screen was launched, for every branch.
                    AnalyticsEventRecorder recorder = baseLoginActivity.createAnalyticsRecorder();
                    recorder.putHeadParam(AnalyticsEvent.BL_LOGIN_CUSTOM_BUTTON_PRESSED.getValue(), "eventType");
                    recorder.putDetailParam("buttonName", loginViewButton.getLabel());
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                    return;
                }
            // MF favourite tapped: the saved filters go on the module as both the current and the
            // favourite filters, and the schedule list opens with a "fav" extra.
            case 15:
                {
                    FavouritesListAdapter favouritesListAdapter = (FavouritesListAdapter) owner;
                    Activity mFActivityScheduleFavouriteList = (MFActivityScheduleFavouriteList) favouritesListAdapter.helper;
                    Intent intent = new Intent(mFActivityScheduleFavouriteList, MFActivityScheduleList.class);
                    MFBookingModule mFBookingModule = (MFBookingModule) favouritesListAdapter.module;
                    MFFavouriteModel favouriteModel = (MFFavouriteModel) payload;
                    mFBookingModule.setName(favouriteModel.getName());
                    mFBookingModule.setFilters(favouriteModel.getMeta2());
                    mFBookingModule.setFavouriteFilters(favouriteModel.getMeta2());
                    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(MFBookingModule.class, mFBookingModule));
                    intent.putExtra("fav", "fav");
                    mFActivityScheduleFavouriteList.startActivityForResult(intent, 15);
                    return;
                }
            // Toggles an MF filter section open or closed, then redraws the whole adapter.
            case 16:
                {
                    MFFilterSection mFFilterSection = (MFFilterSection) payload;
                    mFFilterSection.isOpen = !mFFilterSection.isOpen;
                    ((ChipGroupViewHolder) owner).owner.notifyDataSetChanged();
                    return;
                }
            // MF filter chip tapped: flips its selection, updates the dialog's filter button and
            // applies the filters at once, with no count request as in case 5.
            case 17:
                {
                    FilterTag filterTag = (FilterTag) payload;
                    filterTag.setSelected(!filterTag.getSelected());
                    SectionedListAdapter sectionedListAdapter = ((ChipGroupViewHolder) owner).owner;
                    sectionedListAdapter.notifyDataSetChanged();
                    ((FilterDialogFragment) sectionedListAdapter.host).updateFilterButton();
                    ((FilterDialogFragment) sectionedListAdapter.host).applyFilters();
                    return;
                }
            case 18:
                {
                    // The web view intent is built up front but only used when the link opens
                    // inside the app.
                    Context context = view.getContext();
                    Intent intent = new Intent(context, ActivityWebView.class);
                    MenuLink menuLink = (MenuLink) payload;
                    if (menuLink.url.contains("#openexternal")) {
                        // For an external link the module's provider id is added to the pending
                        // external users before the browser opens.
                        com.albelix.utils.PendingExternalUsers.add(((GSLoginActivity) owner).getModule().getProviderIdAsString());
                        Context externalContext = view.getContext();
                        Uri uri = Uri.parse(menuLink.url);
                        externalContext.startActivity(new Intent("android.intent.action.VIEW", uri));
                    } else {
                        WebModule webModule = new WebModule();
                        webModule.setName(menuLink.label);
                        webModule.setWebViewUrl(menuLink.url);
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webModule));
                        view.getContext().startActivity(intent);
                    }
                    return;
                }
            // GS schedule item tapped; only acts when the adapter's module is a GSActivityModule.
            case 19:
                {
                    GSScheduleItem gSScheduleItem = (GSScheduleItem) payload;
                    ScheduleAdapter scheduleAdapter = (ScheduleAdapter) owner;
                    FragmentActivity activity = scheduleAdapter.fragmentManager;
                    com.albelix.module.Module module = scheduleAdapter.module;
                    if (module instanceof GSActivityModule) {
                        GSActivityModule gSActivityModule = (GSActivityModule) module;
                        Intent intent;
                        // An item with a reservation id opens the list screen marked as coming
                        // from favourites, and only then is the module renamed to the item's
                        // title; any other item opens its detail screen.
                        if (gSScheduleItem.getReservationId() != null) {
                            intent = new Intent(activity, GSActivityScheduleList.class);
                            module.setName(gSScheduleItem.getTitle());
                            intent.putExtra("isFromFavourite", true);
                            intent.putExtra("GS_LIST_RESERVATION_ITEM_PARCEL_KEY", gSScheduleItem.getReservationId());
                        } else {
                            intent = new Intent(activity, GSActivityScheduleDetails.class);
                            intent.putExtra("detail_view_article_id", gSScheduleItem.getId());
                            intent.putExtra("GS_DETAIL_TYPE_PARCEL_KEY", 333);
                        }
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(gSActivityModule));
                        // Started through the adapter's statusResolver with request code 15 so
                        // that object receives the result.
                        scheduleAdapter.statusResolver.startActivityForResult(intent, 15);
                    }
                    return;
                }
            case 20:
                {
                    FavouritesListAdapter favouritesListAdapter = (FavouritesListAdapter) owner;
                    Activity bLFavouriteList = (BLFavouriteList) favouritesListAdapter.helper;
                    Intent intent = new Intent(bLFavouriteList, BLActivityScheduleList.class);
                    BLModule bLModule = (BLModule) favouritesListAdapter.module;
                    MFFavouriteModel favouriteModel = (MFFavouriteModel) payload;
                    bLModule.setName(favouriteModel.getName());
                    bLModule.setFilters(favouriteModel.getMeta2());
                    bLModule.setFavouriteFilters(favouriteModel.getMeta2());
                    intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(BLModule.class, bLModule));
                    bLFavouriteList.startActivityForResult(intent, 15);
                    return;
                }
            // Starts the stored intent from the stored context; when no activity can handle it the
            // exception is swallowed and the tap does nothing.
            case 21:
                try {
                    ((Context) payload).startActivity((Intent) owner);
                } catch (ActivityNotFoundException ignored) {
                }
                return;
            case 22:
                ((BaseFragment) owner).onTileTapped((HomeTile) payload);
                return;
            default:
                {
                    ((HomeFragment) owner).onOptionsItemSelected((MenuItem) payload);
                    return;
                }
        }
    }

    /** Starts {@code intent} from {@code context} on click, ignoring a missing target activity. */
    public ClubActionClickListener(Context context, Intent intent) {
        // Kind 21 flips the field roles: the intent goes in owner and the context in payload,
        // matching the casts in that case.
        kind = 21;
        payload = context;
        owner = intent;
    }
}

/*
 * Routes one asynchronous result to one of twelve handlers chosen by the action code, with owner
 * and argument cast to whatever that code expects, so a mismatched pair fails with
 * ClassCastException. Codes 0, 4 and 10 post the looked-up favourite to the UI thread to set a
 * toggle button. Codes 1, 2, 5 and the default toggle a favourite: a non-null lookup result
 * deletes it, a null one builds and inserts a new record, and afterwards a screen runnable is
 * queued with 0 after a delete or 1 after an insert. Codes 6 to 9 serve messaging, subscription
 * and video screens.
 */
package app.dispatch;

import android.content.Intent;
import android.os.Handler;
import android.view.Menu;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import app.bookingui.ActivityRunnable;
import iap.IAPSubscriptionModel;
import app.convert.MFFavouriteModel;
import app.inbox.Conversations;
import app.inbox.Messages;
import ui.ConversationEntity;
import com.albelix.blClass.BLActivityScheduleDetails;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.mfClass.ActivityDetailRunnable;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.module.BLModule;
import com.albelix.module.LegendModule;
import com.albelix.module.MFBookingModule;
import com.albelix.personalComm.ConversationListFragment;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.personalComm.PCMessage;
import com.albelix.utils.DelayedCallRunnable;
import com.albelix.utils.UserConversationSubscriptionCallback;
import com.albelix.videoPlayer.VideoPlayerActivity;
import favourite.FavouriteService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavouriteActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value outside 0 to 10 takes the default BL favourite
     * toggle.
     */
    public final int actionType;
    /**
     * The screen or callback the chosen branch acts on; its real type depends on actionType.
     */
    public final Object owner;
    /**
     * Per-branch extra value: a toggle button, favourite id, menu, intent, handler or string,
     * depending on actionType.
     */
    public final Object argument;

    public FavouriteActionConsumer(int i, Object obj, Object obj2) {
        this.actionType = i;
        this.owner = obj;
        this.argument = obj2;
    }

    /**
     * obj is the lookup result; for the favourite branches null means no favourite exists yet,
     * while branch 6 reads it directly and so needs it non-null.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.actionType) {
            case 0:
                LegendActivityScheduleDetails legendActivityScheduleDetails = (LegendActivityScheduleDetails) this.owner;
                ToggleButton toggleButton = (ToggleButton) this.argument;
                MFFavouriteModel favouriteModel = (MFFavouriteModel) obj;
                int i3 = LegendActivityScheduleDetails.DEFAULT_FLAG;
                // Widgets may only be changed on the main thread, so the toggle update is posted
                // there; this branch passes variant 0, where codes 4 and 10 pass 1 and 2.
                legendActivityScheduleDetails.runOnUiThread(new ToggleCheckRunnable(toggleButton, favouriteModel, 0));
                return;
            case 1:
                LegendActivityScheduleDetails legendActivityScheduleDetails2 = (LegendActivityScheduleDetails) this.owner;
                String str = (String) this.argument;
                MFFavouriteModel favouriteModel2 = (MFFavouriteModel) obj;
                int i4 = LegendActivityScheduleDetails.DEFAULT_FLAG;
                // An existing favourite means the tap removes it: deletion uses the id from the
                // argument with type 1, and the screen runnable is queued with 0 once the delete
                // finishes.
                if (favouriteModel2 != null) {
                    FavouriteService.deleteByIdAndTypeAsync(str, 1).thenRun(new FavouriteRunnable(legendActivityScheduleDetails2, 0));
                    break;
                } else {
                    MFFavouriteModel favouriteModel3 = new MFFavouriteModel();
                    LegendActivityScheduleDetails.DetailType detailType = LegendActivityScheduleDetails.DetailType.ACTIVITY;
                    // The stored id can differ from the argument: an ACTIVITY detail with a
                    // favourite id stores that id, anything else stores the activity identifier.
                    // For example, type ACTIVITY with favourite id F gives id F and meta4
                    // Activity; the same screen with a null favourite id gives the activity
                    // identifier and meta4 Class.
                    if (legendActivityScheduleDetails2.detailType == detailType && legendActivityScheduleDetails2.scheduleItem.getFavouriteId() != null) {
                        str = legendActivityScheduleDetails2.scheduleItem.getFavouriteId();
                    } else {
                        str = legendActivityScheduleDetails2.scheduleItem.getActivity().getIdentifier();
                    }
                    favouriteModel3.setId(str);
                    final int i5 = 1;
                    favouriteModel3.setType(1);
                    favouriteModel3.setName(legendActivityScheduleDetails2.scheduleItem.getActivity().getName());
                    LegendActivityScheduleDetails.DetailType detailType2 = legendActivityScheduleDetails2.detailType;
                    if (detailType2 == detailType && legendActivityScheduleDetails2.scheduleItem.getFavouriteId() != null) {
                        favouriteModel3.setMeta4("Activity");
                    } else {
                        favouriteModel3.setMeta4("Class");
                    }
                    favouriteModel3.setMeta1(legendActivityScheduleDetails2.scheduleItem.getSite().getName());
                    // meta2 is the module's favourite-filter JSON extended with single-element
                    // activityIds and locationIds arrays; if the filter text fails to parse, the
                    // trace is printed, meta2 stays unset, and the insert below still runs.
                    try {
                        LegendModule legendModule = (LegendModule) legendActivityScheduleDetails2.getModule();
                        JSONObject jSONObject = new JSONObject(legendModule.getFavouriteFilters());
                        JSONArray jSONArray = new JSONArray();
                        jSONArray.put(legendActivityScheduleDetails2.scheduleItem.getActivity().getIdentifier());
                        JSONArray jSONArray2 = new JSONArray();
                        jSONArray2.put(legendActivityScheduleDetails2.scheduleItem.getSite().getId());
                        jSONObject.put("activityIds", jSONArray);
                        jSONObject.put("locationIds", jSONArray2);
                        favouriteModel3.setMeta2(jSONObject.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FavouriteService.insertAsync(favouriteModel3).thenRun(new FavouriteRunnable(legendActivityScheduleDetails2, i5));
                    break;
                }
            case 2:
                LegendSlotPickerActivity legendSlotPickerActivity = (LegendSlotPickerActivity) this.owner;
                String str2 = (String) this.argument;
                MFFavouriteModel favouriteModel4 = (MFFavouriteModel) obj;
                int i6 = LegendSlotPickerActivity.DEFAULT_CODE;
                // Same toggle as code 1 for the slot picker, except the argument id is used for
                // both delete and insert and meta4 is always Activity.
                if (favouriteModel4 != null) {
                    FavouriteService.deleteByIdAndTypeAsync(str2, 1).thenRun(new SlotPickerRunnable(legendSlotPickerActivity, 0));
                    break;
                } else {
                    MFFavouriteModel favouriteModel5 = new MFFavouriteModel();
                    favouriteModel5.setId(str2);
                    favouriteModel5.setType(1);
                    favouriteModel5.setName(legendSlotPickerActivity.scheduleItem.getActivity().getName());
                    favouriteModel5.setMeta1(legendSlotPickerActivity.scheduleItem.getSite().getName());
                    favouriteModel5.setMeta4("Activity");
                    try {
                        LegendModule legendModule2 = (LegendModule) legendSlotPickerActivity.getModule();
                        JSONObject jSONObject2 = new JSONObject(legendModule2.getFavouriteFilters());
                        JSONArray jSONArray3 = new JSONArray();
                        jSONArray3.put(legendSlotPickerActivity.scheduleItem.getActivity().getIdentifier());
                        JSONArray jSONArray4 = new JSONArray();
                        jSONArray4.put(legendSlotPickerActivity.scheduleItem.getSite().getId());
                        jSONObject2.put("activityIds", jSONArray3);
                        jSONObject2.put("locationIds", jSONArray4);
                        favouriteModel5.setMeta2(jSONObject2.toString());
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    FavouriteService.insertAsync(favouriteModel5).thenRun(new SlotPickerRunnable(legendSlotPickerActivity, 1));
                    break;
                }
            case 3:
                LegendSlotPickerActivity legendSlotPickerActivity2 = (LegendSlotPickerActivity) this.owner;
                Menu menu = (Menu) this.argument;
                MFFavouriteModel favouriteModel6 = (MFFavouriteModel) obj;
                int i7 = LegendSlotPickerActivity.DEFAULT_CODE;
                // Menu changes must happen on the main thread, so the menu and the looked-up
                // favourite are handed to a runnable posted there.
                legendSlotPickerActivity2.runOnUiThread(new androidx.compose.ui.contentcapture.c_2(11, menu, favouriteModel6));
                break;
            case 4:
                MFActivityScheduleDetail mFActivityScheduleDetail = (MFActivityScheduleDetail) this.owner;
                ToggleButton toggleButton2 = (ToggleButton) this.argument;
                MFFavouriteModel favouriteModel7 = (MFFavouriteModel) obj;
                int i8 = MFActivityScheduleDetail.DEFAULT_CODE;
                mFActivityScheduleDetail.runOnUiThread(new ToggleCheckRunnable(toggleButton2, favouriteModel7, 1));
                break;
            case 5:
                MFActivityScheduleDetail mFActivityScheduleDetail2 = (MFActivityScheduleDetail) this.owner;
                String str3 = (String) this.argument;
                MFFavouriteModel favouriteModel8 = (MFFavouriteModel) obj;
                int i9 = MFActivityScheduleDetail.DEFAULT_CODE;
                // MF favourites use type 2 for both delete and insert, and no meta4 is set.
                if (favouriteModel8 != null) {
                    FavouriteService.deleteByIdAndTypeAsync(str3, 2).thenRun(new ActivityDetailRunnable(mFActivityScheduleDetail2, 0));
                    break;
                } else {
                    MFFavouriteModel favouriteModel9 = new MFFavouriteModel();
                    favouriteModel9.setId(str3);
                    favouriteModel9.setType(2);
                    favouriteModel9.setName(mFActivityScheduleDetail2.scheduleItem.getTitle());
                    favouriteModel9.setMeta1(mFActivityScheduleDetail2.scheduleItem.getSite().getName());
                    try {
                        // meta2 is built only when the screen has a module; it adds includeTypes
                        // with the item's type id and an empty Clubs array, and any exception is
                        // swallowed, leaving meta2 unset.
                        if (((MFBookingModule) mFActivityScheduleDetail2.getModule()) != null) {
                            JSONObject jSONObject3 = new JSONObject(((MFBookingModule) mFActivityScheduleDetail2.getModule()).getFavouriteFilters());
                            JSONArray jSONArray5 = new JSONArray();
                            jSONArray5.put(mFActivityScheduleDetail2.scheduleItem.getType().id);
                            JSONArray jSONArray6 = new JSONArray();
                            jSONObject3.put("includeTypes", jSONArray5);
                            jSONObject3.put("Clubs", jSONArray6);
                            favouriteModel9.setMeta2(jSONObject3.toString());
                        }
                    } catch (Exception unused) {
                    }
                    FavouriteService.insertAsync(favouriteModel9).thenRun(new ActivityDetailRunnable(mFActivityScheduleDetail2, 1));
                    break;
                }
            case 6:
                ConversationListFragment conversationListFragment = (ConversationListFragment) this.owner;
                Intent intent = (Intent) this.argument;
                // The conversation's message list is read directly, so obj must not be null in
                // this branch.
                Conversations conversationSummary = (Conversations) obj;
                Gson gson = new Gson();
                ArrayList messages = conversationSummary.getMessages();
                ArrayList arrayList = new ArrayList();
                // A null message list still produces an extra, because the empty list serialises
                // to [].
                if (messages != null) {
                    Iterator it = messages.iterator();
                    while (it.hasNext()) {
                        Messages message = (Messages) it.next();
                        PCMessage pcMessage = new PCMessage(message);
                        arrayList.add(pcMessage);
                    }
                }
                // The argument intent is filled in place: each message is wrapped as a PCMessage
                // and the whole list is stored as one Gson JSON string under this key.
                intent.putExtra("PCConversation_paginated_PARCEL_KEY", gson.toJson(arrayList));
                break;
            case 7:
                MessageListActivity messageListActivity = (MessageListActivity) this.owner;
                androidx.activity.e eVar = (androidx.activity.e) this.argument;
                ConversationEntity conversationEntity = (ConversationEntity) obj;
                int i10 = MessageListActivity.NONE;
                // Hands the activity, the loaded conversation and the argument to a runnable built
                // with code 9 and run on the UI thread.
                messageListActivity.runOnUiThread(new androidx.compose.foundation.text.contextmenu.internal.LoadedConversationStep(messageListActivity, conversationEntity, eVar, 9));
                break;
            case 8:
                UserConversationSubscriptionCallback userConversationSubscriptionCallback = (UserConversationSubscriptionCallback) this.owner;
                Handler handler = (Handler) this.argument;
                // obj is ignored; a DelayedCallRunnable with code 1 for the callback is posted to
                // the handler passed as argument, so it runs on that handler's thread.
                handler.post(new DelayedCallRunnable(userConversationSubscriptionCallback, 1));
                break;
            case 9:
                // The router's target must be a VideoPlayerActivity; the subscription result and
                // the argument string go to a runnable built with code 10 and run on that
                // activity's UI thread.
                CallbackRouter callbackRouter2 = (CallbackRouter) this.owner;
                String str4 = (String) this.argument;
                IAPSubscriptionModel iapSubscriptionModel = (IAPSubscriptionModel) obj;
                ((VideoPlayerActivity) callbackRouter2.target).runOnUiThread(new androidx.compose.foundation.text.contextmenu.internal.LoadedConversationStep(callbackRouter2, iapSubscriptionModel, str4, 10));
                break;
            case 10:
                BLActivityScheduleDetails bLActivityScheduleDetails = (BLActivityScheduleDetails) this.owner;
                ToggleButton toggleButton3 = (ToggleButton) this.argument;
                MFFavouriteModel favouriteModel10 = (MFFavouriteModel) obj;
                int i12 = BLActivityScheduleDetails.DEFAULT_REQUEST_CODE;
                bLActivityScheduleDetails.runOnUiThread(new ToggleCheckRunnable(toggleButton3, favouriteModel10, 2));
                break;
            default:
                BLActivityScheduleDetails bLActivityScheduleDetails2 = (BLActivityScheduleDetails) this.owner;
                String str5 = (String) this.argument;
                MFFavouriteModel favouriteModel11 = (MFFavouriteModel) obj;
                int i13 = BLActivityScheduleDetails.DEFAULT_REQUEST_CODE;
                // BL favourites use type 1; delete and insert both key on the argument id, and
                // completion is reported through ActivityRunnable with 0 or 1.
                if (favouriteModel11 != null) {
                    FavouriteService.deleteByIdAndTypeAsync(str5, 1).thenRun(new ActivityRunnable(bLActivityScheduleDetails2, 0));
                    break;
                } else {
                    MFFavouriteModel favouriteModel12 = new MFFavouriteModel();
                    favouriteModel12.setId(str5);
                    favouriteModel12.setType(1);
                    favouriteModel12.setName(bLActivityScheduleDetails2.item.getTitle());
                    favouriteModel12.setMeta1(bLActivityScheduleDetails2.item.getSite().getName());
                    try {
                        BLModule bLModule = (BLModule) bLActivityScheduleDetails2.getModule();
                        JSONObject jSONObject4 = new JSONObject(bLModule.getFavouriteFilters());
                        JSONArray jSONArray7 = new JSONArray();
                        jSONArray7.put(bLActivityScheduleDetails2.item.getActivityId());
                        JSONArray jSONArray8 = new JSONArray();
                        // The site id string is parsed to an integer; a non-numeric id throws
                        // before setMeta2 and the silent catch leaves meta2 unset, so site id 12
                        // gives Clubs [12] but site id A1 gives no meta2.
                        jSONArray8.put(Integer.parseInt(bLActivityScheduleDetails2.item.getSite().getId()));
                        // The BL filter keys are Activities and Clubs, where the Legend branches
                        // use activityIds and locationIds.
                        jSONObject4.put("Activities", jSONArray7);
                        jSONObject4.put("Clubs", jSONArray8);
                        favouriteModel12.setMeta2(jSONObject4.toString());
                    } catch (Exception unused2) {
                    }
                    FavouriteService.insertAsync(favouriteModel12).thenRun(new ActivityRunnable(bLActivityScheduleDetails2, 1));
                    break;
                }
        }
    }
}

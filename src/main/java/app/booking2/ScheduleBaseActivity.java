/*
 * Shared base for the schedule screens. It finds the stored user for the module's provider, loads
 * the members that user may book for, and builds analytics records for schedule items and
 * requests. fetchProfileToken syncs the partner profile. When the stored access token is stale, it
 * first asks for a new one through LoginPresenter or through a GsTokenRequest, whose
 * TokenResultCallback calls fetchProfileToken again. tokenRetryCount and tokenRetriesExhausted
 * hold the state of that loop, and a second stale token ends it. linkedMembers is filled once by
 * loadLinkedMembers and read by selectedLinkedMember, which also uses the static linkedMemberId of
 * GSActivityScheduleList.
 */
package app.booking2;

import androidx.compose.foundation.text.PartnerTokenRetryCallback;

import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.BookingMember;
import com.albelix.gsClass.modal.GSScheduleItem;
import com.albelix.module.Module;
import com.albelix.myfitapplib.model.gs.BookingStatus;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import app.map.binder.BaseActivity;
import com.albelix.utils.DateHelper;
import com.albelix.utils.EventSourceType;

import app.grid.ErrorCallback;
import app.clerk.LoginPresenter;
import app.config.AppConfig;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.membership.PartnerProfileRequest;
import repository.UserRepository;
import response.LoginResponseHandler;
import app.clubs.ServiceRequest;
import app.ui.MemberSorter;
import app.user.AppUserModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ScheduleBaseActivity extends BaseActivity {

    public AppUserModel pendingUser = null;
    public boolean fetchingToken = false;
    /**
     * Counts token refresh attempts made by fetchProfileToken; once it is 1, the next stale token
     * calls markTokenExhausted instead of asking again.
     */
    public int tokenRetryCount = 0;
    /**
     * Set by markTokenExhausted, either when the retry limit is reached or when the mode-1 token
     * request fails.
     */
    public boolean tokenRetriesExhausted = false;
    /**
     * Starts empty; loadLinkedMembers fills it with the account holder at index 0, then bookable
     * members, then blocked ones, and returns it as is on later calls.
     */
    public ArrayList linkedMembers = new ArrayList();

    /**
     * Returns a map of minuteOffset to the site's sortOrder as text, or null when the item has no
     * site or the site has no sortOrder; sortOrder 60 gives {"minuteOffset": "60"}.
     */
    public static HashMap buildTimeZoneMap(GSScheduleItem scheduleItem) {
        if (scheduleItem.getSite() == null || scheduleItem.getSite().sortOrder == null) {
            return null;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("minuteOffset", String.valueOf(scheduleItem.getSite().sortOrder));
        return hashMap;
    }

    /**
     * Collects the item's analytics fields into one map and attaches it to the recorder under
     * "itemDetail". The site keys and bookingId are always present and are null when missing;
     * memberId, linkedMemberId, timeZone, StartTimeUTC, NumberOfBookings and price appear only
     * when their source is set.
     */
    public final void addItemDetail(GSScheduleItem scheduleItem, AnalyticsEventRecorder eventRecorder) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("itemId", scheduleItem.getId());
        hashMap.put("itemName", scheduleItem.getTitle());
        if (scheduleItem.getSite() != null) {
            hashMap.put("siteId", scheduleItem.getSite().id);
            hashMap.put("siteName", scheduleItem.getSite().name);
        } else {
            hashMap.put("siteId", null);
            hashMap.put("siteName", null);
        }
        if (scheduleItem.memberId != null) {
            hashMap.put("memberId", scheduleItem.memberId);
        }
        // linkedMemberId is static on GSActivityScheduleList, so it holds the member chosen on the
        // list screen, not a field of this item.
        if (GSActivityScheduleList.linkedMemberId != null) {
            hashMap.put("linkedMemberId", GSActivityScheduleList.linkedMemberId);
        }
        if (buildTimeZoneMap(scheduleItem) != null) {
            hashMap.put("timeZone", buildTimeZoneMap(scheduleItem));
        }
        // Same condition as buildTimeZoneMap, so timeZone ends up holding {minuteOffset:
        // sortOrder} whenever the site has a sortOrder.
        if (!(scheduleItem.getSite() == null || scheduleItem.getSite().sortOrder == null)) {
            HashMap<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("minuteOffset", String.valueOf(scheduleItem.getSite().sortOrder));
            hashMap.put("timeZone", hashMap2);
        }
        // Slot start times are in epoch seconds and are multiplied by 1000 for Date, so 90 becomes
        // 90000 ms before UTC formatting.
        if (!(scheduleItem.getSlot() == null || scheduleItem.getSlot().getStartTime() == null)) {
            hashMap.put("StartTimeUTC", DateHelper.formatUtcDate(new Date(scheduleItem.getSlot().getStartTime().longValue() * 1000)));
        }
        hashMap.put("Capacity", scheduleItem.slotsTotal);
        // A slotsAvailable of -1 leaves NumberOfBookings out; otherwise 20 total and 5 available
        // give 15 bookings.
        if (scheduleItem.slotsAvailable != -1) {
            hashMap.put("NumberOfBookings", Integer.valueOf(scheduleItem.slotsTotal - scheduleItem.slotsAvailable));
        }
        hashMap.put("NumberOnWaitingList", scheduleItem.waitListPos);
        hashMap.put("NumberOfReservations", scheduleItem.waitListCount);
        // Maps the booking status to a fixed label; any status not listed below, null included,
        // stays "Unknown".
        String str = "Unknown";
        if (scheduleItem.getBookingStatus() == BookingStatus.UNBOOKED) {
            str = "Unbooked";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.BOOKED_WAITLIST) {
            str = "BookedWaitingList";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.BOOKED_UNPAID) {
            str = "BookedUnpaid";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.UNKNOWN) {
            str = "Unknown";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID) {
            str = "BookedPaid";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID_USAGE) {
            str = "BookedPaidUsage";
        } else if (scheduleItem.getBookingStatus() == BookingStatus.BOOKED_PAID_NON_USAGE) {
            str = "BookedPaidNonUsage";
        }
        hashMap.put("UserBookingStatus", str);
        if (scheduleItem.getReservationId() != null) {
            hashMap.put("bookingId", scheduleItem.getReservationId());
        } else {
            hashMap.put("bookingId", null);
        }
        if (scheduleItem.getSlot() != null) {
            hashMap.put("price", scheduleItem.getSlot().getPrice());
        }
        hashMap.put("activityGroupID", scheduleItem.getActivityGroupID());
        eventRecorder.putDetailParam("itemDetail", hashMap);
    }


    /**
     * Sends the partner profile sync request for the current user. When the stored access token is
     * stale, it instead asks for a new token and returns without sending. The mode-1 token
     * callback calls this method again, so the request goes out after the refresh. Nothing happens
     * when no user is stored.
     */
    public final void fetchProfileToken() {
        AppUserModel currentUser = currentUser();
        if (currentUser != null) {
            PartnerProfileRequest partnerProfileRequest = new PartnerProfileRequest(getModule().getProviderIdAsString(), AppConfig.getInstance().getDefaultClubId(), new ErrorCallback(this, 14));
            boolean expired = true;
            // With a stored username and password those are sent; otherwise the saved token, if
            // there is one, goes both as a header and as a parameter.
            if (currentUser.getUserName() == null || currentUser.getPassword() == null) {
                if (currentUser.getToken() != null) {
                    partnerProfileRequest.addHeader("token", currentUser.getToken());
                    partnerProfileRequest.putParam("token", currentUser.getToken());
                }
            } else {
                partnerProfileRequest.putParam("username", currentUser.getUserName());
                partnerProfileRequest.putParam("password", currentUser.getPassword());
            }
            if (currentUser.getAccessToken() != null) {
                // The payload's exp is in epoch seconds and is compared with the current time in
                // seconds; with exp 1000 the token is fresh at 939 and stale from 940 on.
                try {
                    // the access token counts as expired from one minute before its "exp" time
                    if ((new Date().getTime() / ((long) 1000)) < new JSONObject(AppUtils.decodeJwtPayload(currentUser.getAccessToken())).getLong("exp") - ((long) 60)) {
                        expired = false;
                    }
                    if (!expired) {
                        // Only a fresh token lets the method fall through to the send path below.
                        partnerProfileRequest.putParam("token", currentUser.getAccessToken());
                    } else if (Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())) {
                        String providerId = currentUser.getProviderId();
                        int i = this.tokenRetryCount;
                        // A second stale token gives up without sending the profile request.
                        if (i == 1) {
                            markTokenExhausted();
                            return;
                        } else {
                            this.tokenRetryCount = i + 1;
                            LoginPresenter.partnerToken(providerId, new PartnerTokenRetryCallback(9, this, providerId));
                            return;
                        }
                    } else {
                        int i2 = this.tokenRetryCount;
                        if (i2 == 1) {
                            markTokenExhausted();
                            return;
                        }
                        this.tokenRetryCount = i2 + 1;
                        // Mode 1 makes the callback call fetchProfileToken again on success and
                        // markTokenExhausted on failure.
                        GsRequest gsRequest = new GsTokenRequest(new TokenResultCallback(this, 1));
                        gsRequest.providerId = getModule().getProviderIdAsString();
                        gsRequest.execute();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // providerId, clubId and synProfile are added only on the path that sends the request.
            partnerProfileRequest.putParam("providerId", getModule().getProviderIdAsString());
            partnerProfileRequest.putParam("clubId", String.valueOf(AppConfig.getInstance().getDefaultClubId()));
            Boolean bool = Boolean.TRUE;
            partnerProfileRequest.putParam("synProfile", bool);
            partnerProfileRequest.send();
        }
    }

    /**
     * Returns the linked member whose memberId matches GSActivityScheduleList.linkedMemberId,
     * ignoring case, or the isMe entry when no id is chosen. Only that member gets hasMemberId
     * set. Returns null when the list is empty or nothing matches.
     */
    public final BookingMember selectedLinkedMember() {
        String str = GSActivityScheduleList.linkedMemberId;
        if (this.linkedMembers == null || this.linkedMembers.size() == 0) {
            return null;
        }
        ArrayList members = this.linkedMembers;
        int size = members.size();
        // Clears every hasMemberId first, so at most one member is marked after the call.
        for (int k = 0; k < size; k++) {
            ((BookingMember) members.get(k)).hasMemberId = false;
        }
        if (str == null) {
            for (int i = 0; i < this.linkedMembers.size(); i++) {
                BookingMember bookingMember = (BookingMember) this.linkedMembers.get(i);
                if (bookingMember.isMe) {
                    bookingMember.hasMemberId = true;
                    return bookingMember;
                }
            }
            return null;
        }
        for (int i = 0; i < this.linkedMembers.size(); i++) {
            BookingMember bookingMember2 = (BookingMember) this.linkedMembers.get(i);
            if (bookingMember2.memberId.equalsIgnoreCase(str)) {
                bookingMember2.hasMemberId = true;
                return bookingMember2;
            }
        }
        return null;
    }

    /**
     * Copies the request's url, deadline (logged as duration), auth type, token expiry and api
     * version into a new log builder. Method 1 logs params as the body and any other method logs
     * them as params, with the other key set to null. A null request gives a builder holding only
     * what createLogBuilder adds.
     */
    public final AnalyticsEventRecorder buildRequestLog(GsRequest gsRequest) {
        AnalyticsEventRecorder createLogBuilder = createLogBuilder();
        if (gsRequest != null) {
            createLogBuilder.putResponseParam(gsRequest.url, "url");
            createLogBuilder.putResponseParam(gsRequest.deadline, "duration");
            createLogBuilder.putHeadParam(gsRequest.authType, "authType");
            if (gsRequest.tokenExpiry != null) {
                // tokenExpiry is in epoch seconds, hence the factor of 1000.
                createLogBuilder.putHeadParam(DateHelper.formatUtcDate(new Date(gsRequest.tokenExpiry.longValue() * 1000)), "tokenExpiry");
            }
            if (gsRequest.method == 1) {
                createLogBuilder.putResponseParam(gsRequest.params, "body");
                createLogBuilder.putResponseParam(null, "params");
            } else {
                createLogBuilder.putResponseParam(null, "body");
                createLogBuilder.putResponseParam(gsRequest.params, "params");
            }
            createLogBuilder.putResponseParam(gsRequest.apiVersion, "apiVer");
        }
        return createLogBuilder;
    }

    /**
     * Looks up the stored user for this module's provider id and returns null when none is stored.
     */
    public final AppUserModel currentUser() {
        AppUserModel userByProviderId = UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
        if (userByProviderId != null) {
            return userByProviderId;
        }
        return null;
    }

    /**
     * Builds the members the user can book for from the user's JSON metadata and caches them in
     * linkedMembers. A non-empty cache is returned unchanged, so metadata read later is not seen.
     * When there is no user or metadata, booking for others is off, or the JSON cannot be parsed,
     * a new empty list is returned and the cache stays empty.
     */
    public final ArrayList loadLinkedMembers() {
        if (this.linkedMembers != null && this.linkedMembers.size() > 0) {
            return this.linkedMembers;
        }
        AppUserModel currentUser = currentUser();
        if (currentUser == null || currentUser.getMetaData() == null || currentUser.getMetaData().isEmpty()) {
            return new ArrayList();
        }
        this.linkedMembers.clear();
        ArrayList<BookingMember> arrayList = new ArrayList<>();
        ArrayList<BookingMember> arrayList2 = new ArrayList<>();
        try {
            JSONObject jSONObject = new JSONObject(currentUser.getMetaData());
            if (!jSONObject.getBoolean("canBookForOthersInd")) {
                return new ArrayList();
            }
            String str = null;
            int i = 0;
            // defaultLinkedIDToBookFor is optional; when it is missing, str stays null. It serves
            // as a preselection only while no member is chosen yet.
            try {
                i = jSONObject.getInt("defaultLinkedIDToBookFor");
                if (GSActivityScheduleList.linkedMemberId == null) {
                    str = String.valueOf(i);
                }
            } catch (JSONException unused) {
            }
            JSONArray jSONArray = jSONObject.getJSONArray("linkedMembers");
            boolean z = false;
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                BookingMember bookingMember = new BookingMember(jSONArray.getJSONObject(i2));
                // Members with blockLinkedBookings go into a separate list that is placed after
                // the bookable ones.
                if (bookingMember.blockLinkedBookings) {
                    arrayList.add(bookingMember);
                } else {
                    // Marks the default member, so a default of 42 marks the bookable member whose
                    // memberId is "42".
                    if (str != null && str.equalsIgnoreCase(bookingMember.memberId)) {
                        bookingMember.hasMemberId = true;
                        z = true;
                    }
                    arrayList2.add(bookingMember);
                }
            }
            arrayList.sort(new MemberSorter(4));
            arrayList2.sort(new MemberSorter(5));

            this.linkedMembers.addAll(arrayList2);
            this.linkedMembers.addAll(arrayList);
            // The holder is built from the metadata object itself and placed at index 0 only when
            // at least one linked member exists. When the default was found among them, the
            // holder's flag is cleared so a single entry stays marked.
            if (this.linkedMembers.size() > 0) {
                BookingMember bookingMemberMe = new BookingMember(jSONObject);
                if (z) {
                    bookingMemberMe.hasMemberId = false;
                }
                this.linkedMembers.add(0, bookingMemberMe);
            }
            // The default id becomes the shared selection only before the schedule has loaded and
            // only if a listed member has it; a default of 42 with no member "42" leaves
            // linkedMemberId unchanged.
            if (str != null && !GSActivityScheduleList.scheduleLoaded) {
                int v = linkedMembers.size();
                for (int m = 0; m < v; m++) {
                    Object obj = this.linkedMembers.get(m);
                    if (((BookingMember) obj).memberId.equalsIgnoreCase(str)) {
                        GSActivityScheduleList.linkedMemberId = str;
                        break;
                    }
                }

            }
            return this.linkedMembers;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    public final boolean hasUser() {
        return currentUser() != null;
    }

    /**
     * Sends a ServiceRequest event carrying the member's externalId, a provider id, the current
     * username and a source type. A null num falls back to the module's identity provider id, a
     * provider id of zero or less is left out, and a null source type is sent as MIGRATION.
     */
    public final void logEvent(AppUserModel appUserModel, Integer num, EventSourceType eventSourceType) {
        if (num == null && getModule() != null) {
            num = getModule().getIdentityProviderId();
        }
        ServiceRequest serviceRequest = new ServiceRequest(null, 18, (byte) 0);
        if (appUserModel != null) {
            serviceRequest.putString("externalId", appUserModel.getMemberId());
        }
        if (num != null && num.intValue() > 0) {
            serviceRequest.putObject(num, "providerId");
        }
        if (hasUser()) {
            AppUserModel currentUser = currentUser();
            if (currentUser != null) {
                serviceRequest.putString("username", currentUser.getUserName());
            }
        }
        if (eventSourceType != null) {
            serviceRequest.putObject(eventSourceType.getValue(), "sourceType");
        } else {
            serviceRequest.putObject(EventSourceType.MIGRATION.getValue(), "sourceType");
        }
        serviceRequest.execute();
    }

    /**
     * Logs in again for the current user through LoginResponseHandler. It sends the saved token
     * when the clerk flag is set, and the username and password otherwise. The mode-0
     * TokenResultCallback hands the returned user to a UserAction on the UI thread. Nothing
     * happens when no user is stored.
     */
    public final void fetchTokenForProfile() {
        LoginResponseHandler loginResponseHandler = new LoginResponseHandler(new TokenResultCallback(this, 0), 0);
        if (hasUser()) {
            AppUserModel currentUser = currentUser();
            if (currentUser != null) {
                if (AppConfig.getInstance().isClerkEnabled()) {
                    loginResponseHandler.addParam("token", currentUser.getToken());
                } else {
                    loginResponseHandler.addParam("user", currentUser.getUserName());
                    loginResponseHandler.addParam("pw", currentUser.getPassword());
                }
                loginResponseHandler.providerId = getModule().getProviderIdAsString();
                loginResponseHandler.execute();
            }
        }
    }

    /**
     * Ends the token refresh loop; it is not final, so screens can override it to react when no
     * fresh token can be had.
     */
    public void markTokenExhausted() {
        this.tokenRetriesExhausted = true;
    }

    /**
     * Runs on the UI thread once the partner profile was synced; the options menu is built again
     * for the signed-in user. Screens that show profile data override it to reload that data.
     */
    public void reloadView() {
        invalidateOptionsMenu();
    }

    /**
     * Starts every analytics event with the module, the provider id as externalIdentityProvider
     * and the source params. When a user is stored, it also adds the member id under both
     * externalIdentityId and memberId.
     */
    @Override // com.albelix.utils.BaseActivity
    public final AnalyticsEventRecorder createEvent() {
        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
        analyticsEventRecorder.module = getModule();
        analyticsEventRecorder.putHeadParam(getModule().getProviderIdAsString(), "externalIdentityProvider");
        analyticsEventRecorder.putSourceParams(getSourceParams());
        AppUserModel currentUser = currentUser();
        if (currentUser != null) {
            analyticsEventRecorder.putHeadParam(currentUser.getMemberId(), "externalIdentityId");
            analyticsEventRecorder.putHeadParam(currentUser.getMemberId(), "memberId");
        }
        Module module = getModule();
        if (module != null) {
            analyticsEventRecorder.module = module;
        }
        return analyticsEventRecorder;
    }
}

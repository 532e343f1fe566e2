/*
 * Base for booking screens that work with the signed-in user of the current module's provider and
 * the members that user may book for. getLinkedMembers builds the member list from the stored
 * user's metadata and caches it. findSelectedMember flags the member chosen through the shared
 * GSActivityScheduleList.linkedMemberId. refreshSession sends a profile request, first renewing a
 * token that is about to expire, and buildBaseParams and addRequestParams assemble analytics
 * parameters.
 */
package app.ui;

import android.os.Bundle;

import androidx.compose.foundation.text.PartnerTokenRetryCallback;

import app.activities.MultiCallback;
import app.auth2.ApiRequest;
import app.dispatch2.ProviderCallback;
import app.clerk.LoginPresenter;
import app.config.AppConfig;
import app.ralrilix.GsRequest;
import app.ralrilix.GsTokenRequest;
import app.membership.PartnerProfileRequest;
import app.user.AppUserModel;
import repository.UserRepository;

import com.albelix.gsClass.GSActivityScheduleList;
import com.albelix.gsClass.modal.BookingMember;
import com.albelix.module.Module;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.AppUtils;
import com.albelix.utils.DateHelper;
import com.albelix.utils.EventSourceType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.parceler.Parcels;

public class LinkedMemberFragment extends com.albelix.utils.BaseModuleFragment {
    /**
     * Cached result of getLinkedMembers: the account holder first, then bookable members, then
     * blocked ones. Each entry carries the hasMemberId selection flag.
     */
    public ArrayList<BookingMember> linkedMembers = new ArrayList<>();

    /**
     * Read from the arguments in onCreate; buildBaseParams replaces null with NATURAL and stores
     * that on this field.
     */
    public EventSourceType sourceType;

    public boolean pending = false;

    /**
     * Counts token refreshes started by refreshSession; once it is 1, a further expired token
     * calls onSessionExpired instead of refreshing again.
     */
    public int retryCount = 0;

    /**
     * The profile request goes out only with a usable token or none at all. When the stored token
     * is near expiry, the method starts a token request and returns, so the profile request built
     * here is dropped.
     */
    public final void refreshSession() {
        AppUserModel user = UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
        if (user == null) {
            user = null;
        }
        // Without a stored user for this provider there are no credentials, so nothing is sent.
        if (user == null) {
            return;
        }
        ApiRequest request = new PartnerProfileRequest(getModule().getProviderIdAsString(), AppConfig.getInstance().getDefaultClubId(), new ProviderCallback(this, 20));

        request.addParameter("username", user.getUserName());
        request.addParameter("password", user.getPassword());

        if (user.getAccessToken() != null) {
            try {
                String payload = AppUtils.decodeTokenPayload(user.getAccessToken());
                JSONObject jsonObject = new JSONObject(payload);

                // The stored token is sent only while it stays valid for more than another minute
                if (jsonObject.getLong("exp") - 60 > new Date().getTime() / 1000) {
                    request.addParameter("token", user.getAccessToken());
                } else {
                    if (Boolean.TRUE.equals(AppConfig.getInstance().isClerkEnabled())) {

                        final String finalConnectedUserId = user.getProviderId();
                        // Checked before incrementing, so exactly one partner-token refresh is
                        // tried.
                        if (retryCount == 1) {
                            onSessionExpired();
                            return;
                        }
                        retryCount++;
                        LoginPresenter.partnerToken(finalConnectedUserId, new PartnerTokenRetryCallback(5, this, finalConnectedUserId));
                        return;
                    } else {
                        // Request a new token once before giving up
                        if (retryCount == 1) {
                            onSessionExpired();
                            return;
                        }
                        retryCount++;
                        GsRequest request1 = new GsTokenRequest(new MultiCallback(this, 14));
                        request1.providerId = getModule().getProviderIdAsString();
                        request1.execute();
                        return;
                    }
                }

            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        request.addParameter("providerId", getModule().getProviderIdAsString());
        request.addParameter("clubId", String.valueOf(AppConfig.getInstance().getDefaultClubId()));
        request.addParameter("synProfile", Boolean.TRUE);
        request.execute();
    }

    /**
     * Uses linkedMembers as already loaded and does not call getLinkedMembers, so an unloaded list
     * gives null.
     */
    public final BookingMember findSelectedMember() {
        String memberId = null;
        memberId = GSActivityScheduleList.linkedMemberId;

        if (linkedMembers == null || linkedMembers.size() == 0)
            return null;

        // Clearing every flag first leaves at most the returned member flagged.
        for (BookingMember member : linkedMembers)
            member.hasMemberId = false;

        // With no shared selection the isMe entry is chosen; otherwise ids match
        // case-insensitively, and no match returns null with all flags cleared.
        if (memberId == null) {
            for (BookingMember member : linkedMembers) {
                if (member.isMe) {
                    member.hasMemberId = true;
                    return member;
                }
            }
        } else {
            for (BookingMember member : linkedMembers) {
                if (member.memberId.equalsIgnoreCase(memberId)) {
                    member.hasMemberId = true;
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Head parameters identify the provider and the event source, and add the member id under two
     * keys when a stored user exists.
     */
    public final AnalyticsEventRecorder buildBaseParams() {
        AnalyticsEventRecorder analyticsParams = new AnalyticsEventRecorder();
        analyticsParams.module = getModule();
        analyticsParams.putHeadParam(getModule().getProviderIdAsString(), "externalIdentityProvider");
        if (sourceType == null) sourceType = EventSourceType.NATURAL;
        analyticsParams.putHeadParam(sourceType.getValue(), "sourceTypeId");
        AppUserModel u = UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
        if (u == null) {
            u = null;
        }
        if (u != null) {
            analyticsParams.putHeadParam(u.getMemberId(), "externalIdentityId");
            analyticsParams.putHeadParam(u.getMemberId(), "memberId");
        }
        Module m1 = getModule();
        if (m1 != null) analyticsParams.module = m1;
        return analyticsParams;
    }

    public final AnalyticsEventRecorder addRequestParams(GsRequest request) {
        AnalyticsEventRecorder params = buildBaseParams();
        if (request != null) {
            params.putResponseParam(request.url, "url");
            params.putResponseParam(request.deadline, "duration");
            params.putHeadParam(request.authType, "authType");
            if (request.tokenExpiry != null) {
                // tokenExpiry is in seconds and Date takes milliseconds, so 90 becomes 90000.
                Date d = new Date(request.tokenExpiry * 1000);
                params.putHeadParam(DateHelper.formatUtcDate(d), "tokenExpiry");
            }
            // Method 1 records the parameters as body and every other method records them as
            // params; the other key is set to null, so exactly one of the two carries them.
            if (request.method == 1) {
                params.putResponseParam(request.params, "body");
                params.putResponseParam(null, "params");
            } else {
                params.putResponseParam(null, "body");
                params.putResponseParam(request.params, "params");
            }
            params.putResponseParam(request.apiVersion, "apiVer");
        }
        return params;
    }

    /**
     * A non-empty cache is returned as it is. A missing user, missing metadata, or
     * canBookForOthersInd set to false returns a fresh empty list. Otherwise the list is rebuilt
     * into linkedMembers and returned.
     */
    public final ArrayList<BookingMember> getLinkedMembers() {
        if (linkedMembers != null && linkedMembers.size() > 0)
            return linkedMembers;

        AppUserModel u = UserRepository.getUserByProviderId(getModule().getProviderIdAsString());
        if (u == null) {
            u = null;
        }
        if (u == null || u.getMetaData() == null || u.getMetaData().isEmpty())
            return new ArrayList<>();

        linkedMembers.clear();
        ArrayList<BookingMember> bookedProgrammes = new ArrayList<>();
        ArrayList<BookingMember> blockedBookings = new ArrayList<>();
        try {
            JSONObject userMetaData = new JSONObject(u.getMetaData());
            if (!userMetaData.getBoolean("canBookForOthersInd")) {
                return new ArrayList<>();
            }
            String defaultBookingMemberId = null;
            try {
                // The default member applies only when no member is already selected in
                // GSActivityScheduleList; a missing or non-integer key is ignored.
                int defaultLinkedId = userMetaData.getInt("defaultLinkedIDToBookFor");
                if (GSActivityScheduleList.linkedMemberId == null) {
                    defaultBookingMemberId = String.valueOf(defaultLinkedId);
                }
            } catch (JSONException ignored) {
            }
            final JSONArray linkedMemberJSON = userMetaData.getJSONArray("linkedMembers");
            boolean bHasDefaultBookingProgramme = false;
            for (int i = 0; i < linkedMemberJSON.length(); i++) {
                JSONObject linkedMemberJSONObject = linkedMemberJSON.getJSONObject(i);
                BookingMember member = new BookingMember(linkedMemberJSONObject);
                // Blocked members are kept but listed after bookable ones, and only bookable
                // members can be flagged as the default.
                if (member.blockLinkedBookings) {
                    blockedBookings.add(member);
                } else {
                    if (defaultBookingMemberId != null && defaultBookingMemberId.equalsIgnoreCase(member.memberId)) {
                        bHasDefaultBookingProgramme = true;
                        member.hasMemberId = true;
                    }
                    bookedProgrammes.add(member);
                }
            }
            // Both sorters compare by display name, so each group is alphabetical.
            Collections.sort(blockedBookings, new MemberSorter(0));
            Collections.sort(bookedProgrammes, new MemberSorter(1));
            linkedMembers.addAll(bookedProgrammes);
            linkedMembers.addAll(blockedBookings);
            // The account holder, built from the metadata itself, goes first only when at least
            // one linked member exists. It loses its flag if a default member was flagged.
            if (linkedMembers.size() > 0) {
                final BookingMember member1 = new BookingMember(userMetaData);
                if (bHasDefaultBookingProgramme)
                    member1.hasMemberId = false;
                linkedMembers.add(0, member1);
            }
            // Records the default as the shared selection only if it matches an entry that is not
            // blocked; a default of 42 that matches only a blocked member 42 leaves the selection
            // unset.
            if (defaultBookingMemberId != null) {
                for (BookingMember member2 : linkedMembers) {
                    if (member2.memberId.equalsIgnoreCase(defaultBookingMemberId) && !member2.blockLinkedBookings) {
                        GSActivityScheduleList.linkedMemberId = defaultBookingMemberId;
                        break;
                    }
                }
            }
            return linkedMembers;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Called from refreshSession when a token refresh has already been tried; it is empty here, so
     * subclasses decide what happens.
     */
    public void onSessionExpired() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires an arguments bundle, since getArguments is dereferenced directly.
        sourceType = (EventSourceType) Parcels.unwrap(args.getParcelable(EventSourceType.PARCEL_KEY));
        args.getString("source_id_PARCEL_KEY");
    }

}

/*
 * Handles an access-control deep link: it reads the particle id "p" and the code "c" from the
 * link's params, and once the base profile activity delivers the user's profile it posts an access
 * request for that particle. The work runs as a queue of AccessStep values in pendingSteps, driven
 * by runNextStep. Each completion callback removes its own step and calls runNextStep again, and
 * an empty queue hides the progress bar. After the first request the profile is reloaded in the
 * background, and if the card id changed, a second access request is sent in the background.
 */
package com.albelix.accessControl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.foundation.text.input.internal.selection.r0_2;

import app.user.AppUserModel;

import com.albelix.abbeycroftleisure.R;
import com.albelix.utils.AppUtils;

import particle.ParticleAccessRequest;

import profiles.ProfileBaseActivity;

import java.util.ArrayList;

import repository.UserRepository;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessControlActivity extends ProfileBaseActivity {

    public enum AccessStep {
        loadUserProfileInBackground,
        fireAccessControl,
        fireAccessBackground,
        None
    }

    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView infoText;
    public String particleId;
    public String code;
    public String appUrl;

    public AppUserModel profile;

    /**
     * The head of the list is the step in flight, because runNextStep only reads index 0. A step
     * whose callback never removes it is started again on every later runNextStep call.
     */
    public final ArrayList<AccessStep> pendingSteps = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.access_control_activity);
        flashMessage = findViewById(R.id.flash_message);
        RelativeLayout frame = findViewById(R.id.access_control_frame);
        progressBar = findViewById(R.id.loadingIndicator);
        imageView = findViewById(R.id.access_control_image);
        infoText = findViewById(R.id.access_control_info);
        AppUtils.setFlagSecure(this, true);
        getSupportActionBar().setTitle("Access Control");
        setupActionBar();

        // Both keys must be present; a JSONException leaves particleId or code null, and the check
        // below then shows the not-found error.
        if (deepLinkInfo != null && deepLinkInfo.getParams() != null) {
            appUrl = deepLinkInfo.getAppUrl();
            try {
                JSONObject jsonObject = new JSONObject(deepLinkInfo.getParams());
                particleId = jsonObject.getString("p");
                code = jsonObject.getString("c");
            } catch (JSONException eJSONException) {
                eJSONException.printStackTrace();
            }
        } else {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(getString(R.string.mf_particle_not_found_error_title),
                    getString(R.string.mf_particle_not_found_error_description));
        }

        if (particleId == null || code == null) {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(getString(R.string.mf_particle_not_found_error_title),
                    getString(R.string.mf_particle_not_found_error_description));
        } else {
            startAccessFlow();
        }
    }

    @Override
    public final boolean isCardMissing(AppUserModel profile) {
        // The card counts as missing only while no profile has been loaded yet and the card id is
        // null or empty.
        return (profile.getCardId() == null || profile.getCardId().isEmpty()) && !hasLoadedProfile;
    }

    @Override
    public final void onProfileLoaded(AppUserModel profile) {
        this.profile = profile;
        infoText.setText(getString(R.string.mf_particle_access_request_progress_message));
        // The order is deliberate: the access request goes first, and the profile refresh that may
        // queue a background request runs after it.
        pendingSteps.add(AccessStep.fireAccessControl);
        pendingSteps.add(AccessStep.loadUserProfileInBackground);
        runNextStep();
    }

    public final void runNextStep() {
        if (pendingSteps.size() == 0) {
            hideProgress();
            return;
        }
        // Only the foreground request shows progress; the background request runs without changing
        // the progress display.
        AccessStep step = pendingSteps.get(0);
        if (step == AccessStep.fireAccessControl) {
            showProgress();
            fireAccessRequest(false);
        } else if (step == AccessStep.loadUserProfileInBackground) {
            // The card id is taken before the reload so that ProfileLoadCallback can compare it
            // with the refreshed profile.
            String profileCardId = profile.getCardId();
            loadProfile(profile, new ProfileLoadCallback(this, profileCardId));
        } else if (step == AccessStep.fireAccessBackground) {
            fireAccessRequest(true);
        }
    }

    public final void fireAccessRequest(boolean backgroundCall) {
        // A loaded profile with no card id stops here with the member-card error, and no request
        // is sent.
        if (profile != null && (profile.getCardId() == null || profile.getCardId().isEmpty())) {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(getString(R.string.mf_particle_member_card_error_title),
                    getString(R.string.mf_particle_member_card_error_description));
            return;
        }

        r0_2 accessRequestState = new r0_2(this, backgroundCall);
        ParticleAccessRequest eventRequest = new ParticleAccessRequest(accessRequestState);
        eventRequest.otpCode = "OTPMismatch";
        eventRequest.particleId = particleId;
        eventRequest.method = "POST";
        JSONObject body = new JSONObject();
        // The request parameters and the JSON body carry the same fields, and the body is later
        // logged by AccessGrantedRunnable. The "url" parameter uses appUrl, while the body uses
        // the deep link URL.
        eventRequest.addParam("code", code);
        eventRequest.addParam("url", appUrl);
        try {
            body.put("code", code);
            body.put("url", deepLinkInfo.getDeepLinkUrl());
        } catch (JSONException eJSONException) {
            eJSONException.printStackTrace();
        }
        // For "legend" profiles, names and card id come from the profile and memberId comes from
        // the metadata; for example, {"membership":{"memberNo":"123"}} adds memberId 123. A
        // missing membership only skips memberId, and invalid metadata JSON also skips just
        // memberId, since the fields before it are already added.
        if (profile.getProviderType().equalsIgnoreCase("legend")) {
            try {
                eventRequest.addParam("firstname", profile.getFirstName());
                body.put("firstname", profile.getFirstName());
                eventRequest.addParam("lastName", profile.getLastName());
                body.put("lastName", profile.getLastName());
                eventRequest.addParam("cardId", profile.getCardId());
                body.put("cardId", profile.getCardId());
                // Meta data for membership
                String sJson = profile.getMetaData();
                JSONObject mainObject = new JSONObject(sJson);
                try {
                    if (mainObject.getJSONObject("membership") != null) {
                        JSONObject membership = mainObject.getJSONObject("membership");
                        if (membership.getString("memberNo") != null) {
                            eventRequest.addParam("memberId", membership.getString("memberNo"));
                            body.put("memberId", membership.getString("memberNo"));
                        }
                    }
                } catch (Exception exception) {

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (profile.getProviderType().equalsIgnoreCase("bl")) {
            eventRequest.addParam("firstname", profile.getFirstName());
            eventRequest.addParam("lastName", profile.getLastName());
            eventRequest.addParam("memberId", profile.getMemberId());
            eventRequest.addParam("cardId", profile.getCardId());
            try {
                body.put("cardId", profile.getCardId());
                body.put("memberId", profile.getMemberId());
                body.put("lastName", profile.getLastName());
                body.put("firstname", profile.getFirstName());
            } catch (JSONException eJSONException) {
                eJSONException.printStackTrace();
            }
        }
        // The current account's user id is attached whatever the provider type.
        if (UserRepository.getMFUserForCurrentAccount() != null) {
            eventRequest.addParam("userId", UserRepository.getMFUserForCurrentAccount().getMemberId());
            try {
                body.put("userId", UserRepository.getMFUserForCurrentAccount().getMemberId());
            } catch (JSONException eJSONException) {
                eJSONException.printStackTrace();
            }
        }
        eventRequest.body = body;
        eventRequest.execute();
    }

    @Override
    public final void showProgress() {
        infoText.setText(getString(R.string.mf_particle_access_request_progress_message));
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}

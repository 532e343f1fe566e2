/*
 * Shows a membership card screen. On creation it lays out and styles the views, then reports the
 * module opening through LoginFlowHandler with the provider id, session id and a
 * MembershipCallbacks. The static requestMembershipCard sends a partner-profile request with the
 * stored user's credentials for this provider. The static displayMembershipCard fills the name,
 * number, status and banner views and renders the card id as a barcode or QR image. While the
 * screen is visible, brightness is raised to the top of the system range; the earlier value is
 * restored on pause and destroy, and write-settings permission is asked for at most once.
 */
package com.albelix.membership;

import app.callback.ImageViewTarget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.billing.DialogOkListener;

import app.config.AppConfig;

import app.callbacks.DispatchRunnable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.albelix.abbeycroftleisure.R;
import com.albelix.module.MembershipCardModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.ButtonStyle;
import app.map.binder.BaseActivity;

import app.callbacks2.LogoutCallback;


import app.membership.PartnerProfileRequest;


import repository.UserRepository;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth2.ApiRequest;

import app.membership.MembershipCallbacks;

import app.user.AppUserModel;

import card.BarcodeType;
import card.MemberCard;

import com.google.zxing.BarcodeFormat;

public class MFMembershipActivity extends BaseActivity {
    public final Handler handler = new Handler();
    public FlashMessage flashMessage;
    public RelativeLayout membershipFrame;
    public final Handler brightnessHandler = new Handler();
    /**
     * Set to true by requestMembershipCard before it sends a request; while it is true, further
     * calls send nothing.
     */
    public Boolean loading = false;
    /**
     * System brightness captured on the first non-zero call to setScreenBrightness. Zero means not
     * yet captured, and because setScreenBrightness(0) returns at once, pausing before any capture
     * changes nothing.
     */
    public int savedBrightness = 0;
    /**
     * Keeps the permission dialog to one showing per activity instance.
     */
    public Boolean brightnessPromptShown = false;
    public long lastSyncTime = 0L; 

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_membership_activity);
        flashMessage = findViewById(R.id.flash_message);
        membershipFrame = findViewById(R.id.legend_membership_frame);
        ButtonStyle.applyStyle(this, true);
        getSupportActionBar().setTitle(getModule().getName());
        applyThemeColors();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        notifyModuleOpened();
    }    
    /**
     * Needs write-settings permission. With it, the first call stores the current brightness, and
     * every call posts a DispatchRunnable carrying the requested value one second later. Example:
     * onResume asks for 255 while the system is at 120, so 120 is saved; onPause then asks for
     * 120, which is not read again. If the saved value cannot be read, for example because
     * Settings.System.getInt throws when the setting is missing, the method returns without
     * posting anything. Without permission, a dialog is shown once instead.
     */
    public final void setScreenBrightness(int brightness) {
        if (Settings.System.canWrite(this)) {
            if (brightness == 0) {                
                return;
            }
            try {
                if (savedBrightness == 0) {
                    savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                }
                new Handler().postDelayed(new DispatchRunnable(brightness,4, this), 1000);
            } catch (Exception e) {
                return;
            }
        } else {            
            if(!brightnessPromptShown) {
                brightnessPromptShown = true;
                new AlertDialog.Builder(this)
                        .setMessage(R.string.Legend_membershipcard_brightness_message)
                        .setPositiveButton(R.string.OK, new DialogOkListener(this, 13))
                        .setNegativeButton(R.string.alert_dialog_cancel, null)
                        .show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Restores the value saved when brightness was first raised; with nothing saved, this call
        // does nothing.
        setScreenBrightness(savedBrightness);        
        brightnessHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public final void onPause() {
        super.onPause();
        setScreenBrightness(savedBrightness);
    }
    @Override
    public final void onRestart() {
        super.onRestart();
        // 255 is the top of the 0–255 system brightness range. onRestart is always followed by
        // onResume, so coming back from a stopped state posts the change twice.
        setScreenBrightness(255);
    }
    @Override
    public final void onResume() {
        super.onResume();
        setScreenBrightness(255);
    }


    public final void notifyModuleOpened() {
        JSONObject jsonObject = new JSONObject();
        // Each put has its own try block, so a failure on providerId still lets sessionId be
        // added.
        try {
            jsonObject.put("providerId",  ((MembershipCardModule)getModule()).getProviderIdAsString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            jsonObject.put("sessionId", AppConfig.getInstance().getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoginFlowHandler lfh = LoginFlowHandler.getInstance();
        lfh.start(this, "module.open", String.valueOf(module.getId()),jsonObject, new MembershipCallbacks(this));
    }    

    /**
     * Static and given the activity. Credentials come from the user stored for this provider:
     * username and password when both are present, otherwise the token as both header and
     * parameter, and none when no user is found. providerId and clubId are always added before
     * execute, and a NullPointerException anywhere in these steps is swallowed.
     */
    public static void requestMembershipCard(MFMembershipActivity activity) {
        try {
            if (!activity.loading) {
                activity.loading = Boolean.TRUE;
                activity.showProgress();
                ApiRequest request = new PartnerProfileRequest(activity.getModule().getProviderIdAsString(),
                        AppConfig.getInstance().getClubId(), new LogoutCallback(activity, 20));
                AppUserModel user = UserRepository.getUserByProviderId(((MembershipCardModule) activity.getModule())
                        .getProviderIdAsString());
                if (user != null) {
                    if (user.getUserName() != null && user.getPassword() != null) {
                        request.addParam("username", user.getUserName());
                        request.addParam("password", user.getPassword());
                    } else if (user.getToken() != null) {
                        request.addHeader("token", user.getToken());
                        request.addParam("token", user.getToken());
                    }
                }
                request.addParam("providerId", activity.getModule().getProviderIdAsString());
                request.addParam("clubId", String.valueOf(AppConfig.getInstance().getClubId()));
                request.execute();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * The progress indicator and flash message are hidden and the frame is brought to the front
     * before the null check, so a null card still ends the loading state.
     */
    public static void displayMembershipCard(MFMembershipActivity activity, MemberCard card) {
        activity.hideProgress();
        activity.flashMessage.hide(true);
        activity.membershipFrame.bringToFront();
        if (card == null) {
            return;
        }
        String bannerImage = ((MembershipCardModule) activity.getModule()).getBannerImage();
        if (bannerImage != null && bannerImage.length() > 0) {
            card.bannerImage = bannerImage;
        }
        // A non-empty module setting overrides the card's own barcode type: "QRCODE" gives QRCODE,
        // while a name matching no constant falls back to BARCODE39. A null or empty setting keeps
        // the card's value.
        String codeDisplayType = ((MembershipCardModule) activity.getModule()).getCodeDisplayType();
        if (codeDisplayType != null && codeDisplayType.length() > 0) {
            try {
                card.barcodeType = BarcodeType.valueOf(codeDisplayType);
            } catch (Exception e) {
                card.barcodeType = BarcodeType.BARCODE39;
            }
        }
        ImageView bannerView = (ImageView) activity.findViewById(R.id.legend_membership_banner);
        ImageView barcodeView = (ImageView) activity.findViewById(R.id.legend_barcode);
        ImageView userImageView = (ImageView) activity.findViewById(R.id.user_image);
        TextView barcodeNumberView = (TextView) activity.findViewById(R.id.legend_barcode_number);
        TextView userNameView = (TextView) activity.findViewById(R.id.legend_membership_username);
        TextView membershipNumberView = (TextView) activity.findViewById(R.id.legend_membership_number);
        TextView membershipTypeView = (TextView) activity.findViewById(R.id.legend_membership_type);
        TextView statusView = (TextView) activity.findViewById(R.id.legend_membership_status);
        if (card.fullName().isEmpty()) {
            userNameView.setVisibility(View.GONE);
        } else {
            userNameView.setVisibility(View.VISIBLE);
            userNameView.setText(card.fullName());
        }
        // A memberId of "123" gives "No: 123"; a null memberId gives an empty string, which hides
        // the view.
        String membershipNumber = card.memberId != null ? "No: " + card.memberId : "";
        if (membershipNumber.isEmpty()) {
            membershipNumberView.setVisibility(View.GONE);
        } else {
            membershipNumberView.setVisibility(View.VISIBLE);
            membershipNumberView.setText(membershipNumber);
        }
        if (card.barcodeType == BarcodeType.QRCODE) {
            // The number is left blank under a QR code and shown under every other barcode type.
            barcodeNumberView.setText("");
        } else {
            barcodeNumberView.setText(card.cardId == null ? "" : card.cardId);
        }
        if (card.statusText().isEmpty()) {
            statusView.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(card.statusText());
        }
        if (card.statusText().isEmpty()) {
            membershipTypeView.setVisibility(View.GONE);
        } else {
            membershipTypeView.setVisibility(View.VISIBLE);
            membershipTypeView.setText(card.cardName == null ? "" : card.cardName);
        }
        // Width is taken from the system display metrics, not the activity's. With a 1080px screen
        // and 50sp = 150px, a linear barcode is 930 by 150 with 75px side margins, and a 600px QR
        // code gets 240px margins.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int barcodeWidth;
        if (card.barcodeType == BarcodeType.QRCODE) {
            barcodeWidth = activity.spToPx(200.0F, activity);
        } else {
            barcodeWidth = screenWidth - activity.spToPx(50.0F, activity);
        }
        int barcodeHeight = card.barcodeType == BarcodeType.QRCODE ? activity.spToPx(200.0F, activity) : activity.spToPx(50.0F, activity);
        int sideMargin = (Resources.getSystem().getDisplayMetrics().widthPixels - barcodeWidth) / 2;
        int topMargin = activity.spToPx(10.0F, activity);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(sideMargin, topMargin, sideMargin, 0);
        barcodeView.setLayoutParams(params);
        BarcodeFormat format = BarcodeFormat.AZTEC;
        String contents;
        // Formats are chosen by ordinal: 0 gives CODE_128, 1 gives QR_CODE, and anything else
        // gives CODE_39. Reordering BarcodeType's constants therefore changes which format each
        // type renders.
        switch (card.barcodeType.ordinal()) {
            case 0:
                format = BarcodeFormat.CODE_128;
                contents = card.cardId == null ? "" : card.cardId;
                break;
            case 1:
                format = BarcodeFormat.QR_CODE;
                contents = card.cardId == null ? "" : card.cardId;
                break;
            default:
                format = BarcodeFormat.CODE_39;
                // Upper-cased because Code 39's basic character set has no lowercase letters.
                contents = (card.cardId == null ? "" : card.cardId).toUpperCase();
                break;
        }
        Bitmap bitmap;
        try {
            bitmap = new BarcodeEncoder().encodeBitmap(contents, format, barcodeWidth, barcodeHeight);
        } catch (Exception e) {
            bitmap = null;
        }
        // When encoding fails, the view keeps whatever image it already had.
        if (bitmap != null) {
            barcodeView.setImageBitmap(bitmap);
        }
        // Glide.with throws on a destroyed activity, so banner loading is skipped once the
        // activity is finishing or destroyed. A null banner path loads an empty string.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            RequestBuilder bannerRequest = com.bumptech.glide.Glide.with(activity).asBitmap()
                    .load(card.bannerImage != null ? Preferences.getBaseUrl(App.instance) + card.bannerImage : "");
            bannerRequest.into(new ImageViewTarget(bannerView, 5));
        }
        String userImage = card.userImage;
        if (userImage != null && userImage.length() > 0) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                ((RequestBuilder) com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(userImage).centerCrop()).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(userImageView);
                userImageView.setVisibility(View.VISIBLE);
            }
        } else {
            userImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Multiplies by the display's scaled density, which includes the user's font scale, and
     * truncates. For example, 50sp at a scale of 2.625 is 131.25, which becomes 131.
     */
    public final int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

}

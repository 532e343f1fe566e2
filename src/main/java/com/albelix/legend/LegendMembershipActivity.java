/*
 * Shows the signed-in user's membership card: the name, membership type, member number and a
 * CODE_39 barcode are read from the JSON metadata string held on the current user, and a banner
 * image is loaded over the network. onCreate measures the screen width and then calls
 * showMembershipCard followed by fetchMembership; loadMemberBookings runs the same pair again.
 * When the metadata is still null, showMembershipCard starts the fetch itself and leaves the views
 * empty until it is called again. The requestSent flag is shared by both methods so that only one
 * contact request is sent. The lifecycle callbacks raise the system brightness to 255 on resume
 * and restart, and put back the recorded original value on pause and destroy.
 */
package com.albelix.legend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.legend.api.GetCurrentContactRequest;
import app.billing.DialogOkListener;
import app.callback.ImageViewTarget;
import app.dispatch3.CartCountCallback;
import app.config.AppConfig;
import app.dispatch.CallbackRouter;
import app.user.AppUserModel;

import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.google.zxing.BarcodeFormat;
import com.albelix.abbeycroftleisure.R;
import com.albelix.module.LegendModule;
import com.albelix.myfitapplib.App;
import com.albelix.myfitapplib.Preferences;
import com.albelix.utils.AnalyticsEventType;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class LegendMembershipActivity extends LegendScheduleBaseActivity {

    /**
     * Set by showMembershipCard whenever getCurrentUser returns a user; its metadata string is the
     * only source for the card's text and barcode.
     */
    public AppUserModel membership;
    public FlashMessage flashMessage;
    /**
     * Becomes true just before the contact request is executed, and nothing in this class sets it
     * back to false. Once it is set, every later call to fetchMembership does nothing, including
     * the calls that showMembershipCard makes while the metadata is still null.
     */
    public Boolean requestSent = false;

    public RelativeLayout membershipFrame;

    /**
     * Pixel width of the default display, read in onCreate before the first card is drawn. The
     * barcode is drawn 150 pixels narrower than this, so a width of 1080 gives a 930 by 150
     * bitmap.
     */
    public int screenWidth;

    /**
     * System brightness as it was before the first write; zero means nothing has been recorded
     * yet. Because setScreenBrightness ignores a zero argument, a pause or destroy that comes
     * before any write leaves the setting alone.
     */
    public int originalBrightness = 0;

    /**
     * Limits the write-settings dialog to one showing per instance; without it, every onResume and
     * onRestart would call setScreenBrightness and open the dialog again.
     */
    public Boolean brightnessDialogShown = false;

    @Override
    public final void loadMemberBookings(AppUserModel user) {

        // The base class handles the user first. The card is then rebuilt from getCurrentUser
        // rather than from the parameter.
        super.loadMemberBookings(user);

        App.instance.clearActivities();

        flashMessage.hide(false);

        // showMembershipCard hides this wheel again when the user is logged in, and shows it once
        // more if the metadata is still missing.
        showProgressWheel();

        showMembershipCard();
        fetchMembership();

    }

    /**
     * Sends a GetCurrentContactRequest to the Legend API with the module's provider id and routes
     * the reply to a CartCountCallback. It does nothing when the user is logged out or a request
     * has already been sent.
     */
    public final void fetchMembership() {
        if (isLoggedIn()) {
            try {
                if (requestSent == false) {
                    requestSent = true;
                    GetCurrentContactRequest request = new GetCurrentContactRequest(AppConfig.getInstance().getLegendApi(), new CartCountCallback(this, 28));
                    request.method = 0;
                    request.providerId = getModule().getProviderIdAsString();
                    request.execute();
                }
            } catch (NullPointerException e) {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showMembershipCard() {

        if (!isLoggedIn()) {
            showLoginPrompt();
            return;
        }

        hideProgressWheel();
        flashMessage.hide(true);
        membershipFrame.bringToFront();

        AppUserModel model = getCurrentUser();

        // Without a current user the method returns with the frame raised and the wheel hidden,
        // and the views keep whatever they showed before.
        if (model != null) {
            this.membership = (AppUserModel) model;
        } else {
            return;
        }

        String metaData;

        if (membership.getMetaData() != null) {
            metaData = membership.getMetaData();
        } else {
            showProgressWheel();
            fetchMembership();
            return;
        }

        TextView userNameView;
        TextView membershipNumberView;
        TextView membershipTypeView;
        TextView barcodeNumberView;
        ImageView membershipBannerView;
        ImageView barcodeView;

        membershipBannerView = (ImageView) findViewById(R.id.legend_membership_banner);
        barcodeView = (ImageView) findViewById(R.id.legend_barcode);

        try {
            // JSONObject.getString throws JSONException for a missing key rather than returning
            // null. The surrounding try blocks are therefore what skip the absent fields.
            JSONObject metaDataJSONObject = new JSONObject(metaData);
            barcodeNumberView = findViewById(R.id.legend_barcode_number);
            userNameView = findViewById(R.id.legend_membership_username);
            membershipNumberView = findViewById(R.id.legend_membership_number);
            membershipTypeView = findViewById(R.id.legend_membership_type);
            // Worked cases: firstName Ann with lastName Lee gives "Ann Lee"; firstName Ann alone
            // gives "Ann"; with no firstName the name stays empty.
            String fullName = "";
            try {
                if (metaDataJSONObject.getString("firstName") != null) {
                    fullName = metaDataJSONObject.getString("firstName");
                }
                // the last name is only read once the first name was read
                try {
                    if (metaDataJSONObject.getString("lastName") != null) {
                        fullName = fullName + " " + metaDataJSONObject.getString("lastName");
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }
            userNameView.setText(fullName);
            try {
                // A missing membership object throws here, so the type, the number and the barcode
                // are all skipped together.
                if (metaDataJSONObject.getJSONObject("membership") != null) {
                    JSONObject membershipJSONObject = metaDataJSONObject.getJSONObject("membership");
                    try {
                        if (membershipJSONObject.getString("name") != null) {
                            membershipTypeView.setText(membershipJSONObject.getString("name"));
                        }
                    } catch (Exception e) {

                    }
                    try {
                        if (membershipJSONObject.getString("memberNo") != null) {
                            // The member number is shown with a "No: " prefix, so memberNo 4521 is
                            // displayed as "No: 4521".
                            membershipNumberView.setText("No: " + membershipJSONObject.getString("memberNo"));
                        }
                    } catch (Exception e) {

                    }
                    if (membershipJSONObject.getString("barcode") != null) {
                        // The code is upper-cased before it is shown and encoded, because CODE_39
                        // has no lower-case letters; "ab12" is displayed and drawn as "AB12".
                        String code = membershipJSONObject.getString("barcode").toUpperCase();
                        barcodeNumberView.setText(code);
                        try {
                            // If encoding fails, for example because the code contains a character
                            // CODE_39 cannot hold, the image stays empty while the text is still
                            // shown.
                            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(code, BarcodeFormat.CODE_39, screenWidth - 150, 150);
                            barcodeView.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            e.toString();
                        }
                    }
                }
            } catch (Exception e) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LegendModule module = (LegendModule)getModule();

        // The banner path is appended directly to the server URL, with nothing inserted between
        // the two parts.
        Uri imageUri = Uri.parse(Preferences.getServerUrl(App.instance) + module.getBannerImage());

        // Glide.with rejects a destroyed activity, so the banner load is skipped once the activity
        // is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asBitmap().load(imageUri);
            requestBuilder.into(new ImageViewTarget(membershipBannerView, 2));
        }

    }

    /**
     * Writes the system brightness setting, which runs from 0 to 255, and mirrors the new value on
     * this window as a fraction from 0 to 1. A zero argument does nothing. Without write-settings
     * permission, the user is instead asked once through a dialog.
     */
    public final void setScreenBrightness(int brightness) {
        if (Settings.System.canWrite(this)) {
            if (brightness != 0) {
                try {
                    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

                    // The original value is captured only on the first write. Later calls with 255
                    // therefore cannot overwrite it with the raised value.
                    if (originalBrightness == 0) {
                        originalBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    }

                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);

                    // The stored value is read back and scaled: 255 gives 255/255 = 1.0, and 128
                    // gives about 0.502.
                    int updatedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

                    float formattedBrightness = (float) updatedBrightness / 255;

                    layoutParams.screenBrightness = formattedBrightness;

                    getWindow().setAttributes(layoutParams);

                } catch (Exception e) {

                }
            }
        } else if (brightnessDialogShown == false) {

            brightnessDialogShown = true;

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage(R.string.Legend_membershipcard_brightness_message);
            builder.setPositiveButton(R.string.OK, new DialogOkListener(this, 4));
            builder.setNegativeButton(R.string.legend_cancel_title_with_no_implication, null);
            builder.show();
        }
    }

    /**
     * Turns the flash message into a login call to action whose button goes through a
     * CallbackRouter; any exception while this is set up is swallowed.
     */
    public final void showLoginPrompt() {
        try {
            flashMessage.setTitleText(getString(R.string.legend_membership_card_login_info));
            flashMessage.setButtonText(getString(R.string.legend_membership_card_login));
            flashMessage.setOnButtonClickListener(new CallbackRouter(this, 0));
            flashMessage.hideReTryIcon();
            flashMessage.show();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds MODULE_OPEN while the base class's
        // onCreate runs.
        analyticsEventType = AnalyticsEventType.MODULE_OPEN;
        super.onCreate(savedInstanceState);
        showBasket = false;
        setContentView(R.layout.legend_membership_activity);
        // Both views must be bound before showMembershipCard is called at the end of this method,
        // because it hides the flash message and raises the frame.
        flashMessage = findViewById(R.id.flash_message);
        membershipFrame = (RelativeLayout) findViewById(R.id.legend_membership_frame);
        AppUtils.setupActivity(this, true);
        getSupportActionBar().setTitle(getModule().getName());
        setupToolbar();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;

        // Shows whatever metadata the user already has and then asks the server. When the metadata
        // is missing, the first call has already sent the request, so the second call returns
        // because requestSent is set.
        showMembershipCard();
        fetchMembership();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Puts back the recorded brightness; when nothing was recorded the value is zero and the
        // setting is left as it is.
        setScreenBrightness(originalBrightness);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Android calls onResume after onRestart, so a restart writes 255 twice; the original
        // recorded on the first write is kept.
        setScreenBrightness(255);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setScreenBrightness(255);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Same restore as in onPause, for the case where the activity is destroyed.
        setScreenBrightness(originalBrightness);
    }
}

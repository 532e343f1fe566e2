/*
 * Shows one scheduled class or event, lets the user act on it, and keeps the screen in step with
 * the server. onCreate takes either a parceled MFScheduleItem or only an article id from the
 * intent, sets up the toolbar buttons, binds whatever item it has and calls reloadSchedule, which
 * sends an EventDetailRequest to a listener bound to this activity. Tapping a server-defined
 * button works through the action chain in scheduleButtons one step at a time: handleNextAction
 * chooses a step, callScheduleApi runs API steps, and onActionSuccess shows feedback, reloads and
 * moves on to the next step. Child screens (calendar, share, spot picker, payment, admin web view,
 * cart) report back through onActivityResult, keyed by request code, and result code 24 is set to
 * tell the opener that data changed. Analytics recorders tag every event with the item id, or with
 * articleId when the item is missing.
 */
package com.albelix.mfClass;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TypefaceSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.devspark.robototextview.widget.RobotoButton;
import com.albelix.abbeycroftleisure.R;
import com.albelix.gsClass.GSTopUpCreditsActivity;
import com.albelix.mfClass.model.BookingStatus;
import com.albelix.mfClass.model.ButtonState;
import com.albelix.mfClass.model.MFBookingAvailability;
import com.albelix.mfClass.model.MFEventScheduleButtons;
import com.albelix.mfClass.model.MFPaymentStatus;
import com.albelix.mfClass.model.MFReservation;
import com.albelix.mfClass.model.MFScheduleItem;
import com.albelix.mfClass.model.MFScheduleItemCategory;
import com.albelix.mfClass.model.MFBookingStatus;
import com.albelix.mfClass.model.VideoContent;
import com.albelix.module.MFBookingModule;
import com.albelix.module.Module;
import com.albelix.module.WebModule;
import com.albelix.myfitapplib.ActivityWebView;
import com.albelix.myfitapplib.App;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.trainer.CockpitWebViewActivity;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.AppUtils;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.PermissionResponse;
import com.albelix.videoPlayer.VideoPlayerActivity;
import com.albelix.views.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import repository.UserRepository;
import actions.ActionHandler;
import app.inappmessage.AnimationUpdateListener;
import androidx.browser.customtabs.CustomTabsIntent;
import app.config.AppConfig;
import app.dispatch.FavouriteActionConsumer;
import app.saveable.LoginSettingsManager;
import request.ApiError;
import favourite.FavouriteService;
import app.callback.BitmapTarget;
import app.network.DynamicPathRequest;
import app.network.EventDetailRequest;
import app.network.TransactionRequest;
import app.auth2.ApiRequest;
import org.parceler.Parcels;
import app.clubs.ClubActionClickListener;
import app.clubs.ServiceRequest;
import app.misc.LayoutHelper;
import app.user.AppUserModel;

public class MFActivityScheduleDetail extends BaseScheduleActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Flow that asked for a deep link. deepLinkAction holds one of these values, so the shared
     * deepLinkListener can see which request started the flow. In this class only AddToCalendar
     * and Share are ever assigned, and None is the starting value.
     */
    public enum DetailAction {
        Book,
        Pay,
        Cancel,
        UpdatePrice,
        AddToCalendar,
        Share,
        UpdateView,
        None,
        MediaAction
    }

    /**
     * Screen that opened this detail, read from the "from" intent extra. onCreate falls back to
     * MF_CLASS_LIST when the extra is missing, and bindScheduleDetails hides every action button
     * when the value is MF_CART_LIST.
     */
    public enum ListSource {
        MF_CLASS_LIST,
        MF_MY_BOOKINGS,
        MF_CART_LIST
    }

    /**
     * Item being shown. It stays null until a detail response arrives when only an article id was
     * passed. Binding, analytics and most actions read it directly, so those paths need it to be
     * non-null.
     */
    public MFScheduleItem scheduleItem;
    public MFPaymentStatus paymentStatus;
    /**
     * Button model whose action chain handleNextAction works through. It is set to null when a
     * success action ends the chain or when no next action is left.
     */
    public MFEventScheduleButtons scheduleButtons;
    public FlashMessage flashMessage;
    /**
     * Id from the detail_view_article_id extra, read only when no item was parceled. It is used as
     * the request id and as the analytics sourceId whenever scheduleItem is null.
     */
    public String articleId;
    public Boolean showFavourite = false;
    public Boolean fromEventTypeDetail = false;
    /**
     * True only when the intent carried a parceled item. Together with isDetailsAvailable it
     * decides in onCreate whether the first load is tracked and refreshed.
     */
    public boolean hasScheduleItem = false;
    public MenuItem liveMenuItem;
    public MenuItem moreMenuItem;
    public MenuItem cartMenuItem;
    /**
     * Set when the admin web view returns. onStop turns it into result code 24 and clears it, so
     * the result is only set once per return.
     */
    public Boolean needsResult = false;

    /**
     * Copied from the button model in callScheduleApi. onActionSuccess appends "Success" to it for
     * the tracked event type and checks it against "ScheduleBooking".
     */
    public String eventName;
    public JSONObject extraJson;
    /**
     * Epoch seconds of the last onPause. The value 0 means the screen has not been paused yet, and
     * onResume skips its staleness check in that case.
     */
    public Long pausedAtSeconds = 0L;
    /**
     * Together with pendingEvent and pendingCallback, this holds the step context while an
     * external payment screen runs. The request-code 44 branch of onActivityResult reads all
     * three, clears them and hands them to onActionSuccess.
     */
    public ButtonState pendingAction;
    public com.albelix.utils.AnalyticsEventRecorder pendingEvent;
    public ApiRequest pendingCallback;
    public LottieAnimationView checkAnimation;
    /**
     * Stays -1 until bindScheduleDetails builds buttons. After binding it holds the index of the
     * last button built, and onActionSuccess sets it back to -1.
     */
    public int selectedButtonIndex = -1;
    /**
     * Spot chosen in the spot picker (request code 66). It is sent with each detail request until
     * onActionSuccess clears both values.
     */
    public String selectedSpotLabel, selectedSpotId;
    public ImageView scheduleImage;
    public ListSource fromScreen;
    /**
     * Copied from the booking module in onCreateOptionsMenu. It stays false when getModule returns
     * null, and it controls whether the cart menu item is visible.
     */
    public boolean showBasket = false;
    public DetailAction deepLinkAction = DetailAction.None;
    public Boolean isRefreshing = false;

    /**
     * One listener instance serves every deep-link request. It is given this activity so it can
     * read deepLinkAction and scheduleItem.
     */
    public final ScheduleDetailDeepLinkListener deepLinkListener = new ScheduleDetailDeepLinkListener(this);

    @Override
    public final void openCart() {
        // The base class opens the cart for the current programId, so the field is set from the
        // item first. scheduleItem must not be null here.
        programId = scheduleItem.getProgramId();
        super.openCart();
    }

    /**
     * Adding to the calendar needs a deep link first. The flow is recorded before the request goes
     * out so the listener knows what to continue.
     */
    public void didClickOnAddToCalender(View view){
        deepLinkAction = DetailAction.AddToCalendar;
        requestDeepLink();
    }

    /**
     * Same pattern as the calendar button: the Share flow is recorded, then a deep link for the
     * item is requested.
     */
    public void didClickOnShareButton(View view){
        deepLinkAction = DetailAction.Share;
        requestDeepLink();
    }

    public void didClickOnTopUp(View view){
        // Request code 116 has no branch of its own in onActivityResult. Only a result code of 29
        // coming back from this screen reloads the basket and the schedule.
        Intent intent = new Intent(this, GSTopUpCreditsActivity.class);
        startActivityForResult(intent, 116);
    }

    @Override
    public final void onErrorMessage(PermissionResponse response){
        // A permission error hands control to the shared login flow. The listener it gets is bound
        // to this activity, so the login outcome comes back here.
        LoginFlowHandler.getInstance().startLoginAction(this, response, new ScheduleDetailLicenceListener(this));
    }

    /**
     * Asks the server for fresh details of the shown item. The item id is used when the item
     * exists, otherwise articleId. The flag is passed to the response listener, and spot-picker
     * results pass true. The progress indicator is shown once the request has been sent.
     */
    public final void reloadSchedule(Boolean isNeededToShowSuccessDialog) {
        String id = scheduleItem != null ? scheduleItem.getId() : articleId;
        AppUserModel mfUser = UserRepository.getMFUserForCurrentAccount();
        if (mfUser != null) {
            mfUser.getMemberId();
        }
        EventDetailRequest request = new EventDetailRequest(id, new LoginSettingsManager(26, this, isNeededToShowSuccessDialog, false));
        // A picked spot is sent with the request, and its label is added only when a spot id is
        // present. For example, id "12" with a null label sends only the id.
        if(selectedSpotId != null) {
            request.selectedSpotId = selectedSpotId;
            if(selectedSpotLabel != null) {
                request.selectedSpotLabel = selectedSpotLabel;
            }
        }
        request.execute();
        showProgress();
    }

    /**
     * Asks /event/createDeepLink for a link to this item. The item's external id is always sent,
     * and the module id is added when getModule returns one. The progress indicator stays on for
     * deepLinkListener to handle.
     */
    public final void requestDeepLink() {
        showProgress();

        // The cast accepts a booking module or null. Any other module type would throw
        // ClassCastException.
        MFBookingModule moduleMF = (MFBookingModule) getModule();
        ServiceRequest deepLinkRequest = new ServiceRequest("/event/createDeepLink", deepLinkListener);
        deepLinkRequest.addParam("externalId", scheduleItem.getId().toString());
        if (moduleMF != null) {
            deepLinkRequest.addParam("moduleId", moduleMF.getId().toString());
        }
        deepLinkRequest.execute();
    }

    /**
     * Opens the system calendar's insert screen, pre-filled from the item and the deep link (when
     * there is one). Request code 26 is used so onActivityResult can record success, and a missing
     * calendar app is reported to the user and to analytics instead.
     */
    public static void addEventToCalendar(MFActivityScheduleDetail detail, DeepLinkInfo deepLinkInfo) {
        Intent intent = null;
        // A null part of the item aborts the filling at that point. If the start time is missing
        // the intent stays null and nothing launches. If the site is missing at the location step,
        // the intent built so far is still launched.
        try {
            intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, detail.scheduleItem.getStartTime().getTime())
                    .putExtra(CalendarContract.Events.TITLE, detail.scheduleItem.title);
            intent.putExtra(CalendarContract.Events.CUSTOM_APP_PACKAGE, detail.getPackageName());

            // Marks the inserted event as busy time.
            int intAvailability = CalendarContract.Events.AVAILABILITY_BUSY;  // valid entries: 0=BUSY, 1=FREE, 2=TENTATIVE
            intent.putExtra(CalendarContract.Events.AVAILABILITY, intAvailability);
            // A missing site only drops the time zone, and the rest of the filling continues.
            try{
                intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, detail.scheduleItem.getSite().getTimeZone());
            } catch (NullPointerException ignored){}

            // The item description and the deep-link URL are joined with a newline. If only one of
            // them exists it is used alone, and if neither exists no description extra is added.
            ArrayList<String> strings = new ArrayList<>();
            if (detail.scheduleItem.getDescription() != null)
                strings.add(detail.scheduleItem.getDescription());
            if (deepLinkInfo != null && deepLinkInfo.getDeepLinkUrl() != null)
                strings.add(deepLinkInfo.getDeepLinkUrl());
            if (strings.size() > 0)
                intent.putExtra(CalendarContract.Events.DESCRIPTION, android.text.TextUtils.join("\n", strings));

            // The duration wins over the explicit end time. When the item has neither, the
            // calendar screen receives no end time.
            if (detail.scheduleItem.getDuration() != null) {
                int duration = 60 + detail.scheduleItem.getDuration() * 60 * 1000;
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, detail.scheduleItem.getStartTime().getTime() + duration);
            } else if (detail.scheduleItem.getEndTime() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, detail.scheduleItem.getEndTime().getTime());
            }


            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, detail.scheduleItem.getSite().getName());

        }catch (NullPointerException e){e.printStackTrace();}
        // The intent is launched for result with code 26. If no app can handle the insert, a
        // message is shown and a failure event is sent, tagged with the item id or articleId.
        if (intent != null) {
            try {
                detail.startActivityForResult(intent, 26);
            } catch (ActivityNotFoundException noCalendarApp) {
                LayoutHelper.showMessageDialog(detail, detail.getString(R.string.GS_SHARE_ERROR_NO_CALENDAR));
                com.albelix.utils.AnalyticsEventRecorder eventRecorder = detail.createEventRecorder();
                eventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_ADD_TO_CALENDAR_FAILURE.getValue(), "eventType");
                if (detail.scheduleItem != null && detail.scheduleItem.getId() != null) {
                    eventRecorder.putHeadParam(detail.scheduleItem.getId(), "sourceId");
                    detail.fillItemParams(detail.scheduleItem, eventRecorder, detail.fromEventTypeDetail);
                } else {
                    eventRecorder.putHeadParam(detail.articleId, "sourceId");
                }
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
            }
        }
    }



    /**
     * Runs after a chain step succeeds. Feedback is picked in this order: a dialog when
     * showOkButton is set and there is text; otherwise the check animation when
     * showSuccessAnimation is set; otherwise a toast when the client action is ShowToast and the
     * message is not blank; otherwise nothing. The toast path and the no-feedback paths reload
     * here, while the dialog and animation paths hand that job to their callbacks. It then
     * re-enables the step, runs the next step and records analytics.
     */
    public final void onActionSuccess(String title, String message, final com.albelix.utils.AnalyticsEventRecorder completion, final ApiRequest request, final ButtonState action) {
        int yesColor = R.color.android_book_yes_color;
        // The picked spot is cleared so that later reloads no longer send it.
        selectedSpotId = null;
        selectedSpotLabel = null;
        // A text made only of spaces counts as empty. For example, title "  " with a null message
        // gives false, so no dialog is shown.
        boolean hasMessage = (title != null && !title.trim().isEmpty()) || (message != null && !message.trim().isEmpty());
        if(scheduleButtons != null) {
            MFEventScheduleButtons.ClientSuccessAction clientSuccessAction = scheduleButtons.getClientSuccessAction();
            if (!isFinishing() && scheduleButtons.showOkButton && hasMessage) {
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
                alertDialogBuilder.setTitle(title != null ? title : "");
                alertDialogBuilder.setMessage(message != null ? message : "");
                alertDialogBuilder.setIcon(R.drawable.ic_check_circle_black_18dp);
                alertDialogBuilder.setIconTint(yesColor);
                alertDialogBuilder.addButton("Ok", yesColor, new MultiCallback(2, this, alertDialogBuilder));
                alertDialogBuilder.show();
            } else if (!isFinishing() && scheduleButtons.showSuccessAnimation) {
                playCheckAnimation();
                // The check animation plays first, and the follow-up task is posted 2000 ms later
                // on the main thread.
                new Handler().postDelayed(new com.albelix.courses.CourseTask(this, 4), 2000);
            } else if (!isFinishing() && clientSuccessAction != null && clientSuccessAction.equals(MFEventScheduleButtons.ClientSuccessAction.ShowToast) && (message != null && !message.trim().isEmpty())) {
                // A custom toast layout is placed at the bottom of the screen, 200 px up. The
                // schedule is still reloaded so the screen matches the new state.
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.mf_cart_toast,
                        (ViewGroup) findViewById(R.id.mf_toast_layout_root));
                TextView text = (TextView) layout.findViewById(R.id.toast_message);
                text.setText(message);
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.BOTTOM, 0, 200);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(layout);
                toast.show();
                reloadSchedule(false);
            } else {
                reloadSchedule(false);
            }
        } else {
            reloadSchedule(false);
        }

        // The finished step is re-enabled so its button can be used again later.
        if(action != null) {
            action.enabled = true;
        }
        // Runs the next step of the same chain. A multi-step action therefore moves forward one
        // success at a time, and it ends in showActionError when no step is left.
        handleNextAction();
        selectedButtonIndex = -1;

        // The success event is only tracked when the recorder, the request and eventName are all
        // present. For example, eventName "ScheduleBooking" produces the event type
        // "ScheduleBookingSuccess".
        if(completion != null && request != null && this.eventName != null) {
            String successEventType = this.eventName + "Success";
            completion.putResponseInfo(request, true);
            trackBookingSuccess(completion, request, successEventType);
        }
        // The name is matched case-insensitively. A booking success also sends the
        // AFTER_SUCCESSFULL_BOOKING notification.
        if (eventName != null && eventName.equalsIgnoreCase("ScheduleBooking")) {
            notifyResult(this, "AFTER_SUCCESSFULL_BOOKING");
        }
        // Result code 24 tells the opening screen that the item changed.
        setResult(24, new Intent());
    }


    /** No next action is left for the current buttons: the progress is hidden and a generic error shown. */
    public final void showActionError() {
        hideProgress();
        showAlert(getString(R.string.default_error_title_unknown), getString(R.string.default_error_description_unknown), null);
    }

    /**
     * Picks how to carry out the next step of scheduleButtons, based on its eligibility. The
     * eligibility step starts the login or licence flow with a callback that holds the step. The
     * apiRequest step calls the server. The appLink step opens a valid link, re-enables itself and
     * goes straight on to the step after it. The deepLink step opens the link and stops there. The
     * successAction step navigates or loads the basket and then clears the chain. The livestream
     * step opens the video. When there is no next step, an error is shown.
     */
    public final void handleNextAction() {
        if(scheduleButtons != null) {
            if (scheduleButtons.getNextAction() != null) {
                ButtonState action = scheduleButtons.getNextAction();
                if(action != null) {
                    switch (action.eligibility) {
                        case eligibility:
                            showProgress();
                            // The progress indicator stays visible while the login or licence flow
                            // decides whether the user may continue. The callback gets this step
                            // so it can resume the chain.
                            LoginFlowHandler.getInstance().start(this, scheduleButtons.getEligibility().licence, scheduleButtons.getEligibility().contextId, null, new MultiCallback(0, this, action));
                            break;
                        case apiRequest:
                            callScheduleApi(scheduleButtons, action);
                            break;
                        case appLink:
                            // The link is opened only when it passes isValidLink, but the chain
                            // moves on either way.
                            if (scheduleButtons != null && scheduleButtons.getLinkUrl() != null && AppUtils.isValidLink(scheduleButtons.getLinkUrl())) {
                                this.openDeepLink(scheduleButtons.getLinkUrl());
                            }
                            action.enabled = true;
                            handleNextAction();
                            break;
                        case deepLink:
                            // Only links accepted by isDeepLink are opened. This case does not
                            // recurse, so the chain waits here.
                            if (scheduleButtons != null && scheduleButtons.getLinkUrl() != null && AppUtils.isDeepLink(scheduleButtons.getLinkUrl())) {
                                this.openDeepLink(scheduleButtons.getLinkUrl());
                            }
                            break;
                        case successAction:
                            // A NAVIGATION success on a CHECKOUT button opens the cart list with
                            // request code 27. An ADDTOCART button refreshes the basket instead,
                            // and any other button opens its link when it is valid.
                            if (scheduleButtons.getSuccessActionType().equals(MFEventScheduleButtons.OnSuccessType.NAVIGATION.getValue()) && (scheduleButtons.getTitle().equals(MFEventScheduleButtons.ButtonAction.CHECKOUT.getValue()))) {
                                Intent intent = new Intent(this, com.albelix.mfClass.MFCartListActivity.class);
                                intent.putExtra("programId",scheduleItem.getProgramId());
                                startActivityForResult(intent, 27);
                            } else if (scheduleButtons.getTitle().equals(MFEventScheduleButtons.ButtonAction.ADDTOCART.getValue())) {
                                    loadMemberBasket();
                            } else {
                                if (scheduleButtons != null && scheduleButtons.getLinkUrl() != null && AppUtils.isValidLink(scheduleButtons.getLinkUrl())) {
                                    this.openDeepLink(scheduleButtons.getLinkUrl());
                                }
                            }
                            // A success action is the last step, so the model is dropped.
                            scheduleButtons = null;
                            break;
                        case livestream:
                            // Without video content the step ends quietly, with no error shown.
                            VideoContent videoContent = scheduleItem.videoContent;
                            if (videoContent == null) {
                                break;
                            }
                            // The native app URL is tried first. The activity is started from the
                            // application context, and Android requires FLAG_ACTIVITY_NEW_TASK for
                            // that. A successful start is tracked with the medium "app".
                            if (videoContent.getAppUrlAndroid() != null) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(this.scheduleItem.videoContent.getAppUrlAndroid()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    App.instance.startActivity(intent);
                                    trackVideoOpened("app");
                                    break;
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    if (scheduleItem.videoContent.getPlayStoreURL() != null) {
                                        try {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                            builder.setMessage(scheduleItem.videoContent.getMessage())
                                                    .setTitle(null);
                                            builder.setPositiveButton(R.string.install_app, new VideoPlayStoreClickListener(this, 0));
                                            builder.setNegativeButton(R.string.continue_with_web_view, new VideoPlayStoreClickListener(this, 1));
                                            builder.setNeutralButton(R.string.Cancel, null);
                                            AlertDialog dialog = builder.create();
                                            dialog.show();
                                        } catch (WindowManager.BadTokenException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    }
                                }
                            }
                            // The in-app player is used only for videos of type "MfaLive" whose
                            // open type is the native player. It gets the content id and the
                            // current module. Every other case goes to openVideoContent.
                            if (scheduleItem.videoContent.getVideoType() != null && scheduleItem.videoContent.getVideoType().equals("MfaLive") && scheduleItem.videoContent.getWebUrlOpenType().equals(VideoContent.OPEN_TYPE_NATIVE_PLAYER)) {
                                Intent intent = new Intent(this, VideoPlayerActivity.class);
                                intent.putExtra("MF_VIDEO_STREAM_ID", scheduleItem.videoContent.getContentId());
                                intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(Module.class, getModule()));
                                startActivity(intent);
                                break;
                            }
                            openVideoContent();
                            break;
                    }
                }
            } else {
                // A chain with no step left ends in a generic error, and the model is dropped so
                // it will not be reused.
                showActionError();
                scheduleButtons = null;
            }
        }
    }

    /**
     * Runs one API step. eventName is stored for onActionSuccess, and the model supplies the URL,
     * HTTP method and body. The ActionHandler receives the click recorder, the model and the step,
     * so the response can be routed back to this activity. The item's program id is added as
     * "programid" when it is known.
     */
    public final void callScheduleApi(MFEventScheduleButtons model, ButtonState action) {

        final com.albelix.utils.AnalyticsEventRecorder clickStartEventRecorder = createEventRecorder();
        showProgress();
        eventName = model.eventName;
        DynamicPathRequest request = new DynamicPathRequest(model.getUrl(), model.getMethod(), model.bodyString, new ActionHandler(MFActivityScheduleDetail.this, clickStartEventRecorder, model, action, 7));
        String selectedProgramId = scheduleItem.getProgramId();
        if (selectedProgramId != null) {
            request.addParam("programid", selectedProgramId);
        }
        request.execute();
    }

    /**
     * Handles results from child screens, sorted by request code. Only code 21 falls through to
     * the plain reload at the end. Codes 33, 44, 66, 25 and 26 return from their own branches, and
     * every other code returns without action.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 29 is checked before the request code, so it can run together with a branch
        // below. For example, request 33 with result 29 reloads the schedule twice.
        if (resultCode == 29) {
            loadMemberBasket();
            reloadSchedule(false);
        }
        if (requestCode != 21) {
            // The admin web view may have changed the event. The screen reloads, sets result 24
            // right away, and flags needsResult so onStop sets it again.
            if (requestCode == 33) {
                needsResult = true;
                this.reloadSchedule(false);
                this.setResult(24, new Intent());
                return;
            }
            // Payment screen result. EXERP_PAYMENT_SUCCESS replays the saved step through
            // onActionSuccess with no title or message. The saved fields are cleared first so a
            // later result cannot replay them.
            if (requestCode == 44) {
                if (data != null) {
                    String transactionType = data.getStringExtra("type");
                    if ("EXERP_PAYMENT_SUCCESS".equals(transactionType)) {
                        com.albelix.utils.AnalyticsEventRecorder mEvent = this.pendingEvent;
                        ApiRequest mRequest = this.pendingCallback;
                        ButtonState mAction = this.pendingAction;
                        this.pendingEvent = null;
                        this.pendingCallback = null;
                        this.pendingAction = null;

                        onActionSuccess(null, null, mEvent, mRequest, mAction);
                    } else {
                        // A CANCEL result ends here. A missing type throws inside the try, which
                        // is swallowed, and processing then continues.
                        try{
                            if(data.getStringExtra("type").equals("CANCEL")) return;
                        } catch (Exception e){}
                        String eventId = scheduleItem != null ? scheduleItem.getId() : articleId;
                        String url = data.getStringExtra("url");
                        String expr = data.getStringExtra("expr");
                        String sso = data.getStringExtra("ssoTemplate");
                        String paymentMeta = data.getStringExtra("paymentMeta");
                        String type = data.getStringExtra("type");

                        // Builds the transaction body from the payment extras plus the event id.
                        // "result" holds the expression and type only when an expression came
                        // back, and is an empty object otherwise. org.json's put drops keys whose
                        // value is null.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("url", url);
                            jsonObject.put("ssoTemplate", sso);
                            jsonObject.put("paymentMeta", paymentMeta);
                            jsonObject.put("eventId", eventId);
                            JSONObject resultJson = new JSONObject();
                            if (expr != null) {
                                try {
                                    resultJson.put("expression", expr);
                                    resultJson.put("type", type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            jsonObject.put("result", resultJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The transaction is sent only when at least one key made it into the
                        // body. Its listener is bound to this activity.
                        if (jsonObject.length() > 0) {
                            TransactionRequest request = new TransactionRequest(new ScheduleDetailLicenceListener(this));
                            request.params = jsonObject;
                            request.execute();
                            showProgress();
                        }
                    }
                }
                return;
            }
            // Spot picker result. It carries a HashMap with "spotId" and "label". Only a non-null
            // spot id is stored; the current buttons are then emptied and the details reloaded
            // with the success flag set. Without a spot id nothing changes.
            if (requestCode == 66) {
                if (data != null) {
                    if (data.getSerializableExtra("selectedSpot") != null) {
                        HashMap<String, String> pickedSpotMap = (HashMap) data.getSerializableExtra("selectedSpot");
                        String pickedSpotId = pickedSpotMap.get("spotId");
                        String pickedSpotLabel = pickedSpotMap.get("label");
                        if( pickedSpotId != null) {
                            selectedSpotId = pickedSpotId;
                            if(pickedSpotLabel != null) {
                                selectedSpotLabel = pickedSpotLabel;
                            }
                            scheduleItem.scheduleButtons.clear();
                            reloadSchedule(true);
                        }
                        return;
                    }
                }
                return;
            }
            // The share screen returned. A success event is always recorded, with the channel and
            // URL left null, and the share notification is sent.
            if (requestCode == 25) {
                final com.albelix.utils.AnalyticsEventRecorder shareSuccessEventRecorder = createEventRecorder();
                shareSuccessEventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_SESSION_SHARE_SUCCESS.getValue(), "eventType");
                if (scheduleItem != null && scheduleItem.getId() != null) {
                    shareSuccessEventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
                    fillItemParams(scheduleItem, shareSuccessEventRecorder, fromEventTypeDetail);
                } else {
                    shareSuccessEventRecorder.putHeadParam(articleId, "sourceId");
                }
                shareSuccessEventRecorder.putDetailParam("sharedChannel", null);
                shareSuccessEventRecorder.putDetailParam("shareUrl", null);
                shareSuccessEventRecorder.putHeadParam(true, "confirmed");
                shareSuccessEventRecorder.sendEvent();
                shareSuccessEventRecorder.submitRecordsAsync();
                notifyResult(this, "AFTER_SUCCESSFULL_SHARE");
                return;
            }

            // Calendar insert returned (code 26). Success is recorded without looking at
            // resultCode.
            if (requestCode != 26) {
                return;
            }
            final com.albelix.utils.AnalyticsEventRecorder addToCalendarSuccessEventRecorder = createEventRecorder();
            addToCalendarSuccessEventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_ADD_TO_CALENDAR_SUCCESS.getValue(), "eventType");
            if (scheduleItem != null && scheduleItem.getId() != null) {
                addToCalendarSuccessEventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
                fillItemParams(scheduleItem, addToCalendarSuccessEventRecorder, fromEventTypeDetail);
            } else {
                addToCalendarSuccessEventRecorder.putHeadParam(articleId, "sourceId");
            }
            addToCalendarSuccessEventRecorder.putHeadParam(true, "confirmed");
            addToCalendarSuccessEventRecorder.sendEvent();
            addToCalendarSuccessEventRecorder.submitRecordsAsync();
            return;
        }
        this.reloadSchedule(false);
    }

    /**
     * Reads the favourite state for the item's type id in the background, and the consumer updates
     * the toggle once it completes. Nothing happens when the item or its type is missing.
     */
    public final void loadFavouriteState(final ToggleButton toggleButton) {
        if (scheduleItem != null && scheduleItem.getType() != null) {
            FavouriteService.getByIdAndTypeAsync(scheduleItem.getType().id, 2)
                    .thenAccept(new FavouriteActionConsumer(4, this, toggleButton));
        }
    }

    /**
     * The layout must be set before any findViewById call. The extras are read next, then the item
     * is unwrapped (or articleId is taken when it is missing), and only after that are the buttons
     * set up and the view bound.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mf_activity_schedule_detail);
        AppUtils.setTransparentStatusBar(this, true);
        getSupportActionBar().setTitle("");
        setupToolbar();
        // A failed extra read keeps the field's default of false.
        try{
            showFavourite = getIntent().getBooleanExtra("isShowFavourite", false);
        }catch (Exception e){}

        try{
            fromEventTypeDetail = getIntent().getBooleanExtra("isFromEventTypeDetail", false);
        }catch (Exception e){}

        scheduleItem = (MFScheduleItem) Parcels.unwrap(getIntent().getParcelableExtra("MFScheduleItem_PARCEL_KEY"));
        if (scheduleItem == null) {
            articleId = getIntent().getStringExtra("detail_view_article_id");
        }else{
            this.hasScheduleItem = true;
        }
        // A missing "from" extra counts as coming from the class list.
        fromScreen = (ListSource) getIntent().getSerializableExtra("from");
        if (fromScreen == null) {
            fromScreen = ListSource.MF_CLASS_LIST;
        }

        configureButtons();


        bindScheduleDetails();

        // A parceled item with isDetailsAvailable is tracked as loaded and then refreshed. A
        // parceled item without details is neither tracked nor refreshed here. With no item, a
        // reload by article id is started.
        if (!hasScheduleItem || scheduleItem == null || !scheduleItem.isDetailsAvailable) {
            if (scheduleItem == null){
                reloadSchedule(false);
            }
        } else {
            trackDetailLoaded(null);
            reloadSchedule(false);
        }
    }

    /**
     * The live item is always hidden. The more item shows only for a locally stored trainer with
     * app admin permission. The cart item follows the booking module's basket flag, and stays
     * hidden when there is no module.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.schedule_detail, menu);
        this.liveMenuItem = menu.findItem(R.id.mf_schedule_detail_live);
        this.moreMenuItem = menu.findItem(R.id.mf_schedule_detail_more);
        this.cartMenuItem = menu.findItem(R.id.cart);
        Trainer trainer = Trainer.getFromLocalStore();
        MFBookingModule moduleMF = (MFBookingModule) getModule();
        if (moduleMF != null) {
            this.showBasket = moduleMF.getIsShowBasket();
        }
        boolean isAdmin = trainer != null ? trainer.hasAppAdminPermission() : false;
        this.liveMenuItem.setVisible(false);
        this.moreMenuItem.setVisible(isAdmin);
        this.cartMenuItem.setVisible(this.showBasket);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mf_schedule_detail_live:
                finish();
                break;
            case R.id.mf_schedule_detail_more:
                // The admin URL comes from shared preferences, with [EVENT_ID] replaced by the
                // item id. It opens in a cockpit web view with request code 33, so the screen
                // reloads when it closes. The menu item does nothing when either the URL or the
                // item is missing.
                String baseUrl = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_EVENT_SCHEDULE_APP_ADMIN_URL", null);
                if (baseUrl != null && scheduleItem != null) {
                    baseUrl = baseUrl.replace("[EVENT_ID]", scheduleItem.getId());
                    if (baseUrl != null) {
                        Intent intent = new Intent(this, CockpitWebViewActivity.class);
                        WebModule webViewModule = new WebModule();
                        webViewModule.setWebViewUrl(baseUrl);
                        intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webViewModule));
                        startActivityForResult(intent, 33);
                    }
                }
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stored in whole seconds so onResume can compare it with the current time.
        this.pausedAtSeconds = System.currentTimeMillis() / 1000;

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The value 0 means the screen was never paused. After a pause longer than 300 s, items
        // flagged for refresh are reloaded and the caller is told to refresh. Nothing is done
        // while scheduleItem is still null.
        if (this.pausedAtSeconds > 0) {
            long resumedAtSeconds = System.currentTimeMillis() / 1000;
            if (scheduleItem != null && scheduleItem.getRefreshDetail()) {
                if (resumedAtSeconds - this.pausedAtSeconds > 300) { // More than 5 minutes
                    reloadSchedule(false);
                    this.setResult(24, new Intent());
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Result 24 is set once after the admin web view returned, and the flag is then cleared.
        if (needsResult) {
            setResult(24, new Intent());
            needsResult = false;
        }
    }

    /**
     * Fills a row layout that must contain R.id.label and R.id.icon, and makes the row visible.
     */
    public static void showInfoRow(ViewGroup group, int icon, String text) {
        TextView textView = (TextView) group.findViewById(R.id.label);
        textView.setText(text);
        group.setVisibility(View.VISIBLE);

        ImageView iconView = (ImageView) group.findViewById(R.id.icon);
        iconView.setImageResource(icon);
    }

    /**
     * Copies the current item into every section of the screen. Each section is shown or hidden
     * depending on whether its data exists. The action buttons are rebuilt from scratch on each
     * call, so repeated reloads do not pile up buttons.
     */
    public final void bindScheduleDetails() {

        // Show initial values of schedule item
        NestedScrollView parentView = (NestedScrollView) findViewById(R.id.nested_view);
        // Without an item the content is hidden. It is fetched by article id when one exists, and
        // otherwise the screen stays empty.
        if (scheduleItem == null) {
            parentView.setVisibility(View.INVISIBLE);
            if (articleId != null) {
                reloadSchedule(false);
            }
            return;
        }
        parentView.setVisibility(View.VISIBLE);

        // Schedule image URL and image view
        scheduleImage = (ImageView) findViewById(R.id.mf_schedule_details_image);
        RelativeLayout imageviewWrapper = (RelativeLayout) findViewById(R.id.imageviewWrapper);
        // An image URL must be longer than 5 characters to count. For example, "a.jpg" has exactly
        // 5 and hides the image area. Glide refuses loads for a destroyed activity, so the load is
        // skipped once the screen is finishing or destroyed.
        if (scheduleItem.imageURL != null && scheduleItem.imageURL.length() > 5) {
            scheduleImage.setVisibility(View.VISIBLE);
            Uri scheduleImageUrl = Uri.parse(scheduleItem.imageURL);
            if (!isFinishing() && !isDestroyed()) {
                RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this)
                        .asBitmap()
                        .load(scheduleImageUrl);
                final BitmapTarget target = new BitmapTarget(this, 1);
                requestBuilder.into(target);
            }
        } else {
            imageviewWrapper.setVisibility(View.GONE);
            scheduleImage.setVisibility(View.GONE);
        }

        TextView titleView = (TextView) findViewById(R.id.mf_schedule_details_title);
        titleView.setText(scheduleItem.getTitle());
        if(scheduleItem.getSecondaryName() != null) {
            TextView secondnameView = (TextView) findViewById(R.id.mf_schedule_Detail_item_secondary_name);
            secondnameView.setText(scheduleItem.getSecondaryName());
        }
        TextView descriptionView = (TextView) findViewById(R.id.description_view);
        // The description is rendered as HTML with clickable links. Plain web URLs are auto-linked
        // only when the text has no href, so explicit anchors are not overridden. The whole text
        // gets the condensed typeface span, and the cast relies on fromHtml returning a spannable
        // result.
        if (scheduleItem.getDescription() != null && scheduleItem.getDescription().length() > 0) {
            Spanned desc = Html.fromHtml(scheduleItem.getDescription(), Html.FROM_HTML_MODE_LEGACY);
            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionView.setLinksClickable(true);
            if (!scheduleItem.getDescription().contains("href"))
                descriptionView.setAutoLinkMask(Linkify.WEB_URLS);
            Spannable spannable = (Spannable) desc;
            TypefaceSpan robotoSpan = new TypefaceSpan("roboto_condensed_regular");
            spannable.setSpan(robotoSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionView.setText(spannable);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        List<String> locations = new ArrayList<String>();
        if (scheduleItem.getResourceName() != null) {
            locations.add(scheduleItem.getResourceName());
        }
        if (scheduleItem.getSite() != null && scheduleItem.getSite().getName() != null) {
            locations.add(scheduleItem.getSite().getName());
        }
        if (scheduleItem.getSubSite() != null && scheduleItem.getSubSite().getName() != null && !scheduleItem.getSubSite().getName().equals("")) {
            locations.add(scheduleItem.getSubSite().getName());
        }

        // The location row appears when at least one of these exists: the resource name, the site
        // name, or a non-empty sub-site name.
        if (locations.size() > 0) {
            String displayedLocation = scheduleItem.getLocationToDisplay();
            if (locations.size() > 1)
                displayedLocation = TextUtils.join(", \n", locations);
            else displayedLocation = TextUtils.join("", locations);
            showInfoRow((ViewGroup) findViewById(R.id.group_location), 2131231192, scheduleItem.getLocationToDisplay());
        }
        ViewGroup durationGroup = (ViewGroup) findViewById(R.id.group_duration);
        // The duration row is hidden when the item gives no display text.
        String duration = scheduleItem.getDurationToDisplay();
        if (duration != null) {
            showInfoRow(durationGroup, 2131231079, duration);
            durationGroup.setVisibility(View.VISIBLE);
        } else {
            durationGroup.setVisibility(View.GONE);
        }
        ViewGroup categoryGroup = (ViewGroup) findViewById(R.id.group_category);
        // Only the first category is shown. With no categories the row keeps its layout
        // visibility, and with a nameless first category the row is hidden.
        if (scheduleItem.getCategories().size() > 0) {
            String type = ((MFScheduleItemCategory) scheduleItem.getCategories().get(0)).getName();
            if (type != null) {
                showInfoRow(categoryGroup, R.drawable.ic_local_offer_black_24dp, type);
                categoryGroup.setVisibility(View.VISIBLE);
            } else {
                categoryGroup.setVisibility(View.GONE);
            }
        }

        ViewGroup trainerGroup = (ViewGroup) findViewById(R.id.group_trainer);
        if (scheduleItem.getLeader() != null) {
            showInfoRow(trainerGroup, R.drawable.ic_person_black_24dp, scheduleItem.getLeader().getName());
            trainerGroup.setVisibility(View.VISIBLE);
        } else {
            trainerGroup.setVisibility(View.GONE);
        }
        ViewGroup levelsGroup = (ViewGroup) findViewById(R.id.group_levels);
        if (scheduleItem.levels != null) {
            showInfoRow(levelsGroup, R.drawable.ic_baseline_signal_cellular_alt_24px, scheduleItem.levels.getName());
            levelsGroup.setVisibility(View.VISIBLE);
        } else {
            levelsGroup.setVisibility(View.GONE);
        }
        ////// Price Group ////////
        ViewGroup priceGroup = (ViewGroup) findViewById(R.id.group_price);
        TextView price_description = findViewById(R.id.price_description);
        // The formatted price text decides the final visibility of the price row. For example, a
        // price display with a null formatted text still leaves the row hidden. The price
        // description ends up hidden in every case.
        if (scheduleItem.getPriceDisplay() != null) {
            showInfoRow(priceGroup, 2131231624, scheduleItem.getPriceDisplay());
            price_description.setText(scheduleItem.getPriceDescription());
            price_description.setVisibility(View.GONE);
        } else {
            price_description.setVisibility(View.GONE);
            priceGroup.setVisibility(View.GONE);
        }

        if (scheduleItem.getFormattedPriceText() != null) {
            showInfoRow(priceGroup, 2131231624, scheduleItem.getFormattedPriceText());
            priceGroup.setVisibility(View.VISIBLE);
        } else {
            priceGroup.setVisibility(View.GONE);
        }
        price_description.setVisibility(View.GONE);
        configureFavouriteButton();
        ViewGroup timeInfoGroup = (ViewGroup) findViewById(R.id.time_info_group);
        timeInfoGroup.setVisibility(View.VISIBLE);
        View timeInfoBottomBorder = findViewById(R.id.time_info_bottom_border);
        timeInfoBottomBorder.setVisibility(View.VISIBLE);
        Button pickAnotherSlotBtn = (Button)findViewById(R.id.pick_another_slot);
        if (scheduleItem.isShowBook()) {
            pickAnotherSlotBtn.setVisibility(View.GONE);
        }
        else
            pickAnotherSlotBtn.setVisibility(View.GONE);
        ////// time Group ////////
        TextView dateAndTimeView = (TextView) findViewById(R.id.date_and_time_view);
        dateAndTimeView.setText(scheduleItem.getDateAndTimeToDisplay());
        TextView dayView = (TextView) findViewById(R.id.day_view);
        dayView.setText(scheduleItem.getDay());
        TextView availabilityView = (TextView) findViewById(R.id.availability_view);
        // The availability text is shown only when the reservation has availability data and the
        // item produces a text. The reservation itself must be non-null.
        if (scheduleItem.reservation.availability != null) {
            String availabilityInforDet = scheduleItem.getAvailabilityInfo();
            if (availabilityInforDet != null) {
                availabilityView.setText(availabilityInforDet);
                availabilityView.setVisibility(View.VISIBLE);
            } else {
                availabilityView.setVisibility(View.GONE);
            }
        } else {
            availabilityView.setVisibility(View.GONE);
        }
        TextView waitlistView = (TextView) findViewById(R.id.waitlist_description);
        String waitlistInfo = scheduleItem.getWaitlistInDetailPage();
        if(waitlistInfo !=null){
            waitlistView.setText(waitlistInfo);
            waitlistView.setVisibility(View.VISIBLE);
        }else {
            waitlistView.setVisibility(View.GONE);
        }

        ////// Spot Group ////////
        ViewGroup spotInfoGroup = (ViewGroup) findViewById(R.id.spot_info_group);
        View spotInfoBottomBorder = findViewById(R.id.spot_info_bottom_border);
        Button pickSpotBtn = (Button)findViewById(R.id.pick_another_spot);
        TextView spotLabel = (TextView)findViewById(R.id.spotLabel);
        // The spot section is hidden without cell data or a button name. Any button name other
        // than "PICK ANOTHER" shows the picker button and the spot title. With "PICK ANOTHER", the
        // section keeps its current visibility.
        if (scheduleItem.spotItemCellData == null || scheduleItem.spotItemCellData.getButtonName() == null){
            pickSpotBtn.setVisibility(View.GONE);
            spotInfoBottomBorder.setVisibility(View.GONE);
            spotInfoGroup.setVisibility(View.GONE);
            spotLabel.setVisibility(View.GONE);
        } else if (!scheduleItem.spotItemCellData.getButtonName().equals("PICK ANOTHER")) {
            pickSpotBtn.setVisibility(View.VISIBLE);
            spotLabel.setText(scheduleItem.spotItemCellData.getTitle());
            spotLabel.setVisibility(View.VISIBLE);
            pickSpotBtn.setText(scheduleItem.spotItemCellData.getButtonName());
            spotInfoBottomBorder.setVisibility(View.VISIBLE);
            spotInfoGroup.setVisibility(View.VISIBLE);
            pickSpotBtn.setOnClickListener(new ActivityDetailClickListener(this, 0));

        }
            ////// Price info Group ////////
        ViewGroup priceInfoGroup = (ViewGroup) findViewById(R.id.price_info_view_wrapper);
        View priceBottomBorder = findViewById(R.id.price_info_bottom_border);
        // The paid price is formatted with its own currency and shown under its own border.
        if (scheduleItem.getPaidPrice() != null) {
            priceInfoGroup.setVisibility(View.VISIBLE);
            priceBottomBorder.setVisibility(View.VISIBLE);
            TextView actualPrice = (TextView) findViewById(R.id.actual_price);
            actualPrice.setText(AppUtils.formatPrice(scheduleItem.getPaidPrice().getCurrency(), scheduleItem.getPaidPrice().price));
        } else {
            priceInfoGroup.setVisibility(View.GONE);
            priceBottomBorder.setVisibility(View.GONE);
        }

            ////// Status Group ////////
        ViewGroup statusWrapper = (ViewGroup) findViewById(R.id.status_wrapper);
        TextView statusBG = (TextView) findViewById(R.id.mf_schedule_detail_item_booking_status);

        ViewGroup eventStatusViewWrapper = (ViewGroup) findViewById(R.id.event_status_wrapper);
        TextView eventStatusView = (TextView) findViewById(R.id.event_status);
        TextView eventStatusDescView = (TextView) findViewById(R.id.event_status_desc);
        ImageView changeLabelIcon = (ImageView) findViewById(R.id.changeLabelIcon);
        TextView eventStatusLabel = (TextView) findViewById(R.id.event_status_label);
        ViewGroup layoutView = (ViewGroup) findViewById(R.id.linear);
        // Removing the old buttons first keeps the row in step with the latest scheduleButtons
        // list.
        layoutView.removeAllViews();
        layoutView.invalidate();
        // One button is built per model, in list order. The whole row is hidden when there are no
        // models or when the screen was opened from the cart list.
        if (scheduleItem.scheduleButtons.size() > 0 && fromScreen != ListSource.MF_CART_LIST) {
            for (int index = 0; index < scheduleItem.scheduleButtons.size(); index++) {
                layoutView.setVisibility(View.VISIBLE);
                final MFEventScheduleButtons model = scheduleItem.scheduleButtons.get(index);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RobotoButton buildingButton = new RobotoButton(this,null);
                // The view id equals the model's index in scheduleButtons.
                buildingButton.setId(index);

                selectedButtonIndex = index;
                buildingButton.setOnClickListener(new ClubActionClickListener(7,this,buildingButton));

                buildingButton.setMinHeight(48);
                buildingButton.setTextSize(20);
                buildingButton.setText("");

                GradientDrawable shape = new GradientDrawable();
                // The model colours are hex strings without '#'. For example, "FF0000" becomes
                // "#FF0000". Color.parseColor throws IllegalArgumentException for a value it
                // cannot read.
                shape.setColor(Color.parseColor("#" + model.getButtonBgColor()));
                shape.setStroke(2, Color.parseColor("#" + model.getButtonBorderColor()));
                shape.setCornerRadius(6);

                buildingButton.setBackgroundDrawable(shape);
                buildingButton.setTextColor(Color.parseColor("#" + model.getButtonTextColor()));
                buildingButton.setText(model.getButtonName());
                params.bottomMargin = 10;
                params.setMargins(10, 10, 10, 10);
                layoutView.setPadding(10, 10, 10, 10);
                buildingButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                layoutView.addView(buildingButton, params);
                layoutView.invalidate();
            }
        } else {
            layoutView.setVisibility(View.GONE);
        }

        // The user's status box is shown only for a booked state on an event that is not
        // cancelled, and only when at least one of the status title or message is non-empty.
        if (scheduleItem.bookingStatus != MFBookingStatus.NONE && scheduleItem.getEventStatus() != BookingStatus.CANCELLED) {
            String title = "";
            String description = "";
            if (scheduleItem.getUserStatusTitle() != null) {
                title = scheduleItem.getUserStatusTitle();
            }
            if (scheduleItem.getUserStatusMsg() != null) {
                description = scheduleItem.getUserStatusMsg();
            }
            if (title.equals("") && description.equals("")) {
                statusWrapper.setVisibility(View.GONE);
            } else {
                statusWrapper.setVisibility(View.VISIBLE);
            }

            TextView statLabel = (TextView) findViewById(R.id.status_label);
            TextView status = (TextView) findViewById(R.id.status);
            // A hex background colour from the server style is used when present. Otherwise the
            // item's own detail colour is used.
            if (scheduleItem.userStatusStyleInfo != null && scheduleItem.userStatusStyleInfo.bgColor != null) {
                statLabel.setBackgroundColor(Color.parseColor("#" + scheduleItem.userStatusStyleInfo.bgColor));

            } else {
                statLabel.setBackgroundColor(scheduleItem.getBookingStatusBgDetailColor());
            }
            status.setText(title);

            TextView statusDescView = (TextView) findViewById(R.id.status_description);
            if (scheduleItem.getUserStatusMsg() != null) {
                statusDescView.setVisibility(View.VISIBLE);
                statusDescView.setText(description);
                // A message whose text is "null" is hidden like a missing one.
                if (statusDescView.getText().toString().equals("null")) {
                    statusDescView.setVisibility(View.GONE);
                }
            } else {
                statusDescView.setVisibility(View.GONE);
            }
        } else {
            statusWrapper.setVisibility(View.GONE);
        }
        // When the item has original values (for example a changed time or trainer), the change
        // badge is shown. The status description is used when it is usable, otherwise the item's
        // spannable summary.
        if (scheduleItem.getOriginals().size() > 0) {
            eventStatusViewWrapper.setVisibility(View.VISIBLE);
            eventStatusLabel.setVisibility(View.GONE);
            changeLabelIcon.setVisibility(View.VISIBLE);
            statusBG.setText(scheduleItem.getEventStatusDisplayShortName());
            statusBG.setVisibility(View.VISIBLE);
            statusBG.setBackgroundResource(scheduleItem.getEventStatusBgResource());
            if (scheduleItem.getStatusDesc() != null && !scheduleItem.getStatusDesc().equals("null")) {
                eventStatusView.setText(scheduleItem.getStatusDesc());
            }else {
                eventStatusView.setText(scheduleItem.getSpannableString(), TextView.BufferType.SPANNABLE);
            }
            if (scheduleItem.getStatusDesc() == null) {
                eventStatusView.setText(scheduleItem.getSpannableString(), TextView.BufferType.SPANNABLE);
            }
        }
        // A cancelled event overrides the change display. It shows the status name and description
        // with the status label, and hides the change icon.
        if (scheduleItem.getEventStatus() == BookingStatus.CANCELLED) {
            eventStatusViewWrapper.setVisibility(View.VISIBLE);
            eventStatusView.setText(scheduleItem.getStatusName());
            eventStatusDescView.setText(scheduleItem.getStatusDesc());

            eventStatusLabel.setBackgroundResource(scheduleItem.getEventStatusBgResource());
            eventStatusLabel.setVisibility(View.VISIBLE);
            statusBG.setText(scheduleItem.getEventStatusDisplayShortName());
            statusBG.setVisibility(View.VISIBLE);
            statusBG.setBackgroundResource(scheduleItem.getEventStatusBgResource());
            changeLabelIcon.setVisibility(View.GONE);

        }
    }

    /**
     * Reacts to the last payment status. It reloads when the status asks for it, and follows its
     * app link when that link is non-empty and not the text "null". Both can happen in the same
     * call.
     */
    public final void handlePaymentStatus(){
        if(this.paymentStatus != null){

            if(paymentStatus.getReload()){
                reloadSchedule(false);
            }
            if(paymentStatus.getApplink() !=null  && !paymentStatus.getApplink().isEmpty() && !"null".equals(paymentStatus.getApplink())) {
                final DeepLinkInfo deepLinkInfo = new DeepLinkInfo(paymentStatus.getApplink());
                handleDeepLink(deepLinkInfo, null);
            }
        }
    }

    /**
     * Records a payment success or failure. A failure also carries the error details. sourceId
     * falls back to articleId only when the item is null; an item with a null id gives a null
     * sourceId.
     */
    public final void trackPaymentResult(MFScheduleItem scheduleItem, ApiRequest request, ApiError flashMessage, Boolean paid) {
        final com.albelix.utils.AnalyticsEventRecorder paymentEventRecorder = createEventRecorder();
        if (paid) {
            paymentEventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_PAYMENT_SUCCESS.getValue(), "eventType");
            paymentEventRecorder.putResponseInfo(request, true);
        } else {
            paymentEventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_PAYMENT_FAILURE.getValue(), "eventType");
            paymentEventRecorder.putResponseInfo(request, false);
            paymentEventRecorder.putErrorParams(flashMessage);
        }
        if (scheduleItem != null && scheduleItem.getId() != null) {
            paymentEventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
            fillItemParams(scheduleItem, paymentEventRecorder, fromEventTypeDetail);
        } else {
            paymentEventRecorder.putHeadParam(scheduleItem != null ? scheduleItem.getId() : articleId, "sourceId");
        }
        paymentEventRecorder.sendEvent();
        paymentEventRecorder.submitRecordsAsync();
    }

    /**
     * Records that the detail loaded. The current booking status is added to the shared itemParams
     * after fillItemParams, and a missing status is only logged. Response info is added only when
     * a request is passed.
     */
    public final void trackDetailLoaded(ApiRequest request) {
        final com.albelix.utils.AnalyticsEventRecorder detailEventRecorder = createEventRecorder();
        detailEventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.MF_SCHEDULE_DETAIL_SUCCESS.getValue(), "eventType");
        if (scheduleItem != null && scheduleItem.getId() != null) {
            detailEventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
            fillItemParams(scheduleItem, detailEventRecorder, fromEventTypeDetail);
            try {
                itemParams.put("currentStatus", scheduleItem.bookingStatus.getToString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            detailEventRecorder.putHeadParam(articleId, "sourceId");
        }
        if (request != null) {
            detailEventRecorder.putResponseInfo(request, true);
        }
        detailEventRecorder.sendEvent();
        detailEventRecorder.submitRecordsAsync();
    }

    /**
     * Completes a step's success event. The request must be a DynamicPathRequest or null, because
     * of the cast below. Its error fields are copied when present, and scheduleItem must be
     * non-null.
     */
    public final void trackBookingSuccess(com.albelix.utils.AnalyticsEventRecorder detailEventRecorder, ApiRequest request, String eventType) {
        detailEventRecorder.putHeadParam(eventType, "eventType");
        if (scheduleItem != null && scheduleItem.getId() != null) {
            detailEventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
        } else {
            detailEventRecorder.putHeadParam(articleId, "sourceId");
        }
        DynamicPathRequest errorInfo = (DynamicPathRequest)request;
        if (errorInfo != null) {
            if (errorInfo.errorMessage != null) {
                detailEventRecorder.putResponseParam(errorInfo.errorMessage, "message");
            }
            if (errorInfo.errorTitle != null) {
                detailEventRecorder.putResponseParam(errorInfo.errorTitle, "title");
            }
            if (errorInfo.errorCode != null) {
                detailEventRecorder.putResponseParam(errorInfo.errorCode, "code");
            }
            if (errorInfo.requestId != null) {
                detailEventRecorder.putResponseParam(errorInfo.requestId, "requestId");
            }
        }
        //Start tracking scheduleItem Item Detail
        MFReservation mfReservation = scheduleItem.reservation;
        // When the reservation and its availability exist, a snapshot of capacity, attendees, free
        // places, waitlist and booking windows is written into itemParams before fillItemParams
        // runs. Here "userStatus" replaces the "currentStatus" key set by trackDetailLoaded.
        if (mfReservation!=null) {
            MFBookingAvailability mfBookingAvailability = mfReservation.availability;
            if (mfBookingAvailability!=null) {
                Boolean attended = mfReservation.attended;
                JSONObject availability = new JSONObject();
                try {
                    availability.put("capacity", mfBookingAvailability.getCapacity());
                    availability.put("attendees", mfBookingAvailability.getAttendees());
                    availability.put("available", mfBookingAvailability.getAvailable());
                    availability.put("waitingList", mfBookingAvailability.getWaitlist());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONObject reservation = new JSONObject();
                try {
                    reservation.put("enabled", mfReservation.getEnabled());
                    reservation.put("availability", availability);
                    reservation.put("bookFrom", mfReservation.bookFrom);
                    reservation.put("bookUntil", mfReservation.bookUntil);
                    reservation.put("cancelFrom", mfReservation.cancelFrom);
                    reservation.put("cancelUntil", mfReservation.cancelUntil);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                itemParams.put("reservation", reservation);
                itemParams.put("attended", attended);
                try {
                    itemParams.put("userStatus", scheduleItem.bookingStatus.getToString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                itemParams.remove("currentStatus");
            }
        }
        fillItemParams(scheduleItem, detailEventRecorder, fromEventTypeDetail);
        //End item detail tracking
        detailEventRecorder.recordAndFlush();
    }

    /**
     * Records a video open, with the medium given as "app" or "web". The item and its video
     * content must be non-null, because the content is read before the item check.
     */
    public final void trackVideoOpened(String s) {
        final com.albelix.utils.AnalyticsEventRecorder eventRecorder = createEventRecorder();
        eventRecorder.putHeadParam(com.albelix.utils.AnalyticsEvent.SCHEDULE_EVENT_VIDEO_OPENED.getValue(), "eventType");
        eventRecorder.putDetailParam("videoContent", scheduleItem.videoContent.getEventJson());
        eventRecorder.putDetailParam("medium", s);
        if (scheduleItem != null && scheduleItem.getId() != null) {
            eventRecorder.putHeadParam(scheduleItem.getId(), "sourceId");
            fillItemParams(scheduleItem, eventRecorder, fromEventTypeDetail);
        } else {
            eventRecorder.putHeadParam(articleId, "sourceId");
        }
        eventRecorder.sendEvent();
        eventRecorder.submitRecordsAsync();
    }

    /**
     * Opens the web URL according to the open type: an in-app web view, the external browser, or a
     * Custom Tab with a black toolbar. The open is recorded with the medium "web" even when no
     * open type matched.
     */
    public final void openVideoContent() {
        if (scheduleItem.videoContent.getWebUrlOpenType().equals(VideoContent.OPEN_TYPE_WEB_VIEW)) {
            Intent intent = new Intent(this, ActivityWebView.class);
            WebModule webViewModule = new WebModule();
            webViewModule.setName(scheduleItem.videoContent.getLinkLabel());
            webViewModule.setWebViewUrl(scheduleItem.videoContent.getWebUrl());
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, webViewModule));
            startActivity(intent);
        }
        if (scheduleItem.videoContent.getWebUrlOpenType().equals(VideoContent.OPEN_TYPE_EXTERNAL_BROWSER)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(scheduleItem.videoContent.getWebUrl()));
            startActivity(intent);
        }
        if (scheduleItem.videoContent.getWebUrlOpenType().equals(VideoContent.OPEN_TYPE_SECURE_WEB_VIEW)) {
            String url = scheduleItem.videoContent.getWebUrl();
            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
            Integer black_color = Color.BLACK;
            intentBuilder.setToolbarColor(black_color);
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            Uri uri = Uri.parse(url);
            ((Intent) customTabsIntent.intent).setData(uri);
            startActivity((Intent) customTabsIntent.intent, (Bundle) customTabsIntent.startAnimationBundle);
        }
        trackVideoOpened("web");
    }

    /**
     * Makes the check view visible and plays it, with an update listener attached before playback
     * starts.
     */
    public final void playCheckAnimation() {
        checkAnimation = (LottieAnimationView) findViewById(R.id.check_circle);
        checkAnimation.setVisibility(View.VISIBLE);
        checkAnimation.addAnimatorUpdateListener(new AnimationUpdateListener(1));
        checkAnimation.playAnimation();
        checkAnimation.getClass();
    }

    /**
     * Sets up the share, calendar and favourite buttons from the item's flags. With a booking
     * module, the favourite flag comes from the item and is false when there is no item; without a
     * module, it comes from the isShowFavourite extra. Screens opened from an event type detail
     * get share and favourite dimmed to half opacity and disabled.
     */
    public final void configureButtons() {
        final Button shareToolbarView = findViewById(R.id.share_button);
        if (scheduleItem != null && scheduleItem.isShowShare) {
            shareToolbarView.setOnClickListener(new ActivityDetailClickListener(this, 1));
            shareToolbarView.setAlpha(1.0f);
            shareToolbarView.setClickable(true);
            shareToolbarView.setVisibility(View.VISIBLE);
        } else {
            shareToolbarView.setVisibility(View.GONE);
        }

        final Button addCalendarBtn = findViewById(R.id.add_to_calendar_button);
        if (scheduleItem != null && scheduleItem.isShowAddToCal) {

            addCalendarBtn.setVisibility(View.VISIBLE);
            addCalendarBtn.setOnClickListener(new ActivityDetailClickListener(this, 2));
        } else {
            addCalendarBtn.setVisibility(View.GONE);
        }

        Boolean isShowFav = showFavourite;
        MFBookingModule moduleMF = (MFBookingModule) getModule();
        if (moduleMF != null) {

            isShowFav = scheduleItem != null ? scheduleItem.isShowFavourite : false;
        } else
            isShowFav = showFavourite;
        final Button favouritesBtn = findViewById(R.id.favourites_button);
        favouritesBtn.setAlpha(1.0f);
        favouritesBtn.setClickable(true);
        if (isShowFav) {
            favouritesBtn.setVisibility(View.VISIBLE);
            favouritesBtn.setAlpha(1.0f);
            favouritesBtn.setEnabled(true);
            favouritesBtn.setOnClickListener(new ActivityDetailClickListener(this, 3));
        }

        if (fromEventTypeDetail) {
            if (shareToolbarView != null) {
                shareToolbarView.setAlpha(0.5f);
                shareToolbarView.setEnabled(false);
            }
            favouritesBtn.setAlpha(0.5f);
            favouritesBtn.setEnabled(false);
        }
    }

    /**
     * Runs from bindScheduleDetails, once an item exists. The favourite button must be a
     * ToggleButton in the layout. When favourites are shown, its state is loaded from the server,
     * and it is dimmed and made non-clickable when opened from an event type detail. The calendar
     * button is made clickable when the item allows it, and hidden otherwise.
     */
    public final void configureFavouriteButton() {

        Boolean isShowFav = showFavourite;
        MFBookingModule moduleMF = (MFBookingModule) getModule();
        if (moduleMF != null) {
            isShowFav = scheduleItem.isShowFavourite;
        } else
            isShowFav = showFavourite;
        if (isShowFav){
            final ToggleButton favouritesBtn = (ToggleButton) findViewById(R.id.favourites_button);
            favouritesBtn.setVisibility(View.VISIBLE);
            if (moduleMF != null) {
                if (scheduleItem.getActivityId() != null && moduleMF.getFavouriteFilters() != null && !moduleMF.getFavouriteFilters().isEmpty()) {
                    favouritesBtn.setAlpha(1.0f);
                    favouritesBtn.setClickable(true);
                    loadFavouriteState(favouritesBtn);
                }
                else {
                    favouritesBtn.setAlpha(1.0f);
                    favouritesBtn.setClickable(true);
                    loadFavouriteState(favouritesBtn);
                }
            } else {
                favouritesBtn.setAlpha(1.0f);
                favouritesBtn.setClickable(true);
                loadFavouriteState(favouritesBtn);
            }
            if (fromEventTypeDetail){
                favouritesBtn.setAlpha(0.5f);
                favouritesBtn.setClickable(false);
            }
        }
         final Button addCalendarBtn = findViewById(R.id.add_to_calendar_button);
        if (scheduleItem != null && scheduleItem.isShowAddToCal) {
            if (scheduleItem!= null) {
                addCalendarBtn.setAlpha(1.0f);
                addCalendarBtn.setClickable(true);
            } else {
                addCalendarBtn.setAlpha(0.5f);
                addCalendarBtn.setClickable(false);
            }
        }else
            addCalendarBtn.setVisibility(View.GONE);

    }

}

/*
 * Runs one deferred action, picked by an integer kind, on a receiver object with one argument, so
 * a single Runnable type can be posted to handlers, executors or futures for many unrelated
 * callbacks. run() casts receiver and argument to the types its case expects. It then updates a
 * screen held by the receiver (stream detail, club search, cart, payment, membership, slot picker,
 * slot list or course list), forwards to a billing object, JavaScript bridge or library callback,
 * or records an analytics event. The kind fixed at construction decides which casts happen, so a
 * receiver or argument of the wrong type fails with ClassCastException only when run() executes.
 * Kinds 0 to 28 have their own case and every other value runs the course list branch.
 */
package app.callback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.foundation.text.input.internal.selection.r0_2;
import androidx.compose.material3.v6_2;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import repository.UserRepository;
import app.auth2.ApiRequest;
import app.billing.BillingManager;
import app.billing.DialogOkListener;
import app.billing.IapJsBridge;
import app.billing.PurchaseCallback;
import app.billing.SubscriptionService;
import iap.IAPSubscriptionModel;
import app.booking2.ActionHandler;
import app.dispatch3.CartCountCallback;
import app.config.AppConfig;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackRouter;
import app.dispatch.CartCallback;
import app.dispatch.CartModelCallback;
import app.dispatch.DialogButtonListener;
import app.dispatch.LegendSlotsListFragment;
import app.dispatch.LoginCallbacks;
import app.dispatch.PaymentCallbacks;
import app.dispatch.ScheduleDetailsCallbacks;
import lottie.cache.AddToCartHandler;
import request.RequestCallback;
import app.legend.api.FacilityUsesRequest;
import app.membership.PartnerProfileRequest;
import app.saveable.LoginSettingsManager;
import app.user.AppUserModel;
import accounts.AccountRequest;
import accounts.CommonUtils;
import listeners.ClubSearchCallbacks;
import request.ApiError;
import request.BaseRequest;

import com.google.android.material.chip.ChipGroup;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.courses.CourseListRequest;
import com.albelix.courses.CoursesListActivity;
import com.albelix.gsActivity.views.MFProgressWheel;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.LegendLoginActivity;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.legend.LegendSlotPickerActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.LegendPayment;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.OrderLine;
import com.albelix.legend.modal.PaymentCard;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.bradaLor.modal.TagGroupListItem;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;
import com.albelix.videoPlayer.MFVideoView;
import com.albelix.videoPlayer.Stream;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import static app.util.LibraryAccess.field;
import static app.util.LibraryAccess.setField;

/**
 * Runnable that performs one of several deferred actions, chosen by {@link #kind},
 * on a receiver object with a single argument.
 */
public final class SwitchRunnable implements Runnable {

    /**
     * Selects the branch taken by run(); 0 to 28 each map to a named case, and any other value,
     * negatives included, falls to the default course list handling.
     */
    public final int kind;
    /**
     * Object the action works on; its runtime type must match the case chosen by kind, for example
     * a Consumer for kind 7 or a BillingManager for kind 10.
     */
    public final Object receiver;
    /**
     * Value handed to the action, such as a Stream, an ApiError, a request object or a Boolean;
     * cases that dereference it throw on null unless they catch or check for it.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a receiver or argument that does not suit
     * the kind is only detected when run() casts it.
     */
    public SwitchRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Each case returns on its own; none falls through into the next.
        switch (kind) {
            case 0: {
                // shows the updated favourite state of the stream
                PlayListActivityDetail activity = (PlayListActivityDetail) ((m6.PlaylistScreenCallback) receiver).d;
                // The button is set activated and the progress wheel hidden before the new state
                // is applied.
                activity.favButton.setActivated(true);
                activity.favProgressWheel.setVisibility(View.GONE);
                Boolean favorite = (Boolean) argument;
                // The Boolean is stored on the stream and the drawable choice below reads it back
                // through getFavorite(), so a null argument makes booleanValue() throw; true picks
                // the first of the two drawable ids, false the second.
                activity.stream.setFavorite(favorite);
                ImageView favButton = activity.favButton;
                Resources resources = activity.getResources();
                int drawableId = activity.stream.getFavorite().booleanValue() ? 2131231393 : 2131231391;
                Resources.Theme theme = activity.getTheme();
                favButton.setImageDrawable(resources.getDrawable(drawableId, theme));
                return;
            }
            case 1: {
                // fills the stream detail screen once the stream is loaded
                PlayListActivityDetail activity = (PlayListActivityDetail) ((AddToCartHandler) receiver).owner;
                // The catch covers both a missing action bar and a null Stream argument; in either
                // case the title stays unchanged and the rest of the case still runs.
                try {
                    activity.getSupportActionBar().setTitle(((Stream) argument).getTitle());
                } catch (NullPointerException ignored) {
                }
                // Assigned before the null check below, so that check sees the value that just
                // arrived rather than an older stream.
                activity.stream = (Stream) argument;
                activity.hideLoading();
                NestedScrollView nestedView = (NestedScrollView) activity.findViewById(R.id.nested_view);
                // Screen width in pixels is read here because the video container height below is
                // derived from it.
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int widthPixels = metrics.widthPixels;
                // With no stream the content stays hidden and, when an article id is known, the
                // detail is fetched again.
                if (activity.stream == null) {
                    nestedView.setVisibility(View.INVISIBLE);
                    if (activity.articleId != null) {
                        activity.fetchDetail();
                    }
                } else {
                    nestedView.setVisibility(View.VISIBLE);
                    // The favourite views are looked up on every load; the click listener is
                    // created with kind 1 and receives the activity.
                    activity.favButton = (ImageButton) activity.findViewById(R.id.fav_button);
                    activity.favProgressWheel = (MFProgressWheel) activity.findViewById(R.id.fav_progress_wheel);
                    activity.favProgressWheel.setVisibility(View.GONE);
                    activity.favButton.setVisibility(View.VISIBLE);
                    ImageView favButton = activity.favButton;
                    Resources resources = activity.getResources();
                    int drawableId = activity.stream.getFavorite().booleanValue() ? 2131231393 : 2131231391;
                    Resources.Theme theme = activity.getTheme();
                    favButton.setImageDrawable(resources.getDrawable(drawableId, theme));
                    activity.favButton.setOnClickListener(new PlaylistClickListener(activity, 1));
                    activity.posterImage = (ImageView) activity.findViewById(R.id.mf_palyitem_image);
                    FrameLayout videoOuter = (FrameLayout) activity.findViewById(R.id.mf_video_outer);
                    // Width -1 is MATCH_PARENT; the height is ceil(width × 0.56), so a 1080 px
                    // wide screen gives ceil(604.8) = 605 px.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                            (int) Math.ceil(widthPixels * 0.56));
                    if (videoOuter != null) {
                        videoOuter.setLayoutParams(params);
                    }
                    // The poster is used only when its URL is non-null and longer than five
                    // characters; any shorter value hides the video container instead.
                    if (activity.stream.getPosterImage() != null && activity.stream.getPosterImage().length() > 5) {
                        videoOuter.setVisibility(View.VISIBLE);
                        Uri uri = Uri.parse(activity.stream.getPosterImage());
                        // Glide refuses to start a load for a destroyed activity, so the request
                        // is skipped while the activity is finishing or destroyed; the bitmap goes
                        // to a BitmapTarget built with kind 0.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            com.bumptech.glide.RequestBuilder imageRequest = com.bumptech.glide.Glide.with(activity).asBitmap().load(uri);
                            imageRequest.into(new BitmapTarget(activity, 0));
                        }
                    } else {
                        videoOuter.setVisibility(View.GONE);
                    }
                    // Preview video is set up only in preview mode: the view gets prepared,
                    // completion, info, error and touch listeners, each with kind 0, before
                    // playback starts.
                    if (activity.previewMode) {
                        activity.videoView = (MFVideoView) activity.findViewById(R.id.video_view);
                        activity.videoView.setOnPreparedListener(new PreparedListener(activity, 0));
                        activity.videoView.setOnCompletionListener(new CompletionListener(activity, 0));
                        activity.videoView.setOnInfoListener(new MediaInfoListener(0));
                        activity.videoView.setOnErrorListener(new MediaErrorListener(activity, 0));
                        activity.videoView.setOnTouchListener(new app.touch.ButtonTouchListener(0));
                        // A fresh header map is built for each load; each key is added only when
                        // its source value is present.
                        activity.params = new HashMap<>();
                        if (activity.stream.getId() != null) {
                            activity.params.put("x-stream-id", activity.stream.getId());
                        }
                        if (AppConfig.getAppId() != null) {
                            activity.params.put("x-mfa-aid", AppConfig.getAppId());
                        }
                        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
                        if (user != null) {
                            activity.params.put("x-mfa-id", user.getMemberId());
                        }
                        // The header map is passed with the URI, so the headers go with the video
                        // request, and playback starts right after.
                        activity.videoView.setVideoURI(Uri.parse(activity.stream.getPreviewVideoUrl()), activity.params);
                        activity.startPlayback();
                    }
                    ((TextView) activity.findViewById(R.id.mf_playitem_title)).setText(activity.stream.getTitle());
                    // Existing chips are removed first, so a repeated load replaces the tags
                    // instead of adding a second set.
                    ChipGroup group = (ChipGroup) activity.findViewById(R.id.chipGroup);
                    group.removeAllViews();
                    ArrayList<TagGroupListItem> items = activity.stream.items;
                    int size = items.size();
                    int index = 0;
                    // Index loop over the stream's tag items; the index is advanced straight after
                    // the item is read.
                    while (index < size) {
                        TagGroupListItem item = items.get(index);
                        index++;
                        // Inflated with no parent, so addView below gives the chip the group's
                        // layout params.
                        View chip = LayoutInflater.from(group.getContext()).inflate(R.layout.tag_chip, null, false);
                        LinearLayout container = (LinearLayout) chip.findViewById(R.id.item_container);
                        TextView title = (TextView) chip.findViewById(R.id.title);
                        // The corner radius is 18 dp converted to pixels: at density 3.0 that is
                        // 54 px. The stroke width of 3 is raw pixels and is not scaled.
                        float density = activity.getResources().getDisplayMetrics().density;
                        GradientDrawable background = new GradientDrawable();
                        background.setColor(item.bgColor());
                        background.setCornerRadius(density * 18.0F);
                        background.setStroke(3, item.borderColor());
                        container.setBackground(background);
                        title.setText(item.titleText());
                        title.setTextColor(item.textColor());
                        group.addView(chip);
                    }
                    // The sub text is always set and the view is hidden when that text is empty.
                    TextView subView = (TextView) activity.findViewById(R.id.sub_view);
                    subView.setText(activity.stream.getSubTextWithDuration());
                    if (activity.stream.getSubTextWithDuration().isEmpty()) {
                        subView.setVisibility(View.GONE);
                    }
                    TextView descriptionView = (TextView) activity.findViewById(R.id.description_view);
                    Stream stream = activity.stream;
                    // The description is shown only when it is non-null and non-empty; otherwise
                    // its view is hidden.
                    if (stream != null && stream.getDescription() != null && activity.stream.getDescription().length() > 0) {
                        descriptionView.setText(activity.stream.getDescription());
                    } else {
                        descriptionView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case 2: {
                // shows the load error of the stream detail screen
                PlayListActivityDetail activity = (PlayListActivityDetail) ((AddToCartHandler) receiver).owner;
                // The error title is always shown; the description becomes the subtitle only when
                // non-null, otherwise the existing subtitle stays.
                ApiError error = (ApiError) argument;
                String title = error.getError();
                String description = error.getDescription();
                activity.flashMessage = (FlashMessage) activity.findViewById(R.id.flash_message);
                activity.flashMessage.setTitleText(title);
                if (description != null) {
                    activity.flashMessage.setSubTitleText(description);
                }
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                // Retry is routed through a CartCountCallback with kind 6 that holds the activity.
                activity.flashMessage.setOnButtonClickListener(new CartCountCallback(activity, 6));
                activity.flashMessage.show();
                // Loading is hidden after the message is shown, so the error replaces the spinner.
                activity.hideLoading();
                return;
            }
            case 3: {
                ((kotlin.jvm.functions.Function1) argument).invoke((View) receiver);
                return;
            }
            case 4: {
                // computes the new value from the source and posts it when it changed
                // receiver is WorkManager's package-private LiveDataUtils observer: its fields are
                // reached by reflection
                synchronized (field(receiver, "val$lock")) {
                    // The mapping is applied to the incoming source value while the lock is held,
                    // so comparing it with the current output and storing it happen as one step
                    // against other updates under that lock.
                    Object newValue = ((androidx.arch.core.util.Function) field(receiver, "val$mappingMethod")).apply(argument);
                    Object current = field(receiver, "mCurrentOutput");
                    androidx.lifecycle.MediatorLiveData output = (androidx.lifecycle.MediatorLiveData) field(receiver, "val$outputLiveData");
                    // A value is posted only when it changed. If current is "a" and the new value
                    // is "a", nothing is posted; if it is "b", "b" is stored and posted. Null to
                    // null posts nothing, and a non-null current followed by null stores and posts
                    // null. postValue hands the value to the main thread, so this case may run on
                    // a worker thread.
                    if (current == null && newValue != null) {
                        setField(receiver, "mCurrentOutput", newValue);
                        output.postValue(newValue);
                    } else if (current != null && !current.equals(newValue)) {
                        setField(receiver, "mCurrentOutput", newValue);
                        output.postValue(newValue);
                    }
                }
                return;
            }
            case 5: {
                // The wrapped runnable runs first and the executor's next task is scheduled
                // afterwards, so tasks submitted to that executor run one after another.
                try {
                    ((java.lang.Runnable) receiver).run();
                } finally {
                    // Runs in finally, so the call under the lock happens even when the wrapped
                    // runnable throws; the exception still propagates afterwards.
                    // SerialExecutorImpl's lock and scheduleNext() are package-private: by reflection
                    synchronized (field(argument, "mLock")) {
                        try {
                            // scheduleNext is looked up by name on every run. A reflection failure
                            // is rethrown unchecked, and because it is thrown from finally it
                            // replaces any exception the runnable threw.
                            java.lang.reflect.Method scheduleNext = argument.getClass().getDeclaredMethod("scheduleNext");
                            scheduleNext.setAccessible(true);
                            scheduleNext.invoke(argument);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                return;
            }
            case 6: {
                // delivers the loaded typeface to the callback
                ActionHandler handler = (ActionHandler) argument;
                Typeface tf = (Typeface) receiver;
                androidx.core.content.res.ResourcesCompat.FontCallback cb = (androidx.core.content.res.ResourcesCompat.FontCallback) handler.target;
                if (cb != null) cb.onFontRetrieved(tf);
                return;
            }
            case 7: {
                ((androidx.core.util.Consumer) receiver).accept(argument);
                return;
            }
            case 8: {
                ((IapJsBridge) receiver).webView
                        .loadUrl("javascript:didUpdateProducts('" + ((String) argument) + "')");
                return;
            }
            case 9: {
                // The progress indicator is hidden before the billing flow opens.
                // launchBillingFlow takes an Activity, so the webview controller passed here must
                // be the current activity.
                BillingManager bm = ((app.billing.PurchaseUpdateListener) receiver).service;
                bm.webviewController.setProgressVisible(Boolean.FALSE);
                bm.billingClient.launchBillingFlow(bm.webviewController, (com.android.billingclient.api.BillingFlowParams) argument);
                return;
            }
            case 10: {
                BillingManager bm = (BillingManager) receiver;
                // Both the controller and the error listener are optional; a null one is skipped
                // and the other still runs.
                if (bm.webviewController != null) bm.webviewController.setProgressVisible(Boolean.FALSE);
                if (bm.errorListener != null) bm.errorListener.report((app.billing.VideoController) argument);
                return;
            }
            case 11: {
                // logs MF_IAP_ADD_TRANSACTION_SUCCESS and marks the transaction as updated
                AnalyticsEventRecorder eventRecorder = new AnalyticsEventRecorder();
                eventRecorder.putResponseInfo((ApiRequest) argument, true);
                eventRecorder.putHeadParam(AnalyticsEvent.MF_IAP_ADD_TRANSACTION_SUCCESS.getValue(), "eventType");
                LoginSettingsManager manager = (LoginSettingsManager) receiver;
                IAPSubscriptionModel item = (IAPSubscriptionModel) manager.item;
                eventRecorder.putDetailParam("subscriptionId", item.getSubscriptionId());
                BillingManager.addPurchaseDetails(eventRecorder, item);
                eventRecorder.sendEvent();
                eventRecorder.submitRecordsAsync();
                // The transaction is marked updated asynchronously; thenRun runs the callback's
                // continuation only if that future completes normally, and never if it fails.
                CompletableFuture<kotlin.Unit> future = SubscriptionService.markTransactionUpdatedAsync(item.getId());
                final PurchaseCallback cb = (PurchaseCallback) manager.owner;
                future.thenRun(new androidx.activity.e(cb, 17));
                return;
            }
            case 12: {
                // shows the club search error
                ClubSearchActivity activity = ((ClubSearchCallbacks) receiver).activity;
                // Content is hidden and the refresh spinner stopped before the error is shown;
                // retry goes through an AddToCartHandler with kind 22 that wraps this runnable.
                activity.contentView.setVisibility(View.INVISIBLE);
                activity.swipeRefresh.setRefreshing(false);
                activity.flashMessage.setTitleText(((ApiError) argument).getError());
                activity.flashMessage.setSubTitleText(((ApiError) argument).getDescription());
                activity.flashMessage.setReTryButtonText(activity.getString(R.string.re_try));
                activity.flashMessage.setOnButtonClickListener(new AddToCartHandler(this, 22));
                activity.flashMessage.show();
                return;
            }
            case 13: {
                ScheduleDetailsCallbacks callbacks = (ScheduleDetailsCallbacks) receiver;
                // Posts a kind 22 ActionRunnable that wraps this runnable on the details screen's
                // UI handler, delayed by 100 ms.
                callbacks.details.uiHandler.postDelayed(new ActionRunnable(this, 22), 100L);
                return;
            }
            case 14: {
                // logs LEGEND_APPLY_CREDIT_SUCCESS and refreshes cart
                CartCallback cbx = (CartCallback) receiver;
                // The credit-pending flag is set before the cart reload starts.
                cbx.activity.creditPending = true;
                cbx.activity.loadCart();
                LegendCartListActivity act = cbx.activity;
                BaseRequest request = (BaseRequest) argument;
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_APPLY_CREDIT_SUCCESS.getValue(), "eventType");
                // Cart-level head params (source id, total price as a double, item count) are
                // added only when a cart is loaded.
                if (act.cart != null) {
                    recorder.putHeadParam(act.cart.identifier, "sourceId");
                    DecimalFormat df = new DecimalFormat("#.####");
                    recorder.putHeadParam((double) act.cart.getTotalPrice(), "price");
                    recorder.putHeadParam(act.cart.items.size(), "cartItemsCount");
                }
                // Detail params are the cart id and the useable value of the first available
                // payment.
                recorder.putDetailParam("cartId", act.cart.identifier);
                recorder.putDetailParam("useableCredit", ((LegendPayment) act.cart.availablePayments.get(0)).getUseableValue());
                // The request URL and its deadline value are recorded as the response;
                // configureFlags marks success with a fixed status of 200, not a status read from
                // the response.
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
            case 15: {
                // logs LEGEND_REMOVE_CREDIT_SUCCESS and refreshes cart
                BaseRequest request = (BaseRequest) argument;
                LegendCartListActivity act = (LegendCartListActivity) ((lottie.cache.NetworkCache) receiver).owner;
                // The cart is reloaded first. The dialog is shown only while the activity is
                // alive, because showing a dialog from a finishing or destroyed activity fails.
                act.loadCart();
                if (!act.isFinishing() && !act.isDestroyed()) {
                    new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.legend_remove_credit_success_title))
                        .setMessage(act.getString(R.string.legend_remove_credit_success_message))
                        .setPositiveButton(R.string.ok, new DialogButtonListener(5))
                        .setCancelable(false).show();
                }
                // Same event layout as the apply-credit case, differing only in the event type.
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_CREDIT_SUCCESS.getValue(), "eventType");
                if (act.cart != null) {
                    recorder.putHeadParam(act.cart.identifier, "sourceId");
                    DecimalFormat df2 = new DecimalFormat("#.####");
                    recorder.putHeadParam((double) act.cart.getTotalPrice(), "price");
                    recorder.putHeadParam(act.cart.items.size(), "cartItemsCount");
                }
                recorder.putDetailParam("cartId", act.cart.identifier);
                recorder.putDetailParam("useableCredit", ((LegendPayment) act.cart.availablePayments.get(0)).getUseableValue());
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
            case 16: {
                // logs LEGEND_APPLY_VOUCHER_SUCCESS and shows voucher success dialog
                CartModelCallback cmcb = (CartModelCallback) receiver;
                OrderLine orderLine = cmcb.model;
                LegendCartListActivity act = cmcb.activity;
                // Unlike the credit and remove-item cases, this dialog is shown without checking
                // whether the activity is finishing or destroyed.
                act.loadCart();
                new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.add_voucher_api_success_title))
                    .setMessage(act.getString(R.string.add_voucher_api_success_message))
                    .setPositiveButton(R.string.ok, new DialogButtonListener(7))
                    .setCancelable(false).show();
                BaseRequest request = (BaseRequest) argument;
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_APPLY_VOUCHER_SUCCESS.getValue(), "eventType");
                if (act.cart != null) {
                    recorder.putHeadParam(act.cart.identifier, "sourceId");
                    DecimalFormat df3 = new DecimalFormat("#.####");
                    recorder.putHeadParam((double) act.cart.getTotalPrice(), "price");
                    recorder.putHeadParam(act.cart.items.size(), "cartItemsCount");
                }
                // The voucher id comes from the order line's selected voucher.
                recorder.putDetailParam("orderItemId", orderLine.identifier);
                recorder.putDetailParam("voucherId", orderLine.getSelectedVoucher().identifier);
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
            case 17: {
                // logs LEGEND_REMOVE_VOUCHER_SUCCESS and shows voucher removed dialog
                CartModelCallback cmcb = (CartModelCallback) receiver;
                OrderLine orderLine = cmcb.model;
                LegendCartListActivity act = cmcb.activity;
                act.loadCart();
                new AlertDialog.Builder(act)
                    .setTitle(act.getString(R.string.remove_voucher_api_success_title))
                    .setMessage(act.getString(R.string.remove_voucher_api_success_message))
                    .setPositiveButton(R.string.ok, new DialogButtonListener(9))
                    .setCancelable(false).show();
                BaseRequest request = (BaseRequest) argument;
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_VOUCHER_SUCCESS.getValue(), "eventType");
                if (act.cart != null) {
                    recorder.putHeadParam(act.cart.identifier, "sourceId");
                    DecimalFormat df4 = new DecimalFormat("#.####");
                    recorder.putHeadParam((double) act.cart.getTotalPrice(), "price");
                    recorder.putHeadParam(act.cart.items.size(), "cartItemsCount");
                }
                recorder.putDetailParam("orderItemId", orderLine.identifier);
                // The voucher id is taken from the first payment on the order line and only when
                // the line has at least one payment; otherwise the detail is left out.
                if (orderLine.payments.size() > 0) {
                    recorder.putDetailParam("voucherId", ((LegendPayment) orderLine.payments.get(0)).getId());
                }
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
            case 18: {
                // removes item from list and shows remove-from-cart success dialog
                BaseRequest request = (BaseRequest) argument;
                CartModelCallback cmcb = (CartModelCallback) receiver;
                LegendCartListActivity act = cmcb.activity;
                // The line is removed from the adapter's list by equality and the list is redrawn
                // before the cart reload is requested.
                act.adapter.items.remove(cmcb.model);
                act.adapter.notifyDataSetChanged();
                act.loadCart();
                FlagHolder.instance.firstFlag = true;
                // -1 is Activity.RESULT_OK, so the screen that started this one receives an OK
                // result with an empty Intent.
                act.setResult(-1, new Intent());
                act.hideLoading();
                act.exitToBookings = Boolean.TRUE;
                // The confirmation dialog is shown only while the activity is alive, but the
                // analytics below are recorded either way.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    new AlertDialog.Builder(act)
                        .setTitle(R.string.legend_remove_order_item_success_title)
                        .setMessage(R.string.legend_remove_order_item_success_message)
                        .setPositiveButton(R.string.ok, new DialogButtonListener(11)).show();
                }
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                recorder.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_FROM_CART_SUCCESS.getValue(), "eventType");
                // This event carries the cart id and the removed line's id as head params instead
                // of the price and item count used by the other cart events.
                recorder.putHeadParam(act.cart.identifier, "cartId");
                recorder.putHeadParam(cmcb.model.identifier, "sourceId");
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                recorder.putResponseParam(request.url, "url");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            }
            case 19: {
                // shows the order placed dialog and logs LEGEND_ORDER_CONFIRM_SUCCESS
                BaseRequest request = (BaseRequest) argument;
                CartCallback cbx = (CartCallback) receiver;
                LegendCartListActivity act = cbx.activity;
                // Everything in this case, analytics included, is skipped when the activity is
                // finishing or destroyed.
                if (!act.isFinishing() && !act.isDestroyed()) {
                    act.hideLoading();
                    FlagHolder.instance.firstFlag = true;
                    act.exitToBookings = Boolean.TRUE;
                    new AlertDialog.Builder(act)
                        .setTitle(act.getString(R.string.legend_place_order_success_title))
                        .setMessage(act.getString(R.string.legend_place_order_success_message))
                        .setPositiveButton(R.string.ok, new DialogOkListener(this, 3))
                        .setCancelable(false).show();
                    AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                    recorder.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CONFIRM_SUCCESS.getValue(), "eventType");
                    if (act.cart != null) {
                        recorder.putHeadParam(act.cart.identifier, "sourceId");
                        // US symbols keep the decimal point as '.', so Double.valueOf can parse
                        // the text in any locale; 12.345678 formats as "12.3457" and is recorded
                        // as 12.3457, whereas a comma-decimal locale would produce "12,3457",
                        // which Double.valueOf rejects.
                        DecimalFormat df5 = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
                        recorder.putHeadParam(Double.valueOf(df5.format(act.cart.getTotalPrice())), "price");
                        recorder.putHeadParam(act.cart.items.size(), "cartItemsCount");
                    }
                    recorder.putResponseParam(request.url, "url");
                    recorder.putResponseParam(request.deadline, "duration");
                    CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                }
                return;
            }
            case 20: {
                // sends the partner profile to the account and logs MF_PROFILE_SUCCESS
                ApiRequest profileRequest = (ApiRequest) argument;
                // The partner profile JSON is read from the completed profile request and
                // forwarded unchanged.
                JSONObject partnerProfile = ((PartnerProfileRequest) profileRequest).metaDataJson;
                LoginCallbacks loginCb = (LoginCallbacks) receiver;
                LegendLoginActivity act = loginCb.activity;
                AppUserModel user = loginCb.callback;
                String userId = user.getMfUserId();
                // The account request is built for the user's id with mode 5, and its completion
                // goes to a new LoginCallbacks with kind 2 holding the same activity and user.
                AccountRequest account = new AccountRequest(userId, 5,
                    new LoginCallbacks(act, user, 2));
                account.addParam("partnerProfile", partnerProfile);
                account.addParam("token", user.getToken());
                // The provider id is sent only when the activity has a module.
                if (act.getModule() != null) {
                    account.addParam("providerid", act.getModule().getProviderIdAsString());
                }
                account.execute();
                // The analytics recorder is created after execute() is called, so the account
                // request has already been started.
                AnalyticsEventRecorder recorder = act.createEventRecorder();
                v6_2.v(AnalyticsEvent.MF_PROFILE_SUCCESS, recorder, "eventType", "sourceId", null);
                v6_2.x(recorder, profileRequest, true);
                return;
            }
            case 21: {
                // logs MF_PROFILE_SYNC_SUCCESS analytics
                LoginCallbacks lcb = (LoginCallbacks) receiver;
                LegendLoginActivity act = lcb.activity;
                // The profile is submitted before the sync success is recorded.
                LegendLoginActivity.submitLegendProfile(act, lcb.callback);
                AnalyticsEventRecorder recorder = lcb.activity.createEventRecorder();
                v6_2.v(AnalyticsEvent.MF_PROFILE_SYNC_SUCCESS, recorder, "eventType", "sourceId", null);
                v6_2.x(recorder, (ApiRequest) argument, true);
                return;
            }
            case 22: {
                // logs LEGEND_GET_CURRENT_CONTACT_SUCCESS then shows membership card
                CartCountCallback ccb = (CartCountCallback) receiver;
                LegendMembershipActivity act = (LegendMembershipActivity) ccb.target;
                // The card is shown and loading hidden before the analytics are recorded.
                act.showMembershipCard();
                act.hideLoading();
                BaseRequest request = (BaseRequest) argument;
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                v6_2.v(AnalyticsEvent.LEGEND_GET_CURRENT_CONTACT_SUCCESS, recorder, "eventType", "sourceId", null);
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                recorder.putResponseParam(request.url, "url");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                // The request-sent flag is cleared last, after the event has been recorded.
                act.requestSent = Boolean.FALSE;
                return;
            }
            case 23: {
                PaymentCallbacks cbx = (PaymentCallbacks) receiver;
                // The schedule item from the response is stored before the booking dialog is
                // shown.
                cbx.activity.scheduleItem = (LegendScheduleItem) argument;
                cbx.activity.showBookingDialog(R.string.legend_place_payment_success_title,
                        R.string.legend_place_payment_single_item_success_message);
                cbx.activity.hideLoading();
                return;
            }
            case 24: {
                // removes payment card, notifies adapter, logs analytics
                LoginSettingsManager mgr = (LoginSettingsManager) receiver;
                LegendPaymentActivity act = (LegendPaymentActivity) mgr.owner;
                act.hideLoading();
                // The card is removed by equality, and the adapter is told about the removal at
                // selectedIndex and about the range from there to the new list size. With cards
                // [A, B, C] and selectedIndex 1, B is removed, then notifyItemRemoved(1) and
                // notifyItemRangeChanged(1, 2). selectedIndex must hold the removed card's
                // position here.
                act.cards.remove((PaymentCard) mgr.item);
                act.adapter.notifyItemRemoved(act.selectedIndex);
                act.adapter.notifyItemRangeChanged(act.selectedIndex, act.cards.size());
                BaseRequest request = (BaseRequest) argument;
                AnalyticsEventRecorder recorder = act.createTrackingEvent((app.legend.api.BaseRequest) request);
                v6_2.v(AnalyticsEvent.LEGEND_PAYMENT_CARD_REMOVAL_SUCCESS, recorder, "eventType", "sourceId", null);
                recorder.putDetailParam("cardId", ((PaymentCard) mgr.item).identifier);
                recorder.putResponseParam(request.url, "url");
                recorder.putResponseParam(request.deadline, "duration");
                recorder.putResponseParam(request.url, "url");
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                // The selection is cleared only after the event is recorded, so the next removal
                // needs a new selection.
                act.selectedIndex = null;
                return;
            }
            case 25: {
                // stores the loaded slots and continues with the next fetch
                FacilityUsesRequest flRequest = (FacilityUsesRequest) argument;
                r0_2 slotsCallback = (r0_2) receiver;
                LegendSlotPickerActivity act = (LegendSlotPickerActivity) slotsCallback.d;
                // The schedule item is taken from the first response that arrives and is not
                // replaced by later ones.
                if (act.scheduleItem == null) {
                    act.scheduleItem = flRequest.scheduleItem;
                }
                LegendDetailsRecord slot = (LegendDetailsRecord) act.days.get(act.currentDayIndex);
                // Slots are stored under the page number as a string key, so page 2 is stored as
                // "2"; a repeated page replaces the earlier entry.
                slot.attributes.put(Integer.toString(flRequest.currentPage.intValue()), flRequest.slots);
                slot.required = true;
                LegendDetailsRecord slot2 = (LegendDetailsRecord) act.days.get(act.currentDayIndex);
                slot2.enabled = false;
                slot2.visible = true;
                act.adapter.notifyDataSetChanged();
                AnalyticsEventRecorder recorder = act.createEventRecorder();
                v6_2.v(AnalyticsEvent.LEGEND_ACTIVITY_LOTS_API_SUCCESS, recorder, "eventType", "sourceId", null);
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                // The loading flag is cleared before the next day's load is requested.
                act.loadingSlots = false;
                if (!slotsCallback.a) {
                    act.lastLoadedIndex++;
                }
                // More days are requested only while lastLoadedIndex is below 7; once it reaches 7
                // this case stops chaining loads.
                if (act.lastLoadedIndex < 7) {
                    act.loadNextDayIfNeeded();
                }
                // Runs only on the first completed load: the adapter takes the old selection, the
                // activity's selection moves to lastLoadedIndex, the pager scrolls there with
                // animation, and initialised prevents this block from running again.
                if (!act.initialised) {
                    int attemptCount = act.lastLoadedIndex;
                    act.adapter.selectedIndex = act.selectedIndex;
                    act.selectedIndex = attemptCount;
                    ViewPager vp = act.viewPager;
                    vp.setCurrentItem(attemptCount, true);
                    act.initialised = true;
                }
                return;
            }
            case 26: {
                // handles slot fetch failure — retry / disable slot + log analytics
                r0_2 slotsCallback = (r0_2) receiver;
                LegendSlotPickerActivity act = (LegendSlotPickerActivity) slotsCallback.d;
                act.loadingSlots = false;
                ApiError err = (ApiError) argument;
                // Error codes split three ways: 1007 reloads the current day with the second
                // argument true; 1005 disables the day and continues with the next day just as a
                // success does; any other code disables the day, refreshes the menu and logs a
                // failure.
                if (err.getCode() == 1007) {
                    act.loadSlotsForDay(act.currentDayIndex, true);
                } else if (err.getCode() == 1005) {
                    LegendDetailsRecord slot = (LegendDetailsRecord) act.days.get(act.currentDayIndex);
                    slot.enabled = false;
                    slot.visible = true;
                    act.loadingSlots = false;
                    act.adapter.notifyDataSetChanged();
                    if (!slotsCallback.a) {
                        act.lastLoadedIndex++;
                    }
                    if (act.lastLoadedIndex < 7) {
                        act.loadNextDayIfNeeded();
                    }
                } else {
                    ((LegendDetailsRecord) act.days.get(act.currentDayIndex)).enabled = false;
                    act.adapter.notifyDataSetChanged();
                    act.invalidateOptionsMenu();
                    AnalyticsEventRecorder recorder = act.createEventRecorder();
                    recorder.putErrorParams(err);
                    recorder.putHeadParam(AnalyticsEvent.LEGEND_ACTIVITY_LOTS_API_FAILED.getValue(), "eventType");
                    // The source id is recorded as null because no item is tied to this failure.
                    recorder.putHeadParam(null, "sourceId");
                    recorder.sendEvent();
                    recorder.submitRecordsAsync();
                }
                return;
            }
            case 27: {
                // fills the slot state from the response, then loads the slots
                FacilityUsesRequest flRequest = (FacilityUsesRequest) argument;
                LegendSlotsListFragment slotsFragment = (LegendSlotsListFragment) ((CallbackRouter) receiver).target;
                if (slotsFragment.scheduleItem == null) {
                    slotsFragment.scheduleItem = flRequest.scheduleItem;
                }
                if (slotsFragment.slotState != null) {
                    // The limit is set to the response's total record count, and this page's slots
                    // are stored under its page number string.
                    slotsFragment.slotState.limit = flRequest.totalRecords;
                    slotsFragment.slotState.attributes.put(Integer.toString(flRequest.currentPage.intValue()), flRequest.slots);
                }
                // The activity is null while the fragment is not attached; the day entry is then
                // left unchanged, but the slots still load below.
                LegendSlotPickerActivity act = (LegendSlotPickerActivity) slotsFragment.getActivity();
                if (act != null) {
                    LegendDetailsRecord slotState2 = slotsFragment.slotState;
                    int sortOrder2 = slotState2.sortOrder;
                    // The slot list is indexed by the fragment's sortOrder, so that value must be
                    // a valid index into act.days.
                    LegendDetailsRecord folder = (LegendDetailsRecord) act.days.get(sortOrder2);
                    folder.required = true;
                    folder.visible = true;
                    act.adapter.notifyDataSetChanged();
                }
                // Loads the slots for the day given by the fragment's sortOrder.
                slotsFragment.loadSlots(slotsFragment.slotState.sortOrder);
                return;
            }
            case 28: {
                // handles slot fetch failure from slots list fragment
                CallbackRouter routerCb = (CallbackRouter) receiver;
                LegendSlotsListFragment slotsFragment = (LegendSlotsListFragment) routerCb.target;
                Context ctxx = slotsFragment.getContext();
                ApiError err = (ApiError) argument;
                // Reaches the first branch only for code 1008 or 1005 when at least one page is
                // already stored; the slots already held are then collected and shown and pull to
                // refresh is stopped and disabled. Code 1005 with no stored pages falls through to
                // the later branches.
                if (!((err.getCode() != 1008 && err.getCode() != 1005) || slotsFragment.slotState.attributes.size() <= 0)) {
                    slotsFragment.collectSlots();
                    slotsFragment.refreshSlots();
                    slotsFragment.swipeRefresh.setRefreshing(false);
                    slotsFragment.swipeRefresh.setEnabled(false);
                } else if (ctxx == null || err.getCode() == 1007) {
                    LegendScheduleBaseActivity act = (LegendSlotPickerActivity) slotsFragment.getActivity();
                    if (act != null) {
                        act.isLoggedIn();
                    }
                } else {
                    slotsFragment.swipeRefresh.setRefreshing(false);
                    slotsFragment.swipeRefresh.setEnabled(false);
                    slotsFragment.flashMessage.setTitleText(err.getError());
                    slotsFragment.flashMessage.setSubTitleText(err.getDescription());
                    // Codes 1008 and 1005 show the error without a retry button; any other code
                    // adds one routed through an ActionDispatcher with kind 0 that wraps this
                    // runnable.
                    if (err.getCode() != 1008 && err.getCode() != 1005) {
                        slotsFragment.flashMessage.setReTryButtonText(slotsFragment.getString(R.string.re_try));
                        slotsFragment.flashMessage.setOnButtonClickListener(
                                new ActionDispatcher(this, 0));
                    }
                    slotsFragment.flashMessage.show();
                }
                return;
            }
            default: {
                // processes course list API response and updates UI
                CoursesListActivity act = (CoursesListActivity) ((ActionDispatcher) receiver).target;
                CourseListRequest courseRequest = (CourseListRequest) argument;
                // The items, per-index banners and summary from the response replace the
                // activity's earlier values before the list is redrawn.
                act.courseItems = courseRequest.courseItems;
                act.dayInfoMap = courseRequest.bannersByIndex;
                act.share = courseRequest.summary;
                act.flashMessage.hide(false);
                // The message is hidden first and shown again with the no-courses text only when
                // the list is null or empty.
                if (courseRequest.courseItems == null || courseRequest.courseItems.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.No_Course_found));
                    act.flashMessage.show();
                }
                // When setting the items throws a NullPointerException the trace is printed and
                // the refresh indicator is left as it was.
                try {
                    CoursesListActivity.setCourseItems(act, act.courseItems);
                    act.swipeRefresh.setRefreshing(false);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Takes the argument before the receiver; the boolean only selects this overload and is not
     * stored.
     */
    public SwitchRunnable(int kind, Object argument, Object receiver, boolean swapped) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }
}

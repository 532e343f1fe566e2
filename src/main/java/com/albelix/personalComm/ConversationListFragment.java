/*
 * Shows the signed-in member's conversations in a swipe-to-refresh list and keeps them in step
 * with the server. refreshConversations starts an incentives request whose callback runs
 * syncConversations. That step pairs the last edit-sync time with the stored conversation ids
 * before an edit-update request is sent, while stored conversations are loaded from the repository
 * in parallel. Results come back through the onFetchComplete and onErrorOnFetch listener methods
 * and through consumers attached to the repository's futures. The conversations list is the
 * adapter's own item list. Tapping a row records selectedPosition and opens MessageListActivity,
 * and onResume reloads that row. onStart subscribes to the conversation manager's update subject
 * and onStop clears the subscription.
 */
package com.albelix.personalComm;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import repository.UserRepository;
import app.callback.OfferMatcher;
import app.conversation.PaginatedUserConversationsRequest;
import app.conversation.UpdateUserConversationOnEditRequest;
import app.config.AppConfig;
import app.config.PersonalCommConsumer;
import app.dispatch.ActionDispatcher;
import app.dispatch.BookingOfferConsumer;
import app.dispatch.FavouriteActionConsumer;
import app.dispatch.MultiCallback;
import app.login.IncentivesConversationRequest;
import app.playlist.ScrollListener;
import app.playlist.SectionedListAdapter;
import app.rx.disposable.DisposableContainer;
import app.support.AppHelper;
import app.user.AppUserModel;
import accounts.CommonUtils;
import crash.CrashLogger;
import io.reactivex.internal.functions.Functions;
import club.ClubModel;
import subscribers.SubscribeWrapper;
import org.parceler.Parcels;
import request.ApiError;
import io.reactivex.subjects.PublishSubject;

import com.albelix.courses.CourseTask;
import com.albelix.module.WebModule;
import com.albelix.personalComm.repository.ConversationFetchListener;
import com.albelix.personalComm.repository.ConversationRepository;
import com.albelix.personalComm.repository.ConversationSyncRepository;
import com.albelix.personalComm.repository.MessageRepository;
import com.albelix.trainer.CockpitWebViewActivity;
import com.albelix.trainer.model.Trainer;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import app.map.binder.BaseActivity;
import com.albelix.utils.BaseModuleFragment;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.SourceInfo;

import java.util.ArrayList;
import java.util.Collections;

public class ConversationListFragment extends BaseModuleFragment
        implements ConversationFetchListener, View.OnClickListener {


    /**
     * The adapter uses this same list object as its items, set in onViewCreated, so changes must
     * be made in place to reach the adapter. onRefresh clears it before reloading.
     */
    public ArrayList conversations;
    /**
     * Read per account from preferences in onViewCreated. Together with a locally stored trainer,
     * it decides whether the compose menu item is visible.
     */
    public boolean maEnabled;
    public final ConversationRepository repository;
    public final DisposableContainer disposables;
    /**
     * When this is empty, trackLastConversation first looks up a stored pagination conversation
     * id. Otherwise it pages from the anchor row directly.
     */
    public final ArrayList pendingConversations;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Reset to false by trackLastConversation when there is no member id or no conversation to
     * page from.
     */
    public boolean syncing;
    public FlashMessage flashMessage;
    public RecyclerView recyclerView;
    public SectionedListAdapter adapter;
    public Boolean trueValue;
    /**
     * Adapter position of the last tapped row, or -1 when there is none. onResume uses it to
     * reload just that conversation.
     */
    public int selectedPosition;

    /**
     * Each fragment builds its own ConversationRepository from new message and sync repositories.
     */
    public ConversationListFragment() {
        this.conversations = new ArrayList();
        this.disposables = new DisposableContainer();
        MessageRepository messageRepository = new MessageRepository();
        ConversationSyncRepository conversationSyncRepository = new ConversationSyncRepository();
        this.repository = new ConversationRepository(messageRepository, conversationSyncRepository);
        this.pendingConversations = new ArrayList();
        this.trueValue = true;
        this.maEnabled = false;
        this.syncing = false;
        this.selectedPosition = -1;
    }

    /**
     * Second step of the sync chain, reached from the incentives request callback whether that
     * request succeeds or fails. It waits for both the stored last edit-sync time and all stored
     * conversation ids for the user. Both then go to ConversationEditSyncConsumer with the
     * edit-update request. That request's callback (mode 1) stores a returned sync time before
     * fetching conversations, or fetches at once on a null result or an error.
     */
    public static void syncConversations(ConversationListFragment fragment, String userId) {
        UpdateUserConversationOnEditRequest updateUserConversationOnEditRequest = new UpdateUserConversationOnEditRequest(new ConversationSyncCallback(fragment, userId, 1));
        final ConversationRepository repository1 = fragment.repository;
        repository1.getLastUpdatedSyncTimeForUpdateConvOnEditAsync(userId).thenAcceptBoth(repository1
                .fetchAllConversationIdsFromDbAsync(userId), new ConversationEditSyncConsumer(1, userId, updateUserConversationOnEditRequest));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the compose item is handled here. Returning false leaves any other item to other
        // handlers.
        if (item.getItemId() != com.albelix.abbeycroftleisure.R.id.compose_icon) return false;
        AppConfig appConfig = AppConfig.getInstance();
        ClubModel club = AppConfig.getInstance().getCurrentClub();
        // Without a club or account id the URL stays empty, and the web view still opens with it,
        // because only a null URL stops the launch.
        String str = "";
        if (club != null) {
            if (club.getAccountId() != null) {
                // The key is the fixed prefix plus the account id, e.g. account id "42" gives
                // "composeMessageWebUrl-42".
                str = appConfig.getPreferences().getString("composeMessageWebUrl-" + club.getAccountId(), "");
            }
        }
        if (str != null && this.getActivity() != null) {
            Intent intent = new Intent(this.getActivity(), CockpitWebViewActivity.class);
            WebModule module = new WebModule();
            module.setWebViewUrl(str);
            intent.putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule.class, module));
            intent.putExtra("isModalView", false);
            startActivity(intent);
        }
        // Returns true even when no activity is started, so the compose click counts as handled.
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(com.albelix.abbeycroftleisure.R.id.compose_icon);
        if (item != null) {
            // The item shows only when the per-account flag is set and a trainer is stored
            // locally. onViewCreated invalidates the menu after loading the flag, so this check
            // runs again with the loaded value.
            if (this.maEnabled && Trainer.getTrainerFromLocalStore() != null) {
                item.setVisible(true);
            } else item.setVisible(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads only the row the user last opened, e.g. on returning from its message list. A
        // position of -1, or one past the end of the list, is ignored. PersonalCommConsumer is
        // given that position along with the loaded conversation.
        final int selectedPosition1 = this.selectedPosition;
        if (selectedPosition1 > -1) {
            if (selectedPosition1 < this.conversations.size()) {
                PCConversation conv = (PCConversation) this.conversations.get(this.selectedPosition);
                // The lookup needs both ids, so a row missing either one is not reloaded.
                if (conv.conversationId != null) {
                    if (conv.userId != null) {
                        String convId = conv.conversationId;
                        String userId = conv.userId;
                        int pos = this.selectedPosition;
                        this.repository.getConversationByConversationIdAndUserIdAsync(convId, userId).thenAccept(new PersonalCommConsumer(pos, 1, this));
                    }
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the stored conversation notifications and cancels a posted notification with a
        // fixed id whenever the list comes into view.
        AppConfig.getInstance().clearConversationNotifications();
        ((NotificationManager) this.getActivity().getSystemService("notification")).cancel(237);
        PublishSubject fieldAccessor = ConversationManager.getInstance().updateSubject;
        AppHelper appHelper = new AppHelper(10);
        // Dereferences the subject, so a null subject fails here with NullPointerException before
        // anything is subscribed.
        fieldAccessor.getClass();
        ActionDispatcher actionDispatcher = new ActionDispatcher(this, 20);
        // Update events reach ActionDispatcher through this observer. Errors use RxJava's
        // ON_ERROR_MISSING handler, which routes them to RxJavaPlugins.onError.
        io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver(actionDispatcher, Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // A NullPointerException passes through unchanged. Any other failure is reported to
        // RxJavaPlugins and the crash logger, then rethrown as a NullPointerException with the
        // original failure as its cause.
        try {
            fieldAccessor.subscribe(new SubscribeWrapper(observer, appHelper));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            io.reactivex.plugins.RxJavaPlugins.onError(e);
            CrashLogger.log(e);
            NullPointerException wrapped = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            wrapped.initCause(e);
            throw wrapped;
        }
        // Keeping the observer in disposables lets onStop's clear end the subscription. Each
        // onStart adds a new observer.
        this.disposables.add(observer);
        // Loads only when nothing is listed yet, so coming back to a fragment that already holds
        // rows keeps those rows.
        if (this.conversations.isEmpty()) this.refreshConversations();
    }

    @Override
    public final void onStop() {
        this.disposables.clear();
        super.onStop();
    }

    @Override
    public final void onFetchComplete() {
        // Stops the refresh spinner, posts a follow-up task, then records a list-success analytics
        // event on the shared header from buildAnalyticsEvent.
        this.swipeRefreshLayout.setRefreshing(false);
        // Posting through a Handler on the main looper makes CourseTask run on the UI thread,
        // whichever thread reported completion.
        new Handler(Looper.getMainLooper()).post(new CourseTask(this, 8));
        AnalyticsEventRecorder analyticsEventRecorder = this.buildAnalyticsEvent();
        analyticsEventRecorder.putHeadParam(AnalyticsEvent.PC_CONVERSATION_LIST_SUCCESS.getValue(), "eventType");
        analyticsEventRecorder.sendEvent();
        analyticsEventRecorder.submitRecordsAsync();
    }

    /**
     * Shared analytics header for both fetch outcomes: source type 4 and no source id. When the
     * fragment has a module, the header also carries that module and its provider id. Callers add
     * the event type.
     */
    public final AnalyticsEventRecorder buildAnalyticsEvent() {
        AnalyticsEventRecorder analyticsEventRecorder = new AnalyticsEventRecorder();
        analyticsEventRecorder.putHeadParam(4, "sourceTypeId");
        analyticsEventRecorder.putHeadParam((String) null, "sourceId");
        if (this.getModule() != null) {
            analyticsEventRecorder.module = this.getModule();
            analyticsEventRecorder.putHeadParam(this.getModule().getProviderIdAsString(), "externalIdentityProvider");
        }
        return analyticsEventRecorder;
    }

    /**
     * Requests the next page of conversations after an anchor row. With no member id or no rows it
     * only resets syncing. With no pending conversations it first fetches a stored pagination
     * conversation id, and ConversationTrackingConsumer picks the anchor from it. Otherwise the
     * anchor is the row taken from the end of the list.
     */
    public final void trackLastConversation() {
        AppUserModel user = AppConfig.getInstance().getMfUser();
        if (user == null || user.getMemberId() == null || this.conversations.isEmpty()) {
            this.syncing = false;
            return;
        }
        PaginatedUserConversationsRequest paginatedUserConversationsRequest = new PaginatedUserConversationsRequest(user.getMemberId(), new MultiCallback(this, 13));
        PCConversation conv = (PCConversation) CommonUtils.getFromEnd(this.conversations, 1);
        if (this.pendingConversations.isEmpty()) {
            this.repository.getPaginationConversationIdAsync(user.getMemberId()).thenAccept(new ConversationTrackingConsumer(this, conv, paginatedUserConversationsRequest, user));
            return;
        }
        // The page cursor is the anchor's conversation id and last message time plus the member
        // id. The response goes to MultiCallback.
        paginatedUserConversationsRequest.putParam("conversationId", conv.conversationId);
        paginatedUserConversationsRequest.putParam("lastMessageAt", conv.lastMessageAt);
        paginatedUserConversationsRequest.putParam("userId", user.getMemberId());
        paginatedUserConversationsRequest.execute();
    }

    /**
     * Starts a full reload. It shows the spinner and sends the incentives conversation request
     * only when both a per-account user and a club exist. That request's callback continues into
     * syncConversations. Separately, it loads the conversations stored for the member into
     * BookingOfferConsumer.
     */
    public final void refreshConversations() {
        this.swipeRefreshLayout.setRefreshing(true);
        AppUserModel user = UserRepository.getMFUserForCurrentAccount();
        ClubModel club = AppConfig.getInstance().getCurrentClub();
        if (user != null && club != null) {
            String accountId = club.getAccountId();
            String memberId = user.getMemberId();
            IncentivesConversationRequest incentivesConversationRequest = new IncentivesConversationRequest(accountId, memberId, new ConversationSyncCallback(this, memberId, 0));
            incentivesConversationRequest.execute();
        }
        // The stored load uses the app-wide user rather than the per-account user above, so it
        // runs even when the incentives request was skipped.
        AppUserModel user1 = AppConfig.getInstance().getMfUser();
        if (user1 != null) {
            String memberId = user1.getMemberId();
            if (memberId != null)
                repository.getConversationsByUserIdAsync(memberId).thenAccept(new BookingOfferConsumer(this, 4));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A NullPointerException, for example from a missing activity, is swallowed here so view
        // setup goes on.
        try {
            ((BaseActivity) this.getActivity()).onFragmentViewCreated();
        } catch (NullPointerException ignored) {
        }
        AppConfig appConfig = AppConfig.getInstance();
        ClubModel club = AppConfig.getInstance().getCurrentClub();
        // The flag is false without a club or account id. Otherwise it comes from a per-account
        // preference that defaults to false.
        boolean enabled = !(club == null || club.getAccountId() == null) ? appConfig.getPreferences().getBoolean("isEnabledMAOnTheGo-" + club.getAccountId(), false) : false;
        this.maEnabled = enabled;
        if (this.isAdded()) {
            // Makes onPrepareOptionsMenu run again so the compose item reflects the flag just
            // loaded.
            this.requireActivity().invalidateOptionsMenu();
        }
        this.recyclerView = view.findViewById(com.albelix.abbeycroftleisure.R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        // -1 is the ARGB value 0xFFFFFFFF, which is opaque white.
        this.recyclerView.setBackgroundColor(-1);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        FragmentActivity activity = this.getActivity();
        SectionedListAdapter sectionedListAdapter = new SectionedListAdapter(3);
        sectionedListAdapter.items = new ArrayList();

        sectionedListAdapter.host = activity;
        this.adapter = sectionedListAdapter;
        this.recyclerView.setAdapter(sectionedListAdapter);
        this.recyclerView.addOnScrollListener(new ScrollListener(1, this, layoutManager));
        // The adapter now shares the conversations list itself. The empty list set above is
        // dropped, and later in-place changes show after a notify call.
        this.adapter.items = this.conversations;
        // Sorting before the first notify puts any rows kept from an earlier view into comparator
        // order.
        Collections.sort(this.conversations, new androidx.compose.ui.ListOrderComparator(11));
        this.adapter.notifyDataSetChanged();
        // ConversationViewHolder casts extra back to this fragment and sets it as each row's click
        // listener, which routes row taps to onClick.
        this.adapter.extra = this;
        this.recyclerView.setItemAnimator(null);
        this.swipeRefreshLayout = view.findViewById(com.albelix.abbeycroftleisure.R.id.swipe_container);
        this.swipeRefreshLayout.setColorSchemeResources(com.albelix.abbeycroftleisure.R.color.android_violet_dark, com.albelix.abbeycroftleisure.R.color.android_red, com.albelix.abbeycroftleisure.R.color.android_green_dark);
        // Pull-to-refresh reaches onRefresh on this handler, which empties the list and calls
        // refreshConversations.
        this.swipeRefreshLayout.setOnRefreshListener(new ConversationListRefreshHandler(this));
        this.flashMessage = view.findViewById(com.albelix.abbeycroftleisure.R.id.flash_message);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.albelix.abbeycroftleisure.R.menu.menu_conversations_list, menu);
        // Passes the list title string to the inherited showError each time the menu is built.
        this.showError(this.getString(com.albelix.abbeycroftleisure.R.string.conversation_list_title));
    }

    @Override
    public final void onErrorOnFetch(ApiError error) {
        // Stops the spinner and the progress wheel. Only the error and the description of the
        // failure are copied into a new ApiError, which is attached to a list-failure analytics
        // event.
        this.swipeRefreshLayout.setRefreshing(false);
        this.hideProgressWheel();
        ApiError apiError = new ApiError();
        apiError.setError(error.getError());
        apiError.setDescription(error.getDescription());
        AnalyticsEventRecorder recorder = this.buildAnalyticsEvent();
        recorder.putHeadParam(AnalyticsEvent.PC_CONVERSATION_LIST_FAILURE.getValue(), "eventType");
        recorder.putErrorParams(apiError);
        recorder.sendEvent();
        recorder.submitRecordsAsync();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(com.albelix.abbeycroftleisure.R.layout.mf_conversation_list_fragment, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onClick(View view) {
        // Dereferences recyclerView, so a click that arrives before the view is set up fails with
        // NullPointerException.
        this.recyclerView.getClass();
        RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(view);
        int pos;
        if (holder != null) {
            pos = holder.getAdapterPosition();
        } else {
            pos = -1;
        }
        // pos can be -1 if the view is no longer attached; such a click is ignored.
        if (pos == RecyclerView.NO_POSITION) return;
        this.selectedPosition = pos;
        // The adapter position indexes conversations directly, which holds because the adapter's
        // items are this same list.
        PCConversation conversation = (PCConversation) this.conversations.get(pos);
        SourceInfo sourceInfo = new SourceInfo(4, conversation.conversationId);
        Intent intent = new Intent(view.getContext(), MessageListActivity.class);
        intent.putExtra("SourceInfo_PARCEL_KEY", Parcels.wrap(SourceInfo.class, sourceInfo));
        intent.putExtra("PCConversation_PARCEL_KEY", Parcels.wrap(PCConversation.class, conversation));
        this.pendingConversations.stream().filter(new OfferMatcher(conversation, 6)).findFirst().ifPresent(new FavouriteActionConsumer(6, this, intent));
        view.getContext().startActivity(intent);
    }
}

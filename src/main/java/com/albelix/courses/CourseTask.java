/*
 * Runs one of many deferred actions, chosen by kind, after casting target to the type that branch
 * expects. Kinds 0 to 28 are listed, and any other value takes the default. The main groups are:
 * list reloads that turn a refresh spinner on first; post-payment steps that show and hide a check
 * view; messaging fetches and subscriptions; reward loads; cleanups for login and API flows;
 * module opening; and splash-startup continuations. A kind paired with the wrong target type fails
 * with ClassCastException at the cast.
 */
package com.albelix.courses;

import io.reactivex.disposables.CompositeDisposable;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;

import app.clubs.ActionClickListener;
import app.config.AppConfig;
import app.dispatch.BookingOfferConsumer;
import app.dispatch.FavouriteActionConsumer;
import app.dispatch.ResultTask;
import app.runnables.SplashAuthCallbacks;
import app.runnables.SplashCallbacks;
import app.runnables.SplashMigrationCallbacks;
import app.user.AppUserModel;

import com.amazonaws.AmazonClientException;
import com.albelix.eventTypeList.EventTypeListActivity;
import com.albelix.home.MainActivity;
import com.albelix.info.InfoListViewActivity;
import com.albelix.mfClass.PaymentSuccessRunnable;
import com.albelix.mfClass.MFActivityScheduleDetail;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.mfClass.ScheduleDetailLicenceListener;
import com.albelix.news.NewsListViewActivity;
import com.albelix.personalComm.ConversationListFragment;
import com.albelix.personalComm.MessageListActivity;
import com.albelix.rewards.IncentivesActivity;
import com.albelix.rewards.RewardDetailActivity;
import com.albelix.rewards.RewardsActivity;
import com.albelix.splash.ModuleLoaderActivity;
import com.albelix.splash.SplashActivity;
import com.albelix.utils.ActivityCallbackHandler;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.ApiCallbackAdapter;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.LoginFlowHandler;
import com.albelix.utils.ConversationManager;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.v2.sessionDetail.viewmodel.ToolbarController;
import com.albelix.videoPlayer.StreamCallback;
import com.albelix.views.DialogButtonListener;
import com.albelix.views.IndicatorLinearLayout;

import app.bridge.MultiRoleCallback;

import repository.UserRepository;

import com.albelix.rewards.Rewardable;

import java.util.Date;

public final class CourseTask implements Runnable {
    public final int kind;
    public final Object target;

    public CourseTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            // Cases 0, 1, 2 and 7 turn the refresh spinner on before starting a load. This is why
            // CoursesListActivity posts kind 0 to its swipe layout in onCreate, and why the
            // refresh menu item repeats the same two steps.
            case 0: {
                CoursesListActivity activity = (CoursesListActivity)this.target;
                activity.swipeRefresh.setRefreshing(true);
                activity.loadCourses();
            } break;
            case 1: {
                EventTypeListActivity activity = (EventTypeListActivity)this.target;
                activity.swipeRefreshLayout.setRefreshing(true);
                EventTypeListActivity.loadEventTypes(activity);
            } break;
            case 2: {
                InfoListViewActivity activity = (InfoListViewActivity)this.target;
                activity.swipeRefreshLayout.setRefreshing(true);
                InfoListViewActivity.fetchInfoList(activity, false );
            } break;
            case 3: {
                ResultTask resultTask = (ResultTask)this.target;
                // Cases 3 to 6 start a zero-length alpha animation from 0 to 1, which makes the
                // check view fully opaque at once. They then do their follow-up work and finally
                // hide the view with GONE.
                ObjectAnimator animator = ObjectAnimator.ofFloat( ((ScheduleDetailLicenceListener)resultTask.source).detail.checkAnimation, View.ALPHA, 0f, 1f);
                animator.setDuration(0);
                animator.start();
                ((ScheduleDetailLicenceListener)resultTask.source).detail.handlePaymentStatus();
                ((ScheduleDetailLicenceListener)resultTask.source).detail.checkAnimation.setVisibility(View.GONE);
            } break;
            case 4: {
                MFActivityScheduleDetail msd = (MFActivityScheduleDetail)this.target;
                ObjectAnimator animator = ObjectAnimator.ofFloat( msd.checkAnimation, View.ALPHA, 0f, 1f);
                animator.setDuration(0);
                animator.start();
                msd.reloadSchedule(Boolean.FALSE);
                msd.checkAnimation.setVisibility(View.GONE);
            } break;
            case 5: {
                MFCartListActivity mctl = (MFCartListActivity)this.target;

                ObjectAnimator animator = ObjectAnimator.ofFloat( mctl.checkAnimation, View.ALPHA, 0f, 1f);
                animator.setDuration(0);
                animator.start();
                mctl.loadCart(Boolean.TRUE);
                mctl.performNextAction();
                mctl.checkAnimation.setVisibility(View.GONE);
            } break;
            case 6: {
                // Case 6 reaches the cart screen through the payment runnable's state host and,
                // unlike case 5, does not reload the cart before performing the next action.
                final MFCartListActivity mctl = (MFCartListActivity)((PaymentSuccessRunnable)this.target).state.host;
                ObjectAnimator animator = ObjectAnimator.ofFloat( mctl.checkAnimation, View.ALPHA, 0f, 1f);
                animator.setDuration(0);
                animator.start();
                mctl.performNextAction();
                mctl.checkAnimation.setVisibility(View.GONE);
            } break;
            case 7: {
                NewsListViewActivity activity = (NewsListViewActivity)this.target;
                activity.swipeRefresh.setRefreshing(true);
                NewsListViewActivity.loadNews(activity, false );
            } break;
            case 8: {
                ConversationListFragment frag = (ConversationListFragment)this.target;
                AppUserModel user = AppConfig.getInstance().getMfUser();
                // Conversations are fetched only for a user with a member id, and the result goes
                // to a consumer built with kind 4. The adapter is notified whether or not a fetch
                // was started.
                if(user!=null && user.getMemberId()!=null )
                {
                    frag.repository.getConversationsByUserIdAsync(user.getMemberId())
                            .thenAccept(new BookingOfferConsumer(frag, 4));
                }
                frag.adapter.notifyDataSetChanged();
            } break;
            case 9: {
                final MessageListActivity activity = (MessageListActivity)this.target;
                final androidx.activity.e runnable = new androidx.activity.e(this, 22);
                final AppUserModel user = AppConfig.getInstance().getMfUser();
                // When the user, member id or conversation id is missing, the runnable built above
                // with this task and 22 is run at once. Otherwise it is handed, with the activity,
                // to the lookup's consumer built with kind 7.
                if(user!=null && user.getMemberId()!=null && activity.conversationIdExtra!=null) {
                    activity.conversationRepository.getConversationByConversationIdAndUserIdAsync(activity.conversationIdExtra,user.getMemberId())
                            .thenAccept(new FavouriteActionConsumer(7, activity, runnable));

                }else runnable.run();
            } break;
            case 10: {
                IncentivesActivity.loadIncentives((IncentivesActivity)this.target);
            } break;
            case 11: {
                RewardDetailActivity activity = (RewardDetailActivity)this.target;
                RewardDetailActivity.loadRewardDetail(activity);
            } break;
            case 12: {
                RewardsActivity activity = ((RewardsActivity)this.target);
                int tab = activity.NO_ID;
                activity.loadRewards();
            } break;
            case 13: {
                ConversationManager messageSubscriptionManager = ((ConversationManager)this.target);

                // Only with personal messaging enabled, the unread count is reset to 0 and emitted
                // before the conversation fetch and subscriptions restart, and then recounted. An
                // AmazonClientException from any of these steps skips the steps after it and does
                // not propagate.
                if(AppConfig.getInstance().isPersonalCommEnabled()) {
                    messageSubscriptionManager.unreadCount = 0;
                    messageSubscriptionManager.newMessageSubject.onNext(messageSubscriptionManager.unreadCount);
                    try {
                        messageSubscriptionManager.localRepo.fetchConversations(null);
                        messageSubscriptionManager.subscribeConversationUpdates();
                        messageSubscriptionManager.subscribeNewMessages();
                        messageSubscriptionManager.refreshUnreadCount();
                        messageSubscriptionManager.subscribeInAppMessages();
                    }catch (AmazonClientException e){}
                }
            } break;
            case 14: {
                ActivityCallbackHandler handler = (ActivityCallbackHandler)this.target;
                Intent intent = new Intent(handler.activity, MainActivity.class);
                intent.addFlags(268468224);
                handler.activity.startActivity(intent);
            }break;

            case 15: {

                // Case 15 passes a flash message's button tap to that message's own listener,
                // reached through the click listener's target.
                FlashMessage holder = (FlashMessage) ((ActionClickListener) this.target).target;
                holder.buttonClickListener.onFlashMessage((FlashMessage) holder);
            }
            break;
            case 16:
            {

                LoginFlowHandler loginFlowHandler = (LoginFlowHandler) target;
                ((CompositeDisposable) loginFlowHandler.disposables).clear();
                NavigationView navigationView=(NavigationView)loginFlowHandler.nav;
                navigationView.setLoading(false);


                PermissionResponse permissionResponse
                        =(PermissionResponse)loginFlowHandler.action;
                if(permissionResponse!=null) {
                    String title = permissionResponse.title;
                    if (title != null) {
                        try {
                            navigationView.showDialog(title,
                                    permissionResponse.body);
                        }catch (IllegalArgumentException il){}
                    }
                }
            }

            break;
            case 17:
            {

                ApiCallbackAdapter apiCallbackAdapter=(ApiCallbackAdapter) target;
                // The stored user for the request key is removed before the owner's disposables
                // are cleared.
                UserRepository.removeUserByProvider(apiCallbackAdapter.requestKey);
                ((CompositeDisposable) apiCallbackAdapter.owner.disposables).clear();

            }

            break;
            case 18:
            {

                StreamCallback  callback=(StreamCallback ) target;
                callback.activity.lastSeen=new Date();

                callback.activity.dismissLoading();
            }

            break;
            case 19:
            {

                ActionClickListener actionClickListener=(ActionClickListener) target;
                IndicatorLinearLayout dialogHolder=(IndicatorLinearLayout) actionClickListener.target;
                // The dialog's button listener is kept in the layout's field named animator, so
                // that field must hold a DialogButtonListener for this cast to succeed.
                DialogButtonListener  dialogButtonListener=(DialogButtonListener) dialogHolder.animator;
                dialogButtonListener.onButtonPressed();

            }

            break;

            case 20:
            {

                adapters.MemberAdapter memberAdapter=(adapters.MemberAdapter) target;
                memberAdapter.noSpaceShown=false;

            }

            break;
            case 21:
            {

                ToolbarController toolbarController=(ToolbarController) target;
                // Cases 21 and 22 do the same work, dismissing loading and then opening the
                // module; they differ only in the callback holder used to reach the loader.
                ModuleLoaderActivity  moduleLoaderActivity=(ModuleLoaderActivity) toolbarController.activity;
                moduleLoaderActivity.dismissLoading();
                moduleLoaderActivity.openModule();

            }

            break;
            case 22:
            {
                MultiRoleCallback variable =(MultiRoleCallback) target;
                ModuleLoaderActivity loaderActivity=(ModuleLoaderActivity) variable.target;
                loaderActivity.dismissLoading();
                loaderActivity.openModule();

            }
            break;
            case 23:
            {

                // Cases 23 to 28 and the default all end in proceedWithStartup. Case 26 first
                // marks the user's clubs as fetched, and case 27 first sends a migration-failure
                // analytics event.
                SplashCallbacks splashCallbacks=(SplashCallbacks) target;
                SplashActivity activity=splashCallbacks.activity;
                activity.proceedWithStartup();

            }
            break;
            case 24:
            {
                SplashAuthCallbacks splashAuthCallbacks=(SplashAuthCallbacks) target;
                SplashActivity activity=splashAuthCallbacks.activity;
                activity.proceedWithStartup();

            }
            break;
            case 25:
            {
                SplashMigrationCallbacks splashMigrationCallbacks=(SplashMigrationCallbacks) target;

                SplashActivity activity=splashMigrationCallbacks.activity;
                activity.proceedWithStartup();




            }
            break;
            case 26:
            {

                SplashCallbacks splashCallbacks=(SplashCallbacks) target;
                SplashActivity activity=splashCallbacks.activity;
                activity.userClubsFetched=true;
                activity.proceedWithStartup();

            }
            break;

            case 27:
            {
                SplashMigrationCallbacks splashMigrationCallbacks=(SplashMigrationCallbacks) target;

                SplashActivity activity=splashMigrationCallbacks.activity;
                AnalyticsEventRecorder recordBuilder=activity.createRecorder();
                // putHeadParam takes the value first and the key second here; sourceId is sent as
                // null. The event is sent before the records are submitted asynchronously.
                recordBuilder.putHeadParam(AnalyticsEvent.REALM_TO_ROOM_MIGRATION_FAILURE_LOGOUT.getValue(), "eventType");
                recordBuilder.putHeadParam(null, "sourceId");
                recordBuilder.sendEvent();
                recordBuilder.submitRecordsAsync();

                splashMigrationCallbacks.activity.proceedWithStartup();


            }
            break;
            case 28:
            {

                SplashCallbacks splashCallbacks=(SplashCallbacks) target;
                splashCallbacks.activity.proceedWithStartup();


            }
            break;


            default: {
                // Any kind other than 0 to 28 ends here and expects a SplashMigrationCallbacks
                // target.
                SplashMigrationCallbacks splashMigrationCallbacks=(SplashMigrationCallbacks) target;
                splashMigrationCallbacks.activity.proceedWithStartup();
            }
        }
    }
}

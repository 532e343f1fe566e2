package app.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.internal.play_billing.n3_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.albelix.blClass.BLActivityScheduleList
import com.albelix.gsActivity.GSLoginActivity
import com.albelix.gsActivity.views.GSMulitDaySlotPickerView
import com.albelix.gsClass.GSActivityScheduleList
import com.albelix.gsClass.GSTopUpCreditsActivity
import com.albelix.home.MainActivity
import app.map.binder.BaseActivity as ConversationBase
import com.albelix.utils.EventSourceType
import com.albelix.views.DialogAnimationListener as PopupCallback
import java.lang.ref.ReferenceQueue
import java.util.logging.Level
import kotlin.synchronized
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskLoggerKt
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import async.ContinuationHelper
import app.bookingui.BLBaseActivity as BaseActivity
import billing.BillingCallbackTask
import billing.BillingResponses
import billing.PendingCall
import callbacks.ProviderCallback
import cleanup.ReferenceCleaner
import app.map.binder.ReedSolomonDecoder
import app.config.AppConfig
import app.home.BaseFragment
import fragments.HomeFragment
import app.home.RefreshRunnable
import app.user.AppUserModel
import app.clubs.ServiceRequest
import overlay.OverlayPopup
import playservices.ConnectionStatus
import playservices.NotificationState
import refs.TrackedReference
import screens.ScreenFragment
import scroll.ScrollIndicator
import services.ApiConnection
import api.client.BehaviorTask
import services.NotificationCancelTask
import services.SignInHelper
import services.SignInTask
import ui.ActionHandler
import ui.MemberSelector
import wakelock.WakeLockHolder
import widget.HoverListView
import workers.LockedWorker
import workers.Worker

/**
 * One Runnable serves many unrelated jobs; kind picks the branch in run() and target holds the
 * object that branch casts to, so a kind paired with the wrong target type fails with
 * ClassCastException only when run() executes.
 */
class InvalidateRunnable : Runnable {

    val kind: Int
    val target: Any?

    constructor(unusedParam: SignInHelper, alert: PendingCall) {
        kind = 12
        target = alert
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun flushLocked() {
        synchronized(((target as LockedWorker).lock)) {
            val t = (target as LockedWorker).worker
            (t as Worker).flush()
        }
    }

    override fun run() {
        when (kind) {

            28 -> {
                val d1 = target as RefreshRunnable
                val f = d1.fragment

                // A NullPointerException from the refresh is swallowed, so the reload below still
                // runs when the host is gone.
                try {
                    (f.f() as ConversationBase).refresh()
                } catch (ex: NullPointerException) {
                }
                HomeFragment.reload(f)
            }

            27 -> {
                val f = target as BaseFragment
                val h: Int = f.swipeRefreshLayout.getHeight()
                // Before layout the height is 0 and the offsets would be negative, so nothing is
                // set until the view has been measured.
                if (h > 0) {
                    val exp = (f.l().displayMetrics.density * 40.0F).toInt()
                    // Worked example: density 2 and height 400 give exp 80, offset 160 and end 160
                    // - 48 = 112; both values are clamped at 0 for short views.
                    val offset = (h - exp) / 2
                    val end = offset - (f.l().displayMetrics.density * 24.0F).toInt()
                    f.swipeRefreshLayout.G = Math.max(0, end)
                    f.swipeRefreshLayout.H = Math.max(0, offset)
                    f.swipeRefreshLayout.Q = true
                    f.swipeRefreshLayout.f()
                    f.swipeRefreshLayout.e = false
                }
            }

            26 -> {
                val d1 = target as ActionHandler
                val f = d1.target as BaseFragment
                val intent = Intent(f.f(), MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK empties the back stack, so the main screen becomes the
                // only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                f.Y(intent)
            }

            25 -> {
                val d1 = target as BehaviorTask
                // Cleared first so that the scheduleSettle call just below can queue this task
                // again.
                d1.scheduled = false
                val bom = d1.target as BottomSheetBehavior<*>

                // While the settle helper is still moving, the task is scheduled again with the
                // same offset; otherwise a sheet still in STATE_SETTLING is moved straight to that
                // offset.
                if (bom.X != null && bom.X!!.g()) {
                    d1.scheduleSettle(d1.offset)
                } else if (bom.W == BottomSheetBehavior.STATE_SETTLING) {
                    bom.J(d1.offset)
                }

            }


            24 -> {
                ContinuationHelper.resume(target as kotlinx.coroutines.CancellableContinuation<*>)
            }

            23 -> {
                val d1 = target as ActionHandler
                val f = d1.target as BaseActivity
                val r = ServiceRequest(null, 18, 0.toByte())
                val u: AppUserModel? = f.getCurrentUser()
                // externalId and username are added only when a user is signed in; the provider id
                // and source type are always sent.
                if (u != null) r.putParam("externalId", u.memberId)
                r.putValue(f.module.identityProviderId, "providerId")
                if (u != null) r.putParam("username", u.userName)
                r.putSource(f.getSourceInfo().sourceType, "sourceType")
                r.send()
                val e: SharedPreferences.Editor = AppConfig.getInstance().getEditor()
                // The flag is written right after send() is called, so it does not depend on how
                // the request turns out.
                e.putBoolean("SyncBLUserIdStatus", true)
                e.apply()
            }

            22 -> {

                (target as BLActivityScheduleList).swipeRefreshLayout.setRefreshing(true)
            }

            21 -> {

                (target as GSTopUpCreditsActivity).loadProfile()
            }

            20 -> {

                val d1 = (target as AdapterCallback).owner as MemberSelector
                d1.logEvent(d1.selectedLinkedMember, null, EventSourceType.NATURAL)
            }

            19 -> {

                (target as GSActivityScheduleList).swipeRefreshLayout.setRefreshing(true)
            }

            18 -> {
                val f = target as TextInputLayout
                val r = f.e_3.r

                // jumpDrawablesToCurrentState runs straight after the click, so the drawables
                // change state without showing the transition.
                r.performClick()

                r.jumpDrawablesToCurrentState()
            }

            17 -> {
                val d1 = target as PopupCallback
                (d1.target as OverlayPopup)!!.container.removeView((d1.target as OverlayPopup)!!.view)
                (d1.target as OverlayPopup)!!.showing = false
            }

            16 -> {

                (target as GSMulitDaySlotPickerView).invalidate()
            }

            15 -> {
                val d1 = target as BillingCallbackTask
                // A timeout is logged with the timeout reason and the service-timeout code, and
                // that same code is then delivered as the result.
                d1.client.updateState(0)

                val reason = n3_2.EXECUTE_ASYNC_TIMEOUT

                val i = BillingResponses.serviceTimeout

                d1.client.logFailure(reason, i)
                d1.deliverResult(i)

            }

            14 -> {
                val d1 = target as ReferenceCleaner

                // Drains the reference queue for as long as the thread lives.
                while (true) {
                    // An interrupt is recorded again on the thread rather than ending the loop, so
                    // this branch never returns; a thread should be given kind 14 only if it is
                    // meant to do nothing else.
                    try {
                        val r = (d1.queue as ReferenceQueue<*>).remove() as TrackedReference
                        d1.cleanUp(r)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                }
            }

            13 -> {
                flushLocked()
            }

            // The constructor taking SignInHelper and PendingCall picks this kind, and run() does
            // nothing for it.
            12 -> {
            }

            11 -> {
                (target as SignInTask).listener
                    .report(ConnectionStatus(4, null, null))
            }

            10 -> {
                val h = ((target as ProviderCallback).target as ApiConnection).client
                h.b(h.javaClass.name + " disconnecting because it was signed out.")
            }

            9 -> {
                (target as ApiConnection).runPending()
            }

            8 -> {

                val f = target as NotificationCancelTask
                val e = f.context
                // getAndSet makes the cancel run once per process even when several tasks reach
                // this branch; a SecurityException from the system service is ignored.
                if (!NotificationState.cancelled.getAndSet(true)) {
                    try {
                        val e2 = e.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        e2?.cancel(10436)
                    } catch (e: SecurityException) {
                    }
                }
            }

            7 -> {
                val d1 = target as ScrollIndicator
                val animator = d1.showHideAnimator
                val i = d1.animationState
                // State 1 cancels the running animation first, state 2 goes straight on, and any
                // other state leaves the indicator alone. The fade always starts from the current
                // animated value, so it does not jump.
                if (i == 1) {
                    animator.cancel()
                } else if (i != 2) {
                    return
                }

                d1.animationState = 3
                animator.setFloatValues(animator.getAnimatedValue() as Float, 0F)
                animator.setDuration(500)
                animator.start()
            }


            6 -> {

                (target as Toolbar).x()
            }

            5 -> {
                val d1 = target as HoverListView
                // The pending task reference is cleared before the drawable state is refreshed.
                d1.resolveHoverTask = null
                d1.drawableStateChanged()
            }
            4 -> {
                val f = target as WakeLockHolder
                synchronized(f.lock) {
                    // Both the release and the check happen under the holder's lock, so no other
                    // thread can acquire between them.
                    if (f.isHeld()) {
                        f.tag.toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        f.release()
                        // Still held after the release: reset the count and release once more.
                        if (f.isHeld()) {
                            // With the count forced to 1, releaseAll drops whatever is left in one
                            // step.
                            f.count = 1
                            f.releaseAll()
                        }
                    }
                }
            }
            3 -> {
                val f = target as TaskRunner
                var task: Task?
                synchronized(f) {
                    f.e++
                    task = f.awaitTaskToRun()
                }
                if (task != null) {

                    val currentThread = Thread.currentThread()

                    val oldName = currentThread.getName()
                    var current: Task = task!!
                    try {
                        while (true) {

                            current = task!!
                            currentThread.setName(current.name)
                            val logger = (target as TaskRunner).logger
                            val queue: TaskQueue = current.queue!!
                            val loggingEnabled = logger.isLoggable(Level.FINE)
                            var startNs = -1L
                            if (loggingEnabled) {
                                startNs = System.nanoTime()
                                TaskLoggerKt.a(logger, current, queue, "starting")
                            }
                            // A failing task is logged with its elapsed time and rethrown, and the
                            // outer handler then reports it with -1 and false before the thread
                            // name is restored.
                            val t = try {
                                current.a()
                            } catch (failure: Throwable) {
                                if (loggingEnabled) {
                                    TaskLoggerKt.a(
                                        logger, current, queue,
                                        "failed a run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNs)
                                    )
                                }
                                throw failure
                            }
                            if (loggingEnabled) {
                                TaskLoggerKt.a(
                                    logger, current, queue,
                                    "finished run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNs)
                                )
                            }

                            // The finished task is reported and the next one fetched under one
                            // lock, so this thread keeps running tasks without releasing the
                            // runner between them; a null result ends the loop.
                            synchronized(f) {
                                TaskRunner.a(f, current, t, true)
                                task = f.awaitTaskToRun()
                            }

                            // The thread name was replaced with each task's name, so it is put
                            // back before returning.
                            if (task == null) {
                                currentThread.setName(oldName)
                                return
                            }

                        }
                    } catch (failure: Throwable) {
                        try {
                            synchronized(f) {
                                TaskRunner.a(f, current, -1L, false)
                            }
                            throw failure
                        } finally {
                            // The name is restored in finally so it comes back even when reporting
                            // the failure throws.
                            currentThread.setName(oldName)
                        }
                    }
                }
            }

            2 -> {
                val f = target as Gender
                f.swipeRefreshLayout.setRefreshing(true)
                f.refreshData()
            }

            1 -> {
                val d1 = target as ReedSolomonDecoder
                val gsLoginActivity = d1.target as GSLoginActivity
                gsLoginActivity.providerId = 0
                gsLoginActivity.loadGlobalInfo()
            }

            0 -> {
                val f = target as DarkColorResolver
                f.swipeRefresh!!.setRefreshing(true)
            }

            else -> {
                ScreenFragment.refreshData(target as ScreenFragment)
            }
        }
    }
}

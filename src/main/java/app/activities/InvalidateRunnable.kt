/*
 * Packs many small deferred actions into one Runnable. The constructor records a kind number and a
 * target object, and run() switches on the kind, casts the target to the type that branch expects,
 * and acts on it. Several branches reach library members that have no public form. They do this
 * through field, setField and the private call helper, which finds methods by name at run time, so
 * a renamed member fails only when its branch runs. The file-wide Suppress lets Kotlin reach
 * internal declarations such as okhttp's taskLog, formatDuration and awaitTaskToRun.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.activities

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import java.util.concurrent.atomic.AtomicBoolean
import android.widget.ListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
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
import okhttp3.internal.concurrent.taskLog
import okhttp3.internal.concurrent.formatDuration
import androidx.customview.widget.ViewDragHelper
import android.animation.ValueAnimator
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import app.bookingui.BLBaseActivity as BaseActivity
import app.map.binder.ReedSolomonDecoder
import app.config.AppConfig
import app.home.BaseFragment
import app.home.HomeFragment
import app.home.RefreshRunnable
import app.user.AppUserModel
import app.clubs.ServiceRequest
import widgets.AnimatedWidget as OverlayPopup
import app.home.fragments.HomeFragment as ScreenFragment
import androidx.recyclerview.widget.RecyclerView
import api.client.BehaviorTask
import app.booking2.ActionHandler
import app.booking2.ScheduleBaseActivity as MemberSelector
import com.google.android.gms.stats.WakeLock
import app.util.LibraryAccess.field
import app.util.LibraryAccess.setField

class InvalidateRunnable : Runnable {

    /**
     * Selects the branch in run(). Any value without its own case, such as 29 or -1, falls to the
     * else branch.
     */
    val kind: Int
    /**
     * The object the chosen branch acts on. Most branches cast it without a check, so a target of
     * the wrong type throws ClassCastException only when run() executes.
     */
    val target: Any?

    constructor(unusedParam: Any?, alert: Any?) {
        // This constructor does not store its first argument and always uses kind 12, whose branch
        // does nothing. A call that passes an Int second argument resolves to the other
        // constructor, because Int is more specific than Any?.
        kind = 12
        target = alert
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Holds the monitor of the target's lock object while the worker is flushed, so the flush
     * cannot interleave with other code that locks the same object.
     */
    private fun flushLocked() {
        synchronized(field(target!!, "lock")!!) {
            val t = field(target, "worker")
            call(t!!, "flush")
        }
    }

    override fun run() {
        when (kind) {

            28 -> {
                val d1 = target as RefreshRunnable
                val f = d1.fragment

                // A NullPointerException in this block is ignored, so loadHomeScreen still runs
                // for the fragment.
                try {
                    (f.requireActivity() as ConversationBase).refresh()
                } catch (ex: NullPointerException) {
                }
                HomeFragment.loadHomeScreen(f)
            }

            27 -> {
                val f = target as BaseFragment
                // The height is 0 before layout, and the offsets are then left unchanged.
                val h: Int = f.swipe_refresh_layout.getHeight()
                if (h > 0) {
                    // Centers the refresh spinner vertically. For example, with density 2 and h
                    // 200: exp 80, offset 60, end 60 - 48 = 12. With density 3 and h 100, both
                    // values are negative and are clamped to 0.
                    val exp = (f.resources.displayMetrics.density * 40.0F).toInt()
                    val offset = (h - exp) / 2
                    val end = offset - (f.resources.displayMetrics.density * 24.0F).toInt()
                    f.swipe_refresh_layout.setProgressViewOffset(false, Math.max(0, end), Math.max(0, offset))
                }
            }

            26 -> {
                val d1 = target as ActionHandler
                val f = d1.target as BaseFragment
                val intent = Intent(f.requireActivity(), MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK ends the current task's activities, so
                // MainActivity starts as the new root.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                f.startActivity(intent)
            }

            25 -> {
                val d1 = target as BehaviorTask
                // Cleared first, so that scheduleSettle below can post this task again.
                d1.scheduled = false
                val bom = d1.target as BottomSheetBehavior<*>

                // If the drag helper is still settling, the same offset is scheduled for the next
                // frame. Once it stops, the sheet is moved to that state only if it is still
                // marked SETTLING.
                val dragHelper = field(bom, "viewDragHelper") as ViewDragHelper?
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    d1.scheduleSettle(d1.offset)
                } else if (bom.state == BottomSheetBehavior.STATE_SETTLING) {
                    call(bom, "setStateInternal", d1.offset)
                }

            }


            24 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Continuation<Unit>).resume(Unit)
            }

            23 -> {
                val d1 = target as ActionHandler
                val f = d1.target as BaseActivity
                // externalId and username are added only when a user is signed in, while
                // providerId and sourceType are always sent. The sync flag below is set to true
                // after execute() in both cases.
                val r = ServiceRequest(null, 18, 0.toByte())
                val u: AppUserModel? = f.getCurrentUser()
                if (u != null) r.putParam("externalId", u.memberId)
                r.putObject(f.module.identityProviderId, "providerId")
                if (u != null) r.putParam("username", u.userName)
                r.putObject(f.getSourceInfo().sourceType, "sourceType")
                r.execute()
                val e: SharedPreferences.Editor = AppConfig.getInstance().getEditor()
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

                val d1 = (target as MultiCallback).obj as MemberSelector
                d1.logEvent(d1.currentUser(), null, EventSourceType.NATURAL)
            }

            19 -> {

                (target as GSActivityScheduleList).swipeRefreshLayout.setRefreshing(true)
            }

            18 -> {
                val f = target as TextInputLayout
                // The end icon is clicked in code. jumpDrawablesToCurrentState then makes its
                // drawables show the new state without animating.
                val r = f.findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)

                r.performClick()

                r.jumpDrawablesToCurrentState()
            }

            17 -> {
                // Removes the popup's view from its container and marks it as not showing, in that
                // order.
                val d1 = target as PopupCallback
                (d1.target as OverlayPopup)!!.container.removeView((d1.target as OverlayPopup)!!.view)
                (d1.target as OverlayPopup)!!.showing = false
            }

            16 -> {

                (target as GSMulitDaySlotPickerView).invalidate()
            }

            15 -> {
                val d1 = target!!
                // Resets the client's state to 0, logs the failure with the reason, and then
                // delivers a SERVICE_TIMEOUT result to the waiting caller.
                call(field(d1, "client")!!, "updateState", 0)

                val reason = "EXECUTE_ASYNC_TIMEOUT"

                val i = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT).build()

                call(field(d1, "client")!!, "logFailure", reason, i)
                call(d1, "deliverResult", i)

            }

            14 -> {
                val d1 = target!!

                // Drains the reference queue until the thread is interrupted.
                while (true) {
                    // An interrupt is recorded again on the thread and ends the loop; a thread
                    // should be given kind 14 only if it is meant to do nothing else.
                    try {
                        // remove() blocks until a reference is enqueued. Each one is passed to
                        // cleanUp before the loop waits again.
                        val r = (field(d1, "queue") as ReferenceQueue<*>).remove()
                        call(d1, "cleanUp", r)
                    } catch (e: InterruptedException) {
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }

            13 -> {
                flushLocked()
            }

            12 -> {
            }

            11 -> {
                // Reports a ConnectionResult built with code 4 to the target's listener.
                call(field(target!!, "listener")!!, "report", ConnectionResult(4, null, null))
            }

            10 -> {
                val h = field(field(target!!, "target")!!, "client")!!
                call(h, "b", h.javaClass.name + " disconnecting because it was signed out.")
            }

            9 -> {
                call(target!!, "runPending")
            }

            8 -> {

                val f = target!!
                val e = field(f, "context") as Context
                // getAndSet makes the cancel run only the first time the shared flag is false.
                // Later runs skip it while the flag stays true. A SecurityException from the
                // notification service is ignored.
                val cancelled = GooglePlayServicesUtilLight::class.java.getDeclaredField("sCanceledAvailabilityNotification")
                    .apply { isAccessible = true }.get(null) as AtomicBoolean
                if (!cancelled.getAndSet(true)) {
                    try {
                        val e2 = e.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                        e2?.cancel(10436)
                    } catch (e: SecurityException) {
                    }
                }
            }

            7 -> {
                val d1 = target as RecyclerView.ItemDecoration
                val animator = field(d1, "mShowHideAnimator") as ValueAnimator
                // State 1 cancels the running animator and goes on, state 2 goes on directly, and
                // any other state leaves the animation alone.
                val i = field(d1, "mAnimationState") as Int
                if (i == 1) {
                    animator.cancel()
                } else if (i != 2) {
                    return
                }

                // Moves to state 3 and animates from the current value down to 0 over 500 ms.
                setField(d1, "mAnimationState", 3)
                animator.setFloatValues(animator.getAnimatedValue() as Float, 0F)
                animator.setDuration(500)
                animator.start()
            }


            6 -> {

                (target as Toolbar).showOverflowMenu()
            }

            5 -> {
                val d1 = target as ListView
                // Clears the pending hover runnable before the drawable state is refreshed.
                setField(d1, "mResolveHoverRunnable", null)
                call(d1, "drawableStateChanged")
            }
            4 -> {
                val f = target as WakeLock
                // All checks and releases run while holding the monitor of the lock's zzf field.
                synchronized(field(f, "zzf")!!) {
                    if (f.isHeld()) {
                        field(f, "zzp").toString() + " ** IS FORCE-RELEASED ON TIMEOUT **"
                        f.release()
                        // Still held after the release: reset the count and release once more.
                        if (f.isHeld()) {
                            setField(f, "zzh", 1)
                            call(f, "zzd", 0)
                        }
                    }
                }
            }
            3 -> {
                // Runs okhttp tasks on the current thread for as long as the runner has work. Each
                // task is picked under the runner's lock, run with the thread renamed to the
                // task's name, and handed back with its result.
                val f = target as TaskRunner
                var task: Task?
                synchronized(f) {
                    // okhttp 4's runner keeps no run counter, so there is nothing to count here.
                    task = f.awaitTaskToRun()
                }
                if (task != null) {

                    val currentThread = Thread.currentThread()

                    // Kept so that the thread's name can be restored on every exit path.
                    val oldName = currentThread.getName()
                    var current: Task = task!!
                    try {
                        while (true) {

                            current = task!!
                            currentThread.setName(current.name)
                            val logger = TaskRunner.logger
                            val queue: TaskQueue = current.queue!!
                            // Timing and log lines are produced only when FINE logging is enabled.
                            // startNs stays -1 otherwise.
                            val loggingEnabled = logger.isLoggable(Level.FINE)
                            var startNs = -1L
                            if (loggingEnabled) {
                                startNs = System.nanoTime()
                                taskLog(current, queue) { "starting" }
                            }
                            val t = try {
                                // runOnce returns a value that afterRun uses to reschedule the
                                // task.
                                current.runOnce()
                            } catch (failure: Throwable) {
                                if (loggingEnabled) {
                                    taskLog(current, queue) {
                                        "failed a run in " + formatDuration(System.nanoTime() - startNs)
                                    }
                                }
                                throw failure
                            }
                            if (loggingEnabled) {
                                taskLog(current, queue) {
                                    "finished run in " + formatDuration(System.nanoTime() - startNs)
                                }
                            }

                            // afterRun and the next pick happen in one locked block, so no other
                            // thread can take work between them.
                            synchronized(f) {
                                call(f, "afterRun", current, t)
                                task = f.awaitTaskToRun()
                            }

                            // No more work: the thread's original name is restored and the loop
                            // ends.
                            if (task == null) {
                                currentThread.setName(oldName)
                                return
                            }

                        }
                    } catch (failure: Throwable) {
                        try {
                            synchronized(f) {
                                // A failed task is handed to afterRun with -1. The failure is then
                                // rethrown, and the finally block still restores the thread name.
                                call(f, "afterRun", current, -1L)
                            }
                            throw failure
                        } finally {
                            currentThread.setName(oldName)
                        }
                    }
                }
            }

            2 -> {
                val f = target!!
                (field(f, "swipeRefreshLayout") as SwipeRefreshLayout).setRefreshing(true)
                // Shows the refresh spinner before refreshData starts loading.
                call(f, "refreshData")
            }

            1 -> {
                val d1 = target as ReedSolomonDecoder
                val gsLoginActivity = d1.target as GSLoginActivity
                // Resets the provider id to 0 before the global info is loaded again.
                gsLoginActivity.providerId = 0
                gsLoginActivity.loadGlobalInfo()
            }

            0 -> {
                val f = target as ActivityListFragment
                f.swipeRefresh!!.setRefreshing(true)
            }

            else -> {
                ScreenFragment.loadScreen(target as ScreenFragment)
            }
        }
    }
    /** Calls a library method that has no public form, matched by name and argument count. */
    private fun call(owner: Any, name: String, vararg args: Any?): Any? {
        // Walks from the owner's class up through its superclasses and invokes the first declared
        // method whose name and argument count match. Argument types are not compared. Because
        // declaredMethods has no set order, a name should have only one method of each arity in a
        // class.
        var c: Class<*>? = owner.javaClass
        while (c != null) {
            val m = c.declaredMethods.firstOrNull { it.name == name && it.parameterCount == args.size }
            if (m != null) return m.apply { isAccessible = true }.invoke(owner, *args)
            c = c.superclass
        }
        // Thrown when no class in the chain declares a matching method.
        throw NoSuchMethodException(name)
    }
}

/*
 * Runs one of several UI or callback actions on a target object, chosen by an integer kind fixed
 * at construction and fed a single int argument. run casts target to the type that kind expects,
 * so a mismatched kind and target throw when run. The extra constructors fix the kind: a
 * RecyclerView gives kind 2, and a callback list gives kind 6.
 */
package app.callbacks

import actions.ActionListener
import android.provider.Settings
import androidx.recyclerview.widget.RecyclerView
import api.client.ScheduleListFragment
import app.booking2.ActionHandler
import com.google.android.material.datepicker.MaterialCalendar
import com.albelix.membership.MFMembershipActivity
import conversations.ConversationListView
import handlers.PositionHandler
import androidx.emoji2.text.EmojiCompat.InitCallback

class DispatchRunnable : Runnable {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val argument: Int

    /**
     * Parameters come in the order argument, kind, target, which differs from the field order.
     */
    constructor(argument: Int, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    constructor(argument: Int, target: RecyclerView) : this(argument, 2, target)

    override fun run() {
        when (kind) {
            0 -> {
                // If the handler holds no listener, this kind does nothing.
                val d = (target as ActionHandler).target as ActionListener?
                if (d != null)
                    d.onAction(argument)
                return
            }

            1 -> {
                val d = target as MaterialCalendar<*>
                // requireView throws if the calendar's view has not been created yet.
                d.requireView().findViewById<RecyclerView>(com.google.android.material.R.id.mtrl_calendar_months).smoothScrollToPosition(argument)
                return
            }

            2 -> {
                val d = target as RecyclerView
                d.smoothScrollToPosition(argument)
                return
            }

            3 -> {
                val d = target as PositionHandler
                d.onPosition(argument)
                return
            }

            4 -> {
                val e = target as MFMembershipActivity
                // The system brightness is written outside the try, so only a missing setting on
                // the read below is caught.
                Settings.System.putInt(
                    e.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS,
                    argument
                )

                try {
                    val lux = Settings.System.getInt(
                        e.contentResolver,
                        Settings.System.SCREEN_BRIGHTNESS
                    )
                    val lp = e.window.attributes
                    // The setting runs from 0 to 255 while window brightness is a fraction; for
                    // example, 128 becomes about 0.502.
                    lp.screenBrightness = lux / 255.0f
                    e.window.attributes = lp
                } catch (ex: Settings.SettingNotFoundException) {
                    ex.printStackTrace()
                }
                return
            }

            5 -> {
                val e = target as ConversationListView
                e.listController.update(argument)
                return
            }

            6 -> {
                val e = target as ArrayList<InitCallback>
                val n = e.size
                // Argument 1 reports success to every callback, and any other value reports
                // failure with a null cause; an empty list does nothing.
                if (argument != 1) {
                    var i = 0

                    while (true) {
                        if (i >= n) {
                            return
                        }

                        val callback = e[i] as InitCallback
                        callback.onFailed(null)
                        ++i
                    }
                } else {
                    for (index in 0..<n) {
                        val callback = e[index] as InitCallback
                        callback.onInitialized()
                    }
                }

                return
            }

            else -> {
                // Every kind above 6 or below 0 selects an item in the schedule list.
                val e = target as ScheduleListFragment
                e.selectItem(argument)
            }
        }
    }

    /**
     * Copies the list, so later changes by the caller do not change which callbacks run; a null
     * list throws NullPointerException here.
     */
    constructor(list: List<*>?, argument: Int, error: Throwable?) : this(
        argument,
        6,
        ArrayList<Any?>(list ?: throw NullPointerException("initCallbacks cannot be null"))
    )
}

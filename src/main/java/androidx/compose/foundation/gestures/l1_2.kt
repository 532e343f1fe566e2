/*
 * Adapts a Compose State into a single-argument function that re-reads state.value on each call.
 * The value is cast to whatever its branch expects (a Float or d1.g_2 callback, a Shape, a Number,
 * or a SessionDetailsUiState), and the argument is either forwarded to it, drawn or applied on a
 * scope, or used to trigger an analytics log. If the stored value or the argument does not match
 * the kind's expected type, the call throws ClassCastException.
 */
package androidx.compose.foundation.gestures

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.q3_2
import androidx.compose.ui.graphics.z1_2
import com.albelix.utils.AnalyticsEvent
import com.albelix.v2.sessionDetail.logSessionEvent
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailsUiState

/**
 * `Function1` whose behaviour is selected by [kind]; every branch reads the current value of [state].
 */
class l1_2(
    val state: State<*>,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            // Because the callback is read from state inside invoke rather than captured at
            // construction, a newer function stored in state is used on the next call without
            // rebuilding this object; the callee's return value is dropped and Unit is returned.
            0 -> {
                (state.value as Function1<Float, Any?>).invoke(p0 as Float)
                Unit
            }
            // The callee must return a Number or the cast throws; the number is narrowed to Float,
            // so a Double 2.5 comes back as 2.5f and an Int 3 as 3.0f.
            1 -> ((state.value as Function1<Float, Any?>).invoke(p0 as Float) as Number).toFloat()
            2 -> {
                (state.value as Function1<d1.g_2, Any?>).invoke(p0 as d1.g_2)
                Unit
            }
            3 -> {
                val scope = p0 as androidx.compose.ui.graphics.drawscope.h_2
                val color = (state.value as Shape).a
                // The draw call runs only when Shape.c(color, Shape.i) is false; otherwise nothing
                // is drawn and the branch still returns Unit.
                if (!Shape.c(color, Shape.i)) {
                    androidx.compose.ui.graphics.drawscope.h_2.f(scope, color, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            4 -> {
                val scope = p0 as z1_2
                // The state may hold any Number, so an Int 3 reaches e as 3.0f; kinds 4 to 7 all
                // take this same path.
                val value = (state.value as Number).toFloat()
                (scope as q3_2).e(value)
                Unit
            }
            5 -> {
                val scope = p0 as z1_2
                val value = (state.value as Number).toFloat()
                (scope as q3_2).e(value)
                Unit
            }
            6 -> {
                val scope = p0 as z1_2
                val value = (state.value as Number).toFloat()
                (scope as q3_2).e(value)
                Unit
            }
            7 -> {
                val scope = p0 as z1_2
                val value = (state.value as Number).toFloat()
                (scope as q3_2).e(value)
                Unit
            }
            8 -> {
                val scope = p0 as z1_2
                // The value is negated and passed to w rather than e, so a state holding 12 hands
                // -12.0f to the scope.
                val value = -(state.value as Number).toFloat()
                (scope as q3_2).w(value)
                Unit
            }
            // Share finished: log the share event for the session.
            9 -> {
                // The argument is only type-checked as an ActivityResult; its result code and data
                // are never read, so the event is logged whatever the outcome.
                p0 as androidx.activity.result.ActivityResult
                val module = (state.value as SessionDetailsUiState).module
                val id = (state.value as SessionDetailsUiState).session.id
                val value = AnalyticsEvent.MF_SCHEDULE_SESSION_SHARE_SUCCESS.value
                logSessionEvent(id, value, module)
                Unit
            }
            // Add to calendar finished: log the calendar event for the session.
            else -> {
                // Any kind outside 0 to 9 falls here, so an unexpected kind also logs the calendar
                // event.
                p0 as androidx.activity.result.ActivityResult
                val module = (state.value as SessionDetailsUiState).module
                val id = (state.value as SessionDetailsUiState).session.id
                val value = AnalyticsEvent.MF_SCHEDULE_ADD_TO_CALENDAR_SUCCESS.value
                logSessionEvent(id, value, module)
                Unit
            }
        }
}

/*
 * One class stands in for the card content of either slot tab. Each public constructor fixes the
 * variant and fills the fields that variant needs, leaving the others null. invoke builds the
 * matching card composable and calls it with the slot, the Composer and the changed flags. Colours
 * are stored as raw Long values and turned back into Compose Color on every call.
 */
package com.albelix.v2.appointments.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.appointment.AppointmentSlotItem
import app.sessions.status.StatusLabelStyleResolver
import app.theme.ColorScheme
import app.trial.WelvaNorSlotItem
import com.albelix.v2.appointments.viewmodel.AppointmentBookingViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel

/**
 * The slot card of one pager page of the slot tab view: variant 0 draws an appointment slot card,
 * variant 1 a trial offer slot card with its status label. The three Longs are the card
 * background, the date/time icon tint and the title colour.
 */
class SlotTabContent private constructor(
    val variant: Int,
    val viewModel: Any?,
    val title: String?,
    val colors: ColorScheme?,
    val onSlotClick: Function1<*, *>?,
    val cardBackground: Long,
    val dateTimeIconTint: Long,
    val titleColor: Long,
    val statusLabelStyleResolver: StatusLabelStyleResolver?,
) : Function3<Any?, Composer, Int, Unit> {

    /** Variant 0, the appointments slot card; title is the location name shown on the card. */
    constructor(
        viewModel: AppointmentBookingViewModel?,
        title: String?,
        colors: ColorScheme?,
        onSlotClick: Function1<*, *>?,
        cardBackground: Long,
        dateTimeIconTint: Long,
        titleColor: Long,
    ) : this(0, viewModel, title, colors, onSlotClick, cardBackground, dateTimeIconTint, titleColor, null)

    /** Variant 1, the trial offer slot card. */
    constructor(
        colors: ColorScheme?,
        viewModel: RaldeLorViewModel?,
        onSlotClick: Function1<*, *>?,
        cardBackground: Long,
        dateTimeIconTint: Long,
        titleColor: Long,
        statusLabelStyleResolver: StatusLabelStyleResolver?,
    ) : this(1, viewModel, null, colors, onSlotClick, cardBackground, dateTimeIconTint, titleColor, statusLabelStyleResolver)

    override fun invoke(slot: Any?, composer: Composer, changed: Int) {
        // A missing click callback becomes a function that does nothing, so the card always has a
        // handler. The cast drops the callback's argument type, so the slot is passed on
        // unchecked.
        @Suppress("UNCHECKED_CAST")
        val click = (onSlotClick ?: { _: Any? -> }) as (Any?) -> Unit
        // The variant decides the casts. Variant 0 needs an AppointmentBookingViewModel and
        // colours; variant 1 needs a RaldeLorViewModel, colours and a style resolver. Each !!
        // throws if its value was given as null.
        val card: Any = if (variant == 0) {
            // Each Long goes through toULong into Color, restoring the packed value that
            // Color.value.toLong() would give.
            appointmentSlotCard(
                viewModel as AppointmentBookingViewModel, title, colors!!, { s: AppointmentSlotItem -> click(s) },
                Color(cardBackground.toULong()), Color(dateTimeIconTint.toULong()), Color(titleColor.toULong()),
            )
        } else {
            welvaNorSlotCard(
                colors!!, viewModel as RaldeLorViewModel, { s: WelvaNorSlotItem -> click(s) },
                Color(cardBackground.toULong()), Color(dateTimeIconTint.toULong()), Color(titleColor.toULong()),
                statusLabelStyleResolver!!,
            )
        }
        // A composable (T) -> Unit is a Function3<T, Composer, Int, Unit> at run time (a
        // ComposableLambda, which Kotlin's checked cast refuses: see composableContent).
        androidx.compose.runtime.internal.composableContent<(Any?, Composer, Int) -> Unit>(card)(slot, composer, changed)
    }
}

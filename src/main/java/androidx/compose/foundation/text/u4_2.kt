package androidx.compose.foundation.text

import androidx.compose.material3.ge_2
import androidx.compose.material3.nh_2
import androidx.compose.material3.p5_2
import androidx.compose.material3.q5_2
import androidx.compose.runtime.b7_2
import com.albelix.mfClass.spotbooking.SpotBookingLambda2

/**
 * Each branch casts d and the three arguments to the types it expects, so the tag a must be paired
 * with a matching d or the call fails with ClassCastException.
 */
class u4_2(
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? = when (a) {
        0 -> {
            val sizeModifier = d as t4_2
            val measureScope = first as androidx.compose.ui.layout.h2_2
            val measurable = second as androidx.compose.ui.layout.d2_2
            val constraints = third as f2.c_2
            // Packed size: width in the high 32 bits, height in the low 32 bits
            val size = sizeModifier.a
            val minWidth = f2.c_2.j(constraints.a)
            // The width from the high half and the height from the low half are each passed to
            // rn.b0_2.c along with two bounds read from the incoming constraints, then used as the
            // new constraints for the child.
            val placeable = measurable.measure_BRTryo0(
                f2.c_2.a(
                    constraints.a,
                    rn.b0_2.c((size shr 32).toInt(), minWidth, f2.c_2.h(constraints.a)),
                    0,
                    rn.b0_2.c((size and 0xffffffffL).toInt(), f2.c_2.i(constraints.a), f2.c_2.g(constraints.a)),
                    0,
                    10,
                )
            )
            androidx.compose.ui.layout.h2_2.i(
                measureScope,
                placeable.a_4,
                placeable.d,
                androidx.compose.foundation.lazy.o1_2(2, placeable),
            )
        }
        1 -> androidx.compose.foundation.text.input.internal.k0_2.o0(
            d as androidx.compose.foundation.text.input.internal.k0_2,
            first as Int,
            second as Int,
            third as Boolean,
        )
        2 -> androidx.compose.foundation.text.input.internal.o3_2.o0(
            d as androidx.compose.foundation.text.input.internal.o3_2,
            first as Int,
            second as Int,
            third as Boolean,
        )
        3 -> {
            val scrollBehavior = d as androidx.compose.material3.q0_2?
            val measureScope = first as androidx.compose.ui.layout.h2_2
            // The child is measured with the incoming constraints unchanged, and its full height
            // is handed to g before any offset is read.
            val placeable = (second as androidx.compose.ui.layout.d2_2).measure_BRTryo0((third as f2.c_2).a)
            if (scrollBehavior != null) {
                val state = scrollBehavior.state
                if (state != null) {
                    (state as androidx.compose.material3.t0_2).g(-placeable.d.toFloat())
                }
            }
            // The state is read again after g, so the offset already reflects the height just
            // measured.
            val currentState = scrollBehavior?.state
            val offset = if (currentState != null) {
                (currentState as androidx.compose.material3.t0_2).c()
            } else {
                // With no scroll behavior the offset is 0 and the reported height equals the
                // measured height.
                0.0f
            }
            val height = placeable.d + offset
            // A negative sum is reported as 0, e.g. height 120 with offset -150 gives -30, laid
            // out as 0.
            androidx.compose.ui.layout.h2_2.i(
                measureScope,
                placeable.a_4,
                nn.a_2.g(if (height < 0.0f) 0.0f else height),
                androidx.compose.foundation.lazy.o1_2(4, placeable),
            )
        }
        4 -> {
            val heightProvider = d as kotlin.jvm.functions.Function0<Any?>
            val measureScope = first as androidx.compose.ui.layout.h2_2
            val measurable = second as androidx.compose.ui.layout.d2_2
            val constraints = third as f2.c_2
            val height = (heightProvider.invoke() as f2.j_2).a
            // A NaN height from the provider passes 0 instead of a converted pixel value.
            val maxHeight = f2.d_2.f(
                if (!f2.j_2.a(height, Float.NaN)) measureScope.K(height) else 0,
                constraints.a,
            )
            val placeable = measurable.measure_BRTryo0(f2.c_2.a(constraints.a, 0, 0, maxHeight, 0, 11))
            androidx.compose.ui.layout.h2_2.i(
                measureScope,
                placeable.a_4,
                placeable.d,
                androidx.compose.foundation.lazy.o1_2(7, placeable),
            )
        }
        5 -> {
            val loadingState = d as b7_2
            val composer = second as androidx.compose.runtime.ComposerImpl
            val changed = third as Int
            // When the masked flags equal 16 the content is not emitted and U runs instead.
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                // The spinner replaces the label while loading, so the two never show together.
                if (loadingState.getValue_3() as Boolean) {
                    // The two branches pass different keys to a0 and each closes with t(false)
                    // before leaving.
                    composer.a0(165229825)
                    val modifier = androidx.compose.foundation.layout.g_2.size_3ABfNKs(
                        androidx.compose.ui.Modifier.Companion,
                        16f,
                    )
                    ge_2.CircularProgressIndicator_4lLiAd8(
                        modifier, androidx.compose.ui.graphics.Shape.e, 2f, 0L, 0,
                        0.0f, composer, 438, 56,
                    )
                    composer.t(false)
                } else {
                    composer.a0(165555077)
                    nh_2.Text_Nvy7gAk(
                        "Join challenge", null, 0L, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142,
                    )
                    composer.t(false)
                }
            } else {
                composer.U()
            }
            Unit
        }
        6 -> {
            val datePickerState = d as q5_2
            val composer = second as androidx.compose.runtime.ComposerImpl
            val changed = third as Int
            if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                p5_2.DatePicker(datePickerState, null, null, null, null, null, false, null, composer, 1572864, 190)
            } else {
                composer.U()
            }
            Unit
        }
        7 -> SpotBookingLambda2(
            third,
            d as kotlinx.coroutines.channels.d_2,
            first as kotlinx.coroutines.selects.o_2,
            4,
        )
        8 -> a2.c_2(6, d as kotlinx.coroutines.sync.f_2, second)
        else -> {
            (d as kotlinx.coroutines.sync.l_2).b()
            Unit
        }
    }
}

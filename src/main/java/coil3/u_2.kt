/*
 * Dispatches one callback over a fixed pairing of a captured object and a selector. The object `d`
 * and the selector `a` are set at construction and never change, so each instance always runs the
 * same branch of `invoke`. Branches either act on `d` (update a view model, adapter, cache flag,
 * channel or future) and return Unit, or compute and return a value from `d` and the argument. The
 * else branch serves every value of `a` outside 0 through 24.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package coil3

import androidx.activity.result.ActivityResult
import androidx.compose.ui.contentcapture.c_2
import androidx.compose.ui.platform.SoftwareKeyboardController

import coil3.disk.q

import com.albelix.mfmodules.presentation.viewmodel.NotificationSettingsViewModel as MfModulesViewModel
import com.albelix.notifications.data.repository.PushSettingsRepository as NotificationRepository
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.login.viewmodel.EmailViewModel as LoginViewModel
import com.albelix.v2.preferences.PreferencesActivity
import com.albelix.v2.profile.ProfileActivity
import com.albelix.v2.profile.profileAdapter
import com.albelix.v2.profile.setData
import com.albelix.v2.sessionDetail.viewmodel.SessionDetailViewModel
import com.albelix.v2.sessions.actions.PaymentFlowResultPayload
import com.albelix.views.CustomBottomNavigationBar

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

import okhttp3.internal.cache.DiskLruCache
import journal.hasWriteErrors

import kotlinx.serialization.ContextualSerializer

import serializers.ClassDescriptorSerializer
import serializers.StructureDescriptorSerializer

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

/** Single-argument callback; [a] selects which behaviour applies to the captured [d]. */
class u_2(
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Every branch casts `d` to the type its case expects before doing anything else. A
        // mismatched pairing of `a` and `d` fails with ClassCastException before any side effect.
        val target = d
        return when (a) {
            0 -> target as Image
            1 -> {
                (target as coil3.disk.DiskLruCache).q = true
                Unit
            }
            2 -> {
                val counter = target as kotlin.jvm.internal.Ref.IntRef
                if (arg != null) {
                    throw ClassCastException()
                }
                counter.element++
                throw NullPointerException()
            }
            3 -> {
                val viewModel = target as CartViewModel
                val result = arg as ActivityResult
                // Only the result's intent is forwarded, and it may be null. The result code is
                // dropped here, unlike in case 8.
                viewModel.onPaymentActivityResult(result.data)
                Unit
            }
            4 -> {
                (target as LoginViewModel).setEmail(arg as String)
                Unit
            }
            5 -> {
                val controller = target as SoftwareKeyboardController?
                if (controller != null) {
                    controller.hide()
                }
                Unit
            }
            6 -> {
                val activity = target as PreferencesActivity
                activity.adapter.setData(arg as List<Nothing>)
                Unit
            }
            7 -> {
                val activity = target as ProfileActivity
                activity.profileAdapter.setData(arg as List<Nothing>)
                Unit
            }
            8 -> {
                val viewModel = target as SessionDetailViewModel
                val result = arg as ActivityResult
                val data = result.data
                // A missing "type" extra on a cancelled result is reported as a cancel
                val type = data?.getStringExtra("type") ?: if (result.resultCode == 0) "CANCEL" else null
                // With resultCode 0 and no intent, the payload is "CANCEL" followed by four nulls.
                // With resultCode -1 and no intent, all five fields are null.
                viewModel.onPaymentFlowResult(
                    PaymentFlowResultPayload(
                        type,
                        data?.getStringExtra("url"),
                        data?.getStringExtra("expr"),
                        data?.getStringExtra("ssoTemplate"),
                        data?.getStringExtra("paymentMeta"),
                    )
                )
                Unit
            }
            9 -> {
                val view = target as CustomBottomNavigationBar
                // The index may be null. The work is posted to the view's message queue, so it
                // runs later on the view's thread rather than inside this call.
                val index = arg as Int?
                view.post(c_2(19, view, index))
                Unit
            }
            10 -> {
                val descriptor = target as SerialDescriptor
                val index = arg as Int
                // The result has the form name, colon, serial name. For example, element 0 named
                // "id" whose descriptor's serialName is "kotlin.Int" yields "id: kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            11 -> ClassDescriptorSerializer.buildDescriptor(target as ClassDescriptorSerializer, arg as ClassSerialDescriptorBuilder)
            12 -> {
                val descriptor = target as SerialDescriptor
                val index = arg as Int
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            13 -> StructureDescriptorSerializer.buildDescriptor(target as StructureDescriptorSerializer, arg as ClassSerialDescriptorBuilder)
            14 -> target as ContextualSerializer<*>
            // The identity check keeps a collection that contains itself from recursing through
            // its own toString. A null element prints as "null".
            15 -> if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            16 -> {
                val map = target as AbstractMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // Class.isInstance returns false for a null argument, so nulls never match.
            17 -> (target as Class<*>).isInstance(arg)
            18 -> {
                val sequence = target as Sequence<*>
                if (arg == null) {
                    // The message embeds the sequence's own toString. Any non-null element passes
                    // through unchanged.
                    throw IllegalArgumentException("null element found in $sequence.")
                }
                arg
            }
            // Uses equals on each element, so a null argument matches a null entry.
            19 -> (target as Array<*>).contains(arg)
            // The argument is a group number. The result is null when that group did not take part
            // in the match.
            20 -> (target as MatchGroupCollection)[arg as Int]
            21 -> {
                (target as ReceiveChannel<*>).cancelConsumed(arg as Throwable?)
                Unit
            }
            22 -> {
                val channels = target as Array<ReceiveChannel<*>>
                val cause = arg as Throwable?
                var error: Throwable? = null
                // Every channel is cancelled even if an earlier one throws, so one failure cannot
                // leave later channels unconsumed.
                for (channel in channels) {
                    try {
                        channel.cancelConsumed(cause)
                    } catch (t: Throwable) {
                        if (error == null) {
                            // The first failure becomes the thrown error, and each later one is
                            // attached to it as suppressed. With three channels where the first
                            // and third throw, the first exception is thrown carrying the third as
                            // suppressed.
                            error = t
                        } else {
                            error.addSuppressed(t)
                        }
                    }
                }
                if (error != null) {
                    throw error
                }
                Unit
            }
            23 -> {
                (target as DiskLruCache).hasWriteErrors = true
                Unit
            }
            // Builds a new view model from the captured repository on each call. The argument is
            // ignored.
            24 -> MfModulesViewModel(target as NotificationRepository)
            else -> {
                // A null argument completes the future normally with Unit, and a non-null one
                // completes it exceptionally. If the future is already done, CompletableFuture
                // leaves its existing outcome in place.
                val future = target as CompletableFuture<Unit>
                val error = arg as Throwable?
                if (error == null) {
                    future.complete(Unit)
                } else {
                    future.completeExceptionally(error)
                }
                Unit
            }
        }
    }
}

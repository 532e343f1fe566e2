/*
 * Dispatches on switchId to one of eight behaviours, each reading its captured receiver and extra
 * plus the call arguments through unchecked casts, so a caller must pass exactly the types its
 * branch expects or a ClassCastException is thrown. Branch 0 resolves a typeface from a SpanStyle
 * and attaches it as a span. Branch 1 feeds a pointer change into a drag node and its event
 * channel. Branches 2 to 4 build composable content and run it with the Composer and Int given as
 * the second and third arguments. The remaining branches forward to coroutine undelivered-element
 * handling and mutex unlocking, and every branch returns Unit.
 */
package app.ui.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.fontColor
import colors.widgetBackgroundColor
import com.albelix.abbeycroftleisure.R
import com.albelix.v2.sessions.ui.subviews.ErrorView
import com.albelix.v2.sessions.ui.subviews.calendarView.MFACalendarDayData
import com.albelix.v2.raldelor.ui.subviews.WelvaNorConsentCheckBox
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.internal.callUndeliveredElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.MutexImpl
import app.theme.ColorScheme

/**
 * switchId, receiver and extra are fixed at construction, so one instance runs the same branch on
 * every call; any switchId other than 0 to 6 takes the mutex hand-off branch.
 */
class ComposeSwitchLambda(val switchId: Int, val receiver: Any?, val extra: Any?) : (Any?, Any?, Any?) -> Any? {

    /**
     * The declared result is non-null Any although the function type allows Any?, which holds
     * because each branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (switchId) {
            0 -> {
                val spannable = receiver as Spannable
                // The resolver's result is cast to Typeface below, so a resolver that returns
                // anything else fails there rather than at this cast.
                val resolveTypeface = extra as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Any?
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int

                val fontFamily = style.fontFamily
                // Missing weight, style and synthesis fall back to Normal, Normal and All, the
                // same defaults applySpanStyle uses, so this span and a paint styled from the same
                // SpanStyle resolve the same typeface.
                val fontWeight = style.fontWeight ?: FontWeight.Normal
                val fontStyle = style.fontStyle ?: FontStyle.Normal
                val fontSynthesis = style.fontSynthesis ?: FontSynthesis.All

                val resolved = resolveTypeface(
                    fontFamily,
                    fontWeight,
                    fontStyle,
                    fontSynthesis
                )
                val typeface = resolved as Typeface

                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
                // exactly at start or end; start and end must lie within the spannable or setSpan
                // throws.
                spannable.setSpan(
                    TypefaceSpan(typeface),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return Unit
            }
            1 -> {
                val dragState = receiver as DragGestureNode
                val velocityTracker = extra as VelocityTracker
                var anyConsumed = p1 as PointerInputChange
                var pos = p2 as PointerInputChange
                val delta = p3 as Offset

                // The offset is reset on every call, including calls where canDrag rejects the
                // change and nothing is sent.
                dragState.dragOffset = Offset.Zero
                if (dragState.canDrag(anyConsumed)) {
                    // Start dragging if not already active
                    if (!dragState.isDragging) {
                        // The channel is created once and kept across drags; being unlimited,
                        // trySend below does not fail for lack of room while dragLoop falls
                        // behind.
                        if (dragState.channel == null) {
                            dragState.channel = Channel(capacity = Channel.UNLIMITED)
                        }
                        // The flag is set before launching, so a later call that arrives before
                        // dragLoop runs sees isDragging and does not launch a second loop.
                        dragState.isDragging = true
                        dragState.coroutineScope.launch {
                            dragState.dragLoop()
                        }
                    }

                    // Track velocity
                    velocityTracker.addPointerInputChange(anyConsumed)

                    // Send the drag event
                    val distance: Offset = pos.position - delta
                    // For position (100, 50) and delta (10, 5) the event carries (90, 45); if the
                    // channel is null nothing is sent, and a failed trySend is dropped without an
                    // error.
                    dragState.channel?.trySend(DragEvent.DragStarted(distance))
                }
                return Unit
            }
            2 -> {
                val onRetry = receiver as () -> Unit
                val colorScheme = extra as ColorScheme
                val padding = p1 as PaddingValues

                // Building the lambda draws nothing; the content only runs when render is called
                // with the caller's Composer.
                val content: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .background(Color.White),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Title and popup handler are null and the theme and background are fixed,
                        // so only the retry callback and colour scheme vary between callers.
                        ErrorView(
                            title = null,
                            description = stringResource(R.string.default_error_description_no_data),
                            onShowPopup = null,
                            isLightTheme = true,
                            onClickRetry = onRetry,
                            backgroundColor = Color.White,
                            colorScheme = colorScheme
                        )
                    }
                }
                // Runs the composable content with the composer handed to this function
                val render = content as (Composer, Int) -> Unit
                // p2 must be a Composer and p3 an Int; any other type fails these casts before the
                // content runs.
                render(p2 as Composer, p3 as Int)
                return Unit
            }

            3 -> {
                val dayData = receiver as MFACalendarDayData
                // textColor is read through value inside the content, so both labels use the
                // colour current at composition and a change to the state recomposes them.
                val textColor = extra as State<Color>

                val content: @Composable () -> Unit = {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 4.dp, vertical = 6.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Both labels are one line without soft wrap and end in an ellipsis, so a
                        // long day or weekday label is cut off instead of enlarging the cell.
                        Text(
                            text = dayData.day,
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor.value,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            color = textColor.value,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                            textAlign = TextAlign.Center,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            text = dayData.dayOfWeek
                        )
                    }
                }
                // Runs the composable content with the composer handed to this function
                val render = content as (Composer, Int) -> Unit
                render(p2 as Composer, p3 as Int)
                return Unit
            }

            4 -> {
                val colorScheme = receiver as ColorScheme
                val checked = extra as MutableState<Boolean>

                val content: @Composable () -> Unit = {
                    val toggle: (Boolean) -> Unit = remember<(Boolean) -> Unit> { { checked.value = it } }
                    WelvaNorConsentCheckBox(
                        checked = checked.value,
                        onToggle = toggle,
                        primary = Color(colorScheme.tintAndShade.colorValue()),
                        widgetBackGroundColor = widgetBackgroundColor(colorScheme),
                        fontColor = fontColor(colorScheme),
                        nonClickableText = { }
                    )
                }
                // Runs the composable content with the composer handed to this function
                val render = content as (Composer, Int) -> Unit
                render(p2 as Composer, p3 as Int)
                return Unit
            }

            5 -> {
                val onUndeliveredElement = receiver as (Any?) -> Unit
                val context = p3 as CoroutineContext

                // extra is the element that was not delivered and context is the coroutine context
                // passed on for reporting, with receiver as the handler.
                onUndeliveredElement.callUndeliveredElement(extra, context)
                return Unit
            }

            6 -> {
                val mutex = receiver as MutexImpl

                // extra serves as the owner token; unlock with an owner throws
                // IllegalStateException when the mutex is not locked or is held by a different
                // owner.
                mutex.unlock(extra)
                return Unit
            }

            else -> {
                val mutex = receiver as MutexImpl
                val waiter = extra as MutexImpl.CancellableContinuationWithOwner

                val ownerToken = waiter.owner
                // Writing the waiter's owner into the mutex before unlocking with the same token
                // makes the owner check in unlock match that token.
                mutex.owner.value = ownerToken
                mutex.unlock(ownerToken)
                return Unit
            }
        }
    }
}

/*
 * Renders the cart screen and the small pieces it is built from, with all cart data and decisions
 * held by a CartViewModelContract. CartScreen turns the view model's flows into Compose state. It
 * also forwards lifecycle events and payment results to the view model, and calls its start method
 * once with callbacks that set this screen's local dialog, login and payment-error state.
 * Everything is stacked in one Box: the Scaffold with the cart content first, then up to four
 * alert dialogs drawn on top. Each dialog is shown exactly while its state value is non-null. The
 * other functions draw the item cards, their dates, a dashed divider, the empty-cart message and
 * the pay button, and build the Intent that reopens the payment web view.
 */
@file:JvmName("CartScreenKt")
package com.albelix.v2.cart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.cart.CartItemModel
import designsystem.surfaceColor
import com.albelix.abbeycroftleisure.R
import com.albelix.module.WebModule
import com.albelix.myfitapplib.SSOActivityWebView
import com.albelix.v2.cart.viewmodel.CartViewModelContract
import app.alert.style.AlertStatus
import alerts.MFAAlert
import designsystem.dividerColor
import designsystem.primaryButtonColor
import designsystem.primaryTextColor
import designsystem.secondaryTextColor
import designsystem.subtitleTextColor
import androidx.navigation.NavHostController
import app.network.DynamicPathRequest
import org.parceler.Parcels
import theming.AppTheme

/**
 * Root of the cart screen: it owns the UI-only state and hands the view model every hook it needs
 * to drive navigation, dialogs, snackbars and payment.
 */
@Composable
fun CartScreen(navController: NavHostController, vm: CartViewModelContract) {
    val theme = theming.theme
    val context = LocalContext.current
    // A safe cast, so activity is null when the composition's context is not an Activity, for
    // example a wrapped context; the view model receives that null as it stands.
    val activity = context as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current

    // Each collectAsState subscribes while this composable is in composition and recomposes the
    // screen whenever the view model emits a new value.
    val isLoading by vm.isLoading.collectAsState()
    val loadError by vm.loadError.collectAsState()
    val items by vm.items.collectAsState()
    val payButtonLabel by vm.payButtonLabel.collectAsState()
    val actionOverlayVisible by vm.actionOverlayVisible.collectAsState()
    val scheduleButtonAlert by vm.scheduleButtonAlert.collectAsState()
    val licenseUserMessage by vm.licenseUserMessage.collectAsState()
    val loginRequired by vm.loginRequired.collectAsState()

    // ---- Local UI state (not from VM) ----
    var showLogin by remember { mutableStateOf(false) }
    // Holds the request behind a failed payment; the retry dialog further down appears only when
    // this is non-null and also carries a paymentTemplate.
    var errorState by remember { mutableStateOf<DynamicPathRequest?>(null) }
    // Set only through the onShowDialog callback given to vm.start and cleared when the dialog is
    // dismissed.
    var dialogState by remember { mutableStateOf<CartDialogState?>(null) }
    // Remembered so the same host instance survives recomposition; the view model gets this
    // instance in start and can post snackbars to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // This scope is tied to the composition and is cancelled when CartScreen leaves it, so work
    // the view model launches in it stops with the screen.
    val coroutineScope = rememberCoroutineScope()

    // ---- Payment result launcher ----
    val paymentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        vm.onPaymentResult(result)
    }

    // ---- Lifecycle: forward lifecycle events to the view model ----
    DisposableEffect(lifecycleOwner) {
        // Forwards every lifecycle event unfiltered; the view model decides which events matter.
        val observer = LifecycleEventObserver { _, event ->
            vm.onLifecycleEvent(event)
        }
        // The effect is keyed on lifecycleOwner, so if the owner changes the old observer is
        // removed before a new one is added.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Without this removal the observer would outlive the screen and keep calling the view
        // model with events, or deliver each event twice after the owner changes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // ---- Lifecycle: start VM on first composition ----
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once each time CartScreen enters the composition, not on
        // every recomposition. The lambdas write straight into the remembered local state, which
        // lets the view model open dialogs, the login view and the payment-error dialog without
        // holding Compose state itself.
        vm.start(
            activity = activity,
            coroutineScope = coroutineScope,
            context = context,
            navHost = navController,
            onShowDialog = { dialogState = it },
            snackbarHostState = snackbarHostState,
            onShowLogin = { showLogin = it },
            paymentLauncher = paymentLauncher,
            onPaymentError = { errorState = it }
        )
    }

    // One colour is used for both the Scaffold container and the content background, so the two
    // surfaces match.
    val screenBg = Color(theme.tintAndShade.background())

    // The Box lets the dialogs below draw over the Scaffold rather than being laid out inside it.
    Box(modifier = Modifier.fillMaxSize()) {
        // ----- Main content -----
        Scaffold(
            topBar = { CartTopBar(navController, theme) },
            snackbarHost = {
                SnackbarHost(snackbarHostState) { data ->
                    Snackbar(
                        snackbarData = data,
                        containerColor = primaryTextColor(theme),
                        contentColor = surfaceColor(theme)
                    )
                }
            },
            containerColor = screenBg
        ) { paddingValues ->
            CartScreenContent(
                paddingValues = paddingValues,
                background = screenBg,
                vm = vm,
                theme = theme,
                items = items,
                isLoading = isLoading,
                loadError = loadError,
                loginRequired = loginRequired,
                payButtonLabel = payButtonLabel,
                navController = navController,
                actionOverlayVisible = actionOverlayVisible,
                showLogin = showLogin,
                onShowLoginChange = { showLogin = it }
            )
        }

        // ========== Cancel Booking AlertDialog ==========
        val alertDialog = scheduleButtonAlert
        // Copied into a local val first because a delegated state property cannot be smart-cast to
        // non-null. The buttons cross over: the primary button uses the cancel label and calls
        // onCancelAlert, while the secondary button uses the yes label and calls onConfirmAlert.
        if (alertDialog != null) {
            val body = alertDialog.message
            MFAAlert(
                AlertStatus.Warning,
                title = alertDialog.title,
                message = body,
                primaryButtonText = stringResource(R.string.mf_cancel_button_areyousure_cancel),
                onPrimaryClick = { vm.onCancelAlert() },
                secondaryButtonText = stringResource(R.string.mf_cancel_button_areyousure_yes),
                onSecondaryClick = { vm.onConfirmAlert() }
            )
        }

        // ========== License user message AlertDialog ==========
        val currentLicenseMessage = licenseUserMessage
        // Shown while the view model holds a license message; dismissing it leaves clearing the
        // message to onErrorDismiss.
        if (currentLicenseMessage != null) {
            MFAAlert(
                AlertStatus.Error,
                title = stringResource(R.string.mf_common_error_title),
                message = currentLicenseMessage,
                primaryButtonText = stringResource(R.string.OK),
                onDismissRequest = { vm.onErrorDismiss() }
            )
        }

        // ========== Results AlertDialog ==========
        val currentDialog = dialogState
        // The primary button runs the dialog's own onConfirm; in this code dialogState is set back
        // to null only through onDismissRequest.
        if (currentDialog != null) {
            MFAAlert(
                currentDialog.type,
                title = currentDialog.title,
                message = currentDialog.message,
                primaryButtonText = stringResource(R.string.OK),
                onPrimaryClick = { currentDialog.onConfirm() },
                onDismissRequest = { dialogState = null }
            )
        }

        // ========== Payment Error Template AlertDialog ==========
        val currentError = errorState
        // Two checks must both pass: a payment error without a paymentTemplate shows no dialog
        // here.
        if (currentError != null) {
            val template = currentError.paymentTemplate
            if (template != null) {
                // Button labels from the server template win, and the string resources are used
                // only when the template leaves a label null.
                val proceedText = template.proceedButton ?: stringResource(R.string.mf_payment_proceed_button_default)
                val cancelText = template.cancelButton ?: stringResource(R.string.alert_dialog_cancel)
                // Proceed builds a fresh payment Intent from the same request and launches it
                // through paymentLauncher, so the retry's result also reaches vm.onPaymentResult.
                // If no Intent can be built, nothing is launched. The cancel button has no click
                // handler of its own, and errorState is cleared only on dismiss.
                MFAAlert(
                    AlertStatus.Warning,
                    title = currentError.title,
                    message = currentError.message,
                    primaryButtonText = proceedText,
                    onPrimaryClick = {
                        createPaymentIntent(context, currentError)?.let { paymentLauncher.launch(it) }
                    },
                    secondaryButtonText = cancelText,
                    onDismissRequest = { errorState = null }
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// Dashed line
// ---------------------------------------------------------------------------

@Composable
@JvmName("DashedLine")
fun DashedLine(color: Color) {
    // Dash and gap are both 4dp, turned into pixels with the current density; at density 2.0 that
    // gives an 8px dash followed by an 8px gap.
    val density = LocalDensity.current
    val dashDp = 4.dp
    val dashPx = with(density) { dashDp.toPx() }
    val gapPx = with(density) { dashDp.toPx() }
    // A phase of 0 starts the pattern with a full dash at the left edge.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashPx, gapPx), 0f)
    // The Canvas is 1dp tall and the line runs along y = 0 for the full measured width, so it
    // stretches to whatever width the parent allows.
    Canvas(modifier = Modifier.fillMaxWidth().height(1.dp)) {
        drawLine(
            color = color,
            start = androidx.compose.ui.geometry.Offset(0f, 0f),
            end = androidx.compose.ui.geometry.Offset(size.width, 0f),
            pathEffect = pathEffect
        )
    }
}

// ---------------------------------------------------------------------------
// Empty cart content
// ---------------------------------------------------------------------------

@Composable
fun EmptyCartContent(title: String?, subtitle: String?) {
    val theme = theming.theme
    // A null or blank title falls back to a hardcoded string, whereas a null or blank subtitle
    // falls back to a string resource.
    val resolvedTitle = title?.takeIf { it.isNotBlank() } ?: "Your basket is empty"
    val resolvedSubtitle = subtitle?.takeIf { it.isNotBlank() }
        ?: stringResource(R.string.v2_cart_empty_subtitle)

    // The bottom padding adds up to 102dp (46 + 24 + 32) against 32dp at the top, so the centred
    // group sits above the true middle; 46dp is also ActionButton's height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 46.dp + 24.dp + 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(id = R.drawable.v2_cart),
            contentDescription = null,
            tint = secondaryTextColor(theme),
            modifier = Modifier.size(64.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Capping the width at 280dp makes long titles wrap into a narrow centred block instead of
        // spanning the screen.
        Text(
            text = resolvedTitle,
            style = TextStyle(
                color = primaryTextColor(theme),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.manrope_bold_file))
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(max = 280.dp)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = resolvedSubtitle,
            style = TextStyle(
                color = secondaryTextColor(theme),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.manrope_medium_file))
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier.widthIn(max = 280.dp)
        )
    }
}

// ---------------------------------------------------------------------------
// Cart item card
// ---------------------------------------------------------------------------

@Composable
fun CartItemCard(
    item: CartItemModel,
    onDetails: (() -> Unit)?,
    onCardClick: (() -> Unit)?,
    theme: AppTheme
) {
    val cardBg = surfaceColor(theme)
    val titleColor = primaryTextColor(theme)
    val locationColor = subtitleTextColor(theme)
    val labelColor = secondaryTextColor(theme)
    val detailsColor = dividerColor(theme)
    val borderColor = dividerColor(theme)
    // The delete icon takes the theme's alert status colour, not a text colour.
    val iconTint = Color(theme.status.alert.color)
    val cardShape = RoundedCornerShape(10.dp)

    // Modifier order matters here. Background and border come before clickable, so the ripple
    // follows the rounded card. Padding comes last, so the touch area includes the padding. The
    // clickable modifier is added only when onCardClick is non-null, so a card without it gets no
    // click handling.
    val columnModifier = Modifier
        .fillMaxWidth()
        .background(cardBg, cardShape)
        .border(1.dp, borderColor, cardShape)
        .then(if (onCardClick != null) Modifier.clickable(onClick = onCardClick) else Modifier)
        .padding(horizontal = 20.dp, vertical = 14.dp)

    Column(modifier = columnModifier) {

        // Title + Details button row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the text column all width the delete button does not need, so long
            // titles wrap instead of pushing the button off the card.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                // The title is limited to two lines; no overflow is set, so extra text is cut off
                // rather than ellipsised.
                Text(
                    text = item.title,
                    maxLines = 2,
                    style = TextStyle(
                        color = titleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.manrope_semibold_file)),
                        lineHeight = 22.sp
                    )
                )
                // The spacer sits inside the let, so a missing or blank location leaves no 2dp gap
                // behind.
                item.location?.takeIf { it.isNotBlank() }?.let { location ->
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = location,
                        style = TextStyle(
                            color = locationColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
                            lineHeight = 16.sp
                        )
                    )
                }
            }

            // The button appears only when onDetails is given and shows a delete icon; its null
            // contentDescription leaves it without a spoken label.
            if (onDetails != null) {
                IconButton(
                    onClick = onDetails,
                    modifier = Modifier.size(40.dp).offset(x = 12.dp)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = null,
                        tint = iconTint
                    )
                }
            }
        }

        // Timing row
        item.timeAndDuration?.takeIf { it.isNotBlank() }?.let { timing ->
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = timing,
                style = TextStyle(
                    color = titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    lineHeight = 20.sp
                )
            )
        }

        // Read into locals so that the isNullOrBlank checks smart-cast them to String for the call
        // below.
        val weekday = item.dateWeekday
        val dateDay = item.dateDay
        val dateMonth = item.dateMonth
        // The date row needs all three parts; if any one is null or blank the whole row and its
        // spacer are left out, while a missing suffix only becomes an empty string.
        if (!weekday.isNullOrBlank() && !dateDay.isNullOrBlank() && !dateMonth.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(4.dp))
            CartItemDate(
                weekday = weekday,
                day = dateDay,
                suffix = item.dateDaySuffix ?: "",
                month = dateMonth,
                labelColor = labelColor
            )
        }

        // Divider line + price row
        Spacer(modifier = Modifier.height(10.dp))
        // The dashed divider uses the same divider colour as the card border.
        DashedLine(color = detailsColor)

        // Price — right aligned
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 30.dp)
                .padding(top = 6.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Like the delete button, the price is nudged 4dp right at draw time without changing
            // the Box's layout.
            Text(
                text = item.price,
                modifier = Modifier.offset(x = 4.dp),
                style = TextStyle(
                    color = titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.manrope_bold_file)),
                    lineHeight = 20.sp
                )
            )
        }
    }
}

@Composable
@JvmName("CartItemDate")
fun CartItemDate(weekday: String, day: String, suffix: String, month: String, labelColor: Color) {
    // With weekday "Mon", day "3", suffix "rd" and month "June", this builds "Mon 3rd June", with
    // "rd" at 10sp.
    val annotated = buildAnnotatedString {
        append("$weekday ")
        append(day)
        if (suffix.isNotEmpty()) {
            // BaselineShift(0.5f) is the same shift as BaselineShift.Superscript, so the suffix is
            // raised and small.
            pushStyle(
                SpanStyle(
                    fontSize = 10.sp,
                    baselineShift = BaselineShift(0.5f)
                )
            )
            append(suffix)
            // pop ends the suffix style so the month is drawn in the normal text style again.
            pop()
        }
        append(" $month")
    }
    Text(
        text = annotated,
        modifier = Modifier.semantics {
            // The content description gives screen readers the date as one plain string with no
            // styling spans, for example "Mon 3rd June".
            contentDescription = "$weekday $day$suffix $month"
        },
        style = TextStyle(
            color = labelColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily(Font(R.font.manrope_medium_file)),
            lineHeight = 22.sp
        )
    )
}

// ---------------------------------------------------------------------------
// Primary action button
// ---------------------------------------------------------------------------

@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    val theme = theming.theme
    // The surface colour doubles as the label colour, giving text that contrasts with the primary
    // button fill.
    val btnColor = primaryButtonColor(theme)
    val btnTextColor = surfaceColor(theme)
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = btnColor,
            contentColor = btnTextColor
        )
    ) {
        // The text colour is set directly on Text as well as through contentColor; an explicit
        // colour on Text takes precedence over the content colour the button provides.
        Text(text = text, color = btnTextColor)
    }
}

// ---------------------------------------------------------------------------
// Payment intent helper
// ---------------------------------------------------------------------------

fun createPaymentIntent(context: Context, request: DynamicPathRequest): Intent? {
    // Returns null when the request has no payment template, and callers use ?.let so that nothing
    // is launched in that case.
    val template = request.paymentTemplate ?: return null
    val intent = Intent(context, SSOActivityWebView::class.java).apply {
        // Parcels.wrap turns the template into a Parcelable so it can travel in the Intent's
        // extras.
        putExtra("paymentTemplate", Parcels.wrap(template))
        putExtra("isFromPayment", true)
        // This overload wraps webModule under the WebModule class given explicitly, rather than
        // under its runtime class.
        putExtra("Module_PARCEL_KEY", Parcels.wrap(WebModule::class.java, template.webModule))
    }
    return intent
}

/*
 * Screens of the trial-offer flow, built from a back-button bar, a tappable service row, the
 * services list screen and the slots screen. The services screen gets a
 * RaldeLorServiceListViewModel from a factory built on the module, and sends both taps and the
 * list's single-service auto navigation to onServiceSelected. The slots screen turns its JSON
 * argument back into a WelvaNorServiceItem with Gson. It then has a RaldeLorViewModel load slots
 * for the configured day count and draws RaldeLorSlotList with SessionsCallbacks bound to the nav
 * controller. Each view model comes from viewModel(), so one instance per class lives in the
 * current ViewModelStoreOwner across recompositions.
 */
package com.albelix.v2.raldelor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.navbar.MFANavigationBar
import app.compose.navbar.MFANavigationBarDefaultTitle
import app.trial.WelvaNorServiceItem
import com.albelix.module.Module
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModelFactory
import com.albelix.v2.sessions.ui.SessionsCallbacks
import com.google.gson.Gson

/** Top bar of the trial-offer screens: back button and the optional [title]. */
@Composable
fun RaldeLorTopBar(title: String?, onBackClick: () -> Unit) {
    // The title lambda is always passed, but it draws nothing when the title is null, empty or
    // whitespace, so the bar keeps only its back button.
    MFANavigationBar(
        onBackClick = onBackClick,
        title = { if (!title.isNullOrBlank()) MFANavigationBarDefaultTitle(title) },
    )
}

/**
 * One service in the trial-offer services list: its name and a chevron, over a divider. Tapping
 * it opens the service through [onServiceClick].
 */
@Composable
fun WelvaNorServiceRow(
    service: WelvaNorServiceItem,
    onServiceClick: (WelvaNorServiceItem) -> Unit,
    priceColor: Color,
    accentColor: Color,
    dividerColor: Color,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // clickable comes before padding in the chain, so the 14 dp above and below the text are
        // part of the tap area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(role = Role.Button) { onServiceClick(service) }
                .padding(vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name all the width the chevron leaves; a long name wraps to at
            // most two lines and then ends in an ellipsis.
            Text(
                text = service.displayName,
                modifier = Modifier.weight(1f),
                color = priceColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // No content description is given because the chevron is decorative and the row's text
            // already names the service.
            Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null, tint = accentColor)
        }
        HorizontalDivider(color = dividerColor)
    }
}

/**
 * Trial-offer services of [module]. A service preselected in [filtersConfig] opens straight away,
 * as does the only service when there is just one.
 */
@Composable
fun WelvaNorServicesScreen(
    module: Module,
    onMessage: (String) -> Unit,
    onBack: () -> Unit,
    onServiceSelected: (WelvaNorServiceItem) -> Unit,
    filtersConfig: RaldeLorFiltersConfig,
) {
    val preselected = filtersConfig.preselectedService
    // Keyed on the preselection, the effect runs once on entry and again only if the preselected
    // service changes, and null does nothing. The list below is still composed, so its view model
    // is created and starts loading even when a preselected service opens at once.
    LaunchedEffect(preselected) {
        if (preselected != null) onServiceSelected(preselected)
    }
    // A new factory is built on each recomposition, but viewModel() uses it only when no
    // RaldeLorServiceListViewModel exists yet in the owner.
    val viewModel: RaldeLorServiceListViewModel = viewModel(factory = RaldeLorViewModelFactory(module))
    RaldeLorServiceList(
        viewModel = viewModel,
        onBackClick = onBack,
        onServiceClick = onServiceSelected,
        onSingleServiceAutoNavigate = onServiceSelected,
        title = module.name,
    )
}

/**
 * Bookable slots of the service in [servicePayloadEncoded] (JSON that navigation has decoded),
 * over the number of days in [filtersConfig]; an unreadable payload shows the error through [onMessage]
 * and goes back. A tapped slot opens its detail through [navController].
 */
@Composable
fun WelvaNorSlotsScreen(
    module: Module,
    onMessage: (String) -> Unit,
    onBack: () -> Unit,
    onBookSlot: (String, String) -> Unit,
    onOpenMembership: () -> Unit,
    servicePayloadEncoded: String,
    filtersConfig: RaldeLorFiltersConfig,
    navController: NavHostController,
) {
    // runCatching turns any Gson failure, such as malformed JSON or a field of the wrong type,
    // into null.
    val service = runCatching {
        Gson().fromJson(servicePayloadEncoded, WelvaNorServiceItem::class.java)
    }.getOrNull()
    if (service == null) {
        // Keyed on the payload, the message and the back navigation run once after composition
        // rather than on every recomposition; the early return keeps the rest of the screen from
        // composing without a service.
        LaunchedEffect(servicePayloadEncoded) {
            onMessage("Invalid service")
            onBack()
        }
        return
    }
    val viewModel: RaldeLorViewModel = viewModel(factory = RaldeLorViewModelFactory(module))
    // Keyed on both the service and the day count, so slots load again whenever either changes;
    // the flag passed to the load is always false here.
    LaunchedEffect(service, filtersConfig.numberOfDays) {
        viewModel.loadSlotsForRange(service, filtersConfig.numberOfDays, false)
    }
    // remember keeps one SessionsCallbacks per controller and service pair across recompositions,
    // so the slot list is not handed a new object on each pass.
    RaldeLorSlotList(viewModel, service, filtersConfig.numberOfDays, onBack, remember(navController, service) { SessionsCallbacks(1, navController, service) })
}

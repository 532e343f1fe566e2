/*
 * Builds two composable content lambdas: a navigation destination that creates the my-bookings
 * view model scoped to its back-stack entry and renders the bookings screen, and a pager page that
 * renders one banner card from a widget's items. Each lambda reads its inputs, the route argument
 * or the page index, only when invoked. Each one remembers its click handlers keyed on their
 * inputs, so recomposition reuses the same handler until a key changes. A missing arguments bundle
 * makes fromCartAfterPaymentSuccess fall back to false, and the same flag goes to both the back
 * action and the screen.
 */
package com.albelix.v2.sessions.ui

import unnamed.ExploreBannerCard
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.module.SessionModule
import com.albelix.v2.mfaui.MfaAction
import com.albelix.v2.mybookings.repository.MyBookingsRepositoryImpl
import com.albelix.v2.mybookings.ui.BookingCardClickHandler
import com.albelix.v2.mybookings.ui.DeferredAction
import com.albelix.v2.mybookings.ui.MyBookingsScreen
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModel
import com.albelix.v2.mybookings.viewmodel.MyBookingsViewModelFactory
import app.explore.ExploreChallengeWidget
import app.explore.ExploreChallengeWidgetItem

/**
 * My bookings destination; reads whether it was opened from the cart after a successful payment.
 */
fun myBookingsDestination(
    module: SessionModule,
    navController: NavHostController,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val context = LocalContext.current
    val fromCartAfterPaymentSuccess =
        backStackEntry.arguments?.getBoolean("fromCartAfterPaymentSuccess") ?: false
    val applicationContext = context.applicationContext!!
    val repository = MyBookingsRepositoryImpl(applicationContext)
    val factory = MyBookingsViewModelFactory(repository, module, null, null)
    val myBookingsViewModel = viewModel<MyBookingsViewModel>(
        viewModelStoreOwner = backStackEntry,
        factory = factory,
        extras = backStackEntry.defaultViewModelCreationExtras,
    )
    val savedStateHandle = backStackEntry.savedStateHandle
    val onBack = remember(fromCartAfterPaymentSuccess, context, navController) {
        // This is rebuilt only when the flag, the context or the nav controller changes, so a
        // recomposition with the same inputs keeps the same back action.
        DeferredAction(fromCartAfterPaymentSuccess, context, navController, 1)
    }
    val onBookingClick = remember(myBookingsViewModel, navController) {
        // This is keyed on the view model and the controller, so a booking click always reaches
        // the view model scoped to this back-stack entry.
        BookingCardClickHandler(myBookingsViewModel, navController)
    }
    MyBookingsScreen(onBack, myBookingsViewModel, onBookingClick, savedStateHandle, fromCartAfterPaymentSuccess)
}

/**
 * One page of the explore banner pager: a full-width clickable banner card.
 */
fun exploreBannerPage(
    widget: ExploreChallengeWidget,
    onBannerClick: (ExploreChallengeWidgetItem) -> Unit,
): @Composable PagerScope.(Int) -> Unit = { page ->
    val item = widget.items!![page]
    val onClick = remember(onBannerClick, widget, page) {
        // Keying on page gives each pager page its own handler, and the card's clickable only
        // forwards to it.
        MfaAction(onBannerClick, widget, page, 2)
    }
    ExploreBannerCard(item, Modifier.clickable(onClick = { onClick.invoke() }).fillMaxWidth())
}

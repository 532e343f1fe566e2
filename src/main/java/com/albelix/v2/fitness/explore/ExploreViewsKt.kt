/*
 * Renders the explore screen by starting a load on the view model, observing its state and
 * switching to an error, loading or success view. The error view's retry repeats the same load
 * call. The success view walks the response's widgets in order and maps each widget's type through
 * SectionType. Banner slider and activity grid types get their own widgets, each wired to
 * navigation through the NavController. Every other type renders a zero-height spacer.
 */
@file:JvmName("ExploreViewsKt")
package com.albelix.v2.fitness.explore

import app.activitygrid.ActivityGridWidget
import activitygrid.ExploreBannerCarouselWidget
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.challenge3.SectionType
import com.albelix.v2.fitness.explore.vm.ExploreError
import com.albelix.v2.fitness.explore.vm.ExploreSuccess
import com.albelix.v2.fitness.explore.vm.ExploreUiStateIdle
import com.albelix.v2.fitness.explore.vm.ExploreUiStateLoading
import com.albelix.v2.fitness.explore.vm.ExploreViewModel
import app.explore.ExploreResponse
import androidx.navigation.NavController

@Composable
fun ExploreScreen(
    userId: String,
    bradaLorId: String,
    navController: NavController,
    viewModel: ExploreViewModel = viewModel()
) {
    // Keyed on both ids, so the load runs on first composition and again whenever either id
    // changes; recomposing with the same ids does not start it again.
    LaunchedEffect(key1 = userId, key2 = bradaLorId, block = {
        viewModel.load(userId, bradaLorId)
    })
    // Collection pauses while the lifecycle is below STARTED, so state changes arriving in the
    // background are picked up on return.
    val uiState = viewModel.state.collectAsStateWithLifecycle()

    // Both the idle and loading states show the same spinner, so the user sees progress before the
    // first load begins.
    when(val value = uiState.value){
        is ExploreError -> {
            // Retry reuses the ids captured in this composition, which are the same pair that the
            // effect above last loaded.
            ExploreErrorView(value.message, {
                viewModel.load(userId, bradaLorId)
            })
        }
        is ExploreSuccess -> {
            // The NavController is passed through so that the section widgets can build their own
            // navigation actions.
            ExploreSuccessView(response = value.data, navController)
        }
        is ExploreUiStateIdle -> {
            ExploreLoadingView()
        }
        is ExploreUiStateLoading -> {
            ExploreLoadingView()
        }

    }

}

// The modifier parameter is not applied to the layout.
@Composable
fun ExploreErrorView(message: String, onRetry: () -> Unit,modifier: Modifier = Modifier,) {
   // Fills the available space and centres the message and button, with 24dp of padding around
   // them.
   Box(
       modifier = Modifier
           .fillMaxSize()
           .padding(24.dp),
       contentAlignment = Alignment.Center
   ) {
       Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
           Text(text = message, textAlign = TextAlign.Center)
           Spacer(Modifier.height(8.dp))
           // The button invokes the caller's callback directly; this view keeps no retry state of
           // its own.
           TextButton(onClick = onRetry,) {
               Text(text = "Retry")

           }
       }
   }
}

// The modifier parameter is not applied to the layout.
@Composable
fun ExploreLoadingView(modifier: Modifier = Modifier,) {
    // Uses the same centred, padded layout as the error view, so switching between the two does
    // not shift the layout.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
        }
    }
}

@Composable
fun ExploreSuccessView(response: ExploreResponse,navController: NavController,modifier: Modifier = Modifier) {
  // The caller's modifier comes first. The scroll and the bottom padding follow it, so the 8dp gap
  // sits at the end of the scrolled content.
  Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(bottom = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // If widgets is null, nothing is drawn, and the list order sets the order of sections on
      // screen.
      response.widgets?.forEach { widget->
          when (SectionType.Companion.fromServerValue(widget.type)) {
              // The see-all action is remembered per widget and NavController. The detail action
              // depends only on the NavController, so it is keyed on that alone.
              SectionType.BANNER_SLIDER -> {
                  ExploreBannerCarouselWidget(challenge = widget,
                      remember(widget, navController) { SeeAllChallengeAction(widget, navController, 0) },
                      remember(navController) { ChallengeDetailNavigation(navigator = navController, type = 0) }, modifier = Modifier
                          .fillMaxWidth()
                          .padding(top = 24.dp))
              }
              SectionType.ACTIVITY_GRID -> {
                  // The detail navigation is built once per NavController, and each item click
                  // calls it with that item's id; a missing id is passed as an empty string.
                  val openDetail = remember(navController) { ChallengeDetailNavigation(navigator = navController, type = 1) }
                  @Suppress("UNCHECKED_CAST")
                  ActivityGridWidget(widget = widget,
                      { item: app.explore.ExploreChallengeWidgetItem -> openDetail(item.id ?: "") },
                      remember(widget, navController) { SeeAllChallengeAction(widget, navController, 1) } as () -> Unit,
                      modifier = Modifier.fillMaxWidth().padding(top = 24.dp))
              }
              // IMAGE_LEFT, IMAGE_INFO and UNKNOWN each emit a zero-height spacer, so they take no
              // visible space.
              SectionType.IMAGE_LEFT -> {
                  Spacer(modifier = Modifier.height(0.dp))
              }
              SectionType.IMAGE_INFO -> {
                  Spacer(modifier = Modifier.height(0.dp))
              }
              SectionType.UNKNOWN -> {
                  Spacer(modifier = Modifier.height(0.dp))
              }
          }
      }
  }
}

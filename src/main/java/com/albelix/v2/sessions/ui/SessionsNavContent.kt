package com.albelix.v2.sessions.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.albelix.mfmodules.presentation.ui.DispatchingAction
import com.albelix.module.Module
import com.albelix.v2.cart.repository.CartRepositoryImpl
import com.albelix.v2.cart.ui.CartScreen
import com.albelix.v2.cart.viewmodel.CartViewModel
import com.albelix.v2.cart.viewmodel.CartViewModelFactory
import com.albelix.v2.sessions.viewmodel.SessionListActions

/**
 * Sessions list destination.
 */
fun sessionsDestination(
    navController: NavHostController,
    vm: SessionListActions,
    module: Module,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    SessionsScreen(navController, vm, module, backStackEntry.savedStateHandle)
}

/**
 * Cart destination; takes the program id left by the previous screen, if any.
 */
fun cartDestination(
    navController: NavHostController,
    module: Module,
    vm: SessionListActions,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val programId = navController.previousBackStackEntry
        ?.savedStateHandle
        ?.get<String>("cart_program_id")
    val repository = CartRepositoryImpl(module)
    val sessionsCallback = remember<(Int) -> Unit>(vm) { { _ -> vm.refreshCartCount(vm.cartCountProgramIdHint()) } }
    val moduleAction = remember<() -> Unit>(navController, vm) { { DispatchingAction(16, navController, vm).invoke() } }
    val sessionsAction = remember<() -> Unit>(vm) { { vm.refreshCartCount(vm.cartCountProgramIdHint()) } }
    val factory = CartViewModelFactory(repository, module, programId, sessionsCallback, moduleAction, sessionsAction)
    CartScreen(
        navController,
        viewModel<CartViewModel>(
            viewModelStoreOwner = backStackEntry,
            factory = factory,
            extras = backStackEntry.defaultViewModelCreationExtras,
        ),
    )
}

/*
 * Supplies the composable content for one navigation destination, picked by the route index given
 * at construction: an appointment detail screen, a lead screen, an OTP verification screen or a
 * profile selection screen. Each branch reads its arguments from the back stack entry and builds
 * its ViewModel through a factory that receives the module. Screen callbacks are remembered action
 * objects that hold the nav controller or a ViewModel. Navigation driven by ViewModel state runs
 * in LaunchedEffect blocks keyed on the latest collected value, so each new value restarts the
 * block. The OTP branch reuses the lead branch's ViewModel by scoping to the lead route's back
 * stack entry, so that entry must still be on the back stack.
 */
package com.albelix.v2.mybookings.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.albelix.module.Module
import com.albelix.mfmodules.presentation.ui.DispatchingAction
import com.albelix.v2.appointments.ui.AppointmentDetailScreen
import com.albelix.v2.appointments.ui.NavigationAction
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModel
import com.albelix.v2.appointments.viewmodel.AppointmentDetailViewModelFactory
import com.albelix.v2.login.otpValidation.OTPVerificationScreen
import com.albelix.v2.login.ui.ProfileSelectionHandler
import com.albelix.v2.login.ui.ViewModelLaunchAction
import com.albelix.v2.login.viewmodel.LoginOtpViewModel
import com.albelix.v2.login.viewmodel.LoginOtpViewModelFactory
import com.albelix.v2.login.viewmodel.ProfileLoginViewModel
import com.albelix.v2.login.viewmodel.ProfileLoginViewModelFactory
import com.albelix.v2.raldelor.ui.LoginNavigationContinuation
import com.albelix.v2.raldelor.ui.NavigateAfterContinueLeadBlock
import com.albelix.v2.raldelor.ui.NavigateAfterLeadCreateBlock
import com.albelix.v2.raldelor.ui.NavigateToOtpBlock
import com.albelix.v2.raldelor.ui.SetProfilesContinuation
import com.albelix.v2.raldelor.ui.RaldeLorLeadScreen
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModel
import com.albelix.v2.raldelor.viewmodel.WelvaNorLeadViewModelFactory
import com.albelix.v2.utility.LoadingState
import app.appointment.AppointmentDetailNavArgs
import callbacks.NavControllerCallback
import profile.ProfileDetail
import app.profile.ui.ProfileSelectionScreen
import app.theme.ThemeManager
import app.trial.WelvaNorLeadNavArgs
import org.json.JSONArray
import java.net.URLDecoder

/**
 * Has the type of a composable destination content lambda. routeIndex is fixed at construction and
 * selects in invoke which screen is composed; module is handed to every ViewModel factory.
 */
class NavDestinationContent(
    private val routeIndex: Int,
    private val module: Module,
    private val navController: NavHostController
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    /**
     * Composes for the given back stack entry; no branch uses the animation scope.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Indexes 0 and 1 need their serialized argument, and index 2 tolerates a missing email.
        // Every other index falls to profile selection, so an unexpected index still renders that
        // screen.
        when (routeIndex) {
            0 -> {
                val arguments = backStackEntry.arguments
                // When the entry has no arguments, or no navArgs string, this branch composes
                // nothing.
                if (arguments != null) {
                    val encoded = arguments.getString("navArgs")
                    if (encoded != null) {
                        // The argument arrives as URL-encoded JSON and is decoded before Gson
                        // parses it; malformed JSON makes fromJson throw during composition.
                        val json = URLDecoder.decode(encoded, "UTF-8")
                        val args = Gson().fromJson(json, AppointmentDetailNavArgs::class.java)

                        // For example, serviceId 3 and appointmentId 42 give the key
                        // appointment_detail_3_42. Arguments naming another appointment in the
                        // same entry's store therefore get their own ViewModel rather than the
                        // cached one.
                        val keySuffix = "appointment_detail_${args.serviceId}_${args.appointmentId}"
                        // The factory runs only when the entry's store holds no ViewModel under
                        // this key.
                        val factory = AppointmentDetailViewModelFactory(module, args)
                        val vm = viewModel<AppointmentDetailViewModel>(
                            viewModelStoreOwner = backStackEntry,
                            key = keySuffix,
                            factory = factory
                        )
                        // Back and close get separate NavigationAction instances with different
                        // codes. Each is remembered per nav controller, so recomposition hands the
                        // screen the same objects.
                        AppointmentDetailScreen(
                            viewModel = vm,
                            onBack = remember(navController) {
                                NavigationAction(
                                    navController,
                                    6,
                                )
                            },
                            onClose = remember(navController) {
                                NavigationAction(navController, 7)
                            },
                            showClose = true
                        )
                    }
                }
            }

            1 -> {
                val arguments = backStackEntry.arguments
                if (arguments != null) {
                    val encoded = arguments.getString("leadArgs")
                    if (encoded != null) {
                        // Like destination 0, this branch composes nothing when the entry has no
                        // leadArgs string, and it throws if the decoded JSON is malformed.
                        val leadNavArgs: WelvaNorLeadNavArgs = Gson().fromJson(
                            URLDecoder.decode(encoded, "UTF-8"), WelvaNorLeadNavArgs::class.java
                        )

                        // Create ViewModel
                        val factory = WelvaNorLeadViewModelFactory(module, leadNavArgs)
                        // No explicit key is given, so the ViewModel is stored under the class's
                        // default key in this entry's store. Destination 2 retrieves this same
                        // instance by scoping to this entry.
                        val viewModel = viewModel<WelvaNorLeadViewModel>(
                            viewModelStoreOwner = backStackEntry,
                            factory = factory
                        )

                        // Collect OTP state from ViewModel
                        val pendingOtp = viewModel.pendingOtpEmail.collectAsState()
                        // The blocks below receive these State objects, not snapshots, so they can
                        // read the current value when they run.
                        val pendingCreate = viewModel.pendingNavigateAfterLeadCreate.collectAsState()

                        // Navigate when OTP arrives
                        val pendingOtpValue = pendingOtp.value
                        // The block is remembered against the State object rather than its value,
                        // so one instance persists while values change.
                        val otpBlock = remember(pendingOtp, viewModel, navController) {
                            NavigateToOtpBlock(
                                pendingOtp,
                                null,
                                viewModel,
                                navController
                            )
                        }
                        // pendingOtpValue is the key: each new value cancels the running effect
                        // and starts otpBlock again. The block argument itself is not a key.
                        LaunchedEffect(pendingOtpValue, otpBlock)

                        // Navigate after Continue → lead create completes
                        val pendingCreateValue = pendingCreate.value
                        val createBlock = remember(pendingCreate, viewModel, navController) {
                            NavigateAfterLeadCreateBlock(pendingCreate, null, viewModel, navController)
                        }
                        // Restarts whenever pendingNavigateAfterLeadCreate emits a different
                        // value, in the same way as the OTP effect above.
                        LaunchedEffect(pendingCreateValue, createBlock)

                        // Pass ViewModel to screen
                        RaldeLorLeadScreen(
                            viewModel = viewModel,
                            onRegister = remember(navController) {
                                NavigationAction(
                                    navController,
                                    11,
                                )
                            }
                        )
                    }
                }
            }

            // A missing email argument becomes an empty string and is still passed to the OTP
            // ViewModel and screen.
            2 -> {
                // Extract the email parameter from navigation arguments
                val email = backStackEntry.arguments?.getString("email") ?: ""

                // Get shared ViewModel from parent navigation graph
                val parentEntry = remember(backStackEntry) {
                    // getBackStackEntry throws IllegalArgumentException when no entry with this
                    // route is on the back stack, so reaching this destination without the lead
                    // route beneath it fails during composition. Remembering per backStackEntry
                    // makes the lookup happen once per entry.
                    navController.getBackStackEntry("trial_offer_lead/{leadArgs}")
                }
                // Scoping to the parent entry returns the WelvaNorLeadViewModel that destination
                // 1 already created, so state from the lead screen is shared here. The factory and
                // its empty nav args are only used if that store holds no such ViewModel yet.
                val sharedViewModel = viewModel<WelvaNorLeadViewModel>(
                    viewModelStoreOwner = parentEntry,
                    factory = WelvaNorLeadViewModelFactory(module, WelvaNorLeadNavArgs("", "", "", ""))
                )

                // Create LoginOtpViewModel for this destination
                val viewmodel = viewModel<LoginOtpViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    factory = LoginOtpViewModelFactory(module, email)
                )

                // Manage Continue loading state
                val continueState = sharedViewModel.continueApiState.collectAsState()
                // Remembered without a key, so the flag survives recomposition of this entry. The
                // same MutableState is handed to the Continue dispatch action and to the continue
                // block, so both work on one flag.
                val isContinueLoading = remember { mutableStateOf(false) }

                // Navigate after Continue succeeds
                val continueStateValue = continueState.value
                // Reading the flag's value here makes it a second effect key. Toggling it restarts
                // the continue block, just as a new continueApiState value does.
                val isContinueLoadingValue = isContinueLoading.value
                val continueBlock = remember(continueState, sharedViewModel, navController) {
                    NavigateAfterContinueLeadBlock(
                        sharedViewModel,
                        navController,
                        isContinueLoading,
                        continueState,
                        null
                    )
                }
                LaunchedEffect(continueStateValue, isContinueLoadingValue, continueBlock)

                // Wrap OTP screen with loading overlay
                Box(modifier = Modifier.fillMaxSize())
                {
                    // OTP Screen
                    OTPVerificationScreen(
                        email = email,
                        onSendOTP = remember(navController) {
                            NavigationAction(
                                navController,
                                12,
                            )
                        },
                        onCancel = remember(navController) {
                            NavigationAction(
                                navController,
                                13,
                            )
                        },
                        continueAction = remember(navController) {
                            // continueAction is the one callback built as a NavControllerCallback;
                            // the other navigation callbacks use NavigationAction with distinct
                            // codes.
                            NavControllerCallback(
                                navController,
                                7,
                            )
                        },
                        onOtpChange = remember(viewmodel) {
                            // OTP edits go to this destination's own LoginOtpViewModel, not to the
                            // shared lead ViewModel.
                            ViewModelLaunchAction(
                                viewmodel,
                                1,
                            )
                        },
                        onSubmitOtp = remember(navController) {
                            NavigationAction(
                                navController,
                                14,
                            )
                        },
                        onOtpCancel = remember(navController) {
                            NavigationAction(
                                navController,
                                15,
                            )
                        },
                        viewModel = viewmodel,
                        onContinue = remember(sharedViewModel) {
                            // Continue is dispatched to the shared lead ViewModel together with
                            // the loading flag. This ties the OTP screen to state owned by the
                            // lead destination.
                            DispatchingAction(
                                20,
                                sharedViewModel,
                                isContinueLoading,
                            )
                        }
                    )

                    // Loading overlay when Continue is pressed and loading
                    if (isContinueLoading.value && continueState.value is LoadingState) {
                        // The overlay appears only while the local flag is set and the shared
                        // state is LoadingState; a LoadingState with the flag false shows none.
                        // The overlay is drawn after the OTP screen, so it sits above it, tinted
                        // with the theme's primary color at 15% alpha.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(
                                    Color(ThemeManager.theme.primary.toColorInt()).copy(alpha = 0.15f)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }

            else -> {
                // A missing profilesJson falls back to "[]", which gives an empty profile list.
                // The string is URL-decoded before JSONArray parses it, and malformed JSON throws
                // JSONException during composition.
                val encodedProfilesJson = backStackEntry.arguments?.getString("profilesJson") ?: "[]"
                val decodedProfilesJson = URLDecoder.decode(encodedProfilesJson, "UTF-8")
                // Decoding and parsing run on every recomposition and produce a new list each
                // time. The remember below compares that list with the previous one by equality.
                val profiles: List<ProfileDetail> = ProfileDetail.fromJsonArray(JSONArray(decodedProfilesJson))

                // Create ProfileLoginViewModel
                val loginViewModel = viewModel<ProfileLoginViewModel>(
                    viewModelStoreOwner = backStackEntry,
                    factory = ProfileLoginViewModelFactory(module)
                )

                // Collect login API state
                val loginState = loginViewModel.loginApiState.collectAsState()

                // --- Side effect: set profiles once ---
                val setProfilesBlock = remember(loginViewModel, profiles) {
                    SetProfilesContinuation(loginViewModel, profiles, null)
                }
                // With Unit as the only key, the effect starts once when this destination enters
                // composition. A later setProfilesBlock instance is not a key and does not restart
                // it.
                LaunchedEffect(Unit, setProfilesBlock)

                // --- Side effect: navigate when login succeeds ---
                val loginStateValue = loginState.value
                val loginBlock = remember(loginState, loginViewModel, navController) {
                    LoginNavigationContinuation(loginViewModel, navController, loginState, null)
                }
                // Each distinct loginApiState value cancels the previous run and starts loginBlock
                // again, which reads the current state through the State object.
                LaunchedEffect(loginStateValue, loginBlock)

                // Profile selection is routed through a handler holding the module and the login
                // ViewModel, so the login request and its resulting state flow through
                // loginApiState into the effect above.
                ProfileSelectionScreen(
                    onBack = remember(navController) {
                        NavigationAction(
                            navController,
                            10,
                        )
                    },
                    onProfileSelected = remember(
                        module,
                        loginViewModel
                    ) { ProfileSelectionHandler(module, loginViewModel, 1) },
                    viewModel = loginViewModel
                )
            }
        }
    }
}

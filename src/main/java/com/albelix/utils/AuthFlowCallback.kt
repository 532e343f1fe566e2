/*
 * Serves two flows from one set of constructor values typed Any, each cast when its method runs.
 * run treats them as an r_2, a BaseActivity, a Context and an ActionDispatcher and branches on
 * location permission. onResult treats them as a coordinator, a (Boolean, Activity?) callback and
 * a user id string, and turns a login outcome into that callback's Boolean. An instance built for
 * one flow throws ClassCastException if the other method is called.
 */
package com.albelix.utils

import app.map.binder.BaseActivity
import android.app.Activity
import android.content.Context
import android.support.v4.media.session.r_2
import app.clerk.ClerkAuthCoordinator
import app.clerk.CompletedStep
import app.clerk.LoginCallback
import app.clerk.LoginFailedOutcome
import app.clerk.LoginFailedState
import app.clerk.LoginOutcome
import app.clerk.LoginUrlOutcome
import app.clerk.TokenOutcome
import app.dispatch.ActionDispatcher
import app.location.LocationFinderFragment

internal class AuthFlowCallback(
    private val target: Any,
    private val activity: Activity,
    private val context: Any,
    private val payload: Any,
) : VoidCallback, LoginCallback {

    override fun run() {
        // All four casts come before the permission check, so values of the wrong types fail
        // before either r_2.k call.
        val session = target as r_2
        val baseActivity = activity as BaseActivity
        val appContext = context as Context
        val onComplete = payload as ActionDispatcher
        // session.j runs only with permission; each branch passes its own AnalyticsEvent value to
        // r_2.k with the same other arguments.
        if (LocationFinderFragment.hasLocationPermission(baseActivity)) {
            session.j(appContext, onComplete)
            r_2.k(appContext, AnalyticsEvent.MF_GET_LOCATION_PERMISSION_GRANTED.value, 0.0, 0.0, null, 0L)
        } else {
            r_2.k(appContext, AnalyticsEvent.MF_GET_LOCATION_PERMISSION_DENIED.value, 0.0, 0.0, null, 0L)
        }
    }

    override fun onResult(outcome: LoginOutcome) {
        val coordinator = target as ClerkAuthCoordinator
        @Suppress("UNCHECKED_CAST")
        val iOSComplete: (Any) -> Unit = { step -> (context as (Boolean, Activity?) -> Unit)(step is CompletedStep, activity) }
        // payload must be a String even for outcomes that carry no token, since it is cast before
        // the outcome is examined.
        val userId = payload as String
        // Progress is hidden for every outcome before it is handled, and only when the activity is
        // a BaseActivity.
        if (activity is BaseActivity) activity.hideProgress()
        when (outcome) {
            is LoginUrlOutcome -> {
                // The coordinator reports only an error or none; it is turned back into a step here.
                coordinator.startLogin(
                    from = activity,
                    url = outcome.url,
                    licenceTask = false,
                    resumeTarget = null,
                    completion = { error -> iOSComplete(if (error != null) LoginFailedState(error) else CompletedStep) },
                )
            }

            is TokenOutcome -> {
                // The token is saved under userId before completion is reported as true.
                coordinator.saveAccessToken(outcome.token, userId)
                iOSComplete(CompletedStep)
            }

            is LoginFailedOutcome -> {
                val failedError: LoginFailedState = LoginFailedState(outcome.error)
                iOSComplete(failedError)
            }
        }
    }
}

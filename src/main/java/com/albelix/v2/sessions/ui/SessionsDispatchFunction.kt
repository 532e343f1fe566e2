/*
 * Packs many unrelated zero-argument operations into one Function0: the constructor fixes a
 * receiver and an index, and invoke casts the receiver to the type that index expects and runs
 * that operation. The index must match the receiver's runtime type, or the cast throws
 * ClassCastException. Any index not listed, including negative ones, falls to the else branch.
 * Several branches return Unit or true instead of the call's own result.
 */
package com.albelix.v2.sessions.ui

import android.os.Parcelable
import android.view.View
import androidx.navigation.NavBackStackEntry
import com.albelix.crashTracker.CrashDatabase_Impl
import com.albelix.mfFavourite.repository.FavouriteRepository
import com.albelix.module.Module
import com.albelix.v2.appointments.AppointmentActivity
import com.albelix.v2.sessions.repository.SessionRepositoryImpl
import com.albelix.v2.sessions.repository.GSGoSessionRepositoryImpl
import com.albelix.v2.sessions.viewmodel.SessionsListViewModelFactory
import com.albelix.v2.sessions.viewmodel.SessionsViewModelFactory
import com.albelix.v2.raldelor.RaldeLorActivity
import com.albelix.v2.raldelor.viewmodel.RaldeLorViewModel
import com.albelix.v2.raldelor.viewmodel.RaldeLorServiceListViewModel
import com.mfa.httpclient.ApiClient
import com.skydoves.balloon.internals.ViewPropertyKt
import app.crash.CrashDao_Impl
import app.explore.ExploreChallengeWidget
import favourites.FavouriteItem
import java.security.cert.X509Certificate
import okhttp3.Handshake

/**
 * Runs one of several small actions on [receiver], chosen by [index].
 */
class SessionsDispatchFunction(
    val receiver: Any?,
    val index: Int,
) : Function0<Any?> {

    override fun invoke(): Any? = when (index) {
        0 -> (receiver as SessionsActivity).run {
            // The activity's module is assigned from the parceled intent extra before anything
            // reads module.type below, so this step has to stay first.
            module = org.parceler.Parcels.unwrap(intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY"))
            val jApiClient = ApiClient.getInstance(applicationContext)

            val initialArgs: Map<String, Any?> = mapOf(
                "kModuleKey" to module,
            )

            // GS2_LIST modules get the list factory backed by the API-client repository, and every
            // other type gets SessionsViewModelFactory with a repository built from the module
            // alone. Both receive initialArgs, whose single entry maps kModuleKey to the module.
            when (module.type) {
                Module.ModuleType.GS2_LIST -> {
                    SessionsListViewModelFactory(
                        GSGoSessionRepositoryImpl(jApiClient, module),
                        initialArgs,
                    )
                }
                else -> {
                    SessionsViewModelFactory(
                        SessionRepositoryImpl(module),
                        initialArgs,
                    )
                }
            }
        }
        1 -> {
            (receiver as RaldeLorServiceListViewModel).retry(null)
            Unit
        }
        2 -> {
            (receiver as RaldeLorViewModel).reloadLastRange()
            Unit
        }
        3 -> ViewPropertyKt.a(receiver as View)
        4 -> e0.c_2.v0(receiver as e0.c_2)
        5 -> eo.q_2.d(receiver as eo.q_2)
        6 -> {
            (receiver as RaldeLorActivity).finish()
            Unit
        }
        7 -> CrashDao_Impl(receiver as CrashDatabase_Impl)
        // Returns the widget's item count, for example 3 for three banners, or 0 when items is
        // null.
        8 -> (receiver as ExploreChallengeWidget).let { w -> w.items?.size ?: 0 }
        9 -> NavBackStackEntry.a(receiver as NavBackStackEntry)
        // Indices 10 to 17 turn arrays, iterables and char sequences into iterators, and 16
        // returns the receiver unchanged.
        10 -> (receiver as DoubleArray).iterator()
        11 -> (receiver as CharArray).iterator()
        12 -> (receiver as FloatArray).iterator()
        13 -> (receiver as BooleanArray).iterator()
        14 -> (receiver as Array<*>).iterator()
        15 -> (receiver as Iterable<*>).iterator()
        16 -> receiver
        17 -> (receiver as CharSequence).iterator()
        18 -> {
            l0.u_2.h0(receiver as l0.u_2)
            true
        }
        19 -> {
            l0.z_2.f0(receiver as l0.z_2)
            true
        }
        20 -> c5.d_2(receiver as o9.b_2, 1)
        // Converts the favourite to its entity form and passes it to the shared repository's
        // asynchronous insert, returning whatever that call returns.
        21 -> FavouriteRepository.getInstance().insertAsync((receiver as FavouriteItem).toEntity())
        22 -> {
            (receiver as AppointmentActivity).finish()
            Unit
        }
        23 -> okio.internal.r_2.a(receiver as okio.internal.r_2)
        // Casts every peer certificate to X509Certificate, so a handshake holding any other
        // certificate type throws here.
        24 -> (receiver as Handshake).peerCertificates.map { it as X509Certificate }
        25 -> {
            (receiver as q4.k).let { owner -> owner.lifecycle.addObserver(q4.b_2(owner)) }
            Unit
        }
        26 -> {
            (receiver as ro.p_2).u(2, 0, false)
            Unit
        }
        27 -> v4.f_2.a(receiver as v4.f_2)
        28 -> v5.a_2.asNetworkClient(receiver as jo.n_2)
        else -> x5.i_2.a(receiver as x5.i_2)
    }
}

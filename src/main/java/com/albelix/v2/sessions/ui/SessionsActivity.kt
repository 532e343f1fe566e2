/*
 * Hosts the sessions screens: the activity reads the module it was started with and an optional
 * article id from its intent, then sets Compose content of SessionsNavGraph with its view model.
 * The module is unwrapped from a Parceler parcel on first request and kept in the module field.
 * The view model comes from the factory supplied through defaultViewModelProviderFactory. Before
 * the content is set, onCreate switches the window to edge-to-edge drawing with dark system bar
 * icons.
 */
package com.albelix.v2.sessions.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import org.parceler.Parcels
import com.albelix.module.Module
import app.map.binder.BaseActivity
import com.albelix.v2.sessions.viewmodel.SessionListActions

class SessionsActivity : BaseActivity() {

    /**
     * Created lazily by viewModels(), which uses the factory returned by
     * defaultViewModelProviderFactory below.
     */
    private val viewModel: SessionListActions by viewModels()

    companion object {
        const val K_MODULE_KEY = "kModuleKey"

        /**
         * The compiled form of the setContent body: the sessions nav graph for [activity], opened on
         * the deep-linked article when there is one.
         */
        @JvmStatic
        fun sessionsContent(activity: SessionsActivity, articleIdFromDeepLink: String?,
                            composer: androidx.compose.runtime.Composer, changed: Int) {
            // Builds the same graph as the setContent block in onCreate, except that the module
            // comes from getModule(), and the !! throws when that returns null.
            val body: @androidx.compose.runtime.Composable () -> Unit = {
                val navController = rememberNavController()
                SessionsNavGraph(
                    navController = navController,
                    viewModel = activity.viewModel,
                    module = activity.getModule()!!,
                    articleIdFromDeepLink = articleIdFromDeepLink
                )
            }
            // The composable lambda is invoked directly as a function of the supplied composer and
            // a changed value of 1.
            @Suppress("UNCHECKED_CAST")
            (body as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 1)
        }
    }

    /** The factory `by viewModels()` asks for the sessions view model (SessionsViewModelFactoryProvider). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = SessionsViewModelFactoryProvider.create(this)

    override fun getModule(): Module? {
        // The intent extra is unwrapped only while the field is still null, so a module that was
        // found is reused on later calls.
        if (module == null) {
            module = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("Module_PARCEL_KEY")) as Module?
        }
        return module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge: content is laid out behind the status and navigation bars, so the
        // composables must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Every API-level branch asks for dark status and navigation bar icons, which suit light
        // content behind the bars.
        if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.isAppearanceLightNavigationBars = true
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.isAppearanceLightNavigationBars = true
        } else {
            windowInsetsController.isAppearanceLightStatusBars = true
            windowInsetsController.isAppearanceLightNavigationBars = true
        }

        // A missing or blank extra becomes null, which makes the graph start on the session list.
        val articleIdFromDeepLink = intent.getStringExtra("detail_view_article_id")
            ?.takeIf { it.isNotBlank() }

        // The graph receives the module field directly rather than through getModule().
        setContent {
            val navController = rememberNavController()
            SessionsNavGraph(
                navController = navController,
                viewModel = viewModel,
                module = module,
                articleIdFromDeepLink = articleIdFromDeepLink
            )
        }
    }
}

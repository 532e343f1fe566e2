/*
 * Chooses the view-model factory for the sessions screen from the activity's module type. Each
 * factory gets its matching sessions repository and the same launch-options map that carries the
 * module.
 */
package com.albelix.v2.sessions.ui

import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.sessions.repository.SessionRepositoryImpl
import com.albelix.v2.sessions.repository.GSGoSessionRepositoryImpl
import com.albelix.v2.sessions.viewmodel.SessionsListViewModelFactory
import com.albelix.v2.sessions.viewmodel.SessionsViewModelFactory
import com.mfa.httpclient.ApiClient

/**
 * The factory of the sessions screen's view model, as SessionsDispatchFunction's first branch
 * builds it (that merged dispatch stays out of the build): a GS2 list module's sessions come
 * through the GS2 repository on the shared API client, every other module's through the MF
 * events repository.
 */
internal object SessionsViewModelFactoryProvider {

    fun create(activity: SessionsActivity): ViewModelProvider.Factory {
        // The activity must already hold a module; a null one throws here, before any factory is
        // built.
        val module = activity.getModule()!!
        // kModuleKey is the key SessionsListViewModel reads back to build its cart count
        // repository.
        val initialArgs: Map<String, Any> = mapOf("kModuleKey" to module)
        return when (module.type) {
            Module.ModuleType.GS2_LIST -> SessionsListViewModelFactory(
                GSGoSessionRepositoryImpl(ApiClient.getInstance(activity.applicationContext), module),
                initialArgs,
            )
            else -> SessionsViewModelFactory(SessionRepositoryImpl(module), initialArgs)
        }
    }
}

/*
 * Builds the session detail view model and picks its type from the module. GS2_LIST modules get
 * SessionDetailsViewModel backed by the price repository. All other modules get
 * BCSessionDetailViewModel with the detail repository, the cart refresh callback and the buttons
 * flag. The secondary constructor adapts a callback that takes one value by passing it null.
 */
package com.albelix.v2.sessionDetail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.sessionDetail.repository.SessionDetailRepository
import com.albelix.v2.sessionDetail.repository.SessionPriceRepository
import com.albelix.v2.sessions.model.SessionListItemPresentable

class SessionDetailViewModelFactory(
    private val sessionDetailsRepository: SessionPriceRepository,
    private val bcRepository: SessionDetailRepository,
    private val session: SessionListItemPresentable,
    private val module: Module,
    private val onCartCountShouldRefresh: () -> Unit,
    @JvmField val bcButtonsEnabled: Boolean
) : ViewModelProvider.Factory {

    /** For hosts whose cart refresh callback takes the changed value; it receives null. */
    constructor(
        sessionDetailsRepository: SessionPriceRepository,
        bcRepository: SessionDetailRepository,
        session: SessionListItemPresentable,
        module: Module,
        onCartChanged: (Any?) -> Unit,
        bcButtonsEnabled: Boolean
    ) : this(sessionDetailsRepository, bcRepository, session, module, { -> onCartChanged(null) }, bcButtonsEnabled)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = if (module.type == Module.ModuleType.GS2_LIST) {
            SessionDetailsViewModel(
                repository = sessionDetailsRepository,
                session = session,
                module = module
            )
        } else {
            BCSessionDetailViewModel(
                repository = bcRepository,
                session = session,
                module = module,
                onCartCountShouldRefresh = { onCartCountShouldRefresh() },
                showBCButtons = bcButtonsEnabled
            )
        }
        // The instance is built before the requested class is checked, so a request for a base
        // type such as ViewModel succeeds for either choice, while a class the built instance
        // doesn't extend throws.
        if (modelClass.isAssignableFrom(viewModel::class.java)) {
            return viewModel as T
        }
        throw IllegalArgumentException(
            "Unknown ViewModel class ${modelClass.name}; expected ${viewModel::class.java.name}"
        )
    }
}

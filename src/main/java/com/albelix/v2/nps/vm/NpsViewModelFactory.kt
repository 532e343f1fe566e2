/*
 * Builds NpsViewModel for the lifecycle library, creating a fresh NpsRepository from the survey
 * id, member id and module for each instance it makes.
 */
package com.albelix.v2.nps.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.albelix.module.Module
import com.albelix.v2.nps.repository.NpsRepository

class NpsViewModelFactory(
    private val surveyId: String,
    private val memberId: String,
    private val defaultSubmitErrorMessage: String,
    private val module: Module?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and those requests
        // get an NpsViewModel too.
        if (modelClass.isAssignableFrom(NpsViewModel::class.java)) {
            return NpsViewModel(
                NpsRepository(
                    surveyId = surveyId,
                    memberId = memberId,
                    module = module
                ),
                defaultSubmitErrorMessage
            ) as T
        }
        // Any other requested class fails here.
        throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    }
}

/*
 * Loads a membership card for the module passed in the launch options and publishes each step
 * through a state flow. fetchMembershipCard sets loading unless silent, reads the provider id from
 * the module and credentials from the user repository, and calls the card repository on the IO
 * dispatcher. Back on Main, it applies the module's overrides and posts Success or Failure.
 */
package com.albelix.v2.memberShip.viewmodel

import androidx.lifecycle.ViewModel
import app.config.AppConfig
import com.albelix.module.MembershipCardModule
import com.albelix.v2.memberShip.repository.MembershipCardRepository
import com.albelix.v2.utility.Failure
import com.albelix.v2.utility.IdleState
import com.albelix.v2.utility.LoadingState
import com.albelix.v2.utility.State
import com.albelix.v2.utility.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import membership.MembershipCardModel as MembershipCardData
import repository.UserRepository

class MembershipCardViewModel(
    private val repository: MembershipCardRepository,
    private val launchOptions: Map<String, Any>
) : ViewModel(), MembershipViewModel  {


      /**
       * Starts as IdleState, and only fetchMembershipCard writes it, always on Dispatchers.Main.
       */
      private val _state = MutableStateFlow<State<MembershipCardData>>(IdleState)
      override fun getState(): StateFlow<State<MembershipCardData>> = _state
      override fun getModuleName(): String? =
          (launchOptions["kModuleKey"] as? MembershipCardModule)?.name

      override suspend fun fetchMembershipCard(silent: Boolean) {

    // With silent true the previous state stays visible until the result replaces it, so a
    // background refresh keeps showing the old card.
    if (!silent) withContext(Dispatchers.Main){
        _state.value = LoadingState
              }

    val module = launchOptions["kModuleKey"] as? MembershipCardModule
    // Without a MembershipCardModule under kModuleKey the fetch ends in Failure before any
    // repository call.
    if (module == null) {
        withContext(Dispatchers.Main){
            _state.value = Failure(IllegalArgumentException("Missing MembershipCardModule"))
                  }
        return
    }

    val providerId = module.getProviderIdAsString()
    val clubId = AppConfig.getInstance().defaultClubId
        // A missing user gives null name and password, which are passed on as empty strings.
        val user = UserRepository.getUserByProviderId(providerId)
        val username = user?.userName
        val password = user?.password
    val result = withContext(Dispatchers.IO){
            repository.fetchMembershipCard(
                providerId = providerId!!,
                clubId = clubId,
                username ?: "",
                password ?: ""
            )
          }

          // Both branches switch back to Main before touching the state.
          result.fold(
            onSuccess = { data ->
                withContext(Dispatchers.Main) {
                    // Apply module overrides
                    module.bannerImage?.let {
                        // Only a non-empty module value replaces the fetched one; null or empty
                        // keeps what the repository returned.
                        if (it.isNotEmpty()) data!!.bannerImage = it
                    }
                    module.codeDisplayType?.let {
                        if (it.isNotEmpty()) data!!.cardReadType = it
                    }
                    _state.value = Success(data!!)
                }
            },
            onFailure = {
                withContext(Dispatchers.Main) {
                    _state.value = Failure(it)
                }
            }
        )
      }

}

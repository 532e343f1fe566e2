package unnamed

import androidx.lifecycle.ViewModelProvider
import com.albelix.mfClass.SpotBookingActivity
import com.albelix.mfClass.spotbooking.SpotBookingViewModel

/**
 * The spot booking activity's view model, seen from outside the activity: the same instance its own
 * `by viewModels()` holds (same store, same default key).
 */
val SpotBookingActivity.viewModel: SpotBookingViewModel
    get() = ViewModelProvider(this)[SpotBookingViewModel::class.java]

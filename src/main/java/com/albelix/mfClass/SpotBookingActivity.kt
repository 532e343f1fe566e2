/*
 * Shows the spot-booking screen for the layout JSON passed in the spotData extra and returns the
 * chosen spot to the caller. onCreate decodes the JSON here only to pick the title, keeping the
 * string resource when the extra is absent, blank or unparsable. It then hands the raw string to
 * the view model before composing the screen. Confirming sets RESULT_OK with the spot id and label
 * and closes, while back just finishes.
 */
package com.albelix.mfClass

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import com.google.gson.Gson
import com.albelix.abbeycroftleisure.R
import com.albelix.mfClass.spotbooking.SpotBookingViewModel
import com.albelix.mfClass.spotbooking.SpotBookingScreen
import com.albelix.mfClass.spotbooking.SpotData
import app.map.binder.BaseActivity

class SpotBookingActivity : BaseActivity() {
    private val viewModel: SpotBookingViewModel by viewModels()

    companion object {
        const val EXTRA_SPOT_DATA = "spotData"
        const val EXTRA_SELECTED_SPOT = "selectedSpot"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val spotDataJson = intent.getStringExtra(EXTRA_SPOT_DATA)
        var spotTitle = getString(R.string.mf_spot_book_title)
        if (!spotDataJson.isNullOrBlank()) {
            // Any exception during decoding is swallowed, so bad JSON only costs the custom title.
            try {
                val parsed = Gson().fromJson(spotDataJson, SpotData::class.java)
                spotTitle = parsed.title ?: spotTitle
            } catch (e: Exception) {
                // unparsable data keeps the default title
            }
        }
        // Passed as received, including when null or blank.
        viewModel.setSpotDataFromJson(spotDataJson)

        setContent {
            SpotBookingScreen(
                viewModel = viewModel,
                title = spotTitle,
                onBack = { finish() },
                onConfirm = { label, spotId ->
                    // The launching screen reads a HashMap under "selectedSpot" holding "spotId" and "label".
                    setResult(RESULT_OK, android.content.Intent().putExtra(EXTRA_SELECTED_SPOT, hashMapOf("spotId" to spotId, "label" to label)))
                    finish()
                },
            )
        }
    }
}

/*
 * Rebuilds a slot-details response so that its scheduleButtons come from the raw
 * "result.allowedActions" JSON instead of the Gson parse. Each action is copied and normalised
 * into the shape that AppointmentDetailsRequest.parseAllowedActionsJson reads. The method returns
 * a copy of the response with only scheduleButtons replaced.
 */
package app.raldelor

import appointments.AppointmentDetailsRequest
import app.trial.WelvaNorDetailResponse
import app.trial.WelvaNorDetailResult
import com.albelix.mfClass.model.MFEventScheduleButtons
import org.json.JSONArray
import org.json.JSONObject

class ServiceSlotButtonEnricher {
    fun enrichDetailWithScheduleButtons(
        dataJson: JSONObject,
        parsed: WelvaNorDetailResponse
    ): WelvaNorDetailResponse {
        // If either the parsed or the raw result is missing, the input is returned untouched. A
        // missing or empty allowedActions array instead clears the buttons to an empty list.
        val detailResult = parsed.result ?: return parsed
        val resultObj = dataJson.optJSONObject("result") ?: return parsed
        val actionsArr = resultObj.optJSONArray("allowedActions")

        val scheduleButtons: List<MFEventScheduleButtons> = if (actionsArr == null || actionsArr.length() == 0) {
            emptyList()
        } else {
            val enrichedArr = JSONArray()
            for (i in 0 until actionsArr.length()) {
                // Entries that are not JSON objects are skipped, not turned into buttons.
                val action = actionsArr.optJSONObject(i) ?: continue
                // The action is copied through toString, so the edits below never change the
                // caller's JSON.
                val enriched = JSONObject(action.toString())

                // The type is matched after trimming and lowercasing, so " Book " becomes
                // "apiRequest". Any other type is kept as written.
                val type = action.optString("type", "").trim().lowercase()
                if (type == "book" || type == "cancel") {
                    enriched.put("type", "apiRequest")
                }

                val successAction = action.opt("successAction")
                if (successAction is String && successAction.isNotBlank()) {
                    // A non-blank string successAction is replaced by
                    // {"showSuccessAnimation":true}. Object values are left as they are.
                    enriched.put("successAction", JSONObject().put("showSuccessAnimation", true))
                }

                val eligibility = action.opt("eligibility")
                if (eligibility is String) {
                    // Only a string eligibility is dropped. An object eligibility stays in the
                    // copy.
                    enriched.remove("eligibility")
                }

                enrichedArr.put(enriched)
            }
            // A null parse result becomes an empty list.
            AppointmentDetailsRequest.parseAllowedActionsJson(enrichedArr).orEmpty()
        }

        val mergedResult = detailResult.copy(scheduleButtons = scheduleButtons)
        return parsed.copy(result = mergedResult)
    }
}

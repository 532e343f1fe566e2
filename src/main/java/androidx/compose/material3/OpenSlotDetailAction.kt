/*
 * Turns a tapped slot into navigation. The slot and its appointment type are packed into detail
 * arguments, serialized to JSON with Gson, URL-encoded and appended to the detail route.
 */
package androidx.compose.material3

import androidx.navigation.NavHostController
import app.appointment.AppointmentDetailNavArgs
import app.appointment.AppointmentSlotItem
import com.google.gson.Gson
import java.net.URLEncoder
import app.appointment.AppointmentTypeItem as AppointmentType

/**
 * Slot callback selected by kind. Kind 24 opens the appointment detail of the tapped slot of
 * [type]; the arguments travel as URL-encoded JSON, as the detail route expects. Other kinds do
 * nothing.
 */
class OpenSlotDetailAction(
    private val kind: Int,
    private val navController: NavHostController,
    private val type: AppointmentType,
) : (AppointmentSlotItem) -> Unit {

    override fun invoke(slot: AppointmentSlotItem) {
        when (kind) {
            24 -> {
                // A slot without an id has no detail to open.
                val slotId = slot.id ?: return
                // A missing type id, start time or end time becomes an empty string, so the
                // arguments always serialize with every field present.
                val args = AppointmentDetailNavArgs(slotId, type.id ?: "", slot.startTime ?: "", slot.endTime ?: "", slotId)
                // Encoding keeps the JSON quotes, braces and slashes from breaking the route path.
                navController.navigate("appointment_detail/" + URLEncoder.encode(Gson().toJson(args), "UTF-8"))
            }
        }
    }
}

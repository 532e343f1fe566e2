package app.trial

import app.sessions.status.SessionStatusKey

/** Trimmed, uppercased status, or null when empty. */
fun machineStatus(statusInfo: WelvaNorReservationStatusInfo?): String? =
  statusInfo?.status?.trim()?.uppercase()?.takeIf { it.isNotEmpty() }

/** Availability badges are hidden for appointments that are available. */
fun shouldShowWelvaNorAvailabilityBadge(serviceType: String?, badgeType: String?): Boolean {
  // Matching ignores case and surrounding whitespace, so " appointment " counts.
  val isAppointment = serviceType?.trim()?.uppercase() == "APPOINTMENT"
  val isAvailable = badgeType?.trim()?.lowercase() == "available"
  // A badge is hidden only when the slot is an appointment and the badge is available; a null
  // service type always shows it.
  return !isAppointment || !isAvailable
}

/** Trimmed status message, or null when empty. */
fun statusMessage(statusInfo: WelvaNorReservationStatusInfo?): String? =
  statusInfo?.msg?.trim()?.takeIf { it.isNotEmpty() }

/**
 * Null and unrecognised types map to AVAILABLE; "onalertlist" uses the waitlist style.
 */
internal fun toWelvaNorBadgeStyleKey(badgeType: String?): SessionStatusKey =
  when (badgeType?.trim()?.lowercase()) {
    "available" -> SessionStatusKey.AVAILABLE
    "booked" -> SessionStatusKey.BOOKED
    "full" -> SessionStatusKey.FULL
    "onalertlist" -> SessionStatusKey.WAITLIST
    else -> SessionStatusKey.AVAILABLE
  }

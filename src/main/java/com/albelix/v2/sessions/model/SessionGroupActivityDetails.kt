package com.albelix.v2.sessions.model

// ── Group activity flag on session details ───────────────────────────────────

data class SessionGroupActivityDetails(val isGroupActivity: Boolean)

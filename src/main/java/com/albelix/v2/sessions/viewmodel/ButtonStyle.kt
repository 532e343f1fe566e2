package com.albelix.v2.sessions.viewmodel

/** Style of a session list button, primary or secondary; see toSessionListScheduleButtonStyle. */
typealias ButtonStyle = SessionCategory

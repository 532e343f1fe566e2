package com.albelix.v2.raldelor.ui

import java.time.format.DateTimeFormatter
import java.util.Locale

/** Display format of dates on the trial offer screens, e.g. the lead form's date of birth. */
val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)

/*
 * Filter settings: a day count (seven by default) and an optional preselected service.
 */
package com.albelix.v2.raldelor.ui

import app.trial.WelvaNorServiceItem

data class RaldeLorFiltersConfig(
    val numberOfDays: Int = 7,
    val preselectedService: WelvaNorServiceItem? = null,
)

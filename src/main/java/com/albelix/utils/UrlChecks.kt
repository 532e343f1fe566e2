package com.albelix.utils

/** True for an http or https link. */
fun String.isWebUrl(): Boolean = AppUtils.isWebUrl(this)

/** True for a link in one of the app's own schemes. */
fun String.isAppUrl(): Boolean = AppUtils.isAppUrl(this)

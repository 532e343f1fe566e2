/*
 * A SessionDetailDefaults value that pairs a licence with an optional context id.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class RequestLicenseCheck(val licence: String, val contextId: String?) : SessionDetailDefaults()

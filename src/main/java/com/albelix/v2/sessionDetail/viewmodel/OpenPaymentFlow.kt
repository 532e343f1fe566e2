/*
 * Session-detail event that carries a DynamicPathRequest response and inherits
 * SessionDetailDefaults.
 */
package com.albelix.v2.sessionDetail.viewmodel

import app.network.DynamicPathRequest

data class OpenPaymentFlow(
    val response: DynamicPathRequest,
) : SessionDetailDefaults()

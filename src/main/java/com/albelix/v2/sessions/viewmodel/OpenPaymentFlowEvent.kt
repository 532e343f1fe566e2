/*
 * Session event wrapping a DynamicPathRequest response to start payment.
 */
package com.albelix.v2.sessions.viewmodel

import app.network.DynamicPathRequest

data class OpenPaymentFlowEvent(val response: DynamicPathRequest) : SessionEvent() {
}

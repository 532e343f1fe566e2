/*
 * A SessionDetailDefaults value that carries the text and subject for a share sheet.
 */
package com.albelix.v2.sessionDetail.viewmodel

data class OpenShareSheet(val text: String, val subject: String) : SessionDetailDefaults()

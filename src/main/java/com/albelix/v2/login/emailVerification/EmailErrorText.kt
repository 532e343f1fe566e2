package com.albelix.v2.login.emailVerification

/*
 * The view model keeps "no error" as null; the e-mail screen reads the error as text, where null
 * and "" both mean no error.
 */

/** True when there is no error text: null or "". */
internal fun String?.isEmpty(): Boolean = this == null || this.length == 0

/** True when there is error text to show. */
internal fun String?.isNotEmpty(): Boolean = !isEmpty()

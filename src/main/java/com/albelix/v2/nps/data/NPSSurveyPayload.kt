/*
 * Describes one survey. Only surveyId is required, and every other field defaults to null except
 * the detractor comment rule.
 */
package com.albelix.v2.nps.data

data class NPSSurveyPayload(
    val surveyId: String,
    val accountId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val type: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val recurrenceIntervalMonths: Int? = null,
    val activePeriodType: String? = null,
    val activePeriodDays: Int? = null,
    val isCommentMandatoryForDetractor: Boolean = true,
    val prompt: NPSSurveyPrompt? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null
)

package com.albelix.v2.nps.vm

/** Asks the view model to check the survey eligibility again after a failed check. */
object RetryEligibility : NpsEvent()

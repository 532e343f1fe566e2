package com.albelix.v2.raldelor.viewmodel

/** The gender choices of the trial offer lead form, under the name the form's callers use. */
typealias WelvaNorGender = Gender

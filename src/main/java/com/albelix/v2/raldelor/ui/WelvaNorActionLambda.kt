package com.albelix.v2.raldelor.ui

/** Actions of the trial offer screens on their view model (kind 0 loads, other kinds run the continue job). */
typealias WelvaNorActionLambda = WelvaNorLoadAction

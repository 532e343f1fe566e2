package com.albelix.mfmodules.presentation.ui

/** The kind-dispatching click action under the name the transcribed callers use (kind 3: confirm a booking). */
typealias ModuleClickHandler = DispatchingAction

package com.albelix.mfmodules.presentation.ui

/** Click action of a settings option row: DispatchingAction kind 0 hands the option to onClick. */
typealias OptionClickLambda = DispatchingAction

/** Headline (variant 0) and leading icon (variant 1) of a settings option row. */
typealias OptionContentLambda = ClubItemComposable

/** Trailing check mark of a settings option row, shown when selected. */
typealias SelectionIndicatorLambda = SelectedCheckComposable

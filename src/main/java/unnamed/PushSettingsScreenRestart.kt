package unnamed

/** Restart block of PushSettingsScreen: the modifier/view-model form of ComposableListLambda. */
typealias PushSettingsScreenRestart = ComposableListLambda

package com.albelix.v2.memberShip.ui

/** The membership screen's cached composable lambdas under the name the transcribed callers use. */
typealias MembershipComposables = MembershipComposableSingletons

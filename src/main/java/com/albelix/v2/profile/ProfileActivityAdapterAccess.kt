/*
 * Gives list observers the profile screen's adapter as a nullable property and a setData that does
 * nothing on a null adapter.
 */
package com.albelix.v2.profile

import app.profile.ProfileItem
import app.profilelist.ProfileAdapter

/** The profile screen's list adapter as list observers reach it (null before onCreate). */
val ProfileActivity.profileAdapter: ProfileAdapter?
    get() = profileListAdapter()

/** Shows a new profile list; does nothing while the adapter is not set up yet. */
fun ProfileAdapter?.setData(items: List<ProfileItem>?) {
    this?.setItems(items)
}

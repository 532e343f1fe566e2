/*
 * Callback for a profile item click, given the item and its index.
 */
package app.profilelist;

import app.profile.ProfileItem;

public interface ProfileItemClickListener
{
    void onProfileItemClick(ProfileItem item, int index);
}

/*
 * Click listener that stores a profile and its position when created, and passes both to
 * ProfileAdapter.onChildItemClick on each click.
 */
package app.profilelist;

import android.view.View;

import app.profile.ProfileItem;

public final class ProfileItemClickHandler implements View.OnClickListener
{
    public final ProfileAdapter parentListener;
    public final ProfileItem profile;
    /**
     * Fixed when the listener is created, so it can be out of date if the list changes afterwards.
     */
    public final int position;

    public ProfileItemClickHandler(ProfileAdapter listener, ProfileItem profile, int position) {
        this.parentListener = listener;
        this.profile = profile;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.parentListener.onChildItemClick(this.profile, this.position);
    }

}

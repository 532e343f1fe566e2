/*
 * A Kotlin no-argument function bound to a user profile fragment, whose result depends on type.
 * Type 0 builds a ViewModelFactory from the repository of the hosting UserProfileActivity. Every
 * other type finishes the fragment's activity if it has one and returns Unit.
 */
package com.albelix.v2.userProfile.view;

import android.app.Activity;

import com.albelix.v2.userProfile.UserProfileActivity;
import com.albelix.v2.userProfile.vm.ViewModelFactory;

import kl.UserProfileRepository;

import kotlin.Unit;

public final class UserProfileInitializer implements kotlin.jvm.functions.Function0 {
    // Selects whether this creates the view model factory or closes the screen.
    public final int type;
    public final UserProfileFragment owner;

    public UserProfileInitializer(UserProfileFragment userProfileFragment, int type) {
        this.type = type;
        this.owner = userProfileFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached, and the cast throws if the host is not a UserProfileActivity, so
                    // type 0 needs an attached fragment.
                    UserProfileRepository userProfileRepository =
                            ((UserProfileActivity) this.owner.requireActivity()).getUserProfileRepository();
                    return new ViewModelFactory(userProfileRepository);
                }
            case 1:
                {
                    // getActivity can return null once the fragment is detached, and then finish
                    // is skipped instead of failing.
                    Activity activity = this.owner.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Activity activity = this.owner.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

package com.albelix.abbeycroftleisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.albelix.abbeycroftleisure.R;

/**
 * View binding for layout/activity_trainer.xml: one field per view with an id.
 */
public final class ActivityTrainerBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final LinearLayout loggedInSection;
    public final LinearLayout loggedOutSection;
    public final TextView profileInitial;
    public final LinearLayout signOutButtonContainer;
    public final Button staffLogin;
    public final TextView userEmail;
    public final TextView userName;

    private ActivityTrainerBinding(LinearLayout rootView, ImageView backButton, LinearLayout loggedInSection,
            LinearLayout loggedOutSection, TextView profileInitial, LinearLayout signOutButtonContainer,
            Button staffLogin, TextView userEmail, TextView userName) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.loggedInSection = loggedInSection;
        this.loggedOutSection = loggedOutSection;
        this.profileInitial = profileInitial;
        this.signOutButtonContainer = signOutButtonContainer;
        this.staffLogin = staffLogin;
        this.userEmail = userEmail;
        this.userName = userName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTrainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTrainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTrainerBinding bind(View rootView) {
        return new ActivityTrainerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.back_button),
                rootView.findViewById(R.id.logged_in_section),
                rootView.findViewById(R.id.logged_out_section),
                rootView.findViewById(R.id.profile_initial),
                rootView.findViewById(R.id.sign_out_button_container),
                rootView.findViewById(R.id.staff_login),
                rootView.findViewById(R.id.user_email),
                rootView.findViewById(R.id.user_name));
    }
}

package com.albelix.abbeycroftleisure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.albelix.abbeycroftleisure.R;
import com.albelix.v2.mfaui.button.MFAPrimaryButtonXML;
import com.albelix.views.CustomBottomNavigationBar;

/**
 * View binding for layout/activity_profile.xml: one field per view with an id.
 */
public final class ActivityProfileBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final View header;
    public final CustomBottomNavigationBar bottomNavigationBar;
    public final LinearLayout firstSection;
    public final LinearLayout secondSection;
    public final MFAPrimaryButtonXML primaryButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout contentFrame;
    public final RecyclerView recyclerView;
    public final TextView footerText;
    public final TextView captionText;
    public final TextView detailText;

    private ActivityProfileBinding(RelativeLayout rootView, View header, CustomBottomNavigationBar bottomNavigationBar,
            LinearLayout firstSection, LinearLayout secondSection, MFAPrimaryButtonXML primaryButton,
            TextView titleText, TextView subtitleText, FrameLayout contentFrame, RecyclerView recyclerView,
            TextView footerText, TextView captionText, TextView detailText) {
        this.rootView = rootView;
        this.header = header;
        this.bottomNavigationBar = bottomNavigationBar;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.captionText = captionText;
        this.detailText = detailText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileBinding bind(View rootView) {
        return new ActivityProfileBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.header),
                rootView.findViewById(R.id.bottom_navigation_bar),
                rootView.findViewById(R.id.first_section),
                rootView.findViewById(R.id.second_section),
                rootView.findViewById(R.id.primary_button),
                rootView.findViewById(R.id.title_text),
                rootView.findViewById(R.id.subtitle_text),
                rootView.findViewById(R.id.content_frame),
                rootView.findViewById(R.id.recycler_view),
                rootView.findViewById(R.id.footer_text),
                rootView.findViewById(R.id.caption_text),
                rootView.findViewById(R.id.detail_text));
    }
}

package com.albelix.achievements.presentation;

import android.view.View;

import app.belrolor.LinkedMemberAdapter;
import app.map.binder.BaseActivity;
import com.albelix.gsClass.belroLor.LinkedMemberBooking;

/**
 * Click listener shared by two screens; kind picks the branch. Kind 0: an achievement's completion
 * button, which opens its action link. Kind 1: a linked member row, which opens the scanner for that
 * member from the adapter's bottom sheet.
 */
public final class AchievementClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public AchievementClickListener(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((BaseActivity) owner).handleDeepLink((String) first);
                return;
            default:
                LinkedMemberAdapter adapter = (LinkedMemberAdapter) first;
                adapter.getBottomFragment().openScanner(v.getContext(), (LinkedMemberBooking) second);
        }
    }
}

/*
 * Walks the app's way in by touch with real drawing, gathering every layout fault into one shared
 * list instead of failing at the first. The test moves through the launch, the club choice, any
 * dialogs and each bottom-bar path, and calls check after every step. Check takes each showing
 * dialog's window and the front activity's decor view as roots and walks their visible views
 * recursively. One assertion at the end reports all faults, joined by newlines.
 */
package com.albelix.abbeycroftleisure;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in by touch from the first screen on a phone of 360 by 740 dp, drawn for real: on each screen and dialog,
 * every control and text is larger than 0 px, lies on the screen (or in a view that scrolls it into sight), and a
 * touch on a control reaches it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends ShellStart {

    /**
     * Filled by every check call across the whole walk and read only by the final assertion, so a
     * single run lists every fault.
     */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void everyControlOnTheWayInShowsAndTakesItsTouch() throws Exception {
        launch();
        check("the club list");
        screen.doStep("click:text=Abbeycroft");
        waitFor(6000);
        // Play services' notice and the push question, each checked, then answered as a user does
        for (int i = 0; i < 5 && !ScreenRunner.showingDialogs().isEmpty(); i++) {
            check("a dialog over the home");
            // The last showing dialog is taken as the top one; if its neutral button shows, its
            // text is tapped, otherwise "OK". The loop stops after five rounds, so a dialog that
            // keeps coming back cannot hang the walk.
            Dialog top = ScreenRunner.showingDialogs().get(ScreenRunner.showingDialogs().size() - 1);
            View later = top.findViewById(android.R.id.button3);
            tap(later instanceof TextView && later.isShown() ? ((TextView) later).getText().toString() : "OK");
        }
        check("the home");
        // the bottom bar's tabs, a list, and a sign-in: each way in by touch, then back to the home
        for (String[] way : new String[][] {{"Court bookings", "Sign in"}, {"Bookings"}, {"Messages"}, {"More"}, {"News"}}) {
            for (String touch : way) {
                Activity before = screen.current();
                tap(touch);
                waitFor(3000);
                // The same Activity instance after the tap means nothing opened; the fault is
                // noted, but the walk goes on and still checks what is shown.
                if (screen.current() == before) {
                    faults.add("a touch on " + touch + " opened nothing");
                }
                check(touch);
            }
            // One back for each touch in the way, so "Court bookings" followed by "Sign in" needs
            // two backs to reach the home.
            for (int i = 0; i < way.length; i++) {
                screen.doStep("back");
                // the home fetches its tiles again when it comes back
                waitFor(3000);
            }
        }
        // The joined list serves as the failure message, so it is shown only when the count is not
        // 0.
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    /** The faults of the screen in front and of each dialog over it. */
    private void check(String where) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ScreenRunner.showingDialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        // Every root, dialogs included, is labelled with the front activity's class and serves as
        // its own bounds for the off-screen test.
        roots.add(screen.current().getWindow().getDecorView());
        for (View root : roots) {
            check(where + " (" + screen.current().getClass().getSimpleName() + ")", root, root, false);
        }
    }

    private void check(String where, View root, View view, boolean scrolled) {
        // Returning here also skips every child, so nothing inside a hidden or fully transparent
        // view is checked.
        if (!view.isShown() || view.getAlpha() == 0f) {
            return;
        }
        boolean control = view.isClickable() && view.isEnabled();
        boolean text = view instanceof TextView && ((TextView) view).length() > 0;
        View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
        String name = describe(view);
        // A 0 px view is reported only when its parent has room, so the children of a parent that
        // is itself 0 px are not reported again.
        if ((control || text) && (view.getWidth() == 0 || view.getHeight() == 0)
                && parent != null && parent.getWidth() > 0 && parent.getHeight() > 0) {
            faults.add(where + ": " + name + " is 0 px");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Views under a scrolling container are exempt, since scrolling can bring them into sight.
        // At 720 px wide, a 200 px view placed at x 600 ends at 800 and is reported.
        if ((control || text) && !scrolled && view.getWidth() > 0 && view.getHeight() > 0
                && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
            faults.add(where + ": " + name + " lies off the screen");
        }
        Rect seen = new Rect();
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        // Only a centre point that is actually visible is tested. A taker that is the control's
        // ancestor or descendant still counts as reaching it.
        if (control && view.getGlobalVisibleRect(seen) && seen.contains(x, y)) {
            View taker = ScreenRunner.hit(root, x, y);
            if (taker != null && !within(taker, view) && !within(view, taker)) {
                faults.add(where + ": a touch on " + name + " goes to " + describe(taker));
            }
        }
        if (view instanceof ViewGroup) {
            // Once true, scrolled stays true for the whole subtree below.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof NestedScrollView || view instanceof AbsListView || view instanceof RecyclerView
                    || view instanceof ViewPager;
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(where, root, group.getChildAt(i), scrolls);
            }
        }
    }

    private static boolean within(View inner, View outer) {
        // Climbs parents until one is not a View; a view counts as within itself.
        for (View at = inner; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + "#" + ScreenRunner.idName(view) + text;
    }
}

/*
 * Fills the details screen once in onCreate from the two extras, then waits for share taps. Text
 * rows go through showText, which hides a row whose text is empty. The three share buttons go
 * through showShareButton, which shows a button only when the schedule has a label for it and
 * binds it to shareCourse with its channel number. joined builds every displayed and shared line,
 * so missing parts drop out without stray separators.
 */
package com.albelix.courses;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.albelix.abbeycroftleisure.R;

import java.util.ArrayList;

import app.map.binder.BaseActivity;
import model.TrainerSchedule;

import org.parceler.Parcels;

/**
 * The details screen of one course, opened from a row of the course list with the course
 * ("CourseItem_PARCEL_KEY", a Parcels-wrapped CourseItem) and the trainer schedule ("share") as
 * extras. The schedule's buttons share the course: by the Facebook template, or by e-mail to a
 * guest or a member with their subject and template.
 */
public class ActivityCourseDetails extends BaseActivity {
    /** Request code under which the details are started. */
    public static int requestCode = 0;

    public CourseItem course;
    public TrainerSchedule share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        setupToolbar();
        course = (CourseItem) Parcels.unwrap(getIntent().getParcelableExtra("CourseItem_PARCEL_KEY"));
        share = (TrainerSchedule) getIntent().getParcelableExtra("share");
        // With no course the screen closes before any view is filled, so the rest of onCreate can
        // read course without checks.
        if (course == null) {
            finish();
            return;
        }
        setTitle(course.getName());
        ((TextView) findViewById(R.id.course_detail_title)).setText(course.getName());
        // For example, startTime "18:00" and duration "45 min" show "18:00 · 45 min". With no
        // duration the row shows just "18:00", and with neither value the row is hidden.
        showText(R.id.course_detail_time, joined(" · ", course.startTime, course.getDuration()));
        showText(R.id.course_detail_location, joined(", ", course.location, course.categories));
        showText(R.id.course_detail_description, course.shortDesc);
        // Without a share extra, all three buttons are hidden.
        showShareButton(R.id.course_detail_share_facebook, share == null ? null : share.facebookButton, 0);
        showShareButton(R.id.course_detail_share_guest, share == null ? null : share.guestEmailButton, 1);
        showShareButton(R.id.course_detail_share_member, share == null ? null : share.memberEmailButton, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shares the course: 0 by the Facebook template, 1 by e-mail to a guest, 2 to a member. */
    public void shareCourse(int channel) {
        Intent intent;
        // Only the buttons call this, and a button is shown only when share was set and had that
        // button's label.
        if (channel == 0) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, withCourse(share.facebookTemplate));
        } else {
            // ACTION_SENDTO with a bare mailto: URI narrows the targets to apps that handle mail,
            // while ACTION_SEND above goes to any text receiver.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_SUBJECT, channel == 1 ? share.guestEmailSubject : share.memberEmailSubject);
            intent.putExtra(Intent.EXTRA_TEXT, withCourse(channel == 1 ? share.guestEmailTemplate : share.memberEmailTemplate));
        }
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /** The template followed by the course's name, day time and place. */
    private String withCourse(String template) {
        // For example, template "Join us" for "Yoga" at "18:00" with no location gives "Join
        // us\n\nYoga\n18:00". A null template leaves just the course lines.
        return joined("\n\n", template, joined("\n", course.getName(), course.startTime, course.location));
    }

    private void showText(int viewId, String text) {
        TextView view = (TextView) findViewById(viewId);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void showShareButton(int viewId, String label, final int channel) {
        Button button = (Button) findViewById(viewId);
        // A hidden button gets no click listener, so its channel cannot be shared.
        if (label == null || label.isEmpty()) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(label);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> shareCourse(channel));
    }

    /** The parts that hold text (not empty, not the text "null"), joined by the separator. */
    private static String joined(String separator, String... parts) {
        ArrayList<String> kept = new ArrayList<>();
        for (String part : parts) {
            // The text "null" is dropped too, because org.json's optString returns that text for a
            // key holding JSON null.
            if (part != null && !part.isEmpty() && !"null".equals(part)) {
                kept.add(part);
            }
        }
        // For example, (", ", "Gym", null, "null", "Spin") gives "Gym, Spin". When no parts are
        // kept, the result is the empty string.
        return TextUtils.join(separator, kept);
    }
}

/*
 * Supplies ViewPager pages for two different hosts, and the constructor used picks the mode. Mode
 * 0 serves CoursesListActivity with seven weekday pages of courses, and mode 1 serves
 * MFActivityScheduleList with schedule pages. Each page is a new fragment whose Bundle is filled
 * from the host's fields at the moment the page is built, so data missing on the host then yields
 * a page without it. The second super argument is the FragmentStatePagerAdapter behavior flag: 0
 * in mode 0 and 1 (resume only the current fragment) in mode 1.
 */
package com.albelix.courses;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.albelix.mfClass.MFActivityScheduleList;
import com.albelix.mfClass.ScheduleListFragment;
import com.albelix.module.MFBookingModule;
import app.map.binder.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcels;
import model.TrainerSchedule;

public final class CoursesPagerAdapter extends FragmentStatePagerAdapter {

    // 0: courses per weekday, 1: activity schedule
    public final int mode;
    public final BaseActivity host;

    public CoursesPagerAdapter(CoursesListActivity host, FragmentManager fm) {
        super(fm, 0);
        this.mode = 0;
        this.host = host;
    }

    public CoursesPagerAdapter(
            final MFActivityScheduleList host,
            final FragmentManager fm
    ) {
        super(fm, 1);
        this.mode = 1;
        this.host = host;
    }

    @Override
    public final int getCount() {
        switch (mode) {
            case 0:
                // one page per day of the week
                return 7;
            default:
                final MFActivityScheduleList activity =
                        (MFActivityScheduleList) host;
                // Layout mode 2 shows a single page; any other layout gets one page per entry in
                // dateItems.
                if (activity.layoutMode == 2) {
                    return 1;
                }
                return activity.dateItems.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        switch (mode) {
            case 0:
                // POSITION_NONE: pages are always recreated
                return -2;
            default:
                // Mode 1 keeps the default, under which existing pages stay in place after
                // notifyDataSetChanged.
                return super.getItemPosition(object);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (mode) {
            case 0:
                // position indexes dayNameResIds directly, so that array needs an entry for each
                // of the seven positions.
                return ((CoursesListActivity) host).getString(
                        CoursesListActivity.dayNameResIds[position]
                );
            default:
                // The base adapter's title, which is null by default.
                return super.getPageTitle(position);
        }
    }

    @Override
    public final Fragment getItem(int position) {
        switch (mode) {
            case 0:
                ArrayList courseList = null;
                TrainerSchedule share = null;
                // If the host's coursesByDay is null, the NullPointerException is swallowed before
                // share is read, and the page is built with neither a course list nor a share.
                try {
                    CoursesListActivity att
                            = (CoursesListActivity) host;
                    courseList = att.coursesByDay[position];
                    share = att.share;
                } catch (NullPointerException e) {
                }
                final Fragment f = new CourseListFragment();
                final Bundle args = new Bundle();

                // Each key is added only for a non-null value, so the fragment has to cope with
                // either key being absent.
                if (courseList != null) {
                    args.putParcelable(
                            "courseList",
                            Parcels.wrap(courseList)
                    );
                }
                if (share != null) {
                    args.putParcelable(
                            "share",
                            share
                    );
                }
                f.setArguments(args);
                return f;
            default:
                ArrayList classList = new ArrayList();
                final MFActivityScheduleList activity =
                        (MFActivityScheduleList) host;
                HashMap map = activity.dataMap;
                // Only layout mode 1 passes a class list, looked up by page position as a boxed
                // Integer key. An empty map leaves the empty list, and other layout modes set the
                // list to null, so no CLASS_LIST is written for them.
                if (activity.layoutMode == 1) {
                    if (map.size() != 0) {
                        classList = (ArrayList) map.get(position);
                    }
                } else {
                    classList = null;
                }

                final int layoutMode = activity.layoutMode;
                final String eventTypeUrl = activity.eventTypeUrl;
                final String datesByIntervalString = activity.timezone;
                final Boolean isFromEventType = activity.fromEventType;

                final MFBookingModule module = (MFBookingModule) activity.getModule();
                final ScheduleListFragment f1 = new ScheduleListFragment();
                final Bundle args1 = new Bundle();
                args1.putParcelable(
                        "Module_PARCEL_KEY",
                        Parcels.wrap(MFBookingModule.class, module)
                );
                args1.putInt("INDEX", position);
                if (datesByIntervalString != null) {
                    args1.putString("timezone", datesByIntervalString);
                }

                args1.putInt("LAYOUT_STYLE", layoutMode);
                // A null or empty list is left out of the Bundle rather than stored empty.
                if (classList != null && classList.size() > 0) {
                    args1.putParcelable(
                            "CLASS_LIST",
                            Parcels.wrap(classList)
                    );
                }
                args1.putString("EVENT_TYPE_URL", eventTypeUrl);
                args1.putBoolean("IS_FROM_EVENT_TYPE", isFromEventType);
                f1.setArguments(args1);
                ((ScheduleListFragment) f1).setArguments(args1);
                // The source type is copied onto the fragment only when both the source info and
                // its type are present.
                if (activity.getSourceInfo() != null && activity.getSourceInfo().getSourceType() != null) {
                    Integer sourceType = activity.getSourceInfo().getSourceType();
                    if (sourceType != null) {
                        f1.sourceTypeId = sourceType;
                    }
                }
                return f1;
        }
    }

}

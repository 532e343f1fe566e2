package com.albelix.courses;

import app.map.binder.BaseActivity;

/**
 * The details screen of one course, opened from a row of the course list with the course
 * ("CourseItem_PARCEL_KEY", a Parcels-wrapped CourseItem) and the trainer schedule ("share") as
 * extras.
 */
public class ActivityCourseDetails extends BaseActivity {
    /** Request code under which the details are started. */
    public static int requestCode = 0;
}

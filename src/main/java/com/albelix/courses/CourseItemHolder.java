/*
 * Holds one course row's five text views, kept as the row view's tag for reuse.
 */
package com.albelix.courses;

import android.widget.TextView;

public final class CourseItemHolder {
    public TextView titleView;
    public TextView descView;
    public TextView startTimeView;
    public TextView locationView;
    public TextView durationView;
}

package com.albelix.mfClass;

/**
 * Implemented by the activity that hosts a schedule list fragment.
 */
public interface ScheduleListView {
}

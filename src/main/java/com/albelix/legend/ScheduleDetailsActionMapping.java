/*
 * Holds a lookup table that turns each LegendActivityScheduleDetails.TaskType constant into a
 * fixed case number from 1 to 8. A switch over task types can then branch on these numbers rather
 * than on the ordinals directly.
 */
package com.albelix.legend;

public abstract class ScheduleDetailsActionMapping {
    /**
     * Indexed by ordinal and sized to the number of constants; any constant without an entry below
     * keeps the default value 0.
     */
    public static final int[] $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType = new int[LegendActivityScheduleDetails.TaskType.values().length];

    static {
        // Each assignment has its own try block. A constant absent from the enum at run time
        // raises NoSuchFieldError, which only leaves its slot at 0, so the remaining entries still
        // load.
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.LicenceCheck.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.CreateCart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.AddToCart.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.Navigation.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.GetGuestId.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.UpdateView.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.GetMemberPrice.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.UpdateAttendeeView.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}

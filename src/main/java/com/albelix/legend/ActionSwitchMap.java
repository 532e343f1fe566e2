/*
 * Turns each TaskType constant into a fixed case number, indexed by the constant's ordinal:
 * CreateCart 1, AddToCart 2, GetDebtItem 3, ConfirmOrder 4. Any other constant keeps the array
 * default of 0.
 */
package com.albelix.legend;

public abstract class ActionSwitchMap {

    public static final int[] $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType = new int[LegendActivityScheduleDetails.TaskType.values().length];

    static {
        // Each entry has its own try, so a constant that is absent at run time is skipped without
        // stopping the entries after it.
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.CreateCart.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.AddToCart.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.GetDebtItem.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$albelix$legend$LegendActivityScheduleDetails$TaskType[LegendActivityScheduleDetails.TaskType.ConfirmOrder.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

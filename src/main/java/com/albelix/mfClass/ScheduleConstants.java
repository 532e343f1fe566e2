/*
 * Declares an empty final class with no members.
 */
package com.albelix.mfClass;

public final class ScheduleConstants {}

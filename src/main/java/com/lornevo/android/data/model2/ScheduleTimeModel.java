/*
 * Holds one named schedule slot with a start and end TimeOfDay and a selected flag, with value
 * equality over all four fields. The mask constructor lets callers omit arguments: the no-argument
 * constructor passes mask 15, which sets all four bits, so every field takes its default of null
 * or false.
 */
package com.lornevo.android.data.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduleTimeModel {

    private String name;

    private TimeOfDay timeStart;

    private TimeOfDay timeEnd;

    private boolean selected;

    public ScheduleTimeModel() {
        this(null, null, null, false, 15, null);
    }

    public ScheduleTimeModel(String name, TimeOfDay timeStart, TimeOfDay timeEnd, boolean selected) {
        this.name = name;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.selected = selected;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ScheduleTimeModel(String name, TimeOfDay timeStart, TimeOfDay timeEnd, boolean selected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits map in order: 1 is name, 2 is timeStart, 4 is timeEnd and 8 is selected; for
        // example, mask 6 keeps name and selected but nulls both times.
        this((mask & 1) != 0 ? (String) null : name, (mask & 2) != 0 ? (TimeOfDay) null : timeStart, (mask & 4) != 0 ? (TimeOfDay) null : timeEnd, (mask & 8) != 0 ? false : selected);
    }

    public final String getName() {
        return name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final TimeOfDay getTimeStart() {
        return timeStart;
    }

    public final TimeOfDay getTimeEnd() {
        return timeEnd;
    }

    public final boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object obj) {
        // Two models are equal when names and both times match under null-aware comparison and the
        // selected flags agree; TimeOfDay does not override equals, so the times compare by
        // identity.
        if (this != obj) {
            if (obj instanceof ScheduleTimeModel) {
                ScheduleTimeModel modelTwo = (ScheduleTimeModel) obj;
                if (Intrinsics.areEqual(name, modelTwo.name) && Intrinsics.areEqual(timeStart, modelTwo.timeStart) && Intrinsics.areEqual(timeEnd, modelTwo.timeEnd)
                        && selected == modelTwo.selected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((name*31 + start)*31 + end)*31 + selected, with null counted as
        // 0 and selected as 1 or 0; for example, all fields null and selected true gives 1.
        String str = name;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        TimeOfDay timeOfDay = timeStart;
        hashCode = (hashCode + (timeOfDay != null ? timeOfDay.hashCode() : 0)) * 31;
        timeOfDay = timeEnd;
        hashCode = (hashCode + (timeOfDay != null ? timeOfDay.hashCode() : 0)) * 31;
        boolean isSelected = selected;
        return hashCode + (isSelected ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ScheduleTimeModel(name=" + name + ", timeStart=" + timeStart + ", timeEnd=" + timeEnd + ", isSelected=" + selected + ")";
    }
}

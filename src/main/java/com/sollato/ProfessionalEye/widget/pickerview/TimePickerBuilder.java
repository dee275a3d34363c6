package com.sollato.ProfessionalEye.widget.pickerview;

import android.content.Context;

import java.util.Calendar;

/**
 * Builds a TimePickerView: the layout (wheels R.id.year, month, day, hour, min, second), the
 * selected date, the range, which wheels show, and whether labels stay off the wheel items.
 */
public class TimePickerBuilder {
    final Context context;
    final OnTimeSelectListener listener;
    int layoutRes;
    CustomListener customListener;
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    boolean centerLabel = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    /** Year, month, day, hour, minute, second: which wheels are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** False puts the unit (年, 月, 日 …) on every wheel item. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}

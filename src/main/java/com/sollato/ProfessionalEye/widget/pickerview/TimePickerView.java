/*
 * Sets up to six NumberPicker wheels, found by id in the caller's layout, once in the constructor.
 * Each wheel gets its visibility from the type flags, optional unit labels and, for the time
 * wheels, a fixed range. Year, month and day ranges and values are set in that order, because each
 * range depends on the wheels before it. A listener on the year and month wheels recomputes the
 * later ranges as they turn, and returnData reads every wheel back into a Date. A wheel missing
 * from the layout stays null: every helper skips it, and reading it gives a fallback.
 */
package com.sollato.ProfessionalEye.widget.pickerview;

import android.view.View;
import android.widget.NumberPicker;

import com.sollato.ProfessionalEye.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date/time picker of up to six wheels within a range; returnData() reports the picked date.
 * Months and days follow the range at its ends and the length of each month.
 */
public class TimePickerView extends BasePickerView {
    /**
     * Index-aligned with LABELS and with the builder's type flags: 0 year, 1 month, 2 day, 3 hour,
     * 4 minute, 5 second.
     */
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;

    TimePickerView(TimePickerBuilder builder) {
        // The literal true means a tap outside always closes this picker; TimePickerBuilder has no
        // setting for it.
        super(builder.context, builder.layoutRes, builder.customListener, true);
        listener = builder.listener;
        // Calendar months count from 0, so 0 and 11 in these defaults are the first and last month
        // of the year.
        start = builder.startDate != null ? builder.startDate : calendar(1900, 0, 1);
        end = builder.endDate != null ? builder.endDate : calendar(2100, 11, 31);

        for (int i = 0; i < 6; i++) {
            final NumberPicker wheel = contentView.findViewById(WHEEL_IDS[i]);
            wheels[i] = wheel;
            if (wheel == null) continue;
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            if (!builder.centerLabel) {
                final String label = LABELS[i];
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        // With centerLabel false each item shows its unit, e.g. 5 on the month
                        // wheel reads "5月". The label is copied on each loop pass, so each wheel
                        // keeps its own unit.
                        return value + label;
                    }
                });
            }
        }
        setRange(wheels[3], 0, 23);
        setRange(wheels[4], 0, 59);
        setRange(wheels[5], 0, 59);

        // Cloned before clamping, so the builder's Calendar is left unchanged; the selection is
        // then clamped into the range.
        Calendar selected = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        if (selected.before(start)) selected = (Calendar) start.clone();
        if (selected.after(end)) selected = (Calendar) end.clone();

        setRange(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        setValue(wheels[0], selected.get(Calendar.YEAR));
        updateMonths();
        // The month wheel runs 1 to 12 while Calendar months run 0 to 11, hence the +1 here and
        // the -1 in returnData.
        setValue(wheels[1], selected.get(Calendar.MONTH) + 1);
        updateDays();
        setValue(wheels[2], selected.get(Calendar.DAY_OF_MONTH));
        setValue(wheels[3], selected.get(Calendar.HOUR_OF_DAY));
        setValue(wheels[4], selected.get(Calendar.MINUTE));
        setValue(wheels[5], selected.get(Calendar.SECOND));

        // A year change can shift the month range and, through it, the day range. A month change
        // affects only days, so only the year wheel triggers updateMonths.
        NumberPicker.OnValueChangeListener rangeFollower = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheels[0]) updateMonths();
                updateDays();
            }
        };
        if (wheels[0] != null) wheels[0].setOnValueChangedListener(rangeFollower);
        if (wheels[1] != null) wheels[1].setOnValueChangedListener(rangeFollower);
    }

    /** Reports the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        if (listener != null) {
            // Missing wheels fall back to the start year, the first month, day 1 and zero time.
            Calendar c = calendar(value(0, start.get(Calendar.YEAR)), value(1, 1) - 1, value(2, 1));
            c.set(Calendar.HOUR_OF_DAY, value(3, 0));
            c.set(Calendar.MINUTE, value(4, 0));
            c.set(Calendar.SECOND, value(5, 0));
            Date date = c.getTime();
            listener.onTimeSelect(date, null);
        }
    }

    private void updateMonths() {
        int year = value(0, start.get(Calendar.YEAR));
        // If the range starts in the third month of its start year, that year offers months 3 to
        // 12; any other year starts at 1.
        int min = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int max = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        setRange(wheels[1], min, max);
    }

    private void updateDays() {
        int year = value(0, start.get(Calendar.YEAR));
        int month = value(1, 1);
        Calendar first = calendar(year, month - 1, 1);
        int min = 1;
        // getActualMaximum gives the month's real length, e.g. 29 for February of a leap year. The
        // range ends can then narrow it: a start on day 15 of this month gives 15 to 31 in a
        // 31-day month.
        int max = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            min = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            max = end.get(Calendar.DAY_OF_MONTH);
        }
        setRange(wheels[2], min, max);
    }

    private int value(int wheel, int fallback) {
        return wheels[wheel] != null ? wheels[wheel].getValue() : fallback;
    }

    /** NumberPicker clamps its value into the new range. */
    private static void setRange(NumberPicker wheel, int min, int max) {
        if (wheel == null) return;
        // Moved in the order that keeps min <= max at every step.
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
    }

    private static void setValue(NumberPicker wheel, int value) {
        if (wheel != null) wheel.setValue(value);
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() wipes every field, including the time and milliseconds, so the result is the
        // start of that day until returnData sets the time wheels.
        c.clear();
        c.set(year, month, day);
        return c;
    }
}

package com.sollato.ProfessionalEye.widget.pickerview;

import android.view.View;

import java.util.Date;

/**
 * The date picked when TimePickerView.returnData() runs, and the view the picker was shown for, or
 * null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

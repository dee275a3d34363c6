package com.sollato.ProfessionalEye.widget.pickerview;

import android.view.View;

/**
 * The options picked when OptionsPickerView.returnData() runs: the index of each column (only the
 * first column is used) and the view the picker was shown for, or null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

/*
 * Compound view that inflates the question layout into itself and hands out its title TextView and
 * radio group for callers to fill. The constructor sets the group to two columns with a row height
 * taken from a dimension resource.
 */
package com.sollato.ProfessionalEye.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

public class QuestionView extends LinearLayout {

    private TextView titleTv;

    private MyRadioGroup radioGroup;

    public QuestionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.question_view, this);
        this.titleTv = findViewById(R.id.title);
        this.radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setSingleColumn(false);
        radioGroup.setColumnNumber(2);
        radioGroup.setColumnHeight(getResources().getDimensionPixelSize(R.dimen.radio_button_height));
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Replaces only the field; the inflated title view stays in the layout, and a TextView passed
     * here is not attached by this call.
     */
    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

}

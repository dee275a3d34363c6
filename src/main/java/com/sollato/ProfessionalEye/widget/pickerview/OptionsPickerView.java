package com.sollato.ProfessionalEye.widget.pickerview;

import android.widget.NumberPicker;

import com.sollato.ProfessionalEye.R;

import java.util.List;

/**
 * A one-column picker over a list: the wheel shows each item's text, and returnData() reports the
 * index on the wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker options1;

    OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.outSideCancelable);
        listener = builder.listener;
        options1 = contentView.findViewById(R.id.options1);
        options1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setPicker(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        // Displayed values must be cleared before the range changes, or a shorter list throws.
        options1.setDisplayedValues(null);
        options1.setMinValue(0);
        options1.setMaxValue(Math.max(0, texts.length - 1));
        options1.setDisplayedValues(texts.length > 0 ? texts : null);
        options1.setValue(0);
        options1.setWrapSelectorWheel(false);
    }

    /** Reports the selected index to the OnOptionsSelectListener. */
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(options1.getValue(), 0, 0, null);
        }
    }
}

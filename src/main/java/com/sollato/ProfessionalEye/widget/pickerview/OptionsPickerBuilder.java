/*
 * Collects settings for OptionsPickerView, whose constructor reads these package-private fields
 * directly. Each setter returns the builder for chaining, and build() creates a new view on every
 * call.
 */
package com.sollato.ProfessionalEye.widget.pickerview;

import android.content.Context;

/**
 * Builds an OptionsPickerView: the layout (which holds the wheel R.id.options1) and whether a tap
 * outside closes it.
 */
public class OptionsPickerBuilder {
    final Context context;
    final OnOptionsSelectListener listener;
    int layoutRes;
    CustomListener customListener;
    /**
     * A tap outside closes the picker unless this is set to false.
     */
    boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /**
     * T is inferred from the assignment target, e.g. OptionsPickerView<String>.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}

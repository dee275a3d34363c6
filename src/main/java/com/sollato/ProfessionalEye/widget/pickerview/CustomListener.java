package com.sollato.ProfessionalEye.widget.pickerview;

import android.view.View;

/**
 * Called once with the root of a picker's custom layout, so the caller can wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}

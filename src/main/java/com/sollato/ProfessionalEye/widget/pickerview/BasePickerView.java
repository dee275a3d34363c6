/*
 * Inflates the picker layout and puts it into a title-less dialog pinned to the bottom and
 * stretched to full width. The root view is then handed to the CustomListener. show, dismiss and
 * isShowing pass straight through to that dialog.
 */
package com.sollato.ProfessionalEye.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * What both pickers share: the caller's layout shown in a dialog at the bottom of the screen. The
 * caller's CustomListener wires the layout's own buttons.
 */
public class BasePickerView {
    protected final Context context;
    protected final View contentView;
    private final Dialog dialog;

    BasePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog = new Dialog(context);
        // Android requires the title feature to be requested before setContentView and throws
        // otherwise.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Makes the window span the screen width while taking only the layout's own height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customListener != null) {
            // Runs last, once the dialog holds the views, so the listener can find and wire any
            // child of the layout.
            customListener.customLayout(contentView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}

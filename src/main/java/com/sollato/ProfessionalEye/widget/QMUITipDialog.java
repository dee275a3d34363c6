/*
 * Builds a non-cancellable tip dialog: the Builder gathers an icon type and a word, and create()
 * inflates the layout and applies them. Because of that, the setters must come before create().
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

/**
 * A small tip dialog: a loading spinner (icon type 1) and a word.
 */
public class QMUITipDialog extends Dialog {
    public static final int ICON_TYPE_LOADING = 1;

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int iconType;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(context);
            // Back can't close it, so the caller must dismiss it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.qmui_tip_dialog);
            ProgressBar loading = dialog.findViewById(R.id.qmui_tip_loading);
            // Any icon type but 1, including the default 0 when setIconType is never called, hides
            // the spinner.
            loading.setVisibility(iconType == ICON_TYPE_LOADING ? View.VISIBLE : View.GONE);
            TextView word = dialog.findViewById(R.id.qmui_tip_word);
            // When setTipWord is skipped, tipWord is null and the text shows empty.
            word.setText(tipWord);
            return dialog;
        }
    }
}

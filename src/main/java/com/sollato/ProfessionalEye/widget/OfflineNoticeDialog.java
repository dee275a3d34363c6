/*
 * A login-lapsed notice that can't be closed by back or an outside tap, so leaving it is up to the
 * listener, which receives the dialog itself and decides whether to dismiss it.
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sollato.ProfessionalEye.R;

/**
 * Tells the user the login has lapsed; its only button leads back to signing in.
 */
public class OfflineNoticeDialog extends Dialog {
    public interface OnSweetClickListener {
        void onLogoutClick(OfflineNoticeDialog offlineNoticeDialog);
    }

    private OnSweetClickListener onSweetClickListener;

    public OfflineNoticeDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this so it can be chained after the constructor; the click reads the field each
     * time, so the listener can be set before or after show().
     */
    public OfflineNoticeDialog setSweetClickListener(OnSweetClickListener listener) {
        this.onSweetClickListener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_offline_notice);
        findViewById(R.id.tv_offline_relogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing and the dialog stays up.
                if (onSweetClickListener != null) {
                    onSweetClickListener.onLogoutClick(OfflineNoticeDialog.this);
                }
            }
        });
    }
}

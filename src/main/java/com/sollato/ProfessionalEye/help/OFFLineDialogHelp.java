/*
 * Shows an offline notice dialog through one shared instance, at most once per activity in a row.
 * Each getInstance call stores the given activity in a static field, so showOfflineNotice acts on
 * whichever activity called getInstance last. The instance remembers the activity the dialog was
 * last shown on and skips a repeat there. The dialog's logout button clears stored preferences,
 * opens LoginActivity and calls AppLct's finishActivity.
 */
package com.sollato.ProfessionalEye.help;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.activity.LoginActivity;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.widget.OfflineNoticeDialog;

public class OFFLineDialogHelp {
    private static final byte[] LOCKER = new byte[0];


    /**
     * Activity the notice was last shown on; null until the first show, so isBeforeActivity may
     * only be called after that.
     */
    private AppCompatActivity activity;

    private static OFFLineDialogHelp mInstance;
    private static AppCompatActivity mContext;
    public OFFLineDialogHelp(){
    }
    public static OFFLineDialogHelp getInstance(AppCompatActivity context) {

        // Overwritten on every call, even when the instance already exists, so the latest caller's
        // activity is the one used.
        mContext=context;
        if(mInstance==null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new OFFLineDialogHelp();
                }
            }
        }
        return mInstance;
    }
    public void showOfflineNotice(){
        if(null==activity){
            offlineNoticeShow();
        }else {
            // Example: shown on A, then getInstance(B) shows it again on B, while a second call
            // from B does nothing.
            if(!isBeforeActivity(mContext)){
                offlineNoticeShow();
            }
        }
    }
    private void offlineNoticeShow(){
        OfflineNoticeDialog sweetSheet=new OfflineNoticeDialog(mContext).setSweetClickListener(new OfflineNoticeDialog.OnSweetClickListener() {
            @Override
            public void onLogoutClick(OfflineNoticeDialog sweetSheet) {
                sweetSheet.dismiss();
                PreferencesUtil.clear(mContext);
                Intent intent = new Intent(mContext.getApplicationContext(), LoginActivity.class);
                mContext.startActivity(intent);
                AppLct.appLct.finishActivity();
            }
        });
        activity=mContext;
        sweetSheet.show();
    }
    public boolean isBeforeActivity(AppCompatActivity act){
        return this.activity.equals(act);
    }
}

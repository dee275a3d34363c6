/*
 * Shows a loading tip dialog and reuses it while calls come from the same activity. getInstance
 * records the caller in a static field that showLoading and isBeforeActivity read, and showLoading
 * rebuilds the dialog when that activity differs from the one it was built for.
 */
package com.sollato.ProfessionalEye.help;

import androidx.appcompat.app.AppCompatActivity;

import com.sollato.ProfessionalEye.widget.QMUITipDialog;

public class QMUITipDialogHelp {
    private static final byte[] LOCKER = new byte[0];


    private AppCompatActivity activity;

    private static QMUITipDialogHelp mInstance;
    private static AppCompatActivity mContext;
    public QMUITipDialog tipDialog;
    public QMUITipDialogHelp(){
    }
    public static QMUITipDialogHelp getInstance(AppCompatActivity context) {

        mContext=context;
        if(mInstance==null) {
            synchronized (LOCKER) {
                if (mInstance == null) {
                    mInstance = new QMUITipDialogHelp();
                }
            }
        }
        return mInstance;
    }
    public void showLoading(){
        if(null!=activity){//传进来新的页面时刷新tipDialog对象
            if(!isBeforeActivity(mContext)){
                tipDialog=null;
            }
        }
        if(null==tipDialog){
            tipDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
            activity=mContext;
        }
        // Skips show when the dialog is already showing, so repeated calls don't stack, and also
        // when the activity is finishing.
        if(!tipDialog.isShowing()){
            if(!mContext.isFinishing()){
                tipDialog.show();
            }
        }

    }
    public boolean isBeforeActivity(AppCompatActivity act){
        return this.activity.equals(act);
    }
    /**
     * Does nothing if no dialog has been built yet or it is already hidden.
     */
    public void dismissDialog(){
        if((tipDialog!=null)){
            if(tipDialog.isShowing()){
                tipDialog.dismiss();
            }
        }
    }
}

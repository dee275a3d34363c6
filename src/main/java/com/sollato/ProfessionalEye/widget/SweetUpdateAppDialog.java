/*
 * Shows a version-update prompt with the new version name and switches between two states. The
 * offer state shows the later and upgrade buttons and the release text. The progress state shows a
 * cancel button and a FlikerBar. Upgrade and cancel swap the visible views before notifying the
 * listener, while later only notifies it. dismiss() fades the window background and plays the exit
 * animation, and the animation's end listener performs the real close. Callers reach the bar
 * through getFlikerBar to drive it.
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

/**
 * 版本更新提示
 */
public class SweetUpdateAppDialog extends Dialog {
    /**
     * onSweetClick is sent for the upgrade button and onSweetLaterClick for the later button.
     */
    public interface OnSweetClickListener {
        void onSweetLaterClick(SweetUpdateAppDialog sweetUpdateAppDialog);

        void onSweetClick(SweetUpdateAppDialog sweetUpdateAppDialog);
        void onSweetCancelClick(SweetUpdateAppDialog sweetUpdateAppDialog);
    }

    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    private final Animation mOverlayOutAnim;

    private TextView tvLater;
    private TextView tvUpgrade;
    private TextView tvVersionName;
    private TextView tvCancel;
    private TextView tvVersionContent;
    /**
     * These fields are static, so every instance shares them; initView shows the version name from
     * the most recently constructed dialog.
     */
    private static String mApkUrl;
    private static String mVersionName;
    private static Context mContext;
    private View mDialogView;
    private FlikerBar flikerbar;
    private OnSweetClickListener onSweetClickListener;

    public SweetUpdateAppDialog setSweetClickListener(OnSweetClickListener sweetClickListener) {
        this.onSweetClickListener = sweetClickListener;
        return this;
    }


    /**
     * Back press and outside touch can cancel this dialog, and cancelling goes through the
     * animated dismiss.
     */
    public SweetUpdateAppDialog(Context context, String versionName) {
        super(context, R.style.alert_dialog);
        SweetUpdateAppDialog.mContext = context;
        SweetUpdateAppDialog.mVersionName = versionName;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // When the exit animation ends, the content is hidden and the real Dialog dismiss is
        // posted, so the overridden dismiss is not entered again.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        SweetUpdateAppDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Example: halfway through the 150 ms fade, the alpha is (int)(255 * 0.5) = 127.
                getWindow().getDecorView().getBackground().mutate().setAlpha(
                        (int) (255 * (1 - interpolatedTime)));
            }
        };

        mOverlayOutAnim.setDuration(150);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_app);
        setTranslucentStatus();
        initView();
    }

    private void initView() {
        // The content frame that the enter and exit animations move; it stays null until onCreate
        // has run.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        tvLater = findViewById(R.id.tv_later);
        tvUpgrade = findViewById(R.id.tv_upgrade);
        tvVersionName = findViewById(R.id.tv_version_name);
        tvCancel = findViewById(R.id.tv_cancel_download);
        tvVersionContent = findViewById(R.id.tv_version_content);
        flikerbar = findViewById(R.id.flikerbar);

        // Example: "2.1.0" shows as "v2.1.0"; a null name shows an empty label.
        tvVersionName.setText(null==mVersionName?"":"v"+mVersionName);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, the press does nothing, not even the view swap.
                if (null!= onSweetClickListener){
                    // Returns to the offer state: the bar and cancel button are hidden, and the
                    // buttons and release text show again.
                    tvCancel.setVisibility(View.GONE);
                    flikerbar.setVisibility(View.GONE);
                    tvLater.setVisibility(View.VISIBLE);
                    tvUpgrade.setVisibility(View.VISIBLE);
                    tvVersionContent.setVisibility(View.VISIBLE);
                    onSweetClickListener.onSweetCancelClick(SweetUpdateAppDialog.this);
                }
            }
        });
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!= onSweetClickListener){
                    onSweetClickListener.onSweetLaterClick(SweetUpdateAppDialog.this);
                }
            }
        });
        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!= onSweetClickListener){
                    // Switches to the progress state before the listener runs, so the listener can
                    // start updating the bar right away.
                    tvLater.setVisibility(View.GONE);
                    tvUpgrade.setVisibility(View.GONE);
                    tvVersionContent.setVisibility(View.GONE);
                    tvCancel .setVisibility(View.VISIBLE);
                    flikerbar.setVisibility(View.VISIBLE);
                    onSweetClickListener.onSweetClick(SweetUpdateAppDialog.this);
                }
            }
        });
    }

    /**
     * From Lollipop on, the content draws behind a transparent status bar while the layout keeps
     * stable insets; older versions only get the translucent-status flag.
     */
    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }



    /**
     * Null until onCreate has run, because the view is looked up in initView.
     */
    public FlikerBar getFlikerBar() {
        return flikerbar;
    }

    @Override
    protected void onStart() {
        // A previous fade-out leaves the background at alpha 0 and the content hidden, so both
        // are reset before showing again.
        getWindow().getDecorView().getBackground().mutate().setAlpha(255);
        // A previous exit animation left the content GONE, so it is made visible again before the
        // enter animation.
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void dismiss() {
        // Never shown: the views are found in onCreate, and there is nothing to animate out.
        if (mDialogView == null) {
            super.dismiss();
            return;
        }
        // Starting the fade on the upgrade label only makes it run; its transformation changes the
        // window background alpha.
        tvUpgrade.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }
}

/*
 * Shows a prompt with three action buttons and an exit area; back press and outside touches cannot
 * close it. Each action button only forwards its press to an optional listener and leaves the
 * dialog open. The exit area and dismiss() both play the exit animation, whose end listener hides
 * the content and then calls the real Dialog dismiss. onCreate sets full-screen window flags and
 * hides the navigation bar before inflating the layout. onStart restores the background alpha and
 * replays the enter animation on each show.
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;

/**
 * 验证提示
 */
public class SweetVerifyDialog extends Dialog {
    /**
     * One callback for each action button; each receives the dialog so the receiver can close it.
     */
    public interface OnSweetClickListener {
        void onBuy3DClick(SweetVerifyDialog sweetVerifyDialog);

        void onDownload3DConClick(SweetVerifyDialog sweetVerifyDialog);
        void onCalibrationConClick(SweetVerifyDialog sweetVerifyDialog);
    }

    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    private final Animation mOverlayOutAnim;

    private TextView calibration;
    private TextView buy3D;
    private TextView down3DConnect;
    private LinearLayout exitLayout;
    private Context mContext;
    private View mDialogView;
    private String mExpireDate;
    private boolean isExpire;
    private OnSweetClickListener onSweetClickListener;

    public SweetVerifyDialog setSweetClickListener(OnSweetClickListener sweetClickListener) {
        this.onSweetClickListener = sweetClickListener;
        return this;
    }


    public SweetVerifyDialog(Context context) {
        super(context, R.style.alert_dialog);
        // Only the exit area or an explicit dismiss closes this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mContext = context;

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // Posting the real close lets the current animation callback return first; calling the
        // overridden dismiss here would start the exit animation again.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        SweetVerifyDialog.super.dismiss();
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
                // Example: at interpolatedTime 0.5 the background alpha becomes 127, and at 1 it
                // becomes 0.
                getWindow().getDecorView().getBackground().mutate().setAlpha(
                        (int) (255 * (1 - interpolatedTime)));
            }
        };

        mOverlayOutAnim.setDuration(150);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTranslucentStatus(this);
        // The show listener installed by hideBottomNav must be in place before the dialog is
        // shown, which is why this runs in onCreate.
        hideBottomNav(this);

        setContentView(R.layout.dialog_sweet_verify_tips);

        initView();
    }

    private void initView() {
        // android.R.id.content is the frame holding the inflated layout, so the animations move
        // the whole dialog body.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        exitLayout = findViewById(R.id.finish);
        buy3D = findViewById(R.id.buy3DBtn);
        down3DConnect = findViewById(R.id.download3DConBtn);
        calibration = findViewById(R.id.calibrationBtn);

        // Without a listener, the action buttons do nothing, and the dialog stays open.
        buy3D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSweetClickListener!=null){
                    onSweetClickListener.onBuy3DClick(SweetVerifyDialog.this);
                }
            }
        });
        down3DConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSweetClickListener!=null){
                    onSweetClickListener.onDownload3DConClick(SweetVerifyDialog.this);
                }
            }
        });
        calibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSweetClickListener!=null){
                    onSweetClickListener.onCalibrationConClick(SweetVerifyDialog.this);
                }
            }
        });

        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plays the same exit animation as dismiss; the close happens when the animation
                // ends.
                mDialogView.startAnimation(mModalOutAnim);
            }
        });
    }

    /**
     * Fills the screen with no padding; from Android P on, it also uses the short-edge cutout area
     * and lays out behind the status bar. It returns early if there is no window.
     */
    private void setTranslucentStatus(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window==null){
            return;
        }

        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams = window.getAttributes();

            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);

            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        // Applies the MATCH_PARENT width and height on every SDK level.
        window.setAttributes(layoutParams);
    }


    @Override
    protected void onStart() {
        // A previous fade-out leaves the background at alpha 0 and the content hidden, so both
        // are reset before showing again.
        getWindow().getDecorView().getBackground().mutate().setAlpha(255);
        // Undoes what the last exit animation left behind: the content was set GONE and the
        // background may have been faded.
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void dismiss() {
        // Requires onCreate to have run, since mDialogView is assigned there.
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Keeps the window unfocusable until it is shown, then clears the flag in the show listener,
     * which replaces any show listener set earlier.
     */
    private void hideBottomNav(final Dialog dialog) {
        final Window window = dialog.getWindow();

        if (window == null || window.getDecorView() == null) return;

        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setOnShowListener((di) -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));

        hideBottomNavInner(dialog);

        // Applies the hiding flags again each time the system UI visibility changes, so the
        // navigation bar hides again after the user brings it back.
        window.getDecorView().setOnSystemUiVisibilityChangeListener((i) -> hideBottomNavInner(dialog));
    }

    private static void hideBottomNavInner(final Dialog dialog) {
        final View rootView = dialog.getWindow().getDecorView();
        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // ORs the flags into the current ones, so the layout flags set by setTranslucentStatus are
        // kept.
        rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | flags);
    }
}

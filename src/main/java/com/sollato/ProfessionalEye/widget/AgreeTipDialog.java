/*
 * Full-screen, cancelable dialog that shows a tips layout with cancel and confirm buttons and
 * forwards their taps to an optional listener. Each show resets the window background to full
 * opacity and plays a modal-in animation on the content. dismiss() instead plays a modal-out
 * animation and only afterwards runs the real Dialog dismissal, posted once the content is hidden.
 * onCreate hides the status and navigation bars and re-hides the navigation bar whenever system UI
 * visibility changes. Touches outside the root layout cancel the dialog.
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AgreeTipDialog extends Dialog {

    /**
     * Window content container, assigned in initView; both modal animations run on it.
     */
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    /**
     * Fades the window background alpha from 255 to 0 over 150 ms; it is started on the confirm
     * button, but its transformation changes only the window background.
     */
    private Animation mOverlayOutAnim;
    /**
     * Optional; both click handlers check it for null, so taps with no listener do nothing.
     */
    private OnSweetClickListener onSweetClickListener;
    private AutoRelativeLayout rlRoot;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTips;
    private Context mContext;
    
    /**
     * Receives confirm and cancel taps together with the dialog; the dialog does not dismiss
     * itself on these taps, so the listener decides.
     */
    public interface OnSweetClickListener {
        void onSweetDetermineClick(AgreeTipDialog agreeTipDialog);
        void onSweetCancelClick(AgreeTipDialog agreeTipDialog);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AgreeTipDialog setSweetClickListener(OnSweetClickListener onSweetClickListener) {
        this.onSweetClickListener = onSweetClickListener;
        return this;
    }

    public AgreeTipDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mContext = context;
        // The casts require modal_in and modal_out to load as AnimationSet; any other animation
        // type throws ClassCastException here.
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the content first keeps it from reappearing in its unanimated state
                // before the window closes.
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Dialog.dismiss directly because this class overrides dismiss to
                        // start the animation; calling dismiss() here would restart the exit
                        // animation again and again.
                        AgreeTipDialog.super.dismiss();
                    }
                });
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // mutate() gives this window its own drawable state, so the alpha change does not
                // spread to other users of the same background resource.
                Drawable background = getWindow().getDecorView().getBackground().mutate();
                // Alpha falls linearly; e.g. interpolatedTime 0.4 gives (int)(255 * 0.6) = 153.
                background.setAlpha((int) (255 * (1 -interpolatedTime)));
            }
        };
        mOverlayOutAnim.setDuration(150);

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(this);
        hideBottomNav(this);
        setContentView(R.layout.protocol_disagree_tips);
        // Must follow setContentView, because initView looks up views in the inflated layout.
        initView();



    }

    private void initView() {
        // android.R.id.content holds the inflated layout, so animating it moves the whole dialog
        // body.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        rlRoot = findViewById(R.id.rl_root_dialog);
        tvCancel = findViewById(R.id.tv_download_cancel);
        tvConfirm = findViewById(R.id.tv_download_confirm);
        tvTips = findViewById(R.id.tv_download_tips);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSweetClickListener != null) {
                    onSweetClickListener.onSweetCancelClick(AgreeTipDialog.this);
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSweetClickListener != null) {
                    onSweetClickListener.onSweetDetermineClick(AgreeTipDialog.this);
                }
            }
        });
    }

    /**
     * 全屏显示，隐藏状态栏
     */
    private void setTranslucentStatus(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            //隐藏状态栏
            int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setFlags(flag, flag);
            // Clearing the decor padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Display cutout mode only exists from API 28, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // 允许窗口延伸到屏幕顶部控制区域
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar
                // area.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // Applies the MATCH_PARENT size on every API level, including those below P.
            window.setAttributes(params);
        }
    }

    /**
     * Runs on each show; it undoes the zero alpha left by a previous dismiss fade and the GONE set
     * by the modal-out listener, so a reshown dialog is visible.
     */
    protected void onStart() {
        // 背景完全不透明
        Drawable d = getWindow().getDecorView().getBackground().mutate();
        d.setAlpha(255);
        // 隐藏过的内容重新显示
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    @Override
    public void dismiss() {
        // The two animations run in parallel; the real dismissal waits only for mModalOutAnim to
        // end.
        tvConfirm.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested, so each touch is checked once rather than on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, which matches getLocationOnScreen in isContain.
            if (!isContain(rlRoot, event.getRawX(), event.getRawY())) {
                // Dialog.cancel ends in dismiss(), so outside taps also get the exit animation.
                cancel();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断 x ， y 是否在 view 的 上方
     */
    private boolean isContain(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Edges are inclusive; e.g. a view at (100, 200) sized 300×50 contains x 100..400 and y
        // 200..250.
        return x >= location[0] && x <= (location[0] + view.getWidth())
                && y >= location[1] && y <= (location[1] + view.getHeight());
    }
    public static void hideBottomNav(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null || window.getDecorView() == null) {
            return;
        }
        // The window starts not focusable, and the show listener clears the flag once shown, so
        // the immersive flags are in place before the window first takes focus.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Dialog keeps a single show listener, so this replaces any listener set earlier.
        dialog.setOnShowListener(dialogInterface -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
        hideBottomNavInner(dialog);
        // Re-applies hiding whenever system UI visibility changes, e.g. after a swipe reveals the
        // bar.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> hideBottomNavInner(dialog));
    }

    /**
     * Assumes a non-null window; it is only reached after hideBottomNav's null check.
     */
    private static void hideBottomNavInner(Dialog dialog) {
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        // ORs into the current flags so the layout flags set earlier are kept; IMMERSIVE_STICKY
        // lets bars that were swiped in hide again on their own.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

/*
 * Shows a full-screen confirmation prompt with a tip and two buttons whose texts depend on a type
 * code, and passes each button press to an optional listener. The constructor prepares the enter
 * and exit animations. onCreate applies the window flags and inflates the layout, and onStart
 * plays the enter animation on the content view. dismiss() does not close at once: it fades the
 * window background and plays the exit animation, whose end listener hides the content and then
 * calls the real Dialog dismiss. A touch-down outside the root layout cancels the dialog.
 */
package com.sollato.ProfessionalEye.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 下载提示框
 */
public class SweetDownloadAllDialog extends Dialog {

    /**
     * Loaded once in the constructor and reused for every show and dismiss of this instance.
     */
    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    /**
     * Lowers the window background alpha from 255 to 0 over 150 ms; it does not move or change any
     * view.
     */
    private final Animation mOverlayOutAnim;

    private AutoRelativeLayout rlRoot;
    private TextView tvTips;
    private TextView tvConfirm;
    private TextView tvCancel;
    /**
     * Type code from the caller: 1, 3 and 5 replace layout texts in initView, and any other value
     * keeps the texts from the layout.
     */
    private int mType;
    /**
     * The window's content frame; it is set in initView, so it stays null until onCreate has run.
     */
    private View mDialogView;
    private Context mContext;
    private OnSweetClickListener onSweetClickListener;

    /**
     * Returns this so the call can be chained after the constructor; with no listener set, both
     * buttons do nothing.
     */
    public SweetDownloadAllDialog setSweetClickListener(OnSweetClickListener sweetClickListener) {
        this.onSweetClickListener = sweetClickListener;
        return this;
    }

    public SweetDownloadAllDialog(Context context, int mType) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.mContext = context;
        this.mType = mType;

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // When the exit animation ends, the content is hidden first and the real close is posted,
        // so the close runs after this animation callback has returned.
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.setVisibility(View.GONE);
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Dialog's own dismiss; calling the overridden dismiss here would
                        // start the exit animation again.
                        SweetDownloadAllDialog.super.dismiss();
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
                // Example: at interpolatedTime 0.5 the alpha is (int)(255 * 0.5) = 127, and at 1
                // it is 0. mutate() keeps the change on this window's drawable instead of on state
                // shared with other users of the same resource.
                getWindow().getDecorView().getBackground().mutate().setAlpha(
                        (int) (255 * (1 - interpolatedTime)));
            }
        };

        mOverlayOutAnim.setDuration(150);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hideBottomNav installs a show listener, so it has to run here, before the dialog becomes
        // visible.
        setTranslucentStatus(this);
        hideBottomNav(this);

        setContentView(R.layout.dialog_download_tips);
        initView();
    }

    private void initView() {
        // android.R.id.content holds the inflated layout; animating it moves the whole dialog
        // body, while the window background is faded separately.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        rlRoot = findViewById(R.id.rl_root_dialog);
        tvCancel = findViewById(R.id.tv_download_cancel);
        tvConfirm = findViewById(R.id.tv_download_confirm);
        tvTips = findViewById(R.id.tv_download_tips);
        // The checks are independent: only type 1 relabels the buttons, and types 3 and 5 change
        // only the tip text.
        if (mType == 1) {
            tvTips.setText(mContext.getString(R.string.is_cancel_download));
            tvCancel.setText(mContext.getString(R.string.cancel_download));
            tvConfirm.setText(mContext.getString(R.string.continue_download));
        }
        if (mType == 3) {
            tvTips.setText(mContext.getString(R.string.is_delete_download));
        }
        if (mType == 5) {
            tvTips.setText(mContext.getString(R.string.is_delete_search_history));
        }

        // Neither button closes the dialog; the listener gets the dialog and decides whether to
        // dismiss it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSweetClickListener) {
                    onSweetClickListener.onSweetCancelClick(SweetDownloadAllDialog.this);
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSweetClickListener) {
                    onSweetClickListener.onSweetDetermineClick(SweetDownloadAllDialog.this);
                }
            }
        });
    }

    /**
     * Makes the window fill the screen with no padding. From Android P on, it also lets the window
     * use the short-edge display cutout and lay out behind the status bar. It returns early if the
     * dialog has no window.
     */
    private void setTranslucentStatus(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        //全屏显示，隐藏状态栏
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置窗口宽高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置异形屏使用区域
            layoutParams = window.getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(layoutParams);
            //布局延伸至状态栏区域
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(flags);
        }
        // Applies the MATCH_PARENT width and height on every SDK level; on P and later the
        // attributes are written a second time here.
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        // A previous fade-out leaves the background at alpha 0 and the content hidden, so both
        // are reset before the dialog shows again.
        getWindow().getDecorView().getBackground().mutate().setAlpha(255);
        mDialogView.setVisibility(View.VISIBLE);
        // Runs on every show; the alpha and visibility reset comes first, so the enter animation
        // is visible.
        mDialogView.startAnimation(mModalInAnim);
    }

    @Override
    public void dismiss() {
        // A view animation must be started on a view to run, so the background fade is started on
        // the confirm label; its transformation only changes the window background. The modal-out
        // listener finishes the close.
        tvConfirm.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Callbacks get the dialog itself so the receiver can dismiss it.
     */
    public interface OnSweetClickListener {
        void onSweetCancelClick(SweetDownloadAllDialog sweetDownloadAllDialog);

        void onSweetDetermineClick(SweetDownloadAllDialog sweetDownloadAllDialog);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-down is checked. Raw screen coordinates are compared with rlRoot's on-screen
        // bounds, so a tap on the area around the dialog body calls cancel(), which goes through
        // the animated dismiss.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isContain(rlRoot, event.getRawX(), event.getRawY())) {
                cancel();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断是否在View内
     */
    private boolean isContain(View view, float x, float y) {
        // Example: a view at (100, 400) sized 300 x 200 contains x from 100 to 400 and y from 400
        // to 600, edges included.
        int[] location = new int[2];
        view.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标
        return (x >= location[0] && x <= location[0] + view.getWidth()) && (y >= location[1] && y <= location[1] + view.getHeight());
    }

    /**
     * Adds FLAG_NOT_FOCUSABLE before the window is shown and clears it in the show listener.
     * Calling setOnShowListener replaces any show listener set earlier on the dialog.
     */
    public static void hideBottomNav(final Dialog dialog) {
        final Window window = dialog.getWindow();

        if (window == null || window.getDecorView() == null) return;

        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setOnShowListener((di) -> window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));

        hideBottomNavInner(dialog);

        // Applies the hiding flags again after every system UI visibility change, such as the user
        // swiping the navigation bar back in.
        window.getDecorView().setOnSystemUiVisibilityChangeListener((i) -> hideBottomNavInner(dialog));
    }

    private static void hideBottomNavInner(final Dialog dialog) {
        final View rootView = dialog.getWindow().getDecorView();
        final int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // ORs the new flags into the current ones, so flags set earlier, such as the
        // layout-fullscreen pair, are kept.
        rootView.setSystemUiVisibility(rootView.getSystemUiVisibility() | flags);
    }
}

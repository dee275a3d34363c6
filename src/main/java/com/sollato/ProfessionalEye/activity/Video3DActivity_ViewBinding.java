/*
 * Binds the views of Video3DActivity's layout to the activity's fields and connects nine clickable
 * views to its onClick, following ButterKnife's Unbinder contract. The constructor finds each view
 * by id under the given root, casts it to the field's type and stores it directly in the
 * activity's package-visible fields. The views that take clicks are also kept here, so their
 * listeners can be removed later. unbind reverses all of this once: it nulls every field it set,
 * detaches each listener and drops its own references, and a second call throws.
 */
package com.sollato.ProfessionalEye.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.HorFlikerBar;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class Video3DActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null target marks the bindings as already cleared.
     */
    private Video3DActivity target;
    /**
     * Each click field keeps the view whose listener was set, including the back and play-next
     * views that have no field on the activity, so unbind can detach them.
     */
    private View clickRlVideoMore;
    private View clickTvStandard;
    private View clickTvFullScreen;
    private View clickTvProgressClose;
    private View clickTvProgressOpen;
    private View clickRlPlayPause;
    private View clickIvVoice;
    private View clickTopBarBack;
    private View clickRlPlayNext;

    /**
     * The window's decor view is the search root, so every id must be in the activity's current
     * content; call this only after the layout has been set.
     */
    public Video3DActivity_ViewBinding(Video3DActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Any id missing under source makes findRequiredView throw, and a view of the wrong class
     * makes the cast helpers throw. The quoted text names the field or method in that error, and
     * binding stops at the first failing lookup.
     */
    public Video3DActivity_ViewBinding(Video3DActivity target, View source) {
        this.target = target;
        target.mLoading = (AutoFrameLayout) Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", AutoFrameLayout.class);
        target.mSurfaceView = (GLSurfaceView) Utils.findRequiredViewAsType(source, R.id.gl_surface_video, "field 'mSurfaceView'", GLSurfaceView.class);
        // A view that is both a field and a click source is looked up once and then cast, so the
        // same instance ends up in the field and in clickRlVideoMore.
        View view = Utils.findRequiredView(source, R.id.rl_video_more, "field 'rlVideoMore' and method 'onClick'");
        target.rlVideoMore = (AutoRelativeLayout) Utils.castView(view, R.id.rl_video_more, "field 'rlVideoMore'", AutoRelativeLayout.class);
        this.clickRlVideoMore = view;
        // DebouncingOnClickListener ignores clicks that arrive before the re-enabling step, posted
        // after the previous click, has run on the main thread. Every bound view passes the
        // clicked view itself to the one onClick, so the activity has to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlVoice = (AutoRelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_voice_adjust, "field 'rlVoice'", AutoRelativeLayout.class);
        target.rlBrightness = (AutoRelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_brightness, "field 'rlBrightness'", AutoRelativeLayout.class);
        target.rlMasks = (AutoLinearLayout) Utils.findRequiredViewAsType(source, R.id.rl_mask_s, "field 'rlMasks'", AutoLinearLayout.class);
        target.rlMaskEnd = (AutoRelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_mask_e, "field 'rlMaskEnd'", AutoRelativeLayout.class);
        target.drawerLayout = (DrawerLayout) Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        // The local view is reused for each click source, so its value is copied into the matching
        // click field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_standard, "field 'tvStandard' and method 'onClick'");
        target.tvStandard = (TextView) Utils.castView(view, R.id.tv_standard, "field 'tvStandard'", TextView.class);
        this.clickTvStandard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_full_screen, "field 'tvFullScr' and method 'onClick'");
        target.tvFullScr = (TextView) Utils.castView(view, R.id.tv_full_screen, "field 'tvFullScr'", TextView.class);
        this.clickTvFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvVideoTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.lite_top_bar_title, "field 'tvVideoTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_progress_close, "field 'tvProClose' and method 'onClick'");
        target.tvProClose = (TextView) Utils.castView(view, R.id.tv_progress_close, "field 'tvProClose'", TextView.class);
        this.clickTvProgressClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_progress_open, "field 'tvProOpen' and method 'onClick'");
        target.tvProOpen = (TextView) Utils.castView(view, R.id.tv_progress_open, "field 'tvProOpen'", TextView.class);
        this.clickTvProgressOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_pause, "field 'rlPlayPause' and method 'onClick'");
        target.rlPlayPause = (AutoRelativeLayout) Utils.castView(view, R.id.rl_play_pause, "field 'rlPlayPause'", AutoRelativeLayout.class);
        this.clickRlPlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llEyeCatch = (AutoLinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_eye_catch, "field 'llEyeCatch'", AutoLinearLayout.class);
        target.ivShieldTip = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_eye_shield_tip, "field 'ivShieldTip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onClick'");
        target.ivVoice = (ImageView) Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        this.clickIvVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivBrights = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_brightness, "field 'ivBrights'", ImageView.class);
        target.mSeekBar = (SeekBar) Utils.findRequiredViewAsType(source, R.id.lite_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
        target.tvSpeedPro = (TextView) Utils.findRequiredViewAsType(source, R.id.lite_controller_progress_timer, "field 'tvSpeedPro'", TextView.class);
        target.tvLcdCurrL = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_lcd_currL, "field 'tvLcdCurrL'", TextView.class);
        target.proVoice = (HorFlikerBar) Utils.findRequiredViewAsType(source, R.id.pro_voice, "field 'proVoice'", HorFlikerBar.class);
        target.proBright = (HorFlikerBar) Utils.findRequiredViewAsType(source, R.id.pro_brightness, "field 'proBright'", HorFlikerBar.class);
        // The back and play-next views are looked up only for their clicks, so the activity holds
        // no reference to them.
        view = Utils.findRequiredView(source, R.id.lite_top_bar_back, "method 'onClick'");
        this.clickTopBarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_next, "method 'onClick'");
        this.clickRlPlayNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Reads the target into a local and clears this.target first, so a repeated call finds null
     * and throws instead of touching the activity again.
     */
    public void unbind() {
        Video3DActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the activity's fields stops them from holding the old view tree, so code
            // that runs after unbind must not read them.
            target.mLoading = null;
            target.mSurfaceView = null;
            target.rlVideoMore = null;
            target.rlVoice = null;
            target.rlBrightness = null;
            target.rlMasks = null;
            target.rlMaskEnd = null;
            target.drawerLayout = null;
            target.tvStandard = null;
            target.tvFullScr = null;
            target.tvVideoTitle = null;
            target.tvProClose = null;
            target.tvProOpen = null;
            target.rlPlayPause = null;
            target.llEyeCatch = null;
            target.ivShieldTip = null;
            target.ivVoice = null;
            target.ivBrights = null;
            target.mSeekBar = null;
            target.tvSpeedPro = null;
            target.tvLcdCurrL = null;
            target.proVoice = null;
            target.proBright = null;
            // Each listener is removed before its reference is dropped, so the views stop calling
            // into the activity even if they outlive it.
            this.clickRlVideoMore.setOnClickListener(null);
            this.clickRlVideoMore = null;
            this.clickTvStandard.setOnClickListener(null);
            this.clickTvStandard = null;
            this.clickTvFullScreen.setOnClickListener(null);
            this.clickTvFullScreen = null;
            this.clickTvProgressClose.setOnClickListener(null);
            this.clickTvProgressClose = null;
            this.clickTvProgressOpen.setOnClickListener(null);
            this.clickTvProgressOpen = null;
            this.clickRlPlayPause.setOnClickListener(null);
            this.clickRlPlayPause = null;
            this.clickIvVoice.setOnClickListener(null);
            this.clickIvVoice = null;
            this.clickTopBarBack.setOnClickListener(null);
            this.clickTopBarBack = null;
            this.clickRlPlayNext.setOnClickListener(null);
            this.clickRlPlayNext = null;
        }
    }
}

/*
 * Plays a list of video entries full screen, sending MediaPlayer output to the video surface of an
 * S3DApi renderer on a GLSurfaceView. It also handles gestures for volume and brightness, an
 * overlay that hides itself after a delay, and eye-detection feedback. initView reads the entry
 * list and picks a local path or a cache-proxy URL, then builds S3DApi. When that init succeeds, a
 * thread runs initMedia, which reads metadata in configPlayerPath and posts startPlay. onPrepared
 * then starts playback and the seek updater, and completion or the next button advances through
 * playNextSet. Played seconds (viewTime, viewTimes) and eye-detected seconds (trainTime) build up
 * across entries and are returned in the TrainUnSubmit result when the user leaves with back.
 */
package com.sollato.ProfessionalEye.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.danikula.videocache.HttpProxyCacheServer;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.TrainUnSubmit;
import com.sollato.ProfessionalEye.entity.VideoPair;
import com.sollato.ProfessionalEye.help.QMUIDisplayHelper;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.util.NetUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.VideoUtils;
import com.sollato.ProfessionalEye.widget.HorFlikerBar;
import com.galnetra.S3DApi.S3DApi;
import com.galnetra.S3DApi.S3DRenderer;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

/**
 * 播放视频
 */
public class Video3DActivity extends MvpBaseActivity implements S3DApi.OnS3DUpdateListener,
        S3DRenderer.OnSnapAvailableListener {

    private static String TAG = "Video3DActivity";

    /**
     * Created with the no-argument constructor during activity construction, so it posts to the
     * main looper. It schedules overlay hiding, drawer closing, the shield tip, panel hiding, eye
     * tracking and seek updates. onDestroy sets it to null, which is why some runnables check it.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.lite_top_bar_title)
    TextView tvVideoTitle;
    @BindView(R.id.lite_controller_progress_timer)
    TextView tvSpeedPro;
    @BindView(R.id.rl_mask_s)
    AutoLinearLayout rlMasks;
    @BindView(R.id.rl_mask_e)
    AutoRelativeLayout rlMaskEnd;
    @BindView(R.id.gl_surface_video)
    GLSurfaceView mSurfaceView;
    @BindView(R.id.rl_play_pause)
    AutoRelativeLayout rlPlayPause;

    private MediaPlayer mMediaPlayer;

    private int screenWidth;

    @BindView(R.id.lite_controller_seek_bar)
    SeekBar mSeekBar;
    /**
     * The seek bar works in thousandths of the duration. For example, progress 250 on a 600000 ms
     * video means 150000 ms.
     */
    private final int mMaxSeekBarValue = 1000;
    // 手指是否处于拖动状态中
    private boolean mIsDragging;

    // 获取url数据
    private List<VideoPair> urls = new ArrayList<>();
    // 播放第几集
    private int videoPos;

    /**
     * This is the path given to both MediaMetadataRetriever and MediaPlayer. It is either an
     * entry's local path or, for a network entry, the URL returned by the cache proxy.
     */
    private String mFileUrl;
    /**
     * Holds the last volume written to the system music stream, in system steps rather than on the
     * 0–255 panel scale.
     */
    private int streamVolume = -1;     //当前音量
    /**
     * A value of -1 is treated as "no network" in initView, checkPlaySet and playNextSet. netState
     * is assigned only in findView.
     */
    private int netState;   //当前网络状态

    private boolean isHasPlaySource = false;     // 是否有播放地址
    /**
     * Each element is the number of seconds counted for one finished segment. A segment closes
     * when the user seeks or when the player switches entry. The list is summed with viewTime on
     * exit.
     */
    private List<Integer> viewTimes;

    @BindView(R.id.iv_eye_shield_tip)
    ImageView ivShieldTip;
    @BindView(R.id.tv_lcd_currL)
    TextView tvLcdCurrL;
    @BindView(R.id.ll_eye_catch)
    AutoLinearLayout llEyeCatch;
    @BindView(R.id.rl_video_more)
    AutoRelativeLayout rlVideoMore;
    @BindView(R.id.tv_full_screen)
    TextView tvFullScr;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.rl_voice_adjust)
    AutoRelativeLayout rlVoice;
    @BindView(R.id.pro_voice)
    HorFlikerBar proVoice;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rl_brightness)
    AutoRelativeLayout rlBrightness;
    @BindView(R.id.iv_brightness)
    ImageView ivBrights;
    @BindView(R.id.pro_brightness)
    HorFlikerBar proBright;
    @BindView(R.id.tv_progress_close)
    TextView tvProClose;
    @BindView(R.id.tv_progress_open)
    TextView tvProOpen;

    @BindView(R.id.loading)
    AutoFrameLayout mLoading;

    private AudioManager am;
    private WindowManager.LayoutParams lp;
    private Window window;

    private Animation showMasks;
    private Animation hideMasks;
    private Animation showMaskEnd;
    private Animation hideMaskEnd;

    /**
     * Stays null unless the caller passes "trainer_info". Only in that case do back and the back
     * key return a result with the times.
     */
    private TrainUnSubmit unSubmit = null;

    private S3DApi mS3DApi;
    // S3DApi 是否初始化成功
    boolean isInitSuccess;

    /**
     * Set to true when a finger lifts while a panel is visible and its 2 s hide is posted. A new
     * drag that moves more than START_UP pixels vertically cancels that pending hide.
     */
    private boolean isStartUp = false;
    // 亮度和音量一致调节的变量
    private float startY = 0f;
    private float slideY = 0f;
    private float startX = 0f;

    /**
     * One step on the 0–255 scale, used for both volume and brightness. Each qualifying scroll
     * event moves by exactly one step.
     */
    private int VOICE_STEP_255 = 3;    // 音量变化的步长
    /**
     * Passing 0 as the flag to setStreamVolume shows no system volume UI.
     */
    private int NOW_FLAG = 0;             //无声调节，带声调节:AudioManager.FLAG_SHOW_UI
    // 亮度值
    protected static final float FLIP_BRIGHTNESS = 2.0f;
    /**
     * The minimum vertical movement, in pixels since the last step, before volume changes by one
     * step. Brightness uses FLIP_BRIGHTNESS instead.
     */
    protected static final float FLIP_DISTANCE = 1.0f;
    /**
     * A vertical move from the down point larger than this cancels a pending panel hide while the
     * drag continues.
     */
    protected static final float START_UP = 100.0f;
    /**
     * If the finger drifts horizontally more than this from the down point, scroll events stop
     * adjusting anything.
     */
    protected static final float START_X_DISTANCE = 120.0f;
    /**
     * A hidden panel appears only after this much vertical travel from the down point. Once it is
     * visible, smaller moves keep stepping.
     */
    protected static final float SLIDE_DISTANCE = 150f;
    /**
     * The last nonzero volume on the panel scale. Tapping the voice icon restores it after a mute.
     */
    private float saveVoicePro;

    private ObjectAnimator animatorXR;
    private ObjectAnimator animatorXL;

    /**
     * The whole-second position seen by the previous setSeekProgress call. It is used to count
     * played seconds.
     */
    private int saveOldSeconds;

    /**
     * Fed from dispatchTouchEvent. A tap toggles the overlay, a double tap toggles playback, and
     * vertical drags adjust volume on the right half of the screen and brightness on the left
     * half.
     */
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // 处理单击事件
            if (isContain(rlMaskEnd, e.getRawX(), e.getRawY())
                    || isContain(rlMasks, e.getRawX(), e.getRawY())) {
                // Taps on the top or bottom control bars do not toggle the overlay, so those bars
                // keep handling their own clicks.
                return super.onSingleTapConfirmed(e);
            }
            if (drawerLayout.isDrawerOpen(Gravity.END)){
                return super.onSingleTapConfirmed(e);
            }
            if (mHandler == null || isFinishing()) {
                return true;
            }
            // Removing before posting restarts the 5 s auto-hide, so the overlay stays a full 5 s
            // after each tap.
            mHandler.removeCallbacks(controller);
            mHandler.postDelayed(controller, 5000);
            operateController();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // 处理双击事件
            if (mMediaPlayer.isPlaying()) {
                // Playback only starts if play/pause is enabled, which happens after onPrepared. A
                // double tap therefore does nothing before the player is prepared.
                stopPlayer();
            } else if (rlPlayPause.isEnabled()) {
                startPlayer();
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // slideY starts at the down point and moves to the finger after each step, so each
            // step is measured from the previous step, not from the start.
            startX = e.getX();
            startY = e.getY();
            slideY = e.getY();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 处理滑动事件
            float nowY = e2.getY();
            float nowX = e2.getX();
            // Returning true without any change means a mostly horizontal drag adjusts nothing for
            // the rest of the gesture.
            if (Math.abs(startX - nowX) > START_X_DISTANCE) {
                return true;
            }
            // screenWidth / 2 is integer division. On a 1080 px screen, a drag starting at x above
            // 540 changes volume.
            if (startX > screenWidth / 2) {
                // 调节音量
                if (rlVoice.getVisibility() == View.GONE && Math.abs(startY - nowY) < SLIDE_DISTANCE) {
                    // Requires 150 px of vertical travel from the down point before the volume
                    // panel first appears.
                    return true;
                }
                // The same check appears in the brightness branch. A fresh drag cancels the posted
                // hide so the panel does not vanish mid-drag.
                if (isStartUp && Math.abs(startY - nowY) > START_UP) {
                    mHandler.removeCallbacks(voice);
                    isStartUp = false;
                }
                // Screen y grows downward, so a finger moving up (slideY greater than nowY) raises
                // the volume.
                if (slideY - nowY > FLIP_DISTANCE) {
                    if (rlVoice.getVisibility() == View.GONE) {
                        rlVoice.setVisibility(View.VISIBLE);
                        if (rlBrightness.getVisibility() == View.VISIBLE) {
                            rlBrightness.setVisibility(View.GONE);
                        }
                    }
                    // 音量增大
                    float currentVoice = addVoice255();
                    saveVoicePro = currentVoice;
                    proVoice.setProgress(currentVoice);
                    // Icon thresholds on the panel scale: 1–127 shows the middle icon and above
                    // 127 shows the high icon.
                    if (currentVoice <= 127f && currentVoice > 0) {
                        ivVoice.setImageResource(R.drawable.ic_voice2);
                    }
                    if (currentVoice <= 255f && currentVoice > 127f) {
                        ivVoice.setImageResource(R.drawable.ic_voice3);
                    }
                    slideY = nowY;
                    return true;
                } else if (nowY - slideY > FLIP_DISTANCE) {
                    if (rlVoice.getVisibility() == View.GONE) {
                        rlVoice.setVisibility(View.VISIBLE);
                        if (rlBrightness.getVisibility() == View.VISIBLE) {
                            rlBrightness.setVisibility(View.GONE);
                        }
                    }
                    // 音量减小
                    float currentVoice = subVoice255();
                    saveVoicePro = currentVoice;
                    proVoice.setProgress(currentVoice);
                    if (currentVoice <= 127f && currentVoice > 0) {
                        ivVoice.setImageResource(R.drawable.ic_voice2);
                    }
                    // Exactly 0 shows the muted icon. Values between 0 and 1 keep the previous
                    // icon.
                    if (currentVoice == 0f) {
                        ivVoice.setImageResource(R.drawable.ic_voice1);
                    }
                    slideY = nowY;
                    return true;
                }
            } else {
                // 调节亮度
                if (rlBrightness.getVisibility() == View.GONE && Math.abs(startY - nowY) < SLIDE_DISTANCE) {
                    return true;
                }
                if (isStartUp && Math.abs(startY - nowY) > START_UP) {
                    mHandler.removeCallbacks(voice);
                    isStartUp = false;
                }
                // Brightness uses a 2 px threshold per step, against 1 px for volume.
                float sub = slideY - nowY;
                if (sub > FLIP_BRIGHTNESS) {
                    if (rlBrightness.getVisibility() == View.GONE) {
                        rlBrightness.setVisibility(View.VISIBLE);
                        if (rlVoice.getVisibility() == View.VISIBLE) {
                            rlVoice.setVisibility(View.GONE);
                        }
                    }
                    // 亮度增大
                    int bright = addBrightness255();
                    proBright.setProgress(bright);
                    slideY = nowY;
                    return true;
                } else if (nowY - slideY > FLIP_BRIGHTNESS) {
                    if (rlBrightness.getVisibility() == View.GONE) {
                        rlBrightness.setVisibility(View.VISIBLE);
                        if (rlVoice.getVisibility() == View.VISIBLE) {
                            rlVoice.setVisibility(View.GONE);
                        }
                    }
                    // 亮度减小
                    int bright = subBrightness255();
                    proBright.setProgress(bright);
                    slideY = nowY;
                    return true;
                }
            }
            // Reached when the vertical move since the last step is under the threshold, so
            // nothing changes for this event.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    };

    private Runnable startPlay = new Runnable() {
        public void run() {
            try {
                // reset returns the player to idle so a new data source can be set for the next
                // episode. If mFileUrl is empty, no source is set and prepareAsync throws
                // IllegalStateException, which is caught below. Play/pause waits for onPrepared.
                rlPlayPause.setEnabled(false);
                mMediaPlayer.reset();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (mFileUrl != null && !mFileUrl.isEmpty())
                    mMediaPlayer.setDataSource(mFileUrl);
                mMediaPlayer.setSurface(mS3DApi.getVideoSurface());
                mMediaPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "MediaPlayer throws IllegalArgumentException");
            } catch (IllegalStateException e) {
                Log.e(TAG, "MediaPlayer throws IllegalStateException, e=" + e);
            } catch (IOException e) {
                Log.e(TAG, "MediaPlayer throws IOException");
            } catch (SecurityException e) {
                Log.e(TAG, "MediaPlayer throws SecurityException");
            }
        }
    };

    /**
     * Hides the overlay only if it is showing. It is posted 5 s after taps, clicks and seeks, and
     * its hide branch matches the one in operateController.
     */
    private Runnable controller = new Runnable() {
        @Override
        public void run() {
            if (rlMaskEnd.getVisibility() == View.VISIBLE) {
                rlMaskEnd.startAnimation(hideMaskEnd);
                rlMasks.startAnimation(hideMasks);
                rlMaskEnd.setVisibility(View.GONE);
                rlMasks.setVisibility(View.GONE);
                rlVideoMore.setVisibility(View.INVISIBLE);
                startXRAnimTrans();
            }
        }
    };

    /**
     * Posted 5 s after the drawer opens or after an option in it is chosen, so the drawer closes
     * by itself.
     */
    private Runnable drawer = new Runnable() {
        @Override
        public void run() {
            if (drawerLayout.isDrawerOpen(Gravity.END)){
                drawerLayout.closeDrawer(Gravity.END);
            }
        }
    };

    /**
     * Posted with a 10 s delay by onS3DUIUpdate unless eyes are detected farther than 330. It
     * shows the shield tip in whatever image was last set.
     */
    private Runnable shieldTip = new Runnable() {
        @Override
        public void run() {
            ivShieldTip.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posted 2 s after the finger lifts with a panel visible. It hides both panels and clears
     * isStartUp.
     */
    private Runnable voice = new Runnable() {
        @Override
        public void run() {
            isStartUp = false;
            rlVoice.setVisibility(View.GONE);
            rlBrightness.setVisibility(View.GONE);
        }
    };

    /**
     * Posted 2 s after eyes are lost. If eyes come back first, onS3DUIUpdate removes it, so the
     * open eye interval continues without a split.
     */
    private Runnable eyeTrack = new Runnable() {
        @Override
        public void run() {
            eyeTrackTime();
        }
    };

    /**
     * Runs on the s3dInitMedia thread, because configPlayerPath blocks while reading metadata. A
     * saved value of 0 selects AsFit and 1 selects Fill. Any other value keeps the builder's AsFit
     * and leaves both options unselected.
     */
    private Runnable initMedia = new Runnable() {
        @Override
        public void run() {
            updateOrientation();
            configPlayerPath();
            int state = PreferencesUtil.getVideoScaleOpt(Video3DActivity.this);
            if (state == 0) {
                mS3DApi.setDisplayMode(S3DApi.DisplayMode.AsFit);
                runOnUiThread(() -> tvStandard.setSelected(true));
            } else if (state == 1) {
                mS3DApi.setDisplayMode(S3DApi.DisplayMode.Fill);
                runOnUiThread(() -> tvFullScr.setSelected(true));
            }
        }
    };

    private Thread s3dInitMedia;

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            TLog.e("mSeekBar:onStartTrackingTouch");
            // Callbacks are removed once per drag, so the periodic updater cannot move the thumb
            // under the finger and the overlay cannot hide mid-drag.
            if (!mIsDragging) {
                mHandler.removeCallbacks(controller);
                mHandler.removeCallbacks(mUpdateSeekRunnable);
            }
            mIsDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            TLog.e("mSeekBar:onStopTrackingTouch");
            // Restarts the position updater and the overlay timer that were removed when tracking
            // started.
            mHandler.postDelayed(mUpdateSeekRunnable, 100);
            mHandler.postDelayed(controller, 5000);
            mIsDragging = false;
            // Runs after mIsDragging is cleared, because setSeekProgress returns early while
            // dragging.
            setSeekProgress();
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Progress set by setSeekProgress arrives with fromuser false, so updating the bar
            // does not cause another seek.
            if (!fromuser) {
                return;
            }
            long duration = mMediaPlayer.getDuration();
            // duration is a long, so the product is computed in long. For example, 600000 × 250 /
            // 1000 gives 150000 ms.
            long newPosition = (duration * progress) / mMaxSeekBarValue;
            int newPositionMs = (int) newPosition;
            mMediaPlayer.seekTo(newPositionMs);
            int visualSecond = newPositionMs / 1000;
            // Each seek step closes the current counted segment, so seconds jumped over are not
            // counted as played.
            viewTimes.add(viewTime);
            viewTime = 0;
            tvSpeedPro.setText(VideoUtils.formatTimeByMs(newPosition)
                    + "/" + VideoUtils.formatTimeByMs(duration));
        }
    };

    private Runnable mUpdateSeekRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops once onDestroy has released the player or the activity is finishing.
            if (mMediaPlayer == null || isFinishing()) {
                return;
            }
            // Reposts itself every 500 ms only while playing. After a pause it stops, and
            // startPlayer, onPrepared or the end of a seek drag start it again.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                setSeekProgress();
                mHandler.postDelayed(this, 500);
            }
        }
    };

    /**
     * initView registers this single instance for prepared, completion and info events.
     */
    private class MediaPlayerListen implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            int vWidth = mMediaPlayer.getVideoWidth();
            int vHeight = mMediaPlayer.getVideoHeight();
            Log.d(TAG, "onPrepared="+vWidth+","+vHeight);
            // Playback begins as soon as preparation ends. Play/pause is enabled here, the loading
            // view shown by onSuccess is hidden, and the video size is passed to S3DApi for the
            // rendering.
            mMediaPlayer.start();
            if (!rlPlayPause.isEnabled()) {
                rlPlayPause.setEnabled(true);
            }
            rlPlayPause.setSelected(true);
            mHandler.postDelayed(mUpdateSeekRunnable, 100);
            mS3DApi.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
            mLoading.setVisibility(View.GONE);
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // 播放完成
            Log.d(TAG, "onCompletion");
            // On completion, playback advances to the next playable entry. Metadata is read on a
            // new thread, and configPlayerPath then posts startPlay to the main handler.
            if (urls == null) {
                return;
            }
            // 重置视频信息
            playNextSet();
            new Thread(() -> configPlayerPath()).start();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onError:" + what);
            // Only logs the error and returns false.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onInfo:" + what + ", extra:" + extra);
            // Shows the loading view while the player buffers and hides it when buffering ends.
            // Other info codes are only logged.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mLoading.setVisibility(View.VISIBLE);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    mLoading.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    }

    private MediaPlayerListen mMediaPlayerListen = new MediaPlayerListen();

    @Override
    protected int getContentViewLayoutID() {
        // Full screen is set before the layout ID is returned for inflation.
        QMUIStatusBarHelper.fullScreen(true, this);
        return R.layout.activity_video_3deye;
    }

    @Override
    public void findView() {
        // Network state and screen width are read once, before initView uses them to pick a source
        // and split gestures.
        netState = NetUtils.getNetWorkState(mContext);
        screenWidth = QMUIDisplayHelper.getScreenWidth(this);

        initView();
    }

    @Override
    public void fillUi() {
        // 准备显示动画
        showMasks = AnimationUtils.loadAnimation(this,
                R.anim.actiontop_dialog_in);
        showMasks.setInterpolator(new DecelerateInterpolator());
        hideMasks = AnimationUtils.loadAnimation(this,
                R.anim.actiontop_dialog_out);
        hideMasks.setInterpolator(new DecelerateInterpolator());
        showMaskEnd = AnimationUtils.loadAnimation(this,
                R.anim.actionsheet_dialog_in);
        showMaskEnd.setInterpolator(new DecelerateInterpolator());
        hideMaskEnd = AnimationUtils.loadAnimation(this,
                R.anim.actionsheet_dialog_out);
        hideMaskEnd.setInterpolator(new DecelerateInterpolator());

        // 透明遮罩
        drawerLayout.setScrimColor(0x00FFFFFF);
        // With the drawer locked closed, edge swipes cannot open it. Only the rl_video_more click
        // opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The overlay starts visible, so the initial state matches the show branch of
        // operateController: the eye indicator shifts left and the more button appears after 300
        // ms.
        startXLAnimTrans();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlVideoMore.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    @OnClick({
            R.id.lite_top_bar_back,
            R.id.rl_video_more,
            R.id.rl_play_pause,
            R.id.rl_play_next,
            R.id.iv_voice,
            R.id.tv_full_screen,
            R.id.tv_standard,
            R.id.tv_progress_open,
            R.id.tv_progress_close
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lite_top_bar_back:
                // 退出播放
                if (mMediaPlayer.isPlaying()) {
                    stopPlayer();
                }
                // The returned intent carries the current position. If unSubmit exists, the open
                // eye interval is closed first and played seconds are totalled. For example,
                // viewTimes [40, 25] with viewTime 10 gives 75, and a trainTime of 90 is capped to
                // 75 eye seconds.
                Intent intent = getIntent();
                intent.putExtra("file_url_pos", videoPos);
                if (unSubmit != null) {
                    eyeTrackTime();
                    int totalTime = 0;
                    for (Integer time: viewTimes) {
                        totalTime += time;
                    }
                    long scopeTime = trainTime;
                    long total = totalTime + viewTime;
                    if (scopeTime > total){
                        scopeTime = total;
                    }
                    unSubmit.setEye_seconds(String.valueOf(scopeTime));
                    unSubmit.setPlay_seconds(String.valueOf(total));
                    String course = tvVideoTitle.getText().toString();
                    unSubmit.setCourse(course);
                    intent.putExtra("trainer_info", unSubmit);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    finish();
                }
                break;
            case R.id.rl_video_more:
                // 关闭/开启节目
                if (drawerLayout.isDrawerOpen(Gravity.END)){
                    drawerLayout.closeDrawer(Gravity.END);
                }else {
                    drawerLayout.openDrawer(Gravity.END);
                    // Schedules the drawer to close itself 5 s after it opens.
                    mHandler.postDelayed(drawer, 5000);
                }
                break;
            case R.id.rl_play_pause:
                // 暂停视频播放
                if (mMediaPlayer.isPlaying()) {
                    stopPlayer();
                } else {
                    startPlayer();
                }
                mHandler.removeCallbacks(controller);
                mHandler.postDelayed(controller, 5000);
                break;
            case R.id.rl_play_next:
                // 播放下一节目
                if (urls == null) {
                    return;
                }
                // 重置视频信息
                playNextSet();
                new Thread(() -> configPlayerPath()).start();
                break;
            case R.id.iv_voice:
                // 点击图标改变声音的大小
                if (proVoice.getProgress() > 0f) {
                    // Mute saves the current progress. Unmute restores it only if the saved value
                    // is above 0 and below 255.
                    saveVoicePro = proVoice.getProgress();
                    proVoice.setProgress(0);
                    streamVolume = 0;
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, NOW_FLAG);
                    ivVoice.setImageResource(R.drawable.ic_voice1);
                } else if (proVoice.getProgress() == 0 && saveVoicePro > 0 && saveVoicePro < 255){
                    proVoice.setProgress(saveVoicePro);
                    // Converts the panel scale to system steps. With a panel max of 255 and a
                    // system max of 15, the ratio is 17, so a saved 102 gives 102 / 17 = 6.
                    float toVoice255 = saveVoicePro/(get255MaxVolume() / getSystemMaxVolume());
                    streamVolume = (int) Math.floor(toVoice255);
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, NOW_FLAG);
                    ivVoice.setImageResource(R.drawable.ic_voice2);
                }
                break;
            case R.id.tv_full_screen:
                // The choice is saved as 1 for Fill and 0 for AsFit, and initMedia reads it back
                // on the next start. The drawer's close timer is restarted.
                mS3DApi.setDisplayMode(S3DApi.DisplayMode.Fill);
                tvStandard.setSelected(false);
                tvFullScr.setSelected(true);
                PreferencesUtil.setVideoScaleOpt(this, 1);
                mHandler.removeCallbacks(drawer);
                mHandler.postDelayed(drawer, 5000);
                break;
            case R.id.tv_standard:
                mS3DApi.setDisplayMode(S3DApi.DisplayMode.AsFit);
                tvFullScr.setSelected(false);
                tvStandard.setSelected(true);
                PreferencesUtil.setVideoScaleOpt(this, 0);
                mHandler.removeCallbacks(drawer);
                mHandler.postDelayed(drawer, 5000);
                break;
            // Seek bar visibility is saved as 1 for shown and 0 for hidden, and initView reads it
            // back.
            case R.id.tv_progress_open:
                tvProClose.setSelected(false);
                tvProOpen.setSelected(true);
                mSeekBar.setVisibility(View.VISIBLE);
                PreferencesUtil.setProgressBarState(this, 1);
                mHandler.removeCallbacks(drawer);
                mHandler.postDelayed(drawer, 5000);
                break;
            case R.id.tv_progress_close:
                tvProOpen.setSelected(false);
                tvProClose.setSelected(true);
                mSeekBar.setVisibility(View.GONE);
                PreferencesUtil.setProgressBarState(this, 0);
                mHandler.removeCallbacks(drawer);
                mHandler.postDelayed(drawer, 5000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        QMUIStatusBarHelper.hideBottomUIMenu(this);
        // S3DApi is null if initView finished early, and detection calls are made only after init
        // succeeds.
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.openDetectEyes(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
        // Calling onS3DUIUpdate(0) shows the lost-eyes state and posts eyeTrack, so the open eye
        // interval is closed 2 s later.
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.closeDetectEyes();
            onS3DUIUpdate(0);   //关闭眼盾
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initView() {
        // 屏幕最大亮度显示
        VideoUtils.setMaxBrightness(this);
        // lp is the window's attribute object. The brightness methods change screenBrightness on
        // it and reapply it with setAttributes.
        window = getWindow();
        lp = window.getAttributes();
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // 初始化音量大小的进度条，及当前音量对应列表的值
        float voice255 = getSystemCurrentVolume() * (get255MaxVolume() / getSystemMaxVolume());
        // saveVoicePro keeps the exact value, while the bar is rounded down to a multiple of 3.
        // For example, volume 7 of 15 with ratio 17 gives 119, which becomes 117.
        saveVoicePro = voice255;
        voice255 -= voice255 % VOICE_STEP_255;
        proVoice.setProgress(voice255);

        // Created before any playback, because seeks and entry switches add to it.
        viewTimes = new ArrayList<>();

        // Stays disabled until onPrepared (startPlay disables it again for each entry), so
        // play/pause cannot act on an unprepared player.
        rlPlayPause.setEnabled(false);

        // 设置播放进度是否显示
        int progressBarState = PreferencesUtil.getProgressBarState(this);
        // A saved 0 hides the seek bar. A saved 1 keeps it visible and selects the open option.
        if (progressBarState == 0) {
            tvProClose.setSelected(true);
            mSeekBar.setVisibility(View.GONE);
        } else if (progressBarState == 1) {
            tvProOpen.setSelected(true);
        }
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        mSeekBar.setMax(mMaxSeekBarValue);
        // A single MediaPlayer is created here and reused for every entry, and startPlay resets it
        // before each new source.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mMediaPlayerListen);
        mMediaPlayer.setOnCompletionListener(mMediaPlayerListen);
        mMediaPlayer.setOnInfoListener(mMediaPlayerListen);
        mSurfaceView.getHolder().setKeepScreenOn(true);
        mSurfaceView.getHolder().addCallback(new SurFaceCallback());
        // The detector must exist before the first touch, because dispatchTouchEvent calls it
        // unconditionally.
        mGestureDetector = new GestureDetector(drawerLayout.getContext(), mGestureListener);

        // The overlay that is visible at start hides itself after 5 s.
        mHandler.postDelayed(controller, 5000);
        // 获取网络视频地址
        Intent intent = getIntent();
        // The entry list, the optional training record and the start position all come from the
        // launching intent. The position defaults to 0.
        urls = (List<VideoPair>) intent.getSerializableExtra("file_url_list");
        unSubmit = (TrainUnSubmit) intent.getSerializableExtra("trainer_info");
        videoPos = intent.getIntExtra("file_url_pos", 0);
        if (urls == null) {
            ToastUtils.showToast(this, getString(R.string.video_address_error));
            finish();
            return;
        }
        // 判断是否有可播放源
        isHasPlaySource = checkPlaySet();
        // Finishing here returns before S3DApi is built, so mS3DApi stays null. onResume and
        // onPause check for that.
        if (!isHasPlaySource) {
            ToastUtils.showToast(this, getString(R.string.video_address_error));
            finish();
            return;
        }
        // 显示视频标题
        tvVideoTitle.setText(urls.get(videoPos).getLocalPair().getSecond());
        //获取Url数据
        String localUrl = urls.get(videoPos).getLocalPair().getFirst();
        String netUrl = urls.get(videoPos).getNetPair().getFirst();
        // A local path is preferred. A network URL goes through the videocache proxy, which serves
        // it from a local URL while caching. With no network and no local path, playNextSet looks
        // for the next entry that has a local path.
        if (!localUrl.equals("")) {
            mFileUrl = localUrl;
        } else {
            if (netState != -1) {
                mFileUrl = netUrl;
                // 边下边播
                try {
                    proxy = AppLct.getProxy(this);
                    mFileUrl = proxy.getProxyUrl(mFileUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToast(this, getString(R.string.auto_jump_play));
                // 网络不可用，且没有本地视频数据，自动跳转下一集
                playNextSet();
            }
        }

        TLog.e("Video3DActivity:mFileUrl=" + mFileUrl);

        // 初始化s3dapi
        s3dInitMedia = new Thread(initMedia);
        // Builds the renderer on the GLSurfaceView with side-by-side input and 3D output, and
        // registers this activity for eye-state updates. Media setup starts only from onSuccess;
        // on failure nothing is started.
        mS3DApi = new S3DApi.Builder()
                .glSurfaceView(mSurfaceView)
                .s3dType(S3DApi.S3DType.SBS)
                .outputType(S3DApi.OutputType.S3D)
                .displayType(S3DApi.DisplayMode.AsFit)
                .plusMode(1)
                .isUpdate(false)
                .openDetectEyes(true)
                .s3DUpdateListener(Video3DActivity.this)
                .initListener(new S3DApi.S3DInitListener() {
                    @Override
                    public void onSuccess() {
                        TLog.e("Video3DActivity:initListenerOnSuccess");
                        // isInitSuccess gates every detection call in onResume, onPause,
                        // stopPlayer and startPlayer.
                        isInitSuccess = true;
                        // 初始化完毕
                        mLoading.setVisibility(View.VISIBLE);
                        s3dInitMedia.start();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                    }
                })
                .create(this);
    }

    /**
     * 判断是否有可播放源
     */
    private boolean checkPlaySet() {
        // Offline, only a local path counts as playable; online, either path does. The method
        // returns on the first entry that qualifies.
        if (netState == -1) {
            for (VideoPair video : urls) {
                String firstPath = video.getLocalPair().getFirst();
                if (!firstPath.equals("")) {
                    return true;
                }
            }
        } else {
            for (VideoPair video : urls) {
                String firstPath = video.getLocalPair().getFirst();
                String secondPath = video.getNetPair().getFirst();
                if (!firstPath.equals("") || !secondPath.equals("")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before the views, so gestures work over the
        // whole screen.
        if (mGestureDetector.onTouchEvent(ev)) {
            return mGestureDetector.onTouchEvent(ev);
        }
        // When the finger lifts during an adjustment, the panels are set to hide after 2 s and the
        // brightness icon is picked: up to 80, 81–160, or 161–255.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (rlVoice.getVisibility() == View.VISIBLE ||
                    rlBrightness.getVisibility() == View.VISIBLE) {
                mHandler.postDelayed(voice, 2000);
                isStartUp = true;
                int brightness = (int) proBright.getProgress();
                if (brightness  <= 80) {
                    ivBrights.setImageResource(R.drawable.ic_brightness1);
                }
                if (160 >= brightness && brightness > 80) {
                    ivBrights.setImageResource(R.drawable.ic_brightness2);
                }
                if (255 >= brightness && brightness > 160) {
                    ivBrights.setImageResource(R.drawable.ic_brightness3);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included, because
     * the taps are read with getRawX and getRawY.
     */
    private boolean isContain(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标
        return x >= location[0] && x <= location[0] + view.getWidth() &&
                y >= location[1] && y <= location[1] + view.getHeight();
    }

    // 获取当前手机的系统音量
    public int getSystemMaxVolume() {
        // Music stream steps are the device's scale. The panel uses its own maximum, and the two
        // are converted by their ratio.
        return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    public int getSystemCurrentVolume() {
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    // 获取当前应用界面的音量大小，及获取设置的最大音量
    public float get255CurrentVolume() {
        return proVoice.getProgress();
    }
    public float get255MaxVolume() {
        return proVoice.getMaxProgress();
    }

    // 音量增减改变
    public float addVoice255() {
        // Example with ratio 17: progress 117 becomes 120, and 120 / 17 ≈ 7.06 is rounded down to
        // system step 7. At 255 or above, nothing changes.
        float voice255 = get255CurrentVolume();
        if (voice255 < 255) {
            voice255 += VOICE_STEP_255;
            float toVoice255 = voice255 /(get255MaxVolume() / getSystemMaxVolume());
            streamVolume = (int) Math.floor(toVoice255);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, NOW_FLAG);
        }
        return voice255;
    }
    public float subVoice255() {
        float voice255 = get255CurrentVolume();
        // Rounding up keeps the system step from dropping early. For example, 120 becomes 117, and
        // 117 / 17 ≈ 6.88 gives step 7. At 2 or below, nothing changes.
        if (voice255 > 2) {
            voice255 -= VOICE_STEP_255;
            float toVoice255 = voice255 /(get255MaxVolume() / getSystemMaxVolume());
            streamVolume = (int) Math.ceil(toVoice255);
            am.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, NOW_FLAG);
        }
        return voice255;
    }

    // 用255的尺度进行亮度调节
    public int addBrightness255() {
        // Brightness uses the same 0–255 scale and step of 3, and the window override is set as a
        // fraction. For example, 120 becomes 123, which is written as 123/255 ≈ 0.48.
        int bright = getWindowBrightness();
        if (bright < 255) {
            bright += VOICE_STEP_255;
            lp.screenBrightness = bright / 255f;
            window.setAttributes(lp);
        }
        return bright;
    }
    public int subBrightness255() {
        int bright = getWindowBrightness();
        if (bright > 2) {
            bright -= VOICE_STEP_255;
            lp.screenBrightness = bright / 255f;
            window.setAttributes(lp);
        }
        return bright;
    }

    public int getWindowBrightness() {
        int brightness;
        // A negative screenBrightness means the window has no override, so the system setting is
        // read instead. Otherwise the override fraction is scaled back to 0–255 and truncated.
        if (lp.screenBrightness < 0) {
            brightness = getBrightness();
        } else {
            brightness = (int) (lp.screenBrightness * 255);
        }
        return brightness;
    }

    public static int getBrightness() {
        int brightValue = 0;
        try {
            // Reads the system brightness through the application context. If the setting is
            // missing, 0 is returned.
            brightValue = Settings.System.getInt(
                    AppLct.appLct.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return brightValue;
    }

    // 播放下一集
    private void playNextSet() {
        // 遍历后面的连续剧，如果有本地地址使用本地地址
        // 如果连续剧后面全是空的，那么跳转头部遍历
        if (videoPos < urls.size() - 1) {
            // The search starts at the entry after the current one, and the last entry wraps to 0.
            // With four entries, position 3 goes to 0.
            videoPos++;
        } else {
            videoPos = 0;
        }
        // When offline, entries without a local path are skipped, and setting pos to -1 wraps the
        // scan back to 0. The loop only ends offline if some entry has a local path, which
        // checkPlaySet ensures at start. When online, entries with neither path are skipped the same
        // way, and the first other entry reached is taken, local path first, then net path through
        // the cache proxy.
        for (int pos = videoPos; pos < urls.size(); pos++) {
            // Choosing an entry closes the counted segment of the one before it, by moving
            // viewTime into viewTimes.
            String title = urls.get(pos).getLocalPair().getSecond();
            String local = urls.get(pos).getLocalPair().getFirst();
            String net = urls.get(pos).getNetPair().getFirst();
            if (!local.equals("")) {
                mFileUrl = local;
                tvVideoTitle.setText(title);
                viewTimes.add(viewTime);
                viewTime = 0;
                videoPos = pos;
                break;
            } else {
                if (netState == -1 || net.equals("")) {
                    // 网络不可用或没有网络地址时，继续遍历
                    if (pos == urls.size() - 1) {
                        pos = -1;
                    }
                    continue;
                } else {
                    // The network path is played through the cache proxy, as in initView.
                    proxy = AppLct.getProxy(this);
                    mFileUrl = proxy.getProxyUrl(net);
                    tvVideoTitle.setText(title);
                    viewTimes.add(viewTime);
                    viewTime = 0;
                    videoPos = pos;
                    break;
                }
            }
        }
    }

    /**
     * SneakyThrows lets checked exceptions pass without being declared. The method is called off
     * the main thread, from initMedia or a new thread, because reading metadata can block.
     */
    @SneakyThrows
    private void configPlayerPath() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            if (mFileUrl.contains("http")) {
                mediaMetadataRetriever.setDataSource(mFileUrl, new HashMap<String, String>());
            } else if (mFileUrl.contains("file")) {
                mediaMetadataRetriever.setDataSource(mFileUrl.replace("file://", ""));
            } else {
                mediaMetadataRetriever.setDataSource(mFileUrl);
            }
        } catch (RuntimeException e) {
            // Unreadable source: no metadata is found below, and the player reports its own failure.
            Log.e(TAG, "MediaMetadataRetriever throws " + e);
        }
        String rotationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (rotationString != null) {
            // A rotation of "90" maps to 1, and any other rotation value maps to 0.
            int rotation = rotationString.equals("90") ? 1 : 0;
            mS3DApi.setImageRotate(rotation);
        }
        // 获得3D视频的类型
        String title = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
        Log.d(TAG, "title: " + title);
        // A title starting with "galnetra" marks an encrypted 3D resource. The third "_" segment is
        // a version number; a non-numeric third segment is only logged and nothing is set. For
        // example, a title like "galnetra_a_2" sets version 2.
        if (title != null && title.startsWith("galnetra")) {
            String splits[] = title.split("_"); // 第三段为加密资源的版本号
            if (splits.length > 2) {
                try {
                    int version = Integer.valueOf(splits[2]);
                    mS3DApi.setIs3DEncryptedResource(true, version);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "3d title format exception");
                }
            } else {
                // Titles with the prefix but fewer than three segments mark an encrypted resource.
                // The exact title checked here sets version 0, and the others pass no version.
                if (title.equals("galnetra_yrl")) {
                    mS3DApi.setIs3DEncryptedResource(true, 0);
                } else {
                    mS3DApi.setIs3DEncryptedResource(true);
                }
            }
        } else {
            mS3DApi.setIs3DEncryptedResource(false);
        }
        // The retriever is released before playback is posted, since all its metadata has already
        // been read.
        mediaMetadataRetriever.release();
        if (mHandler != null) {
            // startPlay runs on the main thread. The null check matters because this thread can
            // still be running after onDestroy has cleared the handler.
            mHandler.postDelayed(startPlay, 100);
        }
    }
    
    @Override
    public void onSnapAvailable(byte[] data, int width, int height) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.position(0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap.recycle();
    }

    // 眼部识别动画
    private void startXRAnimTrans() {
        // Each animator is created once and reused. XR slides the eye indicator back to 0 when the
        // overlay hides, and XL shifts it left when the overlay shows.
        if (animatorXR == null) {
            animatorXR = ObjectAnimator.ofFloat(llEyeCatch, "translationX", 0);
            animatorXR.setDuration(600);
        }
        animatorXR.start();
    }

    private void startXLAnimTrans() {
        if (animatorXL == null) {
            animatorXL = ObjectAnimator.ofFloat(llEyeCatch, "translationX", -118);
            animatorXL.setDuration(600);
        }
        animatorXL.start();
    }

    // 控制S3DOnUpdate执行的次数
    private long startS3DUpdate;

    @Override
    public void onS3DUpdate() {
        // 眼部状态有回调时更新ui，状态保持识别时一秒内只更新一次
        if (mS3DApi == null || !isInitSuccess || isFinishing()) {
            return;
        }
        int state = mS3DApi.getDetectEyesState();
        long currentTime;
        // State 1 is handled at most once per second, while other states are handled at once. For
        // example, after an update at 0 ms, state 1 at 400 ms is dropped, but state 0 at 400 ms is
        // handled and restarts the clock.
        if (startS3DUpdate == 0) {
            currentTime = new Date().getTime();
            startS3DUpdate = currentTime;
        }else {
            currentTime = new Date().getTime();
            float diffTime = (currentTime - startS3DUpdate)/1000f;
            if (diffTime < 1 && state == 1) {
                return;
            }
            startS3DUpdate = currentTime;
        }
        TLog.e("onS3DUpdate");
        onS3DUIUpdate(state);
    }

    private void onS3DUIUpdate(int state) {
        // The distance is in millimetres. It is shown in centimetres, and 330 is the cut-off
        // between far enough and too close.
        final double distance = mS3DApi.getLcdCurrL();
        //  LCD可视距离 distance 单位：mm
        TLog.e("DetectEyesState="+ state +"--->LcdCurrL()="+ distance);
        // State 1 means eyes are detected. It cancels the pending interval close and opens a new
        // eye interval if none is open.
        if (state == 1) {
            mHandler.removeCallbacks(eyeTrack);
            llEyeCatch.setSelected(true);
            tvLcdCurrL.setVisibility(View.VISIBLE);
            //数据提交
            if (startEyeTime == 0) {
                long currentTime = new Date().getTime();
                TLog.e("TrainUnSubmit:startTime1="+currentTime);
                startEyeTime = currentTime;
            }
        } else {
            // Any other state schedules eyeTrack, which closes the open interval after 2 s, and
            // shows the lost-eyes tip.
            mHandler.postDelayed(eyeTrack, 2 * 1000);
            llEyeCatch.setSelected(false);
            ivShieldTip.setImageResource(R.drawable.ic_eyeshield_tip1);
            ivShieldTip.setVisibility(View.VISIBLE);
            tvLcdCurrL.setVisibility(View.GONE);
        }
        // The tip is removed only when eyes are detected farther than 330. Otherwise the tip is
        // scheduled to show after 10 s.
        if (state == 1 && distance > 330) {
            ivShieldTip.setVisibility(View.GONE);
            mHandler.removeCallbacks(shieldTip);
        } else {
            mHandler.postDelayed(shieldTip, 10 * 1000);
        }
        // Rounds half-up to one decimal. For example, 345.67 mm becomes 34.567, shown as 34.6cm in
        // white, while 300 mm shows 30.0cm in red.
        if (VideoUtils.isNumeric(String.valueOf(distance))) {
            BigDecimal b = new BigDecimal(distance/10);
            String end = b.setScale(1, RoundingMode.HALF_UP).toString();
            tvLcdCurrL.setText(end + "cm");
            if (distance > 330) {
                tvLcdCurrL.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvLcdCurrL.setTextColor(getResources().getColor(R.color.error_red));
                // 眼屏距离太近
                if (state == 1) {
                    ivShieldTip.setImageResource(R.drawable.ic_eyeshield_tip);
                    ivShieldTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private int setSeekProgress() {
        // Returns without changes while the user drags, so the thumb stays under the finger.
        if (mMediaPlayer == null || mIsDragging) {
            return 0;
        }
        int position = mMediaPlayer.getCurrentPosition();
        int duration = mMediaPlayer.getDuration();
        if (mSeekBar != null) {
            if (duration > 0) {
                // Computed in long to avoid int overflow. For example, position 150000 with
                // duration 600000 gives 250.
                long pos = (long) mMaxSeekBarValue * position / duration;
                mSeekBar.setProgress((int) pos);
            }
        }
        // A second counts only when the whole-second position moved by exactly 1 since the last
        // call. Polling every 500 ms catches each boundary, so 41 to 42 adds 1, while a seek from
        // 42 to 150 adds nothing.
        int thisTime = position / 1000;
        int res = thisTime - saveOldSeconds;
        if (res == 1) {
            viewTime += 1;
        }
        saveOldSeconds = thisTime;
        tvSpeedPro.setText(VideoUtils.formatTimeByMs(position)
                + "/" + VideoUtils.formatTimeByMs(duration));
        return position;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mS3DApi == null) {
            return;
        }
        updateOrientation();
    }

    /**
     * Orientations other than landscape and portrait are not forwarded.
     */
    private void updateOrientation() {
        int newOrientation = getResources().getConfiguration().orientation;
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mS3DApi.setOriention(S3DApi.S3DOrientation.ORIENTATION_LANDSCAPE);
        }else if (newOrientation == Configuration.ORIENTATION_PORTRAIT){
            mS3DApi.setOriention(S3DApi.S3DOrientation.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Pauses when the GL surface is destroyed and resumes when a surface is created after a
     * destruction. The flag stays set, so later creations also resume playback.
     */
    class SurFaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (mMediaPlayer == null) {
                return;
            }
            if (isSurfDestroy) {
                startPlayer();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaPlayer == null) {
                return;
            }
            if (mMediaPlayer.isPlaying()) {
                stopPlayer();
            }
            isSurfDestroy = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }
    // 控制surfaceDestroyed触发暂停操作
    boolean isSurfDestroy;

    /**
     * A single tap calls this to toggle the overlay. Hiding matches the controller runnable, and
     * showing animates both bars in and shows the more button after 300 ms.
     */
    private void operateController() {
        if (rlMaskEnd.getVisibility() == View.VISIBLE) {
            rlMaskEnd.startAnimation(hideMaskEnd);
            rlMasks.startAnimation(hideMasks);
            rlMaskEnd.setVisibility(View.GONE);
            rlMasks.setVisibility(View.GONE);
            rlVideoMore.setVisibility(View.INVISIBLE);
            startXRAnimTrans();
        } else {
            rlMaskEnd.setVisibility(View.VISIBLE);
            rlMasks.setVisibility(View.VISIBLE);
            rlMaskEnd.startAnimation(showMaskEnd);
            rlMasks.startAnimation(showMasks);
            startXLAnimTrans();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlVideoMore.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key builds the same result as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键操作
            // 退出播放
            if (mMediaPlayer.isPlaying()) {
                stopPlayer();
            }
            Intent intent = getIntent();
            intent.putExtra("file_url_pos", videoPos);
            if (unSubmit != null) {
                eyeTrackTime();
                int totalTime = 0;
                for (Integer time: viewTimes) {
                    totalTime += time;
                }
                long scopeTime = trainTime;
                long total = totalTime + viewTime;
                if (scopeTime > total){
                    scopeTime = total;
                }
                unSubmit.setEye_seconds(String.valueOf(scopeTime));
                unSubmit.setPlay_seconds(String.valueOf(total));
                String course = tvVideoTitle.getText().toString();
                unSubmit.setCourse(course);
                intent.putExtra("trainer_info", unSubmit);
                setResult(RESULT_OK, intent);
                finish();
            }else {
                finish();
            }
        }
        return false;
    }

    /**
     * Total seconds with eyes detected, built up by eyeTrackTime across entries.
     */
    private int trainTime;
    // 开始识别到眼部的时间
    private long startEyeTime;
    /**
     * Closes the open eye interval in whole seconds. For example, a start at 1000 ms and an end at
     * 96800 ms adds 95 s and clears startEyeTime.
     */
    private void eyeTrackTime() {
        try {
            // With no open interval, nothing is added, so this can be called both from the
            // eyeTrack runnable and on exit.
            if (startEyeTime == 0) return;
            long currentTime = new Date().getTime();
            long intervalMs = currentTime - startEyeTime;
            long intervalSeconds = intervalMs / 1000;
            TLog.e("TrainUnSubmit:startTime="+startEyeTime+"--->endTime="+currentTime);
            TLog.e("TrainUnSubmit:trainTime="+trainTime+"--->interval="+intervalSeconds);
            trainTime += intervalSeconds;
            startEyeTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //  播放时长
    private int viewTime;

    /******************************边下边播*****************************/
    HttpProxyCacheServer proxy;
    private GestureDetector mGestureDetector;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // The app is put back in portrait when the player closes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // All posted callbacks are removed before the handler is cleared, so no runnable fires
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        if (mMediaPlayer != null) {
            // The player is stopped and released, then cleared so the null checks in callbacks and
            // surface events return early.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (proxy != null) {
            proxy.shutdown();
            proxy = null;
        }
    }

    /**
     * Pausing stops the position updater and eye detection. Calling onS3DUIUpdate(0) shows the
     * lost-eyes state and posts eyeTrack, so the eye interval is closed 2 s later.
     */
    private void stopPlayer() {
        mMediaPlayer.pause();
        rlPlayPause.setSelected(false);
        mHandler.removeCallbacks(mUpdateSeekRunnable);
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.closeDetectEyes();
            onS3DUIUpdate(0);   //关闭眼盾
        }
    }

    /**
     * The seek updater starts 100 ms after playback resumes, and eye detection reopens once S3DApi
     * has initialized.
     */
    private void startPlayer() {
        mMediaPlayer.start();
        rlPlayPause.setSelected(true);
        mHandler.postDelayed(mUpdateSeekRunnable, 100);
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.openDetectEyes(false);
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void getNetState(int netState) {

    }
}

/*
 * Runs a sight check: it shows a series of question pages, each paired with a video or image
 * played through a stereoscopic 3D renderer, and scores the user's answers. The static
 * setSightCheckData parses server JSON into a shared static question list and sets the first file
 * path before the activity opens. findView builds page 0 and fillUi starts the renderer on a
 * worker thread, whose success callback posts startPlay on the main-thread handler. Each next
 * click stores a page percentage, moves the static id and path on, restarts playback and rebuilds
 * the page. After the last page the four rates go to AnswerFinishActivity, and onDestroy then
 * submits the answered list as JSON.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.Question;
import com.sollato.ProfessionalEye.entity.SightQuestionBean;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.view.QuestionView;
import com.galnetra.S3DApi.S3DApi;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also serves as the renderer's update listener, so onS3DUpdate refreshes the eye
 * distance and eye detection icon.
 */
public class SightCheckActivity extends MvpBaseActivity implements S3DApi.OnS3DUpdateListener {

    private static String TAG = "SightCheckActivity";

    static String sightCheckStr;
    /**
     * Static, so the parser can fill it before any instance exists. The activity reads it to build
     * pages and pick media, and onDestroy clears it, so setSightCheckData must run again before
     * the next launch.
     */
    static List<SightQuestionBean> sightQuestionList = new ArrayList<>();
    /**
     * Id of the question whose media is loaded. The next button finds the current index by this
     * id, so it must stay in step with sightQuestionCount, which tracks the page shown.
     */
    static int sightQuestionId;
    private static int urlType = 1;
    private static int mCourseId;
    /**
     * Path handed to MediaPlayer by startPlay and read by the renderer's init callback. It is set
     * by the parser for the first question and by the next button afterwards, usually as a local
     * proxy URL.
     */
    private static String mFilePath;
    private static String mTitle;

    /**
     * Surface the 3D renderer draws into. The MediaPlayer output goes to the renderer's video
     * surface, not straight to this view.
     */
    @BindView(R.id.glsurface_video)
    GLSurfaceView mSurfaceView;
    @BindView(R.id.top_text)
    TextView mTopText;
    /**
     * Top bar, shown or hidden by a confirmed single tap.
     */
    @BindView(R.id.layout_top)
    View mTopLayout;

    @BindView(R.id.nextBtn)
    Button nextPageBtn;

    /**
     * This layout, mRightView and answerImg are always toggled together. Either the answer panel
     * and its collapse control are shown, or only the answerImg button is.
     */
    @BindView(R.id.shouqiLayout)
    View mShouqiLayout;
    @BindView(R.id.shouqiImg)
    View shouqiImg;

    @BindView(R.id.bottom_currtime)
    TextView mCurrentTime;
    @BindView(R.id.bottom_totaltime)
    TextView mTotalTime;
    @BindView(R.id.bottom_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.layout_bottom)
    View mBottomLayout;


    @BindView(R.id.video_title)
    TextView videoTitleTv;

    @BindView(R.id.questonTitle)
    TextView questionTitleTv;
    @BindView(R.id.questionLayout)
    LinearLayout questionLayout;
    @BindView(R.id.rightView)
    View mRightView;
    @BindView(R.id.iv_eye)
    ImageView eyeView;
    @BindView(R.id.iv_play)
    ImageView playView;
    @BindView(R.id.eyeDisTv)
    TextView eyeDistanceTv;
    @BindView(R.id.answerIv)
    ImageView answerImg;
    @BindView(R.id.answerTipLayout)
    RelativeLayout answerTipLayout;

    /**
     * Created on the main thread in findView, so every runnable posted to it runs there. It is set
     * to null in onDestroy.
     */
    private Handler mHandler;

    private boolean mIsDragging;

    /**
     * Assigned on the worker thread in init3DApi. Callers check isInitSuccess as well as null,
     * because the object can exist before its init has succeeded.
     */
    private S3DApi mS3DApi;
    Context context;

    private GestureDetector mGestureDetector;
    boolean isInitSuccess;
    private final int mMaxSeekBarValue = 1000;

    /**
     * Percentages for page indexes 0 to 3, filled in as each page is left and sent to the result
     * screen.
     */
    int rate;
    int rate1;
    int rate2;
    int rate3;

    /**
     * Switches to full screen before handing the base class the layout to inflate.
     */
    @Override
    protected int getContentViewLayoutID() {
        QMUIStatusBarHelper.fullScreen(true, this);
        return R.layout.activity_sight_check;
    }

    /**
     * Runs before fillUi. The player and its listeners must exist before init3DApi's callback can
     * post startPlay.
     */
    @Override
    public void findView() {
        context = this;
        // Keeps the display on and at full brightness for the whole test.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Utils.setMaxBrightness(this);

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mMediaPlayerListen);
        mMediaPlayer.setOnCompletionListener(mMediaPlayerListen);
        mMediaPlayer.setOnInfoListener(mMediaPlayerListen);

        mHandler = new Handler();

        // Builds the views for page 0. This matches sightQuestionId, which the parser set to the
        // first question's id.
        nextSightQuestion(sightQuestionCount);

        // onTouchEvent passes every touch to this detector.
        mGestureDetector = new GestureDetector(mSurfaceView.getContext(), mGestureListener);
    }

    @Override
    public void fillUi() {
        init3DApi();
    }

    /**
     * Builds the renderer on a new thread, with side-by-side input, stereoscopic output,
     * fit-to-view display and eye detection on. On success it picks the resource mode from the
     * media title and schedules playback. On failure it only logs, so no playback starts.
     */
    private void init3DApi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mS3DApi = new S3DApi.Builder().glSurfaceView(mSurfaceView).s3dType(S3DApi.S3DType.SBS).outputType(S3DApi.OutputType.S3D)
                        .displayType(S3DApi.DisplayMode.AsFit).plusMode(1)
                        .isUpdate(false).openDetectEyes(true).s3DUpdateListener(SightCheckActivity.this).initListener(new S3DApi.S3DInitListener() {
                            @Override
                            public void onSuccess() {
                                isInitSuccess = true;
                                // Shows the first distance and eye state as soon as the renderer
                                // is ready.
                                updateParamText();
                                try {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    if (mFilePath.contains("http")){
                                        retriever.setDataSource(mFilePath, new HashMap<String, String>());
                                    }else {
                                        if (mFilePath.contains("file")) {
                                            retriever.setDataSource(mFilePath.replace("file://", ""));
                                        } else {
                                            retriever.setDataSource(mFilePath);
                                        }
                                    }
                                    String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                                    Log.d(TAG, "title: " + title);
                                    // A title with the fixed prefix marks an encrypted 3D
                                    // resource. Split on "_", a title such as "prefix_a_42" gives
                                    // three parts, and 42 is passed as the resource id. With fewer
                                    // than three parts the flag is set without an id. A
                                    // non-numeric third part is only logged, so no flag is set.
                                    if (title != null && title.startsWith("galnetra")) {
                                        String[] res = title.split("_");
                                        if (res.length > 2) {
                                            try {
                                                int id = Integer.valueOf(res[2]);
                                                mS3DApi.setIs3DEncryptedResource(true, id);
                                            } catch (NumberFormatException ex) {
                                                Log.e(TAG, "3d title format exception");
                                            }
                                        } else {
                                            mS3DApi.setIs3DEncryptedResource(true);
                                        }
                                    } else {
                                        mS3DApi.setIs3DEncryptedResource(false);
                                    }
                                    retriever.release();
                                } catch (Exception ex) {
                                    // If the metadata cannot be read at all, the resource is
                                    // treated as encrypted.
                                    mS3DApi.setIs3DEncryptedResource(true);
                                }

                                // The handler belongs to the main thread, so startPlay runs there
                                // 500 ms after init, whatever thread this callback came on.
                                mHandler.postDelayed(startPlay, 500);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                Log.e(TAG, "#### onFailure ");
                            }
                        }).create(context);
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mGestureDetector.onTouchEvent(ev);
    }
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){

        // A double tap is consumed and does nothing. onSingleTapConfirmed fires only once the
        // detector has ruled out a double tap, so a double tap never toggles the bars.
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        // If the answer panel is open, it collapses back to the answerImg button. The top bar is
        // then toggled in every case.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mRightView.getVisibility() == View.VISIBLE){
                mRightView.setVisibility(View.GONE);
                mShouqiLayout.setVisibility(View.GONE);
                answerImg.setVisibility(View.VISIBLE);
            }
            if (mTopLayout.getVisibility() == View.VISIBLE) {
                mTopLayout.setVisibility(View.GONE);
            } else {
                mTopLayout.setVisibility(View.VISIBLE);
            }
            return true;
        }
    };


    int playPosition = 0;
    int playTotal = 0;
    /**
     * Counts completed playbacks of the current media. It is only ever incremented.
     */
    int playCount = 0;
    /**
     * Index of the page shown. The next button advances it only after its 500 ms delay.
     */
    int sightQuestionCount = 0;
    /**
     * Per page, questionCount counts every option click and score adds 100 for each click on a
     * correct option. Both reset to 0 when the next button is pressed.
     */
    int questionCount;
    int score;

    /**
     * The distance is truncated to whole millimetres. Values above 330 get one text color and
     * anything at or below gets the warning color. A positive detect-eyes state shows the normal
     * icon, and zero or below shows the abnormal one.
     */
    private void updateParamText() {
        int distance = (int) mS3DApi.getLcdCurrL();
        if (distance > 330) {
            eyeDistanceTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            eyeDistanceTv.setTextColor(Color.parseColor("#FF4C3F"));
        }
        eyeDistanceTv.setText(distance + "mm");

        if (mS3DApi.getDetectEyesState() > 0) {
            eyeView.setImageResource(R.mipmap.ic_eyeshield_normal);
        } else {
            eyeView.setImageResource(R.mipmap.ic_eyeshield_abnormal);
        }
    }

    @Override
    public void onS3DUpdate() {
        updateParamText();
    }

    /**
     * Eye detection is stopped while the activity is hidden and reopened in onResume, but only
     * once init has succeeded.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mS3DApi != null && isInitSuccess){
            mS3DApi.closeDetectEyes();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mS3DApi != null && isInitSuccess){
            // On reopening, the displayed distance and eye state are refreshed straight away
            // rather than waiting for the next update.
            mS3DApi.openDetectEyes(false);
            updateParamText();
        }
    }

    /**
     * ButterKnife routes clicks on these four views here.
     */
    @OnClick({R.id.backLayout,R.id.nextBtn,R.id.shouqiLayout,R.id.answerIv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backLayout:
                finish();
                break;
            // Expands the answer panel and hides the button that opened it.
            case R.id.answerIv:
                answerImg.setVisibility(View.GONE);
                mRightView.setVisibility(View.VISIBLE);
                mShouqiLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shouqiLayout:
                mRightView.setVisibility(View.GONE);
                mShouqiLayout.setVisibility(View.GONE);
                answerImg.setVisibility(View.VISIBLE);
                break;
            // The next button is enabled only by the option click handlers, so at least one click
            // has been counted before this runs.
            case R.id.nextBtn:

                // Stores the percentage for the page being left. Each correct click adds 100 to
                // score and every click adds 1 to questionCount, so 3 right out of 4 clicks gives
                // 300 / 4 = 75. Integer division truncates, so 2 of 3 gives 66. Only page indexes
                // 0 to 3 are recorded; later pages leave the rates unchanged.
                switch (sightQuestionCount){
                    case 0:
                        rate = score/questionCount;
                        break;
                    case 1:
                        rate1 = score/questionCount;
                        break;
                    case 2:
                        rate2 = score/questionCount;
                        break;
                    case 3:
                        rate3 = score/questionCount;
                        break;
                }

                // Clears the per-page counters and disables the button so the next page has to be
                // answered from scratch.
                score = 0;
                questionCount = 0;
                nextPageFlag = 0;
                nextPageBtn.setEnabled(false);
                nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_normal);

                // Finds the current question by id. On the last index it points the static path
                // and id back at the first question, marks the test finished so onDestroy submits,
                // opens the result screen with the four rates and returns, so nothing more is
                // scheduled.
                for (int i= 0; i< sightQuestionList.size(); i++) {
                    if (sightQuestionId == sightQuestionList.get(i).getId()) {
                        if (i >= sightQuestionList.size() - 1) {
                            // This takes the first question's video URL whatever its media type.
                            mFilePath = sightQuestionList.get(0).getVideoUrl();
                            sightQuestionId = sightQuestionList.get(0).getId();
                            finishTestState = true;
                            Intent intent = new Intent(SightCheckActivity.this, AnswerFinishActivity.class);
                            intent.putExtra("rate",rate);
                            intent.putExtra("rate1",rate1);
                            intent.putExtra("rate2",rate2);
                            intent.putExtra("rate3",rate3);
                            startActivity(intent);
                            finish();
                            return;
                        }
                        // The next question's media type picks the path: above 1 means its video
                        // URL, otherwise its image URL. If no id matched, the path stays unchanged
                        // and the same media is replayed.
                        if (sightQuestionList.get(i + 1).getMediaType() > 1){
                            mFilePath = sightQuestionList.get(i + 1).getVideoUrl();
                        } else {
                            mFilePath = sightQuestionList.get(i + 1).getImgUrl();
                        }
                        sightQuestionId = sightQuestionList.get(i + 1).getId();
                        break;
                    }
                }
                // On a proxy failure the plain URL is kept and played directly.
                try {
                    //使用localProxy缓存视频
                    mFilePath = AppLct.getProxy(this).getProxyUrl(mFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Playback of the new media starts at 100 ms, but the question views are only
                // rebuilt at 500 ms.
                mHandler.postDelayed(startPlay, 100);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        questionLayout.removeAllViews();

                        // sightQuestionCount still holds the page being left. With five questions,
                        // leaving index 3 (which equals 5 − 2) sets the finish label before index
                        // 4, the last page, is shown. Lists of two or fewer questions keep the
                        // original label.
                        if (sightQuestionList.size() > 2){
                            if (sightQuestionCount == sightQuestionList.size()-2){
                                nextPageBtn.setText(R.string.sight_check_finish);
                            }
                        }

                        // Moves to the next page. The stale radio groups are cleared first,
                        // because the click handlers check every group in the list.
                        if (sightQuestionCount < sightQuestionList.size()-1){
                            sightQuestionCount ++;
                            currentPageRGList.clear();
                            nextSightQuestion(sightQuestionCount);
                        } else {
                            sightQuestionCount = 0;
                            currentPageRGList.clear();
                            nextSightQuestion(sightQuestionCount);
                        }
                    }
                },500);
                break;
        }
    }
    /**
     * Hides the answer tip overlay.
     */
    public void onStep(View view) {
        answerTipLayout.setVisibility(View.GONE);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    /**
     * The player is stopped and released on a separate thread. Pending startPlay and page-rebuild
     * callbacks are removed before the handler is set to null, so none of them runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        Log.e(TAG, "###########  onDestroy ############");
        if (mMediaPlayer != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }).start();

        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;

        // Only a test completed through the last page is submitted. Leaving by the back control
        // skips it. The JSON carries each question's recorded user answers.
        if (finishTestState){
            try {
                String sightCheckStr = new Gson().toJson(sightQuestionList);
                syncSightCheckData(sightCheckStr);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // Cleared after serialising, so the submitted data is complete and the next launch needs
        // fresh data from setSightCheckData.
        sightQuestionList.clear();
    }

    @Override
    public void getNetState(int netWorkState) {

    }

    /**
     * Shared by the init callback, the next button and the completion listener. Each use reloads
     * the player from the current mFilePath.
     */
    private Runnable startPlay = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "###########  startPlay ############");
            try {
                    // reset() returns the player to the idle state, so setDataSource is legal
                    // whether the player was new, playing or completed. prepareAsync() prepares
                    // off the main thread, and onPrepared then starts playback. Failures are only
                    // logged and leave the player unprepared.
                    mMediaPlayer.reset();
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setDataSource(mFilePath);
                    Log.e(TAG, "startPlay setVideoUrl  mFilePath:" + mFilePath);
                    // Frames go to the renderer's video surface, which draws them into the
                    // GLSurfaceView.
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



    private MediaPlayer mMediaPlayer;

    private MediaPlayerListen mMediaPlayerListen = new MediaPlayerListen();

    /**
     * onPrepared starts playback and passes the video size to the renderer. onCompletion replays
     * the same path, so each question's media loops until the page changes.
     */
    private class MediaPlayerListen implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.d(TAG, "onPrepared=" + mMediaPlayer.getVideoWidth() + "," + mMediaPlayer.getVideoHeight());
            mMediaPlayer.start();
            // The renderer gets the decoded width and height after start, once preparation has
            // reported them.
            mS3DApi.setVideoSize(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            Log.d(TAG, "onCompletion");
            playCount++;
            // Replays through startPlay, whose reset() lets the same completed player load the
            // path again.
            mHandler.postDelayed(startPlay, 100);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onError:" + what);

            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "onInfo:" + what + ", extra:" + extra);
            // Returning false marks the info event as not handled, so it is only logged.
            return false;
        }
    }
    double level = 0.1;

    int nextPageFlag = 0;
    /**
     * RadioGroups of the single-answer questions on the page being built. It is cleared by the
     * next button before each rebuild.
     */
    List<RadioGroup> currentPageRGList = new ArrayList<RadioGroup>();
    /**
     * Builds the question views for one page. A question type above 1 renders each of the page's
     * questions in its own QuestionView, and any other type renders the single simple question.
     * Options become radio buttons when the question has fewer than two answers, and check boxes
     * otherwise.
     */
    private void nextSightQuestion(final int page) {

        // Pre-load the next question's video through the proxy so it is cached
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For the last index, page + 1 is out of range. The exception is caught and
                    // printed, so nothing is fetched ahead. Otherwise the whole stream is read and
                    // discarded so the proxy holds the complete file.
                    String path = sightQuestionList.get(page+1).getVideoUrl();

                    String proxyPath = AppLct.getProxy(context).getProxyUrl(path);
                    URL url = new URL(proxyPath);
                    InputStream inputStream = url.openStream();

                    int hasRead = -1;
                    byte[] buffer = new byte[1024 * 5];
                    while ((hasRead = inputStream.read(buffer)) != -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // With no loaded questions no page is built, although the preload thread above has already
        // started.
        if (sightQuestionList != null && sightQuestionList.size() == 0){
            return;
        }


        // The question's title is used for both the video title and the question heading.
        videoTitleTv.setText(sightQuestionList.get(page).getTitle());
        questionTitleTv.setText(sightQuestionList.get(page).getTitle());

        if (sightQuestionList.get(page).getqType() > 1){
            List<Question> questionList = sightQuestionList.get(page).getMultiQuestion();
            // One QuestionView per question. Its radio group holds either radio buttons or nested
            // groups of check boxes.
            for (int j = 0; j < questionList.size(); j++) {
                QuestionView questionView = new QuestionView(SightCheckActivity.this);
                final Question question = questionList.get(j);
                questionView.getTitleTv().setText(question.getqTitle());

                for (int i = 0; i < question.getqOption().size(); i++) {
                    // A question with one answer, or none, is treated as single choice.
                    if (question.getqAnswer().size() < 2) {
                        RadioButton radioButton = new RadioButton(this);
                        radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        radioButton.setButtonDrawable(null);
                        radioButton.setBackgroundResource(R.drawable.rb_selector);
                        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
                        // The default radio indicator is replaced with a transparent drawable, so
                        // only the rb_selector background shows the checked state.
                        radioButton.setButtonDrawable(drawable);
                        radioButton.setBackgroundResource(R.drawable.rb_selector);
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(15, 0, 0, 0);
                        radioButton.setPadding(120, 0, 0, 0);
                        radioButton.setTextSize(13);
                        radioButton.setText(question.getqOption().get(i));
                        final String option = question.getqOption().get(i);

                        radioButton.setOnClickListener(new View.OnClickListener() {
                            // This list belongs to one button's listener and is never cleared.
                            // Each click on that button appends the option again, and
                            // setUser_answer gets this list, replacing the one set by any other
                            // button.
                            List<String> result = new ArrayList<String>();

                            @Override
                            public void onClick(View v) {

                                // Only the first correct answer is compared. Each click counts as
                                // one attempt whether or not it is right, so changing your mind
                                // lowers the page percentage.
                                if (question.getqAnswer().get(0).equals(option)) {
                                    score = score + 100;
                                    questionCount = questionCount + 1;
                                } else {
                                    score = score + 0;
                                    questionCount = questionCount + 1;
                                }
                                    result.add(option);
                                    question.setUser_answer(result);

                                    // getCheckedRadioButtonId returns -1 while a group has nothing
                                    // checked. A single unanswered radio question keeps next
                                    // disabled and ends the check early.
                                    for (int k = 0; k < currentPageRGList.size(); k++) {
                                        int checkedId = currentPageRGList.get(k).getCheckedRadioButtonId();
                                        Log.e(TAG, " getCheckedRadioButtonId" + checkedId);
                                        if (checkedId < 0) {
                                            nextPageBtn.setEnabled(false);
                                            nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_normal);
                                            return;
                                        }
                                    }
                                    nextPageBtn.setEnabled(true);
                                    nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_select);


                            }
                        });
                        questionView.getRadioGroup().addView(radioButton);
                    } else {
                        // Each check box is wrapped in its own RadioGroup, so checking one never
                        // unchecks the others.
                        RadioGroup radioGroup = new RadioGroup(this);
                        CheckBox checkBox = new CheckBox(this);
                        checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        checkBox.setButtonDrawable(null);
                        checkBox.setBackgroundResource(R.drawable.rb_selector);
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(15, 0, 0, 0);
                        checkBox.setPadding(120, 0, 0, 0);
                        checkBox.setTextSize(13);
                        checkBox.setText(question.getqOption().get(i));
                        final String option = question.getqOption().get(i);

                        checkBox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Check boxes are scored the same way: +100 only when the clicked
                                // option equals the first listed answer, and one attempt per
                                // click, checked or unchecked.
                                if (question.getqAnswer().get(0).equals(option)) {
                                    score = score + 100;
                                    questionCount = questionCount + 1;
                                } else {
                                    score = score + 0;
                                    questionCount = questionCount + 1;
                                }
                                question.setMultiAnswer(option);

                                // Next is enabled only while the question's user answer list, as
                                // updated by setMultiAnswer, holds more than one entry. On a page
                                // with several questions, the last check box clicked decides the
                                // button's state.
                                if (question.getUser_answer().size() > 1) {
                                    nextPageBtn.setEnabled(true);
                                    nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_select);
                                } else {
                                    nextPageBtn.setEnabled(false);
                                    nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_normal);
                                }
                            }
                        });

                        radioGroup.addView(checkBox);
                        questionView.getRadioGroup().addView(radioGroup);
                    }
                }
                // Each radio question's RadioGroup is recorded here so the radio click handler can
                // check that every radio question on the page is answered. Groups of check boxes
                // never report a checked radio button, so they are left out.
                if (question.getqAnswer().size() < 2) {
                    currentPageRGList.add(questionView.getRadioGroup());
                }
                questionLayout.addView(questionView);
            }
        } else {
            // A simple question page has exactly one question, so no group list is needed.
            QuestionView questionView = new QuestionView(SightCheckActivity.this);
            final Question question = sightQuestionList.get(page).getSimpleQuestion();
            questionView.getTitleTv().setText(question.getqTitle());

            for (int i = 0; i < question.getqOption().size(); i++) {
                if (question.getqAnswer().size() < 2) {
                    RadioButton radioButton = new RadioButton(this);
                    radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    radioButton.setButtonDrawable(null);
                    radioButton.setBackgroundResource(R.drawable.rb_selector);
                    radioButton.setPadding(120, 0, 0, 0);
                    radioButton.setTextSize(13);
                    radioButton.setText(question.getqOption().get(i));
                    final String option = question.getqOption().get(i);
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        List<String> result = new ArrayList<String>();

                        @Override
                        public void onClick(View v) {
                            // Any radio click enables next at once, because the one question on
                            // the page is then answered.
                            nextPageBtn.setEnabled(true);
                            nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_select);

                            if (question.getqAnswer().get(0).equals(option)) {
                                score = score + 100;
                                questionCount = questionCount + 1;
                            } else {
                                score = score + 0;
                                questionCount = questionCount + 1;
                            }

                            // As on multi-question pages, this button's list grows by one entry
                            // per click on it before it becomes the user answer.
                            result.add(option);
                            question.setUser_answer(result);
                        }
                    });
                    questionView.getRadioGroup().addView(radioButton);
                } else {
                    RadioGroup radioGroup = new RadioGroup(this);
                    CheckBox checkBox = new CheckBox(this);
                    checkBox.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    checkBox.setButtonDrawable(null);
                    checkBox.setBackgroundResource(R.drawable.rb_selector);
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(30, 10, 0, 0);
                    checkBox.setPadding(120, 0, 0, 0);
                    checkBox.setTextSize(13);
                    checkBox.setText(question.getqOption().get(i));
                    final String option = question.getqOption().get(i);
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (question.getqAnswer().get(0).equals(option)) {
                                score = score + 100;
                                questionCount = questionCount + 1;
                            } else {
                                score = score + 0;
                                questionCount = questionCount + 1;
                            }
                            question.setMultiAnswer(option);

                            // Needs more than one recorded answer before the page can be left, as
                            // for check boxes on multi-question pages.
                            if (question.getUser_answer().size() > 1) {
                                nextPageBtn.setEnabled(true);
                                nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_select);
                            } else {
                                nextPageBtn.setEnabled(false);
                                nextPageBtn.setBackgroundResource(R.drawable.button_sightcheck_normal);
                            }
                        }
                    });

                    radioGroup.addView(checkBox);
                    questionView.getRadioGroup().addView(radioGroup);
                }
            }
            questionLayout.addView(questionView);
        }
    }

    /**
     * Reads data.list from the server JSON. Missing numbers become 0 and missing strings become
     * empty through optInt and optString. A JSONException stops parsing, but entries already added
     * stay in the list.
     */
    private static void initSightCheckData(String sightCheckStr) {
        try {
            JSONObject jsonObject = (new JSONObject(sightCheckStr)).getJSONObject("data");
            if (jsonObject == null){
                return;
            }
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                SightQuestionBean sightQuestionBean = new SightQuestionBean();
                // media_type later picks video or image, and type picks multi- or single-question
                // layout.
                sightQuestionBean.setId(item.optInt("id"));
                sightQuestionBean.setTitle(item.optString("title"));
                sightQuestionBean.setMediaType(item.optInt("media_type"));
                sightQuestionBean.setImgUrl(item.optString("image"));
                sightQuestionBean.setVideoUrl(item.optString("video"));
                sightQuestionBean.setqType(item.optInt("type"));


                // Type above 1: each multi_question entry carries its own question, option and
                // answer arrays. Otherwise those three fields sit on the item itself.
                if (item.optInt("type") > 1){
                    JSONArray multiArray = item.optJSONArray("multi_question");
                    List<Question> questionList = new ArrayList<Question>();
                    for (int a = 0; a< multiArray.length(); a++){
                        JSONObject multiItem = multiArray.getJSONObject(a);
                        Question question = new Question();
                        question.setqTitle(multiItem.optString("question"));
                        JSONArray textArray = multiItem.optJSONArray("option");
                        List<String> texts = new ArrayList<>();
                        for (int b = 0; b < textArray.length(); b++) {
                            String answer = textArray.optString(b);
                            texts.add(answer);
                        }
                        question.setqOption(texts);

                        // The same temporary array variable is reused for the answer list. A new
                        // list is made each time, so options and answers never share storage.
                        textArray = multiItem.optJSONArray("answer");
                        texts = new ArrayList<String>();
                        for (int b = 0; b < textArray.length(); b++) {
                            String answer = textArray.optString(b);
                            texts.add(answer);
                        }
                        question.setqAnswer(texts);

                        questionList.add(question);
                    }
                    sightQuestionBean.setMultiQuestion(questionList);
                } else {
                    Question question = new Question();
                    question.setqTitle(item.optString("question"));
                    JSONArray textArray = item.optJSONArray("option"); //获取option数组

                    List<String> texts = new ArrayList<>();
                    for (int b = 0; b < textArray.length(); b++) {
                        String answer = textArray.optString(b);
                        texts.add(answer);
                    }
                    question.setqOption(texts);

                    textArray = item.optJSONArray("answer");
                    texts = new ArrayList<>();
                    for (int b = 0; b < textArray.length(); b++) {
                        String answer = textArray.optString(b);
                        texts.add(answer);
                    }
                    question.setqAnswer(texts);

                    sightQuestionBean.setSimpleQuestion(question);
                }

                // Items keep the JSON order, which sets both the page order and the id lookup
                // order used by the next button.
                sightQuestionList.add(sightQuestionBean);
            }

            Log.e(TAG, "###### JSON DATA " + jsonArray);
            // With no questions there is no first path or id to take.
            if (sightQuestionList.isEmpty()) {
                return;
            }
            // The first page's path is chosen by media type as for later pages: a type above 1
            // plays the video URL, otherwise the image URL. If the proxy lookup fails, the
            // unproxied path stays.
            if (sightQuestionList.get(0).getMediaType() > 1) {
                mFilePath = sightQuestionList.get(0).getVideoUrl();
            } else {
                mFilePath = sightQuestionList.get(0).getImgUrl();
            }
            try {
                mFilePath = AppLct.getProxy(AppLct.getContext()).getProxyUrl(mFilePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pairs the first id with page index 0, which findView builds.
            sightQuestionId = sightQuestionList.get(0).getId();

            // Reads the first video in full through the proxy on a worker thread, so it is cached
            // before playback asks for it. The video URL is used even when the first question's
            // media type selects the image.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String path = sightQuestionList.get(0).getVideoUrl();
                        String proxyPath = AppLct.getProxy(AppLct.getContext()).getProxyUrl(path);
                        URL url = new URL(proxyPath);
                        InputStream inputStream = url.openStream();

                        int hasRead = -1;
                        byte[] buffer = new byte[1024 * 5];
                        while ((hasRead = inputStream.read(buffer)) != -1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before the activity starts, because findView reads the list and init3DApi
     * reads mFilePath. Clearing first keeps a second call from appending to old questions.
     */
    public static void setSightCheckData(String sightCheckStr) {

        sightQuestionList.clear();
        initSightCheckData(sightCheckStr);
    }

    /**
     * Set only when the next button passes the last question. onDestroy reads it to decide whether
     * to submit.
     */
    boolean finishTestState = false;
    /**
     * Submits the token, the answered question JSON and 0.0 to the vision screen endpoint. The
     * request runs on a new thread and is observed on the main thread. The observer's callbacks
     * are empty, so nothing is done with the response or an error.
     */
    private  void syncSightCheckData(String data){
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL).visionScreenSubmit(
                PreferencesUtil.getSaveTokenFlag(this),
                data, 0.0 ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

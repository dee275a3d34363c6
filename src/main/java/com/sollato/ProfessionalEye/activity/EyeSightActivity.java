/*
 * Runs a three-round orientation test: the right eye, then the left eye, then both, with each
 * round walking up to 13 levels of three rotated images. findView draws the first image from the
 * shuffled rotations built by initTestData. Each arrow tap goes through onClick, which checks the
 * viewer's distance from the S3DApi before updateEyeParam scores the tap against the shared
 * totalCount, currentLevel and errorResult counters. finishTest stores the round's score from
 * getEyeSightResult, switches the tip panel to the next round and resets the counters. After the
 * third round the three scores go to EyeFinishActivity.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.util.Utils;
import com.opensource.svgaplayer.SVGAImageView;
import com.galnetra.S3DApi.S3DApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EyeSightActivity extends MvpBaseActivity implements S3DApi.OnS3DUpdateListener {

    @BindView(R.id.upBtn)
    Button upBtn;
    @BindView(R.id.downBtn)
    Button downBtn;
    @BindView(R.id.leftBtn)
    Button leftBtn;
    @BindView(R.id.rightBtn)
    Button rightBtn;
    @BindView(R.id.testImg)
    ImageView testImg;
    @BindView(R.id.eyeWarnTip)
    TextView eyeWarnTv;
    @BindView(R.id.eyeResult)
    TextView eyeResultTv;
    @BindView(R.id.eyeDisTv)
    TextView eyeDistanceTv;
    @BindView(R.id.glsurface_image)
    GLSurfaceView mSurfaceView;
    @BindView(R.id.testTipLayout)
    RelativeLayout testTipLayout;
    @BindView(R.id.sightTitle)
    TextView sightTitle;
    @BindView(R.id.sightImg)
    ImageView sightImg;
    @BindView(R.id.sightTip)
    TextView sightTip;
    @BindView(R.id.stepBtn)
    TextView stepBtn;
    @BindView(R.id.svgImg1)
    SVGAImageView svgImg1;
    @BindView(R.id.svgImg2)
    SVGAImageView svgImg2;

    /**
     * Created in init3DApi, but only usable once onSuccess sets isInitSuccess; onPause and
     * onResume check both before calling it.
     */
    private S3DApi mS3DApi;
    /**
     * Kept so the anonymous init listener can reach the activity when loading bitmaps.
     */
    Context context = this;

    boolean isInitSuccess;
    /**
     * One list per level holding 0, 90, 180 and 270 in random order; the first three entries are
     * the rotations of that level's three images, so the fourth is never shown.
     */
    List<List<Integer>> totalList = new ArrayList<>();
    /**
     * Indexed by totalCount 0..38, with entries 3k to 3k+2 being the same picture for level k.
     */
    List<Integer> testImgIdList = Arrays.asList(
            R.mipmap.test_1, R.mipmap.test_1, R.mipmap.test_1,
            R.mipmap.test_2, R.mipmap.test_2, R.mipmap.test_2,
            R.mipmap.test_3, R.mipmap.test_3, R.mipmap.test_3,
            R.mipmap.test_4, R.mipmap.test_4, R.mipmap.test_4,
            R.mipmap.test_5, R.mipmap.test_5, R.mipmap.test_5,
            R.mipmap.test_6, R.mipmap.test_6, R.mipmap.test_6,
            R.mipmap.test_7, R.mipmap.test_7, R.mipmap.test_7,
            R.mipmap.test_8, R.mipmap.test_8, R.mipmap.test_8,
            R.mipmap.test_9, R.mipmap.test_9, R.mipmap.test_9,
            R.mipmap.test_10, R.mipmap.test_10, R.mipmap.test_10,
            R.mipmap.test_11, R.mipmap.test_11, R.mipmap.test_11,
            R.mipmap.test_12, R.mipmap.test_12, R.mipmap.test_12,
            R.mipmap.test_13, R.mipmap.test_13, R.mipmap.test_13);
    /**
     * totalCount is the position in the 39-image run and currentLevel is totalCount / 3.
     * errorResult counts wrong taps since the last reset in finishTest or in the two-miss branch.
     */
    int currentLevel, totalCount, errorResult;
    private final int RIGHT_TEST = 1, LEFT_TEST = 2, DOUBLE_EYE_TEST = 3;
    /**
     * finishTest moves this through right, left and both eyes, then back to right.
     */
    int testSessionLevel = RIGHT_TEST;
    /**
     * Stays 0 until the first tap on the step button, then 1 for the rest of the activity, so
     * later taps only hide the panel.
     */
    int stepTipLevel = 0;
    double rightEyeResult = 0, leftEyeResult = 0;

    /**
     * Switches the window to full screen as a side step before handing back the layout.
     */
    @Override
    protected int getContentViewLayoutID() {
        QMUIStatusBarHelper.fullScreen(true, this);
        return R.layout.activity_eye_sight;
    }

    @Override
    public void findView() {
        // Rotations must exist before the first image is drawn; it uses level 0's first rotation
        // and testImgIdList entry 0.
        initTestData();
        testImg.setImageBitmap(Utils.rotateImageView(totalList.get(currentLevel).get(0), Utils.getBitmapByResID(this, testImgIdList.get(totalCount))));
    }

    private void initTestData() {
        // 13 levels match the 39 images in testImgIdList and the 0..12 range scored by
        // getEyeSightResult. Each pass draws its own lists in place of the last pass's.
        totalList.clear();
        for (int i = 0; i < 13; i++) {
            List<Integer> tempList = Arrays.asList(0, 90, 180, 270);
            Collections.shuffle(tempList);
            totalList.add(tempList);
        }
    }

    @Override
    public void fillUi() {
        init3DApi();
    }

    /**
     * Eye detection is requested from the start, and this activity receives onS3DUpdate calls as
     * the listener. The view image and distance text are set only once onSuccess reports the API
     * ready. A failure leaves isInitSuccess false, so onPause and onResume skip the API.
     */
    private void init3DApi() {
        mS3DApi = new S3DApi.Builder().
                glSurfaceView(mSurfaceView).
                isUpdate(false).openDetectEyes(true).
                s3DUpdateListener(this).
                initListener(new S3DApi.S3DInitListener() {
                    @Override
                    public void onSuccess() {
                        isInitSuccess = true;
                        //设置视景图.
                        mS3DApi.setViewImage(Utils.getBitmapByResID(context, R.mipmap.ic_eyeshield_normal));
                        updateParamText();
                    }

                    @Override
                    public void onFailure(int errorCode) {

                    }
                }).
                create(this);
    }

    private void updateParamText() {
        // The distance value is divided by 10 and truncated. For example, 399 gives 39 and shows
        // red, while 400 gives 40 and shows white, matching the under-40 block in onClick.
        int lcd = (int) (mS3DApi.getLcdCurrL() / 10.0);
        if (lcd > 39) {
            eyeDistanceTv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            eyeDistanceTv.setTextColor(Color.parseColor("#FF4C3F"));
        }
        eyeDistanceTv.setText(lcd + "cm");
    }

    @Override
    public void onS3DUpdate() {
        // Keeps the distance label current on each update from the API.
        updateParamText();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses eye detection while hidden; onResume reopens it with openDetectEyes(false) and
        // refreshes the label.
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.closeDetectEyes();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mS3DApi != null && isInitSuccess) {
            mS3DApi.openDetectEyes(false);
            updateParamText();
        }
    }

    @OnClick({R.id.rightBtn, R.id.leftBtn, R.id.downBtn, R.id.upBtn, R.id.backLayout})
    public void onClick(View view) {
        // finish() only schedules closing, so a back tap still runs the distance check below and
        // then matches no case in the switch.
        if (view.getId() == R.id.backLayout) {
            finish();
        }

        try {
            // Taps are ignored while the distance, on the same scale as updateParamText, is under
            // 40, and the warning stays showing. If reading the distance throws, the warning is
            // shown but the tap is still scored.
            if ((int) (mS3DApi.getLcdCurrL() / 10.0) < 40) {
                eyeWarnTv.setVisibility(View.VISIBLE);
                return;
            } else {
                eyeWarnTv.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            eyeWarnTv.setVisibility(View.VISIBLE);
        }

        // Each arrow maps to the rotation it answers (right 270, left 90, up 180, down 0), which
        // updateEyeParam compares with the expected rotation.
        switch (view.getId()) {
            case R.id.rightBtn:
                updateEyeParam(270);
                break;
            case R.id.leftBtn:
                updateEyeParam(90);
                break;
            case R.id.upBtn:
                updateEyeParam(180);
                break;
            case R.id.downBtn:
                updateEyeParam(0);
                break;
        }
    }

    /**
     * The first call swaps the static picture for the first animation and the first part's texts.
     * Any later call just hides the tip panel, including after finishTest reopens it for the next
     * round.
     */
    public void onStep(View view) {
        if (stepTipLevel == 0) {
            sightImg.setVisibility(View.GONE);
            svgImg1.setVisibility(View.VISIBLE);
            //讲解第一部分
            sightTitle.setText(getResources().getText(R.string.eye_sight_test_title1));
            sightTip.setText(getResources().getText(R.string.eye_sight_test_tip1));
            stepBtn.setText(getResources().getText(R.string.eye_sight_test_start));
            //切换到第二部分
            stepTipLevel++;
        } else {
            testTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Scores one tap against the rotation expected at totalCount. levelCount is the 1-based slot
     * within the level: for example, totalCount 7 gives level 2, slot 2, and an expected rotation
     * of totalList[2][1].
     */
    private void updateEyeParam(int orientation) {
        int levelCount = totalCount % 3 + 1;
        currentLevel = totalCount / 3;
        if (orientation == totalList.get(currentLevel).get(levelCount - 1)) {
            totalCount++;
            int nextLevelCount = totalCount % 3 + 1;
            currentLevel = totalCount / 3;
            // After the 39th correct tap, totalCount is 39 and currentLevel is 13, which
            // getEyeSightResult scores as 1.5.
            if (totalCount > 38) {
                //结束了.
                finishTest(currentLevel);
            } else {
                // currentLevel already points at the next level here, so currentLevel - 1 is the
                // level just completed. errorResult is not cleared between levels, so a miss on
                // any earlier level also ends the round here.
                if (levelCount == 3 && errorResult > 0) {
                    //最小环上错两个终测.
                    finishTest(currentLevel - 1);
                } else {
                    testImg.setImageBitmap(Utils.rotateImageView(totalList.get(currentLevel).get(nextLevelCount - 1), Utils.getBitmapByResID(this, testImgIdList.get(totalCount))));
                    // The result label shows the score of the level now on screen.
                    eyeResultTv.setText(getEyeSightResult(currentLevel) + "");
                }
            }
        } else {
            //错误
            errorResult++;
            // Two misses end the round one level below the current one, or at level 0.
            if (errorResult > 1) {
                //同一小环上错了两个.
                errorResult = 0;
                totalCount = totalCount - levelCount - 2;
                if (currentLevel > 0) {
                    finishTest(currentLevel - 1);
                } else {
                    finishTest(currentLevel);
                }
            } else {
                // A first miss on a level's third image ends the round on that level; a miss on
                // slot 1 or 2 moves on to the next image of the same level.
                if (levelCount > 2) {
                    //最小环上错一个,终测
                    finishTest(currentLevel);
                } else {
                    totalCount++;
                    levelCount = totalCount % 3 + 1;
                    currentLevel = totalCount / 3;
                    testImg.setImageBitmap(Utils.rotateImageView(totalList.get(currentLevel).get(levelCount - 1), Utils.getBitmapByResID(this, testImgIdList.get(totalCount))));
                    eyeResultTv.setText(getEyeSightResult(currentLevel) + "");
                }
            }
        }
    }

    /**
     * Stores the round's score, advances testSessionLevel and reopens the tip panel with the next
     * round's title, picture and text. After the both-eyes round it instead starts
     * EyeFinishActivity and finishes. In every case the counters are reset and fresh rotations are
     * drawn, so the next round starts at image 0.
     */
    private void finishTest(int level) {
        switch (testSessionLevel) {
            case RIGHT_TEST:
                //开始测左眼
                testSessionLevel = LEFT_TEST;
                rightEyeResult = getEyeSightResult(level);
                testTipLayout.setVisibility(View.VISIBLE);
                sightTitle.setText(getResources().getText(R.string.eye_sight_test_title2));
                svgImg1.setVisibility(View.INVISIBLE);
                svgImg2.setVisibility(View.VISIBLE);
                sightTip.setText(getResources().getText(R.string.eye_sight_test_tip2));
                break;
            case LEFT_TEST:
                //开始测双眼
                testSessionLevel = DOUBLE_EYE_TEST;
                leftEyeResult = getEyeSightResult(level);
                testTipLayout.setVisibility(View.VISIBLE);
                sightTitle.setText(getResources().getText(R.string.eye_sight_test_title3));
                svgImg2.setVisibility(View.INVISIBLE);
                sightImg.setVisibility(View.VISIBLE);
                sightImg.setImageResource(R.mipmap.test_pop_3);
                sightTip.setText(getResources().getText(R.string.eye_sight_test_tip3));
                break;
            case DOUBLE_EYE_TEST:
                //测试结束
                testSessionLevel = RIGHT_TEST;
                double doubleEyeResult = getEyeSightResult(level);
                Intent intent = new Intent(this, EyeFinishActivity.class);
                // The three scores travel as double extras under these keys.
                intent.putExtra("right_eye", rightEyeResult);
                intent.putExtra("left_eye", leftEyeResult);
                intent.putExtra("double_eye", doubleEyeResult);
                startActivity(intent);
                finish();
                break;
        }
        //数据初始化
        currentLevel = 0;
        totalCount = 0;
        errorResult = 0;
        eyeResultTv.setText("");
        initTestData();
        // Redraws the first image the same way findView does.
        testImg.setImageBitmap(Utils.rotateImageView(totalList.get(currentLevel).get(0), Utils.getBitmapByResID(this, testImgIdList.get(totalCount))));
    }

    /**
     * Maps levels 0 to 12 onto values from 0.1 up to 1.5. Any other value, such as 13 after a
     * fully correct run, also gives 1.5.
     */
    private double getEyeSightResult(int level) {
        if (level == 0) {
            return 0.1;
        } else if (level == 1) {
            return 0.12;
        } else if (level == 2) {
            return 0.15;
        } else if (level == 3) {
            return 0.2;
        } else if (level == 4) {
            return 0.25;
        } else if (level == 5) {
            return 0.3;
        } else if (level == 6) {
            return 0.4;
        } else if (level == 7) {
            return 0.5;
        } else if (level == 8) {
            return 0.6;
        } else if (level == 9) {
            return 0.8;
        } else if (level == 10) {
            return 1.0;
        } else if (level == 11) {
            return 1.2;
        } else {
            return 1.5;
        }
    }

    @Override
    public void getNetState(int state) {

    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}

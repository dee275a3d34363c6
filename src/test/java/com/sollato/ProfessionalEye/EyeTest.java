/*
 * Robolectric tests of the eye tab's screens against the stub server, with the native S3DParamJni
 * calls replaced by shadows. One shadow reports a reading of 450 mm and another holds nativeInit
 * on a latch. The eye-sight test reads the drawn chart bitmap to find which way each figure opens,
 * and answers right for a number of levels and then wrong twice. It then checks the levels on the
 * finish screen and the vision record that EyeApi receives. The sight-check tests open
 * SightCheckActivity from SightFragment in a bare host, answer pages by option text, and may
 * replace the server's page list through screens(). Further tests cover the questionnaire
 * request's token, the eye record screen's daily times, vision entries and slide-to-delete rows,
 * and loading of the membership poster.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.S3DApi.S3DApi;
import com.galnetra.S3DApi.S3DParamJni;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sollato.ProfessionalEye.activity.AnswerFinishActivity;
import com.sollato.ProfessionalEye.activity.EyeFinishActivity;
import com.sollato.ProfessionalEye.activity.EyeRecordActivity;
import com.sollato.ProfessionalEye.activity.EyeSightActivity;
import com.sollato.ProfessionalEye.activity.QuestionnaireActivity;
import com.sollato.ProfessionalEye.activity.SightCheckActivity;
import com.sollato.ProfessionalEye.activity.WisdomMemActivity;
import com.sollato.ProfessionalEye.activity.fragment.SightFragment;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.EyeDegreeDbManager;
import com.facebook.fresco.helper.photoview.LargePhotoView;
import com.lw.leftslidelib.LeftSlideView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.s3d.ShadowS3DParamJni;
import stub.server.EyeApi;
import stub.server.State;

/** The eye tab: eye-sight test, sight check, questionnaire, eye records, membership poster. */
@RunWith(RobolectricTestRunner.class)
public class EyeTest {
    /**
     * Gives each test the stub server, EyeApi's records and logged-in users; JUnit needs a rule
     * field to be public.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** The device's distance reading with the user sitting 45 cm from the screen (in mm). */
    @Implements(S3DParamJni.class)
    public static class ShadowUserAt45cm extends ShadowS3DParamJni {
        @Implementation
        protected static double nativeGetLcdCurrL() {
            return 450;
        }
    }

    /** The library's init, held until the test lets it go on. */
    @Implements(S3DParamJni.class)
    public static class ShadowHeldInit extends ShadowS3DParamJni {
        static final CountDownLatch go = new CountDownLatch(1);

        @Implementation
        protected static int nativeInit(Context context, String filesPath, String modeFilesPath, String iniPath,
                String cachePath, boolean isTV) throws InterruptedException {
            go.await();
            return 0;
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view as a tap does, then lets the click debouncing and posted work run. */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    // ---------------------------------------------------------------- eye-sight test

    /** The way the picture on screen opens, as the chart grades it (down 0, left 90, up 180, right 270). */
    private static int expectedAngle(EyeSightActivity a) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.testImg)).getDrawable()).getBitmap();
        int w = b.getWidth() - 1, h = b.getHeight() - 1, x = w * 3 / 10, y = h * 3 / 10;
        if (Color.alpha(b.getPixel(x, h)) == 0) return 0;
        if (Color.alpha(b.getPixel(0, y)) == 0) return 90;
        if (Color.alpha(b.getPixel(x, 0)) == 0) return 180;
        // If no other edge is open, the right edge must be, or the picture was not a graded
        // figure.
        assertEquals(0, Color.alpha(b.getPixel(w, y)));
        return 270;
    }

    /**
     * Angle 0 and any unmapped angle fall through to the down button.
     */
    private static View button(EyeSightActivity a, int angle) {
        switch (angle) {
            case 270: return a.findViewById(R.id.rightBtn);
            case 90: return a.findViewById(R.id.leftBtn);
            case 180: return a.findViewById(R.id.upBtn);
            default: return a.findViewById(R.id.downBtn);
        }
    }

    /** Answers the rings of `levels` levels right, then misses twice on the next level; gives the angles shown. */
    private static List<Integer> pass(EyeSightActivity a, int levels) {
        List<Integer> shown = new ArrayList<>();
        // The tip panel of the pass is closed first.
        tap(a.findViewById(R.id.stepBtn));
        for (int i = 0; i < levels * 3 + 2; i++) {
            shown.add(expectedAngle(a));
            tap(button(a, i < levels * 3 ? shown.get(i) : (shown.get(i) + 90) % 360));
        }
        return shown;
    }

    @Test
    @Config(shadows = ShadowUserAt45cm.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chart's pictures are rotated as drawn
    public void eyeSightTestGivesThreeLevelsAndSubmitsThem() {
        State.User user = rule.login("13800000901");
        // Companion settings taken from PlayTest are set before the screen starts, so the S3D init
        // has parameters.
        S3DApi.set3DConnectData(RuntimeEnvironment.getApplication(), PlayTest.companionAnswer());
        EyeSightActivity sight = Robolectric.buildActivity(EyeSightActivity.class).setup().get();
        // The S3D init succeeds with the parameters and shows the user's distance.
        TextView distance = sight.findViewById(R.id.eyeDisTv);
        // Each poll runs the main looper, so the result the init posts gets to update the distance
        // text.
        ServerRule.waitFor(() -> {
            idle();
            return "45cm".equals(distance.getText().toString());
        });
        tap(sight.findViewById(R.id.stepBtn)); // the introduction's "next"

        // Eight angles for the right eye: six right answers, then two misses.
        List<Integer> right = pass(sight, 2); // right eye: levels 0.1 and 0.12 read, 0.15 missed
        // The tip panel is visible between passes, and the next pass closes it first.
        assertEquals(View.VISIBLE, sight.findViewById(R.id.testTipLayout).getVisibility());
        // With 0 levels the pass is just the two misses.
        List<Integer> left = pass(sight, 0); // left eye: 0.1 missed
        // Eleven angles for both eyes: nine right answers, then two misses.
        List<Integer> both = pass(sight, 3); // both eyes: up to 0.15 read
        // Each pass draws its own orientations (the later two repeating all of the first pass's
        // by chance: 1 in 82,944).
        assertFalse(left.equals(right.subList(0, 2)) && both.subList(0, 8).equals(right));

        Intent next = shadowOf(sight).getNextStartedActivity();
        assertEquals(EyeFinishActivity.class.getName(), next.getComponent().getClassName());
        // A controller is kept so the finish screen can be taken through pause, stop and destroy
        // later.
        ActivityController<EyeFinishActivity> finish = Robolectric.buildActivity(EyeFinishActivity.class, next).setup();
        EyeFinishActivity f = finish.get();
        assertEquals("0.12", ((TextView) f.findViewById(R.id.rightEyeLevel)).getText().toString());
        assertEquals("0.1", ((TextView) f.findViewById(R.id.leftEyeLevel)).getText().toString());
        assertEquals("0.15", ((TextView) f.findViewById(R.id.eyeLevelTv)).getText().toString());

        // No WeChat on this device: the SDK says so and the app tells the user.
        tap(f.findViewById(R.id.shareWX));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(f.findViewById(R.id.nextSightBtn));
        assertTrue(f.isFinishing());
        // The submitted vision is awaited only after the finish screen has been torn down.
        finish.pause().stop().destroy();
        EyeApi eye = EyeApi.of(rule.server);
        ServerRule.waitFor(() -> eye.visions.size() == 1);
        EyeApi.Vision v = eye.visions.get(0);
        assertEquals(user.id, v.userId);
        // Levels are compared as doubles with a 1e-9 tolerance.
        assertEquals(0.1, v.left, 1e-9);
        assertEquals(0.12, v.right, 1e-9);
        assertEquals(0.15, v.both, 1e-9);
    }

    @Test
    @Config(shadows = ShadowHeldInit.class)
    public void s3dApiMadeWithContextOnlyAnswersTheListenerSetDuringInit() {
        S3DApi.set3DConnectData(RuntimeEnvironment.getApplication(), PlayTest.companionAnswer());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built with only a context, with no builder.
        S3DApi api = new S3DApi(host);
        List<Integer> failures = new ArrayList<>();
        // The listener is set while nativeInit is still held, so it is in place when init
        // completes.
        api.setInitListener(new S3DApi.S3DInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code) {
                failures.add(code);
            }
        });
        // Releases the held nativeInit.
        ShadowHeldInit.go.countDown();
        // Made without a builder, it has no options to apply: it reports so on the UI thread.
        ServerRule.waitFor(() -> !failures.isEmpty());
        // The failure list holds exactly one code, NOCAMERA.
        assertEquals(Collections.singletonList(S3DApi.InitFailed.NOCAMERA), failures);
    }

    // ---------------------------------------------------------------- sight check

    /** The eye tab in a bare host activity. */
    private static FragmentActivity eyeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SightFragment()).commitNow();
        idle();
        return host;
    }

    /**
     * The one-element array lets the lambda keep the intent, since getNextStartedActivity consumes
     * it and a second call would not return it again.
     */
    private static Intent waitForStarted(FragmentActivity host) {
        Intent[] started = new Intent[1];
        ServerRule.waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Walks the tree depth first and collects every CompoundButton, so both radio buttons and
     * check boxes are found.
     */
    private static void collect(View v, List<CompoundButton> out) {
        if (v instanceof CompoundButton) out.add((CompoundButton) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Picks the named options of the page shown, then taps Next and waits for the next page. */
    private static void answer(SightCheckActivity a, String... options) {
        List<CompoundButton> buttons = new ArrayList<>();
        collect(a.findViewById(R.id.questionLayout), buttons);
        for (String option : options) {
            for (CompoundButton r : buttons) {
                if (r.getText().toString().equals(option)) tap(r);
            }
        }
        View next = a.findViewById(R.id.nextBtn);
        assertTrue(next.isEnabled());
        tap(next);
        // 600 ms of looper time lets the next page be built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void sightCheckLoadsQuestionsSubmitsAnswersAndShowsRates() {
        State.User user = rule.login("13800000902");
        FragmentActivity host = eyeTab();
        tap(host.findViewById(R.id.sight_sight_check));
        Intent started = waitForStarted(host);
        assertEquals(SightCheckActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SightCheckActivity> check = Robolectric.buildActivity(SightCheckActivity.class, started).setup();
        SightCheckActivity a = check.get();
        // The first page comes from the server's default page list.
        assertEquals("立体感观察", ((TextView) a.findViewById(R.id.questonTitle)).getText().toString());
        answer(a, "飞向我");          // right
        answer(a, "圆形", "2个");     // one of two right
        answer(a, "21");             // wrong
        // On the last page the Next button turns into the finishing text.
        assertEquals("完成", ((TextView) a.findViewById(R.id.nextBtn)).getText().toString());
        answer(a, "前面");            // right

        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(AnswerFinishActivity.class.getName(), result.getComponent().getClassName());
        // The submitted screening is awaited only after the check screen is torn down.
        check.pause().stop().destroy();
        EyeApi eye = EyeApi.of(rule.server);
        ServerRule.waitFor(() -> eye.screenings.size() == 1);
        assertEquals(user.id, eye.screenings.get(0).userId);
        JsonObject firstPage = eye.screenings.get(0).answers.get(0).getAsJsonObject();
        // The answers are stored per page, and each simple question keeps the user's choices in
        // user_answer.
        assertEquals("飞向我", firstPage.getAsJsonObject("simpleQuestion").getAsJsonArray("user_answer").get(0).getAsString());

        AnswerFinishActivity finish = Robolectric.buildActivity(AnswerFinishActivity.class, result).setup().get();
        // One rate per page, in order: 100% right, 50% (one of two), 0% wrong and 100% right.
        assertEquals("100%", ((TextView) finish.findViewById(R.id.rateTv)).getText().toString());
        assertEquals("50%", ((TextView) finish.findViewById(R.id.rate1Tv)).getText().toString());
        assertEquals("0%", ((TextView) finish.findViewById(R.id.rate2Tv)).getText().toString());
        assertEquals("100%", ((TextView) finish.findViewById(R.id.rate3Tv)).getText().toString());
    }

    /** The server's sight-check pages replaced by the given list (JSON, single quotes will do). */
    private void screens(String list) {
        rule.server.route("vision/screen/list", req -> {
            req.user();
            return JsonParser.parseString("{'list':" + list + "}");
        });
    }

    /**
     * Opens the check the way the eye tab does, and returns the built activity.
     */
    private static SightCheckActivity openSightCheck() {
        FragmentActivity host = eyeTab();
        tap(host.findViewById(R.id.sight_sight_check));
        Intent started = waitForStarted(host);
        assertEquals(SightCheckActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SightCheckActivity.class, started).setup().get();
    }

    @Test
    public void sightCheckFirstPageOfAPictureWithRadiosAndCheckBoxes() {
        rule.login("13800000905");
        S3DApi.set3DConnectData(RuntimeEnvironment.getApplication(), PlayTest.companionAnswer());
        List<String> played = Collections.synchronizedList(new ArrayList<>());
        // Records the raw source string, read by reflection from DataSource's private field, and
        // lets every source play for 60 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        String image = rule.server.fileUrl("eye/screen_2.png");
        // One page with media_type 1 and an image. It has two questions: a single-answer one and a
        // two-answer one.
        screens("[{'id':2,'title':'立体图形辨认','media_type':1,'image':'" + image + "','video':'','type':2,"
                + "'multi_question':[{'question':'哪个图形看起来离你最近？','option':['圆形','方形'],'answer':['圆形']},"
                + "{'question':'哪些是立体图形？','option':['球','方块','圆圈'],'answer':['球','方块']}]}]");
        SightCheckActivity a = openSightCheck();
        // The first page's picture goes to the player, as a later page's does.
        ServerRule.waitFor(() -> {
            // Each poll advances the looper by 100 ms, letting delayed work reach the player.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !played.isEmpty();
        });
        assertEquals(image, played.get(0));

        // Both questions answered, the radio one last: Next is on and ends the check.
        answer(a, "球", "方块", "圆形");
        assertEquals(AnswerFinishActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sightCheckWithNoQuestionsOpensEmpty() {
        rule.login("13800000906");
        screens("[]");
        // With an empty list no questions are added and Next stays disabled.
        SightCheckActivity a = openSightCheck();
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.questionLayout)).getChildCount());
        assertFalse(a.findViewById(R.id.nextBtn).isEnabled());
    }

    // ---------------------------------------------------------------- questionnaire

    @Test
    public void questionnaireAsksTheServerForTheQuestionnaire() {
        State.User user = rule.login("13800000903");
        EyeApi eye = EyeApi.of(rule.server);
        List<String> askedBy = Collections.synchronizedList(new ArrayList<>());
        // Wraps EyeApi's handler to record the token of each questionnaire request.
        rule.server.route("questionnaire/list", req -> {
            askedBy.add(req.token);
            return eye.questionnaire(req);
        });
        FragmentActivity host = eyeTab();
        tap(host.findViewById(R.id.sight_questionnaire));
        // The questionnaire starts at once on the tap, with no waiting.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), started.getComponent().getClassName());

        Robolectric.buildActivity(QuestionnaireActivity.class, started).setup();
        // The screen must send exactly one questionnaire request, carrying the logged-in user's
        // token.
        ServerRule.waitFor(() -> askedBy.size() == 1);
        assertEquals(user.token, askedBy.get(0));
    }

    // ---------------------------------------------------------------- eye records

    private static void touch(View v, int action, float x, float y, long downTime, long offset) {
        MotionEvent e = MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void eyeRecordsShowTheDaysTimeAndKeepVisionEntries() {
        State.User user = rule.login("13800000904");
        Calendar now = Calendar.getInstance();
        // Uses a day of this month other than today: the 1st, or the 2nd when today is the 1st.
        int day = now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        String date = String.format(Locale.US, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        synchronized (rule.server.state) {
            // Keys are "userId date"; the values are seconds, here 25 and 10 minutes.
            rule.server.state.eyeSeconds.put(user.id + " " + date, 25 * 60);
            rule.server.state.playSeconds.put(user.id + " " + date, 10 * 60);
        }

        EyeRecordActivity a = Robolectric.buildActivity(EyeRecordActivity.class).setup().get();
        TextView eye = a.findViewById(R.id.eye);
        TextView eyeTotal = a.findViewById(R.id.eyeTotal);
        // The total shows minutes, so 1500 s reads "25".
        ServerRule.waitFor(() -> "25".equals(eyeTotal.getText().toString()));
        assertEquals("0", eye.getText().toString()); // today: nothing tracked

        // Tap the chosen day on the month view (six rows of seven, Sunday first).
        View month = a.findViewById(R.id.adCircleMonthView);
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        // Cell index of the day in a Sunday-first grid. If the 1st falls on a Wednesday
        // (DAY_OF_WEEK 4), day 1 is 4 − 1 + 0 = 3: column 3, row 0.
        int index = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // Aims at the centre of the cell, a seventh of the width per column and a sixth of the
        // height per row.
        float x = (index % 7 + 0.5f) * month.getWidth() / 7f;
        float y = (index / 7 + 0.5f) * month.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        touch(month, MotionEvent.ACTION_DOWN, x, y, t, 0);
        touch(month, MotionEvent.ACTION_UP, x, y, t, 50);
        ServerRule.waitFor(() -> "25".equals(eye.getText().toString()));
        // The chosen day counts as one day, with 10 minutes of play.
        assertEquals("1", ((TextView) a.findViewById(R.id.eyeDay)).getText().toString());
        assertEquals("10", ((TextView) a.findViewById(R.id.play)).getText().toString());

        // A vision entry: right eye picked as 0.5, saved, listed.
        tap(a.findViewById(R.id.eyeSightTv));
        tap(a.findViewById(R.id.rightDataTv));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((NumberPicker) picker.findViewById(R.id.options1)).setValue(7);
        tap(picker.findViewById(R.id.btnSubmit));
        assertEquals("0.5", ((TextView) a.findViewById(R.id.rightDataTv)).getText().toString());
        tap(a.findViewById(R.id.eyeDataSaveBtn));
        // Saving stores one entry locally with the right eye's value as picked.
        assertEquals(1, EyeDegreeDbManager.getInstance().loadAll().size());
        assertEquals("0.5", EyeDegreeDbManager.getInstance().loadAll().get(0).getRightEye());

        RecyclerView list = a.findViewById(R.id.rcy_eyeDataList);
        idle();
        assertEquals(1, list.getChildCount());
        LeftSlideView row = (LeftSlideView) list.getChildAt(0);
        // The list row shows "4.7" for the stored "0.5".
        assertEquals("4.7", ((TextView) row.findViewById(R.id.rightDataTv)).getText().toString());

        // Slide the row left: its delete button shows; tapping it deletes the entry.
        float w = row.getWidth(), h = row.getHeight() / 2f;
        t = SystemClock.uptimeMillis();
        touch(row, MotionEvent.ACTION_DOWN, w - 20, h, t, 0);
        touch(row, MotionEvent.ACTION_MOVE, w - 80, h, t, 100);
        touch(row, MotionEvent.ACTION_MOVE, w - 200, h, t, 400);
        touch(row, MotionEvent.ACTION_UP, w - 200, h, t, 600);
        idle();
        // A positive scroll means the row has slid open to reveal its menu.
        assertTrue(row.getScrollX() > 0);
        // The delete button is the second child of the row's first child.
        View menu = ((ViewGroup) row.getChildAt(0)).getChildAt(1);
        tap(menu);
        assertEquals(0, EyeDegreeDbManager.getInstance().loadAll().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Issue 23: with more rows than the list keeps spare, each row's delete button still deletes its own entry. */
    @Test
    public void eyeRecordRowsEachDeleteTheirOwnEntry() {
        rule.login("13800000905");
        for (int day = 1; day <= 7; day++) {
            // Seven entries, one for each of the first seven days of a month.
            EyeDegreeDbManager.getInstance().getAbstractDao().insert(new EyeDegreeInfo(null, "0.5", "0.6", "0.8", "2024-05-0" + day));
        }
        EyeRecordActivity a = Robolectric.buildActivity(EyeRecordActivity.class).setup().get();
        // Switches to the vision entry list, which shows the stored entries.
        tap(a.findViewById(R.id.eyeSightTv));
        RecyclerView list = a.findViewById(R.id.rcy_eyeDataList);
        // The top row is slid open and deleted, again and again, as the list redraws.
        for (int left = 7; left > 0; left--) {
            idle();
            // The row is looked up by adapter position on each round, since the list redraws after
            // every delete.
            LeftSlideView row = (LeftSlideView) list.findViewHolderForAdapterPosition(0).itemView;
            String date = ((TextView) row.findViewById(R.id.dateTv)).getText().toString();
            float w = row.getWidth(), h = row.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            touch(row, MotionEvent.ACTION_DOWN, w - 20, h, t, 0);
            touch(row, MotionEvent.ACTION_MOVE, w - 200, h, t, 400);
            touch(row, MotionEvent.ACTION_UP, w - 200, h, t, 600);
            tap(((ViewGroup) row.getChildAt(0)).getChildAt(1));
            List<EyeDegreeInfo> kept = EyeDegreeDbManager.getInstance().loadAll();
            assertEquals(left - 1, kept.size());
            for (EyeDegreeInfo e : kept) assertNotEquals(date, e.getDate());
        }
    }

    // ---------------------------------------------------------------- membership poster

    @Test
    public void membershipPosterShowsItsImage() {
        WisdomMemActivity a = Robolectric.buildActivity(WisdomMemActivity.class).setup().get();
        LargePhotoView poster = a.findViewById(R.id.lpv_wisdom_mem);
        // Frames are drawn as the screen would draw them; the picture's tiles load in between.
        Canvas screen = new Canvas(Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888));
        ServerRule.waitFor(() -> {
            poster.draw(screen);
            return poster.isImageLoaded();
        });
        // The source image is 1080 by 1920 px.
        assertEquals(1080, poster.getSWidth());
        assertEquals(1920, poster.getSHeight());
    }
}

/*
 * Drives the app's course, player and play-history screens under Robolectric against a local stub
 * server, checking what the user sees and what the server records. Each test signs in a user
 * through ServerRule, then opens the course screen, the 3D player (Video3DActivity) or the history
 * screen with real intents. The shadow media player is routed through readable, which accepts only
 * sources it can actually fetch or find on disk and logs each accepted one in played, so the tests
 * count loads through that list. The await helper advances the main looper's clock so the player's
 * timers fire; ServerRule.waitFor only drains the looper while server threads answer.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.S3DApi.S3DApi;
import com.sollato.ProfessionalEye.activity.CourseDetailsActivity;
import com.sollato.ProfessionalEye.activity.MainActivity;
import com.sollato.ProfessionalEye.activity.PlayRecordActivity;
import com.sollato.ProfessionalEye.activity.Video3DActivity;
import com.sollato.ProfessionalEye.entity.TrainUnSubmit;
import com.sollato.ProfessionalEye.entity.VideoPair;
import com.sollato.ProfessionalEye.widget.HorFlikerBar;
import com.sollato.ProfessionalEye.widget.SweetVerifyDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stub.server.PlayApi;
import stub.server.State;

/** Play a lesson in 3D, obtain the 3D parameters, and the play history. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * A fresh stub server for each test, with the app's base URL pointed at it; it also signs
     * users in.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** Free courses of the catalogue seed: the one played here, and another. */
    private static final int COURSE_ID = 112;
    private static final int OTHER_COURSE_ID = 117;

    /** The videos the device's media player was given, as the host plays them. */
    private final List<String> played = Collections.synchronizedList(new ArrayList<>());

    /** The served videos' length and loading time on the host's player. */
    private int duration = 60_000;
    /**
     * Player timings in milliseconds: a tests sets them before building the player, because
     * readable reads them when a source is set. JUnit makes a new instance for each test, so every
     * test starts from 60 000 and 0.
     */
    private int loading = 0;

    /**
     * The Robolectric application; it is used for intents, the package manager and the 3D
     * parameter store.
     */
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The list of downloaded videos that MainActivity makes on start (the app's first screen).
        MainActivity.mListFile = new ArrayList<>();
        // The host's media player: it plays what it can read — a served video (HTTP 200 or 206
        // with a body) or a file that is there.
        ShadowMediaPlayer.setMediaInfoProvider(this::readable);
    }

    /**
     * Media info provider: answering null makes the shadow player treat the source as unreadable,
     * and answering a MediaInfo lets it prepare with the current duration and loading delay.
     */
    private ShadowMediaPlayer.MediaInfo readable(DataSource source) {
        // DataSource keeps its URI in a private field, which is read here by reflection.
        String uri = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
        try {
            if (uri.startsWith("http")) {
                HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
                // Asks for the whole body as a range, so that a server serving ranges can answer
                // 206 and a plain one can answer 200.
                c.setRequestProperty("Range", "bytes=0-");
                // A 404, or a 200 with an empty or unknown length, counts as unreadable, the same
                // as a device player failing to load it.
                boolean ok = (c.getResponseCode() == 200 || c.getResponseCode() == 206)
                        && c.getContentLengthLong() > 0;
                c.disconnect();
                if (!ok) return null;
            } else if (!new java.io.File(uri.replace("file://", "")).isFile()) {
                return null;
            }
        } catch (java.io.IOException e) {
            // A connection failure is treated like an unreadable source, not as a test error.
            return null;
        }
        // Recorded only after the checks pass, so a rejected source never adds to played.
        played.add(uri);
        return new ShadowMediaPlayer.MediaInfo(duration, loading);
    }

    /** The companion app's answer: the device's 3D parameters, base64. */
    static String companionAnswer() {
        // Three sections: adjust, para and words. The answerWithoutMoIndex test removes the
        // moIndex entry by exact text replacement, so a change to its spelling or position here
        // breaks that test silently.
        String json = "{\"adjust\":{\"userRotate\":\"0.0012\",\"userMove\":\"0.35\",\"userWpFix\":\"0.00004\","
                + "\"userDFix\":\"0.015\",\"moIndex\":\"0\",\"userRenderType\":\"0\"},"
                + "\"para\":{\"State\":\"true\",\"Wp\":\"0.1125\",\"CotB\":\"5.2\",\"D\":\"0.58\"},"
                + "\"words\":{\"State\":\"true\",\"Words\":\"3D\"}}";
        // NO_WRAP gives one line with no trailing newline, as an intent extra; Base64.DEFAULT
        // decoding in the other test accepts it.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Runs the main looper, its clock going on, until the condition holds (the player's timers). */
    private static void await(java.util.function.BooleanSupplier done) {
        // At most 300 rounds of 50 ms of looper time, which is 15 simulated seconds, with a 20 ms
        // real sleep between rounds so server and player threads can run.
        for (int i = 0; i < 300; i++) {
            // Unlike ServerRule.waitFor, this moves the looper clock forward, so postDelayed
            // progress updates and the shadow player's preparation delay take effect.
            idle(50);
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // A detached RecyclerView binds no rows until it is measured and laid out; without this
        // call findViewHolderForAdapterPosition returns null. The 4000 px height leaves room for
        // the rows the tests index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** The course screen with its lessons loaded. */
    private CourseDetailsActivity openCourse() {
        // The screen reads the course id from the int extra named id, the same key the history
        // screen sends.
        Intent intent = new Intent(ctx, CourseDetailsActivity.class).putExtra("id", COURSE_ID);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        RecyclerView lessons = details.findViewById(R.id.rcy_adaptive_train);
        // Lessons arrive from the server on another thread, so the adapter is empty right after
        // setup.
        ServerRule.waitFor(() -> lessons.getAdapter().getItemCount() > 0);
        return details;
    }

    private static void tapLesson(CourseDetailsActivity details, int pos) {
        RecyclerView lessons = details.findViewById(R.id.rcy_adaptive_train);
        // The click listener is on the row's rl_typeFrag child, so clicking itemView itself would
        // do nothing.
        holder(lessons, pos).itemView.findViewById(R.id.rl_typeFrag).performClick();
    }

    @Test
    public void obtain3DParameters_companionAnswerIsStoredAndLessonPlays() {
        // Each test signs in with its own mobile number, so the server's users and records do not
        // overlap between tests.
        rule.login("13900000701");
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.galnetra.connect3d";
        // With the companion package installed, the dialog's connect button can start it for a
        // result.
        shadowOf(ctx.getPackageManager()).installPackage(companion);
        // Precondition: no 3D parameters are stored yet, so tapping a lesson must ask for them.
        assertFalse(S3DApi.checkParams(ctx));

        CourseDetailsActivity details = openCourse();
        tapLesson(details, 0);
        // The dialog is shown through the main looper, so it appears only after this idle.
        idle(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetVerifyDialog);
        assertTrue(dialog.isShowing());
        // The player is not started while the parameters are missing.
        assertNull(shadowOf(details).getNextStartedActivity());

        dialog.findViewById(R.id.download3DConBtn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(details).getNextStartedActivityForResult();
        assertEquals("android.intent.action.GALNETRA.3DCONNECT", ask.intent.getAction());

        // Robolectric does not return results on its own; this hands the companion's base64 answer
        // to the course screen as onActivityResult would.
        shadowOf(details).receiveResult(ask.intent, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_DATA_KEY_3DPARAMS", companionAnswer()));
        assertTrue(S3DApi.checkParams(ctx));

        // The same tap as before now passes the check and starts the player instead of the dialog.
        tapLesson(details, 0);
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(Video3DActivity.class.getName(), play.getComponent().getClassName());
    }

    @Test
    public void obtain3DParameters_answerWithoutMoIndexIsNotStoredAndTheAppGoesOn() {
        // Same setup as the test above, up to the companion's answer.
        rule.login("13900000704");
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.galnetra.connect3d";
        shadowOf(ctx.getPackageManager()).installPackage(companion);
        CourseDetailsActivity details = openCourse();
        tapLesson(details, 0);
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.download3DConBtn).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(details).getNextStartedActivityForResult();

        // An answer that leaves out moIndex.
        String json = new String(Base64.decode(companionAnswer(), Base64.DEFAULT), StandardCharsets.UTF_8)
                .replace("\"moIndex\":\"0\",", "");
        shadowOf(details).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("INTENT_DATA_KEY_3DPARAMS",
                Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
        // An answer missing moIndex is not saved, and the result handler does not throw, so the
        // screen stays usable.
        assertFalse(S3DApi.checkParams(ctx));

        // The lesson asks for the parameters again.
        tapLesson(details, 0);
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playLesson_playsServedVideosAndReportsOnLeaving() {
        // Played and history test: the user's id also keys the server's daily eye-seconds map.
        State.User u = rule.login("13900000702");
        // Stores the parameters directly, without the companion, so tapping a lesson starts the
        // player at once.
        S3DApi.set3DConnectData(ctx, companionAnswer());
        ActivityController<PlayRecordActivity> history =
                Robolectric.buildActivity(PlayRecordActivity.class, new Intent(ctx, PlayRecordActivity.class)).setup();
        TextView empty = history.get().findViewById(R.id.empty_tips);
        ServerRule.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        CourseDetailsActivity details = openCourse();
        tapLesson(details, 0);
        Intent playIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(Video3DActivity.class.getName(), playIntent.getComponent().getClassName());

        Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, playIntent).setup().get();
        TextView title = player.findViewById(R.id.lite_top_bar_title);
        View playPause = player.findViewById(R.id.rl_play_pause);
        // rl_play_pause becomes selected once playback runs, which happens after the prepare delay
        // and therefore needs looper time.
        await(() -> playPause.isSelected());
        assertEquals(1, played.size());
        // The first lesson streams from the stub server's files/ path, not from a local file.
        assertTrue(played.get(0), played.get(0).startsWith(rule.server.baseUrl() + "files/"));
        String first = title.getText().toString();

        // Lets 3 s of play time accumulate so the reported seconds are above zero.
        idle(3_000);
        player.findViewById(R.id.rl_play_next).performClick();
        await(() -> played.size() == 2);
        // Next loads a different lesson: both the title and the source URL change.
        assertFalse(first.equals(title.getText().toString()));
        assertFalse(played.get(0).equals(played.get(1)));
        await(() -> playPause.isSelected());
        idle(2_000);

        // Back ends the player with RESULT_OK; the result intent carries the session as a
        // TrainUnSubmit under trainer_info.
        player.findViewById(R.id.lite_top_bar_back).performClick();
        assertTrue(player.isFinishing());
        Intent result = shadowOf(player).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
        // Passes the result on to the course screen by hand, and that screen sends the report to
        // the server.
        shadowOf(details).receiveResult(playIntent, Activity.RESULT_OK, result);

        // The server keys eye seconds by user id and local date, for example 42 2024-05-01 for
        // user 42.
        String today = u.id + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The play record and the eye-seconds entry arrive in separate requests, so the test waits
        // for both.
        ServerRule.waitFor(() -> !PlayApi.of(rule.server).records.isEmpty()
                && rule.server.state.eyeSeconds.containsKey(today));
        PlayApi.Record record = PlayApi.of(rule.server).records.get(0);
        assertEquals(COURSE_ID, record.courseId);
        assertEquals(u.id, record.userId);
        assertEquals(1, record.progress);
        int playedSeconds = ((TrainUnSubmit) result.getSerializableExtra("trainer_info")).getPlay_seconds();
        // The seconds the player reports are exactly the seconds the server stored.
        assertTrue(playedSeconds > 0);
        assertEquals(playedSeconds, record.seconds);
        // No eyes are found on this host, so no eye-tracked seconds are added.
        assertEquals(0, (int) rule.server.state.eyeSeconds.get(today));

        RecyclerView list = history.get().findViewById(R.id.rcy_course_record);
        // Two rows: a week header and the new record, as the history test below shows with its
        // four rows for two records.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** The player's intent for the course's first lesson, with the 3D parameters in place. */
    private Intent playIntent(String mobile) {
        rule.login(mobile);
        S3DApi.set3DConnectData(ctx, companionAnswer());
        CourseDetailsActivity details = openCourse();
        tapLesson(details, 0);
        return shadowOf(details).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static List<VideoPair> lessons(Intent play) {
        return (List<VideoPair>) play.getSerializableExtra("file_url_list");
    }

    @Test
    public void playLesson_seekBarFollowsAVideoPastHalfAnHour() {
        // One hour, so 40 minutes of play is past the half-hour mark.
        duration = 60 * 60_000;
        Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, playIntent("13900000704")).setup().get();
        View playPause = player.findViewById(R.id.rl_play_pause);
        await(() -> playPause.isSelected());

        // 40 of the video's 60 minutes is two thirds; the assertion expects 667 within 3, so a bar
        // that stops moving past half an hour fails it.
        idle(40 * 60_000);
        SeekBar bar = player.findViewById(R.id.lite_controller_seek_bar);
        assertEquals(667, bar.getProgress(), 3);
    }

    @Test
    public void playLesson_doubleTapWhileLoadingWaitsForTheVideo() {
        // Preparing takes 2 s, which leaves a window in which the video is not yet loaded.
        loading = 2_000;
        // As a device's player: start() before the video is loaded is an error, and then completion.
        ShadowMediaPlayer.setCreateListener((mp, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, playIntent("13900000705")).setup().get();
        TextView title = player.findViewById(R.id.lite_top_bar_title);
        View playPause = player.findViewById(R.id.rl_play_pause);
        String first = title.getText().toString();
        // The source is set but still loading when the double tap comes.
        await(() -> played.size() == 1);
        doubleTap(player);
        idle(3_000);
        // After loading, playback starts and the same lesson is still shown; played keeps one
        // entry, so the error path did not skip to another lesson.
        await(() -> playPause.isSelected());
        assertEquals(first, title.getText().toString());
        assertEquals(1, played.size());

        // And while the next lesson loads.
        player.findViewById(R.id.rl_play_next).performClick();
        await(() -> played.size() == 2);
        String second = title.getText().toString();
        doubleTap(player);
        idle(3_000);
        assertEquals(second, title.getText().toString());
        // Still two sources: the second lesson was neither skipped nor reloaded.
        assertEquals(2, played.size());
    }

    /**
     * Two taps 100 ms apart at the screen's centre, each lifted 50 ms after touching down, which
     * falls inside Android's double-tap timeout.
     */
    private static void doubleTap(Activity a) {
        View screen = a.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            a.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN,
                    screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
            a.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP,
                    screen.getWidth() / 2f, screen.getHeight() / 2f, 0));
        }
    }

    @Test
    public void playNext_skipsALessonWithoutVideoAndPlaysTheNextFromTheCache() {
        // Skip test: the course's first lesson, with its lesson list in the intent.
        Intent play = playIntent("13900000706");
        List<VideoPair> lessons = lessons(play);
        // The second lesson has no video; the third was played before, so the cache holds it.
        lessons.get(1).setNetPair(new Pair<>("", lessons.get(1).getNetPair().getSecond()));
        // Puts the edited list back so that the intent the player reads carries it.
        play.putExtra("file_url_list", (java.io.Serializable) lessons);
        String third = lessons.get(2).getNetPair().getFirst();
        // Waits until the cache proxy maps the third lesson's URL to a local file, so its playback
        // can be told apart from streaming.
        ServerRule.waitFor(() -> AppLct.getProxy(ctx).getProxyUrl(third).startsWith("file:"));

        Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, play).setup().get();
        TextView title = player.findViewById(R.id.lite_top_bar_title);
        View playPause = player.findViewById(R.id.rl_play_pause);
        await(() -> playPause.isSelected());
        player.findViewById(R.id.rl_play_next).performClick();
        await(() -> played.size() == 2);
        // After the lesson without a video comes the third lesson, by its local title, played from
        // the proxy's file URL.
        assertEquals(lessons.get(2).getLocalPair().getSecond(), title.getText().toString());
        assertEquals(AppLct.getProxy(ctx).getProxyUrl(third), played.get(1));
    }

    @Test
    public void playNext_aLessonThatCanNotBeReadDoesNotEndTheApp() {
        // Crash test: same setup with another user.
        Intent play = playIntent("13900000707");
        List<VideoPair> lessons = lessons(play);
        // The server no longer has the second lesson's video; a device's retriever fails on it.
        String gone = rule.server.fileUrl("course/videos/gone.mp4");
        lessons.get(1).setNetPair(new Pair<>(gone, lessons.get(1).getNetPair().getSecond()));
        play.putExtra("file_url_list", (java.io.Serializable) lessons);
        // The player's metadata read throws on that URL, as a device's retriever does.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(gone),
                new IllegalArgumentException("setDataSource failed"));
        // As on a device, an exception that no thread catches ends the app.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // Saved so that the finally block can restore it and later tests keep the usual handler.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        // Collects uncaught exceptions from any thread instead of letting them end the test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, play).setup().get();
            TextView title = player.findViewById(R.id.lite_top_bar_title);
            View playPause = player.findViewById(R.id.rl_play_pause);
            await(() -> playPause.isSelected());
            // The first next tries the unreadable lesson; the second, after a second of looper
            // time, goes on to the third.
            player.findViewById(R.id.rl_play_next).performClick();
            idle(1_000);
            player.findViewById(R.id.rl_play_next).performClick();
            // Two sources: the first and the third lesson, since readable refuses the missing one.
            await(() -> played.size() == 2);
            assertEquals(lessons.get(2).getLocalPair().getSecond(), title.getText().toString());
            // No thread raised an uncaught exception during the switch.
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(device);
        }
    }

    @Test
    public void playHistory_groupsByWeekAndOpensTheCourse() {
        // History test: its records are added straight into the stub server's list before the
        // screen loads them.
        State.User u = rule.login("13900000703");
        PlayApi api = PlayApi.of(rule.server);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Ten days ago, 86 400 000 ms a day, so it falls under earlier.
        api.records.add(record(u, OTHER_COURSE_ID, fmt.format(new Date(System.currentTimeMillis() - 10L * 86_400_000))));
        // One hour ago, so it falls within the week.
        api.records.add(record(u, COURSE_ID, fmt.format(new Date(System.currentTimeMillis() - 3_600_000))));

        PlayRecordActivity history = Robolectric.buildActivity(PlayRecordActivity.class,
                new Intent(ctx, PlayRecordActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.rcy_course_record);
        // Four rows: within-week header, recent record, earlier header, older record.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4);

        assertEquals(ctx.getString(R.string.within_week), text(holder(list, 0).itemView, R.id.tv_in_week));
        assertNotNull(text(holder(list, 1).itemView, R.id.tv_record_title));
        assertEquals(ctx.getString(R.string.earlier), text(holder(list, 2).itemView, R.id.tv_in_week));

        // The last row is the ten-day-old record, so it opens OTHER_COURSE_ID.
        holder(list, 3).itemView.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(OTHER_COURSE_ID, open.getIntExtra("id", 0));
    }

    /**
     * A history record with a fixed 120 s of play; only the user, course and update time vary.
     */
    private static PlayApi.Record record(State.User u, int courseId, String updatedAt) {
        PlayApi.Record r = new PlayApi.Record();
        r.userId = u.id;
        r.courseId = courseId;
        r.seconds = 120;
        r.updatedAt = updatedAt;
        return r;
    }

    /**
     * The text of a TextView found by id within a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Issue 23: the 3D check dialog, closed and shown again, shows its content and closes again; the
     * player's voice bar, stopped, keeps the stopped colour through a new measure.
     */
    @Test
    public void verifyDialogShowsAgainAndAStoppedVoiceBarStaysStopColour() {
        // No 3D parameters are stored here, so tapping a lesson shows the check dialog.
        rule.login("13900000703");
        CourseDetailsActivity details = openCourse();
        tapLesson(details, 0);
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetVerifyDialog);
        // Round 0 uses the dialog the tap showed; round 1 shows it again by hand.
        for (int shown = 0; shown < 2; shown++) {
            if (shown > 0) dialog.show();
            assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.content).getVisibility());
            dialog.findViewById(R.id.finish).performClick();
            // Gives the looper time to close the dialog before isShowing is checked.
            idle(500);
            assertFalse(dialog.isShowing());
        }

        // With parameters stored, the same tap now starts the player.
        S3DApi.set3DConnectData(ctx, companionAnswer());
        tapLesson(details, 0);
        Video3DActivity player = Robolectric.buildActivity(Video3DActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        HorFlikerBar voice = player.findViewById(R.id.pro_voice);
        // Stopped before the measure, so the colour has to survive the new size.
        voice.setStop(true);
        voice.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6, View.MeasureSpec.EXACTLY));
        List<Integer> colours = new ArrayList<>(); // the ground's, then the progress's
        // A canvas that only records the paint colour of each rounded rect: the first call draws
        // the track, the second the progress.
        voice.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        // The progress keeps the stopped colour, play_text_light.
        assertEquals(player.getColor(R.color.play_text_light), (int) colours.get(1));
    }
}

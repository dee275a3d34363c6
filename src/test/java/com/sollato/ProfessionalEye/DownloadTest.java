/*
 * Robolectric tests of downloading course lessons and of the download list screen (LimitActivity),
 * against the stub server's files for a free seed course. setUp grants the runtime permissions,
 * creates the download folder and subscribes a Recorder to the default EventBus. It also gives
 * ShadowMediaPlayer a provider that knows only files in that folder and logs each path it is asked
 * for. The helpers step the main looper, lay out RecyclerViews to reach their rows, and look up
 * DownloadInfo rows by file name. The earlier helper writes a partial or complete file together
 * with its saved record, as an earlier run of the app would leave them. The tests cover queueing
 * two downloads from the details screen, pausing, resuming, playing and deleting in the list, a
 * resume that the server answers with an error, and rows redrawn in edit mode.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.S3DApi.S3DApi;
import com.sollato.ProfessionalEye.activity.CourseDetailsActivity;
import com.sollato.ProfessionalEye.activity.DownloadTabActivity;
import com.sollato.ProfessionalEye.activity.LimitActivity;
import com.sollato.ProfessionalEye.activity.MainActivity;
import com.sollato.ProfessionalEye.activity.Video3DActivity;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.DownloadInfoDao;
import com.sollato.ProfessionalEye.greendao.dbManager.DownloadDbManager;
import com.sollato.ProfessionalEye.widget.SweetDownloadAllDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Download lessons, and the download list: pause, resume, delete, play offline. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * Gives each test the stub server and logged-in users; JUnit needs a rule field to be public.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** A free seed course: three training and two formal lessons of 4096 bytes each. */
    private static final int COURSE_ID = 112;

    private Application ctx;
    /** Every download state posted on the bus, in order: "file status progress". */
    private final List<String> posted = Collections.synchronizedList(new ArrayList<>());
    /**
     * Paths handed to the media player, in the order it asked for them. This list and posted are
     * synchronized because they may be written from threads other than the test's.
     */
    private final List<String> played = Collections.synchronizedList(new ArrayList<>());

    /** Hears the download states as they are posted. */
    public class Recorder {
        @Subscribe
        public void on(DownloadInfo info) {
            // With the default posting thread mode this runs on whichever thread posts, so it may
            // run off the test thread.
            posted.add(info.getFileName() + " " + info.getDownloadStatus() + " " + info.getProgress());
        }
    }

    /**
     * A single instance, so that the unregister in tearDown matches the register in setUp.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The user has granted what the app asks for at its start.
        shadowOf(ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        // The device's storage is fresh for each test, the download folder's path is fixed.
        new File(Constant.FILE_PATH).mkdirs();
        // The default bus is a process-wide singleton, so the recorder must be unregistered after
        // each test or it would keep this test object alive.
        EventBus.getDefault().register(recorder);
        // The player asks this provider for the media info of each data source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(this::readable);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    /** The host's media player: it plays a file that is in the download folder. */
    private ShadowMediaPlayer.MediaInfo readable(DataSource source) {
        // listFiles gives null when the folder is missing, which is read as an empty folder.
        File[] files = new File(Constant.FILE_PATH).listFiles();
        for (File f : files == null ? new File[0] : files) {
            if (f.isFile() && source.equals(DataSource.toDataSource(f.getPath()))) {
                played.add(f.getPath());
                // Each known file plays as a 60,000 ms video with no preparation delay.
                return new ShadowMediaPlayer.MediaInfo(60_000, 0);
            }
        }
        // Any source that is not a file in the download folder gets no media info.
        return null;
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                // Real sleeping gives the download threads time to run, which advancing the
                // looper's clock does not.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Lays out the list at 1080 by 4000 px, tall enough for every row these tests use to get a
     * view holder, and rebinds on each call. A position that is not laid out gives null.
     */
    private static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static int shownImage(RecyclerView rv, int pos, int id) {
        ImageView icon = holder(rv, pos).itemView.findViewById(id);
        // Returns 0 when the icon has no drawable, so it can be compared with resource ids
        // directly.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String statusText(RecyclerView rv, int pos) {
        return ((TextView) holder(rv, pos).itemView.findViewById(R.id.tv_down_status)).getText().toString();
    }

    /** The served file of a seed lesson. */
    private byte[] served(String name) throws IOException {
        return Files.readAllBytes(new File(rule.server.dataDir, "files/course/videos/" + name).toPath());
    }

    /**
     * Looks the record up in the greenDAO download table by file name; it returns the first match,
     * or null when none exists.
     */
    private DownloadInfo record(String fileName) {
        List<DownloadInfo> rows = DownloadDbManager.getInstance().getQueryBuilder()
                .where(DownloadInfoDao.Properties.FileName.eq(fileName)).list();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * A record whose status is "over" counts as finished.
     */
    private boolean over(String fileName) {
        DownloadInfo row = record(fileName);
        return row != null && "over".equals(row.getDownloadStatus());
    }

    /** The app's home, which lists the videos already in the download folder. */
    private void home() {
        Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the companion's settings as JSON and Base64-encodes its UTF-8 bytes without line
     * breaks, the form S3DApi.set3DConnectData is given.
     */
    private static String companionAnswer() {
        String json = "{\"adjust\":{\"userRotate\":\"0.0012\",\"userMove\":\"0.35\",\"userWpFix\":\"0.00004\","
                + "\"userDFix\":\"0.015\",\"moIndex\":\"0\",\"userRenderType\":\"0\"},"
                + "\"para\":{\"State\":\"true\",\"Wp\":\"0.1125\",\"CotB\":\"5.2\",\"D\":\"0.58\"},"
                + "\"words\":{\"State\":\"true\",\"Words\":\"3D\"}}";
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void downloadLessons_oneAtATimeIntoFilePath_doneInDetailsGrid() throws IOException {
        rule.login("13900000801");
        // The home is opened before the details, as in the app.
        home();
        Intent open = new Intent(ctx, CourseDetailsActivity.class).putExtra("id", COURSE_ID);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, open).setup().get();
        RecyclerView lessons = details.findViewById(R.id.rcy_adaptive_train);
        // The training list must hold the seed's three training lessons before the download button
        // is used.
        ServerRule.waitFor(() -> lessons.getAdapter().getItemCount() == 3);

        details.findViewById(R.id.tv_download_course).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(DownloadTabActivity.class.getName(), next.getComponent().getClassName());
        // Builds the download screen from the intent the details screen started, so it gets the
        // same lesson data.
        DownloadTabActivity tabs = Robolectric.buildActivity(DownloadTabActivity.class, next).setup().get();
        RecyclerView train = tabs.findViewById(R.id.rcy_adaptive_train_tab);
        RecyclerView formal = tabs.findViewById(R.id.rcy_formal_course_tab);
        // The download tabs are filled asynchronously, with three training and two formal lessons
        // for this course.
        until(() -> train.getAdapter().getItemCount() == 3 && formal.getAdapter().getItemCount() == 2);

        // Two lessons, each tapped once the loading tip of the one before has gone.
        TextView queued = tabs.findViewById(R.id.tv_download_num);
        // Position 1 of the training tab is the second training lesson, c112_train2.
        holder(train, 1).itemView.findViewById(R.id.rl_typeFrag).performClick();
        // The queued count must be shown and the loading dialog gone before the next tap, so the
        // two downloads queue one after the other.
        until(() -> queued.getText().length() > 0 && !loadingShown());
        holder(formal, 0).itemView.findViewById(R.id.rl_typeFrag).performClick();
        until(() -> !loadingShown());
        // Both records reach the finished status, which means the downloads ran one after the
        // other into Constant.FILE_PATH.
        until(() -> over("c112_train2.mp4") && over("c112_formal1.mp4"));

        File folder = new File(Constant.FILE_PATH);
        // The downloaded file must match the served file byte for byte.
        assertArrayEquals(served("c112_train2.mp4"), Files.readAllBytes(new File(folder, "c112_train2.mp4").toPath()));
        assertArrayEquals(served("c112_formal1.mp4"), Files.readAllBytes(new File(folder, "c112_formal1.mp4").toPath()));
        // Their states were posted on the bus.
        assertTrue(posted.toString(), posted.contains("c112_train2.mp4 over 4096")
                && posted.contains("c112_formal1.mp4 over 4096"));

        // Progress reached the download screen, and the details grid marks the lessons done.
        until(() -> shownImage(train, 1, R.id.iv_download_state) == R.drawable.ic_download_ok
                && shownImage(formal, 0, R.id.iv_download_state) == R.drawable.ic_download_ok
                && queued.getVisibility() != View.VISIBLE);
        // The details grid learns of the finished download too, marking the same lesson done.
        until(() -> shownImage(lessons, 1, R.id.iv_download_state) == R.drawable.ic_download_ok);
        RecyclerView formalLessons = details.findViewById(R.id.rcy_formal_course);
        assertEquals(R.drawable.ic_download_ok, shownImage(formalLessons, 0, R.id.iv_download_state));
        // Position 0 of the training list was not downloaded, so its state icon stays transparent.
        assertEquals(R.drawable.transparent, shownImage(lessons, 0, R.id.iv_download_state));
    }

    /**
     * Treats any other showing dialog as the loading tip, and the download-all dialog as not
     * loading.
     */
    private static boolean loadingShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof SweetDownloadAllDialog);
    }

    /** A download of the seed course left by an earlier run of the app, with its file so far. */
    private DownloadInfo earlier(String userId, String name, String status, int bytes) throws IOException {
        byte[] all = served(name);
        try (FileOutputStream out = new FileOutputStream(new File(Constant.FILE_PATH, name))) {
            out.write(all, 0, bytes);
        }
        // The record points at the server's real URL for the lesson, so resuming can fetch the
        // rest.
        DownloadInfo info = new DownloadInfo(rule.server.fileUrl("course/videos/" + name), status);
        info.setFileName(name);
        info.setAlbumId(String.valueOf(COURSE_ID));
        info.setAlbumName("缓解眼部");
        info.setTitle(name);
        info.setTotal(all.length);
        info.setProgress(bytes);
        info.setUserId(userId);
        Constant.saveDownloadItem(info);
        return info;
    }

    @Test
    public void downloadList_pauseResumeDeleteAndPlayOffline() throws IOException {
        String userId = String.valueOf(rule.login("13900000802").id);
        // The companion settings are set first, so the 3D player opened later has its parameters.
        S3DApi.set3DConnectData(ctx, companionAnswer());
        // A finished lesson, saved with its whole file.
        earlier(userId, "c112_train1.mp4", "over", 4096);
        // The app was closed while this one was coming in.
        earlier(userId, "c112_train3.mp4", "download", 1000);
        // Home runs after the earlier files and records exist.
        home();

        LimitActivity list = Robolectric.buildActivity(LimitActivity.class, new Intent(ctx, LimitActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_video_download);
        // The partial lesson lists first and the finished one second, as the later taps on rows 0
        // and 1 rely on.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("已完成", statusText(rows, 1));

        // Pause: nothing more arrives; resume: the rest of the file comes, from where it stopped.
        holder(rows, 0).itemView.performClick();
        until(() -> "已暂停".equals(statusText(rows, 0)));
        assertEquals("pause", record("c112_train3.mp4").getDownloadStatus());
        assertEquals(1000, new File(Constant.FILE_PATH, "c112_train3.mp4").length());
        // A second tap resumes the download, which runs until the record is finished and the row
        // shows the finished text.
        holder(rows, 0).itemView.performClick();
        until(() -> over("c112_train3.mp4") && "已完成".equals(statusText(rows, 0)));
        assertArrayEquals(served("c112_train3.mp4"),
                Files.readAllBytes(new File(Constant.FILE_PATH, "c112_train3.mp4").toPath()));

        // A finished lesson plays from its file.
        holder(rows, 0).itemView.performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(Video3DActivity.class.getName(), play.getComponent().getClassName());
        Robolectric.buildActivity(Video3DActivity.class, play).setup();
        // The player gets the local file path, because the provider only knows files in the
        // download folder.
        until(() -> !played.isEmpty());
        assertEquals(new File(Constant.FILE_PATH, "c112_train3.mp4").getPath(), played.get(0));

        // Delete the other one, after the dialog: its file and record go.
        list.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        holder(rows, 1).itemView.performClick();
        list.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The file must still exist while the confirmation dialog is open; deletion only happens
        // on confirm.
        assertTrue(confirm instanceof SweetDownloadAllDialog);
        assertTrue(new File(Constant.FILE_PATH, "c112_train1.mp4").exists());
        // Confirming removes the row, the file and its database record, and leaves the other
        // download's file alone.
        confirm.findViewById(R.id.tv_download_confirm).performClick();
        until(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(new File(Constant.FILE_PATH, "c112_train1.mp4").exists());
        assertNull(record("c112_train1.mp4"));
        assertTrue(new File(Constant.FILE_PATH, "c112_train3.mp4").exists());
    }

    @Test
    public void downloadList_resumeAnsweredWithAnErrorShowsItAndKeepsTheFile() throws IOException {
        String userId = String.valueOf(rule.login("13900000803").id);
        // Paused part way; the server has since moved the lesson, so its address answers 404.
        DownloadInfo moved = earlier(userId, "c112_train3.mp4", "pause", 1000);
        moved.setUrl(rule.server.fileUrl("course/moved/c112_train3.mp4"));
        // Saved again after setUrl, so the stored record carries the moved address.
        Constant.saveDownloadItem(moved);
        home();

        LimitActivity list = Robolectric.buildActivity(LimitActivity.class, new Intent(ctx, LimitActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_video_download);
        holder(rows, 0).itemView.performClick();
        // The wait ends on either outcome, so the next assertion reports which one happened.
        until(() -> "下载出错".equals(statusText(rows, 0)) || over("c112_train3.mp4"));
        assertEquals("下载出错", statusText(rows, 0));
        // A failed resume leaves the partial file at its 1000 bytes.
        assertEquals(1000, new File(Constant.FILE_PATH, "c112_train3.mp4").length());
    }

    /**
     * Issue 23: with more rows than the list keeps spare, a redraw hands rows each other's views; a row
     * still coming in shows its progress bar. The delete dialog, cancelled, shows its content again.
     */
    @Test
    public void downloadList_redrawnRowsShowProgressUnlessDone_deleteDialogShowsAgain() {
        String userId = String.valueOf(rule.login("13900000803").id);
        // Seven records: rows 0 to 4 paused at 1024 of 4096 bytes, rows 5 and 6 finished at 4096.
        for (int i = 0; i < 7; i++) {
            DownloadInfo info = new DownloadInfo(rule.server.fileUrl("course/videos/row" + i + ".mp4"), i < 5 ? "pause" : "over");
            info.setFileName("row" + i + ".mp4");
            info.setTitle("row" + i);
            info.setTotal(4096);
            info.setProgress(i < 5 ? 1024 : 4096);
            info.setUserId(userId);
            Constant.saveDownloadItem(info);
        }
        LimitActivity list = Robolectric.buildActivity(LimitActivity.class, new Intent(ctx, LimitActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rcy_video_download);
        // Laying the list out first creates the row views that edit mode then redraws.
        holder(rows, 0);
        list.findViewById(R.id.tv_edit).performClick(); // edit mode redraws every row
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 7; i++) {
            assertEquals(i < 5 ? "已暂停" : "已完成", statusText(rows, i));
            // After the redraw, paused rows must show their progress bar and finished rows must
            // hide it, each row keeping its own state.
            assertEquals(i < 5 ? View.VISIBLE : View.INVISIBLE, holder(rows, i).itemView.findViewById(R.id.filker_bar).getVisibility());
        }

        // The delete button is pressed with nothing selected, and its dialog is read as the latest
        // dialog.
        list.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_download_cancel).performClick();
        until(() -> !confirm.isShowing());
        // After a cancel, showing the same dialog again must show its content view.
        confirm.show();
        assertEquals(View.VISIBLE, confirm.findViewById(android.R.id.content).getVisibility());
    }
}

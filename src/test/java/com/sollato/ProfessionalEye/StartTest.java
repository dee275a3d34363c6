/*
 * Drives the app's splash, consent, login, main screen, profile and update flows in Robolectric
 * against the server held by ServerRule. Each test builds activities with
 * Robolectric.buildActivity and taps views through click, which also drains the main looper. Work
 * that finishes in the background is awaited by polling with ServerRule.waitFor. In this file,
 * server state is only read or changed while holding rule.server.state's monitor. Dialogs are
 * found through ShadowDialog's shown list, newest first. The installed app version is set by
 * editing the package info that Robolectric reports.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollato.ProfessionalEye.activity.LoginActivity;
import com.sollato.ProfessionalEye.activity.MainActivity;
import com.sollato.ProfessionalEye.activity.PrivacyPolicyActivity;
import com.sollato.ProfessionalEye.activity.WelComeActivity;
import com.sollato.ProfessionalEye.activity.fragment.ClassroomFragment;
import com.sollato.ProfessionalEye.activity.fragment.CourseFragment;
import com.sollato.ProfessionalEye.activity.fragment.MineFragment;
import com.sollato.ProfessionalEye.activity.fragment.SightFragment;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.widget.AgreeTipDialog;
import com.sollato.ProfessionalEye.widget.FlikerBar;
import com.sollato.ProfessionalEye.widget.OfflineNoticeDialog;
import com.sollato.ProfessionalEye.widget.SweetUpdateAppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stub.server.Server;
import stub.server.State;

/** Issue 3: splash, privacy consent, SMS login, the main screen, profile and update. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * PreferencesUtil reads and writes its flags through this application, so the assertions see
     * what the screens stored.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashRoutesByProtocolFlagAndLogin() {
        // Each call builds a fresh splash. With no protocol flag it routes to the privacy policy,
        // once the flag is saved it routes to login, and after rule.login it routes to the main
        // screen.
        assertEquals(PrivacyPolicyActivity.class.getName(), routeFromSplash());
        PreferencesUtil.setSaveProtocolFlag(app, true);
        assertEquals(LoginActivity.class.getName(), routeFromSplash());
        rule.login("13800000001");
        assertEquals(MainActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void privacyConsentAcceptOpensLoginAndRefuseExits() {
        PrivacyPolicyActivity accept = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // On this first open the back arrow is hidden and the consent layout is shown.
        assertEquals(View.GONE, accept.findViewById(R.id.ic_back).getVisibility());
        assertEquals(View.VISIBLE, accept.findViewById(R.id.protocolLayout).getVisibility());
        // okBtn only closes the privacy dialog and saves nothing. okOption is the control that
        // saves the flag, starts login and finishes the screen.
        click(accept.findViewById(R.id.okBtn));
        assertEquals(View.GONE, accept.findViewById(R.id.privateDialog).getVisibility());
        assertFalse(PreferencesUtil.getSaveProtocolFlag(app));
        click(accept.findViewById(R.id.okOption));
        assertTrue(PreferencesUtil.getSaveProtocolFlag(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
        assertTrue(accept.isFinishing());

        // The flag is cleared again so the second screen starts as a first run.
        PreferencesUtil.setSaveProtocolFlag(app, false);
        PrivacyPolicyActivity refuse = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        click(refuse.findViewById(R.id.cancelOption));
        Dialog tip = shown(AgreeTipDialog.class);
        click(tip.findViewById(R.id.tv_download_confirm));   // think again: stays
        assertFalse(refuse.isFinishing());
        // Refusing a second time shows a fresh tip. Its cancel finishes the screen and kills the
        // process, which ShadowProcess records, and consent is still not saved.
        click(refuse.findViewById(R.id.cancelOption));
        click(shown(AgreeTipDialog.class).findViewById(R.id.tv_download_cancel));
        assertTrue(refuse.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(PreferencesUtil.getSaveProtocolFlag(app));
    }

    @Test
    public void smsCodeIsCheckedThenRequestedWithCountdown() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView send = activity.findViewById(R.id.btn_send_code);
        EditText phone = activity.findViewById(R.id.edt_input_phone);

        // An empty number and then a 7-digit one each give their own toast. Neither reaches the
        // server, so no code is recorded for "1380000".
        click(send);
        assertEquals(activity.getString(R.string.phone_null_tips), ShadowToast.getTextOfLatestToast());
        phone.setText("1380000");
        click(send);
        assertEquals(activity.getString(R.string.illegal_phone), ShadowToast.getTextOfLatestToast());
        assertNull(codeOf("1380000"));

        // An 11-digit number passes the check. The code appears on the server asynchronously, so
        // the test polls until one is recorded.
        phone.setText("13800000003");
        click(send);
        ServerRule.waitFor(() -> codeOf("13800000003") != null);
        assertTrue(codeOf("13800000003").matches("\\d{6}"));
        // After a send, the button stays disabled and shows a countdown text.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后再试"));
    }

    @Test
    public void loginWithWrongThenRightCodeStoresTheUserAndOpensMain() {
        String mobile = "13800000004";
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.edt_input_phone);
        EditText code = activity.findViewById(R.id.edt_vft_code);
        phone.setText(mobile);
        // Tapping the surrounding layout ticks the agreement checkbox.
        click(activity.findViewById(R.id.privateLayout));
        assertTrue(((CheckBox) activity.findViewById(R.id.privateEnable)).isChecked());
        click(activity.findViewById(R.id.btn_send_code));
        ServerRule.waitFor(() -> codeOf(mobile) != null);
        String right = codeOf(mobile);

        // The wrong code is whichever of 000000 and 111111 differs from the real one. For example,
        // a real 000000 gets 111111, so the first attempt always fails.
        code.setText(right.equals("000000") ? "111111" : "000000");
        click(activity.findViewById(R.id.btn_login_rgt));
        String failed = activity.getString(R.string.login_fail_tips);
        ServerRule.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the token preference empty.
        assertEquals("", PreferencesUtil.getSaveTokenFlag(app));

        code.setText(right);
        click(activity.findViewById(R.id.btn_login_rgt));
        // On success the login screen finishes. The stored token and id must be the server's for
        // that mobile, with user type 0.
        ServerRule.waitFor(activity::isFinishing);
        State.User user;
        synchronized (rule.server.state) {
            user = rule.server.state.byMobile(mobile);
        }
        assertEquals(user.token, PreferencesUtil.getSaveTokenFlag(app));
        assertEquals(String.valueOf(user.id), PreferencesUtil.getUserId(app));
        assertEquals(0, PreferencesUtil.getSaveUserType(app));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitchAndGrantedPermissionsScanTheDownloadFolder() throws Exception {
        rule.login("13800000005");
        // One .mp4 file and one .txt file go into Constant.FILE_PATH. Only the video is expected
        // back from the scan.
        File folder = new File(Constant.FILE_PATH);
        folder.mkdirs();
        File lesson = new File(folder, "lesson1.mp4");
        write(lesson, 64);
        write(new File(folder, "notes.txt"), 8);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The course tab is the first one shown.
        assertEquals(CourseFragment.class, shownTab(activity));
        assertTrue(activity.findViewById(R.id.tv_course).isSelected());
        // The clicks end back on course. After each click exactly one fragment is visible and only
        // its own tab is selected.
        int[] tabs = {R.id.tv_mine, R.id.tv_class_room, R.id.tv_sight, R.id.tv_course};
        Class<?>[] fragments = {MineFragment.class, ClassroomFragment.class, SightFragment.class, CourseFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(activity.findViewById(tabs[i]));
            assertEquals(fragments[i], shownTab(activity));
            for (int tab : tabs) assertEquals(tab == tabs[i], activity.findViewById(tab).isSelected());
        }

        // the startup permissions are asked; once granted the download folder is scanned
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(activity.getPermissions())));
        // mListFile is static and is still empty before any permission is granted.
        assertTrue(MainActivity.mListFile.isEmpty());
        // Robolectric answers no permission request by itself. The test therefore grants the
        // permissions in the shadow application and delivers an all-granted result to the activity
        // by hand.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
        assertEquals(Collections.singletonList(lesson.getName()),
                MainActivity.mListFile.stream().map(File::getName).collect(Collectors.toList()));
    }

    @Test
    public void profileIsStoredAndARefusedTokenLeadsBackToLogin() {
        State.User user = rule.login("13800000006");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile arrives in the background, so the test polls the database until one UserInfo
        // row exists. It then checks that row and the preferences written with it.
        ServerRule.waitFor(() -> UserInfoDbManager.getInstance().loadAll().size() == 1);
        UserInfo stored = UserInfoDbManager.getInstance().loadAll().get(0);
        assertEquals(user.mobile, stored.getUser().getMobile());
        assertEquals(user.nickname, stored.getUser().getNickname());
        // The service page is expected as the server's file URL for mine/service.html.
        assertEquals(rule.server.fileUrl("mine/service.html"), stored.getUrl().getService());
        assertEquals(user.nickname, PreferencesUtil.getSaveNickname(app));
        assertEquals(String.valueOf(user.balance), PreferencesUtil.getSaveGoldBean(app));

        // the same mobile signs in elsewhere: the token kept here is refused
        synchronized (rule.server.state) {
            rule.server.state.signIn(user.mobile, 0);
        }
        // A fresh main screen calls with the old token. The refusal shows OfflineNoticeDialog, and
        // its relogin must clear the token and user id, open login and finish both main screens.
        MainActivity lapsed = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.waitFor(() -> find(OfflineNoticeDialog.class) != null);
        click(find(OfflineNoticeDialog.class).findViewById(R.id.tv_offline_relogin));
        assertEquals("", PreferencesUtil.getSaveTokenFlag(app));
        assertEquals("", PreferencesUtil.getUserId(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(lapsed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lapsed.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsItSameVersionOpensNothing() throws Exception {
        rule.login("13800000007");
        // the device's storage is where the app's folders were fixed (they are constants)
        File storage = new File(Constants.APP_PATH).getParentFile();
        storage.mkdirs();
        // Robolectric's external storage is set to the parent of APP_PATH so that the fixed paths
        // lie on it.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // With 1.0.0 installed against the served 1.1.0, the main screen offers the update.
        installedVersion("1.0.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.waitFor(() -> find(SweetUpdateAppDialog.class) != null);
        SweetUpdateAppDialog dialog = (SweetUpdateAppDialog) find(SweetUpdateAppDialog.class);
        assertEquals("v1.1.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());

        // This is performClick without idle, because the progress posts are run by hand below.
        dialog.findViewById(R.id.tv_upgrade).performClick();
        FlikerBar bar = dialog.getFlikerBar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // the download runs on its own thread; its progress reaches the bar through the main looper
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs main-looper tasks one at a time, sleeping while the looper is idle, and keeps the
        // highest progress seen. The loop ends once progress has risen and then returned to 0 (the
        // bar reset), or after 10 seconds.
        float most = 0;
        long deadline = System.currentTimeMillis() + 10_000;
        while (!(most > 0 && bar.getProgress() == 0) && System.currentTimeMillis() < deadline) {
            if (main.isIdle()) {
                Thread.sleep(5);
            } else {
                main.runOneTask();
                most = Math.max(most, bar.getProgress());
            }
        }
        // Reaching 99 or more counts as complete. A final 100 passes, while a stall at 60 fails
        // and shows 60 in the message.
        assertTrue("progress reached " + most, most >= 99f);
        File served = new File(rule.server.dataDir, "files/mine/ProfessionalEye-1.1.0.apk");
        File apk = new File(Constants.DEFAULT_UPDATE_PATH, "UpdateDemoRelease.apk");
        // The app saves under its own fixed name, so the two files are compared by length, not by
        // name.
        assertEquals(served.length(), apk.length());
        assertFalse(bar.isFinish());   // finished, then reset for another time

        // Forgets earlier dialogs so that find only sees ones shown from here on.
        ShadowDialog.reset();
        installedVersion("1.1.0");
        // There is nothing to wait for when the versions are the same. The test gives the check
        // about a second (50 rounds of idling plus 20 ms sleeps) and then expects no update
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNull(find(SweetUpdateAppDialog.class));

        // A download that fails (the server has gone) says so.
        installedVersion("1.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerRule.waitFor(() -> find(SweetUpdateAppDialog.class) != null);
        SweetUpdateAppDialog again = (SweetUpdateAppDialog) find(SweetUpdateAppDialog.class);
        // Stopping the server while the dialog is up makes the download itself fail, and the app
        // reports this with a toast.
        rule.server.stop();
        again.findViewById(R.id.tv_upgrade).performClick();
        ServerRule.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void splashLeftBeforeItsDelayOrOpenedByALinkOpensOneScreen() {
        // A splash destroyed before its delay is expected to start nothing when the 2000 ms pass.
        ActivityController<WelComeActivity> left = Robolectric.buildActivity(WelComeActivity.class).setup();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // A link intent opens login at once, because no user has signed in here. The later delay
        // must not open a second screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/share/help.html?invite_uid=1"));
        WelComeActivity opened = Robolectric.buildActivity(WelComeActivity.class, link).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void aLatestVersionWithATwoDigitPartIsNewer() throws Exception {
        // the seed data with the latest version 1.10.0
        File data = Files.createTempDirectory("seed").toFile();
        // Copies each seed JSON into a temp folder with every quoted "1.1.0" replaced by "1.10.0".
        for (File seed : rule.server.dataDir.listFiles((dir, name) -> name.endsWith(".json"))) {
            String json = new String(Files.readAllBytes(seed.toPath()), "UTF-8").replace("\"1.1.0\"", "\"1.10.0\"");
            Files.write(new File(data, seed.getName()).toPath(), json.getBytes("UTF-8"));
        }
        rule.server.stop();
        // A server on the new data takes the rule's place, and the base URL constant is pointed at
        // it.
        rule.server = new Server(data).start(0);
        Constants.SVRVICE_BASEURL = rule.server.baseUrl();
        rule.login("13800000008");
        installedVersion("1.9.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerRule.waitFor(() -> find(SweetUpdateAppDialog.class) != null);
        assertEquals("v1.10.0", ((TextView) find(SweetUpdateAppDialog.class).findViewById(R.id.tv_version_name)).getText().toString());
    }

    /** Starts the splash, lets its delay pass and answers the screen it opened. */
    private String routeFromSplash() {
        // Nothing may start before the 2000 ms delay. After it the splash is finishing, and its
        // started intent names the next screen.
        WelComeActivity splash = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private String codeOf(String mobile) {
        synchronized (rule.server.state) {
            // Gives null until the server has recorded a code for that mobile.
            return rule.server.state.codes.get(mobile);
        }
    }

    /** The one tab fragment shown in the main screen's container. */
    private static Class<?> shownTab(MainActivity activity) {
        // Keeps only the fragments in contentView that are not hidden, and exactly one must
        // remain.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.contentView && !f.isHidden()).collect(Collectors.toList());
        assertEquals(1, shown.size());
        return shown.get(0).getClass();
    }

    private static Dialog find(Class<? extends Dialog> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back and skips those since dismissed, so a type shown
        // more than once gives its latest instance.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        Dialog d = find(type);
        assertNotNull(d);
        return d;
    }

    private void installedVersion(String name) {
        // Sets the version name Robolectric reports for the app's own package, which the update
        // dialog is then checked against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes.
            out.write(new byte[size]);
        }
    }

    /** A tap, then the main looper run (the click binding re-arms through it). */
    private static void click(View view) {
        // performClick returns false when the view has no click listener, so a tap on an unwired
        // view fails the test.
        assertTrue(view.performClick());
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Issue 23: the update dialog closes when it never showed, shows its content when shown again,
     * and its bar, finished, keeps the stopped colour through a new measure.
     */
    @Test
    public void updateDialogClosesUnshownShowsAgainAndItsFinishedBarStaysStopColour() {
        rule.login("13800000008");
        installedVersion("1.0.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A dialog created and dismissed without ever showing must not break anything.
        new SweetUpdateAppDialog(activity, "1.1.0").dismiss();
        ServerRule.waitFor(() -> find(SweetUpdateAppDialog.class) != null);
        SweetUpdateAppDialog dialog = (SweetUpdateAppDialog) find(SweetUpdateAppDialog.class);
        // Later plus 500 ms of looper time closes the dialog. Showing it again must make its
        // content view visible.
        click(dialog.findViewById(R.id.tv_later));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(android.R.id.content).getVisibility());

        FlikerBar bar = dialog.getFlikerBar();
        // Measuring after finishLoad checks that a finished bar keeps its colour through a new
        // measure at 400 by 16 px.
        bar.finishLoad();
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(16, View.MeasureSpec.EXACTLY));
        List<Integer> colours = new ArrayList<>(); // the ground's, then the progress's
        // This Canvas only records the paint colour of each rounded rectangle drawn. The second
        // one, the progress, must be start_bar_stop.
        bar.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                colours.add(paint.getColor());
            }
        });
        assertEquals(activity.getColor(R.color.start_bar_stop), (int) colours.get(1));
    }
}

/*
 * Robolectric tests of the Mine tab and the screens it leads to, run against a stub server that
 * ServerRule provides and logs phone numbers into. Most tests log a user in, often change that
 * user's server-side State while holding the state's lock, then build a real activity or a bare
 * host carrying a fragment. They drive its views, then wait with ServerRule.waitFor until the
 * server's answer reaches the UI. Helpers click views and flush the main looper, turn picker
 * wheels, read rows of a laid-out list and build camera frames that carry a QR code. Assertions
 * check started intents, view texts and what the server stored.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sollato.ProfessionalEye.activity.AboutUsActivity;
import com.sollato.ProfessionalEye.activity.BuyCourseActivity;
import com.sollato.ProfessionalEye.activity.ExtensionActivity;
import com.sollato.ProfessionalEye.activity.EyeRecordActivity;
import com.sollato.ProfessionalEye.activity.LimitActivity;
import com.sollato.ProfessionalEye.activity.LoginActivity;
import com.sollato.ProfessionalEye.activity.MarketActionActivity;
import com.sollato.ProfessionalEye.activity.MineAccountActivity;
import com.sollato.ProfessionalEye.activity.MyOrderActivity;
import com.sollato.ProfessionalEye.activity.NewsWebActivity;
import com.sollato.ProfessionalEye.activity.PersonInfoActivity;
import com.sollato.ProfessionalEye.activity.PlayRecordActivity;
import com.sollato.ProfessionalEye.activity.PointsMgrActivity;
import com.sollato.ProfessionalEye.activity.PrivacyPolicyActivity;
import com.sollato.ProfessionalEye.activity.SettingActivity;
import com.sollato.ProfessionalEye.activity.UserAgreementActivity;
import com.sollato.ProfessionalEye.activity.VipCenterActivity;
import com.sollato.ProfessionalEye.activity.WisdomMemActivity;
import com.sollato.ProfessionalEye.activity.fragment.CourseFragment;
import com.sollato.ProfessionalEye.activity.fragment.MineFragment;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.ExtensionPresenterImp;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.zxing.android.CaptureActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Gives each test the stub server; login and holdAnswers below go through it.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The Robolectric application, used for preferences, resources, system services and the
     * package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Mine tab in a bare host, as MainActivity shows it. */
    private AppCompatActivity hostMine() {
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // the debouncing click listener re-arms on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsProfileAndOpensEachEntry() {
        // The server state is shared with the server's threads, so the profile fields are set
        // under its lock, and before the tab exists, so the tab's first profile request already
        // sees them.
        State.User u = rule.login("13800000001");
        synchronized (rule.server.state) {
            u.nickname = "小明";
            u.balance = 120;
            u.avatar = rule.server.fileUrl("mine/avatar.png");
        }
        AppCompatActivity host = hostMine();
        ServerRule.waitFor(() -> text(host, R.id.tv_mine_name).equals("小明"));
        assertEquals("120", text(host, R.id.tv_gold_bean));
        // The tab stores the avatar URL it received in preferences, and the image view gets a
        // controller once an image request is set on it.
        assertEquals(u.avatar, PreferencesUtil.getSaveAvatar(app));
        assertNotNull(((com.facebook.drawee.view.SimpleDraweeView) host.findViewById(R.id.svd_ic_head)).getController());

        // Each pair is a clickable view id and the activity it must start; several ids
        // deliberately lead to the same activity.
        Object[][] entries = {
                {R.id.iv_ic_set, SettingActivity.class}, {R.id.rl_about_us, AboutUsActivity.class},
                {R.id.personInfo, PersonInfoActivity.class}, {R.id.course, PlayRecordActivity.class},
                {R.id.userCourse, PlayRecordActivity.class}, {R.id.download, LimitActivity.class},
                {R.id.userDownload, LimitActivity.class}, {R.id.pointsLayout, PointsMgrActivity.class},
                {R.id.archives, EyeRecordActivity.class}, {R.id.accountArchives, EyeRecordActivity.class},
                {R.id.buyCourseLayout, BuyCourseActivity.class}, {R.id.account, MineAccountActivity.class},
                {R.id.accountOrder, MyOrderActivity.class}, {R.id.tv_extend_code, ExtensionActivity.class},
                {R.id.rl_wisdom_mem, WisdomMemActivity.class}, {R.id.vipEditLayout, VipCenterActivity.class},
                {R.id.rl_online_service, NewsWebActivity.class}};
        // getNextStartedActivity takes intents off the shadow's queue, so each pass sees only the
        // intent its own click started. The resource entry name in the message identifies which
        // entry failed.
        for (Object[] entry : entries) {
            click(host, (Integer) entry[0]);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertNotNull("entry " + app.getResources().getResourceEntryName((Integer) entry[0]), next);
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[1] == NewsWebActivity.class) {
                // Only the online service entry carries a page address, the server's
                // mine/service.html file URL passed in the informUrl extra.
                assertEquals(rule.server.fileUrl("mine/service.html"), next.getStringExtra("informUrl"));
            }
        }
    }

    @Test
    public void profileEditIsSavedAndReadBackByMineTab() throws Exception {
        State.User u = rule.login("13800000001");
        // The profile editor is built directly with the logged-in token; its text fields are
        // filled before any picker runs.
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.name)).setText("王小明");
        ((EditText) info.findViewById(R.id.nickname)).setText("明明");

        // Index 1 of the sex wheel shows as 女 and is stored as 2, as the assertions below check.
        click(info, R.id.sexLayout);
        pick(R.id.options1, 1, R.id.btnSubmit);
        // Index 12 of the age wheel shows as 18 in the age field.
        click(info, R.id.ageLayout);
        pick(R.id.options1, 12, R.id.btnSubmit);
        click(info, R.id.birthdayLayout);
        // The birthday picker is a plain dialog rather than the options picker, so its wheels are
        // set one by one and its finish view pressed.
        Dialog birth = ShadowDialog.getLatestDialog();
        // the wheels open on the range's last year, 2016 (months up to March)
        ((NumberPicker) birth.findViewById(R.id.year)).setValue(2016);
        ((NumberPicker) birth.findViewById(R.id.month)).setValue(2);
        ((NumberPicker) birth.findViewById(R.id.day)).setValue(9);
        // Month 2 and day 9 come out zero-padded in the birthday text, as the assertion below
        // shows.
        birth.findViewById(R.id.tv_finish).performClick();
        assertEquals("女", text(info, R.id.sex));
        assertEquals("18", text(info, R.id.old));
        assertEquals("2016-02-09", text(info, R.id.birthday));

        // Saving is asynchronous: the success toast marks the server's answer, and only then are
        // the stored fields compared, in the order truename, nickname, sex, birth, age.
        click(info, R.id.save);
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("王小明", "明明", 2, "2016-02-09", 18), Arrays.asList(u.truename, u.nickname, u.sex, u.birth, u.age));

        // A new Mine tab fetches the profile again and must show the nickname just saved.
        AppCompatActivity host = hostMine();
        ServerRule.waitFor(() -> text(host, R.id.tv_mine_name).equals("明明"));

        // An avatar upload carries its image to the server.
        byte[] png = Files.readAllBytes(new File(rule.server.dataDir, "files/mine/avatar.png").toPath());
        // The part is named avatar and carries the server's own sample PNG bytes, so the stored
        // copy can be compared byte for byte.
        MultipartBody.Part image = MultipartBody.Part.createFormData("avatar", "avatar.png",
                RequestBody.create(MediaType.parse("image/png"), png));
        // The upload service is called directly with the saved token; blockingFirst waits for the
        // first response, whose ok flag must be set.
        assertTrue(ServiceFactory.getInstance(app).createService(Constants.SVRVICE_BASEURL)
                .uploadAvatar(PreferencesUtil.getSaveTokenFlag(app), image).blockingFirst().isOk());
        synchronized (rule.server.state) {
            assertArrayEquals(png, u.avatarImage);
        }
    }

    @Test
    public void profileWithNoAgeYetIsSavedWithAgeZero() {
        // The server's age of 30 is never shown: the editor fills its fields only from a stored
        // profile, and none exists yet.
        State.User u = rule.login("13800000001");
        synchronized (rule.server.state) {
            u.age = 30;
        }
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("", text(info, R.id.old));   // no stored profile fills the field
        ((EditText) info.findViewById(R.id.nickname)).setText("明明");
        // With the age field empty the save sends age 0, which replaces the server's 30.
        click(info, R.id.save);
        ServerRule.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("明明", 0), Arrays.asList(u.nickname, u.age));
    }

    @Test
    public void mineTabOfflineShowsACachedRowThatLacksItsLinks() {
        // Login gives the tab a token, but the profile comes from the local database row inserted
        // next.
        rule.login("13800000001");
        // a profile answer without its url part, stored as the tab stores one
        UserInfoDbManager.getInstance().getAbstractDao().insert(
                new Gson().fromJson("{\"user\":{\"nickname\":\"小明\",\"balance\":\"120\"}}", UserInfo.class));
        // Port 1 on the loopback address refuses connections, and a null active network makes the
        // device look offline, so the tab can only fall back to the cached row.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppCompatActivity host = hostMine();
        // The row has no url part, yet the name and the balance, stored as the string 120, still
        // show.
        assertEquals("小明", text(host, R.id.tv_mine_name));
        assertEquals("120", text(host, R.id.tv_gold_bean));
    }

    /** In the picker dialog now showing: turns its wheel to index, then presses its submit button. */
    private static void pick(int wheelId, int index, int submitId) {
        // The picker opened by the preceding click is the most recent dialog; pressing submit must
        // close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((NumberPicker) dialog.findViewById(wheelId)).setValue(index);
        dialog.findViewById(submitId).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsShowVersionOpenPagesAndLogoutClearsLogin() throws Exception {
        rule.login("13800000001");
        // The service page address comes from preferences, which this sets before the settings
        // screen reads it.
        PreferencesUtil.setSaveService(app, rule.server.fileUrl("mine/service.html"));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version label must match the installed package's versionName.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals(version, text(setting, R.id.version));

        click(setting, R.id.rl_user_agreement);
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.rl_privacy_policy);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The row with this id opens the service page with the informUrl extra, as the assertions
        // show.
        click(setting, R.id.rl_logout);
        Intent service = shadowOf(setting).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(rule.server.fileUrl("mine/service.html"), service.getStringExtra("informUrl"));

        // Logging out clears the saved token to an empty string and starts the login screen.
        click(setting, R.id.tv_logout);
        assertEquals("", PreferencesUtil.getSaveTokenFlag(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsAppNameAndVersion() throws Exception {
        // No login is needed; the about page reads only the app's resources and package info.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertNotNull(version);
        assertEquals(app.getString(R.string.app_name), text(about, R.id.tv_about_app_name));
        // The version is only checked to be contained in the label, so surrounding text may change
        // freely.
        assertTrue(text(about, R.id.tv_about_version).contains(version));
    }

    @Test
    public void pointsTabsListTheLedgerAndAnEmptyOneShowsItsTip() {
        State.User u = rule.login("13800000001");
        synchronized (rule.server.state) {
            // Three ledger entries, two gains and one spend, added under the lock so the server
            // sees them all at once.
            rule.server.state.addPoints(u, 30, "购买课程");
            rule.server.state.addPoints(u, 50, "开通会员");
            rule.server.state.addPoints(u, -20, "积分兑换");
        }
        PointsMgrActivity points = Robolectric.buildActivity(PointsMgrActivity.class).setup().get();
        RecyclerView list = points.findViewById(R.id.rcy_pointsList);
        // The earning tab lists only the two gains, newest first, so row 0 is the +50 entry.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("开通会员", rowText(list, 0, R.id.tv_point_title));
        assertEquals("+50", rowText(list, 0, R.id.tv_point));
        assertEquals(View.GONE, points.findViewById(R.id.pointEmptyTip).getVisibility());
        // the spending side answers on its own; the tab shows what has arrived when it is chosen
        ServerRule.waitFor(() -> {
            // The spending list arrives from a separate request and the tab shows only what has
            // already arrived when it is chosen, so the click repeats until the single spend
            // appears.
            click(points, R.id.exchangePoints);
            return list.getAdapter().getItemCount() == 1;
        });
        assertEquals("-20", rowText(list, 0, R.id.tv_point));
        assertEquals(View.GONE, points.findViewById(R.id.pointEmptyTip).getVisibility());

        // The second number has no ledger entries, so both tabs must show the empty tip.
        rule.login("13800000002");
        PointsMgrActivity empty = Robolectric.buildActivity(PointsMgrActivity.class).setup().get();
        ServerRule.waitFor(() -> empty.findViewById(R.id.pointEmptyTip).getVisibility() == View.VISIBLE);
        click(empty, R.id.exchangePoints);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.pointEmptyTip).getVisibility());
    }

    @Test
    public void pointsSpendingArrivingOnItsChosenTabIsShownAndALeftScreenTakesNoAnswer() {
        State.User u = rule.login("13800000001");
        PointsMgrActivity[] points = new PointsMgrActivity[1];
        // While answers are held back, a first screen is destroyed and a second one is opened; the
        // second shows the empty tip on its spending tab because no answer has come yet.
        rule.holdAnswers(() -> {
            rule.server.state.addPoints(u, -20, "积分兑换");
            Robolectric.buildActivity(PointsMgrActivity.class).setup().pause().stop().destroy();
            points[0] = Robolectric.buildActivity(PointsMgrActivity.class).setup().get();
            click(points[0], R.id.exchangePoints);
            assertEquals(View.VISIBLE, points[0].findViewById(R.id.pointEmptyTip).getVisibility());
        });
        // Once the held answers arrive, the spend reaches the still-open screen's chosen tab and
        // the tip hides. The destroyed screen must accept no answer, or the test would fail there.
        ServerRule.waitFor(() -> points[0].findViewById(R.id.pointEmptyTip).getVisibility() == View.GONE);
        assertEquals("-20", rowText(points[0].findViewById(R.id.rcy_pointsList), 0, R.id.tv_point));
    }

    /** The text of a view in the row at position, once the list has laid its rows out. */
    private static String rowText(RecyclerView list, int position, int id) {
        // Flushing the looper first lets pending adapter updates land before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact width of 1080 and an unspecified height make the list measure every row, so
        // layout creates a holder for each position. Without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteCodeShowsQrOfThisUsersInviteLink() throws Exception {
        State.User u = rule.login("13800000001");
        ExtensionActivity ext = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        // The QR code is read straight from the bitmap the page puts in the image view, not from a
        // server file.
        Bitmap qr = ((BitmapDrawable) ((android.widget.ImageView) ext.findViewById(R.id.svd_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing decodes the pixels back to text. The expected text is the share page address whose
        // invite_uid is this user's id.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("https://share.example/share/help.html?invite_uid=" + u.id, text);
    }

    @Test
    public void inviteCampaignCountsInvitesAndShareNeedsWeChat() {
        State.User inviter = rule.login("13800000001");
        // a friend scans the inviter's code in the app
        State.User friend = rule.login("13800000002");
        ExtensionPresenterImp presenter = new ExtensionPresenterImp();
        // The callbacks do nothing; the outcome is read from the server state instead.
        presenter.setOnLoadStatusListener(new ExtensionPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onError(int status) {
            }

            @Override
            public void onSuccess(int status) {
            }
        });
        presenter.getExtensionCode(app, String.valueOf(inviter.id));
        ServerRule.waitFor(() -> {
            synchronized (rule.server.state) {
                return friend.invitedBy == inviter.id;
            }
        });
        // a second invitee has bought the VIP
        synchronized (rule.server.state) {
            // The buyer is created directly in the state, not through the app, then marked as
            // invited by the inviter and given VIP level 1.
            State.User buyer = rule.server.state.signIn("13800000003", 0);
            buyer.invitedBy = inviter.id;
            buyer.vipLevel = 1;
        }

        // Logs the inviter back in so the campaign page asks for the inviter's counts: two
        // registered invitees, of whom one bought VIP.
        rule.login("13800000001");
        MarketActionActivity market = Robolectric.buildActivity(MarketActionActivity.class).setup().get();
        ServerRule.waitFor(() -> text(market, R.id.regFdTv).equals("2"));
        assertEquals("1", text(market, R.id.sharedFdTv));
        assertEquals("1", text(market, R.id.activeFdTv));

        // The test device has no client for sharing, so the share button only shows its
        // not-installed toast.
        click(market, R.id.shareBtn);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(market, R.id.scanBtn);
        assertEquals(ExtensionActivity.class.getName(), shadowOf(market).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scanOnTheCourseTabReportsTheInviteAndAFrameWithoutACodeKeepsScanning() throws Exception {
        State.User inviter = rule.login("13800000001");
        State.User friend = rule.login("13800000002");
        // The Course tab runs in a bare host the same way as hostMine does with the Mine tab.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseFragment()).commitNow();
        click(host, R.id.iv_home_scan);
        // The scan icon starts the capture screen for a result, which is handed back to the host
        // below.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The Robolectric camera supplies a preview size, and the frames are built at that size.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame with no code must leave the capture screen running.
        capture.onPreviewFrame(nv21Frame(size.width, size.height, null), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(capture.isFinishing());

        String link = "https://share.example/share/help.html?invite_uid=" + inviter.id;
        capture.onPreviewFrame(nv21Frame(size.width, size.height, link), camera);
        shadowOf(Looper.getMainLooper()).idle();
        // A decoded code finishes the screen; its result code and intent are delivered to the host
        // so the Course tab reports the invite.
        assertTrue(capture.isFinishing());
        shadowOf(host).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        ServerRule.waitFor(() -> {
            synchronized (rule.server.state) {
                return friend.invitedBy == inviter.id;
            }
        });
        // the server's answer reaches the tab: its loading dialog closes
        ServerRule.waitFor(() -> {
            // The looper clock is advanced a second per poll, so the loading dialog can close
            // after the server answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !QMUITipDialogHelp.getInstance(host).tipDialog.isShowing();
        });
    }

    /** A grey-level NV21 camera frame: white, with the QR code of text (if any) in its middle. */
    private static byte[] nv21Frame(int width, int height, String text) throws Exception {
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
        // size each, making 3/2 bytes per pixel. A 640 by 480 frame takes 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 128 is neutral chroma, which keeps the frame grey; the luma plane then gets 235 for
        // white.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 235);
        if (text != null) {
            // A 300 by 300 matrix is centred, so a 640 by 480 frame puts it at left 170 and top
            // 90. Frames smaller than 300 in either direction would index outside the array.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            int left = (width - m.getWidth()) / 2, top = (height - m.getHeight()) / 2;
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    // Dark modules get luma 16, black in video range; only the luma plane is
                    // written.
                    if (m.get(x, y)) frame[(top + y) * width + left + x] = (byte) 16;
                }
            }
        }
        return frame;
    }
}

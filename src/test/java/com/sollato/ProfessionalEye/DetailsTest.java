/*
 * Robolectric tests of the course details screen, buying a course and the purchased-course list,
 * run against the stub server that ServerRule holds. Each test logs a user in and opens
 * CourseDetailsActivity for COURSE_ID. The screen is checked against that course's JSON, which
 * setUp takes from the server's course seed. One test checks that a second details screen is
 * filled from the cached CourseInfo row when no network and no server are reachable. Buying goes
 * from the details screen to CashierActivity and back: first with too few beans, then with the
 * balance raised in the server state. The last test calls the buy service directly and checks both
 * tabs of BuyCourseActivity.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sollato.ProfessionalEye.activity.BuyCourseActivity;
import com.sollato.ProfessionalEye.activity.CashierActivity;
import com.sollato.ProfessionalEye.activity.CourseDetailsActivity;
import com.sollato.ProfessionalEye.activity.DownloadTabActivity;
import com.sollato.ProfessionalEye.activity.MainActivity;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseInfoDbManager;
import com.sollato.ProfessionalEye.service.ServiceFactory;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

/** Course details, buying a course with beans, and my purchased courses. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Gives each test the stub server, its shared state and logged-in users; JUnit needs a rule
     * field to be public.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /** A paid course of the catalogue seed. */
    private static final int COURSE_ID = 114;

    /**
     * The application context, used to build the intents and read the app's strings.
     */
    private Context ctx;
    /**
     * The seed's JSON object for COURSE_ID; it stays null if the seed lacks that id, and every
     * test then fails on its first read.
     */
    private JsonObject course;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // The app reaches the details from the main screen, whose findView makes this list.
        MainActivity.mListFile = new ArrayList<>();
        // Scans the whole seed list, so if an id appeared twice the last entry would win.
        for (JsonElement e : rule.server.seed("course").getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsInt() == COURSE_ID) course = e.getAsJsonObject();
        }
    }

    /**
     * Runs the activity through setup (create, start, resume, visible), then waits until the title
     * text is non-empty. That is the sign the details have been bound, so callers can read the
     * views straight away.
     */
    private CourseDetailsActivity openDetails() {
        Intent intent = new Intent(ctx, CourseDetailsActivity.class).putExtra("id", COURSE_ID);
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> text(details, R.id.tv_course_info_title).length() > 0);
        return details;
    }

    /**
     * Counts the lessons in the course's video_more array whose front field equals the given
     * string. The tests compare the count for "1" with the adaptive-training list and the count
     * for "0" with the formal-course list.
     */
    private int lessons(String front) {
        int n = 0;
        for (JsonElement e : course.getAsJsonArray("video_more")) {
            if (front.equals(e.getAsJsonObject().get("front").getAsString())) n++;
        }
        return n;
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's count without layout; this fails with a NullPointerException if the list
     * has no adapter yet.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void courseDetails_showsTheCourseAndIsShownFromTheCacheOffline() {
        // The returned user carries the id that the cached row is keyed by.
        State.User u = rule.login("13900000501");
        CourseDetailsActivity details = openDetails();

        String title = course.get("title").getAsString();
        assertEquals(title, text(details, R.id.tv_course_info_title));
        assertEquals(course.get("price_now").getAsString(), text(details, R.id.tv_bean_num));
        assertEquals(course.get("vip_price").getAsString(), text(details, R.id.vip_price));
        // Expected validity is today plus teach_time days, formatted in the default time zone. The
        // long literal keeps the product from overflowing: teach_time 30 gives 2,592,000,000 ms,
        // past the int range.
        String until = new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(System.currentTimeMillis() + course.get("teach_time").getAsInt() * 86_400_000L));
        assertEquals(ctx.getString(R.string.valid_until) + until, text(details, R.id.tv_validity));
        assertEquals(lessons("1"), count(details, R.id.rcy_adaptive_train));
        assertEquals(lessons("0"), count(details, R.id.rcy_formal_course));
        assertEquals(View.VISIBLE, details.findViewById(R.id.lrl_formal_course).getVisibility());
        // Only asks that the recommended list is non-empty, since its size is up to the server.
        assertTrue(count(details, R.id.rcy_recommend_course) > 0);

        // The second tab of the strip shows the course's description instead of the lessons.
        ArrayList<View> tab = new ArrayList<>();
        // Collects every view under the tab strip whose text matches the description tab's label;
        // get(0) throws if the label is not found.
        details.findViewById(R.id.tab_video_info).findViewsWithText(tab, ctx.getString(R.string.video_introduce),
                View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.lrl_explain_text).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lrl_train_course).getVisibility());
        // The screen shows the description followed by a newline.
        assertEquals(course.get("desc").getAsString() + "\n", text(details, R.id.tv_explain_text));

        // Opening the details once leaves exactly one cached row, holding the user id as a string
        // and the course id.
        List<CourseInfo> cached = CourseInfoDbManager.getInstance().loadAll();
        assertEquals(1, cached.size());
        assertEquals(String.valueOf(u.id), cached.get(0).getUserId());
        assertEquals(COURSE_ID, cached.get(0).getInfo().getId());

        // Offline, with nothing answering, as after a restart (rows read back from the database):
        // the screen comes from the cache.
        AppLct.getDaoSession().clear();
        // With no active network info the device reports itself offline.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Port 1 on the loopback address has nothing listening, so any request that is still made
        // fails at once.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        // The assertions follow setup directly, with no waiting, so the cached details must
        // already be bound when setup returns.
        CourseDetailsActivity offline = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(ctx, CourseDetailsActivity.class).putExtra("id", COURSE_ID)).setup().get();
        assertEquals(title, text(offline, R.id.tv_course_info_title));
        assertEquals(lessons("1"), count(offline, R.id.rcy_adaptive_train));
        assertEquals(lessons("0"), count(offline, R.id.rcy_formal_course));
    }

    @Test
    public void download_tappedWithNoDetailsLoaded_opensTheDownloadScreen() {
        // Logged in, but with no cached CourseInfo for this course.
        rule.login("13900000504");
        // Nothing answers and nothing is cached, so the details never come.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        // The title never fills in here, so openDetails would time out; the activity is built
        // directly instead.
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class,
                new Intent(ctx, CourseDetailsActivity.class).putExtra("id", COURSE_ID)).setup().get();
        details.findViewById(R.id.tv_download_course).performClick();
        // The lessons are handed to the download screen 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // getNextStartedActivity returns and consumes the next intent the details screen started.
        assertEquals(DownloadTabActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyCourse_refusedWhenShortThenBoughtRenewableAndListed() {
        State.User u = rule.login("13900000502");
        CourseDetailsActivity details = openDetails();
        // The purchase button starts the cashier for a result, which the test later hands back
        // with receiveResult.
        details.findViewById(R.id.viw_purchase).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(CashierActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The cashier is built from the very intent the details screen started, so it gets the
        // same extras.
        CashierActivity cashier = Robolectric.buildActivity(CashierActivity.class, ask.intent).setup().get();
        // The details screen hands the course over 100 ms after starting the cashier.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        String price = course.get("price_now").getAsString();
        assertEquals(course.get("title").getAsString(), text(cashier, R.id.tv_cashier_title));
        assertEquals(price, text(cashier, R.id.tv_cope_with));

        // The newly logged-in user has too few beans, so the first payment is refused with the
        // toast awaited next.
        cashier.findViewById(R.id.tv_confirm_payment).performClick();
        ServerRule.waitFor(() -> "金豆余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // A refused payment leaves the cashier open and records no order on the server.
        assertFalse(cashier.isFinishing());
        assertTrue(rule.server.state.courseOrders.isEmpty());

        // The balance is written under the state's lock, the same monitor the other tests take
        // before changing server state.
        synchronized (rule.server.state) {
            u.balance = 1000;
        }
        cashier.findViewById(R.id.tv_confirm_payment).performClick();
        ServerRule.waitFor(cashier::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        // The price is parsed as a double and truncated, so "30.0" gives 30 and a balance of 970,
        // while "29.9" would give 29.
        assertEquals(1000 - (int) Double.parseDouble(price), u.balance);
        assertEquals(COURSE_ID, rule.server.state.courseOrders.get(0).courseId);

        // Delivers the cashier's result to the details screen's onActivityResult; after that the
        // purchase tip must read the renewal text asserted next.
        shadowOf(details).receiveResult(ask.intent, Activity.RESULT_OK, shadowOf(cashier).getResultIntent());
        assertEquals("立即续费", text(details, R.id.tv_purchase_tips));

        BuyCourseActivity mine = Robolectric.buildActivity(BuyCourseActivity.class,
                new Intent(ctx, BuyCourseActivity.class)).setup().get();
        // A fresh purchased-course screen must list exactly the one course just bought.
        ServerRule.waitFor(() -> count(mine, R.id.rcy_myCourseList) == 1);
    }

    @Test
    public void myCourses_listsPurchasesAndAsksTheOtherChannel() throws Exception {
        State.User u = rule.login("13900000503");
        synchronized (rule.server.state) {
            u.balance = 1000;
        }
        // Buys straight through the service API with channel 0, the channel the first tab of
        // BuyCourseActivity lists. blockingFirst waits for the first response on the test thread.
        assertTrue(ServiceFactory.getInstance(ctx).createService(Constants.SVRVICE_BASEURL)
                .courseBuy(u.token, COURSE_ID, 0).blockingFirst().isOk());

        BuyCourseActivity mine = Robolectric.buildActivity(BuyCourseActivity.class,
                new Intent(ctx, BuyCourseActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rcy_myCourseList);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list makes it create its row views; without layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(course.get("title").getAsString(),
                ((TextView) row.findViewById(R.id.tv_course_title)).getText().toString());
        // The row shows only the first ten characters of the order's expireAt, its date part.
        assertEquals(rule.server.state.courseOrders.get(0).expireAt.substring(0, 10),
                ((TextView) row.findViewById(R.id.tv_course_times)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.emptyTips).getVisibility());

        // The second tab asks for the other buy channel, where this user has nothing.
        mine.findViewById(R.id.customMenu).performClick();
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.emptyTips).getVisibility());
    }
}

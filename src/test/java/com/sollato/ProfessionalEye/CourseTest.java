/*
 * Exercises the course tab, its group screen and the search screen under Robolectric. The tab runs
 * as a CourseFragment in a bare host. Tests wait for its grid and banner to fill from the server,
 * then check the greenDAO caches, clicks into CourseDetailsActivity or CourseTypeActivity, the
 * offline fallback, and cell widths while scrolling. Search tests type a word, click the button
 * and follow the progress bar, result list, empty tip and history, including a refused token and a
 * screen left before its answer. signIn also stores the user type in preferences, as the doctor
 * test does with its own type.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollato.ProfessionalEye.activity.CourseDetailsActivity;
import com.sollato.ProfessionalEye.activity.CourseTypeActivity;
import com.sollato.ProfessionalEye.activity.SearchActivity;
import com.sollato.ProfessionalEye.activity.fragment.CourseFragment;
import com.sollato.ProfessionalEye.adapter.CourseAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.SearchHistoryList;
import com.sollato.ProfessionalEye.greendao.dbManager.BannerDbManager;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseDbManager;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.widget.banner.Banner;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;

@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sticky events stay on the default bus after the activity that posted them is gone, so they
     * are cleared after every test.
     */
    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** A signed-in ordinary user, with the user type LoginActivity saves. */
    private State.User signIn() {
        // The stored isDoctor value is the same field the doctor test sets to 3 before hosting the
        // tab.
        State.User u = rule.login("13800000001");
        PreferencesUtil.setSaveUserType(app, u.isDoctor);
        return u;
    }

    /** The course tab in a bare host, as MainActivity shows it. */
    private AppCompatActivity hostCourseTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's grid and banner findable as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseFragment()).commitNow();
        return host;
    }

    /**
     * 8000 pixels is tall enough for every row of the grid to be laid out and to get a holder.
     */
    private static View item(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(RecyclerView rv) {
        // Returns 0 until an adapter is attached, so waits can poll early; unlike the classroom
        // helper it needs the list itself to exist.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static int bannerImages(Banner banner) {
        // The banner's first child is its ViewPager, and that pager's page count is the number of
        // banner images.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void browseCourseTab_serverThenCacheOffline_courseOpensDetails() {
        signIn();
        AppCompatActivity host = hostCourseTab();
        RecyclerView grid = host.findViewById(R.id.rcy_course);
        Banner banner = host.findViewById(R.id.banner_course);
        // Ordinary users: banners of position 3 (2), groups of app bar 2 (3 groups, 4 + 4 + 1
        // courses) under the row above the groups.
        ServerRule.waitFor(() -> count(grid) == 13 && bannerImages(banner) == 2);
        assertEquals(2, BannerDbManager.getInstance().loadAll().size());
        assertEquals(13, CourseDbManager.getInstance().loadAll().size());
        assertEquals("系统训练", ((TextView) item(grid, 1).findViewById(R.id.tv_course_title)).getText().toString());
        assertEquals("缓解眼部", ((TextView) item(grid, 2).findViewById(R.id.tv_course_head)).getText().toString());

        // Row 2 is the first course of the first group; its id reaches the details screen as the
        // "id" extra.
        item(grid, 2).performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(112, details.getIntExtra("id", 0));

        // Offline with no server: the tab shows what the cache holds.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppCompatActivity offline = hostCourseTab();
        RecyclerView cached = offline.findViewById(R.id.rcy_course);
        // Read without waiting: the cached courses are in the adapter as soon as the fragment is
        // added offline.
        assertEquals(13, count(cached));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets posted layout work run, so the padding and the first child's top are
        // final when read.
        assertTrue(cached.getPaddingTop() > 0);
        assertEquals(cached.getPaddingTop(), cached.getChildAt(0).getTop()); // rows start below the banner
        assertEquals(2, bannerImages(offline.findViewById(R.id.banner_course)));
        assertEquals("单项训练", ((TextView) item(cached, 6).findViewById(R.id.tv_course_title)).getText().toString());
    }

    @Test
    public void groupHeader_opensCourseTypeWithItsCourses() {
        signIn();
        AppCompatActivity host = hostCourseTab();
        RecyclerView grid = host.findViewById(R.id.rcy_course);
        ServerRule.waitFor(() -> count(grid) == 13);

        // Row 6 is the second group's header; tapping it opens that group's screen.
        item(grid, 6).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseTypeActivity.class.getName(), next.getComponent().getClassName());
        CourseTypeActivity type = Robolectric.buildActivity(CourseTypeActivity.class, next).setup().get();
        // The group's courses follow 100 ms after the screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // Read after the 150 ms idle, which covers the 100 ms delay before the group's courses are
        // set.
        assertEquals("单项训练", ((TextView) type.findViewById(R.id.tv_course_type)).getText().toString());
        RecyclerView courses = type.findViewById(R.id.rcy_course_type);
        assertEquals(4, count(courses));
        assertEquals("彩蛋刺激", ((TextView) item(courses, 0).findViewById(R.id.tv_course_head)).getText().toString());
        // Row 3 is the last of the group's four courses and carries id 126.
        item(courses, 3).performClick();
        assertEquals(126, shadowOf(type).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void search_findsCourses_emptyTip_historyAndClear() {
        State.User u = signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TextView word = search.findViewById(R.id.searchTv);
        RecyclerView found = search.findViewById(R.id.searchCourseRv);
        RecyclerView history = search.findViewById(R.id.searchHistoryRv);
        View emptyTip = search.findViewById(R.id.emptyTips);
        View progress = search.findViewById(R.id.searchPb);

        word.setText("训练");
        search.findViewById(R.id.searchBtn).performClick();
        // This word matches three courses, so the list is shown and the empty tip stays hidden.
        ServerRule.waitFor(() -> found.getVisibility() == View.VISIBLE && count(found) == 3);
        assertEquals(View.GONE, emptyTip.getVisibility());
        assertEquals("眼部肌肉训练", ((TextView) item(found, 0).findViewById(R.id.courseTitle)).getText().toString());

        // A word with no match shows the empty tip and hides both the result list and the progress
        // bar.
        word.setText("没有这门课");
        search.findViewById(R.id.searchBtn).performClick();
        ServerRule.waitFor(() -> emptyTip.getVisibility() == View.VISIBLE && progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, found.getVisibility());

        // The history lists the words, the latest first; a word taps back into the box.
        ServerRule.waitFor(() -> count(history) == 2);
        item(history, 1).performClick();
        assertEquals("训练", word.getText().toString());

        // Clearing asks for confirmation in a dialog. Confirming must empty the on-screen history
        // and the server's history, which is then read directly through searchHistory.
        search.findViewById(R.id.searchClear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_download_confirm).performClick();
        ServerRule.waitFor(() -> count(history) == 0);
        BaseEntity<SearchHistoryList> onServer = ServiceFactory.getInstance(app)
                .createService(Constants.SVRVICE_BASEURL).searchHistory(u.token).blockingFirst();
        assertTrue(onServer.isOk());
        assertEquals(0, onServer.getData().getList().size());
    }

    @Test
    public void search_refusedEndsItsProgressAndCanRunAgain() {
        State.User u = signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View progress = search.findViewById(R.id.searchPb);
        RecyclerView found = search.findViewById(R.id.searchCourseRv);
        ((TextView) search.findViewById(R.id.searchTv)).setText("训练");
        synchronized (rule.server.state) {
            rule.server.state.signIn(u.mobile, 0);   // signed in elsewhere: the token here is refused
        }
        search.findViewById(R.id.searchBtn).performClick();
        // Even when the token is refused, the search must hide its progress and leave the history
        // showing.
        ServerRule.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchHistoryRv).getVisibility());

        // A fresh login gives a valid token, so the same button now searches normally.
        rule.login(u.mobile);
        search.findViewById(R.id.searchBtn).performClick();
        ServerRule.waitFor(() -> found.getVisibility() == View.VISIBLE && count(found) == 3);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void search_leftBeforeItsAnswerTakesNoAnswer() {
        signIn();
        // The search is clicked and the screen destroyed within holdAnswers, so the request is
        // still unanswered when the screen goes away.
        rule.holdAnswers(() -> {
            ActivityController<SearchActivity> left = Robolectric.buildActivity(SearchActivity.class).setup();
            ((TextView) left.get().findViewById(R.id.searchTv)).setText("训练");
            left.get().findViewById(R.id.searchBtn).performClick();
            left.pause().stop().destroy();
        });
    }

    /** Issue 23: scrolling a doctor's course tab hands cells on; each takes its own group's size. */
    @Test
    public void doctorCourseTab_scrolledCellsTakeTheirGroupsSize() {
        State.User u = rule.login("13800000002");
        // Changes the user type under the state's monitor, like the balance writes elsewhere.
        synchronized (rule.server.state) {
            u.isDoctor = 3;
        }
        PreferencesUtil.setSaveUserType(app, u.isDoctor);
        AppCompatActivity host = hostCourseTab();
        RecyclerView grid = host.findViewById(R.id.rcy_course);
        // App bar 3: groups of 4, 4, 1 and 3 courses under the head row; the one course (row 12)
        // fills the width, the others take a column.
        ServerRule.waitFor(() -> count(grid) == 17);
        // Expected widths come from the display width, not from the 1080 pixel measure spec. For a
        // 1080 pixel display they would be 1080 - 29 = 1051 for the full-width cell and 540 - 29 =
        // 511 for the others.
        int screen = app.getResources().getDisplayMetrics().widthPixels;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 400);
        // 100 steps of 40 pixels: 50 down and 50 back up. The check at step 50 requires the 2000
        // pixels scrolled so far to have reached the end of the 400 pixel window.
        for (int n = 0; n < 100; n++) { // down to the end, then back up
            if (n == 50) assertFalse(grid.canScrollVertically(1));
            grid.scrollBy(0, n < 50 ? 40 : -40);
            for (int i = 0; i < grid.getChildCount(); i++) {
                RecyclerView.ViewHolder h = grid.getChildViewHolder(grid.getChildAt(i));
                // The head row and the group headers have other view types and are skipped.
                if (h.getItemViewType() != CourseAdapter.TYPE_CONTENT) continue;
                int width = h.itemView.findViewById(R.id.ll_typeFrag).getLayoutParams().width;
                // A rebound cell that kept another group's width fails here, and the message names
                // the row.
                assertEquals("row " + h.getAdapterPosition(), h.getAdapterPosition() == 12 ? screen - 29 : screen / 2 - 29, width);
            }
        }
    }
}

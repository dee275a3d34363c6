/*
 * Tests the classroom tab by adding ClassroomFragment to a bare AppCompatActivity, as MainActivity
 * would show it. It checks the product introduction's three sections, and the tab's two-page
 * ViewPager after its view is destroyed and made again. It also covers the hot news list with its
 * greenDAO cache, tap-through and offline fallback. Answers arrive asynchronously, so each check
 * first waits on a view condition with ServerRule.waitFor. The count and sectionsShown helpers
 * return 0 or false while views are missing, rather than throwing during the wait.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sollato.ProfessionalEye.activity.NewsWebActivity;
import com.sollato.ProfessionalEye.activity.fragment.ClassroomFragment;
import com.sollato.ProfessionalEye.entity.InformList;
import com.sollato.ProfessionalEye.greendao.dbManager.InformListDbManager;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Robolectric's application, used here for its connectivity system service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The classroom tab in a bare host, as MainActivity shows it. */
    private AppCompatActivity hostClassroom() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views are inside the host when
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassroomFragment()).commitNow();
        return host;
    }

    private static View item(RecyclerView rv, int pos) {
        // A layout pass at 1080 by 4000 pixels binds the rows; without it
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(RecyclerView rv) {
        // Accepts both a missing view and a list with no adapter yet, because waits poll before
        // the fragment's data arrives.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void productIntroduction_showsWhatTheServerAnswers() {
        rule.login("13800000002");
        AppCompatActivity host = hostClassroom();
        // The lookup is inside the lambda because the section layout may not exist yet when
        // polling starts.
        ServerRule.waitFor(() -> {
            LinearLayout sections = host.findViewById(R.id.ll_product_exp);
            return sections != null && sections.getChildCount() == 3;
        });
        LinearLayout sections = host.findViewById(R.id.ll_product_exp);
        // Sections are read by child index, in the order the server answers them.
        assertEquals("产品简介", text(sections.getChildAt(0), R.id.tv_product_exp_title));
        assertEquals("视力自测与记录", text(sections.getChildAt(2), R.id.tv_product_exp_title));
        assertEquals("课程由专业人员设计，按系统训练与单项训练分组，每节课几分钟，随时随地都能练。",
                text(sections.getChildAt(1), R.id.tv_product_exp_content));
    }

    /** The product introduction's sections shown in the host. */
    private static boolean sectionsShown(AppCompatActivity host) {
        // The same condition as the first test, shared by the detach test's two waits.
        LinearLayout sections = host.findViewById(R.id.ll_product_exp);
        return sections != null && sections.getChildCount() == 3;
    }

    @Test
    public void classroomTab_keepsItsTwoPagesWhenItsViewIsMadeAgain() {
        rule.login("13800000004");
        AppCompatActivity host = hostClassroom();
        ServerRule.waitFor(() -> sectionsShown(host));
        // The tab's view goes and comes back while the tab itself stays.
        Fragment tab = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching destroys the fragment's view while keeping the fragment, and attaching makes
        // the view again. The pager must still have two pages, and the sections must fill again.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertEquals(2, ((ViewPager) host.findViewById(R.id.vp_home_room)).getAdapter().getCount());
        ServerRule.waitFor(() -> sectionsShown(host));
    }

    @Test
    public void hotNews_listedCachedShownOffline_tapOpensPage() {
        rule.login("13800000003");
        AppCompatActivity host = hostClassroom();
        // Four news items; the same four are stored as a single cached InformList.
        ServerRule.waitFor(() -> count(host.findViewById(R.id.rcy_inform)) == 4);
        RecyclerView news = host.findViewById(R.id.rcy_inform);
        View first = item(news, 0);
        assertEquals("长时间看屏幕，眼睛需要怎样休息？", text(first, R.id.tv_inform_title));
        assertEquals("1288阅读", text(first, R.id.tv_inform_read));
        assertEquals("2021-06-18", text(first, R.id.tv_inform_time));
        List<InformList> cache = InformListDbManager.getInstance().loadAll();
        assertEquals(1, cache.size());
        assertEquals(4, cache.get(0).getList().size());

        // Tapping row 1 starts NewsWebActivity with that article's page from the server as
        // informUrl.
        item(news, 1).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(rule.server.fileUrl("classroom/a2.html"), page.getStringExtra("informUrl"));

        // Offline with no server: the list comes from the cache.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        // With no network and no server, the new tab's list must still reach four items, taken
        // from the cache.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppCompatActivity offline = hostClassroom();
        ServerRule.waitFor(() -> count(offline.findViewById(R.id.rcy_inform)) == 4);
        assertEquals("孩子近视了，日常要注意什么", text(item(offline.findViewById(R.id.rcy_inform), 1), R.id.tv_inform_title));
    }
}

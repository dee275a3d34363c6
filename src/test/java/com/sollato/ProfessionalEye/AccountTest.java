/*
 * Drives the account screens under Robolectric against the server that ServerRule provides. It
 * covers recharge options and the WeChat pay path, recharge history and its detail screen, buying
 * VIP in the VIP centre, and course orders with their offline cache. Each test signs a user in
 * through the rule and builds an activity, then uses ServerRule.waitFor until the asynchronous
 * answer reaches the views. It then checks the view tree, toasts, started intents, and the
 * server's records, read back through AppServices or the State.User fields. Offline tests point
 * Constants.SVRVICE_BASEURL at an unreachable port and clear the active network, so the screens
 * fall back to their greenDAO caches.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollato.ProfessionalEye.activity.MainActivity;
import com.sollato.ProfessionalEye.activity.MineAccountActivity;
import com.sollato.ProfessionalEye.activity.MyOrderActivity;
import com.sollato.ProfessionalEye.activity.RechargeOrderActivity;
import com.sollato.ProfessionalEye.activity.RechargeResultActivity;
import com.sollato.ProfessionalEye.activity.VipCenterActivity;
import com.sollato.ProfessionalEye.entity.CourseOrderList;
import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOrderInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseOrderListDbManager;
import com.sollato.ProfessionalEye.service.AppServices;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.State;

/** Account: recharge beans, recharge history, the VIP centre, course orders. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * JUnit applies the rule around every test; the tests use it to sign in, wait on conditions,
     * reach the server state and files, and run code under holdAnswers.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Robolectric's application, used as the context for services, resources, preferences and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Performs a click and then drains the main looper, so that a later click in the same test is
     * not dropped.
     */
    private static void click(View v) {
        v.performClick();
        // the debouncing click listener re-arms on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView, and a
     * missing id gives a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The same read, scoped to one row, so an id repeated across rows resolves to that row's own
     * view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row views of a list after a layout pass. */
    private static View row(RecyclerView rv, int pos) {
        // Without a measure and layout pass no holder is bound, and
        // findViewHolderForAdapterPosition would return null for the next line to dereference;
        // exact 1080 by 4000 specs bind every row that fits that height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Reads Constants.SVRVICE_BASEURL at each call, so once a test repoints it, later services use
     * the new address.
     */
    private AppServices service() {
        return ServiceFactory.getInstance(app).createService(Constants.SVRVICE_BASEURL);
    }

    private List<RechargeOrderInfo.OrderInfo> rechargeOrders(State.User u) {
        // Fetches the user's recharge orders synchronously with blockingFirst, apart from any
        // screen, so a test can compare what the UI did with what the server recorded.
        return service().userOrderRecharge(u.token).blockingFirst().getData().getOrderInfos();
    }

    @Test
    public void rechargeBeans_optionsFromServer_payEndsInWeChatPrompt() {
        State.User u = rule.login("13800000101");
        MineAccountActivity a = Robolectric.buildActivity(MineAccountActivity.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.rc_recharge);
        // The server answers six recharge options; row 1 is the second, whose number and price the
        // next asserts read.
        ServerRule.waitFor(() -> grid.getAdapter().getItemCount() == 6);
        View second = row(grid, 1);
        assertEquals("30", text(second, R.id.tv_recharge_num));
        assertEquals("30元", text(second, R.id.tv_recharge_price));

        // Selecting the option fills the pay amount and shows the element line. The selected state
        // moves to row 1 and off row 0, and row is called again so freshly bound holders are the
        // ones checked.
        click(second.findViewById(R.id.rl_typeFrag));
        assertEquals("30", text(a, R.id.tv_payment_amount));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_element).getVisibility());
        assertTrue(row(grid, 1).findViewById(R.id.rl_typeFrag).isSelected());
        assertFalse(row(grid, 0).findViewById(R.id.rl_typeFrag).isSelected());

        // No WeChat app here: the screen prompts before asking for an order.
        assertFalse(AppLct.api.isWXAppInstalled());
        // The confirm click ends at the not-installed toast; the empty order list on the server
        // shows that no order request went out.
        click(a.findViewById(R.id.tv_confirm_payment));
        assertEquals(app.getString(R.string.wx_not_installed_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(rechargeOrders(u).isEmpty());

        // The order request the screen makes when WeChat is there: an unpaid order and a signed pay request.
        a.getCurrentPresenter().createWXOrder(a, 2, 1);
        ServerRule.waitFor(() -> "正常调起支付".equals(ShadowToast.getTextOfLatestToast()));
        List<RechargeOrderInfo.OrderInfo> orders = rechargeOrders(u);
        assertEquals(1, orders.size());
        // payStatus "0" is the unpaid state this screen records before any payment.
        assertEquals("0", orders.get(0).getPayStatus());
        assertEquals("30", orders.get(0).getPrice());
        // A second request made directly returns the pay parameters: the configured app id, the
        // fixed package value and a 32-character sign.
        OrderCreate pay = service().createWXOrder(u.token, 2, 1).blockingFirst().getData();
        assertEquals(AppLct.WX_APP_ID, pay.getAppid());
        assertEquals("Sign=WXPay", pay.getPackageX());
        assertEquals(32, pay.getSign().length());
        // The balance is still 0, because creating an order credits nothing.
        assertEquals(0, u.balance);
    }

    @Test
    public void rechargeHistory_listsOrdersWithState_detailOpens_noneShowsTip() {
        State.User u = rule.login("13800000102");
        RechargeOrderActivity empty = Robolectric.buildActivity(RechargeOrderActivity.class).setup().get();
        // A user with no recharge orders gets the empty tip rather than a list.
        ServerRule.waitFor(() -> empty.findViewById(R.id.emptyTips).getVisibility() == View.VISIBLE);

        // Creates one unpaid order straight on the server; option 3 gives the 68 order the row
        // shows.
        service().createWXOrder(u.token, 3, 1).blockingFirst();
        String orderNo = rechargeOrders(u).get(0).getOrderNo();
        RechargeOrderActivity a = Robolectric.buildActivity(RechargeOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcy_order_recharge);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.emptyTips).getVisibility());
        View order = row(list, 0);
        // An unpaid order is labelled as failed, and both the sum and the bean count carry its
        // price of 68.
        assertEquals("充值失败", text(order, R.id.rechargeStatus));
        assertEquals("¥68", text(order, R.id.rechargeSum));
        assertEquals("+68", text(order, R.id.rechargeNum));

        // Tapping the row starts the result screen, which is then built from the captured intent
        // so it gets the same extras.
        click(order);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeResultActivity.class.getName(), next.getComponent().getClassName());
        RechargeResultActivity detail = Robolectric.buildActivity(RechargeResultActivity.class, next).setup().get();
        assertEquals("充值失败", text(detail, R.id.orderStatus));
        assertEquals(orderNo, text(detail, R.id.orderIdTv));
        // The pay number is the order number without its EyePro prefix.
        assertEquals(orderNo.replace("EyePro", ""), text(detail, R.id.payNumTv));
        assertEquals("微信支付", text(detail, R.id.payTypeTv));
        // An unpaid order has no pay time, so that line is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.orderPayTime).getVisibility());
    }

    @Test
    public void rechargeResult_paidOrderShowsItsPayTime() {
        // a paid order as user/order/recharge answers it (no payment is made here)
        RechargeOrderInfo.OrderInfo paid = new Gson().fromJson("{\"orderNo\":\"EyePro202405010001\",\"price\":30,"
                + "\"transfer\":30,\"payStatus\":1,\"payType\":3,\"orderTime\":\"2024-05-01 10:00:00\","
                + "\"payTime\":\"2024-05-01 10:01:30\"}", RechargeOrderInfo.OrderInfo.class);
        // Builds the result screen directly from an intent that carries the parsed order as the
        // "order" extra, without going through the history list.
        Intent intent = new Intent(app, RechargeResultActivity.class).putExtra("order", paid);
        RechargeResultActivity detail = Robolectric.buildActivity(RechargeResultActivity.class, intent).setup().get();
        // payStatus 1 selects the success label, and the pay time is shown as the JSON gave it.
        assertEquals("充值成功", text(detail, R.id.orderStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.orderPayTime).getVisibility());
        assertEquals("2024-05-01 10:01:30", text(detail, R.id.orderPayTime));
    }

    @Test
    public void rechargeHistory_leftBeforeItsAnswerTakesNoAnswer() {
        rule.login("13800000105");
        // As the test name states, the history screen is created and torn down inside
        // rule.holdAnswers, so it is destroyed before its request is answered; the test fails only
        // if that late answer throws.
        rule.holdAnswers(() -> Robolectric.buildActivity(RechargeOrderActivity.class).setup().pause().stop().destroy());
    }

    @Test
    public void vipCentre_shortOfBeansOpensRecharge_enoughMakesVipAndShowsSaving() {
        State.User u = rule.login("13800000103");
        VipCenterActivity a = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // A non-member sees the buy button and no saving tip.
        assertEquals(View.VISIBLE, a.findViewById(R.id.buyVipBtn).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.vipSaveTips).getVisibility());

        // With a balance of 0 the purchase is refused: the screen opens MineAccountActivity,
        // toasts a request to recharge, and vipLevel stays 0.
        click(a.findViewById(R.id.buyVipBtn));
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MineAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请充值"));
        assertEquals(0, u.vipLevel);

        // Writing while holding the state object's monitor makes the new balance visible to any
        // thread that later locks the same object.
        synchronized (rule.server.state) {
            u.balance = 500;
        }
        click(a.findViewById(R.id.buyVipBtn));
        ServerRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, u.vipLevel);
        // 500 before and 202 after means the VIP purchase took 298 beans.
        assertEquals(202, u.balance);

        // The new main screen reads the profile; the VIP centre then shows the member and the saving.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The wait orders the steps, so the second VIP centre is only built after PreferencesUtil
        // reports level 1.
        ServerRule.waitFor(() -> PreferencesUtil.getVipLevel(app) == 1);
        VipCenterActivity member = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        assertEquals(View.GONE, member.findViewById(R.id.buyVipBtn).getVisibility());
        assertEquals(View.VISIBLE, member.findViewById(R.id.vipImg).getVisibility());
        // Once the user is a member, the button is hidden, the VIP image is shown, and the saving
        // tip starts with 100.
        assertTrue(text(member, R.id.vipSaveTips).startsWith("已为您节省100"));
    }

    @Test
    public void courseOrders_fromServer_cachedAndShownOffline_noneShowsTip() {
        State.User u = rule.login("13800000104");
        MyOrderActivity empty = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        // A user with no course orders gets the empty tip.
        ServerRule.waitFor(() -> empty.findViewById(R.id.emptyTips).getVisibility() == View.VISIBLE);

        // A course bought with beans (credited by the test) through course/buy.
        synchronized (rule.server.state) {
            // The credit of 1000 is enough for course/buy of course 115 to succeed without any
            // recharge.
            u.balance = 1000;
        }
        assertTrue(service().courseBuy(u.token, 115, 0).blockingFirst().isOk());
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcy_orderList);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // With one order present, the empty tip is hidden again.
        assertEquals(View.GONE, a.findViewById(R.id.emptyTips).getVisibility());
        View order = row(list, 0);
        assertEquals("眼部舒缓运动", text(order, R.id.tv_order_title));
        assertEquals("支付成功", text(order, R.id.orderStatus));
        assertEquals("共计时长50小时", text(order, R.id.tv_course_time));
        assertEquals("限制次数300次", text(order, R.id.tv_course_times));
        assertEquals("30天", text(order, R.id.tv_course_day));
        assertEquals("688", text(order, R.id.payAmount));
        // The fetched answer was also stored in the greenDAO cache as a single CourseOrderList
        // entry holding the list.
        List<CourseOrderList> cached = CourseOrderListDbManager.getInstance().loadAll();
        assertEquals(1, cached.size());
        assertEquals("眼部舒缓运动", cached.get(0).getList().get(0).getTitle());

        // Offline: the server can't be reached and the list comes from the cache.
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyOrderActivity offline = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView offlineList = offline.findViewById(R.id.rcy_orderList);
        assertEquals(1, offlineList.getAdapter().getItemCount());
        assertEquals("眼部舒缓运动", text(row(offlineList, 0), R.id.tv_order_title));
    }

    /** Issue 23: scrolled course orders hand their row views on; each row shows its own state and pay button. */
    @Test
    public void courseOrders_scrolledRowsShowPayOnlyOnTheUnpaidOrder() {
        rule.login("13800000105");
        // The answer cached by an earlier visit: an order awaiting payment, paid ones, a failed one.
        int[] states = {0, 1, 1, 1, -1, 1, 1, 1};
        List<String> orders = new ArrayList<>();
        for (int i = 0; i < states.length; i++) {
            // Each order gets a distinct title and the same image file from the server.
            orders.add(String.format("{\"title\":\"课程%d\",\"image\":\"%s\",\"payStatus\":%d,\"teachHour\":1,"
                    + "\"times\":1,\"teachTime\":30,\"price\":\"10\"}", i, rule.server.fileUrl("course/c.png"), states[i]));
        }
        // Inserted straight into the cache as one CourseOrderList, so the offline screen has eight
        // rows to show.
        CourseOrderListDbManager.getInstance().getAbstractDao()
                .insert(new Gson().fromJson("{\"list\":[" + String.join(",", orders) + "]}", CourseOrderList.class));
        Constants.SVRVICE_BASEURL = "http://127.0.0.1:1/";
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcy_orderList);
        assertEquals(states.length, list.getAdapter().getItemCount());

        // A 300 pixel window fits only a few rows, so scrolling makes the RecyclerView recycle
        // holders and rebind them to other positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        String[] shown = {"支付失败", "待付款", "支付成功"};
        // Scrolls 40 pixels at a time until the end and checks every visible holder after each
        // step; a rebound holder that kept another row's label or pay button fails here.
        do {
            list.scrollBy(0, 40);
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
                int state = states[h.getAdapterPosition()];
                assertEquals(shown[state + 1], text(h.itemView, R.id.orderStatus));
                // Only payStatus 0 may show the pay button.
                assertEquals(state == 0 ? View.VISIBLE : View.GONE, h.itemView.findViewById(R.id.orderPay).getVisibility());
            }
        } while (list.canScrollVertically(1));
    }
}

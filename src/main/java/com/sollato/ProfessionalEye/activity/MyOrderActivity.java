/*
 * Lists the user's course orders in a vertical RecyclerView with a slide-in-from-bottom animation,
 * under two menu tabs. fillUi asks the presenter for the self course orders, and onGetOrderSuccess
 * replaces listDTO, the list the adapter draws from. When the network state is -1, the orders
 * cached in the local database are shown instead. Tapping a tab only swaps the underline drawable,
 * text colour and weight between the two tabs. No data is loaded on a tab tap, and custom-order
 * results are ignored.
 */
package com.sollato.ProfessionalEye.activity;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.CourseOrderAdapter;
import com.sollato.ProfessionalEye.entity.CourseOrderList;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseOrderListDbManager;
import com.sollato.ProfessionalEye.presenter.CourseOrderPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.OrderView;
import com.sollato.ProfessionalEye.widget.recyanimor.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends MvpBaseActivity<OrderView, CourseOrderPresenterImp> implements OrderView {
    @BindView(R.id.selfMenu)
    TextView selfMenuTv;
    @BindView(R.id.customMenu)
    TextView customMenuTv;
    @BindView(R.id.rcy_orderList)
    RecyclerView rcyOrderList;
    @BindView(R.id.emptyTips)
    TextView emptyTipsTv;
    private CourseOrderAdapter courseOrderAdapter;
    /**
     * The adapter is built on this list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<CourseOrderList.ListDTO> listDTO = new ArrayList<>();
    /**
     * One drawable instance is moved between the two tabs as the selected-tab underline.
     */
    Drawable menuBgDrawable = null;

    @Override
    public void getNetState(int netState) {
        // Only -1 is handled; every other state does nothing.
        switch (netState) {
            case -1:
                // 网络已断开，读取本地缓存
                List<CourseOrderList> courseOrderLists = CourseOrderListDbManager.getInstance().getAbstractDao().loadAll();
                if (courseOrderLists != null && courseOrderLists.size() > 0) {
                    // Uses only the first cached record's list. It replaces what is shown.
                    listDTO.clear();
                    listDTO.addAll(courseOrderLists.get(0).getList());
                    courseOrderAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        getCurrentPresenter().getSelfCourseOrderList(this);
    }

    private void initView() {
        // The self tab starts as the selected one.
        menuBgDrawable = getResources().getDrawable(R.mipmap.order_menu_selected);
        // setCompoundDrawables draws using the drawable's bounds, so they must be set here;
        // without them the underline would not appear.
        menuBgDrawable.setBounds(0, 0, menuBgDrawable.getMinimumWidth(), menuBgDrawable.getMinimumHeight());
        selfMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);

        courseOrderAdapter = new CourseOrderAdapter(this, listDTO);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyOrderList.setLayoutManager(layoutManager);
        // The RecyclerView gets the animating wrapper, while courseOrderAdapter stays the holder
        // of the data.
        SlideInBottomAnimatorAdapter animatorAdapter = new SlideInBottomAnimatorAdapter<>(courseOrderAdapter, rcyOrderList);
        rcyOrderList.setAdapter(animatorAdapter);
        // Item taps do nothing.
        courseOrderAdapter.setOnItemClickListener(new CourseOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.ic_back, R.id.selfMenu, R.id.customMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.selfMenu:
                // The self tab takes the underline and turns bold inkBlack, and the custom tab
                // loses it and turns grey1 normal.
                selfMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                customMenuTv.setCompoundDrawables(null, null, null, null);
                selfMenuTv.setTextColor(getResources().getColor(R.color.inkBlack));
                selfMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                customMenuTv.setTextColor(getResources().getColor(R.color.grey1));
                customMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.customMenu:
                // This mirrors the self case: the custom tab becomes the bold inkBlack one with
                // the underline.
                selfMenuTv.setCompoundDrawables(null, null, null, null);
                customMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                selfMenuTv.setTextColor(getResources().getColor(R.color.grey1));
                selfMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                customMenuTv.setTextColor(getResources().getColor(R.color.inkBlack));
                customMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void onGetOrderSuccess(List<CourseOrderList.ListDTO> listDTOS) {
        TLog.e("onGetOrderSuccess=" + GsonUtils.GsonString(listDTOS));
        // Results replace the items shown, the cached ones too. A null or empty result shows the
        // empty tip instead.
        if (listDTOS != null && listDTOS.size() > 0) {
            listDTO.clear();
            listDTO.addAll(listDTOS);
            courseOrderAdapter.notifyDataSetChanged();
            emptyTipsTv.setVisibility(View.GONE);
        } else {
            // listDTO is not cleared here, so any earlier items stay in the list under the tip.
            emptyTipsTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetOrderFailed(String msg) {
        // A failure is only logged; cached or earlier items stay shown.
        TLog.e("onGetOrderFailed=" + msg);
    }

    /**
     * Custom-order results are dropped, so the custom tab never gets its own list.
     */
    @Override
    public void onGetCustomOrderSuccess(List<CourseOrderList.ListDTO> listDTOS) {
    }

    @Override
    public void onGetCustomOrderFailed(String msg) {
        TLog.e("onGetCustomOrderFailed=" + msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected CourseOrderPresenterImp getPresenter() {
        CourseOrderPresenterImp presenter = new CourseOrderPresenterImp();
        presenter.setOnLoadStatusListener(new CourseOrderPresenterImp.OnLoadStatusListener() {
            // No loading dialog is shown here, yet success and error still post loadMiss after
            // msDelay milliseconds.
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(int msDelay) {
                new Handler().postDelayed(loadMiss, msDelay);
            }

            @Override
            public void onError(int msDelay) {
                new Handler().postDelayed(loadMiss, msDelay);
            }
        });
        return presenter;
    }
}

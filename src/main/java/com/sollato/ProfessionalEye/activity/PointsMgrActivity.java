/*
 * Shows the member's point balance and two tabs of point records, one filled by the pointIn
 * request and one by pointOut. findView sets up the views and a single PointAdapter in initView,
 * and fillUi starts both requests. Their callbacks run on the main thread and expect initView to
 * have run already. Each answer is copied into its own list field, which is refilled in place, and
 * onClick points the shared adapter at the list of the tab it selects. The selected tab is read
 * back from whether its label carries menuBgDrawable as its bottom drawable, and onDestroy
 * disposes the one CompositeDisposable that holds pending requests.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.PointAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.PointList;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.sollato.ProfessionalEye.widget.recyanimor.adapter.SlideInBottomAnimatorAdapter;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 积分明细
 */
public class PointsMgrActivity extends MvpBaseActivity {

    /**
     * Toolbar whose background fades in as rscView scrolls, from transparent at the top to opaque
     * at 307 pixels.
     */
    @BindView(R.id.rl_points_toolbar)
    AutoRelativeLayout rlToolbar;

    @BindView(R.id.rsv_points)
    RcyScrollView rscView;

    @BindView(R.id.pointsTv)
    TextView pointsTv;

    @BindView(R.id.incomePoints)
    TextView incomePointsTv;

    @BindView(R.id.exchangePoints)
    TextView exchangePointsTv;

    @BindView(R.id.rcy_pointsList)
    RecyclerView rcyPointsList;

    @BindView(R.id.pointEmptyTip)
    TextView pointEmptyTv;

    /**
     * Underline drawable for the selected tab. Being set as a label's bottom compound drawable is
     * the only record of which tab is selected, and both request callbacks test for it.
     */
    Drawable menuBgDrawable = null;

    private PointAdapter pointAdapter;
    /**
     * Rows for the first tab. Callbacks clear and refill this same instance, which is also the one
     * passed to the adapter, instead of assigning a new list.
     */
    private List<PointList.ListDTO> pointInListDTO = new ArrayList<>();
    /**
     * Rows for the second tab, shown only after that tab is clicked, when onClick hands this list
     * to the adapter.
     */
    private List<PointList.ListDTO> pointOutListDTO = new ArrayList<>();
    /** The two requests, disposed when the screen is destroyed so no answer reaches its views. */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        // Both requests start together and may answer in either order. Each touches only its own
        // list, and touches the tip only while its own tab is selected.
        getPointInList(this);
        getPointOutList(this);
    }

    @OnClick({R.id.ic_back, R.id.incomePoints, R.id.exchangePoints})
    public void onClick(View view) {
        // Selecting a tab moves the underline, colour and bold face to it, points the adapter at
        // its list and recomputes the empty tip from that list. This is how rows that arrived
        // while the tab was hidden come into view.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.incomePoints:
                // setCompoundDrawables draws with the drawable's own bounds, which initView sets
                // once from the drawable's minimum size.
                incomePointsTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                exchangePointsTv.setCompoundDrawables(null, null, null, null);
                incomePointsTv.setTextColor(getResources().getColor(R.color.inkBlack));
                incomePointsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                exchangePointsTv.setTextColor(getResources().getColor(R.color.grey1));
                exchangePointsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                pointAdapter.setListDTO(pointInListDTO);
                pointAdapter.notifyDataSetChanged();
                // Example: before any rows arrive the list is empty, so the tip shows; after a
                // non-empty answer the tip is hidden.
                if (pointInListDTO != null && pointInListDTO.size() == 0) {
                    pointEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    pointEmptyTv.setVisibility(View.GONE);
                }
                break;
            case R.id.exchangePoints:
                incomePointsTv.setCompoundDrawables(null, null, null, null);
                exchangePointsTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                incomePointsTv.setTextColor(getResources().getColor(R.color.grey1));
                incomePointsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                exchangePointsTv.setTextColor(getResources().getColor(R.color.inkBlack));
                exchangePointsTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pointAdapter.setListDTO(pointOutListDTO);
                pointAdapter.notifyDataSetChanged();
                if (pointOutListDTO != null && pointOutListDTO.size() == 0) {
                    pointEmptyTv.setVisibility(View.VISIBLE);
                } else {
                    pointEmptyTv.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initView() {
        // mutate gives this view its own drawable state, so the alpha change does not reach other
        // views that share the same background. Starting at 0 leaves the toolbar transparent.
        rlToolbar.getBackground().mutate().setAlpha(0);
        rscView.setScrollViewListener(new RcyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(Context context, int x, int y, int oldx, int oldy) {
                // Reads the position from rscView itself rather than from the y argument.
                float scrollY = rscView.getScrollY();
                // Worked values: scrollY 0 gives 1 - 307/307 = 0, so alpha 0. scrollY 153.5 gives
                // 1 - 0.5 = 0.5, so alpha 127. From 307 up, the max clamps the fraction to 0, so
                // alpha stays 255.
                float alpha = 1- Math.max((307 - scrollY) / 307, 0);
                rlToolbar.getBackground().mutate().setAlpha((int) (alpha *255));
                // The selected state switches at 300, slightly before the background becomes fully
                // opaque at 307.
                if (scrollY > 300){
                    rlToolbar.setSelected(true);
                }else{
                    rlToolbar.setSelected(false);
                }


            }

        });

        // Bounds come from the minimum width and height because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, does not set them itself.
        menuBgDrawable = this.getResources().getDrawable(R.mipmap.order_menu_selected);
        menuBgDrawable.setBounds(0, 0, menuBgDrawable.getMinimumWidth(), menuBgDrawable.getMinimumHeight());
        // The first tab starts selected, and this is the state the pointIn callback later checks.
        incomePointsTv.setCompoundDrawables(null, null, null, menuBgDrawable);

        pointsTv.setTypeface(AppLct.appLct.OswaldMedium);

        // The balance comes from preferences, not from either request, so the requests do not
        // refresh it.
        pointsTv.setText(""+ PreferencesUtil.getVipPoint(this));

        // The RecyclerView receives the animating wrapper, while later data changes are signalled
        // on pointAdapter itself.
        pointAdapter = new PointAdapter(this, pointInListDTO);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcyPointsList.setLayoutManager(manager);
        SlideInBottomAnimatorAdapter animatorAdapter = new SlideInBottomAnimatorAdapter(pointAdapter, rcyPointsList);
        rcyPointsList.setAdapter(animatorAdapter);

        pointAdapter.setOnItemClickListener(new PointAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // The list is still empty here, so the tip shows until the pointIn answer brings rows.
        if (pointInListDTO != null && pointInListDTO.size() == 0) {
            pointEmptyTv.setVisibility(View.VISIBLE);
        } else {
            pointEmptyTv.setVisibility(View.GONE);
        }
    }

    /**
     * 积分收入交易记录
     */
    public void getPointInList(Context context) {
        // The saved token is sent with the request. The work runs on a new thread and the
        // callbacks run on the main thread, where they may touch views.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL).pointIn(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PointList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroy can cancel it.
                        requests.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity<PointList> baseEntity) {
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                List<PointList.ListDTO> listDTO = baseEntity.getData().getList();
                                // Only a non-empty result replaces the rows. An empty or null list
                                // keeps the previous rows and shows the tip. The tip is left to the
                                // exchange tab while that one is selected.
                                boolean incomeShown = incomePointsTv.getCompoundDrawables()[3] != null;
                                if (listDTO != null && listDTO.size() > 0) {
                                    pointInListDTO.clear();
                                    pointInListDTO.addAll(listDTO);
                                    pointAdapter.notifyDataSetChanged();
                                    if (incomeShown) pointEmptyTv.setVisibility(View.GONE);
                                } else if (incomeShown) {
                                    pointEmptyTv.setVisibility(View.VISIBLE);
                                }
                            } else if (baseEntity.getCode() != 40001 && baseEntity.getCode() != -1) {
                                baseEntity.getCode();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures change neither the list nor the tip. A ResultException body is
                        // parsed as JSON for its msg field, and a parse failure is only printed.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(msg)) {

                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 积分支出交易记录
     */
    public void getPointOutList(Context context) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL).pointOut(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<PointList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity<PointList> baseEntity) {
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                List<PointList.ListDTO> listDTO = baseEntity.getData().getList();
                                // Unlike the first tab, an empty or null result here leaves both
                                // the rows and the tip untouched.
                                if (listDTO != null && listDTO.size() > 0) {
                                    // Refills the list in place. When the exchange tab is already
                                    // selected its rows and tip are updated now, else when the tab
                                    // is selected.
                                    pointOutListDTO.clear();
                                    pointOutListDTO.addAll(listDTO);
                                    // Index 3 of getCompoundDrawables is the bottom slot, where
                                    // onClick places menuBgDrawable on the selected label.
                                    if (exchangePointsTv.getCompoundDrawables()[3] != null) {
                                        pointAdapter.notifyDataSetChanged();
                                        pointEmptyTv.setVisibility(View.GONE);
                                    }
                                }
                            } else if (baseEntity.getCode() != 40001 && baseEntity.getCode() != -1) {
                                baseEntity.getCode();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures leave the second tab's rows as they were. The JSON handling
                        // matches getPointInList.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String msg = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(msg)) {

                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getNetState(int netMobile) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_points_mgr;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }


    @Override
    protected void onDestroy() {
        // Disposing before super cancels both requests. Anything added to a disposed
        // CompositeDisposable is disposed at once, so a late onSubscribe cannot revive a request.
        requests.dispose();
        super.onDestroy();
    }
}

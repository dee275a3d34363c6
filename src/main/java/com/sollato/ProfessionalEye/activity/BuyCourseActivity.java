/*
 * Shows the logged-in user's courses in a vertical list, with two menu labels that switch between
 * request mode 1 and mode 2. initView builds the adapter once around the shared listDTO list, and
 * fillUi then loads mode 1. Each label click restyles both labels and fetches that mode again. The
 * response handler refills listDTO in place, notifies the adapter and shows or hides the
 * empty-list tip. Requests run on a new thread and results come back on the main thread, so
 * initView must have run before any response arrives, because onNext uses buyCourseAdapter.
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

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.BuyCourseAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.MyCourseList;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.widget.recyanimor.adapter.SlideInBottomAnimatorAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 我的课程界面
 */
public class BuyCourseActivity extends MvpBaseActivity {

    @BindView(R.id.selfMenu)
    TextView selfMenuTv;
    @BindView(R.id.customMenu)
    TextView customMenuTv;
    @BindView(R.id.emptyTips)
    TextView emptyTipsTv;
    @BindView(R.id.rcy_myCourseList)
    RecyclerView rcyMyCourseList;

    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private List<MyCourseList.ListDTO> listDTO = new ArrayList<>();
    private BuyCourseAdapter buyCourseAdapter;

    /**
     * One drawable is shared by both labels and moved between them as the selected-tab underline;
     * it is null until initView loads it.
     */
    Drawable menuBgDrawable = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_buy_course;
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
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        // Mode 1 matches the label that initView marks as selected at start.
        getMyCourseInfo(BuyCourseActivity.this, 1);
    }

    @Override
    public void getNetState(int netState) {

    }

    /**
     * A click on a label fetches its mode again even when that label is already selected.
     */
    @OnClick({R.id.ic_back, R.id.customMenu, R.id.selfMenu})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.selfMenu:
                // The selected label gets the drawable at its bottom edge, and the other label's
                // drawables are cleared, so only one underline shows at a time.
                selfMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                customMenuTv.setCompoundDrawables(null, null, null, null);
                selfMenuTv.setTextColor(getResources().getColor(R.color.inkBlack));
                selfMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                customMenuTv.setTextColor(getResources().getColor(R.color.grey1));
                customMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                getMyCourseInfo(BuyCourseActivity.this, 1);
                break;
            case R.id.customMenu:
                // This mirrors the selfMenu case with the roles swapped: customMenu becomes bold,
                // ink-coloured and underlined, and then mode 2 is loaded.
                selfMenuTv.setCompoundDrawables(null, null, null, null);
                customMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);
                selfMenuTv.setTextColor(getResources().getColor(R.color.grey1));
                selfMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                customMenuTv.setTextColor(getResources().getColor(R.color.inkBlack));
                customMenuTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                getMyCourseInfo(BuyCourseActivity.this, 2);
                break;

            default:
                break;

        }
    }

    private void initView() {
        // The drawable is loaded once here and reused by every later tab switch in onClick.
        menuBgDrawable = getResources().getDrawable(R.mipmap.order_menu_selected);
        // 这一步必须要做,否则不会显示.
        menuBgDrawable.setBounds(0, 0, menuBgDrawable.getMinimumWidth(), menuBgDrawable.getMinimumHeight());
        // The first label starts as selected, matching the mode 1 request in fillUi.
        selfMenuTv.setCompoundDrawables(null, null, null, menuBgDrawable);

        buyCourseAdapter = new BuyCourseAdapter(this, listDTO);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        //设置布局管理器
        rcyMyCourseList.setLayoutManager(mLayoutManager);
        // The RecyclerView gets the animating wrapper, while data changes are still reported
        // through buyCourseAdapter.
        SlideInBottomAnimatorAdapter<BuyCourseAdapter> animatorAdapter = new SlideInBottomAnimatorAdapter<>(buyCourseAdapter, rcyMyCourseList);
        rcyMyCourseList.setAdapter(animatorAdapter);
        buyCourseAdapter.setOnItemClickListener(new BuyCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * Sends the stored token, the mode, and the fixed arguments 1 and 5 to the myCourse call. The
     * context is used only to obtain the service factory; the token is read from this activity.
     */
    public void getMyCourseInfo(Context context, int mode) {

        // The network call runs on a new thread and is observed on the main thread, so onNext and
        // onError can update views directly.
        ServiceFactory.getInstance(context)
                .createService(Constants.SVRVICE_BASEURL)
                .myCourse(PreferencesUtil.getSaveTokenFlag(this), mode, 1, 5)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<MyCourseList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity<MyCourseList> baseEntity) {
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                // The list is cleared before new items are added, so the other
                                // mode's courses never remain; a null or empty result leaves the
                                // list empty. This relies on getData() being non-null whenever
                                // isOk() is true.
                                listDTO.clear();
                                if (baseEntity.getData().getList() != null && baseEntity.getData().getList().size() > 0) {
                                    listDTO.addAll(baseEntity.getData().getList());
                                }

                                // The adapter is notified only after the list has been fully
                                // replaced, so it never sees a half-filled list.
                                buyCourseAdapter.notifyDataSetChanged();
                                // The tip follows the final size. For example, switching to mode 2
                                // with zero courses empties the list and shows the tip; a later
                                // response with 3 courses hides it again.
                                if (listDTO == null || listDTO.size() <= 0) {
                                    emptyTipsTv.setVisibility(View.VISIBLE);
                                } else {
                                    emptyTipsTv.setVisibility(View.GONE);
                                }
                            } else {
                                if (baseEntity.getCode() == 40001) {

                                } else if (baseEntity.getCode() == -1) {

                                } else {
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Only ResultException carries a response body. That body is parsed for
                        // its "msg" field, and a body that is not JSON or has no "msg" throws a
                        // JSONException, which is caught and printed.
                        if (e instanceof ResultException) {
                            String errorResult = ((ResultException) e).getResponse();

                            try {
                                JSONObject object = new JSONObject(errorResult);
                                String errorDes = object.getString("msg");
                                if (StringUtils.isNotEmpty(errorDes)) {
                                }
                            } catch (JSONException jException) {
                                jException.printStackTrace();
                            }

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}

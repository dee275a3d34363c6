/*
 * Shows a vertical list of news items inside an MVP fragment. findView builds the adapter over the
 * fragment's own listDTO. fillUi then asks the presenter for items, and the presenter answers
 * through onGetInformListSuccess. When getNetState receives -1, the list is instead filled from
 * the first locally stored InformList row. Both paths append to the same list and notify the
 * adapter, so findView has to run before either callback. Tapping a row opens NewsWebActivity with
 * that item's URL.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.NewsWebActivity;
import com.sollato.ProfessionalEye.adapter.InformAdapter;
import com.sollato.ProfessionalEye.entity.InformList;
import com.sollato.ProfessionalEye.greendao.dbManager.InformListDbManager;
import com.sollato.ProfessionalEye.presenter.HotInformPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.HotInformView;
import com.sollato.ProfessionalEye.widget.recyanimor.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotInformFragment extends MvpBaseFragment<HotInformView, HotInformPresenterImp> implements HotInformView {

    @BindView(R.id.rcy_inform)
    RecyclerView rcyInform;
    /**
     * The adapter is built on this exact instance, so items must be added to it in place.
     * Assigning a new list to this field would leave the adapter showing the old one.
     */
    private List<InformList.ListDTO> listDTO = new ArrayList<>();
    private InformAdapter informAdapter;

    /**
     * The index goes into the arguments bundle, which the system keeps when it re-creates the
     * fragment.
     */
    public static HotInformFragment newInstance(int index) {
        HotInformFragment hotInformFragment = new HotInformFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        hotInformFragment.setArguments(bundle);
        return hotInformFragment;
    }

    @Override
    protected HotInformPresenterImp getPresenter() {
        HotInformPresenterImp presenter = new HotInformPresenterImp();
        // Both outcomes run the base class's loadMiss 800 ms later. The no-argument Handler posts
        // to the looper of the thread that calls back, and onLoading does nothing.
        presenter.setOnLoadStatusListener(new HotInformPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(int type) {
                new Handler().postDelayed(loadMiss, 800);

            }

            @Override
            public void onError(int error) {
                new Handler().postDelayed(loadMiss, 800);
            }
        });
        return presenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_hot_inform;
    }

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        getCurrentPresenter().getInformList(getActivity());
    }

    private void initView() {
        /* 资讯列表 */
        informAdapter = new InformAdapter(getActivity(), listDTO);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcyInform.setLayoutManager(linearLayoutManager);
        // The RecyclerView talks to this animating wrapper, while notifyDataSetChanged is sent to
        // the inner informAdapter that it wraps.
        SlideInBottomAnimatorAdapter animatorAdapter = new SlideInBottomAnimatorAdapter(informAdapter, rcyInform);
        rcyInform.setAdapter(animatorAdapter);

        informAdapter.setOnItemClickListener(new InformAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                // position is used directly as an index into listDTO, which works because the
                // adapter was created over this same list.
                intent.putExtra("informUrl", listDTO.get(position).getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getNetState(int netState) {
        // Only -1 reads the local store. Any other value leaves the list unchanged. Only the first
        // stored row is used, and its items are appended, not swapped in.
        if (netState == -1) {
            List<InformList> informLists = InformListDbManager.getInstance().getAbstractDao().loadAll();
            if (informLists != null && informLists.size() > 0) {
                listDTO.addAll(informLists.get(0).getList());
                informAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetInformListSuccess(List<InformList.ListDTO> list) {
        TLog.e("onGetInformListSuccess=" + GsonUtils.GsonString(list));
        // A null or empty result is ignored, so the list keeps whatever it already showed.
        if (list != null && list.size() > 0) {
            listDTO.addAll(list);
            informAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onGetInformListFailed(String message) {
        // A failure only logs. The list and the adapter are left as they were.
        TLog.e("onGetInformListFailed=" + message);
    }
}

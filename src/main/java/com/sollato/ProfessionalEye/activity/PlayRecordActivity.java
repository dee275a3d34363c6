/*
 * Lists the user's course play history. fillUi asks the presenter for the records, and every
 * EventPlay event received on the main thread asks again. On success the shared list is refilled
 * in place and the empty-state text is shown or hidden. Tapping a row opens CourseDetailsActivity
 * for that row's course. The presenter's load listener shows a loading dialog and later posts
 * loadMiss after the delay it reports.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.PlayRecordAdapter;
import com.sollato.ProfessionalEye.entity.EventPlay;
import com.sollato.ProfessionalEye.entity.PlayRecord;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.PlayRecordPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.PlayRecordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放历史记录
 */
public class PlayRecordActivity extends MvpBaseActivity<PlayRecordView, PlayRecordPresenterImp> implements PlayRecordView {

    @BindView(R.id.rcy_course_record)
    RecyclerView rcyRecord;
    @BindView(R.id.empty_tips)
    TextView emptyTips;

    private PlayRecordAdapter recordAdapter;

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<PlayRecord.ListDTO> recordList = new ArrayList<>();

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        // The first load. Later reloads come from onEvent.
        getCurrentPresenter().getPlayRecord(this);
    }

    private void initView() {
        //播放记录
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recordAdapter = new PlayRecordAdapter(this, recordList);
        //播放记录列表点击回调
        recordAdapter.setOnItemClickListener(new PlayRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //进入课程详情Activity
                Intent intent = new Intent(PlayRecordActivity.this, CourseDetailsActivity.class);
                // The position indexes recordList directly, which holds because the adapter was
                // built on this same list.
                intent.putExtra("id", recordList.get(position).getCourse().getId());
                startActivity(intent);
            }
        });
        rcyRecord.setLayoutManager(mLayoutManager);
        rcyRecord.setAdapter(recordAdapter);
    }

    @OnClick({R.id.ic_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }

    /**
     * Each EventPlay event refetches the whole history on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPlay event) {
        TLog.e("EventPlay");
        getCurrentPresenter().getPlayRecord(this);

    }

    @Override
    protected PlayRecordPresenterImp getPresenter() {
        PlayRecordPresenterImp presenter = new PlayRecordPresenterImp();
        // The presenter reports load status through this listener. Success and failure both close
        // the loading state the same way.
        presenter.setOnLoadStatusListener(new PlayRecordPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
                QMUITipDialogHelp.getInstance(PlayRecordActivity.this).showLoading();
            }

            @Override
            public void onSuccess(int duration) {
                // The delay is taken as milliseconds by postDelayed. For example, a duration of
                // 500 posts loadMiss half a second later.
                new Handler().postDelayed(loadMiss, duration);
            }

            @Override
            public void onError(int duration) {
                new Handler().postDelayed(loadMiss, duration);
            }
        });
        return presenter;
    }

    @Override
    public void onGetPlayRecordSuccess(PlayRecord playRecord) {
        TLog.e("onGetPlayRecordSuccess=" + GsonUtils.GsonString(playRecord));
        // Clearing before addAll replaces the old rows rather than appending to them, and
        // notifyDataSetChanged redraws the list after the change.
        recordList.clear();
        recordList.addAll(playRecord.getList());
        recordAdapter.notifyDataSetChanged();
        // An empty result shows the empty-state text and hides nothing else.
        if (recordList != null && recordList.size() > 0) {
            emptyTips.setVisibility(View.GONE);
        } else {
            emptyTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPlayRecordFailed(String msg) {
        // A failure is only logged, so any rows from an earlier load stay on screen.
        TLog.e("onGetPlayRecordFailed=" + msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_play_record;
    }

    @Override
    public void getNetState(int netState) {

    }

    @Override
    protected MvpBaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

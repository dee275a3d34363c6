/*
 * Shows a two-column grid of courses under a category title, and opens the details screen for a
 * tapped course by passing its id. fillUi builds the grid around the courseEntity list, which the
 * adapter then shares. Each EventCourse delivered on the main thread replaces that list's contents
 * and the title. The presenter from getPresenter reports load progress: it shows a loading dialog
 * on start, and on success or error it posts loadMiss after the delay the presenter supplies.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.CourseTypeAdapter;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.entity.EventCourse;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.CallRecordPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.CallRecordView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseTypeActivity extends MvpBaseActivity<CallRecordView, CallRecordPresenterImp> implements CallRecordView {

    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.rcy_course_type)
    RecyclerView rcyCourseType;
    private CourseTypeAdapter courseAdapter;
    /**
     * Handed to the adapter in initView as the same instance, so changes made here in place are
     * what the grid shows.
     */
    private List<CourseEntity> courseEntity = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_type;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void findView() {

    }

    @Override
    public void fillUi() {
        initView();
    }

    @Override
    public void getNetState(int flag) {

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
     * Delivered on the main thread so views can be updated directly; priority 100 puts this ahead
     * of lower-priority subscribers to the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(EventCourse eventCourse) {
        TLog.e("onDataSynEvent=" + GsonUtils.GsonString(eventCourse));
        tvCourseType.setText(eventCourse.getTitle().trim());
        // Clearing and refilling keeps the adapter's list reference; assigning a new list would
        // leave the adapter showing the old items.
        this.courseEntity.clear();
        this.courseEntity.addAll(eventCourse.getCourseEntity());
        courseAdapter.notifyDataSetChanged();
    }

    @Override
    protected CallRecordPresenterImp getPresenter() {
        CallRecordPresenterImp mPresenterImp = new CallRecordPresenterImp();
        mPresenterImp.setOnLoadStatusListener(new CallRecordPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
                QMUITipDialogHelp.getInstance(CourseTypeActivity.this).showLoading();
            }

            @Override
            public void onSuccess(int hint) {
                // hint is a delay in milliseconds before loadMiss runs, on the looper of the
                // thread that built this Handler.
                new Handler().postDelayed(loadMiss, hint);
            }

            @Override
            public void onError(int hint) {
                new Handler().postDelayed(loadMiss, hint);
            }
        });
        return mPresenterImp;
    }

    private void initView() {
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(CourseTypeActivity.this, 2, RecyclerView.VERTICAL, false);
        courseAdapter = new CourseTypeAdapter(CourseTypeActivity.this, courseEntity);
        courseAdapter.setOnItemClickListener((View view, int position) -> {
            Intent intent2Course = new Intent(CourseTypeActivity.this, CourseDetailsActivity.class);
            // position indexes courseEntity directly, which matches because the adapter displays
            // that same list.
            intent2Course.putExtra("id", courseEntity.get(position).getId());
            startActivity(intent2Course);
        });
        rcyCourseType.setLayoutManager(manager);
        rcyCourseType.setAdapter(courseAdapter);
    }
}

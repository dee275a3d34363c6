/*
 * Searches courses by keyword and manages the user's search history. fillUi loads the history into
 * a three-column grid; tapping a history word copies it into searchTv, and the search button sends
 * searchTv's trimmed text with the saved token, filling a two-column grid of courses whose tap
 * opens CourseDetailsActivity. An ok search reloads the history, and the clear icon deletes it
 * after a confirming dialog. All four kinds of request add their subscriptions to requests, which
 * onDestroy disposes.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.SearchCourseAdapter;
import com.sollato.ProfessionalEye.adapter.SearchHistoryAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseSearchList;
import com.sollato.ProfessionalEye.entity.SearchHistoryList;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.widget.SweetDownloadAllDialog;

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
 * 搜索页
 */
public class SearchActivity extends MvpBaseActivity {
    @BindView(R.id.searchHistoryRv)
    RecyclerView searchHistoryRv;
    @BindView(R.id.searchHistoryTitle)
    RelativeLayout searchHistoryTitleLayout;
    /**
     * Built in findView over searchHistoryLists, which is only changed in place so the adapter
     * keeps seeing it.
     */
    private SearchHistoryAdapter searchHistoryAdapter;
    private List<SearchHistoryList.ListDTO> searchHistoryLists = new ArrayList<>();
    /**
     * Holds the text sent by searchCourseInfo and receives words tapped in the history grid.
     */
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.searchPb)
    ProgressBar searchPb;
    @BindView(R.id.searchCourseRv)
    RecyclerView searchCourseRv;
    /**
     * Shown when an ok search finds no course; hidden again by the next search that finds some.
     */
    @BindView(R.id.emptyTips)
    TextView emptyTipsTv;
    private SearchCourseAdapter searchCourseAdapter;
    /**
     * Changed in place only; an ok search with no courses leaves the previous results here, behind
     * the hidden grid.
     */
    private List<CourseSearchList.CoursesDTO> coursesDTOList = new ArrayList<>();
    /** The requests, disposed when the screen is destroyed so no answer reaches its views. */
    private final CompositeDisposable requests = new CompositeDisposable();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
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
        // Adapters must exist before fillUi's history answer arrives, since onNext refreshes
        // searchHistoryAdapter.
        searchHistoryAdapter = new SearchHistoryAdapter(this,searchHistoryLists);
        // 创建布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3,OrientationHelper.VERTICAL,false);
        // 设置布局管理
        searchHistoryRv.setLayoutManager(gridLayoutManager);
        // 设置Adapter
        searchHistoryRv.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only copies the word into searchTv; a search still needs the search button.
                if (searchHistoryLists != null && searchHistoryLists.size() > 0){
                    searchTv.setText(searchHistoryLists.get(position).getWord());
                }
            }
        });
        // Results use a second adapter and grid, so history and results can be shown or hidden
        // independently.
        searchCourseAdapter = new SearchCourseAdapter(this,coursesDTOList);
        GridLayoutManager courseLayoutManager = new GridLayoutManager(this,2,OrientationHelper.VERTICAL,false);
        searchCourseRv.setLayoutManager(courseLayoutManager);
        searchCourseRv.setAdapter(searchCourseAdapter);
        searchCourseAdapter.setOnItemClickListener(new SearchCourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if( coursesDTOList != null && coursesDTOList.size() > 0){
                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    // The course id travels under the key "id".
                    intent.putExtra("id",coursesDTOList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void fillUi() {
        // Only the history is loaded on start; results appear only after the search button.
        getHistorySearchWord();
    }

    @OnClick({R.id.ic_back, R.id.searchBtn,R.id.searchClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.searchBtn:
                // A visible searchPb means a search is in flight, so further taps are ignored.
                // searchPb goes back to GONE when the response or its failure arrives.
                if (searchPb.getVisibility() == View.GONE){
                    // History and old results are hidden while loading, and the ok branch decides
                    // which list reappears; a failure brings the history back.
                    searchHistoryTitleLayout.setVisibility(View.GONE);
                    searchPb.setVisibility(View.VISIBLE);
                    searchHistoryRv.setVisibility(View.GONE);
                    searchCourseRv.setVisibility(View.GONE);
                    searchCourseInfo();
                }
                break;
            case R.id.searchClear:
                // The clear request is sent only from the confirm button; cancel just closes the
                // dialog.
                SweetDownloadAllDialog dialog = new SweetDownloadAllDialog(this,5);
                dialog.setSweetClickListener(new SweetDownloadAllDialog.OnSweetClickListener() {
                    @Override
                    public void onSweetCancelClick(SweetDownloadAllDialog sweetDialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSweetDetermineClick(SweetDownloadAllDialog sweetDialog) {
                        dialog.dismiss();
                        // Dismissed before the request, so the dialog is gone whatever the answer.
                        clearSearchWord();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * 搜索信息获取
     */
    private void searchCourseInfo(){
        ServiceFactory.getInstance(this)
                .createService(Constants.SVRVICE_BASEURL)
                .courseSearch(PreferencesUtil.getSaveTokenFlag(this),1,10,searchTv.getText().toString().trim())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<CourseSearchList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared requests so onDestroy also cancels a search still in
                        // flight.
                        requests.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity<CourseSearchList> listBaseEntity) {
                        if (listBaseEntity != null) {
                            if (listBaseEntity.isOk()) {
                                //搜索后就更新历史搜索信息
                                getHistorySearchWord();
                                // getData() is read only in the ok branch.
                                List<CourseSearchList.CoursesDTO> coursesDTOS = listBaseEntity.getData().getList();
                                if (coursesDTOS != null && coursesDTOS.size() > 0){
                                    // Non-empty result: progress hidden, result grid shown,
                                    // history grid kept hidden; the history title stays hidden as
                                    // set in onClick.
                                    emptyTipsTv.setVisibility(View.GONE);
                                    searchPb.setVisibility(View.GONE);
                                    searchCourseRv.setVisibility(View.VISIBLE);
                                    searchHistoryRv.setVisibility(View.GONE);
                                    coursesDTOList.clear();
                                    coursesDTOList.addAll(coursesDTOS);
                                    searchCourseAdapter.notifyDataSetChanged();
                                }

                                else{
                                    // Zero courses: the tip and nothing else comes back, as both
                                    // grids stay hidden from onClick.
                                    emptyTipsTv.setVisibility(View.VISIBLE);
                                    searchPb.setVisibility(View.GONE);
                                }
                            } else if (listBaseEntity.getCode() == 40001 || listBaseEntity.getCode() == -1) {
                                // For these codes and any other non-ok answer only the progress is
                                // hidden, so neither grid reappears until a later search or
                                // screen.
                                searchPb.setVisibility(View.GONE);
                            } else {
                                searchPb.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress hides and the history comes back, so another search can be
                        // tapped. ResultException carries the raw body, whose "msg" is shown; a
                        // body without valid JSON or a "msg" key only prints a stack trace.
                        searchPb.setVisibility(View.GONE);
                        searchHistoryTitleLayout.setVisibility(View.VISIBLE);
                        searchHistoryRv.setVisibility(View.VISIBLE);
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            String apiReturnMsg = ex.getResponse();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(apiReturnMsg);
                                String errorMsg = obj.getString("msg");
                                if (StringUtils.isNotEmpty(errorMsg)) {
                                    ToastUtils.showToast(mContext, errorMsg);
                                }

                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }else if(e instanceof SocketTimeoutException){
                            ToastUtils.showToast(mContext, "服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取搜索历史数据
     */
    private void getHistorySearchWord(){
        // Called from fillUi and after each ok search, so the grid follows the server's latest
        // history.
        ServiceFactory.getInstance(this)
                .createService(Constants.SVRVICE_BASEURL)
                .searchHistory(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<SearchHistoryList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity<SearchHistoryList> listBaseEntity) {
                        if (listBaseEntity != null) {
                            if (listBaseEntity.isOk()) {
                                List<SearchHistoryList.ListDTO> listDTOS = listBaseEntity.getData().getList();
                                // Replaces entries only for a non-empty list; an empty ok answer
                                // leaves the words already shown.
                                if (listDTOS != null && listDTOS.size() > 0){
                                    searchHistoryLists.clear();
                                    searchHistoryLists.addAll(listDTOS);
                                    searchHistoryAdapter.notifyDataSetChanged();
                                }
                            } else if (listBaseEntity.getCode() == 40001 || listBaseEntity.getCode() == -1) {

                            } else {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures change no view: the parsed "msg" is not displayed, and bad JSON
                        // only prints a stack trace.
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            String apiReturnMsg = ex.getResponse();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(apiReturnMsg);
                                String errorMsg = obj.getString("msg");
                                if (!StringUtils.isNotEmpty(errorMsg)) {

                                }

                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }else if(e instanceof SocketTimeoutException){

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void clearSearchWord(){
        // Asks the server to delete the history for the saved token; the local list changes only
        // on an ok answer.
        ServiceFactory.getInstance(this)
                .createService(Constants.SVRVICE_BASEURL)
                .delHistory(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requests.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity listBaseEntity) {
                        if (listBaseEntity != null) {
                            if (listBaseEntity.isOk()) {
                                // Clearing in place empties the grid without refetching.
                                searchHistoryLists.clear();
                                searchHistoryAdapter.notifyDataSetChanged();
                            } else if (listBaseEntity.getCode() == 40001 || listBaseEntity.getCode() == -1) {

                            } else {

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the shown history stays as it was; no message is displayed.
                        if (e instanceof ResultException) {
                            ResultException ex = (ResultException) e;
                            String apiReturnMsg = ex.getResponse();
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(apiReturnMsg);
                                String errorMsg = obj.getString("msg");
                                if (!StringUtils.isNotEmpty(errorMsg)) {

                                }

                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                        }else if(e instanceof SocketTimeoutException){

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getNetState(int netstate) {

    }

    @Override
    protected void onDestroy() {
        // Disposes every request added above before super.onDestroy, so no late answer updates
        // this screen's views.
        requests.dispose();
        super.onDestroy();
    }
}

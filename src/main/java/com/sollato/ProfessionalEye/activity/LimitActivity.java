/*
 * Shows the current user's download records in a list where the user can pause or resume
 * unfinished downloads, play finished ones in the 3D player, and delete records one at a time or
 * in batches. findView loads the records from the database, orders them, wires the adapter
 * callbacks and hides the edit bar. The shared list mData and the flags isEdit and isSelectAll
 * drive every click handler. Progress events reaching update replace the row whose URL matches.
 * Deleting a record cancels it through DownloadLimitManager, strips its URL from the cached
 * set-meal episode lists, and posts an EventVideos so other lists refresh.
 */
package com.sollato.ProfessionalEye.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.LimitDownloadAdapter;
import com.sollato.ProfessionalEye.entity.EventVideos;
import com.sollato.ProfessionalEye.entity.SetMealCache;
import com.sollato.ProfessionalEye.entity.SetMealCacheDao;
import com.sollato.ProfessionalEye.entity.VideoPair;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.DownloadInfoDao;
import com.sollato.ProfessionalEye.file_download.limit.DownloadLimitManager;
import com.sollato.ProfessionalEye.greendao.dbManager.DownloadDbManager;
import com.sollato.ProfessionalEye.greendao.dbManager.SetMealCacheDbManager;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.widget.SweetDownloadAllDialog;
import com.sollato.ProfessionalEye.widget.SweetVerifyDialog;
import com.galnetra.S3DApi.S3DApi;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LimitActivity extends MvpBaseActivity {

    @BindView(R.id.rcy_video_download)
    RecyclerView rcyDownload;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.rl_edit_option)
    AutoRelativeLayout rlEditOption;
    @BindView(R.id.empty_tips)
    TextView emptyTips;

    private LimitDownloadAdapter mAdapter;
    /**
     * Rows in display order; an index here is the same as the adapter position, so every handler
     * reads and changes rows through it.
     */
    private List<DownloadInfo> mData = new ArrayList<>();
    /**
     * Both animators are created on first use and reused afterwards; YT slides the edit bar to
     * rest and YB slides it 134 px down.
     */
    private ObjectAnimator animatorYT;
    private ObjectAnimator animatorYB;
    /**
     * Kept in a field so onActivityResult can close the dialog once 3D parameters come back.
     */
    SweetVerifyDialog verifyDialog = null;

    /**
     * True while the edit bar is shown: taps toggle selection instead of starting downloads, and
     * update ignores events.
     */
    private boolean isEdit = false;
    /**
     * Tracks whether every row is selected; it picks the tv_select_all label and whether that
     * button selects or clears all rows.
     */
    private boolean isSelectAll = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_download;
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
    public void getNetState(int state) {

    }

    @Override
    public void findView() {
        //展示 加载圈
        QMUITipDialogHelp.getInstance(LimitActivity.this).showLoading();
        // The screen opens with the edit bar pushed down, so the edit options stay hidden until
        // tv_edit is tapped.
        startYBAnimTrans();

        // The UserId filter is an IN over just the current user's id, so only that user's records
        // are listed.
        List<DownloadInfo> downloadInfoList = DownloadDbManager.getInstance()
                .getQueryBuilder()
                .where(DownloadInfoDao.Properties.UserId.in(PreferencesUtil.getUserId(mContext)))
                .build().list();
        // displaceList reorders the records and drops any whose status is null.
        mData.addAll(displaceList(downloadInfoList));
        // This runs before the adapter exists, so every row starts unselected and carries the
        // current edit flag.
        initEditStatus();//初始化是否编辑——状态
        mAdapter = new LimitDownloadAdapter(LimitActivity.this, mData);
        mAdapter.setItemListener(new LimitDownloadAdapter.ListItemOnClickerListener() {
            @Override
            public void onItemClicker(View itemView, int position) {
                // In edit mode a tap toggles selection. Outside edit mode, a tap on an unfinished
                // record toggles pause and resume. Only a finished ("over") record opens playback.
                if (isEdit
                        || !"over".equals(mData.get(position).getDownloadStatus())) {/*下载完成*/
                    if (isEdit) {
                        boolean isSelect = mData.get(position).getIsSelect();
                        mData.get(position).setIsSelect(!isSelect);
                        mAdapter.notifyItemChanged(position);
                        // The flag is recomputed after every toggle. For example, selecting the
                        // third of three rows makes it true and switches the label to
                        // cancel-select-all.
                        isSelectAll = checkIsSelectAll();
                        if (isSelectAll){
                            tvSelectAll.setText(getString(R.string.cancel_select_all));
                        }else {
                            tvSelectAll.setText(getString(R.string.select_all));
                        }
                    } else {
                        TLog.e("croftwql", "5555555555555555");
                        // "download" means the download is running. The status is set to pause and
                        // the row refreshed before the manager pauses, so the row changes at once.
                        // Any other unfinished status, such as pause, wait, error or cancel, is
                        // passed to download, which starts it again.
                        if ("download".equals(mData.get(position).getDownloadStatus())) {
                            mData.get(position).setDownloadStatus("pause");
                            mAdapter.notifyItemChanged(position);
                            DownloadLimitManager.getInstance().pauseDownload(mData.get(position));
                        } else {
                            DownloadLimitManager.getInstance().download(mData.get(position));
                        }
                    }
                } else {
                    // With no stored 3D parameters, a dialog is shown and the player is not
                    // opened. Its buttons open the purchase screen or ask an external app for
                    // parameters with request code 100. If that app is missing, its download page
                    // opens in a browser.
                    if (!S3DApi.checkParams(mContext)) {
                        verifyDialog = new SweetVerifyDialog(mContext);
                        verifyDialog.setSweetClickListener(new SweetVerifyDialog.OnSweetClickListener() {
                            @Override
                            public void onBuy3DClick(SweetVerifyDialog sweetAlertDialog) {
                                //跳转至购买页面
                                Intent intent = new Intent(mContext, WisdomMemActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDownload3DConClick(SweetVerifyDialog sweetAlertDialog) {
                                if (Utils.checkAppInstalled(mContext, "com.galnetra.connect3d")) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.GALNETRA.3DCONNECT");
                                    intent.putExtra("appname", "3D护眼");
                                    startActivityForResult(intent, 100);
                                } else {
                                    // 用URL跳转到浏览器，下载3D连连
                                    Uri uri = Uri.parse("https://www.3dvstar.com/download-3dconnect.html");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }

                            @Override
                            public void onCalibrationConClick(SweetVerifyDialog sweetAlertDialog) {
                                if (Utils.checkAppInstalled(mContext, "com.galnetra.connect3d")) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.GALNETRA.3DCONNECT");
                                    intent.putExtra("appname", "3D护眼");
                                    startActivityForResult(intent, 100);
                                } else {
                                    // 用URL跳转到浏览器，下载3D连连
                                    Uri uri = Uri.parse("https://www.3dvstar.com/download-3dconnect.html");
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        });
                        verifyDialog.show();
                        return;
                    }
                    // Playback gets a one-item list that pairs the record's remote URL with its
                    // local path, each with the file name.
                    Intent intent = new Intent(getBaseContext(), Video3DActivity.class);

                    List<VideoPair> fileList = new ArrayList<>();
                    VideoPair videoPair = new VideoPair();
                    //添加服务器地址
                    videoPair.setNetPair(new Pair<>(mData.get(position).getUrl(), mData.get(position).getFileName()));
                    //添加本地地址
                    String path = lookupMediaFile(mData.get(position).getUrl());
                    videoPair.setLocalPair(new Pair<>(path, mData.get(position).getFileName()));
                    fileList.add(videoPair);
                    intent.putExtra("file_url_list", (Serializable) fileList);
                    startActivity(intent);
                }

            }

            @Override
            public void onItemLongClicker(View itemView, int position) {
                if (!isEdit) {
                    // Long-press deletion works only outside edit mode and asks for confirmation
                    // first.
                    showDialog(position, "提示", "你确定删除这条下载记录吗?", "确定", true, mData.get(position));
                }
            }

            @Override
            public void onItemSelected(int position, boolean isChecked) {
                // Sets the record's flag straight from the checkbox state.
                mData.get(position).setIsSelect(isChecked);
            }

        });
        rcyDownload.setLayoutManager(new LinearLayoutManager(this));
        rcyDownload.setAdapter(mAdapter);
        ((SimpleItemAnimator) rcyDownload.getItemAnimator()).setSupportsChangeAnimations(false);
        // Posts loadMiss on a Handler bound to the current thread, to run 800 ms after the list is
        // set up.
        new Handler().postDelayed(loadMiss, 800);

    }

    @Override
    public void fillUi() {
        // The empty tip shows only when no records remain.
        if (mData == null || mData.size() <= 0) {
            emptyTips.setVisibility(View.VISIBLE);
        } else {
            emptyTips.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ic_back, R.id.tv_edit, R.id.tv_select_all,R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_edit:
                // The current label tells which mode is active. Switching slides the bar in or
                // out, and editDownload then pushes the new mode to every row.
                if (tvEdit.getText().toString().equals(getString(R.string.do_edit))) {
                    tvEdit.setText(getString(R.string.cancel));
                    startYTAnimTrans();
                    isEdit = true;
                } else {
                    tvEdit.setText(getString(R.string.do_edit));
                    startYBAnimTrans();
                    isEdit = false;
                }
                editDownload(isEdit);
                break;
            case R.id.tv_select_all:
                // Select-all and delete act only in edit mode.
                if(isEdit) {
                    if (!isSelectAll)
                        selectAllOpt();
                    else
                        unselectedAllOpt();
                }
                break;
            case R.id.tv_delete:
                if (isEdit) {
                    batchDeleteOpt();
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, where the list is read and changed everywhere else, so the
     * row is replaced and the adapter notified there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo downloadInfo) {
        // While editing, events are ignored. The incoming object replaces the stored row, and the
        // row's edit and selection flags would be lost with it.
        if (isEdit)
            return;
        if ("download".equals(downloadInfo.getDownloadStatus())) {

        } else if ("over".equals(downloadInfo.getDownloadStatus())) {

        } else if ("pause".equals(downloadInfo.getDownloadStatus())) {

        } else if ("cancel".equals(downloadInfo.getDownloadStatus())) {

        } else if ("wait".equals(downloadInfo.getDownloadStatus())) {

        } else if ("error".equals(downloadInfo.getDownloadStatus())) {

        }
        // Rows are matched by URL and only the first match is replaced. For example, an event for
        // a URL held at index 2 replaces mData[2] and refreshes only row 2. Events with no
        // matching row are dropped.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getUrl().equals(downloadInfo.getUrl())) {
                mData.set(i, downloadInfo);
                int finalI = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyItemChanged(finalI);
                    }
                });
                break;
            }
        }
    }

    /*是否可编辑之初始化状态 */
    private void initEditStatus(){
        // Sets the edit flag on every row and clears all selections.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsEdit(isEdit);
            mData.get(i).setIsSelect(false);
        }
    }

    /*是否可编辑之编辑状态*/
    private void editDownload(boolean isEdit){
        // Every row changes how it looks, so the whole list is refreshed.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsEdit(isEdit);
        }
        mAdapter.notifyDataSetChanged();
    }

    /*全选*/
    private void selectAllOpt(){
        // Marks every row selected and sets the flag and label to match in one pass.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsSelect(true);
        }
        isSelectAll = true;
        tvSelectAll.setText(getString(R.string.cancel_select_all));
        mAdapter.notifyDataSetChanged();
    }

    /*取消选择*/
    private void unselectedAllOpt(){
        // Clears every selection and resets the flag and label.
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setIsSelect(false);
        }
        isSelectAll = false;
        tvSelectAll.setText(getString(R.string.select_all));
        mAdapter.notifyDataSetChanged();
    }

    /*检查是否全选中*/
    private boolean checkIsSelectAll(){
        int selectedCount = 0;
        for(DownloadInfo downloadInfo : mData){
            if(downloadInfo.getIsSelect()){
                selectedCount += 1;
            }
        }
        // With 3 rows and 2 selected this gives 2 == 3, false. An empty list gives 0 == 0, which
        // is true.
        return selectedCount == mData.size();
    }

    /*批量删除下载*/
    private void batchDeleteOpt() {
        SweetDownloadAllDialog deleteDialog = new SweetDownloadAllDialog(LimitActivity.this,3);
        deleteDialog.setSweetClickListener(new SweetDownloadAllDialog.OnSweetClickListener() {
            @Override
            public void onSweetCancelClick(SweetDownloadAllDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }

            @Override
            public void onSweetDetermineClick(SweetDownloadAllDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Cancelling and cache cleanup touch the database, so they run on a worker thread.
                // Only after that are the rows removed from the list on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).getIsSelect()) {
                                TLog.e("batchDeleteOpt=" + i);
                                DownloadInfo downloadInfo = mData.get(i);
                                //删除下载历史中这个item记录
                                DownloadLimitManager.getInstance().cancelDownload(downloadInfo);
                                //清除套餐缓存
                                clearSetMealCache(downloadInfo.getUrl());
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removal iterates over a copy so that removing from mData does
                                // not shift the indices still being read. For example, with rows A
                                // (selected), B and C (selected), A and C are removed and B
                                // remains.
                                List<DownloadInfo> cacheList = new ArrayList<>();
                                cacheList.addAll(mData);
                                for (int i = 0; i < cacheList.size(); i++) {
                                    if (cacheList.get(i).getIsSelect()) {
                                        TLog.e("batchDeleteOpt:runOnUi=" + i);
                                        DownloadInfo downloadInfo = cacheList.get(i);
                                        mData.remove(downloadInfo);
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                // After removal the empty tip is shown or hidden, as fillUi does.
                                if (mData == null || mData.size() <= 0) {
                                    emptyTips.setVisibility(View.VISIBLE);
                                } else {
                                    emptyTips.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        deleteDialog.show();
    }

    /**
     * Groups records by status and keeps their order within each group: "download" first, then
     * every other non-null status, then "over". For example, [over1, pause1, download1, wait1]
     * becomes [download1, pause1, wait1, over1].
     */
    private List<DownloadInfo> displaceList(List<DownloadInfo> original) {
        List<DownloadInfo> cacheList = new ArrayList<>();
        List<DownloadInfo> download = new ArrayList<>();
        List<DownloadInfo> finish = new ArrayList<>();
        List<DownloadInfo> other = new ArrayList<>();
        for (DownloadInfo downloadInfo : original) {
            if (downloadInfo.getDownloadStatus() != null) {
                switch (downloadInfo.getDownloadStatus()) {
                    case "download":
                        download.add(downloadInfo);//(0)
                        break;
                    case "over":
                        finish.add(downloadInfo);//   (2)
                        break;
                    default:
                        other.add(downloadInfo);//    (1)
                        break;
                }
            }
        }
        cacheList.addAll(download);
        cacheList.addAll(other);
        cacheList.addAll(finish);
        return cacheList;
    }

    /**
     * Confirming runs the same cleanup as a batch delete, but for one record and on the main
     * thread: it cancels the download, removes the row by object, refreshes the list and clears
     * the cache.
     */
    public void showDialog(int position, String title, String message, String positiveText, boolean isCancelAble, DownloadInfo downloadInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(isCancelAble);
        builder.setTitle(title + "");
        builder.setMessage(message + "");
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //删除下载历史中这个item记录
                DownloadLimitManager.getInstance().cancelDownload(downloadInfo);
                //更新或删除单个下载列表item——记录
                mData.remove(downloadInfo);
                mAdapter.notifyDataSetChanged();
                //清除套餐缓存
                clearSetMealCache(downloadInfo.getUrl());
            }
        });
        builder.show();
    }

    /**
     * The file name is the text after "/videos/" and is used only when the URL splits into exactly
     * two parts. For example, "x/videos/a.mp4" looks in MainActivity.mListFile for a file named
     * "a.mp4" and returns its path, or "" when none matches.
     */
    public String lookupMediaFile(String netPath) {
        String path[] = netPath.split("/videos/");
        if (path.length == 2) {
            if (MainActivity.mListFile != null) {
                for (File f : MainActivity.mListFile) {
                    if (path[1] != null && f.getName().equals(path[1])) {
                        return f.getPath();
                    }
                }
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ToastUtils.showToast(this, "3D 参数获取成功");
            String params = data.getStringExtra("INTENT_DATA_KEY_3DPARAMS");
            //由连连返回保存的3D参数
            S3DApi.set3DConnectData(this, params);
            if (verifyDialog!=null){
                verifyDialog.dismiss();
            }
        } else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            ToastUtils.showToast(this, "3D 参数获取失败");
        }
    }

    /**
     * 清除缓存
     */
    private void clearSetMealCache(String netPath) {
        // Loads every cached set. For each one, it builds a probe Episodes holding only netPath
        // and finds the matching entry through the list's contains and indexOf, which use Episodes
        // equality.
        List<SetMealCache> setMealCacheList = SetMealCacheDbManager.getInstance().loadAll();
        SetMealCacheDao setMealCacheDao = (SetMealCacheDao) SetMealCacheDbManager.getInstance().getAbstractDao();
        for (SetMealCache setMealCache : setMealCacheList) {
            List<SetMealCache.Episodes> episodesList = setMealCache.getEpisodesList();

            SetMealCache.Episodes episodes = new SetMealCache.Episodes();
            episodes.setNetPath(netPath);
            if (episodesList.contains(episodes)) {
                int index = episodesList.indexOf(episodes);
                // Only the first matching episode is removed. A set left with no episodes is
                // deleted from the database; otherwise it is updated.
                episodesList.remove(index);
                if (episodesList.size() > 0) {
                    setMealCache.setEpisodesList(episodesList);
                    setMealCacheDao.update(setMealCache);
                } else {
                    setMealCacheDao.delete(setMealCache);
                }
            }
        }
        //删除缓存 通知 列表更新
        EventBus.getDefault().post(new EventVideos());
    }

    /**
     * Animates the edit bar's translationY to 0 over 300 ms, bringing it into view.
     */
    private void startYTAnimTrans() {
        if (animatorYT == null) {
            animatorYT = ObjectAnimator.ofFloat(rlEditOption, "translationY", 0f);
            animatorYT.setDuration(300);
        }
        animatorYT.start();
    }

    /**
     * Animates translationY to 134 px over 300 ms, moving the bar out of view.
     */
    private void startYBAnimTrans() {
        if (animatorYB == null) {
            animatorYB = ObjectAnimator.ofFloat(rlEditOption, "translationY", 134f);
            animatorYB.setDuration(300);
        }
        animatorYB.start();
    }

    @Override
    protected void onDestroy() {
        // The list is emptied before the base class tears the activity down.
        mData.clear();
        super.onDestroy();
    }
}

/*
 * Shows a download screen with two grids of course tabs, train and formal, whose items start or
 * cancel video downloads, plus a count of queued downloads and an estimate of the space they need.
 * The course lists arrive through a sticky EventCourseTab. onEvent merges them with the current
 * user's stored DownloadInfo records to set each item's status and to seed queueNum and
 * videoTotalSize. Clicking an item either opens a cancel dialog for active items or, after
 * permission and network checks, builds a DownloadInfo, measures its size on a worker thread and
 * hands it to DownloadLimitManager on the main thread. Later DownloadInfo events update item
 * status, and finished or cancelled items lower the count and the size.
 */
package com.sollato.ProfessionalEye.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.DownloadTabAdapter;
import com.sollato.ProfessionalEye.entity.CourseProgress;
import com.sollato.ProfessionalEye.entity.EventCourseTab;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.DownloadInfoDao;
import com.sollato.ProfessionalEye.file_download.SpeedUtils;
import com.sollato.ProfessionalEye.file_download.limit.DownloadLimitManager;
import com.sollato.ProfessionalEye.greendao.dbManager.DownloadDbManager;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.widget.SweetDownloadAllDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.autolayout.AutoLinearLayout;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadTabActivity extends MvpBaseActivity {
    @BindView(R.id.rcy_adaptive_train_tab)
    RecyclerView rcyTrainTab;
    @BindView(R.id.rcy_formal_course_tab)
    RecyclerView rcyFormalTab;
    @BindView(R.id.lrl_train_tab)
    AutoLinearLayout lrlTrainTab;
    @BindView(R.id.lrl_formal_tab)
    AutoLinearLayout lrlFormalTab;
    @BindView(R.id.tv_download_num)
    TextView tvQueueNum;
    @BindView(R.id.tv_usage_space)
    TextView tvUsageSpace;

    private DownloadTabAdapter trainTabAdapter;
    private DownloadTabAdapter formalTabAdapter;
    /**
     * Backing lists for the two adapters, which were built on these same list objects. The lists
     * are final, so they are cleared and refilled in place rather than replaced.
     */
    private final List<CourseProgress> trainCourseList = new ArrayList<>();
    private final List<CourseProgress> formalCourseList = new ArrayList<>();
    /**
     * DownloadInfo records for the current user, or all records if the filtered query throws. They
     * are reloaded on each EventCourseTab.
     */
    private final List<DownloadInfo> downloads = new ArrayList<>();

    /**
     * Count of downloads treated as queued, shown in tvQueueNum. It is raised by initQueueNum and
     * startupDownload, and lowered with a floor of 0 on over and cancel events.
     */
    private int queueNum = 0;
    /**
     * Running byte total of queued downloads, used for the expected-download text. It grows when a
     * download starts and shrinks by a file's total when that file finishes or is cancelled.
     */
    private long videoTotalSize;
    private RxPermissions mRxPermission;
    private OkHttpClient mClient;
    /**
     * Set only by the permission callback, so every download action is refused until both storage
     * permissions are granted.
     */
    private boolean isOwnPermission = false;
    private ExecutorService mLimitThreadPool;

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
        // The permission helper and the HTTP client must exist before checkPermission and any size
        // lookup. The permission result arrives asynchronously, possibly after initView has
        // already run.
        mRxPermission = new RxPermissions(this);
        mClient = new OkHttpClient.Builder().build();
        checkPermission();
        initView();
    }

    @Override
    public void fillUi() {

    }

    /**
     * The download-all button is refused without storage permission; otherwise it opens dialog
     * type 0, and both of that dialog's buttons dismiss it.
     */
    @OnClick({R.id.ic_back, R.id.ll_view_download, R.id.rl_download_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.ll_view_download:
                startActivity(new Intent(DownloadTabActivity.this, LimitActivity.class));
                break;
            case R.id.rl_download_all:
                if (!isOwnPermission) {
                    ToastUtils.showToast(mContext, getString(R.string.download_permission_restricted));
                    return;
                }
                new SweetDownloadAllDialog(this, 0).setSweetClickListener(new SweetDownloadAllDialog.OnSweetClickListener() {
                    @Override
                    public void onSweetCancelClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                        sweetDownloadAllDialog.dismiss();
                    }

                    @Override
                    public void onSweetDetermineClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                        sweetDownloadAllDialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * Stays -1 until getNetState reports a value, and isHasDownloadPower treats -1 as no network.
     */
    private int netState = -1;

    @Override
    public void getNetState(int netState) {
        this.netState = netState;
    }

    /**
     * As a sticky subscriber, this receives the last posted EventCourseTab when the activity
     * registers, even if the event was posted earlier. Steps run in order: DB records first, then
     * the course lists, then initQueueNum, which copies stored statuses onto the courses before
     * the adapters are notified.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventCourseTab courseTab) {
        TLog.e("onEvent:courseTab");
        downloads.clear();
        trainCourseList.clear();
        formalCourseList.clear();
        try {
            // UserId.in with a single value acts as an equality filter. If the query throws, every
            // stored record is used instead, including other users' records.
            List<DownloadInfo> downInfoList = DownloadDbManager.getInstance().getQueryBuilder()
                    .where(DownloadInfoDao.Properties.UserId.in(PreferencesUtil.getUserId(mContext))).build().list();
            downloads.addAll(downInfoList);
        } catch (Exception e) {
            downloads.addAll(DownloadDbManager.getInstance().loadAll());
        }
        trainCourseList.addAll(courseTab.getTrainCourseList());
        formalCourseList.addAll(courseTab.getFormalCourseList());
        // initQueueNum adds onto the existing queueNum and videoTotalSize; it does not reset them.
        initQueueNum();

        // An empty list hides its whole section; otherwise the adapter is refreshed to show the
        // new items and statuses.
        if (trainCourseList.size() == 0) {
            lrlTrainTab.setVisibility(View.GONE);
        } else {
            lrlTrainTab.setVisibility(View.VISIBLE);
            trainTabAdapter.notifyDataSetChanged();
        }

        if (formalCourseList.size() == 0) {
            lrlFormalTab.setVisibility(View.GONE);
        } else {
            lrlFormalTab.setVisibility(View.VISIBLE);
            formalTabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Delivered on the main thread, where onEvent clears and refills the tab lists, so the lists
     * are read and changed there only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(DownloadInfo info) {
        updateProgress(info);
    }

    /**
     * In each list, this matches on URL and updates only the first item whose status differs, then
     * notifies that one position. Because update runs on the main thread, runOnUiThread runs these
     * blocks at once instead of queueing them.
     */
    private void updateProgress(DownloadInfo info) {
        String url = info.getUrl();
        String downloadStatus = info.getDownloadStatus();
        //update trainCourseList status to adapter
        for (int i = 0; i < trainCourseList.size(); i++) {
            // An item whose URL matches but already has this status is skipped, and the search
            // goes on.
            if (trainCourseList.get(i).getUrl().equals(url)) {
                if (!TextUtils.equals(trainCourseList.get(i).getDownloadStatus(), downloadStatus)) {
                    trainCourseList.get(i).setDownloadStatus(info.getDownloadStatus());
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            trainTabAdapter.notifyItemChanged(finalI);
                        }
                    });
                    break;
                }
            }
        }
        //update formalCourseList status to adapter
        for (int j = 0; j < formalCourseList.size(); j++) {
            if (formalCourseList.get(j).getUrl().equals(url)) {
                if (!TextUtils.equals(formalCourseList.get(j).getDownloadStatus(), downloadStatus)) {
                    formalCourseList.get(j).setDownloadStatus(info.getDownloadStatus());
                    final int finalJ = j;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            formalTabAdapter.notifyItemChanged(finalJ);
                        }
                    });
                    break;
                }
            }
        }

        // A finished download leaves the queue, and its size is read from the first stored record
        // with the same URL. Example: with queueNum 3, videoTotalSize 300 MB and a 100 MB record,
        // the result is 2 and 200 MB.
        if (info.getDownloadStatus().equals("over")) {
            final List<DownloadInfo> all = DownloadDbManager.getInstance().loadAll();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getUrl().equals(info.getUrl())) {
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The count never drops below 0, even if more over or cancel events
                            // arrive than were counted.
                            if (queueNum > 0) {
                                queueNum--;
                            } else {
                                queueNum = 0;
                            }
                            updateQueueNum(all.get(finalI).getTotal(), false);
                        }
                    });
                    break;
                }
            }
        }

        // A cancel event subtracts the event's own total, not the total of a stored record.
        if (info.getDownloadStatus().equals("cancel")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (queueNum > 0) {
                        queueNum--;
                    } else {
                        queueNum = 0;
                    }
                    updateQueueNum(info.getTotal(), false);
                }
            });
        }
    }


    /**
     * Sets up both 5-column grids on the shared lists and wires item clicks. It then creates a
     * two-thread pool and posts loadMiss to run after 800 ms.
     */
    private void initView() {
        QMUITipDialogHelp.getInstance(this).showLoading();
        GridLayoutManager trainLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        rcyTrainTab.setLayoutManager(trainLayoutManager);
        trainTabAdapter = new DownloadTabAdapter(this, trainCourseList);
        trainTabAdapter.setOnItemClickListener(new DownloadTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items in an active state (download, pause, wait or error) open dialog type 1,
                // whose cancel button cancels the download. A null or any other status takes the
                // start path.
                if (trainCourseList.get(position).getDownloadStatus() != null && (trainCourseList.get(position).getDownloadStatus().equals("download")
                        || trainCourseList.get(position).getDownloadStatus().equals("pause") || trainCourseList.get(position).getDownloadStatus().equals("wait")
                        || trainCourseList.get(position).getDownloadStatus().equals("error"))) {
                    new SweetDownloadAllDialog(mContext, 1).setSweetClickListener(new SweetDownloadAllDialog.OnSweetClickListener() {
                        @Override
                        public void onSweetCancelClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                            sweetDownloadAllDialog.dismiss();
                            cancelDownload(trainCourseList.get(position));
                        }

                        @Override
                        public void onSweetDetermineClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                            sweetDownloadAllDialog.dismiss();
                        }
                    }).show();
                } else {
                    // Starting needs storage permission and a reported network, and the loading
                    // dialog appears only after both checks pass.
                    if (!isHasDownloadPower(trainCourseList.get(position).getDownloadStatus())) {
                        return;
                    }
                    QMUITipDialogHelp.getInstance(DownloadTabActivity.this).showLoading();
                    startupDownload(trainCourseList.get(position));
                }
            }
        });
        rcyTrainTab.setAdapter(trainTabAdapter);

        GridLayoutManager formalLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        rcyFormalTab.setLayoutManager(formalLayoutManager);
        formalTabAdapter = new DownloadTabAdapter(this, formalCourseList);
        formalTabAdapter.setOnItemClickListener(new DownloadTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (formalCourseList.get(position).getDownloadStatus() != null && (formalCourseList.get(position).getDownloadStatus().equals("download")
                        || formalCourseList.get(position).getDownloadStatus().equals("pause") || formalCourseList.get(position).getDownloadStatus().equals("wait")
                        || formalCourseList.get(position).getDownloadStatus().equals("error"))) {
                    new SweetDownloadAllDialog(mContext, 1).setSweetClickListener(new SweetDownloadAllDialog.OnSweetClickListener() {
                        @Override
                        public void onSweetCancelClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                            sweetDownloadAllDialog.dismiss();
                            cancelDownload(formalCourseList.get(position));
                        }

                        @Override
                        public void onSweetDetermineClick(SweetDownloadAllDialog sweetDownloadAllDialog) {
                            sweetDownloadAllDialog.dismiss();
                        }
                    }).show();
                } else {
                    // Same start path as the train grid: checks first, then the loading dialog and
                    // startupDownload.
                    if (!isHasDownloadPower(formalCourseList.get(position).getDownloadStatus())) {
                        return;
                    }
                    QMUITipDialogHelp.getInstance(DownloadTabActivity.this).showLoading();
                    startupDownload(formalCourseList.get(position));
                }
            }
        });
        rcyFormalTab.setAdapter(formalTabAdapter);
        // A fixed pool of two threads, created once per initView call.
        mLimitThreadPool = Executors.newFixedThreadPool(2);

        new Handler().postDelayed(loadMiss, 800);

    }

    /**
     * For each stored record, a CourseProgress carrying only its URL is passed to indexOf on both
     * lists, so matching relies on CourseProgress.equals. Records with a null status are skipped.
     * Active ones add 1 to queueNum and their total to videoTotalSize. Example: records in
     * download and pause of 50 MB and 30 MB give queueNum 2 and 80 MB.
     */
    private void initQueueNum() {
        for (DownloadInfo info : downloads) {
            CourseProgress tempProgress = new CourseProgress();
            tempProgress.setUrl(info.getUrl());
            if (info.getDownloadStatus() == null)
                continue;
            if (info.getDownloadStatus().equals("download") || info.getDownloadStatus().equals("pause")
                    || info.getDownloadStatus().equals("wait") || info.getDownloadStatus().equals("error")) {
                queueNum++;
                videoTotalSize += info.getTotal();
            }
            replaceStatus(trainCourseList.indexOf(tempProgress), formalCourseList.indexOf(tempProgress), info.getDownloadStatus());
        }

        // The count and space text are shown here only when something is queued; otherwise their
        // visibility is left unchanged.
        if (queueNum > 0) {
            TLog.e("queueNum=" + queueNum);
            tvQueueNum.setVisibility(View.VISIBLE);
            tvQueueNum.setText(Integer.toString(queueNum));
            tvUsageSpace.setVisibility(View.VISIBLE);
            SpannableStringBuilder spanResult = availableStorageCensus();
            tvUsageSpace.setText(spanResult);
        }
    }

    /**
     * Each index is applied only when it was found (not -1) and lies inside its list. A URL
     * present in just one list therefore updates only that list.
     */
    private void replaceStatus(int tIndex, int fIndex, String status) {
        if (tIndex != -1 && tIndex < trainCourseList.size())
            trainCourseList.get(tIndex).setDownloadStatus(status);
        if (fIndex != -1 && fIndex < formalCourseList.size())
            formalCourseList.get(fIndex).setDownloadStatus(status);
    }

    /**
     * Callers change queueNum first. This method then sets visibility from the new count, shows
     * the count, and adjusts videoTotalSize by fileSize before redrawing the space text. Example:
     * queueNum 0 after a 40 MB cancel hides both views and lowers the total by 40 MB.
     */
    private void updateQueueNum(long fileSize, boolean isAddSize) {
        if (queueNum > 0) {
            tvQueueNum.setVisibility(View.VISIBLE);
            tvUsageSpace.setVisibility(View.VISIBLE);
        } else {
            tvQueueNum.setVisibility(View.INVISIBLE);
            tvUsageSpace.setVisibility(View.INVISIBLE);
        }
        tvQueueNum.setText(Integer.toString(queueNum));
        if (isAddSize)
            videoTotalSize += fileSize;
        else
            videoTotalSize -= fileSize;
        TLog.e("videoTotalSize=" + videoTotalSize);
        SpannableStringBuilder spanResult = availableStorageCensus();
        tvUsageSpace.setText(spanResult);
    }

    /**
     * Permission is checked before network, so without permission only the permission toast
     * appears. The status argument does not affect the result.
     */
    private boolean isHasDownloadPower(String status) {
        if (!isOwnPermission) {
            ToastUtils.showToast(mContext, getString(R.string.download_permission_restricted));
            return false;
        }
        if (netState == -1) {
            ToastUtils.showToast(mContext, getString(R.string.network_error_ui));
            return false;
        }
        return true;
    }

    /**
     * Formats the queued byte total through SpeedUtils and the free storage through Utils into the
     * two string resources. It colors each string green from a fixed character offset (4 and 7) to
     * its end, then joins them. The offsets count characters of the formatted text, so they depend
     * on the resource wording.
     */
    private SpannableStringBuilder availableStorageCensus() {
        String fileSize = SpeedUtils.currentFileSize(videoTotalSize);
        TLog.e("videoTotalSize:FileSize=" + fileSize);
        String downloadSize = String.format(Locale.US, mContext.getString(R.string.expected_download), fileSize);
        String storage = Utils.queryStorage();
        String availableStorage = String.format(Locale.US, mContext.getString(R.string.available_storage), storage);
        SpannableStringBuilder downloadSpan = StringUtils.subsectionColorStr(downloadSize, 4,
                downloadSize.length(), Color.parseColor("#1BB856"));
        SpannableStringBuilder storageSpan = StringUtils.subsectionColorStr(availableStorage, 7,
                availableStorage.length(), Color.parseColor("#1BB856"));
        downloadSpan.append(storageSpan);
        return downloadSpan;
    }

    /**
     * Adds one to queueNum for each item in either list whose status is cancel, then shows the
     * count and space text if the total is above 0.
     */
    private void allDownload() {
        for (int i = 0; i < trainCourseList.size(); i++) {
            if (trainCourseList.get(i).getDownloadStatus().equals("cancel")) {
                queueNum++;
            }
        }
        for (int j = 0; j < formalCourseList.size(); j++) {
            if (formalCourseList.get(j).getDownloadStatus().equals("cancel")) {
                queueNum++;
            }
        }
        if (queueNum > 0) {
            tvQueueNum.setVisibility(View.VISIBLE);
            tvQueueNum.setText(Integer.toString(queueNum));
            tvUsageSpace.setVisibility(View.VISIBLE);
            SpannableStringBuilder spanResult = availableStorageCensus();
            tvUsageSpace.setText(spanResult);
        }
    }


    /**
     * Looks up the stored record for this URL; greenDAO's unique() throws if more than one record
     * matches. When a record is found, the manager cancels it and its total is subtracted from
     * videoTotalSize, while queueNum is not changed here.
     */
    private void cancelDownload(CourseProgress courseProgress) {
        DownloadInfo download = DownloadDbManager.getInstance().getQueryBuilder().where(DownloadInfoDao.Properties.Url.in(courseProgress.getUrl())).unique();
        if (download != null) {
            //cancel download mission
            DownloadLimitManager.getInstance().cancelDownload(download);
            updateQueueNum(download.getTotal(), false);
        }
    }

    /**
     * Builds the record on the main thread, keeping an existing status or using download when the
     * status is empty. It then measures the file on a new thread, because the HTTP call blocks.
     * Back on the main thread, the download is queued, the item saved, queueNum raised and the
     * size added, and loadMiss is posted after 500 ms.
     */
    private void startupDownload(final CourseProgress progress) {
        final DownloadInfo info = new DownloadInfo(progress.getUrl());
        info.setAlbumId(progress.getAlbumId());
        info.setAlbumName(progress.getAlbumName());
        info.setCover(progress.getImage());
        info.setTitle(progress.getName());
        if (TextUtils.isEmpty(progress.getDownloadStatus())) {
            info.setDownloadStatus("download");
        } else {
            info.setDownloadStatus(progress.getDownloadStatus());
        }
        info.setUserId(PreferencesUtil.getUserId(mContext));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A size of -1 from a failed or unknown lookup is stored and added unchanged.
                final long videoSize = getContentLength(progress.getUrl());
                info.setTotal(videoSize);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //start download mission
                        DownloadLimitManager.getInstance().download(info);
                        Constant.saveDownloadItem(info);
                        queueNum++;
                        updateQueueNum(videoSize, true);
                        Handler handler = new Handler();
                        handler.postDelayed(loadMiss, 500);
                    }
                });
            }
        }).start();

    }

    /**
     * Sends a synchronous request built with the default GET method and reads Content-Length from
     * the response body, which OkHttp reports as -1 when unknown. A length of 0, a non-success
     * status or an IOException also yields -1.
     */
    private long getContentLength(String url) {
        Request headRequest = new Request.Builder().url(url).build();
        try {
            Response headResponse = mClient.newCall(headRequest).execute();
            if (headResponse != null && headResponse.isSuccessful()) {
                long contentLength = headResponse.body().contentLength();
                headResponse.close();
                return contentLength != 0 ? contentLength : -1;
            }
        } catch (IOException exp) {
            exp.printStackTrace();
        }
        return -1;
    }

    /**
     * Check storage permissions and write permissions
     */
    private void checkPermission() {
        // Requests both storage permissions together; with RxPermissions, granted is true only if
        // both are granted. A denial shows a toast and leaves isOwnPermission false.
        mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            TLog.e("--->requestPermissionsSuccess");
                            isOwnPermission = true;
                        } else {
                            ToastUtils.showToast(DownloadTabActivity.this.mContext, getString(R.string.download_permission_restricted));
                        }
                    }
                });
    }

    /**
     * Back finishes the activity directly, and the method returns false for every key, back
     * included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回键(back)
                finish();
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing the sticky event keeps a later DownloadTabActivity from receiving these stale
        // course lists when it registers.
        EventBus.getDefault().removeStickyEvent(EventCourseTab.class);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_download_tab;
    }
}

/*
 * Receives the progress events of one download started by DownloadLimitManager, marks each one
 * 'download' and posts it on EventBus. At most once every 2 seconds it also computes a speed and
 * saves the info through Constant. An error on a URL that still holds a slot becomes a pause and
 * is posted as 'error'. Completion marks the info 'over', saves it and records the file as an
 * episode in the album's SetMealCache entry.
 */
package com.sollato.ProfessionalEye.file_download.limit;

import android.util.Log;

import com.sollato.ProfessionalEye.entity.EventVideos;
import com.sollato.ProfessionalEye.entity.SetMealCache;
import com.sollato.ProfessionalEye.entity.SetMealCacheDao;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.SpeedUtils;
import com.sollato.ProfessionalEye.greendao.dbManager.SetMealCacheDbManager;
import com.sollato.ProfessionalEye.util.TLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class DownloadLimitObserver implements Observer<DownloadInfo> {


    /**
     * Minimum gap in ms between speed samples; inside it getSpeed returns the last value.
     */
    protected int mSpeedRefreshUiTime = 1000;
    /**
     * Time and progress of the last speed sample.
     */
    long lastTimeStamp;
    long lastRead;
    long speed;
    public Disposable d;
    /**
     * Last info seen in onNext; while it is null, onError and onComplete do nothing.
     */
    public DownloadInfo downloadInfo;
    private static final String TAG = "DownloadManager";
    /**
     * 0 when a sample may be taken, 1 while the 2-second timer is running.
     */
    private int isCalculate;
    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
        // Starts the first interval; the first onNext comes before the request, within 1000 ms, so
        // the first speed is 0.
        lastTimeStamp = System.currentTimeMillis();
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        downloadInfo.setDownloadStatus("download");
        //计算速度，每隔2秒才计算进行1次
        calculateSave();
        EventBus.getDefault().post(this.downloadInfo);
    }

    @Override
    public void onError(Throwable e) {
        Log.d("My_Log", "onError");
        // Acts only while the URL still holds a slot, so the error thrown by a call aborted
        // through pause or cancel is ignored. Otherwise pauseDownload frees the slot, starts the
        // next queued item and saves 'pause', and the event posted here carries 'error'.
        if (downloadInfo!=null ){
            if (DownloadLimitManager.getInstance().isDownloading(downloadInfo.getUrl()==null?"":downloadInfo.getUrl())) {
                DownloadLimitManager.getInstance().pauseDownload(downloadInfo);
                downloadInfo.setDownloadStatus("error");
                EventBus.getDefault().post(downloadInfo);
            }
        }
    }

    @Override
    public void onComplete() {
        if (downloadInfo!=null){
            downloadInfo.setDownloadStatus("over");
            EventBus.getDefault().post(this.downloadInfo);
            Constant.updateDownloadInfo(this.downloadInfo);
            mealInfoCache(downloadInfo);
            // Posted last, after the cache already holds the new episode.
            EventBus.getDefault().post(new EventVideos());
        }
    }

    protected long getSpeed(DownloadInfo model) {
        long nowTimeStamp = System.currentTimeMillis();
        if ((nowTimeStamp - lastTimeStamp) < mSpeedRefreshUiTime)
            return speed;
        // The elapsed time is at least 1000 ms, so the whole-second divisor is at least 1; for
        // example 600,000 minus 200,000 bytes over 2,300 ms gives 400,000 / 2 = 200,000 per
        // second.
        speed = ((model.getProgress() - lastRead) / ((nowTimeStamp - lastTimeStamp) / 1000));
        Log.e(TAG,"瞬时下载量："+(model.getProgress() - lastRead)+"；speed："+speed);
        lastTimeStamp = nowTimeStamp;
        lastRead = model.getProgress();

        return speed;
    }

    /**
     * Looks the album up by course id. A new album gets a cache entry with this single episode;
     * for an existing album the episode is appended only if its list holds no equal episode.
     */
    private void mealInfoCache(DownloadInfo downloadInfo){
        SetMealCacheDao mgr = (SetMealCacheDao) SetMealCacheDbManager.getInstance().getAbstractDao();
        SetMealCache unique = SetMealCacheDbManager.getInstance().getQueryBuilder().where(SetMealCacheDao.Properties.Course_id.in(Integer.valueOf(downloadInfo.getAlbumId()))).unique();
        if (unique == null){
            SetMealCache setMealCache = new SetMealCache();
            setMealCache.setCourse_id(downloadInfo.getAlbumId());
            setMealCache.setImage(downloadInfo.getCover());
            setMealCache.setTitle(downloadInfo.getAlbumName());
            List<SetMealCache.Episodes> episodes = new ArrayList<>();
            SetMealCache.Episodes episode = new SetMealCache.Episodes();
            // FILE_PATH and the file name are joined as plain strings.
            episode.setLocalPath(Constant.FILE_PATH + downloadInfo.getFileName());
            episode.setNetPath(downloadInfo.getUrl());
            episode.setName(downloadInfo.getTitle());
            episodes.add(episode);
            setMealCache.setEpisodesList(episodes);
            mgr.insert(setMealCache);
        }else {
            List<SetMealCache.Episodes> episodesList = unique.getEpisodesList();
            SetMealCache.Episodes episode = new SetMealCache.Episodes();
            episode.setLocalPath(Constant.FILE_PATH + downloadInfo.getFileName());
            episode.setNetPath(downloadInfo.getUrl());
            episode.setName(downloadInfo.getTitle());
            boolean contains = episodesList.contains(episode);
            if (!contains){
                episodesList.add(episode);
                unique.setEpisodesList(episodesList);
                mgr.update(unique);
            }
        }
    }

    /**
     * 计算速度
     */
    private void calculateSave() {
        // Runs once, then a Timer clears the flag after 2000 ms. Events in between skip the speed
        // update and the database write. Each run starts a new Timer thread, ended once it has
        // cleared the flag.
        if (isCalculate == 0){
            TLog.e("calculateSave");
            isCalculate = 1;
            String speedText = SpeedUtils.formatFileSize(getSpeed(downloadInfo));
            downloadInfo.setSpeed(speedText);
            Constant.updateDownloadInfo(downloadInfo);
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cleared on the Timer thread, so the next onNext after this takes a new
                    // sample.
                    isCalculate = 0;
                    timer.cancel();

                }
            }, 2000);
        }
    }
}

/*
 * Limits concurrent HTTP file downloads to maxCount, queues the rest and resumes from bytes
 * already on disk. download runs an RxJava chain on io threads: a filter either reserves a slot in
 * downCalls or queues the info; the chain then sets the file name and the on-disk length;
 * DownloadSubscribe streams the body into the file and emits progress to a new
 * DownloadLimitObserver. downCalls and downWait are shared across threads and are changed only
 * under this object's lock. Pause, cancel and a finished read each free a slot and call downNext,
 * which starts the head of the queue.
 */
package com.sollato.ProfessionalEye.file_download.limit;

import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.file_download.DownloadIO;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.util.TLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DownloadLimitManager {

    /**
     * Held in an AtomicReference so getInstance can publish a single instance without taking a
     * lock.
     */
    private static final AtomicReference<DownloadLimitManager> INSTANCE = new AtomicReference<>();
    /**
     * Number of downloads that may hold a slot in downCalls at once; with 1, every further start
     * goes to downWait.
     */
    private int maxCount = 1;
    /**
     * A key mapped to null means the slot is reserved but the HTTP call is not built yet, so
     * containsKey, not get, is the test for an active URL.
     */
    private HashMap<String, Call> downCalls;//用来存放各个下载的请求
    private OkHttpClient mClient;//OKHttpClient;
    /**
     * First-in, first-out queue of infos waiting for a slot; downNext always takes index 0.
     */
    private List<DownloadInfo> downWait;

    private DownloadLimitManager() {
        downCalls = new HashMap<>();
        mClient = new OkHttpClient.Builder().build();
        downWait = new ArrayList<>();
    }

    public static DownloadLimitManager getInstance() {
        // If two threads race, compareAndSet lets only one instance win, and the loser loops,
        // rereads and returns the winner; a spare instance may be built and dropped.
        for (;;) {
            DownloadLimitManager instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadLimitManager();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    public synchronized boolean isDownloading(String url){
       return downCalls.containsKey(url);
    }

    public synchronized int getDownloadSize(){
        return downCalls.size();
    }

    /**
     * Matches by URL, not by object, so a second DownloadInfo for the same URL counts as waiting.
     */
    public synchronized boolean isWaiting(DownloadInfo info) {
        for (DownloadInfo downloadInfo : downWait) {
            if (downloadInfo.getUrl().equals(info.getUrl())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns at once, because subscribeOn moves the filter, the request and the file writing onto
     * an io thread.
     */
    public void download(DownloadInfo info) {

        Observable.just(info).filter(new Predicate<DownloadInfo>() {
            @Override
            public boolean test(@io.reactivex.annotations.NonNull DownloadInfo downloadInfo) throws Exception {
                synchronized (DownloadLimitManager.this) {
                    // A URL that is already active is dropped, and downNext gets a chance to start
                    // a queued item instead.
                    if (downCalls.containsKey(downloadInfo.getUrl())) {
                        downNext();
                        return false;
                    }

                    // When every slot is taken, a URL is queued once and its info is posted as
                    // 'wait'; a URL that is already queued is simply dropped.
                    if (downCalls.size() >= maxCount) {

                        if (!isWaiting(downloadInfo)) {
                            downWait.add(downloadInfo);
                            downloadInfo.setDownloadStatus("wait");
                            EventBus.getDefault().post(downloadInfo);
                        }

                        return false;
                    }

                    // The slot is taken here, before the call exists, so a second start sees it.
                    downCalls.put(downloadInfo.getUrl(), null);
                    return true;
                }
            }
        }).flatMap(new Function<DownloadInfo, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@io.reactivex.annotations.NonNull DownloadInfo downloadInfo) throws Exception {
                return Observable.just(createDownInfo(downloadInfo));
            }
        }).map(new Function<Object, DownloadInfo>() {
            @Override
            public DownloadInfo apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                return getRealFileName((DownloadInfo) o);
            }
        }).flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
            @Override
            public ObservableSource<DownloadInfo> apply(@io.reactivex.annotations.NonNull DownloadInfo downloadInfo) throws Exception {
                // Emits the info once before the request, then once per chunk read.
                return Observable.create(new DownloadSubscribe(downloadInfo));
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadLimitObserver());
    }

    /**
     * Runs under the lock, so the filter that download schedules on an io thread cannot check the
     * queue before remove(0) has dropped the head.
     */
    public synchronized void downNext(){
        if (downCalls.size() < maxCount && downWait.size() > 0) {
            download(downWait.get(0));
            try {
                downWait.remove(0);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancelling the call makes the blocked read in DownloadSubscribe throw; the slot is already
     * gone by then, so the observer's onError leaves the 'pause' status alone.
     */
    public synchronized void pauseDownload(DownloadInfo downloadInfo) {
        Call call = downCalls.get(downloadInfo.getUrl());
        if (call!=null) {
            call.cancel();//取消
        }
        TLog.e("croftwql","6666666666666666");
        downCalls.remove(downloadInfo.getUrl());
        downNext();
        downloadInfo.setDownloadStatus("pause");
        TLog.e("croftwql","777777777777777");
        Constant.updateDownloadInfo(downloadInfo);
    }

    /**
     * Posts a new DownloadInfo that holds only the URL and 'wait', and leaves the queued object's
     * own status unchanged.
     */
    public synchronized void addWaitQueue(DownloadInfo downloadInfo) {
        if ( !isWaiting(downloadInfo)) {
            downWait.add(downloadInfo);
            DownloadInfo waitInfo = new DownloadInfo(downloadInfo.getUrl(), "wait");
            EventBus.getDefault().post(waitInfo);
        }
    }

    /**
     * Unlike pause, this also drops the info from the queue, resets progress to 0 and deletes the
     * partial file, so a later start begins at byte 0.
     */
    public synchronized void cancelDownload(DownloadInfo downloadInfo) {
        Call call = downCalls.get(downloadInfo.getUrl());
        if (call != null) {
            call.cancel();//取消
        }

        downCalls.remove(downloadInfo.getUrl());

        // contains/remove use DownloadInfo equality, unlike isWaiting, which compares URLs.
        if (downWait.contains(downloadInfo)){
            downWait.remove(downloadInfo);
        }
        downNext();

        downloadInfo.setProgress(0L);
        downloadInfo.setDownloadStatus("cancel");
        EventBus.getDefault().post(downloadInfo);
        Constant.deleteFile(downloadInfo.getFileName());
        Constant.removeDownloadItem(downloadInfo);
    }

    private DownloadInfo createDownInfo(DownloadInfo downloadInfo) {
        downloadInfo.setFileName(downloadInfo.getUrl().substring(downloadInfo.getUrl().lastIndexOf("/")));
        return downloadInfo;
    }

    /**
     * File(FILE_PATH, '/a.mp4') resolves inside the download folder, and getName returns 'a.mp4',
     * which becomes the stored file name.
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();
        File file = new File(Constant.FILE_PATH);
        if (!file.exists()) file.mkdir();

        // resume from the length already on disk
        File localFile = new File(Constant.FILE_PATH, fileName);
        // With no file, progress stays 0 and the range starts at byte 0; a 1,000-byte partial file
        // gives progress 1000.
        if (localFile.exists()) downloadLength = localFile.length();

        downloadInfo.setProgress(downloadLength);
        downloadInfo.setFileName(localFile.getName());
        return downloadInfo;
    }

    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? -1 : contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * subscribe blocks its io thread for the whole transfer.
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> subscriber) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();
            long contentLength = downloadInfo.getTotal();
            subscriber.onNext(downloadInfo);
            // The range end is the stored total, so progress 1000 and total 5000 request
            // 'bytes=1000-5000'.
            Request request = new Request.Builder()
                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength)
                    .url(url)
                    .build();
            Call call = mClient.newCall(request);
            // Registered before execute so pause or cancel can abort the call while it blocks or
            // reads. The aborted read then throws into onError. A pause or cancel that came before
            // has given the slot up, and no call is made.
            synchronized (DownloadLimitManager.this) {
                if (!downCalls.containsKey(url)) return;
                downCalls.put(url, call);
            }
            Response response = call.execute();
            // An error answer is not file content: it ends in onError, and the file stays as it was.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            // Only a 206 continues the file; a 200 is the whole file, written from its start.
            boolean resumed = response.code() == 206;
            // After a 200 the count restarts at 0, so progress matches the file being rewritten.
            if (!resumed) downloadLength = 0;
            File file = new File(Constant.FILE_PATH, downloadInfo.getFileName());
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                is = response.body().byteStream();
                // Append mode after a 206, so resumed bytes follow those already in the file.
                fileOutputStream = new FileOutputStream(file, resumed);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                // Progress is emitted after each read of up to 2048 bytes, and the observer
                // throttles the heavier work.
                while ((len = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    downloadInfo.setProgress(downloadLength);
                    subscriber.onNext(downloadInfo);
                }
                fileOutputStream.flush();
                // The slot is freed only after a full read; if the read throws, the slot stays
                // taken until onError's pause releases it.
                synchronized (DownloadLimitManager.this) {
                    downCalls.remove(url);
                    downNext();
                }
            } finally {
                //关闭IO流
                DownloadIO.closeAll(is, fileOutputStream);

            }
            // Completion arrives after the slot was released and the next queued download was
            // started.
            subscriber.onComplete();
        }

    }
}

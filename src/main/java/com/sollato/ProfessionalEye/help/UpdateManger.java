/*
 * Downloads an APK from a set URL on a background thread, saves it to a fixed path, and opens the
 * system installer once the download completes. The worker thread writes the shared progress field
 * and posts DOWN_UPDATE, DOWN_OVER or DOWN_ERROR to mHandler, which drives the dialog's FlikerBar
 * and calls installApk. Callers must call setmApkUrl and setmAppDialog before checkUpdate, since
 * the thread reads mApkUrl and the handler uses the cached bar.
 */
package com.sollato.ProfessionalEye.help;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.file_download.DownloadIO;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.widget.FlikerBar;
import com.sollato.ProfessionalEye.widget.SweetUpdateAppDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManger {

    //下载的进度
    private float progress;
    private Context mContext;
    //升级包存放路径
    private final String savePath = Constants.DEFAULT_UPDATE_PATH;
    //升级包名称
    private final String saveFileName = savePath+"UpdateDemoRelease.apk";
    //下载过程信息
    private final int DOWN_UPDATE = 1;
    private final int DOWN_OVER = 2;
    private final int DOWN_ERROR = 3;
    //下载线程
    private Thread downLoadThread;
    //是否终止
    private boolean interceptFlag = false;
    /**
     * Read by the worker thread; if it is still null, new URL throws and the download ends in
     * DOWN_ERROR.
     */
    private String mApkUrl;

    private SweetUpdateAppDialog mAppDialog;

    private FlikerBar mFlikerbar;


    public UpdateManger(Context context){

        this.mContext = context;

    }

    /**
     * 开始下载更新
     */

    public void checkUpdate(){

        // Each call starts a fresh thread and leaves interceptFlag as it is, so a flag left true
        // stops the next download after its first chunk.
        downloadApk();

    }

    //开启一个子线程下载apk

    private void downloadApk() {

        downLoadThread = new Thread(mdownApkRunnable);

        downLoadThread.start();

    }

    //子线程的runable实体类

    private Runnable mdownApkRunnable = new Runnable(){

        @Override

        public void run() {

            HttpURLConnection conn = null;

            InputStream is = null;

            FileOutputStream fos = null;

            try {

                URL url = new URL(mApkUrl);

                conn = (HttpURLConnection) url.openConnection();

                conn.connect();

                // Any status other than 200 posts DOWN_ERROR without creating the file.
                int code = conn.getResponseCode();

                if (code == HttpURLConnection.HTTP_OK) {



                    int length = conn.getContentLength();

                    is = conn.getInputStream();

                    File file = new File(Constants.APP_PATH);

                    if (!file.exists()) {

                        // mkdir makes one level and its result is not checked; if the folder is
                        // still missing, opening the stream throws and the catch posts DOWN_ERROR.
                        file.mkdir();

                    }

                    File updateDir = new File(savePath);

                    if (!updateDir.exists()) {

                        updateDir.mkdir();

                    }

                    File apkFile = new File(saveFileName);

                    fos = new FileOutputStream(apkFile);

                    int count = 0;

                    byte[] buffer = new byte[1024];

                    while (true) {

                        int numreadlen = is.read(buffer);

                        count += numreadlen;

                        // Percentage of the reported length, e.g. 1024 of 4096 bytes gives 25; an
                        // update is posted for every read, the last one included.
                        progress = (((float) count / length) * 100);



                        //下载进度

                        mHandler.sendEmptyMessage(DOWN_UPDATE);

                        // read returns -1 at end of stream, which ends the loop with DOWN_OVER and
                        // so leads to installation.
                        if (numreadlen > 0) {

                            fos.write(buffer, 0, numreadlen);

                        } else {

                            mHandler.sendEmptyMessage(DOWN_OVER);

                            break;

                        }

                        // Checked after each written chunk; breaking here posts neither DOWN_OVER
                        // nor DOWN_ERROR, so nothing is installed and the partial file stays.
                        if (interceptFlag) {

                            break;

                        }

                    }

                } else {

                    mHandler.sendEmptyMessage(DOWN_ERROR);

                }

            } catch (Exception e) {

                e.printStackTrace();

                mHandler.sendEmptyMessage(DOWN_ERROR);

            } finally {

                DownloadIO.closeAll(fos, is);

                if (conn != null) conn.disconnect();

            }

        }

    };

    //处理信息

    private Handler mHandler = new Handler(){

        // The no-argument Handler binds to the looper of the thread that built this object, so the
        // FlikerBar calls run there rather than on the download thread.
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case DOWN_UPDATE:

                    mFlikerbar.setProgress(progress);

                    break;

                case DOWN_OVER:

                    mFlikerbar.finishLoad();
                    mFlikerbar.reset();

                    installApk();

                    break;

                case DOWN_ERROR:

                    mFlikerbar.reset();

                    ToastUtils.showToast(mContext, "下载失败");

                    break;

                default:

                    break;

            }

            super.handleMessage(msg);

        }

    };

    //安装apk

    protected void installApk() {

        File apkfile = new File(saveFileName);

        if (!apkfile.exists()) {

            return;

        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when mContext is not an Activity; setFlags replaces any earlier flags, and
        // addFlags below adds the URI grant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){

            Uri apkUri = FileProvider.getUriForFile(mContext, "com.sollato.ProfessionalEye.fileprovider", apkfile);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }else {

            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");

        }
        // Starts the installer only when some activity can handle the intent; otherwise the method
        // returns silently.
        if(mContext.getPackageManager().queryIntentActivities(intent,0).size()>0){
            mContext.startActivity(intent);
        }


    }

    public boolean isInterceptFlag() {

        return interceptFlag;

    }

    public void setInterceptFlag(boolean interceptFlag) {

        this.interceptFlag = interceptFlag;

    }

    public String getmApkUrl() {

        return mApkUrl;

    }

    public void setmApkUrl(String mApkUrl) {

        this.mApkUrl = mApkUrl;

    }

    public SweetUpdateAppDialog getmAppDialog() {

        return mAppDialog;

    }

    public void setmAppDialog(SweetUpdateAppDialog mAppDialog) {

        this.mAppDialog = mAppDialog;
        // Caches the dialog's bar for mHandler, so passing null here throws a
        // NullPointerException.
        mFlikerbar = mAppDialog.getFlikerBar();

    }
}

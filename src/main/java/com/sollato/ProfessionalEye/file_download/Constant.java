package com.sollato.ProfessionalEye.file_download;

import android.os.Environment;

import com.sollato.ProfessionalEye.greendao.dbManager.DownloadDbManager;
import com.sollato.ProfessionalEye.util.VideoUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;

/**
 * The lessons' download folder and the download records kept for it (file_download.DownloadInfo,
 * one record per url and user).
 */
public class Constant {
    /** The folder the lessons are downloaded into and scanned for videos, with a trailing slash. */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + VideoUtils.SCAN_FILE_PATH + "/";

    /** Stores a started download, replacing the record of the same url and user. */
    public static void saveDownloadItem(DownloadInfo info) {
        DownloadInfo stored = findStored(info);
        if (stored != null) info.setId(stored.getId());
        DownloadDbManager.getInstance().insertOrReplace(info);
    }

    /** Writes a download's state to its record; a download with no record stays unrecorded. */
    public static void updateDownloadInfo(DownloadInfo info) {
        DownloadInfo stored = findStored(info);
        if (stored == null) return;
        info.setId(stored.getId());
        DownloadDbManager.getInstance().getAbstractDao().update(info);
    }

    public static void removeDownloadItem(DownloadInfo info) {
        DownloadInfo stored = findStored(info);
        if (stored != null) DownloadDbManager.getInstance().getAbstractDao().deleteByKey(stored.getId());
    }

    /** Deletes a downloaded file of the download folder. */
    public static void deleteFile(String fileName) {
        if (fileName == null) return;
        File file = new File(FILE_PATH, fileName);
        if (file.isFile()) file.delete();
    }

    /** The record of the download: by its key, else by its url and user. */
    private static DownloadInfo findStored(DownloadInfo info) {
        if (info.getId() != null) {
            DownloadInfo byKey = DownloadDbManager.getInstance().getAbstractDao().load(info.getId());
            if (byKey != null) return byKey;
        }
        if (info.getUrl() == null) return null;
        QueryBuilder<DownloadInfo> qb = DownloadDbManager.getInstance().getQueryBuilder()
                .where(DownloadInfoDao.Properties.Url.eq(info.getUrl()));
        if (info.getUserId() != null) qb.where(DownloadInfoDao.Properties.UserId.eq(info.getUserId()));
        return qb.limit(1).unique();
    }
}

/*
 * Gives one shared access point to the download records table, built on first request. Each query
 * reads the DAO fresh from AppLct's session.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * The download records (file_download.DownloadInfo).
 */
public class DownloadDbManager extends BaseDbManager<DownloadInfo, Long> {
    private static volatile DownloadDbManager instance;

    private DownloadDbManager() {
    }

    /**
     * The first check runs without the lock; only when the field is null do threads lock and check
     * again before creating the instance.
     */
    public static DownloadDbManager getInstance() {
        if (instance == null) {
            synchronized (DownloadDbManager.class) {
                if (instance == null) {
                    instance = new DownloadDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<DownloadInfo, Long> getAbstractDao() {
        return AppLct.getDaoSession().getDownloadInfoDao();
    }
}

/*
 * Gives one shared access point to the banner cache table, created on first use. Queries run on
 * whatever DAO AppLct's session returns at each call.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.BannerCache;

import org.greenrobot.greendao.AbstractDao;

/**
 * The course tab's banner images as last loaded (entity.BannerCache).
 */
public class BannerDbManager extends BaseDbManager<BannerCache, Long> {
    private static volatile BannerDbManager instance;

    private BannerDbManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the locked second check stops two threads creating two.
     */
    public static BannerDbManager getInstance() {
        if (instance == null) {
            synchronized (BannerDbManager.class) {
                if (instance == null) {
                    instance = new BannerDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<BannerCache, Long> getAbstractDao() {
        return AppLct.getDaoSession().getBannerCacheDao();
    }
}

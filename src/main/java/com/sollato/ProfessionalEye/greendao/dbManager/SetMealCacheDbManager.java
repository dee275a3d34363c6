/*
 * Gives one shared access point to the table of downloaded courses and their lessons, created on
 * first use. Each query reads the DAO from AppLct's session at call time.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.SetMealCache;

import org.greenrobot.greendao.AbstractDao;

/**
 * The downloaded courses with their lessons (entity.SetMealCache).
 */
public class SetMealCacheDbManager extends BaseDbManager<SetMealCache, Long> {
    private static volatile SetMealCacheDbManager instance;

    private SetMealCacheDbManager() {
    }

    /**
     * Double-checked locking on the volatile field: later calls return without locking, and the
     * locked inner check ensures one instance is built.
     */
    public static SetMealCacheDbManager getInstance() {
        if (instance == null) {
            synchronized (SetMealCacheDbManager.class) {
                if (instance == null) {
                    instance = new SetMealCacheDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<SetMealCache, Long> getAbstractDao() {
        return AppLct.getDaoSession().getSetMealCacheDao();
    }
}

/*
 * Gives one shared access point to the hot news table, created on first use. Each query asks
 * AppLct's session for the DAO at that moment.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.InformList;

import org.greenrobot.greendao.AbstractDao;

/**
 * The hot news list as last loaded (entity.InformList, one row).
 */
public class InformListDbManager extends BaseDbManager<InformList, Long> {
    private static volatile InformListDbManager instance;

    private InformListDbManager() {
    }

    /**
     * The outer check avoids the lock on later calls; the locked inner check keeps racing first
     * callers from each building an instance.
     */
    public static InformListDbManager getInstance() {
        if (instance == null) {
            synchronized (InformListDbManager.class) {
                if (instance == null) {
                    instance = new InformListDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<InformList, Long> getAbstractDao() {
        return AppLct.getDaoSession().getInformListDao();
    }
}

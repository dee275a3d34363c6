/*
 * Gives one lazily created shared access point to the vision records table; queries fetch the DAO
 * from AppLct's session on every call.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.EyeDegreeInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * The vision records of EyeRecordActivity.
 */
public class EyeDegreeDbManager extends BaseDbManager<EyeDegreeInfo, Long> {
    private static EyeDegreeDbManager instance;

    /**
     * Synchronized, so only one instance comes out of this method even when threads race on first
     * use.
     */
    public static synchronized EyeDegreeDbManager getInstance() {
        if (instance == null) {
            instance = new EyeDegreeDbManager();
        }
        return instance;
    }

    @Override
    public AbstractDao<EyeDegreeInfo, Long> getAbstractDao() {
        return AppLct.getDaoSession().getEyeDegreeInfoDao();
    }
}

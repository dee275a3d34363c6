/*
 * Gives one shared access point to the user profile table, created lazily. Queries go through the
 * DAO that AppLct's session returns on each call.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.UserInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * The signed-in user's profile as last fetched (entity.UserInfo, one row).
 */
public class UserInfoDbManager extends BaseDbManager<UserInfo, Long> {
    private static volatile UserInfoDbManager instance;

    private UserInfoDbManager() {
    }

    /**
     * Double-checked locking: the first check avoids the lock once the instance exists, and the
     * second runs under the lock so only one instance is ever stored.
     */
    public static UserInfoDbManager getInstance() {
        if (instance == null) {
            synchronized (UserInfoDbManager.class) {
                if (instance == null) {
                    instance = new UserInfoDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<UserInfo, Long> getAbstractDao() {
        return AppLct.getDaoSession().getUserInfoDao();
    }
}

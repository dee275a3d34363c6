/*
 * Gives one shared access point to the course grid table, created lazily on first use. Each query
 * asks AppLct's session for the DAO again.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.CourseEntity;

import org.greenrobot.greendao.AbstractDao;

/**
 * The course tab's grid rows as last loaded (entity.CourseEntity).
 */
public class CourseDbManager extends BaseDbManager<CourseEntity, Long> {
    private static volatile CourseDbManager instance;

    private CourseDbManager() {
    }

    /**
     * The unlocked check skips the lock once the instance exists; the inner check stops a second
     * instance being created when two threads pass the first check together.
     */
    public static CourseDbManager getInstance() {
        if (instance == null) {
            synchronized (CourseDbManager.class) {
                if (instance == null) {
                    instance = new CourseDbManager();
                }
            }
        }
        return instance;
    }

    @Override
    public AbstractDao<CourseEntity, Long> getAbstractDao() {
        return AppLct.getDaoSession().getCourseEntityDao();
    }
}

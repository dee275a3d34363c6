/*
 * Gives one lazily created shared access point to the course details table; every query fetches
 * the DAO from AppLct's session at call time.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.CourseInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * The course details cache (entity.CourseInfo), one row per course and user.
 */
public class CourseInfoDbManager extends BaseDbManager<CourseInfo, Long> {

    private static CourseInfoDbManager instance;

    private CourseInfoDbManager() {
    }

    /**
     * The whole method is synchronized, so each call takes the class lock, including calls after
     * the instance exists.
     */
    public static synchronized CourseInfoDbManager getInstance() {
        if (instance == null) {
            instance = new CourseInfoDbManager();
        }
        return instance;
    }

    @Override
    public AbstractDao<CourseInfo, Long> getAbstractDao() {
        return AppLct.getDaoSession().getCourseInfoDao();
    }
}

/*
 * Gives one lazily created shared access point to the course order table. Queries go through the
 * DAO that AppLct's session returns at each call.
 */
package com.sollato.ProfessionalEye.greendao.dbManager;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.entity.CourseOrderList;

import org.greenrobot.greendao.AbstractDao;

/**
 * The course order cache (the last order list the server answered).
 */
public class CourseOrderListDbManager extends BaseDbManager<CourseOrderList, Long> {

    private static CourseOrderListDbManager instance;

    private CourseOrderListDbManager() {
    }

    /**
     * The class lock is held for the whole check and creation, so concurrent first calls still
     * yield one instance.
     */
    public static synchronized CourseOrderListDbManager getInstance() {
        if (instance == null) {
            instance = new CourseOrderListDbManager();
        }
        return instance;
    }

    @Override
    public AbstractDao<CourseOrderList, Long> getAbstractDao() {
        return AppLct.getDaoSession().getCourseOrderListDao();
    }
}

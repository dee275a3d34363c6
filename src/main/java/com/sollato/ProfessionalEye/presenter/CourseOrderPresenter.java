package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 课程订单presenter接口
 */

public interface CourseOrderPresenter {

    /**
     * Loads orders for the user's own case courses.
     */
    void getSelfCourseOrderList(Context context);

    void getCustomCourseOrderList(Context context);
}

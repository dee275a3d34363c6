package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 课程presenter接口
 */

public interface CoursePresenter {

    /**
     * The implementation passes position on unchanged.
     */
    void getBannerList(Context context, int position);

    void getCourseType(Context context, int get_courses, int app_bar);
}

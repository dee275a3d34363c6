package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 课程presenter接口
 */

public interface CoursePresenter {

    /**
     * The implementation names this parameter utype and passes it on unchanged.
     */
    void getBannerList(Context context, int type);

    void getCourseType(Context context, int user_id, int type);
}

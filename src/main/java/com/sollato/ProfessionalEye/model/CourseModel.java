package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 课程
 */
public interface CourseModel extends IModel{
    /**
     * position is the only filter this request takes.
     */
    void getBannerList(Context context, int position, OnServiceListener onServiceListener);

    void getCourseType(Context context, int getCourses, int appBar, OnServiceListener onServiceListener);
}

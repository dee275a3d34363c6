package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 课程
 */
public interface CourseModel extends IModel{
    /**
     * type is the only filter this request takes; getCourseType adds parentId.
     */
    void getBannerList(Context context, int type, OnServiceListener onServiceListener);

    void getCourseType(Context context, int type, int parentId, OnServiceListener onServiceListener);
}

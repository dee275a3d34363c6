package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 课程相关model
 */
public interface CourseOrderModel extends IModel {

    /**
     * 客服订购课程列表
     */
    void getCustomCourseOrderList(Context context, OnServiceListener listener);

    /**
     * 用户自购课程列表
     */
    void getSelfCourseOrderList(Context context, OnServiceListener listener);
}

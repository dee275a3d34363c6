package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 行业数据
 */
public interface HotInformModel extends IModel {

    /**
     * 获取数据
     * @param context
     * @param listener
     */
    void getInformList(Context context, OnServiceListener listener);
}

package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 推广码
 */
public interface ExtensionModel extends IModel {

    /**
     * 获取推广码
     * @param context
     * @param id
     * @param listener
     */
    void getExtensionCode(Context context, String id, OnServiceListener listener);
}

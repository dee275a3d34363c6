package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 登录
 */
public interface LoginModel extends IModel {

    /**
     * 获取验证码
     * @param context
     * @param phone
     * @param listener
     */
    void getVerifyCode(Context context, String phone, OnServiceListener listener);

    /**
     * 登录
     * @param context
     * @param phone
     * @param code
     * @param listener
     */
    void login(Context context, String phone, String code, int utype, OnServiceListener listener);
}

/*
 * Declares logout, which takes cellphone, smscode and utype and reports through an
 * OnServiceListener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 【注销】model接口
 */

public interface SettingModel extends IModel{

    void logout(Context context, String cellphone, String smscode, int utype, OnServiceListener listener);
}

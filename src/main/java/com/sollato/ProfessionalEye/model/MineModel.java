/*
 * Declares one call that fetches user information and reports it to an OnServiceListener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface MineModel extends IModel {
    void getUserInfo(Context context,final OnServiceListener listener);
}

/*
 * Contract with one request, getUserInfo, taking an Android Context.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface MinePresenter {
    void getUserInfo(Context context);
}

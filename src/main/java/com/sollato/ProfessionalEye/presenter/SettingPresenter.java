/*
 * Contract for a logout request carrying mobile number, verification code and login type.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface SettingPresenter {
    void reqLogout(Context activity, String mobileNo, String verifyCode, int loginType);
}

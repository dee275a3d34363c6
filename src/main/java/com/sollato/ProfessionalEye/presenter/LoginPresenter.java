package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * Implemented by LoginPresenterImp, which reports results through LoginView callbacks.
 */
public interface LoginPresenter {
    void reqLogin(Context activity, String mobileNo, String verifyCode, int loginType);
    void getVerifyCode(Context activity, String mobileNo);
}

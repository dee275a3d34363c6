/*
 * Login and verify-code callbacks: login success receives a BaseEntity typed with LoginInfo, while
 * the verify-code result arrives as a raw BaseEntity.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.LoginInfo;

public interface LoginView extends IView {

    void onLoginSuccess(BaseEntity<LoginInfo> user);

    void onFailed(String msg);
    
    void onGetVerifyCodeSuccess(BaseEntity verifyCode);

    void onGetVerifyCodeFailed(String msg);
}

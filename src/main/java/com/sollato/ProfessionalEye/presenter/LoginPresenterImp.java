/*
 * Drives phone login and verification-code requests through LoginModelImp, reporting each outcome
 * first to an OnLoadStatusListener and then to the bound LoginView. Both requests share one
 * listener. A screen running them together therefore sees interleaved onLoading, onSuccess and
 * onError calls, with no way to tell which request each call belongs to. setOnLoadStatusListener
 * must be called before either request, because the listener is used without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.LoginModel;
import com.sollato.ProfessionalEye.model.LoginModelImp;
import com.sollato.ProfessionalEye.view.LoginView;

public class LoginPresenterImp extends BasePresenter<LoginView> implements LoginPresenter {
    private LoginModel model;
    private OnLoadStatusListener statusListener;

    public LoginPresenterImp() {
        model = new LoginModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void reqLogin(Context context, String mobileNo, String verifyCode, int loginType) {
        statusListener.onLoading();
        // mobileNo, verifyCode and loginType go to the model unchanged; no validation happens
        // here.
        model.login(context, mobileNo, verifyCode, loginType, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                final BaseEntity entity = (BaseEntity) result;
                if (getView() != null) {
                    getView().onLoginSuccess(entity);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if (getView() != null) {
                    // A login failure goes to the general onFailed callback, while
                    // verification-code failures use their own onGetVerifyCodeFailed.
                    getView().onFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {
            }
        });
    }

    @Override
    public void getVerifyCode(Context activity, String mobileNo) {
        statusListener.onLoading();
        model.getVerifyCode(activity, mobileNo, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                // Status code 1000 is the same on success and error, so listeners must tell
                // outcomes apart by which method runs.
                statusListener.onSuccess(1000);
                final BaseEntity entity = (BaseEntity) result;
                if (getView() != null) {
                    getView().onGetVerifyCodeSuccess(entity);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if (getView() != null) {
                    getView().onGetVerifyCodeFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {
            }
        });
    }

    public interface OnLoadStatusListener {
        void onLoading();
        void onError(int status);
        void onSuccess(int status);
    }
}

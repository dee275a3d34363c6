/*
 * Sends a logout request through SettingModelImp and reports its result to an OnLoadStatusListener
 * and to the bound SettingView. The logout call takes the same mobile number, verification code
 * and login type as the login request in LoginPresenterImp. The listener must be set with
 * setOnLoadStatusListener before reqLogout, because it is used without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.SettingModel;
import com.sollato.ProfessionalEye.model.SettingModelImp;
import com.sollato.ProfessionalEye.view.SettingView;

/**
 * Presenter for SettingView, built on SettingModel. The status listener is notified before the view
 * on every outcome.
 */
public class SettingPresenterImp extends BasePresenter<SettingView> implements SettingPresenter {
    private SettingModel model;
    private OnLoadStatusListener statusListener;

    public SettingPresenterImp() {
        model = new SettingModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void reqLogout(Context context, String mobileNo, String verifyCode, int loginType) {
        statusListener.onLoading();
        // All four arguments reach the model unchanged; nothing is validated here.
        model.logout(context, mobileNo, verifyCode, loginType, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The model must deliver a BaseEntity; a different type would fail here after the
                // listener had already seen onSuccess(1000).
                final BaseEntity entity = (BaseEntity) result;
                if (getView() != null) {
                    getView().onLogoutSuccess(entity);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if (getView() != null) {
                    getView().onLogoutFailed(errMsg);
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

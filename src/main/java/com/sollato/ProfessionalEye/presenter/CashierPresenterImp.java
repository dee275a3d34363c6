/*
 * Implements cashier by running LoginModelImp.login with the given cellphone, smscode and utype.
 * It reports the outcome both to a load-status listener and to a CashierView.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.LoginModel;
import com.sollato.ProfessionalEye.model.LoginModelImp;
import com.sollato.ProfessionalEye.view.CashierView;

/**
 * 【收银台】presenter层
 */

public class CashierPresenterImp extends BasePresenter<CashierView> implements CashierPresenter {

    /**
     * Must be set before cashier is called, because cashier uses it without a null check.
     */
    private OnLoadStatusListener statusListener;
    private LoginModel model = new LoginModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }


    @Override
    public void cashier(Context context, String cellphone, String smscode, int utype) {
        statusListener.onLoading();
        model.login(context, cellphone, smscode, utype, new OnServiceListener() {
            // Status 1000 is reported before the view is touched. The data is cast to BaseEntity,
            // so a result of any other type throws ClassCastException here.
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                BaseEntity info = (BaseEntity) data;
                if(getView() != null){
                    getView().onSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onFailed(msg);
                }
            }

            // The two-argument error callback does nothing.
            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    public interface OnLoadStatusListener {
        public void onLoading();
        public void onError(int what);
        public void onSuccess(int what);
    }
}

/*
 * Connects an AccountView to AccountModelImp for loading recharge options and creating WX orders.
 * Each request first reports onLoading to the status listener and passes its arguments to the
 * model. When the model calls back, it reports 1000 to the status listener, then hands the cast
 * result or the error message to the view.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOption;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.AccountModel;
import com.sollato.ProfessionalEye.model.AccountModelImp;
import com.sollato.ProfessionalEye.view.AccountView;

/**
 * 【finance】presenter层
 */

public class AccountPresenterImp extends BasePresenter<AccountView> implements AccountPresenter{

    /**
     * Must be set through setOnLoadStatusListener before either request method runs, since both
     * call it without a null check.
     */
    private OnLoadStatusListener statusListener;
    private AccountModel model = new AccountModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }

    /**
     * 获取充值选项
     * @param context
     * @param platform
     */
    @Override
    public void reqRechargeOption(Context context, int platform) {
        statusListener.onLoading();
        // On success the data is cast to RechargeOption, so the model must deliver that type. The
        // view is skipped when getView() returns null, but the status listener is still notified.
        model.getRechargeOption(context, platform, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                RechargeOption info = (RechargeOption)data;
                if(getView() != null){
                    getView().onGetRechargeOptionSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetRechargeOptionFailed(msg);
                }
            }

            // The two-argument onError is empty, so a model that reports through it causes no
            // status or view update.
            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    @Override
    public void createWXOrder(Context context, int recharge_id, int scene) {
        statusListener.onLoading();
        model.createWXOrder(context, recharge_id, scene, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                OrderCreate info = (OrderCreate)data;
                if(getView() != null){
                    getView().onCreateWXOrderSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onCreateWXOrderFailed(msg);
                }
            }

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

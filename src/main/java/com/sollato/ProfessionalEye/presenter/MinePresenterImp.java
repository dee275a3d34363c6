/*
 * Loads user info through MineModelImp and reports the result first to an OnLoadStatusListener,
 * then to the bound MineView. It follows the same path as the user-info request in
 * MainPresenterImp, but with its own model and view types. setOnLoadStatusListener must run first,
 * since the listener is not null-checked.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.MineModel;
import com.sollato.ProfessionalEye.model.MineModelImp;
import com.sollato.ProfessionalEye.view.MineView;

public class MinePresenterImp extends BasePresenter<MineView> implements MinePresenter {

    private MineModel model;
    private OnLoadStatusListener statusListener;

    public MinePresenterImp() {
        model = new MineModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void getUserInfo(Context context) {
        statusListener.onLoading();
        model.getUserInfo(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The model must deliver a UserInfo; the status listener is told of success before
                // this cast runs.
                final UserInfo entity = (UserInfo) result;
                if (getView() != null) {
                    getView().onGetUserInfoSuccess(entity);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                // Without a bound view the error message is dropped, though the listener has
                // already received onError(1000).
                if (getView() != null) {
                    getView().onGetUserInfoFailed(errMsg);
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

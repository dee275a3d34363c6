/*
 * Runs the version check and the user-info fetch through MainModelImp, sending each result first
 * to an OnLoadStatusListener and then, if one is bound, to the MainView. The two requests share
 * one listener and the same status code 1000, so the listener cannot tell overlapping calls apart.
 * setOnLoadStatusListener has to come before any request, because the listener is used without a
 * null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.VersionCheck;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.MainModel;
import com.sollato.ProfessionalEye.model.MainModelImp;
import com.sollato.ProfessionalEye.view.MainView;

public class MainPresenterImp extends BasePresenter<MainView> implements MainPresenter {
    private MainModel model;
    private OnLoadStatusListener statusListener;

    public MainPresenterImp() {
        model = new MainModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener){
        this.statusListener = statusListener;
    }

    @Override
    public void getVersionCheckInfo(Context context, int platform, String version) {
        statusListener.onLoading();
        // platform and version are passed to the model exactly as given.
        model.versionCheck(context, platform, version, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The cast requires the model to deliver a VersionCheck here, just as getUserInfo
                // requires a UserInfo.
                final VersionCheck versionCheck = (VersionCheck) result;
                if(getView() != null){
                    getView().onVersionCheckSuccess(versionCheck);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onVersionCheckFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {

            }
        });
    }

    @Override
    public void getUserInfo(Context context) {
        statusListener.onLoading();
        model.getUserInfo(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                final UserInfo userInfo = (UserInfo) result;
                if(getView() != null){
                    getView().onGetUserInfoSuccess(userInfo);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetUserInfoFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {

            }
        });
    }

    @Override
    public void getCmdToServerData(Context context) {

    }

    /**
     * Because this listener type is nested here, it is separate from the same-named interfaces of
     * the other presenters. One listener object can serve several presenters only by implementing
     * each of them.
     */
    public interface OnLoadStatusListener {
        void onLoading();
        void onError(int status);
        void onSuccess(int status);
    }
}

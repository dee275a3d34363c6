/*
 * Requests an extension code for an id through ExtensionModelImp and passes the outcome to two
 * places: first to an OnLoadStatusListener for loading state, then to the bound ExtensionView. A
 * caller must call setOnLoadStatusListener before getExtensionCode, because the request uses the
 * listener without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.ExtendCode;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.ExtensionModel;
import com.sollato.ProfessionalEye.model.ExtensionModelImp;
import com.sollato.ProfessionalEye.view.ExtensionView;

public class ExtensionPresenterImp extends BasePresenter<ExtensionView> implements ExtensionPresenter {
    private ExtensionModel model;
    private OnLoadStatusListener statusListener;

    public ExtensionPresenterImp() {
        model = new ExtensionModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void getExtensionCode(Context context,  String id) {
        // onLoading fires before the model call, so the listener hears it even when the model
        // answers at once.
        statusListener.onLoading();
        model.getExtensionCode(context, id, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The cast requires the model to deliver an ExtendCode; it runs after
                // onSuccess(1000), so the listener is notified before any cast failure.
                final ExtendCode entity = (ExtendCode) result;
                if (getView() != null) {
                    getView().onGetExtensionCodeSuccess(entity);
                }
            }

            @Override
            public void onError(String errMsg) {
                statusListener.onError(1000);
                if (getView() != null) {
                    getView().onGetExtensionCodeFailed(errMsg);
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

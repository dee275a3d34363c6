/*
 * Requests ProductExp data through ProductExpModelImp and passes it first to an
 * OnLoadStatusListener, then to the bound ProductExpoundView. The class implements
 * ProductExpoundPresenter even though its own name is shorter. setOnLoadStatusListener must come
 * before getProductExp, since the listener is used without a null check.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.ProductExp;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.ProductExpModel;
import com.sollato.ProfessionalEye.model.ProductExpModelImp;
import com.sollato.ProfessionalEye.view.ProductExpoundView;

public class ProductExpPresenterImp extends BasePresenter<ProductExpoundView> implements ProductExpoundPresenter {

    private ProductExpModel model;
    private OnLoadStatusListener statusListener;

    public ProductExpPresenterImp() {
        model = new ProductExpModelImp();
    }

    public void setOnLoadStatusListener(OnLoadStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void getProductExp(Context context) {
        statusListener.onLoading();
        model.getProductExp(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object result) {
                statusListener.onSuccess(1000);
                // The model must deliver a ProductExp; onSuccess(1000) has already gone to the
                // listener when this cast runs.
                final ProductExp productExp = (ProductExp) result;
                if (getView() != null) {
                    getView().onGetProductExpSuccess(productExp);
                }
            }

            @Override
            public void onError(String errMsg) {
                // The error code 1000 matches the success code, so only the method called
                // distinguishes the outcomes.
                statusListener.onError(1000);
                if (getView() != null) {
                    getView().onGetProductExpFailed(errMsg);
                }
            }

            @Override
            public void onError(String response, int type) {
            }
        });
    }

    /**
     * This nested listener is its own type, not shared with the other presenters' same-named
     * interfaces.
     */
    public interface OnLoadStatusListener {
        void onLoading();
        void onError(int status);
        void onSuccess(int status);
    }
}

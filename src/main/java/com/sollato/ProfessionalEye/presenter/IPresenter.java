package com.sollato.ProfessionalEye.presenter;

import com.sollato.ProfessionalEye.view.IView;

/**
 * Bind a view with attachView and release it with detachView; callbacks null-check getView().
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);

    void detachView();
}

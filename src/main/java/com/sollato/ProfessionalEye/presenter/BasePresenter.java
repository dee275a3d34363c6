/*
 * Keeps a reference to the screen it serves between attach and detach.
 */
package com.sollato.ProfessionalEye.presenter;

import com.sollato.ProfessionalEye.view.IView;

/**
 * Holds the attached view; null once detached.
 */
public class BasePresenter<V extends IView> implements IPresenter<V> {
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Returns null before attachView or after detachView, so callers check before use.
     */
    public V getView() {
        return view;
    }
}

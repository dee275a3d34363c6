/*
 * Implements WelComePresenter for a WelView; its welCome method leaves the view and the context
 * untouched.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.view.WelView;

public class WelComePresenterImp extends BasePresenter<WelView> implements WelComePresenter {
    @Override
    public void welCome(Context context) {

    }
}

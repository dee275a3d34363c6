package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * Implemented by MainPresenterImp; modle and term go unchanged to the version check.
 */
public interface MainPresenter {
    void getVersionCheckInfo(Context context, int modle, String term);
    void getUserInfo(Context context);
    void getCmdToServerData(Context context);
}

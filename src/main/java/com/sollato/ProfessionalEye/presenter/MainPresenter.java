package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * Implemented by MainPresenterImp; platform and version go unchanged to the version check.
 */
public interface MainPresenter {
    void getVersionCheckInfo(Context context, int platform, String version);
    void getUserInfo(Context context);
    void getCmdToServerData(Context context);
}

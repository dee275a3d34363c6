package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface MainModel extends IModel {
    /**
     * The String argument is sent to the server as the version value.
     */
    void versionCheck(Context context,int platform,String version, final OnServiceListener listener);
    void getUserInfo(Context context,final OnServiceListener listener);
    /**
     * Takes no token or extra input, only the context and listener.
     */
    void getCmdToServerData(Context context, OnServiceListener listener);
}

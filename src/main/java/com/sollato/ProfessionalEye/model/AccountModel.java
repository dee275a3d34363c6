/*
 * Declares two account requests, recharge options by platform and a WX order by recharge id and
 * scene, each answered through a listener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface AccountModel extends IModel {
    void getRechargeOption(Context context, int platform, OnServiceListener onServiceListener);

    void createWXOrder(Context context, int rechargeId, int scene, OnServiceListener onServiceListener);
}

package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 【finance】presenter接口
 */

public interface AccountPresenter {

    /**
     * Requests the recharge options for the given platform.
     */
    void reqRechargeOption(Context context, int platform);

    void createWXOrder(Context context, int recharge_id, int scene);
}

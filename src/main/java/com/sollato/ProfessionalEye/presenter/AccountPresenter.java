package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 【finance】presenter接口
 */

public interface AccountPresenter {

    /**
     * Requests the recharge options for the given user type.
     */
    void reqRechargeOption(Context context, int utype);

    void createWXOrder(Context context, int product_id, int utype);
}

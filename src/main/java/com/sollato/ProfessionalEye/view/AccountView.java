/*
 * Callbacks that report the outcome of loading recharge options and of creating an order, each as
 * a success payload or a failure message.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOption;

public interface AccountView extends IView {

    void onGetRechargeOptionSuccess(RechargeOption rechargeOption);

    void onGetRechargeOptionFailed(String msg);

    void onCreateWXOrderSuccess(OrderCreate orderCreate);

    void onCreateWXOrderFailed(String msg);

}

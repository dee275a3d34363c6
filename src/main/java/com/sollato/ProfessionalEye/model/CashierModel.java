package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

/**
 * 收银台
 */
public interface CashierModel extends IModel {

    /**
     * cellphone and smscode are forwarded unchanged to the login request.
     */
    void cashier(Context context, String cellphone, String smscode, int utype, OnServiceListener listener);
}

/*
 * Declares cashier, which takes a Context, cellphone, smscode and utype.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

/**
 * 【收银台】presenter接口
 */

public interface CashierPresenter {
    void cashier(Context context, String cellphone, String smscode, int utype);

}

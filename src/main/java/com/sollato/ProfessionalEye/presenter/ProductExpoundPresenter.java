/*
 * Contract with a single request, getProductExp, taking an Android Context.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface ProductExpoundPresenter {
    void getProductExp(Context context);
}

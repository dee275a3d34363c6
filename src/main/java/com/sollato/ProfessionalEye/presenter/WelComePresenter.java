/*
 * Contract with one welCome request that takes an Android Context.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface WelComePresenter {
    public void welCome(Context context);
}

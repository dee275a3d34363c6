/*
 * Contract for requesting the hot inform list with a Context.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface HotInformPresenter {
    void getInformList(Context context);
}

/*
 * Contract with a single request, getPlayRecord, that takes an Android Context.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface PlayRecordPresenter {
    void getPlayRecord(Context context);
}

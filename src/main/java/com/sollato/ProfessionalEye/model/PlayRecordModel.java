/*
 * Declares one call that fetches play records and reports them through a listener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface PlayRecordModel extends IModel {
    void getPlayRecord(Context context,final OnServiceListener listener);
}

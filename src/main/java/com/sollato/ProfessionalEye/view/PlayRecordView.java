/*
 * Delivers a PlayRecord on success, or a failure message string.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.PlayRecord;

public interface PlayRecordView extends IView {

    void onGetPlayRecordSuccess(PlayRecord playRecord);

    void onGetPlayRecordFailed(String msg);
}

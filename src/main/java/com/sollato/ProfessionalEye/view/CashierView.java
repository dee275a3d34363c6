/*
 * Reports one request's outcome, either as an untyped BaseEntity on success or as a message on
 * failure.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.BaseEntity;

public interface CashierView extends IView {

    void onSuccess(BaseEntity user);
    
    void onFailed(String msg);

}

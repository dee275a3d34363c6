/*
 * Delivers a ProductExp result on success, or a message string when the request fails.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.ProductExp;

public interface ProductExpoundView extends IView {

    void onGetProductExpSuccess(ProductExp productExp);

    void onGetProductExpFailed(String msg);

}

/*
 * Delivers an ExtendCode result on success, or a message string on failure.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.ExtendCode;

public interface ExtensionView extends IView {

    void onGetExtensionCodeSuccess(ExtendCode extendCode);

    void onGetExtensionCodeFailed(String msg);
}

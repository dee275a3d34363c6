/*
 * Delivers a UserInfo on success, or a message string on failure.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.UserInfo;

public interface MineView extends IView {

    void onGetUserInfoSuccess(UserInfo userInfo);

    void onGetUserInfoFailed(String msg);

}

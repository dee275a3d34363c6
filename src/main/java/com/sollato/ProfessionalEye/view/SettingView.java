/*
 * Logout callbacks: success receives a BaseEntity typed with LoginInfo, and failure receives a
 * message string.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.LoginInfo;

public interface SettingView extends IView {

   void onLogoutSuccess(BaseEntity<LoginInfo> user);

   void onLogoutFailed(String msg);
    
}

/*
 * Callbacks for user-info and version-check results, plus a parameterless onGetCmdToServerData
 * notification that carries no data.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.VersionCheck;

public interface MainView extends IView {

    void onGetCmdToServerData();

    void onGetUserInfoSuccess(UserInfo userInfo);

    void onGetUserInfoFailed(String msg);

    void onVersionCheckSuccess(VersionCheck versionCheck);

    void onVersionCheckFailed(String msg);

}

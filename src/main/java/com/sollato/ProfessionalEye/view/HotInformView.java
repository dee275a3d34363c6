/*
 * Delivers a list of InformList.ListDTO items on success, or a failure message string.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.InformList;

import java.util.List;

public interface HotInformView extends IView {

    void onGetInformListSuccess(List<InformList.ListDTO> informList);

    void onGetInformListFailed(String msg);

}

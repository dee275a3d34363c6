/*
 * Two parallel list callbacks, for regular and custom orders, both delivering
 * CourseOrderList.ListDTO items; each failure callback receives only a message.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.CourseOrderList;

import java.util.List;

public interface OrderView extends IView {

    void onGetOrderSuccess(List<CourseOrderList.ListDTO> listDTOList);

    void onGetOrderFailed(String msg);

    void onGetCustomOrderSuccess(List<CourseOrderList.ListDTO> listDTOList);

    void onGetCustomOrderFailed(String msg);

}

/*
 * Callbacks that deliver course-type entities or banner list items, each paired with a failure
 * callback that receives only a message.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.BannerList;
import com.sollato.ProfessionalEye.entity.CourseEntity;

import java.util.List;

public interface CourseView extends IView {

    void onGetCourseTypeSuccess(List<CourseEntity> courseEntities);

    void onGetCourseTypeFailed(String msg);

    void onGetBannerListSuccess(List<BannerList.ListDTO> bannerList);

    void onGetBannerListFailed(String msg);
}

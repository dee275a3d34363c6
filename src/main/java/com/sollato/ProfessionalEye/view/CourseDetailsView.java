/*
 * Success and failure callbacks for three separate operations: fetching course details, the
 * eyes-track upload and writing a play record. Each failure carries only a message string.
 */
package com.sollato.ProfessionalEye.view;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseInfo;

public interface CourseDetailsView extends IView {

    void onGetCourseDetailsSuccess(CourseInfo courseInfo);

    void onGetCourseDetailsFailed(String msg);

    void onEyesTrackUploadSuccess(BaseEntity entity);

    void onEyesTrackUploadFailed(String msg);

    void onWritePlayRecordSuccess(BaseEntity entity);

    void onWritePlayRecordFailed(String msg);


}

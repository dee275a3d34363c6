/*
 * Declares course-detail requests that fetch a course by id, record play progress and upload
 * eye-watch seconds, each reporting through an OnServiceListener.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;

public interface CourseDetailsModel extends IModel {
    void getCourseDetails(Context context, int courseId, OnServiceListener onServiceListener);

    void writePlayRecord(Context context, int courseId, int progress, int seconds, int index, OnServiceListener onServiceListener);

    void eyesTrackUpload(Context context, int seconds, OnServiceListener onServiceListener);
}

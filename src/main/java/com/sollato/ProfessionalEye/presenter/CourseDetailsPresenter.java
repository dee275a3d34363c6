/*
 * Declares getCourseDetails, writePlayRecord and eyesTrackUpload, each taking a Context plus
 * integer arguments.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

public interface CourseDetailsPresenter {

    void getCourseDetails(Context context, int course_id);

    void writePlayRecord(Context context, int course_id, int progress, int seconds, int index);

    void eyesTrackUpload(Context context, int seconds);
}

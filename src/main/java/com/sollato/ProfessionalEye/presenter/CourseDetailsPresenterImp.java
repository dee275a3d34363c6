/*
 * Drives a CourseDetailsView through CourseDetailsModelImp. getCourseDetails and writePlayRecord
 * wrap their model calls in load-status notifications: onLoading first, then onSuccess or onError
 * with 1000. eyesTrackUpload talks only to the view. Results are cast to CourseInfo or BaseEntity
 * and forwarded to the matching view callback when getView() is non-null, and failure messages are
 * forwarded the same way.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.CourseDetailsModel;
import com.sollato.ProfessionalEye.model.CourseDetailsModelImp;
import com.sollato.ProfessionalEye.view.CourseDetailsView;

/**
 * 课程详情presenter层
 */

public class CourseDetailsPresenterImp extends BasePresenter<CourseDetailsView> implements CourseDetailsPresenter{

    /**
     * Needed by getCourseDetails and writePlayRecord, which call it without a null check.
     * eyesTrackUpload does not use it, so it works without a listener being set.
     */
    private OnLoadStatusListener statusListener;
    private CourseDetailsModel model = new CourseDetailsModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }

    /***
     * 获取课程详情
     *
     * @param context
     * @param course_id
     */
    @Override
    public void getCourseDetails(Context context, int course_id) {
        statusListener.onLoading();
        model.getCourseDetails(context, course_id, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                // The model result must be a CourseInfo. Any other type throws ClassCastException
                // before the view is reached, after status 1000 has already been reported.
                CourseInfo info = (CourseInfo)data;
                if(getView() != null){
                    getView().onGetCourseDetailsSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetCourseDetailsFailed(msg);
                }
            }

            // This two-argument error callback is empty, like the others in this class; errors
            // delivered through it reach neither the status listener nor the view.
            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    /**
     * 学习记录
     *
     * @param context
     * @param course_id
     * @param progress
     * @param seconds
     * @param index
     */
    @Override
    public void writePlayRecord(Context context, int course_id, int progress, int seconds, int index) {
        statusListener.onLoading();
        // course_id, progress, seconds and index are passed to the model unchanged, and the
        // success data is treated as a plain BaseEntity.
        model.writePlayRecord(context, course_id, progress, seconds, index, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                BaseEntity info = (BaseEntity)data;
                if(getView() != null){
                    getView().onWritePlayRecordSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onWritePlayRecordFailed(msg);
                }
            }

            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    /**
     * 上传课程轨迹
     *
     * @param context
     * @param seconds
     */
    @Override
    public void eyesTrackUpload(Context context, int seconds) {
        // No onLoading or status result is sent here, so uploads leave the status listener
        // untouched.
        model.eyesTrackUpload(context, seconds, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                BaseEntity info = (BaseEntity)data;
                if(getView() != null){
                    getView().onEyesTrackUploadSuccess(info);
                }
            }

            @Override
            public void onError(String msg) {
                if(getView() != null){
                    getView().onEyesTrackUploadFailed(msg);
                }
            }

            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    public interface OnLoadStatusListener {
        public void onLoading();
        public void onError(int what);
        public void onSuccess(int what);
    }
}

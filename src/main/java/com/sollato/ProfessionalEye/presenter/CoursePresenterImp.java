/*
 * Fetches banner lists and course types for a CourseView through CourseModelImp. Each request
 * reports onLoading and forwards its integer arguments to the model. When the model calls back, it
 * reports 1000 to the status listener, then hands the List or the error message to the view's
 * matching success or failure method.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.CourseModel;
import com.sollato.ProfessionalEye.model.CourseModelImp;
import com.sollato.ProfessionalEye.view.CourseView;

import java.util.List;

/**
 * 课程presenter层
 */

public class CoursePresenterImp extends BasePresenter<CourseView> implements CoursePresenter {

    /**
     * Both request methods call this without a null check, so setOnLoadStatusListener must run
     * first.
     */
    private OnLoadStatusListener statusListener;
    private CourseModel model = new CourseModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }


    /**
     * position goes to the model as is.
     */
    @Override
    public void getBannerList(Context context, int position) {
        statusListener.onLoading();
        model.getBannerList(context, position, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                // Status is reported before the cast and the view check, so the listener hears
                // success even when getView() returns null or the cast fails.
                statusListener.onSuccess(1000);
                List infos = (List)data;
                if(getView() != null){
                    getView().onGetBannerListSuccess(infos);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetBannerListFailed(msg);
                }
            }

            @Override
            public void onError(String msg, int what) {

            }
        });
    }

    @Override
    public void getCourseType(Context context, int get_courses, int app_bar) {
        statusListener.onLoading();
        // get_courses and app_bar are forwarded unchanged. No validation is done here.
        model.getCourseType(context, get_courses, app_bar, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                List infos = (List)data;
                if(getView() != null){
                    getView().onGetCourseTypeSuccess(infos);
                }
            }

            @Override
            public void onError(String msg) {
                // Failures reach the status listener with the same value 1000 as successes; only
                // the method called, onError or onSuccess, tells them apart.
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetCourseTypeFailed(msg);
                }
            }

            // Left empty like the other two-argument callbacks, so nothing is reported for it.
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

/*
 * Loads two kinds of course order list for an OrderView through CourseOrderModelImp. Both methods
 * signal onLoading first. When the model calls back, they report 1000 to the status listener and
 * pass the model's List, or its error message, to separate view callbacks for the self and custom
 * lists.
 */
package com.sollato.ProfessionalEye.presenter;

import android.content.Context;

import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.model.CourseOrderModel;
import com.sollato.ProfessionalEye.model.CourseOrderModelImp;
import com.sollato.ProfessionalEye.view.OrderView;

import java.util.List;

/**
 * 课程订单presenter层
 */

public class CourseOrderPresenterImp extends BasePresenter<OrderView> implements CourseOrderPresenter{

    /**
     * Must be set before either list request, as both use it without a null check.
     */
    private OnLoadStatusListener statusListener;
    private CourseOrderModel model = new CourseOrderModelImp();

    public void setOnLoadStatusListener(OnLoadStatusListener listener){
        this.statusListener = listener;
    }

    /**
     * 获取自己病例课程订单列表
     *
     * @param context
     */
    @Override
    public void getSelfCourseOrderList(Context context) {

        statusListener.onLoading();
        model.getSelfCourseOrderList(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                // The raw List cast does not check element types; a result that is not a List
                // throws ClassCastException.
                List infos = (List)data;
                if(getView() != null){
                    getView().onGetOrderSuccess(infos);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetOrderFailed(msg);
                }
            }

            // The two-argument onError is ignored, leaving both the status listener and the view
            // unchanged.
            @Override
            public void onError(String msg, int what) {

            }
        });

    }

    /**
     * 获取定制门诊课程订单列表
     *
     * @param context
     */
    @Override
    public void getCustomCourseOrderList(Context context) {
        statusListener.onLoading();
        model.getCustomCourseOrderList(context, new OnServiceListener() {
            @Override
            public void onSuccess(Object data) {
                statusListener.onSuccess(1000);
                // Custom-list results go to onGetCustomOrderSuccess rather than onGetOrderSuccess,
                // so the view can tell the two requests' results apart.
                List infos = (List)data;
                if(getView() != null){
                    getView().onGetCustomOrderSuccess(infos);
                }
            }

            @Override
            public void onError(String msg) {
                statusListener.onError(1000);
                if(getView() != null){
                    getView().onGetCustomOrderFailed(msg);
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

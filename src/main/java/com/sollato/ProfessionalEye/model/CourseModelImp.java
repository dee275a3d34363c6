/*
 * Fetches banner items and course types for the course screens and reports the outcome to an
 * OnServiceListener. Each method gets a service from ServiceFactory, sends the saved token with
 * its own arguments, runs the request on a new thread and observes on the Android main thread, so
 * listener callbacks run on the UI thread. A successful banner response is passed on as its inner
 * list. A successful course response is flattened into one list of CourseEntity rows typed for
 * CourseAdapter. Known server codes and transport failures become fixed message strings for
 * onError.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.adapter.CourseAdapter;
import com.sollato.ProfessionalEye.entity.BannerList;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.Course;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.interfaces.OnServiceListener;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; each call subscribes its own observer, so concurrent calls share no state in
 * this class.
 */
public class CourseModelImp implements CourseModel{

    /**
     * Returns as soon as the request is subscribed; the result arrives later through the listener.
     * On success, onSuccess gets only data.getList(), a List of BannerList.ListDTO, not the
     * BaseEntity.
     */
    @Override
    public void getBannerList(Context context, int position, final OnServiceListener listener) {
        // The saved token from PreferencesUtil goes first on every request. The banner position is
        // passed through unchanged.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryBannerList(PreferencesUtil.getSaveTokenFlag(context),position)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<BannerList>>() {
                    // The Disposable is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<BannerList> bannerListBaseEntity) {
                        // A null entity gets the generic server-error message from the else
                        // branch.
                        if (bannerListBaseEntity != null) {
                            // isOk() alone decides success. When it is false, only codes 40001, -1
                            // and 40000 map to messages, and any other code ends the call without
                            // reaching the listener.
                            if (bannerListBaseEntity.isOk()) {
                                List<BannerList.ListDTO> mDataList = bannerListBaseEntity.getData().getList();
                                listener.onSuccess(mDataList);
                            } else if (bannerListBaseEntity.getCode() == 40001) {
                                listener.onError("错误: 无权限访问");
                            } else if (bannerListBaseEntity.getCode() == -1) {
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (bannerListBaseEntity.getCode() == 40000) {
                                listener.onError("错误: 请求参数不正确");
                            }

                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException carries the raw response body, so the server's own msg
                        // text can be shown instead of a generic message.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                // A body that is not JSON, or one with no msg key (getString
                                // throws JSONException), ends in the catch below with the generic
                                // message. The generic message is also used when msg fails
                                // StringUtils.isNotEmpty.
                                JSONObject jsonObject = new JSONObject(response);
                                String text = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(text)) {
                                    listener.onError(text);
                                } else {
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException e1) {
                                listener.onError("服务器异常，请稍后再试");
                                e1.printStackTrace();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            // Timeouts and every other Throwable get the same generic text as a
                            // failed parse, so the listener cannot tell them apart by message.
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing to do here: results are delivered only from onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * getCourses and appBar are forwarded unchanged after the token. On success, onSuccess gets a
     * List of CourseEntity rows built below rather than the Course data.
     */
    @Override
    public void getCourseType(Context context,int getCourses,int appBar,final OnServiceListener listener){
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryCourseTypes(PreferencesUtil.getSaveTokenFlag(context),getCourses, appBar)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<Course>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<Course> courseBaseEntity) {
                        if (courseBaseEntity != null) {
                            if (courseBaseEntity.isOk()) {
                                // The list is in display order: the head row first, then each
                                // group's title row followed directly by that group's course rows.
                                List<CourseEntity> mDataList= new ArrayList<>();

                                // The head row carries only its type; no id, title or other field
                                // is set on it.
                                CourseEntity courseSearchEntity = new CourseEntity();
                                courseSearchEntity.setType(CourseAdapter.TYPE_HEAD);
                                mDataList.add(courseSearchEntity);

                            // Only the first entry of getTypes() is read, and within it only the
                            // first entry of getChilds1(); an empty one leaves just the type-0 row.
                            // For example, groups holding 3 and 0 courses give 1 + 2 + 3 = 6 rows.
                            List<Course.TypesDTO> types = courseBaseEntity.getData().getTypes();
                            // An empty getChilds2() or getCourses() list just adds no rows for
                            // that level.
                            if (!types.isEmpty() && !types.get(0).getChilds1().isEmpty())
                            for(Course.TypesDTO.Childs1DTO.Childs2DTO childs2DTO:types.get(0).getChilds1().get(0).getChilds2()){
                                   // The title row copies the group's id, title and count.
                                   CourseEntity courseEntity = new CourseEntity();
                                   courseEntity.setType(CourseAdapter.TYPE_TITLE);
                                   courseEntity.setId(childs2DTO.getId());
                                   courseEntity.setTitle(childs2DTO.getTitle());
                                   courseEntity.setCount(childs2DTO.getCount());
                                   mDataList.add(courseEntity);

                                   List<Course.TypesDTO.Childs1DTO.Childs2DTO.CoursesDTO> mList = childs2DTO.getCourses();
                                   for (int i = 0; i < mList.size(); i++) {
                                       // Reassigning courseEntity leaves the title row already
                                       // added untouched. Each course gets its own TYPE_CONTENT
                                       // row copying its display, price and teaching fields.
                                       courseEntity = new CourseEntity();
                                       courseEntity.setType(CourseAdapter.TYPE_CONTENT);
                                       courseEntity.setId(mList.get(i).getId());
                                       courseEntity.setTitle(mList.get(i).getTitle());
                                       courseEntity.setImage(mList.get(i).getImage());
                                       courseEntity.setVideoType(mList.get(i).getVideoType());
                                       courseEntity.setPlay(mList.get(i).getPlay());
                                       courseEntity.setPriceNow(mList.get(i).getPriceNow());
                                       courseEntity.setDoctorId(mList.get(i).getDoctorId());
                                       courseEntity.setCompanyId(mList.get(i).getCompanyId());
                                       courseEntity.setTeachTimer(mList.get(i).getTeachTimer());
                                       courseEntity.setTeachTimes(mList.get(i).getTeachTimes());
                                       courseEntity.setTeachTime(mList.get(i).getTeachTime());
                                       mDataList.add(courseEntity);
                                   }
                               }

                                // The head row is always added, so a successful response yields at
                                // least one row.
                                listener.onSuccess(mDataList);
                            } else if (courseBaseEntity.getCode() == 40001) {
                                listener.onError("错误: 无权限访问");
                            } else if (courseBaseEntity.getCode() == -1) {
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (courseBaseEntity.getCode() == 40000) {
                                listener.onError("错误: 请求参数不正确");
                            }

                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same mapping as getBannerList: a non-empty msg from the ResultException
                        // body is shown, and anything else gets the generic text.
                        if (e instanceof ResultException) {
                            String response = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String text = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(text)) {
                                    listener.onError(text);
                                } else {
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException e1) {
                                listener.onError("服务器异常，请稍后再试");
                                e1.printStackTrace();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing to do here: results are delivered only from onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });


    }

}

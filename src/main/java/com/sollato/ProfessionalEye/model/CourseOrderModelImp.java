/*
 * Fetches the user's course-order list from one of two endpoints, userOrderCourse or
 * userCustomOrderCourse, caches the response in the local greenDAO database and hands its inner
 * list to an OnServiceListener. Both methods send only the saved token, run the request on a new
 * thread and observe on the Android main thread. As a result, the database writes and the listener
 * calls both happen on the UI thread. On success the cached table is cleared and refilled with the
 * whole CourseOrderList before the list is delivered. Server error codes and transport failures
 * become fixed message strings for onError.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseOrderList;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseOrderListDbManager;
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
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; the only thing both methods share is the DAO from
 * CourseOrderListDbManager.getInstance().
 */
public class CourseOrderModelImp implements CourseOrderModel {

    /**
     * onSuccess gets data.getList(), a List of CourseOrderList.ListDTO, while the DAO receives the
     * whole CourseOrderList object.
     */
    @Override
    public void getSelfCourseOrderList(Context context, final OnServiceListener listener) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .userOrderCourse(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<CourseOrderList>>() {
                    // The Disposable is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CourseOrderList> baseEntity) {
                        if (baseEntity != null) {
                            // Only isOk() responses touch the database; error codes leave the
                            // cached data as it was.
                            if (baseEntity.isOk()) {
                                AbstractDao courseOrderListDao = CourseOrderListDbManager.getInstance().getAbstractDao();
                                // Clearing before inserting leaves the table holding just this
                                // response, so the cache reflects only the latest successful
                                // fetch.
                                courseOrderListDao.deleteAll();
                                courseOrderListDao.insert(baseEntity.getData());
                                List<CourseOrderList.ListDTO> mDataList = baseEntity.getData().getList();
                                listener.onSuccess(mDataList);
                            } else if (baseEntity.getCode() == 40001) {
                                listener.onError("错误: 无权限访问");
                            } else if (baseEntity.getCode() == -1) {
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (baseEntity.getCode() == 40000) {
                                listener.onError("错误: 请求参数不正确");
                            }

                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The server's msg field is shown when it passes StringUtils.isNotEmpty. A
                        // non-JSON body or a missing msg key (getString throws JSONException)
                        // falls back to the generic message.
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
                            // Timeouts and every other Throwable get the same generic text.
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing to do here: results arrive only through onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getSelfCourseOrderList but calls userCustomOrderCourse. It clears and fills a
     * DAO obtained the same way, so a success here replaces whatever the other method stored, and
     * the other way round.
     */
    @Override
    public void getCustomCourseOrderList(Context context, final OnServiceListener listener) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .userCustomOrderCourse(PreferencesUtil.getSaveTokenFlag(context))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<CourseOrderList>>() {
                    // The Disposable is not kept, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CourseOrderList> baseEntity) {
                        if (baseEntity != null) {
                            if (baseEntity.isOk()) {
                                // This database work runs on the main thread because of observeOn
                                // above.
                                AbstractDao courseOrderListDao = CourseOrderListDbManager.getInstance().getAbstractDao();
                                courseOrderListDao.deleteAll();
                                courseOrderListDao.insert(baseEntity.getData());
                                List<CourseOrderList.ListDTO> mDataList = baseEntity.getData().getList();
                                listener.onSuccess(mDataList);
                            } else if (baseEntity.getCode() == 40001) {
                                listener.onError("错误: 无权限访问");
                            } else if (baseEntity.getCode() == -1) {
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (baseEntity.getCode() == 40000) {
                                listener.onError("错误: 请求参数不正确");
                            }

                        } else {
                            listener.onError("服务器异常，请稍后再试");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error mapping as getSelfCourseOrderList: a non-empty msg from the
                        // body, otherwise the generic message.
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

                    // Nothing to do here: results arrive only through onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}

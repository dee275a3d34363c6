/*
 * Sends course-detail, play-record and eye-watch requests to the service for
 * Constants.SVRVICE_BASEURL with the stored token, running each on a new thread and delivering the
 * result on the main thread. getCourseDetails also reshapes the reply. Each video with a front
 * value becomes a CourseProgress tagged with a running index and the course's id, title and image,
 * and is sorted into a training or formal list by that front value. The CourseInfo is then
 * returned with that CoursePro and the stored user id attached. For non-ok replies the three
 * methods turn codes 40001, -1 and 40000 into fixed messages, and failed requests use a
 * ResultException body's msg field or a generic message.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.entity.CoursePro;
import com.sollato.ProfessionalEye.entity.CourseProgress;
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

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsModelImp implements CourseDetailsModel {
    @Override
    public void getCourseDetails(Context context, int courseId, OnServiceListener listener) {
        // The token is read from PreferencesUtil on every call, so a token saved later is picked
        // up without rebuilding the model.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .queryCourseDetails(PreferencesUtil.getSaveTokenFlag(context), courseId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<CourseInfo>>() {
                    // The Disposable is not kept, so no request in this class can be cancelled
                    // from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<CourseInfo> entity) {
                        // A null entity gives the generic server-error message, while a not-ok
                        // entity is matched on its code further down.
                        if (entity != null) {
                            // Codes are checked only when isOk() fails: 40001 gives a
                            // no-permission message, -1 a system-busy message and 40000 an
                            // invalid-parameters message.
                            if (entity.isOk()) {
                                // This branch expects the reply to carry info and a videoMore
                                // list; an empty list leaves both lists of the CoursePro empty and
                                // still reports success.
                                CourseInfo response = entity.getData();
                                CoursePro coursePro = new CoursePro();
                                List<CourseInfo.InfoDTO.VideoMoreDTO> videoMoreList = response.getInfo().getVideoMore();
                                // count numbers videos in reply order from 0 and is raised before
                                // the front check, so an index reflects the position in videoMore,
                                // not in the training or formal list. For fronts "1", "0", "1" the
                                // training list gets indices 0 and 2 and the formal list gets
                                // index 1.
                                int count = 0;
                                for (CourseInfo.InfoDTO.VideoMoreDTO videoMoreDTO: videoMoreList) {
                                    CourseProgress courseProgress = new CourseProgress();
                                    courseProgress.setIndex(count);
                                    count++;
                                    // Each entry carries the album id, name and image of the whole
                                    // course alongside its own video fields.
                                    courseProgress.setAlbumId(response.getInfo().getId());
                                    courseProgress.setAlbumName(response.getInfo().getTitle());
                                    courseProgress.setImage(response.getInfo().getImage());
                                    courseProgress.setFront(videoMoreDTO.getFront());
                                    courseProgress.setName(videoMoreDTO.getName());
                                    courseProgress.setPlay(videoMoreDTO.getPlay());
                                    courseProgress.setTime(videoMoreDTO.getTime());
                                    courseProgress.setUrl(videoMoreDTO.getUrl());
                                    courseProgress.setFreeType(videoMoreDTO.getFreeType());
                                    //课程是否有下载
                                    courseProgress.setDownloadStatus("");
                                    String courseFront = courseProgress.getFront();
                                    if (courseFront == null) {
                                        continue;
                                    }
                                    // A missing front, or one other than "1" or "0", puts the
                                    // video in neither list, yet it still uses up an index.
                                    if (courseFront.equals("1")) {
                                        //训练课集合
                                        coursePro.getTrainCourseList().add(courseProgress);
                                    }
                                    // The two checks are separate ifs, but front cannot equal both
                                    // strings, so each entry lands in at most one list.
                                    if (courseFront.equals("0")) {
                                        //正式课集合
                                        coursePro.getFormalCourseList().add(courseProgress);
                                    }
                                }
                                //课程集
                                response.setCoursePro(coursePro);
                                // The same CourseInfo object from the reply is returned, now
                                // holding coursePro and the user id taken from preferences.
                                response.setUserId(PreferencesUtil.getUserId(context));
                                //返回数据
                                listener.onSuccess(response);
                            } else if (entity.getCode() == 40001) {
                                //错误消息统一返回
                                listener.onError("错误: 无权限访问");
                            } else if (entity.getCode() == -1) {
                                //错误消息统一返回
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (entity.getCode() == 40000) {
                                //错误消息统一返回
                                listener.onError("错误: 请求参数不正确");
                            }
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request itself fails rather than returning an entity; a
                        // ResultException body such as {"msg":"X"} gives onError("X"), while an
                        // empty msg, a body without msg or that is not JSON, a timeout or any
                        // other throwable gives the generic server-error message.
                        if (e instanceof ResultException) {
                            String msg = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String error = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(error)) {
                                    listener.onError(error);
                                } else {
                                    //错误消息统一返回
                                    listener.onError("服务器异常，请稍后再试");
                                }

                            } catch (JSONException jsonException) {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                                jsonException.printStackTrace();
                            }

                        } else if (e instanceof SocketTimeoutException) {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing happens on completion; the listener was already called from onNext
                    // or onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void writePlayRecord(Context context, int courseId, int progress, int seconds, int index, OnServiceListener listener) {
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .writePlayRecord(PreferencesUtil.getSaveTokenFlag(context), courseId, progress, seconds, index)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>()  {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Uses the same code mapping as getCourseDetails: 40001, -1 and 40000 get
                        // their fixed messages, and a null entity gets the generic one.
                        if (entity != null) {
                            if (entity.isOk() ) {
                                listener.onSuccess(entity);
                            } else if (entity.getCode() == 40001) {
                                //错误消息统一返回
                                listener.onError("错误: 无权限访问");
                            } else if (entity.getCode() == -1) {
                                //错误消息统一返回
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (entity.getCode() == 40000) {
                                //错误消息统一返回
                                listener.onError("错误: 请求参数不正确");
                            }
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResultException's non-empty msg is passed through, and every other
                        // failure, timeouts included, gets the generic message.
                        if (e instanceof ResultException) {
                            String msg = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String error = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(error)) {
                                    listener.onError(error);
                                } else {
                                    //错误消息统一返回
                                    listener.onError("服务器异常，请稍后再试");
                                }
                            } catch (JSONException jsonException) {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                                jsonException.printStackTrace();
                            }
                        } else if (e instanceof SocketTimeoutException) {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Completion needs no action, since the result was reported in onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void eyesTrackUpload(Context context, int seconds, OnServiceListener listener) {
        // Submits the eye-watch record of seconds, with the same code-to-message mapping as
        // writePlayRecord.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL)
                .eyeWatchSubmit(PreferencesUtil.getSaveTokenFlag(context), seconds)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>()  {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A null entity reports the generic message, and only a reply where isOk()
                        // holds leads to onSuccess.
                        if (entity != null) {
                            if (entity.isOk()) {
                                listener.onSuccess(entity);
                            } else if (entity.getCode() == 40001) {
                                //错误消息统一返回
                                listener.onError("错误: 无权限访问");
                            } else if (entity.getCode() == -1) {
                                //错误消息统一返回
                                listener.onError("错误: 系统繁忙，请稍候再试");
                            } else if (entity.getCode() == 40000) {
                                //错误消息统一返回
                                listener.onError("错误: 请求参数不正确");
                            }
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error text comes from a non-empty msg in the ResultException body;
                        // otherwise the generic server-error message is sent.
                        if (e instanceof ResultException) {
                            String msg = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                String error = jsonObject.getString("msg");
                                if (StringUtils.isNotEmpty(error)) {
                                    listener.onError(error);
                                } else {
                                    //错误消息统一返回
                                    listener.onError("服务器异常，请稍后再试");
                                }

                            } catch (JSONException jsonException) {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                                jsonException.printStackTrace();
                            }

                        } else if (e instanceof SocketTimeoutException) {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    // Nothing runs here, since the listener has already been called from onNext or
                    // onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}

/*
 * Sends the two account requests to the service that ServiceFactory builds for
 * Constants.SVRVICE_BASEURL, each carrying the token read from PreferencesUtil, and turns the
 * reply into one listener callback. Both methods have the same shape: the request runs on a new
 * thread and results are observed on the Android main thread. A BaseEntity whose isOk() holds
 * passes its data to onSuccess, and every other outcome becomes a single onError message. Server
 * error text comes from the msg field of the JSON body carried by a ResultException; anything else
 * falls back to the generic server-error message.
 */
package com.sollato.ProfessionalEye.model;

import android.content.Context;

import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOption;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AccountModelImp implements AccountModel {
    public static String TAG = "AccountModelImp";
    @Override
    public void getRechargeOption(Context context, int platform, OnServiceListener listener) {
        // subscribeOn puts the network call on a fresh thread, and observeOn moves every Observer
        // callback, and so every listener call, onto the main thread.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL).getRechargeOption(PreferencesUtil.getSaveTokenFlag(context), platform)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<RechargeOption>>() {
                    // The Disposable is not stored, so this method returns no handle for
                    // cancelling the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<RechargeOption> rechargeOptionBaseEntity) {
                        // A null entity and a reply whose isOk() is false both end as the generic
                        // server-error message, so the caller cannot tell them apart.
                        if (rechargeOptionBaseEntity != null) {
                            if (rechargeOptionBaseEntity.isOk()) {
                                listener.onSuccess(rechargeOptionBaseEntity.getData());
                            } else {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                            }
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a ResultException carries a response body; its JSON msg field, when
                        // non-empty, is passed on as is, so a body of {"msg":"X"} gives
                        // onError("X"). Timeouts and all other throwables get the generic message.
                        if (e instanceof ResultException) {
                            String msg = ((ResultException) e).getResponse();
                            try {
                                JSONObject jsonObject = new JSONObject(msg);
                                // getString throws JSONException when msg is absent, which lands
                                // in the catch below and gives the generic message.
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

                    // Nothing runs on completion, since the outcome was already reported in onNext
                    // or onError.
                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void createWXOrder(Context context, int rechargeId, int scene, OnServiceListener listener) {
        // Threading and token handling match getRechargeOption; rechargeId and scene are sent
        // in that order.
        ServiceFactory.getInstance(context).createService(Constants.SVRVICE_BASEURL).createWXOrder(PreferencesUtil.getSaveTokenFlag(context), rechargeId, scene)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<OrderCreate>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<OrderCreate> orderCreateBaseEntity) {
                        // Null and not-ok replies share the generic message here too.
                        if (orderCreateBaseEntity != null) {
                            if (orderCreateBaseEntity.isOk()) {
                                listener.onSuccess(orderCreateBaseEntity.getData());
                            } else {
                                //错误消息统一返回
                                listener.onError("服务器异常，请稍后再试");
                            }
                        } else {
                            //错误消息统一返回
                            listener.onError("服务器异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A non-empty msg from the ResultException body is shown to the caller;
                        // malformed JSON, a missing msg, timeouts and other errors fall back to
                        // the generic message.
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

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
